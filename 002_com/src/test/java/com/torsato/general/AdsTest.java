/*
 * Checks the banner slots from the main menu, through the level grid and into a round, then checks
 * GeneralFunction.scaleImage on its own. System.out is copied into a buffer so the banner client's
 * printed click line can be matched, while output still reaches the console. mDrawUpY and mDrawDY
 * hold each slot's y; a screen without that slot shows -2000.
 */
package com.torsato.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.torsato.Game.Emulator;
import com.torsato.Game.LevelCanavs;
import com.torsato.Game.MainCanvas;
import com.torsato.Game.TwistMidlet;
import com.torsato.app.GeneralFunction;

/** The top and bottom banner slots on the screens that register for them. */
public class AdsTest {

    /**
     * Reads one pixel with alpha masked off.
     */
    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void bannersShowInTheirSlotsAndTapsClickThem() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream console = System.out;
        // Each byte goes both to the buffer and to the saved console stream.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public void write(int b) {
                out.write(b);
                console.write(b);
            }
        }, true));
        MainMenu menu = Emulator.startToMenu();
        TwistMidlet midlet = TwistMidlet.mMidlet;
        // Waits up to 13 s for the bottom image, which is polled 10 s after the top one.
        for (int i = 0; i < 130 && TwistMidlet.mAdDownImage == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(240, TwistMidlet.mAdUpImage.getWidth());
        assertEquals(40, TwistMidlet.mAdUpImage.getHeight());
        assertNotNull("the bottom slot is polled 10 s after the top one", TwistMidlet.mAdDownImage);
        assertEquals(40, TwistMidlet.mAdDownImage.getHeight());

        // Paints the menu into a 240x400 off-screen image. The blank banners read white at 5,5 and
        // 5,365, and the menu's own color shows at 5,355, just above the bottom slot at 360.
        Image screen = Image.createImage(240, 400);
        menu.paint(screen.getGraphics());
        assertEquals("top banner over the upper layer", 0xffffff, pixel(screen, 5, 5));
        assertEquals("bottom banner at 0,360", 0xffffff, pixel(screen, 5, 365));
        assertEquals(0x1e3c28, pixel(screen, 5, 355));

        // 65,120 lies outside both slots (top 0 to 39, bottom 360 to 399), so nothing is printed;
        // 120,20 and 120,390 each click a banner.
        Emulator.tap(65, 120);
        assertFalse("a tap outside both slots", out.toString().contains("ad clicked"));
        Emulator.tap(120, 20);
        assertTrue(out.toString().contains("BuzzCity ad clicked (partner 10542)"));
        // Clears the buffer so the bottom click's line is matched on its own.
        out.reset();
        Emulator.tap(120, 390);
        assertTrue(out.toString().contains("BuzzCity ad clicked (partner 10542)"));

        Object thread = Emulator.field(midlet, "mAdThread");
        TwistMidlet.Callback callback = TwistMidlet.mCallBack;
        // A second registerForUP must keep the first callback and the same polling thread. The new
        // callback fails the test if it is ever called.
        midlet.registerForUP(new TwistMidlet.Callback() {
            public void callRepaint(int x, int y, int width, int height) {
                fail("a second registration is ignored");
            }
        });
        assertSame(callback, TwistMidlet.mCallBack);
        assertSame("still one polling thread", thread, Emulator.field(midlet, "mAdThread"));

        Emulator.tap(65, 66);
        Emulator.waitFor(LevelCanavs.class, 3000);
        // On the level grid the bottom slot's y is -2000, so a tap at 120,390 clicks nothing. In a
        // round the top slot moves to -2000 and the bottom slot to 360.
        assertEquals(new Integer(-2000), Emulator.field(midlet, "mDrawDY"));
        out.reset();
        Emulator.tap(120, 390);
        assertFalse("no bottom slot on the level grid", out.toString().contains("ad clicked"));
        Emulator.tap(40, 100);
        Emulator.waitFor(MainCanvas.class, 3000);
        assertEquals(new Integer(-2000), Emulator.field(midlet, "mDrawUpY"));
        assertEquals(new Integer(360), Emulator.field(midlet, "mDrawDY"));

        // unregisterAd must end the polling thread within 2 s and move the bottom slot back to
        // -2000.
        midlet.unregisterAd();
        ((Thread) thread).join(2000);
        assertFalse("unregisterAd ends the polling thread", ((Thread) thread).isAlive());
        assertEquals(new Integer(-2000), Emulator.field(midlet, "mDrawDY"));
        System.setOut(console);
    }

    @Test
    public void scaleImageMakesTheNewSizeAndRefusesNonPositiveOnes() {
        // Scales a 4x1 ARGB row to 2x3. The asserted pixels fit source x = destination x * 4 / 2:
        // column 0 takes pixel 0 and column 1 takes pixel 2.
        Image source = Image.createRGBImage(new int[] {0xff0000ff, 0xff00ff00, 0xffff0000, 0xffffffff}, 4, 1, false);
        Image scaled = GeneralFunction.scaleImage(source, 2, 3);
        assertEquals(2, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        assertEquals(0x0000ff, pixel(scaled, 0, 2));
        assertEquals(0xff0000, pixel(scaled, 1, 0));
        try {
            // A width of 0 must throw IllegalArgumentException.
            GeneralFunction.scaleImage(source, 0, 3);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
