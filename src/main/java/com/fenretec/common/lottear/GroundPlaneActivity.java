/*
 * Implements the host-app hooks for a ground-plane AR screen on top of GroundPlane: each
 * I-prefixed override hands its work to shared helpers such as ShopUtil, DataManager,
 * PermissionManager, WebManager and WiseLog. Request hooks that take a URL first make a relative
 * path absolute with the web server URL, then return the Retrofit Call that DataManager builds.
 * Permission hooks register a callback under a request code before asking, and
 * onRequestPermissionsResult forwards the system reply to PermissionManager. Unlike a plain relay,
 * the gallery callback also sets the inherited isReceivePermissionResult flag. The list requests
 * come in three forms, keyed by a recommend type, by goods and display numbers, or by a parameter
 * map.
 */
package com.fenretec.common.lottear;

import retrofit2.Call;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.ui.SnsShareFragment;
import com.fenretec.common.ar.utils.ARWishBean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ServerConfig;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.util.ShopUtil;
import com.fenretec.common.util.FileUtils;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.wiselog.WiseLog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

public class GroundPlaneActivity extends GroundPlane {
    /**
     * Used as the LogUtil tag; getSimpleName gives "GroundPlaneActivity", and every instance holds
     * the same value.
     */
    private final String className = GroundPlaneActivity.class.getSimpleName();

    @Override
    protected void IDeleteDirectory(String targetDir) {
        FileUtils.deleteDir(targetDir);
    }

    @Override
    protected void IOpenUrl(String url) {
        // The argument is a goods number: "12345" becomes the relative goods-detail path with
        // goods_no=12345 and a fixed qlog parameter.
        url = "/goods/viewGoodsDetail.lotte?goods_no=" + url+"&qlog=1808_arbck";
        ShopUtil.openUrl(this, url);
    }

    @Override
    protected void IOpenUrl(String url, String scheme) {
        // The check is case-sensitive here; anything starting with "http" is opened unchanged, and
        // everything else gets a server base and a leading slash.
        if(!url.startsWith("http")) {
            String webServerUrl;
            // Only the exact string "HTTPS" selects the HTTPS base; null, empty or lowercase
            // values use HTTP.
            if (!TextUtils.isEmpty(scheme) && scheme.equals("HTTPS")) {
                webServerUrl = WebUrlHelper.getWebServerUrl(WebUrlHelper.Protocol.HTTPS);
            } else {
                webServerUrl = WebUrlHelper.getWebServerUrl(WebUrlHelper.Protocol.HTTP);
            }
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = webServerUrl + url;
        }
        ShopUtil.openUrl(this, url);
    }

    @Override
    public void ILoadImage(Context context, String url, ImageView imgView, int errorImg) {
        ImageLoader2.Load(context, url, imgView, errorImg);
    }

    @Override
    protected boolean IIsLogin() {
        return CommonApplication.getGlobalApplicationContext().gLogin;
    }

    @Override
    protected void IRequestPermissionCamera() {
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int resultCode, int requestCode) {
                // The outcome comes from requestCode, not resultCode. A code of 0 or 100 reports
                // granted; any other code, an exception or a cancel reports denied.
                if (requestCode == 0 || requestCode == 100) {
                    IOnPermissionCamera(true);
                } else {
                    IOnPermissionCamera(false);
                }
                return;
            }

            @Override
            public void exceptionOccured(Exception e) {
                IOnPermissionCamera(false);
            }

