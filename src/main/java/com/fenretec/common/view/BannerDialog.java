/*
 * Shows a full-width dialog with a title, subtitle, message, one or two buttons and an optional
 * banner that is either a loaded image or a Lottie animation fetched from a URL. It reuses the
 * texts, button labels and listener held by CommonDialog2 and adds an image URL, an image type and
 * an optional custom layout id. All of these must be set before the dialog is first shown, because
 * onCreate reads them once to fill the views and loadBanner then picks the banner form. Button
 * taps dismiss the dialog before calling the listener.
 */
package com.fenretec.common.view;

import resources.AppResources;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class BannerDialog extends com.fenretec.common.view.CommonDialog2 {

    private String imageUrl;
    /**
     * Banner type; only the value "l" selects the Lottie view, and any other value, null included,
     * loads a plain image.
     */
    private String imageType;
    /**
     * Read only when an image URL is set, since it is stored together with the URL in setImageUrl.
     */
    private Context context;

    /**
     * -1 means no custom layout was given, so onCreate uses the default banner layout.
     */
    private int layoutResId = -1;
    private BannerDialog selfDialog;

    public BannerDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바제거
    }

    public BannerDialog(Activity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바제거
    }

    /**
     * A custom layout must provide the same view ids that onCreate and loadBanner look up, except
     * the pencil icon and the banner image, which may be absent.
     */
    public BannerDialog(Activity context, int resourceId) {
        super(context);
        this.layoutResId = resourceId;
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바제거
    }

    private void onNegativeClick(View v) {
        dismiss();
        if(listener != null)listener.onClickNegative();
    }

    private void onPositiveClick(View v) {
        dismiss();
        if(listener != null)listener.onClickPositive();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs CommonDialog2's own setup on its own layout first; the setContentView below
        // replaces that layout, so every view found afterwards comes from the banner layout.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (layoutResId == -1) {
            setContentView(AppResources.LayoutIds.custom_dialog_banner);
        } else {
            setContentView(layoutResId);
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);


        // Null texts show as empty, and spaces become no-break spaces so the TextView does not
        // break lines at those spaces.
        String showTitle = title == null ? "" : title.replace(" ", "\u00a0");
        String showSubtitle = subtitle == null ? "" : subtitle.replace(" ", "\u00a0");

        // The subtitle goes into the txtDialogTitle view and the title into txtCustomTitle.
        TextView txtSubTitle = findViewById(AppResources.ViewIds.txtDialogTitle);
        TextView txtCustomTitle = findViewById(AppResources.ViewIds.txtCustomTitle);

        txtSubTitle.setText(showSubtitle);
        txtCustomTitle.setText(showTitle);

        String showMessage = message == null ? "" : message.replace(" ", "\u00a0");
        ((TextView) findViewById(AppResources.ViewIds.txtDialogMessage)).setText(showMessage);

        Button btnNegative = (Button) findViewById(AppResources.ViewIds.btnDialogCancel);
        View btnPositiveView = findViewById(AppResources.ViewIds.btnDialogConfirm);
        // The confirm tap is taken on the btnDialogConfirm container, while its label lives in
        // this separate TextView.
        TextView btnPositive = findViewById(AppResources.ViewIds.btnDialogConfirmText);

        loadBanner();

        ImageView imgPencil = findViewById(AppResources.ViewIds.pencil_icon);

        int visibility = View.VISIBLE;
        // With no cancel label the dialog has a single button: the cancel button and pencil icon
        // are hidden and an empty confirm label falls back to a fixed default. With a cancel label
        // the pencil icon is shown but does not take taps.
        if (TextUtils.isEmpty(cancelText)) {
            visibility = View.GONE;
            if (TextUtils.isEmpty(confirmText)) {
                confirmText = "확인";
            }
            if (imgPencil != null) imgPencil.setVisibility(View.GONE);
        } else {
            if (imgPencil != null) {
                imgPencil.setVisibility(View.VISIBLE);
                imgPencil.setClickable(false);
            }
        }
        btnNegative.setVisibility(visibility);
        btnNegative.setText(cancelText);
        btnNegative.setOnClickListener(v -> {
            onNegativeClick(v);
        });

        btnPositiveView.setVisibility(View.VISIBLE);
        btnPositive.setText(confirmText);
        btnPositiveView.setOnClickListener(v -> {
            onPositiveClick(v);
        });
        // Outside taps do not close the dialog; the back key still can unless cancelable is turned
        // off.
        setCanceledOnTouchOutside(false);
    }

    // 이미지 URL 유무와 타입("l" 이면 로티)에 따라 배너 이미지 또는 로티 애니메이션 표시
    private void loadBanner() {
        // If the layout has no banner image view the method returns before touching the margin
        // view, so such layouts keep their own spacing.
        View msgBottomMarginView = findViewById(AppResources.ViewIds.msgBottomMarginView);
        ImageView customBanner = findViewById(AppResources.ViewIds.custom_banner);
        if (customBanner == null) return;
        // The spacer's params are changed in place and reapplied at the end; only the no-image
        // branch changes the height.
        ViewGroup.LayoutParams layoutParams = msgBottomMarginView.getLayoutParams();

        if (TextUtils.isEmpty(imageUrl)) {
            // Empty or null URL: the spacer below the message gets a fixed 42dp height, converted
            // to pixels, and the banner view is hidden.
            layoutParams.height = ScreenUtil.getDipToPixel(42);
            customBanner.setVisibility(View.GONE);
        } else {
            customBanner.setVisibility(View.VISIBLE);

            // For type "l" both the banner image view and the Lottie view end up visible; any
            // other type loads the URL into the image view.
            if(!"l".equals(imageType)) {
                ImageLoader2.Load(this.context,imageUrl,customBanner, 0);
            }
            else {

                LottieAnimationView lottieAnimationViewOne = findViewById(AppResources.ViewIds.custom_banner_lottie);
                lottieAnimationViewOne.setVisibility(View.VISIBLE);
                // Load failures reported by Lottie are only logged and leave the view visible;
                // exceptions thrown right away by the calls below hide it instead.
                lottieAnimationViewOne.setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable error) {
                        Logger.e(tag, "season logo lottie setting error");
                    }
                });
                try {
                    lottieAnimationViewOne.setAnimationFromUrl(imageUrl);

                    lottieAnimationViewOne.playAnimation();
                    // A repeat count of 0 makes the animation play once.
                    lottieAnimationViewOne.setRepeatCount(0);
                } catch (Exception e) {
                    Logger.i(tag, e.toString());
                    lottieAnimationViewOne.setVisibility(View.GONE);
                }


            }
        }
        msgBottomMarginView.setLayoutParams(layoutParams);
    }

    /**
     * Must be called before show(), since loadBanner reads these fields only once, during
     * onCreate.
     */
    public void setImageUrl(Context c, String url, String type) {
        this.imageUrl = url;
        this.imageType = type;
        this.context = c;
    }

    /**
     * Returns the same instance, so calls can be chained before show().
     */
    public BannerDialog build() {
        return this;
    }
}
