package com.torsato.Game;

import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.torsato.general.MainMenu;

/**
 * Runs the MIDlet in MicroEmulator in this JVM (each test class gets a JVM of its own) and acts
 * on it as a user does: taps, drags and commands on the current screen.
 */
public final class Emulator {

    public static final int ID_PORT = 8642;
    private static Process idServer;

    /** Starts the MIDlet from its JAD, with or without the publisher id server. */
    public static void start(boolean withIdServer) throws Exception {
        if (withIdServer) {
            // Serves the stubs folder over HTTP on the loopback only, and needs python3 on the
            // PATH.
            idServer = new ProcessBuilder("python3", "-m", "http.server", "" + ID_PORT, "--bind", "127.0.0.1",
                    "--directory", new File("../stubs").getCanonicalPath()).start();
            // The server is a separate process. Without this hook it would outlive the JVM and
            // keep the port busy for the next test class.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                public void run() {
                    idServer.destroy();
                }
            }));
        }
        // Waits until the port matches the request: listening when a server is wanted, closed
        // otherwise, so an earlier class's server has gone. It gives up after about 10 s, which is
        // 101 tries of 100 ms.
        for (int i = 0; listening() != withIdServer; i++) {
            if (i > 100) {
                fail("the id server is " + (withIdServer ? "not" : "still") + " there");
            }
            Thread.sleep(100);
        }
        // The 240 x 400 screen is what the tap coordinates assume. The record store lives in
        // memory, so each JVM starts with empty stores.
        Headless.main(new String[] {"--resizableDevice", "240", "400", "--rms", "memory", "--appclassloader",
                "system", "--propertiesjad", "TwistMidlet.jad", "com.torsato.Game.TwistMidlet"});
    }

    /** Starts the MIDlet and takes the privacy form's Back command to the main menu. */
    public static MainMenu startToMenu() throws Exception {
        start(true);
        command(waitFor(Form.class, 15000), "Back");
        return (MainMenu) waitFor(MainMenu.class, 5000);
    }

    /**
     * Any failure to connect counts as not listening.
     */
    private static boolean listening() {
        try {
            new Socket("127.0.0.1", ID_PORT).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Waits until the current screen is of the given type, as setCurrent lands through the event queue. */
    public static Displayable waitFor(Class type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            // The screen must be shown as well as current, since setCurrent lands through the
            // event queue.
            if (type.isInstance(d) && d.isShown()) {
                Thread.sleep(100);
                return d;
            }
            Thread.sleep(20);
        }
        // fail throws, so this method never returns null.
        fail("no " + type.getSimpleName() + " on screen, but " + current());
        return null;
    }

    public static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        // The pause lets the press and release reach the screen before the caller looks at it.
        Thread.sleep(100);
    }

    /** Presses the command with this label on the screen. */
    public static void command(Displayable d, String label) throws Exception {
        // Displayable has no public list of its commands, so this reads them through reflection.
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                // If several commands share a label, the first one is pressed.
                display().commandAction(c, d);
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    /** Reads a private field of the program's own code. */
    public static Object field(Object owner, String name) throws Exception {
        // A Class owner reads a static field. getDeclaredField sees only fields declared in that
        // exact class, not inherited ones.
        Class c = owner instanceof Class ? (Class) owner : owner.getClass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}
