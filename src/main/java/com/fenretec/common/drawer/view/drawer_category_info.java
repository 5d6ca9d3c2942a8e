/*
 * Drawer row that shows either a top-level category or one of its subcategories, picked by the
 * bound object's type; each kind shows one child view and hides the other. Top-level rows load an
 * on or off icon depending on whether their original index matches DrawerActivity's selected
 * position. On tap they either open their link or ask the drawer listener to expand them.
 * Subcategory rows set colours by display type, open their link on tap and may save the choice to
 * shared preferences. Both kinds set divider lines by whether the row ends its section.
 */
package com.fenretec.common.drawer.view;

import res.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.drawer.bean.drawer_category_info_bean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class drawer_category_info extends ItemBaseView implements View.OnClickListener {

    private TextView dispGrpNm;
    private TextView dispNm;
    private TextView dispNmSpecial;
    private ImageView ctgImgUrl;
    private View mCtg;
    private View mSubCtg;
    /**
     * bean and item_bean keep the last bound object of each kind for onClick. Binding one kind
     * does not clear the other.
     */
    private drawer_category_info_bean bean;
    private drawer_category_info_bean.drawer_category_info_inner item_bean;

    private final String TAG = getClass().getSimpleName();

    private View divide_bottom_line;
    private View divide_select_line;
    private View divide_sub_bottom_line;

    private View dispNmBg;

    public drawer_category_info(Context context) {
        super(context);
    }

    public drawer_category_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A true flag loads the "_off" icon and hides the selection line; false loads "_on" and shows
     * the line. onBind passes true when the row is not the selected position, and onClick passes
     * true when it is.
     */
    private void setSelectBg(boolean isSelect) {
        try {
            if (isSelect) {
                ImageLoader2.Load(getContext(), bean.ctgImgUrl + bean.ctgImgNm + "_off.png", ctgImgUrl, 0);
                setViewVisibility(divide_select_line, View.GONE);
            } else {
                ImageLoader2.Load(getContext(), bean.ctgImgUrl + bean.ctgImgNm + "_on.png", ctgImgUrl, 0);
                setViewVisibility(divide_select_line, View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void init() {
        inflate(getContext(), R.layout.drawer_category_info_child, this);
        mCtg = findViewById(R.id.drawer_ctg);
        mCtg.setOnClickListener(this);

        mSubCtg = findViewById(R.id.drawer_subCtg);
        mSubCtg.setOnClickListener(this);

        dispNmBg = findViewById(R.id.dispNmBg);
        dispNmSpecial = findViewById(R.id.dispNmSpecial);
        dispGrpNm = findViewById(R.id.dispGrpNm);
        dispNm = findViewById(R.id.dispNm);
        ctgImgUrl = findViewById(R.id.ctgImgUrl);

        divide_bottom_line = findViewById(R.id.divide_bottom_line);
        divide_select_line = findViewById(R.id.divide_select_line);
        divide_sub_bottom_line = findViewById(R.id.divide_sub_bottom_line);
    }

    @Override
    public void onBind(Object object) {
        if (object == null) {
            try {
                mCtg.setVisibility(View.GONE);
                mSubCtg.setVisibility(View.GONE);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
            return;
        }


        try {
            if (object instanceof drawer_category_info_bean) {
                bean = (drawer_category_info_bean) object;
                // A placeholder group with this dispGrpNo hides the category view and returns
                // before the dividers are set; the subcategory view keeps its earlier visibility.
                if (!TextUtils.isEmpty(bean.dispGrpNo) && bean.dispGrpNo.equalsIgnoreCase("drawer_view_dummy_data")) {
                    mCtg.setVisibility(GONE);
                    return;
                }

                // -1 means no original index yet. It is filled once from the list position and
                // stays on the bean, so later rebinds at other positions keep the first value.
                if (bean.originNm == -1) {
                    bean.originNm = mIndexPath.item;
                }

                mCtg.setVisibility(View.VISIBLE);
                mSubCtg.setVisibility(View.GONE);
                dispGrpNm.setText(bean.dispGrpNm);

                // setSelectBg then issues its own load into the same ImageView, based on the
                // selection test below.
                ImageLoader2.Load(getContext(), bean.ctgImgUrl + bean.ctgImgNm + "_on.png", ctgImgUrl, 0);
                // Example: with selected position 2, originNm 5 gives true, so the "_off" icon
                // shows and the selection line is hidden; originNm 2 gives "_on" with the line
                // shown.
                boolean isSelect = (bean.originNm != ((DrawerActivity) getContext()).getSelectPosition()) ? true : false;
                setSelectBg(isSelect);

            } else if (object instanceof drawer_category_info_bean.drawer_category_info_inner) {
                item_bean = (drawer_category_info_bean.drawer_category_info_inner) object;
                mCtg.setVisibility(View.GONE);
                mSubCtg.setVisibility(View.VISIBLE);
                dispNm.setText(item_bean.dispNm);
                String textColor = null;
                String bgColor = null;

                boolean hasSpecial = false;
                // Type "G" rows take their colours from the item, defaulting to purple text on a
                // pale background, and show the subtitle when it is set. Every other type uses
                // fixed greys and hides the subtitle.
                if ("G".equals(item_bean.dispTp)) {
                    textColor = item_bean.txtColor;
                    bgColor = item_bean.bgColor;

                    if (TextUtils.isEmpty(textColor)) {
                        textColor = "#7851E7";
                    }

                    if (TextUtils.isEmpty(bgColor)) {
                        bgColor = "#f6f3fe";
                    }

                    String dispSubNm = item_bean.dispSubNm;
                    if (!TextUtils.isEmpty(dispSubNm)) {
                        setTextValue(dispNmSpecial, dispSubNm);
                        hasSpecial = true;
                    }

                } else {
                    textColor = "#777777";
                    bgColor = "#eeeeee";
                }

                // Each colour is parsed in its own try, so a malformed text colour does not stop
                // the background from being applied, and the reverse.
                try {
                    dispNm.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                try {
                    dispNmBg.setBackgroundColor(Color.parseColor(bgColor));
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                setViewVisibility(dispNmSpecial, hasSpecial ? View.VISIBLE : View.GONE);
            }

            // The last item in a section hides its bottom line and keeps the sub line at #eeeeee;
            // any other row shows the bottom line and turns the sub line white.
            String color = "#eeeeee";
            boolean isLast = mIsLastSectionItem;
            if (isLast) {
                divide_bottom_line.setVisibility(View.GONE); //최 하단아이템인 경우 사용하지 않음
            } else {
                divide_bottom_line.setVisibility(View.VISIBLE); //최 하단아이템 아닌 경우 사용
                color = "#ffffff";
            }
            divide_sub_bottom_line.setBackgroundColor(Color.parseColor(color));

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.drawer_ctg) {
            Logger.d(TAG, "drawer_category_info onClick " + mCurrentPosition);
            // A tap does nothing without a group name. With one, a link is opened and logged;
            // without a link, the section, original index and subcategory list go to the drawer
            // listener to expand.
            if (!TextUtils.isEmpty(bean.dispGrpNm)) {
                if (!TextUtils.isEmpty(bean.linkUrl)) {
                    // Here the flag is true for the currently selected position, the reverse of
                    // the test in onBind.
                    boolean isSelect = (bean.originNm == ((DrawerActivity) getContext()).getSelectPosition()) ? true : false;

                    setSelectBg(isSelect);

                    DrawerUtil.openUrl(getContext(), bean.linkUrl);

                    if (!TextUtils.isEmpty(bean.gaStr)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                    }
                } else {
                    boolean isSelect = (bean.originNm == ((DrawerActivity) getContext()).getSelectPosition()) ? true : false;
                    setSelectBg(isSelect);
                    if (mDrawerListener != null) {
                        mDrawerListener.expandItems(mIndexPath.section, bean.originNm, bean.subCategoryList);
                    }
                }
            }
        } else if (v.getId() == R.id.drawer_subCtg) {

            // Subcategory taps need a non-empty link, and GA logging happens before the page
            // opens.
            if (item_bean != null && !TextUtils.isEmpty(item_bean.linkUrl)) {

                if (!TextUtils.isEmpty(item_bean.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(item_bean.gaStr);
                }

                DrawerUtil.openUrl(getContext(), item_bean.linkUrl, item_bean.dispNm);
                // 선택한 카테고리 정보 저장
                if(item_bean.linkUrl.contains("searchLcate.lotte") && !"5157103".equals(item_bean.dispNo)) {
                    SharedPreferences pref_category = CommonApplication.getGlobalApplicationContext().getSharedPreferences("PREF_L_CATEGORY",0);
                    SharedPreferences.Editor editor = pref_category.edit();
                    editor.putString("linkUrl", item_bean.linkUrl);
                    editor.putString("dispNm", item_bean.dispNm);
                    editor.putString("dispNo", item_bean.dispNo);
                    editor.commit();
                }

            }
        }
    }
}
