/*
 * Response model whose payload stays an untyped Gson JsonObject under the "body" key, alongside
 * what BaseResponse maps.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class PrdBestListPopup_bean extends BaseResponse implements Serializable {

    /**
     * Callers read members from this JsonObject by key, since there are no typed fields for them.
     */
    @SerializedName("body")
    public JsonObject body;
}
