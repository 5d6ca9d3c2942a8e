/*
 * Provides a full-width, transparent-background dialog that shows either a common section (title
 * and message) or a custom section (title and optional message), with a confirm button and an
 * optional cancel button. Callers set texts, labels and a listener through setters or the static
 * show helpers, and onCreate reads those fields once when the dialog is first shown. The
 * customMode flag picks the visible section, and the last content setter called decides it. Both
 * buttons dismiss the dialog first and then call the one shared listener, if any.
 */
package com.fenretec.common.view;

import resources.AppResources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 주요 기능 및 목적 : 공용 다이얼로그 관련 UI 처리
 */
public class CommonDialog2 extends Dialog {
    /**
     * Taken from the runtime class, so subclasses such as BannerDialog log under their own name.
     */
    protected final String tag = getClass().getSimpleName();
    protected String title;
    protected String subtitle;
    protected String message;
    /**
     * True shows the custom section, false the common one; both constructors start in custom mode
     * and setCommonContent switches to common.
     */
    protected boolean customMode;

    protected String confirmText;
    protected String cancelText;
    /**
     * One listener serves both buttons; it may be null, in which case a tap only dismisses.
     */
    protected OnDialogClickListener listener;

    /**
     * Java picks this constructor whenever the argument's static type is Context, as in the static
     * helpers below, and unlike the Activity one it does not request FEATURE_NO_TITLE.
     */
    public CommonDialog2(@NonNull Context context) {
        super(context);
        customMode = true;
    }

