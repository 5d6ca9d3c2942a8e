/*
 * A FrameLayout holding two children: an icon layout with an animated button, and a full-width
 * message layout with a text view and a close image. The show methods switch between them by
 * setting one VISIBLE and the other GONE. Clicks go to the event handler as codes 1002 (button) or
 * 1003 (close image). Drags on the button go to the restore handler as per-move deltas (2002) and
 * the final raw position (2001). A null context or handler at construction leaves every view null,
 * and release() clears them, so the show and animation methods then return early.
 */
package app.inapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.payment.CommandMessage;
import app.payment.StringDecoder;
import app.payment.StringUtils;
import app.payment.Logging.Logger;
import app.payment.Logging.ResourceLookup;

/**
 * In App 信息的展示View
 *
 */
@SuppressLint({ "NewApi", "ViewConstructor" }) public class InAppMessageView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = StringDecoder.decodeString("");

    private Context context;

    private RelativeLayout iconLayout;

    private TextView messageText;

    private Button dismissButton;

    // Receives click events; only the constructor sets it and release() clears it.
    private Handler eventHandler = null;

    // Receives drag deltas and the release position; stays null until setRestoreHandler, so drags
    // before then send nothing.
    private Handler restoreHandler = null;

    private RelativeLayout messageLayout;

    // Raw screen coordinates of the previous touch event, used to turn absolute positions into
    // per-move deltas.
    private int lastX = 0, lastY = 0;

    // Taken from the dismiss button's background, so that background must be an AnimationDrawable
    // or the cast in initViews throws.
    private AnimationDrawable animation = null;

    public InAppMessageView(Context context, Handler handler) {
        super(context);

        // Applied before the null checks, so it takes effect even when the view is left empty.
        this.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);

        // Returning here skips initViews, leaving all child views and the animation null.
        if (context == null) {
            return;
        }

        if (handler == null) {
            return;
        }

        this.context = context;
        this.eventHandler = handler;

        initViews();
    }

    private int dpToPx(float dp) {
        // Multiplies by the display density and truncates: 10 dp at density 2.75 gives 27 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private void postEvent(int event) {
        postEventWithData(event, null);
    }

    // Packs the two ints into arg1 and arg2 of a message for restoreHandler; nothing is sent while
    // no restore handler is set.
    private void postEventWithPosition(int event, int x, int y) {
        if (this.restoreHandler == null) {
            return;
        }
        Message msg = Message.obtain(restoreHandler, event, x, y);
        this.restoreHandler.sendMessage(msg);
        return;
    }

    // Puts obj in the message's obj field; nothing is sent when eventHandler is null, either after
    // release() or after a null handler reached the constructor.
    private void postEventWithData(int event, Object obj) {
        if (this.eventHandler == null) {
            return;
        }
        Message msg = Message.obtain(eventHandler, event, obj);
        this.eventHandler.sendMessage(msg);
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        // Reads the default display's full pixel width so the message layout can span the screen.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeString(""));
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility") public void initViews() {
        // Inflated with attachToRoot false and added explicitly; the icon layout is added first,
        // so the later message layout is drawn above it.
        iconLayout = (RelativeLayout) LayoutInflater.from(this.context)
                .inflate(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")), this, false);

        dismissButton = (Button) iconLayout
                .findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        dismissButton.setTag(Integer.valueOf(100));
        dismissButton.setOnClickListener(this);
        // Registered for both clicks and touches; onTouch returns false, so a tap still produces a
        // click.
        dismissButton.setOnTouchListener(this);
        iconLayout.setVisibility(View.VISIBLE);

        animation = (AnimationDrawable) dismissButton.getBackground();

        addView(iconLayout);

        Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        messageLayout = (RelativeLayout) LayoutInflater.from(this.context)
                .inflate(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")), this, false);

        // Width is the screen width in pixels at inflation time; height wraps the content.
        messageLayout.setLayoutParams(new RelativeLayout.LayoutParams(getScreenWidth(), LayoutParams.WRAP_CONTENT));

        messageText = (TextView) messageLayout
                .findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));

        ImageView closeButton = (ImageView) messageLayout
                .findViewById(ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        // Only the close image gets a listener here; onClick recognises it by resource id rather
        // than by reference.
        closeButton.setOnClickListener(this);
        addView(messageLayout);
    }

    // Starts the button animation unless it is absent or already running, so repeated calls do not
    // restart it.
    public void startAnimation() {
        if (animation == null) {
            return;
        }

        if (animation.isRunning()) {
            return;
        }

        animation.start();
    }

    // Switches to icon mode; GONE makes the message layout take no space.
    public void showIconLayout() {
        if (messageLayout == null || iconLayout == null) {
            return;
        }

        iconLayout.setVisibility(VISIBLE);
        messageLayout.setVisibility(View.GONE);
    }


    // Drops the handlers, context and layouts and stops a running animation; messageText and
    // dismissButton are not cleared.
    public void release() {
        eventHandler = null;
        context = null;
        restoreHandler = null;
        iconLayout = null;
        messageLayout = null;

        if (animation != null) {
            if (animation.isRunning()) {
                animation.stop();
            }
            animation = null;
        }
    }

    @Override public void onClick(View v) {
        Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        int id = v.getId();
        // The dismiss button is matched by reference, and any other view is matched by comparing
        // its id with the close image's looked-up id.
        if (v == dismissButton) {
            postEvent(1002);
        }
        else if (id == ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString(""))) {
            postEvent(1003);
        }
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the dismiss button are tracked; returning false for every event keeps
        // normal click handling.
        if (v != dismissButton) {
            return false;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
        // DOWN only records the starting point and sends nothing.
        case MotionEvent.ACTION_DOWN:
            lastX = rawX;
            lastY = rawY;
            break;
        case MotionEvent.ACTION_MOVE:
            // report the movement since the previous touch event
            int incrX = rawX - lastX;
            int incrY = rawY - lastY;

            // Storing the new position makes each MOVE report only its own step: from (100,200) to
            // (130,190) sends 30 and -10, then a move to (140,190) sends 10 and 0.
            lastX = rawX;
            lastY = rawY;
            postEventWithPosition(2002, incrX, incrY);
            break;
        case MotionEvent.ACTION_UP:
            // UP reports absolute raw coordinates, not a delta.
            postEventWithPosition(2001, rawX, rawY);
            break;
        default:
            break;
        }

        return false;
    }

    public void setRestoreHandler(Handler handler) {
        // A null handler is ignored, so this method cannot clear an existing restore handler; only
        // release() does.
        if (handler == null) {
            return;
        }
        restoreHandler = handler;
    }

    public void showMessage(CommandMessage commandMessage) {
        if (messageLayout == null || iconLayout == null) {
            return;
        }

        // Takes the message text from the payload's text field; when the text is empty the current
        // mode stays as it was.
        String msgText = commandMessage.getPayload().optString("text");

        if (StringUtils.isEmpty(msgText)) {
            return;
        }

        Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString("") + msgText);
        // When the cached TextView reference is null, this searches the view tree for it again.
        if (messageText == null) {
            messageText = (TextView) findViewById(
                    ResourceLookup.getIdentifier(context, StringDecoder.decodeString(""), StringDecoder.decodeString("")));
        }
        // Exceptions from setting the text or switching visibility are logged, not rethrown.
        try {
            messageText.setText(msgText);
            iconLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    // Same switch to message mode as showMessage, but it keeps the text already displayed.
    public void showMessageLayout() {
        if (messageLayout == null || iconLayout == null) {
            return;
        }
        try {
            iconLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    // Mirrors startAnimation: it stops only a running animation and does nothing when there is no
    // animation.
    public void stopAnimation() {
        if (animation == null) {
            return;
        }

        if (!animation.isRunning()) {
            return;
        }

        animation.stop();
    }
}
