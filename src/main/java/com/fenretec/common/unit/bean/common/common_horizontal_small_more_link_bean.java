/*
 * Serializable holder like common_horizontal_more_link_bean but without gaStr or minHeight, and
 * with a reference to a product_info_bean.
 */
package com.fenretec.common.unit.bean.common;

import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;

public class common_horizontal_small_more_link_bean implements Serializable {

	public String moreTxt;
	public int moreImg = -1;
	public String moreLinkUrl;
	public product_info_bean parentBean;
}
