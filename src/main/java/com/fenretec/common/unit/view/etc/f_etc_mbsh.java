/*
 * Shows a member summary unit in a sectioned list: grade, name, point, saving and coupon figures,
 * a benefit button and three event buttons. `onBind` takes an `f_etc_mbsh_bean` and compares the
 * global login flag with the bean's member name. On a mismatch it asks the fragment to reload the
 * unit from `bean.apiUrl`; otherwise it draws either the logged-in or the logged-out layout.
 * Clicks log a tracking string and open a link, or call one of two endpoints (benefit download,
 * point fetch) through `DataManager`. After a benefit download, confirming the result dialog
 * reloads the unit. `onBind`, `onClick` and every callback read the `bean` field and the view
 * fields that `init` looks up.
 */
package com.fenretec.common.unit.view.etc;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import callback.TaskExecutor;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ConfirmListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.ResponseMbrCouDown;
import com.fenretec.common.unit.bean.etc.ResponseMbrLpoint;
import com.fenretec.common.unit.bean.etc.f_etc_mbsh_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The `ResponseCallback` methods below are empty, so network results reach this view only through
 * the Retrofit callbacks created in `onClick` and `requestLpoint`.
 */
public class f_etc_mbsh extends ItemBaseView implements View.OnClickListener, ResponseCallback, TaskExecutor {
    /**
     * `onBind` overwrites this flag before reading it on every non-null bind, so its initial value
     * has no effect there.
     */
    boolean              isApiUrlCall  = true;
    /**
     * Assigned by `onBind` and read later by click handlers, Retrofit callbacks and
     * `alertCallback`; `setLogout` and `requestLpoint` also write fields back into it.
     */
    f_etc_mbsh_bean      bean;
    ViewGroup            mbshLinkUrl, gradeBg;
    ViewGroup            pointGroup;
    ViewGroup            benefitApiUrl;

    ImageView            gradeBgLoading, mbrGradeImgUrl, cpnDnImage, lpointImage, cpnCntImage, saveAmtImage, cpnDnCheckImage;

    MyTextView mbrGradeNm, mbrTxt,benefitBtnTxt, mbrNm;
    LinearLayout lpointParent, saveAmtParent, cpnCntParent;

    MyTextView lpointTxt, saveAmtTxt, cpnCntTxt;
    MyTextView lpointAmt, lpointUnit, saveAmt, saveAmtUnit, cpnCnt, cpnCntUnit;
    MyTextView evtWinBtnTxt, myEvtBtnTxt,saunEvtBtnTxt;
    MyTextView lpointApiUrl;

    public f_etc_mbsh(Context context) {
        super(context);
    }
    public f_etc_mbsh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        // Attaches the layout to this view; every `findViewById` below depends on it having run
        // first.
        inflate(getContext(), AppResources.LayoutIds.f_etc_mbsh, this);

        gradeBg = (ViewGroup) findViewById(AppResources.ViewIds.gradeBg);
        gradeBgLoading = (ImageView) findViewById(AppResources.ViewIds.gradeBgLoading);

        mbshLinkUrl = (ViewGroup) findViewById(AppResources.ViewIds.mbshLinkUrl);
        // Nine views register this as their click listener, and each has a matching branch in
        // `onClick`.
        mbshLinkUrl.setOnClickListener(this);
        benefitApiUrl = (ViewGroup) findViewById(AppResources.ViewIds.benefitApiUrl);
        benefitApiUrl.setOnClickListener(this);
        pointGroup = (ViewGroup) findViewById(AppResources.ViewIds.pointGroup);

        mbrGradeImgUrl = (ImageView) findViewById(AppResources.ViewIds.mbrGradeImgUrl);

        cpnDnImage = (ImageView) findViewById(AppResources.ViewIds.cpnDnImage);
        cpnDnCheckImage = (ImageView) findViewById(AppResources.ViewIds.cpnDnCheckImage);

        lpointImage = (ImageView) findViewById(AppResources.ViewIds.lpointImage);
        saveAmtImage = (ImageView) findViewById(AppResources.ViewIds.saveAmtImage);
        cpnCntImage = (ImageView) findViewById(AppResources.ViewIds.cpnCntImage);

