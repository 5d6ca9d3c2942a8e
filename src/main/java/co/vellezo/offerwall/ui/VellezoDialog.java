/*
 * Builds a custom Android dialog from a fixed layout. The constructor inflates the layout, caches
 * its views and gives the submit, cancel and center buttons handlers that only dismiss. Public
 * setters then change label text, visibility, sizing and listeners on those cached views, and
 * setting a listener replaces the dismiss handler. The nested Builder stores settings and applies
 * them in create(), wrapping each DialogInterface listener so the dialog is dismissed first and
 * the listener then receives one of the BUTTON_ codes.
 */
package co.vellezo.offerwall.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.vellezo.offerwall.R;

public class VellezoDialog extends Dialog {
    /**
     * These values equal DialogInterface.BUTTON_NEGATIVE, BUTTON_NEUTRAL and BUTTON_POSITIVE (-2,
     * -3, -1), so listeners written for platform dialogs see the codes they expect.
     */
    public static final int BUTTON_CANCEL = -2;
	public static final int BUTTON_DO_NOT_SHOW = -3;
    public static final int BUTTON_SUBMIT = -1;
    protected View mInnerWrapper;

    /**
     * Field initializers run after the Dialog constructor returns, so getContext() already holds
     * the dialog's own themed context here, not the raw argument.
     */
    protected Context application = getContext();

    protected View.OnClickListener cancelButtonClickListener = null;
	protected Button mCancelButton;
    protected Context mContext;
	protected View mButtons;
	protected View mContentWrapper;
	protected TextView mCenterButton;
	protected ViewGroup mContentView;

    /**
     * Set only when the constructor receives an Activity; for any other context it stays null.
     */
    protected Activity mActivity;

    protected View.OnClickListener centerButtonClickListener = null;
    protected String pageName;

    protected View mRootView;
    protected View.OnClickListener submitButtonClickListener = null;

    protected Button mSubmitButton;
    protected TextView mMessageLabel;

    protected TextView mSecondMessageLabel;
    protected TextView mTitleLabel;

    public VellezoDialog(Context context) {
        super(context, R.style.Theme_VellezoDialog);
        mContext = context;

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

        // The decor view is captured before setContentView. Every later findViewById goes through
        // it, and making its background transparent leaves only the inflated layout's own
        // backgrounds visible.
        mRootView = getWindow().getDecorView().getRootView();
        mRootView.setBackgroundResource(android.R.color.transparent);
        // The layout must be set before initLayout, because retrieveUiObjRefs looks the views up
        // by id. Calling it earlier would leave every cached view null and make each later setter
        // throw NullPointerException.
        setContentView(R.layout.view_vellezo_dialog);
        initLayout();
    }

    /**
     * Adds the view into the layout's content group rather than onto the window, as Dialog's
     * two-argument addContentView would do.
     */
    public void addContentView(View view) {
        this.mContentView.addView(view);
    }

    public void compactCancelButton() {
        // The cast assumes the cancel button sits inside a LinearLayout and throws
        // ClassCastException otherwise. The weight is changed on the existing params object in
        // place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                mCancelButton.getLayoutParams();
        params.weight = 0.0F;
    }

    public String getPageName() {
        return this.pageName;
    }

    public View getRootView() {
        return this.mRootView;
    }

    public void hideBottomButtons()
    {
        this.mButtons.setVisibility(View.GONE);
    }

    public void hideCancelButton() {
        this.mCancelButton.setVisibility(View.GONE);
    }

    public void hideMessageLabel() {
        this.mMessageLabel.setVisibility(View.GONE);
    }

    public void hideTitleLabel() {
        this.mTitleLabel.setVisibility(View.GONE);
    }

    public void initLayout() {
        retrieveUiObjRefs();
        registerUiActionHandler();
    }

