/*
 * Renders a clickable ranking cell. A tap logs the bound bean's tracking string and asks the
 * fragment listener to show an overlay view anchored just below the tapped view. init wires the
 * click on the parent view, and onBind stores the bean that onClick later reads, so a bind must
 * come before a click.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_3_bean;
import com.fenretec.common.util.ViewUtil;

public class f_n_rnk_rt_best_3 extends ItemBaseView implements View.OnClickListener{

    private ViewGroup parent;
    private f_n_rnk_rt_best_3_bean bean ;

    public f_n_rnk_rt_best_3(Context context) {
        super(context);
    }

    public f_n_rnk_rt_best_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_rt_best_3, this);
        parent = findViewById(AppResources.ViewIds.parent);
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object dataList) {
        if(dataList == null) return;

        try {
            // A bean of another type throws ClassCastException, which is caught here, leaving
            // whatever bean was stored before.
            bean = (f_n_rnk_rt_best_3_bean) dataList;

        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {

        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

        int[] position = ViewUtil.getItemPositionInScreen(getContext(), v);
        // Adding the view height moves the second coordinate from the top edge to the bottom edge;
        // a view reported at 300 with height 120 anchors at 420.
        position[1] += v.getHeight();

        mFragmentListener.showViewOverList(getSid(), bean.standard, position, true, ScreenUtil.getDipToPixel(9));
    }
}
