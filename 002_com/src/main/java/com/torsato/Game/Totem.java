package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Totem {
	private static final Image[] TOTEM_IMAGES = new Image[12];

	private static Image LEFT_SMASH_IMAGE;
	private static Image RIGHT_SMASH_IMAGE;
	private Image smashImage;
	private Image imgTotem;
	private int X, Y;
	private int endX;



	public static boolean onLeftSide;

	private int characterId;
	private int smashX;
	static {
		for (int i = 0; i < TOTEM_IMAGES.length; i++) {
			TOTEM_IMAGES[i] = GeneralFunction.createImage("maincanvas/character/" + i + ".png");
		}
		LEFT_SMASH_IMAGE = GeneralFunction.createImage("maincanvas/character/smashleft.png");
		RIGHT_SMASH_IMAGE = GeneralFunction.createImage("maincanvas/character/smashright.png");
	}

	public Totem(int characterId) {
		this.characterId = characterId;
		imgTotem = TOTEM_IMAGES[characterId];
		onLeftSide = true;
		// Y puts the image's bottom 30 pixels below 240; e.g. a 100-pixel image sits at Y 170.
		Y = 240 - imgTotem.getHeight() + 30;
		
	}

	public void paint(Graphics g) {
		g.drawImage(imgTotem, X, Y, 0);
		if (smashImage != null) {
			g.drawImage(smashImage, smashX, Y + 30, 0);
		}
	}

	/**
	 * @param X
	 *            the x to set
	 */
	public void setX(int X) {
		this.X = X;
	}

	void update() {
		if (!onLeftSide) {
			X = 220 - imgTotem.getWidth();
			imgTotem = TOTEM_IMAGES[characterId + 1];
			smashX = 120;
			smashImage = RIGHT_SMASH_IMAGE;
		} else {
			X = 15;
			smashX = 0;
			imgTotem = TOTEM_IMAGES[characterId + 3];
			smashImage = LEFT_SMASH_IMAGE;
		}
	}

	public void reset() {
		if (!onLeftSide) {
			
				imgTotem = TOTEM_IMAGES[characterId];
				X = GeneralInfo.SCREEN_WIDTH - imgTotem.getWidth();
			
		} else {
			
				imgTotem = TOTEM_IMAGES[characterId + 2];
			

		}
		
		smashImage = null;
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return X;
	}

	public int getEndX() {
		return endX;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return Y;
	}

	

}
