/*
 * Delayed step of DelayedFinishCallback: it calls the holder's requestRecommendGoods with the
 * stored info's goodsRecomLinkUrl.
 */
package com.fenretec.common.goodsdetail;

class ReloadRunnable implements Runnable {

    final DelayedFinishCallback callback;

    ReloadRunnable(DelayedFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.holder.requestRecommendGoods(this.callback.info.goodsRecomLinkUrl);
    }
}
