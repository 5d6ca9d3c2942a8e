package app.payment;

import android.view.View;

import app.ui.views.TVTopLayout;

public class TopLayoutClickListener implements View.OnClickListener {

  public final TVTopLayout layout;

  public TopLayoutClickListener(TVTopLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View v) {
    TVTopLayout.postEventTo(layout, 40001);
  }
}
