/*
 * Runs the MIDlet and manages its ads. VservManager instances give full-screen ads at start,
 * between screens through showMiddleAd, and at exit. Two BCAdsClientBanner clients fill a top and
 * a bottom banner slot. startApp builds the first ad manager, and startMainApp fetches the banner
 * publisher id, shows the splash screen and creates the sound manager. Screens switch slots on
 * with registerForUP and registerForDown; one background thread then polls the active slots,
 * scales each new banner and asks the shared Callback to repaint, and the screen draws banners
 * through paintAd and routes touches to adClicked.
 */
package com.torsato.Apps;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utility.SoundManger;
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
     * Set by the first startApp call; screens reach the ad and screen methods through this static
     * reference.
     */
    public static TwistMidlet mMidlet;

    public static Display mDisplay;
    /* vserv app id*/
    private String VSERV_APP_ID;
    /**
     * Screen stored by showMiddleAd and shown again by resumeMainApp.
     */
    private Displayable vservDisplayable;
   public static SoundManger soundManger;

    private BCAdsClientBanner mClientBannerUp;
    private BCAdsClientBanner mClientBannerDown;
    private Banner mBannerUp;
    private Banner mBannerDown;
    public static Image mAdUpImage;
    public static Image mAdDownImage;
    /**
     * One listener shared by both slots: each register call that takes effect replaces it, and
     * unregisterAd clears it.
     */
    public static Callback mCallBack;
    /**
     * Top-left corners of the top (Up) and bottom (D) banners; while a slot is inactive they are
     * parked far off screen at -4000 or -2000, so drawing and hit tests miss the visible area.
     */
    private int mDrawUpX;
    private int mDrawUpY;
    private int mDrawDX;
    private int mDrawDY;
    /**
     * Size each banner is scaled to; both register methods set the screen width and a height of
     * 22.
     */
    private int mUPWidth;
    private int mUPHeight;
    private int mDWidth;
    private int mDHeight;

    private Thread mAdThread;
    /**
     * Keeps the poll loop running; the two slot flags below decide which slots are fetched in each
     * cycle.
     */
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
        // True when microedition.platform begins with either prefix; screens then drop their touch
        // home button and use a back Command instead.
        GeneralInfo.ASHA_501 = System.getProperty("microedition.platform").
                startsWith("Nokia501") || System.getProperty(
                "microedition.platform").startsWith("Nokia502");
        VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "start");
        // The manager is created only for its side effects, so the main app is started through
        // startMainApp from the ad flow.
        new VservManager(this, vservConfigTableAd);
    }

    public void constructorMainApp() {

    }

    public void resumeMainApp() {
        // Shows the screen most recently stored by showMiddleAd.
        Display.getDisplay(this).setCurrent(vservDisplayable);
    }

    public void startMainApp() {
        // The publisher id is fetched over the network on this thread before the splash screen is
        // shown, so the splash waits for that call.
        registerAd();
        mDisplay.setCurrent(new Splash());
        soundManger = new SoundManger();
    }

    public void pauseApp() {

    }

    public void destroyApp(boolean unconditional) {
    }

    public void startMainMenu() {
        // The main menu is not shown directly; it is stored as the screen to show after the mid
        // ad.
        showMiddleAd(new MainMenu());
    }

    public void exitApp() {
        destroyApp(true);
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "end");
        new VservManager(this, vservConfigTableAd);
    }

    /**
     * @param mAfDisplayable screen shown after the mid ad
     */
    public void showMiddleAd(Displayable mAfDisplayable) {
        // Stored before the manager is created so that resumeMainApp can show it.
        vservDisplayable = mAfDisplayable;
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "mid");
        new VservManager(this, vservConfigTableAd);
    }

    /**
     * Field initializer, so the property is read when the MIDlet is constructed; its value is
     * opened below as the URL that returns the publisher id.
     */
    private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
    private int mBuzID;
    public void registerAd() {
        // fetch the buzz city publisher id
         HttpConnection hc = null;
         InputStream in = null;
         try {
         hc = (HttpConnection) Connector.open(
         BUZZ_CITY_APP_ID);
         in = hc.openInputStream();
         // At most five bytes are read, so the id has at most five characters; for the reply 123,
         // three bytes are filled, the two zero bytes left over are removed by trim, and mBuzID
         // becomes 123.
         byte data[] = new byte[5];
         in.read(data);
         // On any failure mBuzID stays 0 and no banner client is built, so no slot polls.
         mBuzID = Integer.parseInt(new String(data).trim());
         // Each slot gets its own client with the same id, so each fetches and clicks its own
         // banner.
         mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
         mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);
         } catch (Exception e) {
         e.printStackTrace();
         } finally {
         // Each close has its own try, so a null or failing stream does not stop the connection
         // from being closed.
         try {
         in.close();
         } catch (Exception e) {
         }
         try {
         hc.close();
         } catch (Exception e) {
         }
         }

        // Both slots start parked at -4000 until a screen registers for them.
        mDrawDY = mDrawDX = mDrawUpY = mDrawUpX = -4000;
    }

    private void startAdThread() {
        // One cycle polls the top slot, sleeps ten seconds, polls the bottom slot and sleeps ten
        // seconds again, so each active slot is refreshed about every twenty seconds plus fetch
        // time.
        mAdThread = new Thread(new Runnable() {
            public void run() {
                // The flag is read once per cycle, so after it turns false the thread can still
                // finish the rest of its cycle; an interrupt only cuts the current sleep short.
                while (mAdThreadStatus) {
                    if (mUpAdStatus && mClientBannerUp != null) {
                        mBannerUp = mClientBannerUp.getBanner();
                        if (mBannerUp != null) {
                            try {
                                // Any exception in casting, scaling or repainting is swallowed, so
                                // polling continues with the next cycle.
                                mAdUpImage = (Image) mBannerUp.getItem();
                                mAdUpImage = GeneralFunction.scaleImage(mAdUpImage, mUPWidth,
                                        mUPHeight);
                                mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
                            } catch (Exception e) {
                            }
                        }
                    }
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e1) {
                    }
                    if (mDownAdStatus && mClientBannerDown != null) {
                        mBannerDown = mClientBannerDown.getBanner();
                        if (mBannerDown != null) {
                            try {
                                // Only image banners replace the bottom image; other types still
                                // trigger a repaint with the image already held.
                                if (mBannerDown.getType().equals("image")) {
                                    mAdDownImage = (Image) mBannerDown.getItem();
                                    mAdDownImage = GeneralFunction.scaleImage(mAdDownImage, mDWidth,
                                            mDHeight);
                                }
                                mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth,
                                        mDHeight);
                            } catch (Exception e) {
                            }
                        }
                    }
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
        mAdThread.start();
    }

    public void unregisterAd() {
        // Parks both slots at -2000 and clears the flags; the thread ends at its next loop check.
        mDrawUpY = mDrawUpX = mDrawDY = mDrawDX = -2000;
        mAdThreadStatus = mDownAdStatus = mUpAdStatus = false;
        mCallBack = null;
        try {
            // Wakes the thread from its sleep; the try also covers the case where no thread was
            // ever started.
            mAdThread.interrupt();
        } catch (Exception ex) {
        }// do nothing
    }

    // final paint ad
    public void paintAd(Graphics g) {
        // Anchor 0 is treated as TOP|LEFT, so the coordinates are the banner's top-left corner; a
        // parked slot draws far outside the canvas.
        if (mAdUpImage != null) {
            g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
        }

        if (mAdDownImage != null) {
            g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
        }
    }

    // registering for ad up
    public void registerForUP(Callback cb) {
        // Only the first call while the slot is off takes effect; later calls keep the earlier
        // callback and position.
        if (!mUpAdStatus) {
            mUpAdStatus = true;
            mCallBack = cb;
            mDrawUpX = 0;
            mDrawUpY = 0;
            mUPWidth = GeneralInfo.SCREEN_WIDTH;
            mUPHeight = 22;
            // A new thread starts only if none exists or the old one has finished; a thread still
            // finishing its last cycle sees the flag set again and keeps running.
            mAdThreadStatus = true;
            if (mAdThread != null) {
                if (!mAdThread.isAlive()) {
                    startAdThread();
                }
            } else {
                startAdThread();
            }
        }
    }

    // registering for ad down
    public void registerForDown(Callback cb) {
        // This runs on every call, replacing the callback and resetting the bottom slot each time.
        mDownAdStatus = true;
        mCallBack = cb;
        mDrawDX = 0;
        mDWidth = GeneralInfo.SCREEN_WIDTH;
        mDHeight = 22;
        // The bottom edge is fixed at 320, so with the 22-pixel height the banner starts at y 298.
        mDrawDY = 320 - mDHeight;
        mAdThreadStatus = true;
        if (mAdThread != null) {
            if (!mAdThread.isAlive()) {
                startAdThread();
            }
        } else {
            startAdThread();
        }
    }

    // click the ad on cordinates
    public void adClicked(int x, int y) {
        // Bounds are inclusive and a slot is checked only once it has an image: with a 240-wide
        // top slot a tap at (240, 22) still counts, while taps never reach a parked slot, whose
        // range runs from -2000 to -1760.
        if (mAdUpImage != null && (x >= mDrawUpX) && (x <= mDrawUpX + mUPWidth)
                && (y >= mDrawUpY) && (y <= mDrawUpY + mUPHeight)) {
            mClientBannerUp.clickAd();
        }
        if (mAdDownImage != null && (x >= mDrawDX)
                && (x <= mDrawDX + mDWidth) && (y >= mDrawDY)
                && (y <= mDrawDY + mDHeight)) {
            mClientBannerDown.clickAd();
        }
    }

    /**
     * Implemented by screens that show banners; the ad thread calls it after scaling a new banner,
     * passing that slot's position and size.
     */
    public interface Callback {

        void callRepaint(int xcordi, int ycordi, int width, int height);
    }

    public void paintscaledad(Graphics g, int mColor) {

        // Draws at fixed places instead of the registered positions: the top banner at y 40, the
        // bottom one at 320 minus mDHeight.
        if (mAdUpImage != null) {
            // The image is scaled again on every paint, each slot to its own height.
            g.drawImage(GeneralFunction.scaleImage(mAdUpImage, GeneralInfo.SCREEN_WIDTH, mUPHeight), 0, 40, 0);
        }

        if (mAdDownImage != null) {
            g.drawImage(GeneralFunction.scaleImage(mAdDownImage, GeneralInfo.SCREEN_WIDTH, mDHeight), 0, 320 - mDHeight, 0);
        }
    }

    public void unregisterUp() {
        // Only the top slot is parked; the poll thread keeps running for the other slot.
        mDrawUpY = mDrawUpX = -2000;
        mUpAdStatus = false;
    }

    public void unregisterDown() {
        mDrawDY = mDrawDX = -2000;
        mDownAdStatus = false;
    }
}
