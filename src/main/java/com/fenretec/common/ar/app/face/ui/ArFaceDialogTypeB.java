/*
 * Shows a borderless, undimmed dialog with a centered title and a single confirm button, sized to
 * the smaller of the screen width and height. A tap on the button passes its view id to the one
 * registered listener, which must be set beforehand. The title text is stored by setTitle and
 * applied by init after the layout is inflated, so it can be set at any time.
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
 * AR Dialog (중앙정렬 확인버튼포함)
 */
public class ArFaceDialogTypeB extends Dialog implements View.OnClickListener {

    CustomDialogListener mCustomDialogListener;
    private Activity mActivity;
    private Button mConfirm;
    private TextView mTitle;
    private String mTitleTxt = "";


    public ArFaceDialogTypeB(Activity context) {
        super(context);
        mActivity = context;
    }

    private void init() {

        mTitle = (TextView) this.findViewById(R.id.btn_dialog_type_b_title);
        mConfirm = (Button) this.findViewById(R.id.btn_dialog_type_b_ok);

        // Only the confirm button is wired up. No other view reports clicks.
        mConfirm.setOnClickListener(this);
        mTitle.setText(mTitleTxt);
        mTitle.setGravity(Gravity.CENTER);

    }

    @Override
    public void onClick(View v) {
        // Passes the button's view id, which here is always the confirm id.
        mCustomDialogListener.onCustomDialogButtonClick(v.getId());
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Any exception thrown during window setup or init is caught and ignored.
        try {
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = 0f;

            // Must come before setContentView, because window features are fixed once content is
            // added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setAttributes(lpWindow);
            setContentView(R.layout.dialog_type_b);


            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Example: if MathUtils returns 720 and 1280, the dialog is 720 pixels wide and wraps
            // its content in height.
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
        // Keeps the text for init, and also applies it now if the title view already exists.
        this.mTitleTxt = title;
        if (mTitle != null) {
            mTitle.setText(mTitleTxt);
        }
    }

    public interface CustomDialogListener {
        void onCustomDialogButtonClick(int v);
    }

}
