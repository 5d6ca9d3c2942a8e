/*
 * Gson data holder for buttonText, totalCnt, gaStr21 and refreshTargetSid, plus an ItemBaseBean
 * that ListBindable.setList stores.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.list.ListBindable;

public class f_n_vd_replay_2_bean implements ListBindable {
    public ItemBaseBean list;
    @SerializedName("buttonText")
    public String buttonText;
    /**
     * Kept as a String, so any numeric use needs parsing.
     */
    @SerializedName("totalCnt")
    public String totalCnt;
    @SerializedName("gaStr21")
    public String gaStr21;
    @SerializedName("refreshTargetSid")
    public String refreshTargetSid;

    public int currentIndex = 0;

    @Override
    public void setList(ItemBaseBean list) {
        // Keeps the reference as given, including null.
        this.list = list;
    }
}
