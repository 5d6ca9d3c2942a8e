/*
 * Opens the target of a push or message link. File or blank-scheme URIs are ignored. For PUSH
 * launches, a non-empty deep_link becomes an ACTION_VIEW intent, which can be stacked under a
 * launch activity, and a url_link given without deep_link opens the URI in a Custom Tab. Every
 * other case gets a plain ACTION_VIEW if some activity resolves it. The launcher is built either
 * from a URI plus extras or from a prebuilt intent. execute() picks the path, and the builder
 * methods consult NotificationConfig's push-move activity settings.
 */
package app.links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import app.config.NotificationConfig;
import app.log.ZalvitraLog;
import push.LaunchIntentUtils;
import app.util.AppUtils;
import app.util.MessageType2;

import io.zalvitra.message.R;

import java.util.List;

public class UriActionLauncher {
    public static final String TAG = ZalvitraLog.getTag(UriActionLauncher.class);
    /**
     * Selects which branch execute() takes; only the Intent constructor can set it, and the URI
     * constructor leaves it false.
     */
    public boolean fromIntent = false;
    public Intent intent;
    public Uri uri;
    public final Bundle extras;
    public final MessageType2 launchType;

    public UriActionLauncher(Uri uri, Bundle extras, MessageType2 launchType) {
        this.uri = uri;
        this.extras = extras;
        this.launchType = launchType;
    }

    /**
     * Wraps a prebuilt intent and reads extras from it; uri is left null, and with fromIntent true
     * execute() launches this intent instead of reading any URI.
     */
    public UriActionLauncher(boolean fromIntent, Intent intent, MessageType2 launchType) {
        this.fromIntent = fromIntent;
        this.intent = intent;
        this.launchType = launchType;
        extras = intent.getExtras();
    }

