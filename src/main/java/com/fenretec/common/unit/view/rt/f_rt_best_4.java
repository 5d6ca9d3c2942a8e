/*
 * Extends the shared product view with a rank badge. init inflates this layout before running the
 * parent's init, then sets spacing. onBind lets the parent bind first and hides the whole view for
 * beans marked isEmpty. Otherwise it shows rnk on a badge whose background differs for ranks 1 to
 * 3.
 */
package com.fenretec.common.unit.view.rt;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.rt.f_rt_best_4_bean;
import com.fenretec.common.unit.view.prd.common_prd_view;

public class f_rt_best_4 extends common_prd_view {
    private TextView rank;
    private f_rt_best_4_bean bean;

    public f_rt_best_4(Context context) {
        super(context);
    }

    public f_rt_best_4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_rt_best_4, this);
        // The layout is inflated first so its views already exist when the parent's init runs.
        super.init();
        // Left and right insets of 16 dp with no top or bottom inset, and a 6 dp inner margin.
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);
        rank = (TextView) findViewById(AppResources.id.rank);
        setHideState(false);
    }

    @Override
    protected void onBind(Object obj) {
        setHideState(false);
        super.onBind(obj);

        // The cast comes after super.onBind, so the parent has already bound this same object.
        this.bean = (f_rt_best_4_bean) obj;

        if (bean.isEmpty) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.rnk)) {
            rank.setText(bean.rnk);

            // top three ranks get a highlighted badge
            if("1".equals(bean.rnk) || "2".equals(bean.rnk) || "3".equals(bean.rnk)){
                rank.setBackgroundColor(Color.parseColor("#b3ff383b"));
            }else{
                rank.setBackgroundColor(Color.parseColor("#b3111111"));
            }
            rank.setVisibility(VISIBLE);
        } else {
            // An empty rnk hides the badge so a rank from an earlier bind does not stay visible.
            rank.setVisibility(GONE);
        }
    }


}
