/*
 * Builds the colour filter as rows of round swatches that wrap to a new row when the next swatch
 * would pass a fixed width. Each tap toggles that swatch's color_cd inside the "|"-joined
 * "color_cd" value of the filter fragment's filterMap. onBind clears the container and calls
 * initView. initView drops entries that have no colour code, draws each swatch with circleDraw,
 * marks the ones already in filterMap with a check icon, and groups swatches into horizontal row
 * layouts. The click handler updates the map, sends GA and wise logs, and asks mSubNativeListener
 * to reload the tab, filter and goods.
 */
package com.fenretec.common.subnative.filter.view;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_color_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

public class search_detail_result_color_item extends ItemBaseView {
    private search_detail_result_color_info_bean bean;
    /**
     * mDeviceWidth is the row width limit (285 dp minus 18 dp, in pixels), mViewMargin is the
     * right margin of each swatch (14 dp), and mBottomMargin is the gap below each row (10 dp).
     */
    private int mDeviceWidth, mViewMargin, mBottomMargin;
    /**
     * mCircleContainer always points at the row currently being filled, and it is replaced each
     * time a new row starts.
     */
    private LinearLayout mContainer, mCircleContainer;

    search_detail_result_color_item(Context context) {
        super(context);
    }

    search_detail_result_color_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView(final search_detail_result_color_info_bean bean) {
        try {
            int cnt = 0;
            int width = 0;
            // A null colour list produces no swatches.
            if(bean.colorList == null) cnt=0;
            else cnt = bean.colorList.size();
            for(int i = 0; i < cnt; i++) {
                // Entries with an empty color_code are removed from the bean's own list in place,
                // so i and cnt step back to look at the element that shifted into this slot. For
                // example, with [A, "", B], the empty entry is removed at i=1 and i becomes 0
                // again, so the loop next handles B at i=1 with cnt=2.
                if(TextUtils.isEmpty(bean.colorList.get(i).color_code)) {
                    bean.colorList.remove(i);
                    i=i-1;
                    cnt=cnt-1;
                    continue;
                }

                ImageView circle = new ImageView(getContext());
                // An unparsable code throws. The generic catch below logs it and stops the loop,
                // and swatches already added remain on screen.
                int colorResId = Color.parseColor(bean.colorList.get(i).color_code);
                // White swatches are passed grey (#dddddd) as the second colour. Every other
                // colour is passed twice.
                if(colorResId == Color.parseColor("#ffffff")) {
                    circleDraw(circle, colorResId, Color.parseColor("#dddddd"));
                } else {
                    circleDraw(circle, colorResId, colorResId);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = mViewMargin;
                circle.setLayoutParams(lp);
                circle.setScaleType(ImageView.ScaleType.CENTER);
                if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("color_cd"))) {
                    // The selected check is a substring test on the joined string, so any code
                    // contained in the stored value counts as selected. The check icon is dark on
                    // white swatches and white on all others.
                    if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("color_cd").contains(bean.colorList.get(i).color_cd)) {
                        if(Color.parseColor(bean.colorList.get(i).color_code) == Color.parseColor("#ffffff")) {
                            circle.setImageResource(AppResources.DrawableIds.icon_check);
                        } else {
                            circle.setImageResource(AppResources.DrawableIds.icon_check_white);
                        }
                    }
                }
                // The index is captured after any earlier removals, so it matches this swatch's
                // position in the compacted list.
                final int finalI = i;
                circle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the tapped code is present, it is removed together with one adjacent
                        // "|": "code|" is tried first, then "|code", then the bare code. If it is
                        // absent, "|code" is appended. For example, "R|B" becomes "B" when R is
                        // tapped, "R" when B is tapped, and "R|B|G" when G is tapped. Removing the
                        // last code from "R" empties the value, so the key is removed.
                        if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("color_cd"))) {
                            String tempColorCd = mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("color_cd");
                            if(tempColorCd.contains(bean.colorList.get(finalI).color_cd+ "|")) {
                                tempColorCd = tempColorCd.replace(bean.colorList.get(finalI).color_cd+ "|", "");
                            }  else if(tempColorCd.contains("|" + bean.colorList.get(finalI).color_cd)) {
                                tempColorCd = tempColorCd.replace("|" + bean.colorList.get(finalI).color_cd, "");
                            } else if(tempColorCd.contains(bean.colorList.get(finalI).color_cd)) {
                                tempColorCd = tempColorCd.replace(bean.colorList.get(finalI).color_cd, "");
                            } else {
                                tempColorCd = tempColorCd + "|" +bean.colorList.get(finalI).color_cd;
                            }

                            if (!TextUtils.isEmpty(tempColorCd)) {
                                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("color_cd", tempColorCd);
                            } else {
                                mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("color_cd");
                            }
                            // gaStr2 is tracked when a selection already existed, and gaStr1 when
                            // this tap creates the first one.
                            if(!TextUtils.isEmpty(bean.colorList.get(finalI).gaStr2)) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(bean.colorList.get(finalI).gaStr2);
                            }

                        } else {
                            mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("color_cd", bean.colorList.get(finalI).color_cd);
                            if(!TextUtils.isEmpty(bean.colorList.get(finalI).gaStr1)) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(bean.colorList.get(finalI).gaStr1);
                            }

                        }
                        mFragmentListener.getFilterFragment().setSelectFilterText("search_detail_result_color_info");
                        if (!TextUtils.isEmpty(bean.colorList.get(finalI).webLogType) && !TextUtils.isEmpty(bean.colorList.get(finalI).webLogCode)) {
                            WebManager.sharedManager().sendWiseLog(new LogEntry(bean.colorList.get(finalI).webLogType, bean.colorList.get(finalI).webLogCode));

                        }
                        mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);
                        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
                        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
                        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();

                    }
                });

                // start a new row when the circles no longer fit in the current one
                circle.measure(0, 0);
                // measure(0, 0) uses the swatch's natural size, and the margin is added because
                // each swatch reserves it on its right. For example, if a swatch measures 84 px
                // plus a 42 px margin (126 px) and the limit is 801 px, six swatches fill 756 px,
                // and the seventh reaches 882 px, so it starts a new row with the width reset to
                // 126.
                int measureWidth = circle.getMeasuredWidth();
                boolean isNewRow = false;
                measureWidth += mViewMargin;
                width += measureWidth;
                // The first kept swatch always opens a row, which also ensures mCircleContainer
                // exists before the else branch adds swatches to it.
                if (i == 0) {
                    isNewRow = true;
                } else if (width >= mDeviceWidth){
                    isNewRow = true;
                    width = measureWidth;
                }

                if(isNewRow) {
                    mCircleContainer = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp1.bottomMargin = mBottomMargin;
                    mCircleContainer.setLayoutParams(lp1);
                    mCircleContainer.setOrientation(LinearLayout.HORIZONTAL);
                    mCircleContainer.addView(circle);
                    mContainer.addView(mCircleContainer);
                } else {
                    mCircleContainer.addView(circle);
                }
            }//for
        } catch (ClassCastException e) {
            Logger.error(TAG, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Layers a 27 dp oval in colorId2 underneath a 28 dp oval in colorId1, with padding equal to
     * the difference between the two sizes. The result replaces the view's background.
     */
    public void circleDraw(View v, int colorId1, int colorId2) {
        int size = ScreenUtil.getDipToPixel(28.0f);
        int size2 = ScreenUtil.getDipToPixel(27.0f);
        int padding = size - size2;

        ShapeDrawable circle1 = new ShapeDrawable(new OvalShape());
        circle1.setIntrinsicHeight(size);
        circle1.setIntrinsicWidth(size);
        circle1.setBounds(new Rect(0, 0, size, size));
        circle1.getPaint().setColor(colorId1);

        ShapeDrawable circle2 = new ShapeDrawable(new OvalShape());
        circle2.setIntrinsicHeight(size2);
        circle2.setIntrinsicWidth(size2);
        circle2.setBounds(new Rect(0, 0, size2, size2));
        circle2.getPaint().setColor(colorId2);
        circle2.setPadding(padding,padding,padding,padding);


        Drawable[] drawables = new Drawable[] { circle2, circle1 };
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        v.setBackground(layerDrawable);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_color_item, this);
        mContainer = (LinearLayout)findViewById(AppResources.ViewIds.container);

        mDeviceWidth = ScreenUtil.getDipToPixel(285.0f);
        mBottomMargin = ScreenUtil.getDipToPixel(10.0f);
        mViewMargin = ScreenUtil.getDipToPixel(14.0f);
        mDeviceWidth  = mDeviceWidth - ScreenUtil.getDipToPixel(18.0f);

    }

    @Override
    protected void onBind(Object obj) {
        if(obj==null) return;

        // The cast is outside initView's catches, so binding any other type throws from here.
        bean = (search_detail_result_color_info_bean)obj;

        if (mContainer != null) {
            // Clearing the container stops rebinds from stacking duplicate rows, and initView then
            // starts a fresh row at its first swatch.
            mContainer.removeAllViews();
        }
        initView(bean);

    }
}
