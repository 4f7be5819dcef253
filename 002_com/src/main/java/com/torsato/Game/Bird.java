/*
 * Moves the player sprite on its own thread: each tick picks a frame and sleep time from the
 * vertical speed, adds that speed to mY, adds gravity to it, and asks the owner to repaint through
 * CallBack. startJump sets an upward speed, and mCollision forces a fixed fall.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bird implements Runnable
{

	private Image mBirdArr[] = new Image[3];
	private Image mBird;
	public int mX;
	public int mY;
	private Thread mBirdThread;
	public boolean mThreadStatus;
	public boolean mCollision;
	private CallBack mCallBack;

	public Bird(CallBack callBack)
	{
		mCallBack = callBack;
		for (int i = 0; i < mBirdArr.length; i++)
		{
			mBirdArr[i] = GeneralFunction.createImage("bird/b" + (i + 1) + ".png");
		}
		mBird = mBirdArr[0];
		mX = 50;
		mY = (GeneralInfo.SCREEN_HEIGHT - mBird.getHeight()) / 2;
		mBirdThread = new Thread(this);

	}

	public void paint(Graphics g)
	{
		g.drawImage(mBird, mX, mY, 0);

	}

	public int getmY()
	{
		return mY;

	}

	public int getWidth()
	{
		return mBird.getWidth();

	}

	public float getMoveY()
	{
		return mMoveY;

	}

	public void startJump()
	{
		// A negative speed moves the sprite up; with 0.2 added per tick, the rise lasts about 17
		// ticks.
		setMoveY(-4.3f);
		mDownY = .2f;
		mBird = mBirdArr[0];

	}

	public void setMoveY(float y)
	{
		mMoveY = y;
	}

	public void startBirdThread()
	{
		mThreadStatus = true;
		mBirdThread.start();

	}

	private int i = 0;
	private float mDownY;
	private float mMoveY;
	private int sleeptime = 20;

	public void run()
	{
		while (mThreadStatus)
		{
			i++;
			if (!mCollision)
			{
				// Near the top of the arc, with speed between -1 and 0, the frame switches and
				// ticks get shorter.
				if ((mMoveY <= 0 && mMoveY >= -1))
				{
					mDownY = .2f;
					sleeptime = 5;
					mBird = mBirdArr[1];
				} else
				{
					sleeptime = 15;
					if (mMoveY > 6)
						mBird = mBirdArr[2];
				}
			} else
			{
				mBird = mBirdArr[2];
				// This is reset every tick, so a collided bird falls a steady 4 pixels per tick.
				setMoveY(4.0f);
				sleeptime = 5;
			}
			GeneralFunction.sleepThread(sleeptime);
			// The cast truncates toward zero, so speeds between -1 and 1 leave mY unchanged.
			mY += (int) mMoveY;
			mMoveY += mDownY;
			if (mY > 320)
			{
				mThreadStatus = false;
				MainCanvas.mThreadStatus = false;
			}
			mCallBack.CallRepaint();
		}

	}

	public int getCenterX()
	{
		return mX + mBird.getWidth() / 2;

	}

	public int getCenterY()
	{
		return mY + mBird.getHeight() / 2;

	}

	public interface CallBack
	{
		public void CallRepaint();

	}

}
