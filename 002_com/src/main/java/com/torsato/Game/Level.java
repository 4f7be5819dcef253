package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One button on the level-select grid. It draws the level number and either a lock or three stars,
 * and starts that level when tapped while unlocked.
 */
public class Level {

    /**
     * data member of class.
     */
    private Image mLevelBtn;
    private Image mLock;
    private Image[] mStar = new Image[3];
    private boolean mLockStatus = true;
    private int Xcord;
    private int Ycord;
    private int NoOfLife = -1;
    private int LevelNo;
    private Font mFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
            Font.SIZE_MEDIUM);

    /**
     * Constructor of class.
     */
    public Level(int No) {
        LevelNo = No;
        // Only level number 0 starts unlocked here. LevelCanavs numbers its buttons from 1 and
        // unlocks them through setLockStatus instead.
        if (LevelNo == 0) {
            mLockStatus = false;
        } else {
            mLockStatus = true;
        }
        // Every slot starts as the yellow star, held as in a round. setStar later replaces the
        // first slots with black ones, lost.
        for (int i = 0; i < mStar.length; i++) {
            mStar[i] = GeneralFunction.createImage("/level/ystar.png");
        }
        mLock = GeneralFunction.createImage("/level/lock.png");
        mLevelBtn = GeneralFunction.createImage("/level/lbtn.png");
    }

    public Level(int No, int x, int y) {
        this(No);
        Xcord = x;
        Ycord = y;
    }

    /**
     *
     * @return width of the level button.
     */
    public int getwidth() {
        return mLevelBtn.getWidth();
    }

    /**
     *
     * @return height of the level button.
     */
    public int getheight() {
        return mLevelBtn.getHeight();
    }

    /**
     *
     * @return boolean lock status.
     */
    public boolean isLockStatus() {
        return mLockStatus;
    }

    /**
     * set Lockstatus
     *
     * @param mLockStatus.
     */
    public void setLockStatus(boolean mLockStatus) {
        this.mLockStatus = mLockStatus;
    }

    /**
     *
     * @return Xcord.
     */
    public int getXcord() {
        return Xcord;
    }

    /**
     * set Xcord
     *
     * @param Xcord.
     */
    public void setXcord(int Xcord) {
        this.Xcord = Xcord;
    }

    /**
     *
     * @return Ycord.
     */
    public int getYcord() {
        return Ycord;
    }

    /**
     * set Ycord
     *
     * @param Ycord.
     */
    public void setYcord(int Ycord) {
        this.Ycord = Ycord;
    }

    /**
     *
     * @return NoOfLife.
     */
    public int getNoOfLife() {
        return NoOfLife;
    }

    /**
     * set NoOfLife
     *
     * @param NoOfLife.
     */
    public void setNoOfLife(int NoOfLife) {
        this.NoOfLife = NoOfLife;
    }

    /*
     * Paint for the the level canvas.
     */
    public void paint(Graphics g) {
        g.setColor(0xffffff);
        g.setFont(mFont);
        g.drawImage(mLevelBtn, Xcord, Ycord, 0);
        // Centres the number on the button image. For example, a 60 px button and a 14 px wide
        // string give an x offset of 23.
        g.drawString("" + LevelNo, Xcord + (getwidth() - mFont.stringWidth("" + LevelNo)) / 2, Ycord + (getheight() - mFont.getHeight()) / 2, 0);
        if (mLockStatus) {
            g.drawImage(mLock, Xcord + 25, Ycord + 20, 0);
        } else {
            for (int i = 0; i < mStar.length; i++) {
                g.drawImage(mStar[i], Xcord + 20 + i * 7, Ycord + 25, 0);
            }
        }
    }

    /*
     * pointerPressed for the the level canvas.
     */
    public void pointerPressed(int x, int y) {
        // The bounds are strict, so a tap exactly on the button's edge is ignored.
        if (x > Xcord && x < Xcord + getwidth() && y > Ycord && y < Ycord + getheight()) {
            if (!mLockStatus) {
                // The level number passed here is the one MainCanvas uses to index its 1-based
                // level tables.
                TwistMidlet.mDisplay.setCurrent(new MainCanvas(LevelNo));
            }
        }
    }

    /*
     * set star to the canvas.
     */
    void setStar(int life) {
        // Slots 0 through life turn black, as MainCanvas marks the stars lost. A life of -1 leaves
        // all three stars yellow, and 2 blackens all three. A value above 2 runs past the
        // three-slot array.
        NoOfLife = life;
        for (int i = 0; i <= NoOfLife; i++) {
            mStar[i] = GeneralFunction.createImage("/level/bstar.png");
        }
    }
}
