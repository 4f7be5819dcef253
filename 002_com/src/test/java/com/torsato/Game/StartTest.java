/*
 * A cold start in one emulator goes through the splash, the privacy form and the main menu, then a
 * pause and a resume. Private fields read through Emulator.field show the publisher id read at
 * start, the splash image blinking on and off, and the menu's six buttons with their labels
 * fitting the 240-pixel width. After resuming, the menu screen and the top banner client must be
 * the same objects as before.
 */
package com.torsato.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.torsato.general.MainMenu;
import com.torsato.utility.Button;
import com.torsato.utility.Splash;

public class StartTest {

    @Test
    public void startShowsSplashThenPolicyThenMenu() throws Exception {
        Emulator.start(true);
        Splash splash = (Splash) Emulator.waitFor(Splash.class, 5000);
        assertEquals("the publisher id served at BUZZ_CITY_APP_ID", 10542,
                Emulator.field(TwistMidlet.mMidlet, "mBuzID"));
        // Samples the splash every 50 ms while it is current. mSplash must be seen both set and
        // null, while mSplash0 stays loaded the whole time.
        boolean blinkOn = false, blinkOff = false;
        while (Emulator.current() == splash) {
            blinkOn |= Emulator.field(splash, "mSplash") != null;
            blinkOff |= Emulator.field(splash, "mSplash") == null;
            assertNotNull("splash0 loads with its one leading slash", Emulator.field(splash, "mSplash0"));
            Thread.sleep(50);
        }
        assertTrue(blinkOn && blinkOff);

        Form form = (Form) Emulator.waitFor(Form.class, 2000);
        assertEquals("Privacy Policy", form.getTitle());
        assertTrue(((StringItem) form.get(0)).getText().startsWith("Privacy Policy"));

        Emulator.command(form, "Back");
        MainMenu menu = (MainMenu) Emulator.waitFor(MainMenu.class, 5000);
        Button[] buttons = (Button[]) Emulator.field(menu, "mButtonArray");
        Image[] labels = (Image[]) Emulator.field(menu, "mButtonImage");
        assertEquals(6, buttons.length);
        for (int i = 0; i < buttons.length; i++) {
            assertNotNull(labels[i]);
            // Each button must lie wholly within the 240-pixel width the emulator is started with.
            assertTrue(buttons[i].getX() >= 0 && buttons[i].getX() + buttons[i].getWidth() <= 240);
        }

        // pauseApp followed by startApp must rebuild neither the current screen nor the top banner
        // client.
        Object banner = Emulator.field(TwistMidlet.mMidlet, "mClientBannerUp");
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(500);
        assertSame("resuming keeps the menu", menu, Emulator.current());
        assertSame(banner, Emulator.field(TwistMidlet.mMidlet, "mClientBannerUp"));
    }
}
