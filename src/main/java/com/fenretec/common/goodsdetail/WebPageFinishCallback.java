/*
 * Web dialog listener that, when the dialog closes, clears the outer activity's hasPendingRefresh
 * flag and passes a non-empty url to evaluateScript. A null or empty url only clears the flag, and
 * page-finished events are ignored.
 */
package com.fenretec.common.goodsdetail;

import android.text.TextUtils;

import com.fenretec.common.goodsdetail.dialog.WebviewDialog;

class WebPageFinishCallback implements WebviewDialog.WebviewDialogListener {

    final GoodDetailActivity.BundleViewHolder holder;

    WebPageFinishCallback(GoodDetailActivity.BundleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void finish(String url) {
        holder.getOuterActivity().hasPendingRefresh = false;
        if (!TextUtils.isEmpty(url)) {
            holder.getOuterActivity().evaluateScript(url);
        }
    }

    @Override
    public void onPageFinished() {
    }
}
