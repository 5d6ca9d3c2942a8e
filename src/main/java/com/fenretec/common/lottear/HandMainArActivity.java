/*
 * Activity that backs the hand-tracking AR screen by implementing the I-prefixed hooks its base
 * class calls: opening pages, building Retrofit calls for wish, coupon, survey, goods-detail and
 * list data, logging, permissions, image loading, directory deletion and SNS sharing. Most network
 * hooks first turn a relative path into an absolute URL by prefixing the web server URL from
 * WebUrlHelper, adding a leading slash when missing. They then pass that URL to DataManager's
 * shared instance and return the Call it builds to the caller. Permission hooks register a
 * callback with PermissionManager under a fixed request code, and onRequestPermissionsResult
 * forwards the system result so that callback can report back through IOnPermissionCamera or
 * IOnPermissionGallery.
 */
package com.fenretec.common.lottear;

import retrofit2.Call;
import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenretec.common.ar.app.face.customlayout.SnsShareView;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.app.hand.HandBaseArActivity;
import com.fenretec.common.ar.utils.ARWishBean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.AppPreferences;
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
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class HandMainArActivity extends HandBaseArActivity {
    /**
     * Tag shared by the Log and LogUtil calls in this class.
     */
    protected static final String LOG_TAG = HandMainArActivity.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(LOG_TAG,"onCreate: ");
    }

    /**
     * A relative url gets a base chosen by urlProtocol: only the exact string "HTTPS" selects
     * HTTPS, while null, empty, lowercase "https" or anything else selects HTTP. For example, url
     * "event/a" with "HTTPS" becomes the HTTPS server URL plus "/event/a". The "http" prefix test
     * here is case-sensitive, unlike the later hooks, which lowercase before checking.
     */
    @Override
    public void IOpenUrl(String url, String urlProtocol) {
        String webServerUrl = "";
        if (!url.startsWith("http")) {
            if (TextUtils.isEmpty(urlProtocol) || !urlProtocol.equals("HTTPS")) {
                webServerUrl = WebUrlHelper.getWebServerUrl(WebUrlHelper.Protocol.HTTP);
            } else {
                webServerUrl = WebUrlHelper.getWebServerUrl(WebUrlHelper.Protocol.HTTPS);
            }

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }

        ShopUtil.openUrl(this, url);
    }

    /**
     * Opens the goods detail page for goodsNo through a relative path with a fixed qlog parameter;
     * goodsNo is concatenated as given, and no server URL is prefixed before ShopUtil.openUrl.
     */
    @Override
    public void IOpenUrl(String goodsNo) {
        ShopUtil.openUrl(this, "/goods/viewGoodsDetail.lotte?goods_no="+goodsNo+"&qlog=1808_arbck");
    }


    @Override
    public void IRequestGA(String screen, String category, String action, String label, String value) {
        // GA fields are forwarded unchanged to WebManager's shared instance.
        WebManager.sharedManager().addGAMediaRequest(screen, category, action, label, value);
    }

    @Override
    public void IRequestWiseLog(String qlog) {
        // Any exception from sending the qlog is caught and dropped, so a logging failure never
        // reaches the caller.
        try {
            WiseLog.sendQlog(qlog);
        }catch (Exception e){

        }
    }

    // Orientation is intentionally left unchanged for this screen.
    @Override
    protected void setRequestedOrientationBySystemSetting() {

    }
    /**
     * The endpoint comes from NET_WISH for the server index stored in AppPreferences, and goods_no
     * is appended as a query string to that URL.
     */
    @Override
    public Call<ARWishBean> IReuestMarkingGoods(String goodsNo){

        AppPreferences hdInstance = AppPreferences.getInstance(this);
        int server = hdInstance.get_control_Server();
        String url = WebUrlHelper.ApiEndpoint.NET_WISH.getUrl(server);
        Call<ARWishBean> voResult = DataManager.sharedManager().requestARWish(url + "?goods_no=" + goodsNo);

        return voResult;
    }


    /**
     * The custNo argument is what becomes the request URL: a relative value gets the default
     * server URL and a leading slash, while copNo passes through unchanged.
     */
    @Override
    public Call<JsonObject> ICheckCoupon(String custNo, String copNo){
        String url = custNo;
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }
        return DataManager.sharedManager().requestCheckCouponForAR(url,copNo);
    }

    /**
     * Only url is normalized; copNo, custNo and url2 go to DataManager exactly as received.
     */
    @Override
    public Call<JsonObject> IDownloadCoupon(String url,String copNo,String custNo,String url2){
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }
        return DataManager.sharedManager().requestDownloadCouponForAR(url,copNo,custNo,url2);

    }

    @Override
    public Call<JsonObject> ICouponLinkOpen(String url) {
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }
        return DataManager.sharedManager().requestCouponForAR(url);

    }
    
    
    /**
     * The path is normalized into NET_TOTAL_LIST, then sent with the goods id and device code to
     * requestTotalList.
     */
    @Override
    public Call ICreateRequestCall(String path, String vGoodsId, String vDeviceCd){
        String NET_TOTAL_LIST = path;

        if (!NET_TOTAL_LIST.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!NET_TOTAL_LIST.startsWith("/")) {
                NET_TOTAL_LIST = "/" + NET_TOTAL_LIST;
            }

            NET_TOTAL_LIST = webServerUrl + NET_TOTAL_LIST;
        }
        return DataManager.sharedManager().requestTotalList(NET_TOTAL_LIST,vGoodsId,vDeviceCd);
    }


    /**
     * Same URL handling as ICreateRequestCall, but requestTotalListBody also receives the gamId,
     * SDK version and device model values.
     */
    @Override
    public Call ICreateRequestCallForDetail(String path, String gamId, String vGoodsId, String vDeviceCd, String vSdkVer, String deviceModelCd) {
        String NET_TOTAL_LIST = path;

        if (!NET_TOTAL_LIST.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!NET_TOTAL_LIST.startsWith("/")) {
                NET_TOTAL_LIST = "/" + NET_TOTAL_LIST;
            }

            NET_TOTAL_LIST = webServerUrl + NET_TOTAL_LIST;
        }
        return DataManager.sharedManager().requestTotalListBody(NET_TOTAL_LIST,gamId,vGoodsId,vDeviceCd,vSdkVer,deviceModelCd);
    }


    /**
     * Login state is read from the gLogin flag on the global application object; no request is
     * made.
     */
    @Override
    public boolean IIsLogin() {
        return CommonApplication.getGlobalApplicationContext().gLogin;
    }

    @Override
    public void IRefreshMarkingArray() {
        ShopUtil.requestWishList(MainActivity.appContext);
    }

    @Override
    public ArrayList IGetMarkingArray() {
        return ShopUtil.getMyWishGoodsList();
    }

    /**
     * Reports the camera permission outcome through IOnPermissionCamera; request code 2000403
     * links this listener to the request so the forwarded result reaches it.
     */
    @Override
    public void IRequestPermissionCamera() {
        PermissionsControl.PermissionCallBack callback = new PermissionsControl.PermissionCallBack() {
            @Override
            public void exceptionOccured(Exception e) {
                IOnPermissionCamera(false);
            }

            @Override
            public void cancelled() {
                IOnPermissionCamera(false);
            }

            @Override
            public void onResult(int requestCode, int resultCode) {
                // Result codes 0 and 100 count as granted; any other code, a cancellation or an
                // exception reports false.
                if(resultCode == 0 || resultCode == 100) {
                    IOnPermissionCamera(true);
                }else {
                    IOnPermissionCamera(false);
                }

            }

        };

        PermissionManager.getInstance()
                .setListener(2000403,callback)
                .requestPermission(this,Manifest.permission.CAMERA,2000403);
    }


    /**
     * Same flow as the camera hook, but requests WRITE_EXTERNAL_STORAGE under its own request code
     * 2000404 and reports through IOnPermissionGallery.
     */
    @Override
    public void IRequestPermissionGallery() {
        PermissionsControl.PermissionCallBack callback = new PermissionsControl.PermissionCallBack() {
            @Override
            public void exceptionOccured(Exception e) {
                IOnPermissionGallery(false);
            }

            @Override
            public void cancelled() {
                IOnPermissionGallery(false);
            }

            @Override
            public void onResult(int requestCode, int resultCode) {
                if(resultCode == 0 || resultCode == 100) {
                    IOnPermissionGallery(true);
                }else {
                    IOnPermissionGallery(false);
                }

            }

        };

        PermissionManager.getInstance()
                .setListener(2000404,callback)
                .requestPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE,2000404);
    }

    /**
     * The url is passed unchanged; unlike the other network hooks, no server URL is prefixed.
     */
    @Override
    public Call<ResponseBody> IDownloadGoods(String url) {
        return  DataManager.sharedManager().downloadFileWithDynamicUrl(url);
    }

    /**
     * Relative survey-check paths get the default server URL and a leading slash before the call
     * is built.
     */
    @Override
    public Call<CallCheckSurvey> ICheckSurvey(String url) {
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }
        return DataManager.sharedManager().requestCheckSurvey(url);
    }

    /**
     * The URL is normalized the same way; quest goes to requestGetSurveyQuestions unchanged.
     */
    @Override
    public Call<CallGetSurveyQuestions> IGetSurveyQuestions(String url, String quest){
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }

        return DataManager.sharedManager().requestGetSurveyQuestions(url,quest);
    }

    /**
     * After the same normalization, the five answer values are passed in order to
     * requestFinishSurvey.
     */
    @Override
    public Call<CallFinishSurvey> ISendSurveyRequest(String url, String quest, String quest2, String quest3, String quest4, String quest5){
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }
        return DataManager.sharedManager().requestFinishSurvey(url,quest,quest2,quest3,quest4,quest5);
    }
    
    /**
     * A relative url is resolved against the default server URL, then sent with goodsNo to
     * requestGoodsDetail.
     */
    @Override
    public Call<JsonObject> IGoodsDetailApp(String url,String goodsNo){
        if (!url.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();

            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webServerUrl + url;
        }
        return DataManager.sharedManager().requestGoodsDetail(url,goodsNo);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the action on the event thread shortly after the touch; the result is not used.
        eventService.schedule(new Runnable() {
            @Override
            public void run() {
               event.getAction();
            }
        },100, TimeUnit.MILLISECONDS);
        // The base class still handles the touch and supplies the return value.
        return super.onTouchEvent(event);
    }

    @Override
    public void responseFailErrorMessage() {
        WebUrlHelper.getWebServerUrl();
        super.responseFailErrorMessage();
    }

    /**
     * Removal of the directory at path is left to FileUtils.deleteDir; nothing is returned to the
     * caller.
     */
    @Override
    public void IDeleteDirectory(String path){
        FileUtils.deleteDir(path);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class sees the result first, then PermissionManager dispatches it to the
        // listener registered under requestCode, which drives the camera or gallery callbacks
        // above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    /**
     * Loading is left to ImageLoader2, which receives the url, the target view and the vResId
     * resource id.
     */
    @Override
    public void ILoadImage(Context context, String url, ImageView compvView, int vResId) {
        ImageLoader2.Load(context, url , compvView, vResId);
    }



    /**
     * Installs a listener that maps each snsType string to a GoodsUtil share call; a type not
     * listed in the switch does nothing.
     */
    @Override
    public void ISetOnSnsShare(SnsShareView snsShareView) {
        snsShareView.setOnSnsShare(new SnsShareView.OnSnsShare() {
            @Override
            public void onSnsShare(String snsType) {
                switch (snsType) {
                    case "kakao":
                        // With a template id, Kakao gets the templated share including the image
                        // map, subtitle, image count and link URL; without one it falls back to
                        // text, image and URL.
                        if (!TextUtils.isEmpty(snsShareView.getTemplateId()))
                            GoodsUtil.Companion.shareKakao(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsImage(), snsShareView.getSnsUrl(), snsShareView.getImageMap(), snsShareView.getSubTitle(), snsShareView.getImgCount(), snsShareView.getLinkUrl(), snsShareView.getLinkUrl(), snsShareView.getTemplateId());
                        else
                            GoodsUtil.Companion.shareKakao(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsImage(), snsShareView.getSnsUrl());
                        break;

                    case "sms":
                        GoodsUtil.Companion.shareSMS(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;

                    case "kakaostory":
                        GoodsUtil.Companion.shareKakaoStory(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl(), snsShareView.getSnsImage());
                        break;

                    case "band":
                        GoodsUtil.Companion.shareBand(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;

                    case "facebook":
                        // Facebook sharing receives the activity held by the view's activity
                        // reference, while the other channels receive the view's context.
                        GoodsUtil.Companion.shareFaceBook(snsShareView.activity.get(), snsShareView.getSnsText(), snsShareView.getSnsUrl(), snsShareView.getSnsImage());
                        break;

                    case "twitter":
                        GoodsUtil.Companion.shareTwitter(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;

                    case "line":
                        GoodsUtil.Companion.shareLine(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;

                    case "copy":
                        GoodsUtil.Companion.shareCopy(snsShareView.getContext(), snsShareView.getSnsUrl());
                        break;
                }


            }
        });
    }

    /**
     * Returns true only when the global application object exists and reports the main activity as
     * active; any exception is logged and yields false.
     */
    @Override
    public boolean ICheckMainActivity() {
        boolean result = false;
        try {
            result = CommonApplication.getGlobalApplicationContext() != null && CommonApplication.getGlobalApplicationContext().isActiveMain();
            LogUtil.d(LOG_TAG, "SubActivity OnCreate main active = " + result);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e.getMessage());
            result = false;
        }
        return result;
    }

}
