/*
 * Draws one brand tab in the horizontal brand list: a name, a logo with rounded corners, and an
 * outline that shows whether the tab is selected. onBind styles the tab from the bean's isSelect
 * flag. A tap on the click area sends the bean's analytics string and reports this item's position
 * to the horizontal listener's ctg. The parent list then changes the selection flags and rebinds
 * the items, so this view only draws the flag and never changes it.
 */
package com.fenretec.common.unit.view.rec;

import app.AppResources;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_brand_2_bean;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.view.MyTextView;

public class f_rec_brand_2_item extends ItemBaseView implements View.OnClickListener {
    private f_rec_brand_2_bean.brandList bean;

    private MyTextView brandNm; // 브랜드 이름
    private ImageView brandImgUrl; // 브랜드 이미지
    private ImageView selectOutLine; // 브랜드 외곽선
    /**
     * The click area. Taps are taken here rather than on the whole item, and init registers this
     * view as its listener.
     */
    private ViewGroup parent; // 클릭 영역

    public f_rec_brand_2_item(Context context) {
        super(context);
    }

    public f_rec_brand_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_brand_2_item, this);
        brandNm = findViewById(AppResources.ViewIds.brandNm);
        brandImgUrl = findViewById(AppResources.ViewIds.brandImgUrl);
        selectOutLine = findViewById(AppResources.ViewIds.selectOutLine);
        parent = findViewById(AppResources.ViewIds.parent);
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj == null) {
            return;
        }

        try {
            bean = (f_rec_brand_2_bean.brandList) obj;
            brandNm.setText(!TextUtils.isEmpty(bean.brandNm) ? bean.brandNm : "");
            // Casting the context to Activity throws ClassCastException when the context is not an
            // Activity, and the catch then skips the rest of the binding. Corners are rounded to
            // 20dp. Both listener callbacks return false, so Glide still handles showing the image
            // or the failure itself.
            GlideUtils.with((Activity) getContext()).load(bean.brandImgUrl).apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getDipToPixel(20)))).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(brandImgUrl);

            // 선택 여부에 따라 글자색, 굵기, 외곽선을 바꾼다.
            if (bean.isSelect) {
                brandNm.setTextColor(Color.parseColor("#ff383b"));
                brandNm.setTypeface(Typeface.DEFAULT_BOLD);
                selectOutLine.setBackgroundResource(AppResources.DrawableIds.f_rec_brand_select);
            } else {
                brandNm.setTextColor(Color.parseColor("#111111"));
                brandNm.setTypeface(Typeface.DEFAULT);
                selectOutLine.setBackgroundResource(AppResources.DrawableIds.f_rec_brand_unselect);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            if (mHorizontalListener != null) {
                // mIndexPath.item is this tab's position in the list, and ctg ignores it when it
                // equals the tab that is already selected.
                mHorizontalListener.ctg(mIndexPath.item);
            }
        } catch (Exception e) {
        }
    }
}
