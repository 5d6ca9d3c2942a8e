/*
 * Shows a clickable block backed by an f_rt_best_3_bean. The bean supplies a gaStr for tracking
 * and a standard value. On click, the fragment listener shows that value over the list, anchored
 * below the tapped view.
 */
package com.fenretec.common.unit.view.rt;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rt.f_rt_best_3_bean;
import com.fenretec.common.util.ViewUtil;

public class f_rt_best_3 extends ItemBaseView implements View.OnClickListener {
    private ViewGroup parent;

    private f_rt_best_3_bean bean;

    public f_rt_best_3(Context context) {
        super(context);
    }

    public f_rt_best_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_rt_best_3, this);
        parent = (ViewGroup) findViewById(AppResources.id.parent);
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        // A null object returns early and leaves any previously bound bean in place.
        if (obj == null) {
            return;
        }

        try {
            this.bean = (f_rt_best_3_bean) obj;
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        int[] location = ViewUtil.getItemPositionInScreen(getContext(), v);
        // Adds the view's height to the vertical coordinate returned for it, so the overlay sits
        // that far lower; for example, 300 plus a height of 120 gives 420.
        location[1] = location[1] + v.getHeight();
        mFragmentListener.showViewOverList(getSid(), bean.standard, location, true, ScreenUtil.getDipToPixel(9));
    }

}
