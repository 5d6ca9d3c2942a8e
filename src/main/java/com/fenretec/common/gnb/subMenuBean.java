/*
 * Gson model for one submenu entry under menuListBean: link, logging and cache URLs, a shortcut
 * name, an analytics string and on/off images with their sizes. isSelect has no @SerializedName
 * and defaults to false.
 */
package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class subMenuBean implements Serializable {


    @SerializedName("menuId")
    public String menuId;
    /**
     * menuName : 출석체크
     */
    @SerializedName("menuName")
    public String menuName;
    /**
     * linkUrl : /voucher/coupon/attendanceCheck.lotte
     */
    @SerializedName("linkUrl")
    public String linkUrl;
    /**
     * webLog :
     */
    @SerializedName("webLog")
    public String webLog;
    /**
     * menuSeq : 1
     */
    @SerializedName("menuSeq")
    public String menuSeq;
    /**
     * dispNo : 5854657
     */
    @SerializedName("dispNo")
    public String dispNo;
    /**
     * linkCacheUrl : /common/cacheMenuFooter.lotte
     */
    @SerializedName("linkCacheUrl")
    public String linkCacheUrl;
    /**
     * shcut_lnk_nm : 출석체크
     */
    @SerializedName("shcut_lnk_nm")
    public String shcut_lnk_nm;

    @SerializedName("gaStr")
    public String gaStr;

    /**
     * sub_on_* fields pair with the sub_off_* fields below; which set is shown is chosen outside
     * this bean.
     */
    @SerializedName("sub_on_img_url")
    public String sub_on_img_url;
    /**
     * zalvitraId :
     */
    @SerializedName("zalvitraId")
    public String zalvitraId;

    /**
     * Width and height arrive as strings, as in menuListBean, so drawing at a set size needs
     * parsing, and a missing key leaves null.
     */
    @SerializedName("sub_on_img_height")
    public String sub_on_img_height;

    @SerializedName("sub_on_img_width")
    public String sub_on_img_width;

    @SerializedName("sub_off_img_url")
    public String sub_off_img_url;

    @SerializedName("sub_off_img_height")
    public String sub_off_img_height;

    @SerializedName("sub_off_img_width")
    public String sub_off_img_width;

    public boolean isSelect;

}
