package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * A group of zombies for one level. It moves them on its own thread and ends once every member has
 * finished or play has stopped.
 */
public class Zombiestream implements Zombie.Callback {

	public interface CallBack {

		public void Repaint();
	}

	private boolean mStreamThreadStatus;

	private Zombie mZombieArr[];

	private Random mRand;
	private boolean newstatus = true;
	private int leftElement;
	private int rightelement;
	private int mLevel;
	public int mStreamLenght;
	public int streamX;
	public int streamEndX;
	private int streamY;
	private int mXarr[], mYarr[];
	public int finishelement;

	private int mDuration = 30;

	private CallBack mCallBack;

	private int mSpeedX = 1;

	public Zombiestream(int level, CallBack callBack) {
		mLevel = level;
		mCallBack = callBack;
		// The level must be a valid index into LEVEL_STREAM, and a length of 0 would make
		// fillstream fail on an empty array.
		mStreamLenght = GeneralInfo.LEVEL_STREAM[level];
		mXarr = new int[mStreamLenght];
		mYarr = new int[mStreamLenght];
		mRand = new Random();
		if (level < 6) {
			mSpeedX = 0;
		} else {
			mSpeedX = 3;
		}
		mZombieArr = new Zombie[mStreamLenght];
		makeStream(mStreamLenght);
		fillstream(mStreamLenght);
		mStreamThreadStatus = true;
		startAnimation();
	}

	/*
	 * 
	 * fill the array of zombie form the object of zombie with its index
	 */
	public void fillstream(int length) {
		for (int i = 0; i < length; i++) {
			mZombieArr[i] = new Zombie(mXarr[i], mYarr[i], this);
		}
		// Depends on makeStream having set leftElement and rightelement first.
		streamX = mZombieArr[leftElement].getmX();
		streamEndX = mZombieArr[rightelement].getmX();
		streamY = mZombieArr[mZombieArr.length - 1].getmY();		
	}

	/*
	 * Make a random stream of zombie positions: rows of zombies 80 apart,
	 * starting a new row above when a position passes the right edge.
	 */
	public void makeStream(int Length) {

		// Rows are 80 pixels apart vertically, and each new row starts at a fresh random x below
		// 155. For example, starting at x=50 gives 50 then 130, and 210 overflows into the next
		// row at y=-160.
		mXarr[0] = mRand.nextInt(155);

		mYarr[0] = -80;
		int j = 2;
		for (int i = 1; i < Length; i++) {
			mXarr[i] = mXarr[i - 1] + 80;
			mYarr[i] = mYarr[i - 1];

			if (mXarr[i] > 155) {
				mXarr[i] = (mRand.nextInt(155));
				mYarr[i] = -80 * j;
				j++;
			}
		}
		// Both ends start from zombie 0, which the loop then compares with the others.
		streamX = streamEndX = mXarr[0];
		leftElement = rightelement = 0;
		for (int i = 0; i < Length; i++) {
			if (streamX > mXarr[i]) {
				streamX = mXarr[i];
				leftElement = i;
			}
			if (streamEndX < mXarr[i]) {
				streamEndX = mXarr[i];
				rightelement = i;
			}
		}

	}

	/*
	 * Zombie class implemneted this class to take call back when a zombie get
	 * over ie. it will increament on value each time a zombie complete its way.
	 */
	public void counter() {
		finishelement++;
	}

	public boolean isNewstatus() {
		return newstatus;
	}

	public void setNewstatus(boolean newstatus) {
		this.newstatus = newstatus;
	}

	public int getStreamY() {
		return streamY;
	}

	private int mStreamSpeedY = 3;

	protected void startAnimation() {
		new Thread(new Runnable() {

			public void run() {
				int direction = 1;
				while (mStreamThreadStatus) {

					for (int i = 0; i < mZombieArr.length; i++) {
						if (!mZombieArr[i].ismDeathStatus()) {
							mZombieArr[i].startAnimation();
							if (mLevel > 7) {
								// bounce between the left and right screen edges
								if (mZombieArr[i].getmX() <= 0) {
									direction = 1;
								} else if (mZombieArr[i].getmLastX() > (GeneralInfo.SCREEN_WIDTH - mZombieArr[i].getWidth())) {
									direction = -1;
								}
								mZombieArr[i].setmX(mZombieArr[i].getmX() + direction * mSpeedX);
								mZombieArr[i].setmLastX(mZombieArr[i].getmLastX() + direction * mSpeedX);
								GeneralFunction.sleepThread(4);
							}

						} else {
							if (mZombieArr[i].getmDeadElement() != null) {
								mZombieArr[i].startDeathAnimation();
							}
						}
					}

					mCallBack.Repaint();
					// The frame delay shrinks with level: level 5 gives 30 - 10 = 20 ms. Above
					// level 15 the value is negative.
					GeneralFunction.sleepThread(mDuration - ((mLevel) * 2));
					if (streamY > GeneralInfo.SCREEN_HEIGHT) {
						finishelement = mStreamLenght;
					}

					streamY = streamY + mStreamSpeedY;

					// A killed boy clears MainCanvas.mThreadStatus, which also stops this stream.
					if (finishelement == mStreamLenght || !MainCanvas.mThreadStatus) {
						mStreamThreadStatus = false;
					}

				}
			}
		}).start();
	}

	protected void paint(Graphics g) {
		for (int i = 0; i < mZombieArr.length; i++) {
			mZombieArr[i].paint(g);
		}
	}

	protected void pointerPressed(int x, int y) {
		for (int i = 0; i < mZombieArr.length; i++) {
			mZombieArr[i].pointerPressed(x, y);
		}
	}

}
