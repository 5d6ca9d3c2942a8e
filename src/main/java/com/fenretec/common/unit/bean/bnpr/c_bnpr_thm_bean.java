/*
 * A banner model extended with a goodsList of products.
 */
package com.fenretec.common.unit.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;

import java.util.ArrayList;

/**
 * 기획전 썸네일형
 */
public class c_bnpr_thm_bean extends common_banner_bean {

    /**
     * Starts empty, so it stays non-null when the JSON has no goodsList key.
     */
    @SerializedName("goodsList")
    public ArrayList<product_info_bean> goodsList = new ArrayList<product_info_bean>();
}