    public CommonDialog2(Activity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바제거
        customMode = true;
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closing.
     */
    private void onNegativeClick(View v) {
        dismiss();
        if(listener != null)listener.onClickNegative();
    }

    private void onPositiveClick(View v) {
        dismiss();
        if(listener != null)listener.onClickPositive();
    }

    /**
     * Gives one button with a fixed default label and no listener, because the empty cancel label
     * hides the cancel button.
     */
    public static void showCommonDialog(Context context, String title, String message) {
        showCommonDialog(context,title, message, "확인", "" , null);
    }

    public static void showCommonDialog(Context context, String title, String message, String confirmText, String cancelText, OnDialogClickListener listener) {

        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setCommonContent(title, message);
        dialog.setConfirmButton(confirmText, listener);
        dialog.setCancelButton(cancelText);
        dialog.show();
    }

    /**
     * Custom mode with only a title: the message stays null, so the custom message view is hidden.
     */
    public static void showCustomDialog(Context context, String title) {
        showCustomDialog(context, title, null);
    }

    public static void showCustomDialog(Context context, String title, OnDialogClickListener listener) {
        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setCustomTitle(title);
        dialog.setConfirmButton("확인", listener);
        dialog.show();
    }
    /**
     * Same steps as showCommonDialog but not cancelable, so the back key and outside taps cannot
     * close it and a button must be pressed.
     */
    public static void showModalDialog(Context context, String title, String message, String confirmText, String cancelText, OnDialogClickListener listener) {

        CommonDialog2 dialog = new CommonDialog2(context);
        dialog.setCommonContent(title, message);
        dialog.setConfirmButton(confirmText, listener);
        dialog.setCancelButton(cancelText);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(AppResources.LayoutIds.custom_dialog);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        View customlayout = findViewById(AppResources.ViewIds.viewCustomLayout);
        View commonLayout = findViewById(AppResources.ViewIds.viewCommonLayout);
        if(customMode) {
            customlayout.setVisibility(View.VISIBLE);
            commonLayout.setVisibility(View.GONE);
        }
        else {
            customlayout.setVisibility(View.GONE);
            commonLayout.setVisibility(View.VISIBLE);
        }

        // The same title fills both the common and the custom title views, so switching mode needs
        // no other change.
        String showTitle      = title == null ? "" : title.replace(" ", "\u00a0");
        ((TextView) findViewById(AppResources.ViewIds.txtDialogTitle)).setText(showTitle);
        ((TextView) findViewById(AppResources.ViewIds.txtCustomTitle)).setText(showTitle);

        String showMessage = message == null ? "" : message.replace(" ", "\u00a0");
        ((TextView) findViewById(AppResources.ViewIds.txtDialogMessage)).setText(showMessage);
        TextView txtCustomMessage = findViewById(AppResources.ViewIds.txtCustomMessage);
        txtCustomMessage.setText(showMessage);
        // Only the custom message view hides when empty; the common one just shows empty text.
        if(TextUtils.isEmpty(showMessage)) txtCustomMessage.setVisibility(View.GONE);
        else                               txtCustomMessage.setVisibility(View.VISIBLE);

        Button btnNegative = (Button) findViewById(AppResources.ViewIds.btnDialogCancel);
        Button btnPositive = (Button) findViewById(AppResources.ViewIds.btnDialogConfirm);

        int visibility = View.VISIBLE;
        // An empty or null cancel label hides the cancel button, and if the confirm label is empty
        // too it gets the fixed default; for example, both null gives one button with the default
        // label.
        if(TextUtils.isEmpty(cancelText)) {
            visibility = View.GONE;
            if(TextUtils.isEmpty(confirmText)) {
                confirmText = "확인";
            }
        }
        btnNegative.setVisibility(visibility);
        btnNegative.setText(cancelText);
        btnNegative.setOnClickListener(v -> {
            onNegativeClick(v);
        });

        // The confirm button is shown in every case, even with a null label next to a cancel
        // label.
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setText(confirmText);
        btnPositive.setOnClickListener(v -> {
            onPositiveClick(v);
        });
    }

    /**
     * Setters only store values; call them before show(), since onCreate reads them once.
     */
    public void setCancelButton(String title) {
        this.cancelText = title;
    }

    /**
     * Switches to common mode; a later custom setter switches back.
     */
    public void setCommonContent(String title, String text) {
        this.title = title;
        this.message = text;
        this.customMode = false;
    }

    public void setConfirmButton(String title) {
        this.confirmText = title;
    }

    /**
     * Replaces any listener set before, including one from setCustomButton.
     */
    public void setConfirmButton(String title, OnDialogClickListener listener) {
        this.confirmText = title;
        this.listener = listener;
    }

    /** a single button with this label (the chat bot's notice) */
    public void setmCustomButton(String title) {
        setConfirmButton(title);
    }

    /** the first button is the positive one, a second the negative one, with their labels from the list */
    public void setCustomButton(java.util.List<com.fenretec.common.voiceOrder.VoiceOrderResponse.Body.BtnInfo> buttons, OnDialogClickListener listener) {
        // The first entry's btnTxt becomes the confirm label and the second's the cancel label;
        // entries past the second are ignored. Two entries A and B give confirm A and cancel B,
        // while a null or empty list gives null for both, so onCreate shows one button with the
        // default label.
        this.confirmText = buttons != null && buttons.size() > 0 ? buttons.get(0).btnTxt : null;
        this.cancelText = buttons != null && buttons.size() > 1 ? buttons.get(1).btnTxt : null;
        this.listener = listener;
    }

    public void setCustomTitle(String title) {
        this.title = title;
        this.customMode = true;
    }

    /**
     * BannerDialog's onCreate also reads the subtitle set here.
     */
    public void setCustomTitle(String title, String subTitle, String message) {
        this.title = title;
        this.subtitle = subTitle;
        this.message = message;
        this.customMode = true;
    }

    /**
     * Sets only the message; the title stays as it was.
     */
    public void setSubCustomTitle(String contentText) {
        this.message = contentText;
        this.customMode = true;
    }

    /**
     * Called after dismiss: positive from the confirm button, negative from the cancel button.
     */
    public interface OnDialogClickListener {
        void onClickPositive();
        void onClickNegative();
    }
}
