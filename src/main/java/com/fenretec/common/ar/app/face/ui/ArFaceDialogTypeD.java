/*
 * Shows a borderless, undimmed dialog with a title and cancel and confirm buttons, sized to the
 * smaller of the screen width and height. A button tap reaches the single registered listener as
 * the button's view id, so the listener has to be set before the dialog is used. The title can be
 * set at any time: setTitle stores it, and init applies it after onCreate inflates dialog_type_d.
 */
package com.fenretec.common.ar.app.face.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.utils.MathUtils;

/**
 *  AR Dialog (타이틀 포함)
 */
public class ArFaceDialogTypeD extends Dialog implements android.view.View.OnClickListener {

    CustomDialogListener mCustomDialogListener;
    private Activity mActivity;
    private Button mCancel;
    private Button mConfirm;
    private TextView mTitle;
    /**
     * Empty until setTitle is called, and copied into mTitle by init.
     */
    private String mTitleTxt = "";


    public ArFaceDialogTypeD(Activity context) {
        super(context);
        mActivity = context;
    }

    private void init() {

        // Must follow setContentView, because the ids are looked up in the dialog_type_d layout.
        mTitle = (TextView) this.findViewById(R.id.btn_dialog_type_d_title);
        mCancel = (Button) this.findViewById(R.id.btn_dialog_type_d_cancel);
        mConfirm = (Button) this.findViewById(R.id.btn_dialog_type_d_ok);

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mTitle.setText(mTitleTxt);
        mTitle.setGravity(Gravity.CENTER);

    }

    @Override
    public void onClick(View v) {
        // Forwards the tapped button's view id for the listener to compare with the cancel and
        // confirm ids.
        mCustomDialogListener.onCustomDialogButtonClick(v.getId());
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            android.view.WindowManager.LayoutParams lpWindow = new android.view.WindowManager.LayoutParams();
            lpWindow.flags = android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // A dim amount of zero, together with the dim flag, keeps what is behind the dialog at
            // full brightness.
            lpWindow.dimAmount = 0f;

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setAttributes(lpWindow);
            setContentView(R.layout.dialog_type_d);


            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Example: if MathUtils reports 1440 and 3040, the dialog is 1440 pixels wide.
            lp.width =
                    Math.min(MathUtils.calculateScreenWidthPx(mActivity), MathUtils.calculateScreenHeightPx(mActivity));
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);


            init();

        } catch (Exception e) {

        }

    }

    public void setCustomDialogListener(CustomDialogListener listener) {
        this.mCustomDialogListener = listener;
    }

    public void setTitle(String title) {
        // If init has already bound the title view, the new text is shown right away.
        this.mTitleTxt = title;
        if (mTitle != null) {
            mTitle.setText(mTitleTxt);
        }
    }

    public interface CustomDialogListener {
        void onCustomDialogButtonClick(int v);
    }

}
