/*
 * Pairs a parsed meta header with its raw data entries and decides whether the item can be used.
 */
package com.fenretec.common.main.bean;

import android.graphics.Rect;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemBaseBean {

    public Rect rect;

    @SerializedName("meta")
    public MetaBean meta;

    @SerializedName("data")
    public List<Object> data;

    /**
     * True only with a non-null item and meta, a non-empty meta.sid and at least one data entry;
     * meta.uid is not checked here, unlike in MetaBean.isValid.
     */
    public static boolean isValid(ItemBaseBean item) {
        if(item != null && item.meta != null && !TextUtils.isEmpty(item.meta.sid) && item.data != null && (item.data.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }
}
