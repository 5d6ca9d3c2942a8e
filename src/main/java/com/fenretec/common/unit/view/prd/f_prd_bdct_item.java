/*
 * Binds one product card that shows a broadcast status, plus an alarm toggle. onBind styles a
 * status label, the time and a dim overlay from the bean's onair code, and shows the program name
 * in place of the price when one is given. setAlarm() then looks in the list held by
 * ViewObserverHub for an alarm with the same classNm and shows the on or off icon. Tapping the
 * icon either requests the alarm popup and waits for its result through EventBus in onEvent, or
 * deletes the matched alarm through a Retrofit callback. alarmBean holds the alarm matched to this
 * card and is null whenever the off icon is shown.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_prd_bdct_item extends common_prd_view {
    private LinearLayout onairParent;
    private MyTextView onair;
    private MyTextView bdTime;
    private MyTextView pgmNm;
    private ImageView alarmImg;
    private product_info_bean bean;
    private ViewGroup dimGroup;

    private LottieAnimationView onairLottieIcon;

    private BdAlarmBean alarmBean;

    public f_prd_bdct_item(Context context) {
        super(context);
    }

    public f_prd_bdct_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated before super.init, so any view lookups the base class makes see
        // this layout's views.
        inflate(getContext(), AppResources.LayoutIds.f_prd_bdct_item, (ViewGroup) this);

        super.init();

        alarmImg = (ImageView) findViewById(AppResources.ViewIds.alarmImg);
        alarmImg.setOnClickListener(this);

        onairParent = (LinearLayout) findViewById(AppResources.ViewIds.onairParent);
        onair = (MyTextView) findViewById(AppResources.ViewIds.onair);
        onairLottieIcon = (LottieAnimationView) findViewById(AppResources.ViewIds.onairLottieIcon);
        bdTime = (MyTextView) findViewById(AppResources.ViewIds.bdTime);
        dimGroup = (ViewGroup) findViewById(AppResources.ViewIds.dimGroup);
        pgmNm = (MyTextView) findViewById(AppResources.ViewIds.pgmNm);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null)
            return;

        // The base class binds the shared product fields first, with img_no_sq_l as the fallback
        // image. The try block then only adjusts this card's extra views.
        super.onBind(data, AppResources.DrawableIds.img_no_sq_l);

        try {
            bean = (product_info_bean) data;
            // An empty onair hides the whole status row and the dim overlay. "0" gets the red live
            // styling with the running animation, "-1" gets the gray styling, and any other value
            // gets the black styling with the animation paused.
            if (!TextUtils.isEmpty(bean.onair)) {
                onairParent.setVisibility(VISIBLE);
                if ("0".equals(bean.onair)) {
                    onair.setText("방송중");
                    onair.setTextColor(0xFFff383b);
                    onair.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    onair.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    bdTime.setTextColor(getResources().getColor(AppResources.Color2.common_txt_black));
                    onairLottieIcon.playAnimation();
                    onairLottieIcon.setVisibility(VISIBLE);

                    // On a "0" item, the dim group shows unless isSoldout is "Y" in any letter
                    // case, in which case it stays hidden.
                    if (!TextUtils.isEmpty(bean.isSoldout) && bean.isSoldout.equalsIgnoreCase("Y")) {
                        dimGroup.setVisibility(GONE);
                    } else {
                        dimGroup.setVisibility(VISIBLE);
                    }
                }  else if ("-1".equals(bean.onair)) {
                    onair.setText("이전방송");
                    onair.setTextColor(getResources().getColor(AppResources.Color2.common_txt_gray999));
                    onair.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    onair.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    bdTime.setTextColor(getResources().getColor(AppResources.Color2.common_txt_gray999));
                    onairLottieIcon.pauseAnimation();
                    onairLottieIcon.setVisibility(GONE);
                    dimGroup.setVisibility(GONE);
                } else {
                    onair.setText("다음방송");
                    onair.setTextColor(getResources().getColor(AppResources.Color2.common_txt_black));
                    bdTime.setTextColor(getResources().getColor(AppResources.Color2.common_txt_black));
                    onair.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    onair.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    onairLottieIcon.pauseAnimation();
                    onairLottieIcon.setVisibility(GONE);
                    dimGroup.setVisibility(GONE);
                }
            } else {
                onairParent.setVisibility(GONE);
                dimGroup.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(bean.bdTime)) {
                bdTime.setVisibility(VISIBLE);
                bdTime.setText(bean.bdTime);
            } else {
                bdTime.setVisibility(GONE);
            }

            // A program name takes the place of the price: when present, the price and its unit
            // are hidden. Otherwise the price shows, and the unit is made visible only for a
            // goodsType that ViewUtil.isProcuct accepts.
            if (!TextUtils.isEmpty(bean.pgmNm)) {
                pgmNm.setVisibility(VISIBLE);
                pgmNm.setText(bean.pgmNm);
                tvGoodsBenefitPrc.setVisibility(GONE);
                tvGoodsBenefitPrcUnit.setVisibility(GONE);
            } else {
                pgmNm.setVisibility(GONE);
                tvGoodsBenefitPrc.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(bean.goodsType) && ViewUtil.isProcuct(bean.goodsType)) {
                    tvGoodsBenefitPrcUnit.setVisibility(VISIBLE);
                }
            }

            alarmImg.setVisibility(VISIBLE);

            setAlarm();

        } catch (Exception e) {
        }
    }

    /**
     * Stops at the first alarm whose classNm equals the bean's. With no list, an empty list or no
     * match, the off state is shown and alarmBean is cleared.
     */
    private void setAlarm() {

        wish_list_bean wishListBean = ViewObserverHub.getInstance().getData();

        if (wishListBean != null && wishListBean.body != null && wishListBean.body.searchBdAlarmList != null && wishListBean.body.searchBdAlarmList.size() > 0) {
            for (BdAlarmBean alarmBean : wishListBean.body.searchBdAlarmList) {
                if (alarmBean.classNm.equals(bean.classNm)) {
                    this.alarmBean = alarmBean;
                    setAlarm(true);
                    return;
                }
            }
        }

        setAlarm(false);
    }

    /**
     * true loads the alarm_on_sub GIF through Glide; false clears alarmBean and sets the static
     * off image.
     */
    private void setAlarm(boolean isAlarm) {
        if (isAlarm) {

            Glide.with(getContext())
                    .asGif()
                    .load(AppResources.DrawableIds.alarm_on_sub)
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The GIF plays only once. Returning false lets Glide still place the
                            // drawable into alarmImg.
                            gifDrawable.setLoopCount(1);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(alarmImg);

        } else {
            alarmBean = null;
            alarmImg.setImageResource(AppResources.DrawableIds.alarm_off_sub);
        }
    }

    @Override
    public void onClick(View v) {

        // A tap on the card itself logs gaStr and opens linkUrl, returning before the base click
        // handling. Without a linkUrl, the tap falls through to super.onClick.
        if (v.getId() == AppResources.ViewIds.parent && !TextUtils.isEmpty(bean.linkUrl)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            EventUtil.openUrl(getContext(), bean.linkUrl);
            return;
        }

        super.onClick(v);

        if (v.getId() == AppResources.ViewIds.alarmImg) {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
            // Nothing happens without a popup URL. With no matched alarm, the popup is requested
            // and its outcome arrives later in onEvent, so the view registers with EventBus first;
            // the isRegistered guard prevents a second registration. With a matched alarm, that
            // alarm is deleted by its bdctNtcSgtSeq.
            if (!TextUtils.isEmpty(bean.bdAlarmPopUrl)) {

                if (alarmBean == null) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                    EventUtil.requestBdAlarm(getContext(), bean.bdAlarmPopUrl, null);
                } else {
                    EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>() {
                        @Override
                        public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                            // A failed delete is only logged, and the icon stays on.
                            Logger.d(TAG, "onFailure : " + t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                            Logger.d(TAG, "onResponse");
                            BdAlarmBean body = response.body();

                            if (body != null) {
                                mFragmentListener.response(body);

                                // Removing the entry from the shared list stops setAlarm() from
                                // matching it again when cards are rebound.
                                ViewObserverHub.getInstance().getData().body.searchBdAlarmList.remove(alarmBean);
                                alarmBean = null;

                                setAlarm(false);

                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * EventBus delivers DataEvent posts here while this view is registered. Result codes "00" and
     * "10" both count as a set alarm and turn the icon on. The result goes to the fragment
     * listener whatever its code. Each registration ends at the first success or close event;
     * other event types leave it in place.
     */
    public void onEvent(DataEvent dataEvent) {
        DataEvent.Type type = dataEvent.type;
        if (type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            if (dataEvent.bdAlarmBean != null) {
                try {
                    if ("00".equals(dataEvent.bdAlarmBean.resultCd) || "10".equals(dataEvent.bdAlarmBean.resultCd)) {
                        alarmBean = dataEvent.bdAlarmBean;
                        setAlarm(true);
                        bean.bdAlarmSetYn = "Y";
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                mFragmentListener.response(dataEvent.bdAlarmBean);
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else if (type == DataEvent.Type.TYPE_ALARM_CLOSE) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
