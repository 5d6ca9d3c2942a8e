/*
 * Exposes one eagerly created PrefsStore2 shared through getInstance.
 */
package app.payment;

public class PrefsStoreHolder {
  private static final PrefsStore2 instance = new PrefsStore2();

  private PrefsStoreHolder() {
  }

  public static PrefsStore2 getInstance() {
    return instance;
  }
}
