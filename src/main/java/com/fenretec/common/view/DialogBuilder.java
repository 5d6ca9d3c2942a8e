/*
 * Collects dialog texts, button labels, a confirm listener and an optional banner image, then
 * builds and shows a BannerDialog in one call. Setters return the builder for chaining;
 * builder(Activity) and builder(Activity, int) copy the values into a new dialog and show it,
 * while builder(Context) only returns a new dialog with nothing applied.
 */
package com.fenretec.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fenretec.common.view.CommonDialog2.OnDialogClickListener;

public class DialogBuilder {
    protected String title;
    protected String subtitle;
    protected String message;
    protected String confirmText;
    protected String cancelText;
    protected OnDialogClickListener confirmListener;

    private String imageUrl, imageLabel;

    /**
     * Handed to the dialog only together with the image URL, for loading the banner.
     */
    private final Context context;
    public DialogBuilder(Context c) {
        this.context = c;
    }

    public static DialogBuilder makeDialog(Context c) {
        return new DialogBuilder(c);
    }

    /**
     * None of the collected values are applied here and the dialog is not shown.
     */
    public BannerDialog builder(Context c) {

        BannerDialog dialog = new BannerDialog(c);

        return dialog;
    }

    public DialogBuilder setCancelButton(String title) {
        this.cancelText = title;
        return this;
    }

    /**
     * Fills the same title and message fields the custom setters use; the dialog always receives
     * them through setCustomTitle.
     */
    public DialogBuilder setCommonContent(String title, String text) {
        this.title = title;
        this.message = text;
        return this;
    }

    public DialogBuilder setConfirmButton(String title) {
        this.confirmText = title;
        return this;
    }

    public DialogBuilder setCustomTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The type becomes the dialog's image type, where "l" selects the animation.
     */
    public DialogBuilder setImageUrl(String url, String type) {
        this.imageUrl = url;
        this.imageLabel = type;

        return this;
    }
    public DialogBuilder setSubCustomTitle(String contentText) {
        this.message = contentText;
        return this;
    }

    /**
     * The image and cancel label are passed only when non-empty; otherwise the dialog keeps no
     * banner and a single button.
     */
    public void builder(Activity a) {
        BannerDialog dialog = new BannerDialog(a);
        dialog.setCustomTitle(title, subtitle, message);
        dialog.setConfirmButton(confirmText, confirmListener);

        if (!TextUtils.isEmpty(imageUrl)) {
            dialog.setImageUrl(context, imageUrl, imageLabel);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setCancelButton(cancelText);
        }
        dialog.show();
    }

    /**
     * Same steps with a custom layout id, which must provide the views BannerDialog looks up.
     */
    public void builder(Activity a, int resourceId) {
        BannerDialog dialog = new BannerDialog(a, resourceId);
        dialog.setCustomTitle(title, subtitle, message);
        dialog.setConfirmButton(confirmText, confirmListener);

        if (!TextUtils.isEmpty(imageUrl)) {
            dialog.setImageUrl(context, imageUrl, imageLabel);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setCancelButton(cancelText);
        }
        dialog.show();
    }

    public DialogBuilder setConfirmButton(String title, OnDialogClickListener listener) {
        this.confirmText = title;
        this.confirmListener = listener;
        return this;
    }


    public DialogBuilder setCustomTitle(String title, String subTitle, String message) {
        this.title = title;
        this.subtitle = subTitle;
        this.message = message;
        return this;
    }

}
