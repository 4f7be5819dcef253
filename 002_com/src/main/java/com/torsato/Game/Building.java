/*
 * Keeps the tower: the block the player is about to drop (tempStory), the list of stories already
 * placed, and the ground-floor image drawn below them. pointerPressed makes the moving block
 * settle through Story.finalFix and picks the perfect or good text from the result. It then adds
 * the block, scrolls everything down 27 pixels once the tower is tall enough, and creates the next
 * moving block on top. update animates the moving block and times out the text, and fallen sinks
 * the block 10 pixels per call. The static currentFloorX and currentFloorEndX give the top story's
 * span and are shared with Story.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Building {

    private final Image groundFloor;
    private final int buildingX = 69;
    public static int currentFloorX;

    /**
     * Right border of current story block.
     */
    public static int currentFloorEndX;
    public static int storyNo;
    private final Vector vector = new Vector();
    private int baseY = 325;
    private int buildingY;
    private int floorY;
    private Story tempStory = null;
    private static Image textPerfect = GeneralFunction.createImage("maincanvas/perfect.png");
    private static Image textGood = GeneralFunction.createImage("maincanvas/good.png");

    public Building() {
        currentFloorX = buildingX;
        // With currentFloorX at 69, the first span the player aims at is 69 to 171, 102 pixels
        // wide.
        currentFloorEndX = 171;
        storyNo = 0;
        // The static block index must be reset before the first Story is built below, or a new
        // game would start with the last game's block image.
        Story.currentIndex = 0;
        groundFloor = GeneralFunction.createImage("maincanvas/building.png");
        buildingY = baseY - groundFloor.getHeight();
        floorY = 266;
        // Passing storyNo 0 makes Story reset its shared speed to 5.
        tempStory = new Story(0, floorY, 0);
    }

    protected void paint(Graphics g) {
        if (tempStory != null) {
            tempStory.paint(g);
        }
        int index = 0;
        // Only stories from index storyNo - 12 onward are drawn; for example, with 20 stories,
        // drawing starts at element 8.
        if (storyNo > 12) {
            index = storyNo - 12;
        }
        for (int i = index; i < vector.size(); i++) {
            Story story = (Story) vector.elementAt(i);
            story.paint(g);
        }
        if (perfectionStatus) {
            if (imgPerfection != null) {
                g.drawImage(imgPerfection, (GeneralInfo.SCREEN_WIDTH - imgPerfection.getWidth()) / 2,
                        tempStory.getBlockY(), 0);

            }
        }
        g.drawImage(groundFloor, buildingX, buildingY, 0);
    }
    private boolean perfectionStatus = false;
    private Image imgPerfection;

    protected boolean pointerPressed(int x, int y) {
        // finalFix runs before the mThreadStatus check because it is what clears mThreadStatus
        // when the game ends, so an ending drop returns false and is not added.
        int perfection = tempStory.finalFix();
        if (MainCanvas.mThreadStatus) {
            if (perfection == 1) {
                perfectionStatus = true;
                imgPerfection = textPerfect;
            } else if (perfection == 2) {
                perfectionStatus = true;
                imgPerfection = textGood;
            } else {
                perfectionStatus = false;
                imgPerfection = null;
            }
            vector.addElement(tempStory);
            // storyNo still holds the count from before this add, so scrolling starts with the
            // seventh story placed; ground, base and every stored story move down together to stay
            // aligned.
            if (storyNo > 5) {
                GameManager.groundY += 27;
                buildingY += 27;
                baseY += 27;
                floorY += 27;
                for (int i = 0; i < vector.size(); i++) {
                    Story story = (Story) vector.elementAt(i);
                    story.setBlockY(story.getBlockY() + 27);
                }
            }
            storyNo = vector.size();
            int h = tempStory.getBlockY();
            // The next block rests on top of the one just placed and uses the image index finalFix
            // chose.
            tempStory = new Story(Story.currentIndex, h, storyNo);
            return true;
        }
        return false;
    }
    int count;

    protected void update() {
        tempStory.update();
        if (perfectionStatus) {
            // The rating text stays on for four update calls after a drop: count goes 1, 2, 3, and
            // then the fourth call resets it.
            if (count < 3) {
                count++;
            } else {
                count = 0;
                perfectionStatus = false;
            }
        }
    }

    protected boolean fallen() {
        // Returns false once the block is below the screen, so the caller can stop calling.
        if (tempStory.getBlockY() > GeneralInfo.SCREEN_HEIGHT) {
            return false;
        }
        tempStory.setBlockY(tempStory.getBlockY() + 10);
        return true;
    }

    /**
     * Places n stories on a separate thread, 100 ms apart, and snaps each block onto the top span
     * first so finalFix sees no offset. headStartStatus is cleared only after all n are placed.
     */
    public void headStart(final int n) {
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < n; i++) {
                    tempStory.setBlockX(currentFloorX);
                    pointerPressed(100, 100);
                    GeneralFunction.sleepThread(100);
                }
                MainCanvas.headStartStatus = false;
            }
        }).start();
    }
}