    /**
     * Does not propagate ActivityNotFoundException: each launch either catches it or checks
     * resolveActivity first, logging a warning instead.
     */
    public void execute(Context context) {
        if (!fromIntent) {
            // A blank scheme is handled the same way as a file scheme
            boolean isFileUri = false;
            // A null URI is only logged; isFileUri stays false, so execution continues to the
            // extras checks below, which need extras to be non-null.
            if (uri == null) {
                ZalvitraLog.info(TAG, "Null Uri received.");
            } else {
                String scheme = uri.getScheme();
                if (AppUtils.isBlank(scheme) || scheme.equals("file")) {
                    isFileUri = true;
                }
            }

            if (isFileUri) {
                ZalvitraLog.debug(TAG, context.getString(R.string.URI_ACTION_EXECUTE_SCHEME_IS_FILE, uri));
                return;
            }

            ZalvitraLog.debug(TAG, context.getString(R.string.URI_ACTION_EXECUTE, String.valueOf(launchType), String.valueOf(uri), String.valueOf(extras)));
            String deepLink = extras.getString("deep_link");
            String urlLink = extras.getString("url_link");

            // Branch order sets priority: a non-empty deep_link wins, and url_link is used only
            // when deep_link is null. An empty-string deep_link or no link at all falls through to
            // the final branch. A non-PUSH launch with a deep_link does nothing.
            if (deepLink != null && !deepLink.isEmpty()) {
                if (launchType.equals(MessageType2.PUSH)) {
                    NotificationConfig notificationConfig = new NotificationConfig(context);
                    try {
                        Intent intent = buildViewIntent(context, uri, extras);
                        // When a launch activity is added it comes first in the array, so
                        // startActivities leaves the deep-link activity on top with the launch
                        // activity beneath it in the back stack.
                        Intent[] intents = createLaunchIntents(context, extras, intent, notificationConfig);
                        context.startActivities(intents);
                    } catch (ActivityNotFoundException ex) {
                        String nonUrlProtocol = context.getString(R.string.URI_ACTION_ACTIVITY_NOT_FOUND, String.valueOf(uri));
                        ZalvitraLog.warn(TAG, nonUrlProtocol, ex);
                    }
                }
            } else if (deepLink == null && urlLink != null && !urlLink.isEmpty()) {
                if (launchType.equals(MessageType2.PUSH)) {
                    // The Custom Tab opens the launcher's uri, not the url_link string itself.
                    Uri url = uri;
                    try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.putExtras(extras);
                        // NEW_TASK lets the tab start even when context is not an Activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        customTabsIntent.launchUrl(context, url);
                    } catch (ActivityNotFoundException ex) {
                        ZalvitraLog.warn(TAG, context.getString(R.string.URI_ACTION_BROWSER_NOT_FOUND, url), ex);
                    }
                }
            } else {
                // Runs for every launch type and covers both an empty-string deep_link and the
                // case where neither link is set.
                Intent intent = buildViewIntent(context, uri, extras);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity and
                // removes activities above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Checking resolution first avoids ActivityNotFoundException, so this branch needs
                // no try block.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    String nonUrlProtocol = context.getString(R.string.URI_ACTION_ACTIVITY_NOT_FOUND, String.valueOf(uri));
                    ZalvitraLog.warn(TAG, nonUrlProtocol);
                }
            }
        } else {
            // The intent path acts only for PUSH launches; other types are ignored without
            // logging.
            if (launchType.equals(MessageType2.PUSH)) {
                Intent intent = this.intent;
                NotificationConfig notificationConfig = new NotificationConfig(context);
                try {
                    // createLaunchIntent may replace the stored intent's flags with NEW_TASK
                    // before it is started.
                    context.startActivity(createLaunchIntent(context, extras, intent, notificationConfig));
                } catch (ActivityNotFoundException ex) {
                    ZalvitraLog.warn(TAG, context.getString(R.string.URI_ACTION_ACTIVITY_NOT_FOUND_2), ex);
                }
            }
        }
    }

    /**
     * With at most one handler no package is set, so the system decides the target.
     */
    public Intent buildViewIntent(Context context, Uri uri, Bundle extras) {
        Intent actionView = new Intent(Intent.ACTION_VIEW);
        actionView.setData(uri);
        if (extras != null) {
            actionView.putExtras(extras);
        }

        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> resolvedActivityList = pManager.queryIntentActivities(actionView, 0);

        // When several activities can handle the URI, prefer one from this app
        if (resolvedActivityList.size() > 1) {
            // The first handler from this app's package wins; if none belongs to this app, the
            // intent stays implicit.
            String currentPackageName = context.getPackageName();
            for (ResolveInfo info : resolvedActivityList) {
                if (info.activityInfo.packageName.equals(currentPackageName)) {
                    String packageName = info.activityInfo.packageName;
                    ZalvitraLog.debug(TAG, context.getString(R.string.URI_ACTION_DEEP_LINK, packageName));
                    actionView.setPackage(packageName);
                    break;
                }
            }
        }

        return actionView;
    }

    /**
     * Returns either {deepLinkIntent} or {launchIntent, deepLinkIntent}, depending on the
     * push-move settings in notificationConfig.
     */
    public Intent[] createLaunchIntents(Context context, Bundle extras, Intent deepLinkIntent, NotificationConfig notificationConfig) {
        Intent launchIntent = null;
        String deepLink = extras.getString("deep_link");
        String urlLink = extras.getString("url_link");

        if (notificationConfig.isPushMoveActivityEnabled()) {
            String pushMoveActivityClassName = notificationConfig.getPushMoveActivityClassName();
            // A blank class name puts the app's default launch intent from LaunchIntentUtils
            // beneath the deep link.
            if (AppUtils.isBlank(pushMoveActivityClassName)) {
                ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_START_MAIN_ACTIVITY));
                launchIntent = LaunchIntentUtils.createLaunchIntent(context, extras);
            } else {
                if (LaunchIntentUtils.hasActivity(context, pushMoveActivityClassName)) {
                    // The custom activity is used only when both deep_link and url_link are empty;
                    // otherwise, or when the class is not registered, launchIntent stays null.
                    if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(urlLink)) {
                        ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_START_CUSTOM_ACTIVITY, pushMoveActivityClassName));
                        launchIntent = new Intent()
                                .setClassName(context, pushMoveActivityClassName)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(extras);
                    }
                } else {
                    ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_UNREGISTERED_ACTIVITY, pushMoveActivityClassName));
                }
            }
        } else {
            ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_SETTING_ACTIVITY_MOVE_DISABLE));
        }

        if (launchIntent == null) {
            // setFlags replaces any flags already on deepLinkIntent rather than adding to them.
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return new Intent[] { deepLinkIntent };
        } else {
            return new Intent[] { launchIntent, deepLinkIntent };
        }
    }

    /**
     * Makes the same decision as createLaunchIntents but returns one intent: the chosen launch
     * activity, otherwise deepLinkIntent with NEW_TASK.
     */
    public Intent createLaunchIntent(Context context, Bundle extras, Intent deepLinkIntent, NotificationConfig notificationConfig) {
        Intent launchIntent = null;
        String deepLink = extras.getString("deep_link");
        String urlLink = extras.getString("url_link");

        if (notificationConfig.isPushMoveActivityEnabled()) {
            String pushMoveActivityClassName = notificationConfig.getPushMoveActivityClassName();
            if (AppUtils.isBlank(pushMoveActivityClassName)) {
                ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_START_MAIN_ACTIVITY));
                launchIntent = LaunchIntentUtils.createLaunchIntent(context, extras);
            } else {
                if (LaunchIntentUtils.hasActivity(context, pushMoveActivityClassName)) {
                    if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(urlLink)) {
                        ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_START_CUSTOM_ACTIVITY, pushMoveActivityClassName));
                        launchIntent = new Intent()
                                .setClassName(context, pushMoveActivityClassName)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtras(extras);
                    }
                } else {
                    ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_UNREGISTERED_ACTIVITY, pushMoveActivityClassName));
                }
            }
        } else {
            ZalvitraLog.info(TAG, context.getString(R.string.URI_ACTION_SETTING_ACTIVITY_MOVE_DISABLE));
        }

        if (launchIntent == null) {
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return deepLinkIntent;
        } else {
            return launchIntent;
        }
    }
}
