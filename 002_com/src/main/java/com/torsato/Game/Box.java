/*
 * Models one box in a vertical stack. Each box is centered horizontally and placed by its index
 * above a ground line, and it can carry a wooden piece sticking out on its left or right. The
 * image tables are loaded once in the static initializer and shared by all boxes. setAnimImgBox
 * swaps in an animation frame and shifts the box sideways by Totem.onLeftSide, and setImgBox
 * changes the box type and re-centers it.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Box {

    /**
     * Three box types, indexed by boxId.
     */
    private static final Image[] BOX_IMAGES = new Image[3];
    private static final Image[] BOX_ANIM_IMAGES = new Image[6];
    private static final Image WOOD_LEFT_IMAGE;
    private static final Image WOOD_RIGHT_IMAGE;
    private Image imgBox;
    private Image woodImg;
    private int X;
    private int Y;
    private int endX;
    private int boxId;
    int woodX;
    int woodY;

    static {
        int i = 0;
        for (; i < BOX_IMAGES.length; i++) {
            BOX_IMAGES[i] = GeneralFunction.createImage(
                    "maincanvas/box/" + i + ".png");
            BOX_ANIM_IMAGES[i] = GeneralFunction.createImage(
                    "maincanvas/box/" + i + ".png");
            BOX_ANIM_IMAGES[i + 1] = GeneralFunction.createImage(
                    "maincanvas/box/" + i + ".png");
        }
        // After this loop each of the six animation slots holds maincanvas/i.png, replacing what
        // the first loop stored; setAnimImgBox uses slots boxId*2 and boxId*2+1.
        for (i = 0; i < BOX_ANIM_IMAGES.length; i++) {
            BOX_ANIM_IMAGES[i] = GeneralFunction.createImage("maincanvas/" + i + ".png");
        }
        WOOD_LEFT_IMAGE = GeneralFunction.createImage(
                "maincanvas/box/woodleft.png");
        WOOD_RIGHT_IMAGE = GeneralFunction.createImage(
                "maincanvas/box/woodright.png");
    }


    /**
     * random number for the box generation
     *
     * @param boxId image index of the box
     * @param id position of the box in the stack
     * @param Y ground line the stack rests on
     */
    public Box(int boxId, int id, int Y) {
        this.boxId = boxId;
        imgBox = BOX_IMAGES[boxId];
        X = (GeneralInfo.SCREEN_WIDTH - imgBox.getWidth()) / 2;
        // Boxes stack upward from the ground line: with Y 300 and a 40-pixel image, id 0 sits at
        // 260 and id 2 at 180.
        this.Y = (Y - (imgBox.getHeight() * (id + 1)));
        endX = X + imgBox.getWidth();
    }

    public void paint(Graphics g) {
        // The wood is drawn first, 5 pixels below the box top, so the box covers the part they
        // share.
        if (woodImg != null) {
            g.drawImage(woodImg, woodX, Y + 5, 0);
        }
        g.drawImage(imgBox, X, Y, 0);
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public void setY(int Y) {
        this.Y = Y;
    }

    public int getEndX() {
        return endX;
    }

    public int getHeight() {
        return imgBox.getHeight();
    }

    public void setWoodImg(int c) {

        // The left wood overlaps the box by 10 pixels: with X 100 and a 50-wide image it spans 60
        // to 110. The right wood starts 9 pixels inside endX. Any other value of c leaves the wood
        // as it was.
        if (c == 0) {
            woodisOnLeft = true;
            woodImg = WOOD_LEFT_IMAGE;
            woodX = X - woodImg.getWidth() + 10;
        } else if (c == 1) {
            woodisOnLeft = false;
            woodImg = WOOD_RIGHT_IMAGE;
            woodX = endX - 9;
        }
    }

    private boolean woodisOnLeft;

    public int getWoodX() {
        return woodX;
    }

    public Image getWoodImg() {
        return woodImg;
    }

    public boolean isWoodisOnLeft() {
        return woodisOnLeft;
    }

    int getEndY() {
        return Y + imgBox.getHeight();
    }

    public void setAnimImgBox() {
        int id = boxId * 2;
        // Shifts add up over repeated calls until setImgBox re-centers the box; with boxId 1, slot
        // 3 is used on the left side and slot 2 otherwise.
        if (Totem.onLeftSide) {
            X += 20;
            imgBox = BOX_ANIM_IMAGES[id + 1];
        } else {
            imgBox = BOX_ANIM_IMAGES[id];
            X -= 60;
        }
    }

    public void setImgBox(int boxid) {
        boxId = boxid;
        imgBox = BOX_IMAGES[boxid];
        X = (GeneralInfo.SCREEN_WIDTH - imgBox.getWidth()) / 2;
    }
}
