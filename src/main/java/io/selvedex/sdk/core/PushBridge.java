/*
 * Connects the host app to the push subsystem. The constructor sets the process-wide endpoint URLs
 * from manifest metadata, sets up the controller, and wires the NativePush core to it through
 * initController. It then creates the notification scheduler, registers the bridge and finally
 * initializes the core with the keys. After that, settings such as push enable, do-not-disturb
 * range, registration id and shown notification ids are read and written through the controller's
 * data registry, which initController also hands to the core. Server-bound work is queued with
 * NativePush.submit under a command type. Client pushes are scheduled as alarms that broadcast to
 * the push receiver.
 */
package io.selvedex.sdk.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.igaworks.v2.core.push.notification.AbxPushReceiver;

import io.selvedex.sdk.controller.AppLog;
import io.selvedex.sdk.controller.SdkLogger;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.SubscriptionStatus;
import io.selvedex.sdk.domain.model.UserPropertyChanges;
import io.selvedex.sdk.domain.model.UserPropertySnapshot;
import io.selvedex.sdk.ui.push.models.PushEvent;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import result.SetCiProfileResult;
import result.SetSubscriptionStatusResult;
import result.GetSubscriptionStatusResult;

/**
 * Most methods cast controller to AppLogImpl and pushCore to NativePush, so both fields must hold
 * those types; any other type makes the call throw ClassCastException, unless that call catches
 * it.
 */
public class PushBridge {

    /**
     * Always starts as a NativePush; initController fills in its executor, queues, registry,
     * repository and context.
     */
    public PushCore pushCore = new NativePush();
    public AppLog controller = null;
    public io.selvedex.sdk.push.BridgeRegistry bridgeRegistry = null;
    public io.selvedex.sdk.push.NotificationScheduler notificationScheduler = null;
    public Context appContext;
    /**
     * Both timestamps start at 0, so the first onResume and onPause can never be taken for a
     * duplicate; each is updated only when a call gets past the debounce.
     */
    public long lastResumeTime;
    public long lastPauseTime;

    /**
     * Construction order matters: endpoints first, then controller initialization, then the core
     * wiring that reads the controller's registry and repository, then the scheduler, registration
     * and finally core initialization. A controller that is not an AppLogImpl makes the cast right
     * after this throw ClassCastException.
     */
    public PushBridge(Context appContext, String accessKey, String secretKey, AppLog myController, boolean isSelveDexRM) throws AppLog.InitializationException {
        this.appContext = appContext;
        // Runs before the controller exists, so the static EndPoint fields are already set when
        // the controller and core initialize.
        configureEndpoints(appContext);
        // When the caller passes no controller, a fresh AppLogImpl is created here and initialized
        // with this bridge and the core.
        this.controller = myController == null ? new io.selvedex.sdk.controller.AppLogImpl() : myController;
        ((io.selvedex.sdk.controller.AppLogImpl) controller).initialize(appContext, this, pushCore);
        ((io.selvedex.sdk.controller.AppLogImpl) controller).getDataRegistry().putDataUnit(
                new io.selvedex.sdk.registry.DataUnit(io.selvedex.sdk.registry.DataRegistryKey.BOOLEAN_ENABLE_ADID_TRACKING,
                        isSelveDexRM,
                        5,
                        PushBridge.class.getName(), false));

        // Must follow controller initialization, because it copies the controller's dataRegistry,
        // logger and repository into the core.
        initController(this.controller);
        // Initialize bridgeRegistry
        this.bridgeRegistry = io.selvedex.sdk.push.BridgeRegistry.getInstance();
        // The scheduler is backed by the controller's notification store, so notifications saved
        // through it end up in the same store the controller uses.
        this.notificationScheduler = new io.selvedex.sdk.push.NotificationScheduler(this, ((io.selvedex.sdk.controller.AppLogImpl) controller).getNotificationStore());
        // Registration happens before the core is initialized with the access and secret keys on
        // the next line.
        this.bridgeRegistry.register(this);
        ((NativePush) pushCore).initialize(appContext, accessKey, secretKey);
    }

    /**
     * Does not build a notification itself: the message's data map is turned into a Bundle and
     * rebroadcast to the push receiver with the receive action, so display goes through the same
     * receiver path as other pushes.
     */
    public void handleMessage(Context context, RemoteMessage message) {
        // The latest context is kept for later calls that need an application context.
        this.appContext = context;
        ((NativePush) pushCore).getClass(); // Not null guaranteed.
        AbxLog.i("onMessageReceived() from: " + message.getFrom() + " priority: " + message.getPriority()
                + " original_priority: " + message.getOriginalPriority(), true);
        Intent intent = new Intent(context, AbxPushReceiver.class);
        intent.setAction("com.google.android.fcm.intent.RECEIVE");
        intent.putExtras(CommonUtils.convertToBundle(message.getData()));
        context.sendBroadcast(intent);

    }

