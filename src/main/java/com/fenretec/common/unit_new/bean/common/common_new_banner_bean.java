/*
 * Extends the older banner bean with one extra string field read from the contsTitNmRvsTp key.
 */
package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;

public class common_new_banner_bean extends common_banner_bean
{
    @SerializedName("contsTitNmRvsTp")
    public String contsTitNmRvsTp;
}
