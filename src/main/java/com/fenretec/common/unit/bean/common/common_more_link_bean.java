/*
 * Serializable, Gson-mapped holder of three strings: txt, gaStr and linkUrl.
 */
package com.fenretec.common.unit.bean.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class common_more_link_bean implements Serializable {
	@SerializedName("txt")
	public String txt;
	@SerializedName("gaStr")
	public String gaStr;
	@SerializedName("linkUrl")
	public String linkUrl;
}
