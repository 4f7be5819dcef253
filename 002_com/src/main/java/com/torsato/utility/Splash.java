/*
 * Full-screen splash canvas that blinks an overlay image over a base image five times, each phase
 * lasting 500 ms, then constructs the privacy policy form. Images are loaded on every show and
 * dropped on hide to free memory.
 */
package com.torsato.utility;

import com.torsato.app.GeneralFunction;
import com.torsato.general.PrivacyPolicyForm;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Splash extends Canvas {

    private Image mSplash0, mSplash1, mSplash;

    /**
     * Blink count, read and raised only by the splash thread.
     */
    private int mSplashCount;

    private boolean mStarted;

    public Splash() {
        setFullScreenMode(true);
    }

    protected void showNotify() {
        super.showNotify();
        mSplash0 = GeneralFunction.createImage("general/splash0.png");
        mSplash1 = GeneralFunction.createImage("general/splash1.png");
        // Shown again after an interruption, the splash keeps its one running thread.
        if (mStarted) {
            return;
        }
        mStarted = true;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                while (mSplashCount < 5) {
                    mSplashCount++;
                    mSplash = mSplash1;
                    repaint();
                    GeneralFunction.sleepThread(500);
                    // Clearing the overlay leaves only the base image painted for the second half
                    // of each blink.
                    mSplash = null;
                    repaint();
                    GeneralFunction.sleepThread(500);
                }
                new PrivacyPolicyForm();
            }
        });
        thread.start();

    }

    protected void hideNotify() {
        super.hideNotify();
        // The running thread may still assign mSplash1, now null, which paint then skips.
        mSplash = mSplash0 = mSplash1 = null;
        Runtime.getRuntime().gc();
        System.out.println("splash  = " + Runtime.getRuntime().freeMemory());
    }

    protected void paint(Graphics g) {
        g.drawImage(mSplash0, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (mSplash != null)
            g.drawImage(mSplash, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
