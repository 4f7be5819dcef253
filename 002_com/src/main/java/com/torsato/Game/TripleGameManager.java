/*
 * Stacks three independent game lanes vertically, each an ObstacleManger in mode 2 with a height
 * of 106 pixels, starting at y 0, 106 and 213. Painting draws each lane in turn from the top. A
 * touch goes only to the lane under its y coordinate. The getters let the caller update each lane
 * and check its collision state.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;

public class TripleGameManager {

    private ObstacleManger firstManger;
    private ObstacleManger secondManger;
    private ObstacleManger thirdManger;

    public TripleGameManager() {
        // In mode 2 the floor strip passed in is never drawn, so each lane's ground is its bottom
        // edge, at 106, 212 and 319.
        firstManger = new ObstacleManger(0, 106, GeneralFunction.createImage("maincanvas/firstbg.png"), GeneralFunction.createImage("maincanvas/upperstrip.png"), 2);
        secondManger = new ObstacleManger(106, 106, GeneralFunction.createImage("maincanvas/secondbg.png"), GeneralFunction.createImage("maincanvas/upperstrip.png"), 2);
        thirdManger = new ObstacleManger(213, 106, GeneralFunction.createImage("maincanvas/thirdbg.png"), GeneralFunction.createImage("maincanvas/upperstrip.png"), 2);
    }

    public void paint(Graphics g) {
        firstManger.paint(g);
        secondManger.paint(g);
        thirdManger.paint(g);
    }

    public void pointerPressed(int x, int y) {
        // The touch split follows the lane bounds at 106 and 213.
        if (y < 106) {
            firstManger.pointerPressed(x, y);
        } else if (y < 213) {
            secondManger.pointerPressed(x, y);
        } else {
            thirdManger.pointerPressed(x, y);
        }
    }

    public ObstacleManger getFirstManger() {
        return firstManger;
    }

    public ObstacleManger getSecondManger() {
        return secondManger;
    }

    public ObstacleManger getThirdManger() {
        return thirdManger;
    }
    
    
}
