/*
 * Runs one round of a level. A worker thread started by the constructor advances the Loader timer
 * and keeps up to two Zombiestream objects going, while paint and pointerPressed run on the UI
 * thread. Round state sits in static fields shared with ScoreCanvas and LevelCanavs; the
 * constructor resets them and play changes them. Whichever path clears mThreadStatus ends the
 * loop: timeout, third lost star, target reached or back button. The thread then shows a
 * ScoreCanvas, which reads ScoreCanvas.mLstatus to pick win or loss.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.utility.Button;
import com.torsato.utility.PlayAudioSound;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements Zombiestream.CallBack, Runnable, PlayAudioSound.CallBack, Button.ButtonCallback {

    /**
     * data member of the class.
     */
    public static int mNoOflife, mNoOfKill, mCurrentLevel;
    public static boolean mThreadStatus;
    public static boolean headStartStatus;
    static MainCanvas mThis;
    private Image mBg, mLayer, mScore, mTarget;
    /**
     * Static so that the static setStar can change it; the constructor resets every slot to yellow
     * for each new round.
     */
    private static Image[] mStar = new Image[3];
    private static Image YellowStar, BlackStar;
    private int mLevel, mTargetScore, mStreamNo;
    private Loader loader;
    private Font mSmlFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    public Thread mMainThread;
    private Zombiestream[] mStreamArray = new Zombiestream[2];
    public static PlayAudioSound mPlayAudioSound;
    private Button mBack;

    /*
     * Constructor of the class
     */
    public MainCanvas(int level) {
        setFullScreenMode(true);
        Runtime.getRuntime().gc();
        mLevel = level;
        mCurrentLevel = level;
        mNoOflife = -1;
        mNoOfKill = 0;
        ScoreCanvas.mScore = 0;
        ScoreCanvas.mLstatus = false;
        mThreadStatus = true;
        mPlayAudioSound = new PlayAudioSound(this);
        YellowStar = GeneralFunction.createImage("/level/ystar.png");
        BlackStar = GeneralFunction.createImage("/level/bstar.png");
        mTarget = GeneralFunction.createImage("/maincanvas/target.png");
        mScore = GeneralFunction.createImage("/maincanvas/score.png");
        mBg = GeneralFunction.createImage("/general/bg.png");
        mLayer = GeneralFunction.createImage("/general/upperlayer.png");
        for (int i = 0; i < mStar.length; i++) {
            mStar[i] = YellowStar;
        }
        loader = new Loader();
        // level is 1-based, while these tables are indexed from 0, as is the Zombiestream
        // argument.
        mTargetScore = GeneralInfo.LEVEL_TARGET[level - 1];
        mStreamNo = GeneralInfo.LEVEL_STREAM[level - 1];
        mStreamArray[0] = new Zombiestream((mLevel - 1), this);
        mBack = new Button(GeneralFunction.createImage("/level/back.png"), 200, 365, 0, this);
        // Started last, after every field the loop reads has been set.
        mMainThread = new Thread(this);
        mMainThread.start();
    }

    /**
     * ShowNotify
     */
    protected void showNotify() {
        super.showNotify();
        TwistMidlet.mMidlet.unregisterUp();
        TwistMidlet.mMidlet.registerForDown(new TwistMidlet.Callback() {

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
        mPlayAudioSound.stopAll();
        Runtime.getRuntime().gc();
    }

    /*
     * Paint for the main canvas.
     */
    public void paint(Graphics g) {
        g.setColor(0xffffff);
        g.setFont(mSmlFont);
        g.drawImage(mBg, 0, 0, 0);
        // run drops the array once the round ends, so it is read once here.
        Zombiestream[] streams = mStreamArray;
        if (streams != null) {
            if (streams[0] != null) {
                streams[0].paint(g);
            }
            if (streams[1] != null) {
                streams[1].paint(g);
            }
        }
        g.drawImage(mLayer, 0, 0, 0);
        for (int i = 0; i < mStar.length; i++) {
            g.drawImage(mStar[i], 150 + i * (mStar[i].getWidth() + 10), 5, 0);
        }
        g.drawImage(mTarget, 5, 10, 0);
        g.drawString("" + mTargetScore, 55, 5, 0);
        g.drawImage(mScore, 5, 25, 0);
        g.drawString("" + ScoreCanvas.mScore, 55, 20, 0);
        loader.paint(g);
        mBack.paint(g);
        TwistMidlet.mMidlet.paintAd(g);
    }

    /**
     * pointerPressed for the main canvas
     */
    protected void pointerPressed(int x, int y) {
        Zombiestream[] streams = mStreamArray;
        if (streams != null) {
            // Slot 0 is set in the constructor and is only ever replaced, never cleared, so it
            // needs no null check.
            streams[0].pointerPressed(x, y);
            if (streams[1] != null) {
                streams[1].pointerPressed(x, y);
            }
        }
        // Reaching the target kill count wins: the flag is set and the loop stopped. Otherwise the
        // flag is kept false.
        if (mNoOfKill >= mTargetScore) {
            ScoreCanvas.mLstatus = true;
            mThreadStatus = false;
        } else {
            ScoreCanvas.mLstatus = false;
        }
        mBack.pointerPressed(x, y);
        TwistMidlet.mMidlet.adClicked(x, y);
    }

    /*
     * Repaint method for the mian canvas.
     */
    public void Repaint() {
        repaint();
    }

    /*
     * Run of the main canvas.
     */
    public void run() {
        while (mThreadStatus) {
            loader.UpdateLoder(mLevel - 1);
            ZombieMnanger();
            GeneralFunction.sleepThread(50);
        }
        // Shown only after the loop ends, so ScoreCanvas sees the final mLstatus.
        TwistMidlet.mDisplay.setCurrent(new ScoreCanvas());
        mStreamArray = null;
        Runtime.getRuntime().gc();
    }

    /*
     * Zombie Manager for the class.
     */
    private void ZombieMnanger() {
        if (TwistMidlet.mAdDownImage != null) {
            // When TwistMidlet has a lower image, the back button moves up from y 365 to 335.
            mBack.SetCordinate(200, 335);
        }
        for (int i = 0; i < mStreamArray.length; i++) {
            // A finished stream that is still flagged new is replaced with a fresh one after a 100
            // ms pause.
            if (mStreamArray[i] != null && mStreamArray[i].finishelement == mStreamArray[i].mStreamLenght && mStreamArray[i].isNewstatus()) {
                GeneralFunction.sleepThread(100);
                mStreamArray[i].setNewstatus(false);
                mStreamArray[i] = new Zombiestream((mLevel - 1), this);
            }
            // Once a new stream passes y 200, it starts one in the other slot and loses its flag,
            // so each stream starts at most one follower. Example: slot 0 at y 201 fills slot 1.
            if (mStreamArray[i] != null && mStreamArray[i].getStreamY() > 200 && mStreamArray[i].isNewstatus()) {
                mStreamArray[i].setNewstatus(false);
                if (i == 0) {
                    mStreamArray[i + 1] = new Zombiestream((mLevel - 1), this);
                } else {
                    mStreamArray[0] = new Zombiestream((mLevel - 1), this);
                }
            }
        }

    }

    /*
     * set Star to the canvas.
     */
    public static void setStar() {
        // Marks star mNoOflife black. At index 2 all three are lost, so the counter resets to -1
        // and the round ends as a loss.
        if (mNoOflife >= 0 && mNoOflife < 2) {
            mStar[mNoOflife] = BlackStar;
        } else if (mNoOflife == 2) {
            mStar[mNoOflife] = BlackStar;
            mNoOflife = -1;
            ScoreCanvas.mLstatus = false;
            mThreadStatus = false;
        }
    }

    /**
     * This method called when file end reaches of media.
     */
    public void FileEndReachOfMedia(int fileno) {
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
        // Any click ends the round, and the score screen then shows a loss unless the target was
        // already reached.
        mThreadStatus = false;
    }
}
