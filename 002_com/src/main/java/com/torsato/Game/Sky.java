/*
 * Moves one cloud leftward across the screen; once it is fully past the left edge it comes back at
 * the right edge with a newly picked image, row and speed. The static id holds the last index
 * picked by any Sky, so two picks in a row never use the same cloud.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sky {

    private static final Image sky1 = GeneralFunction.createImage("maincanvas/cloud1.png");
    private static final Image sky2 = GeneralFunction.createImage("maincanvas/cloud2.png");
    private static final Image sky3 = GeneralFunction.createImage("maincanvas/cloud3.png");
    private Image cloud;
    private int cloudX;
    private int cloudEndX;
    private int cloudY;
    private int speed;
    /**
     * Starting at -1 lets the very first pick be any of the three clouds.
     */
    private static int id = -1;
    private Random random = new Random();

    public Sky() {
        setCloud();
        // The start x depends on the index just picked: 0, 70 or 140 pixels.
        cloudX = id * 70;
        cloudEndX = cloudX + cloud.getWidth();
    }

    protected void paint(Graphics g) {
        g.drawImage(cloud, cloudX, cloudY, 0);
    }

    protected void update() {
        if (cloudEndX > 0) {
            cloudX -= speed;
            cloudEndX -= speed;
        } else {
            setCloud();
            // On respawn, the speed from setCloud is replaced by a random 4 to 6.
            speed = random.nextInt(3) + 4;
            cloudX = GeneralInfo.SCREEN_WIDTH;
            cloudEndX = cloudX + cloud.getWidth();
        }
    }

    private void setCloud() {
        int temp = random.nextInt(3);
        // Rerolls until the result differs from the last index picked by any Sky instance.
        while (temp == id) {
            temp = random.nextInt(3);
        }
        id = temp;
        // The index sets row, speed and image; for example, id 2 gives y 160, speed 5 and cloud3.
        cloudY = id * 80;
        speed = 3 + id;
        switch (id) {
            case 0:
                cloud = sky1;
                break;
            case 1:
                cloud = sky2;
                break;
            case 2:
                cloud = sky3;
                break;
        }
    }
}
