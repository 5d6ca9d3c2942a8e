/*
 * Told when the soft keyboard has been shown.
 */
package com.tordenix.android.view;

public interface KeyboardShownListener {
    void onKeyboardShown();
}
