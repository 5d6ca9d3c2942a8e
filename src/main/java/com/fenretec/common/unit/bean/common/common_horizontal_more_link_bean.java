/*
 * Plain Serializable holder with no Gson annotations, where moreImg starts at -1 instead of the
 * int default of 0.
 */
package com.fenretec.common.unit.bean.common;

import java.io.Serializable;

public class common_horizontal_more_link_bean implements Serializable {
	public String gaStr;

	public String moreTxt;
	public int moreImg = -1;
	public String moreLinkUrl;
	public int minHeight;
}
