/*
 * Builds a sticky banner with a thumbnail, title, body, one action button and a close image,
 * inflated from the sticky_button layout. setupView looks up every view first, then, only for a
 * STICKY_BUTTON message, applies the background color, images, texts, button styling and corner
 * radii; the root layout gets the outer click listener whatever the type. getRootLayout returns
 * the rootLayout field, which stays null until setupView has run. The returned GlobalLayoutRemover
 * detaches itself from the root layout's observer on its first callback.
 */
package app.inapp.popup;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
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
import io.zalvitra.message.inappmessage.layout.ZalvitraImageView;
import io.zalvitra.message.inappmessage.layout.ZalvitraLinearLayout;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.inappmessage.model.MessageButton;

import java.util.Map;

import javax.inject.Inject;

import listener.ClickDispatcher;

public class StickyButtonView extends InAppMessageView {

  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  public ZalvitraLinearLayout rootLayout;
  public LinearLayout containerLayout;
  public ZalvitraImageView thumbnailImage;
  public TextView titleText;
  public TextView bodyText;
  public ImageView closeImage;
  public CardView cardContainer;
  public CardView cardButton;
  public Button actionButton;
  public View.OnClickListener clickListener;

  @Inject
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public StickyButtonView(InAppMessage message, LayoutInflater layoutInflater) {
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

    View container = layoutInflater.inflate(ConfigKeys.layout.sticky_button, null);

    rootLayout = container.findViewById(ConfigKeys.id.layoutRoot);
    containerLayout = container.findViewById(ConfigKeys.id.layoutContainer);
    cardContainer = container.findViewById(ConfigKeys.id.cardContainer);
    cardButton = container.findViewById(ConfigKeys.id.cardButton);
    thumbnailImage = container.findViewById(ConfigKeys.id.imgThumbnail);
    actionButton = container.findViewById(ConfigKeys.id.btnEventAction);
    titleText = container.findViewById(ConfigKeys.id.txtStickyTitle);
    bodyText = container.findViewById(ConfigKeys.id.txtStickyBody);
    closeImage = container.findViewById(ConfigKeys.id.imgClose);

    // For other message types the views keep their layout defaults and no actions are bound,
    // though the root click listener below is still set.
    if (message.getMessageType().equals(MessageType.STICKY_BUTTON)) {
      container.getResources().getDisplayMetrics();

      String backgroundColor = message.getBackgroundColor();
      if (!AppUtils.isBlank(backgroundColor)) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string, so a malformed value ends setup here
        // with that exception.
        containerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
      }

      loadImage(thumbnailImage, message.getImgUrl());
      loadImage(closeImage, message.getCloseUrl());
      bindText(titleText, message.getTitle());
      bindText(bodyText, message.getBody());

      MessageButton positiveButton = message.getPositiveButton();
      // The POSITIVE action drives the button and NEGATIVE the close image; a null NEGATIVE action
      // hides the close image, while the button's visibility depends on the text check inside
      // bindButton.
      bindButton(actionButton, cardButton, positiveButton, actions.get(ButtonType.POSITIVE));
      bindClick(closeImage, actions.get(ButtonType.NEGATIVE));

      boolean isRound = message.getIsRound() == 1;
      if (isRound) {
        // getDimension returns the dimension already converted to pixels for the screen density,
        // which is the unit setRadius takes.
        float radius = cardContainer.getResources().getDimension(ConfigKeys.dimen.round_10);
        cardContainer.setRadius(radius);

        radius = cardButton.getResources().getDimension(ConfigKeys.dimen.round_4);
        cardButton.setRadius(radius);

        // The thumbnail's corner radius comes from round_5 in the same resources and is passed as
        // pixels to setCornersRadiusPx.
        radius = cardButton.getResources().getDimension(ConfigKeys.dimen.round_5);
        thumbnailImage.setCornersRadiusPx(radius);
      }
    }
    // Runs for every message type, after the content binding, so the root layout always carries a
    // ClickDispatcher built from it and the given listener.
    this.clickListener = clickListener;
    rootLayout.clickDispatcher = new ClickDispatcher(rootLayout, clickListener);
    return layoutListener;
  }

  /*
   * Applies the message button's text, colors and style to the action button.
   * The click action is only bound when the button has text.
   */
  private void bindButton(Button btn, CardView cardView, MessageButton button, View.OnClickListener listener) {
    // A null button leaves the action button's text, colors, style and visibility at the layout
    // defaults.
    if (button != null) {
      if (!AppUtils.isBlank(button.getText())) {
        btn.setText(button.getText());
        // With blank text bindClick is skipped, so the button keeps its layout visibility and gets
        // no listener; with text and a null listener the button is hidden.
        bindClick(btn, listener);
      }
      if (!AppUtils.isBlank(button.getTextColor())) {
        btn.setTextColor(Color.parseColor(button.getTextColor()));
      }
      if (!AppUtils.isBlank(button.getBackgroundColor())) {
        cardView.setCardBackgroundColor(Color.parseColor(button.getBackgroundColor()));
      }

      // The value is used as a Typeface style such as Typeface.BOLD (1) or Typeface.ITALIC (2);
      // zero or null leaves the current style untouched.
      if (button.getTextStyle() != null && button.getTextStyle() > 0) {
        btn.setTypeface(btn.getTypeface(), button.getTextStyle());
      }
    }
  }

  public class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Removes itself from the root layout after the first layout pass.
     */
    @Override
    public void onGlobalLayout() {
      // Removing itself keeps the callback from repeating on every later layout pass of the root
      // layout.
      rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
  }
}
