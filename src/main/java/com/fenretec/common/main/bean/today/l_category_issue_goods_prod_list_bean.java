/*
 * Extends the shared product info bean with one local flag.
 */
package com.fenretec.common.main.bean.today;

import com.fenretec.common.main.bean.common.product_info_bean;

public class l_category_issue_goods_prod_list_bean extends product_info_bean {

    /**
     * Set in code, not read from JSON; defaults to false on each new instance.
     */
    public boolean isEmpty =false;
}
