/*
 * Wraps one private SharedPreferences file, named at construction, behind typed getters and
 * committing setters. When built with a null context no file is opened, and most getters then
 * return their own fallback instead of reading.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenretec.common.util.Logger;

/** 환경변수 저장용 */
public class PreferenceStore {
	private SharedPreferences prefs;
	protected Context context;

	/**
	 * Opening is skipped for a null context, leaving prefs null for the lifetime of the object.
	 */
	public PreferenceStore(final Context context, final String prefsStoreName) {
		super();
		this.context = context;
		if (this.context != null) {
			prefs = this.context.getSharedPreferences(prefsStoreName, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Returns the string "F" both for a missing key and when no file is open.
	 */
	protected String getStringPref(final String key) {
		if (prefs == null) {
			return "F";
		}
		return prefs.getString(key, "F");
	}

	protected boolean getBooleanPref(final String key, final boolean defaultValue) {
		if (prefs == null) {
			return defaultValue;
		}
		return prefs.getBoolean(key, defaultValue);
	}

	protected String getStringOrEmpty(final String key) {
		if (prefs == null) {
			return "";
		}
		return prefs.getString(key, "");
	}

	protected int getIntOrOne(final String key) {
		if (prefs == null) {
			return 1;
		}
		return prefs.getInt(key, 1);
	}

	protected int getIntOrMinusOne(final String key) {
		if (prefs == null) {
			return -1;
		}
		return prefs.getInt(key, -1);
	}

	/**
	 * The primitive read is boxed into Long, so callers get a non-null object, 0 when absent.
	 */
	protected Long getLongPref(final String key) {
		if (prefs == null) {
			return 0L;
		}
		return prefs.getLong(key, 0L);
	}

	protected Long getLongOrDefault(final String key, final long defaultValue) {
		if (prefs == null) {
			return defaultValue;
		}
		return prefs.getLong(key, defaultValue);
	}

	public int getIntRegistry(final String key, final int defaultValue) {
		if ( prefs == null) {
			return defaultValue;
		} else {
			return prefs.getInt(key, defaultValue);
		}
	} // E: getIntRegistry

    /**
     * Falls back differently by case: an empty string when no file is open, but null when the file
     * exists and lacks the key.
     */
    public String getStringRegistry(final String key) {
        if ( prefs == null) {
            return "";
        } else {
            return prefs.getString(key, null);
        }
    } // E : getStringRegistry()

    protected boolean containsKey(final String key) {
        return prefs.contains(key);
    }

	/**
	 * commit writes synchronously; any exception, including one raised when no file is open, is
	 * caught and only logged with the class name.
	 */
	public void setIntRegistry(final String key, final int value) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.commit();
		} catch (Exception e) {
			Logger.info(getClass().getCanonicalName(), e.toString());
		}
	} // E: setIntRegistry


    public void setLongRegistryforDebug(String key, long value) {
    } // E: setLongRegistryforDebug


    public void setStringRegistry(final String key, final String value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            Logger.info(getClass().getCanonicalName(), e.toString());
        }
    } // E : setStringRegistry


    /**
     * Unlike the one-argument form, the caller's default covers both a closed store and a missing
     * key.
     */
    public String getStringRegistry(final String key, final String def) {
		if ( prefs == null) {
			return def;
		}
		return prefs.getString(key, def);
	}


	/**
	 * Neither checks prefs nor catches exceptions, so it needs a store opened with a non-null
	 * context.
	 */
	protected void putStringPref(final String key, final String val) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, val);
		editor.commit();
	}

	protected void putBooleanPref(final String key, final Boolean val) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, val);
			editor.commit();
		} catch (Exception e) {
			Logger.info(getClass().getCanonicalName(), e.toString());
		}
	}

	/**
	 * Does nothing when no file is open.
	 */
	protected void putLongPref(final String key, final long val) {
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, val);
		editor.commit();
	}

	/**
	 * Deletes the key so later getters return their defaults; skipped when no file is open.
	 */
	protected void removePref(final String key) {
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}
}
