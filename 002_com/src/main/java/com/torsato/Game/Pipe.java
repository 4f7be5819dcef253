/*
 * Holds one pipe column: an upper and a lower image sharing an x position, with setters the mover
 * uses and the centre points of each image. paint places the lower image 330 pixels below the
 * upper image's y, which matches the spacing PipeMoving gives mLowerY.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Pipe
{

	private final Image mPipe1 = GeneralFunction.createImage("pipe.png");
	private final Image mPipe2 = GeneralFunction.createImage("pipe1.png");
	private Image mUpperPipe;
	private Image mLowrePipe;
	private int mUpperY;
	private int mLowerY;
	private int mPipeX;

	public Pipe(int X, int UY, int LY)
	{
		mPipeX = X;
		mUpperY = UY;
		mLowerY = LY;
		mUpperPipe = mPipe1;
		mLowrePipe = mPipe2;
	}

	public int getmUpperY()
	{
		return mUpperY;
	}

	public int getmPipeX()
	{
		return mPipeX;
	}

	public int getmLowerY()
	{
		return mLowerY;
	}

	public int getPipeX()
	{
		return mPipeX;
	}

	public void setPipeX(int mPipeX)
	{
		this.mPipeX = mPipeX;
	}

	public void setmUpperY(int mUpperY)
	{
		this.mUpperY = mUpperY;
	}

	public void setmLowerY(int mLowerY)
	{
		this.mLowerY = mLowerY;
	}

	public void paint(Graphics g)
	{
		g.drawImage(mPipe1, mPipeX, mUpperY, 0);
		// The lower image's y comes from mUpperY, not mLowerY, so callers keep the two values 330
		// apart.
		g.drawImage(mPipe2, mPipeX, mUpperY + 330, 0);

	}

	int getWidth()
	{
		return mPipe1.getWidth();
	}

	public int getCenterX()
	{
		return mPipeX + mPipe1.getWidth() / 2;

	}

	public int getCenterUpY()
	{
		return mUpperY + mPipe1.getHeight() / 2;

	}

	public int getCenterDownY()
	{
		return mLowerY + mPipe2.getHeight() / 2;

	}

}
