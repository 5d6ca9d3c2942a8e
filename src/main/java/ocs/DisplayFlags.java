package ocs;

/** Where an info push shows (bits of PushInfo.getDisplayType). */
public final class DisplayFlags {
    private DisplayFlags() {
    }

    public static final byte FULL_SCREEN = 1;
    public static final byte LOCK_SCREEN = 1 << 1;
    public static final byte INFO_TAB = 1 << 2;
}
