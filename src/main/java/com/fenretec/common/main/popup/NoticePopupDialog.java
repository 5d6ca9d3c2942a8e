/*
 * Shows a small notice dialog with an update time and a standard text given at construction. It
 * closes on the close icon, on the back key, or by itself 3000 ms after onCreate through a posted
 * Handler. dialogShow prepares the window and then shows it.
 */
package com.fenretec.common.main.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenretec.common.view.MyTextView;

import res.R;

public class NoticePopupDialog extends Dialog {
    String updateTime;
    String standard;
    MyTextView updateTimeText;
    MyTextView standardText;
    ImageView closeButton;

    public NoticePopupDialog(@NonNull Context context, String updateTimeData, String standardData) {
        super(context);
        // Null or empty inputs become "", so setText in onCreate always gets a string.
        updateTime = TextUtils.isEmpty(updateTimeData) ? "" : updateTimeData;
        standard = TextUtils.isEmpty(standardData) ? "" : standardData;
    }

    public void dialogShow() {
        // Both window changes come before show, because show runs onCreate, and a title feature
        // request is rejected once setContentView has added content.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.show();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overpopup_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        updateTimeText = findViewById(R.id.update_time);
        updateTimeText.setText(updateTime);
        standardText = findViewById(R.id.standard);
        standardText.setText(standard);
        closeButton = findViewById(R.id.box_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Auto-close 3000 ms after the dialog is created, posted on the thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000L);
    }
}
