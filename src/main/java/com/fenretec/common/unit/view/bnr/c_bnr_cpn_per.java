/*
 * Shows a coupon banner with a percentage rate and a coupon name, and on a tap logs the bean's
 * tracking string and hands the coupon issue number and download URL to ViewUtil.clickCoupon. init
 * inflates the layout and wires the click on the container. onBind stores the bean that onClick
 * later reads, so a tap relies on an earlier successful bind.
 */
package com.fenretec.common.unit.view.bnr;

import resources.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpn_per_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

public class c_bnr_cpn_per extends ItemBaseView implements View.OnClickListener {
    MyTextView cpnPer;
    MyTextView cpnNm;
    ViewGroup itemContainer;

    /**
     * Set by onBind and read by onClick. If the cast fails, the assignment never happens and the
     * bean from the last successful bind stays.
     */
    c_bnr_cpn_per_bean bean;

    public c_bnr_cpn_per(Context context) {
        super(context);
    }

    public c_bnr_cpn_per(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.c_bnr_cpn_per, this);
        itemContainer = (ViewGroup)findViewById(R.id.itemContainer);
        cpnPer = (MyTextView)findViewById(R.id.cpnPer);
        cpnNm = (MyTextView)findViewById(R.id.cpnNm);

        itemContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) return;

        try {
            bean = (c_bnr_cpn_per_bean) obj;

            //쿠폰율
            if (!TextUtils.isEmpty(bean.cpnPer)) {
                // The '%' suffix and a 20dp size in pixels go to setSpanTextSize together with the
                // rate. When cpnPer is empty, nothing is set, so the view keeps whatever text an
                // earlier bind left.
                ViewUtil.setSpanTextSize(cpnPer, bean.cpnPer, "%", ScreenUtil.getDipToPixel(20));
            }

            //쿠폰명
            String cpnNmDesc = !TextUtils.isEmpty(bean.cpnNm) ? bean.cpnNm : "";
            // A null or empty name becomes an empty string, so a reused view never shows the
            // previous coupon's name.
            cpnNm.setText(cpnNmDesc);

        } catch (Exception e) {}
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.itemContainer) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            ViewUtil.clickCoupon(getContext(), bean.cpn_issu_no, bean.cpnDnUrl);
        }
    }
}
