package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One GNB tab. Image sizes, menuSeq and dispNo arrive as strings and have to be parsed by the
 * reader; dispNo can hold several comma-separated numbers, as in 2213,2651. gnbIndex,
 * currentSelectIndex and moveNextTab have no annotation, so Gson maps them by field name, and they
 * keep 0 or false when their keys are absent.
 */
public class menuListBean implements Serializable {

    @SerializedName("menuId")
    public String menuId;
    /**
     * linkUrl : /display/app/gnbMain.lotte
     */
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("isWebView")
    public String isWebView;
    /**
     * selected : Y
     */
    @SerializedName("selected")
    public String selected;
    /**
     * menuName : 홈
     */
    @SerializedName("menuName")
    public String menuName;
    /**
     * shcut_lnk_nm : 홈
     */
    @SerializedName("shcut_lnk_nm")
    public String shcut_lnk_nm;
    /**
     * emphasis : N
     * emphasisTitle :
     */
    @SerializedName("emphasis")
    public String emphasis;
    @SerializedName("emphasisTitle")
    public String emphasisTitle;

    /**
     * main_off_img_height : 44
     * - selected 값이 N 일때 노출할 이미지의 높이
     */
    @SerializedName("main_off_img_height")
    public String main_off_img_height;
    /**
     * main_off_img_width : 22
     * - selected 값이 N 일때 노출할 이미지의 넓이
     */
    @SerializedName("main_off_img_width")
    public String main_off_img_width;
    /**
     * main_off_img_url
     * - selected 값이 N 일때 노출할 이미지 url
     */
    @SerializedName("main_off_img_url")
    public String main_off_img_url;
    /**
     * main_on_img_height : 44
     * - selected 값이 Y 일때 노출할 이미지의 높이
     */
    @SerializedName("main_on_img_height")
    public String main_on_img_height;
    /**
     * main_on_img_width : 22
     * - selected 값이 Y 일때 노출할 이미지의 넓이
     */
    @SerializedName("main_on_img_width")
    public String main_on_img_width;
    /**
     * main_on_img_url
     * - selected 값이 Y 일때 노출할 이미지 url
     */
    @SerializedName("main_on_img_url")
    public String main_on_img_url;


    @SerializedName("linkCacheUrl")
    public String linkCacheUrl;

    // gnb index : 메뉴 탭 고유값
    public int gnbIndex = 0;

    // 현재 선택된 gnbIndex
    public int currentSelectIndex = 0;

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
     * dispNo : 2213,2651
     */
    @SerializedName("dispNo")
    public String dispNo;
    @SerializedName("subShcutList")
    public ArrayList<String> subShcutList;
    @SerializedName("subLinkUrlList")
    public ArrayList<String> subLinkUrlList;
    /**
     * subMenuList is null, not empty, when its key is missing.
     */
    @SerializedName("subMenuList")
    public ArrayList<subMenuBean> subMenuList;


    // 다음 탭 이동 여부
    public boolean moveNextTab = false;
}
