/*
 * Renders one category tab with its title and a selected or unselected style taken from its bean's
 * isSelect flag. A tap sends a GA log and reports the tab's list position to the horizontal
 * listener.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_cate_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_rec_cate_2_item extends ItemBaseView implements View.OnClickListener {
    private MyTextView title;
    private ViewGroup parent;

    private f_rec_cate_2_bean.f_rec_cate_2_list bean;

    public f_rec_cate_2_item(Context context) {
        super(context);
    }

    public f_rec_cate_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_cate_2_item , this);

        parent = (ViewGroup) findViewById(AppResources.ViewIds.parent);
        title = (MyTextView) findViewById(AppResources.ViewIds.title);
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (f_rec_cate_2_bean.f_rec_cate_2_list)data;

            // An empty or null title is shown as an empty string.
            title.setText(!TextUtils.isEmpty(bean.title) ? bean.title : "");
            // The style is read only at bind time, so a tab changes its look only after its
            // adapter position is re-bound.
            if(bean.isSelect){
                title.setTextColor(Color.parseColor("#ffffff"));
                title.setBackgroundResource(AppResources.DrawableIds.f_rec_cate_2_select);
                title.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                title.setTextColor(Color.parseColor("#111111"));
                title.setBackgroundResource(AppResources.DrawableIds.f_rec_cate_2_unselect);
                title.setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) { Logger.e(TAG, e.getMessage()); }
    }

    /**
     * The GA string is sent before the listener call; if no listener is set, only the log happens.
     * Exceptions are swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            if(mHorizontalListener != null) mHorizontalListener.ctg(mIndexPath.item);
        } catch (Exception e) { }
    }
}
