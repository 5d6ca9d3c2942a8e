/*
 * Adds nothing to product_info_bean; it is a separate type for single-row click-best entries.
 */
package com.fenretec.common.unit.bean.prd;

import com.fenretec.common.main.bean.common.product_info_bean;

public class f_prd_click_best_1row_bean extends product_info_bean {
}
