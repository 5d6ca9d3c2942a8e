package ocs;

/** What the web-voice page asks of its overlay label: the text shown, its position and height. */
public class LabelInfo {
    private String message;
    private boolean visible;
    private int x;
    private int y;
    private boolean useDefaultPos;
    private String height;

    public LabelInfo(String message, boolean visible) {
        this.message = message;
        this.visible = visible;
    }

    /** The keyword the page shows is the label's message. */
    public void setKeyword(String keyword) {
        this.message = keyword;
    }

    public String getMessage() {
        return message;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public void setUseDefaultPos(boolean useDefaultPos) {
        this.useDefaultPos = useDefaultPos;
    }

    public boolean isUseDefaultPos() {
        return useDefaultPos;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }
}
