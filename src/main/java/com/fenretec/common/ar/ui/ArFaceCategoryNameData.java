/*
 * Maps a category code from the JSON to the Korean label shown on screen, stored in
 * mCategory_display.
 */
package com.fenretec.common.ar.ui;

import com.google.gson.annotations.SerializedName;

/**
 * Face AR 카테고리 이름 Model
 */
public class ArFaceCategoryNameData {

    @SerializedName("category_no")
    public String mCategory_no;

    public String mCategory_display;

    public void setDisplayName(){
        // mCategory_no must be non-null, since a switch on a null String throws. A code outside
        // RP000 to RP008 leaves mCategory_display as it was; for example, RP002 gives 안경.
        switch (mCategory_no){
            case "RP000" : mCategory_display = "추천"; break;
            case "RP001" : mCategory_display = "선글라스"; break;
            case "RP002" : mCategory_display = "안경"; break;
            case "RP003" : mCategory_display = "귀걸이"; break;
            case "RP004" : mCategory_display = "목걸이"; break;
            case "RP005" : mCategory_display = "모자"; break;
            case "RP006" : mCategory_display = "시계"; break;
            case "RP007" : mCategory_display = "반지"; break;
            case "RP008" : mCategory_display = "신발"; break;
        }
    }

}
