/*
 * Bottom banner entry: the common banner fields plus scheme, browser, package name and store URL,
 * each mapped by Gson from the JSON key of the same name.
 */
package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

public class drawer_bottom_banner_item_bean extends common_new_banner_bean {
    @SerializedName("scheme")
    public String scheme;
    @SerializedName("browser")
    public String browser;
    //패키지명
    @SerializedName("pkgName")
    public String pkgName;
    @SerializedName("storeUrl")
    public String storeUrl;
}
