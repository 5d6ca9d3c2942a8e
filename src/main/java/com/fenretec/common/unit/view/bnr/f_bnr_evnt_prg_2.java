/*
 * Shows one event banner: a category label, a date and an image, or a text fallback when the image
 * cannot load. A click logs the banner's tracking string and moves to its link. It uses the
 * fragment listener if one is set, and otherwise posts a move-tab event on the default EventBus.
 * The banner also supplies its category number to the list, which is how the category tabs can
 * track which category is on screen.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_evnt_prg_2_bean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

import de.greenrobot.event.EventBus;

public class f_bnr_evnt_prg_2 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {

    private ViewGroup itemContainer;
    private ViewGroup noImageContainer;
    private ViewGroup imageContainer;
    private TextView ctgTxt;
    private ImageView bannerImgUrl;
    private TextView bannerTxt;
    private TextView evtDtime;
    private f_bnr_evnt_prg_2_bean bean;

    public f_bnr_evnt_prg_2(Context context) {
        super(context);
    }

    public f_bnr_evnt_prg_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_bnr_evnt_prg_2, this);
        // Sets the inherited inset rect to 12dp left and right and the inherited inter-item margin
        // to 5dp.
        mRect.set(ScreenUtil.getDipToPixel(12),0,ScreenUtil.getDipToPixel(12),0);
        mInterMargin = ScreenUtil.getDipToPixel(5);

        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        noImageContainer = findViewById(AppResources.ViewIds.noImageContainer);
        imageContainer = findViewById(AppResources.ViewIds.imageContainer);
        ctgTxt = findViewById(AppResources.ViewIds.ctgTxt);
        bannerImgUrl = findViewById(AppResources.ViewIds.bannerImgUrl);
        bannerTxt = findViewById(AppResources.ViewIds.bannerTxt);
        evtDtime = findViewById(AppResources.ViewIds.evtDtime);

        itemContainer.setOnClickListener(this);
        // Registers this view as the category source, so the list can read getCategoryValue.
        mCategorizable = this;
    }

    @Override
    protected void onBind(Object data) {
        bean = (f_bnr_evnt_prg_2_bean) data;

        if(bean == null) {
            Logger.debug(TAG, "bean is null");
            return;
        }

        // Empty beans hide the whole row, and any other bean makes it visible again, so a reused
        // view does not keep a stale state.
        if(bean.isEmpty) {
            setVisibility(GONE);
            return;
        }
        else {
            setVisibility(VISIBLE);
        }

        // Resets to the placeholder, hides the text fallback and sets the image area INVISIBLE.
        // INVISIBLE keeps its space until the load result decides which container to show.
        bannerImgUrl.setImageResource(AppResources.DrawableIds.img_no_m);
        noImageContainer.setVisibility(GONE);
        imageContainer.setVisibility(INVISIBLE);

        if(!TextUtils.isEmpty(bean.evtDtime)) {
            evtDtime.setVisibility(VISIBLE);;
            evtDtime.setText(bean.evtDtime);
        }
        else {
            evtDtime.setVisibility(INVISIBLE);
        }

        ImageLoader2.ImageLoadListener loadListener = new ImageLoader2.ImageLoadListener() {
            @Override
            public void onImageLoadResult(boolean isResult) {
                if(!isResult) {
                    imageContainer.setVisibility(GONE);
                    noImageContainer.setVisibility(VISIBLE);
                    if(!TextUtils.isEmpty(bean.bannerTxt)) {
                        bannerImgUrl.setContentDescription(bean.bannerTxt);
                    }
                    if(!TextUtils.isEmpty(bean.bannerTxt)) {
                        bannerTxt.setText(bean.bannerTxt);
                    }
                }
                else {
                    imageContainer.setVisibility(VISIBLE);
                    noImageContainer.setVisibility(GONE);
                }
                showFlag();
            }
        };

        ImageLoader2.Load(getContext(), bean.bannerImgUrl, bannerImgUrl, true, loadListener, AppResources.DrawableIds.img_no_m);
    }

    private void showFlag(){
        if(!TextUtils.isEmpty(bean.ctgTxt)) {
            ctgTxt.setVisibility(VISIBLE);
            ctgTxt.setText(bean.ctgTxt);
        } else {
            ctgTxt.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Logs tracking first, then navigates. With no fragment listener, a TYPE_MOVE_TAB event
        // with an empty menu id and the link is posted instead.
        if(v.getId() == AppResources.ViewIds.itemContainer) {
            if(bean != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                if(mFragmentListener != null) {
                    mFragmentListener.moveTabPositionFrom("",bean.linkUrl, false);
                }
                else {
                    DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    event.moveTabMenuId = "";
                    event.moveTabLinkUrl = bean.linkUrl;
                    event.moveTabIsHome = false;
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    @Override
    public String getCategoryValue() {
        // Returns null, not an empty string, when there is no bean or no category number.
        if(bean != null && !TextUtils.isEmpty(bean.ctgNo)) {
            return bean.ctgNo;
        } else {
            return null;
        }
    }
}
