/*
 * Gson model for a footer row with a total count, button text, gaStr21 and refreshTargetSid; as a
 * ListBindable it keeps the list bean it is bound to.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.list.ListBindable;

public class g_n_prd_deal_inv_3_bean implements ListBindable {
    @SerializedName("totalCnt")
    public String totalCnt;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("gaStr21")
    public String gaStr21;
    @SerializedName("refreshTargetSid")
    public String refreshTargetSid;

    /**
     * Stays null until setList is called or the field is assigned directly.
     */
    public ItemBaseBean list;
    public int currentIndex = 0;
    public boolean isShowLast = false;

    @Override
    public void setList(ItemBaseBean listBean) {
        list = listBean;
    }
}
