/*
 * Told when the soft keyboard has been hidden.
 */
package com.tordenix.android.view;

public interface KeyboardHiddenListener {
    void onKeyboardHidden();
}
