/*
 * A separate type for the ad variant, with the same list and page state as
 * c_prd_1row_rol_swipe_bean.
 */
package com.fenretec.common.unit.bean.prd;

public class c_prd_1row_rol_swipe_ad_bean extends c_prd_1row_rol_swipe_bean {
}
