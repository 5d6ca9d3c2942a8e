/*
 * One tile: onBind loads the item's image into vodImgUrl and its name into vodNm. A tap on the
 * parent container records the item's gaStr through WebManager and then opens goodsUrl with
 * EventUtil.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_vod_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_rec_vod_item extends ItemBaseView implements View.OnClickListener{
    private ViewGroup parent;
    private ImageView vodImgUrl;
    private MyTextView vodNm;

    private f_rec_vod_bean.list bean;

    public f_rec_vod_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_rec_vod_item, this);

        parent = (ViewGroup)findViewById(AppResources.ViewIds.parent);

        vodImgUrl = (ImageView)findViewById(AppResources.ViewIds.vodImgUrl);
        vodNm = (MyTextView)findViewById(AppResources.ViewIds.vodNm);

        parent.setOnClickListener(this);

    }

    @Override
    protected void onBind(final Object object) {
        if(object == null) return;

        try {

            // A wrong object type throws here, so the tile and the stored bean both stay as they
            // were.
            bean = (f_rec_vod_bean.list)object;

            ImageLoader2.Load(getContext(), bean.goodsImgUrl, vodImgUrl, AppResources.DrawableIds.img_no_sq_m);

            vodNm.setText(!TextUtils.isEmpty(bean.goodsNm)?bean.goodsNm:"");

        }  catch (Exception ignored) {

        }
    }




    @Override
    public void onClick(View v) {
        try {
            // Nothing is logged or opened when goodsUrl is empty, or when no bean has been bound
            // yet, since the null bean throws and is caught. Tracking is recorded before the URL
            // is opened.
            if(!TextUtils.isEmpty(bean.goodsUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                EventUtil.openUrl(getContext(),bean.goodsUrl,bean);
            }

        } catch (Exception ignored) {

        }

    }

    public f_rec_vod_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
