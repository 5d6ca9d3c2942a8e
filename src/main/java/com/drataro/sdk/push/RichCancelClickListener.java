/*
 * The popup's cancel button closes the popup activity; the text popup's cancel listener inherits
 * the same behaviour.
 */
package com.drataro.sdk.push;

import android.view.View;

/** The popup's close button. */
class RichCancelClickListener implements View.OnClickListener {
    private final PushPopupActivity activity;

    RichCancelClickListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
