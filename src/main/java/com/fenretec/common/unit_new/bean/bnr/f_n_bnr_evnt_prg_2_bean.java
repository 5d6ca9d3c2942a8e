/*
 * Extends common_new_banner_bean with the title, subTitle, ctgNo, ctgTxt and evtDtime strings plus
 * an unannotated isEmpty flag, and exposes ctgNo through CategoryValueProvider.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

public class f_n_bnr_evnt_prg_2_bean extends common_new_banner_bean implements CategoryValueProvider {
    @SerializedName("title"           ) public String title;
    @SerializedName("subTitle"           ) public String subTitle;
    @SerializedName("ctgNo"           ) public String ctgNo;
    @SerializedName("ctgTxt"           ) public String ctgTxt;
    @SerializedName("evtDtime"           ) public String evtDtime;
    public boolean                 isEmpty;

    @Override
    public String getCategoryValue() {
        return this.ctgNo;
    }
}
