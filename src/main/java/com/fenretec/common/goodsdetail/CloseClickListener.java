package com.fenretec.common.goodsdetail;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Close button for the network info popup. It removes the view at once, with the same three steps
 * used when its animation ends.
 */
class CloseClickListener implements View.OnClickListener {

    final GoodDetailActivity.BundleViewHolder holder;
    final RelativeLayout container;

    CloseClickListener(GoodDetailActivity.BundleViewHolder holder, RelativeLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        holder.messageParent.setAnimation(null);
        holder.messageParent.setVisibility(View.GONE);
        container.removeView(holder.messageParent);
    }
}
