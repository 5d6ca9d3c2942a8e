package tracking;

/** A click on an in-app message as it is reported: banner or close, and the URL it opened (or null). */
public class ClickInfo {
    public final String clickType;
    public final String url;

    public ClickInfo(String clickType, String url) {
        this.clickType = clickType;
        this.url = url;
    }
}
