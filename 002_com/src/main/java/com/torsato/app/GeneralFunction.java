/*
 * Shared static helpers for the screens. They load images from the application resources, pause
 * the calling thread, vibrate the device through the shared midlet's display, and resize an image
 * by nearest neighbour into a new RGB image with alpha.
 */
package com.torsato.app;

import com.torsato.Game.TwistMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GeneralFunction 
{
    /**
     * Asks for the path with one leading "/", whether or not the caller gave one. Returns null
     * when loading fails, and callers must cope with that.
     */
    public static Image createImage(String path) {
    	Image tempImage=null;
    	try {
    		tempImage=Image.createImage(path.startsWith("/") ? path : "/" + path);
    	} catch (IOException ex) {
    		ex.printStackTrace();
    	}
     	return tempImage;
    }
    public static void sleepThread(int millisecond)
    {
    	try{
    		// If the sleep is interrupted, the exception is printed and the method returns early.
    		Thread.sleep(millisecond);
    	}catch (InterruptedException ex) {
			ex.printStackTrace();
		}
    }
    
    public static void startViberation(int duration)
    {
    	// Uses the display of TwistMidlet.mMidlet, so that static field must already be set when
    	// this is called.
    	Display.getDisplay(TwistMidlet.mMidlet).vibrate(duration);
    }
    
    public static Image scaleImage(Image originalImage,int newWidth,int newHeight) {
        if (newWidth > 0 && newHeight > 0 && originalImage != null) {
           int sourceWidth  = originalImage.getWidth();
           int sourceHeight = originalImage.getHeight();
           int [] originalRgb = new int[sourceWidth * sourceHeight];
           int dy=0;
           int dx=0;
           // Copies every source pixel, alpha included, into one array laid out row by row, with a
           // scan length of sourceWidth.
           originalImage.getRGB(originalRgb, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
           int[] scaledRgb = new int[newWidth * newHeight];


           for (int y = 0; y < newHeight; y++) {
               // Maps by integer division. Shrinking a 240-wide row to 120 gives dx = x*240/120 =
               // 2x, so every second pixel is kept, while enlarging repeats pixels. Since x <
               // newWidth, dx stays below sourceWidth.
               dy = y * sourceHeight / newHeight;
               for (int x = 0; x < newWidth; x++) {
                   dx = x * sourceWidth / newWidth;
                   scaledRgb[(newWidth * y) + x] = originalRgb[(sourceWidth * dy) + dx];
              }
           }
           // Passing true keeps the alpha values copied from the source.
           return Image.createRGBImage(scaledRgb, newWidth, newHeight, true);
        } else {
           // A size of zero or less, or a null image, throws instead of returning null.
           throw new IllegalArgumentException("Invalid width or height or the given image is null!");
        }
  }
}
