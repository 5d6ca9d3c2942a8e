/*
 * Holds a message and a bundle of extras, starting as an empty string and an empty Bundle.
 */
package app.payment;

import android.os.Bundle;

public class UiState {
  public String message = "";
  public Bundle extras = new Bundle();
}
