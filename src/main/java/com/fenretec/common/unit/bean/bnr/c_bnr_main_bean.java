/*
 * Adds nothing to common_banner_bean; it only gives those fields another type.
 */
package com.fenretec.common.unit.bean.bnr;

public class c_bnr_main_bean extends common_banner_bean{

}
