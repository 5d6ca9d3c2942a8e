/*
 * Shows a borderless, undimmed dialog with a title and two buttons, sized to the smaller of the
 * screen width and height. A click on either button is reported by view id to a single listener.
 * setTitle can be called before or after creation: the text is stored and applied by init once the
 * layout exists. The listener has to be set before a button is tapped.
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
 * AR Dialog(제목 좌,우측 버튼 포함)
 */
public class ArFaceDialogTypeA extends Dialog implements View.OnClickListener {

    CustomDialogListener mCustomDialogListener;
    private Activity mActivity;
    private Button mCancel;
    private Button mConfirm;
    private TextView mTitle;
    /**
     * Title text that init copies into mTitle. It is empty until setTitle is called.
     */
    private String mTitleTxt = "";


    /**
     * constructor
     *
     * @param mActivity Activity
     */
    public ArFaceDialogTypeA(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    /**
     * 초기화
     */
    private void init() {

        // Must run after setContentView, since these ids are looked up in the dialog_type_a
        // layout.
        mTitle = (TextView) this.findViewById(R.id.btn_dialog_type_a_title);
        mCancel = (Button) this.findViewById(R.id.btn_dialog_type_a_cancel);
        mConfirm = (Button) this.findViewById(R.id.btn_dialog_type_a_ok);

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mTitle.setText(mTitleTxt);
        mTitle.setGravity(Gravity.CENTER);

    }

    /**
     * 버튼클릭리스너(콜백리스너)
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Sends the clicked button's view id, so the listener tells cancel from confirm by
        // comparing it with the layout ids.
        mCustomDialogListener.onCustomDialogButtonClick(v.getId());
    }

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            // The dim flag with a dim amount of zero leaves the content behind the dialog fully
            // visible.
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = 0f;

            // Called before setContentView, because Android only accepts window features before
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setAttributes(lpWindow);
            setContentView(R.layout.dialog_type_a);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Takes the smaller of the two values MathUtils returns for the activity. For 1080 and
            // 2340 the width is 1080.
            lp.width =
                    Math.min(MathUtils.calculateScreenWidthPx(mActivity), MathUtils.calculateScreenHeightPx(mActivity));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);

            // Any exception thrown during setup is caught and ignored, so later steps such as init
            // may not have run.
            init();

        } catch (Exception e) {

        }

    }

    /**
     * 버튼클릭리스너 설정
     *
     * @param listener Listener
     */
    public void setCustomDialogListener(CustomDialogListener listener) {
        this.mCustomDialogListener = listener;
    }

    /**
     * Title 문구설정
     *
     * @param title 타이틀
     */
    public void setTitle(String title) {
        // Stores the text for init. If the views already exist, it also updates them right away.
        this.mTitleTxt = title;
        if (mTitle != null) {
            mTitle.setText(mTitleTxt);
        }
    }

    /**
     * 콜백 인터페이스 정의
     */
    public interface CustomDialogListener {
        void onCustomDialogButtonClick(int v);
    }

}
