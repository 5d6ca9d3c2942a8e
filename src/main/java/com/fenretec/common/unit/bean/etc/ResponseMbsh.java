/*
 * Gson model whose "body" is a JSON array. Each element wraps one f_etc_mbsh_bean under the key
 * "data", so the first entry's bean is body.get(0).f_etc_mbsh_bean.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMbsh extends BaseResponse {
    @SerializedName("body")
    public ArrayList<BodyBean> body;

    public class BodyBean implements Serializable {
        @SerializedName("data")
        public f_etc_mbsh_bean f_etc_mbsh_bean;
    }
}
