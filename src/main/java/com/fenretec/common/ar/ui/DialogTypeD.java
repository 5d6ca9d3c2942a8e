/*
 * Shows a borderless, undimmed dialog with a title, a cancel button and a confirm button,
 * reporting clicks to a CustomDialogListener by view id. The title may be set before showing:
 * mTitleTxt keeps it until init applies it once onCreate has inflated the layout. The width is the
 * smaller of the screen sizes MathUtils reports, and the height wraps the content.
 */
package com.fenretec.common.ar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.utils.MathUtils;

public class DialogTypeD extends Dialog implements View.OnClickListener {
    private TextView mTitle;
    private Button mCancel;
    private Button mConfirm;

    private Activity mActivity;
    private String mTitleTxt = "";
    CustomDialogListener mCustomDialogListener;

    public interface CustomDialogListener {
        void onCustomDialogButtonClick(int id);
    }

    public void setCustomDialogListener(CustomDialogListener listener){
        this.mCustomDialogListener = listener;
    }


    public DialogTypeD(Activity context){
        super(context);
        mActivity = context;
    }

    private void init() {
        mTitle = (TextView) findViewById(R.id.btn_dialog_type_d_title);
        mCancel = (Button) findViewById(R.id.btn_dialog_type_d_cancel);
        mConfirm = (Button) findViewById(R.id.btn_dialog_type_d_ok);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mTitle.setText(mTitleTxt);
    }

    @Override
    public void onClick(View v) {
        // Passes R.id.btn_dialog_type_d_cancel or btn_dialog_type_d_ok for the caller to compare.
        // A click before setCustomDialogListener throws NullPointerException.
        mCustomDialogListener.onCustomDialogButtonClick(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = 0.0f;


            // Must come before setContentView, which Android requires for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setAttributes(lpWindow);
            setContentView(R.layout.dialog_type_d);

            // 별도의  height 설정필요
            WindowManager.LayoutParams width = getWindow().getAttributes();
            int w = MathUtils.calculateScreenWidthPx(mActivity) < MathUtils.calculateScreenHeightPx(mActivity) ? MathUtils.calculateScreenWidthPx(mActivity) : MathUtils.calculateScreenHeightPx(mActivity);
            width.width = w;
            width.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(width);

            // Follows setContentView so findViewById can resolve the views. If an earlier step
            // throws, the empty catch drops the exception, this call is skipped, and the buttons
            // never get listeners.
            init();
        } catch (Exception e) {

        }
    }

    // Setter
    public void setTitle(String title) {
        // Handles String arguments in place of Dialog.setTitle and updates the layout's title
        // TextView, since the window title bar is removed.
        mTitleTxt = title;
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }
}
