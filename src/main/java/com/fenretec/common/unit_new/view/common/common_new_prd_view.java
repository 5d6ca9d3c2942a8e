/*
 * Binds a product list item, with optional broadcast and player details, into text fields, a paged
 * goods-image strip with a progress indicator, broadcast-alarm toggles, a quick-order button and a
 * live progress bar. The three-argument onBind stores the broadcast and player beans, fills their
 * texts and starts a once-a-second live progress loop. It then hands off to the two-argument
 * onBind, which stores the product bean, builds or reuses the image pager and syncs the alarm
 * icons against the shared wish data in ViewObserverHub. Clicks on the alarm views either request
 * a new alarm, whose result comes back through EventBus to onEvent, or delete the current one
 * through a retrofit callback that also removes it from the shared list. init must run before
 * binding because every bind step reads the child views it looks up.
 */
package com.fenretec.common.unit_new.view.common;

import a3.AppResources;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.player.PlayerControllerListener;
import com.fenretec.common.unit.view.prd.common_prd_view;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds alarm, quick-order, chat-link, image-pager and live-progress handling to common_prd_view;
 * the three PlayerControllerListener callbacks at the end do nothing here.
 */
public class common_new_prd_view extends common_prd_view implements PlayerControllerListener {
    protected MyTextView mtvChtUrl;
    protected MyTextView bdctAlarmBtnTxt;
    private MyTextView bdctPrgmNm, rnk, gdasScore, alarmQty, playQty, ordQty, cntAdditionalText, bdctDate, bdctTime, bdctStrtTime;
    protected ImageView bdAlarmPopUrl, ivBdAlarm, vodThumbImgUrl;
    protected ViewGroup bdctAlarmContainer, bdctAlarmPopUrl;
    protected TextView baroOrderUrl;
    private ProgressBar goodsImgIndicator;

    protected GPNBannerViewPager mViewPager;
    private SeekBar liveProgress;
    /**
     * After a bind with images, this points at the same list as prdBean.goodsImgList, and that
     * list is what the pager adapter is given.
     */
    private ArrayList imgItems;
    private common_new_product_bean prdBean;
    private commonNewViewPagerAdapter mAdapter;
    /**
     * Set only by the three-argument onBind when player info is present; setSeekTime reads the
     * play type and the start and end times from it.
     */
    private VideoInfo mPlayerInfoBean;
    /**
     * A non-null value means the bound item has a registered alarm, and onClick uses it to choose
     * between adding an alarm and deleting this one by its bdctNtcSgtSeq.
     */
    private BdAlarmBean alarmBean;
    private common_new_bdct_info_bean bdctInfoBean;
    private LinearLayout goodsImgList;

    public common_new_prd_view(Context context) {
        super(context);
    }

    /**
     * Clears both alarm icons, then scans the shared wish data for the first alarm whose classNm
     * equals the product's classNm; on a match it stores that alarm and selects both icons.
     */
    private void setAlarm() {
        wish_list_bean bean = ViewObserverHub.getInstance().getData();
        if (bdAlarmPopUrl != null) {
            bdAlarmPopUrl.setSelected(false);
        }
        if (ivBdAlarm != null) {
            ivBdAlarm.setSelected(false);
        }
        // When the shared wish data or its alarm list is missing, the icons stay cleared and
        // nothing is looked up.
        if (bean == null || bean.body == null || bean.body.searchBdAlarmList == null) {
            return;
        }
        for (BdAlarmBean alarmBean : bean.body.searchBdAlarmList) {
            if (alarmBean.classNm.equals(prdBean.classNm)) {
                this.alarmBean = alarmBean;
                if (bdAlarmPopUrl != null) {
                    bdAlarmPopUrl.setSelected(true);
                }
                if (ivBdAlarm != null) {
                    ivBdAlarm.setSelected(true);
                }
                break;
            }
        }
    }

