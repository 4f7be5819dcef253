/*
 * Shows the character selection screen. The player steps through three characters with the arrow
 * buttons, buys a locked one with saved money and starts the game on an unlocked one. The
 * selection is the static currentLevel, kept between screens; each change reloads the name image
 * and builds a new Level for it. The buttons get this canvas as their ButtonCallback, and when
 * shown the canvas registers as the repaint callback for both TwistMidlet banner slots.
 */
package com.torsato.Game;

import com.torsato.Apps.TwistMidlet;
import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utility.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelCanvas extends Canvas implements
        Button.ButtonCallback, TwistMidlet.Callback {

    /**
     * Price of each character by currentLevel: 200, 1500 and 3500.
     */
    private final int[] TOTEM_PRICE = {200, 1500, 3500};
    private final String[] CHARACTER_NAME = {"baba", "guddu", "chunnu"};
    private final Image bg;
    private final Image board;
    public static int currentLevel;
    private final int boardX;
    private final int boardY;
    private final Button play;
    private final Button home;
    private final Button left;
    private final Button right;
    private Image logo;
    private Image moneyImage;
    private int totalmoney;
    Level level;
    private Button buy;
    private Font font;
    private Image name;

    public LevelCanvas() {
        setFullScreenMode(true);
        bg = GeneralFunction.createImage("general/bg.png");
        logo = GeneralFunction.createImage("general/logo.png");
        board = GeneralFunction.createImage("level/moneyboard.png");
        name = GeneralFunction.createImage("level/" + CHARACTER_NAME[currentLevel] + ".png");
        boardX = (getWidth() - board.getWidth()) / 2;
        // The money board sits 60 pixels below the screen center; the buy button reuses the board
        // image at the same place, so tapping the board is the buy action.
        boardY = (getHeight() - board.getHeight()) / 2 + 60;
        level = new Level(currentLevel, boardX + 7, boardY);
        // The ids 0 to 4 given to the buttons match the cases of buttonClicked: play, home, left,
        // right and buy.
        play = new Button(GeneralFunction.createImage("level/play.png"),
                10, getHeight() - 60, 0, this);
        right = new Button(GeneralFunction.createImage("level/right.png"),
                200, 120, 3, this);
        left = new Button(GeneralFunction.createImage("level/left.png"),
                10, 120, 2, this);
        buy = new Button(board, boardX, boardY, 4, this);
        // Money total read once here; it is written back only after a purchase.
        totalmoney = SaveRecord.getRecord(1);
        moneyImage = GeneralFunction.createImage("level/money.png");
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // On those devices home stays null and the back Command calls buttonClicked(1) instead, so
        // every use of home checks the same flag.
        if (!GeneralInfo.ASHA_501) {
            home = new Button(GeneralFunction.createImage("level/home.png"),
                    200, getHeight() - 60, 1, this);
        } else {
            home = null;
            addCommand(new Command("back", Command.BACK, 0));
            setCommandListener(new CommandListener() {

                public void commandAction(Command c, Displayable d) {
                    buttonClicked(1);
                }
            });
        }
    }

    protected void showNotify() {
        // Runs each time the canvas is shown: registerForUP ignores repeats while its slot is on,
        // registerForDown resets its slot each time, and this canvas becomes the repaint callback.
        TwistMidlet.mMidlet.registerForDown(this);
        TwistMidlet.mMidlet.registerForUP(this);
    }

    protected void paint(Graphics g) {
        g.drawImage(bg, 0, 0, 0);
        g.drawImage(name, (getWidth() - name.getWidth()) / 2, 95,
                0);
        g.drawImage(logo, (getWidth() - logo.getWidth()) / 2, 10,
                0);
        buy.paint(g);
        level.paint(g);
        play.paint(g);
        if (!GeneralInfo.ASHA_501) {
            home.paint(g);
        }
        left.paint(g);
        right.paint(g);
        g.setColor(0xffffff);
        g.setFont(font);
        String str = TOTEM_PRICE[currentLevel] + "";
        // Positions use a fixed width of 240. When locked, the price is drawn with the coin at x
        // 115. When unlocked, the text is centered 10 pixels to the left and the coin starts 10
        // pixels after it; for a 72-pixel string the text spans 74 to 146 and the coin starts at
        // 156.
        if (level.isLockStatus()) {
            g.drawString(str, ((240 - font.stringWidth(str)) / 2) - 20, boardY + 13, 0);
            g.drawImage(moneyImage, 115, boardY + 10, 0);
        } else {
            str = "You have " + totalmoney;
            g.drawString(str, ((240 - font.stringWidth(str)) / 2) - 10, boardY + 13, 0);
            g.drawImage(moneyImage, (240 + font.stringWidth(str)) / 2, boardY + 10, 0);
        }
        // Banners are drawn last, over the rest of the screen.
        TwistMidlet.mMidlet.paintAd(g);
    }

    protected void pointerPressed(int x, int y) {
        if (!GeneralInfo.ASHA_501) {
            home.pointerPressed(x, y);
        }
        play.pointerPressed(x, y);
        left.pointerPressed(x, y);
        right.pointerPressed(x, y);
        // Buy reacts only while the level is locked; the ad hit test runs for every touch.
        if (level.isLockStatus()) {
            buy.pointerPressed(x, y);
        }
        TwistMidlet.mMidlet.adClicked(x, y);
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        // The region is ignored and the whole canvas is repainted.
        repaint();
    }

    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case 0:
                // Play opens MainCanvas only for an unlocked character.
                if (!level.isLockStatus()) {
                    TwistMidlet.mDisplay.setCurrent(new MainCanvas(currentLevel));
                }
                break;
            case 1:
                TwistMidlet.mDisplay.setCurrent(new MainMenu());
                break;
            case 2:
                // The arrows stop at the first and third character, keeping currentLevel a valid
                // index into both arrays.
                if (currentLevel > 0) {
                    currentLevel--;
                    name = GeneralFunction.createImage("level/" + CHARACTER_NAME[currentLevel] + ".png");
                    level = new Level(currentLevel, boardX + 7, boardY);
                    repaint();
                }
                break;
            case 3:
                if (currentLevel < 2) {
                    currentLevel++;
                    name = GeneralFunction.createImage("level/" + CHARACTER_NAME[currentLevel] + ".png");
                    level = new Level(currentLevel, boardX + 7, boardY);
                    repaint();
                }
                break;
            case 4:
                int price = getprice();
                // Money must exceed the price: with 2000 coins the middle character costs 1500,
                // leaving 500, which is saved before the level is unlocked.
                if (totalmoney > price) {
                    totalmoney -= price;
                    SaveRecord.setRecord(totalmoney);
                    level.setLockStatus(false);
                }
                break;
        }
    }

    private int getprice() {
        return TOTEM_PRICE[currentLevel];
    }
}
