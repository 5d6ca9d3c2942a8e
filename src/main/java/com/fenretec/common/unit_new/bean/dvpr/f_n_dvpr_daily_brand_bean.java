/*
 * Models the daily brand area: title texts and banner image, a brand list, a date list with
 * per-day flags, and content info that carries a more link and a product list. The three fields at
 * the end have no @SerializedName and start at 0, 0 and true.
 */
package com.fenretec.common.unit_new.bean.dvpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

/*
 *
 * 데일리브랜드
 * */
public class f_n_dvpr_daily_brand_bean
{
    @SerializedName("mainTitleText")
    public String mainTitleText;
    @SerializedName("subTitleText")
    public String subTitleText;
    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;
    @SerializedName("brandList")
    public ArrayList<BrandList> brandList;

    public static class BrandList{
        @SerializedName("brandNm")
        public String brandNm;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("brandImgUrl")
        public String brandImgUrl;
        @SerializedName("brandLinkUrl")
        public String brandLinkUrl;
        /**
         * Starts false, and Gson overwrites it only if the payload has an isSelect key.
         */
        public boolean isSelect = false;

    }
    @SerializedName("dateList")
    public ArrayList<f_n_dvpr_daily_brand_date_item> dateList;

    @SerializedName("contsInfo")
    public f_n_dvpr_daily_brand_goods_item contsInfo;

    public static class MoreInfo{
        @SerializedName("moreTxt")
        public String moreTxt;
        @SerializedName("moreUrl")
        public String moreUrl;
        @SerializedName("gaStrMoreBtn")
        public String gaStrMoreBtn;
    }

    public static class f_n_dvpr_daily_brand_date_item
    {
    	 @SerializedName("date")
         public String date;
         @SerializedName("weekDay")
         public String weekDay;
         /**
          * Count, defaultYn and disableYn arrive as strings, so Y/N checks compare text and counts
          * need parsing.
          */
         @SerializedName("count")
         public String count;
         @SerializedName("gaStr")
         public String gaStr;
         @SerializedName("defaultYn")
         public String defaultYn;
         @SerializedName("disableYn")
         public String disableYn;
         @SerializedName("linkUrl")
         public String linkUrl;
    }

    public static class f_n_dvpr_daily_brand_goods_item
    {
        @SerializedName("moreInfo")
        public MoreInfo moreInfo;
        @SerializedName("goodsList")
        public ArrayList<common_new_product_bean> goodsList;
    }

    /**
     * It has no initializer, so as an int it starts at 0, the same as selectBrandPos.
     */
    public int selectPos;
    public int selectBrandPos = 0;
    public boolean isDefault = true;
}
