/*
 * Shows a fixed two-part title above a horizontal recycler list of goods taken from a
 * search_result_together_info_bean, with the first part of the title in red. init() inflates the
 * layout and sets the title once. onBind() refreshes the list only when it is handed a different
 * bean instance, reusing one UnitAdapter across binds and giving it a copy of the view's meta with
 * an item-level sid.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_result_together_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class search_result_together_info extends ItemBaseView {
    private final String highLightTitle="하늘마켓의 다른 몰";
    private final String elseTitle="에서도\n검색 결과를 둘러보세요";

    /**
     * The last bean that was applied. onBind compares it by reference, so rebinding the same
     * object skips the refresh, while a new object with equal contents still triggers one.
     */
    private search_result_together_info_bean localBean;
    private search_result_together_info_bean bean;
    private ArrayList items;
    private TextView title;

    private UnitAdapter mAdapter;
    private GPNLinearRecyclerView mHorizontalRecyclerView;

    search_result_together_info(Context context) {
        super(context);
    }

    search_result_together_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colors the whole of star with the parsed color, then appends content uncolored. If
     * parseColor rejects the color string, the error is logged and setText is skipped, but content
     * is still appended to whatever text the view already had.
     */
    private void setTitle(TextView textView, String star, String content, String color){
        try {
            SpannableStringBuilder ss = new SpannableStringBuilder(star);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
        textView.append(content);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_together_info,this);
        title = (TextView) findViewById(AppResources.ViewIds.title);
        setTitle(title,highLightTitle,elseTitle,"#e60212");
        mHorizontalRecyclerView = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalScrollBanner);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }

        bean = (search_result_together_info_bean) data;

        if(bean != localBean){
            localBean = bean;
            try{
                Logger.d(TAG, "sid is " + getSid() + " / " + data.toString());
                String eventSid;
                String sid = getSid();
                // Derives the event sid. Every occurrence of "new" is replaced, so "search_new"
                // becomes "search_item"; a sid without it gets a suffix instead, so "search" also
                // becomes "search_item".
                if(sid.contains("new")){
                    eventSid = sid.replace("new", "item");
                }else{
                    eventSid = sid + "_item";
                }

                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = eventSid;

                items = bean.togetherGoodsList;
                // The meta and its sid reach the adapter only when it is built on the first
                // successful bind. Later binds just swap the list through setData.
                if(mAdapter==null){
                    mAdapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, mHorizontalListener);
                    mHorizontalRecyclerView.setAdapter(mAdapter);
                }else{
                    mAdapter.setData(items);
                }
                // Runs after either branch so the list redraws with the new items.
                mHorizontalRecyclerView.getAdapter().notifyDataSetChanged();
            }catch (Exception e){
                Logger.e(TAG,e.getMessage());
            }
        }
    }
}
