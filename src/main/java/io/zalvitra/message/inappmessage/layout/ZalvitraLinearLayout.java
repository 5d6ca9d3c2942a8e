/*
 * Intercepts the back key for the message window and sends it to the message's dismiss dispatcher.
 */
package io.zalvitra.message.inappmessage.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import listener.ClickDispatcher;

/** Root of an in-app message's window: the back key dismisses the message through its dispatcher. */
public class ZalvitraLinearLayout extends LinearLayout {
    public ClickDispatcher clickDispatcher;

    public ZalvitraLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of back are consumed so the host never sees them.
        // Dismissal runs only on up, so one press dismisses once; with no dispatcher, back behaves
        // as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && clickDispatcher != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) clickDispatcher.dispatch();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
