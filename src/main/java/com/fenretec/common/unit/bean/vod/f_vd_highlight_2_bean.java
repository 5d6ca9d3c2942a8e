/*
 * Same as f_vd_1row_showroom_2_bean: common_more_link_bean with nothing added.
 */
package com.fenretec.common.unit.bean.vod;

import com.fenretec.common.unit.bean.common.common_more_link_bean;

public class f_vd_highlight_2_bean extends common_more_link_bean { }
