/*
 * Shows one in-app message at a time as a view added straight to the activity's WindowManager, and
 * removes it on a button click, a dismiss click, an outside touch or activity destruction. show()
 * picks a view class by the message type's ordinal, builds it through a ViewComponent, then posts
 * showOverlay, which calls bindAndShow. bindAndShow wires the button, dismiss and touch listeners,
 * then posts addOverlayView, which sets layout params, attaches the root layout and fades it in.
 * The shared fields message, messageId, campaignId and listener are read throughout, and show()
 * and bindAndShow() return early while message is null. dismiss() and onButtonClick() clear that
 * state after removing the overlay.
 */
package app.inappmessage.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.inappmessage.di.AppContextHolder;
import app.config.NotificationConfig;
import app.config.PreferenceStore;
import app.core.ActivityLifecycleTracker;
import app.core.DefaultCallback;
import app.events.DismissTypes;
import helper.FadeAnimator;
import helper.PeriodicScheduler;
import injection.ViewComponent;
import app.modules.InAppMessageModule;
import app.log.ZalvitraLog;
import app.inapp.popup.InAppMessageView;
import app.inapp.popup.PopupImageView;
import app.inapp.popup.StickyButtonView;
import app.inapp.popup.StickyDefaultView;
import push.LaunchIntentUtils;
import tracking.ClickInfo;
import util.BroadcastHelper;

import io.zalvitra.message.ZalvitraMessageClient;
import io.zalvitra.message.R;
import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.ClickType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.inappmessage.model.MessageButton;

import java.util.HashMap;

import javax.inject.Inject;

public class InAppMessageManager extends ActivityLifecycleTracker {
    public static final String TAG = ZalvitraLog.getTag(InAppMessageManager.class);
    /**
     * Used as the window flags only for the message type with ordinal 0 in addOverlayView;
     * ordinals 1 and 2 get a fixed value instead.
     */
    public static int windowFlags = 327938;
    /**
     * Created lazily in show() from the activity's Application and reused on later calls.
     */
    public AppContextHolder loader;
    public Activity activity;
    public InAppMessage message;
    public String messageId;
    public String campaignId;
    public DismissTypes listener;
    /**
     * Holds the view built by the latest show(); showOverlay reads it only when the posted
     * runnable runs, so a later show() can replace it first.
     */
    public InAppMessageView view;
    /**
     * Scheduled in bindAndShow; it is cancelled together with hideTimer in removeOverlayView.
     */
    public final PeriodicScheduler dismissTimer;
    public final PeriodicScheduler hideTimer;
    /**
     * Tracks the view currently attached to the WindowManager; addOverlayView sets it and
     * removeOverlayView clears it.
     */
    public final OverlayViewHolder overlayWindow;
    public final FadeAnimator animator;

    /**
     * INSTANCE is built only when SingletonHolder is first touched, and it is separate from any
     * instance created through injection.
     */
    public static class SingletonHolder {
        public static final InAppMessageManager INSTANCE = new InAppMessageManager();
    }

    @Inject
    public InAppMessageManager() {
        this.dismissTimer = new PeriodicScheduler();
        this.hideTimer = new PeriodicScheduler();
        this.overlayWindow = new OverlayViewHolder();
        this.animator = new FadeAnimator();
    }

    /**
     * Each button gets its own lambda capturing the activity and the button, so onButtonClick
     * knows which button fired.
     */
    public final View.OnClickListener createButtonListener(final Activity activity, final MessageButton messageButton) {
        return view -> onButtonClick(messageButton, activity, view);
    }

    private void onAutoDismissTimeout() {
        // Nothing happens once dismiss() or a button click has cleared the message.
        if (this.message == null) {
            return;
        }
        DismissTypes dismissTypes = this.listener;
        if (dismissTypes != null) {
            DefaultCallback defaultCallback = (DefaultCallback) dismissTypes;
            new TaskCompletionSource<>().getTask();
        }
    }

