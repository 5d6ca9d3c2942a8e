/*
 * Holds the JSON result for the Face AR detail screen: a success flag, category codes, the main
 * goods item and its related items. setLocalPath builds local file names for all of those items.
 */
package com.fenretec.common.ar.ui;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Face AR Detail Data Model
 */
public class ArFaceDetailData {

    /**
     * 정상처리 결과, 성공이면 true, 실패면 false
     */
    @SerializedName("succeed")
    public boolean mSucceed;

    @SerializedName("categoryList")
    public ArrayList<ArFaceCategoryNameData> mCategoryNameList;

    /**
     *
     * 상품데이터.
     */
    @SerializedName("goodsInfo")
    public ArFaceDataInfo mEntryGoods;

    /**
     *
     * 연관상품데이터
     */
    @SerializedName("arList")
    public ArrayList<ArFaceDataInfo> mArFaceDataList;

    /**
     * mEntryGoods and mArFaceDataList must both be non-null. The main item is processed first,
     * then each related item in list order.
     */
    public void setLocalPath(){
        mEntryGoods.setFilePath();
        for(ArFaceDataInfo data : mArFaceDataList)
            data.setFilePath();
    }


}
