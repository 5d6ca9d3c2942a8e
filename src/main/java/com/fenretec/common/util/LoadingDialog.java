/*
 * Full-screen dialog without a title bar that shows the progress_dialog layout.
 */
package com.fenretec.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.fenretec.common.view.ProgressImage;

import res.AppResources;

public class LoadingDialog extends Dialog {

    private ProgressImage progressImage;

    public LoadingDialog(Context context) {
        super(context);
        init();

        // 팝업의 크기 조정 부분
        WindowManager.LayoutParams windowManager = new WindowManager.LayoutParams();
        // Copies the current attributes first so that only the size changes.
        windowManager.copyFrom(getWindow().getAttributes());
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowManager);
    }

    /**
     * Runs from the constructor before the dialog is shown; Android accepts requestWindowFeature
     * only before content is set, so the two steps inside must keep this order.
     */
    public void init()
    {
        // 타이틀 영역 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /* progress_dialog 레이아웃 파일을 읽어서 적용합니다. */
        setContentView(AppResources.LayoutIds.progress_dialog);
        progressImage = (ProgressImage) findViewById(AppResources.ViewIds.progressImg);
    }

    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }
}
