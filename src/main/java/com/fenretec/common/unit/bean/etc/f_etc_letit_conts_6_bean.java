/*
 * Gson model of a title, link URL and gaStr. It exposes ctg_disp_no as its category value through
 * CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.CategoryValueProvider;

public class f_etc_letit_conts_6_bean  implements CategoryValueProvider {

    @SerializedName("ctg_disp_no")
    public String ctg_disp_no;

    @SerializedName("title")
    public String title;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("gaStr")
    public String gaStr;

    @Override
    public String getCategoryValue() {
        return ctg_disp_no;
    }
}
