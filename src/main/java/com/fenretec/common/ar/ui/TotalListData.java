/*
 * Gson-mapped response holding categories, a goods item, and recommended and newer lists.
 * getCurrentCategory returns the category at currentCategoryIdx (0 by default) and throws if the
 * list is null or the index is out of range.
 */
package com.fenretec.common.ar.ui;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;


public class TotalListData {
    @SerializedName("succeed")
    public boolean mSucceed;

    @SerializedName("categoryList")
    public ArrayList<Category> mCategoryList;

    public int currentCategoryIdx = 0;

    @SerializedName("goodsInfo")
    public ArDataInfo mGoodsInfo;

    @SerializedName("recommendList")
    public ArrayList<ArDataInfo> mRecommendList;

    @SerializedName("newerList")
    public ArrayList<ArDataInfo> mNewerList;

    public Category getCurrentCategory() {
        return mCategoryList.get(currentCategoryIdx);
    }
}
