/*
 * Opens each screen the main menu leads to and checks the way back, in one emulator started once
 * before the tests. No method order is fixed, so each test that leaves the menu must return to it.
 * Message texts shown by the emulator are gathered in messages to see which address a button asks
 * the platform to open. drawStringVector is tested on its own.
 */
package com.torsato.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.torsato.Game.Emulator;
import com.torsato.app.GeneralInfo;

/** The screens the main menu opens, each from the menu and back to it. */
public class MenuTest {

    static final Vector messages = new Vector();

    @BeforeClass
    public static void startToMenu() throws Exception {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        Emulator.startToMenu();
    }

    @Test
    public void aboutShowsTheCreditsScrollsAndGoesBack() throws Exception {
        Emulator.tap(175, 119);
        AboutOrHelp about = (AboutOrHelp) Emulator.waitFor(AboutOrHelp.class, 3000);
        // 175,119 opens About. The name, vendor and version are the MIDlet properties from the JAD
        // the emulator is started with.
        assertEquals(new Integer(AboutOrHelp.About), Emulator.field(about, "mSelect"));
        assertEquals("Twist", Emulator.field(about, "mMidletName"));
        assertEquals("Acme Games", Emulator.field(about, "mMidletVendor"));
        assertEquals("1.0.0", Emulator.field(about, "mMidletVersion"));

        // A press at y 300 dragged to 250, then 200, and released there moves the text up by 100,
        // so scrollOffset is -100.
        Emulator.display().pointerPressed(120, 300);
        Thread.sleep(100);
        Emulator.display().pointerDragged(120, 250);
        Thread.sleep(100);
        Emulator.display().pointerDragged(120, 200);
        Emulator.tap(120, 200);
        assertEquals(new Integer(-100), Emulator.field(about, "scrollOffset"));

        Emulator.tap(215, 375);
        Emulator.waitFor(MainMenu.class, 3000);
    }

    @Test
    public void helpShowsTheHelpImageAndGoesBack() throws Exception {
        // 65,172 opens the same screen class in Help mode, showing the help image.
        Emulator.tap(65, 172);
        AboutOrHelp help = (AboutOrHelp) Emulator.waitFor(AboutOrHelp.class, 3000);
        assertEquals(new Integer(AboutOrHelp.Help), Emulator.field(help, "mSelect"));
        assertNotNull(Emulator.field(help, "mHelp"));
        Emulator.tap(215, 375);
        Emulator.waitFor(MainMenu.class, 3000);
    }

    @Test
    public void moreAppsAsksThePlatformForTheStore() throws Exception {
        Emulator.tap(175, 225);
        // Vector.toString ends with "]", so the last message must end with the more-apps address.
        // This button does not leave the menu.
        assertTrue(messages.toString(), messages.toString().endsWith(GeneralInfo.mMOREAPPS + "]"));
    }

    @Test
    public void privacyShowsTheFormAndBackReturns() throws Exception {
        Emulator.tap(65, 278);
        Form form = (Form) Emulator.waitFor(Form.class, 3000);
        assertEquals("Privacy Policy", form.getTitle());
        Emulator.command(form, "Back");
        Emulator.waitFor(MainMenu.class, 3000);
    }

    @Test
    public void drawStringVectorWrapsAtSpaces() {
        // Lines are as wide as "aaa bbb" or "a b". A word wider than the line stands on its own
        // line, uncut, and empty text gives zero lines.
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        assertArrayEquals(new String[] {"aaa bbb", "ccc"},
                AboutOrHelp.drawStringVector("aaa bbb ccc", font, font.stringWidth("aaa bbb")));
        assertArrayEquals("a word wider than the line stands alone, uncut",
                new String[] {"a", "verylongword", "b"},
                AboutOrHelp.drawStringVector("a verylongword b", font, font.stringWidth("a b")));
        assertEquals(0, AboutOrHelp.drawStringVector("", font, 100).length);
    }
}
