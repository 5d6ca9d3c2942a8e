package com.fenretec.common.lottewebview.manager;

/**
 * Title and message of one notice shown for an app-protection detection (NSHCInfo's message index).
 */
public class NSHCPopupData {
    private final String mTitle;
    private final String mMessage;

    public NSHCPopupData(String title, String message) {
        mTitle = title;
        mMessage = message;
    }
}
