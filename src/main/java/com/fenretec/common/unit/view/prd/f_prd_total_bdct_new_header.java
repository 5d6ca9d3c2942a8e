/*
 * Static helpers for the sticky header view of the broadcast list. init inflates the header
 * layout, onBind fills its title and subtitle from a broadcast item bean, and setFrameTime steps
 * its equalizer animation. onBind and setFrameTime log any exception instead of throwing it.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_prd_total_bdct_new_header {
    public static String TAG = "f_prd_total_bdct_new_header";

    public static ViewGroup init(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the view is returned without being added to parent, which only
        // supplies layout params.
        View headerView = inflater.inflate(AppResources.LayoutIds.f_prd_total_bdct_new_header, parent, false);
        return (ViewGroup) headerView;
    }

    public static void onBind(View headerView, Object bean, Context context) {
        if (bean == null)
            return;

        try {
            f_prd_total_bdct_bean.f_prd_total_bdct_item_bean ItemBean = (f_prd_total_bdct_bean.f_prd_total_bdct_item_bean) bean;
            MyTextView headerTitText = headerView.findViewById(AppResources.ViewIds.headerTit);
            MyTextView headerSubTitText = headerView.findViewById(AppResources.ViewIds.headerSubTit);
            LinearLayout headerSubTitContainer = headerView.findViewById(AppResources.ViewIds.headerSubTitContainer);
            // The subtitle container is shown only when both the title and the subtitle are
            // non-empty; with no title, the title text is left as it was.
            if (!TextUtils.isEmpty(ItemBean.headerTit)) {
                headerTitText.setText(ItemBean.headerTit);
                if (!TextUtils.isEmpty(ItemBean.headerSubTit)) {
                    headerSubTitContainer.setVisibility(View.VISIBLE);
                    headerSubTitText.setText(ItemBean.headerSubTit);
                } else
                    headerSubTitContainer.setVisibility(View.GONE);
            } else {
                headerSubTitContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public static void setFrameTime(View headerView, int pos) {
        try {
            LottieAnimationView equalizer = headerView.findViewById(AppResources.ViewIds.equalizer);

            int frame = equalizer.getFrame();
            // Moves the equalizer forward one frame only for even pos, wrapping at the max frame;
            // for example frame 29 with max 30 and pos 4 becomes 0, while an odd pos keeps 29.
            int time = pos % 2;
            if (time == 0)
                frame += 1;

            frame = (int) ((frame) % equalizer.getMaxFrame());
            equalizer.setFrame(frame);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
