/*
 * The exit path: the menu's exit button opens the like screen, a tap at 120,320 there asks the
 * platform to open GeneralInfo.mFBLikeURL, and a press at 120,370 destroys the MIDlet. The
 * emulator's message texts are collected to see the address, and the MIDlet context turning null
 * shows it has ended.
 */
package com.torsato.general;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.torsato.Game.Emulator;
import com.torsato.Game.TwistMidlet;
import com.torsato.app.GeneralInfo;

public class ExitTest {

    @Test
    public void exitShowsLikeScreenThenEndsTheMidlet() throws Exception {
        final Vector messages = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        Emulator.startToMenu();
        Emulator.tap(175, 331);
        Emulator.waitFor(FBLikeCanvas.class, 3000);

        Emulator.tap(120, 320);
        // Vector.toString ends with "]", so the last text collected must end with the address.
        assertTrue(messages.toString(), messages.toString().endsWith(GeneralInfo.mFBLikeURL + "]"));

        Emulator.display().pointerPressed(120, 370);
        // Polls for up to 5 s, since destruction runs after the press is handled.
        for (int i = 0; i < 50 && MIDletBridge.getMIDletContext(TwistMidlet.mMidlet) != null; i++) {
            Thread.sleep(100);
        }
        assertNull("the MIDlet is destroyed", MIDletBridge.getMIDletContext(TwistMidlet.mMidlet));
    }
}
