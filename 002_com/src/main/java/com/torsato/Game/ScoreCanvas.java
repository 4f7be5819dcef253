/*
 * Shows the result of a round and saves the best score. The constructor reads the static mLstatus
 * to pick the clear or over image, and stores mScore in the record store "Zombie". On a win the
 * board shows stars, the score and a next button. On a loss it shows the score, the best score and
 * a retry button. The menu button shows either way, and the button ids 0 to 2 choose the next
 * screen in buttonClicked.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ScoreCanvas extends Canvas implements Button.ButtonCallback {

    /**
     * data members of the class.
     */
    public static boolean mLstatus;
    public static int mScore;
    private Image mBg, mLayer, mStatusImage, mScoreBoard;
    private Image[] mStar = new Image[3];
    private Image ScoreImg;
    private Image BestScoreImg;
    private final String[] mBtnName = {"retry.png", "next.png", "menu.png"};
    private final int mBtnLength = mBtnName.length;
    private final Button[] mButtons = new Button[mBtnLength];
    private final Image[] mBtnImg = new Image[mBtnLength];
    private final int mStatusY, mBoardX, mBoardY;
    private int mBestScore;
    private RecordStore mRStore;

    /*
     * constructor of the class.
     */
    public ScoreCanvas() {
        setFullScreenMode(true);
        Runtime.getRuntime().gc();
        mBg = GeneralFunction.createImage("/general/bg.png");
        mLayer = GeneralFunction.createImage("/general/upperlayer.png");
        mScoreBoard = GeneralFunction.createImage("/resultcanvas/board.png");
        if (mLstatus) {
            mStatusImage = GeneralFunction.createImage("/resultcanvas/clear.png");
        } else {
            mStatusImage = GeneralFunction.createImage("/resultcanvas/over.png");
        }
        // The status image sits at 17% of the height, e.g. y 68 on a 400 pixel screen, and the
        // board starts 20 pixels below it.
        mStatusY = (getHeight() * 17) / 100;
        mBoardY = mStatusY + mStatusImage.getHeight() + 20;
        mBoardX = (getWidth() - mScoreBoard.getWidth()) / 2;
        for (int i = 0; i < mBtnLength; i++) {
            // The position given here is replaced by SetCordinate below; the id i is what
            // buttonClicked switches on.
            mButtons[i] = new Button(GeneralFunction.createImage("/resultcanvas/btn.png"), 86, mBoardX, i, this);
            mBtnImg[i] = GeneralFunction.createImage("/resultcanvas/" + mBtnName[i]);
            // Retry and next share one spot below the board, since only one of them is drawn; menu
            // goes 10 pixels under next.
            if (i == mBtnLength - 1) {
                mButtons[i].SetCordinate(86, mButtons[i - 1].getY() + mButtons[i - 1].getHeight() + 10);
            } else {
                mButtons[i].SetCordinate(86, mBoardY + mScoreBoard.getHeight() + 20);
            }
        }
        for (int i = 0; i < mStar.length; i++) {
            mStar[i] = GeneralFunction.createImage("/resultcanvas/ystar.png");
        }
        ScoreImg = GeneralFunction.createImage("/resultcanvas/score.png");
        BestScoreImg = GeneralFunction.createImage("/resultcanvas/highscore.png");
        setRecordstore();
    }

    /**
     * Loads the best score and stores the current score if it is not lower.
     */
    public void setRecordstore() {
        try {
            // Record 1 holds the best score, and on first run it is seeded with 0, mBestScore's
            // default.
            mRStore = RecordStore.openRecordStore("Zombie", true);
            if (mRStore.getNumRecords() < 1) {
                mRStore.addRecord(String.valueOf(mBestScore).getBytes(), 0, String.valueOf(mBestScore).length());
            }
            if (mRStore.getNumRecords() == 1) {
                String mBest = new String(mRStore.getRecord(1));
                mBestScore = Integer.parseInt(mBest);
            }

            // mBestScore keeps the best from before this round. Example: a stored 120 with a score
            // of 150 writes 150 but leaves mBestScore at 120 for the loss screen. An equal score
            // rewrites the same value.
            if (mBestScore <= mScore) {
                mRStore.setRecord(1, String.valueOf(mScore).getBytes(), 0, String.valueOf(mScore).length());
            }
            mRStore.closeRecordStore();

        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        }

    }

    /**
     * ShowNotify
     */
    protected void showNotify() {
        super.showNotify();
        // Registers both callbacks, each repainting the whole screen.
        TwistMidlet.mMidlet.registerForUP(new TwistMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {
                repaint();
            }
        });
        TwistMidlet.mMidlet.registerForDown(new TwistMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {
               repaint();
            }
        });
    }

    /**
     * hideNotify
     */
    protected void hideNotify() {
        super.hideNotify();
        Runtime.getRuntime().gc();
        // Runs a collection and logs the free memory that remains.
        System.out.println("ScoreCanvas  -= " + Runtime.getRuntime().freeMemory());
    }

    /*
     * paint for the score canvas.
     */
    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.drawImage(mBg, 0, 0, 0);
        g.drawImage(mLayer, 0, 0, 0);
        g.drawImage(mScoreBoard, mBoardX, mBoardY, 0);
        g.drawImage(mStatusImage, (getWidth() - mStatusImage.getWidth()) / 2, mStatusY, 0);
        if (mLstatus) {
            for (int i = 0; i < mStar.length; i++) {
                // All three stars are drawn from the same yellow image, side by side with no gap.
                g.drawImage(mStar[i], mBoardX + 45 + i * mStar[i].getWidth(), mBoardY + 10, 0);
            }
            g.drawImage(ScoreImg, mBoardX + 20, mBoardY + 100, 0);
            g.drawString(mScore + "", mBoardX + 40 + ScoreImg.getWidth(), mBoardY + 100, 0);
            mButtons[1].paint(g);
            g.drawImage(mBtnImg[1], mButtons[1].getX() + (mButtons[1].getWidth() - mBtnImg[1].getWidth()) / 2, mButtons[1].getY() + (mButtons[1].getHeight() - mBtnImg[1].getHeight()) / 2, 0);
        } else {
            g.drawImage(ScoreImg, mBoardX + 20, mBoardY + 50, 0);
            g.drawString(mScore + "", mBoardX + 40 + ScoreImg.getWidth(), mBoardY + 50, 0);
            g.drawImage(BestScoreImg, mBoardX + 20, mBoardY + 100, 0);
            g.drawString(mBestScore + "", mBoardX + 40 + BestScoreImg.getWidth(), mBoardY + 100, 0);
            mButtons[0].paint(g);
            g.drawImage(mBtnImg[0], mButtons[0].getX() + (mButtons[0].getWidth() - mBtnImg[0].getWidth()) / 2, mButtons[0].getY() + (mButtons[0].getHeight() - mBtnImg[0].getHeight()) / 2, 0);
        }
        mButtons[2].paint(g);
        g.drawImage(mBtnImg[2], mButtons[2].getX() + (mButtons[2].getWidth() - mBtnImg[2].getWidth()) / 2, mButtons[2].getY() + (mButtons[2].getHeight() - mBtnImg[2].getHeight()) / 2, 0);
        TwistMidlet.mMidlet.paintAd(g);
    }

    /*
     * pointePressed for the scorecanvas.
     */
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // Only the button that paint shows takes presses: next on a win, retry on a loss.
        if (mLstatus) {
            mButtons[1].pointerPressed(x, y);
        } else {
            mButtons[0].pointerPressed(x, y);
        }
        mButtons[2].pointerPressed(x, y);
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
        switch (buttonId) {
            case 0:
                // Retry starts the same level again, and MainCanvas resets the round state.
                TwistMidlet.mDisplay.setCurrent(new MainCanvas(MainCanvas.mCurrentLevel));
                break;
            case 1:
                // Next goes through TwistMidlet to the level list.
                TwistMidlet.mMidlet.startLevelCanvas();
                break;
            case 2:
                TwistMidlet.mMidlet.startMainMenu();
                break;
            default:
        }
    }
}
