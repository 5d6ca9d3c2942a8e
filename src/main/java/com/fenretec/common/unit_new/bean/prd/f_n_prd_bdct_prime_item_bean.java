/*
 * One page of prime entries, where list holds primeList rows that each pair broadcast info with a
 * product.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_n_prd_bdct_prime_item_bean {

    @SerializedName("list")
    public ArrayList<primeList> list;

    public class primeList {

        @SerializedName("bdctInfo") //   방송정보
        public common_new_bdct_info_bean bdctInfo;

        @SerializedName("goodsInfo") // 상품정보
        public common_new_product_bean goodsInfo;

        /**
         * Unannotated flag, false by default, separate from whether bdctInfo or goodsInfo is null.
         */
        public boolean isEmpty;
    }
}
