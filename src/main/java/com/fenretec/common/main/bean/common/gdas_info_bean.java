/*
 * Models a response whose body carries attribute name and value pairs, content entries with a star
 * count, and the button text, URL and gaStr strings for that block. The nested types also
 * implement Serializable, since writing a field that holds a non-serializable object throws
 * NotSerializableException.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class gdas_info_bean extends BaseResponse implements Serializable {
    public static class goodsGdasAttrInfo implements Serializable {
        @SerializedName("gdasAttrNoNm")
        public String gdasAttrNoNm;

        @SerializedName("gdasAttrNoVal")
        public String gdasAttrNoVal;
    }

    public static class goodsGdasContsInfo implements Serializable {
        @SerializedName("gdasConts")
        public String gdasConts;

        @SerializedName("gdasMkDtime")
        public String gdasMkDtime;

        @SerializedName("gaStr")
        public String gaStr;

        /**
         * A primitive float, so an absent key leaves 0 rather than null; a quoted number such as
         * "4.5" is parsed as well.
         */
        @SerializedName("starCount")
        public float starCount;
    }

    public static class BodyBean implements Serializable {
        /**
         * Null, not empty, when the key is missing, so check it before iterating.
         */
        @SerializedName("goodsGdasAttrInfo")
        public ArrayList<goodsGdasAttrInfo> goodsGdasAttrInfo;

        @SerializedName("goodsGdasContsInfo")
        public ArrayList<goodsGdasContsInfo> goodsGdasContsInfo;

        @SerializedName("btnTxt")
        public String btnTxt;

        @SerializedName("gaStr1")
        public String gaStr1;

        @SerializedName("gaStr2")
        public String gaStr2;

        @SerializedName("gaStr3")
        public String gaStr3;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("goodsGdasUrl")
        public String goodsGdasUrl;
    }

    @SerializedName("body")
    public BodyBean body;
}
