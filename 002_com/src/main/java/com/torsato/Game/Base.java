/*
 * Loads the current level's board image and copies that level's grid of cell values, then centres
 * the image on a 320 by 225 screen and lays out a grid of 25-pixel cells inside per-level margins.
 * The centred origin lives in static fields, so the most recently constructed Base sets the
 * coordinates that all callers read. setData clears a cell to 0.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws Base for the game
 */
public class Base {
	private final Image bg;
	public static int x, y;
	public static int endX,endY;
	private final int width;
	private final int height;
	private final int screenWidth = 320;
	private final int screenHeight = 225;
	private final int[] xMargin={5,5,6,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
	private final int[] yMargin={6,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5};
	public int[][] data;
	private final int gameWidth;
	private final int gameHeight;
	private final int row;
	private final int column;
	private final Position[][] positiones;

	public Base() {
		bg = GeneralFunction.createImage("maincanvas/levels/"+LevelCanvas.mCurrentLevel+"/base.png");

		int dataRows = Data.level_base_data[LevelCanvas.mCurrentLevel].length;
		int dataColumns = Data.level_base_data[LevelCanvas.mCurrentLevel][0].length;
		// Copied element by element, so setData clears cells here without touching the shared
		// level data.
		data = new int[dataRows][dataColumns];
		for (int i = 0; i < dataRows; i++) {
			for (int j = 0; j < dataColumns; j++) {
				data[i][j]=Data.level_base_data[LevelCanvas.mCurrentLevel][i][j];
			}
			
		}
		width = bg.getWidth();
		height = bg.getHeight();

		gameWidth = width - (2 * xMargin[LevelCanvas.mCurrentLevel]);
		gameHeight = height - (2 * yMargin[LevelCanvas.mCurrentLevel]);

		// Integer division drops partial cells; with width 260 and margin 5, gameWidth is 250,
		// giving 10 columns.
		column = gameWidth / 25;
		row = gameHeight / 25;
		positiones = new Position[row][column];
		// Centres the image; a 260-pixel-wide image gives x = (320 - 260) / 2 = 30.
		x = (screenWidth - width) / 2;
		y = (screenHeight - height) / 2;
		endX=x+width;
		endY=y+height;
		for (int i = 0; i < positiones.length; i++) {
			for (int j = 0; j < positiones[0].length; j++) {
				// Each cell gets its pixel corner plus its column and row indices, in that order.
				positiones[i][j] = new Position(x
						+ xMargin[LevelCanvas.mCurrentLevel] + (j * 25), y
						+ yMargin[LevelCanvas.mCurrentLevel] + (i * 25), j, i);

			}
		}

	}

	public void paint(Graphics g) {
		g.drawImage(bg, x, y, 0);
	}

	public Position getPositiones(int row, int column) {
		return positiones[row][column];
	}

	public int getX() {
		return x + xMargin[LevelCanvas.mCurrentLevel];

	}

	public int getY() {
		return y + yMargin[LevelCanvas.mCurrentLevel];

	}

	public int getData(int row, int column) {
		// Indices past the last row or column return 0.
		if (row <= data.length - 1 && column <= (data[0].length - 1))
			return data[row][column];
		else
			return 0;
	}

	public void setData(int row, int column) {
		data[row][column] = 0;

	}

}
