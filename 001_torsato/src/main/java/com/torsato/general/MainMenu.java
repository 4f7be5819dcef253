/*
 * Shows the start menu as a full-screen canvas with a background, a centred logo, an animated
 * totem, six image buttons and an ad. Each time the canvas is shown it rebuilds the buttons,
 * registers with the midlet for ad callbacks and starts a thread that swaps the totem image
 * through the shared totemTemp field until hideNotify clears threadStatus. Presses go to every
 * button, and buttonClicked cases 0 to 5 follow btnString order to pick the next screen.
 */
package com.torsato.general;

import com.torsato.Apps.TwistMidlet;
import com.torsato.Game.LevelCanvas;
import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.utility.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements
        Button.ButtonCallback,
        TwistMidlet.Callback {

    // String for the button to be create 
    private final String[] btnString = {"play",
                "about",
                "privacy",
                "more",
                "help",
                "exit"
            };
    // array of buttons
    private final Button[] buttons;
    private final Image totem1;
    private final Image totem2;
    private final int btnlength;
    private final Image bg;
    private final Image logo;
    /**
     * The totem image paint draws now, written by the animation thread; it starts as totem1 so a
     * paint before the thread's first pass has an image.
     */
    private Image totemTemp;
    private boolean threadStatus;
    private Thread thread;

    public MainMenu() {
        setFullScreenMode(true);
        bg = GeneralFunction.createImage("general/bg.png");
        logo = GeneralFunction.createImage("general/logo.png");
        totem1 = GeneralFunction.createImage("mainmenu/totem1.png");
        totem2 = GeneralFunction.createImage("mainmenu/totem2.png");

        totemTemp = totem1;

        btnlength = btnString.length;
        buttons = new Button[btnlength];
    }

    /**
     * load the image
     */
    private void loadImage() {
        // Buttons are rebuilt on each showNotify, 10 pixels from the right edge and 45 pixels
        // apart from y 140, so index 2 lands at y = 2*45+140 = 230.
        for (int i = 0; i < btnlength; i++) {
            buttons[i] = new Button(GeneralFunction.createImage("mainmenu/" + btnString[i] + ".png"), 0, 0, i, this);
            buttons[i].SetCordinate(GeneralInfo.SCREEN_WIDTH - buttons[i].getWidth() - 10, i * 45 + 140);
        }

        // Indices 4 and 5 are help and exit in btnString; they move from the column to the bottom
        // corners, 50 pixels above the bottom edge, so reordering btnString changes which buttons
        // move.
        buttons[4].SetCordinate(10, getHeight() - 50);
        buttons[5].SetCordinate(187, getHeight() - 50);

    }

    private void loadAdd() {
        TwistMidlet.mMidlet.registerForUP(this);
        TwistMidlet.mMidlet.unregisterDown();
    }

    protected void showNotify() {
        loadImage();
        loadAdd();
        // Set before the thread starts, because its loop tests the flag on the first pass and
        // would end at once otherwise.
        threadStatus = true;
        startThread();
    }

    protected void hideNotify() {
        threadStatus = false;
        Runtime.getRuntime().gc();
    }

    protected void paint(Graphics g) {
        g.drawImage(bg, 0, 0, 0);
        g.drawImage(logo, (getWidth() - logo.getWidth()) / 2, 40, 0);
        // Vertically centred, then shifted 40 pixels down, so a 100-pixel-high image on a
        // 320-pixel-high screen is drawn at y = 110 + 40 = 150.
        g.drawImage(totemTemp, 5, (getHeight() - totemTemp.getHeight()) / 2+40, 0);
        for (int i = 0; i < btnlength; i++) {
            buttons[i].paint(g);
        }
        // Drawn last so the ad sits above the buttons.
        TwistMidlet.mMidlet.paintAd(g);

    }

    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < btnlength; i++) {
            buttons[i].pointerPressed(x, y);
        }
        TwistMidlet.mMidlet.adClicked(x, y);
    }

    /**
     * Both repaint callbacks ignore the rectangle and repaint the whole canvas.
     */
    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    public void buttonClicked(int aButtonId) {
        Runtime.getRuntime().gc();
        switch (aButtonId) {
            // play
            case 0:
                TwistMidlet.mDisplay.setCurrent(new LevelCanvas());
                break;
            case 1:
                TwistMidlet.mDisplay.setCurrent(new AboutOrHelp(AboutOrHelp.About));
                break;
            case 2:
                new PrivacyPolicyForm().displayPrivacyPolicyForm();
                break;
            case 3:
                try {
                    TwistMidlet.mMidlet.platformRequest("http://moregames.example/index.xhtml");
                } catch (ConnectionNotFoundException ex) {
                }
                break;
            case 4:
                TwistMidlet.mDisplay.setCurrent(new AboutOrHelp(AboutOrHelp.Help));
                break;
            case 5:
                TwistMidlet.mDisplay.setCurrent(new FBLikeCanvas());
                break;
            default:
        }
    }

    private void startThread() {
        thread = new Thread(new Runnable() {
            public void run() {
                int count = 0;
                // The count parity switches the totem image every 300 ms; a fresh thread is
                // started on each show, and an old one stops after its current sleep, even when
                // the menu is shown again meanwhile.
                while (threadStatus && thread == Thread.currentThread()) {
                    count++;
                    if (count % 2 == 0) {
                        totemTemp = totem2;
                    } else {
                        totemTemp = totem1;
                    }
                    repaint();
                    GeneralFunction.sleepThread(300);
                }
            }
        });
        thread.start();
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    public void FileEndReachOfMedia(int fileno) {
    }
}
