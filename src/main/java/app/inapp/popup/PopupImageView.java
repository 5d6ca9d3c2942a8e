/*
 * Builds a popup whose content is a single image plus a close image, inflated from the popup_image
 * layout. setupView must run first: it inflates the views, stores them in the public fields, fills
 * them from the message only when its type is POPUP, and attaches the outer click listener to the
 * root layout. getRootLayout returns the rootLayout field, which stays null until setupView has
 * run. The returned GlobalLayoutRemover unregisters itself after its first callback.
 */
package app.inapp.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.cardview.widget.CardView;

import io.zalvitra.message.ConfigKeys;
import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.layout.ZalvitraLinearLayout;
import io.zalvitra.message.inappmessage.model.InAppMessage;

import java.util.Map;

import javax.inject.Inject;

import listener.ClickDispatcher;

public class PopupImageView extends InAppMessageView {

  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  public ZalvitraLinearLayout rootLayout;
  public ImageView popupImage;
  public ImageView closeImage;
  public CardView cardContainer;
  public View.OnClickListener clickListener;

  @Inject
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public PopupImageView(InAppMessage message, LayoutInflater layoutInflater) {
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
    // Inflating with a null parent means the layout params of the layout's top element are not
    // resolved against any parent here.
    View container = layoutInflater.inflate(ConfigKeys.layout.popup_image, null);

    rootLayout = container.findViewById(ConfigKeys.id.layoutRoot);
    cardContainer = container.findViewById(ConfigKeys.id.cardContainer);
    popupImage = container.findViewById(ConfigKeys.id.imgPopupContents);
    closeImage = container.findViewById(ConfigKeys.id.imgClose);

    if (message.getMessageType().equals(MessageType.POPUP)) {
      container.getResources().getDisplayMetrics();

      loadImage(popupImage, message.getImgUrl());
      loadImage(closeImage, message.getCloseUrl());

      // A missing POSITIVE or NEGATIVE entry gives null from the map, and bindClick then hides
      // that image instead of leaving it clickable.
      bindClick(popupImage, actions.get(ButtonType.POSITIVE));
      bindClick(closeImage, actions.get(ButtonType.NEGATIVE));

      // Only a value of exactly 1 rounds the card; any other value keeps the corner radius the
      // layout declares.
      boolean isRound = message.getIsRound() == 1;
      if (isRound) {
        float radius = cardContainer.getResources().getDimension(ConfigKeys.dimen.round_10);
        cardContainer.setRadius(radius);
      }
    }
    // Set for every message type, after content binding, so even a non-POPUP message gets a root
    // layout with a ClickDispatcher built from it and this listener.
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
      // Once removed, the listener no longer fires on later layout passes, so it runs once per
      // registration.
      rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
  }
}
