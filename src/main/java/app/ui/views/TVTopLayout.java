/*
 * A full-width bar holding an icon, a seek bar and an image button, inflated from a layout
 * resource. The seek bar and button get listener objects constructed with this layout. The static
 * postEventTo helpers let outside code reach the private posting path, which sends Message objects
 * to the Handler given by setHandler. Events are dropped until a handler is set and again after
 * release(). setViewsVisible and setIconVisible toggle children together and swap the button
 * image.
 */
package app.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.payment.SeekBarProgressListener;
import app.payment.StringDecoder;
import app.payment.TopLayoutClickListener;
import app.payment.Logging.ResourceLookup;

public class TVTopLayout extends LinearLayout {

    public static final int MSG_FIRST = 40001;
    public static final int MSG_SECOND = 40002;
    public static final int MSG_THIRD = 40003;
    /**
     * Bar height in pixels, used without density scaling.
     */
    private static final int BAR_HEIGHT = 84;
    private Context context;
    private Handler handler;
    private FrameLayout rootLayout;
    private ImageView iconView;
    private SeekBar seekBar;
    private ImageButton actionButton;

    @SuppressLint("NewApi")
    public TVTopLayout(Context context) {
        super(context);
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeString(""));
        // Display.getWidth gives the current width in pixels, so the bar spans the screen as it is
        // at construction.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(screenWidth, BAR_HEIGHT);
        this.setLayoutParams(p);
        rootLayout =
            (FrameLayout) LayoutInflater.from(context)
                .inflate(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")), this,
                    false);
        // The children below are found by findViewById only after the inflated tree is attached
        // here.
        addView(rootLayout);

        iconView =
            (ImageView) findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        iconView.setVisibility(View.VISIBLE);

        seekBar =
            (SeekBar) findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        seekBar.setVisibility(View.VISIBLE);
        // Draws the track continuously under the thumb; setSplitTrack needs API 21, which the
        // NewApi suppression covers.
        seekBar.setSplitTrack(false);
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

        actionButton =
            (ImageButton) findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        actionButton.setImageResource(
            ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        actionButton.setOnClickListener(new TopLayoutClickListener(this));
    }

    private void postEvent(int what) {
        postEventWithData(what, null);
    }

    private void postEventWithData(int what, Object obj) {
        // With no handler the event is dropped; otherwise the code goes to what and obj to the
        // message's obj.
        if (this.handler != null) {
            Message msg = Message.obtain(handler, what, obj);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Maps a fraction to a 0-100 progress and truncates: 0.456 becomes 45. SeekBar clamps anything
     * beyond its range.
     */
    public void setProgress(float percent) {
        seekBar.setProgress((int) (percent * 100));
    }

    /**
     * Shows or hides all three children together and swaps the button image; returns early after
     * release().
     */
    public void setViewsVisible(boolean isShow) {
        if (iconView == null || seekBar == null || actionButton == null) {
            return;
        }

        int icon;
        int visible;
        if (isShow) {
            icon = ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            visible = View.VISIBLE;
        } else {
            icon = ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            visible = View.INVISIBLE;
        }

        iconView.setVisibility(visible);
        seekBar.setVisibility(visible);
        actionButton.setImageResource(icon);
        // The button is hidden as well, unlike in setIconVisible.
        actionButton.setVisibility(visible);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Static entry points that give code outside the class, which holds a layout reference, access
     * to the private posting methods.
     */
    public static void postEventTo(TVTopLayout layout, int event) {
        layout.postEvent(event);
    }

    public static void postEventToWithData(TVTopLayout layout, int event, Object obj) {
        layout.postEventWithData(event, obj);
    }

    /**
     * Clears the handler, context and views, so later visibility calls return early and posted
     * events are dropped.
     */
    public void release() {
        handler = null;
        context = null;
        iconView = null;
        seekBar = null;
        actionButton = null;
        rootLayout = null;
    }

    /**
     * Like setViewsVisible, but it only changes the action button's image and leaves the button's
     * visibility alone while the icon and seek bar are hidden.
     */
    public void setIconVisible(boolean isShow) {
        if (iconView == null || seekBar == null || actionButton == null) {
            return;
        }

        int icon;
        int visible;
        if (isShow) {
            icon = ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            visible = View.VISIBLE;
        } else {
            icon = ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            visible = View.INVISIBLE;
        }
        iconView.setVisibility(visible);
        seekBar.setVisibility(visible);
        actionButton.setImageResource(icon);
    }
}
