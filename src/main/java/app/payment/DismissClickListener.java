/*
 * Closes the dialog when any of its buttons is pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.pririra.service.callquest.visualLink.VLWebView;

public class DismissClickListener implements DialogInterface.OnClickListener {

  public final VLWebView view;

  public DismissClickListener(VLWebView view) {
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, so positive, negative and neutral buttons all behave the
    // same.
    dialog.dismiss();
  }
}
