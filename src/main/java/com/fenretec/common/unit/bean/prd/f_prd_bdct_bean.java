/*
 * Scheduled-broadcast model holding two strong text strings, a link and the product list.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_prd_bdct_bean {//예약방송

    @SerializedName("strong1Txt")
    public String strong1Txt;

    @SerializedName("strong2Txt")
    public String strong2Txt;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * The field is initialized to an empty list, so a missing key leaves it empty rather than
     * null.
     */
    @SerializedName("list")
    public ArrayList<product_info_bean> list = new ArrayList<>();

    /**
     * A value of -1 means no on-air position has been set yet; the field is not annotated, so it
     * stays -1 unless code assigns it.
     */
    public int onAirPosition = -1;//별도처리

}
