package com.fenretec.common.view;

import android.app.Activity;

/**
 * The app's dialog under the name the voice-order screen uses: {@link CommonDialog2} with its button set
 * through setmCustomButton.
 */
public class BaseDialog extends CommonDialog2 {

    public interface DialogListener extends OnDialogClickListener {
    }

    public BaseDialog(Activity context) {
        super(context);
    }

    public void setmCustomButton(String title, DialogListener listener) {
        setConfirmButton(title, listener);
    }
}
