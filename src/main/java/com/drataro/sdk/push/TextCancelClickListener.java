package com.drataro.sdk.push;

/** The text popup's close button, as the rich popup's. */
class TextCancelClickListener extends RichCancelClickListener {
    TextCancelClickListener(PushPopupActivity activity) {
        super(activity);
    }
}
