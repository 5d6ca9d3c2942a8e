/*
 * Hosts a native product-list screen opened with a "url" extra, in one of three modes picked from
 * that URL: search result, category, or a close-style header. The URL's query parameters seed a
 * shared FilterManager whose filterMap is the request state. SearchResultFragment, FilterFragment,
 * the header and the sort views all read and change that map. They call back into this activity
 * through SubNativeListener, and the activity then reloads tabs, category path, filters and goods
 * from the current map. The activity also runs the bottom menu bar, the floating top and back
 * buttons, the network error overlay with retry, the sort and tooltip popups, and analytics
 * logging for filter actions.
 */
package com.fenretec.common.subnative;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.DrawerActivity;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ReturnInfoUtil;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.MainActivityBridge;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.common.common_ga_bean;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.subnative.filter.FilterFragment;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.filter.bean.search_detail_result_total_count_info_bean;
import com.fenretec.common.subnative.searchresult.SearchResultSortCallback;
import com.fenretec.common.subnative.searchresult.bean.search_result_header_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_main_option_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_option_info_bean;
import com.fenretec.common.subnative.searchresult.view.HeaderView;
import com.fenretec.common.subnative.searchresult.view.SortBoxView;
import com.fenretec.common.subnative.searchresult.view.SortPopupView;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.FloatingButtonController;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import resources.AppResources;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubNativeActivity extends BaseActivity
        implements MainActivityBridge, SubNativeListener, View.OnClickListener {

    /**
     * Simple class name, used as the log tag in every AppLog call here.
     */
    private final String TAG = this.getClass().getSimpleName();
    private String mUrl;
    /**
     * Unstripped copy of the launch URL, kept because mUrl later loses its query string in
     * initFilter; onResume saves this full value through ReturnInfoUtil.
     */
    private String returnUrl;

    /**
     * True while the slide-up or slide-down animation of the bottom menu runs; showContainer and
     * hideContainer refuse to start another change while it is set.
     */
    protected boolean duringAnimation;

    private Context mContext;
    /**
     * Always DEFAULT, so setCartNum's header check passes on every call made from onResume.
     */
    private final WebUrlHelper.ActionBarMode mHeader = WebUrlHelper.ActionBarMode.DEFAULT;
    private final int mCurrentMenuIdx = 0;

    /**
     * One of the three SUB_TYPE constants, fixed in onCreate from the launch URL; it picks the
     * header layout and decides whether reloadTab or reloadMCatePath does anything.
     */
    private int subType = 0;
    public static final int SUB_TYPE_SEARCH_RESULT = 0;
    public static final int SUB_TYPE_CATEGORY = 1;
    public static final int SUB_TYPE_CLOSE = 2;

    private String headerTitle;
    private SearchResultFragment mainFragment;

    private View dummy;
    private ViewGroup mMainContainer;
    private FrameLayout mContainer;
    private ViewGroup btn_category;
    private ViewGroup btn_home;
    private ViewGroup btn_mypage;
    private ViewGroup btn_recent;
    private ImageView recent_product1;
    private TextView recent_outline;
    private ImageView recent_bound;
    private ImageView recent_latest;

    private String gaUrl;

    /* filter 방식 사용 시 */
    private ViewGroup mFilterTotalCntContainer;
    private TextView mFilterTotalCnt;
    private ImageView mFilterCloseBtn;
    private LinearLayout mApplyBtn;
    private LinearLayout mResetBtn;
    private DrawerLayout mDrawerFilter;

    private FilterFragment filterFragment;

    private RelativeLayout mNetworkError;
    /**
     * Endpoint of the request whose failure opened the network error overlay; the empty string
     * means no failure is outstanding, and retry uses it to choose how much to rebuild.
     */
    private String ErrorUrl = "";

    private TextView btnRetry;
    private TextView btnGoBack;
    private RelativeLayout progress_bar;
    private ProgressImage progressImg;

    private SortBoxView sortBoxView;
    private SortBoxView genderSortBoxView;
    private LinearLayout sortTransDimm;

    private HeaderView headerView;

    private RelativeLayout mHeaderOverlayWhite;
    private RelativeLayout mHeaderOverlayContainer;
    private LinearLayout mHeaderOverlayBottomLine;
    private TextView mCartCount;
    private MyTextView mSubTitle;

    private LinearLayout searchMoreView;
    private LinearLayout dimmView;
    private LinearLayout searchMoreTranBack;
    private TextView searchKeyword;
    private TextView searchMoreCancel;
    private EditText searchMoreKeyword;
    private String mCartGaStr;
    private ImageView searchBtn;

    private SubNativeListener mSubNativeListener;
    private FilterManager mFilterManager;

    private PopupWindow sortPopup;
    private SortPopupView sortPopupView;
    public SearchResultSortCallback mSearchResultSortCallback;
    /**
     * Cleared by onScrollStateChanged while the list is not idle; openSortPopup refuses to open
     * while it is false, and onResume sets it back to true.
     */
    private boolean isScrollFinish = true;

    private Animation mSlideUp;
    private Animation mSlideDown;

    // 플로팅 버튼 컨트롤러
    private FloatingButtonController mFloatingController;
    private RelativeLayout mFloatingContainer;
    private LinearLayout floatBackBtn;
    private RelativeLayout mTopGroup;
    private ImageButton mTopBtn;
    private ImageButton mBackBtn;
    /**
     * Time in milliseconds of the last sort popup dismissal that had a callback; 0 means none yet,
     * which lets the first openSortPopup skip the 150 ms debounce.
     */
    private Long popupDismissTime = 0l;

    // 서버 정보
    private int server;

    private PopupWindow tooltipPopup;
    /**
     * Set after the first tooltip is shown, so showTooltip displays at most one tooltip per
     * activity instance.
     */
    private boolean isShowTooltip = false;

    private CustomToastView mToastView;

    private boolean mIsGroobePopup;
    private String disp_no;

    /**
     * Endpoints read once in onCreate: the tab request feeds reloadTab, the goods request feeds
     * reloadGoods, and the filter request is passed to FilterFragment.
     */
    private String tabUrl;
    private String goodsUrl;
    private String filterUrl;
    /**
     * Last filter analytics bean the filter fragment reported; its close, select and reset strings
     * are logged when the matching drawer buttons are clicked, and stays null until setFilterGa
     * gets a non-null bean.
     */
    private search_detail_result_total_count_info_bean filterGaBean;

    /**
     * Reads the launch URL, then takes a title, the header query and disp_no from its query
     * string. If the URL is missing or empty the activity is finished, though onCreate still runs
     * to the end. The setup steps that follow share state, so their order matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get url
        if (getIntent().hasExtra("url")) {
            mUrl = getIntent().getStringExtra("url");
            returnUrl = mUrl;

            filterUrl = WebUrlHelper.ApiEndpoint.SUB_SEARCH_DETAIL_RESULT.getUrl();
            goodsUrl = WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_GOODS.getUrl();
            tabUrl = WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT_TAB.getUrl();

            // Parse errors are only logged; headerTitle then stays null and initCloseHeaderView
            // uses its default title.
            try {
                Uri uri = Uri.parse(mUrl);
                headerTitle = uri.getQueryParameter("title");
            } catch (Exception e) {
                AppLog.i(TAG, e.toString());
            }

            AppLog.d(TAG, "mUrl = " + mUrl);
        }

        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            try{
                Uri uri = Uri.parse(mUrl);

                String headerQuery = uri.getQueryParameter("headerQuery");

                // Only a non-empty headerQuery is forwarded to the message client, as search
                // keyword and screen data.
                if (!TextUtils.isEmpty(headerQuery)) {
                    // 검색화면 또는 카테고리 화면에서 search_keyword Zalvitra 로 전달
                    io.zalvitra.message.ZalvitraMessageClient.getInstance().setSearchKeyword(this, headerQuery, "APP_SE");

                    // 검색화면 또는 카테고리 화면에서 screen_data Zalvitra 로 전달
                    io.zalvitra.message.ZalvitraMessageClient.getInstance().setScreenData(this, "APP_SE");
                }

                // disp_no is the category number sent with the title request in
                // initCateHeaderView; it stays null if parsing fails.
                this.disp_no = uri.getQueryParameter("disp_no");
            }catch (Exception e){

            }

        }

        // The layout must be set before any init method below, since each one looks up its views
        // with findViewById.
        setContentView(AppResources.Layouts.sub_native_activity_layout);
        changeStatusColor(false);
        overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);

        mContext = this;
        mSubNativeListener = this;

        // 서버값 가져오기
        server = AppPreferences.getInstance(this).get_control_Server();

        // SearchResultInfo
        if (mUrl.contains(WebUrlHelper.ApiEndpoint.SUB_SEARCH_RESULT.getValue())) {
            // The search-result check runs first, so a URL matching both patterns is a search
            // result; any URL matching neither becomes a category screen.
            subType = SUB_TYPE_SEARCH_RESULT;
        } else if (mUrl.contains(WebUrlHelper.ApiEndpoint.SUB_BUNDLE_DELIVERY.getValue())) {
            subType = SUB_TYPE_CLOSE;
        } else {
            subType = SUB_TYPE_CATEGORY;
        }

        // initFilter must run before the header, sort box and main fragment setups: it creates
        // mFilterManager, which they all receive, and it strips the query from mUrl before
        // initMainFragment passes mUrl on as the request URL.
        mMainContainer = (ViewGroup) findViewById(AppResources.ViewIds.mainContainer);

        initNetworkErrorView();
        initFilter();
        if(subType == SUB_TYPE_SEARCH_RESULT){
            initHeaderView();
        }else if(subType == SUB_TYPE_CLOSE){
            initCloseHeaderView();
        }else{
            initCateHeaderView();
        }

        initSortBox();
        initMainFragment();
        initBottomView();

        // The isRegistered check stops a second EventBus registration, which the library rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs after initBottomView, because it works with the bottom bar views found there.
        setQuickPassBtn();
    }

    /**
     * Drops both fragment references and unregisters from EventBus, so no further DataEvent
     * reaches onEvent after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mainFragment != null) {
            mainFragment = null;
        }

        if (filterFragment != null) {
            filterFragment = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        System.gc();
    }

    /**
     * Lets the base class handle the event first; only a picture-in-picture open-URL event with a
     * non-empty link is acted on here, by opening that link.
     */
    @Override
    public void onEvent(DataEvent event) {
        super.onEvent(event);

        if (event.type == DataEvent.Type.TYPE_PIP_OPEN_URL && !TextUtils.isEmpty(event.linkUrl)) {
            EventUtil.openUrl(mContext, event.linkUrl);
        }
    }

    /**
     * Resets the scroll gate, refreshes login state, the recent-product icon and the cart badge,
     * and saves the return URL. For a logged-in user it also compares the gender sort saved at
     * login with the current one, to mark whether the list must update.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isScrollFinish = true;

        // 최근 본 상품 조회
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DataManager.sharedManager().requestLoginYN(server);

                    MainUtil.showRecentIcon(SubNativeActivity.this, recent_latest, recent_product1, recent_outline, recent_bound);
                } catch (Exception e) {
                    AppLog.e(TAG, e.getMessage());
                }
            }
        }, 100);

        applyNavigationBar();

        // Only search and category screens refresh the cart badge; the close-style header has no
        // badge to update.
        if (subType == SUB_TYPE_CATEGORY || subType == SUB_TYPE_SEARCH_RESULT) {
            setCartNum(mHeader, true);
        }

        if (!TextUtils.isEmpty(returnUrl)) {
            ReturnInfoUtil.saveReturnInfo(mContext, mContext.getClass().getSimpleName(), returnUrl);
        }

        // 로그인 상태 조건 변환 시 성별정렬 변경 체크
        if(CommonApplication.getGlobalApplicationContext().gLogin){

            // 로그인 시 저장된 성별 정렬값과 현재 성별 정렬값이 모두 있을때
            if(!TextUtils.isEmpty(AppPreferences.getInstance(this).getStringRegistry("PREF_GENDER_SORT_CD_LOGIN"))
                    && !TextUtils.isEmpty(mFilterManager.filterMap.get("gender_sort_cd"))){
                   if(!AppPreferences.getInstance(this).getStringRegistry("PREF_GENDER_SORT_CD_LOGIN").equals(mFilterManager.filterMap.get("gender_sort_cd"))){
                       mFilterManager.filterMap.put("gender_update", "Y");
                   }else{
                       mFilterManager.filterMap.remove("gender_update");
                   }
            } else{
                mFilterManager.filterMap.remove("gender_update");
            }
        }
    }

    /**
     * Dismisses the sort and tooltip popups, so neither is still showing when the activity pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(sortPopup != null && sortPopup.isShowing()){
            sortPopup.dismiss();
        }

        if(tooltipPopup != null && tooltipPopup.isShowing()){
            tooltipPopup.dismiss();
        }
    }

    /**
     * Finds the bottom menu bar, the recent-product icons and the floating top and back buttons.
     * It loads the slide animations before showContainer or hideContainer can need them, then
     * hands the bar and floating views to a FloatingButtonController.
     */
    private void initBottomView() {
        dummy = (View) findViewById(AppResources.ViewIds.dummy);

        mContainer = (FrameLayout) findViewById(AppResources.ViewIds.menuContainer);

        btn_category = mContainer.findViewById(AppResources.ViewIds.btn_category);
        btn_home = mContainer.findViewById(AppResources.ViewIds.btn_home);
        btn_mypage = mContainer.findViewById(AppResources.ViewIds.btn_mypage);
        btn_recent = mContainer.findViewById(AppResources.ViewIds.btn_recent);
        recent_product1 = mContainer.findViewById(AppResources.ViewIds.recent_product1);
        recent_outline = mContainer.findViewById(AppResources.ViewIds.recent_outline);
        recent_bound = mContainer.findViewById(AppResources.ViewIds.recent_bound);
        recent_latest = mContainer.findViewById(AppResources.ViewIds.recent_latest);

        mTopBtn = findViewById(AppResources.ViewIds.btn_top);
        mBackBtn = findViewById(AppResources.ViewIds.floatBackImgBtn);
        mTopBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);

        setAnimation();

        floatBackBtn = findViewById(AppResources.ViewIds.floatBackBtn);
        mTopGroup = findViewById(AppResources.ViewIds.btn_topback_group);
        mFloatingContainer = findViewById(AppResources.ViewIds.floating_container);

        mFloatingController = new FloatingButtonController(mContainer, mFloatingContainer, floatBackBtn, mTopGroup);
    }

    /**
     * Sets up the search-result header and its add-keyword panel. The IME search action and the
     * search button both go through plusSearch; cancel clears and closes the panel. mFilterManager
     * must already exist, since the header receives it here.
     */
    private void initHeaderView() {
        headerView = (HeaderView) findViewById(AppResources.ViewIds.sub_header);
        searchMoreView = (LinearLayout) findViewById(AppResources.ViewIds.search_more_view);
        searchKeyword = (TextView) findViewById(AppResources.ViewIds.search_more_keyword);
        searchMoreCancel = (TextView) findViewById(AppResources.ViewIds.btn_cancel);
        searchMoreKeyword = (EditText) findViewById(AppResources.ViewIds.editText);
        dimmView = (LinearLayout) findViewById(AppResources.ViewIds.result_dimm);
        searchMoreTranBack = (LinearLayout) findViewById(AppResources.ViewIds.translucent_background);
        searchBtn = (ImageView) findViewById(AppResources.ViewIds.search_more_btn);

        headerView.setSubNativeListener(mSubNativeListener);
        headerView.setFilterManager(mFilterManager);


        // 입력 필터 추가
        ViewUtil.setTextFilter(searchMoreKeyword);

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);


        /* cart btn */
        mCartCount = (TextView) findViewById(AppResources.ViewIds.header_cart_count); // 장바구니
        mCartCount.setBackground(getDrawable(AppResources.Drawables.header_cart_count_bg_white_round));

        searchMoreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshSearchMoreKeyword(imm);
            }
        });


        // 검색어 더하기
        searchMoreKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 검색버튼 눌렀을때
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputString = v.getText().toString();
                    plusSearch(inputString, imm);

                    return true;
                }
                return false;
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputString = searchMoreKeyword.getText().toString();
                plusSearch(inputString, imm);
            }
        });
    }

    /**
     * Shows the category-style overlay header and requests its title from the server using
     * disp_no.
     */
    private void initCateHeaderView(){
        mHeaderOverlayContainer = (RelativeLayout) findViewById(AppResources.ViewIds.layout_header_overlay);
        mHeaderOverlayWhite = (RelativeLayout) findViewById(AppResources.ViewIds.layout_header_overlay_white);

        mSubTitle = (MyTextView) findViewById(AppResources.ViewIds.sub_title);
        mCartCount = (TextView) findViewById(AppResources.ViewIds.header_cart_count); // 장바구니
        mCartCount.setBackground(getDrawable(AppResources.Drawables.header_cart_count_bg_white_round));
        mHeaderOverlayBottomLine = (LinearLayout) findViewById(AppResources.ViewIds.header_bottom_line_overlay);

        mHeaderOverlayContainer.setVisibility(View.VISIBLE);
        mHeaderOverlayBottomLine.setVisibility(View.VISIBLE);

        // Set title
        try {
            // On success the body's double quotes are removed, so a body of "\"Shoes\"" becomes
            // Shoes. An empty body leaves the title as it was. On failure the title falls back to
            // the dispNm intent extra when present.
            DataManager.sharedManager().requestCategoryHeaderTitle(
                    WebUrlHelper.ApiEndpoint.WEB_SEARCH_CATEGORY_TITLE.getUrl(server), disp_no, new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (getIntent().hasExtra("dispNm")) {
                        mSubTitle.setText(getIntent().getStringExtra("dispNm"));
                    }
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response != null && !TextUtils.isEmpty(response.body())) {
                        AppLog.d(TAG, "success / " + response.body());
                        mSubTitle.setText(response.body().replaceAll("\"", ""));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Shows the close-style header. Its title is headerTitle from the URL or a fixed default, and
     * its close icon acts like the back key.
     */
    private void initCloseHeaderView(){
        RelativeLayout closeHeaderContainer = (RelativeLayout) findViewById(AppResources.ViewIds.layout_close_header_overlay);
        closeHeaderContainer.setVisibility(View.VISIBLE);

        TextView subTitle = (TextView)closeHeaderContainer.findViewById(AppResources.ViewIds.sub_title_close);
        ImageView subClose = (ImageView) closeHeaderContainer.findViewById(AppResources.ViewIds.sub_close_btn);

        subTitle.setText((TextUtils.isEmpty(headerTitle))?"배송비절약상품":headerTitle);

        subClose.setOnClickListener(v->onBackPressed());
    }

    /**
     * Builds the FilterManager and fills filterMap and initFilterMap from the launch URL's query
     * parameters plus fixed defaults. initFilterMap is the snapshot that resetFilter restores
     * later. It also sends the first screen analytics event and strips the query from mUrl, so
     * only the base endpoint is passed on.
     */
    private void initFilter(){
        mFilterManager = new FilterManager();

        if(subType == SUB_TYPE_CATEGORY){
            mFilterManager.isCategory = true;
        }

        // Category endpoints get the manager's category parameter appended with "&", so it is
        // parsed as one more query parameter below.
        if (mUrl.contains(WebUrlHelper.ApiEndpoint.SUB_MCATE.getValue())) {
            mUrl += "&" + mFilterManager.CATEGORY_FILTER_PARAMETER;
        }

        Uri uri = Uri.parse(mUrl);

        // getQueryParameter returns decoded values, so both maps hold plain text; a repeated
        // parameter name keeps only the first value it returns.
        for (String paramName : uri.getQueryParameterNames()) {
            mFilterManager.filterMap.put(paramName, uri.getQueryParameter(paramName));
            mFilterManager.initFilterMap.put(paramName, uri.getQueryParameter(paramName));
        }

        // 1일 이내 성별 정렬값 선택하고 sort_cd 값이 있을 경우
        if (!TextUtils.isEmpty(AppPreferences.getInstance(this).getStringRegistry("PREF_GENDER_SORT_SELECT_TIME"))
                && System.currentTimeMillis() - Long.parseLong(AppPreferences.getInstance(this).getStringRegistry("PREF_GENDER_SORT_SELECT_TIME")) < 60 * 60 * 24 * 1000) {
            // 비로그인
            if (!CommonApplication.getGlobalApplicationContext().gLogin) {
                mFilterManager.filterMap.put("gender_sort_cd", AppPreferences.getInstance(this).getStringRegistry("PREF_GENDER_SORT_CD"));
                mFilterManager.initFilterMap.put("gender_sort_cd", AppPreferences.getInstance(this).getStringRegistry("PREF_GENDER_SORT_CD"));
            }
        } else {
            // 1일 지난 성별 정렬값은 초기화
            AppPreferences.getInstance(this).setStringRegistry("PREF_GENDER_SORT_CD", "");
        }

        /* 필터요청용 더티값 */
        mFilterManager.filterMap.put("filter_use_yn", "N");
        /* 브랜드 정렬 */
        mFilterManager.filterMap.put("brand_sort", "RANK/DESC");
        /* 상품목록 Parameter */
        mFilterManager.filterMap.put("page", "1");
        // These defaults are written after the URL parameters, so they replace any URL value for
        // filter_use_yn, brand_sort, page and brand_page.
        mFilterManager.filterMap.put("brand_page", "1");

        mFilterManager.initFilterMap.put("filter_use_yn", "N");
        mFilterManager.initFilterMap.put("brand_sort", "RANK/DESC");
        mFilterManager.initFilterMap.put("page", "1");
        mFilterManager.initFilterMap.put("brand_page", "1");

        // gaUrl is the URL without the web server prefix, URL-decoded as UTF-8; each step that
        // fails is logged and skipped, so the value from the previous step is kept.
        gaUrl = mUrl;
        try {
            gaUrl = gaUrl.replace(WebUrlHelper.getWebServerUrl(), "");
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }

        try {
            gaUrl = URLDecoder.decode(gaUrl, "UTF-8");
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }

        // Must follow the gaUrl setup, because sendGa sends gaUrl, and it sends nothing unless
        // filterMap holds a non-empty headerQuery.
        sendGa("");

        // From here mUrl is the bare endpoint; query values now live only in filterMap, which
        // every later load sends.
        mUrl = mUrl.split("\\?")[0];

        // 필터 드로어 선언
        mDrawerFilter = (DrawerLayout) findViewById(AppResources.ViewIds.drawer_filter);
        // lock the drawer, so it is not swipeable
        mDrawerFilter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Creates the filter drawer's fragment and buttons. It is called lazily, through
     * initFilterFrag or from reloadFilter when no filter fragment exists yet. The drawer listener
     * switches the soft input mode: resize while the drawer is open, nothing while it is closed.
     */
    private void initFilterFragment() {
        DrawerLayout.DrawerListener fragmentSlider = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                // 검색창 포커스 맞춰진거 다시 풀려고
                try {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    AppLog.e(TAG, e.toString());
                }

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                /* 필터 닫을 때 => 가격 또는 Re-search Reload */
                if (mFilterManager.selectFilter.contains("price") || mFilterManager.selectFilter.contains("requery")) {
                    filterFragment.recyclerViewRefresh(mFilterManager.filterRefreshPosition);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };

        mDrawerFilter.addDrawerListener(fragmentSlider);

        // 필터 총 개수
        mFilterTotalCntContainer = (ViewGroup) findViewById(AppResources.ViewIds.filter_total_cnt_container);
        mFilterTotalCnt = (TextView) findViewById(AppResources.ViewIds.filter_total_cnt);

        mFilterCloseBtn = (ImageView) findViewById(AppResources.ViewIds.btn_filter_close);
        mFilterCloseBtn.setOnClickListener(this);
        mApplyBtn = (LinearLayout) findViewById(AppResources.ViewIds.btn_apply);
        mApplyBtn.setOnClickListener(this);
        mResetBtn = (LinearLayout) findViewById(AppResources.ViewIds.btn_reset);
        mResetBtn.setOnClickListener(this);

        // The fragment is given filterUrl as its request URL and shares mFilterManager, so its
        // selections write straight into the same filterMap that goods loads use.
        filterFragment = new FilterFragment();
        filterFragment.setFilterManager(mFilterManager);
        Bundle args = new Bundle();
        args.putInt("realPosition", 0);
        args.putInt("identifier", -1);
        args.putString("menuReqUrl", filterUrl);
        filterFragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(AppResources.ViewIds.sub_filter_contents, filterFragment);
        ft.commit();

        filterFragment.setSubNativeListener(this.mSubNativeListener);
    }

    /**
     * Creates the search result fragment on the bare mUrl endpoint. The replace transaction swaps
     * out any earlier instance, which is how retry rebuilds the list.
     */
    private void initMainFragment() {
        mainFragment = new SearchResultFragment();
        mainFragment.setFilterManager(mFilterManager);
        Bundle args = new Bundle();
        args.putInt("realPosition", 0);
        args.putInt("identifier", -1);
        args.putString("menuReqUrl", mUrl);
        mainFragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(AppResources.ViewIds.sub_native_contents, mainFragment);
        ft.commit();

        mainFragment.setSubNativeListener(this.mSubNativeListener);
    }

    /**
     * Finds the network error overlay and its retry and back buttons, both routed to onClick, plus
     * the progress bar that retry shows.
     */
    private void initNetworkErrorView(){
        mNetworkError = (RelativeLayout) findViewById(AppResources.ViewIds.network_error_container);
        btnRetry = (TextView) findViewById(AppResources.ViewIds.btn_retry);
        btnGoBack = (TextView) findViewById(AppResources.ViewIds.btn_back);

        btnRetry.setOnClickListener(this);
        btnGoBack.setOnClickListener(this);

        progress_bar = (RelativeLayout) findViewById(AppResources.ViewIds.progress_bar);
        progressImg = (ProgressImage) findViewById(AppResources.ViewIds.progressImg);
    }

    /**
     * Both sort boxes share the listener and FilterManager. Tapping the dim layer behind them
     * closes both boxes and any open sort popup.
     */
    private void initSortBox(){
        sortBoxView = (SortBoxView) findViewById(AppResources.ViewIds.sort_box);
        sortTransDimm = (LinearLayout) findViewById(AppResources.ViewIds.sort_box_dimm);
        sortBoxView.setSubNativeListener(this.mSubNativeListener);
        sortBoxView.setFilterManager(mFilterManager);

        // 성별정렬
        genderSortBoxView = (SortBoxView) findViewById(AppResources.ViewIds.gender_sort_box);
        genderSortBoxView.setSubNativeListener(this.mSubNativeListener);
        genderSortBoxView.setFilterManager(mFilterManager);

        sortBoxView.setOnClickListener(this);
        genderSortBoxView.setOnClickListener(this);

        sortTransDimm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSortBox();
            }
        });
    }

    /**
     * Both animations only toggle duringAnimation at start and end, so the bottom bar cannot be
     * shown and hidden at the same time.
     */
    private void setAnimation() {
        mSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), AppResources.Anim.slide_up);
        mSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                duringAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duringAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), AppResources.Anim.slide_down);
        mSlideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                duringAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                duringAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same as the five-argument form with bold on.
     */
    private void setTextColor(TextView tv, String question, String add, String color) {
        setTextColor(tv, question, add, color, true);
    }

    /**
     * Colors (and optionally bolds) all of question, then appends add without the span. Example:
     * question "shirt", add "에 추가할 검색어는?" gives a red "shirt" and plain suffix. If color does not
     * parse, the exception is logged, the old text stays, and add is still appended.
     */
    @SuppressWarnings("deprecation")
    private void setTextColor(TextView tv, String question, String add, String color, boolean isBold) {
        try {
            SpannableStringBuilder e = new SpannableStringBuilder(question);
            e.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, question.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isBold) {
                e.setSpan(new StyleSpan(Typeface.BOLD), 0, question.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv.setText(e);
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }

        tv.append(add);
    }

    /**
     * Asks the fragment to update its option info; does nothing before the fragment exists or
     * after onDestroy.
     */
    private void updateOptionInfo() {
        if (mainFragment != null) {
            mainFragment.updateOptionInfo();
        }
    }

    /**
     * Input that is empty after trimming gets a non-cancelable alert and stops. Otherwise the
     * keyword is added to the requery and the panel is cleared and closed.
     */
    private void plusSearch(String key, final InputMethodManager imm) {
        final String plusString = key.trim();

        if (0 == plusString.length()) {
            new AlertDialog.Builder(mContext).setMessage("추가할 검색어를 입력해주세요.").setPositiveButton(getResources().getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }

            }).setCancelable(false).create().show();
            return;
        }

        addReQuery(plusString);
        refreshSearchMoreKeyword(imm);
    }


    /**
     * Adds keyword to the space-separated requery value in filterMap, logs it, then reloads tabs,
     * filters and goods. Example: existing "red" plus "  long   sleeve " becomes "red long
     * sleeve"; with no existing value it is "long sleeve". The result is trimmed and its space
     * runs collapsed before it is stored.
     */
    public void addReQuery(String keyword) {
        // 공백 trim / 연속 공백 통합
        keyword = keyword.trim().replaceAll(" +", " ");

        StringBuilder allKeyword = new StringBuilder();

        if (!TextUtils.isEmpty(mFilterManager.filterMap.get("requery"))) {
            allKeyword.append(mFilterManager.filterMap.get("requery"));
        }

        /* 공백 형식으로 keyword 를 넣어야 한다. */
        if (keyword.contains(" ")) {
            String[] split2 = keyword.split(" ");

            if (!TextUtils.isEmpty(allKeyword.toString())) {
                for (String str : split2) {
                    allKeyword.append(" " + str);
                }
            } else {
                // 첫 글자는, ' '이 붙으면 안됨.
                allKeyword.append(split2[0]);

                if (split2.length > 1) {
                    for (int i = 1; i < split2.length; i++) {
                        allKeyword.append(" " + split2[i]);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(allKeyword.toString())) {
                allKeyword.append(" " + keyword);
            } else {
                allKeyword.append(keyword);
            }
        }

        // The final trim and collapse also fix any double spaces that were already in the stored
        // requery value.
        mFilterManager.filterMap.put("requery", allKeyword.toString().trim().replaceAll(" +", " "));

        sendGa(keyword);

        // reloadTab acts only on search-result screens, so category screens reload just filters
        // and goods here.
        reloadTab();
        reloadFilter();
        reloadGoods();
    }

    /**
     * Passes the bean to the header only when one exists, which is only in search-result mode.
     */
    @Override
    public void addReQueryKeyword(ItemBaseBean mBean) {
        if (headerView != null)
            headerView.setReQueryBean((ItemBaseBean) mBean);
    }

    /**
     * Clears the extra-keyword field, hides the panel and both dim layers, removes the dim click
     * handler, and hides the keyboard.
     */
    private void refreshSearchMoreKeyword(InputMethodManager imm) {
        searchMoreKeyword.setText("");
        searchMoreView.setVisibility(View.GONE);
        dimmView.setVisibility(View.GONE);
        dimmView.setClickable(false);
        dimmView.setOnClickListener(null);
        searchMoreTranBack.setVisibility(View.GONE);

        try {
            imm.hideSoftInputFromWindow(searchMoreKeyword.getWindowToken(), 0);
        } catch (NullPointerException e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Opens the add-keyword panel with text as its red prompt. The dim layer becomes clickable and
     * routes to onClick, where a tap only hides the keyboard.
     */
    @Override
    public void clickSearchMore(String text) {
        searchMoreView.setVisibility(View.VISIBLE);
        setTextColor(searchKeyword, text, "에 추가할 검색어는?", "#ff383b", false);
        dimmView.setVisibility(View.VISIBLE);
        dimmView.setClickable(true);
        dimmView.setOnClickListener(this);
        searchMoreTranBack.setVisibility(View.VISIBLE);
    }

    /**
     * The drawer is locked closed, which only blocks user swipes, so this programmatic open still
     * works.
     */
    @Override
    public void openFilter() {
        if (mDrawerFilter != null) {
            mDrawerFilter.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Also hides the keyboard; a missing focused view makes that throw, and the exception is only
     * logged.
     */
    @Override
    public void openFilterItem() {
        if(filterFragment != null){
            filterFragment.openFilterItem();
        }

        try {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
    }

    /**
     * "lst_sort_cd" shows the main sort box and "gender_sort_cd" the gender one. Any other type
     * shows only the dim layer.
     */
    @Override
    public void openSortBox(String type) {

        if("lst_sort_cd".equals(type)){
            sortBoxView.setVisibility(View.VISIBLE);
        }else if("gender_sort_cd".equals(type)){
            genderSortBoxView.setVisibility(View.VISIBLE);
        }

        sortTransDimm.setClickable(true);
        sortTransDimm.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: mBean.data holds at least one element and the first is a main option bean, or
     * the cast throws. The gender box is filled only when genderSort has an entry whose
     * genderSortList is not null.
     */
    @Override
    public void initSort(ItemBaseBean mBean) {
        if(mBean != null){
            search_result_main_option_info_bean sortViewBean = (search_result_main_option_info_bean) mBean.data.get(0);

            sortBoxView.setSortBean(mBean);

            ArrayList<search_result_option_info_bean.search_result_option_sortlist> sortList = sortViewBean.sortList;
            if (sortList != null) {
                sortBoxView.setSortList(sortList);
            }

            // 성별정렬
            ArrayList<search_result_main_option_info_bean.search_result_option_gender_list_inner> genderList = sortViewBean.genderSort;
            if (genderList != null && genderList.size() > 0) {
                if(genderList.get(0).genderSortList != null) {
                    genderSortBoxView.setSortBean(mBean);
                    genderSortBoxView.setGenderSortList(genderList.get(0).genderSortList);
                }

            }
        }
    }

    /**
     * Hides both sort boxes and the dim layer and dismisses the sort popup; onBackPressed relies
     * on this when a box is visible.
     */
    @Override
    public void closeSortBox(){
        sortBoxView.setVisibility(View.GONE);
        genderSortBoxView.setVisibility(View.GONE);
        sortTransDimm.setClickable(false);
        sortTransDimm.setVisibility(View.GONE);

        if(sortPopup != null && sortPopup.isShowing()){
            sortPopup.dismiss();
        }
    }

    /**
     * The popup view is created once and reused; each call with a non-null bean builds a new
     * PopupWindow around it. Any exception is logged and the previous popup is kept.
     */
    @Override
    public void initSortPopup(ItemBaseBean mBean){
        try {
            if(sortPopupView == null) {
                sortPopupView = new SortPopupView(this);
                sortPopupView.setSubNativeListener(mSubNativeListener);
                sortPopupView.setFilterManager(mFilterManager);

                sortPopupView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {

                    }
                });
            }

            if(mBean != null) {
                sortPopupView.setSortBean(mBean);

                sortPopup = new PopupWindow(sortPopupView);
                sortPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sortPopup.setOutsideTouchable(true);

                sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The dismissal time is stored only when a callback was set by
                        // openSortPopup, and it starts the 150 ms debounce.
                        if (mSearchResultSortCallback != null) {
                            popupDismissTime = System.currentTimeMillis();
                            mSearchResultSortCallback.dismissCallback(true);
                        }
                    }
                });
            }
        } catch (Exception e){
            AppLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Declines, telling callback it was dismissed, while the list scrolls or within 150 ms of the
     * last dismissal. Otherwise it centers the popup under view: view width 300 and popup width
     * 200 give an x offset of (300 - 200) / 2 = 50. A zero width falls back to a plain drop-down.
     */
    @Override
    public void openSortPopup(View view, SearchResultSortCallback callback) {
        if(!isScrollFinish){
            callback.dismissCallback(true);
            return;
        }

        if(Long.valueOf(0).equals(popupDismissTime) || System.currentTimeMillis() - popupDismissTime >= 150){
            if (sortPopup != null) {
                if(view.getWidth() != 0 && sortPopupView.getLayoutWidth() != 0) {
                    sortPopup.showAsDropDown(view, (view.getWidth() - sortPopupView.getLayoutWidth())/2, 0);
                } else {
                    sortPopup.showAsDropDown(view);
                }
                // The callback is stored only when a popup was actually shown, so the dismiss
                // listener reports to the latest opener.
                mSearchResultSortCallback = callback;
            }
        } else {
            callback.dismissCallback(true);
        }
    }

    /**
     * Takes the cart analytics string and screen id from the header bean, if the first data item
     * is one; any error there is ignored. Then it hands the bean to the header. The header becomes
     * visible only on search-result screens.
     */
    @Override
    public void initSearchKeyword(ItemBaseBean mBean) {
        if (headerView != null) {
            try {
                if (mBean.data.get(0) instanceof search_result_header_info_bean) {
                    mCartGaStr = ((search_result_header_info_bean) mBean.data.get(0)).gaStr4;

                    String zalvitraId = ((search_result_header_info_bean) mBean.data.get(0)).zalvitraId;
                    if (!TextUtils.isEmpty(zalvitraId)) {
                        // 검색화면 또는 카테고리 화면에서 screen_data Zalvitra 로 전달
                        io.zalvitra.message.ZalvitraMessageClient.getInstance().setScreenData(this, zalvitraId);
                    }
                }
            } catch (Exception e) {
            }

            headerView.setItemBean(mBean);

            if (subType == SUB_TYPE_SEARCH_RESULT)
                headerView.setVisibility(View.VISIBLE);

            // floatBackBtn comes from initBottomView, which onCreate runs after the header setup;
            // this callback relies on that.
            floatBackBtn.setVisibility(View.VISIBLE);
        }
    }

    public void onFloatBtnClicked(View v){
    }

    /**
     * Logs only non-empty strings.
     */
    @Override
    public void sendFilterGa(String addStr){
        if(!TextUtils.isEmpty(addStr)){
            WebManager.sharedManager().addUnitGaWebLogTracking(addStr);
        }
    }

    /**
     * Sends the event only when the bean exists and all four of its event fields are non-empty;
     * the other arguments are fixed empty strings.
     */
    public void sendFilterGa(common_ga_bean bean){
        if(bean != null && !TextUtils.isEmpty(bean.ga_eventAction) && !TextUtils.isEmpty(bean.ga_eventCategory) && !TextUtils.isEmpty(bean.ga_eventLabel) && !TextUtils.isEmpty(bean.ga_eventType)){
            WebManager.sharedManager().
                    addGAMediaRequest(bean.ga_eventType, bean.ga_eventCategory, bean.ga_eventAction, "", bean.ga_eventLabel, "", "");
        }
    }

    @Override
    public void initFilterFrag() {
        initFilterFragment();
    }

    @Override
    public void openKeyboard(boolean open) {

    }

    /**
     * Refreshes the option-info row at the position FilterManager remembers; mainFragment must not
     * be null.
     */
    @Override
    public void optionInfoRefresh() {
        mainFragment.recyclerViewRefresh(mFilterManager.optionInfoPosition);
    }

    /**
     * Badge rules: an empty or missing cookie, or "0", hides the badge; digits above 99, for
     * example "150", show "99+"; other values, for example "5", are shown as they are. The badge
     * is visible only for the DETAIL or DEFAULT header with isFirst true. It does nothing when the
     * header has no badge view, and any exception is logged.
     */
    private void setCartNum(WebUrlHelper.ActionBarMode header, boolean isFirst) {
        try {
            if(mCartCount == null){return;}

            AppLog.d(TAG , "setCartNum() header = " + header + ", visible = " + isFirst);
            String cartNum = CookieUtil.getCookie("CARTQTY");

            // cartNum 이 0 이면 장바구니 아이콘에 보이지 않게
            if(TextUtils.isEmpty(cartNum) || (TextUtils.isDigitsOnly(cartNum) && Integer.parseInt(cartNum) == 0)){
                mCartCount.setVisibility(View.GONE);
                return;
            }

            if(TextUtils.isDigitsOnly(cartNum) && Integer.parseInt(cartNum) > 99)cartNum = "99+";

            mCartCount.setText(cartNum);

            if (header != null && (header == WebUrlHelper.ActionBarMode.DETAIL || header == WebUrlHelper.ActionBarMode.DEFAULT) && isFirst) {
                mCartCount.setVisibility(View.VISIBLE);
            } else {
                mCartCount.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Request 301 is the code this class uses when starting DrawerActivity, and its return hides
     * the dummy view showCategoryMenu revealed. For 50001, any result code except 49999 marks a
     * return to the menu, refreshes home, and finishes this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 301:
                dummy.setVisibility(View.GONE);
                break;
            case 50001:
                if(resultCode != 49999){
                    // 정상종료
                    CommonApplication.goMenuFromSub = 1;
                    try {
                        EventUtil.goHomeRefresh(this);
                    } catch (Exception e) {
                        AppLog.e(TAG, e.getMessage());
                    } finally {
                        // finally makes the activity finish even if the home refresh throws.
                        finishAct();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Click handler for the floating, filter-drawer, network-error and dim views. The filter
     * buttons log which drawer action ran and in which mode. Reset restores the initial filter
     * state and then reloads every section.
     */
    @Override
    public void onClick(View v) {
        AppLog.d(TAG , "onClick() v = " + v);
        if(v.getId() == AppResources.ViewIds.btn_top) {
            // Sends event 100002 to the list, then hides the top button and brings the bottom bar
            // back.
            mainFragment.onMainEvent(100002, null);
            notifyTopBtnShowHide(false);
            WiseLog.send(WiseLog.floating_top);
            showContainer();
        } else if(v.getId() == AppResources.ViewIds.floatBackImgBtn) {
            WiseLog.send(WiseLog.GoodDetail_History_Back);

            finishAct();
        } else if(v.getId() == AppResources.ViewIds.btn_filter_close){
            if(subType == SUB_TYPE_SEARCH_RESULT){
                WebManager.sharedManager().sendWiseLog(WiseLog.search_detail_result_close_search);
            } else {
                WebManager.sharedManager().sendWiseLog(WiseLog.search_detail_result_close_category);
            }

            if(filterGaBean != null && !TextUtils.isEmpty(filterGaBean.gaStrClose)){
                WebManager.sharedManager().addUnitGaWebLogTracking(filterGaBean.gaStrClose);
            }

            mDrawerFilter.closeDrawers();
        } else if (v.getId() == AppResources.ViewIds.btn_apply) {
            if(subType == SUB_TYPE_SEARCH_RESULT){
                WebManager.sharedManager().sendWiseLog(WiseLog.search_detail_result_apply_search);
            } else {
                WebManager.sharedManager().sendWiseLog(WiseLog.search_detail_result_apply_category);
            }

            if(filterGaBean != null && !TextUtils.isEmpty(filterGaBean.gaStrSelect)){
                WebManager.sharedManager().addUnitGaWebLogTracking(filterGaBean.gaStrSelect);
            }

            mDrawerFilter.closeDrawers();
        } else if (v.getId() == AppResources.ViewIds.btn_reset){
            if(subType == SUB_TYPE_SEARCH_RESULT){
                WebManager.sharedManager().sendWiseLog(WiseLog.search_detail_result_reset_search);
            } else {
                WebManager.sharedManager().sendWiseLog(WiseLog.search_detail_result_reset_category);
            }

            if(filterGaBean != null && !TextUtils.isEmpty(filterGaBean.gaStrReset)){
                WebManager.sharedManager().addUnitGaWebLogTracking(filterGaBean.gaStrReset);
            }

            // 필터 초기화
            mFilterManager.mCateSubListPosition = 0;
            resetFilter();

            /* 내부 전체 초기화 */
            resetAllView();
        } else if(v.getId() == AppResources.ViewIds.btn_retry){
            progress_bar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(ErrorUrl)) {
                initFilter();
                initSortBox();
                initMainFragment();
                initBottomView();
                if(subType == SUB_TYPE_SEARCH_RESULT){
                    initHeaderView();
                }else {
                    initCateHeaderView();
                }
            } else {
                if (EventUtil.isCheckSearchURL(ErrorUrl)) {
                    initSortBox();
                    initMainFragment();
                    initBottomView();

                    if (subType == SUB_TYPE_SEARCH_RESULT) {
                        initHeaderView();
                    }else {
                        initCateHeaderView();
                    }
                } else {
                    if (subType == SUB_TYPE_SEARCH_RESULT) {
                        reloadTab();
                    }else {
                        reloadMCatePath();
                    }

                    reloadFilter();
                    reloadGoods();
                }
            }
        } else if (v.getId() == AppResources.ViewIds.btn_back){
            finishAct();
        } else if (v.getId() == AppResources.ViewIds.result_dimm) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            try {
                imm.hideSoftInputFromWindow(searchMoreKeyword.getWindowToken(), 0);
            } catch (NullPointerException e) {
                AppLog.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void controlSwipe(boolean enable) {

    }

    @Override
    public void moveTabPosition(String tabId, String name, boolean showProgress) {

    }

    @Override
    public void moveTabPosition(String tabId, boolean showProgress) {

    }

    @Override
    public void mainTabLoaded(String pos, boolean isAllLoaded) {

    }

    @Override
    public void setGnbToCenter() {

    }

    /**
     * Slides the bottom bar up and tells the floating controller the bar is showing. Returns false
     * and does nothing when the bar is missing, already shown, or an animation is running.
     */
    @Override
    public boolean showContainer() {
        if (mContainer != null && !mContainer.isShown() && !duringAnimation) {
            floatBackBtn.setVisibility(View.VISIBLE);
            mContainer.startAnimation(mSlideUp);
            mContainer.setVisibility(View.VISIBLE);
            mFloatingController.onAppBarChange(true);
            return true;
        }
        return false;
    }

    /**
     * The opposite of showContainer: slides the bar down, leaves it INVISIBLE rather than GONE,
     * and returns false under the same guards.
     */
    @Override
    public boolean hideContainer() {
        if (mContainer != null && mContainer.isShown() && !duringAnimation) {
            mContainer.startAnimation(mSlideDown);
            mContainer.setVisibility(View.INVISIBLE);
            mFloatingController.onAppBarChange(false);
            return true;
        }
        return false;
    }

    /**
     * Handles the bottom bar and header icons by view id. Home and logo go to home and finish;
     * category opens DrawerActivity with code 301; the cart logs its stored analytics string when
     * one exists.
     */
    public void onMenuClicked(final View view) {
        AppLog.d(TAG, "onMenuClicked() v = " + view);
        if (view.getId() == AppResources.ViewIds.btn_home || view.getId() == AppResources.ViewIds.header_logo) {
            CommonApplication.goMenuFromSub = 1;
            try {
                EventUtil.goHomeRefresh(this);
                if (view.getId() == AppResources.ViewIds.btn_home) {
                    WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "홈", "vlog", WiseLog.actionbar_home.getCode());
                    WiseLog.send(WiseLog.actionbar_home);
                }
            } catch (Exception e) {
                AppLog.e(TAG, e.getMessage());
            } finally {
                finishAct();
            }
        } else if (view.getId() == AppResources.ViewIds.btn_category) {
            startActivityForResult(new Intent(this, DrawerActivity.class), 301);
            WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "카테고리", "vlog", WiseLog.actionbar_category.getCode());
            WiseLog.send(WiseLog.actionbar_category);
        } else if (view.getId() == AppResources.ViewIds.btn_mypage) {
            WebManager.sharedManager().addGAEventTracking("웹앱 공통", "바텀바", "마이", "vlog", WiseLog.actionbar_my.getCode());
            EventUtil.openUrl(this, WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN.getUrl());
        } else if (view.getId() == AppResources.ViewIds.btn_recent) {
            WebManager.sharedManager().addGAMediaRequest("액션바_클릭", "공통", "액션바_클릭", WiseLog.actionbar_recent.getCode(), "최근 본/찜", "", "");
            EventUtil.openUrl(this, WebUrlHelper.ApiEndpoint.WEB_RECENT_LIST.getUrl());
        } else if (view.getId() == AppResources.ViewIds.btn_back_sub){
            finishAct();
        } else if (view.getId() == AppResources.ViewIds.search_btn) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
            WiseLog.send(WiseLog.sub_search);
        } else if (view.getId() == AppResources.ViewIds.header_cart) {
            EventUtil.openUrl(this, WebUrlHelper.ApiEndpoint.WEB_SEARCH_CARTLIST.getUrl());
            WiseLog.send(WiseLog.sub_cart);
            if (!TextUtils.isEmpty(mCartGaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(mCartGaStr);
            }
        } else if (view.getId() == AppResources.ViewIds.btn_live_order) {
            // 분할화면 분기처리
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                if(isInMultiWindowMode()){
                    if(mMainContainer != null && (mMainContainer.getMeasuredWidth()*1.2 > mMainContainer.getMeasuredHeight())) {
                        Toast.makeText(mContext, AppResources.StringIds.live_pass_disable_text, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            WebManager.sharedManager().addGAEventTracking("공통영역_네비게이션", "바텀바", "숏핑", WiseLog.actionbar_shortping.getType(), WiseLog.actionbar_shortping.getCode());
            EventUtil.openShortPing(this, getShortPingUrl());
        }
    }

    /**
     * Every finish, including finishAct, plays the exit slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(AppResources.Anim.end_enter, AppResources.Anim.end_exit_right);
    }

    /**
     * A null bean is ignored, so the last non-null one stays in use.
     */
    @Override
    public void setFilterGa(search_detail_result_total_count_info_bean filterGaBean) {
        if(filterGaBean != null){
            this.filterGaBean = filterGaBean;
        }
    }

    /**
     * Copies the filter summary into FilterManager and refreshes the option-info row; isNoResult
     * is true only when totalCnt is exactly "0". The count container is then shown with the
     * formatted total. That part also runs when mFilterManager is null, but it needs the views
     * from initFilterFragment.
     */
    @Override
    public void setSearchFilterInfo(String totalCnt, String freeDelivery, String instCoup, String tvDpmlYn, String dptsDmplYn , HashMap stapYnMap, String filterCheck) {
        if(mFilterManager != null){
            AppLog.d(TAG, "setSearchFilterInfo() totalCnt = " + totalCnt + ", freeDelivery = " + freeDelivery + ", instCoup = " + instCoup );
            mFilterManager.isNoResult = "0".equals(totalCnt);
            mFilterManager.filterTotalCnt = totalCnt;
            mFilterManager.freeDeliveryYN = freeDelivery;
            mFilterManager.instantCouponYN = instCoup;
            mFilterManager.tvDpmlYn = tvDpmlYn;
            mFilterManager.dptsDmplYn = dptsDmplYn;
            mFilterManager.stapYnMap = stapYnMap;
            mFilterManager.filterCheck = filterCheck;

            optionInfoRefresh();
        }

        if(mFilterTotalCntContainer.getVisibility() != View.VISIBLE){
            mFilterTotalCntContainer.setVisibility(View.VISIBLE);
        }

        mFilterTotalCnt.setText(ViewUtil.setAmountNotation(totalCnt));
    }

    /**
     * Opens the search screen with the anim extra. Keyword and tab extras are added only when
     * non-empty.
     */
    @Override
    public void startSearchAct(String keyWord, String goTab) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("anim", true);

        if (!TextUtils.isEmpty(keyWord))
            intent.putExtra("keyword", keyWord);

        if (!TextUtils.isEmpty(goTab))
            intent.putExtra("goTab", goTab);

        startActivity(intent);

        WiseLog.send(WiseLog.gnb_search_hint);
    }

    /**
     * Updates only the count and the no-result flag, with the same "0" rule as
     * setSearchFilterInfo; no view changes.
     */
    @Override
    public void setTotalCount(String totalCnt) {
        if(mFilterManager != null) {
            mFilterManager.isNoResult = "0".equals(totalCnt);
            mFilterManager.filterTotalCnt = totalCnt;
        }
    }

    /**
     * Restarts paging at page 1 and clears filterItem, then reloads the filter fragment from the
     * current filterMap, creating the fragment on first use. Errors are logged, and the keyboard
     * is hidden afterwards.
     */
    @Override
    public void reloadFilter() {
        AppLog.d(TAG, "reloadFilter()");
        try {
            // filterMap, filterItem 초기화
            if(mFilterManager != null) {
                if(mFilterManager.filterMap == null) {
                    mFilterManager.filterMap = new HashMap<String, String>();
                }

                mFilterManager.filterMap.put("page", "1");
                mFilterManager.filterItem = new ArrayList<>();
            }

            if(filterFragment == null){
                initFilterFragment();
            }else{
                filterFragment.reloadFilter(filterUrl, mFilterManager.filterMap);
            }
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }

        try {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e){
            AppLog.e(TAG, e.toString());
        }
    }

    /**
     * Does anything only on category screens, reloading the category path from the current
     * filterMap.
     */
    @Override
    public void reloadMCatePath(){
        if(subType == SUB_TYPE_CATEGORY && mainFragment != null)
        mainFragment.load(WebUrlHelper.ApiEndpoint.SUB_MCATE_PATH.getUrl(), mFilterManager.filterMap);
    }

    /**
     * Does anything only on search-result screens; it uses the tab endpoint with the current
     * filterMap.
     */
    @Override
    public void reloadTab() {
        if (subType == SUB_TYPE_SEARCH_RESULT && mainFragment != null)
            mainFragment.load(tabUrl, mFilterManager.filterMap);
    }

    /**
     * Loads goods for the current option position and marks goods info as loading. Position 0 also
     * refreshes the option-info row right away.
     */
    @Override
    public void reloadGoods() {
        if(mainFragment != null && mFilterManager != null) {
            mainFragment.loadGoods(goodsUrl, mFilterManager.optionInfoPosition, mFilterManager.filterMap);

            mFilterManager.isLoadGoodsInfo = true;

            if (mFilterManager.optionInfoPosition == 0) {
                mainFragment.recyclerViewRefresh(mFilterManager.optionInfoPosition);
            }
        }
    }

    /**
     * Same as reloadGoods but through the view-type-change load, and it leaves isLoadGoodsInfo
     * alone.
     */
    @Override
    public void reloadGoodsByChangeViewType() {
        if(mainFragment != null && mFilterManager != null){
            mainFragment.loadGoodsByChangeViewType(goodsUrl, mFilterManager.optionInfoPosition, mFilterManager.filterMap);

            if (mFilterManager.optionInfoPosition == 0) {
                mainFragment.recyclerViewRefresh(mFilterManager.optionInfoPosition);
            }
        }
    }

    @Override
    public void closeBannerPopup() {
    }

    /**
     * Back is handled in order: an open filter drawer closes first; with no sort box visible the
     * activity finishes; otherwise the sort boxes and popup close.
     */
    @Override
    public void onBackPressed() {

        if (mDrawerFilter != null && mDrawerFilter.isDrawerOpen(GravityCompat.END)) {
            mDrawerFilter.closeDrawers();
        } else if (sortBoxView.getVisibility() != View.VISIBLE
                && genderSortBoxView.getVisibility() != View.VISIBLE){
            finishAct();
        } else {
            closeSortBox();
        }
    }

    @Override
    public void finishAct(){
        finish();
    }

    /**
     * Returns the search result fragment, or null once onDestroy has cleared it.
     */
    @Override
    public Fragment getCurrentFragment() {
        return mainFragment == null ? null : mainFragment;
    }

    /**
     * Replaces filterMap with a copy of initFilterMap, the launch parameters plus defaults, so
     * requery and gender_update are dropped too. It then clears every selection field and puts the
     * sort views back to their default state. It does not reload anything; onClick calls
     * resetAllView next.
     */
    @Override
    public void resetFilter() {
        AppLog.d(TAG, "resetFilter()");
        mFilterManager.filterMap = new HashMap<>();


        mFilterManager.filterMap.putAll(mFilterManager.initFilterMap);

        mFilterManager.selectFilter = "";
        mFilterManager.selectFilterTitle = "";
        mFilterManager.selectCategory = "";
        mFilterManager.selectBrand = "";
        mFilterManager.selectStyle = "";
        mFilterManager.selectGender = "";
        mFilterManager.selectSize = "";

        // The colors list is replaced only when it has items.
        if (mFilterManager.selectColors.size() != 0) {
            mFilterManager.selectColors = new ArrayList<>();
        }

        // 정렬값 초기화
        sortBoxView.changeSortView();
        genderSortBoxView.changeGenderSortView();
        if(sortPopupView != null){
            sortPopupView.changeSortView();
        }
    }

    /**
     * Reloads every section in order; reloadTab and reloadMCatePath each act in only one mode, so
     * one of the two does nothing.
     */
    @Override
    public void resetAllView() {
        AppLog.d(TAG, "resetAllView()");
        /* 탭 초기화 Event */
        reloadTab();
        reloadMCatePath();
        /* 필터 초기화 */
        reloadFilter();
        /* 상품 목록 초기화 */
        reloadGoods();
    }

    @Override
    public void requestGroobePopup() {  }

    public void requestZalvitraApi(){
    }

    /**
     * Finds the toast view on first use and reuses it afterwards.
     */
    @Override
    public void showToast(Object object) {
        if (mToastView == null) {

            mToastView = (CustomToastView) findViewById(AppResources.ViewIds.toast);
        }

        mToastView.showToast(object);
    }

    @Override
    public void stopVod() {

    }

    @Override
    public void setVodPlayer(String s) {

    }

    @Override
    public void setVodScroll(int i) {

    }

    @Override
    public void showToolbarScheduleContainer() {

    }

    @Override
    public void hideToolbarScheduleContainer() {

    }

    @Override
    public void showToolbarContainer() {

    }

    @Override
    public void hideToolbarContainer() {

    }

    /**
     * Fixed values: this screen has no tabs and no menu position.
     */
    @Override
    public int getCurrentTab() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public boolean isProgressBarShowing() {
        return false;
    }

    @Override
    public void showProgressBar(boolean show) {

    }

    @Override
    public void openBannerPopup(String url) {

    }

    @Override
    public void openAppbarLayer() {

    }

    /**
     * isScrollFinish is true only when the state equals SCROLL_STATE_IDLE; any other state, such
     * as touch scrolling or flinging, sets it false, so openSortPopup declines.
     */
    @Override
    public void onScrollStateChanged(int scrollState, boolean isScrolledToEnd) {
        boolean isScrolling = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        try {
            isScrollFinish = isScrolling;
        } catch (Exception e){
            AppLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends a screen event only when filterMap has a non-empty headerQuery, with addStr, for
     * example the added requery keyword, and the decoded gaUrl.
     */
    @Override
    public void sendGa(String addStr){
        if(!TextUtils.isEmpty(mFilterManager.filterMap.get("headerQuery"))){
            WebManager.sharedManager().addGAScreenRequest("view", mFilterManager.filterMap.get("headerQuery"), addStr, "", gaUrl);
        }
    }

    @Override
    public void setFloatingVisible(boolean isVisible){

    }

    @Override
    public void setMainListModel(String key, MainListBean model){

    }

    @Override
    public MainListBean getMainListModel(String key) {
        return null;
    }

    @Override
    public void clearMainListModel() {}

    @Override
    public void removeMainListModel(String key) {}

    @Override
    public boolean isHomeTapRequest() {
            return false;
    }

    @Override
    public boolean isMainActivityActive(){
        return false;
    }

    /**
     * Identifies this host as the sub-native activity, not the main one.
     */
    @Override
    public boolean isSubNativeActivityActive() {
        return true;
    }

    @Override
    public boolean isRefreshAvailable() {
        return false;
    }

    @Override
    public int getFirstMenuIdx() {
        return 0;
    }

    @Override
    public void onScrollDetect(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, ViewUtil.Direction direction) {

    }

    /**
     * Needs mFloatingController, which initBottomView creates.
     */
    @Override
    public void notifyTopBtnShowHide(boolean isShow) {
        mFloatingController.onTopBtnChange(isShow);
    }

    /**
     * Closes the error overlay only when the request that failed, ErrorUrl, now succeeds;
     * successes of other URLs leave it open. ErrorUrl is then reset to empty.
     */
    @Override
    public void successResponse(String endUrl) {
        if(!TextUtils.isEmpty(ErrorUrl)){
            if(endUrl.equals(ErrorUrl)){
                progress_bar.setVisibility(View.GONE);
                mNetworkError.setVisibility(View.GONE);
                mNetworkError.setClickable(false);

                ErrorUrl = "";
            }
        }
    }

    /**
     * Records endUrl unless ErrorUrl already holds a URL that EventUtil.isCheckSearchURL accepts,
     * so such a failure is not replaced by later ones. Then it hides the progress bar, shows the
     * blocking overlay and closes the filter drawer.
     */
    @Override
    public void netWorkError(String endUrl) {

        if(!EventUtil.isCheckSearchURL(ErrorUrl)){
            ErrorUrl = endUrl;
        }

        progress_bar.setVisibility(View.GONE);
        mNetworkError.setVisibility(View.VISIBLE);
        mNetworkError.setClickable(true);
        mDrawerFilter.closeDrawers();
    }

    /**
     * Shows the dummy view while DrawerActivity is open; onActivityResult hides it again for
     * request 301.
     */
    @Override
    public void showCategoryMenu() {
        dummy.setVisibility(View.VISIBLE);
        startActivityForResult(new Intent(this, DrawerActivity.class), 301);
    }

    /**
     * Shows at most one tooltip per activity instance. The popup is built once with the first msg,
     * so later messages are not used. It appears 4 dp right of and 50 dp above the anchor's
     * drop-down spot and dismisses itself after 6500 ms if still showing.
     */
    @Override
    public void showTooltip(View anchor, String msg) {
        if(isShowTooltip){
            return;
        }

        if (tooltipPopup == null) {
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(AppResources.Layouts.search_result_tooltip, null);
            TextView message = (TextView) view.findViewById(AppResources.ViewIds.evt_tooltip);

            message.setText(msg);

            tooltipPopup = new PopupWindow(view);
            tooltipPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tooltipPopup.setOutsideTouchable(true);
        }

        if (tooltipPopup != null) {

            tooltipPopup.showAsDropDown(anchor, DisplayUtil.getDipToPixel(4.0f), -DisplayUtil.getDipToPixel(50.0f));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(tooltipPopup != null && tooltipPopup.isShowing()){
                        tooltipPopup.dismiss();
                    }
                }
            }, 6500);

            isShowTooltip = true;
        }
    }

}
