/*
 * Has the same shape as c_prd_wide_bean, given its own type for the best-deal unit.
 */
package com.fenretec.common.unit.bean.prd;

public class f_prd_deal_best_bean extends c_prd_wide_bean{
}
