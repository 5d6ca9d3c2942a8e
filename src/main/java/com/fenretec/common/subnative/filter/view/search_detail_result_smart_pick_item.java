/*
 * Builds a "smart pick" filter section from one bean and keeps it in step with the filter
 * fragment's shared filterMap. There are three optional groups, each drawn into mContainer: a
 * stpup check row, a store list that starts with a whole-store row, and an smtp check row. Binding
 * reads filterMap to mark selected stores, and a "Y" flag from the server writes itself into
 * filterMap. Each click goes to selectStroe or selectSmartPick. Those methods edit filterMap under
 * "stpup_yn", "stpup_entr_contr_no" or "smtp_yn", send GA strings, and then ask the listener to
 * send filter GA and reload the tab, filter and goods.
 */
package com.fenretec.common.subnative.filter.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_smart_pick_info_bean;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_smart_pick_item extends ItemBaseView{
    private LinearLayout mContainer;

    private search_detail_result_smart_pick_info_bean bean;

    search_detail_result_smart_pick_item(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    search_detail_result_smart_pick_item(Context context){
        super(context);
    }

    @Override
    protected void init() {
        // The layout is inflated into this view. mContainer is the parent that onBind fills with
        // rows it builds at runtime.
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_condition_item, this);

        mContainer = this.findViewById(AppResources.ViewIds.container);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null)
            return;
        
        // The container is emptied first because onBind can run again on the same view, and new
        // rows would otherwise be appended after the old ones.
        if(mContainer != null)
            mContainer.removeAllViews();

        // The cast requires data to be this bean type, otherwise a ClassCastException is thrown.
        // The field is kept because the click handlers read it later.
        bean = (search_detail_result_smart_pick_info_bean) data;

        // Only the first stpupList element is used, and its row is shown only when that element's
        // flag is non-empty.
        if(bean.stpupList != null && !bean.stpupList.isEmpty() && !TextUtils.isEmpty(bean.stpupList.get(0).stpup_yn)){
            if("Y".equals(bean.stpupList.get(0).stpup_yn)){
                // A "Y" flag seeds filterMap while binding. Any other value leaves an existing
                // "stpup_yn" entry in place.
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("stpup_yn", bean.stpupList.get(0).stpup_yn);
            }

            // The row is inflated with no parent and attached to mContainer by hand at the end of
            // this block.
            View view = inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, null);
            TextView text = view.findViewById(AppResources.ViewIds.check_item_txt);
            ImageView check = view.findViewById(AppResources.ViewIds.iv_check);
            // The check mark follows the flag sent with the bean, not the current filterMap value.
            changeImgae(check, bean.stpupList.get(0).stpup_yn);

            if(!TextUtils.isEmpty(bean.stpupList.get(0).stpup_txt)) {
                text.setText(bean.stpupList.get(0).stpup_txt);
            }

            LinearLayout content = view.findViewById(AppResources.ViewIds.container);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads the bean field when the click happens, so it uses
                    // whichever bean is bound at that moment.
                    selectSmartPick("stpup_yn", bean.stpupList.get(0).webLogType, bean.stpupList.get(0).webLogCode, bean.stpupList.get(0).gaStr1, bean.stpupList.get(0).gaStr2);
                }
            });

            mContainer.addView(view);
        }

        if(bean.storeList != null && bean.storeList.size() != 0){
            View view = inflate(getContext(), AppResources.LayoutIds.search_detail_result_smart_pick_store_item, null);
            TextView text = view.findViewById(AppResources.ViewIds.store_item_txt);
            // This first row stands for all stores. It is highlighted when no store number is
            // stored under "stpup_entr_contr_no".
            text.setText("전체");

            if(TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stpup_entr_contr_no"))) {
                text.setTextColor(Color.parseColor("#ea493e"));
            }

            LinearLayout content = view.findViewById(AppResources.ViewIds.container);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty store number tells selectStroe to drop the store key altogether,
                    // and gaStr3 is the only GA string sent for this row.
                    selectStroe("stpup_entr_contr_no", "", "", "", bean.gaStr3);
                }
            });

            mContainer.addView(view);

            // One row is added per store, below the whole-store row.
            for(int i=0;i<bean.storeList.size(); i++){
                View view2 = inflate(getContext(), AppResources.LayoutIds.search_detail_result_smart_pick_store_item, null);
                TextView text2 = view2.findViewById(AppResources.ViewIds.store_item_txt);
                text2.setText(bean.storeList.get(i).stpup_entr_contr_nm);

                // A store is highlighted when its number appears anywhere in the stored "|"-joined
                // string. For example, stored "A|C" highlights stores A and C.
                if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stpup_entr_contr_no"))) {
                    if (mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("stpup_entr_contr_no").contains(bean.storeList.get(i).stpup_entr_contr_no)) {
                        text2.setTextColor(Color.parseColor("#ea493e"));
                    }
                }

                // The loop index is copied to a final local because the anonymous listener cannot
                // capture the changing i.
                final int index = i;
                LinearLayout content2 = view2.findViewById(AppResources.ViewIds.container);
                content2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStroe("stpup_entr_contr_no", bean.storeList.get(index).stpup_entr_contr_no, bean.storeList.get(index).gaStr1, bean.storeList.get(index).gaStr2, "");
                    }
                });

                mContainer.addView(view2);
            }
        }

        // The smtp group works like the stpup group, but it writes "smtp_yn" instead.
        if(bean.smtpList != null && !bean.smtpList.isEmpty() && !TextUtils.isEmpty(bean.smtpList.get(0).smtp_yn)){
            if("Y".equals(bean.smtpList.get(0).smtp_yn)){
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("smtp_yn", bean.smtpList.get(0).smtp_yn);
            }
            View view = inflate(getContext(), AppResources.LayoutIds.search_detail_result_check_item, null);
            TextView text = view.findViewById(AppResources.ViewIds.check_item_txt);
            ImageView check = view.findViewById(AppResources.ViewIds.iv_check);
            changeImgae(check, bean.smtpList.get(0).smtp_yn);

            if(!TextUtils.isEmpty(bean.smtpList.get(0).smtp_txt)) {
                text.setText(bean.smtpList.get(0).smtp_txt);
            }

            LinearLayout content = view.findViewById(AppResources.ViewIds.container);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSmartPick("smtp_yn", bean.smtpList.get(0).webLogType, bean.smtpList.get(0).webLogCode, bean.smtpList.get(0).gaStr1, bean.smtpList.get(0).gaStr2);
                }
            });

            mContainer.addView(view);
        }
    }

    /**
     * Only "Y" selects the image. Null and every other value deselect it.
     */
    private void changeImgae(ImageView img, String yn){
        if("Y".equals(yn))
            img.setSelected(true);
        else
            img.setSelected(false);
    }

    /**
     * Toggles storeNo inside a "|"-joined string of store numbers under key. An empty storeNo
     * clears the key instead. The listener reloads run after filterMap is updated, so they see the
     * new selection.
     */
    private void selectStroe(String key, String storeNo, String ga1, String ga2, String gaWholeStroe){
        if(TextUtils.isEmpty(storeNo)){
            // GA failures are swallowed so that the filter update and the reloads still happen.
            try{ sendGaString(gaWholeStroe);}catch (Exception e){}
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove(key);
        } else {
            if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get(key))){
                String storeNo2 = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get(key);
                boolean isAdd = true;

                // Matches are tried in this order: "no|" for a leading or middle entry, then "|no"
                // for a trailing one, then bare "no" for a sole entry. With "A|B|C": B gives
                // "A|C", C gives "A|B", and a lone "A" gives "".
                if (storeNo2.contains(storeNo+"|")) {
                    storeNo2 = storeNo2.replace(storeNo+"|", "");
                    isAdd = false;
                } else if (storeNo2.contains("|"+storeNo)) {
                    storeNo2 = storeNo2.replace("|"+storeNo, "");
                    isAdd = false;
                } else if (storeNo2.contains(storeNo)) {
                    storeNo2 = storeNo2.replace(storeNo, "");
                    isAdd = false;
                } else {
                    // A number not found in the string is appended with a separator, so "A|B" plus
                    // D becomes "A|B|D".
                    storeNo2 = storeNo2 + "|" + storeNo;
                    isAdd = true;
                }

                try{
                    if (isAdd) {
                        sendGaString(ga1);
                    } else {
                        sendGaString(ga2);
                    }
                }catch (Exception e){}

                // When the last store is removed the key is deleted rather than stored as an empty
                // string, which keeps the whole-store row highlighted on the next bind.
                if(!TextUtils.isEmpty(storeNo2))
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.put(key, storeNo2);
                else
                    mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove(key);

            } else {
                try{ sendGaString(ga1);}catch (Exception e){}
                // The first selected store is stored without a separator.
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put(key, storeNo);
            }
        }

        // The filter GA is sent first, then the tab, filter and goods are reloaded, all from the
        // filterMap state updated above.
        mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
    }

    /**
     * Toggles key between "Y" and absent, sending ga2 when turning it off and ga1 when turning it
     * on.
     */
    private void selectSmartPick(String key, String weblogType, String weblogCode, String ga1, String ga2){
        if("Y".equals(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get(key))) {
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove(key);

            // Turning off "stpup_yn" also drops any store selection.
            if(key.equals("stpup_yn"))
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("stpup_entr_contr_no");

            try{ sendGaString(ga2);}catch (Exception e){}
        } else {
            try{ sendGaString(ga1);}catch (Exception e){}

            mFragmentListener.getFilterFragment().mFilterManager.filterMap.put(key, "Y");
        }

        // A wise log entry is sent only when both the type and the code are non-empty.
        if(!TextUtils.isEmpty(weblogType) && !TextUtils.isEmpty(weblogCode)) {
            LogEntry entry = new LogEntry(weblogType, weblogCode);
            WebManager.sharedManager().sendWiseLog(entry);
        }

        mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
    }
}
