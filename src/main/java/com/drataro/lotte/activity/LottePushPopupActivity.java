/*
 * An empty Activity subclass that adds nothing to the platform Activity.
 */
package com.drataro.lotte.activity;

import android.app.Activity;

public class LottePushPopupActivity extends Activity {
}
