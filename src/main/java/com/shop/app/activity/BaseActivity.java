package com.shop.app.activity;

/**
 * The app's base screen under the name the voice-order screen uses: the members are
 * {@link com.fenretec.common.base.BaseActivity}'s.
 */
public class BaseActivity extends com.fenretec.common.base.BaseActivity {
}
