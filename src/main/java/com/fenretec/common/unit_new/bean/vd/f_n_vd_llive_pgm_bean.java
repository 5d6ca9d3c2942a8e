/*
 * Gson data holder for one program block: pgmNm, pgmIntroCont, pgmLnkUrl, bkgrClor, thnlImgUrl and
 * gaStr strings, plus a dataList of item beans.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_n_vd_llive_pgm_bean {
    @SerializedName("pgmNm")
    public String pgmNm;
    @SerializedName("pgmIntroCont")
    public String pgmIntroCont;
    @SerializedName("pgmLnkUrl")
    public String pgmLnkUrl;
    @SerializedName("bkgrClor")
    public String bkgrClor;
    @SerializedName("thnlImgUrl")
    public String thnlImgUrl;
    @SerializedName("gaStr")
    public String gaStr;
    /**
     * Stays null if the JSON has no dataList key, so callers must check it before iterating.
     */
    @SerializedName("dataList")
    public ArrayList<f_n_vd_llive_pgm_item_bean> dataList;
}
