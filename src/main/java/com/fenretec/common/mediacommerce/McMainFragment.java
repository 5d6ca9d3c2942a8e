/*
 * Runs the media commerce pager: a ViewPager of live TV, one TV and mobile TV pages whose single
 * shared video player is created here and placed into the current page. Listings come from two
 * Retrofit requests, live first and then mobile. Each successful body is cached in AppPreferences,
 * and that cache is replayed when a request fails or its handling throws. setNotifyDataSetChange
 * pushes the merged McMainFragment.mcMenuList into the page fragments, and the pages call back
 * through McViewPagerListener to start, stop or refresh playback. EventBus DataEvents from the
 * host drive expand and collapse, reloads, popup data and the pull-to-refresh header. A Handler
 * timer schedules the next live reload at the earliest upcoming broadcast start.
 */
package com.fenretec.common.mediacommerce;

import resources.AppResources;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.gnb.GnbAlphaBean;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainViewPager;
import com.fenretec.common.mediacommerce.dotview.InstaDotView;
import com.fenretec.common.mediacommerce.mcplayer.McExoVideoPlayerView;
import com.fenretec.common.mediacommerce.mcplayer.McParentVideoPlayer;
import com.fenretec.common.mediacommerce.mcplayer.McPlayerData;
import com.fenretec.common.mediacommerce.mcplayer.afterMcListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MediaSwipeRefreshLayout;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class McMainFragment extends Fragment implements McViewPagerListener {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private ViewGroup mViewGroup;
    /**
     * Set on the first response or failure of the live request and never cleared here;
     * isGetResponse reports it to the live and one TV pages.
     */
    private boolean isGetLiveResponse = false;
    /**
     * Same as isGetLiveResponse but for the mobile request; pages at index 2 and above read it
     * through isGetResponse.
     */
    private boolean isGetMobileResponse = false;
    /**
     * Set only when the next-mobile-broadcast request fails, so that each later onResume repeats
     * that request.
     */
    private boolean calledOnResume = false;

    private McProgressImage progressImg;
    private RelativeLayout pbAddress;

    private RelativeLayout mFlMediaControl;

    private MediaSwipeRefreshLayout refreshView; //당겨서 새로고침
    private RelativeLayout mRefreshView;
    private TextView mRefreshTxtView;
    private ImageView mRefresh_icon;
    /**
     * True from a swipe refresh until the mobile onResponse finishes; while true,
     * setNotifyDataSetChange does not jump to the mobile page when its first item is on air.
     */
    private boolean isPullDownRefresh = false;

    private LiveToastAlarmReceiver mLiveToastAlarmReceiver;
    private IntentFilter filter;
    /**
     * Set when a live or mobile result arrives while no current page fragment exists yet;
     * onMcResume consumes it once to hand the full data to the page that appears later.
     */
    boolean miInitAPI_Fail_NotifyDataSetChange = false;
    /**
     * Cleared at the start of each live request and set on every completion path, so
     * setNotifyDataSetChange can tell whether live data is ready for pages 0 and 1.
     */
    boolean miLiveAPIComplete = false;
    /**
     * Mobile counterpart of miLiveAPIComplete; page 2 and the non-initial refresh in
     * setNotifyDataSetChange wait on it.
     */
    boolean miMobileAPIComplete = false;

    /**
     * Created lazily by startTimer and used to post mTask at the next broadcast start.
     */
    private Handler mTimer; //전달편성표 시간받아오기용
    /**
     * Checked inside mTask so that stopTimer also turns a task that is already due into a no-op.
     */
    private boolean isRunnable;
    /**
     * Armed when the marketing popup is shown; the next TYPE_EC_EXPAND event vibrates once and
     * clears it.
     */
    boolean miPopupVibrator = false;

    private final int PAGER_COUNT = 700000;
    /**
     * Static and public, so it holds the pager of the most recently created view and can be
     * reached from outside this fragment.
     */
    public static MainViewPager mcViewpager;
    /**
     * Static model shared by every instance and kept across fragment recreation in the same
     * process; the live and mobile callbacks write into it and the adapter and pages read from it.
     */
    private static MediaViewpagerBean mcMenuList = new MediaViewpagerBean();
    private McViewPagerAdapter mcAdapter;
    /**
     * Page count handed to the adapter and the modulus that maps a pager item to a tab index; it
     * stays 0 until addMenu runs, which is why setViewpagerTopMenuClick returns early on 0.
     */
    private int mMcViewPagerMenuSize = 0;
    /**
     * Pager item selected after addMenu: the menu index (plus one when the package name is "A30"),
     * or 2 when the first mobile item is on air.
     */
    private int mViewpagerIndex;
    /**
     * Assigned in onCreate-style setup paths only through setMediapanPrio and addMenu logic; it is
     * used as the base item for server-driven tab priority.
     */
    private int mViewpagerHalfIndex;
    /**
     * Pager item to return to after a reload; a swipe refresh stores the current item, and
     * setNotifyDataSetChange moves to it once data is back.
     */
    private int mViewpagerReloadIndex;
    /**
     * Pager item chosen from the server's mediapanPrio, as worked through in setMediapanPrio; the
     * first load and TYPE_EC_EXPAND move the pager here.
     */
    private int mViewpagerMediapanPrio;
    private int mCurrentMenuIdx;
    private InstaDotView instaDot;

    private ConstraintLayout clPopupParent;
    private ImageView ivPopup;
    private TextView tvPopupTodayClose, tvPopupClose;

    private RelativeLayout rlTopLayout;
    private ImageView ivTopMobile;
    private RelativeLayout rlTopOnair_On, rlTopOnair_Off, rlTopOnair_Mobile;
    private TextView tvTopOnairOn, tvTopOnairOff, tvTopOnairMobile;
    private RelativeLayout rlTopLiveTv, rlTopOneTv, rlTopMobileTv, rlTopMenu2, rlTopMenu3;
    //2개일때
    private RelativeLayout rlTopLiveTv2, rlTopOneTv2;
    private TextView mTvTopLiveTv, mTvTopOneTv, mTvTopMobileTv, mTvTopLiveTv2, mTvTopOneTv2;
    private View lineTopLiveTv, lineTopOneTv, lineTopMobileTv, lineTopLiveTv2, lineTopOneTv2;
    private ImageView ivPanTopOnAir;
    private RelativeLayout rlTopDim_mediaControl;
    private RelativeLayout header_mc_open;
    private LinearLayout header_mc_open_click;
    private RelativeLayout header_mc_close;
    private ImageView header_mc_close_img;
    private View vTopLayout;

    private ViewGroup mEcContentLayout;

    public McParentVideoPlayer mMcPlayer;
    public AppPreferences mSetting;

    private int mDeviceWidth;
    private int mDeviceHeight;
    private final boolean Def_isMobileTVReload = false;
    /**
     * Set by TYPE_EC_EXPAND and cleared by TYPE_EC_COLLAPSE; besides holding back live play, it
     * gates autoplay in onMcNotifyDataSetChange, the reload check in onResume and the page restore
     * after a reload.
     */
    public boolean mbEC_EXPAND; // 특정 이벤트 받아올 때까지 라이브영상 플레이 시작되는 것을 방지하기 위한 변수
    /**
     * True from onCreateView until the first setNotifyDataSetChange; while true, the live callback
     * does not notify, so the first full push to the pages happens when the mobile response
     * arrives.
     */
    private boolean mbInitReload;
    /**
     * Updated by the player's videofull callback; while true, showMediaControlDim keeps paging
     * disabled.
     */
    public boolean mbFullPlayer = false;
    /**
     * Set by onMcAPIRetry and passed to each page's notifyDataSetChange along with the data.
     */
    boolean miAPI_Retry = false;
    /**
     * Set by eventBusReload when pages already exist; the first of setMediapanPrio,
     * setNotifyDataSetChange or TYPE_EC_EXPAND that sees it moves the pager and clears it.
     */
    private boolean isMcReload = false;
    /**
     * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT; onConfigurationChanged
     * compares the new orientation with it before stopping playback.
     */
    private int last_orientation = 1;
    /**
     * Read from the "mdmcd" string resource; when non-empty it is sent as the appName query
     * parameter, and the value "A30" switches tab ordering in addMenu and setMediapanPrio.
     */
    private String mMdmcd_PackageName = "";

    /**
     * Fragment and volume from the last setVideoPlay call; reCallVideoPlay and the player's
     * retryVideo replay them.
     */
    private McMediaFragment reCallVideoPlay_fm = null;
    private boolean reCallVideoPlay_bVolume;
    /**
     * Page last reported as primary or notified as current; the popup code uses it to start
     * preview, coach-tip and scaling animations.
     */
    private McMediaFragment mCurrentMediaFrag = null;

    /**
     * Set on every real page change and cleared once setVodArea starts a URL; while true,
     * setVideoPlay builds a fresh player even when the URL matches the one already playing.
     */
    private boolean mbTvChanged = false;

    private boolean chkMobile = false;

    /**
     * Set from outside through setIsExistMobileRandomPopup; while true, TYPE_EC_EXPAND skips
     * starting the tutorial animation.
     */
    private boolean isExistMobileRandomPopup = false;
    /**
     * Set by eventBusReload; when the live request finishes by any path, it chains the mobile
     * request, posts TYPE_MEDIA_RELOAD_LIVE_END with the pull-down flag and is cleared.
     */
    boolean isReload = false;

    /**
     * True while the pager rests on a page and false during a swipe (offset above 0), as set by
     * pageChangelistener.
     */
    public boolean isPageScroll;

    public McMainFragment() {
        isPageScroll = true;
    }

    /**
     * Registers for EventBus before any view exists, so onEvent can receive popup data and expand
     * events early; onDetach unregisters it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering on detach stops EventBus from delivering events to a fragment that no
        // longer has a host.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, records the screen size for onConfigurationChanged and registers the
     * live-toast receiver before building the views. The same receiver is registered both with the
     * context (not exported) and with LocalBroadcastManager for "BR_LIVE_TOAST". callSendBroadcast
     * uses the local one, and onDestroy removes both. The "mdmcd" string resource must exist:
     * getIdentifier returns 0 when it is missing, and getString then throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewGroup = (ViewGroup) inflater.inflate(AppResources.LayoutIds.fragment_videoplate, container, false);
        mDeviceWidth = ScreenUtil.getScreenWidth();
        mDeviceHeight = ScreenUtil.getScreenHeight();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext = getContext();
        } else {
            mContext = getActivity();
        }
        mLiveToastAlarmReceiver = new LiveToastAlarmReceiver(mContext, this);
        filter = new IntentFilter();
        filter.addAction("BR_LIVE_TOAST");
        ContextCompat.registerReceiver(mContext, mLiveToastAlarmReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED); // 브로드캐스트 등록
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mLiveToastAlarmReceiver, filter);

        mMdmcd_PackageName = getString(getResources().getIdentifier("mdmcd", "string", mContext.getPackageName()));

        mbEC_EXPAND = false;
        // 1000 acts as a sentinel that no tab position can match, so the first onPageSelected is
        // treated as a change.
        miPageSelectedPosition = 1000;
        mbInitReload = true;
        mCurrentMenuIdx = 0;
        initView(mViewGroup);
        return mViewGroup;
    }

    /**
     * Looks up every view and wires the click, touch and refresh listeners inside one try. If any
     * lookup or setup throws, the remaining views after it stay null and the error is only logged.
     * The two top bars, three-item and two-item, are both wired; addMenu later shows one of them
     * through setInitMenu.
     */
    private void initView(ViewGroup layout) {
        try {
            pbAddress = layout.findViewById(AppResources.ViewIds.mcpbAddress);
            progressImg = layout.findViewById(AppResources.ViewIds.mcprogressImg);
            mFlMediaControl = layout.findViewById(AppResources.ViewIds.mediaControl);

            mcViewpager = layout.findViewById(AppResources.ViewIds.mcViewpager);
            instaDot = layout.findViewById(AppResources.ViewIds.instaDot);

            rlTopLayout = layout.findViewById(AppResources.ViewIds.rlTopLayout);
            ivTopMobile = layout.findViewById(AppResources.ViewIds.ivTopMobile);

            rlTopOnair_On = layout.findViewById(AppResources.ViewIds.rlTopOnair_On);
            tvTopOnairOn = layout.findViewById(AppResources.ViewIds.tvTopOnairOn);
            rlTopOnair_Off = layout.findViewById(AppResources.ViewIds.rlTopOnair_Off);
            tvTopOnairOff = layout.findViewById(AppResources.ViewIds.tvTopOnairOff);
            rlTopOnair_Mobile = layout.findViewById(AppResources.ViewIds.rlTopOnair_Mobile);
            tvTopOnairMobile = layout.findViewById(AppResources.ViewIds.tvTopOnairMobile);

            // 3개일때
            rlTopMenu3 = layout.findViewById(AppResources.ViewIds.rlTopMenu3);
            rlTopLiveTv = layout.findViewById(AppResources.ViewIds.rlTopLiveTv);
            // Each top-menu tab maps to a fixed tab index; a click is ignored while paging is
            // disabled, which happens while the popup or the full-screen player is showing.
            rlTopLiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcViewpager.getPagingEnabled()) {
                        setViewpagerTopMenuClick(0);
                    }
                }
            });
            mTvTopLiveTv = layout.findViewById(AppResources.ViewIds.tvTopLiveTv);
            lineTopLiveTv = layout.findViewById(AppResources.ViewIds.lineTopLiveTv);
            rlTopOneTv = layout.findViewById(AppResources.ViewIds.rlTopOneTv);
            rlTopOneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcViewpager.getPagingEnabled()) {
                        setViewpagerTopMenuClick(1);
                    }
                }
            });
            mTvTopOneTv = layout.findViewById(AppResources.ViewIds.tvTopOneTv);
            lineTopOneTv = layout.findViewById(AppResources.ViewIds.lineTopOneTv);
            rlTopMobileTv = layout.findViewById(AppResources.ViewIds.rlTopMobileTv);
            rlTopMobileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcViewpager.getPagingEnabled()) {
                        setViewpagerTopMenuClick(2);
                    }
                }
            });
            mTvTopMobileTv = layout.findViewById(AppResources.ViewIds.tvTopMobileTv);
            lineTopMobileTv = layout.findViewById(AppResources.ViewIds.lineTopMobileTv);

            // 2개일때
            rlTopMenu2 = layout.findViewById(AppResources.ViewIds.rlTopMenu2);

            rlTopLiveTv2 = layout.findViewById(AppResources.ViewIds.rlTopLiveTv2);
            rlTopLiveTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcViewpager.getPagingEnabled()) {
                        setViewpagerTopMenuClick(0);
                    }
                }
            });
            mTvTopLiveTv2 = layout.findViewById(AppResources.ViewIds.tvTopLiveTv2);
            lineTopLiveTv2 = layout.findViewById(AppResources.ViewIds.lineTopLiveTv2);
            rlTopOneTv2 = layout.findViewById(AppResources.ViewIds.rlTopOneTv2);
            rlTopOneTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcViewpager.getPagingEnabled()) {
                        setViewpagerTopMenuClick(1);
                    }
                }
            });
            mTvTopOneTv2 = layout.findViewById(AppResources.ViewIds.tvTopOneTv2);
            lineTopOneTv2 = layout.findViewById(AppResources.ViewIds.lineTopOneTv2);

            clPopupParent = layout.findViewById(AppResources.ViewIds.clPopupParent);
            // Tapping the dimmed area around the popup closes it for now only; the today-only
            // close is tvPopupTodayClose.
            clPopupParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHidenPopup(false);
                }
            });
            ivPopup = layout.findViewById(AppResources.ViewIds.ivPopup);
            ivPopup.setOnClickListener(new View.OnClickListener() {
                // Does nothing until setMainBannerUrl has stored a link. It then logs the banner
                // click with the alt text and routes the link through MainActivity, using the
                // one-argument or two-argument moveTabPosition depending on sub-menu mode. When
                // the fragment has no activity, it opens the URL directly and then hides the
                // popup.
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(mBannerlinkUrl)) {
                        LogEntry data = WiseLog.Mediacommerce_MainBanner_Image;
                        WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(),
                                data.getEventAction(), data.getCode(), "", "", "", mPopupAltCont);

                        // 팝업 url 처리
                        if (getActivity() != null) {
                            if (CommonApplication.isSubMenuMode) {
                                ((MainActivity) getActivity()).moveTabPosition(mBannerlinkUrl, false);
                            } else {
                                ((MainActivity) getActivity()).moveTabPosition("", mBannerlinkUrl, false);
                            }
                        } else {
                            EventUtil.openUrl(mContext, mBannerlinkUrl);
                        }

                        // Only hides the popup container; paging stays in whatever state
                        // setDisplayPopup left it.
                        dismissMarketingPopup();
                    }
                }
            });
            tvPopupTodayClose = layout.findViewById(AppResources.ViewIds.tvPopupTodayClose);
            tvPopupTodayClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing true stores today's date, so setDisplayPopup skips the popup for the
                    // rest of that day.
                    setHidenPopup(true);
                }
            });
            tvPopupClose = layout.findViewById(AppResources.ViewIds.tvPopupClose);
            tvPopupClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHidenPopup(false);
                }
            });

            rlTopDim_mediaControl = layout.findViewById(AppResources.ViewIds.rlTopDim_mediaControl);
            // Returning true consumes every touch, so the pages underneath receive nothing while
            // the media-control dim is visible.
            rlTopDim_mediaControl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            header_mc_open = layout.findViewById(AppResources.ViewIds.header_mc_open);
            header_mc_open_click = layout.findViewById(AppResources.ViewIds.header_mc_open_click);
            mRefreshTxtView = layout.findViewById(AppResources.ViewIds.refresh_info_txt);
            mRefreshView = layout.findViewById(AppResources.ViewIds.refresh_layout);
            mRefresh_icon = layout.findViewById(AppResources.ViewIds.refresh_icon);
            // The refresh text and icon start hidden; the TYPE_HEADER_ALPHA states in onEvent show
            // and hide them while the header is pulled.
            mRefreshTxtView.setVisibility(View.GONE);
            mRefresh_icon.setVisibility(View.GONE);

            header_mc_close = layout.findViewById(AppResources.ViewIds.header_mc_close);
            header_mc_close_img = layout.findViewById(AppResources.ViewIds.header_mc_close_img);

            ivPanTopOnAir = layout.findViewById(AppResources.ViewIds.ivPanTopOnair);

            refreshView = layout.findViewById(AppResources.ViewIds.swipeRefreshLayout);
            // On a pull, sends the refresh log, marks a pull-down refresh and starts the reload.
            // The current item is stored after eventBusReload because eventBusReload resets the
            // reload index to 0. The live request is asynchronous, so the value stored here is the
            // one the responses use to return the user to their page.
            refreshView.setOnRefreshListener(new MediaSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Logger.debug(TAG, "MediaSwipeRefreshLayout onRefresh()");
                    WebManager.sharedManager().sendWiseLog(WiseLog.MEDIAPAN_REFRESH);
                    isPullDownRefresh = true;
                    eventBusReload(true);
                    mViewpagerReloadIndex = mcViewpager.getCurrentItem();
                }

            });
            vTopLayout = layout.findViewById(AppResources.ViewIds.vTopLayout);
            // Hands the header views to the refresh layout so the layout can position them during
            // a pull.
            refreshView.setView(rlTopLayout, vTopLayout);
            // Loads the close icon from resources through Glide with RESOURCE disk caching.
            Glide.with(this).load(AppResources.DrawableIds.header_mc_close)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(header_mc_close_img);
        } catch (Exception e) {
            Logger.debug(TAG, "initView " + e.getMessage());
        }
    }

    public void setBdNetMobilefoTesting() {

    }

    /**
     * Requests the live and one TV listing and merges it into mcMenuList. The URL carries appName
     * only when the package resource is non-empty, and any error while building it falls back to
     * the bare endpoint. On success the body is cached under "mc_live_tv". On failure, or when
     * handling the body throws, that cache is replayed. Every path sets miLiveAPIComplete. When
     * isReload is set, each path also chains openTrRequestMoblie so the mobile request always
     * follows the live one during a reload.
     */
    private synchronized void openTrRequestLive(boolean pullDownRefresh) {
        try {
            miLiveAPIComplete = false;
            int nSvr = AppPreferences.getInstance(mContext).get_control_Server();
            String url = "";
            try {
                if (!TextUtils.isEmpty(mMdmcd_PackageName)) {
                    url = WebUrlHelper.ApiEndpoint.NET_TVLIVEMEDIAPAN.getUrl(nSvr) + "?appName=" + mMdmcd_PackageName + "&appVer=" + CommonApplication.getAppVersion();
                } else {
                    url = WebUrlHelper.ApiEndpoint.NET_TVLIVEMEDIAPAN.getUrl(nSvr) + "?appVer=" + CommonApplication.getAppVersion();
                }
            } catch(Exception e) {
                Logger.info(TAG, e.toString());
                url = WebUrlHelper.ApiEndpoint.NET_TVLIVEMEDIAPAN.getUrl(nSvr);
            }
            DataManager.sharedManager().requestTVLiveMedia(url, new Callback<LiveTvInfoListBean>() {
                @Override
                public void onResponse(Call<LiveTvInfoListBean> call, Response<LiveTvInfoListBean> response) {
                    try {
                        isGetLiveResponse = true;
                        McMediaFragment fragment = null;
                        try {
                            // The current page may not exist yet; a null result is kept and later
                            // sets miInitAPI_Fail_NotifyDataSetChange.
                            fragment = getCurrentMediaFrag();
                        } catch(Exception e) {
                            Logger.info(TAG, e.toString());
                        }
                        if (response != null && response.body() != null) {
                            // Only the live and one TV parts of the shared model are replaced; the
                            // mobile list stays as the mobile request last left it.
                            mcMenuList.setLiveTvInfoObj(response.body().body.liveTvInfoObj);
                            mcMenuList.setOneTvInfoObj(response.body().body.oneTvInfoObj);
                            mcAdapter.setData(mcMenuList);
                            // Recomputes the priority item from the new mediapanPrio; a
                            // non-numeric value throws into the catch below, which then falls back
                            // to the cached body.
                            setMediapanPrio();
                            if (fragment == null) {
                                miInitAPI_Fail_NotifyDataSetChange = true;
                            }
                            miLiveAPIComplete = true;
                            // During the first load the pages are filled by the mobile callback,
                            // so the live callback only notifies after mbInitReload has been
                            // cleared.
                            if (!mbInitReload) {
                                setNotifyDataSetChange(true);
                            }
                            // Caching only happens after every step above has succeeded, so the
                            // cache always holds a body that was applied without error.
                            AppPreferences.getInstance(mContext).setResponseObject(response.body(), "mc_live_tv");

                            // A pull-down or timer-driven reload re-arms the timer for the next
                            // broadcast start after fresh data lands.
                            if(pullDownRefresh) {
                                startTimer();
                            }

                        } else {
                            if (fragment != null) {
                                fragment.setRetryAPIError();
                            }
                            miLiveAPIComplete = true;
                        }
                        if (isReload) {
                            openTrRequestMoblie();
                            DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MEDIA_RELOAD_LIVE_END);
                            dataEvent.pullDownRefresh = pullDownRefresh;
                            EventBus.getDefault().post(dataEvent);
                            isReload = false;
                        }
                    } catch (Exception e) {
                        // Replays the cached body when handling the live response threw; the early
                        // return skips the rest of the outer handler once the cache has been
                        // applied.
                        try {
                            McMediaFragment fragment = getCurrentMediaFrag();
                            if (AppPreferences.getInstance(mContext).getResponseObject("mc_live_tv", LiveTvInfoListBean.class) != null) {
                                LiveTvInfoListBean nLiveTvInfo = (LiveTvInfoListBean) AppPreferences.getInstance(mContext).getResponseObject("mc_live_tv", LiveTvInfoListBean.class);
                                if (nLiveTvInfo != null) {
                                    mcMenuList.setLiveTvInfoObj(nLiveTvInfo.body.liveTvInfoObj);
                                    mcMenuList.setOneTvInfoObj(nLiveTvInfo.body.oneTvInfoObj);
                                    mcAdapter.setData(mcMenuList);
                                    setMediapanPrio();
                                    if (fragment == null) {
                                        miInitAPI_Fail_NotifyDataSetChange = true;
                                    }
                                    miLiveAPIComplete = true;
                                    if (!mbInitReload) {
                                        setNotifyDataSetChange(true);
                                    }
                                } else {
                                    if (fragment != null) {
                                        fragment.setRetryAPIError();
                                    }
                                    miLiveAPIComplete = true;
                                }
                                if (isReload) {
                                    openTrRequestMoblie();
                                    DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MEDIA_RELOAD_LIVE_END);
                                    dataEvent.pullDownRefresh = pullDownRefresh;
                                    EventBus.getDefault().post(dataEvent);
                                    isReload = false;
                                }
                                return;
                            }
                        } catch (Exception e2) {
                            Logger.error(TAG, e2.getMessage());
                        }
                    } finally {
                        if (refreshView != null && refreshView.isRefreshing()) {
                            refreshView.setRefreshing(true);
                        }
                    }
                }
                @Override
                public void onFailure(Call<LiveTvInfoListBean> call, Throwable t) {
                    try {
                        isGetLiveResponse = true;
                        McMediaFragment fragment = null;
                        try {
                            fragment = getCurrentMediaFrag();
                        } catch(Exception e) {
                            Logger.info(TAG, e.toString());
                        }
                        if (fragment != null) {
                            fragment.setRetryAPIError();
                        }
                        if (AppPreferences.getInstance(mContext).getResponseObject("mc_live_tv", LiveTvInfoListBean.class) != null) {
                            LiveTvInfoListBean nLiveTvInfo = (LiveTvInfoListBean) AppPreferences.getInstance(mContext).getResponseObject("mc_live_tv", LiveTvInfoListBean.class);
                            if (nLiveTvInfo != null) {
                                mcMenuList.setLiveTvInfoObj(nLiveTvInfo.body.liveTvInfoObj);
                                mcMenuList.setOneTvInfoObj(nLiveTvInfo.body.oneTvInfoObj);
                                mcAdapter.setData(mcMenuList);
                                setMediapanPrio();
                                if (fragment == null) {
                                    miInitAPI_Fail_NotifyDataSetChange = true;
                                }
                                miLiveAPIComplete = true;
                                if (!mbInitReload) {
                                    setNotifyDataSetChange(true);
                                }
                            } else {
                                if (fragment != null) {
                                    fragment.setRetryAPIError();
                                }
                                miLiveAPIComplete = true;
                            }
                            if (isReload) {
                                openTrRequestMoblie();
                                DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MEDIA_RELOAD_LIVE_END);
                                dataEvent.pullDownRefresh = pullDownRefresh;
                                EventBus.getDefault().post(dataEvent);
                                isReload = false;
                            }
                        } else {
                            if (fragment != null) {
                                fragment.setRetryAPIError();
                            }
                            miLiveAPIComplete = true;
                            if (isReload) {
                                openTrRequestMoblie();
                                DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MEDIA_RELOAD_LIVE_END);
                                dataEvent.pullDownRefresh = pullDownRefresh;
                                EventBus.getDefault().post(dataEvent);
                                isReload = false;
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                    } finally {
                        if (refreshView != null && refreshView.isRefreshing()) {
                            refreshView.setRefreshing(false);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests the mobile listing. Every callback path hides the address progress view and clears
     * mcMenuList.bSendMobileTr, which onMcNotifyDataSetChange checks before autoplaying. On
     * success the list replaces the mobile part of the model, the pages are notified, the
     * next-mobile-broadcast toast is requested and the body is cached under "mc_mobile_tv".
     * Failures fall back to that cache. Without a cache, the model is marked failed and notified
     * with bNotify false, which only affects the first load.
     */
    private synchronized void openTrRequestMoblie() {
        try {
            miMobileAPIComplete = false;
            int nSvr = AppPreferences.getInstance(mContext).get_control_Server();
            String url = "";
            try {
                if (!TextUtils.isEmpty(mMdmcd_PackageName)) {
                    url = WebUrlHelper.ApiEndpoint.NET_MOBILETVMEDIAPAN.getUrl(nSvr) + "?appName=" + mMdmcd_PackageName + "&appVer=" + CommonApplication.getAppVersion();
                } else {
                    url = WebUrlHelper.ApiEndpoint.NET_MOBILETVMEDIAPAN.getUrl(nSvr) + "?appVer=" + CommonApplication.getAppVersion();
                }
            } catch(Exception e) {
                Logger.info(TAG, e.toString());
                url = WebUrlHelper.ApiEndpoint.NET_MOBILETVMEDIAPAN.getUrl(nSvr);
            }
            DataManager.sharedManager().requestMobileTVMedia(url, new Callback<MobileTvInfoListBean>() {
                @Override
                public void onResponse(Call<MobileTvInfoListBean> call, Response<MobileTvInfoListBean> response) {
                    try {
                        isGetMobileResponse = true;
                        if (pbAddress != null) {
                            pbAddress.setVisibility(View.GONE);
                        }
                        mcMenuList.bSendMobileTr = false;
                        McMediaFragment fragment = getCurrentMediaFrag();
                        if (response != null && response.body() != null) {
                            mcMenuList.setMobileTvInfoObj(response.body().body.mobileTvInfoObjList);
                            mcAdapter.setData(mcMenuList);
                            if (fragment == null) {
                                miInitAPI_Fail_NotifyDataSetChange = true;
                            }
                            miMobileAPIComplete = true;
                            // Unlike the live callback, this notifies even during the first load,
                            // and it is what clears mbInitReload and fills pages 0 to 2.
                            setNotifyDataSetChange(true);
                            // The toast request runs only after fresh, not cached, mobile data.
                            requestNextMobileBroadInfo();
                            AppPreferences.getInstance(mContext).setResponseObject(response.body(), "mc_mobile_tv");
                        } else {
                            if (fragment != null) {
                                fragment.setRetryAPIError();
                            }
                            miMobileAPIComplete = true;
                        }
                    } catch (Exception e) {
                        if (pbAddress != null) {
                            pbAddress.setVisibility(View.GONE);
                        }
                        mcMenuList.bSendMobileTr = false;
                        if (AppPreferences.getInstance(mContext).getResponseObject("mc_mobile_tv", MobileTvInfoListBean.class) != null) {
                            MobileTvInfoListBean nMobileListInfo = (MobileTvInfoListBean) AppPreferences.getInstance(mContext).getResponseObject("mc_mobile_tv", MobileTvInfoListBean.class);
                            try {
                                McMediaFragment fragment = getCurrentMediaFrag();
                                if (nMobileListInfo != null) {
                                    mcMenuList.setMobileTvInfoObj(nMobileListInfo.body.mobileTvInfoObjList);
                                    mcAdapter.setData(mcMenuList);
                                    if (fragment == null) {
                                        miInitAPI_Fail_NotifyDataSetChange = true;
                                    }
                                    miMobileAPIComplete = true;
                                    setNotifyDataSetChange(true);
                                } else {
                                    if (fragment != null) {
                                        fragment.setRetryAPIError();
                                    }
                                    miMobileAPIComplete = true;
                                }
                            } catch (Exception e2) {
                                Logger.error(TAG, e2.getMessage());
                            }
                        } else {
                            // With no cache the mobile part is marked failed.
                            // setNotifyDataSetChange(false) still fills pages on the first load,
                            // but after that it only resets the selection sentinel.
                            mcMenuList.setMobileTvInfoObjFail();
                            if (mcAdapter != null) {
                                try {
                                    McMediaFragment fragment2 = getCurrentMediaFrag();
                                    if (fragment2 != null) {
                                        fragment2.setRetryAPIError();
                                    }
                                    miMobileAPIComplete = true;
                                    setNotifyDataSetChange(false);
                                } catch(Exception e2) {
                                    Logger.info(TAG, e2.toString());
                                }
                            }
                        }
                    }
                    // Cleared only on this response path, so the next non-refresh notify can jump
                    // to an on-air mobile page again.
                    isPullDownRefresh = false;
                }

                @Override
                public void onFailure(Call<MobileTvInfoListBean> call, Throwable t) {
                    // parse 오류 뺄 경우 네트워크 오류, 통신 실패 등의 부분 Fail 로 들어온다.
                    isGetMobileResponse = true;
                    if (pbAddress != null) {
                        pbAddress.setVisibility(View.GONE);
                    }
                    mcMenuList.bSendMobileTr = false;
                    if (AppPreferences.getInstance(mContext).getResponseObject("mc_mobile_tv", MobileTvInfoListBean.class) != null) {
                        MobileTvInfoListBean nMobileListInfo = (MobileTvInfoListBean) AppPreferences.getInstance(mContext).getResponseObject("mc_mobile_tv", MobileTvInfoListBean.class);
                        try {
                            McMediaFragment fragment = getCurrentMediaFrag();
                            if (nMobileListInfo != null) {
                                mcMenuList.setMobileTvInfoObj(nMobileListInfo.body.mobileTvInfoObjList);
                                mcAdapter.setData(mcMenuList);
                                if (fragment == null) {
                                    miInitAPI_Fail_NotifyDataSetChange = true;
                                }
                                miMobileAPIComplete = true;
                                setNotifyDataSetChange(true);
                            } else {
                                if (fragment != null) {
                                    fragment.setRetryAPIError();
                                }
                                miMobileAPIComplete = true;
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e.getMessage());
                        }
                    } else {
                        mcMenuList.setMobileTvInfoObjFail();
                        if (mcAdapter != null) {
                            try {
                                McMediaFragment fragment = getCurrentMediaFrag();
                                if (fragment != null) {
                                    fragment.setRetryAPIError();
                                }
                                miMobileAPIComplete = true;
                                setNotifyDataSetChange(false);
                            } catch(Exception e) {
                                Logger.info(TAG, e.toString());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or sending the request throws synchronously; it applies the
            // same cache-or-fail fallback as the callbacks.
            if (pbAddress != null) {
                pbAddress.setVisibility(View.GONE);
            }
            mcMenuList.bSendMobileTr = false;
            if (AppPreferences.getInstance(mContext).getResponseObject("mc_mobile_tv", MobileTvInfoListBean.class) != null) {
                MobileTvInfoListBean nMobileListInfo = (MobileTvInfoListBean) AppPreferences.getInstance(mContext).getResponseObject("mc_mobile_tv", MobileTvInfoListBean.class);
                try {
                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (nMobileListInfo != null) {
                        mcMenuList.setMobileTvInfoObj(nMobileListInfo.body.mobileTvInfoObjList);
                        mcAdapter.setData(mcMenuList);
                        if (fragment == null) {
                            miInitAPI_Fail_NotifyDataSetChange = true;
                        }
                        miMobileAPIComplete = true;
                        setNotifyDataSetChange(true);
                        return;
                    }
                    if (fragment != null) {
                        fragment.setRetryAPIError();
                    }
                    miMobileAPIComplete = true;
                    return;
                } catch (Exception e2) {
                    Logger.error(TAG, e2.getMessage());
                    return;
                }
            }
            mcMenuList.setMobileTvInfoObjFail();
            if (mcAdapter != null) {
                try {
                    McMediaFragment fragment2 = getCurrentMediaFrag();
                    if (fragment2 != null) {
                        fragment2.setRetryAPIError();
                    }
                    miMobileAPIComplete = true;
                    setNotifyDataSetChange(false);
                } catch(Exception e2) {
                    Logger.info(TAG, e2.toString());
                }
            }
        }
    }

    /**
     * Starts a reload using page 0's fragment as the sign that the adapter is ready. When it
     * exists, playing video is stopped and the live request starts; the mobile request follows
     * from its callback because isReload is set. Otherwise the menu is built once, guarded by
     * mbStartMenuCall, and this method retries every 300 ms on the main looper until page 0
     * exists. The reload index is reset to 0 on each attempt, including the delayed retries.
     */
    private void eventBusReload(boolean pullDownRefresh) {
        McMediaFragment fragment = null;
        if(mcAdapter != null) {
            fragment = (McMediaFragment)mcAdapter.getFragment(0);
        }
        isReload = true;
        mViewpagerReloadIndex = 0;
        if (fragment != null) {
            isMcReload = true;
            updateTrRequest();
            openTrRequestLive(pullDownRefresh);
        } else {
            if (!mbStartMenuCall) {
                mbStartMenuCall = true;
                startMenu();
            }
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventBusReload(pullDownRefresh);
                }
            }, 300);
        }
    }

    /**
     * Turns the server's 1-based mediapanPrio into a pager item. For packages other than "A30" it
     * counts right from the live tab: half index 0 and prio "3" give mover 2 and item 0 + 2 = 2.
     * For "A30" it counts left from the one TV tab: half index 1 and prio "2" give mover 1 and
     * item 1 - 1 = 0. A missing or empty prio keeps the half index.
     */
    private void setMediapanPrio() {
        if ("A30".equalsIgnoreCase(mMdmcd_PackageName)) {
            if (mcMenuList != null && mcMenuList.getOneTvInfoObj() != null && !TextUtils.isEmpty(mcMenuList.getOneTvInfoObj().mediapanPrio)) {
                int nMover = Integer.valueOf(mcMenuList.getOneTvInfoObj().mediapanPrio) - 1;
                mViewpagerMediapanPrio = mViewpagerHalfIndex - nMover;
            } else {
                mViewpagerMediapanPrio = mViewpagerHalfIndex;
            }
        } else {
            if (mcMenuList != null && mcMenuList.getLiveTvInfoObj() != null && !TextUtils.isEmpty(mcMenuList.getLiveTvInfoObj().mediapanPrio)) {
                int nMover = Integer.valueOf(mcMenuList.getLiveTvInfoObj().mediapanPrio) - 1;
                mViewpagerMediapanPrio = mViewpagerHalfIndex + nMover;
            } else {
                mViewpagerMediapanPrio = mViewpagerHalfIndex;
            }
        }
        // A pending reload restores the user's page only while the panel is expanded; otherwise
        // isMcReload stays set for TYPE_EC_EXPAND.
        if(mcViewpager != null && isMcReload == true && mbEC_EXPAND == true) {
            mcViewpager.setCurrentItem(mViewpagerReloadIndex);
            setTopMenu(mViewpagerReloadIndex);
            isMcReload = false;
        }
    }

    /**
     * Pushes mcMenuList into the pages. The first call clears mbInitReload, rebuilds the menu when
     * the page count differs from the available data, and notifies each page that has data and
     * whose request finished. Later calls with bNotify true refresh only the current page, and
     * only after both requests have completed. Each call first resets the selection sentinel, so
     * the next onPageSelected runs its tab logic even for the same position.
     */
    private void setNotifyDataSetChange(boolean bNotify) {
        miPageSelectedPosition = 1000;
        if (mbInitReload) {
            // 최초 로드 시 받아온 데이터로 각 탭 프래그먼트 갱신
            mbInitReload = false;
            int nDataCount = 0;
            if (mcMenuList != null) {
                nDataCount = mcMenuList.getDataAvailability();
                if (nDataCount == 0) {
                    // No data leaves the menu as it is, but mbInitReload is already cleared, so
                    // later calls take the non-initial path.
                    return;
                }
                if (mMcViewPagerMenuSize != nDataCount) {
                    addMenu(nDataCount, false);
                }
            }
            // Pages 0 and 1 take live data and page 2 takes mobile data. With a count of 2, for
            // example, only pages 0 and 1 are notified.
            for (int i = 0; i < 3; i++) {
                if ((i == 0 || i == 1) && nDataCount > i) {
                    if (miLiveAPIComplete) {
                        McMediaFragment fragment = (McMediaFragment) mcAdapter.getFragment(i);
                        if (fragment != null) {
                            fragment.notifyDataSetChange(mcMenuList, miAPI_Retry);
                        }
                    }
                } else if (i == 2 && nDataCount > i && miMobileAPIComplete) {
                    McMediaFragment fragment = (McMediaFragment) mcAdapter.getFragment(i);
                    if (fragment != null) {
                        fragment.notifyDataSetChange(mcMenuList, miAPI_Retry);
                    }
                }
            }
            if (mcViewpager != null && isMcReload && mbEC_EXPAND) {
                mcViewpager.setCurrentItem(mViewpagerMediapanPrio);
                // The modulus maps the priority item onto a tab index: with 3 pages, item 5 gives
                // tab 2.
                setTopMenu(mViewpagerMediapanPrio % mMcViewPagerMenuSize);
                isMcReload = false;
            }
        } else if (bNotify) {
            McMediaFragment currentFragment = getCurrentMediaFrag();
            if (currentFragment != null && mcMenuList != null && miMobileAPIComplete && miLiveAPIComplete) {
                int nDataCount = mcMenuList.getDataAvailability();
                if (nDataCount == 0) {
                    return;
                }
                if (mMcViewPagerMenuSize != nDataCount) {
                    addMenu(nDataCount, false);
                } else if (!isPullDownRefresh && mcMenuList.getMobileTvInfoObj() != null && mcMenuList.getMobileTvInfoObj().get(0) != null) {
                    String nOpenTxt = mcMenuList.getMobileTvInfoObj().get(0).bdOnairTxt;
                    if (!TextUtils.isEmpty(nOpenTxt) && nOpenTxt.contains("ON")) {
                        mViewpagerReloadIndex = 2;
                    }
                }
                currentFragment.notifyDataSetChange(mcMenuList, miAPI_Retry);
                // The stored index must be below the page count; with 2 pages an index of 2 is
                // ignored and the pager stays put.
                if (mViewpagerReloadIndex < nDataCount) {
                    mcViewpager.setCurrentItem(mViewpagerReloadIndex);
                }
            }
        }
    }

    /**
     * Checks whether the live or one TV broadcast has ended, using bdEndDt as epoch milliseconds.
     * If either gap is zero or negative (an end 1000 ms ago gives -1000), it reloads the live data
     * with the pull-down flag, which restarts the timer, and returns true. A missing item or
     * non-numeric value is logged and returns false, so the caller starts the timer instead. The
     * current item is stored first as the page to return to.
     */
    private boolean checkReloadTime() {
        try {
            mViewpagerReloadIndex = mcViewpager.getCurrentItem();
            long liveGap = Long.parseLong(mcMenuList.getItem(0).bdEndDt) - System.currentTimeMillis();
            long oneGap = Long.parseLong(mcMenuList.getItem(1).bdEndDt) - System.currentTimeMillis();
            if(liveGap <= 0 || oneGap <= 0) {
                openTrRequestLive(true);
                return true;
            }
        } catch(Exception e) {
            Logger.info(TAG, e.toString());
        }
        return false;
    }

    /**
     * Builds the initial three-page menu positioned at the half index, then shows the marketing
     * popup from stored popup data if it has not been shown yet.
     */
    public void startMenu() {
        setTopMenu(0);
        addMenu(3, true);
        if (false == isMainBanner) {
            if (mPopupBean == null || mPopupBean.popupList == null || mPopupBean.popupList.get(0) == null) {
                exzistPopup = false;
            } else {
                isMainBanner = true;
                setMainBannerUrl(mPopupBean.popupList.get(0).popupImgUrl, mPopupBean.popupList.get(0).popLinkUrl, mPopupBean.popupList.get(0).popupAltCont);
            }
        } else {
            exzistPopup = false;
        }
    }

    /**
     * Applies the header alphas from the collapsing host and rotates the refresh icon by 360 times
     * the layout alpha, so alpha 0.5 turns it 180 degrees.
     */
    private void onEcChanged(GnbAlphaBean gnbAlphaBean) {
        if (gnbAlphaBean == null) {
            return;
        }
        header_mc_open.setAlpha(gnbAlphaBean.layoutAlpha);
        header_mc_open_click.setAlpha(gnbAlphaBean.timeAlpha);
        roateImage(mRefresh_icon, 360 * gnbAlphaBean.layoutAlpha);
    }

    /**
     * Returns the adapter's current page, or null when the adapter is missing or page 0 has not
     * been created; every exception is swallowed, so callers only need a null check.
     */
    private McMediaFragment getCurrentMediaFrag() {
        McMediaFragment fragment = null;
        try {
            if (mcAdapter.getFragment(0) != null) {
                fragment = (McMediaFragment) mcAdapter.getCurrentFragment();
            }
        } catch (Exception e) {}
        return fragment;
    }

    // ViewPager Adapter loop event
    private int miPageSelectedPosition;
    private final ViewPager.OnPageChangeListener pageChangelistener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Any non-zero offset means a swipe is in progress; isPageScroll becomes true again
            // when the page settles at offset 0.
            if(arg1 > 0) {
                isPageScroll = false;
            } else {
                isPageScroll = true;
            }
        }

        @Override
        public void onPageSelected(int position) {
            try {
                if (mcAdapter != null) {
                    mcAdapter.initPageSelected();
                }

                if (miPageSelectedPosition != position) {
                    miPageSelectedPosition = position;
                    int real_position = position % mMcViewPagerMenuSize;
                    Logger.debug(TAG, "onPageSelected :position = "+position+" , "+real_position);
                    setViewPagerGA(real_position);
                    setTopMenu(real_position);
                    if (mMcPlayer != null) {
                        stopMcPlay();
                    }
                    mbTvChanged = true;
                }
            } catch(Exception e) {
                Logger.debug(TAG, "onPageSelected "+e.getMessage());
            }
        }
    };

    /**
     * Rebuilds the pager for menuSize pages. It picks the two-item or three-item top bar, then
     * computes the starting item: the menu index (plus one for "A30"), or 2 when the first mobile
     * item is on air. The old adapter is dropped and a new McViewPagerAdapter is created over the
     * shared model. isSelectRight starts at the half index; otherwise it starts at the priority
     * item, which equals the half index here until setMediapanPrio runs.
     */
    private void addMenu(int menuSize, boolean isSelectRight) {
        try {
            Logger.debug(TAG, "addMenu :menuSize = " + menuSize + "," + isSelectRight);
            setInitMenu(menuSize);
            mMcViewPagerMenuSize = menuSize;
            int nFirstIndex = PAGER_COUNT / 2;
            nFirstIndex = nFirstIndex % mMcViewPagerMenuSize;

            if ("A30".equalsIgnoreCase(mMdmcd_PackageName)) {
                mViewpagerHalfIndex = mCurrentMenuIdx + 1;
            } else {
                mViewpagerHalfIndex = mCurrentMenuIdx;
            }

            // 모바일 방송 시작인지 종료인지 bdOnairTxt 값이 있을때 확인하여 인덱스값 설정해주기.
            if (mcMenuList.getMobileTvInfoObj() != null && mcMenuList.getMobileTvInfoObj().get(0) != null) {
                String nOpenTxt = mcMenuList.getMobileTvInfoObj().get(0).bdOnairTxt;
                if (!TextUtils.isEmpty(nOpenTxt)) {
                    if (nOpenTxt.contains("ON")) {
                        mViewpagerHalfIndex = 2;
                    }
                }
            }

            mViewpagerMediapanPrio = mViewpagerHalfIndex;
            if (mcAdapter != null) {
                // The pager's views are cleared before the adapter is replaced, so fragments from
                // the old adapter are not left attached.
                mcViewpager.removeAllViews();
                mcAdapter = null;
            }
            mcAdapter = new McViewPagerAdapter(getFragmentManager(), mcMenuList, menuSize, this);
            mcViewpager.setPageMargin(0);
            mcViewpager.setPagingEnabled(true);
            mcViewpager.setAdapter(mcAdapter);
            mcViewpager.addOnPageChangeListener(pageChangelistener);

            if (isSelectRight) {
                mcViewpager.setCurrentItem(mViewpagerHalfIndex, false);
            } else {
                mcViewpager.setCurrentItem(mViewpagerMediapanPrio, false);
            }
            // One offscreen page on each side stays alive, so a neighbour page is ready when a
            // swipe starts.
            mcViewpager.setOffscreenPageLimit(1);
            if (mcMenuList.getMobileTvInfoObj() != null && mcMenuList.getMobileTvInfoObj().size() > 0) {
                // The dot indicator gets one dot per mobile item; with no mobile items the
                // previous count is kept.
                instaDot.setNoOfPages(mcMenuList.getMobileTvInfoObj().size());
            }
            setTopMenu(mViewpagerHalfIndex % mMcViewPagerMenuSize);

            Logger.debug(TAG, "addMenu111 :menuSize = " + menuSize + "," + isSelectRight);
            // Adds parallax to the text and price views as a page moves. position runs from -1 to
            // 1 across one page width, and width is a quarter of the page. For a 1080 px page at
            // position 0.5, tvMdNm and talkContainer move 0.5 × 2 × 270 = 270 px, while tvGoodsNm
            // and the price rows move 0.5 × 3.5 × 270 = 472.5 px. Views that a page lacks come
            // back null and are skipped.
            mcViewpager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    TextView tvMdNm = (TextView) view.findViewById(AppResources.ViewIds.tvMdNm);
                    TextView tvGoodsNm = (TextView) view.findViewById(AppResources.ViewIds.tvGoodsNm);
                    ConstraintLayout talkContainer = (ConstraintLayout) view.findViewById(AppResources.ViewIds.talkContainer);
                    LinearLayout llPriceContainer = (LinearLayout) view.findViewById(AppResources.ViewIds.llPriceContainer);
                    LinearLayout llPurAeFvrContainer = (LinearLayout) view.findViewById(AppResources.ViewIds.llPurAeFvrContainer);

                    int width = view.getWidth() / 4;
                    if (tvMdNm != null) {
                        tvMdNm.setTranslationX(position * 2.0f * width);
                    }
                    if (talkContainer != null) {
                        talkContainer.setTranslationX(position * 2.0f * width);
                    }
                    if (tvGoodsNm != null) {
                        tvGoodsNm.setTranslationX((float) (position * 3.5 * width));
                    }
                    if (llPriceContainer != null) {
                        llPriceContainer.setTranslationX((float) (position * 3.5 * width));
                    }
                    if (llPurAeFvrContainer != null) {
                        llPurAeFvrContainer.setTranslationX((float) (position * 3.5 * width));
                    }

                }
            });
        } catch (Exception e) {
            Logger.debug(TAG, "addMenu "+e.getMessage());
        }
    }

    /**
     * A count of 2 shows the two-item bar; any other count, including 1 or more than 3, shows the
     * three-item bar.
     */
    private void setInitMenu(int count) {
        if (count == 2) {
            rlTopMenu2.setVisibility(View.VISIBLE);
            rlTopMenu3.setVisibility(View.GONE);
        } else {
            rlTopMenu3.setVisibility(View.VISIBLE);
            rlTopMenu2.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the tab for a tab index. 0 and 1 select live and one TV, show the on-air icon and
     * hide the mobile icon and dots. Any index of 2 or more selects mobile and reads mobile item
     * position - 2: position 4 uses item 2 and moves the dots to page 2. That item's bdOnairTxt
     * containing "ON" picks the on-air icon over the mobile icon. Exceptions such as a short list
     * are swallowed after the views already updated.
     */
    private void setTopMenu(int position) {
        try {
            if (position == 0) {
                mTvTopLiveTv.setSelected(true);
                lineTopLiveTv.setVisibility(View.VISIBLE);
                lineTopOneTv.setVisibility(View.INVISIBLE);
                lineTopMobileTv.setVisibility(View.INVISIBLE);
                mTvTopOneTv.setSelected(false);
                mTvTopMobileTv.setSelected(false);
                ivPanTopOnAir.setVisibility(View.VISIBLE);
                //2개있을때
                mTvTopLiveTv2.setSelected(true);
                mTvTopOneTv2.setSelected(false);
                lineTopLiveTv2.setVisibility(View.VISIBLE);
                lineTopOneTv2.setVisibility(View.INVISIBLE);

                ivTopMobile.setVisibility(View.GONE);
                instaDot.setVisibility(View.INVISIBLE);
            } else if (position == 1) {
                mTvTopLiveTv.setSelected(false);
                mTvTopOneTv.setSelected(true);
                mTvTopMobileTv.setSelected(false);
                lineTopLiveTv.setVisibility(View.INVISIBLE);
                lineTopOneTv.setVisibility(View.VISIBLE);
                lineTopLiveTv.setVisibility(View.INVISIBLE);
                lineTopOneTv.setVisibility(View.VISIBLE);
                lineTopMobileTv.setVisibility(View.INVISIBLE);
                ivPanTopOnAir.setVisibility(View.VISIBLE);
                //2개있을때
                mTvTopLiveTv2.setSelected(false);
                mTvTopOneTv2.setSelected(true);
                lineTopLiveTv2.setVisibility(View.INVISIBLE);
                lineTopOneTv2.setVisibility(View.VISIBLE);

                ivTopMobile.setVisibility(View.GONE);
                instaDot.setVisibility(View.INVISIBLE);
            } else if (position >= 2) {
                mTvTopLiveTv.setSelected(false);
                mTvTopOneTv.setSelected(false);
                mTvTopMobileTv.setSelected(true);
                lineTopLiveTv.setVisibility(View.INVISIBLE);
                lineTopOneTv.setVisibility(View.INVISIBLE);
                lineTopMobileTv.setVisibility(View.VISIBLE);
                instaDot.setVisibility(View.VISIBLE);

                List<MediaPanBean> mediaPanBeanList = mcMenuList.getMobileTvInfoObj();
                if(mediaPanBeanList.get(position - 2).bdOnairTxt.contains("ON")) {
                    ivPanTopOnAir.setVisibility(View.VISIBLE);
                    ivTopMobile.setVisibility(View.GONE);
                } else {
                    ivPanTopOnAir.setVisibility(View.GONE);
                    ivTopMobile.setVisibility(View.VISIBLE);
                }
                if (position == 2) {
                    instaDot.onPageChange(0);
                } else {
                    instaDot.onPageChange(position - 2);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles a top-menu tap for a tab index. The work is posted to the main Handler so it runs
     * after the current click dispatch. It logs the tab click, then moves the pager to the literal
     * tab index with animation unless the raw current item already equals it. Both checks use the
     * raw item, not the modulus.
     */
    private void setViewpagerTopMenuClick(final int position) {
        if (mMcViewPagerMenuSize == 0) {
            return;
        }
        final int real_position = mcViewpager.getCurrentItem();
        int menuindex = real_position % mMcViewPagerMenuSize;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (position == 0) {
                    LogEntry data = WiseLog.Mediacommerce_LiveTv_Click;
                    WiseLog.send(data);
                    WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(), data.getEventAction(), data.getCode(), data.getPrName());

                    if (real_position == 0) {
                        return;
                    } else {
                        mcViewpager.setCurrentItem(position, true);
                        return;
                    }
                } else if (position == 1) {
                    LogEntry data = WiseLog.Mediacommerce_OneTv_Click;
                    WiseLog.send(data);
                    WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(), data.getEventAction(), data.getCode(), data.getPrName());

                    if (real_position == 1) {
                        return;
                    } else {
                        mcViewpager.setCurrentItem(position, true);
                    }
                } else if (position == 2) {
                    LogEntry data = WiseLog.Mediacommerce_MobileTv_Click;
                    WiseLog.send(data);
                    WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(), data.getEventAction(), data.getCode(), data.getPrName());

                    if (real_position == 2) {
                        return;
                    } else {
                        mcViewpager.setCurrentItem(position, true);
                    }
                }
            }
        });
    }

    /**
     * Logs a swipe move for a tab index; every index of 2 or more logs the same mobile move entry.
     */
    private void setViewPagerGA(int nIndex) {
        if (nIndex == 0) {
            LogEntry data = WiseLog.Mediacommerce_LiveTv_Move;
            WiseLog.send(data);
            WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(), data.getEventAction(), data.getCode(), data.getPrName());
        } else if (nIndex == 1) {
            LogEntry data = WiseLog.Mediacommerce_OneTv_Move;
            WiseLog.send(data);
            WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(), data.getEventAction(), data.getCode(), data.getPrName());
        } else if (nIndex >= 2) {
            LogEntry data = WiseLog.Mediacommerce_MobileTv_Move;
            WiseLog.send(data);
            WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(), data.getEventAction(), data.getCode(), data.getPrName());
        }
    }

    /**
     * Updates the on-air badges only when menuIndex is the current tab. All badges are hidden
     * first. "ON AIR" or "ON-AIR" shows the on badge, and so does any other text on tabs 0 and 1.
     * "ERROR", and any other text on mobile tabs, leave all badges hidden; this method does not
     * show the off or mobile badge.
     */
    private void setTopOnair(String bdOnairTxt, int menuIndex) {
        if (tvTopOnairOn == null || tvTopOnairOff == null || tvTopOnairMobile == null) {
            return;
        }

        if (mcViewpager.getCurrentItem() % mMcViewPagerMenuSize == menuIndex) {
            rlTopOnair_On.setVisibility(View.GONE);
            rlTopOnair_Off.setVisibility(View.GONE);
            rlTopOnair_Mobile.setVisibility(View.GONE);
            if ("ERROR".equalsIgnoreCase(bdOnairTxt)) {
                rlTopOnair_Off.setVisibility(View.GONE);
            } else if ("ON AIR".equalsIgnoreCase(bdOnairTxt) || "ON-AIR".equalsIgnoreCase(bdOnairTxt)) {
                rlTopOnair_On.setVisibility(View.VISIBLE);
            } else {
                if (menuIndex == 0) {
                    rlTopOnair_On.setVisibility(View.VISIBLE);
                } else if (menuIndex == 1) {
                    rlTopOnair_On.setVisibility(View.VISIBLE);
                } else {
                    rlTopOnair_Off.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the popup unless it was closed for today, which isToday checks against the "mc_popup"
     * preference. While it shows, paging is disabled and vibration is armed for the next expand.
     * When it is skipped, the current page plays its preview animation instead.
     */
    private void setDisplayPopup() {
        String nDate = McMediaUtil.getCurrentDate();
        if (!AppPreferences.getInstance(mContext).isToday("mc_popup", nDate)) {
            mcViewpager.setPagingEnabled(false);
            clPopupParent.setVisibility(View.VISIBLE);

            // 팝업 있으면 진동, 당일자 체크 완료 함.
            miPopupVibrator = true;
        } else {
            if (mCurrentMediaFrag != null) {
                mCurrentMediaFrag.setVideoPreViewAnimation();
            }
        }
    }

    /**
     * Closes the popup. A today-close stores today's date under "mc_popup", and both variants log
     * with the alt text. Paging is re-enabled and the current page starts its live coach tip. The
     * tutorial animation then starts once per app version, tracked under "checkTuVersion".
     */
    private void setHidenPopup(boolean todayClose) {
        if (todayClose) {
            LogEntry data = WiseLog.Mediacommerce_MainBanner_Today;
            WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(),
                    data.getEventAction(), data.getCode(), "", "", "", mPopupAltCont);

            String nDate = McMediaUtil.getCurrentDate();
            AppPreferences.getInstance(mContext).setPopupPref("mc_popup", nDate);
        } else {
            LogEntry data = WiseLog.Mediacommerce_MainBanner_Close;
            WebManager.sharedManager().addGAMediaRequest(data.getDataAction(), data.getEventCategory(),
                    data.getEventAction(), data.getCode(), "", "", "", mPopupAltCont);
        }
        clPopupParent.setVisibility(View.GONE);
        mcViewpager.setPagingEnabled(true);
        if (mCurrentMediaFrag != null) {
            mCurrentMediaFrag.setLiveCoachTipAnimation();
        }
        if (AppPreferences.getInstance(mContext).getStringRegistry("checkTuVersion") == null || !CommonApplication.getAppVersion().equals(AppPreferences.getInstance(mContext).getStringRegistry("checkTuVersion"))) {
            AppPreferences.getInstance(mContext).setStringRegistry("checkTuVersion", CommonApplication.getAppVersion());
            ((MainActivity) getActivity()).startTutorialAnimation();
        }
    }

    /**
     * Hides only the popup container, without logging or changing paging.
     */
    public void dismissMarketingPopup() {
        clPopupParent.setVisibility(View.GONE);
    }

    /**
     * Set when a popup with both an image and a link is prepared.
     */
    private boolean exzistPopup = false;
    /**
     * Absolute link opened by a tap on the popup image.
     */
    private String mBannerlinkUrl;
    /**
     * Alt text, used as the image content description and sent with every popup log.
     */
    private String mPopupAltCont;
    /**
     * Prepares the popup only when both the image URL and the link are non-empty, resolving each
     * against the web server. The image loads with corner radii 8, 8, 0, 0 as passed, and the
     * container's visibility follows the load result. setDisplayPopup runs right away, so the
     * container can appear before the load finishes and hide again if it fails. Without a popup,
     * vibration is disarmed when the stored "checkVersion" differs from the app version.
     */
    private void setMainBannerUrl(String imgURL, String bannerLink, String altCont) {
        if (!TextUtils.isEmpty(imgURL) && !TextUtils.isEmpty(bannerLink)) {
            exzistPopup = true;
            String url = McMediaUtil.appendWebServerURL(mContext, imgURL);
            mBannerlinkUrl = McMediaUtil.appendWebServerURL(mContext, bannerLink);
            mPopupAltCont = altCont;
            ivPopup.setContentDescription(altCont);

            try {
                ImageLoader2.LoadRound(mContext, url, ivPopup, 8.0f, 8.0f, 0.0f, 0.0f, new ImageLoader2.ImageLoadListener() {
                    @Override
                    public void onImageLoadResult(boolean result) {
                        if (result) {
                            clPopupParent.setVisibility(View.VISIBLE);
                        } else {
                            clPopupParent.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            } catch (Exception e) {
            }
            setDisplayPopup();
        } else {
            exzistPopup = false;

            String nVer = CommonApplication.getAppVersion();
            String nCheckTuVer = mSetting.getStringRegistry("checkVersion");
            if (nVer.equals(nCheckTuVer)) {
            } else {
                // 팝업 없을때 진동 안하게
                miPopupVibrator = false;
            }
        }
    }

    /**
     * Stops and drops the shared player so the next setVideoPlay builds a new one, detaches it
     * from the refresh layout and cancels the current page's live talk. A missing page is logged
     * rather than thrown.
     */
    private void stopMcPlay() {
        try {
            Logger.debug(TAG, "McMain - stopVod()");
            if (mMcPlayer != null) {
                mMcPlayer.stopVod();
                mMcPlayer = null;
            }
            if (refreshView != null) {
                refreshView.setPlayer(null);
            }
            try {
                getCurrentMediaFrag().cancelLiveTalk();
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        } catch (Exception e) {
            Logger.debug(TAG, "stopVod "+e.getMessage());
        }
    }

    /**
     * Creates the shared player for one page and places it in the media control area. A player
     * that is still attached, or that exists but is detached, is replaced through reCallVideoPlay
     * instead. The player gets its size, the views to hide and dim, GA data, a listener that
     * forwards player events to the current page and the log helpers, and then the stream URL to
     * check and play.
     */
    private void setVodArea(final McMediaFragment mediaFragment, final RelativeLayout videoCon, final RelativeLayout mediaControlView
            , final RelativeLayout infoView, final LinearLayout dimView, final ViewGroup totalView
            , final LinearLayout dimViewBottomContainer, final ConstraintLayout dimViewBottomContainerForPort
            , String voduri, final String video_type, final String goods_no, final String bdEndDt
            , final ConstraintLayout videoLayout, final String bdSoDesc, final String bdSoCode, final String bdShape
            , final String bdSauceFlex, final LinearLayout mediaControl, final boolean isVideoStart
            , final String mMcGoodsNm, final String mMcGoodsType, final int mRealPosition
            , final String imgUrl, String gaPrName, String gaEventCategory, String gaPrPr, String gaPrPs, String bdSvcType) {

        try {
            View mPlayView = mMcPlayer;
            if (mMcPlayer != null && mPlayView.getParent() != null) {
                reCallVideoPlay(mediaFragment);
                return;
            }

            videoLayout.setVisibility(View.INVISIBLE);
            videoCon.setVisibility(View.VISIBLE);

            // The player area is square at screen width; for "Port" shapes the height becomes the
            // pager height, so a 1080 px screen with a 1500 px pager gives 1080 × 1500 instead of
            // 1080 × 1080.
            int size = ScreenUtil.getScreenWidth();
            int y_size = size;
            if ("Port".equals(bdShape)) {
                int viewpager_height = mcViewpager.getHeight();
                y_size = viewpager_height;// bdShape 에 따라서 FrameLayout Size 조절
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, y_size);
            videoCon.setLayoutParams(params);
            mediaControlView.setLayoutParams(params);

            try {
                if (mMcPlayer != null) {
                    reCallVideoPlay(mediaFragment);
                    return;
                }
            } catch(Exception e) {
                Logger.debug(TAG, "setVodArea "+e.getMessage());
            }

            mMcPlayer = new McExoVideoPlayerView(mContext, videoCon);
            if (mediaFragment != null) {
                mediaFragment.setPlayer((McExoVideoPlayerView)mMcPlayer);
            }
            mMcPlayer.setLayoutParams(params);
            mMcPlayer.setParams(size, y_size);
            mMcPlayer.setBackgroundColor(Color.parseColor("#00000000"));

            McPlayerData data = new McPlayerData(video_type, voduri, bdEndDt, bdSoDesc, bdSoCode, bdShape
                                    , bdSauceFlex, goods_no, mMcGoodsNm, mMcGoodsType, mRealPosition, imgUrl, bdSvcType);
            data.setHidenView(infoView, dimView, totalView, dimViewBottomContainer, dimViewBottomContainerForPort, header_mc_close, vTopLayout);
            data.setDimView(mediaControl, rlTopDim_mediaControl);
            data.setGAdata(gaPrName, gaEventCategory, gaPrPr, gaPrPs);
            mMcPlayer.setData(data);

            // When the user has never set a volume preference, volume follows the page's
            // isVideoStart flag. Auto-volume is the inverse of the volume state.
            boolean bVolumeControl = AppPreferences.getInstance(mContext).getVolume("volume_control");
            boolean bVolume = AppPreferences.getInstance(mContext).getVolume("volume_on_off");
            if (!bVolumeControl) {
                bVolume = isVideoStart;
            }
            mMcPlayer.setVolumeUI(bVolume);
            mMcPlayer.setAutoVolume(!bVolume);
            mMcPlayer.setMcListener(new afterMcListener() {
                @Override
                public void after() {
                }

                @Override
                public void showMediaControlDim(boolean bshow) {
                    if (mbFullPlayer == false) {
                        mcViewpager.setPagingEnabled(true);
                        McMediaFragment fragment = getCurrentMediaFrag();
                        if (fragment != null) {
                            fragment.onVideoError();
                        }
                    } else {
                        mcViewpager.setPagingEnabled(false);
                    }
                }

                @Override
                public void videoClose() {
                    videoLayout.setVisibility(View.VISIBLE);
                    videoCon.setVisibility(View.GONE);
                    mcViewpager.setPagingEnabled(true);

                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (fragment != null) {
                        fragment.onVideoClose();
                    }
                }

                @Override
                public void videofull(boolean bFull) {
                    if (bFull) {
                        mbFullPlayer = true;
                        mcViewpager.setPagingEnabled(false);
                    } else {
                        mbFullPlayer = false;
                        mcViewpager.setPagingEnabled(true);
                    }
                }

                @Override
                public void onVodPrev(int position, boolean bAutoPlay, int tabidx, String sobdCode, int logNum, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
                    setVideoGALog(tabidx, sobdCode, logNum, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (fragment != null) {
                        fragment.setVideoPrev(position, bAutoPlay);
                    }
                }

                @Override
                public void onVodNext(int position, boolean bAutoPlay, int tabidx, String sobdCode, int logNum, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
                    setVideoGALog(tabidx, sobdCode, logNum, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (fragment != null) {
                        fragment.setVideoNext(position, bAutoPlay);
                    }
                }

                @Override
                public void onClickFullDetails(int tabidx, String sobdCode, int logNum, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
                    // Full-details and hotkey clicks always log as 13 and 3, the buy/alarm
                    // numbers, whatever logNum the player passed.
                    setVideoGALog(tabidx, sobdCode, 13, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (fragment != null) {
                        fragment.setClickFullDetails();
                    }
                }

                @Override
                public void retryVideo() {
                    // Replays the last setVideoPlay arguments, not necessarily the page that
                    // raised the error.
                    reCallVideoPlay(reCallVideoPlay_fm);
                }

                @Override
                public void onVideoComplete(boolean bAuto) {
                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (fragment != null) {
                        fragment.setVideoComplete(bAuto);
                    }
                    int nextPosition = miPageSelectedPosition + 1;
                    if (nextPosition < mMcViewPagerMenuSize) {
                        mcViewpager.setCurrentItem(nextPosition);
                    }
                }

                @Override
                public void onApiRefresh(int tabidx, String sobdCode, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
                    // A player refresh logs as 6, the reload entry on mobile tabs, and then
                    // refetches only the mobile listing.
                    setVideoGALog(tabidx, sobdCode, 6, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    openTrRequestMoblie();
                }

                @Override
                public void videoGALog(int tabidx, String sobdCode, int logNum, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
                    setVideoGALog(tabidx, sobdCode, logNum, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                }

                @Override
                public void onClickHotkey(int tabidx, String sobdCode, int logNum, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
                    setVideoGALog(tabidx, sobdCode, 3, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    McMediaFragment fragment = getCurrentMediaFrag();
                    if (fragment != null) {
                        fragment.setClickBuybtn();
                    }
                }
            });

            // Any previous player view is removed and the area's offset reset before the new
            // player is added, so only one player sits in the control area.
            mediaControlView.removeAllViews();
            mediaControlView.setTranslationY(0);
            mediaControlView.addView(mMcPlayer);

            if (!TextUtils.isEmpty(voduri)) {
                // Counts a play and starts network checking only for a non-empty URL, and only
                // then clears mbTvChanged and sets the static play flag that setVideoPlay compares
                // against.
                gaVideoNum(mRealPosition, gaPrName, gaEventCategory, gaPrPr, gaPrPs, video_type, bdSvcType);

                String url = McMediaUtil.appendWebServerURL(mContext, voduri);
                mMcPlayer.checkNetwork(url, false);
                McParentVideoPlayer.mbCallVideoPlay = true;

                mbTvChanged = false;
            }

            refreshView.setPlayer(mMcPlayer);

            // The transition animation runs for every bdSoCode except "90".
            if (!"90".equals(bdSoCode)) {
                mMcPlayer.startTransAnim();
            }
        } catch (Exception e) {
            Logger.debug(TAG, "setVodArea "+e.getMessage());
        }
    }

    /**
     * Does nothing without a player. Otherwise it stops the player and, after 600 ms on the main
     * looper, replays setVideoPlay with the remembered fragment and volume rather than fm. The
     * delay runs after stopMcPlay has cleared mMcPlayer, so setVideoPlay then takes the new-player
     * path.
     */
    private void reCallVideoPlay(McMediaFragment fm) {
        if (mMcPlayer != null) {
            stopMcPlay();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        setVideoPlay(reCallVideoPlay_fm, reCallVideoPlay_bVolume);
                    } catch (Exception e) {
                        Logger.info(TAG, e.toString());
                    }
                }
            }, 600);
        }
    }

    /**
     * Rotates the icon by -degrees around its drawable's centre through an image matrix, so 90
     * turns it 90 degrees counter-clockwise. The ImageView must already have a drawable.
     */
    private void roateImage(ImageView iv, float degrees) {
        Matrix mActivityViewMatrix = new Matrix();
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        mActivityViewMatrix.postRotate(-degrees, iv.getDrawable().getBounds().width() / 2, iv.getDrawable().getBounds().height() / 2);
        iv.setImageMatrix(mActivityViewMatrix);
    }

    /**
     * Makes sure eventBusReload builds the initial menu only once while it waits for page 0.
     */
    private boolean mbStartMenuCall = false;
    /**
     * Refreshes the context, repeats the next-mobile-broadcast request if it failed before, and
     * clears the pause flag. While the panel is expanded, it reloads live data when a broadcast
     * has ended, or otherwise re-arms the timer that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext = getContext();
        } else {
            mContext = getActivity();
        }
        mLiveToastAlarmReceiver = new LiveToastAlarmReceiver(mContext, this);

        if (calledOnResume) {
            Logger.debug(TAG, "requestNextMobileBroadInfo call");
            requestNextMobileBroadInfo();
        }

        isOnPause = false;

        if (mbEC_EXPAND == false) {
            return;
        }

        if(!checkReloadTime()) {
            startTimer();
        }
    }

    /**
     * Maps a tab index and a player log number to a WiseLog entry and sends it. Tab 0 is live, tab
     * 1 is one TV and any higher tab is mobile. Buy and alarm use sobdCode "00" and "40". On
     * mobile tabs, close, pause, start and volume use the portrait VOD entries when the player
     * shows portrait media. Combinations without an entry send nothing.
     */
    public void setVideoGALog(int tabidx, String sobdCode, int logNum, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
        try {
            if (tabidx == 0) { // LIVETV
                if (logNum == 0) { // soBtn_Close
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Close, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 1) { // soBtn_Pause
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Pause, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 2) { // soBtn_Start
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Start, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 3) { // soBtn_All
                    if ("00".equalsIgnoreCase(sobdCode)) { // 구매
                        sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Buy, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else if ("40".equalsIgnoreCase(sobdCode)) { // 알림
                        sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Alram, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 4) { // soBtn_Vloume
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Volume, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 5) { // soBtn_Full
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Video_Full, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 10) { // full_soBtn_Close
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Close, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 11) { // full_soBtn_Pause
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Pause, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 12) { // full_soBtn_Start
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Start, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 13) { // full_soBtn_All
                    if ("00".equalsIgnoreCase(sobdCode)) { // 구매
                        sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Buy, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else if ("40".equalsIgnoreCase(sobdCode)) { // 알림
                        sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Alram, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 14) { // full_soBtn_Vloume
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Volume, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 15) { // full_soBtn_fullOn
                    sendVideoGALog(WiseLog.Mediacommerce_LiveTv_Full_Video_Full, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                }
            } else if (tabidx == 1) { // OneTV
                if (logNum == 0) { // soBtn_Close
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Video_Close, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 1) { // soBtn_Pause
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Video_Pause, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 2) { // soBtn_Start
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Video_Start, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 3) { // soBtn_All
                    if ("00".equalsIgnoreCase(sobdCode)) { // 구매
                        sendVideoGALog(WiseLog.Mediacommerce_OneTv_Video_Buy, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 4) { // soBtn_Vloume
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Video_Volume, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 5) { // soBtn_Full
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Video_Full, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 10) { // full_soBtn_Close
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Close, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 11) { // full_soBtn_Pause
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Pause, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 12) { // full_soBtn_Start
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Start, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 13) { // full_soBtn_All
                    if ("00".equalsIgnoreCase(sobdCode)) { // 구매
                        sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Buy, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else if ("40".equalsIgnoreCase(sobdCode)) { // 알림
                        sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Alram, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 14) { // full_soBtn_Vloume
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Volume, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 15) { // full_soBtn_fullOn
                    sendVideoGALog(WiseLog.Mediacommerce_OneTv_Full_Video_Full, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                }
            } else if (tabidx >= 2) { // MobileTV
                if (logNum == 0) {
                    if(mMcPlayer != null && mMcPlayer.isPortMedia()) {
                        sendVideoGALog(WiseLog.MC_PORTRAIT_VOD_CLOSE, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else {
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Close, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 1) {
                    if(mMcPlayer != null && mMcPlayer.isPortMedia()) {
                        sendVideoGALog(WiseLog.MC_PORTRAIT_VOD_PAUSE, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else {
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Pause, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 2) {
                    if(mMcPlayer != null && mMcPlayer.isPortMedia()) {
                        sendVideoGALog(WiseLog.MC_PORTRAIT_VOD_START, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else {
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Start, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 3) { // buyBtn
                    if ("00".equalsIgnoreCase(sobdCode)) { // 구매
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Buy, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if(logNum == 4) {
                    if(mMcPlayer != null && mMcPlayer.isPortMedia()) {
                        sendVideoGALog(WiseLog.MC_PORTRAIT_VOD_VOLUME, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else {
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Volume, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 5) { // full
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Full, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 6) {
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Reload, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 7) {
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Pre, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 8) {
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Video_Next, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 10) {
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Close, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 11) { // mFullSoBtn_Pause
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Pause, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 12) { // mFullSoBtn_Start
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Start, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 13) { // mFullSoBtn_All
                    if ("00".equalsIgnoreCase(sobdCode)) { // 구매
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Buy, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    } else if ("40".equalsIgnoreCase(sobdCode)) { // 알림
                        sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Alram, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                    }
                } else if (logNum == 14) { // mFullSoBtn_Vloume
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Volume, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                } else if (logNum == 15) { // mFullSoBtn_fullOn
                    sendVideoGALog(WiseLog.Mediacommerce_MobileTv_Full_Video_Full, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "setVideoGALog "+e.getMessage());
        }
    }

    /**
     * Sends the entry to WiseLog and GA, letting non-empty page values override the entry's
     * product name and category. Empty or null pr and ps values become empty strings.
     */
    public void sendVideoGALog(LogEntry logEntry, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs) {
        String nGaPrName = "";
        String nGaEventCategoty = "";
        String nGaPrPr = "";
        String nGaPrPs = "";

        if(TextUtils.isEmpty(gaPrName)) {
            nGaPrName = logEntry.getPrName();
        } else {
            nGaPrName = gaPrName;
        }
        if(TextUtils.isEmpty(gaEventCategoty)) {
            nGaEventCategoty = logEntry.getEventCategory();
        } else {
            nGaEventCategoty = gaEventCategoty;
        }
        if(TextUtils.isEmpty(gaPrPr)) {
            nGaPrPr = "";
        } else {
            nGaPrPr = gaPrPr;
        }
        if(TextUtils.isEmpty(gaPrPs)) {
            nGaPrPs = "";
        } else {
            nGaPrPs = gaPrPs;
        }

        WiseLog.send(logEntry);
        WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), nGaEventCategoty, logEntry.getEventAction(), logEntry.getCode(), nGaPrName, nGaPrPr, nGaPrPs);
    }

    /**
     * Logs a video start per tab. For mobile tabs, "MTV" videos pick a VOD entry by service type
     * "30", "90" or other. Any other video type counts as live and gets a fresh entry whose code
     * carries the tab's mobile ordinal: index 3 appends "_2".
     */
    public void gaVideoNum(int index, String gaPrName, String gaEventCategoty, String gaPrPr, String gaPrPs, String video_type, String bdSvcType) {
        if(index == 0) {
            LogEntry data = WiseLog.Mediacommerce_LiveTv_VideoNum;
            sendVideoGALog(data, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
        } else if(index == 1) {
            LogEntry data = WiseLog.Mediacommerce_OneTv_VideoNum;
            sendVideoGALog(data, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
        } else if(index >= 2) {
            // 모바일라이브
            LogEntry data;
            if(!TextUtils.isEmpty(video_type) && video_type.equals("MTV")) {
                if(bdSvcType != null && bdSvcType.equals("30")) { //VOD모바일몰
                    data = WiseLog.MC_MOBILETV_VOD_MALL_PLAYCOUNT;
                } else if(bdSvcType != null && bdSvcType.equals("90")) { //VOD기타
                    data = WiseLog.MC_MOBILETV_VOD_MALL_ELSE_PLAYCOUNT;
                } else { //VOD라이브엘캐스트
                    data = WiseLog.MC_MOBILETV_VOD_LIVE_LCAST_PLAYCOUNT;
                }
            } else { //LIVE
                data = new LogEntry(WiseLog.Mediacommerce_MobileTv_VideoNum);
                data.setCode(data.getCode()+"_" + String.valueOf(index - 1));
            }

            sendVideoGALog(data, gaPrName, gaEventCategoty, gaPrPr, gaPrPs);
        }
    }

    /**
     * Placeholder task; startTimer replaces it before anything is posted.
     */
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (isRunnable) {
                openTrRequestLive(true);
            }
        }
    };
    /**
     * Arms the next-broadcast reload. The pending task is removed before mTask is replaced,
     * because afterwards the old instance could no longer be found and removed. When the new task
     * fires, it stops playback and reloads live data with the pull-down flag. A successful
     * response calls startTimer again, so the chain repeats for each broadcast start.
     * requestNextBroadInfo does the actual posting once the start times arrive.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.removeCallbacks(mTask);
        } else {
            mTimer = new Handler();
        }
        isRunnable = true;
        mTask = new Runnable() {
            @Override
            public void run() {
                if (isRunnable) {
                    mbInitReload = false;
                    stopMcPlay();
                    openTrRequestLive(true);
                }
            }
        };
        requestNextBroadInfo();
    }

    /**
     * Stops the player only while it is playing, so a paused or idle player keeps its view during
     * a reload.
     */
    private void updateTrRequest() {
        if (mMcPlayer != null && mMcPlayer.isPlaying()) {
            stopMcPlay();
        }
    }

    /**
     * Sends the chosen program as a local broadcast with the six mtv_* extras.
     * mLiveToastAlarmReceiver gets it through the LocalBroadcastManager registration made in
     * onCreateView.
     */
    private void callSendBroadcast(NextBroadInfo.BroadInfoMobile info) {
        Logger.debug(TAG, "callSendBroadcast");
        Intent sendIntent = new Intent("BR_LIVE_TOAST");
        sendIntent.putExtra("mtv_prgm_nm", info.mtv_prgm_nm);
        sendIntent.putExtra("mtv_link_url", info.mtv_link_url);
        sendIntent.putExtra("mtv_prgm_id", info.mtv_prgm_id);
        sendIntent.putExtra("mtv_goods_title", info.mtv_goods_title);
        sendIntent.putExtra("mtv_goods_img_url", info.mtv_goods_img_url);
        sendIntent.putExtra("mtv_end_dt", info.mtv_end_dt);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(sendIntent);
    }

    /**
     * Picks at most one upcoming mobile program for the live toast and broadcasts it. Items stay
     * only when their front time has passed and their end is more than 300000 ms (5 minutes) away.
     * Among programs shown fewer than 2 times, per the "pgm_id_<id>" counters in
     * LIVE_TOAST_SHARED, it keeps those with the lowest count. It then compares later entries'
     * rank with the first entry's and picks the lower one.
     */
    private void showMobileToast(ArrayList<NextBroadInfo.BroadInfoMobile> list) {
        if (list == null) {
            Logger.debug(TAG, "showMobileToast data is null");
            return;
        }
        ArrayList<NextBroadInfo.BroadInfoMobile> sortList = new ArrayList<>();
        for (NextBroadInfo.BroadInfoMobile info : list) {
            try {
                // String.valueOf lets the parse accept the time fields whatever their declared
                // type; an unparsable item is skipped by the empty catch.
                long front_Time = Long.parseLong(String.valueOf(info.mtv_front_dt));
                long end_Time = Long.parseLong(String.valueOf(info.mtv_end_dt));
                // frontdt 지나고,방송시작 dt + 노출시작dt - 방송종료dt -5분(ms로 300000)이 현재 시간 이후임.
                if (front_Time > System.currentTimeMillis() || (end_Time-300000) <= System.currentTimeMillis()) {
                    continue;
                }
                sortList.add(info);
            } catch (Exception e) {
            }
        }

        int so_cnt = -1;
        ArrayList<NextBroadInfo.BroadInfoMobile> sameList = new ArrayList<>();
        final String LIVE_TOAST_SHARED = "LIVE_TOAST_SHARED";
        SharedPreferences shared = mContext.getSharedPreferences(LIVE_TOAST_SHARED, Context.MODE_PRIVATE);
        for (NextBroadInfo.BroadInfoMobile info : sortList) {
            String smt_key = "pgm_id_" + info.mtv_prgm_id;
            Logger.debug(TAG, "mobileToast [rank : " + info.rank + "] [prgm : " + info.mtv_prgm_id + "]" + "[pgmCnt : " + shared.getInt(smt_key, 0) + "]");
            info.pgmCnt = shared.getInt(smt_key, 0);

            // Example: A with count 1 enters first and sets so_cnt to 1. B with count 0 then
            // clears the list, takes its place and sets so_cnt to 0. C with count 0 joins B. Any
            // count of 2 or more is never added.
            if (info.pgmCnt < 2) {
                if (so_cnt > info.pgmCnt) {
                    sameList.clear();
                    sameList.add(info);
                } else if (so_cnt == -1 || so_cnt == info.pgmCnt) {
                    sameList.add(info);
                }
                if (so_cnt == -1 || so_cnt >= info.pgmCnt) {
                    so_cnt = info.pgmCnt;
                }
            }
        }

        int rank = 0;
        NextBroadInfo.BroadInfoMobile bestComponent = null;
        for (int i = 0; i < sameList.size(); i++) {
            if (i == 0) {
                rank = Integer.parseInt(sameList.get(i).rank);
                bestComponent = sameList.get(i);
            } else if (rank > Integer.parseInt(sameList.get(i).rank)) {
                bestComponent = sameList.get(i);
            }
        }

        if (bestComponent != null) {
            Logger.debug(TAG, "mobileToast show >>  [rank : " + bestComponent.rank + "] [prgm : " + bestComponent.mtv_prgm_id + "]" + "[노출 횟수 반영 전 : " + bestComponent.pgmCnt + "]");
            callSendBroadcast(bestComponent);
        } else {
            Logger.debug(TAG, "mobileToast no show!!!!");
        }
    }

    /**
     * Fetches upcoming mobile programs for the live toast. A missing body throws and is logged. A
     * network failure stops the timer and sets calledOnResume, so the next onResume repeats the
     * request.
     */
    private void requestNextMobileBroadInfo() {
        DataManager.sharedManager().requestNextBroadInfo(WebUrlHelper.ApiEndpoint.MEDIAPAN_NEXT_MOBILE_INFO.getUrl(AppPreferences.getInstance(mContext).get_control_Server()), new Callback<NextBroadInfo>() {
            @Override
            public void onResponse(Call<NextBroadInfo> call, Response<NextBroadInfo> response) {
                try {
                    showMobileToast(response.body().body.nextMobileTvInfoList);
                } catch (Exception e) {
                    Logger.info(TAG, e.toString());
                }
            }

            @Override
            public void onFailure(Call<NextBroadInfo> call, Throwable t) {
                calledOnResume = true;
                stopTimer();
            }
        });
    }

    /**
     * Schedules mTask at the earlier of the next live and one TV start times, both read as epoch
     * milliseconds. Starts 60000 ms and 30000 ms from now give a 30000 ms delay. A start already
     * past gives a negative delay, which Handler treats as due at once. This relies on startTimer
     * having created mTimer, and it is only called from there.
     */
    private void requestNextBroadInfo() {
        DataManager.sharedManager().requestNextBroadInfo(WebUrlHelper.ApiEndpoint.MEDIAPAN_NEXT_INFO.getUrl(), new Callback<NextBroadInfo>() {
            @Override
            public void onResponse(Call<NextBroadInfo> call, Response<NextBroadInfo> response) {
                try {
                    if (TextUtils.isDigitsOnly(response.body().body.nextLiveTvInfo.bd_start_dt) && TextUtils.isDigitsOnly(response.body().body.nextOneTvInfo.otv_start_dt)) {
                        long timeLive = Long.parseLong(response.body().body.nextLiveTvInfo.bd_start_dt);
                        long timeOne = Long.parseLong(response.body().body.nextOneTvInfo.otv_start_dt);
                        long time = Math.min(timeLive, timeOne);
                        long Remain = time - System.currentTimeMillis();
                        mTimer.postDelayed(mTask, Remain);
                    }
                } catch(Exception e) {
                    Logger.info(TAG, e.toString());
                }
            }

            @Override
            public void onFailure(Call<NextBroadInfo> call, Throwable t) {
                stopTimer();
            }
        });
    }

    /**
     * Clears isRunnable as well as the callback, so a task that fires anyway does nothing; it does
     * nothing when the timer was never created.
     */
    private void stopTimer() {
        if (mTimer != null) {
            isRunnable = false;
            mTimer.removeCallbacks(mTask);
        }
    }


    /**
     * Stops the timer and removes both receiver registrations; errors, such as a receiver that is
     * not registered, are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        try {
            if (mLiveToastAlarmReceiver != null) {
                mContext.unregisterReceiver(mLiveToastAlarmReceiver);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLiveToastAlarmReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    /**
     * Ensures the marketing popup is set up at most once for this fragment, whether from startMenu
     * or TYPE_SET_POPUP_DATA.
     */
    private boolean isMainBanner = false;
    /**
     * Latest popup data from TYPE_SET_POPUP_DATA; startMenu reads it if the menu is built after
     * the event.
     */
    private MainContsInfoBean.PopupBean mPopupBean;
    /**
     * greenrobot EventBus calls this by its onEvent name for every posted DataEvent, which
     * dispatches on event.type. Expand and collapse start or stop the timer and playback, popup
     * data sets up the banner, and reload starts eventBusReload. Header alpha drives the
     * pull-to-refresh header through refresh states 0 to 4, and the stop and back-press events
     * stop the player.
     */
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_EC_EXPAND) {
            mbEC_EXPAND = true;

            // On expand, either a broadcast ended and live data reloads, or the timer is armed for
            // the next start.
            if(!checkReloadTime()) {
                startTimer();
            }

            // A reload that finished while collapsed moves the pager to the priority item now.
            if(mcViewpager != null && isMcReload == true) {
                mcViewpager.setCurrentItem(mViewpagerMediapanPrio);
                setTopMenu(mViewpagerMediapanPrio);
                isMcReload = false;
            }

            // 팝업 있을때만 진동 + 진동 설정 꺼져있으면 진동 안함
            if (miPopupVibrator) {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                switch (am.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;

                    case AudioManager.RINGER_MODE_VIBRATE:
                    case AudioManager.RINGER_MODE_NORMAL:
                    default:
                        // API 26 and above need VibrationEffect; -1 is
                        // VibrationEffect.DEFAULT_AMPLITUDE, for a 100 ms pulse. Silent ringer
                        // mode skips vibrating, but the flag is still cleared.
                        if (android.os.Build.VERSION.SDK_INT > 25) {
                            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE))
                                    .vibrate(VibrationEffect.createOneShot(100, -1));
                        } else {
                            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE))
                                    .vibrate(100);
                        }
                        break;
                }
                miPopupVibrator = false;
            } else {
                // 베스트등 선택 팝업 없을경우만 시작해야 함
                if (!isExistMobileRandomPopup) {
                    // 미디어팬 팝업 없음 -> 튜토리얼 teasing 완료 로직 처리되도록 처리
                    String beforeVersion = AppPreferences.getInstance(mContext).getStringRegistry("checkTuVersion");
                    if (beforeVersion == null || !CommonApplication.getAppVersion().equals(AppPreferences.getInstance(mContext).getStringRegistry("checkTuVersion"))) {
                        AppPreferences.getInstance(mContext).setStringRegistry("checkTuVersion", CommonApplication.getAppVersion());
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).startTutorialAnimation();
                    }
                }
            }

            McMediaFragment fragment = getCurrentMediaFrag();
            if (fragment != null) {
                fragment.notifyDataSetChange(mcMenuList);
            }
        } else if (event.type == DataEvent.Type.TYPE_EC_COLLAPSE) {
            // Collapsing resets both header alphas to 1, which also returns the refresh icon to a
            // full turn.
            GnbAlphaBean gnbAlphaBean = new GnbAlphaBean();
            gnbAlphaBean.layoutAlpha = 1f;
            gnbAlphaBean.timeAlpha = 1f;
            onEcChanged(gnbAlphaBean);

            stopTimer();
            mbEC_EXPAND = false;
            if (mCurrentMediaFrag != null) {
                mCurrentMediaFrag.setScaleIvPreView();
            }
            if (mMcPlayer != null) {
                stopMcPlay();
            }
            settingRefreshTxt();
        } else if (event.type == DataEvent.Type.TYPE_SET_POPUP_DATA) {
            if (event.popupBean != null) {
                mPopupBean = event.popupBean;
                if (false == isMainBanner && mPopupBean != null && mPopupBean.popupList != null && mPopupBean.popupList.get(0) != null){
                    isMainBanner = true;
                    setMainBannerUrl(mPopupBean.popupList.get(0).popupImgUrl, mPopupBean.popupList.get(0).popLinkUrl, mPopupBean.popupList.get(0).popupAltCont);
                }
            }
        } else if (event.type == DataEvent.Type.TYPE_MEDIA_RELOAD) {
            eventBusReload(false);
        } else if (event.type == DataEvent.Type.TYPE_HEADER_ALPHA) {
            onEcChanged(event.gnbAlphaBean);
            // State 4 hides the refresh header and empties the ready text, so settingRefreshTxt
            // reloads it next time.
            if (event.getRefreshState() == 4) {
                mRefreshView.setVisibility(View.GONE);
                if(mRefreshReadyTxt != null && mRefreshReadyTxt.toString().length() > 0) {
                    mRefreshReadyTxt.delete(0, mRefreshReadyTxt.toString().length());
                }
            } else if (event.getRefreshState() == 3) {
                float alpha = mRefreshView.getAlpha();
                // Fades only when top has moved down by more than 20 since the last event. Each
                // such event removes 2 percent, so alpha goes 1, 0.98, 0.9604, and snaps to 0 once
                // it is not above 0.09.
                if (!((event.gnbAlphaBean.top - mPreTop <= 20))) {
                    if (event.gnbAlphaBean.top > mPreTop) {
                        if (alpha > 0.09) {
                            alpha = alpha - 0.02f * alpha;
                        } else {
                            alpha = 0;
                        }
                    }
                }
                mRefreshView.setAlpha(alpha);

                // Moving up hides the header at once and pins it to the new top.
                if (event.gnbAlphaBean.top < mPreTop) {
                    mRefreshView.setVisibility(View.GONE);
                    mRefreshView.setTranslationY(event.gnbAlphaBean.top);
                }
            } else if (event.getRefreshState() == 0) {
                if(mRefreshReadyTxt != null && mRefreshReadyTxt.toString().length() > 0) {
                    mRefreshReadyTxt.delete(0, mRefreshReadyTxt.toString().length());
                }
                // State 0 shows the header with the ready text only while the header animation is
                // running.
                if (event.getGNBAni()) {
                    settingRefreshTxt();
                    mRefreshTxtView.setText(mRefreshReadyTxt.toString());
                    mRefreshView.setTranslationY(event.gnbAlphaBean.top);
                    mRefreshView.setVisibility(View.VISIBLE);
                    mRefreshTxtView.setVisibility(View.VISIBLE);
                    mRefresh_icon.setVisibility(View.VISIBLE);
                    mRefreshView.setAlpha(1f);
                }
            } else if (event.getRefreshState() == 1) {
                // State 1 shows the header only on the step right after state 0, then tracks top
                // on every event.
                if (mPreState == 0) {
                    if (TextUtils.isEmpty(mRefreshTxtView.getText().toString())) {
                        mRefreshTxtView.setText(mRefreshReadyTxt.toString());
                    }
                    mRefreshView.setTranslationY(event.gnbAlphaBean.top);
                    mRefreshView.setVisibility(View.VISIBLE);
                    mRefreshTxtView.setVisibility(View.VISIBLE);
                    mRefresh_icon.setVisibility(View.VISIBLE);
                    mRefreshView.setAlpha(1f);
                }
                mPreTop = event.gnbAlphaBean.top;
                mRefreshView.setTranslationY(event.gnbAlphaBean.top);
            } else {
                //점점 내리기 중일때
                String prefTxt = AppPreferences.getInstance(mContext).getPrefRefreshReadyTxt();
                // For the remaining states, state 2 while animating shows the release prompt from
                // preferences or the built-in default, and any state while not animating blanks
                // the text.
                if (event.getGNBAni()) {
                    if (event.getRefreshState() == 2) {
                        if (TextUtils.isEmpty(prefTxt)) {
                            prefTxt = "지금 놓으면 새로고침";
                        }
                        mRefreshTxtView.setText(prefTxt);
                    }
                } else {
                    mRefreshTxtView.setText("");
                }
                mPreTop = event.gnbAlphaBean.top;
                mRefreshView.setTranslationY(event.gnbAlphaBean.top);
            }
            // Kept so state 1 can tell whether it directly follows state 0.
            mPreState = event.getRefreshState();
        } else if (event.type == DataEvent.Type.TYPE_MC_STOP_VIDEO) {
            if (mMcPlayer != null) {
                stopMcPlay();
            }
        } else if (event.type == DataEvent.Type.TYPE_MC_BACKPRESSED) {
            if (mMcPlayer != null) {
                // Back press first returns the activity to portrait, then stops the player.
                mMcPlayer.setActivityPortrait();
                stopMcPlay();
            }
        }
    }

    private Context mContext;
    /**
     * Refresh state of the previous TYPE_HEADER_ALPHA event.
     */
    private int mPreState = 0;
    /**
     * Header top from the previous tracked event, used for the 20-pixel fade threshold.
     */
    private float mPreTop = 0;
    /**
     * Refresh text built lazily by settingRefreshTxt and emptied by refresh states 0 and 4.
     */
    private StringBuilder mRefreshReadyTxt;

    /**
     * Stops playback only when both screen dimensions differ from those captured in onCreateView,
     * the player is playing, the panel is expanded and the new orientation equals the last
     * recorded one. The orientation is recorded on every call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int width = ScreenUtil.getScreenWidth();
        int height = ScreenUtil.getScreenHeight();
        if (mDeviceWidth != width && mDeviceHeight != height) {
            if(mMcPlayer != null && mMcPlayer.isPlaying()) {
                if(mbEC_EXPAND && last_orientation == newConfig.orientation) {
                    stopMcPlay();
                }
            }
        }
        last_orientation = newConfig.orientation;
    }

    /**
     * Rebuilds the refresh text only when it is missing or empty, from the stored preference or
     * the built-in default phrase, and blanks the view text meanwhile.
     */
    private void settingRefreshTxt() {
        try {
            if(mRefreshReadyTxt == null || TextUtils.isEmpty(mRefreshReadyTxt.toString())) {
                mRefreshTxtView.setText("");
                mRefreshReadyTxt = new StringBuilder(AppPreferences.getInstance(mContext).getPrefRefreshTxt());
                if(TextUtils.isEmpty(mRefreshReadyTxt.toString())) {
                    mRefreshReadyTxt.append("쇼핑으로 일상을 새롭게");
                }
            }
        } catch(Exception e) {
            Logger.info(TAG, e.toString());
        }
    }

    @Override
    public void onMcVideoPlay(McMediaFragment fragment, View view, boolean bVolume) {
        if (fragment != null) {
            setVideoPlay(fragment, bVolume);
        }
    }

    /**
     * Starts or updates playback for a page and remembers the arguments for reCallVideoPlay. If
     * the static play flag is set, the same absolute URL is loaded (ignoring case) and the tab has
     * not changed, the player is kept. Its data is only replaced and set live when the page's end
     * time differs. Otherwise an attached player is replaced through reCallVideoPlay, or a new one
     * is built by setVodArea and the page requests its live talk. An empty URL does nothing.
     */
    private void setVideoPlay(McMediaFragment mediaFragment, boolean bVolume) {
        if (mediaFragment == null) {
            return;
        }
        reCallVideoPlay_fm = mediaFragment;
        reCallVideoPlay_bVolume = bVolume;
        final String mMcVideoPlayerVodUrl = mediaFragment.mMcVideoPlayerVodUrl;
        final String mMcVideoPlayerVodType = mediaFragment.mMcVideoPlayerVodType;
        final String mMcGoodsNo = mediaFragment.mMcGoodsNo;
        final String mMcGoodsNm = mediaFragment.mMcGoodsNm;
        final int mRealPosition = mediaFragment.mRealPosition;
        final String mMcGoodsType = mediaFragment.mMcGoodsType;
        final String mMcVideoThumbnail = mediaFragment.mMcVideoThumbnail;
        String mMcVideoGAprName = mediaFragment.mMcVideoGAprName;
        String mMcVideoGAeventCategory = mediaFragment.mMcVideoGAeventCategory;
        String mMcVideoGAprPr = mediaFragment.mMcVideoGAprPr;
        String mMcVideoGAprPs = mediaFragment.mMcVideoGAprPs;
        String mMcVideoBdSvcType = mediaFragment.mMcVideoBdSvcType;

        if (!TextUtils.isEmpty(mMcVideoPlayerVodUrl)) {
            String url = McMediaUtil.appendWebServerURL(mContext, mMcVideoPlayerVodUrl);

            if (mMcPlayer != null
                    && (McParentVideoPlayer.mbCallVideoPlay && url.equalsIgnoreCase(mMcPlayer.getVodUrl()) && !mbTvChanged)) {
                McPlayerData data = mMcPlayer.getData();
                String stopDt = data.getEndTime();

                String bdEndDt = mediaFragment.mMcVideoEndDt;
                if (!stopDt.equals(bdEndDt)) {
                    // 종료시간이 달라지면 데이터세팅
                    data.setData(mMcVideoPlayerVodType, mMcVideoPlayerVodUrl, mediaFragment.mMcVideoEndDt
                            , mediaFragment.mMcVideoBuyBtnText, mediaFragment.mMcVideoBuyBtnType, mediaFragment.mMcVideoShape
                            , mediaFragment.sauceflexVodYn, mMcGoodsNo, mMcGoodsNm, mMcGoodsType, mRealPosition, mMcVideoThumbnail, mMcVideoBdSvcType);
                    mMcPlayer.setLive();
                }
            } else {
                if (mMcPlayer != null && mMcPlayer.getParent() != null) {
                    reCallVideoPlay(mediaFragment);
                    return;
                }
                setVodArea(mediaFragment, mediaFragment.videoContainer, mFlMediaControl, rlTopLayout, mediaFragment.llInfo, mEcContentLayout
                        , mediaFragment.llInfoBottomContainer, mediaFragment.llInfoPortBottomContainer, mMcVideoPlayerVodUrl, mMcVideoPlayerVodType, mMcGoodsNo, mediaFragment.mMcVideoEndDt
                        , mediaFragment.clVideoLayout, mediaFragment.mMcVideoBuyBtnText, mediaFragment.mMcVideoBuyBtnType, mediaFragment.mMcVideoShape, mediaFragment.sauceflexVodYn
                        , mediaFragment.llBottomDim_mediaControl, bVolume, mMcGoodsNm, mMcGoodsType, mRealPosition, mMcVideoThumbnail
                        , mMcVideoGAprName, mMcVideoGAeventCategory, mMcVideoGAprPr, mMcVideoGAprPs, mMcVideoBdSvcType);
                mediaFragment.requestLiveTalk();
            }
        }
    }

    @Override
    public void onMcVideoStop(McMediaFragment fragment) {
        // Stops the shared player only when the calling page is the current page, compared by
        // mRealPosition.
        McMediaFragment currentFragment = getCurrentMediaFrag();
        if (currentFragment != null) {
            if (currentFragment.mRealPosition == fragment.mRealPosition) {
                stopMcPlay();
            }
        }
    }

    @Override
    public void onMcShopLinked(McMediaFragment fragment, String param) {
        // Playback is stopped before the shop page opens, with param passed as the "url" extra.
        if (mMcPlayer != null) {
            stopMcPlay();
        }
        Intent intent = new Intent(mContext, McShopLinkedActivity.class);
        intent.putExtra("url", param);
        mContext.startActivity(intent);
    }

    @Override
    public void onMcError(McMediaFragment fragment, boolean bError) {
        if (fragment == null) {
            return;
        }

        // An error hides every badge through the "ERROR" text; otherwise the page's own on-air
        // text decides, and only for the current tab.
        if (bError) {
            setTopOnair("ERROR", fragment.mRealPosition);
        } else {
            setTopOnair(fragment.mMcVideoBdOnairTxt, fragment.mRealPosition);
        }
    }

    @Override
    public void onMcResume(McMediaFragment fragment, boolean bResume) {
        if (fragment == null) {
            return;
        }

        // A resume with data refreshes only the page that is current. Otherwise the page gets the
        // full model once if data arrived before any page existed, or a plain refresh.
        if (bResume) {
            McMediaFragment currentFragment = null;
            try {
                currentFragment = getCurrentMediaFrag();
            } catch (Exception e){
                Logger.info(TAG, e.toString());
            }
            if (currentFragment != null) {
                if (currentFragment == fragment) {
                    fragment.notifyDataSetChange(mcMenuList);
                }
            }
        } else {
            if (miInitAPI_Fail_NotifyDataSetChange) {
                miInitAPI_Fail_NotifyDataSetChange = false;
                fragment.notifyDataSetChange(mcMenuList);
            } else {
                fragment.notifyDataSetChange();
            }
        }

    }

    @Override
    public void onMcLiveMenuTip(McMediaFragment fragment, boolean bTip) {
        if (bTip) {
            // Records that the live coach tip was shown; a false bTip changes nothing.
            AppPreferences.getInstance(mContext).setPopupPref("mc_live_coachtip", true);
        }
    }

    /**
     * Set by onPause and cleared by onResume; other classes read it through getIsOnPause.
     */
    private boolean isOnPause = false;
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
        isOnPause = true;
    }

    public boolean getIsOnPause() {
        return isOnPause;
    }

    @Override
    public boolean isGetResponse(int tabIndex) {
        // Tabs above 1 are mobile and report the mobile flag; tabs 0 and 1 share the live flag.
        if (tabIndex > 1) {
            return isGetMobileResponse;
        } else {
            return isGetLiveResponse;
        }
    }

    @Override
    public void setVPAdapterPrimaryItem() {
        McMediaFragment currentFragment = getCurrentMediaFrag();
        if (currentFragment != null) {
            currentFragment.notifyDataSetChange(mcMenuList);
            Logger.debug(TAG, "setVPAdapterPrimaryItem() fm:" + currentFragment);
            mCurrentMediaFrag = currentFragment;
        }
    }

    @Override
    public void setInfoArea(boolean bVisible) {
        if(rlTopLayout != null) {
            rlTopLayout.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMcNotifyDataSetChange(McMediaFragment fragment) {
        McMediaFragment currentFragment = null;
        try {
            currentFragment = getCurrentMediaFrag();
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }
        if (currentFragment != null && fragment != null) {
            if (currentFragment.mRealPosition == fragment.mRealPosition) {
                int nthIndex = mViewpagerMediapanPrio % mMcViewPagerMenuSize;
                if (nthIndex != fragment.mRealPosition) {
                    setTopOnair(fragment.mMcVideoBdOnairTxt, fragment.mRealPosition);
                }
                mCurrentMediaFrag = fragment;
                int autoPlay = AppPreferences.getInstance(getContext()).getAutoPlay();
                int network = GPNetworkManager.sharedManager(getContext()).checkNetwork();
                if (autoPlay == 10000
                        || (autoPlay == 10001 && network == 1001)) {
                    if (mbEC_EXPAND && mcMenuList != null && !mcMenuList.bSendMobileTr) {
                        CommonApplication.isAutoPlay = true;
                        setVideoPlay(fragment, false);
                    }
                } else {
                    CommonApplication.isAutoPlay = false;
                }
            }
        }
    }

    /**
     * setVodArea passes this layout to the player as the view to hide, so it should be set before
     * the first video plays.
     */
    public void setEcContentLayout(ViewGroup ecContentLayout) {
        mEcContentLayout = ecContentLayout;
    }

    @Override
    public void onMcAPIRetry(McMediaFragment fragment, McMediaFragment.ERROR_TYPE eErrorType) {
        miAPI_Retry = true;
        if (eErrorType == McMediaFragment.ERROR_TYPE.LTE) {
            openTrRequestMoblie();
            openTrRequestLive(true);
        } else if (eErrorType == McMediaFragment.ERROR_TYPE.TV) {
            openTrRequestLive(true);
            openTrRequestMoblie();
        } else {
            openTrRequestMoblie();
        }
    }

    /**
     * Maps "live", "one" and "mobile" to items 0, 1 and 2, and any other text to 0, then sets that
     * raw pager item.
     */
    public void moveMediaTab(String tab) {
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        int index = 0;
        if (!tab.equals("live")) {
            if (tab.equals("one")) {
                index = 1;
            } else if (tab.equals("mobile")) {
                index = 2;
            }
        }
        if (mcViewpager != null) {
            mcViewpager.setCurrentItem(index);
        }
    }

    public void setIsExistMobileRandomPopup() {
        // Suppresses the tutorial start on the next expand.
        isExistMobileRandomPopup = true;
    }

    public void setVisibleOnAir(boolean bVisible) {
        if (bVisible) {
            header_mc_open_click.setVisibility(View.VISIBLE);
        } else {
            header_mc_open_click.setVisibility(View.GONE);
        }
    }

}
