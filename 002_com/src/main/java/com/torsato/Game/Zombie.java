/*
 * Models one falling zombie. It picks a kind at random from the current level and takes that
 * kind's shared frames from ZombieImage; each startAnimation tick moves it down 3 pixels and
 * advances one frame. A tap inside its box turns it into a dead image with blood. Kills and
 * escapes update counters in MainCanvas and ScoreCanvas, and each finished zombie reports through
 * its Callback. Kind 2 is special: hitting it ends play, and it never costs a life by escaping.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Zombie {

	/**
	 * False from a hit until the death thread starts; startDeathAnimation spawns its thread only
	 * while this is false.
	 */
	private boolean ThreadStatus;

	private Image mElement[];
	private Image mDeadElement, mBlood;
	private int mCurrentElement;

	private int mId;

	private int mX, mY = -80;

	private int mSpeedY = 3;

	private final int mWidth, mHeight;

	private int mLastX, mLastY;

	private final int mBoyId = 2;

	private boolean mDeathStatus;

	private Random mRandom = new Random();

	public int getId() {
		return mId;
	}

	private Callback mCallback;

	public Zombie(int x, int y, Callback callback) {

		Runtime.getRuntime().gc();

		mX = x;
		mY = y;
		mCallback = callback;
		// nextInt needs a positive bound, so mCurrentLevel must be at least 1; e.g. level 3 gives
		// kinds 0 to 2, and level 5 or more gives all six kinds.
		if (MainCanvas.mCurrentLevel < 5) {
			mId = mRandom.nextInt(MainCanvas.mCurrentLevel);
		} else {
			mId = mRandom.nextInt(6);
		}
		mBlood = ZombieImage.mBlood;
		switch (mId) {
		case 0:
			mElement = ZombieImage.mElement1;
			mDeadElement = ZombieImage.mDeadElement1;
			break;
		case 1:
			mElement = ZombieImage.mElement2;
			mDeadElement = ZombieImage.mDeadElement2;
			break;
		case mBoyId:
			mElement = ZombieImage.mElement3;
			mDeadElement = ZombieImage.mDeadElement3;
			break;
		case 3:
			mElement = ZombieImage.mElement4;
			mDeadElement = ZombieImage.mDeadElement4;
			break;
		case 4:
			mElement = ZombieImage.mElement5;
			mDeadElement = ZombieImage.mDeadElement5;
			break;
		case 5:
			mElement = ZombieImage.mElement6;
			mDeadElement = ZombieImage.mDeadElement6;
			break;
		}
		// Size comes from the first frame, so the chosen kind's frames must already be loaded.
		mWidth = mElement[0].getWidth();
		mHeight = mElement[0].getHeight();

		mLastX = mX + mWidth;
		mLastY = mY + mHeight;
		ThreadStatus = true;

	}

	public int getWidth() {
		return mWidth;
	}

	public Image getmDeadElement() {
		return mDeadElement;
	}

	public int getmY() {
		return mY;
	}

	public int getmX() {
		return mX;
	}

	public int getmLastX() {
		return mLastX;
	}

	public void setmX(int mX) {
		this.mX = mX;
	}

	public void setmY(int mY) {
		this.mY = mY;
	}

	public void setmLastX(int mLastX) {
		this.mLastX = mLastX;
	}

	public void setmLastY(int mLastY) {
		this.mLastY = mLastY;
	}

	public boolean ismDeathStatus() {
		return mDeathStatus;
	}

	public void setDeathStatus(boolean deathStatus) {
		this.mDeathStatus = deathStatus;
	}

	public void paint(Graphics g) {
		if (!mDeathStatus) {
			g.drawImage(mElement[mCurrentElement], mX, mY, 0);
		} else {

			if (mBlood != null)
				g.drawImage(mBlood, mX - 13, mY - 17, 0);
			if (mDeadElement != null)
				g.drawImage(mDeadElement, mX, mY, 0);
		}
	}

	protected void pointerPressed(int x, int y) {
		// Strict bounds. Once the corners are zeroed below, no x satisfies both x > mX and x < 0
		// while mX is at least 0, so a dead zombie is not scored again.
		if ((x > mX && x < mLastX) && (y > mY && y < mLastY)) {
			mDeathStatus = true;
			ThreadStatus = false;
			MainCanvas.mPlayAudioSound.PlaySample("sound/hitzombie" + mId + ".mp3", false, 1, "audio/mpeg");
			mElement = null;
			mLastX = 0;
			mLastY = 0;

			if (mId != mBoyId) {
				MainCanvas.mNoOfKill++;
				ScoreCanvas.mScore += 10;
			} else {
				// Hitting kind 2 clears MainCanvas.mThreadStatus, which the stream loop reads to
				// stop.
				MainCanvas.mThreadStatus = false;
			}
		}
	}

	protected void startAnimation() {
		// Frames wrap around, e.g. with four frames: 0, 1, 2, 3, 0.
		if (mCurrentElement < mElement.length - 1) {
			mCurrentElement++;
		} else {
			mCurrentElement = 0;
		}
		mY = mSpeedY + mY;

		setmLastY(mY + mHeight);

		if (mY > GeneralInfo.SCREEN_HEIGHT) {
			// An escaping zombie of any kind but 2 costs a life and is moved up to y = -800 before
			// it reports through the callback.
			if (mId != mBoyId) {
				MainCanvas.mNoOflife++;
				MainCanvas.setStar();
				setmY(-800);
				mCallback.counter();
			}
		}

	}

	void startDeathAnimation() {
		if (!ThreadStatus) {
			new Thread(new Runnable() {

				public void run() {

					mCallback.counter();
					ThreadStatus = true;
					// After half a second both dead images are cleared, so paint draws nothing and
					// the stream stops calling this method.
					GeneralFunction.sleepThread(500);
					mBlood = null;
					mDeadElement = null;
				}
			}).start();
		}

	}

	public interface Callback {

		void counter();

	}

}
