/*
 * Runs one lane of the runner game: it scrolls a background and floor strip, owns one Ninja and
 * two Obstatcle instances, and detects when they meet. Each frame the caller is expected to call
 * update(), which advances the ninja and obstacles and then runs checkColision(), and then
 * paint(), which draws the background, floor, ninja and obstacles in that order. A collision
 * clears MainCanvas.mThreadStatus and latches collisionStatus, which is never reset here.
 */
package com.torsato.Game;

import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ObstacleManger {

    private Image imgBg;
    private Obstatcle obstatcles[];
    private Ninja ninja;
    /**
     * Floor strip image; it is drawn only when gameMode is not 2.
     */
    private final Image imgFloor;
    /**
     * Second floor/background tile, starting one screen width to the right so that the two copies
     * cover the lane as they scroll.
     */
    private int floorX1;
    private int floorX;
    /**
     * Y of the ground line shared by the ninja and every obstacle in this lane.
     */
    public final int floorY;
    private int height;
    private int screenY;
    private int gameMode;
    /**
     * Static, so a single counter is shared by every ObstacleManger: the first press in any lane
     * only arms it, and later presses in any lane reach the ninja.
     */
    static int initialpressed;
    private boolean collisionStatus;

    public ObstacleManger(int screenY, int height, Image bg, Image floor, int gameMode) {
        this.screenY = screenY;
        this.height = height;
        this.gameMode = gameMode;
        imgBg = bg;
        imgFloor = floor;
        floorX1 = GeneralInfo.SCREEN_WIDTH;
        floorX = 0;
        // Mode 2 has no floor strip, so the ground sits at the lane's bottom edge; for example
        // screenY 106 and height 106 give floorY 212.
        if (gameMode != 2) {
            floorY = screenY + height - imgFloor.getHeight();
        } else {
            floorY = screenY + height;
        }
        obstatcles = new Obstatcle[2];
        ninja = new Ninja(floorY);
        for (int i = 0; i < obstatcles.length; i++) {
            // The id staggers the obstacles' starting X by 300 pixels each.
            obstatcles[i] = new Obstatcle(i, floorY);
        }
    }

    public void paint(Graphics g) {
        g.drawImage(imgBg, floorX, screenY, 0);
        g.drawImage(imgBg, floorX1, screenY, 0);
        if (gameMode != 2) {
            g.drawImage(imgFloor, floorX, floorY, 0);
            g.drawImage(imgFloor, floorX1, floorY, 0);
        }
        ninja.paint(g);
        for (int i = 0; i < obstatcles.length; i++) {
            obstatcles[i].paint(g);
        }
    }

    public void pointerPressed(int x, int y) {
        if (initialpressed > 0) {
            ninja.pointerPressed(x, y);
        } else {
            initialpressed = 1;
        }
    }

    public void pointerDragged(int x, int y) {
    }

    public void update() {
        ninja.update();
        for (int i = 0; i < obstatcles.length; i++) {
            obstatcles[i].update();
        }
        checkColision();
    }

    public void checkColision() {
        for (int i = 0; i < obstatcles.length; i++) {
            // The horizontal spans overlap when the ninja's right edge passes the obstacle's left
            // edge and its left edge is still before the obstacle's right edge; for example ninja
            // 100..140 against obstacle 130..170 gives 140 > 130 and 100 < 170.
            if (ninja.getLastX() > obstatcles[i].getX() && ninja.getX() < obstatcles[i].getLastX()) {
                // Vertical hit when the ninja's lower edge is below the obstacle's top.
                if (ninja.getLastY() > obstatcles[i].getY()) {
                    MainCanvas.mThreadStatus = false;
                    collisionStatus = true;
                    System.out.println("ninjaX =  " + ninja.getX() + "   ninlastx  = " + ninja.getLastX());
                    System.out.println("oX =  " + obstatcles[i].getX() + "   Olx  = " + obstatcles[i].getLastX());
                    System.out.println("ninjaY =  " + ninja.getLastY() + "   OY  = " + obstatcles[i].getY());
                }
            }
        }
    }

    public void gameOver(int count) {
        ninja.gameOver(count);
    }

    /**
     * Moves both tiles 5 pixels left per call; a tile that has gone past -230 jumps back to the
     * right screen edge. update() does not call this, so the caller drives floor scrolling
     * separately.
     */
    public void updateFloor() {
        if (floorX < -230) {
            floorX = GeneralInfo.SCREEN_WIDTH;
        } else {
            floorX -= 5;
        }
        if (floorX1 < -230) {
            floorX1 = GeneralInfo.SCREEN_WIDTH;
        } else {
            floorX1 -= 5;
        }
    }
    
    public boolean isCollisionStatus() {
        return collisionStatus;
    }
}
