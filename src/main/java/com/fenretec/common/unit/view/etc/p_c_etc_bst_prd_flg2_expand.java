/*
 * Shows the goods of one opened entry in the fixed set of product slots that the layout provides,
 * each with an image and a name, and opens a product's URL when its slot is tapped. init tags
 * every child of the parent container with its index once. onBind fills the slots from the bound
 * goods list, and onClick uses the tag to pick the product from that same list.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class p_c_etc_bst_prd_flg2_expand extends ItemBaseView implements View.OnClickListener {

    private ViewGroup parent;

    private ArrayList<product_info_bean> goodsList;

    public p_c_etc_bst_prd_flg2_expand(Context context) {
        super(context);
    }

    public p_c_etc_bst_prd_flg2_expand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_etc_bst_prd_flg2_expand, this);

        parent = findViewById(AppResources.ViewIds.parent);


        Logger.debug(TAG, "DONUT p_c_etc_bst_prd_flg2_expand bind () ");

        // the child index is the tag used to find the clicked product
        for(int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setTag(i);
            parent.getChildAt(i).setOnClickListener(this);
        }

    }

    @Override
    protected void onBind(Object data) {
        // A null or empty goods list hides the whole container with GONE, so the row takes no
        // space.
        if(data == null) {
            parent.setVisibility(GONE);
            return;
        }
        try {
            goodsList = (ArrayList<product_info_bean>) data;

            if(goodsList.size() == 0) {
                parent.setVisibility(GONE);
                return;
            } else parent.setVisibility(VISIBLE);

            Logger.debug(TAG, "DONUT p_c_etc_bst_prd_flg2_expand bind () " + goodsList.size() + " , " + data);

            // Slots past the end of the list become INVISIBLE, which keeps their space. With four
            // slots and two goods, slots 2 and 3 stay blank. Goods beyond the slot count are never
            // shown.
            for(int i = 0; i < parent.getChildCount(); i++) {
                if(goodsList.size() > i) {
                    parent.getChildAt(i).setVisibility(VISIBLE);
                    ImageView image = parent.getChildAt(i).findViewById(AppResources.ViewIds.goodsImgUrl);
                    TextView title  = (MyTextView) parent.getChildAt(i).findViewById(AppResources.ViewIds.goodsNm);
                    ImageLoader2.Load(getContext(), goodsList.get(i).goodsImgUrl, image, AppResources.DrawableIds.img_no_sq_m);
                    title.setText(goodsList.get(i).goodsNm != null && !TextUtils.isEmpty(goodsList.get(i).goodsNm) ? goodsList.get(i).goodsNm : "");
                } else {
                    parent.getChildAt(i).setVisibility(INVISIBLE);
                }
            }


        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The tag is a slot index that can exceed the current list size, so taps are
        // bounds-checked. The product's gaStr is logged before its goodsUrl opens.
        if(position < goodsList.size()) {
            WebManager.sharedManager().addUnitGaWebLogTracking(goodsList.get(position).gaStr);
            EventUtil.openUrl(getContext(), goodsList.get(position).goodsUrl);
        }
    }
}
