package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 3~4번째 줄은 Carousel 형태의 flick  형태입니다.
 * title 이 있으면 영역 title 을 표시해주세요.
 */
public class c_bnr_gift_1_bean {

    /**
     * The list starts empty, so a missing list key is safe to iterate, but title may still be
     * null.
     */
    public c_bnr_gift_1_bean()
    {
        list = new ArrayList<common_banner_bean>();
    }

    @SerializedName("list")
    public ArrayList<common_banner_bean> list;

    @SerializedName("title")
    public String title;

    @SerializedName("gaStr")
    public String gaStr;
}
