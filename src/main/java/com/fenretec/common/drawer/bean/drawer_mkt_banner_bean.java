package com.fenretec.common.drawer.bean;

import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

/**
 * 마케팅 배너
 */
public class drawer_mkt_banner_bean extends common_new_banner_bean {
}
