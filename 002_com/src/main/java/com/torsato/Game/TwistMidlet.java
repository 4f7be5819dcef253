/*
 * Runs the game as a MIDlet and brokers two kinds of ads around its screens. Full-screen Vserv ads
 * are requested at start, between screens and at exit, each through a new VservManager given the
 * zone id and a showAt stage; the screen to return to after a mid ad is kept in vservDisplayable.
 * BuzzCity banners come from two clients built in registerAd. A single background thread then
 * polls whichever of the top and bottom slots is registered, scales each image to its band and
 * asks the shared static callback to repaint that band. Screens draw the banners with paintAd and
 * forward taps to adClicked.
 */
package com.torsato.Game;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utility.Splash;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class TwistMidlet extends MIDlet implements VservInterface {

	/**
	 * Static so other screens can reach the running MIDlet and its Display; startApp uses mMidlet
	 * to tell a first start from a resume.
	 */
	public static TwistMidlet mMidlet;
	public static Display mDisplay;

	private String VSERV_APP_ID;
	private Displayable vservDisplayable;

	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;

	private Banner mBannerUp;
	private Banner mBannerDown;

	public static Image mAdUpImage;
	public static Image mAdDownImage;

	/**
	 * One callback serves both banner slots, so whichever of registerForUP and registerForDown ran
	 * last decides which screen is asked to repaint.
	 */
	public static Callback mCallBack;

	/**
	 * Band positions and sizes; parking a band at -4000 or -2000 puts its banner off screen, so it
	 * is neither drawn in view nor hit by taps.
	 */
	private int mDrawUpX, mDrawUpY, mDrawDX, mDrawDY, mUPWidth, mUPHeight, mDWidth, mDHeight;

	private Thread mAdThread;

	private boolean mAdThreadStatus;

	private boolean mUpAdStatus;

	private boolean mDownAdStatus;

	public void startApp() {
		// startApp runs again when the MIDlet resumes from a pause; the start flow runs once.
		if (mMidlet == this) {
			return;
		}
		mMidlet = this;
		mDisplay = Display.getDisplay(this);
		// Read in startApp, so the zone id comes from the application descriptor and stays null
		// if the property is absent.
		VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "start");
		new VservManager(this, vservConfigTableAd);
	}

	public void constructorMainApp() {

	}

	public void resumeMainApp() {
		// Returns to the screen stored by showMiddleAd; before any call to showMiddleAd the stored
		// screen is still null.
		Display.getDisplay(this).setCurrent(vservDisplayable);
	}

	public void startMainApp() {
		// registerAd blocks on its HTTP read, so the splash appears only after that read returns
		// or fails.
		registerAd();
		mDisplay.setCurrent(new Splash());
	}

	public void pauseApp() {

	}

	public void destroyApp(boolean unconditional) {

	}

	public void startMainMenu() {
		showMiddleAd(new MainMenu());
	}

	public void startLevelCanvas() {
		// Asks for a collection before the level screen is built.
		Runtime.getRuntime().gc();
		showMiddleAd(new LevelCanavs());
	}

	public void exitApp() {
		destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "end");
		new VservManager(this, vservConfigTableAd);
	}

	/*
	 * vserv methods
	 */

	public void showMiddleAd(Displayable mAfDisplayable) {
		// Kept so resumeMainApp can show this screen again.
		vservDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "mid");
		new VservManager(this, vservConfigTableAd);
	}

	/*
	 * BuzzCity methods
	 */

	public interface Callback {

		public void callRepaint(int x, int y, int w, int h);

	}

	/**
	 * Read when the object is constructed, not in startApp; registerAd opens this value as an HTTP
	 * URL.
	 */
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	private int mBuzID;

	public void registerAd() {
		HttpConnection mConnection = null;
		InputStream mInputStream = null;
		try {
			mConnection = (HttpConnection) Connector.open(BUZZ_CITY_APP_ID);
			mInputStream = mConnection.openInputStream();
			// At most five bytes are read and then trimmed, so the reply must be a short integer
			// id; e.g. "1234\n" parses to 1234, while a longer reply is cut to its first five
			// bytes.
			byte[] b = new byte[5];
			mInputStream.read(b);
			// On any failure mBuzID stays 0 and no banner client is created, so no slot polls.
			mBuzID = Integer.parseInt(new String(b).trim());
			mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
			mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);

		} catch (Exception e) {
		} finally {
			// Each close is guarded on its own, so a null stream or connection left by an early
			// failure does not stop the other from closing.
			try {
				mInputStream.close();
			} catch (Exception e) {
			}
			try {
				mConnection.close();
			} catch (Exception e) {
			}
		}
		// Parks both bands off screen until a slot registers and sets real coordinates.
		mDrawDY = -4000;
		mDrawDX = -4000;
		mDrawUpY = -4000;
		mDrawUpX = -4000;
	}

	private void startAdThread() {
		mAdThread = new Thread(new Runnable() {

			public void run() {
				// Each pass refreshes the top slot, waits 10 s, refreshes the bottom slot and
				// waits 10 s again, so a registered slot is polled about every 20 s;
				// mAdThreadStatus is tested only at the top of the loop.
				while (mAdThreadStatus) {
					if (mUpAdStatus && mClientBannerUp != null) {
						mBannerUp = mClientBannerUp.getBanner();
						if (mBannerUp != null) {
							try {
								mAdUpImage = (Image) mBannerUp.getItem();
								mAdUpImage = GeneralFunction.scaleImage(mAdUpImage, mUPWidth, mUPHeight);
								// Repaints only the band just changed; if unregisterAd has cleared
								// mCallBack, the resulting exception is caught and printed.
								mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
					if (mDownAdStatus && mClientBannerDown != null) {
						mBannerDown = mClientBannerDown.getBanner();
						if (mBannerDown != null) {
							try {
								// Only image banners replace mAdDownImage; other types keep the
								// previous image, yet the band is still repainted.
								if (mBannerDown.getType().equals("image")) {
									mAdDownImage = (Image) mBannerDown.getItem();
									mAdDownImage = GeneralFunction.scaleImage(mAdDownImage, mDWidth,
											mDHeight);
								} else {
									System.out.println("hello  textual Ads");
								}
								mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
				}
				System.out.println("Thread Dead");
			}
		});
		mAdThread.start();
	}

	public void unregisterAd() {
		mDrawUpY = -2000;
		mDrawUpX = -2000;
		mDrawDY = -2000;
		mDrawDX = -2000;
		// The flags are cleared before the interrupt, so the woken thread skips the remaining slot
		// work and leaves the loop once its current pass ends.
		mAdThreadStatus = false;
		mDownAdStatus = false;
		mUpAdStatus = false;
		mCallBack = null;
		try {
			mAdThread.interrupt();
			System.out.println("mAdthreadis dead =" + mAdThread.isAlive());
		} catch (Exception e) {
		}
	}

	public void paintAd(Graphics g) {
		if (mAdUpImage != null)
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
		}
	}

	public void registerForUP(final Callback callback) {
		// While the top slot is active, repeat calls do nothing and the first callback is kept;
		// registerForDown has no such guard.
		if (!mUpAdStatus) {
			mUpAdStatus = true;
			mCallBack = callback;
			mDrawUpX = 0;
			mDrawUpY = 0;
			mUPWidth = GeneralInfo.SCREEN_WIDTH;
			mUPHeight = 40;
			mAdThreadStatus = true;
			// A still-running thread is reused and picks up the restored flags; a new thread
			// starts only when none exists or the old one has ended.
			if (mAdThread != null) {
				if (!mAdThread.isAlive()) {
					startAdThread();
				}
			} else {
				startAdThread();
			}
		}
	}

	public void registerForDown(final Callback callback) {
		mDownAdStatus = true;
		mCallBack = callback;
		mDrawDX = 0;
		mDWidth = GeneralInfo.SCREEN_WIDTH;
		mDHeight = 40;
		// The bottom band sits 40 pixels above the screen bottom, e.g. y = 280 on a screen 320
		// pixels high.
		mDrawDY = GeneralInfo.SCREEN_HEIGHT - mDHeight;
		mAdThreadStatus = true;
		if (mAdThread != null) {
			if (!mAdThread.isAlive()) {
				startAdThread();
			}
		} else {
			startAdThread();
		}
	}

	public void adClicked(int x, int y) {
		// Inclusive hit test against each band, and a click fires only when that slot has an
		// image. A band parked at -2000 with width 240 covers only x from -2000 to -1760, so
		// on-screen taps miss it.
		if (mAdUpImage != null && (x >= mDrawUpX && x <= mDrawUpX + mUPWidth)
				&& (y >= mDrawUpY && y <= mDrawUpY + mUPHeight)) {
			mClientBannerUp.clickAd();
		}

		if (mAdDownImage != null && (x >= mDrawDX && x <= mDrawDX + mDWidth)
				&& (y >= mDrawDY && y <= mDrawDY + mDHeight)) {
			mClientBannerDown.clickAd();
		}
	}

	public void paintscaledad(Graphics g, int i) {
		if (mAdUpImage != null) {
			// Unlike paintAd, this scales on every call and places the top banner at y = 40 rather
			// than at its stored position.
			g.drawImage(GeneralFunction.scaleImage(mAdUpImage, GeneralInfo.SCREEN_WIDTH, mUPHeight), 0, 40, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(GeneralFunction.scaleImage(mAdDownImage, GeneralInfo.SCREEN_WIDTH, mDHeight), 0, GeneralInfo.SCREEN_HEIGHT - mDHeight, 0);
		}
	}

	public void unregisterUp() {
		// Parks one band off screen and stops polling it, while the thread and the other slot keep
		// running.
		mDrawUpY = -2000;
		mDrawUpX = -2000;
		mUpAdStatus = false;
	}

	public void unregisterDown() {
		mDrawDY = -2000;
		mDrawDX = -2000;
		mDownAdStatus = false;
	}

}
