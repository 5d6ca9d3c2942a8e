/*
 * Shows a banner header above a grid of product items. The header's title is split into two lines
 * on "<br>", and its image falls back to a square placeholder. A tap on either the image or the
 * title area logs the banner's tracking string and opens its link. init inflates the layout and
 * caches the views before super.init runs. onBind fills in the header, gives the
 * common_page_unit_view base a column count of 3, 3 visible items and the item list, and only then
 * calls super.onBind.
 */
package com.fenretec.common.unit_new.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_prd_sumr_bean;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_prd_sumr_item_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class c_n_bnpr_prd_sumr extends common_page_unit_view {
    private ArrayList<c_n_bnpr_prd_sumr_item_bean> dataArray;
    private c_n_bnpr_prd_sumr_bean prdBean;


    private MyTextView mainTitleText;
    private MyTextView mainTitleText2;
    private ImageView bannerImgUrl;
    private ViewGroup titleContainer;
    public c_n_bnpr_prd_sumr(Context context) {
        super(context);
    }

    public c_n_bnpr_prd_sumr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_bnpr_prd_sumr,this);

        mainTitleText   = (MyTextView)findViewById(AppResources.ViewIds.mainTitleText);
        mainTitleText2  = (MyTextView)findViewById(AppResources.ViewIds.mainTitleText2);
        bannerImgUrl    = (ImageView)findViewById(AppResources.ViewIds.bannerImgUrl);
        // No cast is used here, so titleContainer is kept as a plain ViewGroup from the generic
        // findViewById.
        titleContainer  = findViewById(AppResources.ViewIds.titleContainer);

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;

        try{
            prdBean = (c_n_bnpr_prd_sumr_bean)data;

            common_new_title_bean mTitleMap = prdBean.titleMap;
            if(mTitleMap != null){
                try{
                    mainTitleText.setVisibility(VISIBLE);
                    // For example, "Best<br> Picks" gives "Best" and "Picks" on two lines. A title
                    // without "<br>" gives one element, and the second line is hidden. Any text
                    // after a second "<br>" is not shown.
                    String[] separated = mTitleMap.bannerTit.split("<br>");
                    mainTitleText.setText(separated[0].trim());
                    if(separated.length>1){
                        mainTitleText2.setVisibility(VISIBLE);
                        mainTitleText2.setText(separated[1].trim());
                    }else{
                        mainTitleText2.setVisibility(GONE);
                    }

                    if(!TextUtils.isEmpty(mTitleMap.bannerImgUrl)){
                        ImageLoader2.Load(getContext(), mTitleMap.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
                    }else{
                        ImageLoader2.loadLocal(getContext(), bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
                    }
                }catch(Exception e){
                    Logger.e(TAG, e.getMessage());
                    mainTitleText.setVisibility(GONE);
                }
            }

            // Both listeners read prdBean when the tap happens, not when they are attached. A
            // later bind therefore changes where the tap goes.
            bannerImgUrl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.titleMap.gaStr);
                    EventUtil.openUrl(getContext(), prdBean.titleMap.linkUrl);
                }
            });
            titleContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.titleMap.gaStr);
                    EventUtil.openUrl(getContext(), prdBean.titleMap.linkUrl);
                }
            });


            // The column count is passed as a string and the visible count as an int. Both are set
            // before the item list and super.onBind.
            setColCnt("3");
            setShowItemCount(3);

            ArrayList<c_n_bnpr_prd_sumr_item_bean> list = prdBean.dataList;
            // With a null dataList, setItemList is not called, so the base keeps whatever list it
            // was given before.
            if (list != null)
                setItemList(list);


            super.onBind(data);
        }catch (Exception e){
        }
    }
}
