package buzzcity.java.mobile;

/**
 * Plain stand-in for the BuzzCity ad SDK's banner: its type ("image") and its item (the image).
 */
public class Banner {

    private final String type;
    private final Object item;

    Banner(String type, Object item) {
        this.type = type;
        this.item = item;
    }

    public String getType() {
        return type;
    }

    public Object getItem() {
        return item;
    }
}
