package com.torsato.utility;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image drawn at x, y that tells its callback its id when a press lands on it.
 */
public class Button {

    public interface ButtonCallback {
        public void buttonClicked(int buttonId);
    }

    private final Image mImage;
    private int mX, mY;
    private final int mId;
    private final ButtonCallback mCallback;

    public Button(Image image, int x, int y, int id, ButtonCallback callback) {
        mImage = image;
        mX = x;
        mY = y;
        mId = id;
        mCallback = callback;
    }

    public void paint(Graphics g) {
        // Anchor 0 places the image's top-left corner at x, y, as TOP | LEFT does.
        g.drawImage(mImage, mX, mY, 0);
    }

    /**
     * @return true when the point lies on the button's image, after the callback has been told.
     */
    public boolean pointerPressed(int x, int y) {
        // Bounds are half-open, so a press at mX + width is outside. The size is read from the
        // image on every call.
        if (x >= mX && x < mX + getWidth() && y >= mY && y < mY + getHeight()) {
            mCallback.buttonClicked(mId);
            return true;
        }
        return false;
    }

    /**
     * Both drawing and hit-testing read mX and mY, so moving the button moves its hit area too.
     */
    public void SetCordinate(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mImage.getWidth();
    }

    public int getHeight() {
        return mImage.getHeight();
    }
}