    private void onButtonClick(final MessageButton messageButton, final Activity activity, View view) {
        String trackingId;
        String clickType;
        String eventUrl;
        DismissTypes dismissTypes = this.listener;
        if (dismissTypes != null) {
            DefaultCallback defaultCallback = (DefaultCallback) dismissTypes;
            new TaskCompletionSource<>().getTask();
        }
        // POSITIVE buttons navigate and report a banner click; any other type reports a close
        // click with no tracking id and no URL.
        if (messageButton.getButtonType().equals(ButtonType.POSITIVE)) {
            eventUrl = messageButton.getEventUrl();
            String deepLinkAS = messageButton.getDeepLinkAS();
            clickType = ClickType.banner.name();
            trackingId = messageButton.getTrackingId();
            // The deep link is used when no event URL is set
            if (TextUtils.isEmpty(eventUrl)) {
                eventUrl = deepLinkAS;
            }
            // A non-empty URL opens in a Custom Tab with the page title shown; otherwise the
            // button's own click listener runs, and only without one is a named activity tried.
            if (!TextUtils.isEmpty(eventUrl)) {
                new CustomTabsIntent.Builder().setShowTitle(true).build()
                        .launchUrl(activity, Uri.parse(eventUrl));
            } else {
                View.OnClickListener onClickListener = messageButton.getOnClickListener();
                String activityName = messageButton.getActivityName();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                } else if (!TextUtils.isEmpty(activityName)) {
                    Bundle bundle = new Bundle();
                    String tag = BroadcastHelper.TAG;
                    Intent intent;
                    // The activity starts only if LaunchIntentUtils finds it; otherwise the miss
                    // is logged and nothing launches. The extras bundle is always empty.
                    if (LaunchIntentUtils.hasActivity(activity, activityName)) {
                        intent = new Intent().setClassName(activity, activityName).setFlags(268435456).putExtras(bundle);
                    } else {
                        ZalvitraLog.info(tag, "Not Found Activity: " + activityName);
                        intent = null;
                    }
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                }
                // Navigation through a listener or an activity reports no URL with the click.
                eventUrl = null;
            }
        } else {
            clickType = ClickType.close.name();
            eventUrl = null;
            trackingId = null;
        }
        // The click is reported for every button type before the overlay goes; e.g. a negative
        // button sends clickType "close" with a null tracking id and a null URL.
        ZalvitraMessageClient.getInstance().setClickEventAsync(this.messageId, this.campaignId, trackingId, new ClickInfo(clickType, eventUrl));
        // Unlike dismiss(), this path leaves messageId, campaignId and activity set and clears
        // only message and listener.
        removeOverlayView(activity);
        this.message = null;
        this.listener = null;
    }

    private boolean onOutsideTouch(final Activity activity, View view, MotionEvent motionEvent) {
        // Every action but the one checked here returns false, so the touch is not consumed and no
        // dismissal happens.
        if (motionEvent.getAction() != 4) {
            return false;
        }
        DismissTypes dismissTypes = this.listener;
        if (dismissTypes != null) {
            DismissTypes.DismissType dismissType = DismissTypes.DismissType.UNKNOWN_DISMISS_TYPE;
            DefaultCallback defaultCallback = (DefaultCallback) dismissTypes;
            new TaskCompletionSource<>().getTask();
        }
        dismiss(activity);
        return true;
    }

    public final void removeOverlayView(Activity activity) {
        // Acts only when the held view is attached and shown. removeViewImmediate detaches it at
        // once, and the timers are cancelled only in this branch.
        if (this.overlayWindow.isShowing()) {
            OverlayViewHolder overlayViewHolder = this.overlayWindow;
            if (overlayViewHolder.isShowing()) {
                ((WindowManager) activity.getSystemService("window")).removeViewImmediate(overlayViewHolder.view.getRootLayout());
                overlayViewHolder.view = null;
            }
            this.dismissTimer.cancel();
            this.hideTimer.cancel();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The preferences load once, on the first activity created, into the inherited prefs
        // field.
        if (prefs == null) {
            prefs = activity.getSharedPreferences(PreferenceStore.PREFS_NAME, 0);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the overlay so the window does not outlive the activity whose WindowManager it
        // was added to.
        removeOverlayView(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    private void onDismissClick(final Activity activity, View view) {
        DismissTypes dismissTypes = this.listener;
        if (dismissTypes != null) {
            DismissTypes.DismissType dismissType = DismissTypes.DismissType.CLICK;
            DefaultCallback defaultCallback = (DefaultCallback) dismissTypes;
            new TaskCompletionSource<>().getTask();
        }
        dismiss(activity);
    }

    /**
     * A full reset: after it, show() and bindAndShow() return early until a new message is set.
     */
    public void dismiss(Activity activity) {
        removeOverlayView(activity);
        this.message = null;
        this.messageId = null;
        this.campaignId = null;
        this.listener = null;
        this.activity = null;
    }

    private void showOverlay(Activity activity, MessageType messageType) {
        bindAndShow(activity, this.view, messageType);
    }

    private void addOverlayView(InAppMessageView inAppMessageView, Activity activity, MessageType messageType) {
        // Returns early while a view is shown, so a second posted call adds no duplicate window.
        if (this.overlayWindow.isShowing()) {
            return;
        }
        OverlayViewHolder overlayViewHolder = this.overlayWindow;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Ordinal 0, the popup image view in show(), takes the class-wide flags. Ordinals 1 and 2,
        // the two sticky views, take the message's gravity and a configured margin. Any other
        // ordinal keeps the default params.
        int ordinal = messageType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                layoutParams.width = -1;
                layoutParams.height = -2;
                layoutParams.type = 2;
                layoutParams.flags = 65576;
                layoutParams.format = -3;
                layoutParams.gravity = this.message.getGravity();
                int margin;
                // Gravity value 48 reads the top-margin key and 80 the bottom-margin key; any
                // other gravity leaves the margin at 0, so there is no offset.
                if (this.message.getGravity().intValue() == 48) {
                    NotificationConfig config = ZalvitraMessageClient.getInstance().config;
                    margin = config.getInt(config.context.getString(R.string.KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_TOP), 0);
                } else {
                    margin = 0;
                }
                if (this.message.getGravity().intValue() == 80) {
                    NotificationConfig config = ZalvitraMessageClient.getInstance().config;
                    margin = config.getInt(config.context.getString(R.string.KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_BOTTOM), 0);
                }
                if (margin > 0) {
                    // The configured margin is divided by densityDpi/160 before conversion; e.g. a
                    // margin of 30 at densityDpi 480 gives 30 / 3.0 = 10.0, which goes to
                    // applyDimension to set the y offset.
                    layoutParams.y = (int) TypedValue.applyDimension(1, margin / (activity.getResources().getDisplayMetrics().densityDpi / 160.0f), activity.getResources().getDisplayMetrics());
                }
            }
        } else {
            layoutParams.width = -1;
            layoutParams.height = -2;
            layoutParams.type = 2;
            layoutParams.flags = windowFlags;
            layoutParams.format = -3;
        }
        layoutParams.dimAmount = 0.6f;
        layoutParams.windowAnimations = 0;
        if (overlayViewHolder.isShowing()) {
            ZalvitraLog.debug(OverlayViewHolder.TAG, activity.getString(R.string.ZALVITRA_WINDOW_MANAGER_SHOW_ALREADY_ACTIVE));
        } else {
            ((WindowManager) activity.getSystemService("window")).addView(inAppMessageView.getRootLayout(), layoutParams);
            overlayViewHolder.view = inAppMessageView;
        }
        // Fade the overlay in
        View rootView = inAppMessageView.getRootLayout();
        // Starting from alpha 0 makes the 500 ms animation fade the window in from fully
        // transparent.
        rootView.setAlpha(0.0f);
        rootView.animate().alpha(1.0f).setDuration(500L).setListener(null);
        // Reports the display for the current messageId and campaignId after the view is attached.
        ZalvitraMessageClient.getInstance().setDispatchTouchEventAsync(this.messageId, this.campaignId);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindAndShow(final Activity activity, InAppMessageView inAppMessageView, final MessageType messageType) {
        View.OnClickListener dismissListener = view -> onDismissClick(activity, view);
        if (this.message == null) {
            return;
        }
        // Maps each button the message has to its listener by type, so setupView gets entries only
        // for buttons that exist.
        HashMap<ButtonType, View.OnClickListener> hashMap = new HashMap<>();
        MessageButton positiveButton = this.message.getPositiveButton();
        MessageButton negativeButton = this.message.getNegativeButton();
        if (positiveButton != null) {
            ButtonType buttonType = ButtonType.POSITIVE;
            // Stamping the type on the button lets onButtonClick branch on it later.
            positiveButton.setButtonType(buttonType);
            hashMap.put(buttonType, createButtonListener(activity, positiveButton));
        }
        if (negativeButton != null) {
            ButtonType buttonType2 = ButtonType.NEGATIVE;
            negativeButton.setButtonType(buttonType2);
            hashMap.put(buttonType2, createButtonListener(activity, negativeButton));
        }
        // setupView may return a layout listener; it is registered on the root so that it runs on
        // layout passes.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = inAppMessageView.setupView(hashMap, dismissListener);
        if (layoutListener != null) {
            inAppMessageView.getRootLayout().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        // Touches on the root go to onOutsideTouch, which consumes only the action it checks and
        // then dismisses.
        inAppMessageView.getRootLayout().setOnTouchListener((view, motionEvent) -> onOutsideTouch(activity, view, motionEvent));
        this.dismissTimer.schedule(() -> onAutoDismissTimeout(), 5000L, 1000L);
        // Attaching the window is posted to the main looper so the WindowManager call runs on the
        // UI thread.
        new Handler(activity.getMainLooper()).post(() -> addOverlayView(inAppMessageView, activity, messageType));
    }

    public final void show(@NonNull Activity activity) {
        if (this.message == null) {
            ZalvitraLog.verbose(TAG, activity.getString(R.string.ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_MESSAGE_IS_NULL));
            return;
        }
        if (this.loader == null) {
            this.loader = new AppContextHolder(activity.getApplication());
        }
        MessageType messageType = this.message.getMessageType();
        // Ordinals 0, 1 and 2 select the popup image, sticky button and sticky default views; any
        // other type is logged and nothing is shown.
        int ordinal = messageType.ordinal();
        if (ordinal == 0) {
            AppContextHolder appContextHolder = this.loader;
            InAppMessage inAppMessage = this.message;
            view = (PopupImageView) ((ViewComponent) new ViewComponent.Builder().viewModule(new InAppMessageModule(inAppMessage, appContextHolder.application)).build()).popupImageViewProvider.get();
        } else if (ordinal == 1) {
            AppContextHolder appContextHolder2 = this.loader;
            InAppMessage inAppMessage2 = this.message;
            view = (StickyButtonView) ((ViewComponent) new ViewComponent.Builder().viewModule(new InAppMessageModule(inAppMessage2, appContextHolder2.application)).build()).stickyButtonViewProvider.get();
        } else if (ordinal != 2) {
            ZalvitraLog.error(TAG, activity.getString(R.string.ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_NOT_FOUND_MESSAGE_TYPE));
            return;
        } else {
            AppContextHolder appContextHolder3 = this.loader;
            InAppMessage inAppMessage3 = this.message;
            view = (StickyDefaultView) ((ViewComponent) new ViewComponent.Builder().viewModule(new InAppMessageModule(inAppMessage3, appContextHolder3.application)).build()).stickyDefaultViewProvider.get();
        }
        // Posting to the content view defers binding until the activity's view hierarchy processes
        // its queued work.
        activity.findViewById(android.R.id.content).post(() -> showOverlay(activity, messageType));
    }
}
