/*
 * Keeps four pipes spaced 155 pixels apart, starting at x 300. Each MovePipe call scrolls them 4
 * pixels left and recycles any that leave the screen.
 */
package com.torsato.Game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class PipeMoving
{

	Pipe mPipeArr[] = new Pipe[4];
	private Random mRandom = new Random();

	public PipeMoving()
	{
		addPipe();

	}

	public void addPipe()
	{
		for (int i = 0; i < mPipeArr.length; i++)
		{
			// nextInt(165) gives 0 to 164, so the upper y ranges from -200 to -36 and the lower y
			// from 130 to 294.
			int pos = mRandom.nextInt(165) - 200;
			mPipeArr[i] = new Pipe(300 + (i * 155), pos, pos + 330);
		}
	}

	public void paint(Graphics g)
	{
		for (int i = 0; i < mPipeArr.length; i++)
		{
			mPipeArr[i].paint(g);
		}
	}

	public void MovePipe()
	{
		for (int i = 0; i < mPipeArr.length; i++)
		{
			mPipeArr[i].setPipeX(mPipeArr[i].getPipeX() - 4);
			if (mPipeArr[i].getPipeX() < -35)
			{
				// Passing x -35 scores one point before the pipe reappears at 600.
				ScoreCanvas.mScore++;
				int pos = mRandom.nextInt(165) - 200;
				mPipeArr[i].setmUpperY(pos);
				mPipeArr[i].setmLowerY(pos + 330);
				mPipeArr[i].setPipeX(600);
			}
		}

	}

}
