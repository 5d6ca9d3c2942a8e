package com.fenretec.common.liveorder;

import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;

/**
 * What the live-order pages ask of their screen (LivePassActivity, LivePassNewActivity).
 */
public interface LivePassListener {
    /** a timeline entry was tapped */
    void clickItem(int index);

    /** a link of a broadcast page was tapped */
    void clickItem(int index, String url);

    /** the goods of a broadcast page were tapped */
    void clickItem(int index, String url, product_info_bean productInfo);

    void setVPAdapterPrimaryItem();

    /** one of the two pagers settled on a page; from is that pager's scroll state */
    void onPageSelected(int page, int from);

    void requestAlarm(BdAlarmBean bean);

    void openBaroOderPage(String url);

    void openBdAlimPopup(String url);
}
