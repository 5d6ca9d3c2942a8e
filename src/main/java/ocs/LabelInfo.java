package ocs;

/** What the web-voice label shows (the keyword as its message), where (x, y or the default place) and how high. */
public class LabelInfo {
    private final Object source;
    private boolean visible;
    private String keyword;
    private int x;
    private int y;
    private boolean useDefaultPos;
    private String height;

    public LabelInfo(Object source, boolean visible) {
        this.source = source;
        this.visible = visible;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMessage() {
        return keyword;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setUseDefaultPos(boolean useDefaultPos) {
        this.useDefaultPos = useDefaultPos;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