            @Override
            public void cancelled() {
                IOnPermissionCamera(false);
            }
        };
        // The same code keys the listener and the request, and registration happens first so the
        // callback is in place when PermissionManager receives the reply.
        PermissionManager.getInstance().setListener(2000403, callBack)
                .requestPermission(this, "android.permission.CAMERA", 2000403);
    }

    @Override
    protected void IRequestPermissionGallery() {
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int resultCode, int requestCode) {
                // The inherited flag is set to true on every outcome before IOnPermissionGallery
                // runs, so it is already true when the base class hears the result; the camera
                // callback leaves this flag alone.
                isReceivePermissionResult = true;
                if (requestCode == 0 || requestCode == 100) {
                    IOnPermissionGallery(true);
                } else {
                    IOnPermissionGallery(false);
                }
                return;
            }

            @Override
            public void exceptionOccured(Exception e) {
                isReceivePermissionResult = true;
                IOnPermissionGallery(false);
            }

            @Override
            public void cancelled() {
                isReceivePermissionResult = true;
                IOnPermissionGallery(false);
            }
        };
        PermissionManager.getInstance().setListener(2000404, callBack)
                .requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 2000404);
    }

    @Override
    public ArrayList IGetMarkingArray() {
        return ShopUtil.getMyWishGoodsList();
    }

    @Override
    protected void IRefreshMarkingArray() {
        // The wish-list refresh uses the main activity's static appContext, not this activity.
        ShopUtil.requestWishList(MainActivity.appContext);
    }

    @Override
    protected int IGetServer() {
        // Returns the same ServerConfig index that IReuestMarkingGoods uses to choose its NET_WISH
        // endpoint.
        return ServerConfig.getInstance(this).get_control_Server();
    }

    @Override
    public void IRequestGA(final String eventType, final String actionType, final String extra1, final String extra2, final String extra3) {
        WebManager.sharedManager().addGAMediaRequest(eventType, actionType, extra1, extra2, extra3);
    }

    @Override
    public void IRequestWiseLog(String str) {
        try{
            // Exceptions from WiseLog.sendQlog are swallowed so analytics failures stay out of the
            // AR flow.
            WiseLog.sendQlog(str);
        }catch(Exception e){
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the reply first; PermissionManager then gets the same arrays so
        // the callbacks registered above can be served.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void ISetOnSnsShare(final SnsShareFragment snsShareFragment) {
        snsShareFragment.setOnSnsShare(new SnsShareFragment.OnSnsShare() {
            @Override
            public void onSnsShare(String mediaTitle) {
                // Dispatches on the media key; unknown keys send nothing, and a null key throws
                // because a switch on a String calls hashCode.
                switch(mediaTitle) {
                    case "kakao":
                        if(!TextUtils.isEmpty(snsShareFragment.getTemplateId())) {
                            // With a template id, the long overload also receives the image map,
                            // the subtitle, the image count and getLinkUrl twice; otherwise only
                            // text, image and URL are sent.
                            GoodsUtil.Companion.shareKakao(snsShareFragment.getActivity(), snsShareFragment.getSnsText(), snsShareFragment.getSnsImage(), snsShareFragment.getSnsUrl(),snsShareFragment.getImageMap(),snsShareFragment.getSubTitle(),snsShareFragment.getImgCount(),snsShareFragment.getLinkUrl(),snsShareFragment.getLinkUrl(),snsShareFragment.getTemplateId());
                        } else {
                            // Every case passes getActivity(), which for a fragment that is not
                            // attached returns null.
                            GoodsUtil.Companion.shareKakao(snsShareFragment.getActivity(), snsShareFragment.getSnsText(), snsShareFragment.getSnsImage(), snsShareFragment.getSnsUrl());
                        }
                        break;
                    case "kakaostory":
                        GoodsUtil.Companion.shareKakaoStory(snsShareFragment.getActivity(), snsShareFragment.getSnsText(),snsShareFragment.getSnsUrl(), snsShareFragment.getSnsImage());
                        break;
                    case "sms":
                        GoodsUtil.Companion.shareSMS(snsShareFragment.getActivity(), snsShareFragment.getSnsText(),snsShareFragment.getSnsUrl());
                        break;
                    case "facebook":
                        GoodsUtil.Companion.shareFaceBook(snsShareFragment.getActivity(), snsShareFragment.getSnsText(),snsShareFragment.getSnsUrl(), snsShareFragment.getSnsImage());
                        break;
                    case "twitter":
                        GoodsUtil.Companion.shareTwitter(snsShareFragment.getActivity(), snsShareFragment.getSnsText(),snsShareFragment.getSnsUrl());
                        break;
                    case "line":
                        GoodsUtil.Companion.shareLine(snsShareFragment.getActivity(), snsShareFragment.getSnsText(),snsShareFragment.getSnsUrl());
                        break;
                    case "band":
                        GoodsUtil.Companion.shareBand(snsShareFragment.getActivity(), snsShareFragment.getSnsText(),snsShareFragment.getSnsUrl());
                        break;
                    case "copy":
                        // Copy needs only the URL.
                        GoodsUtil.Companion.shareCopy(snsShareFragment.getActivity(), snsShareFragment.getSnsUrl());
                        break;
                }
            }
        });
    }

    @Override
    protected boolean ICheckMainActivity() {
        // False unless the application context exists and reports the main activity as active; an
        // exception is logged and also yields false.
        boolean ret = false;
        try {
            if(CommonApplication.getGlobalApplicationContext() != null) {
                ret = CommonApplication.getGlobalApplicationContext().isActiveMain();
            }
            LogUtil.d(className, "SubActivity OnCreate main active = " + ret);
        } catch(Exception e){
            LogUtil.e(className, e.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * 설문조사 호출 request method 부분
     * @return 호출 데이터
     */
    @Override
    protected Call<CallCheckSurvey> ICheckSurvey(String requestUrl) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        return DataManager.sharedManager().requestCheckSurvey(requestUrl);
    }

    @Override
    protected Call<CallFinishSurvey> ISendSurveyRequest(String requestUrl, String questionVersion, String questionList, String userId,String uuId,String browser) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // The five survey fields reach DataManager unchanged after the URL step.
        return DataManager.sharedManager().requestFinishSurvey(requestUrl, questionVersion, questionList, userId, uuId, browser);
    }

    @Override
    protected Call<CallGetSurveyQuestions> IGetSurveyQuestions(String requestUrl, String questionVersion){
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        return DataManager.sharedManager().requestGetSurveyQuestions(requestUrl, questionVersion);
    }

    /**
     * 찜등록
     */
    @Override
    protected Call<ARWishBean> IReuestMarkingGoods(String goodsNo) {
        // The URL comes from the NET_WISH endpoint for the configured server, with goodsNo
        // appended: "123" gives the endpoint followed by "?goods_no=123".
        int server = ServerConfig.getInstance(this).get_control_Server();
        String wishUrl = WebUrlHelper.ApiEndpoint.NET_WISH.getUrl(server);
        wishUrl += "?goods_no="+goodsNo;
        // Logs the full request URL, goods number included.
        LogUtil.d(className, "IReuestMarkingGoods url = " + wishUrl);
        return DataManager.sharedManager().requestARWish(wishUrl);
    }

    /**
     * 상품상세정보
     */
    @Override
    public Call<JsonObject> IGoodsDetailApp(String requestUrl, String goodsCode){
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // goodsCode is passed separately to DataManager and not added to the URL.
        return DataManager.sharedManager().requestGoodsDetail(requestUrl, goodsCode);
    }

    @Override
    protected Call ICreateRequestCall (String requestUrl, String recommend_type) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // This variant sends only recommend_type with the URL; the Call is raw, so its body type
        // is set by DataManager.
        return DataManager.sharedManager().requestTotalList(requestUrl, recommend_type);
    }

    @Override
    protected Call ICreateRequestCallExp (String requestUrl, String goodsNo,String disp_No) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // The Exp variant sends goodsNo and disp_No through requestTotalListExp.
        return DataManager.sharedManager().requestTotalListExp(requestUrl, goodsNo, disp_No);
    }

    @Override
    protected Call ICreateRequestCallMap (String requestUrl, HashMap<String,String> map) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // The map is handed to requestTotalListBody as given, so the request fields come from its
        // entries rather than from fixed arguments.
        return DataManager.sharedManager().requestTotalListBody(requestUrl, map);
    }

    @Override
    public Call<JsonObject> ICouponLinkOpen(String requestUrl) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // Only the normalised URL is sent; any parameters must already be part of it.
        return DataManager.sharedManager().requestCouponForAR(requestUrl);
    }

    @Override
    public Call<JsonObject> ICheckCoupon(String requestUrl, String couponId) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // couponId goes to DataManager separately; the URL carries no coupon id.
        return DataManager.sharedManager().requestCheckCouponForAR(requestUrl, couponId);
    }

    @Override
    public Call<JsonObject> IDownloadCoupon(String requestUrl, String couponId,String goodsNo,String gubun) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // gubun is forwarded unchanged with couponId and goodsNo.
        return DataManager.sharedManager().requestDownloadCouponForAR(requestUrl, couponId,goodsNo,gubun);
    }
}
