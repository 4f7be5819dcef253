/*
 * Models one floor block that slides between the screen edges until dropped, then is fitted
 * against the top story's span in Building.currentFloorX and currentFloorEndX. finalFix turns the
 * drop offset into a step of the static currentIndex, switches to the matching image, clamps the
 * block to the span, stores the new span and sets the points in GameManager.scoreIncresed. A drop
 * outside the span uses up one extra life, or ends the game by clearing MainCanvas.mThreadStatus.
 * The images load once, in the static block.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Story {

    /**
     * Seven image pairs, indexed by currentIndex from 0 to 6.
     */
    private static final Image[] IMG_BLOCKS = new Image[7];
    private static final Image[] IMG_GRILLS = new Image[7];
    public static int currentIndex = 0;
    private Image block;
    private int blockWidth;
    private int blockX;
    private int blockY;
    /**
     * Right border of current story block.
     */
    private int blockEndX;
    private int movement = -1;
    /**
     * Static: shared by all blocks and reset to 5 by the first Story of a game, so increments in
     * finalFix carry over to the blocks that follow.
     */
    private static int speed;
    private final int storyNo;

    static {
        for (int i = 0; i < IMG_BLOCKS.length; i++) {
            IMG_BLOCKS[i] = GeneralFunction.createImage("maincanvas/upper" + (i + 1) + ".png");
            IMG_GRILLS[i] = GeneralFunction.createImage("maincanvas/down" + (i + 1) + ".png");
        }
    }

    public Story(int id, int Y, int storyNo) {
        if (storyNo == 0) {
            speed = 5;
        }
        block = IMG_BLOCKS[id];
        this.storyNo = storyNo;
        // Y is the top edge of the story below, so the block sits right on it.
        blockY = Y - block.getHeight();
        blockWidth = block.getWidth();
        if (!MainCanvas.headStartStatus) {
            // The starting side switches every three stories: stories 0 to 2 start at the right
            // edge, 3 to 5 at the left.
            if ((storyNo / 3) % 2 == 0) {
                blockX = GeneralInfo.SCREEN_WIDTH - blockWidth;
            } else {
                blockX = 0;
            }
        } else {
            blockX = (GeneralInfo.SCREEN_WIDTH - blockWidth) / 2;
        }
        blockEndX = blockX + blockWidth;
    }

    protected void paint(Graphics g) {
        g.drawImage(block, blockX, blockY, 0);
    }

    protected void update() {
        // Reverses direction on touching either edge and moves speed pixels per update.
        if (blockEndX >= GeneralInfo.SCREEN_WIDTH) {
            movement = -1;
        } else if (blockX <= 0) {
            movement = 1;
        }
        blockX += movement * speed;
        blockEndX = blockX + blockWidth;
    }

    /**
     * @return : 1 if perfect, 2 if good, -1 if the game is over, else 0
     */
    protected int finalFix() {
        // A hit needs at least 20 pixels of overlap with the top story's span at either end.
        if (blockEndX >= Building.currentFloorX + 20
                && blockX <= Building.currentFloorEndX - 20) {
            int diff = (blockX - Building.currentFloorX);
            // For example, a diff of -45 gives indexDiff 2; offsets up to 20 give 0 (perfect), and
            // 21 to 41 give 1 (good).
            int indexDiff = (Math.abs(diff) / 21);
            // Points per rating rise every ten stories; for example, story 25 gives a multiplier
            // of 3.
            int scoreMultiplier = (storyNo / 10) + 1;
            GameManager.manger.playSound("Tower_3");
            currentIndex = currentIndex + indexDiff;
            // Stepping past the seventh image ends the game.
            if (currentIndex > (IMG_BLOCKS.length - 1)) {
                MainCanvas.mThreadStatus = false;
                return -1;
            }
            // Odd stories use the upper images and even stories use the down images.
            if (storyNo % 2 == 1) {
                block = IMG_BLOCKS[currentIndex];
            } else {
                block = IMG_GRILLS[currentIndex];
            }
            blockWidth = block.getWidth();
            // An overhang to the left aligns the block with the span's left edge and moves the
            // right border. Otherwise, its right edge meets the span's right border and the left
            // border moves.
            if (diff < 0) {
                blockX = Building.currentFloorX;
                Building.currentFloorEndX = blockX + block.getWidth();
            } else {
                Building.currentFloorX = blockX = Building.currentFloorEndX - blockWidth;
            }
            // This includes story 0, so the first successful drop raises speed from 5 to 6.
            if (storyNo % 10 == 0) {
                speed++;
            }
            if (indexDiff == 0) {
                GameManager.scoreIncresed = 10 * scoreMultiplier;
                return 1;
            } else if (indexDiff == 1) {
                GameManager.scoreIncresed = 5 * scoreMultiplier;
                return 2;
            } else {
                GameManager.scoreIncresed = 1 * scoreMultiplier;
                return 0;
            }
        } else {
            // A missed drop with a life left keeps the block where it fell, and its edges become
            // the new span.
            if (MainCanvas.mNoOflife > -1) {
                GameManager.manger.playSound("Tower_1");
                Building.currentFloorX = blockX;
                Building.currentFloorEndX = blockEndX;
                MainCanvas.mNoOflife--;
                return 0;
            } else {
                MainCanvas.mThreadStatus = false;
                return -1;
            }
        }

    }

    public int getBlockY() {
        return blockY;
    }

    /**
     * Building uses this to scroll placed stories down and to sink a falling block.
     */
    public void setBlockY(int blockY) {
        this.blockY = blockY;
    }

    /**
     * Copies the top story's span from Building; the argument is not read.
     */
    public void setBlockX(int blockX) {
        this.blockX = Building.currentFloorX;
        blockEndX = Building.currentFloorEndX;
    }
}
