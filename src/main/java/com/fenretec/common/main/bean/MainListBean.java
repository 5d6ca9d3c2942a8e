/*
 * Models a response whose body is a list of raw JSON objects; the nested beans let a caller read
 * one element again as its meta, as an array of data, or as a single data object.
 */
package com.fenretec.common.main.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.util.List;

public class MainListBean extends BaseResponse {
	@SerializedName("body")
	public List<JsonObject> body;
	public static class ParseArrayDataBean {
		@SerializedName("data")
		public List<JsonObject> data;
	}
	public static class ParseObjectDataBean {
		@SerializedName("data")
		public JsonObject data;
	}
	public static class ParseMetaBean {
		@SerializedName("meta")
		public MetaBean meta;
	}
}
