/*
 * Builds the level-select screen: sixteen Level buttons in a four-by-four grid, a back button, and
 * the per-level progress kept in the record store "ZombieLevel0". The constructor opens the store
 * and seeds it on first run. It then folds in the round just played, read from the static fields
 * of MainCanvas and ScoreCanvas. Next it reads each level's lost-star value and the unlock count
 * back into the buttons, then closes the store. Records 1 to 16 hold one level each, and record 17
 * holds the unlock count.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class LevelCanavs extends Canvas implements Button.ButtonCallback {

    /**
     * data members of class.
     */
    private int mRecordLevel;
    private final Image mBg;
    private final Image mLayer;
    private final Image mBoard;
    private final Image mLevel;
    private Level[] mLevelBtn;
    private Button mBack;
    /**
     * Open only while the constructor runs: setRecord opens it, and the constructor closes it
     * after setLockStatus.
     */
    private RecordStore mRs;

    /**
     * Constructor of the class.
     */
    public LevelCanavs() {
        setFullScreenMode(true);
        mLevelBtn = new Level[16];
        Runtime.getRuntime().gc();
        mBg = GeneralFunction.createImage("/general/bg.png");
        mLayer = GeneralFunction.createImage("/general/upperlayer.png");
        mBoard = GeneralFunction.createImage("/level/lboard.png");
        mLevel = GeneralFunction.createImage("/level/level.png");
        for (int i = 0; i < mLevelBtn.length; i++) {
            mLevelBtn[i] = new Level(i + 1);
            // Column is i % 4 and row is i / 4. Each step is a quarter of the board space left
            // beside one button, plus an 8 pixel gap per step, so i = 5 lands in column 1, row 1.
            int X = (getWidth() - mBoard.getWidth()) / 2 + ((mBoard.getWidth() - mLevelBtn[i].getwidth()) / 4 * (i % 4)) + 8 * (i % 4 + 1);
            int Y = (getHeight() - mBoard.getHeight()) / 2 + ((mBoard.getHeight() - mLevelBtn[i].getheight()) / 4 * (i / 4)) + 8 * ((i / 4) + 1);
            mLevelBtn[i].setXcord(X);
            mLevelBtn[i].setYcord(Y);
        }
        // The order matters: the store is seeded before setLevelRecord updates it, and updated
        // before stars and locks are read, so the round just finished shows at once.
        setRecord();
        setLevelRecord();
        for (int i = 0; i < mLevelBtn.length; i++) {
            // Record IDs start at 1, so index i is record i + 1. A failed read gives -5, which
            // setStar treats as no lost stars.
            int Life = getRecord(i + 1);
            mLevelBtn[i].setStar(Life);
        }
        setLockStatus();
        try {
            mRs.closeRecordStore();
        } catch (RecordStoreException rse) {
        }
        // The back button's id is the level count, 16, which is what buttonClicked checks for.
        mBack = new Button(GeneralFunction.createImage("/level/back.png"), getWidth() - 45, getHeight() - 45, mLevelBtn.length, this);
    }

    /**
     * ShowNotify
     */
    protected void showNotify() {
        super.showNotify();
        TwistMidlet.mMidlet.unregisterDown();
        // Swaps the down callback for an up callback that repaints the given area, widened by 5
        // and 15 pixels.
        TwistMidlet.mMidlet.registerForUP(new TwistMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {
                repaint(x, y, width + 5, height + 15);
            }
        });
    }

    /**
     * hideNotify
     */
    protected void hideNotify() {
        super.hideNotify();
        Runtime.getRuntime().gc();
    }

    /**
     * return current level.
     */
    public Level getCurrLevel(int LevelNo) {
        // The index is zero-based, so level number n is at n - 1, and 16 or more throws
        // ArrayIndexOutOfBoundsException.
        return mLevelBtn[LevelNo];
    }

    /*
     * Paint for the level canvas.
     */
    protected void paint(Graphics g) {
        g.drawImage(mBg, 0, 0, 0);
        g.drawImage(mLayer, 0, 0, 0);
        g.drawImage(mLevel, (getWidth() - mLevel.getWidth()) / 2, 15, 0);
        g.drawImage(mBoard, (getWidth() - mBoard.getWidth()) / 2, 30 + mLevel.getHeight(), 0);
        for (int i = 0; i < mLevelBtn.length; i++) {
            mLevelBtn[i].paint(g);
        }
        mBack.paint(g);
        TwistMidlet.mMidlet.paintAd(g);
    }

    /**
     * pointerPressed for the level canvas
     */
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        for (int i = 0; i < mLevelBtn.length; i++) {
            // Each button tests the point itself, and an unlocked one that is hit opens a
            // MainCanvas for its 1-based level number.
            mLevelBtn[i].pointerPressed(x, y);
        }
        mBack.pointerPressed(x, y);
        TwistMidlet.mMidlet.adClicked(x, y);
    }

    /**
     * Repaint method of class to repaint screen.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    /**
     * ButtonClick
     */
    public void buttonClicked(int buttonId) {
        if (buttonId == mLevelBtn.length) {
            TwistMidlet.mMidlet.startMainMenu();
        }
    }

    /**
     * Set record for level canvas.
     */
    public void setRecord() {
        try {
            mRs = RecordStore.openRecordStore("ZombieLevel0", true);
            // Seeds only when fewer than 16 records exist. It writes 16 records of "-1", each
            // Level's starting life, then record 17 with mRecordLevel, which is never assigned
            // here and so is 0.
            if (mRs.getNumRecords() < mLevelBtn.length) {
                for (int i = 0; i < mLevelBtn.length; i++) {
                    mRs.addRecord(String.valueOf(mLevelBtn[i].getNoOfLife()).getBytes(), 0, String.valueOf(mLevelBtn[i].getNoOfLife()).length());
                }
                mRs.addRecord(String.valueOf(mRecordLevel).getBytes(), 0, String.valueOf(mRecordLevel).length());

            }
        } catch (RecordStoreException rse) {
        }

    }

    /**
     * get record for level canvas
     */
    public int getRecord(int LevelNo) {
        int i = -5;
        try {
            i = Integer.parseInt(new String((mRs.getRecord(LevelNo))));
        } catch (InvalidRecordIDException irie) {
        } catch (RecordStoreException rse) {
        }
        return i;
    }

    /**
     * set lock status.
     */
    public void setLockStatus() {
        // If record 17 can't be read, in stays 0 and only the first level opens.
        int in = 0;
        try {
            in = Integer.parseInt(new String((mRs.getRecord((mLevelBtn.length + 1)))));
        } catch (InvalidRecordIDException irie) {
        } catch (RecordStoreException rse) {
        }
        mLevelBtn[0].setLockStatus(false);
        // Unlocks indexes 1 to in - 1, so a stored 3 opens levels 1 to 3.
        for (int i = 1; i < in; i++) {
            mLevelBtn[i].setLockStatus(false);
        }
    }

    /**
     * set level record.
     */
    public void setLevelRecord() {
        // Only a cleared round is stored: a lost one neither marks its stars nor opens a level.
        if (!ScoreCanvas.mLstatus) {
            return;
        }
        try {
            // MainCanvas.mCurrentLevel is 1-based and so equals that level's record ID. The value
            // stored is mNoOflife, which Level.setStar reads as the last star to blacken.
            mRs.setRecord(MainCanvas.mCurrentLevel, String.valueOf(MainCanvas.mNoOflife).getBytes(), 0, String.valueOf(MainCanvas.mNoOflife).getBytes().length);
            // The unlock record only moves forward, and only while the next level is still one of
            // the 16 levels.
            if (MainCanvas.mCurrentLevel >= Integer.parseInt(new String(mRs.getRecord((mLevelBtn.length + 1)))) && MainCanvas.mCurrentLevel + 1 <= mLevelBtn.length) {
                // Example: clearing level 1 while record 17 holds 0 stores 2, so setLockStatus
                // opens levels 1 and 2.
                mRs.setRecord((mLevelBtn.length + 1), String.valueOf(MainCanvas.mCurrentLevel + 1).getBytes(), 0, String.valueOf((MainCanvas.mCurrentLevel + 1)).getBytes().length);
            }
        } catch (InvalidRecordIDException rse) {
        } catch (RecordStoreException rse) {
        }
    }
}
