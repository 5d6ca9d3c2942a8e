/*
 * Renders one page of a media-commerce pager: a zooming preview image, product and benefit
 * information, buy and schedule or alarm buttons, and an on-air countdown or VOD length. The
 * owning pager supplies a shared MediaViewpagerBean and a McViewPagerListener through
 * setMcViewPagerListener or notifyDataSetChange. setInitDataset copies the item at mRealPosition
 * into the public m* fields, and setLayoutItem binds that item to the views that initView looked
 * up. That is why onCreateView runs initView before setLayoutItem. Playback, errors, pause and
 * resume are reported back to the listener, while swipes and alarm results travel over EventBus.
 */
package com.fenretec.common.mediacommerce;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import resources.AppResources;

import com.facebook.FacebookSdk;
import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.mediacommerce.mcplayer.McParentVideoPlayer;
import com.fenretec.common.player.InfoAreaSetter;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Objects;

/**
 * The arguments bundle must be set before onCreate, which reads "identifier" and "menuReqUrl" from
 * it without a null check.
 */
public class McMediaFragment extends Fragment {
    private final String TEL_LIVETV_AUTOORDER = "tel:080-555-0101";
    private final String TEL_LIVETV_CONSULTANT = "tel:1500-0000";
    private final String TEL_ONETV_AUTOORDER = "tel:080-555-0103";
    private final String TEL_ONETV_CONSULTANT = "tel:1500-0000";
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    public int mIdentifier;
    public String mMenuUrl;
    /**
     * Shared with the pager; every lookup in this class goes through getItem(mRealPosition), so
     * this field and mRealPosition together select what is shown.
     */
    public MediaViewpagerBean mMediaViewpagerBean;
    /**
     * This field and the public String fields after it mirror the current item; setInitDataset
     * refills them. The GA fields start as "" so they are non-null before the first fill.
     */
    public String mMcVideoEndDt;
    public String mMcVideoStartDt;
    public String mMcVideoPlayerVodUrl;
    public String mMcVideoPlayerVodType;
    public String mMcVideoPlayerbdSvcType;
    public String mMcVideoShape;
    public String mMcAppUpdateMsg;
    public String mMcVideoBdOnairTxt;
    public String mMcVideoBuyBtnText;
    public String mMcVideoBuyBtnType;
    public String mMcGoodsNo;
    public String mMcGoodsNm;
    public String mMcGoodsType;
    public String mMcIsSoldOut;
    public String mMcVideoThumbnail;
    public String mMcVideoGAprName = "";
    public String mMcVideoGAeventCategory = "";
    public String mMcVideoGAprPr = "";
    public String mMcVideoGAprPs = "";
    public String mMcVideoBdSvcType = "";
    public String barotvTalkPdId;
    public String barotvTalkPdMsg;
    public String sauceflexVodYn;
    /**
     * Page index inside the pager. The analytics methods log positions 0 and 1 under LiveTv and
     * OneTv entries and positions 2 and above under mobile entries, and setLayoutItem chooses
     * countdown versus VOD length on the same split.
     */
    public int mRealPosition;
    /**
     * Set to true by onBuyNow for in-app purchase routes so that the next onPause does not stop
     * the video; onPause clears it again after skipping that single stop.
     */
    public boolean mbContinuePlaying;
    public McParentVideoPlayer mMcPlayer;
    public RelativeLayout rlParent;
    public View portDim, centerDim, portCenterDim;
    public LinearLayout llBottomDim_mediaControl, llInfo;
    public RelativeLayout videoContainer;
    RelativeLayout network_error_container;
    public ConstraintLayout clVideoivPreView, clPreVpagerConstraint, clVideoLayout;
    public LinearLayout llInfoBottomContainer;
    public ConstraintLayout llInfoPortBottomContainer;
    /**
     * Set by onPause and read by onResume, which tells the listener whether this resume follows a
     * pause of this fragment.
     */
    boolean mbPauseView;
    /**
     * Assigned in onCreateView, so it is null before the view exists; the URL helpers and openers
     * that take it should only run after view creation.
     */
    private Context mContext;
    private CustomToastView mToastView;
    private RelativeLayout rlIconVideoplay;
    private ImageView ivPreView, ivPreView1, imIconVideoplay;
    private ImageView ivPortPreView, ivPortPreView1;
    private LinearLayout liveTalk;

    private ConstraintLayout mdNmContainer;
    private TextView tvMdNm;
    private MyTextView talkUserId, talkUserConts;
    private LinearLayout llTvTalk, llTvTalkTxt;
    private ImageView ivTvTalk;

    private LinearLayout goodsInfoContainer;
    private ImageView goodsImgUrl;
    private TextView tvGoodsNm, tvDiscount, tvOriPrice, tvOriPriceUnit;

    private LinearLayout llPurAeFvrContainer;
    private LinearLayout mLlPurAeFvrOne_Parent;
    private LinearLayout mLlPurAeFvrTwo_Parent;
    private LinearLayout mLlPurAeFvrThree_Parent;
    private TextView mTvPurAeFvrOne1;
    private TextView mTvPurAeFvrOne2;
    private TextView mTvPurAeFvrTwo1;
    private TextView mTvPurAeFvrTwo2;
    private TextView mTvPurAeFvrThree1;
    private TextView mTvPurAeFvrThree2;
    private View mVPurAeFvrTwo;
    private View mVPurAeFvrThree;

    private ConstraintLayout llButtonContainer;
    private ConstraintLayout mLlButtonBuyNowParent, mLlButtonPairingParent;
    private TextView tvBuyNow;
    private ImageView ivPairing;
    private TextView tvPairing;

    private TextView tvOnAirtime;

    private McViewPagerListener mMcViewPagerListener;

    /**
     * Drives the one-second countdown; created in onCreateView and set to null in onDestroy after
     * its callbacks are removed.
     */
    private Handler liveTv_handler;

    /**
     * Countdown state in hours, minutes and seconds. It stays -1 until getRemainTime parses a
     * remaining time, and liveTv_runnableCode decrements it.
     */
    private int hhh = -1, mmm = -1, sss = -1;

    private LiveTalkView playerLiveTalk;

    /**
     * Last item fully bound by setLayoutItem; assigned only at the end of a successful bind, so a
     * bind that throws is retried on the next call.
     */
    private MediaPanBean befMediaPanObj = null;

    /**
     * Handed to the player in setPlayer so the player can toggle the info area; requires
     * mMcViewPagerListener to be set by the time the player calls it.
     */
    InfoAreaSetter callBack = new InfoAreaSetter() {
        @Override
        public void setInfoArea() {
            if (llInfo == null) {
                return;
            }
            // True when the info area is currently hidden, so the value is the new state after the
            // toggle, and that new state is what the listener receives.
            boolean bVisible = (llInfo.getVisibility() != View.VISIBLE);
            if (bVisible) {
                llInfo.setVisibility(View.VISIBLE);
            } else {
                llInfo.setVisibility(View.GONE);
            }
            mMcViewPagerListener.setInfoArea(bVisible);
        }
    };

    /**
     * Created once in initView and shared by every touch listener this class installs; those
     * listeners dereference it on every touch.
     */
    private GestureDetector mDetector;

