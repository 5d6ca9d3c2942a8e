/*
 * Lays out products in two horizontal rows inside a horizontally scrolling container. Binding
 * splits the list by alternating index, rebuilds both rows from scratch and creates one
 * f_rec_cate_3_item per product. The scroll position is reset to the left edge only on the first
 * bind, when the bean's isFirst flag is set.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_cate_3_bean;

import java.util.ArrayList;

public class f_rec_cate_3 extends ItemBaseView {
    private HorizontalScrollView horizontalScrollView;
    private ArrayList items1;
    private ArrayList items2;

    private LinearLayout mItemContainer;
    private f_rec_cate_3_bean bean;

    public f_rec_cate_3(Context context) {
        super(context);
    }

    public f_rec_cate_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list adds no row. Each product view is bound directly when it is created, because
     * these views are not managed by an adapter.
     */
    private void addLinearLayout(ArrayList<product_info_bean> items){
        if(items == null)
            return;

        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        for(int i = 0; i < items.size(); i++){
            f_rec_cate_3_item v = new f_rec_cate_3_item(getContext());
            v.onBind(items.get(i));

            linearLayout.addView(v);
        }

        mItemContainer.addView(linearLayout);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_cate_3 , this);
        horizontalScrollView = (HorizontalScrollView)findViewById(AppResources.ViewIds.scrollView);
        mItemContainer = (LinearLayout)findViewById(AppResources.ViewIds.itemContainer);
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (f_rec_cate_3_bean)data;
            // With a null list nothing is rebuilt, and the rows from the previous bind stay on
            // screen.
            if (bean.list != null) {
                items1 = new ArrayList<>();
                items2 = new ArrayList<>();

                // alternate items between the two rows
                for(int i = 0; i < bean.list.size(); i++){
                    // Even indices go to the top row and odd ones to the bottom; for 5 products
                    // the top row gets 0, 2, 4 and the bottom row gets 1, 3.
                    if((i % 2) == 0)
                        items1.add(bean.list.get(i));
                    else
                        items2.add(bean.list.get(i));
                }

                if(bean.isFirst)
                    horizontalScrollView.scrollTo(0, 0);

                // Old rows are removed first; otherwise every bind would append two more rows.
                mItemContainer.removeAllViews();
                addLinearLayout(items1);
                addLinearLayout(items2);

                // The flag is cleared on the bean, so a later re-bind of the same bean keeps the
                // user's scroll offset.
                bean.isFirst = false;
            }
        } catch (Exception e) { }
    }
}