        mbrGradeNm = (MyTextView) findViewById(AppResources.ViewIds.mbrGradeNm);
        mbrNm = (MyTextView) findViewById(AppResources.ViewIds.mbrNm);

        mbrTxt = (MyTextView) findViewById(AppResources.ViewIds.mbrTxt);
        benefitBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.benefitBtnTxt);

        lpointTxt = (MyTextView) findViewById(AppResources.ViewIds.lpointTxt);

        lpointParent = (LinearLayout) findViewById(AppResources.ViewIds.lpointParent);
        lpointParent.setOnClickListener(this);
        lpointAmt = (MyTextView) findViewById(AppResources.ViewIds.lpointAmt);
        lpointUnit = (MyTextView) findViewById(AppResources.ViewIds.lpointUnit);
        lpointApiUrl = (MyTextView) findViewById(AppResources.ViewIds.lpointApiUrl);
        lpointApiUrl.setOnClickListener(this);


        saveAmtTxt = (MyTextView) findViewById(AppResources.ViewIds.saveAmtTxt);

        saveAmtParent = (LinearLayout) findViewById(AppResources.ViewIds.saveAmtParent);
        saveAmtParent.setOnClickListener(this);


        saveAmt = (MyTextView) findViewById(AppResources.ViewIds.saveAmt);
        saveAmtUnit = (MyTextView) findViewById(AppResources.ViewIds.saveAmtUnit);

        cpnCntTxt = (MyTextView) findViewById(AppResources.ViewIds.cpnCntTxt);

        cpnCntParent  = (LinearLayout) findViewById(AppResources.ViewIds.cpnCntParent);
        cpnCntParent.setOnClickListener(this);

        cpnCnt = (MyTextView) findViewById(AppResources.ViewIds.cpnCnt);
        cpnCntUnit = (MyTextView) findViewById(AppResources.ViewIds.cpnCntUnit);

        myEvtBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.myEvtBtnTxt);
        myEvtBtnTxt.setOnClickListener(this);
        evtWinBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.evtWinBtnTxt);
        evtWinBtnTxt.setOnClickListener(this);
        saunEvtBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.saunEvtBtnTxt);
        saunEvtBtnTxt.setOnClickListener(this);
    }



    @Override
    protected void onBind(Object data) {
        // Null data returns early, leaving the previous bean and the current content in place.
        if(data == null) {
            return;
        }


        try {
            // A failed cast, or an exception later in this block (for example `Color.parseColor`
            // on a malformed colour), lands in the empty catch at the end, so the view keeps
            // whatever was set up to that point.
            bean = (f_etc_mbsh_bean) data;

            // reload the unit when the login state no longer matches the bound data
            if(CommonApplication.getGlobalApplicationContext().gLogin
                    && TextUtils.isEmpty(bean.mbrNm)) {
                isApiUrlCall = true;
            } else if(!CommonApplication.getGlobalApplicationContext().gLogin
                    && !TextUtils.isEmpty(bean.mbrNm)) {
                isApiUrlCall = true;
            } else {
                isApiUrlCall = false;
            }

            // With a mismatch and a non-empty `apiUrl`, the spinner is shown, the flag is cleared
            // and the fragment reloads this unit at the same section and item; returning here
            // means the fresh bean is drawn by a later `onBind`. Example: logged in but `mbrNm`
            // empty gives true, so a reload is requested. If `apiUrl` is empty, the mismatched
            // bean is drawn as it is.
            if(isApiUrlCall && !TextUtils.isEmpty(bean.apiUrl))
            {
                gradeBgLoading.setVisibility(VISIBLE);

                isApiUrlCall = false;
                mFragmentListener.reloadUnit(new IndexPath(mIndexPath.section, mIndexPath.item), getMeta(), bean.apiUrl, null, null, false, 2,false);
                return;
            }

            mbrGradeNm.setText(bean.mbrGradeNm);
            // The grade text colour changes only when a colour is supplied; otherwise the previous
            // colour stays.
            if(!TextUtils.isEmpty(bean.mbrGradeFontColor)) {
                mbrGradeNm.setTextColor(Color.parseColor(bean.mbrGradeFontColor));
            }
            // Chooses the layout from the same global login flag used in the mismatch check above.
            if(CommonApplication.getGlobalApplicationContext().gLogin) {

                gradeBg.setBackgroundResource(AppResources.DrawableIds.f_etc_mbsh_normal_bg);
                mbrGradeNm.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                mbrNm.setTextColor(Color.parseColor("#1a1a1a"));
                mbrTxt.setTextColor(Color.parseColor("#1a1a1a"));
                // `gradeOpenYn` matches "y" in any case. The open-grade image goes into the same
                // `ImageView` that `ImageLoader2.Load` targets further down, and the benefit
                // button is hidden.
                if(!TextUtils.isEmpty(bean.gradeOpenYn) && bean.gradeOpenYn.toLowerCase().equals("y")) {
                    mbrGradeImgUrl.setImageResource(AppResources.DrawableIds.f_etc_mbsh_grade_open);
                    benefitApiUrl.setVisibility(GONE);
                } else {

                    // H.club 조건
                    if("Y".equals(bean.chrgMbrYn)) {
                        // Runs after the dark name colours set above, so the colours set in
                        // `setHClubUx` win for this branch.
                        setHClubUx();
                    } else {
                        benefitApiUrl.setVisibility(VISIBLE);

                        // These four settings put back the arrow, border, icon and text colour
                        // that `setHClubUx` changes, so an earlier H.club bind of this view does
                        // not leak into this one.
                        findViewById(AppResources.ViewIds.mbrArrow).setBackgroundResource(AppResources.DrawableIds.arrow_right_large);

                        benefitApiUrl.setBackgroundResource(AppResources.DrawableIds.f_etc_mbsh_down_white_border);
                        cpnDnImage.setImageResource(AppResources.DrawableIds.f_etc_mbsh_down_black_btn);
                        try {
                            // A `ColorStateList` can follow the selected state that `setDownBtn`
                            // sets; if loading it throws, a single fixed colour is used instead.
                            benefitBtnTxt.setTextColor(ContextCompat.getColorStateList(getContext(), AppResources.Color2.f_etc_mbsh_normal_down_text));
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                            benefitBtnTxt.setTextColor(Color.parseColor("#1a1a1a"));
                        }
                    }
                }

                // Logged-in name style is bold at 17dip; `setLogout` uses normal weight at 13dip,
                // so both paths set all three properties.
                mbrNm.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                mbrNm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mbrNm.setText(bean.mbrNm);

                mbrTxt.setText(bean.mbrTxt);
                mbrTxt.setVisibility(VISIBLE);

                lpointAmt.setTextColor(getResources().getColor(AppResources.Color2.etc_point_txt_color));

                // The fetch button is shown when no amount is known: null, empty and "-" all
                // count. Example: `lpointAmt` = "-" shows the button and "-" as the text.
                // `requestLpoint` hides the button again once a real amount arrives.
                if(TextUtils.isEmpty(bean.lpointAmt) || bean.lpointAmt.equals("-")) {
                    lpointApiUrl.setVisibility(VISIBLE);
                } else {
                    lpointApiUrl.setVisibility(GONE);
                }

                lpointAmt.setText(!TextUtils.isEmpty(bean.lpointAmt) ? bean.lpointAmt : "");

                saveAmt.setTextColor(getResources().getColor(AppResources.Color2.etc_point_txt_color));
                saveAmt.setText(bean.saveAmt);


                cpnCnt.setTextColor(getResources().getColor(AppResources.Color2.etc_point_txt_color));
                cpnCnt.setText(bean.cpnCnt);

                // Hides the spinner that a reload request may have shown.
                gradeBgLoading.setVisibility(INVISIBLE);

                // Calling `equalsIgnoreCase` on the literal handles a null `receiveYn`, which
                // gives the not-received state.
                if("y".equalsIgnoreCase(bean.receiveYn)) {
                    setDownBtn(true);
                } else {
                    setDownBtn(false);
                }

            } else {
                setLogout();
            }

            // Runs for both login states. The callback ignores the load result and, when
            // `mbrGradeBgColor` is set, tints `gradeBg`'s current background only if it is a
            // `ShapeDrawable` or `GradientDrawable`; other types are left as they are. It reads
            // the `bean` field at callback time, not at call time.
            ImageLoader2.Load( getContext(), bean.mbrGradeImgUrl, mbrGradeImgUrl, false,new ImageLoader2.ImageLoadListener(){
                @Override
                public void onImageLoadResult(boolean result) {
                    try {
                        if (!TextUtils.isEmpty(bean.mbrGradeBgColor)) {
                            Drawable drawable = gradeBg.getBackground();
                            if (drawable instanceof ShapeDrawable) {
                                ((ShapeDrawable) drawable).getPaint().setColor(Color.parseColor(bean.mbrGradeBgColor));
                            } else if (drawable instanceof GradientDrawable) {
                                ((GradientDrawable) drawable).setColor(Color.parseColor(bean.mbrGradeBgColor));
                            }
                        }
                    } catch(Exception ex) {
                        Logger.e(TAG, ex.getMessage());
                    }
                }
            },0);

            // Both border colours are needed; the call applies even when the benefit button is
            // hidden.
            if(!TextUtils.isEmpty(bean.benefitBtnBorderColor)
                    && !TextUtils.isEmpty(bean.benefitBtnBorderColor2)) {
                setDownBtnBackgroundColor(benefitApiUrl, bean.benefitBtnBorderColor, bean.benefitBtnBorderColor2);
            }

            myEvtBtnTxt.setText(bean.myEvtBtnTxt);
            evtWinBtnTxt.setText(bean.evtWinBtnTxt);
            saunEvtBtnTxt.setText(bean.saunEvtBtnTxt);

        } catch(Exception ex) {

        }
    }

    /**
     * Dark-button variant: swaps the arrow, icon and border drawables, shows the button and
     * switches the name and message text to a light fixed colour.
     */
    private void setHClubUx() {
        findViewById(AppResources.ViewIds.mbrArrow).setBackgroundResource(AppResources.DrawableIds.arrow_59);
        cpnDnImage.setImageResource(AppResources.DrawableIds.f_etc_mbsh_down_white_btn);
        benefitApiUrl.setBackgroundResource(AppResources.DrawableIds.f_etc_mbsh_down_black_border);
        benefitApiUrl.setVisibility(VISIBLE);
        try {
            benefitBtnTxt.setTextColor(ContextCompat.getColorStateList(getContext(), AppResources.Color2.f_etc_mbsh_hclub_down_text));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            benefitBtnTxt.setTextColor(Color.parseColor("#ffffff"));
        }
        mbrNm.setTextColor(Color.parseColor("#ffffff"));
        mbrTxt.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Logged-out layout. Missing text parts are replaced with "" in the bean itself, because Java
     * string joining would otherwise insert "null". Example: `noLoginTxt1` = null and
     * `noLoginStrongTxt` = "X" would give "nullX".
     */
    private void setLogout() {
        gradeBg.setBackgroundResource(AppResources.DrawableIds.f_etc_mbsh_normal_bg);
        mbrGradeNm.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

        if(TextUtils.isEmpty(bean.noLoginTxt1)) {
            bean.noLoginTxt1 = "";
        }

        if(TextUtils.isEmpty(bean.noLoginStrongTxt)) {
            bean.noLoginStrongTxt = "";
        }

        if(TextUtils.isEmpty(bean.noLoginTxt2)) {
            bean.noLoginTxt2 = "";
        }

        // The strong part is passed alone as well as inside the joined text, so the helper can
        // style that part with the given colour.
        ViewUtil.setSpanTextBold(mbrGradeNm, bean.noLoginTxt1 + bean.noLoginStrongTxt + bean.noLoginTxt2
                , bean.noLoginStrongTxt, "#ff383b", 1);

        mbrNm.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        mbrNm.setTextColor(getResources().getColor(AppResources.Color2.common_txt_gray));
        mbrNm.setText(bean.loginBtnTxt);
        mbrNm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        mbrTxt.setVisibility(GONE);
        // Both the benefit button and the point fetch button are hidden, and each figure shows "-"
        // in the muted colour, the same placeholder `onBind` treats as no amount.
        benefitApiUrl.setVisibility(GONE);

        lpointApiUrl.setVisibility(GONE);
        lpointAmt.setTextColor(getResources().getColor(AppResources.Color2.etc_mbsh_txt_color));
        lpointAmt.setText("-");

        saveAmt.setTextColor(getResources().getColor(AppResources.Color2.etc_mbsh_txt_color));
        saveAmt.setText("-");

        cpnCnt.setTextColor(getResources().getColor(AppResources.Color2.etc_mbsh_txt_color));
        cpnCnt.setText("-");
    }


    // 혜택 받기 완료 여부에 따른 버튼 상태
    private void setDownBtn(boolean state) {
        // Disabling the view after the benefit is received stops further clicks reaching the
        // `benefitApiUrl` branch of `onClick`. `true` shows the check icon and `benefitBtnTxt2`;
        // `false` shows the down icon and `benefitBtnTxt`. Either text falls back to a built-in
        // label when empty.
        benefitApiUrl.setEnabled(!state);
        benefitApiUrl.setSelected(state);
        cpnDnCheckImage.setVisibility(state?VISIBLE:GONE);
        cpnDnImage.setVisibility(state?GONE:VISIBLE);

        benefitBtnTxt.setSelected(state);
       benefitBtnTxt.setText(state ? (!TextUtils.isEmpty(bean.benefitBtnTxt2)?bean.benefitBtnTxt2:"받기완료") : (!TextUtils.isEmpty(bean.benefitBtnTxt)?bean.benefitBtnTxt:"혜택받기"));
    }

    // sets the stroke colours of the first two state drawables of the background selector
    private void setDownBtnBackgroundColor(View view, String borderColor, String borderColor2) {
        // Expects the background to be a `StateListDrawable` whose children 0 and 1 are
        // `GradientDrawable`s. Child 1 gets `borderColor2` and child 0 gets `borderColor`, each as
        // a 1dip stroke. A wrong type, fewer children or a bad colour is logged at debug level.
        // Because child 1 is set first, a bad `borderColor` can leave only child 1 changed.
        try {
            StateListDrawable drawable = (StateListDrawable) view.getBackground();
            DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
            Drawable[] drawableItem = dcs.getChildren();
            GradientDrawable gradientDrawableChecked = (GradientDrawable) drawableItem[0];
            GradientDrawable gradientDrawableUnchecked = (GradientDrawable) drawableItem[1];
            gradientDrawableUnchecked.setStroke(ScreenUtil.getDipToPixel(1), Color.parseColor(borderColor2));
            gradientDrawableChecked.setStroke(ScreenUtil.getDipToPixel(1), Color.parseColor(borderColor));
        } catch(Exception ex) {

            Logger.d(TAG, ex.getMessage());
        }
    }


    @Override
    public void onResponse(Object response) { }

    @Override
    public void onError() { }


    @Override
    public void onClick(View v) {
        // Logged in: logs `gaStr1` and opens `mbrLinkUrl`, or the grade endpoint when it is empty.
        // Logged out: logs `gaStr` and opens `loginBtnLinkUrl`, or the login endpoint.
        if(v.getId() == AppResources.ViewIds.mbshLinkUrl) {
            if(CommonApplication.getGlobalApplicationContext().gLogin) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
                EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.mbrLinkUrl)? WebUrlHelper.ApiEndpoint.ETC_MBSH_GRADE.getUrl() : bean.mbrLinkUrl);
            } else {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.loginBtnLinkUrl)? WebUrlHelper.ApiEndpoint.ETC_MBSH_LOGIN.getUrl() : bean.loginBtnLinkUrl);
            }
        }
        else if(v.getId() == AppResources.ViewIds.benefitApiUrl) {


            // `bean.benefitApiUrl` is appended to the base address chosen by the stored
            // control-server setting.
            String url = WebUrlHelper.HttpsServerEnv.getValue(AppPreferences.getInstance(getContext()).get_control_Server())+bean.benefitApiUrl;
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
            DataManager.sharedManager().requestMbrCouDown(url,new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    EventUtil.alertDialog(getContext(), getResources().getString(AppResources.StringIds.error_page_msg), null);
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    // The server's result message is shown with `alertCallback`, so confirming the
                    // dialog reloads this unit; a network failure shows the generic error text
                    // with no callback.
                    final ResponseMbrCouDown data = (ResponseMbrCouDown) response.body();

                    EventUtil.alertDialog(getContext(), data.body.resultMsg, alertCallback);
                }
            });
        }
        else if(v.getId() == AppResources.ViewIds.lpointApiUrl)
        {
            // Fetches the amount on demand instead of opening a link.
            requestLpoint();
        }
        else if(v.getId() == AppResources.ViewIds.lpointParent)
        {
            // This branch and the five below it share one pattern: log one tracking string
            // (`gaStr4` to `gaStr9`), then open the bean's URL, or a fixed endpoint when that URL
            // is empty.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr4);
            EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.lpointLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_LPOINTAMT.getUrl() : bean.lpointLinkUrl);
        }
        else if(v.getId() == AppResources.ViewIds.saveAmtParent)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr5);
            EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.saveLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_SAVEAMT.getUrl() : bean.saveLinkUrl);
        }
        else if(v.getId() == AppResources.ViewIds.cpnCntParent)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr6);
            EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.cpnLinkUrl)? WebUrlHelper.ApiEndpoint.ETC_MBSH_CPNCNT.getUrl() : bean.cpnLinkUrl);
        }

        // 내가 응모한 이벤트
        else if(v.getId() == AppResources.ViewIds.myEvtBtnTxt)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr7);
            EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.myEvtBtnUrl)? WebUrlHelper.ApiEndpoint.ETC_MBSH_EVENTLIST.getUrl() : bean.myEvtBtnUrl);
        }
        else if(v.getId() == AppResources.ViewIds.evtWinBtnTxt)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr8);
            EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.evtWinBtnUrl)? WebUrlHelper.ApiEndpoint.ETC_MBSH_PRIZEWINNER.getUrl() : bean.evtWinBtnUrl);
        }
        else if(v.getId() == AppResources.ViewIds.saunEvtBtnTxt)
        {
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr9);
            EventUtil.openUrl(getContext(), TextUtils.isEmpty(bean.saunEvtBtnUrl)? WebUrlHelper.ApiEndpoint.ETC_MBSH_VIEWSAUN.getUrl() : bean.saunEvtBtnUrl);
        }

    }



    /**
     * Builds the URL the same way as the benefit request, logs `gaStr3`, and on a response either
     * shows the real amount or, when it is empty or "-", shows the server's message in a dialog.
     */
    private void requestLpoint()
    {
        String url = WebUrlHelper.HttpsServerEnv.getValue(AppPreferences.getInstance(getContext()).get_control_Server())+bean.lpointApiUrl;
        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr3);
        Logger.d(TAG, "requestLpoint ");
        DataManager.sharedManager().requestMbrLpoint(url, new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                EventUtil.alertDialog(getContext(), getResources().getString(AppResources.StringIds.error_page_msg), null);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final ResponseMbrLpoint data = (ResponseMbrLpoint) response.body();



                try {
                    if (TextUtils.isEmpty(data.body.realAmt) || "-".equals(data.body.realAmt)) {

                        EventUtil.alertDialog(getContext(), data.body.resultMsg, null);
                    } else {
                        // Writing the amount into the bean means a later `onBind` of the same bean
                        // hides the fetch button, since the amount is no longer empty or "-".
                        bean.lpointAmt = data.body.realAmt;
                        lpointAmt.setText(bean.lpointAmt);

                        lpointAmt.setVisibility(View.VISIBLE);
                        lpointApiUrl.setVisibility(View.GONE);
                    }
                } catch(Exception ex) {
                    // Any exception while reading or showing the amount falls back to showing the
                    // server's result message.
                    EventUtil.alertDialog(getContext(), data.body.resultMsg, null);
                }
            }
        });
    }


    /**
     * The positive button reloads this unit from `apiUrl` with a `curTime` query parameter set to
     * the current milliseconds, so successive reload URLs differ. Example: "path?a=1" becomes
     * "path?a=1&curTime=1000". An empty `apiUrl` skips the reload, and cancel does nothing.
     */
    ConfirmListener alertCallback = new ConfirmListener() {
            @Override
            public void positive() {

                try {
                    if(!TextUtils.isEmpty(bean.apiUrl)) {
                        Uri.Builder builder1 = Uri.parse(bean.apiUrl).buildUpon();
                        builder1.appendQueryParameter("curTime", String.valueOf(System.currentTimeMillis()));

                        mFragmentListener.reloadUnit(mIndexPath, getMeta(), builder1.toString(), null, null, false, 2, false);
                    }
                } catch(Exception ex) {
                    Logger.e(TAG, ex.getMessage());
                }
            }

            @Override
            public void cancel() {

            }
        };
}
