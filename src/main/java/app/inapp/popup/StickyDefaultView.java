/*
 * Builds a sticky banner holding body text and a close image, inflated from the sticky_default
 * layout. setupView looks up the views and, only for a STICKY_DEFAULT message, fills in the
 * background color, close image, body text and click actions and rounds the card; the root layout
 * gets the outer click listener regardless. The body text itself carries the POSITIVE action, as
 * this layout has no separate button. The returned GlobalLayoutRemover removes itself from the
 * root layout's observer after its first callback.
 */
package app.inapp.popup;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;

import app.util.AppUtils;

import io.zalvitra.message.ConfigKeys;
import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.layout.ZalvitraLinearLayout;
import io.zalvitra.message.inappmessage.model.InAppMessage;

import java.util.Map;

import javax.inject.Inject;

import listener.ClickDispatcher;

public class StickyDefaultView extends InAppMessageView {

  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  public ZalvitraLinearLayout rootLayout;
  public LinearLayout containerLayout;
  public TextView bodyText;
  public ImageView closeImage;
  public CardView cardContainer;
  public View.OnClickListener clickListener;

  /**
   * Stays null until setupView handles a STICKY_DEFAULT message; it then holds the metrics of the
   * inflated view's resources, used below for the dp-to-pixel radius.
   */
  public DisplayMetrics displayMetrics = null;

  @Inject
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public StickyDefaultView(InAppMessage message, LayoutInflater layoutInflater) {
    super(message, layoutInflater);
    layoutListener = new GlobalLayoutRemover();
  }

  @NonNull
  @Override
  public ViewGroup getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public ViewTreeObserver.OnGlobalLayoutListener setupView(
      Map<ButtonType, View.OnClickListener> actions,
      View.OnClickListener clickListener) {
    View container = layoutInflater.inflate(ConfigKeys.layout.sticky_default, null);

    rootLayout = container.findViewById(ConfigKeys.id.layoutRoot);
    containerLayout = container.findViewById(ConfigKeys.id.layoutContainer);
    cardContainer = container.findViewById(ConfigKeys.id.cardContainer);
    bodyText = container.findViewById(ConfigKeys.id.txtStickyBody);
    closeImage = container.findViewById(ConfigKeys.id.imgClose);

    // For other message types the views keep their layout defaults and no click actions are bound
    // on the body or close image.
    if (message.getMessageType().equals(MessageType.STICKY_DEFAULT)) {
      displayMetrics = container.getResources().getDisplayMetrics();

      String backgroundColor = message.getBackgroundColor();
      if (!AppUtils.isBlank(backgroundColor)) {
        containerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
      }

      loadImage(closeImage, message.getCloseUrl());
      bindText(bodyText, message.getBody());

      // bindClick runs after bindText, so a null POSITIVE action hides the body text that was just
      // filled in.
      bindClick(bodyText, actions.get(ButtonType.POSITIVE));
      bindClick(closeImage, actions.get(ButtonType.NEGATIVE));

      boolean isRound = message.getIsRound() == 1;
      if (isRound) {
        // Converts 10 dp to pixels with the screen density: at density 2.0 the card radius becomes
        // 20 px, at 3.0 it becomes 30 px.
        cardContainer.setRadius(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
      }
    }
    // Set for any message type, so a mismatched type still yields a root layout with a
    // ClickDispatcher, only with its content left unbound.
    this.clickListener = clickListener;
    rootLayout.clickDispatcher = new ClickDispatcher(rootLayout, clickListener);
    return layoutListener;
  }

  public class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Removes itself from the root layout after the first layout pass.
     */
    @Override
    public void onGlobalLayout() {
      // After this removal later layout passes no longer reach the listener, so it runs once per
      // registration.
      rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
  }
}
