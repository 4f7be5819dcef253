/*
 * Models one scrolling obstacle: it picks a random sprite set, sits on the floor or hovers above
 * it, animates, and moves left 5 pixels per update. Once it has fully left the screen, update()
 * picks a new set and places it off the right edge again. Its X, Y, lastX and lastY give the
 * bounding box that ObstacleManger uses for collisions.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Obstatcle {
    

    private static final Image[] img_obstacle = new Image[8];
    private static final Image[] img_fire = new Image[8];
    private static final Image[] img_rocket = new Image[6];
    private static final Image[] img_greenScull = new Image[5];
    private static final Image[] img_redScull = new Image[5];

    static {
        for (int i = 0; i < img_obstacle.length; i++) {
            img_obstacle[i] = GeneralFunction.createImage("maincanvas/obstacle/" + i + ".png");
        }
        for (int i = 0; i < img_fire.length; i++) {
            img_fire[i] = GeneralFunction.createImage("maincanvas/fire/" + i + ".png");
        }
        for (int i = 0; i < img_rocket.length; i++) {
            img_rocket[i] = GeneralFunction.createImage("maincanvas/rocket/" + i + ".png");
        }
        for (int i = 0; i < img_greenScull.length; i++) {
            img_greenScull[i] = GeneralFunction.createImage("maincanvas/greenscull/" + i + ".png");
        }
        for (int i = 0; i < img_redScull.length; i++) {
            img_redScull[i] = GeneralFunction.createImage("maincanvas/redscull/" + i + ".png");
        }
    }
    private Random random;
    private Image[] imgObstacles;
    private Image tempImage;
    /**
     * Frame index into imgObstacles; it is not reset when a new set is chosen, and update() wraps
     * it to 0.
     */
    private int currentImage;
    private int X;
    private int Y;
    /**
     * Right edge used for collision; for the index 10 and 11 sets it is 30 pixels less than the
     * image edge.
     */
    private int lastX;
    private int lastY;
    private int id;
    private int width;
    private boolean downStatus;
    private int index;
    private int floorY;
    /**
     * Static, so two consecutive picks across all instances never give the same index.
     */
    private static int lastIndex;

    public Obstatcle(int id, int floorY) {
        this.id = id;

        random = new Random();

        setImages();
        this.floorY = floorY;
        tempImage = imgObstacles[currentImage];
        width = tempImage.getWidth();
        // For example id 1 gives SCREEN_WIDTH + 300 + 0..149, which keeps the two obstacles apart
        // at the start.
        X = GeneralInfo.SCREEN_WIDTH + id * 300 + random.nextInt(150);
        lastX = X + width;
        
        setObstaclesY();
    }

    private void setImages() {
        // Indexes 0 to 7 map to single still images, and 8 to 11 map to the animated arrays.
        do {
            index = random.nextInt(12);
        } while (index == lastIndex);
        lastIndex = index;

        switch (index) {
            case 8:
                imgObstacles = img_fire;
                break;
            case 9:
                imgObstacles = img_rocket;
                break;
            case 10:
                imgObstacles = img_greenScull;
                break;
            case 11:
                imgObstacles = img_redScull;
                break;
            default:
                // Wraps one still image in a one-element array so that update() can cycle frames
                // the same way for both kinds.
                imgObstacles = new Image[1];
                imgObstacles[0] = img_obstacle[index];
                break;
        }
    }

    private void setObstaclesY() {
        // Every set except index 9 stands on the floor; index 9 floats 30 pixels above it, so its
        // lower edge is set from its own height rather than from floorY.
        if (index != 9) {
            downStatus = true;
            Y = floorY - tempImage.getHeight();
            lastY = floorY;
        } else {
            downStatus = false;
            Y = floorY - tempImage.getHeight() - 30;
            lastY = Y + tempImage.getHeight();
        }
    }

    public void paint(Graphics g) {
        g.drawImage(tempImage, X, Y, 0);
    }

    public void update() {
        // The test is X < -width, so the obstacle is reset only after its right edge has passed x
        // = 0.
        if (X < -width) {
            // Off screen: pick a new random obstacle and place it ahead again
            setImages();
            tempImage = imgObstacles[random.nextInt(imgObstacles.length)];

            setObstaclesY();

            // Respawns at a fixed 640 to 789 rather than at SCREEN_WIDTH.
            X = new Random().nextInt(150) + 640;
        } else {
            if (currentImage < imgObstacles.length - 1) {
                currentImage++;
            } else {
                currentImage = 0;
            }
            tempImage = imgObstacles[currentImage];
            X -= 5;
        }
        width = tempImage.getWidth();
        if (index < 10) {
             lastX = X + width;
        } else {
            lastX = X + width  - 30;
        }
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }


    public int getLastX() {
        return lastX;
    }

    public int getLastY() {
        return lastY;
    }

    public boolean isDownStatus() {
        return downStatus;
    }
}