    /**
     * Saves the given custom properties as user properties with a key prefix.
     */
    public void updateUserProperties(JSONObject customProperties) {
        // Builds prefixed user properties and queues a SAVE_USER_PROPERTY command. N starts at the
        // number of properties already stored and grows with each accepted key until the
        // configured maximum. For example, with a maximum of 100 and 98 stored properties, five
        // incoming keys give only the first two keys the iterator yields, then the loop breaks.
        PushCore pushNative = pushCore;
        UserPropertyChanges userProperties = new UserPropertyChanges();
        UserPropertySnapshot oldUserProperties = ((NativePush) pushCore).getUserProperties();

        // Truncating to the maximum first keeps the loop from walking more keys than could ever be
        // accepted; the second step rewrites values with their data-type prefix.
        JSONObject cpPropertyObj = CommonUtils.truncate(customProperties, getMaxPropertyKeys());
        cpPropertyObj = CommonUtils.parseValueWithDataType(cpPropertyObj, CommonUtils.FixType.PREFIX);

        Iterator<String> iterator = cpPropertyObj.keys();
        int N = oldUserProperties.properties.size();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                if (N < ((io.selvedex.sdk.controller.AppLogImpl) controller).sdkConfig.maxPropertyKeys) {
                    Object value = cpPropertyObj.get(key);
                    // The prefix is added only after the value is read under the unprefixed key,
                    // since cpPropertyObj holds the keys without it.
                    key = "abxwalterci_" + key;
                    userProperties.put(key, value);
                    N++;
                } else {
                    AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + ((io.selvedex.sdk.controller.AppLogImpl) controller).sdkConfig.maxPropertyKeys, true);
                    break;
                }
            } catch (JSONException e) {
                AbxLog.e("updateLocalUserProperties Error: ", e, true);
            }
        }
        ((NativePush) pushNative).submit(NativePush.CommandType.SAVE_USER_PROPERTY, userProperties);
    }

    /**
     * Reads the limit live from the controller's SDK config on each call, so a config change is
     * seen by the next update.
     */
    public int getMaxPropertyKeys() {
        return ((io.selvedex.sdk.controller.AppLogImpl) controller).sdkConfig.maxPropertyKeys;
    }

    /**
     * @return Push Enabled or not
     */
    public boolean isPushEnabled() {
        // Defaults to false when there is no core or the registry read throws, so callers never
        // see an exception here.
        if (pushCore == null)
            return false;
        ((NativePush) pushCore).dataRegistry.getClass(); // Not null guaranteed.
        boolean bResult = false;
        try {
            bResult = ((NativePush) pushCore).dataRegistry.getBoolean(io.selvedex.sdk.registry.DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE, false);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }

        return bResult;
    }

    /**
     * Always returns an array, never throws: a blocked SDK status, a JSON error in the store or
     * any other exception each give an empty array.
     */
    public JSONArray getPushEventsJson() {
        try { // Prevent Exception
            // SdkStatus check
            if (isPushBlockedBySdkStatus())
                return new JSONArray();

            // Uses the controller's scheduler rather than this bridge's notificationScheduler
            // field; its event store must be a PushEventStore for the cast below.
            io.selvedex.sdk.push.NotificationScheduler scheduler = ((io.selvedex.sdk.controller.AppLogImpl) controller).notificationScheduler;
            JSONArray pushEvents;
            try {
                pushEvents = ((io.selvedex.sdk.push.PushEventStore) scheduler.eventStore).getPushEvents();
            } catch (JSONException e) {
                AbxLog.e(e, true);
                pushEvents = new JSONArray();
            }
            return pushEvents;
        } catch (Exception e) {
            AbxLog.e(e, true);
            return new JSONArray();
        }
    }

    /**
     * Converts each stored event to a PushEvent. An entry missing eventId or notification_time, or
     * one that is not an object, is dropped without a log, so the list can be shorter than the
     * JSON array.
     */
    public List<PushEvent> getPushEventList() {
        List<PushEvent> pushEventList = new ArrayList<>();
        JSONArray pushEventJsonArray = getPushEventsJson();

        for (int i = 0; i < pushEventJsonArray.length(); i++) {
            try {
                JSONObject pushEventJson = pushEventJsonArray.getJSONObject(i);
                int eventId = pushEventJson.getInt("eventId");
                long notificationTime = pushEventJson.getLong("notification_time");
                pushEventList.add(new PushEvent(eventId, notificationTime));
            } catch (JSONException e) {
            }
        }

        return pushEventList;
    }

    /**
     * An empty registry value is returned as is; a non-empty one is replaced by the user id the
     * repository reports.
     */
    public String getUserId() {
        String userId = getDataRegistry().getString(io.selvedex.sdk.registry.DataRegistryKey.STRING_USER_ID, "");
        if (!CommonUtils.isNullOrEmpty(userId))
            userId = ((io.selvedex.sdk.storage.RepositoryImpl) ((io.selvedex.sdk.controller.AppLogImpl) controller).repository).getUserId();
        return userId;
    }

    /**
     * The callback passed to the status check does nothing. Any exception is logged and counted as
     * not blocked, so push features stay available when the status cannot be read.
     */
    public boolean isPushBlockedBySdkStatus() {
        try {
            return io.selvedex.sdk.status.SdkStatusChecker.isBlocked(((NativePush) pushCore).dataRegistry, () -> {});
        } catch (Exception e) {
            AbxLog.e(e, true);
            return false;
        }
    }

    // if current time is between DND start and end time, returns true.
    public boolean isDoNotDisturbTime() {
        if (pushCore == null)
            return false;

        ((NativePush) pushCore).dataRegistry.getClass(); // Not null guaranteed.

        // Returns true only when DND is enabled, a range is stored and it parses; every other path
        // gives false.
        boolean isDoNoDisturbEnable;
        // Push Setting - DoNotDisturbMode
        isDoNoDisturbEnable = ((NativePush) pushCore).dataRegistry.getBoolean(io.selvedex.sdk.registry.DataRegistryKey.BOOLEAN_IS_DO_NOT_DISTURB_ENABLE, false);

        if (!isDoNoDisturbEnable)
            return false;

        String dndTime;
        // The range is read as eight digits in HHmmHHmm form: for example "22000700" gives start
        // 22:00 and end 07:00.
        dndTime = ((NativePush) pushCore).dataRegistry.getString(io.selvedex.sdk.registry.DataRegistryKey.STRING_DO_NOT_DISTURB_TIME_RANGE, (String) null);

        if (CommonUtils.isNullOrEmpty(dndTime))
            return false;

        String start, end;
        try {
            // A string shorter than eight characters or with non-digits throws here or in
            // parseInt; the catch below logs it and the method returns false.
            start = dndTime.substring(0, 2) + ":" + dndTime.substring(2, 4);
            end = dndTime.substring(4, 6) + ":" + dndTime.substring(6, 8);

            Date nowTime = new Date();
            // Each Date starts as the current instant and only hours and minutes are overwritten,
            // so start, end and now share the same date and roughly the same seconds.
            Date startTime = new Date();
            startTime.setHours(Integer.parseInt(start.substring(0, 2)));
            startTime.setMinutes(Integer.parseInt(start.substring(3, 5)));

            Date endTime = new Date();
            endTime.setHours(Integer.parseInt(end.substring(0, 2)));
            endTime.setMinutes(Integer.parseInt(end.substring(3, 5)));
            return isTimeInRange(nowTime, startTime, endTime);
        } catch (Exception e) {
            AbxLog.w(e, true);
        }
        return false;
    }

    /**
     * 처음 실행인지 확인
     */
    public boolean isFirstOpen() {
        // Only reads: it returns true while STRING_LAST_FIRSTOPEN_ID is absent and never writes
        // that key, so it stays true until other code stores an id. A registry exception leaves it
        // false.
        if (pushCore == null)
            return false;
        ((NativePush) pushCore).dataRegistry.getClass(); // Not null guaranteed.

        boolean rtnValue = false;
        try {
            String value = ((NativePush) pushCore).dataRegistry.getString(io.selvedex.sdk.registry.DataRegistryKey.STRING_LAST_FIRSTOPEN_ID, (String) null);
            if (value == null) {
                rtnValue = true;
            }
        } catch (Exception e) {
            AbxLog.w("getDataRegistry is called before controller.startcontroller.", e, true);
        }
        return rtnValue;
    }

    /**
     * The SDK status is checked before DND, so a blocked SDK logs only the status warning.
     */
    public boolean canShowPush() {
        if (isPushBlockedBySdkStatus()) {
            AbxLog.w("Push service is not available : due to SDK status (pause / stop / gdpr)", true);
            return false;
        }

        if (isDoNotDisturbTime()) {
            AbxLog.w("it's DoNotDisturb time. push won't be shown.", true);
            return false;
        }

        return true;
    }

    /**
     * Connects the native push core to the given controller.
     */
    public final void initController(AppLog controller) {
        // Wires the core to the controller. Every call replaces the core's executor and both
        // queues with fresh ones, so anything still queued in the old ones is no longer reachable
        // from the core.
        NativePush pushNative = (NativePush) pushCore;
        pushNative.controller = controller;
        AppLog sdkController = controller;
        SdkLogger tmpLogger;
        try {
            // Falls back to a default logger when the controller is not an AppLogImpl or is null.
            tmpLogger = ((io.selvedex.sdk.controller.AppLogImpl) sdkController).logger;
        } catch (Exception e) {
            tmpLogger = new io.selvedex.sdk.controller.DefaultSdkLogger();
        }
        pushNative.logger = tmpLogger;
        pushNative.executor = Executors.newSingleThreadExecutor();
        pushNative.commandQueue = new ConcurrentLinkedQueue<>();
        pushNative.eventQueue = new ConcurrentLinkedQueue<>();
        try {
            // The registry is assigned before start(), while repository and coreContext are
            // assigned only after start() returns. Any exception in this block sends the core to
            // onStartFailed instead of leaving the error to the caller.
            pushNative.dataRegistry = ((io.selvedex.sdk.controller.AppLogImpl) pushNative.controller).dataRegistry;
            pushNative.start();
            pushNative.repository = ((io.selvedex.sdk.controller.AppLogImpl) controller).repository;
            pushNative.coreContext = new CoreContext(pushNative.controller, pushNative.repository);
            ((io.selvedex.sdk.controller.AppLogImpl) sdkController).getClass();
        } catch (Exception e) {
            AbxLog.d(e.toString(), true);

            pushNative.onStartFailed("Cannot start controller.");
        }
    }

    /**
     * Debounced: a second call within 10 ms of the last accepted one only logs. The application
     * context is updated even for a debounced call.
     */
    public void onResume(Activity activity) {

        this.appContext = activity.getApplicationContext();

        if (isDuplicateCall(lastResumeTime)) {
            AbxLog.w("duplicate call prevented: onResume", true);
            return;
        }

        lastResumeTime = System.currentTimeMillis();

        // A pending in-app message is shown with the new activity and then cleared, so it is shown
        // at most once per pending message.
        io.selvedex.sdk.inappmessage.InAppMessageManager inappmessage = io.selvedex.sdk.inappmessage.InAppMessageManager.Holder.INSTANCE;
        inappmessage.setActivity(activity);
        DfnInAppMessage inAppMessage = inappmessage.getPendingMessage();

        if (CommonUtils.notNull(inAppMessage)) {
            inappmessage.show(inAppMessage, null, true);
            inappmessage.clearPendingMessage();
        }
        ((NativePush) pushCore).onResume(activity);
    }

    /**
     * Checks come in a fixed order: an empty appId fails with code -253 before the user id is
     * checked, and a missing user id then fails with -254. customId is not checked. The callback
     * may be null, in which case failures are only logged.
     */
    public void setCiProperty(String customId, String appId,
                              com.igaworks.v2.core.api.SetCiPropertyCallback callback) {

        if (CommonUtils.isNullOrEmpty(appId)) {
            AbxLog.e("setCiProperty() value is null or empty", false);
            if (!CommonUtils.isNull(callback)) {
                callback.onCallback(new SetCiProfileResult(-1, -253));
            }
            return;
        }

        if (CommonUtils.isNullOrEmpty(getUserId())) {
            AbxLog.e("setCiProperty() userId is null or empty", false);
            if (!CommonUtils.isNull(callback)) {
                callback.onCallback(new SetCiProfileResult(-1, -254));
            }
            return;
        }
        NativePush nativePush = (NativePush) pushCore;
        nativePush.getClass(); // Not null guaranteed.
        // A request that passes both checks is queued; its result reaches the callback from the
        // core's command handling.
        nativePush.submit(NativePush.CommandType.SET_CI_PROPERTY, customId, appId, callback);
    }

    /**
     * Same default-to-false handling as isPushEnabled, but it reads the OS-level flag instead of
     * the in-app setting.
     */
    public boolean isPushEnabledOs() {
        if (pushCore == null)
            return false;

        ((NativePush) pushCore).dataRegistry.getClass(); // Not null guaranteed.
        boolean bResult = false;
        try {
            bResult = ((NativePush) pushCore).dataRegistry.getBoolean(io.selvedex.sdk.registry.DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE_OS, false);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }

        return bResult;
    }

    /**
     * Uses the same counting and limit as updateUserProperties, but keeps keys unprefixed and only
     * returns the changes, without queuing a save.
     */
    public final UserPropertyChanges buildUserProperties(JSONObject customProperties) {
        UserPropertyChanges userProperties = new UserPropertyChanges();
        UserPropertySnapshot oldUserProperties = ((NativePush) pushCore).getUserProperties();

        JSONObject cpPropertyObj = CommonUtils.truncate(customProperties, getMaxPropertyKeys());
        cpPropertyObj = CommonUtils.parseValueWithDataType(cpPropertyObj, CommonUtils.FixType.PREFIX);

        Iterator<String> iterator = cpPropertyObj.keys();
        int N = oldUserProperties.properties.size();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                if (N < ((io.selvedex.sdk.controller.AppLogImpl) controller).sdkConfig.maxPropertyKeys) {
                    Object value = cpPropertyObj.get(key);
                    userProperties.put(key, value);
                    N++;
                } else {
                    AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + ((io.selvedex.sdk.controller.AppLogImpl) controller).sdkConfig.maxPropertyKeys, true);
                    break;
                }
            } catch (JSONException e) {
                AbxLog.e("updateLocalUserProperties Error: ", e, true);
            }
        }
        return userProperties;
    }

    /**
     * A null activity is allowed: the context is then left unchanged, but pausing still goes ahead
     * and the null is passed on to the core.
     */
    public void onPause(Activity activity) {
        if (activity != null) {
            this.appContext = activity.getApplicationContext();
        }

        // Uses its own timestamp, so a pause right after a resume is not treated as a duplicate.
        if (isDuplicateCall(lastPauseTime)) {
            AbxLog.w("duplicate call prevented: onPause", true);
            return;
        }

        lastPauseTime = System.currentTimeMillis();

        io.selvedex.sdk.inappmessage.InAppMessageManager inappmessage = io.selvedex.sdk.inappmessage.InAppMessageManager.Holder.INSTANCE;
        // The in-app manager first gets the pause event while it still holds the activity, then
        // the reference is cleared.
        inappmessage.onLifecycleEvent(io.selvedex.sdk.domain.model.ActivityLifecycle.ON_PAUSE);
        inappmessage.setActivity((Activity) null);

        // Before the pause command is queued, the controller is marked as not in the foreground
        // and its session is ended, so these take effect at once rather than when the executor
        // runs the command.
        NativePush nativePush = (NativePush) pushCore;
        io.selvedex.sdk.network.Repository propertySet = nativePush.repository;

        ((io.selvedex.sdk.controller.AppLogImpl) nativePush.controller).foregroundState.isForeground.set(false);
        ((io.selvedex.sdk.controller.AppLogImpl) nativePush.controller).sessionManager.endSession();

        nativePush.submit(NativePush.CommandType.ON_PAUSE, activity);
    }

    /**
     * Mutates end and check in place. An end before start is taken as an overnight range and moved
     * to the next day. For example, with start 22:00 and end 07:00 on day 10, end becomes day 11
     * 07:00. Now 03:00 on day 10 is before start, so it is moved to day 11 and lies inside, giving
     * true. With 09:00 to 18:00 and now 08:00, no shift happens and the result is false. Both
     * bounds are exclusive.
     */
    public boolean isTimeInRange(Date check, Date start, Date end) {
        if (end.before(start)) {
            end.setDate(end.getDate() + 1);
        }
        if (check.before(start) && end.getDate() >= start.getDate() + 1) {
            check.setDate(check.getDate() + 1);
        }
        return check.after(start) && check.before(end);
    }

    /**
     * Writes only a new or changed id, and only then sends a set_push event; calling it again with
     * the stored id does nothing.
     */
    public void setRegistrationId(String registrationId) {
        if (isPushBlockedBySdkStatus()) {
            return;
        }

        if (CommonUtils.isNullOrEmpty(registrationId)) {
            AbxLog.w("RegistrationId is null", true);
            return;
        }

        // Stays empty when there is no core or the read fails, which makes any non-empty incoming
        // id count as a change.
        String old_registrationId = "";

        if (null != pushCore) {
            ((NativePush) pushCore).dataRegistry.getClass(); // Not null guaranteed.

            try {
                old_registrationId = ((NativePush) pushCore).dataRegistry.getString(io.selvedex.sdk.registry.DataRegistryKey.STRING_REGISTRATION_ID, (String) null);
            } catch (Exception e) {
                AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
            }
        }

        if (CommonUtils.isNullOrEmpty(old_registrationId) || !old_registrationId.equals(registrationId)) {
            try {
                getDataRegistry().putDataUnit(new io.selvedex.sdk.registry.DataUnit(io.selvedex.sdk.registry.DataRegistryKey.STRING_REGISTRATION_ID,
                        registrationId,
                        5,
                        "com.igaworks.v2.core.push.PushController",
                        true));
            } catch (Exception e) {
                AbxLog.w("getDataRegistry is called before controller.startcontroller", e, true);
                // If the id cannot be stored, no set_push event is sent, so events are only sent
                // for ids that were saved.
                return;
            }

            io.selvedex.sdk.event.LogEvent controllerCommand = new io.selvedex.sdk.event.LogEvent("abx", "set_push", null,
                    0L, 0L);
            ((NativePush) pushCore).sendEvent(controllerCommand);
        }
    }

    /**
     * Keeps every shown id in one JSON array string. With nothing stored, [id] is saved and the
     * result is false. Otherwise, the id is appended whether or not it matched: stored "[5,7]" and
     * id 7 give true and store "[5,7,7]". Entries of 0 are never matched.
     */
    public boolean checkDuplicateNotification(int notificationId) {
        if (null == pushCore) {
            return false;
        }
        ((NativePush) pushCore).dataRegistry.getClass(); // Not null guaranteed.
        String old_json_array;
        JSONArray notificationIdList = new JSONArray();

        old_json_array = "";

        // 이전 push notification id 정보 얻기
        try {
            old_json_array = ((NativePush) pushCore).dataRegistry.getString(io.selvedex.sdk.registry.DataRegistryKey.STRING_ABX_NOTIFICATION_ID, (String) null);
        } catch (Exception e) {
            AbxLog.d("getDataRegistry is called before controller.startcontroller. Error: " + e.toString(), true);
        }

        // 정보가 없으면 저장하고 종료
        if (CommonUtils.isNullOrEmpty(old_json_array)) {
            saveNotificationId(notificationIdList, notificationId);
            return false;
        }

        boolean bResult = false;

        // json array 로 정보 파싱
        try {
            notificationIdList = new JSONArray(old_json_array);
        } catch (JSONException e) {
            AbxLog.w("Invalid json array", e, true);
            // An unparsable stored value returns false without saving, so the bad value is kept
            // and the next call fails the same way.
            return bResult;
        }

        // extract id list
        try {
            for (int i = 0; i < notificationIdList.length(); i++) {
                int oldId = notificationIdList.getInt(i);
                if (0 == oldId) {
                    continue;
                }

                // 이전 아이디와 동일하면 중복으로 판단한다.
                if (oldId == notificationId) {
                    AbxLog.w("duplicate notification: " + notificationId, true);
                    bResult = true;
                }
            }
        } catch (JSONException e) {
            AbxLog.w("Invalid json array", e, true);
            return bResult;
        }

        saveNotificationId(notificationIdList, notificationId);

        return bResult;
    }

    /**
     * Appends to the caller's array in place, then stores the whole array as a string, replacing
     * the earlier value.
     */
    public final void saveNotificationId(JSONArray oldValue, int newId) {
        oldValue.put(newId);

        getDataRegistry().putDataUnit(
                new io.selvedex.sdk.registry.DataUnit(io.selvedex.sdk.registry.DataRegistryKey.STRING_ABX_NOTIFICATION_ID,
                        oldValue.toString(),
                        5,
                        "com.igaworks.v2.core.push.PushController",
                        true));
    }

    /**
     * The comparison uses isPushEnabled, which returns false when reading fails, so setting false
     * in that state writes nothing. A failed write returns before the set_push event is sent.
     */
    public void setPushEnabled(boolean value) {
        if (isPushBlockedBySdkStatus()) {
            return;
        }

        if (isPushEnabled() != value) {
            try {
                getDataRegistry().putDataUnit(new io.selvedex.sdk.registry.DataUnit(io.selvedex.sdk.registry.DataRegistryKey.BOOLEAN_IS_PUSH_ENABLE,
                        value,
                        5,
                        "com.igaworks.v2.core.push.PushController",
                        true));
            } catch (Exception e) {
                AbxLog.w("getDataRegistry is called before controller.startcontroller", e, true);
                return;
            }

            io.selvedex.sdk.event.LogEvent controllerCommand = new io.selvedex.sdk.event.LogEvent("abx", "set_push", null,
                    0L, 0L);
            ((NativePush) pushCore).sendEvent(controllerCommand);
        }
    }

    /**
     * Schedules a delayed local notification. A negative delay is logged and nothing is scheduled;
     * a delay of 30 gives a trigger time of now plus 30000 ms.
     */
    public void showBigTextPush(Context context,
                                com.igaworks.v2.core.api.BigTextPushProperties bigTextPushProperties,
                                boolean isNotClientPushSdkEvent) {

        if (isPushBlockedBySdkStatus()) {
            return;
        }

        if (bigTextPushProperties == null) {
            AbxLog.d("bigTextPushProperties are null!", false);
            return;
        }

        // The same trigger time is passed to the alarm and stored with the notification, so both
        // records agree.
        io.selvedex.sdk.push.NotificationScheduler notificationScheduler = this.notificationScheduler;

        if (bigTextPushProperties.getSecond() < 0) {
            AbxLog.e("Wrong input parameters! Second parmeter must be a positive integer.", false);
        } else {
            AbxLog.d("PushBridge :: Big Text Client Push ! ", true);
            long startTime = System.currentTimeMillis() + 1000L * bigTextPushProperties.getSecond();
            Intent intent = new Intent("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE");
            intent.setClass(context, AbxPushReceiver.class);

            Bundle extra = new Bundle();

            // The flag is forwarded to the receiver under alwaysIsShown, and the style string
            // tells the receiver which properties key to read.
            extra.putBoolean("alwaysIsShown", isNotClientPushSdkEvent);
            extra.putString("style", "BIG_TEXT_STYLE");
            String propertyStr = bigTextPushProperties.toJSONObject().toString();
            if (propertyStr != null)
                extra.putString("bigPushProperties", propertyStr);

            intent.putExtras(extra);

            // The event id is the PendingIntent request code. Extras do not count toward
            // PendingIntent identity, so scheduling the same event id again refers to the same
            // PendingIntent.
            io.selvedex.sdk.alarm.AlarmHelper.setAlarm(context,
                    AlarmManager.RTC_WAKEUP,
                    startTime,
                    PendingIntent.getBroadcast(context, bigTextPushProperties.getEventId(), intent, io.selvedex.sdk.alarm.AlarmHelper.getPendingIntentFlags(context)));
            // The notification is saved only after the alarm is set, using the big content title
            // and text.
            notificationScheduler.saveNotification(bigTextPushProperties.getBigContentTitle(),
                    bigTextPushProperties.getContentText(), bigTextPushProperties.getEventId(), startTime, 1);
        }
    }

    /**
     * Works like showBigTextPush, except that the style and properties are stored under the
     * big-picture key, which the receiver reads for that style.
     */
    public void showBigPicturePush(Context context, com.igaworks.v2.core.api.BigPicturePushProperties bigPictureProperty,
                                   boolean isNotClientPushSdkEvent) {
        if (isPushBlockedBySdkStatus()) {
            return;
        }

        if (bigPictureProperty == null) {
            AbxLog.d("bigPicturePushProperties are null!", false);
            return;
        }

        io.selvedex.sdk.push.NotificationScheduler notificationScheduler = this.notificationScheduler;

        if (bigPictureProperty.getSecond() < 0) {
            AbxLog.e("Wrong input parameters! Second parmeter must be a positive integer.", false);
        } else {
            AbxLog.d("PushBridge :: Big Picture Client Push ! ", true);
            // The delay is in seconds, converted to milliseconds from the current time.
            long startTime = System.currentTimeMillis() + 1000L * bigPictureProperty.getSecond();

            Bundle extra = new Bundle();

            extra.putBoolean("alwaysIsShown", isNotClientPushSdkEvent);
            extra.putString("style", "BIG_PICTURE_STYLE");
            String propertyStr = bigPictureProperty.toJSONObject().toString();
            if (propertyStr != null)
                extra.putString("bigPictureProperties", propertyStr);

            Intent intent = new Intent("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE");
            intent.setClass(context, AbxPushReceiver.class);
            intent.putExtras(extra);

            io.selvedex.sdk.alarm.AlarmHelper.setAlarm(context,
                    AlarmManager.RTC_WAKEUP,
                    startTime,
                    PendingIntent.getBroadcast(context, bigPictureProperty.getEventId(), intent, io.selvedex.sdk.alarm.AlarmHelper.getPendingIntentFlags(context)));
            notificationScheduler.saveNotification(bigPictureProperty.getBigContentTitle(),
                    bigPictureProperty.getContentText(), bigPictureProperty.getEventId(), startTime, 1);
        }
    }

    /**
     * Each listed enum value maps to its RGB int; any value not listed leaves -1. A null color
     * throws in the switch; that exception, like one from the scheduler, is only logged and no
     * color is set.
     */
    public void setNotificationLedColor(String title, String statusBarTxt, com.igaworks.v2.core.api.LedColor color) {
        try {
            int androidColor = -1;

            switch (color) {
                case BLACK:
                    androidColor = Color.rgb(0, 0, 0);
                    break;
                case RED:
                    androidColor = Color.rgb(255, 0, 0);
                    break;
                case GREEN:
                    androidColor = Color.rgb(0, 255, 0);
                    break;
                case BLUE:
                    androidColor = Color.rgb(0, 0, 255);
                    break;
                case YELLOW:
                    androidColor = Color.rgb(255, 255, 0);
                    break;
                case WHITE:
                    androidColor = Color.rgb(255, 255, 255);
                    break;
            }
            ((io.selvedex.sdk.controller.AppLogImpl) controller).notificationScheduler.setLedColor(title, statusBarTxt, androidColor);
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Both ints are widened to Long for the long-typed keys. If the first write throws, the second
     * is skipped and only a debug message is logged.
     */
    public void setPushProperties(int priority, int visibility) {
        try {
            getDataRegistry().putDataUnit(new io.selvedex.sdk.registry.DataUnit(io.selvedex.sdk.registry.DataRegistryKey.LONG_PUSH_DB_PRIORITY,
                    Long.valueOf(priority),
                    5,
                    "com.igaworks.v2.core.push.notification.AbxPushCommonDAO",
                    true));
            getDataRegistry().putDataUnit(new io.selvedex.sdk.registry.DataUnit(io.selvedex.sdk.registry.DataRegistryKey.LONG_PUSH_DB_VISIBILITY,
                    Long.valueOf(visibility),
                    5,
                    "com.igaworks.v2.core.push.notification.AbxPushCommonDAO",
                    true));
        } catch (Exception e) {
            AbxLog.d("ERROR :: can't set push properties", true);
        }
    }

    /**
     * Sets the process-wide static EndPoint fields from two manifest metadata entries, so the last
     * bridge constructed decides the URLs for everyone. Missing metadata or a failed lookup gives
     * mode 0 and an empty region.
     */
    public void configureEndpoints(Context context) {
        int serverMode;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A missing key gives 0 from Bundle.getInt, and a null metaData throws and is caught,
            // so both end in the default server set.
            serverMode = info.metaData.getInt("SelvedexServerMode");
        } catch (Exception e) {
            serverMode = 0;
            AbxLog.e(e, true);
        }

        // DfnRegion: ap1 -> Seoul
        String dfnRegion;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            dfnRegion = info.metaData.getString("DfnRegion");
        } catch (Exception e) {
            dfnRegion = "";
            AbxLog.e(e, true);
        }

        List<String> listOfRegions = io.selvedex.sdk.network.EndPoint.regions;
        // Only the exact string ap1 selects the first host of each pair; any other region,
        // including empty, selects the second.
        boolean isAp1Region = "ap1".equals(dfnRegion);

        // Mode 1 and mode 2 each pick their own server set; every other value, including 0, falls
        // through to the final branch.
        if (serverMode == 1) {

            io.selvedex.sdk.network.EndPoint.eventServer = isAp1Region ? "https://ap1.event-qa.platform.example" : "https://ap2.event-qa.platform.example";
            io.selvedex.sdk.network.EndPoint.inAppMessageEndPoint = isAp1Region ? "https://iam-api-dev.ap1.gf.platform.example/api/v7/inappmessage/campaigns/get" : "https://iam-api-dev.gf.legacy.example/api/v7/inappmessage/campaigns/get";
            io.selvedex.sdk.network.EndPoint.gdprServer = isAp1Region ? "https://gdpr-qa.platform.example" : "https://gdpr-qa.legacy.example";
            io.selvedex.sdk.network.EndPoint.webApiServer = isAp1Region ? "https://web-api-dev.ap1.gf.platform.example" : "https://web-api-dev.ap2.gf.platform.example";

            // Also recomputed after the branches, so this line leaves the final value unchanged.
            io.selvedex.sdk.network.EndPoint.eventPathEndPoint = io.selvedex.sdk.network.EndPoint.eventServer + io.selvedex.sdk.network.EndPoint.eventPath;

            // The config endpoint depends only on the mode, not the region, and keeps a %s
            // placeholder for later formatting.
            io.selvedex.sdk.network.EndPoint.sdkConfigEndPoint = "https://static.legacy.example/dev/sdk.config/%s/config.json";
            io.selvedex.sdk.network.EndPoint.userProfileEndPoint = isAp1Region ? "https://ap1.sdk-qa.platform.example/api/v1/users/profile" : "https://ap2.sdk-qa.platform.example/api/v1/users/profile";
            io.selvedex.sdk.network.EndPoint.userProfileUpdateEndPoint = isAp1Region ? "https://ap1.sdk-qa.platform.example/api/v1/users/profile/update" : "https://ap2.sdk-qa.platform.example/api/v1/users/profile/update";
            io.selvedex.sdk.network.EndPoint.ciUpdateEndPoint = isAp1Region ? "https://ap1.sdk-qa.platform.example/api/v1/users/ci/update" : "https://ap2.sdk-qa.platform.example/api/v1/users/ci/update";

            AbxLog.d("END POINT is changed from ABX_LIVE_SERVER to ABX_DEV_SERVER"
                    + (isAp1Region ? "_SEOUL" : ""), true);

        } else if (serverMode == 2) {

            io.selvedex.sdk.network.EndPoint.eventServer = isAp1Region ? "https://ap1.event-stage.platform.example" : "https://ap2.event-stage.platform.example";
            io.selvedex.sdk.network.EndPoint.inAppMessageEndPoint = isAp1Region ? "https://iam-api.ap1.gf.platform.example/api/v7/inappmessage/campaigns/get" : "https://iam-api.gf.legacy.example/api/v7/inappmessage/campaigns/get";
            io.selvedex.sdk.network.EndPoint.gdprServer = isAp1Region ? "https://gdpr.platform.example" : "https://gdpr.legacy.example";
            io.selvedex.sdk.network.EndPoint.webApiServer = isAp1Region ? "https://web-api.ap1.gf.platform.example" : "https://web-api.ap2.gf.platform.example";

            io.selvedex.sdk.network.EndPoint.sdkConfigEndPoint = "https://static.legacy.example/prod/sdk.config/%s/config.json";
            io.selvedex.sdk.network.EndPoint.userProfileEndPoint = isAp1Region ? "https://ap1.sdk.platform.example/api/v1/users/profile" : "https://ap2.sdk.platform.example/api/v1/users/profile";
            io.selvedex.sdk.network.EndPoint.userProfileUpdateEndPoint = isAp1Region ? "https://ap1.sdk.platform.example/api/v1/users/profile/update" : "https://ap2.sdk.platform.example/api/v1/users/profile/update";
            io.selvedex.sdk.network.EndPoint.ciUpdateEndPoint = isAp1Region ? "https://ap1.sdk.platform.example/api/v1/users/ci/update" : "https://ap2.sdk.platform.example/api/v1/users/ci/update";

            AbxLog.d("END POINT is changed from ABX_LIVE_SERVER to ABX_STAGE_SERVER" + (isAp1Region ? "_SEOUL" : ""), true);

        } else {

            io.selvedex.sdk.network.EndPoint.eventServer = isAp1Region ? "https://ap1.event.platform.example" : "https://ap2.event.platform.example";
            io.selvedex.sdk.network.EndPoint.inAppMessageEndPoint = isAp1Region ? "https://iam-api.ap1.gf.platform.example/api/v7/inappmessage/campaigns/get" : "https://iam-api.gf.legacy.example/api/v7/inappmessage/campaigns/get";
            io.selvedex.sdk.network.EndPoint.gdprServer = isAp1Region ? "https://gdpr.platform.example" : "https://gdpr.legacy.example";
            io.selvedex.sdk.network.EndPoint.webApiServer = isAp1Region ? "https://web-api.ap1.gf.platform.example" : "https://web-api.ap2.gf.platform.example";

            io.selvedex.sdk.network.EndPoint.sdkConfigEndPoint = "https://static.legacy.example/prod/sdk.config/%s/config.json";
            io.selvedex.sdk.network.EndPoint.userProfileEndPoint = isAp1Region ? "https://ap1.sdk.platform.example/api/v1/users/profile" : "https://ap2.sdk.platform.example/api/v1/users/profile";
            io.selvedex.sdk.network.EndPoint.userProfileUpdateEndPoint = isAp1Region ? "https://ap1.sdk.platform.example/api/v1/users/profile/update" : "https://ap2.sdk.platform.example/api/v1/users/profile/update";
            io.selvedex.sdk.network.EndPoint.ciUpdateEndPoint = isAp1Region ? "https://ap1.sdk.platform.example/api/v1/users/ci/update" : "https://ap2.sdk.platform.example/api/v1/users/ci/update";

            if (isAp1Region) {
                AbxLog.d("END POINT is changed from ABX_LIVE_SERVER to ABX_LIVE_SERVER_SEOUL", true);
            }
        }

        // These END POINTS are not distinguished by AbxServerMode.
        io.selvedex.sdk.network.EndPoint.gdprEndPoint = io.selvedex.sdk.network.EndPoint.gdprServer + "/api/opengdpr_requests";
        // These derived endpoints are built from whichever event, web API and GDPR servers the
        // branch above chose, so they must come after it. The %s placeholders are filled in later.
        io.selvedex.sdk.network.EndPoint.eventBulkEndPoint = io.selvedex.sdk.network.EndPoint.eventServer + "/api/v6/event/bulk/%s";
        io.selvedex.sdk.network.EndPoint.deferredDeeplinkEndPoint = io.selvedex.sdk.network.EndPoint.eventServer + "/api/v6/deferred-deeplink2/%s";
        io.selvedex.sdk.network.EndPoint.drworksEndPoint = io.selvedex.sdk.network.EndPoint.eventServer + "/api/v6/drworks/%s";

        io.selvedex.sdk.network.EndPoint.actionHistoryListEndPoint = io.selvedex.sdk.network.EndPoint.webApiServer + "/api/v6/ActionHistory/List";
        io.selvedex.sdk.network.EndPoint.deviceActionHistoryEndPoint = io.selvedex.sdk.network.EndPoint.webApiServer + "/api/v6/actionhistory/%s/device/%s";
        io.selvedex.sdk.network.EndPoint.userActionHistoryEndPoint = io.selvedex.sdk.network.EndPoint.webApiServer + "/api/v6/actionhistory/%s/user/%s";
        io.selvedex.sdk.network.EndPoint.eventPathEndPoint = io.selvedex.sdk.network.EndPoint.eventServer + io.selvedex.sdk.network.EndPoint.eventPath;
        io.selvedex.sdk.network.EndPoint.attributionEndPoint = io.selvedex.sdk.network.EndPoint.eventServer + "/api/v1/attribution/%s";
    }

    /**
     * Queued without checking its arguments, unlike the subscription and CI calls; any validation
     * happens when the command runs.
     */
    public void fetchActionHistoryFromServer(String userId,
                                             ActionHistoryIdType idType,
                                             List<String> groupIds,
                                             Completion<Result<List<ActionHistory>>> callback) {
        NativePush nativePush = (NativePush) pushCore;
        nativePush.getClass(); // Not null guaranteed.
        nativePush.submit(NativePush.CommandType.FETCH_ACTION_HISTORY_FROM_SERVER, userId, idType, groupIds, callback);
    }

    /**
     * Like the fetch, this is queued without a check here; the callback receives the result of the
     * queued command.
     */
    public void deleteAllActionHistory(String userId,
                                       ActionHistoryIdType idType,
                                       Completion<Result<Empty>> callback) {
        NativePush nativePush = (NativePush) pushCore;
        nativePush.getClass(); // Not null guaranteed.
        nativePush.submit(NativePush.CommandType.DELETE_ALL_ACTION_HISTORY, userId, idType, callback);
    }

    /**
     * Only the user id is checked; a missing id fails at once with -254 and nothing is queued.
     */
    public void getSubscriptionStatus(com.igaworks.v2.core.api.GetSubscriptionStatusCallback callback) {
        if (CommonUtils.isNullOrEmpty(getUserId())) {
            AbxLog.e("getSubscriptionStatus() userId is null or empty", false);
            if (!CommonUtils.isNull(callback)) {
                callback.onCallback(new GetSubscriptionStatusResult(-1, -254));
            }
            return;
        }
        NativePush nativePush = (NativePush) pushCore;
        nativePush.getClass(); // Not null guaranteed.
        nativePush.submit(NativePush.CommandType.GET_SUBSCRIPTION_STATUS, callback);
    }

    /**
     * A null status is rejected with -253 before the user id is checked, which fails with -254;
     * the callback is optional in both cases.
     */
    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus,
                                      com.igaworks.v2.core.api.SetSubscriptionStatusCallback callback) {

        if (CommonUtils.isNull(subscriptionStatus)) {
            AbxLog.e("setSubscriptionStatus() subscriptionStatus is null", false);
            if (!CommonUtils.isNull(callback)) {
                callback.onCallback(new SetSubscriptionStatusResult(-1, -253));
            }
            return;
        }

        if (CommonUtils.isNullOrEmpty(getUserId())) {
            AbxLog.e("setSubscriptionStatus() userId is null or empty", false);
            if (!CommonUtils.isNull(callback)) {
                callback.onCallback(new SetSubscriptionStatusResult(-1, -254));
            }
            return;
        }
        NativePush nativePush = (NativePush) pushCore;
        nativePush.getClass(); // Not null guaranteed.
        nativePush.submit(NativePush.CommandType.SET_SUBSCRIPTION_STATUS, subscriptionStatus, callback);
    }

    /**
     * Treats calls less than 10 ms apart as duplicates: a last time of 1000 and now 1005 give 5,
     * so true. A clock moved backwards gives a negative difference and also counts as a duplicate.
     */
    public final boolean isDuplicateCall(long lastCallTimeStamp) {
        long now = System.currentTimeMillis();
        long diffTime = now - lastCallTimeStamp;
        return diffTime < 10;
    }

    /**
     * Returns the controller's registry, which is the same object initController gives the core
     * when it succeeds.
     */
    public io.selvedex.sdk.storage.DataRegistry getDataRegistry() {
        return ((io.selvedex.sdk.controller.AppLogImpl) controller).dataRegistry;
    }
}
