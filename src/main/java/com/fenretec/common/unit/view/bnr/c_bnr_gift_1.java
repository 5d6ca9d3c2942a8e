/*
 * Gift banner that shows a title. When its button group is tapped, it logs the tracking string and
 * asks the fragment listener to show the bean's list texts in an overlay placed just below the
 * tapped view. onClick reads gaStr and list from the bean kept by onBind.
 */
package com.fenretec.common.unit.view.bnr;

import resources.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_gift_1_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class c_bnr_gift_1 extends ItemBaseView implements View.OnClickListener{
    MyTextView title;
    ViewGroup btnGroup;

    c_bnr_gift_1_bean bean;

    public c_bnr_gift_1(Context context) {
        super(context);
    }

    public c_bnr_gift_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), R.layout.c_bnr_gift_1, this);

        title = (MyTextView)findViewById(R.id.title);
        btnGroup = (ViewGroup)findViewById(R.id.btnGroup);

        btnGroup.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) return;

        try {
            bean = (c_bnr_gift_1_bean) obj;

            // A null or empty title becomes an empty string, so recycled views don't keep old
            // text.
            String titleStr = !TextUtils.isEmpty(bean.title) ? bean.title:"";
            title.setText(titleStr);
        } catch (Exception e) {}

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnGroup) {
            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

                // Collects each list entry's bannerTxt in order. A null list or bean throws here
                // and is caught below, so no overlay is shown; the tracking log above has already
                // been sent by then.
                ArrayList<String> textList = new ArrayList<>();

                for (int i = 0; i < bean.list.size(); i++) {
                    textList.add(bean.list.get(i).bannerTxt);
                }

                int[] location = ViewUtil.getItemPositionInScreen(getContext(), view);

                // Adding the height moves the y value from the view's top edge to its bottom edge.
                // For example, a top at 400 px plus a height of 120 px anchors the overlay at 520
                // px.
                location[1] += view.getHeight();

                // getSid identifies this unit to the listener. The list, anchor, flag, 15dp
                // converted to pixels and 1 are passed on as they are.
                mFragmentListener.showViewOverList(getSid(), textList, location, true, ScreenUtil.getDipToPixel(15), 1);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }
}
