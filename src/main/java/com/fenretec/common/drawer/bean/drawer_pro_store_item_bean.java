package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

/**
 * 스토어 배너 아이템
 */
public class drawer_pro_store_item_bean extends common_new_banner_bean {
    //스토어 이름
    @SerializedName("storeNm")
    public String storeNm;
    //빈 아이템 여부
    public boolean isEmpty;
}
