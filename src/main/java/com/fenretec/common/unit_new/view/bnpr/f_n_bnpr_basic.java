/*
 * Shows a banner with a main title, a subtitle and an image, above a list of items. The list is
 * given to the common_page_unit_view base as one column with 3 visible items, and then
 * super.onBind runs. A tap on the image opens the banner link and logs its tracking string, but
 * only when a link exists. Clicks on any other view are passed to the base class's onClick.
 */
package com.fenretec.common.unit_new.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_basic_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class f_n_bnpr_basic extends common_page_unit_view implements View.OnClickListener {
    private f_n_bnpr_basic_bean bean;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private ImageView bannerImgUrl;
    public f_n_bnpr_basic(Context context) {
        super(context);
    }

    public f_n_bnpr_basic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_basic,this);
        mainTitleText = (MyTextView)findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText  = (MyTextView)findViewById(AppResources.ViewIds.subTitleText);
        bannerImgUrl  = (ImageView)findViewById(AppResources.ViewIds.bannerImgUrl);
        // The image's clicks come to this view's onClick, which checks the view id.
        bannerImgUrl.setOnClickListener(this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;

        try{
            bean = (f_n_bnpr_basic_bean) data;
            common_new_title_bean mTitleMap = bean.titleMap;
            // A null titleMap throws here. The catch below then skips the image, the column
            // settings, the item list and super.onBind.
            mainTitleText.setText(mTitleMap.mainTitleText);
            subTitleText.setText(mTitleMap.subTitleText);
            if(!TextUtils.isEmpty(mTitleMap.bannerImgUrl)){
                ImageLoader2.Load(getContext(), mTitleMap.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }else{
                ImageLoader2.loadLocal(getContext(), bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }

            // The column count is passed as the string "1" and the visible count as 3. Both are
            // set before the list and super.onBind.
            setColCnt("1");
            setShowItemCount(3);

            ArrayList<f_n_bnpr_basic_bean.dataList_bean> list = bean.dataList;
            // With a null dataList, setItemList is skipped, and the base keeps its earlier list.
            if (list != null) {
                setItemList(list);
            }
            super.onBind(data);

        }catch(Exception e){
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.bannerImgUrl){
            // Nothing happens, not even logging, when the link is empty or no bean has been bound.
            if(bean != null && bean.titleMap != null && !TextUtils.isEmpty(bean.titleMap.linkUrl)){
                EventUtil.openUrl(getContext(), bean.titleMap.linkUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.titleMap.gaStr);
            }
        } else {
            // Any view other than the banner image is handled by common_page_unit_view's onClick.
            super.onClick(v);
        }
    }
}
