package app.inapp.popup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.bumptech.glide.Glide;

import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.inappmessage.model.MessageText;

import java.util.Map;

/**
 * Base for in-app message views; subclasses inflate their own layout in setupView and expose its
 * root through getRootLayout.
 */
public abstract class InAppMessageView {

  public final LayoutInflater layoutInflater;
  public final InAppMessage message;

  public InAppMessageView(InAppMessage message, LayoutInflater layoutInflater) {
    this.message = message;
    this.layoutInflater = layoutInflater;
  }

  @NonNull
  public abstract ViewGroup getRootLayout();

  /**
   * Attaches views and dynamic content to the view.
   *
   * @param actions the map of actions
   */
  public abstract ViewTreeObserver.OnGlobalLayoutListener setupView(
      Map<ButtonType, View.OnClickListener> actions, View.OnClickListener clickListener);

  /**
   * Loads the image at the given url into the view, unless the url is blank.
   */
  public void loadImage(ImageView imageView, String url) {
    if (!AppUtils.isBlank(url)) {
      Glide.with(imageView.getContext()).load(url).into(imageView);
    }
  }

  /**
   * This method is called in order to setup {@link MessageText}.
   */
  public void bindText(TextView textView, MessageText messageText) {
    // Each blank or absent field is skipped, so the view keeps whatever value its inflated layout
    // already set.
    if (!AppUtils.isBlank(messageText.getText())) {
      textView.setText(messageText.getText());
    }

    if (!AppUtils.isBlank(messageText.getTextColor())) {
      // Color.parseColor throws IllegalArgumentException for a non-blank string it cannot parse.
      textView.setTextColor(Color.parseColor(messageText.getTextColor()));
    }

    // Null and 0 (normal) are skipped, so a style from the layout can be added to but never reset
    // to normal here.
    if (messageText.getTextStyle() != null && messageText.getTextStyle() > 0) {
      textView.setTypeface(textView.getTypeface(), messageText.getTextStyle());
    }

    if (messageText.getGravity() != null && messageText.getGravity() > 0) {
      // Vertical centering is always forced; the supplied gravity only picks the horizontal part,
      // e.g. Gravity.LEFT (3) becomes LEFT|CENTER_VERTICAL (3|16 = 19).
      textView.setGravity(Gravity.CENTER_VERTICAL | messageText.getGravity());
    }
  }

  /**
   * This method is called in order to on/off click action for view.
   */
  public void bindClick(View view, View.OnClickListener listener) {
    // A null listener hides the view entirely instead of leaving it shown but inert.
    if (listener == null) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
      view.setOnClickListener(listener);
    }
  }
}
