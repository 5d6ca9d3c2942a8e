package com.fenretec.common.drawer.bean;

/**
 * 카테고리 타이틀
 */
public class drawer_category_info_title_bean {
}
