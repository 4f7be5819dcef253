/*
 * Draws a text label with a row of five squares below it that fill one by one, as a busy indicator
 * on a canvas. start launches a thread that advances a shared counter every 100 ms and asks the
 * owner, through callRepaint, to repaint. The owner's paint must call paint here, which draws only
 * while the bar is running. stop clears the running flag and the thread reference, so a later
 * start makes a fresh thread.
 */
package com.torsato.utility;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Moving Rectangle Textual Progress Bar ....
 */

public class ProgressBar {

    private Thread mProgressThread;

    private boolean mProgressBarStatus;

    /**
     * Number of squares filled; the thread cycles it 1, 2, 3, 4, 5, 0, and neither stop nor start
     * resets it.
     */
    private int mProgressBarCounter = 0;

    /**
     * The gap takes the initial size of 10, and setRectSize does not change it.
     */
    private int mRectSize = 10, mRectGap = mRectSize;

    private final int mRectPrintLimit = 5;

    private String mPrintString;

    private int mYCordi = 120, mDrawRectColor = 0x000000,
            mFillRectColor = 0x00ff00, mStringColor = mDrawRectColor;

    callRepaint mCallRepaint;

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);

    public interface callRepaint {
        public void callRepaint();
    }

    public ProgressBar(String aPrintString, callRepaint aCallRepaint) {
        mPrintString = aPrintString;
        mCallRepaint = aCallRepaint;
    }

    private void progressBarThread() {
        mProgressThread = new Thread(new Runnable() {
            public void run() {
                // A thread left over from before a stop ends here, even if start ran again.
                while (mProgressBarStatus && mProgressThread == Thread.currentThread()) {
                    // The counter wraps only after passing the limit, so all five squares show
                    // filled for one tick before the row empties.
                    mProgressBarCounter++;
                    if (mProgressBarCounter > mRectPrintLimit)
                        mProgressBarCounter = 0;
                    mCallRepaint.callRepaint();
                    GeneralFunction.sleepThread(100);
                }
            }
        });

    }

    public void paint(Graphics g) {
        if (mProgressBarStatus) {
            g.setFont(font);
            // Layout is based on a 240x400 screen
            int MID_X = (GeneralInfo.SCREEN_WIDTH - font.stringWidth(mPrintString)) / 2;
            int MID_Y = ((GeneralInfo.SCREEN_HEIGHT - font.getHeight()) / 2) + mYCordi;

            // Left edge that centres the row; with a width of 240 the row is 5*10 + 4*10 = 90
            // wide, so x = 75.
            int x = (GeneralInfo.SCREEN_WIDTH - ((mRectPrintLimit * mRectSize) + ((mRectPrintLimit - 1) * mRectGap))) / 2;

            g.setColor(mStringColor);
            g.drawString(mPrintString, MID_X, MID_Y, Graphics.TOP
                    | Graphics.LEFT);

            // Squares sit 30 pixels below the top of the label.
            int y = MID_Y + 30;
            g.setColor(mDrawRectColor);
            for (int i = 0; i < mRectPrintLimit; i++) {
                int x1 = x + ((mRectSize + mRectGap) * i);
                g.drawRect(x1, y, mRectSize, mRectSize);
            }

            g.setColor(mFillRectColor);
            for (int i = 0; i < mProgressBarCounter; i++) {
                int x1 = x + ((mRectSize + mRectGap) * i);
                g.fillRect(x1, y, mRectSize, mRectSize);
            }
        }
    }

    public void start() {
        // A second start while running is ignored, since the thread reference is still set.
        if (mProgressThread == null) {
            progressBarThread();
            mProgressBarStatus = true;
            mProgressThread.start();
        }
    }

    public boolean stop() {
        mProgressBarStatus = false;
        mProgressThread = null;
        return true;
    }

    public void setY(int yCordi) {
        mYCordi = yCordi;
    }

    public int getY() {
        return mYCordi;
    }

    public void setRectColor(int rectColor) {
        mDrawRectColor = rectColor;
    }

    public void setRectFillColor(int fillRectColor) {
        mFillRectColor = fillRectColor;
    }

    public void setRectSize(int rectSize) {
        mRectSize = rectSize;
    }

    public void setStringColor(int stringColor) {
        mStringColor = stringColor;
    }
}
