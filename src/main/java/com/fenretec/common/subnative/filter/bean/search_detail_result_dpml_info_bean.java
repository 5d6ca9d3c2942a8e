/*
 * Gson target for the dpml section: besides the inherited title it holds two FilterMap objects,
 * dptsFiltMap and tvFiltMap, read from separate keys but sharing one shape. Either may be null
 * when its key is missing.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;

public class search_detail_result_dpml_info_bean extends search_detail_result_common_info_bean {
    /*******************************************************************************************************************
     * 백화점전용
     *******************************************************************************************************************/
    @SerializedName("dptsFiltMap")
    public FilterMap dptsFiltMap;

    /*******************************************************************************************************************
     * TV홈쇼핑전용
     *******************************************************************************************************************/
    @SerializedName("tvFiltMap")
    public FilterMap tvFiltMap;

    /*******************************************************************************************************************
     * FilterMap
     *******************************************************************************************************************/
    public static class FilterMap {
        /**
         * FilterMap is static, unlike the inner entry classes elsewhere, so it can be created
         * without an enclosing bean; it does not extend the weblog bean and carries only these
         * five Strings, including separate select and unselect ga strings.
         */
        @SerializedName("dpml_no"         ) public String dpml_no        ;
        @SerializedName("dpml_yn"         ) public String dpml_yn        ;
        @SerializedName("dpml_txt"        ) public String dpml_txt       ;
        @SerializedName("gaStrSelect"     ) public String gaStrSelect    ;
        @SerializedName("gaStrUnSelect"   ) public String gaStrUnSelect  ;
    }
}
