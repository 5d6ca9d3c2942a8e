/*
 * Category selector for a best-products list: a title plus the fixed child views already in
 * ctgContainer, each with a label and an on/off icon. onBind stores the bean and redraws the
 * labels and the selected state. A tap marks that category selected and restyles every child. It
 * then asks the fragment listener to reload this unit from that category's API URL and logs the
 * category's tracking string. Children are matched to ctgList by position, so only positions
 * present in both are drawn.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_1_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

/**
 * 베스트상품 -> 카테고리
 */
public class f_prd_cust_best_1 extends ItemBaseView {
    /**
     * Holds the selection state: selectIndex and each category's isSelect flag, both written by
     * setIconBackground.
     */
    public  f_prd_cust_best_1_bean bean;
    private TextView mainTitle;
    private LinearLayout ctgContainer;
    public f_prd_cust_best_1(Context context) {
        super(context);
    }

    public f_prd_cust_best_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_1, this);
        mainTitle = findViewById(AppResources.ViewIds.txtBnrTit);
        ctgContainer = findViewById(AppResources.ViewIds.ctgContainer);

        // Listeners are attached once, one for each child in the layout. The index captured in the
        // final local is later looked up in bean.ctgList.
        for(int i=0; i<ctgContainer.getChildCount(); i++) {
            final int index = i;
            ctgContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCategory(index);
                }
            });
        }
    }

    private void clickCategory(int index) {
        if(bean != null) {
            // A tap before any bind, or on a child past the end of ctgList, does nothing.
            if(bean.ctgList != null && bean.ctgList.size() > index) {
                setIconBackground(index);
                // Reloads this unit at its own index path with the tapped category's apiUrl.
                mFragmentListener.reloadUnit(mIndexPath, getMeta(), bean.ctgList.get(index).apiUrl, null, null, true, 5, true);
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.ctgList.get(index).gaStr);
            }
        }
    }

    private void setIconBackground(int index) {
        try {
            // Every category is first cleared to unselected grey text and its "_off.png" image, so
            // at most one stays marked; e.g. a base ctgImgUrl "x" loads "x_off.png".
            for(int i=0; i<bean.ctgList.size(); i++) {
                bean.ctgList.get(i).isSelect = false;
                if(ctgContainer != null && ctgContainer.getChildCount() > i) {
                    setStyle(((MyTextView) ctgContainer.getChildAt(i).findViewById(AppResources.ViewIds.ctgTxt)), false);
                    ImageLoader2.Load(getContext(), bean.ctgList.get(i).ctgImgUrl + "_off.png", ctgContainer.getChildAt(i).findViewById(AppResources.ViewIds.ctgImgUrl), 0);
                }
            }
            // Storing the index on the bean lets a later bind of the same bean restore the
            // selection through updateUI. An index outside ctgList throws at this get, after every
            // child has already been turned off.
            bean.selectIndex = index;
            bean.ctgList.get(index).isSelect = true;
            if(ctgContainer != null && ctgContainer.getChildCount() > bean.selectIndex) {
                setStyle(((MyTextView) ctgContainer.getChildAt(index).findViewById(AppResources.ViewIds.ctgTxt)), true);
                ImageLoader2.Load(getContext(), bean.ctgList.get(index).ctgImgUrl + "_on.png", ctgContainer.getChildAt(index).findViewById(AppResources.ViewIds.ctgImgUrl), 0);
            }
        } catch (Exception e) {}
    }

    private void setStyle(MyTextView view, boolean isSelected) {
        if(isSelected) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextColor(Color.parseColor("#111111"));
        } else {
            view.setTypeface(null, Typeface.NORMAL);
            view.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) {
            return;
        }
        try {
            bean = (f_prd_cust_best_1_bean) data;
            updateUI();
        } catch (Exception e) {
        }
    }

    private void updateUI() {
        try {
            mainTitle.setText(bean.txtBnrTit);

            // Runs before the loop, which then sets the labels and loads each image again
            // according to the isSelect flags just written.
            setIconBackground(bean.selectIndex);

            for(int i=0; i<bean.ctgList.size(); i++) {
                f_prd_cust_best_1_bean.categoryList category = bean.ctgList.get(i);
                if(ctgContainer != null && ctgContainer.getChildCount() > i) {
                    ((MyTextView) ctgContainer.getChildAt(i).findViewById(AppResources.ViewIds.ctgTxt)).setText(category.ctgTxt);
                    // A category with no image URL still gets its label but no image load and no
                    // content description.
                    if(!TextUtils.isEmpty(category.ctgImgUrl)) {
                        if(category.isSelect) {
                            ImageLoader2.Load(getContext(), category.ctgImgUrl + "_on.png", ctgContainer.getChildAt(i).findViewById(AppResources.ViewIds.ctgImgUrl), 0);
                        } else {
                            ImageLoader2.Load(getContext(), category.ctgImgUrl + "_off.png", ctgContainer.getChildAt(i).findViewById(AppResources.ViewIds.ctgImgUrl), 0);
                        }
                        (ctgContainer.getChildAt(i).findViewById(AppResources.ViewIds.ctgImgUrl)).setContentDescription(!TextUtils.isEmpty(category.ctgTxt) ? category.ctgTxt : "");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
