/*
 * Holds one eagerly created ConfigStore shared process-wide through getInstance; the private
 * constructor prevents other instances.
 */
package app.payment;

import android.annotation.SuppressLint;

public class ConfigStoreHolder {

  @SuppressLint("StaticFieldLeak")
  private static final ConfigStore instance = new ConfigStore();

  private ConfigStoreHolder() {
  }

  public static ConfigStore getInstance() {
    return instance;
  }
}