    /**
     * Does the same as setAlarm but matches on the broadcast info's classNm; it returns before
     * touching the icons when no broadcast info is bound.
     */
    private void setAlarmFromBdctInfo() {
        if (bdctInfoBean == null) {
            return;
        }
        wish_list_bean bean = ViewObserverHub.getInstance().getData();
        if (bdAlarmPopUrl != null) {
            bdAlarmPopUrl.setSelected(false);
        }
        if (ivBdAlarm != null) {
            ivBdAlarm.setSelected(false);

        }
        if (bean == null || bean.body == null || bean.body.searchBdAlarmList == null) {
            return;
        }
        for (BdAlarmBean alarmBean : bean.body.searchBdAlarmList) {
            if (alarmBean.classNm.equals(bdctInfoBean.classNm)) {
                this.alarmBean = alarmBean;
                if (bdAlarmPopUrl != null) {
                    bdAlarmPopUrl.setSelected(true);
                }
                if (ivBdAlarm != null) {
                    ivBdAlarm.setSelected(true);

                }
                break;
            }
        }
    }

    /**
     * Posted on this view by setSeekTime so the live bar advances once a second until the
     * broadcast end time is passed.
     */
    private Runnable liveRunnableCode = new Runnable() {
        @Override
        public void run() {
            setSeekTime();
        }
    };

    /**
     * Both stay -1 when the player info time is empty or has non-digit characters; each tick
     * parses them again from the player info.
     */
    private long bdEndTime = -1;
    private long bdStTime = -1;
    private int seekBarMax = 100;

