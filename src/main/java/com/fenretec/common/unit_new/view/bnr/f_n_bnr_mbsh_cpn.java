/*
 * Shows a membership coupon row in one of four states: not logged in, grade calculation pending,
 * coupon already received, or coupon available. A logged-in bean without a member name, but with
 * `apiUrl`, is not drawn; instead the fragment is asked to reload the unit from `apiUrl`. Each
 * state method sets `linkUrl`, and `onClick` reads it together with `bean`, so both fields carry
 * state from bind to click. A click either requests the coupon download and shows the server's
 * message in a dialog, whose confirm reloads the unit, or opens `linkUrl` directly.
 */
package com.fenretec.common.unit_new.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.ResultCallback;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ConfirmListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.ResponseMbrCouDown;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_mbsh_cpn_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_n_bnr_mbsh_cpn extends ItemBaseView implements View.OnClickListener, ResponseCallback, ResultCallback  {
    MyTextView mainText;
    LinearLayout loginBtnLinkUrl;
    View btnDiv;
    ImageView mbrGradeImgUrl;
    ImageView rightImgBtn;
    ImageView gradeOpenIv;

    f_n_bnr_mbsh_cpn_bean bean;
    /**
     * Recomputed on every logged-in bind from whether `mbrNm` is empty, and set back to false once
     * the reload has been requested.
     */
    boolean isApiUrlCall = true;
    /**
     * Empty until a state method assigns it; `onClick` ignores taps while it is empty.
     */
    String linkUrl = "";
    /**
     * These constants are HTML fragments rendered through `Html.fromHtml`; the two below are
     * appended to the member name.
     */
    private static final String GRADE_CALC_OPEN_STR =  "<b>매달 1일</b>은 등급산정일이예요";
    private static final String NO_CPN_DOWN_STR_GENERAL =  "님 <b>L.CLUB</b> 혜택 보러가기";
    private static final String FINISH_CPN_DOWN_STR = "님 <b>멤버십 정보</b> 보러가기";

    public f_n_bnr_mbsh_cpn(Context context) {
        super(context);
    }

    public f_n_bnr_mbsh_cpn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(){
        View.inflate(getContext(), AppResources.LayoutIds.f_n_bnr_mbsh_cpn, this);
        mainText = (MyTextView)findViewById(AppResources.ViewIds.mainText);
        loginBtnLinkUrl = (LinearLayout)findViewById(AppResources.ViewIds.loginBtnLinkUrl);
        loginBtnLinkUrl.setOnClickListener(this);
        btnDiv = (View)findViewById(AppResources.ViewIds.btnDiv);

        mbrGradeImgUrl = (ImageView)findViewById(AppResources.ViewIds.mbrGradeImgUrl);
        rightImgBtn = (ImageView)findViewById(AppResources.ViewIds.rightImgBtn);
        gradeOpenIv = (ImageView) findViewById(AppResources.ViewIds.gradeOpenIv);

    }

    protected void onBind(Object data) {
        // A null bind returns before touching `bean`, so the row keeps whatever the previous bind
        // drew.
        if (data == null) return;
        try {
            bean = (f_n_bnr_mbsh_cpn_bean) data;

            if(CommonApplication.getGlobalApplicationContext().gLogin){
                // An empty member name means the member data is not yet in the bean, so the unit
                // has to be fetched from `apiUrl` before anything can be drawn.
                if(TextUtils.isEmpty(bean.mbrNm)){
                    isApiUrlCall = true;
                }else
                    isApiUrlCall = false;
                if(isApiUrlCall && !TextUtils.isEmpty(bean.apiUrl)){
                    isApiUrlCall = false;
                    IndexPath indexPath = new IndexPath(mIndexPath.section, mIndexPath.item);
                    // A new `IndexPath` copied from the current section and item is passed to the
                    // reload request.
                    mFragmentListener.reloadUnit(indexPath, getMeta(), bean.apiUrl, null, null, false, 2, false);
                }else{
                    // Order matters: grade code `ING` wins over `receiveYn`. For example,
                    // `mbrGradeCd` `ING` with `receiveYn` `Y` still shows the grade-calculation
                    // screen. Only an exact `Y` selects the received state; `N`, null or any other
                    // value selects the download state.
                    if(!TextUtils.isEmpty(bean.mbrGradeCd) && bean.mbrGradeCd.equals("ING")) {
                        gradeCalcOpenUi();
                    }else if("Y".equals(bean.receiveYn)){
                        finishCpnDownUi();
                    }else{
                        noCpnDownloadUi();
                    }
                }
            }else{
                noLoginUi();
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onResponse(Object dataSet) {

    }

    @Override
    public void onError() {

    }

    //미로그인 String
    private void noLoginUi(){
        // Empty or null texts become empty strings, so "null" never appears in the rendered text.
        // For example, `A`, null and `C` give `A <b></b> C`, with only the middle part bold.
        String txt1 = "";
        String txt2 = "";
        String txt3 = "";

        if(TextUtils.isEmpty(bean.noLoginTxt1)){
            txt1 = "";
        }else
            txt1 = bean.noLoginTxt1;

        if(TextUtils.isEmpty(bean.noLoginTxt2)) {
            txt2 = "";
        }else
            txt2 = bean.noLoginTxt2;

        if(TextUtils.isEmpty(bean.noLoginTxt3)) {
            txt3 = "";
        }else
            txt3 = bean.noLoginTxt3;

        mainText.setText(Html.fromHtml(txt1+" <b>"+txt2+"</b> "+txt3));
        mbrGradeImgUrl.setVisibility(View.GONE);
        rightImgBtn.setVisibility(View.VISIBLE);
        rightImgBtn.setImageResource(AppResources.DrawableIds.download);
        // In this state a tap always takes the open-URL branch of `onClick`, because that branch
        // is chosen whenever the user is not logged in.
        linkUrl = bean.loginBtnLinkUrl;
    }

    //쿠폰 수령전 화면
    private void noCpnDownloadUi(){

        String str = "";
        //N은 L.CLUB, N을 제외한 등급코드는 그에맞는 쿠폰 수령 스트링 표기
        if("N".equals(bean.mbrGradeCd)){
            str = bean.mbrNm+NO_CPN_DOWN_STR_GENERAL;
            rightImgBtn.setImageResource(AppResources.DrawableIds.arrow_forward);
        }else{
            // Grades other than `N` get the grade name in the bold part and a download icon; grade
            // `N` gets the general text with a forward arrow.
            str = bean.mbrNm+"님 <b>"+bean.mbrGradeNm+" 전용</b> 쿠폰받기";
            rightImgBtn.setImageResource(AppResources.DrawableIds.download);
        }

        mainText.setText(Html.fromHtml(str));

        mbrGradeImgUrl.setVisibility(View.VISIBLE);
        rightImgBtn.setVisibility(View.VISIBLE);

        //등급이미지
        if(!TextUtils.isEmpty(bean.mbrGradeImgUrl)){
            // A remote grade image is loaded with a local placeholder; without a URL only the
            // placeholder is shown.
            ImageLoader2.Load(getContext(),bean.mbrGradeImgUrl, mbrGradeImgUrl , AppResources.DrawableIds.img_no_sq_m);
        }else{
            ImageLoader2.loadLocal(getContext(),mbrGradeImgUrl , AppResources.DrawableIds.img_no_sq_m);
        }

        // When `receiveYn` is exactly `N`, `onClick` appends this value to the server base URL and
        // requests the download; for any other value it is opened as a link instead.
        linkUrl = bean.benefitApiUrl;
    }

    //쿠폰 수령완료 화면
    private void finishCpnDownUi(){
        mbrGradeImgUrl.setVisibility(View.GONE);
        rightImgBtn.setVisibility(View.VISIBLE);
        rightImgBtn.setImageResource(AppResources.DrawableIds.arrow_forward);
        linkUrl = bean.mbrLinkUrl;
        mainText.setText(Html.fromHtml(bean.mbrNm+FINISH_CPN_DOWN_STR));
    }

    //등급산정일 안내 화면
    private void gradeCalcOpenUi(){

        // The button and its divider are hidden, so this state offers no tap target; only the
        // notice text and grade image remain.
        loginBtnLinkUrl.setVisibility(View.GONE);
        btnDiv.setVisibility(View.GONE);
        gradeOpenIv.setVisibility(View.VISIBLE);
        mainText.setText(Html.fromHtml(GRADE_CALC_OPEN_STR));

        if(!TextUtils.isEmpty(bean.mbrGradeImgUrl))
            ImageLoader2.Load(getContext(),bean.mbrGradeImgUrl, gradeOpenIv , AppResources.DrawableIds.img_no_sq_m);
        else
            ImageLoader2.loadLocal(getContext(),gradeOpenIv , AppResources.DrawableIds.img_no_sq_m);
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == AppResources.ViewIds.loginBtnLinkUrl){
            // Ignores taps before the first bind and in any state that has no link.
            if(bean == null || TextUtils.isEmpty(linkUrl)) return;

            //로그인 + 쿠폰수령 가능
            if("N".equals(bean.receiveYn) && CommonApplication.getGlobalApplicationContext().gLogin){

                AppPreferences pref = AppPreferences.getInstance(getContext());
                // The stored control-server setting selects the HTTPS base for that environment,
                // and `linkUrl` is appended to it to form the request URL.
                int type = pref.get_control_Server();

                String reqUrl = "";
                reqUrl = WebUrlHelper.HttpsServerEnv.getValue(type)+linkUrl;
                // Each path logs its own tracking string: `gaStr2` for a download request,
                // `gaStr1` for a logged-in open and `gaStr` for a logged-out open.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
                DataManager.sharedManager().requestMbrCouDown(reqUrl,new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A network failure shows the generic error-page message, with no confirm
                        // callback, so nothing is reloaded.
                        String errormsg = getResources().getString(AppResources.StringIds.error_page_msg);
                        EventUtil.alertDialog(getContext(), errormsg, null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        ResponseMbrCouDown cou = (ResponseMbrCouDown)response.body();
                        // The server's result message is shown whatever the code, and
                        // `alertCallback` reloads the unit when the user confirms.
                        EventUtil.alertDialog(getContext(), cou.body.resultMsg, alertCallback);

                        // Result `0000` switches the row to the received state at once, without
                        // waiting for the reload.
                        if("0000".equals(cou.body.resultCd)) {
                            finishCpnDownUi();
                        }
                        else if("9999".equals(cou.body.resultCd)){

                        }
                    }
                });
            }else{
                if(CommonApplication.getGlobalApplicationContext().gLogin){
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
                }else{
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }
                EventUtil.openUrl(getContext(),linkUrl);
            }
        }

    }

    /**
     * Confirming the dialog reloads the unit from `apiUrl`, adding a `curTime` query parameter set
     * to the current milliseconds so that every request URL is different. Any exception while
     * building the URL or reloading is logged.
     */
    ConfirmListener alertCallback = new ConfirmListener() {
        @Override
        public void positive() {
            try {
                if (!TextUtils.isEmpty(bean.apiUrl)) {
                    Uri uri = Uri.parse(bean.apiUrl).buildUpon()
                            .appendQueryParameter("curTime", String.valueOf(System.currentTimeMillis())).build();

                    mFragmentListener.reloadUnit(mIndexPath, getMeta(), uri.toString(), null, null, false, 2, false);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }

        public void cancel() { }
    };

}
