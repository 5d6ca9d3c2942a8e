/*
 * Renders the shared footer block of the main list. It inflates a fixed layout, fills the customer
 * center, privacy officer and company texts from a bound footer_bean, and routes taps to web
 * pages, the dialer, a mail app or the logout screen, sending analytics events along the way.
 * onBind fills the views and starts an asynchronous login check; the reply stores the global login
 * flag and calls onShow, which switches the login button label between login and logout. onClick
 * later reads that label to decide whether a tap logs in or out. A refresh event received through
 * onMainEventReceived repeats the login check and reloads the category menu after a delay.
 */
package com.fenretec.common.main.view.common;

import a3.AppResources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.gnb.footer_bean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.LogoutActivity;
import com.fenretec.common.lottewebview.data.getLogoutYnBean;
import com.fenretec.common.lottewebview.data.loginInfoChkBean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.MainEventListener;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.WiseLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onBind and onClick rely on the views looked up in init, so init has to have run before either is
 * used.
 */
public class common_footer extends ItemBaseView implements View.OnClickListener, ScrollVisibilityListener, MainEventListener {
    /**
     * 네트워크 연결 타입 (control server 값)
     */
    int server;

    /**
     * Holds the last bound data. onClick reads its tabInfo, customerCenter, seller and protection,
     * so taps assume onBind has stored a non-null bean.
     */
    private footer_bean bean;

    /**
     * footer 부분 상단 마진
     */
    private LinearLayout footer_marginTop;

    /**
     * 고객센터 버튼
     */
    private TextView footer_service_center;

    /**
     * 서비스안내 버튼
     */
    private TextView footer_use_info;

    /**
     * PC버전 버튼
     */
    private TextView footer_pc_version;

    /**
     * 로그인 / 로그아웃 버튼
     */
    private TextView tv_footer_login;

    /**
     * 고객센터 전화 영역
     */
    private LinearLayout center_phone_wrap;
    /**
     * Opens a fixed directions page path through EventUtil.openUrl when tapped.
     */
    private TextView guide_map;
    /**
     * Opens an external business-information page with a plain ACTION_VIEW intent.
     */
    private TextView btnIdentification;
    /**
     * Opens a fixed relative guarantee-notice path.
     */
    private TextView btnGuarantee;
    /**
     * Each of these three opens a fixed relative path (terms, privacy policy, dispute rules) after
     * sending its own analytics event.
     */
    private TextView footer_contracts;
    private TextView footer_personal;
    private TextView footer_conflict;


    /**
     * 회사 정보 펼침/닫힘 영역
     */
    private LinearLayout corporationContainer;

    /**
     * title of phone
     */
    private TextView phoneTitle;

    /**
     * phone number
     */
    private TextView phone;

    /**
     * title of businessHours
     */
    private TextView businessTitle;

    /**
     * businessHours
     */
    private TextView businessHours;

    /**
     * corporation
     */
    private TextView corporation;
    /**
     * Company detail lines filled in onBind from bean.company. Each one keeps its layout text when
     * the matching field is empty.
     */
    private TextView ceo;
    private TextView address;
    private TextView businessRegistration;
    private TextView mailOrderRegistration;


    /**
     * seller title
     */
    private TextView seller_title;

    /**
     * protection title
     */
    private TextView protection_title;

    /**
     * Privacy detail lines filled from bean.privacy. The email line is also made clickable after
     * binding.
     */
    private TextView director;
    private TextView hotlineFax;
    private TextView email;
    private TextView hosting;
    /**
     * Collapsible block that a tap on corporationContainer shows or hides, with footerArrow
     * swapped to match.
     */
    private LinearLayout footerContainer;
    private ImageView footerArrow;

    /**
     * Only forwards to ItemBaseView; the views are looked up in init.
     */
    public common_footer(Context context) {
        super(context);
    }

    /**
     * Constructor used for XML inflation; it also only forwards to the base class.
     */
    public common_footer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // Inflates the footer layout into this view itself, so the findViewById lookups below
        // search its children.
        View.inflate(getContext(), AppResources.LayoutIds.layout_footer, this);

