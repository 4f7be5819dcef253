/*
 * Draws three heart slots in a row, each an empty heart with a filled one on top when the slot is
 * marked. update re-marks the slots from MainCanvas.mNoOflife on every call.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows three heart slots; filled ones reflect MainCanvas.mNoOflife, which counts extra lives from
 * -1 for none up to 2.
 */
public class Insurance {
    private final Image heart;
    private final Image fillHeart;
    private Lifes[] lifes = new Lifes[3];
    public Insurance() {
        heart = GeneralFunction.createImage("maincanvas/heart.png");
        fillHeart = GeneralFunction.createImage("maincanvas/heart1.png");
        for (int i = 0; i < 3; i++) {
            // The slots are 25 pixels apart at y 310: x is 83, 108 and 133.
            lifes[i] = new Lifes(83 + i * 25, 310);
        }
    }

    /**
     * i must be 0 to 2; the next update call re-marks slots from mNoOflife and can override this.
     */
    public void setLife(int i) {
        lifes[i].setLifeStatus(true);
    }

    public void paint(Graphics g) {
        for (int i = 0; i < lifes.length; i++) {
            lifes[i].paint(g);

        }
    }

    public void update() {
        // Fills slots 0 to mNoOflife and clears the rest; at -1 the first loop does nothing and
        // all slots are cleared, and mNoOflife must not exceed 2.
        for (int i = 0; i <= MainCanvas.mNoOflife; i++) {
            lifes[i].setLifeStatus(true);
        }
         for (int i = MainCanvas.mNoOflife+1 ; i <lifes.length; i++) {
            lifes[i].setLifeStatus(false);
        }
    }

    private class Lifes {

        int x;
        int y;
        int endX;
        int endY;
        boolean lifeStatus;
        /**
         * These initializers read the outer class's images, which the Insurance constructor loads
         * before creating any Lifes.
         */
        private Image bg = heart;
        private Image lifeImg = fillHeart;

        public Lifes(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public void paint(Graphics g) {
            g.drawImage(bg, x, y, 0);
            if (lifeStatus) {
                g.drawImage(lifeImg, x, y, 0);
            }
        }

        public void setLifeStatus(boolean lifeStatus) {
            this.lifeStatus = lifeStatus;
        }
    }
}
