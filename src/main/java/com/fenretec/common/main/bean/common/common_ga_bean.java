/*
 * Groups the ga_ prefixed tracking strings that Gson reads from an item; product_info_bean
 * inherits them.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;

public class common_ga_bean {
    /**
     * Subclasses must not declare these JSON names again, because Gson rejects a class hierarchy
     * that has two fields for one key.
     */
    @SerializedName("ga_eventCategory")
    public String ga_eventCategory;

    @SerializedName("ga_eventAction")
    public String ga_eventAction;

    @SerializedName("ga_eventLabel")
    public String ga_eventLabel;

    @SerializedName("ga_prId")
    public String ga_prId;

    @SerializedName("ga_prName")
    public String ga_prName;

    @SerializedName("ga_prList")
    public String ga_prList;

    @SerializedName("ga_prPr")
    public String ga_prPr;

    @SerializedName("ga_prPs")
    public String ga_prPs;

    @SerializedName("ga_eventType")
    public String ga_eventType;

    @SerializedName("ga_tabName")
    public String ga_tabName;
}
