/*
 * Gson-mapped single field holding the URL from the "bannerImgUrl" key.
 */
package com.fenretec.common.unit.bean.tit;

import com.google.gson.annotations.SerializedName;

public class c_tit_img_bean {

    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;
}
