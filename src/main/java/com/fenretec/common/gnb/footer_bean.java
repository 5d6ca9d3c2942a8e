/*
 * Gson model for the footer block of the menu response: company, customer center, privacy, escrow
 * and seller details plus bottom tabs, each in a small nested bean of strings. isMarginTop carries
 * no @SerializedName, unlike every other field here.
 */
package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class footer_bean implements Serializable {

    // 기업 정보
    @SerializedName("company")
    public companyBean company;

    // 고객 센터 정보
    @SerializedName("customerCenter")
    public customerCenterBean customerCenter;

    // 개인정보 정보
    @SerializedName("privacy")
    public privacyBean privacy;

    // 에스크로정보
    @SerializedName("protection")
    public protectionBean protection;

    // 안심보호 구매센터
    @SerializedName("seller")
    public sellerBean seller;

    // 하단 탭리스트
    @SerializedName("tabInfo")
    public ArrayList<tabInfoBean> tabInfo;

    // white blank 영역 top Margin 조절
    public boolean isMarginTop;

    /**
     * Each nested bean implements Serializable because footer_bean does; a non-serializable field
     * type here would make Java serialization of the footer fail.
     */
    public static class companyBean implements Serializable {
        @SerializedName("ceo")
        public String ceo;
        @SerializedName("businessRegistration")
        public String businessRegistration;
        @SerializedName("mailOrderRegistration")
        public String mailOrderRegistration;
        @SerializedName("corporation")
        public String corporation;
        @SerializedName("address")
        public String address;
    }

    /**
     * phone is read from its own key apart from phone_title; businessHours1 and businessHours2
     * come as two separate strings, not a list.
     */
    public static class customerCenterBean implements Serializable {
        @SerializedName("phone_title")
        public String phone_title;
        @SerializedName("businessHours1")
        public String businessHours1;
        @SerializedName("businessHours2")
        public String businessHours2;
        @SerializedName("business_title")
        public String business_title;

        //전화번호
        @SerializedName("phone")
        public String phone;
    }

    /**
     * All four privacy values are plain strings passed through as received; a missing key leaves
     * null.
     */
    public static class privacyBean implements Serializable {
        @SerializedName("director")
        public String director;
        @SerializedName("hosting")
        public String hosting;
        @SerializedName("hotlineFax")
        public String hotlineFax;
        @SerializedName("email")
        public String email;
    }

    /**
     * Two links, linkUrl and loginLinkUrl, come from separate keys; which one opens is not decided
     * here.
     */
    public static class protectionBean implements Serializable {
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("loginLinkUrl")
        public String loginLinkUrl;
        @SerializedName("title")
        public String title;
    }

    public static class sellerBean implements Serializable {
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("title")
        public String title;
    }

    /**
     * Order of tabInfo entries follows the JSON array, since the field is an ArrayList filled by
     * Gson.
     */
    public static class tabInfoBean implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("link")
        public String link;
    }
}
