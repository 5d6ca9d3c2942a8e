/*
 * Shows a borderless, undimmed dialog with a title and cancel and confirm buttons, sized to the
 * smaller of the screen width and height. Clicks are forwarded as view ids to one listener, which
 * must be set before a button is tapped. setTitle stores the text, and init applies it once
 * onCreate has inflated dialog_type_c. Setup failures in onCreate are caught and ignored, which
 * can leave the views unbound.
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
 * AR Dialog (제목, 좌,우측 버튼 포함)
 */
public class ArFaceDialogTypeC extends Dialog implements View.OnClickListener {

    CustomDialogListener mCustomDialogListener;
    private Activity mActivity;
    private Button mCancel;
    private Button mConfirm;
    private TextView mTitle;
    /**
     * Title text copied into the view by init, or applied directly by setTitle once the view
     * exists.
     */
    private String mTitleTxt = "";


    public ArFaceDialogTypeC(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    private void init() {

        // Runs only after setContentView, since the views come from the dialog_type_c layout.
        mTitle = (TextView) this.findViewById(R.id.btn_dialog_type_c_title);
        mCancel = (Button) this.findViewById(R.id.btn_dialog_type_c_cancel);
        mConfirm = (Button) this.findViewById(R.id.btn_dialog_type_c_ok);

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mTitle.setText(mTitleTxt);
        mTitle.setGravity(Gravity.CENTER);

    }

    @Override
    public void onClick(View v) {
        // The listener compares this id with the cancel and confirm ids to know which button was
        // tapped.
        mCustomDialogListener.onCustomDialogButtonClick(v.getId());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = 0f;

            // Requested before setContentView, which Android requires for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setAttributes(lpWindow);
            setContentView(R.layout.dialog_type_c);


            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Uses the shorter of the two MathUtils values, so the width does not change with
            // orientation. For 1080 and 1920 it is 1080.
            lp.width =
                    Math.min(MathUtils.calculateScreenWidthPx(mActivity), MathUtils.calculateScreenHeightPx(mActivity));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);


            init();

        } catch (Exception e) {

        }

    }

    public void setCustomDialogListener(CustomDialogListener listener) {
        this.mCustomDialogListener = listener;
    }

    public void setTitle(String title) {
        this.mTitleTxt = title;
        if (mTitle != null) {
            mTitle.setText(mTitleTxt);
        }
    }

    public interface CustomDialogListener {
        void onCustomDialogButtonClick(int v);
    }

}
