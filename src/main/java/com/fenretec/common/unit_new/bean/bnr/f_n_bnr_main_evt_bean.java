/*
 * Extends common_new_banner_bean with the title, evtDtime, ctgNo and ctgTxt strings plus an
 * unannotated isEmpty flag; unlike f_n_bnr_evnt_prg_2_bean it implements no interface and has no
 * subTitle.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

public class f_n_bnr_main_evt_bean extends common_new_banner_bean{
    @SerializedName("title"           ) public String title;
    @SerializedName("evtDtime"           ) public String evtDtime;
    @SerializedName("ctgNo"           ) public String ctgNo;
    @SerializedName("ctgTxt"           ) public String ctgTxt;
    public boolean                 isEmpty;
}
