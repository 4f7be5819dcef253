/*
 * Runs one game screen: two stacked backgrounds, three drifting clouds, the ground, the score
 * texts and the building, with ticks and taps forwarded to Building. A tap that places a story
 * adds GameManager.scoreIncresed (set by Story.finalFix) to the score, doubled after coinDoubler,
 * and moves the background down 2 pixels. The score starts from SaveRecord slot 1 and is written
 * back there by saveScore. groundY is static so Building can push the ground down as the tower
 * scrolls.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.utility.SaveRecord;
import com.torsato.utility.SoundManger;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameManager {

    private static final Image BG1 = GeneralFunction.createImage("maincanvas/bg1.png");
    private static final Image BG2 = GeneralFunction.createImage("maincanvas/bg2.png");
    private static final Image BG3 = GeneralFunction.createImage("maincanvas/bg3.png");
    private static final Image BG4 = GeneralFunction.createImage("maincanvas/bg4.png");
    /**
     * Backgrounds in scroll order; bg1 and bg2 always hold two consecutive entries.
     */
    private final Image[] bgArr = new Image[]{BG1, BG2, BG3, BG4};
    private final Sky sky1 = new Sky();
    private final Sky sky2 = new Sky();
    private final Sky sky3 = new Sky();
    private Image bg1;
    private Image bg2;
    private final Image ground;
    private final Building building;
    public static int scoreIncresed;
    private final int bgX;
    private int bgY;
    public static int groundY;
    private int score;
    private String scoreString;
    private final Image scoreBg;
    private int currentBg;
    public static SoundManger manger = new SoundManger();

    public GameManager() {
        bg1 = bgArr[currentBg];
        bg2 = bgArr[currentBg + 1];
        bgY = 0;
        scoreBg = GeneralFunction.createImage("maincanvas/score.png");
        bgX = 0;
        ground = GeneralFunction.createImage("maincanvas/ground.png");
        // The ground is placed flush with the bottom edge of bg1.
        groundY = bgY + bg1.getHeight() - ground.getHeight();
        score = getScoreFromRecordStore();
        scoreString = "" + score;
        building = new Building();
    }
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private boolean coinDoublerStatus;

    protected void paint(Graphics g) {
        g.drawImage(bg1, bgX, bgY, 0);
        // bg2 is drawn one screen height above bg1, so as bgY grows it slides into view from the
        // top.
        g.drawImage(bg2, bgX, bgY - GeneralInfo.SCREEN_HEIGHT, 0);
        g.drawImage(scoreBg, 173, 10, 0);
        sky1.paint(g);
        sky2.paint(g);
        sky3.paint(g);
        g.drawImage(ground, bgX, groundY, 0);
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString(scoreString, 180, 12, 0);
        g.drawString(increasedScoreStr, 184, 40, 0);
        building.paint(g);
    }

    protected void update() {
        sky1.update();
        sky2.update();
        sky3.update();
        // While a head start is running, the moving block is not animated because the head-start
        // thread positions each block itself.
        if (!MainCanvas.headStartStatus) {
            building.update();
        }
    }

    protected void pointerPressed(int x, int y) {
        if (building.pointerPressed(x, y)) {
            setBackGround();
            int multipleir = 1;
            if (coinDoublerStatus) {
                multipleir = 2;
            }
            // scoreIncresed holds the points from the last drop; for example, a perfect drop below
            // story 10 gives 10, or 20 with the doubler.
            score += scoreIncresed * multipleir;
            // Shows the last increment, followed by "X2" once the doubler is on.
            increasedScoreStr = scoreIncresed + cross2str;
            scoreString = "" + score;
        }
    }

    public boolean fallen() {
        return building.fallen();

    }

    public void headStart(int n) {
        building.headStart(n);
    }

    private void setBackGround() {
        // Two pixels per placed story; once bgY passes the screen height, the pair advances by one
        // image, until bg3 and bg4 are the last pair that fits in bgArr.
        bgY += 2;
        if (bgY > GeneralInfo.SCREEN_HEIGHT) {
            currentBg++;
            if ((currentBg + 1) < bgArr.length) {
                bgY = 0;
                // The image that scrolled in from above becomes bg1, as in the constructor.
                bg1 = bgArr[currentBg];
                bg2 = bgArr[currentBg + 1];
            }
        }
    }
    private String cross2str = "";
    private String increasedScoreStr = "";

    public void coinDoubler() {
        // Stays on for the life of this GameManager; nothing here turns it off.
        coinDoublerStatus = true;
        cross2str = "X2";
    }

    public void saveScore() {
        // Writes to slot 1, the same slot the constructor reads the starting score from.
        SaveRecord.setRecord(score, 1);
    }

    public int getScoreFromRecordStore() {
        return SaveRecord.getRecord(1);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
