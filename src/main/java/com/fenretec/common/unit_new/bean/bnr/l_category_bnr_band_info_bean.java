/*
 * Maps a list of category band banners under the key list, each with a title, description, image
 * URL, link and two ga strings.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class l_category_bnr_band_info_bean{
    @SerializedName("list"           ) public ArrayList<list_bean> list;

    /**
     * Non-static inner class, so building one in code needs an enclosing
     * l_category_bnr_band_info_bean instance, as in outer.new list_bean().
     */
    public class list_bean {
        @SerializedName("bannerTitle"           ) public String bannerTitle;
        @SerializedName("bannerDesc"           ) public String bannerDesc;
        @SerializedName("bannerImgUrl"           ) public String bannerImgUrl;
        @SerializedName("linkUrl"           ) public String linkUrl;
        @SerializedName("gaStr"           ) public String gaStr;
        @SerializedName("gaStr1"           ) public String gaStr1;
    }

}
