package listener;

import android.view.View;

/** Hands a dismissal of the message's root view (the back key) to the message's dismiss listener. */
public class ClickDispatcher {
    private final View view;
    private final View.OnClickListener listener;

    public ClickDispatcher(View view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void dispatch() {
        if (listener != null) listener.onClick(view);
    }
}
