/*
 * Listener for a web dialog that acts when the dialog closes. It either calls the holder's
 * showToast2 with the stored items at once, or, when delayReload is set, posts a ReloadRunnable
 * 300 ms later. In both cases it then clears the holder's couponPopup. When the page finishes
 * loading, it hides the outer activity's progress indicator.
 */
package com.fenretec.common.goodsdetail;

import android.os.Handler;

import java.util.ArrayList;

class DelayedFinishCallback implements WebViewDialog.WebViewListener {

    final GoodDetailActivity.BundleViewHolder holder;
    final boolean delayReload;
    final ArrayList items;
    final GoodsDetailResponse.AlignBenefitInfo info;

    DelayedFinishCallback(GoodDetailActivity.BundleViewHolder holder, boolean z, ArrayList arrayList, GoodsDetailResponse.AlignBenefitInfo couponInfo) {
        this.holder = holder;
        this.delayReload = z;
        this.items = arrayList;
        this.info = couponInfo;
    }

    @Override
    public void finish(String url) {
        if (!this.delayReload) {
            this.holder.showToast2(this.items);
        } else {
            // new Handler() binds to the calling thread's Looper, so finish must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            long delay = 300;
            handler.postDelayed(new ReloadRunnable(this), delay);
        }
        this.holder.couponPopup = null;
    }

    @Override
    public void onPageFinished() {
        this.holder.getOuterActivity().setProgressVisible(false);
    }
}