        footer_service_center = (TextView) findViewById(AppResources.ViewIds.footer_service_center);
        footer_use_info = (TextView) findViewById(AppResources.ViewIds.footer_use_info);
        footer_pc_version = (TextView) findViewById(AppResources.ViewIds.footer_pc_version);
        tv_footer_login = (TextView) findViewById(AppResources.ViewIds.tv_footer_login);

        center_phone_wrap = (LinearLayout) findViewById(AppResources.ViewIds.center_phone_wrap);
        guide_map = (TextView) findViewById(AppResources.ViewIds.guide_map);
        btnIdentification = (TextView) findViewById(AppResources.ViewIds.btnIdentification);
        btnGuarantee = (TextView) findViewById(AppResources.ViewIds.btnGuarantee);
        footer_contracts = (TextView) findViewById(AppResources.ViewIds.footer_contracts);
        footer_personal = (TextView) findViewById(AppResources.ViewIds.footer_personal);
        footer_conflict = (TextView) findViewById(AppResources.ViewIds.footer_conflict);
        phoneTitle = (TextView) findViewById(AppResources.ViewIds.phone_title);
        phone = (TextView) findViewById(AppResources.ViewIds.phone);
        businessTitle = (TextView) findViewById(AppResources.ViewIds.business_title);
        businessHours = (TextView) findViewById(AppResources.ViewIds.businessHours);
        corporation = (TextView) findViewById(AppResources.ViewIds.corporation);
        ceo = (TextView) findViewById(AppResources.ViewIds.ceo);
        address = (TextView) findViewById(AppResources.ViewIds.address);
        businessRegistration = (TextView) findViewById(AppResources.ViewIds.businessRegistration);
        mailOrderRegistration = (TextView) findViewById(AppResources.ViewIds.mailOrderRegistration);

        email = (TextView) findViewById(AppResources.ViewIds.email);
        director = (TextView) findViewById(AppResources.ViewIds.director);
        hotlineFax = (TextView) findViewById(AppResources.ViewIds.hotlineFax);
        hosting = (TextView) findViewById(AppResources.ViewIds.hosting);

        footerContainer = (LinearLayout) findViewById(AppResources.ViewIds.footer_container);
        corporationContainer = (LinearLayout) findViewById(AppResources.ViewIds.corporation_container);
        seller_title = (TextView) findViewById(AppResources.ViewIds.seller_title);
        protection_title = (TextView) findViewById(AppResources.ViewIds.protection_title);
        footerArrow = (ImageView) findViewById(AppResources.ViewIds.iv_footer_arrow);
        footer_marginTop = (LinearLayout) findViewById(AppResources.ViewIds.footer_marginTop);


        // This object is the single listener for every tappable view, and onClick tells them apart
        // by view id.
        footer_service_center.setOnClickListener(this);
        footer_use_info.setOnClickListener(this);
        footer_pc_version.setOnClickListener(this);
        tv_footer_login.setOnClickListener(this);
        center_phone_wrap.setOnClickListener(this);
        guide_map.setOnClickListener(this);
        corporationContainer.setOnClickListener(this);
        btnIdentification.setOnClickListener(this);
        btnGuarantee.setOnClickListener(this);
        footer_contracts.setOnClickListener(this);
        footer_personal.setOnClickListener(this);
        footer_conflict.setOnClickListener(this);
        protection_title.setOnClickListener(this);
        seller_title.setOnClickListener(this);

        // Hands this object to the base class as both its position listener and its main-event
        // listener.
        mOnPositionListener = this;
        mOnMainEventListener = this;

