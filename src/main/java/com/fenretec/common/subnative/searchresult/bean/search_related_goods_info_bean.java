/*
 * Gson-mapped title and product list.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class search_related_goods_info_bean {

    /**
     * isNextGoods has no SerializedName and starts false; Gson binds it only if the JSON has a key
     * with the same name.
     */
    public boolean isNextGoods = false;

    @SerializedName("title")
    public String title;

    @SerializedName("goodsList")
    public ArrayList<product_info_bean> goodsList;

}
