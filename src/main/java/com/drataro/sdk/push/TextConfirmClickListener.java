package com.drataro.sdk.push;

/** The text popup's confirm button, as the rich popup's. */
class TextConfirmClickListener extends RichConfirmClickListener {
    TextConfirmClickListener(PushPopupActivity activity) {
        super(activity);
    }
}
