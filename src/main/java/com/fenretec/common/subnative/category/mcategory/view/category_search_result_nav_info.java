/*
 * Builds a clickable breadcrumb from the bean's category list. Each entry becomes a text label,
 * and labels are separated by ">" labels. The last entry is darker than the rest, and tapping a
 * label opens that entry's URL. Every bind rebuilds the row from scratch.
 */
package com.fenretec.common.subnative.category.mcategory.view;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.category.mcategory.bean.category_search_result_nav_info_bean;
import com.fenretec.common.util.EventUtil;

public class category_search_result_nav_info extends ItemBaseView {
    private LinearLayout mContainer;

    private category_search_result_nav_info_bean bean;

    category_search_result_nav_info(Context context) {
        super(context);
    }

    category_search_result_nav_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.category_search_result_nav_info, this);
        mContainer = findViewById(AppResources.ViewIds.container);
    }

    @Override
    protected void onBind(Object o) {
        if(o == null) return;
        bean = (category_search_result_nav_info_bean)o;

        // Clearing happens before the empty check, so a rebind with no categories leaves an empty
        // row instead of the old path.
        mContainer.removeAllViews();

        if(bean.categoryList == null || bean.categoryList.size() == 0) return;

        for(int i=0; i<bean.categoryList.size(); i++){

            // One params object per entry is shared by the separator and the label, giving both a
            // 3dp right margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ScreenUtil.getDipToPixel(3);

            TextView tv = new TextView(getContext());
            if(i == bean.categoryList.size() - 1){
                tv.setTextColor(Color.parseColor("#111111"));
            }else {
                tv.setTextColor(Color.parseColor("#999999"));
            }
            tv.setText(bean.categoryList.get(i).disp_nm);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setLayoutParams(lp);

            // Copies i for the click listener, which looks up the entry in the bean field at tap
            // time.
            int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventUtil.openUrl(getContext(), bean.categoryList.get(index).categoryUrl, bean.categoryList.get(index).disp_nm);
                }
            });

            // A separator goes before every entry except the first, so entries A, B, C yield "A >
            // B > C" as five child views.
            if(i != 0){
                TextView tv2 = new TextView(getContext());
                tv2.setText(">");
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv2.setTextColor(Color.parseColor("#999999"));
                tv2.setLayoutParams(lp);

                mContainer.addView(tv2);
            }

            mContainer.addView(tv);

        }
    }
}