        // Read once here. The refresh path in onMainEventReceived uses this copy, while
        // checkLoginYn and doLogout read the preference again on each call.
        server = AppPreferences.getInstance(getContext()).get_control_Server();

    }

    @Override
    public void onShow() {
        Logger.d(TAG, "onShow()");

        // 로그인 여부 처리
        if (CommonApplication.getGlobalApplicationContext().gLogin) {
            Logger.i(TAG, "----------------------------------------");
            Logger.i(TAG, "LOGIN = Y (Logged In)");
            Logger.i(TAG, "----------------------------------------");
            tv_footer_login.setText("로그아웃");
        } else {
            Logger.i(TAG, "----------------------------------------");
            Logger.i(TAG, "LOGIN = N (Logged Out)");
            Logger.i(TAG, "----------------------------------------");
            tv_footer_login.setText("로그인");
        }

    }

    @Override
    public void onHide() {
        Logger.d(TAG, "onHide()");
    }

    @Override
    public void onScroll() {
    }

    @Override
    public void onBind(Object data) {
        // An object of another type throws ClassCastException here. A null leaves bean null and
        // stops binding with only a log.
        bean = (footer_bean) data;
        if (bean == null) {
            Logger.e(TAG, "beanObj is null!!");
            return;
        }

        // 로그인 여부 체크
        checkLoginYn();

        // The top margin strip is shown or removed from layout according to the bean flag.
        if (bean.isMarginTop) {
            footer_marginTop.setVisibility(VISIBLE);
        } else {
            footer_marginTop.setVisibility(GONE);
        }

        // Each text is copied only when its section exists and the string is non-empty; otherwise
        // the view keeps whatever text it already has.
        if (bean.customerCenter != null && !TextUtils.isEmpty(bean.customerCenter.phone_title)) {
            phoneTitle.setText(bean.customerCenter.phone_title);
        }

        if (bean.customerCenter != null && !TextUtils.isEmpty(bean.customerCenter.phone)) {
            phone.setText(bean.customerCenter.phone);
        }

        if (bean.customerCenter != null && !TextUtils.isEmpty(bean.customerCenter.business_title)) {
            businessTitle.setText(bean.customerCenter.business_title);
        }

        if (bean.customerCenter != null && !TextUtils.isEmpty(bean.customerCenter.businessHours1)) {
            businessHours.setText(bean.customerCenter.businessHours1);
        }
        // The second line is appended after the current text. For example, hours1 "Mon-Fri 9-18"
        // and hours2 "Sat 9-13" show as two lines; with no hours1 it is appended to the existing
        // text.
        if (bean.customerCenter != null && !TextUtils.isEmpty(bean.customerCenter.businessHours2)) {
            businessHours.append("\n" + bean.customerCenter.businessHours2);
        }


        if (bean.privacy != null && !TextUtils.isEmpty(bean.privacy.director)) {
            director.setText(bean.privacy.director);
        }
        if (bean.privacy != null && !TextUtils.isEmpty(bean.privacy.hotlineFax)) {
            hotlineFax.setText(bean.privacy.hotlineFax);
        }
        if (bean.privacy != null && !TextUtils.isEmpty(bean.privacy.email)) {
            email.setText(bean.privacy.email);
        }
        if (bean.privacy != null && !TextUtils.isEmpty(bean.privacy.hosting)) {
            hosting.setText(bean.privacy.hosting);
        }

        // Uses the view's current text, so email text supplied by the layout is also made
        // clickable. LinkMovementMethod is what lets the ClickableSpan built in addClickablePart
        // receive taps.
        try {
            if (email != null && !TextUtils.isEmpty(email.getText().toString())) {
                email.setMovementMethod(LinkMovementMethod.getInstance());
                email.setText(addClickablePart(email.getText().toString()), TextView.BufferType.SPANNABLE);
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }


        if (bean.company != null && !TextUtils.isEmpty(bean.company.corporation)) {
            corporation.setText(bean.company.corporation);
        }
        if (bean.company != null && !TextUtils.isEmpty(bean.company.ceo)) {
            ceo.setText(bean.company.ceo);
        }
        if (bean.company != null && !TextUtils.isEmpty(bean.company.address)) {
            address.setText(bean.company.address);
        }
        if (bean.company != null && !TextUtils.isEmpty(bean.company.businessRegistration)) {
            businessRegistration.setText(bean.company.businessRegistration);
        }
        if (bean.company != null && !TextUtils.isEmpty(bean.company.mailOrderRegistration)) {
            mailOrderRegistration.setText(bean.company.mailOrderRegistration);
        }

        // The label is written when either the title or the link is non-empty, using the title as
        // given.
        if (bean.seller != null && (!TextUtils.isEmpty(bean.seller.title) || !TextUtils.isEmpty(bean.seller.linkUrl))) {
            seller_title.setText(bean.seller.title);
        }

        if (bean.protection != null && !TextUtils.isEmpty(bean.protection.title)) {
            protection_title.setText(bean.protection.title);
        }

        // Only the second tabInfo entry is used, so at least two entries are needed; its title
        // replaces the service-info label.
        if (bean.tabInfo != null && bean.tabInfo.size() > 1) {
            if (!TextUtils.isEmpty(bean.tabInfo.get(1).title)) {
                footer_use_info.setText(bean.tabInfo.get(1).title);
            }
        }

        // Sets the login label right away from the current global flag, before the check started
        // above answers.
        onShow();

    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);

        // Branches compare the tapped view's id with each footer id, and only the first match
        // runs.
        if (v.getId() == AppResources.ViewIds.tv_footer_login) {
            // The label set by onShow decides the action: the login text opens the web login page,
            // and any other text runs doLogout.
            if (tv_footer_login.getText().equals("로그인")) {
                WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "로그인", "vlog", WiseLog.footer_login.getCode());
                EventUtil.openUrl(getContext(), ApiEndpoint.WEB_LOGIN_FOOTER);
            } else {
                WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "로그아웃", "vlog", "MB_3_1_5");
                doLogout();
            }
        } else if (v.getId() == AppResources.ViewIds.footer_service_center) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "고객센터", "vlog", WiseLog.footer_customer_center.getCode());
            EventUtil.openUrl(getContext(), ApiEndpoint.WEB_CUSTOMER_CENTER);
        } else if (v.getId() == AppResources.ViewIds.footer_use_info) {

            // If a second tab link exists the tap opens it. Otherwise it opens the category menu,
            // but only when a fragment listener is attached; with neither, nothing happens besides
            // the log.
            if (bean.tabInfo != null && bean.tabInfo.size() > 1 && !TextUtils.isEmpty(bean.tabInfo.get(1).link)) {
                WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "서비스안내", "vlog", WiseLog.footer_service_guide.getCode());
                EventUtil.openUrl(getContext(), bean.tabInfo.get(1).link);
                WiseLog.send(WiseLog.footer_service_guide);
            } else {
                if (mFragmentListener != null) {
                    WebManager.sharedManager()
                            .addGARequest("event", "공통",
                                    WiseLog.footer_whole_service.getCode(), "전체서비스");
                    mFragmentListener.showCategoryMenu();
                    WiseLog.send(WiseLog.footer_whole_service);
                }
            }


        } else if (v.getId() == AppResources.ViewIds.footer_pc_version) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "PC버전", "vlog", WiseLog.footer_pc_version.getCode());

            // Built as a plain ACTION_VIEW intent with an absolute address, unlike the
            // EventUtil.openUrl paths used by most buttons.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.shop.example/forward.index.shop?pcVerYn=Y&ec_moveurl=/main/viewMain.shop?dpml_no=1"));
            getContext().startActivity(intent);
            WiseLog.send(WiseLog.footer_pc_version);
        } else if (v.getId() == AppResources.ViewIds.guide_map) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "오시는길", "vlog", "MB_3_1_8");
            EventUtil.openUrl(getContext(), "/contactus/forward.contactSeoul.lotte");
        } else if (v.getId() == AppResources.ViewIds.center_phone_wrap) {

            // A built-in number is the fallback, and a non-empty bean phone replaces it; for
            // example, phone "02-123" gives "tel:02-123".
            String telUrl = "tel:1500-0000";
            if (bean.customerCenter != null && !TextUtils.isEmpty(bean.customerCenter.phone)) {
                telUrl = "tel:" + bean.customerCenter.phone;
            }

            // Below Android M the call goes through EventUtil.sendTel. From M on, ACTION_DIAL only
            // fills in the dialer and needs no call permission, and a missing dialer app is caught
            // and logged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                EventUtil.sendTel(getContext(), telUrl);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
                try {
                    getContext().startActivity(intent);
                } catch (Exception ex) {
                    Logger.e(TAG, ex.getMessage());
                }
            }

        } else if (v.getId() == AppResources.ViewIds.btnIdentification) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "사업자정보확인", "vlog", "MB_3_1_9");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000&apv_perm_no=0000000000000000000"));
            getContext().startActivity(intent);
        } else if (v.getId() == AppResources.ViewIds.btnGuarantee) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "채무지급보증안내", "vlog", "MB_3_1_10");
            EventUtil.openUrl(getContext(), "/contactus/forward.pop_ibk.lotte");
        } else if (v.getId() == AppResources.ViewIds.footer_contracts) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "이용약관", "vlog", "MB_3_1_11");
            EventUtil.openUrl(getContext(), "/custcenter/forward.CustomerUserGuideContracts.lotte");
        } else if (v.getId() == AppResources.ViewIds.footer_personal) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "개인정보처리방침", "vlog", "MB_3_1_12");
            EventUtil.openUrl(getContext(), "/custcenter/forward.CustomerUserGuidePersonal.lotte");
        } else if (v.getId() == AppResources.ViewIds.footer_conflict) {
            WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "소비자분쟁해결기준", "vlog", "MB_3_1_13");
            EventUtil.openUrl(getContext(), "/custcenter/forward.CustomerUserGuideConflict.lotte");
        } else if (v.getId() == AppResources.ViewIds.corporation_container) {

            // The visibility of footerContainer is the toggle state, and the arrow image is
            // switched with it.
            if (footerContainer.getVisibility() == VISIBLE) {
                footerContainer.setVisibility(GONE);
                footerArrow.setImageResource(AppResources.DrawableIds.footer_arrow_down);
                WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "펼침", "vlog", "MB_3_1_6");
            } else {
                footerContainer.setVisibility(VISIBLE);
                footerArrow.setImageResource(AppResources.DrawableIds.footer_arrow_up);
                WebManager.sharedManager().addGAEventTracking("공통영역_푸터", "공통버튼", "닫힘", "vlog", "MB_3_1_7");
            }

            // The Handler posts to the current thread's looper, so main event 100004 reaches the
            // fragment listener 10 ms after this click handler returns. An exception thrown while
            // scheduling is only logged.
            try {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mFragmentListener.onMainEvent(100004, null);
                    }
                }, 10);
            } catch (Exception ex) {
                Logger.e(TAG, ex.toString());
            }

        } else if (v.getId() == AppResources.ViewIds.seller_title) {
            // A null seller makes the tap do nothing; otherwise the link opens even if the title
            // was never set.
            if (bean.seller != null) {
                EventUtil.openUrl(getContext(), bean.seller.linkUrl);
            }
        } else if (v.getId() == AppResources.ViewIds.protection_title) {
            if (bean.protection != null) {
                // Logged-in users get linkUrl and others get loginLinkUrl, chosen from the global
                // flag at tap time.
                if(CommonApplication.getGlobalApplicationContext().gLogin) {
                    EventUtil.openUrl(getContext(), bean.protection.linkUrl);
                } else {
                    EventUtil.openUrl(getContext(), bean.protection.loginLinkUrl);
                }
            }
        }

    }

    /**
     * 로그인 여부 request
     */
    private void checkLoginYn() {
        // Uses a fresh server value from preferences, not the field set in init, and logs the
        // current cookie before sending.
        Logger.d(TAG, "checkLoginYn()");

        int server = AppPreferences.getInstance(getContext()).get_control_Server();
        ApiEndpoint.NET_LOGIN_EXPIRE_CHK.getUrl(server);
        Logger.d(TAG, "cookie = " + CookieUtil.readCookie());

        DataManager.sharedManager().requestLoginCheck(getContext(), server, new Callback<loginInfoChkBean>() {
            @Override
            public void onResponse(Call<loginInfoChkBean> call, Response<loginInfoChkBean> response) {
                // Replies that arrive after the context is no longer active are dropped, so no
                // view is touched then.
                if (EventUtil.isActive(getContext()) == false) {
                    return;
                }

                // Only a successful body with a payload updates the global flag; failures and
                // empty replies leave both the flag and the label unchanged.
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().body != null) {
                        Logger.d(TAG, "response.body().body.isLogin = " + response.body().body.isLogin);
                        CommonApplication.getGlobalApplicationContext().gLogin = response.body().body.isLogin;

                        // Refreshes the login label from the new flag.
                        onShow();
                    }
                }
            }

            @Override
            public void onFailure(Call<loginInfoChkBean> call, Throwable t) {
            }
        });
    }

    /**
     * 로그아웃
     */
    private void doLogout() {
        // 로그아웃 화면 오픈
        Intent i = new Intent(getContext(), LogoutActivity.class);
        // The extra marks the footer as the caller. The cast requires the view's context to be an
        // Activity, and 50001 is the request code the activity's result handler receives.
        i.putExtra("intentFrom", "common_footer");
        ((Activity) getContext()).startActivityForResult(i, 50001);

        // 로그아웃 요청
        int server = AppPreferences.getInstance(getContext()).get_control_Server();
        // The logout request is sent while the logout screen opens, without waiting for that
        // screen's result.
        String url = ApiEndpoint.NET_LOGOUT.getUrl(server);

        DataManager.sharedManager().requestLogout(url, new Callback<getLogoutYnBean>() {
            @Override
            public void onResponse(Call<getLogoutYnBean> call, Response<getLogoutYnBean> response) {
                if (EventUtil.isActive(getContext()) == false) {
                    return;
                }

                // The reply's logoutYn is only logged; this callback does not change the login
                // label.
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().body != null) {
                        Logger.d(TAG, "response.body.logoutYn = " + response.body().body.logoutYn);
                        boolean logoutYn = response.body().body.logoutYn;
                    }
                }
            }

            @Override
            public void onFailure(Call<getLogoutYnBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onMainEventReceived(int mainEvtCode, Object data) {
        Logger.d(TAG, "onMainEventReceived() mainEvtCode = " + mainEvtCode + ", data = " + data);

        // Code 100001 is the refresh event: it refreshes the home, rechecks the login label and,
        // two seconds later, requests the category menu.
        if (mainEvtCode == 100001) { // 새로고침
            EventUtil.refreshHome(getContext());
            checkLoginYn();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        // Checked inside the delayed task because the screen may have closed
                        // during the two seconds.
                        if (EventUtil.isActive(getContext()) == false) {
                            return;
                        }
                        // Uses the server value read in init.
                        DataManager.sharedManager().requestCategoryMenu(server, ApiEndpoint.NET_CATEGORY_PSN);
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }, 2000);
        }
    }

    /**
     * 이메일 클릭 기능 추가
     */
    private SpannableStringBuilder addClickablePart(String fullText) {
        // Returns the text unchanged when the marker is missing. Otherwise spans cover only the
        // range from the end of the marker to the end of the first ".com" after it.
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);

        int idxStart = fullText.indexOf("이메일 : ");

        if (idxStart != -1) {
            try {
                idxStart += 6;
                // Without ".com", indexOf gives -1 and the end becomes 3, which is below the
                // start, so substring throws and the catch leaves the text without spans.
                int idxEnd = fullText.indexOf(".com", idxStart) + 4;
                final String clickString2 = fullText.substring(idxStart, idxEnd);

                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the
                // span, but not text inserted at its end.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        try {
                            // The tapped address becomes a mailto URI for ACTION_SENDTO, so mail
                            // apps handle it; a missing handler is caught and logged.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", clickString2, null));
                            getContext().startActivity(intent);
                        } catch (Exception ex) {
                            Logger.e(TAG, ex.getMessage());
                        }
                    }
                }, idxStart, idxEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 밑줄 제거
                ssb.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        textPaint.setUnderlineText(false);
                    }
                }, idxStart, idxEnd, 0);

                // A gray text color is applied to the same range that the click and underline
                // spans cover.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), idxStart, idxEnd, 0);
            } catch (Exception ex) {
                Logger.e(TAG, ex.getMessage());
            }
        }

        return ssb;
    }

}
