package com.fenretec.common.lottewebview;

/**
 * The screen helpers under the name most callers use: the members are {@link DisplayUtil}'s.
 */
public class ScreenUtil extends DisplayUtil {
}
