/*
 * Gson-mapped paged list response. noMoreLoad reports true once the number of loaded items equals
 * totalcount, and false while the list is null.
 */
package com.fenretec.common.ar.ui;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;


 public class TotalListBodyData {
    @SerializedName("succeed")
    public boolean mSucceed;

    @SerializedName("totalcount")
    public int mTotalCount;

    @SerializedName("arList")
    public ArrayList<ArDataInfo> mArrArDataInfo;

    public boolean noMoreLoad() {
        if(mArrArDataInfo == null) {
            return false;
        } else {
            if(mArrArDataInfo.size() == mTotalCount) {
                return true;
            } else {
                return false;
            }
        }
    }
}
