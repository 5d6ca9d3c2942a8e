package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

  public final Activity view;

  public DismissClickListener(Activity view) {
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
