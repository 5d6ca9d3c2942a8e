/*
 * Gson model for server base URLs from the menu response: plain and secure variants for web pages
 * and goods images, and an upload URL.
 */
package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class serverUrlBean implements Serializable {


    @SerializedName("webUrl")
    public String webUrl;
    @SerializedName("webSecureUrl")
    public String webSecureUrl;
    @SerializedName("goodsImgUrl")
    public String goodsImgUrl;
    @SerializedName("goodsSecureImgUrl")
    public String goodsSecureImgUrl;

    @SerializedName("uccUploadUrl")
    public String uccUploadUrl;
}
