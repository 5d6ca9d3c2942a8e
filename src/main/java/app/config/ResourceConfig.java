/*
 * Resolves configuration values by key in three tiers. It checks an in-memory cache, then the
 * SharedPreferences held by a PreferenceStore, then a resource of the matching type looked up by
 * name in the app's package: string, bool or integer. Values found in preferences or resources are
 * cached, so a key is usually resolved once per instance, and later preference changes are not
 * seen. Empty or null string results are the exception and are not cached. NotificationConfig
 * shares the same cache and preferences through inheritance.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;

import app.log.ZalvitraLog;
import app.util.AppUtils;
import io.zalvitra.message.ConfigKeys;
import util.PackageNameCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads configuration values from the stored preferences first and from the
 * app's resources otherwise, caching what it found.
 */
public class ResourceConfig {

    public static final String logTag = ZalvitraLog.getTag(ResourceConfig.class);
    /**
     * Holds String, Boolean and Integer values in one key space, and each getter casts what it
     * finds. A key must therefore always be read through the same getter, or a ClassCastException
     * follows.
     */
    public final Map<String, Object> cache;
    public final PreferenceStore preferences;
    public final Context context;

    public ResourceConfig(Context context) {
        this.context = context;
        this.cache = Collections.synchronizedMap(new HashMap<String, Object>());
        this.preferences = new PreferenceStore(context);
    }

    public String getString2(String key, String defaultValue) {
        String value;
        if (this.cache.containsKey(key)) {
            value = (String) this.cache.get(key);
            return value;
        }
        // A preference entry wins over any resource; string values pass the same isValidToken
        // decode step as PreferenceStore.getString.
        if (this.preferences.prefs.contains(key)) {
            value = this.preferences.prefs.getString(key, defaultValue);
            value = AppUtils.isValidToken(value) ? AppUtils.decodeBase64(value) : value;
            this.cache.put(key, value);
            ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, key, value));
            return value;
        }
        if (key != null) {
            try {
                // getIdentifier returns 0 for an unknown name, which leaves the caller's default
                // in place.
                int keyResourceId = this.context.getResources().getIdentifier(key, this.context.getString(ConfigKeys.ContentTypeKeys.DEF_TYPE_STRING), PackageNameCache.getCachedPackageName(this.context));
                if (keyResourceId == 0) {
                    ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE, key, defaultValue));
                } else {
                    defaultValue = this.context.getResources().getString(keyResourceId);
                }
            } catch (Exception e) {
                // A failed resource read is logged and the current default is kept.
                ZalvitraLog.error(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_READ_STRING_RESOURCE_VALUE_EXCEPTION, key, defaultValue));
            }
        }

        // Null or empty results skip the cache, so a missing setting is searched for again on each
        // call. For example, getApiKey with no stored or resource value repeats the preference and
        // resource lookups every time.
        if (defaultValue == null || defaultValue.isEmpty()) {
            return defaultValue;
        }

        this.cache.put(key, defaultValue);
        ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, key, defaultValue));

        return defaultValue;
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        boolean value;
        if (this.cache.containsKey(key)) {
            value = (Boolean) this.cache.get(key);
            return value;
        }

        if (this.preferences.prefs.contains(key)) {
            value = this.preferences.prefs.getBoolean(key, defaultValue);
            this.cache.put(key, value);
            ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, key, String.valueOf(value)));
            return value;
        }

        // Unlike getString2, the fallback is cached even when it is only the default, so a
        // preference written later is not seen by this instance.
        value = getBooleanResource(key, defaultValue);
        this.cache.put(key, value);
        ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, key, String.valueOf(value)));

        return value;
    }

    public boolean getBooleanResource(String key, boolean defaultValue) {
        // A null key skips the resource lookup altogether.
        if (key == null) {
            return defaultValue;
        }

        try {
            Resources resources = this.context.getResources();
            int keyResourceId = resources.getIdentifier(key,
                    this.context.getString(ConfigKeys.ContentTypeKeys.DEF_TYPE_BOOL),
                    PackageNameCache.getCachedPackageName(this.context));
            // 0 means no bool resource of that name exists in the app's package.
            if (keyResourceId != 0) {
                return this.context.getResources().getBoolean(keyResourceId);
            }

            ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE, key, String.valueOf(defaultValue)));
            return defaultValue;
        } catch (Exception e) {
            // Read errors are logged at error level and the default is returned.
            ZalvitraLog.error(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_READ_BOOLEAN_RESOURCE_VALUE_EXCEPTION, key, String.valueOf(defaultValue)));
        }

        return defaultValue;
    }

    /**
     * Same three-tier order as getString2, but every outcome is cached, including a plain default,
     * and resource errors are logged at debug level rather than error.
     */
    public int getInt(String key, int defaultValue) {
        int value;
        if (this.cache.containsKey(key)) {
            value = (Integer) this.cache.get(key);
        } else {
            if (this.preferences.prefs.contains(key)) {
                value = this.preferences.prefs.getInt(key, defaultValue);
                this.cache.put(key, value);
                ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, key, String.valueOf(value)));
                return value;
            }
            if (key != null) {
                try {
                    int keyResourceId = this.context.getResources().getIdentifier(key, this.context.getString(ConfigKeys.ContentTypeKeys.DEF_TYPE_INTEGER), PackageNameCache.getCachedPackageName(this.context));
                    if (keyResourceId == 0) {
                        ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE, key, String.valueOf(defaultValue)));
                    } else {
                        defaultValue = this.context.getResources().getInteger(keyResourceId);
                    }
                } catch (Exception e) {
                    ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_READ_INTEGER_RESOURCE_VALUE_EXCEPTION, key, String.valueOf(defaultValue)));
                }
            }
            // Reached for a null key, an unknown name or a failed read, as well as a found
            // resource. defaultValue holds the resource integer only when one was read.
            value = defaultValue;
            this.cache.put(key, value);
            ZalvitraLog.debug(logTag, this.context.getString(ConfigKeys.ContentTypeKeys.TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, key, String.valueOf(value)));
        }
        return value;
    }

}
