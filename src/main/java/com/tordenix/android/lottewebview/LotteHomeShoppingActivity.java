package com.tordenix.android.lottewebview;

import com.fenretec.common.def.AppConstants;
import com.fenretec.common.lottewebview.MainActivity;

/**
 * The older shell's home screen: the app's main screen under its old name. The page to open goes in EXTRA_URL,
 * the extra the main screen opens as its pending link.
 */
public class LotteHomeShoppingActivity extends MainActivity {
    public static final String EXTRA_URL = AppConstants.intentData;
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_TIMESTAMP = "timestamp";
}