    /**
     * Every button starts with a handler that only dismisses, with any exception from dismiss
     * ignored. The set...ClickListener methods replace these handlers, so a replacement listener
     * must dismiss the dialog itself if that is wanted.
     */
    public void registerUiActionHandler() {
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {}
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {}
            }
        });

        mCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                } catch (Exception e) {}
            }
        });
    }

    /**
     * If the layout lacks any of these ids, the matching field stays null, and only the first
     * setter that touches it fails.
     */
    public void retrieveUiObjRefs() {
        mContentWrapper = mRootView.findViewById(R.id.wrapper_content);
        mContentView = mRootView.findViewById(R.id.view_content);
        mInnerWrapper = mRootView.findViewById(R.id.wrapper_inner);
        mTitleLabel = mRootView.findViewById(R.id.titleLabel);
        mMessageLabel = mRootView.findViewById(R.id.messageLabel);
        mSubmitButton = mRootView.findViewById(R.id.submitButton);
        mCancelButton = mRootView.findViewById(R.id.cancelButton);
        mCenterButton = mRootView.findViewById(R.id.btn_center);
        mButtons = mRootView.findViewById(R.id.buttons);
        mSecondMessageLabel = mRootView.findViewById(R.id.second_messageLabel);
    }

    /**
     * Replaces the default dismiss handler; the listener is also kept in a field.
     */
    public void setCancelButtonClickListener(View.OnClickListener onClickListener) {
        this.cancelButtonClickListener = onClickListener;
        this.mCancelButton.setOnClickListener(onClickListener);
    }

    public void setCancelButtonMessage(String paramString) {
        this.mCancelButton.setText(paramString);
    }

    public void setCancelButtonMessage(int paramInt) {
        this.mCancelButton.setText(paramInt);
    }

    public void setCenterButtonClickListener(View.OnClickListener onClickListener) {
        this.centerButtonClickListener = onClickListener;
        this.mCenterButton.setOnClickListener(onClickListener);
    }

    public void setCenterButtonMessage(int resourceId) {
        this.mCenterButton.setText(resourceId);
    }

    public void setCenterButtonMessage(String text) {
        this.mCenterButton.setText(text);
    }

    public void setInnerWrapperPadding(int left, int top, int right, int bottom) {
        this.mInnerWrapper.setPadding(left, top, right, bottom);
    }

    public void setLargeView() {}

    /**
     * When even is true, the params are WRAP_CONTENT by MATCH_PARENT with weight 0, so the button
     * is only as wide as its text. When false, they are MATCH_PARENT with weight 1, so the button
     * stretches to share the row.
     */
    public void setLongCancelButton(boolean even) {
        if (even) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1, 0.0F);
            this.mCancelButton.setLayoutParams(params);
            return;
        } else {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(-1, -1, 1.0F);
            this.mCancelButton.setLayoutParams(params);
            return;
        }
    }

    public void setMessage(String text) {
        this.mMessageLabel.setText(text);
    }

    public void setMessage(int resourceId) {
        this.mMessageLabel.setText(resourceId);
    }

    public void setMessage(Spanned text) {
        this.mMessageLabel.setText(text);
    }

    public void setMessageGravity(int gravity) {
        this.mMessageLabel.setGravity(gravity);
    }

    /**
     * The arguments join in reverse order with an underscore: setPageName("detail", "offer")
     * yields "offer_detail". A null argument appears as the text "null".
     */
    public void setPageName(String prefixRef, String prefix) {
        this.pageName = (prefix + "_" + prefixRef);
    }

    public void setSecondMessage(String text) {
        this.mSecondMessageLabel.setText(text);
    }

    public void setSecondMessage(Spanned text) {
        this.mSecondMessageLabel.setText(text);
    }

    public void setSecondMessage(int resourceId) {
        this.mSecondMessageLabel.setText(resourceId);
    }

    /**
     * setTextAlignment exists only from API 17, which this annotation marks.
     */
    @TargetApi(17)
    public void setSmall(boolean small) {
        // Only true restyles the views; passing false leaves the current look unchanged rather
        // than restoring defaults.
        if (small) {
            mMessageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            mMessageLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            mMessageLabel.setTextColor(Color.GRAY);

            mSubmitButton.setBackgroundColor(application.getResources()
                    .getColor(R.color.fafafa));
            mSubmitButton.setTextColor(application.getResources()
                    .getColor(R.color.colorVellezoOnSurface));
        }
    }

    public void setSubmitButtonClickListener(View.OnClickListener onClickListener) {
        this.submitButtonClickListener = onClickListener;
        this.mSubmitButton.setOnClickListener(onClickListener);
    }

    public void setSubmitButtonMessage(String text) {
        this.mSubmitButton.setText(text);
    }

    public void setSubmitButtonMessage(int resourceId) {
        this.mSubmitButton.setText(resourceId);
    }

    /**
     * Overrides Dialog.setTitle(int) so the title goes to the layout's label instead of the window
     * title.
     */
    @Override
    public void setTitle(int resourceId) {
        this.mTitleLabel.setText(resourceId);
    }

    /**
     * This overload catches String arguments only; a non-String CharSequence still reaches
     * Dialog.setTitle(CharSequence) and sets the window title.
     */
    public void setTitle(String text) {
        this.mTitleLabel.setText(text);
    }

    public void setWindowAnimations(int paramInt) {
        Window window = getWindow();
        // Writes the animation style resource id into the window's current attributes object.
        window.getAttributes().windowAnimations = paramInt;
    }

    public void shake() {
    }

    /**
     * Any exception from showing, for example the window manager refusing the token of a finished
     * activity, is dropped, so a failed show produces no error for the caller.
     */
    @Override
    public void show()
    {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public void showCenterButton()
    {
        this.mCenterButton.setVisibility(View.VISIBLE);
    }

    public void showSecondMessageLabel()
    {
        this.mSecondMessageLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Collects settings without touching views, so nothing is inflated until create() builds a new
     * dialog from the stored values.
     */
    public static class Builder {
        private boolean bCancelable = true;

        private boolean bHideCancelButton = false;

        private Context context;

        private DialogInterface.OnClickListener negativeButtonClickListener;

        private DialogInterface.OnClickListener neutralButtonClickListener;

        private DialogInterface.OnClickListener positiveButtonClickListener;

        private View contentView;

        /**
         * 3 equals Gravity.LEFT, so messages are left-aligned unless setMessageGravity changes it.
         */
        private int gravity = 3;

        private String message;

        private String negativeButtonText;

        private String neutralButtonText;

        private String positiveButtonText;

        private String title;

        private boolean small = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Title, message and gravity are applied even when never set, so an unset title or message
         * reaches its label as null text.
         */
        public VellezoDialog create() {
            final VellezoDialog dialog = new VellezoDialog(this.context);
            dialog.setLargeView();
            dialog.setTitle(this.title);
            dialog.setMessage(this.message);
            dialog.setMessageGravity(this.gravity);
            dialog.setSmall(this.small);
            // A wrapper is installed only when both the text and the listener are set. With text
            // but no listener, the button keeps its default dismiss handler.
            if (this.positiveButtonText != null) {
                dialog.setSubmitButtonMessage(this.positiveButtonText);
                if (this.positiveButtonClickListener != null) {
                    dialog.setSubmitButtonClickListener(new View.OnClickListener() {
                        public void onClick(View param1View) {
                            try {
                                // Dismiss errors are ignored so that the caller's listener still
                                // runs afterwards.
                                dialog.dismiss();
                            } catch (Exception ignored) {
                            }
                            // Example: a positive click dismisses the dialog, then calls the
                            // listener with this dialog and BUTTON_SUBMIT (-1).
                            Builder.this.positiveButtonClickListener.onClick(dialog, VellezoDialog.BUTTON_SUBMIT);
                        }
                    });
                }
            }
            if (this.negativeButtonText != null) {
                dialog.setCancelButtonMessage(this.negativeButtonText);
                if (this.negativeButtonClickListener != null)
                    dialog.setCancelButtonClickListener(new View.OnClickListener() {
                        public void onClick(View param1View) {
                            try {
                                dialog.dismiss();
                            } catch (Exception ignored) {
                            }
                            Builder.this.negativeButtonClickListener.onClick(dialog, VellezoDialog.BUTTON_CANCEL);
                        }
                    });
            }
            // This runs after the negative button is configured, so hiding wins even when
            // setCancelButton or setNegativeButton supplied text.
            if (this.bHideCancelButton)
                dialog.hideCancelButton();
            // The neutral button is made visible only here; the submit and cancel buttons get text
            // but no visibility change.
            if (this.neutralButtonText != null) {
                dialog.setCenterButtonMessage(this.neutralButtonText);
                dialog.showCenterButton();
                if (this.neutralButtonClickListener != null)
                    dialog.setCenterButtonClickListener(new View.OnClickListener() {
                        public void onClick(View param1View) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            // The neutral button reports BUTTON_DO_NOT_SHOW (-3) to its listener.
                            Builder.this.neutralButtonClickListener.onClick(dialog, VellezoDialog.BUTTON_DO_NOT_SHOW);
                        }
                    });
            }
            dialog.setCancelable(this.bCancelable);
            return dialog;
        }

        public Builder hideCancelButton() {
            setCancelButtonEnabled(false);
            return this;
        }

        /**
         * setCancelButton and setNegativeButton write the same two fields, so whichever is called
         * last decides the cancel button.
         */
        public Builder setCancelButton(int stringId, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = this.context.getResources().getString(stringId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButtonEnabled(boolean enabled) {
            this.bHideCancelButton = !enabled;
            return this;
        }

        public Builder setCancelable(boolean paramBoolean) {
            this.bCancelable = paramBoolean;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Shares its fields with setNeutralButton; the last call of either wins.
         */
        public Builder setDoNotShowButton(int stringId, DialogInterface.OnClickListener listener) {
            this.neutralButtonText = this.context.getResources().getString(stringId);
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setMessage(int stringId) {
            this.message = this.context.getResources().getString(stringId);
            return this;
        }

        public Builder setMessage(String text) {
            this.message = text;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setNegativeButton(int stringId, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = this.context.getResources().getString(stringId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int stringId, DialogInterface.OnClickListener listener) {
            this.neutralButtonText = this.context.getResources().getString(stringId);
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.neutralButtonText = text;
            this.neutralButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int stringId, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = this.context.getResources().getString(stringId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setSmall(boolean small) {
            this.small = small;
            return this;
        }

        /**
         * Shares its fields with setPositiveButton; the last call of either wins.
         */
        public Builder setSubmitButton(int stringId, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = this.context.getResources().getString(stringId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setSubmitButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setTitle(int stringId) {
            this.title = this.context.getResources().getString(stringId);
            return this;
        }

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        /**
         * Exceptions from both create() and show() are dropped, so a failure here leaves no dialog
         * and no error.
         */
        public void show()
        {
            try {
                create().show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holds a title and message pair as two public, mutable fields.
     */
    public static class MessageWrapper {
        public String message;

        public String title;

        public MessageWrapper(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    /**
     * Returns this same object typed as a plain Dialog.
     */
    public Dialog asDialog() { return this; }
}
