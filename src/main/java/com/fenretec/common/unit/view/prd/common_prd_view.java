/*
 * Renders one product card in a list and can play the product's video inline. init() looks up the
 * child views by id, and any view missing from the layout stays null, so every later use is
 * null-checked. onBind() caches the product_info_bean and fills the image, sold-out overlay, name,
 * benefit text, prices, flags, rating, video controls and wish heart. onClick() routes taps to
 * video start, detail-page opening or a wish toggle. vodStart() creates or reuses an
 * ExoVideoPlayerView inside videoWrap, and onStop(), stopVod() and stopVodDirect() release it
 * through MainActivity, clearing mPlayer and mIsPlaying.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviza.framework.manager.GPNetworkManager;
import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserver;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VodPlayerListener;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.ArrayList;
import java.util.Locale;

public class common_prd_view extends ItemBaseView implements View.OnClickListener, VideoPlayable, VodStoppable, ViewObserver {

    /**
     * Media code checked by the image-click handler: "30" or "M" makes a tap prefer the bean's
     * liveGoodsUrl over goodsUrl.
     */
    public String mMdm;

    protected ViewGroup mInfoPopup;
    private ViewGroup parent;

    protected ImageView ivGoods;

    protected ImageView ivSoldout;

    protected View soldOutDim;
    protected MyTextView soldOutText;
    protected MyTextView soldOutTextDeal;

    protected MyTextView tvGoodsNm;

    protected LinearLayout mBenefitLayout;

    // 혜택 문구 영역
    protected MyTextView tvGoodsBenefit;

    // 혜택가격 영역
    protected MyTextView tvGoodsBenefitPrc;

    // 혜택가격 단위 영역
    protected MyTextView tvGoodsBenefitPrcUnit;

    // 정상가격 영역
    private MyTextView tvGoodsNormalPrc;
    private MyTextView tvGoodsNormalPrcUnit;

    // 플래그 영역
    private MyTextView tvGoodsFlag;

    // 구매건수 영역
    protected MyTextView tvGoodsOrdCnt;
    protected MyTextView tvGdasCnt;
    protected MyTextView tvGdasVal;

    protected LinearLayout llGoodsBenefitFlag;
    protected FlexboxLayout tvGoodsBenefitFlag;


    // 재생시간 영역
    protected MyTextView tvBdTime;

    // 평점 영역
    protected RatingBar rbGdasVal;
    protected ConstraintLayout clGdasParent;

    protected ImageView svcFlag;

    protected MyTextView layerTxt;
    protected View benefitFlagLeftLine;

    private ViewGroup vodGroup;
    /**
     * Snapshot of EventUtil's shared wish goods list, taken on each bind to decide the heart's
     * selected state.
     */
    private ArrayList wishList;
    protected ImageView btnPlay;
    protected ViewGroup videoWrap;
    private product_info_bean prdBean;

    protected String infoPrgmYn;
    protected ParentVideoPlayer mPlayer;
    /**
     * Player state handed over by playerInfo() for the same goodsNo. vodStart() copies it into
     * prdBean.playerInfo once and then clears it. While it is non-null, onPlay() does not start
     * playback.
     */
    private VideoInfo mSubPlayerInfo;
    /**
     * Passed to the player on every vodStart(), and the only case in which vodStart() shows the
     * info popup.
     */
    protected boolean isForcedPlay = false;
    protected boolean isShowMtv = false; //mtv 재생할때
    /**
     * Visibility used for benefit areas that are empty: INVISIBLE keeps their space, GONE
     * collapses it. init() resets it to INVISIBLE, so setHideState() must run after init() to take
     * effect.
     */
    private int VISIBLE_STATE = View.INVISIBLE;
    /**
     * Visibility used for normal price views that are not shown. setHideState() overwrites it, so
     * setPrcHideState() has to be called after setHideState().
     */
    private int PRC_VISIBLE_STATE = View.INVISIBLE;

    /**
     * True from the moment vodStart() hands data to the player until onStop(), stopVod() or
     * stopVodDirect() clears it. isPlaying() reports it.
     */
    private boolean mIsPlaying = false;
    private boolean mAutoPlayPosition = false;
    /**
     * Read only during onBind(): when true, a click listener is attached to the product image.
     * init() resets it to false.
     */
    protected boolean isImgClick = false;

    private ImageView btn_like;
    /**
     * Copied from the bean's gaStr on each bind. openGoodsUrl() prefers it for tracking and falls
     * back to the bean's gaStr when it is empty.
     */
    protected String prdGaStr = "";
    /**
     * Cleared on every bind, so a value set through setMtvChtUrlBtnText() before onBind() is lost.
     * vodStart() forwards it to the player only when it is non-empty.
     */
    public String mtvChtUrlBtnText = "";
    /**
     * Chooses ViewUtil.setUnitNoSpace over ViewUtil.setUnit for both price unit views during
     * onBind(). init() resets it to false.
     */
    public boolean isNoSpace = false;

    public common_prd_view(Context context) {
        super(context);
    }

    public common_prd_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the bean's playerInfo.playUrl, or "" when there is no playerInfo. A null playUrl
     * comes back as null, so callers test the result with TextUtils.isEmpty. If prdBean is unset,
     * the exception is logged and "" is returned.
     */
    private String getVodUrl() {
        String videoUrl = "";
        try {
            if (prdBean.playerInfo != null) {
                videoUrl = prdBean.playerInfo.playUrl;
                TextUtils.isEmpty(videoUrl);
            }
        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }

        return videoUrl;
    }

    /**
     * Opens the bean's goodsUrl for a tap on the card. It sends a WiseLog entry only when both the
     * log type and the log code are present, and it always records GA tracking first. Any
     * exception is logged and swallowed.
     */
    private void openGoodsUrl() {
        try {
            // Cards whose infoPrgmYn counts as true under isTrue() (any non-empty value other than
            // "N") are not clickable through to a detail page.
            if (isTrue(infoPrgmYn)) return;

            if (!TextUtils.isEmpty(prdBean.webLogType) && !TextUtils.isEmpty(prdBean.webLogCode))
                WiseLog.send(new LogEntry(prdBean.webLogType, prdBean.webLogCode));

            WebManager.sharedManager().addUnitGaWebLogTracking(!TextUtils.isEmpty(prdGaStr) ? prdGaStr : prdBean.gaStr);

            // When this card owns a player, its state is written into playerInfo before opening:
            // isPlaying is true only for state "ON". The seek time and state are also passed to
            // openUrl.
            if (mPlayer != null) {
                if (prdBean.playerInfo != null) {
                    prdBean.playerInfo.isPlaying = mPlayer.getPlayerState().equals("ON") ? true : false;
                    prdBean.playerInfo.seekTime = mPlayer.getSeekTime();
                    prdBean.playerInfo.isVolume = mPlayer.getVolume();
                }
                EventUtil.openUrl(getContext(), prdBean.goodsUrl, prdBean, mPlayer.getSeekTime(), mPlayer.getPlayerState());
            } else {
                EventUtil.openUrl(getContext(), prdBean.goodsUrl, prdBean);
            }
        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Empty hook. vodStart() calls it with true when forced play starts, and stopVod() calls it
     * with false when it hides a visible info popup.
     */
    protected void showNetworkInfoPopup(boolean on) {
    }

    @Override
    public ViewGroup getVideoView() {
        com.fenretec.common.util.Logger.debug(TAG, "getVideoView() " + videoWrap);
        return videoWrap;
    }

    @Override
    protected void init() {
        // Flags go back to their defaults before the views are looked up, so any hide, spacing or
        // image-click setting made before init() is discarded.
        VISIBLE_STATE = View.INVISIBLE;
        PRC_VISIBLE_STATE = View.INVISIBLE;
        isNoSpace = false;
        isImgClick = false;

        // findViewById returns null for ids absent from this card's layout. That is why onBind()
        // and the other methods guard every member before use.
        ivGoods = (ImageView) findViewById(AppResources.ViewIds.goodsImgUrl);
        ivSoldout = (ImageView) findViewById(AppResources.ViewIds.soldout);
        soldOutDim = findViewById(AppResources.ViewIds.soldOutDim);
        soldOutText = (MyTextView) findViewById(AppResources.ViewIds.soldOutText);
        soldOutTextDeal = (MyTextView) findViewById(AppResources.ViewIds.soldOutTextDeal);
        tvGoodsNm = (MyTextView) findViewById(AppResources.ViewIds.goodsNm);
        tvGoodsBenefit = (MyTextView) findViewById(AppResources.ViewIds.benefitTxt);
        tvGoodsBenefitPrc = (MyTextView) findViewById(AppResources.ViewIds.benefitPrc);
        tvGoodsBenefitPrcUnit = (MyTextView) findViewById(AppResources.ViewIds.benefitPrcUnit);
        tvGoodsNormalPrc = (MyTextView) findViewById(AppResources.ViewIds.normalPrc);
        tvGoodsNormalPrcUnit = (MyTextView) findViewById(AppResources.ViewIds.normalPrcUnit);
        tvGoodsFlag = (MyTextView) findViewById(AppResources.ViewIds.flag);
        tvGoodsBenefitFlag = (FlexboxLayout) findViewById(AppResources.ViewIds.benefitFlagArray);
        tvGoodsOrdCnt = (MyTextView) findViewById(AppResources.ViewIds.ordCnt);
        tvGdasCnt = (MyTextView) findViewById(AppResources.ViewIds.gdasCnt);
        tvGdasVal = (MyTextView) findViewById(AppResources.ViewIds.gdasVal);
        benefitFlagLeftLine = findViewById(AppResources.ViewIds.leftLine);
        llGoodsBenefitFlag = (LinearLayout) findViewById(AppResources.ViewIds.benefitFlagArrayParent);
        tvBdTime = (MyTextView) findViewById(AppResources.ViewIds.bdTime);
        rbGdasVal = (RatingBar) findViewById(AppResources.ViewIds.gdasValRating);
        clGdasParent = (ConstraintLayout) findViewById(AppResources.ViewIds.gdasParent);
        svcFlag = (ImageView) findViewById(AppResources.ViewIds.svcFlag);

        parent = (ViewGroup) findViewById(AppResources.ViewIds.parent);

        layerTxt = (MyTextView) findViewById(AppResources.ViewIds.layerTxt);
        vodGroup = (ViewGroup) findViewById(AppResources.ViewIds.vodGroup);

        mInfoPopup = (ViewGroup) findViewById(AppResources.ViewIds.info_popup_wrap);

        mBenefitLayout = (LinearLayout) findViewById(AppResources.ViewIds.benefit_layout);
        if(mBenefitLayout!=null)
            mBenefitLayout.setVisibility(VISIBLE_STATE);

        // The normal price and its unit are struck through, because they are shown next to the
        // benefit price as the crossed-out original. onBind() sets the flag again on the price
        // each time it is shown.
        if (tvGoodsNormalPrc != null) {
            tvGoodsNormalPrc.setPaintFlags(tvGoodsNormalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (tvGoodsNormalPrcUnit != null) {
            tvGoodsNormalPrcUnit.setPaintFlags(tvGoodsNormalPrcUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        btn_like = (ImageView) findViewById(AppResources.ViewIds.btn_like);

        videoWrap = (ViewGroup) findViewById(AppResources.ViewIds.videoWrap);

        btnPlay = (ImageView) findViewById(AppResources.ViewIds.btnPlay);
        // Only cards that have a play button register themselves as the video and stop listeners.
        // Cards without one never receive the video callbacks through ItemBaseView.
        if (btnPlay != null) {
            btnPlay.setOnClickListener(this);
            mOnVideoListener = this;
            mOnVideoStopListener = this;
        }

        if (parent != null) parent.setOnClickListener(this);
    }

    @Override
    public boolean isForcedAutoPlaying() {
        return isForcedPlay;
    }

    @Override
    public boolean isPlaying() {
        com.fenretec.common.util.Logger.debug(TAG, "isPlaying() bPlaying = " + mIsPlaying);
        return mIsPlaying;
    }

    /**
     * Treats any non-empty code as true except "N", in any case. For example "Y" gives true, "X"
     * gives true, "n" gives false, and null or "" gives false.
     */
    public boolean isTrue(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return "N".equals(code.toUpperCase(Locale.ROOT)) == false;
    }

    @Override
    protected void onBind(Object data) {
        onBind(data, 0);
    }

    @Override
    public void onClick(View view) {

        // Taps that arrive before the first successful bind are ignored.
        if (prdBean == null) {
            return;
        }

        if (view.getId() == AppResources.ViewIds.btnPlay) {
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr1);

            // When the stored auto-play option is 10002, or it is 10001 and the network check
            // returns something other than 1001, isAutoPlay is cleared first. Otherwise the
            // fragment listener stops other videos first. Both paths call vodStart(false), which
            // itself asks the fragment listener to stop again.
            int autoPlayOption = AppPreferences.getInstance(getContext()).getAutoPlay();
            int networkType = GPNetworkManager.sharedManager(getContext()).checkNetwork();
            if (autoPlayOption == 10002 || (autoPlayOption == 10001 && networkType != 1001)) {
                isAutoPlay = false;
                vodStart(false);
            } else {
                if (mFragmentListener != null) {
                    mFragmentListener.stopVod();
                }
                vodStart(false);
            }
        } else if (view.getId() == AppResources.ViewIds.parent
                || view.getId() == AppResources.ViewIds.attrInfoParent) {
            openGoodsUrl();
        } else if (view.getId() == AppResources.ViewIds.btn_like) {
            // Sends a wish toggle for this goodsNo. The response code decides the heart state, the
            // shared wish list and the tracking string.
            EventUtil.requestWish(getContext(), prdBean.goodsNo, null, new ResponseCallback() {
                @Override
                public void onResponse(Object data) {
                    wish_bean wish_bean = (wish_bean) data;
                    if (!TextUtils.isEmpty(wish_bean.body.result_cd)) {
                        try {
                            ViewObserverHub manager = ViewObserverHub.getInstance();
                            Object wishList = manager.getData();
                            // "00" selects the heart and adds goodsNo to the shared wish list.
                            // "10" deselects it and removes goodsNo. "90" opens the login page.
                            // Any other code, or an empty one, changes nothing.
                            if (wish_bean.body.result_cd.equals("00")) {
                                // 찜 성공
                                btn_like.setSelected(true);
                                if (mFragmentListener != null) {
                                    mFragmentListener.response(data);
                                } else if (mPrdListPopupListener != null) {
                                    mPrdListPopupListener.showToast(data);
                                }
                                EventUtil.getMyWishGoodsList().add(prdBean.goodsNo);
                                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOn);
                            } else if (wish_bean.body.result_cd.equals("10")) {
                                // 찜 해지 성공
                                btn_like.setSelected(false);
                                if (mFragmentListener != null) {
                                    mFragmentListener.response(data);
                                } else if (mPrdListPopupListener != null) {
                                    mPrdListPopupListener.showToast(data);
                                }
                                EventUtil.getMyWishGoodsList().remove(prdBean.goodsNo);
                                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOff);
                            } else if (wish_bean.body.result_cd.equals("90")) {
                                // 로그인 페이지로 이동
                                EventUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                            }
                        } catch (Exception e) {
                            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
                        }
                    }
                }

                // A failed wish request leaves the heart and the shared wish list as they were.
                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * The whole bind runs inside one try block. A failure at any step, such as a non-product data
     * object or a non-numeric rating, is logged and skips every later step, so those widgets keep
     * whatever the previous bind put there.
     */
    protected void onBind(Object data, int placeHolder) {
        try {
            // prdBean, infoPrgmYn and prdGaStr are replaced here, so clicks and playback after
            // this point act on the new product.
            product_info_bean item = (product_info_bean) data;
            prdBean = item;
            infoPrgmYn = prdBean.infoPrgmYn;
            prdGaStr = prdBean.gaStr;
            mtvChtUrlBtnText = "";

            // 이미지
            if (ivGoods != null) {
                if (!TextUtils.isEmpty(prdBean.goodsImgUrl)) {
                    ImageLoader2.Load(getContext(), prdBean.goodsImgUrl, ivGoods, placeHolder);
                } else {
                    ImageLoader2.loadLocal(getContext(), ivGoods, placeHolder);
                }
                ivGoods.setContentDescription(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");
            }

            // 품절여부
            if (soldOutTextDeal != null && soldOutDim != null) {
                soldOutTextDeal.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) && prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
                soldOutDim.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) && prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
            } else if (ivSoldout != null && soldOutDim != null) {
                ivSoldout.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) && prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
                soldOutDim.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) && prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
            } else if (soldOutText != null && soldOutDim != null) {
                soldOutDim.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) &&
                        prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
                soldOutText.setVisibility(!TextUtils.isEmpty(prdBean.isSoldout) &&
                        prdBean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
                // The text shows strtDt only when strtDt and strtDtDispYn are both present and
                // strtDtDispYn is "y" in any case. Otherwise it shows the fixed sold-out wording.
                if (TextUtils.isEmpty(prdBean.strtDt) || TextUtils.isEmpty(prdBean.strtDtDispYn)) {
                    soldOutText.setText("일시품절");

                } else {
                    if ("y".equalsIgnoreCase(prdBean.strtDtDispYn)) {
                        soldOutText.setText(prdBean.strtDt);
                    } else {
                        soldOutText.setText("일시품절");
                    }
                }
            }

            // 상품명
            if (tvGoodsNm != null) {
                tvGoodsNm.setText(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");
            }

            // 혜택 문구
            if (tvGoodsBenefit != null) {
                if (!TextUtils.isEmpty(prdBean.benefitTxt)) {
                    tvGoodsBenefit.setVisibility(View.VISIBLE);

                    try {
                        // When the text contains '%', only the part before the first '%' is bold
                        // and the rest stays normal. For "20%off", "20" is bold. If '%' is the
                        // first character, the span is empty and nothing is bold.
                        if (!TextUtils.isEmpty(prdBean.benefitTxt) &&
                                prdBean.benefitTxt.contains("%")) {
                            tvGoodsBenefit.setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder spanText = new SpannableStringBuilder(prdBean.benefitTxt);
                            spanText.setSpan(new StyleSpan(Typeface.BOLD),
                                    0,
                                    prdBean.benefitTxt.indexOf("%"),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvGoodsBenefit.setText(spanText);
                        } else {
                            tvGoodsBenefit.setTypeface(null, Typeface.BOLD);
                            tvGoodsBenefit.setText(prdBean.benefitTxt);
                        }
                    } catch (Exception e) {
                        com.fenretec.common.util.Logger.error(TAG, e.getMessage());
                        tvGoodsBenefit.setTypeface(null, Typeface.BOLD);
                        tvGoodsBenefit.setText(prdBean.benefitTxt);
                    }
                } else {
                    tvGoodsBenefit.setVisibility(View.GONE);
                }
            }

            // 혜택가격
            if (tvGoodsBenefitPrc != null) {
                if (!ViewUtil.isEmpty(prdBean.benefitPrc)) {
                    tvGoodsBenefitPrc.setText(prdBean.benefitPrc);
                    tvGoodsBenefitPrc.setVisibility(View.VISIBLE);
                    if (tvGoodsBenefitPrcUnit != null) {
                        // 일반상품
                        if (ViewUtil.isProcuct(prdBean.goodsType)) {
                            if (isNoSpace) {
                                ViewUtil.setUnitNoSpace(tvGoodsBenefitPrcUnit, prdBean.prcSwungDash);
                            } else {
                                ViewUtil.setUnit(tvGoodsBenefitPrcUnit, prdBean.prcSwungDash);
                            }
                            if(tvGoodsNormalPrc!=null&&tvGoodsNormalPrcUnit!=null) {
                                // The normal price appears only when it exists and differs from
                                // the benefit price as a string. Equal strings, for example
                                // "19,900" and "19,900", hide it with PRC_VISIBLE_STATE.
                                if(!ViewUtil.isEmpty(prdBean.normalPrc)&&!prdBean.benefitPrc.equals(prdBean.normalPrc)) {
                                    // 정상가격
                                    tvGoodsNormalPrc.setVisibility(View.VISIBLE);
                                    tvGoodsNormalPrc.setText(prdBean.normalPrc);

                                    tvGoodsNormalPrc.setPaintFlags(tvGoodsNormalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                    if (isNoSpace) {
                                        ViewUtil.setUnitNoSpace(tvGoodsNormalPrcUnit, prdBean.prcSwungDash);
                                    } else {
                                        ViewUtil.setUnit(tvGoodsNormalPrcUnit, prdBean.prcSwungDash);
                                    }
                                }
                                else {
                                    tvGoodsNormalPrc.setVisibility(PRC_VISIBLE_STATE);
                                    tvGoodsNormalPrcUnit.setVisibility(PRC_VISIBLE_STATE);
                                }
                            }
                        } else {
                            // Goods that are not plain products show no price unit, and their
                            // normal price views take PRC_VISIBLE_STATE.
                            tvGoodsBenefitPrcUnit.setVisibility(View.GONE);
                            if (tvGoodsNormalPrc != null && tvGoodsNormalPrcUnit != null) {
                                tvGoodsNormalPrc.setVisibility(PRC_VISIBLE_STATE);
                                tvGoodsNormalPrcUnit.setVisibility(PRC_VISIBLE_STATE);
                            }
                        }
                    }
                } else {
                    tvGoodsBenefitPrc.setVisibility(View.GONE);
                }
                // Info-program cards always show the benefit price view, even when benefitPrc is
                // empty and it was just set to GONE. Their normal price unit takes
                // PRC_VISIBLE_STATE.
                if (isTrue(prdBean.infoPrgmYn)) {
                    tvGoodsBenefitPrc.setVisibility(View.VISIBLE);
                    if (tvGoodsNormalPrcUnit != null)
                        tvGoodsNormalPrcUnit.setVisibility(PRC_VISIBLE_STATE);
                }
            }

            // 플래그 라벨
            if(tvGoodsFlag != null) {
                // The text size is fixed at 13dip on every bind. Flag "d" or "t" (any case) maps
                // to its string resource, and any other value, or none, shows an empty label.
                tvGoodsFlag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                if(!TextUtils.isEmpty(prdBean.flag)) {
                    if(prdBean.flag.toLowerCase().equals("d")) {
                        tvGoodsFlag.setText(tvGoodsFlag.getContext().getString(AppResources.StringIds.prd_flag_d));
                    } else if(prdBean.flag.toLowerCase().equals("t")) {
                        tvGoodsFlag.setText(tvGoodsFlag.getContext().getString(AppResources.StringIds.prd_flag_t));
                    } else {
                        tvGoodsFlag.setText("");
                    }
                } else {
                    tvGoodsFlag.setText("");
                }
            }

            // With a non-empty benefit list, the flex row is set to 18dp high and the order count
            // is stretched to the row's height and centered vertically. ViewUtil.setBenefitFlag
            // then fills the flags and the left divider.
            if (llGoodsBenefitFlag != null) {
                if (prdBean.benefitList != null && prdBean.benefitList.size() != 0) {
                    tvGoodsBenefitFlag.getLayoutParams().height = ScreenUtil.getDipToPixel(18);
                    tvGoodsBenefitFlag.requestLayout();

                    if (tvGoodsOrdCnt != null) {
                        ViewGroup.LayoutParams lp = tvGoodsOrdCnt.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        tvGoodsOrdCnt.setGravity(Gravity.CENTER_VERTICAL);
                        tvGoodsOrdCnt.setLayoutParams(lp);
                    }
                    if (benefitFlagLeftLine != null)
                        benefitFlagLeftLine.setVisibility(View.VISIBLE);
                    ViewUtil.setBenefitFlag(prdBean.flag, prdBean.benefitList, llGoodsBenefitFlag, benefitFlagLeftLine, tvGoodsBenefitFlag);
                } else {
                    if (benefitFlagLeftLine != null)
                        benefitFlagLeftLine.setVisibility(View.GONE);

                    if(tvGoodsBenefitFlag!=null)
                        tvGoodsBenefitFlag.setVisibility(View.GONE);
                }
            } else {
                if (benefitFlagLeftLine != null)
                    benefitFlagLeftLine.setVisibility(VISIBLE_STATE);
            }

            // The benefit layout is shown when a flag is set or the benefit list is non-empty.
            // With neither, it takes VISIBLE_STATE, so setHideState(false) collapses it.
            if (mBenefitLayout != null) {
                mBenefitLayout.setGravity(Gravity.CENTER_VERTICAL);
                if (TextUtils.isEmpty(prdBean.flag)) {
                    if (prdBean.benefitList == null || prdBean.benefitList.size() == 0) {
                        mBenefitLayout.setVisibility(VISIBLE_STATE);
                    } else {
                        mBenefitLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBenefitLayout.setVisibility(View.VISIBLE);
                }
            }

            if(tvGoodsOrdCnt != null)
                // 구매건수
                ViewUtil.setOrdCnt(prdBean.ordCnt, prdBean.ordZeroTxt, tvGoodsOrdCnt);

            // The rating block is shown only when gdasVal and gdasCnt are both present and gdasCnt
            // is not "0". The count is wrapped in parentheses.
            if (TextUtils.isEmpty(prdBean.gdasVal) == false && TextUtils.isEmpty(prdBean.gdasCnt) == false && !"0".equals(prdBean.gdasCnt)) {
                if(clGdasParent != null)
                    clGdasParent.setVisibility(View.VISIBLE);
                // 구매후기 건수
                if (tvGdasCnt != null) {
                    tvGdasCnt.setText(!TextUtils.isEmpty(prdBean.gdasCnt) ? "(" + prdBean.gdasCnt + ")" : "");
                }
                // 구매후기 평점
                if (tvGdasVal != null) {
                    tvGdasVal.setText(!TextUtils.isEmpty(prdBean.gdasVal) ? prdBean.gdasVal : "");
                }

                // 평점(100점 만점)을 별 5개 기준으로 변환
                if (rbGdasVal != null) {
                    float rate = 0f;
                    if (TextUtils.isEmpty(prdBean.gdasVal) == false) {
                        rate = Float.parseFloat(prdBean.gdasVal);
                    }
                    float stars = 0f;
                    // Scales a 100-point score to five stars: gdasVal "90" gives 90 / 100 * 5 =
                    // 4.5 stars. Zero or negative scores give 0 stars.
                    if (rate > 0) stars = (rate / 100) * 5;
                    rbGdasVal.setRating(stars);
                }
            } else {
                if(clGdasParent!=null)
                    clGdasParent.setVisibility(View.GONE);
            }
            // The video group, play button and play time appear only when there is a video url.
            // The play time's visibility is decided again just below.
            if(btnPlay != null) {
                if (!TextUtils.isEmpty(getVodUrl())) {
                    if (vodGroup != null)
                        vodGroup.setVisibility(View.VISIBLE);
                    btnPlay.setVisibility(View.VISIBLE);
                    if (tvBdTime != null)
                        tvBdTime.setVisibility(View.VISIBLE);
                } else {
                    if (vodGroup != null) vodGroup.setVisibility(View.GONE);
                    btnPlay.setVisibility(View.GONE);
                    if (tvBdTime != null) tvBdTime.setVisibility(View.GONE);
                }
            }

            // The play time is shown only when playerInfo has a playTime. This overrides the step
            // above, so a card with a url but no playTime hides it.
            if (tvBdTime != null) {
                if (prdBean.playerInfo != null && !TextUtils.isEmpty(prdBean.playerInfo.playTime)) {
                    tvBdTime.setVisibility(View.VISIBLE);
                    tvBdTime.setText(prdBean.playerInfo.playTime);
                } else {
                    tvBdTime.setVisibility(View.GONE);
                }
            }

            // The service flag "l" or "p" (any case) selects its drawable. Any other value, or
            // none, hides the image.
            if (svcFlag != null) {
                if (TextUtils.isEmpty(prdBean.svcFlag) == false) {
                    if (prdBean.svcFlag.toLowerCase().equals("l")) {
                        svcFlag.setImageResource(AppResources.DrawableIds.prd_svc_flag_l);
                        svcFlag.setVisibility(View.VISIBLE);
                    } else if (prdBean.svcFlag.toLowerCase().equals("p")) {
                        svcFlag.setImageResource(AppResources.DrawableIds.prd_svc_flag_p);
                        svcFlag.setVisibility(View.VISIBLE);
                    } else {
                        svcFlag.setVisibility(View.GONE);
                    }
                } else {
                    svcFlag.setVisibility(View.GONE);
                }
            }

            if (layerTxt != null) {
                if (!TextUtils.isEmpty(prdBean.layerTxt)) {
                    layerTxt.setText(prdBean.layerTxt);
                    layerTxt.setVisibility(View.VISIBLE);
                } else {
                    layerTxt.setVisibility(View.GONE);
                }
            }

            // The listener is attached only when isImgClick is true at bind time. A listener
            // attached in an earlier bind is not removed when isImgClick is false.
            if (ivGoods != null && isImgClick == true) {
                ivGoods.setOnClickListener((v) -> {
                    // For media code "30" or "M", a non-empty liveGoodsUrl is opened in place of
                    // goodsUrl.
                    if ("30".equals(mMdm) || "M".equals(mMdm)) {
                        if (!TextUtils.isEmpty(prdBean.liveGoodsUrl)) {
                            openGoodsUrl(prdBean.liveGoodsUrl);
                        } else {
                            openGoodsUrl(prdBean.goodsUrl);
                        }
                    } else {
                        openGoodsUrl(prdBean.goodsUrl);
                    }
                });
            }

            if (btn_like != null) {
                btn_like.setOnClickListener(this);

                // The heart is selected when the shared wish list contains this goodsNo. An empty
                // list or a null list leaves it unselected.
                wishList = EventUtil.getMyWishGoodsList();
                if (wishList != null && wishList.size() > 0 && wishList.contains(prdBean.goodsNo)) {
                    btn_like.setSelected(true);
                } else {
                    btn_like.setSelected(false);
                }
            }
        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Opens the given url with the same info-program guard as the card tap. It tracks gaStr1
     * rather than gaStr, sends no WiseLog entry and passes no player state.
     */
    public void openGoodsUrl(String goodsUrl) {
        try {
            if (isTrue(infoPrgmYn)) return;

            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr1);
            EventUtil.openUrl(getContext(), goodsUrl, prdBean);
        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Pausing is delegated to MainActivity. If the context is not a MainActivity, the cast failure
     * is logged.
     */
    @Override
    public void onPaused() {
        try {
            com.fenretec.common.util.Logger.debug(TAG, "onPaused()");
            ((MainActivity) getContext()).pauseVod();
        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Auto-play entry point. It starts with autoPlay true only when the url is non-empty and not
     * the literal "EMPTY", and only while no handed-over state from playerInfo() is pending.
     */
    @Override
    public void onPlay() {
        com.fenretec.common.util.Logger.debug(TAG, "onPlay() " + mPlayer);
        mAutoPlayPosition = true;

        String playUrl = getVodUrl();
        if (!TextUtils.isEmpty(playUrl) && !playUrl.equals("EMPTY")) {
            if (mSubPlayerInfo == null) {
                vodStart(true);
            }
        }
    }

    @Override
    public void onStop() {
        com.fenretec.common.util.Logger.debug(TAG, "onStop()");

        // In landscape the player is full screen, so a list stop is ignored and the playback keeps
        // running.
        if (mPlayer != null && mPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE) {
            com.fenretec.common.util.Logger.debug(TAG, "onStop() it's Landscape mode. just return.");
            return;
        }

        mAutoPlayPosition = false;
        try {
            if (mPlayer != null && mPlayer.isPlaying()) {
                ((MainActivity) getContext()).stopVod();
            }
            // mPlayer is cleared before the url-specific stop, so MainActivity.stopVod(url,
            // goodsNo) runs whether or not a player was playing. If prdBean is null, the exception
            // skips checkPlayerStop().
            mPlayer = null;
            mIsPlaying = false;
            ((MainActivity) getContext()).stopVod(getVodUrl(), prdBean.goodsNo);

            checkPlayerStop();

        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Wish-list notifications from ViewObserverHub are ignored. The heart is refreshed only on
     * bind and on wish responses.
     */
    @Override
    public void update(wish_list_bean wishList) {

    }

    /**
     * Receives playback state from another player. It acts only when that state belongs to this
     * card's goodsNo: the state is stored for vodStart(), which then starts with autoPlay true. A
     * null info is logged and ignored.
     */
    @Override
    public void playerInfo(VideoInfo info) {
        try {
            com.fenretec.common.util.Logger.debug(TAG, "playerInfo >> " + info.seekTime);

            if (prdBean != null && !TextUtils.isEmpty(prdBean.goodsNo) &&
                    prdBean.goodsNo.equals(info.goodsNo)) {
                // Products whose onair value is "0" do not resume from handed-over state.
                if ("0".equals(prdBean.onair)) return;

                if (prdBean != null && prdBean.playerInfo != null) {
                    mSubPlayerInfo = info;
                }
                vodStart(true);
            }
        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * hide true keeps the space of empty areas (INVISIBLE), and false collapses them (GONE).
     * Either way the price state is reset to match.
     */
    public void setHideState(boolean hide) {
        if (hide) VISIBLE_STATE = View.INVISIBLE;
        else VISIBLE_STATE = View.GONE;
        PRC_VISIBLE_STATE = VISIBLE_STATE;
    }

    /**
     * true copies the current VISIBLE_STATE to the price views, and false makes them INVISIBLE.
     * For example, setHideState(false) followed by setPrcHideState(false) collapses the benefit
     * areas but keeps price space.
     */
    public void setPrcHideState(boolean hide) {
        if (hide) PRC_VISIBLE_STATE = VISIBLE_STATE;
        else PRC_VISIBLE_STATE = View.INVISIBLE;
    }

    public void setIsNoSpace(boolean isNoSp){
        isNoSpace = isNoSp;
    }

    public void setMtvChtUrlBtnText(String text) { mtvChtUrlBtnText = text; }

    /**
     * Stops playback through MainActivity and forgets the player. If the info popup is visible, it
     * is hidden and its animation is cleared first. The base class is then told through
     * checkPlayerStop().
     */
    @Override
    public void stopVod() {
        com.fenretec.common.util.Logger.debug(TAG, "stopVod()!!!!!");
        ((MainActivity) getContext()).stopVod();
        mPlayer = null;
        mIsPlaying = false;

        if (mInfoPopup != null) {
            if (mInfoPopup.getVisibility() == View.VISIBLE) {
                mInfoPopup.setVisibility(View.GONE);
                mInfoPopup.setAnimation(null);
                showNetworkInfoPopup(false);
            }
        }

        checkPlayerStop();
    }

    /**
     * Runs only when this card holds a player. It stops through MainActivity when the activity
     * reports a player, and otherwise stops the player directly. Unlike stopVod(), it neither
     * hides the info popup nor calls checkPlayerStop().
     */
    public void stopVodDirect() {
        try {
            if (mPlayer != null) {
                if (((MainActivity) getContext()).isExistPlayer()) {
                    ((MainActivity) getContext()).stopVod();
                } else {
                    mPlayer.stopVod();
                }
                mPlayer = null;
                mIsPlaying = false;
            }

        } catch (Exception e) {
            com.fenretec.common.util.Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Starts inline playback. It returns early without a video container, and after asking the
     * fragment to stop other videos it returns again if there is no url. The card then registers
     * with ViewObserverHub.
     */
    public void vodStart(boolean autoPlay) {
        if (videoWrap == null) return;

        if (mFragmentListener != null) mFragmentListener.stopVod();
        if (TextUtils.isEmpty(getVodUrl())) return;

        ViewObserverHub.getInstance().addObserver(this);

        // Handed-over state from playerInfo() is applied once and then cleared, so a later start
        // begins from the bean's own playerInfo.
        if (mSubPlayerInfo != null) {
            prdBean.playerInfo.isPlaying = mSubPlayerInfo.isPlaying;
            prdBean.playerInfo.isVolume = mSubPlayerInfo.isVolume;
            prdBean.playerInfo.seekTime = mSubPlayerInfo.seekTime;
            mSubPlayerInfo = null;
        }

        // Tags playerInfo with this card's list section, goodsNo and unit flag before the data is
        // handed to the player.
        if (mIndexPath != null)
            prdBean.playerInfo.setCurPos(mIndexPath.section);

        if (prdBean != null)
            prdBean.playerInfo.setGoodsNo(prdBean.goodsNo);
        prdBean.playerInfo.setIsUnit(true);

        // One player is created per playback session and reused on restarts. Its stop callback
        // reports to checkPlayerStop(), and a retry request restarts with autoPlay false.
        if (mPlayer == null) {
            mPlayer = new ExoVideoPlayerView(getContext());
            mPlayer.tvshopStopVod(new VodPlayerListener() {
                @Override
                public void after() {
                    checkPlayerStop();
                }

                @Override
                public void retryVideo() {
                    vodStart(false);
                }

                @Override
                public void detailVideoError() {
                }

                @Override
                public void detailVideoNetwork(boolean on) {
                }

                @Override
                public void videofull(boolean on) {
                }
            });
        }

        ((MainActivity) getContext()).setVodType("MainFragment");
        mPlayer.setData(prdBean.playerInfo);

        // If clearing the container throws, videoWrap is detached from its own parent and cleared
        // again. A second failure is swallowed, and addView still runs.
        try {
            videoWrap.removeAllViews();
        } catch (Exception e) {
            try {
                if (videoWrap != null && videoWrap.getParent() != null) {
                    ((ViewGroup) videoWrap.getParent()).removeView(videoWrap);
                }
                videoWrap.removeAllViews();
            } catch (Exception e1) {
            }
        }

        videoWrap.addView(mPlayer);

        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayer.setLayoutParams(playerParams);

        mPlayer.setVolumeUI(false);
        mPlayer.setAutoVolume(false, getDispNo());
        mPlayer.setForcedPlay(isForcedPlay);
        if (mVideoCallBack != null)
            mPlayer.setVideoCallBack(mVideoCallBack);

        mPlayer.setAlwaysController(true);
        mPlayer.setMtvController(isShowMtv);
        // The player's network check receives the autoPlay flag. mIsPlaying is set right after,
        // whatever that check decides.
        mPlayer.checkNetwork(autoPlay);
        mIsPlaying = true;

        if (!TextUtils.isEmpty(mtvChtUrlBtnText)) {
            mPlayer.setMtvChtUrlBtnText(mtvChtUrlBtnText);
        }

        // The info popup appears only for forced play. It is hidden at once, then faded in 500 ms
        // later, and only while AppConfig.showInfoPopup is false. That flag is set when the fade
        // starts, so later forced starts skip the fade. The close button hides it.
        if(mInfoPopup != null) {
            if(isForcedPlay) {
                mInfoPopup.setVisibility(View.GONE);
                if(!AppConfig.showInfoPopup) {
                    new Handler().postDelayed(() -> {
                        Animation animation = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.fade_inout_3000);
                        mInfoPopup.setAnimation(animation);

                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation anim) {
                                mInfoPopup.setVisibility(View.VISIBLE);
                                AppConfig.showInfoPopup = true;
                            }

                            @Override
                            public void onAnimationEnd(Animation anim) {
                                mInfoPopup.setAnimation(null);
                                mInfoPopup.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation anim) {
                            }
                        });

                        mInfoPopup.findViewById(AppResources.ViewIds.info_popup_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mInfoPopup.setAnimation(null);
                                mInfoPopup.setVisibility(View.GONE);
                            }
                        });
                    }, 500);
                }
                showNetworkInfoPopup(true);
            }
        }

        // Each start records the player's own tracking string and gaStr1, when present, before
        // checkPlayerStart() notifies the base class.
        if (prdBean.playerInfo != null && !TextUtils.isEmpty(prdBean.playerInfo.gaStr))
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.playerInfo.gaStr);

        if (prdBean != null && !TextUtils.isEmpty(prdBean.gaStr1)) {
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr1);
        }

        checkPlayerStart();
    }

}
