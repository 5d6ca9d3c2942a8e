/*
 * Renders one content unit as an item view: a header with title, second title and subtext, a
 * tappable kit image, and up to three tag chips filled from the bound bean. init() inflates the
 * layout, caches the child views, wires one shared click listener and stores each chip's slot
 * index as its view tag. onBind() keeps the bean in a field and sets each child's visibility from
 * which bean fields are non-empty. onClick() reads that same field to pick a destination. A
 * "/main" link switches tabs through the fragment listener, and any other link goes to
 * EventUtil.openUrl.
 */
package com.fenretec.common.unit.view.etc;

import res.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_4_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

/**
 * Acts as its own click listener for every tappable child, and as the category provider that the
 * base class reads through mCategorizable.
 */
public class f_etc_letit_conts_4 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {
    private RelativeLayout title_area;
    private TextView title;
    private TextView title2;
    private TextView subtxt;
    private ImageView iv_image;
    private ImageView iv_title_more;
    private LinearLayout tag1;
    private LinearLayout tag2;
    private LinearLayout tag3;

    /**
     * Holds the last bound bean and is shared by getCategoryValue() and onClick(); it stays null
     * until onBind() receives a non-null object.
     */
    private f_etc_letit_conts_4_bean bean;

    private View bottom_space;

    public f_etc_letit_conts_4(Context context) {
        super(context);
    }

    public f_etc_letit_conts_4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        // Returns null, not an empty string, when no bean is bound or its ctg_disp_no is empty, so
        // callers only need to test for null.
        return bean != null && !TextUtils.isEmpty(bean.ctg_disp_no) ? bean.ctg_disp_no : null;
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_etc_letit_conts_4, this);

        title_area = findViewById(R.id.title_area);
        title = findViewById(R.id.title);
        title2 = findViewById(R.id.title2);
        subtxt = findViewById(R.id.subtxt);
        iv_image = findViewById(R.id.iv_image);
        iv_title_more = findViewById(R.id.iv_title_more);
        tag1 = findViewById(R.id.tag1);
        tag2 = findViewById(R.id.tag2);
        tag3 = findViewById(R.id.tag3);
        bottom_space = findViewById(R.id.bottom_space);

        // One listener handles all five children; onClick() tells them apart by view id.
        title_area.setOnClickListener(this);
        iv_image.setOnClickListener(this);
        tag1.setOnClickListener(this);
        tag2.setOnClickListener(this);
        tag3.setOnClickListener(this);

        // Each chip's view tag is its index into kitTagList; onClick() casts it back with (int)
        // and bounds-checks it before use.
        tag1.setTag(0);
        tag2.setTag(1);
        tag3.setTag(2);

        mCategorizable = this;
    }

    @Override
    protected void onBind(Object obj) {
        // A null object returns at once, but the field is still overwritten with null, so later
        // clicks and getCategoryValue() see no bean while the views keep their old content.
        bean = (f_etc_letit_conts_4_bean) obj;
        if (bean == null) return;

        // The bean is passed to EventUtil.openUrl when a tag is clicked, so the kit image URL is
        // copied into goodsImgUrl first.
        bean.goodsImgUrl = bean.kitImgUrl;

        LinearLayout ll_common_space = findViewById(R.id.ll_common_space);
        LinearLayout space = findViewById(R.id.space);

        // At position 0 or 1 the common spacer is hidden; from position 2 on, only the inner space
        // is toggled, based on which unit the listener reports at offset -1.
        if (mCurrentPosition <= 1) {
            ll_common_space.setVisibility(View.GONE);
        } else {
            // no extra spacing next to a f_etc_letit_conts_6 or f_etc_letit_conts_1 unit
            if (mFragmentListener != null && (mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_6.class.getSimpleName()) || mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_1.class.getSimpleName()))) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }

        // The "more" arrow only appears when a header link exists, matching the click rule in
        // onClick(), which ignores an empty linkUrl.
        if (TextUtils.isEmpty(bean.linkUrl)) {
            iv_title_more.setVisibility(View.GONE);
        } else {
            iv_title_more.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.title)) {
            title.setText(bean.title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.title2)) {
            title2.setText(bean.title2);
            title2.setVisibility(View.VISIBLE);
        } else {
            title2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.subtxt)) {
            subtxt.setText(bean.subtxt);
            subtxt.setVisibility(View.VISIBLE);
        } else {
            subtxt.setVisibility(View.GONE);
        }

        // Glide ties the load to this view and shows the large square placeholder until the kit
        // image arrives.
        Glide.with(f_etc_letit_conts_4.this).load(bean.kitImgUrl)
                .placeholder(R.drawable.img_no_sq_l).into(iv_image);

        iv_image.setContentDescription(bean.goodsNm);

        // show up to three kit tags
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tag3.setVisibility(View.GONE);

        // tag_text stays null unless the loop below fills at least one chip, and the bottom-space
        // check uses that as its flag.
        TextView tag_text = null;
        if (bean.kitTagList != null) {
            // Only indices 0 to 2 have chips. For a list of five tags, chips 1 to 3 show the first
            // three texts and indices 3 and 4 are just logged.
            for (int i = 0; i < bean.kitTagList.size(); i++) {
                switch (i) {
                    case 0:
                        tag_text = tag1.findViewById(R.id.tag_text);
                        tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tag_text = tag2.findViewById(R.id.tag_text);
                        tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tag_text = tag3.findViewById(R.id.tag_text);
                        tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Logger.d(TAG, "invalid case : i = " + i);
                        break;
                }
            }
        }

        // tag_text is non-null exactly when kitTagList has one or more entries; an empty or null
        // list leaves the bottom space visible.
        if (tag_text == null) {
            // no tag shown, so keep the bottom space
            bottom_space.setVisibility(View.VISIBLE);
        } else {
            bottom_space.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);
        // Header and image clicks do nothing when their link is empty; a link starting with
        // "/main" becomes a tab move instead of opening a page.
        if (v.getId() == R.id.title_area) {
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                if (bean.linkUrl.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
                } else {
                    EventUtil.openUrl(getContext(), bean.linkUrl);
                }
            }
        } else if (v.getId() == R.id.iv_image) {
            if (bean != null && !TextUtils.isEmpty(bean.kitLinkUrl)) {
                if (bean.kitLinkUrl.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", bean.kitLinkUrl, true);
                } else {
                    EventUtil.openUrl(getContext(), bean.kitLinkUrl);
                }
            }
        } else if (v.getId() == R.id.tag1 || v.getId() == R.id.tag2 || v.getId() == R.id.tag3) {
            // The tag was set to an Integer in init(), so unboxing to int here relies on that.
            int idx = (int) v.getTag();
            // This guard covers a chip whose index is past the end of the current list, for
            // example chip 3 when only two tags are bound.
            if (bean == null || bean.kitTagList == null || bean.kitTagList.size() <= idx || idx < 0) {
                Logger.e(TAG, "invalid value in event : idx = " + idx + ", " + bean);
                return;
            }

            String url = bean.kitTagList.get(idx).kitTagLinkUrl;
            if (!TextUtils.isEmpty(url)) {
                // The tag's tracking string is sent only when the tag has a link, before the
                // navigation happens.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.kitTagList.get(idx).gaStr);

                if (url.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", url, true);
                } else {
                    EventUtil.openUrl(getContext(), url, bean);
                }
            }
        }
    }
}
