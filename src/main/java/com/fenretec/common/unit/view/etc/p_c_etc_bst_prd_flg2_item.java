/*
 * Header row of one accordion entry, showing the entry title and an expand or collapse icon and
 * reporting taps to the list that owns it. onBind picks the icon from the entry's isSelect flag.
 * onClick flips that flag and asks the listener to open or close the goods row below.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.p_c_etc_bst_prd_flg2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class p_c_etc_bst_prd_flg2_item extends ItemBaseView implements View.OnClickListener {

    private p_c_etc_bst_prd_flg2_bean.list bean;

    private MyTextView txtBnrTit;
    private ViewGroup expandParent;
    private ViewGroup parent;

    private ImageView btnExpand;

    public p_c_etc_bst_prd_flg2_item(Context context) {
        super(context);
    }

    public p_c_etc_bst_prd_flg2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_etc_bst_prd_flg2_item, this);

        parent = findViewById(AppResources.ViewIds.parent);
        txtBnrTit = findViewById(AppResources.ViewIds.txtBnrTit);
        btnExpand = findViewById(AppResources.ViewIds.btnExpand);
        parent.setOnClickListener(this);
    }


    @Override
    protected void onBind(Object data) {
        if(data == null) return;
        try {
            bean = (p_c_etc_bst_prd_flg2_bean.list) data;
            txtBnrTit.setText(bean.txtBnrTit != null && !TextUtils.isEmpty(bean.txtBnrTit) ? bean.txtBnrTit : "");
            setSelect(bean.isSelect);
        } catch (Exception e) {
        }
    }



    private void setSelect(boolean isSelect) {
        if(!isSelect) btnExpand.setBackgroundResource(AppResources.DrawableIds.ic_expand);
        else btnExpand.setBackgroundResource(AppResources.DrawableIds.ic_collapsed);
    }


    @Override
    public void onClick(View v) {
        // The flag is flipped on the shared entry object before the callback, and collapsed relies
        // on this because it does not clear the flag itself. The flag flips even when no listener
        // is set.
        bean.isSelect = !bean.isSelect;

        if(mExpandListener != null) {
            Logger.debug("DONUT", "onClick " + mIndexPath.section + " , " + mIndexPath.item);
            // mIndexPath.section is the position the listener uses to find this header and the
            // goods row after it.
            if (bean.isSelect) mExpandListener.expand(mIndexPath.section);
            else mExpandListener.collapsed(mIndexPath.section);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        }

        setSelect(!bean.isSelect);
    }
}
