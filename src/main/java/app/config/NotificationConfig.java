/*
 * Resolves push-notification settings through the lookup chain inherited from ResourceConfig: the
 * shared cache, then stored preferences, then app resources. The settings are the API key,
 * deep-link handling, the activity to open and the icon resource ids. Each setting's lookup key is
 * itself first read from a string resource. Icon ids follow their own path, and every id found is
 * cached under the icon key so later calls skip the resource lookup, including 0 for a missing
 * resource.
 */
package app.config;

import android.content.Context;

import app.log.ZalvitraLog;
import io.zalvitra.message.ConfigKeys;
import util.PackageNameCache;

public class NotificationConfig extends ResourceConfig {
    public enum IconSize {
        large, small
    }

    public static final String logTag3 = ZalvitraLog.getTag(NotificationConfig.class);
    /**
     * Same Context handed to the superclass; used here to read the setting-name string resources.
     */
    public final Context context4;

    public NotificationConfig(Context context) {
        super(context);
        context4 = context;
    }

    public String getApiKey() {
        return getString2(this.context4.getString(ConfigKeys.ContentTypeKeys.KEY_VARIABLE_ZALVITRA_API_KEY), "");
    }

    public boolean isHandleDeepLinks() {
        return getBoolean2(this.context4.getString(ConfigKeys.ContentTypeKeys.KEY_VARIABLE_HANDLE_PUSH_DEEP_LINKS), false);
    }

    public String getPushMoveActivityClassName() {
        return getString2(this.context4.getString(ConfigKeys.ContentTypeKeys.KEY_VARIABLE_PUSH_MOVE_ACTIVITY_CLASS_NAME), "");
    }

    public boolean isPushMoveActivityEnabled() {
        // Falls back to true when neither preferences nor a bool resource supply a value, while
        // deep-link handling falls back to false.
        return getBoolean2(this.context4.getString(ConfigKeys.ContentTypeKeys.KEY_VARIABLE_PUSH_MOVE_ACTIVITY_ENABLED), true);
    }

    public final int getNotificationIcon(IconSize iconSize) {
        int id;

        String iconResourceNameKey;
        String resourceDefType;

        // iconSize must be non-null because equals is called on it; every value other than large
        // selects the small-icon key.
        if(iconSize.equals(IconSize.large)) {
            iconResourceNameKey = this.context4.getString(ConfigKeys.ContentTypeKeys.KEY_VARIABLE_PUSH_LARGE_NOTIFICATION_ICON);
        } else {
            iconResourceNameKey = this.context4.getString(ConfigKeys.ContentTypeKeys.KEY_VARIABLE_PUSH_SMALL_NOTIFICATION_ICON);
        }
        // Default type, kept unless a stored name carries its own type.
        resourceDefType = this.context4.getString(ConfigKeys.ContentTypeKeys.DEF_TYPE_DRAWABLE);

        // The cached value is cast to Integer, so the icon keys must not also be read through the
        // string or boolean getters that share this cache.
        if(cache.containsKey(iconResourceNameKey)) {
            id = (Integer) cache.get(iconResourceNameKey);

            return id;
        }

        if(this.preferences.prefs.contains(iconResourceNameKey)) {
            String iconResourceName = this.preferences.getString(iconResourceNameKey, "");
            // A stored name of the form "package:type/name" carries its own resource type
            String[] parts = iconResourceName.split(":");
            // For a stored "com.example.app:mipmap/ic_push", parts[1] is "mipmap/ic_push" and the
            // type becomes "mipmap"; a plain "ic_push" keeps the drawable type.
            if(parts.length > 1) {
                resourceDefType = parts[1];
                resourceDefType = resourceDefType.substring(0, resourceDefType.indexOf("/"));
            }
            // getIdentifier yields 0 when no matching resource exists, and that 0 is cached and
            // returned like any other id.
            id = context4.getResources().getIdentifier(iconResourceName, resourceDefType, PackageNameCache.getCachedPackageName(context4));
            cache.put(iconResourceNameKey, id);
            ZalvitraLog.debug(logTag3, context4.getString(ConfigKeys.ContentTypeKeys.ZALVITRA_CONFIG_PROVIDER_GET_NOTIFICATION_ICON_RESOURCE_ID, iconResourceNameKey, iconResourceName));
            return id;
        }
        // With no stored override, the key string itself serves as the resource name in the app's
        // package.
        id = context4.getResources().getIdentifier(iconResourceNameKey, resourceDefType, PackageNameCache.getCachedPackageName(context4));
        cache.put(iconResourceNameKey, id);

        return id;
    }
}
