/*
 * Best recommendation product that exposes its category number through CategoryValueProvider.
 */
package com.fenretec.common.unit_new.bean.dvpr;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

//베스트상품추천 리스트 데이터
public class f_n_dvpr_best_recom_2_bean  extends common_new_product_bean implements CategoryValueProvider
{
    public boolean isEmpty;        // 빈상품 구분자, 페이징 용으로 사용

    @Override
    public String getCategoryValue() {
        // ctgNo is inherited from the base product bean and returned unchanged, null included.
        return ctgNo;
    }
}
