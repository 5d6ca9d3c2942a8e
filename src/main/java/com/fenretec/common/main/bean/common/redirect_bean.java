/*
 * Models a response whose body holds one url string; body is null when the JSON lacks that key.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class redirect_bean extends BaseResponse implements Serializable {
    public static class BodyBean implements Serializable{
        @SerializedName("url")
        public String url;
    }

    @SerializedName("body")
    public BodyBean body;
}
