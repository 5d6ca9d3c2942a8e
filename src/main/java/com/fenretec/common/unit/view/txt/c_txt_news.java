package com.fenretec.common.unit.view.txt;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.txt.c_txt_news_bean;
import com.fenretec.common.unit.bean.txt.common_txt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class c_txt_news extends ItemBaseView {

    ViewGroup itemContainer, listItemContainer;
    c_txt_news_bean bean;

    public c_txt_news(Context context) {
        super(context);
    }

    public c_txt_news(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_txt_news, this);
        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
    }

    @Override
    protected void onBind(Object o) {

        if (o == null) return;

        try{

            bean = (c_txt_news_bean)o;
            // Clearing first stops a rebind from stacking the new rows after rows left from
            // earlier binds.
            itemContainer.removeAllViews();

            for(int i=0;i<bean.list.size();i++){

                common_txt_bean item = bean.list.get(i);

                String linkUrl = item.linkUrl;
                String txtBnrTit = item.txtBnrTit;
                String txtBnrSub = item.txtBnrSub;

                // The row is inflated with a null parent, so the layout parameters on its XML root
                // are not applied against the container; addView below attaches it.
                ViewGroup listItem = (ViewGroup) LayoutInflater.from(getContext()).inflate(AppResources.LayoutIds.c_txt_news_item, null);

                MyTextView txtNewsTit = listItem.findViewById(AppResources.ViewIds.txtBnrTit);
                MyTextView txtNewsBody = listItem.findViewById(AppResources.ViewIds.txtBnrSub);

                txtNewsTit.setText(!TextUtils.isEmpty(txtBnrTit) ? txtBnrTit : "");
                txtNewsBody.setText(!TextUtils.isEmpty(txtBnrSub) ? txtBnrSub : "");

                // The lambda captures this iteration's item and linkUrl, so each row opens its own
                // link; a null list, or a failure partway through the loop, is caught and keeps
                // only the rows added so far.
                listItem.setOnClickListener(v -> {
                    WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                    EventUtil.openUrl(getContext(),linkUrl);
                });

                itemContainer.addView(listItem);
            }

        }catch (Exception e){

        }
    }
}
