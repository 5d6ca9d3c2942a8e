package com.fenretec.common.lottewebview;

/**
 * Holds only a no-op method; calling it has no effect.
 */
public final class EmptyHelper {
    /* 빈 매소드.. 아무것도 안합니다. */
    public static void doNothing() {
    }
}