    /**
     * Only a play type of "STR" (any case) shows the bar; other types, or no player info, hide it.
     * Progress is the elapsed share of the broadcast window scaled to the bar max. For example,
     * start 1000, end 5000, now 2000 and max 100 give 1000/4000*100 = 25, and the next tick is
     * scheduled 1000 ms later.
     */
    private void setSeekTime() {
        try {
            if (liveProgress != null && mPlayerInfoBean != null && "STR".equalsIgnoreCase(mPlayerInfoBean.playType)) {
                try {
                    liveProgress.setVisibility(View.VISIBLE);
                    // Disabled so the bar only displays progress and cannot be dragged.
                    liveProgress.setEnabled(false);
                    seekBarMax = liveProgress.getMax();
                    bdStTime = (TextUtils.isEmpty(mPlayerInfoBean.bdctStrtTime) || !TextUtils.isDigitsOnly(mPlayerInfoBean.bdctStrtTime)) ? -1 : Long.parseLong(mPlayerInfoBean.bdctStrtTime);
                    bdEndTime = (TextUtils.isEmpty(mPlayerInfoBean.bdctEndTime) || !TextUtils.isDigitsOnly(mPlayerInfoBean.bdctEndTime)) ? -1 : Long.parseLong(mPlayerInfoBean.bdctEndTime);
                    long timestamp = System.currentTimeMillis();
                    // The division is done in double so that a partial window does not truncate to
                    // 0 before it is scaled by the max.
                    int progress = (int) (((double)(timestamp - bdStTime) / (bdEndTime - bdStTime)) * seekBarMax);
                    liveProgress.setProgress(progress);
                    if (progress <= seekBarMax) {
                        liveProgress.setProgress(progress);
                        // Each tick schedules exactly one more tick while progress has not passed
                        // the max; the three-argument onBind removes any pending tick before it
                        // restarts the loop.
                        postDelayed(liveRunnableCode, 1000);
                    } else {
                        // Once the current time is past the end time, progress exceeds the max, so
                        // the bar is pinned at max and no further tick is posted, which ends the
                        // loop.
                        liveProgress.setProgress(seekBarMax);
                    }
                } catch (Exception e) {
                    // A parse or arithmetic failure hides the bar and stops the loop, because no
                    // tick is posted on this path.
                    Logger.e(TAG, e.getMessage());
                    liveProgress.setVisibility(View.GONE);
                }
            } else if (liveProgress != null) {
                liveProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void init() {
        super.init();
        rnk = findViewById(AppResources.ViewIds.rnk);
        gdasScore = findViewById(AppResources.ViewIds.gdasScore);
        alarmQty = findViewById(AppResources.ViewIds.alarmQty);
        playQty = findViewById(AppResources.ViewIds.playQty);
        ordQty = findViewById(AppResources.ViewIds.ordQty);
        bdctDate = findViewById(AppResources.ViewIds.bdctDate);
        bdctTime = findViewById(AppResources.ViewIds.bdctTime);
        bdctStrtTime = findViewById(AppResources.ViewIds.bdctStrtTime);
        bdAlarmPopUrl = findViewById(AppResources.ViewIds.bdAlarmPopUrl);
        goodsImgList = findViewById(AppResources.ViewIds.goodsImgList);
        goodsImgIndicator = findViewById(AppResources.ViewIds.goodsImgIndicator);
        vodThumbImgUrl = findViewById(AppResources.ViewIds.vodThumbImgUrl);
        bdctPrgmNm = findViewById(AppResources.ViewIds.bdctPrgmNm);
        cntAdditionalText = findViewById(AppResources.ViewIds.cntAdditionalText);
        baroOrderUrl = findViewById(AppResources.ViewIds.baroOrderUrl);
        mtvChtUrl = findViewById(AppResources.ViewIds.mtvChtUrl);

        bdctAlarmContainer = findViewById(AppResources.ViewIds.bdctAlarmContainer);
        ivBdAlarm = findViewById(AppResources.ViewIds.ivBdAlarm);
        bdctAlarmPopUrl = findViewById(AppResources.ViewIds.bdctAlarmPopUrl);
        liveProgress = findViewById(AppResources.ViewIds.live_progress);
    }

    @Override
    protected void onBind(Object obj) {
        super.onBind(obj);
    }

    @Override
    public void onClick(View v) {
        // The alarm icon and the alarm container share this branch and both use the product's
        // alarm popup url.
        if (v.getId() == AppResources.ViewIds.bdAlarmPopUrl || v.getId() == AppResources.ViewIds.bdctAlarmContainer) {
            if (!TextUtils.isEmpty(prdBean.bdAlarmPopUrl)) {
                // With no current alarm, the view registers on EventBus before sending the
                // request, because the result arrives only as a DataEvent in onEvent; the
                // isRegistered check prevents a second registration on repeated taps.
                if (alarmBean == null) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                    EventUtil.requestBdAlarm(getContext(), prdBean.bdAlarmPopUrl, null);
                } else {
                    // With a current alarm, it is deleted on the server. A non-null response is
                    // reported to the fragment listener, or else to the popup listener. The alarm
                    // is then removed from the shared wish list so later binds of any view no
                    // longer match it, and the stored alarm and both icons are cleared.
                    EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>() {
                        @Override
                        public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                            Logger.d(TAG, "onResponse");
                            BdAlarmBean bean = response.body();
                            if (bean != null) {
                                if (mFragmentListener != null) {
                                    mFragmentListener.response(bean);
                                } else if (mPrdListPopupListener != null) {
                                    mPrdListPopupListener.showToast(bean);
                                }
                                ViewObserverHub.getInstance().getData().body.searchBdAlarmList.remove(alarmBean);
                                alarmBean = null;

                                if (bdAlarmPopUrl != null) {
                                    bdAlarmPopUrl.setSelected(false);
                                }
                                if (ivBdAlarm != null) {
                                    ivBdAlarm.setSelected(false);
                                }
                            }
                            if (prdBean != null) {
                                // The alarm-off tracking string is sent whether or not the
                                // response had a body.
                                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrBdAlarmOff);
                            }
                        }

                        @Override
                        public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                            Logger.d(TAG, "onFailure : " + t.getMessage());
                        }
                    });
                }
            }
        } else if (v.getId() == AppResources.ViewIds.bdctAlarmPopUrl) {
            // Uses the broadcast info's alarm url, and runs the same add-or-delete flow as the
            // product alarm branch.
            if (bdctInfoBean != null && !TextUtils.isEmpty(bdctInfoBean.bdctAlarmPopUrl)) {
                if (alarmBean == null) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                    EventUtil.requestBdAlarm(getContext(), bdctInfoBean.bdctAlarmPopUrl, null);
                } else {
                    EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>() {
                        @Override
                        public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                            Logger.d(TAG, "onResponse");
                            BdAlarmBean bean = response.body();
                            if (bean != null) {
                                if (mFragmentListener != null) {
                                    mFragmentListener.response(bean);
                                } else if (mPrdListPopupListener != null) {
                                    mPrdListPopupListener.showToast(bean);
                                }
                                ViewObserverHub.getInstance().getData().body.searchBdAlarmList.remove(alarmBean);
                                alarmBean = null;
                                if (bdAlarmPopUrl != null) {
                                    bdAlarmPopUrl.setSelected(false);
                                }
                                if (ivBdAlarm != null) {
                                    ivBdAlarm.setSelected(false);
                                }
                            }
                            WebManager.sharedManager().addUnitGaWebLogTracking(bdctInfoBean.gaStrBdAlarmOff);
                        }

                        @Override
                        public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                            Logger.d(TAG, "onFailure : " + t.getMessage());
                        }
                    });
                }
            }
        } else if (v.getId() == AppResources.ViewIds.baroOrderUrl) {
            if (prdBean != null) {
                // A sold-out product whose broadcast status flag is "0" and that has an alarm url
                // requests an alarm instead of ordering; this is the same case in which onBind
                // keeps the button enabled despite the sold-out state.
                if (("Y".equals(prdBean.isSoldout) && bdctInfoBean != null && "0".equals(bdctInfoBean.bdctStatFlag) && !TextUtils.isEmpty(prdBean.bdAlarmPopUrl))) {
                    EventUtil.requestBdAlarm(getContext(), prdBean.bdAlarmPopUrl, null);
                } else if (prdBean.baroOrderInfo != null) {
                    // Tracking is sent both before and after the quick order is launched, each
                    // time with a different string from the order info.
                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.baroOrderInfo.gaStr);
                    EventUtil.runBaroOrder(getContext(), prdBean.baroOrderInfo.baroOrderUrl);
                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.baroOrderInfo.gaStrBaroOrder);
                }
            }
        } else if (v.getId() == AppResources.ViewIds.mtvChtUrl) {
            // The chat url comes from the player info that the three-argument onBind copies into
            // the product bean.
            if (prdBean != null && prdBean.playerInfo != null) {
                EventUtil.openUrl(getContext(), prdBean.playerInfo.mtvChtUrl);
                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.playerInfo.gaStrMtvCht);
            }
        }
        super.onClick(v);
    }

    /**
     * EventBus callback, active only while this view is registered by an alarm request. Result
     * codes "00" and "10" store the returned alarm and select both icons, and any other code
     * leaves the icons as they were. Every success event, whatever its code, is reported to a
     * listener and sends the alarm-on tracking. A success or close event unregisters the view, so
     * each registration serves a single request.
     */
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            if (event.bdAlarmBean != null) {
                try {
                    if ("00".equals(event.bdAlarmBean.resultCd) || "10".equals(event.bdAlarmBean.resultCd)) {
                        alarmBean = event.bdAlarmBean;
                        if (bdAlarmPopUrl != null) {
                            bdAlarmPopUrl.setSelected(true);
                        }
                        if (ivBdAlarm != null) {
                            ivBdAlarm.setSelected(true);
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                if (mFragmentListener != null) {
                    mFragmentListener.response(event.bdAlarmBean);
                } else if (mPrdListPopupListener != null) {
                    mPrdListPopupListener.showToast(event.bdAlarmBean);
                }
                if (prdBean != null) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrBdAlarmOn);
                }
                if (bdctInfoBean != null && !TextUtils.isEmpty(bdctInfoBean.gaStrBdAlarmOn)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bdctInfoBean.gaStrBdAlarmOn);
                }
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } else if (event.type == DataEvent.Type.TYPE_ALARM_CLOSE) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Needs both the info popup and bound broadcast info. Showing first hides the popup, then,
     * unless the global AppConfig flag is already set, waits 500 ms and plays a fade animation.
     * The flag is set when the animation starts, so later show calls skip the popup. Either the
     * animation end or the close button hides it again.
     */
    @Override
    protected void showNetworkInfoPopup(boolean show) {
        if (mInfoPopup == null || bdctInfoBean == null) {
            return;
        }
        if (show) {
            mInfoPopup.setVisibility(View.GONE);
            if (!AppConfig.showInfoPopup) {
                new Handler().postDelayed(() -> {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.fade_inout_3000);
                    mInfoPopup.setAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            mInfoPopup.setVisibility(View.VISIBLE);
                            AppConfig.showInfoPopup = true;
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mInfoPopup.setAnimation(null);
                            mInfoPopup.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mInfoPopup.findViewById(AppResources.ViewIds.info_popup_close).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mInfoPopup.setAnimation(null);
                            mInfoPopup.setVisibility(View.GONE);
                        }
                    });
                }, 500);
            }
        } else {
            // Hiding acts only on a visible popup; the nested call then finds it GONE and returns
            // without doing anything.
            if (mInfoPopup.getVisibility() == View.VISIBLE) {
                mInfoPopup.setVisibility(View.GONE);
                mInfoPopup.setAnimation(null);
                showNetworkInfoPopup(false);
            }
        }
    }

    /**
     * Stores the broadcast info even when it is null, and fills its text fields, using an empty
     * string when a value is missing. Player info replaces the stored value only when non-null and
     * is also copied into the product bean for the chat click. The method finishes with the
     * two-argument onBind, and any exception is logged so the bind does not fail.
     */
    protected void onBind(Object obj, common_new_bdct_info_bean bdctInfoBean, VideoInfo playerInfoBean, int pos) {
        try {
            /* bdctInfoBean */
            this.bdctInfoBean = bdctInfoBean;
            if (bdctInfoBean != null) {
                if (this.bdctDate != null) {
                    String bdctDate = (!TextUtils.isEmpty(this.bdctInfoBean.bdctDate)) ? this.bdctInfoBean.bdctDate : "";
                    this.bdctDate.setText(bdctDate);
                }

                if (this.bdctTime != null) {
                    String bdctTime = (!TextUtils.isEmpty(this.bdctInfoBean.bdctTime)) ? this.bdctInfoBean.bdctTime : "";
                    this.bdctTime.setText(bdctTime);
                }

                if (this.bdctStrtTime != null) {
                    String bdctStrtTime = (!TextUtils.isEmpty(this.bdctInfoBean.bdctStrtTime)) ? this.bdctInfoBean.bdctStrtTime : "";
                    this.bdctStrtTime.setText(bdctStrtTime);

                }
                if (bdctPrgmNm != null) {
                    String bdctPrgmNm = (!TextUtils.isEmpty(this.bdctInfoBean.bdctPrgmNm)) ? this.bdctInfoBean.bdctPrgmNm : "";
                    this.bdctPrgmNm.setText(bdctPrgmNm);
                }
            }
            /* playerInfoBean */
            if (playerInfoBean != null) {
                this.mPlayerInfoBean = playerInfoBean;
                if (obj instanceof common_new_product_bean) {
                    ((common_new_product_bean) obj).playerInfo = playerInfoBean;
                }
                if (vodThumbImgUrl != null) {
                    if (!TextUtils.isEmpty(playerInfoBean.vodThumbImgUrl)) {
                        ImageLoader2.Load(getContext(), playerInfoBean.vodThumbImgUrl, vodThumbImgUrl, AppResources.DrawableIds.img_no_sq_l);
                    } else {
                        ImageLoader2.loadLocal(getContext(), vodThumbImgUrl, AppResources.DrawableIds.img_no_sq_l);
                    }
                    // The thumbnail's accessibility text is the broadcast title, or empty when
                    // there is no broadcast info or no title.
                    String contentDescription = (bdctInfoBean != null && !TextUtils.isEmpty(bdctInfoBean.bdctTtlNm)) ? bdctInfoBean.bdctTtlNm : "";
                    vodThumbImgUrl.setContentDescription(contentDescription);
                }
                if (mtvChtUrl != null) {
                    if (!TextUtils.isEmpty(playerInfoBean.mtvChtUrl)) {
                        mtvChtUrl.setVisibility(View.VISIBLE);
                        mtvChtUrl.setOnClickListener(this);
                    } else {
                        mtvChtUrl.setVisibility(View.GONE);
                    }
                }
                if (liveProgress != null) {
                    // Removing the pending tick before restarting means a rebound view runs only
                    // one progress loop rather than one per bind.
                    if (liveRunnableCode != null) {
                        removeCallbacks(liveRunnableCode);
                    }
                    setSeekTime();
                }
            }
            onBind(obj, pos);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public common_new_prd_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBind(Object obj, int pos) {
        super.onBind(obj, pos);
        try {
            this.prdBean = (common_new_product_bean) obj;
            if (this.goodsImgList != null && (this.goodsImgIndicator != null)) {
                if (this.prdBean.goodsImgList != null && this.prdBean.goodsImgList.size() > 0) {
                    this.goodsImgList.setVisibility(View.VISIBLE);
                    // The indicator is shown only for two or more images. Its max is the image
                    // count and its progress is one-based, so it starts at 1.
                    if (this.prdBean.goodsImgList.size() > 1) {
                        goodsImgIndicator.setVisibility(View.VISIBLE);
                        goodsImgIndicator.setMax(this.prdBean.goodsImgList.size());
                        goodsImgIndicator.setProgress(1);
                    } else {
                        goodsImgIndicator.setVisibility(View.GONE);
                    }
                    if (mViewPager == null) {
                        mViewPager = ViewUtil.addDynamicViewPager(getContext(), goodsImgList);
                    }
                    // Copies the product name and link into every image item so each image page
                    // carries them.
                    for (int i = 0; i < prdBean.goodsImgList.size(); i++) {
                        prdBean.goodsImgList.get(i).goodsNm = prdBean.goodsNm;
                        prdBean.goodsImgList.get(i).goodsLinkUrl = prdBean.goodsUrl;
                    }
                    imgItems = prdBean.goodsImgList;
                    if (mAdapter == null) {
                        mAdapter = new commonNewViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), imgItems, "common_goods_img_view", mFragmentListener);
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The listener reads the prdBean field each time a page is
                                // selected, so after a rebind it uses the current product's
                                // images.
                                if (prdBean.goodsImgList != null && prdBean.goodsImgList.size() != 0) {
                                    // The modulo keeps the index within the list, and the
                                    // indicator is one-based; with 3 images, position 4 gives
                                    // index 1 and progress 2.
                                    int index = position % prdBean.goodsImgList.size();
                                    mRollBannerIndex = index + 1;
                                    goodsImgIndicator.setProgress(mRollBannerIndex);
                                    if (mFragmentListener != null && mFragmentListener.isNowVisible()) {
                                        Logger.d(TAG, "onPageSelected = " + mFragmentListener.isNowVisible());
                                    }
                                    prdGaStr = prdBean.goodsImgList.get(position).gaStr;
                                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr1);
                                }
                            }
                        });
                    } else {
                        mAdapter.setItems(imgItems);
                    }
                    // Every bind resets the pager to the first page, and prdGaStr starts from the
                    // first image's tracking string.
                    mViewPager.setGpViewPagerAdapter(mAdapter);
                    mViewPager.setCurrentItem(0);
                    mViewPager.setOffscreenPageLimit(3);
                    mViewPager.setClipToPadding(false);
                    mViewPager.setInfinity(false);
                    mViewPager.getAdapter().notifyDataSetChanged();
                    prdGaStr = prdBean.goodsImgList.get(0).gaStr;
                } else {
                    // With no images, both the image strip and its indicator are hidden.
                    this.goodsImgList.setVisibility(View.GONE);
                    goodsImgIndicator.setVisibility(View.GONE);
                }
            }
            if (rnk != null && !TextUtils.isEmpty(prdBean.rnk)) {
                rnk.setText(prdBean.rnk);
                // Rank "1" gets a purple background and any other rank a black one.
                if ("1".equals(prdBean.rnk)) {
                    rnk.setBackgroundColor(getResources().getColor(AppResources.Color2.renewal_txt_purple));
                } else {
                    rnk.setBackgroundColor(getResources().getColor(AppResources.Color2.common_txt_black));
                }
            }
            if (gdasScore != null) {
                String gdasScore = (!TextUtils.isEmpty(prdBean.gdasScore)) ? prdBean.gdasScore : "";
                this.gdasScore.setText(gdasScore);
            }
            if (tvGdasCnt != null) {
                // A review count of "12" is shown as "(12)"; a missing count shows empty text.
                String gdasCnt = (!TextUtils.isEmpty(prdBean.gdasCnt)) ? "(" + prdBean.gdasCnt + ")" : "";
                this.tvGdasCnt.setText(gdasCnt);
            }
            // Each alarm view gets this view as its click handler and syncs its selection. Both
            // sync methods write the same alarmBean field, so when the broadcast alarm button is
            // present, its match is run last.
            if (bdAlarmPopUrl != null) {
                bdAlarmPopUrl.setOnClickListener(this);
                setAlarm();
            }

            if (bdctAlarmContainer != null) {
                bdctAlarmContainer.setOnClickListener(this);
                setAlarm();
            }
            if (bdctAlarmPopUrl != null) {
                bdctAlarmPopUrl.setOnClickListener(this);
                setAlarmFromBdctInfo();
            }
            if (alarmQty != null) {
                // The additional count text is appended as a suffix only when a quantity exists,
                // so "120" with suffix "+" shows "120+".
                String alarmQty = (!TextUtils.isEmpty(prdBean.alarmQty)) ? prdBean.alarmQty + (!TextUtils.isEmpty(this.prdBean.cntAdditionalText) ? this.prdBean.cntAdditionalText : "") : "";
                this.alarmQty.setText(alarmQty);
            }
            if (playQty != null) {
                String playQty = (!TextUtils.isEmpty(prdBean.playQty)) ? prdBean.playQty + (!TextUtils.isEmpty(this.prdBean.cntAdditionalText) ? this.prdBean.cntAdditionalText : "") : "";
                this.playQty.setText(playQty);
            }
            if (this.ordQty != null) {
                ViewUtil.setOrdCnt(prdBean.ordQty, prdBean.ordZeroTxt, this.ordQty);
            }
            if (cntAdditionalText != null) {
                String cntAdditionalTxt = (!TextUtils.isEmpty(prdBean.cntAdditionalText)) ? prdBean.cntAdditionalText : "";
                this.cntAdditionalText.setText(cntAdditionalTxt);
            }
            if (this.baroOrderUrl != null) {
                if (prdBean.baroOrderInfo != null) {
                    this.baroOrderUrl.setVisibility(View.VISIBLE);
                    this.baroOrderUrl.setText(prdBean.baroOrderInfo.baroBtnTxt);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    this.baroOrderUrl.setVisibility(View.INVISIBLE);
                }
                // Sold out disables the button, except that a broadcast status flag of "0" with an
                // alarm url re-enables it, because onClick then turns the tap into an alarm
                // request.
                this.baroOrderUrl.setEnabled(!"Y".equals(prdBean.isSoldout));
                if ("Y".equals(prdBean.isSoldout)) {
                    if (bdctInfoBean != null && "0".equals(bdctInfoBean.bdctStatFlag)) {
                        if (!TextUtils.isEmpty(prdBean.bdAlarmPopUrl)) {
                            this.baroOrderUrl.setEnabled(true);
                        }
                    }
                }
                // The selected state is true only when the product is not sold out.
                this.baroOrderUrl.setSelected("Y".equals(prdBean.isSoldout) ? false : true);
                this.baroOrderUrl.setOnClickListener(this);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The player's animation, controller and dim callbacks are ignored by this view.
     */
    @Override
    public void showAnimation(Animation animation) {
    }

    @Override
    public void isControllerShow(boolean show) {
    }

    @Override
    public void isShowVodDim(boolean show) {
    }
}
