/*
 * Model holding a total count, button text, GA string and refresh target ID as strings, plus view
 * state: currentIndex starts at 0, isShowLast is false, and a list is set through ListBindable.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.list.ListBindable;

public class g_n_prd_deal_benefit_3_bean implements ListBindable {
    @SerializedName("totalCnt")
    public String totalCnt;

    @SerializedName("buttonText")
    public String buttonText;

    @SerializedName("gaStr21")
    public String gaStr21;



    @SerializedName("refreshTargetSid")
    public String refreshTargetSid;


    public int currentIndex = 0;

    public boolean isShowLast = false;

    public ItemBaseBean list;
    @Override
    public void setList(ItemBaseBean list) {
        this.list = list;
    }
}
