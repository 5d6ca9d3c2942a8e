/*
 * A full-width strip that shows one string at a time from a string-array resource and steps
 * through the array in a cycle. The constructor loads the array and a text colour string, inflates
 * the strip and shows the first entry. showNext, reset and setText act only while the text view is
 * on screen. After release() the other methods do nothing.
 */
package app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.StringDecoder;
import app.payment.Logging.ResourceLookup;

public class RotatingTextView extends LinearLayout {

    /**
     * Passed straight to LayoutParams as pixels, with no dp conversion.
     */
    private static final int HEIGHT_DP = 30;
    private final String[] messages;
    private int currentIndex = 0;
    private TextView textView;
    private FrameLayout container;

    public RotatingTextView(Context context) {
        super(context);

        int resId = ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        // The array needs at least one entry, since the constructor shows index 0 at once.
        messages = context.getResources().getStringArray(resId);
        int colorId = ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        // The colour is stored as a string and must be a form Color.parseColor accepts, such as
        // #RRGGBB, or parsing throws.
        String barTextColor = context.getResources().getString(colorId);

        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeString(""));
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(screenWidth, HEIGHT_DP);

        this.setLayoutParams(p);

        container = (FrameLayout) LayoutInflater.from(context)
            .inflate(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")), this, false);

        addView(container);

        LinearLayout layout =
            (LinearLayout) findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));

        textView =
            (TextView) findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        // 0 is View.VISIBLE.
        textView.setVisibility(0);
        textView.setTextColor(Color.parseColor(barTextColor));
        textView.setText(messages[currentIndex]);
        textView.setSelected(true);
    }

    public void release() {
        textView = null;
        container = null;
    }

    /**
     * Advances one entry and wraps to 0 after the last: with three messages the index goes 0, 1,
     * 2, 0. Hidden text skips the step, so the cycle does not advance while hidden.
     */
    public void showNext() {
        if (textView == null) {
            return;
        }
        if (!textView.isShown()) {
            return;
        }
        currentIndex += 1;
        if (currentIndex == messages.length) {
            currentIndex = 0;
        }
        textView.setText(messages[currentIndex]);
    }

    /**
     * Returns to the first entry, again only while the text is shown.
     */
    public void reset() {
        if (textView == null) {
            return;
        }
        if (!textView.isShown()) {
            return;
        }
        currentIndex = 0;
        textView.setText(messages[0]);
    }

    /**
     * Replaces the displayed text without moving the index, so the next showNext continues from
     * the stored position.
     */
    public void setText(String text) {
        if (textView == null) {
            return;
        }
        if (!textView.isShown()) {
            return;
        }
        textView.setText(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the strip's space; unlike the other setters this also works
     * while the text is hidden.
     */
    public void setTextVisible(boolean isShow) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
