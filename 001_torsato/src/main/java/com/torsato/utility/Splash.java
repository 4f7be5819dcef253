package com.torsato.utility;

import com.torsato.app.GeneralFunction;
import com.torsato.general.PrivacyPolicyForm;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * This is the Splash Screen for the Game
 */
public class Splash extends Canvas {

    private boolean mStarted;

    /**
     * Constructor for the Splash Screen
     */
    public Splash() {
        setFullScreenMode(true);
    }

    protected void showNotify() {
        // Shown again after an interruption, the splash keeps its one running thread.
        if (mStarted) {
            return;
        }
        mStarted = true;
        new Thread(new Runnable() {
            public void run() {
                // After three seconds the policy form replaces the splash; it runs on its own
                // thread so painting is not blocked.
                GeneralFunction.sleepThread(3000);
                new PrivacyPolicyForm();
            }
        }).start();
    }

    protected void hideNotify() {
        Runtime.getRuntime().gc();
    }

    protected void paint(Graphics g) {
        // The splash image is loaded again on every repaint instead of being kept in a field.
        g.drawImage(GeneralFunction.createImage("general/splash.png"), 0, 0, 0);
    }
}
