/*
 * Fills a title and a list of rows, one per other mall, from a
 * search_no_result_together_info_bean. Each row shows the mall name and a count, has a button that
 * opens the mall URL, and fills up to three goods tiles with an image and a price; each tile opens
 * that goods URL. The title is split and partly coloured only when it exactly equals the two fixed
 * strings joined; otherwise it is shown as is. Each bind clears the earlier rows before adding new
 * ones.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_together_info_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

/**
 * 검색 결과화면 > 다른 몰 검색결과 뷰
 */
public class search_no_result_together_info extends ItemBaseView {
    /**
     * The click listeners read list entries through this field when they are clicked, not through
     * a local copy.
     */
    private search_no_result_together_info_bean bean;
    /**
     * Prefix that gets coloured when the bean title matches.
     */
    private final String highLightTitle = "예시몰의 다른 몰";
    /**
     * Used only to match bean.title, as highLightTitle + compareElseTitle.
     */
    private final String compareElseTitle = "에서도 검색결과를 둘러보세요";
    /**
     * Same suffix with a line break; it is shown in place of compareElseTitle when the title
     * matches.
     */
    private final String elseTitle = "에서도\n검색결과를 둘러보세요";
    private TextView mTitle;
    private LinearLayout mTogetherContainer;

    search_no_result_together_info(Context context) {
        super(context);
    }

    search_no_result_together_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets title with a colour span, then appends the suffix uncoloured. The append sits outside
     * the try, so if Color.parseColor throws on a bad colour string, the suffix is still appended
     * to whatever text the view already held.
     */
    private void setTitle(TextView textView, String title, String compareElseTitle, String color) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            ForegroundColorSpan f = new ForegroundColorSpan(Color.parseColor(color));
            // The span covers 0 to title.length() and is exclusive at both ends, so the suffix
            // appended at 53 does not take the colour.
            builder.setSpan(f, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        textView.append(compareElseTitle);
    }


    @Override
    protected void init() {
        // Attaches the inflated layout to this view, so the findViewById calls below find its
        // children.
        inflate(getContext(), AppResources.LayoutIds.search_no_result_together_info, this);
        mTitle = findViewById(AppResources.ViewIds.title);
        mTogetherContainer = findViewById(AppResources.ViewIds.together_container);
    }

    @Override
    protected void onBind(Object item) {
        if (item == null) {
            return;
        }
        // A bean of another type throws ClassCastException here, and this method does not catch
        // it.
        bean = (search_no_result_together_info_bean) item;
        // Without this, each rebind would add the new rows below the old ones.
        mTogetherContainer.removeAllViews();
        // 타이틀
        if (!TextUtils.isEmpty(bean.title)) {
            // Example: a title equal to highLightTitle + compareElseTitle becomes the red prefix
            // plus elseTitle, with its line break. When bean.title is empty, mTitle keeps its
            // earlier text.
            if (bean.title.equals(highLightTitle + compareElseTitle)) {
                setTitle(mTitle, highLightTitle, elseTitle, "#e60212");
            } else {
                mTitle.setText(bean.title);
            }
        }

        if (bean.togetherList != null) {
            for (int i = 0; i < bean.togetherList.size(); i++) {
                // The null root makes this return the item's own root, which is filled and then
                // added to the container at 136.
                View item_list = inflate(getContext(), AppResources.LayoutIds.search_no_result_together_list, null);
                TextView tv_title = item_list.findViewById(AppResources.ViewIds.title);
                TextView tv_togetherCnt = item_list.findViewById(AppResources.ViewIds.together_cnt);
                ConstraintLayout btnSearch = item_list.findViewById(AppResources.ViewIds.btn_search);
                LinearLayout btn1 = item_list.findViewById(AppResources.ViewIds.product_item1);
                LinearLayout btn2 = item_list.findViewById(AppResources.ViewIds.product_item2);
                LinearLayout btn3 = item_list.findViewById(AppResources.ViewIds.product_item3);
                tv_title.setText(bean.togetherList.get(i).mallNm);
                // mallCnt is followed by the count suffix "개".
                tv_togetherCnt.setText(bean.togetherList.get(i).mallCnt + "개");
                // Copied into a final local so the anonymous listener can look the entry up when
                // clicked.
                final int index = i;
                // 바로가기 버튼 클릭 이벤트
                btnSearch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.openUrl(getContext(), bean.togetherList.get(index).mallUrl);
                    }
                });

                if (bean.togetherList.get(i).goodsList != null) {
                    for (int j = 0; j < bean.togetherList.get(i).goodsList.size(); j++) {
                        // The row layout has only three tile slots, so a fourth or later goods
                        // entry is dropped.
                        if (j == 3) {
                            break; //최대 3개 레이아웃만 있고 4개이상 들어와도 더이상 노출하지 않음
                        }
                        // Maps j = 0, 1, 2 to the three slot views; the break at 102 keeps j from
                        // reaching a case with no slot.
                        LinearLayout btn_item = null;
                        switch (j) {
                            case 0:
                                btn_item = btn1;
                                break;
                            case 1:
                                btn_item = btn2;
                                break;
                            case 2:
                                btn_item = btn3;
                                break;
                        }

                        ImageView iv = btn_item.findViewById(AppResources.ViewIds.iv_image);
                        TextView tv = btn_item.findViewById(AppResources.ViewIds.tv_price);

                        // Load is skipped for an empty image URL, so that tile's image is left as
                        // the layout set it.
                        if (!TextUtils.isEmpty(bean.togetherList.get(i).goodsList.get(j).goodsImgUrl)) {
                            Load(getContext(), bean.togetherList.get(i).goodsList.get(j).goodsImgUrl, iv, AppResources.DrawableIds.img_no_ro_m);
                        }
                        // An empty price leaves the text untouched; otherwise the currency suffix
                        // "원" is added.
                        if (!TextUtils.isEmpty(bean.togetherList.get(i).goodsList.get(j).normalPrc)) {
                            tv.setText(bean.togetherList.get(i).goodsList.get(j).normalPrc + "원");
                        }
                        // Captured with index so the tile opens goodsList[index2] of
                        // togetherList[index].
                        final int index2 = j;
                        btn_item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventUtil.openUrl(getContext(), bean.togetherList.get(index).goodsList.get(index2).goodsUrl);
                            }
                        });
                    }
                }
                mTogetherContainer.addView(item_list);
            }
        }
    }
}