    /**
     * For positions 2 and above, only an MTV item with bdSvcType "30" gets its own entry; "90",
     * any other service type and non-MTV items all log the MobileTv alarm entry.
     */
    private void gaAlram() {
        if (mRealPosition == 0) {
            gaMediaRequest(WiseLog.Mediacommerce_LiveTv_Alram);
        } else if (mRealPosition == 1) {
            gaMediaRequest(WiseLog.Mediacommerce_OneTv_Alram);
        } else if (mRealPosition >= 2) {
            if (mMcVideoPlayerVodType != null && mMcVideoPlayerVodType.equals("MTV")) {
                if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("30")) {
                    gaMediaRequest(WiseLog.MC_MOBILETV_VOD_MALL_NOTICE);
                } else if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("90")) {
                    gaMediaRequest(WiseLog.Mediacommerce_MobileTv_Alram);
                } else {
                    gaMediaRequest(WiseLog.Mediacommerce_MobileTv_Alram);
                }
            } else {
                gaMediaRequest(WiseLog.Mediacommerce_MobileTv_Alram);
            }
        }
    }

    /**
     * For mobile positions that are not MTV, the entry code gets a suffix of position minus one,
     * so position 2 sends "<code>_1" and position 4 sends "<code>_3".
     */
    private void gaBuyNow() {
        if (mRealPosition == 0) {
            gaMediaRequest(WiseLog.Mediacommerce_LiveTv_BuyNow);
        } else if (mRealPosition == 1) {
            gaMediaRequest(WiseLog.Mediacommerce_OneTv_BuyNow);
        } else if (mRealPosition >= 2) {
            if (mMcVideoPlayerVodType != null && mMcVideoPlayerVodType.equals("MTV")) {
                if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("30"))
                    gaMediaRequest(WiseLog.MC_MOBILETV_VOD_MALL_BAROBUY);
                else if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("90"))
                    gaMediaRequest(WiseLog.MC_MOBILETV_VOD_ETC_BARO);
                else
                    gaMediaRequest(WiseLog.MC_MOBILETV_VOD_LIVE_LCAST_BAROBUY);
            } else {
                // A new LogEntry is built from the shared constant so that the suffix does not
                // change the constant itself.
                LogEntry log = new LogEntry(WiseLog.Mediacommerce_MobileTv_BuyNow);
                log.setCode(log.getCode() + "_" + (mRealPosition - 1));
                gaMediaRequest(log);
            }
        }
    }

    /**
     * Same split as gaBuyNow, but without the MTV branch: every position from 2 upward gets the
     * suffixed MobileTv talk code, so position 3 sends "<code>_2".
     */
    private void gaTvTolk() {
        if (mRealPosition == 0) {
            gaMediaRequest(WiseLog.Mediacommerce_LiveTv_TvTolk);
        } else if (mRealPosition == 1) {
            gaMediaRequest(WiseLog.Mediacommerce_OneTv_TvTolk);
        } else if (mRealPosition >= 2) {
            LogEntry log = new LogEntry(WiseLog.Mediacommerce_MobileTv_TvTolk);
            log.setCode(log.getCode() + "_" + (mRealPosition - 1));
            gaMediaRequest(log);
        }

    }

    /**
     * Passes true so that gaMediaRequest keeps the log entry's own page name even when the item
     * carries a GA name override.
     */
    private void gaSchedule() {
        if (mRealPosition == 0) {
            gaMediaRequest(WiseLog.Mediacommerce_LiveTv_Schedule, true);
        } else if (mRealPosition == 1) {
            gaMediaRequest(WiseLog.Mediacommerce_OneTv_Schedule, true);
        } else if (mRealPosition >= 2) {
            gaMediaRequest(WiseLog.Mediacommerce_MobileTv_Schedule, true);
        }
    }

    /**
     * Default overload for every event except schedule events; it allows the item's page-name
     * override.
     */
    private void gaMediaRequest(LogEntry logEntry) {
        gaMediaRequest(logEntry, false);
    }

    /**
     * Combines a WiseLog entry with optional GA overrides from the current item, sends the entry
     * to WiseLog, then issues the matching GA request through WebManager with the resolved name,
     * category, pr and ps values.
     */
    private void gaMediaRequest(LogEntry logEntry, boolean isMobileSchedule) {
        String wiseLogPrName = "";
        String wiseLogEventCategory = "";
        String wiseLogPrPr = "";
        String wiseLogPrPs = "";

        // All four overrides are read only when the item has a non-empty ga_prName, so an item
        // with a category but no name gets no override at all.
        if (mMediaViewpagerBean != null && mMediaViewpagerBean.getItem(mRealPosition) != null && !TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).ga_prName)) {
            wiseLogPrName = mMediaViewpagerBean.getItem(mRealPosition).ga_prName;
            wiseLogEventCategory = mMediaViewpagerBean.getItem(mRealPosition).ga_eventCategory;
            wiseLogPrPr = mMediaViewpagerBean.getItem(mRealPosition).ga_prPr;
            wiseLogPrPs = String.valueOf(mMediaViewpagerBean.getItem(mRealPosition).ga_prPs);
        }

        // Name and category fall back to the entry's own values when empty, while pr and ps fall
        // back to "" because LogEntry provides no default for them here.
        String strPrName = (TextUtils.isEmpty(wiseLogPrName)) ? logEntry.getPrName() : wiseLogPrName;
        String strEventCategory = (TextUtils.isEmpty(wiseLogEventCategory)) ? logEntry.getEventCategory() : wiseLogEventCategory;
        String strPrPr = (TextUtils.isEmpty(wiseLogPrPr)) ? "" : wiseLogPrPr;
        String strPrPs = (TextUtils.isEmpty(wiseLogPrPs)) ? "" : wiseLogPrPs;

        // Applied after the fallback, so for schedule events an item override of the name is
        // discarded even when present.
        if (isMobileSchedule) {
            strPrName = logEntry.getPrName();
        }

        // WiseLog receives the unmodified entry; only the GA request carries the resolved override
        // values.
        WiseLog.send(logEntry);
        WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), strEventCategory, logEntry.getEventAction(), logEntry.getCode(), strPrName, strPrPr, strPrPs);
    }

    /**
     * Shows the remaining broadcast time and starts the one-second ticker. Example: getEndDtTime
     * returns "01:05:09", so hhh=1, mmm=5, sss=9 and the runnable is posted; "00:00:00" is
     * displayed but starts no ticking.
     */
    private void getRemainTime(String endDt) {
        String sRemainTime = null;
        if (null == tvOnAirtime)
            return;

        try {
            // A null or non-numeric endDt throws NumberFormatException inside getEndDtTime; the
            // catch turns that into "00:00:00", so the text still updates.
            sRemainTime = getEndDtTime(endDt);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            sRemainTime = "00:00:00";
        }

        if (null == sRemainTime)
            return;

        tvOnAirtime.setText(sRemainTime);
        // Parsing only updates the counters when there are exactly three parts; otherwise they
        // keep their previous values, which still decide the restart check below.
        String str_Array[] = sRemainTime.split(":");

        try {
            if (null != str_Array && str_Array.length == 3) {
                hhh = Integer.parseInt(str_Array[0]);
                mmm = Integer.parseInt(str_Array[1]);
                sss = Integer.parseInt(str_Array[2]);

                // Minutes and seconds are clamped into 0..59 so the ticker's borrow logic never
                // starts from an out-of-range value; getEndDtTime itself always yields 0..59 for
                // both.
                if (mmm > 59 || mmm < 0)
                    mmm = 59;
                if (sss > 59 || sss < 0)
                    sss = 59;
            }

            // The ticker is started only when some time is left, so an expired broadcast shows a
            // static "00:00:00".
            if (hhh > 0 || mmm > 0 || sss > 0) {
                if (null != liveTv_handler) {
                    // Removing before posting keeps a single ticker; without it, each rebind would
                    // add another runnable and the display would drop several seconds per second.
                    liveTv_handler.removeCallbacks(liveTv_runnableCode);
                    liveTv_handler.post(liveTv_runnableCode);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Same end-time formatting as getRemainTime, but it only sets the text once and neither
     * touches the counters nor starts the ticker.
     */
    private void getMobieMVRemainTime(String endDt) {
        if (null == tvOnAirtime)
            return;

        String strRemainTime = null;
        try {
            strRemainTime = getEndDtTime(endDt);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            strRemainTime = "00:00:00";
        }

        if (null == strRemainTime)
            return;

        tvOnAirtime.setText(strRemainTime);
    }

    /**
     * Counts hhh:mmm:sss down by one second per run, borrowing from the next unit. Example:
     * 01:00:00 becomes 00:59:59. At 00:00:00 no branch fires, so the display stays at zero while
     * the runnable keeps rescheduling.
     */
    private Runnable liveTv_runnableCode = new Runnable() {
        @Override
        public void run() {
            // Rescheduled first, so ticking continues until removeCallbacks runs in onDestroy or
            // in the next getRemainTime call; reaching zero does not stop it.
            liveTv_handler.postDelayed(liveTv_runnableCode, 1000);

            String remainTime = null;
            if (sss > 0)
                sss = sss - 1;
            else if (mmm > 0) {
                mmm = mmm - 1;
                sss = 59;
            } else if (hhh > 0) {
                hhh = hhh - 1;
                mmm = 59;
                sss = 59;
            }

            // %02d pads to two digits only, so 100 or more hours shows three digits, for example
            // "100:00:00".
            remainTime = String.format("%02d:%02d:%02d", hhh, mmm, sss);

            if (null != tvOnAirtime)
                tvOnAirtime.setText(remainTime);
        }
    };

    /**
     * endDt is parsed as epoch milliseconds, and the difference to now is split with integer
     * division. Example: 3,725,000 ms gives 1 hour, 125,000 ms left, 2 minutes, 5,000 ms left, 5
     * seconds, and so "01:02:05".
     */
    private String getEndDtTime(String endDt) {
        final long TIME_1H = 60 * 60 * 1000;
        final long TIME_1M = 60 * 1000;

        String retVal = null;

        // Long.parseLong throws on null or non-numeric text; both callers catch that and show
        // zeros.
        Date endDate = new Date(Long.parseLong(endDt));
        Date nowDate = new Date();

        // When the end has passed, diff is negative and Java division truncates toward zero, so
        // the parts come out as zero or negative and fall to the "00:00:00" branch. Example:
        // -5,000 ms gives 0, 0, -5.
        long diff = endDate.getTime() - nowDate.getTime();
        long hour = diff / TIME_1H;
        diff = diff - hour * TIME_1H;
        long min = diff / TIME_1M;
        diff = diff - min * TIME_1M;
        long sec = diff / 1000;

        if (hour >= 0 && min >= 0 && sec >= 0) {
            retVal = String.format("%02d:%02d:%02d", hour, min, sec);
        } else {
            retVal = "00:00:00";
        }

        if (hour == 0 && min == 0 && sec == 0)
            retVal = "00:00:00";

        return retVal;

    }

    /**
     * vodPlayTime is in seconds. Example: 3725 gives hour 1 and min 62, which is reduced to 2,
     * then sec = 3725 - 3600 - 120 = 5, so "01:02:05"; 125 gives "00:02:05". Zero or negative
     * input shows "00:00:00".
     */
    private void vodTimeDisplay(long vodPlayTime) {
        String vodDisplay = "";

        try {
            if (vodPlayTime > 0) {
                long hour = vodPlayTime / 60 / 60;
                // min starts as the total number of minutes; the subtraction below only matters
                // from one hour up, because below that hour is 0.
                long min = vodPlayTime / 60;
                if (min >= 60) {
                    min = min - (hour * 60);
                }

                long sec = vodPlayTime - hour * 60 * 60 - min * 60;
                if (hour >= 0 && min >= 0 && sec >= 0)
                    vodDisplay = String.format("%02d:%02d:%02d", hour, min, sec);
                else {
                    vodDisplay = String.format("%02d:%02d:%02d", 0, 0, 0);
                }
            } else {
                vodDisplay = String.format("%02d:%02d:%02d", 0, 0, 0);
            }
            // A null tvOnAirtime throws here and is only logged by the catch.
            tvOnAirtime.setText(String.valueOf(vodDisplay));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds the shared gesture detector, looks up every view, and attaches click and touch
     * listeners. The view lookups share one try block, so the first missing or mistyped view stops
     * the remaining assignments and leaves those fields null for later methods.
     */
    private void initView(final ViewGroup fView) {
        try {
            // Kept across view recreation, because the detector references no view; only the touch
            // listeners are reinstalled.
            if (null == mDetector) {
                mDetector = new GestureDetector(getActivity(),
                        new GestureDetector.OnGestureListener() {
                            @Override
                            public boolean onDown(MotionEvent e) {
                                Logger.i(TAG,"onDown 호출됨");
                                return true;
                            }

                            @Override
                            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                // Only vertical travel counts as a swipe: a fling moving less than
                                // 150 px vertically is swallowed with true and has no effect,
                                // however far it moves sideways.
                                Logger.i(TAG,"onFling 호출됨:" + velocityX + "," +velocityY + " / " + e1.getY() + " / " + e2.getY());
                                float x1 = e1.getX();
                                float y1 = e1.getY();

                                float x2 = e2.getX();
                                float y2 = e2.getY();

                                float diff_y = Math.abs(y1 - y2);
                                if (diff_y > 150) {
                                    // The result of onSwipe becomes this fling's return value,
                                    // which setDetectTouchListener inverts to decide whether the
                                    // touch is consumed.
                                    Direction direction = getDirection(x1, y1, x2, y2);
                                    return onSwipe(direction);
                                }

                                return true;
                            }

                            @Override
                            public void onLongPress(MotionEvent e) {
                                Logger.i(TAG,"onLongPress 호출됨");
                            }

                            @Override
                            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                Logger.i(TAG,"onScroll 호출됨:" + distanceX + "," +distanceY);
                                return true;
                            }

                            @Override
                            public void onShowPress(MotionEvent e) {
                                Logger.i(TAG,"onShowPress 호출됨");
                            }

                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                Logger.i(TAG,"onSingleTapUp 호출됨");
                                return true;
                            }
                        }
                );
            }
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }

        try {
            // Reset for the new view so that an earlier buy-now flag cannot keep the video running
            // across view recreation.
            mbContinuePlaying = false;
            rlParent = (RelativeLayout) fView.findViewById(AppResources.ViewIds.parent);

            portDim = (View) fView.findViewById(AppResources.ViewIds.portDim);
            centerDim = (View) fView.findViewById(AppResources.ViewIds.centerDim);
            portCenterDim = (View) fView.findViewById(AppResources.ViewIds.portCenterDim);

            clVideoLayout = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.rlVideoLayout);

            rlIconVideoplay = (RelativeLayout) fView.findViewById(AppResources.ViewIds.rlIconVideoplay);
            // Attached before the click listener so that swipes starting on the play area still
            // reach the detector; the detector's result decides whether the click also fires.
            setDetectTouchListener(rlIconVideoplay);

            rlIconVideoplay.setVisibility(View.VISIBLE);

            // Tapping the play area opens the product detail, and only when the current item has a
            // goodsUrl; openGoodDetail also skips info programs.
            rlIconVideoplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMediaViewpagerBean != null && mMediaViewpagerBean.getItem(mRealPosition) != null && !TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).goodsUrl)) {
                        openGoodDetail(McMediaUtil.appendWebServerURL(mContext, mMediaViewpagerBean.getItem(mRealPosition).goodsUrl));
                    }
                }
            });

            ivPreView = (ImageView) fView.findViewById(AppResources.ViewIds.ivPreView);
            ivPortPreView = (ImageView) fView.findViewById(AppResources.ViewIds.ivPortPreView);
            ImageView target = null;
            // The shape string selects the preview view: "Port" uses the portrait preview and any
            // other value, null included, uses the default preview. The same rule is repeated in
            // setVideoPreViewAnimation and setScaleIvPreView.
            if ("Port".equals(mMcVideoShape)) {
                target = ivPortPreView;
            } else {
                target = ivPreView;
            }

            if ("Port".equals(mMcVideoShape)) {
                centerDim.setVisibility(View.GONE);
                portCenterDim.setVisibility(View.VISIBLE);
            } else {
                centerDim.setVisibility(View.VISIBLE);
                portCenterDim.setVisibility(View.GONE);
            }

            if (null != target) {
                setDetectTouchListener(target);

                // The 1.2 scale is the start state of the zoom: setVideoPreViewAnimation begins
                // animating immediately only when it finds exactly this value, and the animation
                // shrinks it to 1.0.
                target.setScaleX((float) 1.2);
                target.setScaleY((float) 1.2);
            }

            clPreVpagerConstraint = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.clPreVpagerConstraint);
            clVideoivPreView = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.clVideoivPreView);
            ivPreView1 = (ImageView) fView.findViewById(AppResources.ViewIds.ivPreView1);
            ivPortPreView1 = (ImageView) fView.findViewById(AppResources.ViewIds.ivPortPreView1);

            imIconVideoplay = (ImageView) fView.findViewById(AppResources.ViewIds.imIconVideoplay);
            setDetectTouchListener(imIconVideoplay);

            // The play icon passes true as the third argument, which openVideoPlay forwards to the
            // listener as bPreViewAni.
            imIconVideoplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    McMediaFragment fragment = McMediaFragment.this;
                    View view = v;
                    boolean fromPreview = true;

                    openVideoPlay(fragment, view, fromPreview);
                }
            });

            videoContainer = (RelativeLayout) fView.findViewById(AppResources.ViewIds.videoContainer);

            // Starts hidden; onVideoClose hides it again and brings the preview container back to
            // the front.
            videoContainer.setVisibility(View.GONE);

            llInfoBottomContainer = (LinearLayout) fView.findViewById(AppResources.ViewIds.llInfoBottomContainer);
            llInfoPortBottomContainer = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.llInfoPortBottomContainer);
            llInfo = (LinearLayout) fView.findViewById(AppResources.ViewIds.llInfo);
            setDetectTouchListener(llInfo);

            llInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMediaViewpagerBean != null && mMediaViewpagerBean.getItem(mRealPosition) != null && !TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).goodsUrl)) {
                        openGoodDetail(McMediaUtil.appendWebServerURL(mContext, mMediaViewpagerBean.getItem(mRealPosition).goodsUrl));
                    }
                }
            });

            mdNmContainer = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.mdNmContainer);
            tvMdNm = fView.findViewById(AppResources.ViewIds.tvMdNm);
            liveTalk = (LinearLayout) fView.findViewById(AppResources.ViewIds.liveTalk);
            playerLiveTalk = (LiveTalkView) fView.findViewById(AppResources.ViewIds.playerLiveTalk);
            talkUserId = (MyTextView) fView.findViewById(AppResources.ViewIds.talkUserId);
            talkUserConts = (MyTextView) fView.findViewById(AppResources.ViewIds.talkUserConts);

            llTvTalk = (LinearLayout) fView.findViewById(AppResources.ViewIds.llTvTalk);
            llTvTalkTxt = (LinearLayout) fView.findViewById(AppResources.ViewIds.llTvTalkTxt);
            ivTvTalk = (ImageView) fView.findViewById(AppResources.ViewIds.ivTvTalk);

            goodsInfoContainer = (LinearLayout) fView.findViewById(AppResources.ViewIds.goodsInfoContainer);
            goodsImgUrl = (ImageView) fView.findViewById(AppResources.ViewIds.goodsImgUrl);
            tvGoodsNm = (TextView) fView.findViewById(AppResources.ViewIds.tvGoodsNm);
            tvDiscount = (TextView) fView.findViewById(AppResources.ViewIds.tvDiscount);
            tvOriPrice = (TextView) fView.findViewById(AppResources.ViewIds.tvOriPrice);
            tvOriPriceUnit = (TextView) fView.findViewById(AppResources.ViewIds.tvOriPriceUnit);

            llPurAeFvrContainer = (LinearLayout) fView.findViewById(AppResources.ViewIds.llPurAeFvrContainer);
            mLlPurAeFvrOne_Parent = (LinearLayout) fView.findViewById(AppResources.ViewIds.mLlPurAeFvrOne_Parent);
            mTvPurAeFvrOne1 = (TextView) fView.findViewById(AppResources.ViewIds.mTvPurAeFvrOne1);
            mTvPurAeFvrOne2 = (TextView) fView.findViewById(AppResources.ViewIds.mTvPurAeFvrOne2);

            mLlPurAeFvrTwo_Parent = (LinearLayout) fView.findViewById(AppResources.ViewIds.mLlPurAeFvrTwo_Parent);
            mTvPurAeFvrTwo1 = (TextView) fView.findViewById(AppResources.ViewIds.mTvPurAeFvrTwo1);
            mTvPurAeFvrTwo2 = (TextView) fView.findViewById(AppResources.ViewIds.mTvPurAeFvrTwo2);

            mLlPurAeFvrThree_Parent = (LinearLayout) fView.findViewById(AppResources.ViewIds.mLlPurAeFvrThree_Parent);
            mTvPurAeFvrThree1 = (TextView) fView.findViewById(AppResources.ViewIds.mTvPurAeFvrThree1);
            mTvPurAeFvrThree2 = (TextView) fView.findViewById(AppResources.ViewIds.mTvPurAeFvrThree2);

            mVPurAeFvrTwo = (View) fView.findViewById(AppResources.ViewIds.mVPurAeFvrTwo);
            mVPurAeFvrThree = (View) fView.findViewById(AppResources.ViewIds.mVPurAeFvrThree);

            llButtonContainer = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.llButtonContainer);
            mLlButtonBuyNowParent = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.llButtonBuyNowParent);
            // Selected by default; setLayoutItem clears the selection for buy types "30" and "40".
            mLlButtonBuyNowParent.setSelected(true);
            tvBuyNow = (TextView) fView.findViewById(AppResources.ViewIds.tvBuyNow);

            mLlButtonPairingParent = (ConstraintLayout) fView.findViewById(AppResources.ViewIds.llButtonPairingParent);
            ivPairing = (ImageView) fView.findViewById(AppResources.ViewIds.ivPairing);
            tvPairing = (TextView) fView.findViewById(AppResources.ViewIds.tvPairing);

            mToastView = (CustomToastView) fView.findViewById(AppResources.ViewIds.toast);

            tvOnAirtime = (TextView) fView.findViewById(AppResources.ViewIds.tvOnAirtime);

            llBottomDim_mediaControl = (LinearLayout) fView.findViewById(AppResources.ViewIds.llBottomDim_mediaControl);
            network_error_container = (RelativeLayout) fView.findViewById(AppResources.ViewIds.network_error_container);
            llPan_error = (LinearLayout) fView.findViewById(AppResources.ViewIds.llPan_error);

            tvPanRetry = (TextView) fView.findViewById(AppResources.ViewIds.tvPanRetry);
            pbPanLoading = (ProgressBar) fView.findViewById(AppResources.ViewIds.pbPanLoading);
            // Retry clears the label and shows the spinner, then asks the listener to reload with
            // the MOBLIE error type; notifyDataSetChange(item, true) or setRetryAPIError later
            // restores the label.
            tvPanRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPanRetry.setText("");
                    pbPanLoading.setVisibility(View.VISIBLE);
                    if (mMcViewPagerListener != null) {
                        mMcViewPagerListener.onMcAPIRetry(McMediaFragment.this, ERROR_TYPE.MOBLIE);
                    }
                }
            });
            tvPanWeb = (TextView) fView.findViewById(AppResources.ViewIds.tvPanWeb);
            // Second error-panel action, which leaves the app through goWebview.
            tvPanWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goWebview();
                }
            });

            // The root also gets the detector so swipes that start on empty space are seen;
            // long-clickable lets the root itself receive the touch stream.
            fView.setLongClickable(true);
            setDetectTouchListener(fView);
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }
    }

    /**
     * Rebinds without recopying the item fields, so it relies on setInitDataset having run for the
     * current bean and position.
     */
    public void notifyDataSetChange() {
        Logger.d(TAG, "notifyDataSetChange() ");
        setLayoutItem();
    }

    public void notifyDataSetChange(MediaViewpagerBean item) {
        Logger.d(TAG, "notifyDataSetChange() ");
        mMediaViewpagerBean=item;
        // Fields are copied before setLayoutItem runs, because the layout reads mMcVideoShape to
        // pick portrait or default views.
        setInitDataset(item);
        setLayoutItem();

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 10 ms after the bind on a new Handler for the calling thread's looper, so
                // the caller must be on a looper thread such as the main thread.
                Logger.d(TAG, "setVideoPreViewAnimation notifyDataSetChange ");
                setVideoPreViewAnimation();
            }
        }, 10);
    }

    /**
     * Same as the single-argument overload, but also resets the retry button after an API retry;
     * pbPanLoading and tvPanRetry must already be bound by initView.
     */
    public void notifyDataSetChange(MediaViewpagerBean item, boolean bApiRetry) {
        Logger.d(TAG, "notifyDataSetChange() ");
        mMediaViewpagerBean=item;
        setInitDataset(item);

        if (bApiRetry) {
            pbPanLoading.setVisibility(View.GONE);
            tvPanRetry.setText(getString(AppResources.StringIds.error_retry));
        }

        setLayoutItem();

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "setVideoPreViewAnimation notifyDataSetChange bApiRetry");
                setVideoPreViewAnimation();
            }
        }, 10);
    }

    public void setVideoPreViewAnimation() {
        setVideoPreViewAnimation(false, false);
    }

    /**
     * Decides when to start the preview zoom, based on the current scale of the preview view. At
     * exactly 1.2 it starts at once; at 1.0 or any other value it resets to 1.2 and starts 500 ms
     * later, but only when no zoom is marked as running. bComplete picks the overload that
     * actually animates and then auto-plays.
     */
    public void setVideoPreViewAnimation(final boolean bComplete, final boolean bVolume) {
        final View target;
        if("Port".equals(mMcVideoShape)){
            target = ivPortPreView;
        }else{
            target = ivPreView;
        }
        if(null != target) {
            // Exact float comparison works because every writer sets the same (float) 1.2 literal;
            // a value in the middle of an animation never equals it and takes the last branch.
            if (target.getScaleX() == (float) 1.2) {
                Logger.d(TAG, "setVideoPreViewAnimation 1:" + mbAniPreView);
                if (!bComplete) {
                    setPreViewAnimation(target);
                } else
                    setPreViewAnimation(bVolume, target);
            } else if (target.getScaleX() == 1.f) {
                Logger.d(TAG, "setVideoPreViewAnimation 2:" + mbAniPreView);
                // mbAniPreView blocks a second delayed start while a zoom is marked as running, so
                // rapid calls do not stack zooms.
                if (!mbAniPreView) {
                    target.setScaleX((float) 1.2);
                    target.setScaleY((float) 1.2);

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!bComplete) {
                                setPreViewAnimation(target);
                            } else
                                setPreViewAnimation(bVolume, target);
                        }
                    }, 500);
                }
            } else {
                Logger.d(TAG, "setVideoPreViewAnimation 3:" + mbAniPreView);
                // Same restart as the 1.0 branch, for scales left partway by a cancelled or
                // interrupted zoom.
                if (!mbAniPreView) {
                    target.setScaleX((float) 1.2);
                    target.setScaleY((float) 1.2);

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!bComplete) {
                                setPreViewAnimation(target);
                            } else
                                setPreViewAnimation(bVolume, target);
                        }
                    }, 500);
                }

            }
        }
    }

    /**
     * True from the start of a zoom until its end action runs; the restart branches in
     * setVideoPreViewAnimation read it.
     */
    boolean mbAniPreView = false;
    /**
     * Marks a zoom as running without animating, so the image keeps its 1.2 scale. Only the end
     * action of the animating overload resets the flag, so until then the delayed restart paths
     * stay blocked.
     */
    private void setPreViewAnimation(View target) {
        if (target == null) return;
        mbAniPreView = true;
    }

    /**
     * Shrinks the preview from its current scale to 1.0 over 2000 ms, then requests playback.
     * Example: after a video completes, the scale is set back to 1.2, then the preview zooms and
     * openVideoPlay runs with bVolume.
     */
    private void setPreViewAnimation(boolean bVolume, View target) {
        target.animate().scaleX(1.0F).scaleY(1.0F).setDuration(2000L).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (mMcViewPagerListener != null) {
                    // The flag is cleared and playback requested only when a listener exists;
                    // without one, the flag stays true.
                    mbAniPreView = false;

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // view is null because no tapped view exists here, and bVolume is
                            // passed as openVideoPlay's third argument, which the listener
                            // receives as bPreViewAni.
                            openVideoPlay(McMediaFragment.this, null, bVolume);
                        }
                    }, 10);
                }
                // Cancels the finished animator so that a later animate() call starts from a clean
                // state.
                target.animate().cancel();
            }
        }).start();

        // Set after start() returns; the end action runs at least 2000 ms later, so it always
        // resets this value afterwards.
        mbAniPreView = true;
    }

    /**
     * Public entry point to the buy action for the current item. mMediaViewpagerBean must be
     * non-null, and a null first benefit row means initView has not bound the views, so the call
     * is ignored.
     */
    public void setClickBuybtn() {
        MediaPanBean pickItem = mMediaViewpagerBean.getItem(mRealPosition);
        if (pickItem == null || mLlPurAeFvrOne_Parent == null) return;

        String buyBtnUrl = McMediaUtil.appendWebServerURL(mContext, pickItem.buyBtnUrl);
        String buyBtnType = pickItem.buyBtnType;
        onBuyNow(buyBtnUrl, buyBtnType);
    }

    /**
     * Restores the retry label after a failed reload. If the views are missing, or getString fails
     * while the fragment is detached, it posts TYPE_MEDIA_RELOAD on EventBus instead.
     */
    public void setRetryAPIError() {
        try {
            pbPanLoading.setVisibility(View.GONE);
            tvPanRetry.setText(getString(AppResources.StringIds.error_retry));
        } catch (Exception ex) {
            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MEDIA_RELOAD);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Does nothing until the listener reports a response for this position, so the panel is not
     * shown while the first request is still pending. HIDE hides both views; LTE, TV and MOBLIE
     * show the same panel.
     */
    private void showError(ERROR_TYPE type) {
        // mMcViewPagerListener is dereferenced without a check, so setMcViewPagerListener must run
        // before any path that reaches showError.
        if (!mMcViewPagerListener.isGetResponse(mRealPosition)) {
            return;
        }

        if (type == ERROR_TYPE.HIDE) {
            network_error_container.setVisibility(View.GONE);
            llPan_error.setVisibility(View.GONE);
        } else {
            network_error_container.setVisibility(View.VISIBLE);
            llPan_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the current item to the views. It first settles the error state, then returns early
     * when the item is unchanged, and otherwise refreshes images, texts, benefit rows, buttons and
     * time display. Any exception is logged and ends the bind before befMediaPanObj is updated, so
     * the next call repeats it.
     */
    private void setLayoutItem() {
        try {
            if (null == mMediaViewpagerBean) {
                Logger.e(TAG, "setLayoutItem mMediaViewpagerBean == null");
                return;
            }

            MediaPanBean mediaPanObj = mMediaViewpagerBean.getItem(mRealPosition);

            // Network status and preference are read before the item check but only matter when
            // the item is missing.
            int networkstatus = GPNetworkManager.sharedManager(FacebookSdk.getApplicationContext()).checkNetwork();
            boolean bLTENetwork = AppPreferences.getInstance(FacebookSdk.getApplicationContext()).getNetworkCheck();

            // An item without goodsNo is treated as an error page: the listener is told there is
            // an error and the TV error panel is shown.
            if (mediaPanObj != null) {
                if (!TextUtils.isEmpty(mediaPanObj.goodsNo)) {
                    showError(ERROR_TYPE.HIDE);
                    if (mMcViewPagerListener != null) {
                        mMcViewPagerListener.onMcError(this, false);
                    }
                } else {
                    if (mMcViewPagerListener != null) {
                        mMcViewPagerListener.onMcError(this, true);
                    }
                    showError(ERROR_TYPE.TV);
                    return;
                }

            } else if (!bLTENetwork && networkstatus == 1002) {

                // Reached when the item is missing, the LTE preference is false and the network
                // manager reports status 1002; the LTE panel is shown instead of the TV one.
                if (mMcViewPagerListener != null) {
                    mMcViewPagerListener.onMcError(this, true);
                }
                showError(ERROR_TYPE.LTE);
                return;
            } else if (null == mediaPanObj || TextUtils.isEmpty(mediaPanObj.goodsNo)) {
                if (mMcViewPagerListener != null) {
                    mMcViewPagerListener.onMcError(this, true);
                }
                showError(ERROR_TYPE.TV);
                return;
            } else {
                showError(ERROR_TYPE.HIDE);
                if (mMcViewPagerListener != null)
                    mMcViewPagerListener.onMcError(this, false);
            }

            // 같은 데이터면 화면을 다시 그리지 않는다.
            if (Objects.deepEquals(mediaPanObj, befMediaPanObj)) {
                // Objects.deepEquals falls back to equals for non-array objects, so whether an
                // identical but newly built item skips the redraw depends on MediaPanBean.equals.
                return;
            }

            // A null first benefit row means the view lookups in initView did not complete, so
            // nothing below can be bound.
            if (mediaPanObj == null || mLlPurAeFvrOne_Parent == null)
                return;

            // The same shape rule as in initView; it must match, or the image could load into the
            // view that stays hidden.
            boolean isPort = ("Port".equals(mMcVideoShape)) ? true : false;

            // The media-pan thumbnail is preferred and the goods image is the fallback; with
            // neither, "" is passed on and loadPreView falls back to the placeholder when the load
            // fails.
            String frameImgUrl = "";
            if (!TextUtils.isEmpty(mediaPanObj.mediapanThumImg))
                frameImgUrl = McMediaUtil.appendWebServerURL(mContext, mediaPanObj.mediapanThumImg);
            else if (!TextUtils.isEmpty(mediaPanObj.goodsImgUrl))
                frameImgUrl = McMediaUtil.appendWebServerURL(mContext, mediaPanObj.goodsImgUrl);

            if (isPort) {
                ivPreView.setVisibility(View.GONE);
                ivPreView1.setVisibility(View.GONE);

                ivPortPreView.setVisibility(View.VISIBLE);
                ivPortPreView1.setVisibility(View.VISIBLE);
                llInfoBottomContainer.setVisibility(View.GONE);
                llInfoPortBottomContainer.setVisibility(View.VISIBLE);
                // The first view gets setScale true so a successful load restores the 1.2 start
                // scale for the zoom; the second view shows the same image unscaled.
                loadPreView(frameImgUrl, ivPortPreView, true, AppResources.DrawableIds.img_no_port);
                loadPreView(frameImgUrl, ivPortPreView1, false, AppResources.DrawableIds.img_no_port);
            } else {
                ivPreView.setVisibility(View.VISIBLE);
                ivPreView1.setVisibility(View.VISIBLE);
                ivPortPreView.setVisibility(View.GONE);
                ivPortPreView1.setVisibility(View.GONE);
                llInfoBottomContainer.setVisibility(View.VISIBLE);
                llInfoPortBottomContainer.setVisibility(View.GONE);
                loadPreView(frameImgUrl, ivPreView, true, AppResources.DrawableIds.img_no_sq_m);
                loadPreView(frameImgUrl, ivPreView1, false, AppResources.DrawableIds.img_no_sq_m);
            }

            // Talk click listeners are installed only when a talk URL exists; all three views open
            // the same talk page for this item.
            if (!TextUtils.isEmpty(mediaPanObj.barotvTalkUrl)) {
                llTvTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTalk(mediaPanObj);
                    }
                });

                playerLiveTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTalk(mediaPanObj);
                    }
                });

                liveTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTalk(mediaPanObj);
                    }
                });
            }

            // The talk row shows only with a talk URL and mediapanTalkYn "Y"; positions 0 and 1
            // show its text variant, positions 2 and above the icon variant.
            if (!TextUtils.isEmpty(mediaPanObj.barotvTalkUrl) && !TextUtils.isEmpty(mediaPanObj.mediapanTalkYn) && mediaPanObj.mediapanTalkYn.equalsIgnoreCase("Y")) {
                llTvTalk.setVisibility(View.VISIBLE);
                llTvTalkTxt.setVisibility(mRealPosition < 2 ? View.VISIBLE : View.GONE);
                ivTvTalk.setVisibility(mRealPosition < 2 ? View.GONE : View.VISIBLE);
            } else
                llTvTalk.setVisibility(View.GONE);

            // INVISIBLE keeps the container's space in the layout; it becomes visible only when
            // the benefit list has at least one entry.
            llPurAeFvrContainer.setVisibility(View.INVISIBLE);
            boolean isInfo = "Y".equalsIgnoreCase(mediaPanObj.infoPrgmYn);

            if(!isInfo) {
                if (null != mediaPanObj.benefitList) {
                    // Three fixed slots, with two dividers between them. A fourth benefit would
                    // index past these arrays and throw, which the outer catch logs, ending this
                    // bind.
                    LinearLayout[] LLAarry = new LinearLayout[]{mLlPurAeFvrOne_Parent, mLlPurAeFvrTwo_Parent, mLlPurAeFvrThree_Parent};
                    TextView[] TVArry1 = new TextView[]{mTvPurAeFvrOne1, mTvPurAeFvrTwo1, mTvPurAeFvrThree1};
                    TextView[] TVArry2 = new TextView[]{mTvPurAeFvrOne2, mTvPurAeFvrTwo2, mTvPurAeFvrThree2};
                    View[] VArry = new View[]{mVPurAeFvrTwo, mVPurAeFvrThree};

                    for (int i = 0; i < LLAarry.length; i++) {
                        LLAarry[i].setVisibility(View.INVISIBLE);
                    }

                    // Repeats the null check of the outer if, so only the size condition matters
                    // here.
                    if (null != mediaPanObj.benefitList && mediaPanObj.benefitList.size() > 0)
                        llPurAeFvrContainer.setVisibility(View.VISIBLE);

                    for (int i = 0; i < mediaPanObj.benefitList.size(); i++) {
                        LLAarry[i].setVisibility(View.VISIBLE);
                        String benefitType = mediaPanObj.benefitList.get(i).benefitType;
                        String benefitStr = mediaPanObj.benefitList.get(i).benefitTxt;
                        if (!TextUtils.isEmpty(benefitStr)) {
                            // Benefit text is split on newlines into a left and a right part.
                            // Example: "A\nB" shows "A" and " B". An empty benefitTxt hides the
                            // whole slot instead.
                            String[] str_Array = benefitStr.split("\\n");

                            // Types "10" and "11" share one text and divider colour; every other
                            // type, null included, uses the second colour pair.
                            if (("10".equalsIgnoreCase(benefitType)) || ("11".equalsIgnoreCase(benefitType))) {
                                TVArry1[i].setTextColor(Color.parseColor("#96cfaf"));
                                TVArry2[i].setTextColor(Color.parseColor("#96cfaf"));

                                // 구분선은 백그라운드 컬러 지정
                                if (i >= 1) {
                                    VArry[i - 1].setBackgroundColor(Color.parseColor("#4d96cfaf"));
                                    VArry[i - 1].setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(str_Array[0])) {
                                    TVArry1[i].setText(str_Array[0]);
                                    TVArry1[i].setVisibility(View.VISIBLE);
                                }
                                if (1 < str_Array.length && !TextUtils.isEmpty(str_Array[1])) {   // Right Info Text
                                    TVArry2[i].setText(" " + str_Array[1]);
                                    TVArry2[i].setVisibility(View.VISIBLE);
                                }
                            } else {
                                TVArry1[i].setTextColor(Color.parseColor("#85c5f7"));
                                TVArry2[i].setTextColor(Color.parseColor("#85c5f7"));

                                // 구분선은 백그라운드 컬러 지정
                                if (i >= 1) {
                                    VArry[i - 1].setBackgroundColor(Color.parseColor("#4d85c5f7"));
                                    VArry[i - 1].setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(str_Array[0])) {
                                    TVArry1[i].setText(str_Array[0]);
                                    TVArry1[i].setVisibility(View.VISIBLE);
                                }
                                if (1 < str_Array.length && !TextUtils.isEmpty(str_Array[1])) {   // Right Info Text
                                    TVArry2[i].setText(" " + str_Array[1]);
                                    TVArry2[i].setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            LLAarry[i].setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (!Objects.deepEquals(mediaPanObj, befMediaPanObj)) {
                // A producer talk id shows the talk preview with its id and message in place of
                // the MD comment; cancelLiveTalk applies the same rule from the barotvTalkPdId
                // field.
                if (!TextUtils.isEmpty(mediaPanObj.barotvTalkPdId)) {
                    liveTalk.setVisibility(View.VISIBLE);
                    mdNmContainer.setVisibility(View.GONE);
                    talkUserId.setText(mediaPanObj.barotvTalkPdId);
                    talkUserConts.setText(mediaPanObj.barotvTalkPdMsg);
                } else {
                    liveTalk.setVisibility(View.GONE);
                    mdNmContainer.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(mediaPanObj.bdCommentTxt)) {
                    // Spaces become non-breaking spaces so the text wraps as a single word rather
                    // than at each space.
                    tvMdNm.setText(mediaPanObj.bdCommentTxt.replace(" ", "\u00A0"));
                }else{
                    tvMdNm.setText("");
                }

                if (!TextUtils.isEmpty(mediaPanObj.productInfoImg)) {
                    // Loaded with rounded corners (last argument 4); a failed load shows the round
                    // placeholder.
                    ImageLoader2.LoadRound(mContext, mediaPanObj.productInfoImg, goodsImgUrl, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean bResult) {
                            if (!bResult) {
                                ImageLoader2.Load(mContext, AppResources.DrawableIds.img_no_ro_m, goodsImgUrl);
                            }
                        }
                    }, AppResources.DrawableIds.img_no_ro_m, 4);
                } else {
                    goodsImgUrl.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(mediaPanObj.goodsNm)) {
                    tvGoodsNm.setText(mediaPanObj.goodsNm.replace(" ", "\u00A0"));
                }else{
                    tvGoodsNm.setText("");
                }

                if (!TextUtils.isEmpty(mediaPanObj.salePercent)) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(mediaPanObj.salePercent);
                } else {
                    tvDiscount.setVisibility(View.GONE);
                }

                // Price is set only for non-info items; McMediaUtil fills the amount and unit
                // views, then the raw benefitPrc is written to the amount view.
                if ((!isInfo) && (!TextUtils.isEmpty(mediaPanObj.benefitPrc))) {
                    //할인금액 단위 콤마 넣고 원단위 분리
                    McMediaUtil.setTvUnitSeparation(tvOriPrice, tvOriPriceUnit, mediaPanObj.benefitPrc);
                    tvOriPrice.setText(mediaPanObj.benefitPrc);
                }

                // Info programs have no buy button. For other items, buy types "30" and "40" clear
                // the selected state, and the button is enabled only when buyBtnEnable is "Y".
                if (isInfo) {
                    mLlButtonBuyNowParent.setVisibility(View.GONE);
                } else {
                    mLlButtonBuyNowParent.setVisibility(View.VISIBLE);
                    setDetectTouchListener(mLlButtonBuyNowParent);
                    if ("30".equals(mediaPanObj.buyBtnType) || "40".equals(mediaPanObj.buyBtnType))
                        mLlButtonBuyNowParent.setSelected(false);
                    else
                        mLlButtonBuyNowParent.setSelected(true);

                    if (!TextUtils.isEmpty(mediaPanObj.buyBtnEnable) && "Y".equalsIgnoreCase(mediaPanObj.buyBtnEnable))
                        mLlButtonBuyNowParent.setEnabled(true);
                    else
                        mLlButtonBuyNowParent.setEnabled(false);

                    // The URL is resolved once and captured, so clicks use this item's URL and
                    // type even after the fields change.
                    final String buyBtnUrl = McMediaUtil.appendWebServerURL(mContext, mediaPanObj.buyBtnUrl);
                    if (!TextUtils.isEmpty(buyBtnUrl)) {
                        mLlButtonBuyNowParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                onBuyNow(buyBtnUrl, mediaPanObj.buyBtnType);
                            }
                        });
                    }
                // Runs inside the non-info branch, so an info program keeps whatever button text
                // was there before.
                tvBuyNow.setText(mediaPanObj.buyBtnTxt);
                }


                // Mobile positions: an "MTL" item shows a live countdown to bdEndDt, any other
                // type shows the static VOD length; positions 0 and 1 always count down.
                if (mRealPosition >= 2) {
                    if ("MTL".equalsIgnoreCase(mediaPanObj.vodType)) {
                        tvOnAirtime.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(mediaPanObj.bdEndDt)) {
                            getRemainTime(mediaPanObj.bdEndDt);
                        }
                    } else {

                        tvOnAirtime.setVisibility(View.VISIBLE);
                        // 시간 셋팅
                        if (mediaPanObj.vodPlayTime >= 0) {
                            // vodTimeDisplay shows 00:00:00 for zero.
                            vodTimeDisplay(mediaPanObj.vodPlayTime);        // vod play time 시간 init
                        }
                    }


                    // A null bdOnairTxt throws here; the outer catch ends the bind with
                    // befMediaPanObj unchanged, so the next setLayoutItem call tries again.
                    if (mediaPanObj.bdOnairTxt.contains("ON")) {
                        // On air: the schedule button shows only with a schedule URL and a buy
                        // type other than "30" or "40".
                        if (!TextUtils.isEmpty(mediaPanObj.scheduleUrl) && !"30".equals(mediaPanObj.buyBtnType) && !"40".equals(mediaPanObj.buyBtnType))
                            mLlButtonPairingParent.setVisibility(View.VISIBLE);
                        else
                            mLlButtonPairingParent.setVisibility(View.GONE);

                        mLlButtonPairingParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (!TextUtils.isEmpty(mediaPanObj.scheduleUrl)) {
                                    // URLs containing "isAlone" open as given; others are resolved
                                    // against the web server and opened in the main tab.
                                    if (mediaPanObj.scheduleUrl.contains("isAlone")) {
                                        EventUtil.openUrl(mContext, mediaPanObj.scheduleUrl);
                                    } else {
                                        String url = McMediaUtil.appendWebServerURL(mContext, mediaPanObj.scheduleUrl);
                                        EventUtil.goMainTab(mContext, null, url);
                                    }
                                }
                            }
                        });
                    } else {
                        // Not on air: with an alarm URL, the schedule button is reused as a
                        // broadcast-alarm button.
                        if (!TextUtils.isEmpty(mediaPanObj.mtvAlarmUrl)) {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(llButtonContainer);
                            // Weights of 130 to 180 give the alarm button 130/310 of the row,
                            // about 42%, and the buy button the rest.
                            set.setHorizontalWeight(AppResources.ViewIds.llButtonPairingParent, 130.f);
                            set.setHorizontalWeight(AppResources.ViewIds.llButtonBuyNowParent, 180.f);
                            set.applyTo(llButtonContainer);

                            ivPairing.setBackgroundResource(AppResources.DrawableIds.mc_alarm_selector);
                            tvPairing.setText("방송 알림");

                            mLlButtonPairingParent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // 방송알림 메소드
                                    if (!TextUtils.isEmpty(mediaPanObj.mtvAlarmUrl)) {
                                        // Registers for the alarm result on EventBus before
                                        // requesting; onEvent reports it and unregisters.
                                        requestBdAlarm(mediaPanObj.mtvAlarmUrl, WiseLog.MC_MOBILETV_VOD_MALL_NOTICE);
                                    }
                                }
                            });
                        } else {
                            mLlButtonPairingParent.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Positions 0 and 1 always show the schedule button and count down to the
                    // broadcast end.
                    if (!TextUtils.isEmpty(mediaPanObj.bdEndDt)) {
                        getRemainTime(mediaPanObj.bdEndDt);
                    }

                    mLlButtonPairingParent.setVisibility(View.VISIBLE);
                    setDetectTouchListener(mLlButtonPairingParent);
                    mLlButtonPairingParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!TextUtils.isEmpty(mediaPanObj.scheduleUrl)) {
                                if (mediaPanObj.scheduleUrl.contains("isAlone")) {
                                    EventUtil.openUrl(mContext, mediaPanObj.scheduleUrl);
                                } else {
                                    String url = McMediaUtil.appendWebServerURL(mContext, mediaPanObj.scheduleUrl);
                                    EventUtil.goMainTab(mContext, null, url);
                                }
                            }
                        }
                    });
                }

                // Decided last, so a missing onAirUrl hides the time text even where the branches
                // above made it visible.
                if (!TextUtils.isEmpty(mediaPanObj.onAirUrl)) {
                    imIconVideoplay.setVisibility(View.VISIBLE);
                    tvOnAirtime.setVisibility(View.VISIBLE);
                } else {
                    imIconVideoplay.setVisibility(View.GONE);
                    tvOnAirtime.setVisibility(View.GONE);
                }

                // Recorded only after every step above succeeded.
                befMediaPanObj = mediaPanObj;

            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * Loads url into view with ImageLoader2's square placeholder; on failure it loads rscId
     * instead, and on success with setScale it restores the 1.2 zoom start scale.
     */
    private void loadPreView(String url, final ImageView view, final boolean setScale, final int rscId) {
        ImageLoader2.Load(mContext, url, view, true, new ImageLoader2.ImageLoadListener() {
            public void onImageLoadResult(boolean result) {
                if (view != null) {
                    if (!result) {
                        ImageLoader2.Load(mContext, rscId, view);
                    } else if (setScale) {
                        view.setScaleX((float) 1.2);
                        view.setScaleY((float) 1.2);
                    }
                }
            }
        }, AppResources.DrawableIds.img_no_sq_m);
    }

    /**
     * Routes every touch on view through the shared detector and returns the inverse of its
     * result. A tap: onDown and onSingleTapUp return true, so false is returned and the view's own
     * click still fires. An up or down swipe: onSwipe returns false, so true is returned and the
     * release is consumed with no click.
     */
    private void setDetectTouchListener(View view) {
        try {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent event) {
                    // mDetector is read on each touch, so it must be created before the first
                    // touch; initView creates it before attaching any listener.
                    return !mDetector.onTouchEvent(event);
                }
            });
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }

    }

    /**
     * Error-panel views bound in initView and used by the retry handlers and showError.
     */
    ProgressBar pbPanLoading;
    TextView tvPanRetry;
    TextView tvPanWeb;
    LinearLayout llPan_error;

    /**
     * Like setDetectTouchListener, but while the player's isNetworkCheck is set it consumes every
     * touch and keeps the parent from intercepting it between down and up, so the pager cannot
     * swipe away.
     */
    private void setDimDetectTouchListener(final View view) {
        try {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent event) {
                    Logger.d(TAG,"setDimDetectTouchListener : "+event);
                    if(mMcPlayer != null && mMcPlayer.isNetworkCheck){
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }else if(event.getAction() == MotionEvent.ACTION_UP){
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return true;
                    }
                    return !mDetector.onTouchEvent(event);
                }
            });
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }
    }

    /**
     * Position is assigned first because setInitDataset reads mRealPosition.
     */
    public void setMcViewPagerListener(McViewPagerListener listener, MediaViewpagerBean item, int position) {
        Logger.d(TAG, "setMcViewPagerListener()" + position);
        mRealPosition = position;
        mMcViewPagerListener = listener;
        mMediaViewpagerBean = item;

        if(null != mMediaViewpagerBean)
        {
            setInitDataset(mMediaViewpagerBean);
        }
    }


    /**
     * Copies the current item into the public fields. Some values come from mMediaViewpagerBean
     * rather than item, so callers must first assign the same bean to mMediaViewpagerBean; every
     * caller shown does. A null item at this position leaves all fields unchanged.
     */
    private void setInitDataset(MediaViewpagerBean item) {
        if(null != item.getItem(mRealPosition)) {
            mMcVideoEndDt = item.getItem(mRealPosition).bdEndDt;
            mMcVideoStartDt = item.getItem(mRealPosition).bdStartDt;
            mMcVideoPlayerVodUrl = item.getItem(mRealPosition).onAirUrl;
            mMcVideoPlayerVodType = item.getItem(mRealPosition).vodType;
            mMcVideoPlayerbdSvcType = item.getItem(mRealPosition).bdSvcType;
            mMcVideoBdOnairTxt = item.getItem(mRealPosition).bdOnairTxt;

            // Info programs get an empty buy text and type, matching the hidden buy button in
            // setLayoutItem.
            if ("Y".equalsIgnoreCase(mMediaViewpagerBean.getItem(mRealPosition).infoPrgmYn)) {
                mMcVideoBuyBtnText = "";
                mMcVideoBuyBtnType = "";
            } else {
                mMcVideoBuyBtnText = item.getItem(mRealPosition).videoBuyBtnTxt;
                mMcVideoBuyBtnType = item.getItem(mRealPosition).buyBtnType;
            }

            mMcGoodsNo = item.getItem(mRealPosition).goodsNo;
            mMcGoodsNm = item.getItem(mRealPosition).goodsNm;
            mMcGoodsType = item.getItem(mRealPosition).goodsType;
            mMcIsSoldOut = item.getItem(mRealPosition).isSoldout;

            // Resolved against the web server with mContext, which is still null if this runs
            // before onCreateView.
            mMcVideoThumbnail = McMediaUtil.appendWebServerURL(mContext, item.getItem(mRealPosition).goodsImgUrl);
            mMcVideoGAprName = mMediaViewpagerBean.getItem(mRealPosition).ga_prName;
            mMcVideoGAeventCategory = mMediaViewpagerBean.getItem(mRealPosition).ga_eventCategory;
            mMcVideoGAprPr = mMediaViewpagerBean.getItem(mRealPosition).ga_prPr;
            mMcVideoGAprPs = String.valueOf(mMediaViewpagerBean.getItem(mRealPosition).ga_prPs);
            mMcVideoBdSvcType = mMediaViewpagerBean.getItem(mRealPosition).bdSvcType;
            mMcVideoShape = item.getItem(mRealPosition).videoShape;
            mMcAppUpdateMsg = item.getItem(mRealPosition).appUpdateMsg;

            barotvTalkPdId = item.getItem(mRealPosition).barotvTalkPdId;
            barotvTalkPdMsg = item.getItem(mRealPosition).barotvTalkPdMsg;
            sauceflexVodYn = item.getItem(mRealPosition).sauceflexVodYn;


        }
    }

    /**
     * Public entry point to the product detail; it opens only when the current item has a
     * goodsUrl.
     */
    public void setClickFullDetails() {
        if (mMediaViewpagerBean != null && mMediaViewpagerBean.getItem(mRealPosition) != null && !TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).goodsUrl)) {
            openGoodDetail(McMediaUtil.appendWebServerURL(mContext, mMediaViewpagerBean.getItem(mRealPosition).goodsUrl));
        }
    }

    /**
     * Starts the preview zoom, then for positions 0 and 1 asks the listener to show the live menu
     * tip until the "mc_live_coachtip" preference is set.
     */
    public void setLiveCoachTipAnimation() {
        setVideoPreViewAnimation();

        // Live, One TV인 경우에 코치 메뉴에 대한 정보 Popup view
        if ((mRealPosition == 0 || mRealPosition == 1) && !AppPreferences.getInstance(mContext).getPopupPref("mc_live_coachtip")) {
            if (mMcViewPagerListener != null) {
                mMcViewPagerListener.onMcLiveMenuTip(this, true);
            }
        }

    }

    /**
     * Resets the active preview to the 1.2 start scale so that the next setVideoPreViewAnimation
     * call animates at once.
     */
    public void setScaleIvPreView() {
        View target = null;
        if("Port".equals(mMcVideoShape)){
            target = ivPortPreView;
        }else{
            target = ivPreView;
        }
        try {
            target.setScaleX((float) 1.2);
            target.setScaleY((float) 1.2);
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }
    }

    /**
     * Attaches the player and gives it the info-area toggle plus the views it needs.
     * rlParent.getHeight() is 0 if the layout has not been measured yet; an exception is only
     * logged.
     */
    public void setPlayer(McParentVideoPlayer player) {
        try {
            String productInfoImg = "";
            if (null != mMediaViewpagerBean && null != mMediaViewpagerBean.getItem(mRealPosition))
                productInfoImg = mMediaViewpagerBean.getItem(mRealPosition).productInfoImg;

            // Assigned before the calls that can throw, so the fragment keeps the player even if
            // setting it up fails.
            mMcPlayer = player;

            mMcPlayer.setCallBackListener(callBack);
            mMcPlayer.setView(goodsInfoContainer, goodsImgUrl, productInfoImg, portDim, rlParent.getHeight());
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * Requests a broadcast alarm for alramUrl and subscribes to EventBus first so that onEvent
     * receives the result.
     */
    public void setOnairAlramLink(final String alramUrl)
    {
        if (TextUtils.isEmpty(alramUrl))
            return;

        // Guarded because EventBus rejects registering the same subscriber twice.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        EventUtil.requestBdAlarm(mContext,alramUrl,WiseLog.GoodDetail_BaroTv_Alarm);
    }

    /**
     * Same flow as setOnairAlramLink, but with the caller's log entry and a catch around
     * registration and request.
     */
    private void requestBdAlarm(String mtvAlarmUrl, LogEntry logEntry) {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            EventUtil.requestBdAlarm(mContext, mtvAlarmUrl, logEntry);

        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * mToastView is bound in initView; calling this before that throws.
     */
    public void showToast(Object resultObj) {
        mToastView.showToast(resultObj);
    }

    /**
     * EventBus delivery point for the alarm flow started by setOnairAlramLink or requestBdAlarm.
     * On success, result codes "00" and "10" show a toast and "90" opens the web login page.
     */
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {

            BdAlarmBean bdAlarmBean = event.bdAlarmBean;
            if (null != bdAlarmBean && !TextUtils.isEmpty(bdAlarmBean.resultCd)) {
                try {
                    getResources().getDrawable(AppResources.DrawableIds.ico_tv_alarm_n);
                    if (bdAlarmBean.resultCd.equals("00") || bdAlarmBean.resultCd.equals("10")) {
                        showToast(event.bdAlarmBean);
                    } else if (bdAlarmBean.resultCd.equals("90")) {
                        EventUtil.openUrl(mContext, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    }

                } catch (Exception ex) {
                    Logger.e(TAG, ex.getMessage());
                }
            }

            // Unregistered after a success event whatever the result code, so each alarm request
            // needs a new registration.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

        } else if (event.type == DataEvent.Type.TYPE_ALARM_CLOSE) {
            // A closed alarm dialog also ends the subscription.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Hides the preview container after a playback error.
     */
    public void onVideoError(){
        clVideoivPreView.setVisibility(View.GONE);
    }

    /**
     * Hides the player area, brings the preview back on top, and restores the talk or MD-comment
     * row.
     */
    public void onVideoClose() {
        videoContainer.setVisibility(View.GONE);
        clVideoivPreView.setVisibility(View.VISIBLE);
        cancelLiveTalk();

        clVideoivPreView.bringToFront();
    }

    /**
     * When playback ends on a mobile position and the bean's next mobile item is an MTV item, the
     * page is rebound and the preview zoom reruns with bComplete true, so its end action calls
     * openVideoPlay and the next video starts.
     */
    public void setVideoComplete(final boolean bVolume) {
        clVideoivPreView.setVisibility(View.VISIBLE);

        clVideoivPreView.bringToFront();
        if (mRealPosition >= 2) {
            // Only the returned item's vodType is tested; the rebinding reads whatever
            // getItem(mRealPosition) returns afterwards.
            product_info_bean mNextItem = mMediaViewpagerBean.nextMobileItem();
            if (null != mNextItem && "MTV".equalsIgnoreCase(mNextItem.vodType)) {
                // setLayoutItem runs before setInitDataset, so its shape-dependent view choice
                // uses the shape copied before this call, while the delayed zoom reads the newly
                // copied one.
                setLayoutItem();
                setInitDataset(mMediaViewpagerBean);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "setVideoPreViewAnimation notifyDataSetChange bApiRetry");
                        setVideoPreViewAnimation(true, bVolume);
                    }
                }, 10);
            }
        }
    }

    /**
     * Same flow as setVideoComplete, but the MTV check uses prevMobileItem.
     */
    public void setVideoPrev(int position, final boolean bVolume) {
        clVideoivPreView.setVisibility(View.VISIBLE);

        clVideoivPreView.bringToFront();
        if (mRealPosition >= 2) {
            product_info_bean mNextItem = mMediaViewpagerBean.prevMobileItem();
            if (null != mNextItem && "MTV".equalsIgnoreCase(mNextItem.vodType)) {
                setLayoutItem();
                setInitDataset(mMediaViewpagerBean);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "setVideoPreViewAnimation notifyDataSetChange bApiRetry");
                        setVideoPreViewAnimation(true, bVolume);
                    }
                }, 10);
            }
        }
    }

    /**
     * Same flow as setVideoComplete, checking nextMobileItem.
     */
    public void setVideoNext(int position, final boolean bVolume) {
        clVideoivPreView.setVisibility(View.VISIBLE);

        clVideoivPreView.bringToFront();
        if (mRealPosition >= 2) {
            product_info_bean mNextItem = mMediaViewpagerBean.nextMobileItem();
            if (null != mNextItem && "MTV".equalsIgnoreCase(mNextItem.vodType)) {
                setLayoutItem();
                setInitDataset(mMediaViewpagerBean);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "setVideoPreViewAnimation notifyDataSetChange bApiRetry");
                        setVideoPreViewAnimation(true, bVolume);
                    }
                }, 10);
            }
        }
    }

    /**
     * HIDE hides the error panel and any other value shows it; MOBLIE is the type sent with API
     * retries.
     */
    public enum ERROR_TYPE {HIDE, LTE, TV, MOBLIE}

    /**
     * Logs a play event, chosen by position and vod type like the other GA helpers, then hands
     * playback to the listener. view is null when the zoom end action starts playback.
     */
    private void openVideoPlay(McMediaFragment fragment, View view, boolean bPreViewAni) {
        if (null == fragment)
            return;

        try {
            String wiseLogGoodsNm = "";
            if (mMediaViewpagerBean != null && mMediaViewpagerBean.getItem(mRealPosition) != null && !TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).goodsNm)) {
                wiseLogGoodsNm = mMediaViewpagerBean.getItem(mRealPosition).goodsNm;
            }

            if (mRealPosition == 0) {
                gaMediaRequest(WiseLog.Mediacommerce_LiveTv_VideoPlay);
            } else if (mRealPosition == 1) {
                gaMediaRequest(WiseLog.Mediacommerce_OneTv_VideoPlay);
            } else if (mRealPosition >= 2) {
                if (mMcVideoPlayerVodType != null && mMcVideoPlayerVodType.equals("MTV")) {
                    if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("30"))
                        gaMediaRequest(WiseLog.MC_MOBILETV_VOD_MALL_PLAY);
                    else if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("90"))
                        gaMediaRequest(WiseLog.MC_MOBILETV_VOD_MALL_ELSE_PLAY);
                    else
                        gaMediaRequest(WiseLog.MC_MOBILETV_VOD_LIVE_LCAST_PLAY);
                } else {
                    // Example: at position 2 a non-MTV item sends "<code>_1".
                    LogEntry log = new LogEntry(WiseLog.Mediacommerce_MobileTv_VideoPlay);
                    log.setCode(log.getCode() + "_" + (mRealPosition - 1));
                    gaMediaRequest(log);
                }
            }

            // Without a listener, only the log entry is sent.
            if (mMcViewPagerListener != null) {
                mMcViewPagerListener.onMcVideoPlay(fragment, view, bPreViewAni);
            }
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }
    }

    /**
     * Routes a buy-button press by type. "30" does nothing. "40" logs an alarm event and requests
     * a broadcast alarm with the URL. Any other type logs a buy and sets mbContinuePlaying, then
     * sends linked-shop URLs to the listener, direct-buy URLs to runBaroOrder and all others to
     * openUrl.
     */
    private void onBuyNow(String buyBtnUrl, String buyBtnType) {
        // An empty URL ends the call before logging.
        if (TextUtils.isEmpty(buyBtnUrl))
            return;

        //40은 알림설정 처리
        if ("30".equals(buyBtnType)) {
        } else if ("40".equals(buyBtnType)) {
            gaAlram();
            setOnairAlramLink(buyBtnUrl);
        } else {
            // Set before opening so the following onPause keeps the video for in-app purchase
            // screens.
            mbContinuePlaying = true;
            gaBuyNow();

            if (buyBtnUrl.contains(WebUrlHelper.ApiEndpoint.APP_MC_LIVETV_LINKED.getValue())
                    || buyBtnUrl.contains(WebUrlHelper.ApiEndpoint.APP_MC_ONETV_LINKED.getValue())) {
                if (mMcViewPagerListener != null) {
                    mMcViewPagerListener.onMcShopLinked(this, buyBtnUrl);
                }
            } else if (buyBtnUrl.contains(WebUrlHelper.ApiEndpoint.WEB_BAROBUY_GOODS.getValue())) {
                // 바로구매하기 Link
                EventUtil.runBaroOrder(mContext, buyBtnUrl);
            } else {
                // Cleared for plain URLs, so leaving for them stops the video in onPause.
                mbContinuePlaying = false;
				EventUtil.openUrl(mContext, buyBtnUrl);
            }
        }
    }


    private void openGoodDetail(String url) {
        // Info programs never open a product detail; mMediaViewpagerBean must be non-null here.
        if (TextUtils.isEmpty(url) || "Y".equalsIgnoreCase(mMediaViewpagerBean.getItem(mRealPosition).infoPrgmYn))
            return;


        try {
            String wiseLogGoodsNm = "";

            if (mMediaViewpagerBean != null && mMediaViewpagerBean.getItem(mRealPosition) != null && !TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).goodsNm)) {
                wiseLogGoodsNm = mMediaViewpagerBean.getItem(mRealPosition).goodsNm;
            }

            if (mRealPosition == 0) {
                gaMediaRequest(WiseLog.Mediacommerce_LiveTv_Detail_Move);
            } else if (mRealPosition == 1) {
                gaMediaRequest(WiseLog.Mediacommerce_OneTv_Detail_Move);
            } else if (mRealPosition >= 2) {
                if (mMcVideoPlayerVodType != null && mMcVideoPlayerVodType.equals("MTV")) {
                    if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("30"))
                        gaMediaRequest(WiseLog.MC_MOBILETV_VOD_MALL_GODETAIL);
                    else if (mMcVideoBdSvcType != null && mMcVideoBdSvcType.equals("90"))
                        gaMediaRequest(WiseLog.MC_MOBILETV_VOD_ETC_GODETAIL);
                    else
                        gaMediaRequest(WiseLog.MC_MOBILETV_VOD_LIVE_LCAST_GODETAIL);
                } else {
                    LogEntry log = new LogEntry(WiseLog.Mediacommerce_MobileTv_Detail_Move);
                    log.setCode(log.getCode() + "_" + (mRealPosition - 1));
                    gaMediaRequest(log);
                }
            }

            // While the player is playing, the item's playerInfo is filled with URL, play state,
            // seek time and volume, then the detail is opened with seek time and state so the
            // detail page can continue playback.
            product_info_bean item = mMediaViewpagerBean.getItem(mRealPosition);
            if( mMcPlayer != null && mMcPlayer.isPlaying()) {
                if(null == item.playerInfo){
                    item.playerInfo = new VideoInfo();
                }
                if(null != item.playerInfo) {
                    item.playerInfo.sauceflexVodYn = this.sauceflexVodYn;
                    item.playerInfo.playUrl = this.mMcVideoPlayerVodUrl;
                    // Playing means the player state equals "ON"; the raw state string is also
                    // passed to openUrl.
                    item.playerInfo.isPlaying = mMcPlayer.getPlayerState().equals("ON");
                    item.playerInfo.seekTime = mMcPlayer.getSeekTime();
                    item.playerInfo.isVolume = mMcPlayer.getVolume();
                }
                EventUtil.openUrl(mContext, url, item ,mMcPlayer.getSeekTime(), mMcPlayer.getPlayerState());
            }else{
                // Not playing, or no player: the detail opens with the item only.
                EventUtil.openUrl(mContext, url, item);
            }
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }
    }

    /**
     * Stops the live talk feed and restores the static row: the talk preview when a producer talk
     * id was copied by setInitDataset, otherwise the MD comment.
     */
    protected void cancelLiveTalk() {
        if (null != playerLiveTalk) {
            playerLiveTalk.setVisibility(View.GONE);
            playerLiveTalk.cancel();
        }

        if (!TextUtils.isEmpty(barotvTalkPdId)) {
            liveTalk.setVisibility(View.VISIBLE);
            mdNmContainer.setVisibility(View.GONE);
        } else {
            liveTalk.setVisibility(View.GONE);
            mdNmContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires the current item's mobileTalkGetUrl; it hides the MD comment and static talk
     * preview and starts the live talk view with that URL.
     */
    protected void requestLiveTalk() {
        if (TextUtils.isEmpty(mMediaViewpagerBean.getItem(mRealPosition).mobileTalkGetUrl))
            return;

        if (null != playerLiveTalk) {
            mdNmContainer.setVisibility(View.GONE);
            playerLiveTalk.setVisibility(View.VISIBLE);
            playerLiveTalk.requestLiveTalk(mMediaViewpagerBean.getItem(mRealPosition).mobileTalkGetUrl, false);
        }

        if (null != liveTalk) {
            liveTalk.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the talk event before opening the resolved talk URL.
     */
    private void openTalk(MediaPanBean mediaPanObj) {
        gaTvTolk();
        String url = McMediaUtil.appendWebServerURL(mContext, mediaPanObj.barotvTalkUrl);
        EventUtil.openUrl(mContext, url);
    }

    /**
     * Starts not user-visible; getArguments() must be non-null because its values are read without
     * a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUserVisibleHint(false);

        Bundle bun = getArguments();
        mIdentifier = bun.getInt("identifier");
        mMenuUrl = bun.getString("menuReqUrl");
    }

    /**
     * Inflates the page, picks the context, creates the ticker handler once, binds views, and then
     * binds data. setLayoutItem returns early if setMcViewPagerListener has not supplied a bean
     * yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup fView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.fragment_videoplate_item, container, false);
        mbPauseView = false;
        // getContext exists only from API level M in this check; earlier levels use the host
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext = getContext();
        } else {
            mContext = getActivity();
        }

        // Created once per instance, so a recreated view reuses the same handler.
        if (null == liveTv_handler)
            liveTv_handler = new Handler();

        initView(fView);

        setLayoutItem();

        return fView;
    }

    /**
     * Removes the ticker before dropping the handler; getRemainTime checks for null, so a later
     * bind shows the time without ticking.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != liveTv_handler) {
            liveTv_handler.removeCallbacks(liveTv_runnableCode);
            liveTv_handler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Asks the listener to stop the video when a player is attached, unless a buy route set
     * mbContinuePlaying, in which case only the flag is reset, so exactly one pause is skipped.
     */
    @Override
    public void onPause() {
        super.onPause();

        mbPauseView = true;

        if (mMcPlayer != null && !mbContinuePlaying) {
            if (mMcViewPagerListener != null) {
                mMcViewPagerListener.onMcVideoStop(this);
            }
        } else
            mbContinuePlaying = false;
    }

    /**
     * Tells the listener whether this resume follows a pause, and clears the pause flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mbPauseView) {
            mbPauseView = false;

            if (mMcViewPagerListener != null) {
                mMcViewPagerListener.onMcResume(this, true);
            }
        } else {
            if (mMcViewPagerListener != null) {
                mMcViewPagerListener.onMcResume(this, false);
            }
        }

    }

    /**
     * Four swipe directions derived from an angle in degrees measured counter-clockwise from the
     * right.
     */
    private static enum Direction {
        up,
        down,
        left,
        right;

        /*
           Get a direction enum from an angle.The angle enum must be between 0 and 360
         */
        public static Direction fromAngle(double angle) {
            // Ranges are half-open: [45,135) is up, [0,45) and [315,360) right, [225,315) down;
            // everything else, meaning [135,225) and exactly 360, is left. Example: 90 is up, 270
            // is down.
            if (inRange(angle, 45, 135)) {
                return up;
            } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return right;
            } else if (inRange(angle, 225, 315)) {
                return down;
            } else {
                return left;
            }
        }

        /**
         * Includes init and excludes end, so a boundary angle such as 45 belongs to the upper
         * range (up).
         */
        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }

    /**
     * The y difference is inverted because screen y grows downward. Example: a straight upward
     * move gives atan2(positive, 0) = 90 degrees, and adding 180 twice with mod 360 keeps 90; a
     * downward move gives -90, which becomes 270.
     */
    private double getAngle(float x1, float y1, float x2, float y2) {
        double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
        // The two 180-degree additions shift atan2's range of -180..180 by a full turn, and mod
        // 360 maps it to 0..360.
        return (rad * 180 / Math.PI + 180) % 360;
    }

    private Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return Direction.fromAngle(angle);
    }


    /**
     * Up posts TYPE_MC_CLOSE on EventBus and down does nothing; both return false, which
     * setDetectTouchListener turns into a consumed touch. Left and right return true and leave the
     * touch to the view.
     */
    private boolean onSwipe(Direction direction) {
        try {
            if (direction == Direction.down) {
                return false;
            } else if (direction == Direction.up) {
                DataEvent event = new DataEvent(DataEvent.Type.TYPE_MC_CLOSE);
                EventBus.getDefault().post(event);
                return false;
            }
        } catch (Exception ex) {
            Logger.i(TAG,ex.toString());
        }
        return true;
    }

    /**
     * Opens a fixed web address in an external app; a missing handler or an unattached fragment
     * throws, and the catch only logs it.
     */
    private void goWebview() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example"));
            startActivity(intent);
        } catch (Exception ex) {
            Logger.e(TAG,ex.getMessage());
        }
    }

}
