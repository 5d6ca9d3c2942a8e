/*
 * Gson model of a mobile TV list response: head status fields, plus a body whose MediaPanBean list
 * has the shape that MediaViewpagerBean.setMobileTvInfoObj accepts.
 */
package com.fenretec.common.mediacommerce;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileTvInfoListBean {
    @SerializedName("head")
    public Head         head;
    @SerializedName("body")
    public BodyBean     body;

    public static class Head{
        @SerializedName("resultCode")   public String   resultCode  ;
        @SerializedName("resultMsg")    public String   resultMsg   ;
        @SerializedName("resTime")      public String   resTime     ;
        @SerializedName("trName")       public String   trName      ;
    }
    public static class BodyBean {
        /**
         * A missing key leaves this null, which setMobileTvInfoObj treats like an empty list.
         */
        @SerializedName( "mobileTvInfoObjList" )    public List<MediaPanBean> mobileTvInfoObjList;
    }
}
