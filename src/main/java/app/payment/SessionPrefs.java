/*
 * Wraps one private SharedPreferences file holding four session strings plus a timestamp and a
 * flag. init must run first: it opens the file and keeps a single Editor. Before init, setters,
 * saveTimestamp and commit quietly do nothing, while the getters need prefs and so require init.
 * Setters only stage edits on the shared Editor. commit applies them in the background, and
 * isComplete requires all four session strings to be non-empty.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionPrefs {


  private static final String DEFAULT_KEY = StringDecoder.decodeString("");
  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;
  private final String ID_KEY = StringDecoder.decodeString("");
  private final String TOKEN_KEY = StringDecoder.decodeString("");
  private final String KEY_KEY = StringDecoder.decodeString("");
  private final String VALUE_KEY = StringDecoder.decodeString("");


  public static SessionPrefs getInstance() {
    return SessionPrefsHolder.getInstance();
  }


  public String getSessionValue() {
    return prefs.getString(StringDecoder.decodeString(""), null);
  }

  public void setSessionValue(String sessionValue) {
    // Together with the prefs check, this makes a call made before init a silent no-op.
    if (this.editor == null) {
      return;
    }

    if (this.prefs == null) {
      return;
    }

    editor.putString(StringDecoder.decodeString(""), sessionValue);
  }


  public String getSessionKey() {
    return prefs.getString(StringDecoder.decodeString(""), null);
  }

  @NonNull
  @Override
  public String toString() {
    if (!isComplete()) {
      return null;
    }

    // Appends key, token, value and id in that order, joined by constant fragments.
    StringBuilder builder = new StringBuilder();
    builder.insert(0, StringDecoder.decodeString(""));
    builder.append(getSessionKey()).append(StringDecoder.decodeString(""));
    builder.append(StringDecoder.decodeString("")).append(StringDecoder.decodeString("")).append(getSessionToken()).append(StringDecoder.decodeString(""));
    builder.append(StringDecoder.decodeString("")).append(StringDecoder.decodeString("")).append(getSessionValue()).append(StringDecoder.decodeString(""));
    builder.append(StringDecoder.decodeString("")).append(StringDecoder.decodeString("")).append(getSessionId());
    return builder.toString();
  }

  public void commit() {
    if (this.editor == null) {
      return;
    }

    if (this.prefs == null) {
      return;
    }

    // apply writes in the background and reports no failure to the caller.
    editor.apply();
  }


  public boolean isComplete() {
    return prefs != null
            && !StringUtils.isEmpty(prefs.getString(StringDecoder.decodeString(""), null))
            && !StringUtils.isEmpty(prefs.getString(StringDecoder.decodeString(""), null))
            && !StringUtils.isEmpty(prefs.getString(StringDecoder.decodeString(""), null))
            && !StringUtils.isEmpty(prefs.getString(StringDecoder.decodeString(""), null));
  }


  public void clear() {
    if (this.editor == null) {
      return;
    }

    // Wipes every entry in the file, including staged edits, and applies at once; only the editor
    // is checked here.
    this.editor.clear();
    editor.apply();
  }

  public String getSessionToken() {
    return prefs.getString(StringDecoder.decodeString(""), null);
  }

  public String getSessionId() {
    return prefs.getString(StringDecoder.decodeString(""), null);
  }

  public void saveTimestamp() {
    if (editor == null) {
      return;
    }
    if (prefs == null) {
      return;
    }
    try {
      java.util.Date now = new Date(System.currentTimeMillis());
      // Formats with Locale.KOREA; a bad pattern throws IllegalArgumentException, which is logged,
      // and then no timestamp is staged.
      DateFormat format = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.KOREA);
      editor.putString(StringDecoder.decodeString(""), format.format(now));
    } catch (Exception e) {
      Logging.Logger.printStackTrace(e);
    }
  }

  public void setFlag(boolean value) {
    if (this.editor == null) {
      return;
    }

    if (this.prefs == null) {
      return;
    }
    // Stores one of two string constants rather than a boolean.
    if (value) {
      this.editor.putString(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    } else {
      this.editor.putString(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
    }
  }

  public void init(Context context) {
    if (context == null) {
      return;
    }
    StringBuilder resultBuilder = new StringBuilder();
    resultBuilder.insert(0, context.getApplicationContext().getPackageName());
    resultBuilder.append(StringDecoder.decodeString(""));
    resultBuilder.append(StringDecoder.decodeString(""));

    // The file name is the app package followed by two constants; MODE_PRIVATE keeps it to this
    // app, and the one editor is reused for every later put.
    this.prefs = context.getSharedPreferences(resultBuilder.toString(), Context.MODE_PRIVATE);
    this.editor = prefs.edit();
  }

  public void setSessionId(String sessionId) {
    if (this.editor == null) {
      return;
    }

    if (this.prefs == null) {
      return;
    }

    editor.putString(StringDecoder.decodeString(""), sessionId);
  }

}
