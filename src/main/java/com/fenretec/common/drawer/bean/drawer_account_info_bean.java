package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 계정 정보
 */
public class drawer_account_info_bean {
    //주문
    @SerializedName("ordCnt")
    public String ordCnt;
    //쿠폰
    @SerializedName("cpnCnt")
    public String cpnCnt;
    //적립금
    @SerializedName("saveAmt")
    public String saveAmt;
}
