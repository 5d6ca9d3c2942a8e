/*
 * Shows one clickable title row whose bound data supplies a title, a category number and a link.
 * onBind stores the bean and, when the title is non-empty, writes the quoted title plus a fixed
 * suffix, with the quoted part bolded and colored by category. A tap on the title area logs the
 * bean's tracking string, then switches tabs for links starting with /main or opens the link
 * otherwise. getCategoryValue reads the same stored bean, so all three depend on onBind having run
 * first.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_6_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;

public class f_etc_letit_conts_6 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {

    private f_etc_letit_conts_6_bean bean;

    private LinearLayout title_area;
    private TextView title;

    public f_etc_letit_conts_6 (Context context) {
        super(context);
    }

    public f_etc_letit_conts_6 (Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public String getCategoryValue() {
        // Returns null both before any bind and when the category number is empty, so callers
        // never receive an empty string.
        return bean != null && !TextUtils.isEmpty(bean.ctg_disp_no) ? bean.ctg_disp_no : null;
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.f_etc_letit_conts_6, this);

        title_area = (LinearLayout) findViewById(AppResources.id.title_area);

        title = (TextView) findViewById(AppResources.id.title);

        title_area.setOnClickListener(this);

        // Hands this view to the base class as its category provider, which ties it to
        // getCategoryValue.
        mCategorizable = this;
    }

    @Override
    protected void onBind(Object obj) {
        bean = (f_etc_letit_conts_6_bean)obj;
        if ( bean == null ) {
            return;
        }

        // An empty title, or a category outside the four numbers below, leaves the TextView
        // untouched, so it keeps any text from an earlier bind.
        if(!TextUtils.isEmpty(bean.title)) {
            // For title ab the styled span is 'ab' and the full text is 'ab' followed by a space
            // and the suffix, so only the quoted part changes style.
            String text = "'" + bean.title + "'";
            String text_all = text +" \uc804\uccb4\ubcf4\uae30";

            // The quoted title is highlighted in the category's color
            if(!TextUtils.isEmpty(bean.ctg_disp_no) && bean.ctg_disp_no.equals("186")) {
                ViewUtil.setSpanTextBold(title, text_all, text, "#00c9c8", Typeface.BOLD);
            }
            else if(!TextUtils.isEmpty(bean.ctg_disp_no) && bean.ctg_disp_no.equals("185")) {
                ViewUtil.setSpanTextBold(title, text_all, text, "#ff7d69", Typeface.BOLD);
            }
            else if(!TextUtils.isEmpty(bean.ctg_disp_no) && bean.ctg_disp_no.equals("184")) {
                ViewUtil.setSpanTextBold(title, text_all, text, "#ffc818", Typeface.BOLD);
            }
            else if(!TextUtils.isEmpty(bean.ctg_disp_no) && bean.ctg_disp_no.equals("183")) {
                ViewUtil.setSpanTextBold(title, text_all, text, "#5a6ddd", Typeface.BOLD);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);

        if (v.getId() == AppResources.id.title_area) {
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                // Tracking is logged before navigation and only when a link exists.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                // Links into the main screen switch tabs instead of opening a page
                if ( bean.linkUrl.startsWith("/main") )
                    mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
                else
                    EventUtil.openUrl(getContext(), bean.linkUrl);
            }
        }
    }
}
