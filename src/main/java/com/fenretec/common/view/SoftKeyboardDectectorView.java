package com.fenretec.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Full-screen, invisible view added over a screen's content: when the window shrinks by more than
 * 100 px below the status bar the soft keyboard is taken as shown, when it grows back as hidden.
 * The context must be an Activity.
 */
public class SoftKeyboardDectectorView extends View {

    public interface OnShownKeyboardListener {
        void onShowSoftKeyboard();
    }

    public interface OnHiddenKeyboardListener {
        void onHiddenSoftKeyboard();
    }

    private OnShownKeyboardListener onShownKeyboard;
    private OnHiddenKeyboardListener onHiddenKeyboard;
    private boolean keyboardShown;

    public SoftKeyboardDectectorView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Activity activity = (Activity) getContext();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        int diffHeight = (screenHeight - rect.top) - h;

        if (diffHeight > 100 && !keyboardShown) {
            keyboardShown = true;
            if (onShownKeyboard != null) onShownKeyboard.onShowSoftKeyboard();
        } else if (diffHeight < 100 && keyboardShown) {
            keyboardShown = false;
            if (onHiddenKeyboard != null) onHiddenKeyboard.onHiddenSoftKeyboard();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnShownKeyboard(OnShownKeyboardListener listener) {
        onShownKeyboard = listener;
    }

    public void setOnHiddenKeyboard(OnHiddenKeyboardListener listener) {
        onHiddenKeyboard = listener;
    }
}
