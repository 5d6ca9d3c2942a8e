/*
 * Holds the JSON result for the full Face AR screen: a success flag, category codes and one goods
 * entry. Its two methods pass work down to those parts.
 */
package com.fenretec.common.ar.ui;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Face AR All Data Model
 */
public class ArFaceAllData {

    /**
     * 정상처리 결과, 성공이면 true, 실패면 false
     */
    @SerializedName("succeed")
    public boolean mSucceed;

    @SerializedName("categoryList")
    public ArrayList<ArFaceCategoryNameData> mCategoryNameList;

    public ArrayList<String> displayNames;


    /**
     *
     * 상품 데이터.
     */
    @SerializedName("goodsInfo")
    public ArFaceDataInfo mEntryGoods;


    public void setDisPlayName(){
        // mCategoryNameList must be non-null; each entry gets its label from its own code.
        for(ArFaceCategoryNameData data : mCategoryNameList){
            data.setDisplayName();
        }
    }

    public void setLocalFilePath(){
        mEntryGoods.setFilePath();
    }
}
