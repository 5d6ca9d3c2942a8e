/*
 * Callbacks from the media pager to its host. The adapter calls only setVPAdapterPrimaryItem, when
 * the visible page changes; the other methods take the reporting McMediaFragment, so the host
 * knows which page raised a video, shop-link, retry or error event.
 */
package com.fenretec.common.mediacommerce;

import android.view.View;

public interface McViewPagerListener {

    void setInfoArea(boolean isShow);
    void setVPAdapterPrimaryItem();
    void onMcResume(McMediaFragment fragment, boolean isResumumed);
    void onMcLiveMenuTip(McMediaFragment fragment, boolean isMoveCheck);
    void onMcShopLinked(McMediaFragment fragment, String goodsNo);
    void onMcAPIRetry(McMediaFragment fragment, McMediaFragment.ERROR_TYPE errorType);
    void onMcError(McMediaFragment fragment, boolean isMoveCheck);
    void onMcVideoPlay(McMediaFragment fragment, View view, boolean isRealReq);
    void onMcVideoStop(McMediaFragment fragment);
    void onMcNotifyDataSetChange(McMediaFragment fragment);
    boolean isGetResponse( int pos);
}
