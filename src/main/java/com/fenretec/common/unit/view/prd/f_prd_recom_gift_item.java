/*
 * Renders a gift-recommendation banner row. init inflates the layout. onBind casts the bound data,
 * stamps it with the class-wide categoryWiseType and categoryWiseCode log values, wires the button
 * click and hides the row when the bean is marked empty. A tap on the button passes the bean's
 * link URL to the web manager's script call.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_item_bean;

public class f_prd_recom_gift_item extends common_prd_view {
    public static String TAG = "f_prd_recom_gift_item";
    /**
     * Static, so one value is shared by every instance and must be set before onBind runs to reach
     * the bean.
     */
    public static String categoryWiseType = "";
    public static String categoryWiseCode = "";

    public f_prd_recom_gift_item(Context context) {
        super(context);
    }

    public f_prd_recom_gift_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    f_prd_recom_gift_item_bean.f_prd_recom_gift_item bean;

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_recom_gift_item, this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) {
            return;
        }
        try {
            bean = (f_prd_recom_gift_item_bean.f_prd_recom_gift_item) data;
            bean.webLogType = categoryWiseType;
            // Prefixes rather than replaces: a category code of A and a bean code of B give AB.
            bean.webLogCode = categoryWiseCode + bean.webLogCode;
            
            RelativeLayout parent = findViewById(AppResources.ViewIds.parent);

            LinearLayout bannerGiftBtn = findViewById(AppResources.ViewIds.bannerGiftBtn);
            bannerGiftBtn.setOnClickListener(this);

            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            if(bean.isEmpty) parent.setVisibility(View.INVISIBLE);
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.bannerGiftBtn) {
            WebManager.sharedManager().callScript(bean.giftBtnLinkUrl);
        }
    }
}
