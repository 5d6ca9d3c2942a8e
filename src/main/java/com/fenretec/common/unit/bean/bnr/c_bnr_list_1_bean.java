/*
 * A list of entries, each a banner with ctgNo and linkUrl plus an isSelect flag; the outer bean
 * tracks a selected index and a row and column pair.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 카테고리 탭 : click 시 이미지 하위에 lineAlign이 들어갑니다.
 */
public class c_bnr_list_1_bean {

    public int selectIndex = 0; // list 0~ 5 번째 중 선택된 row
    /**
     * The start value -1 in sel_row and sel_col lies outside the 0-based ranges noted beside them.
     */
    public int sel_row = -1; // 0~1
    public int sel_col = -1; // 0~2

    @SerializedName("list")
    public ArrayList<list> list;

    public static class list {

        public list(){
            isSelect = false;
        }

        public boolean isSelect;

        @SerializedName("ctgNo")
        public String ctgNo;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("bannerImgUrl")
        public String bannerImgUrl;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("bannerTit")
        public String bannerTit;





    }
}
