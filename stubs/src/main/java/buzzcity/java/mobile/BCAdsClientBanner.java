package buzzcity.java.mobile;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Plain stand-in for the BuzzCity ad SDK's banner client: it fetches no ad, and each banner is a
 * blank banner-sized image.
 */
public class BCAdsClientBanner {

    private final int partnerId;

    public BCAdsClientBanner(int partnerId, int size, MIDlet midlet) {
        this.partnerId = partnerId;
    }

    public Banner getBanner() {
        return new Banner("image", Image.createImage(240, 40));
    }

    public void clickAd() {
        System.out.println("BuzzCity ad clicked (partner " + partnerId + ")");
    }
}
