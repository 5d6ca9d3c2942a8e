/*
 * Callbacks a player reports to: completion, dimming, full screen, close, retry, clicks on details
 * or the hotkey, tracking, and moving to the next or previous item. Most of them carry the item's
 * list position plus product fields, so the implementer receives these with the event.
 */
package com.fenretec.common.mediacommerce.mcplayer;

public interface afterMcListener {
    void after();
    void onApiRefresh(int position, String buyBtnTxt, String buyBtnType, String goodsNo, String goodsNm, String goodsType);
    void onVideoComplete(boolean isShowCall);

    void showMediaControlDim(boolean is_dimOn);

    void onClickFullDetails(int position, String goodsNo, int realPosition, String vodType, String prName, String goodsType, String bdSvcType);

    void onClickHotkey(int position, String goodsNo, int realPosition, String vodType, String prName, String subValue, String goodsType);

    void videoGALog(int position, String actionName, int realPosition, String eventCategory, String prPr, String prPs, String bdSvcTypes);

    void retryVideo();

    void videofull(boolean isFullScreen);

    void videoClose();

    /**
     * onVodNext and onVodPrev take identical parameter lists, including duration and the button
     * fields.
     */
    void onVodNext(int position, boolean is_autoPlay, int realPosition, String vodType,
                   int duration, String buyBtnTxt, String buyBtnType, String goodsNo, String goodsNm);

    void onVodPrev(int position, boolean is_autoPlay, int realPosition, String vodType,
                   int duration, String buyBtnTxt, String buyBtnType, String goodsNo, String goodsNm);
}
