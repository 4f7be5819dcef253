/*
 * Drives the round timer: a box drawn over a strip slides down as time passes. When the level's
 * time from GeneralInfo.LEVEL_TIME runs out, the round ends as lost.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Loader {

    /**
     * data members of class.
     */
    private Image mLstrip, mLbox;
    private final int mX, mY, mBoxX;
    private int mBoxY;
    private long mStageStartTime, mTimeElapsed = 0;
    int counter;

    /**
     * constructor of class.
     */
    public Loader() {
        mLstrip = GeneralFunction.createImage("/maincanvas/lstrip.png");
        mLbox = GeneralFunction.createImage("/maincanvas/lbox.png");
        mStageStartTime = System.currentTimeMillis();
        mY = 70;
        mX = 15;
        mBoxX = mX - 3;
        mBoxY = mY - 1;
    }

    /*
     * Paint for the main canvas.
     */
    public void paint(Graphics g) {
        g.drawImage(mLstrip, mX, mY, 0);
        g.drawImage(mLbox, mBoxX, mBoxY, 0);
    }

    /*
     * Update method for the main canvas.
     */
    public void UpdateLoder(int level) {
        counter++;
        // Only every fifth call recomputes the position, which is roughly every 250 ms under
        // MainCanvas's 50 ms loop.
        if (counter % 5 == 0) {
            mTimeElapsed = System.currentTimeMillis() - mStageStartTime;
            // Example: with 60000 ms and 30 s elapsed, the box sits 30 * 85 / 60 = 42 pixels below
            // its start.
            if (mTimeElapsed <= GeneralInfo.LEVEL_TIME[level]) {
                // whole seconds elapsed, scaled onto the 85 pixel strip
                mBoxY = (mY - 1) + (int) (((mTimeElapsed / 1000) * 85.0) / (GeneralInfo.LEVEL_TIME[level] / 1000));
            } else {
                // Stopping the MainCanvas loop brings up the score screen showing a loss.
                ScoreCanvas.mLstatus = false;
                MainCanvas.mThreadStatus = false;
            }
        }
    }
}
