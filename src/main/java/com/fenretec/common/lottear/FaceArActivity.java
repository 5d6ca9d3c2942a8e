/*
 * Supplies the host-app side of a face AR screen: the base render activity calls the I-prefixed
 * hooks, and each hook hands the work to shared helpers and singletons such as ShopUtil,
 * DataManager, PermissionManager, WebManager, FileUtils and WiseLog. Request hooks that take a URL
 * first turn a relative path into an absolute one by prefixing the web server URL. They then
 * return the Retrofit Call that DataManager builds. Permission hooks register a callback with
 * PermissionManager under a request code and then ask for the permission.
 * onRequestPermissionsResult passes the system reply on to PermissionManager, and the callback
 * answers the base class through IOnPermissionCamera or IOnPermissionGallery. The only state kept
 * here is the log tag.
 */
package com.fenretec.common.lottear;

import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenretec.common.ar.app.common.objrender.ObjectRenderer;
import com.fenretec.common.ar.app.face.ArFaceRenderActivity;
import com.fenretec.common.ar.app.face.customlayout.SnsShareView;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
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
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class FaceArActivity extends ArFaceRenderActivity {
    /**
     * Tag for every LogUtil line in this class; getSimpleName gives "FaceArActivity", so the tag
     * reads "FaceArActivity_LOG".
     */
    private static final String logTag = FaceArActivity.class.getSimpleName() + "_LOG";

    /**
     * - 이 액티비티에 연결된 렌더러를 생성 (인스턴스는 보관하지 않음)
     */
    public FaceArActivity() {
        new ObjectRenderer(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * - ArEngine 장면 불러오기
     */
    @Override
    public void onInitAR() {
        // Initialisation runs first and resume second, both in the same call, so the base class
        // does not have to resume the scene separately after asking for it to be loaded.
        initAR();
        resumeAR();
    }

    /**
     * - 시스템 설정에 따른 화면 방향 변경을 하지 않음
     */
    @Override
    protected void setRequestedOrientationBySystemSetting() {
        // The empty body means the base-class version never runs for this screen, so nothing here
        // changes orientation in response to the system setting.
        return;
    }

    /**
     * - 디렉터리 삭제
     * @param targetDir :삭제 파일 경로
     */
    @Override
    public void IDeleteDirectory(String targetDir) {
        FileUtils.deleteDir(targetDir);
    }

    /**
     * - 상품 상세 URL로 이동
     * @param url :상품 번호
     */
    @Override
    public void IOpenUrl(String url) {
        // The argument is a goods number, not a URL: "12345" becomes the goods-detail path with
        // goods_no=12345 plus a fixed qlog parameter. The result is a relative path, and
        // ShopUtil.openUrl receives it as is.
        url = "/goods/viewGoodsDetail.lotte?goods_no=" + url + "&qlog=1808_arbck";
        ShopUtil.openUrl(this, url);
    }

    /**
     * - URL 스키마 설정 후 이동
     * @param url :이동 URL
     * @param scheme :스키마
     */
    @Override
    public void IOpenUrl(String url, String scheme) {
        if(!url.startsWith("http")) {
            String webServerUrl;
            // Only the exact uppercase "HTTPS" picks the HTTPS base; null, empty, "https" or any
            // other value falls back to HTTP.
            if (!TextUtils.isEmpty(scheme) && scheme.equals("HTTPS")) {
                webServerUrl = WebUrlHelper.getWebServerUrl(WebUrlHelper.Protocol.HTTPS);
            } else {
                webServerUrl = WebUrlHelper.getWebServerUrl(WebUrlHelper.Protocol.HTTP);
            }
            // Adds a leading slash so base and path are not run together: "event/a.do" becomes
            // "/event/a.do" before the base is prefixed.
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = webServerUrl + url;
        }
        ShopUtil.openUrl(this, url);
    }

    /**
     * - 이미지 로드
     * @param context :컨텍스트
     * @param url :url 주소
     * @param imgView :이미지 뷰
     */
    @Override
    public void ILoadImage(Context context, String url, ImageView imgView, int errorImg) {
        ImageLoader2.Load(context, url, imgView, errorImg);
    }

    /**
     * Reports whether the application marks the main activity as active. A null application
     * context gives false, and so does any exception, which is also logged. A false result
     * therefore means "not known to be active" rather than a confirmed state.
     */
    @Override
    public boolean ICheckMainActivity() {
        boolean ret = false;
        try {
            if(CommonApplication.getGlobalApplicationContext() != null) {
                ret = CommonApplication.getGlobalApplicationContext().isActiveMain();
            }
            LogUtil.d(logTag, "SubActivity OnCreate main active = " + ret);
        } catch(Exception e){
            LogUtil.e(logTag, e.getMessage());
            ret = false;
        }
        return ret;
    }

    /**
     * - 로그인 여부 확인
     */
    @Override
    public boolean IIsLogin() {
        return CommonApplication.getGlobalApplicationContext().gLogin;
    }

    /**
     * - 카메라 권한 요청
     */
    @Override
    public void IRequestPermissionCamera() {
        // The outcome is read from the requestCode argument, and resultCode is never consulted. A
        // code of 0 or 100 counts as granted; any other code, an exception or a cancel reports
        // denied, so every path answers IOnPermissionCamera exactly once.
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int resultCode, int requestCode) {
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
        // The same code keys both the listener and the request, so the reply that
        // PermissionManager later receives can be matched to this callback. Registering comes
        // before requesting so the callback already exists when the reply arrives.
        PermissionManager.getInstance().setListener(2000403, callBack)
                .requestPermission(this, "android.permission.CAMERA", 2000403);
    }

    @Override
    public ArrayList IGetMarkingArray() {
        // Returns ShopUtil's wish list as a raw ArrayList; its element type is whatever ShopUtil
        // stores.
        return ShopUtil.getMyWishGoodsList();
    }

    @Override
    public void IRefreshMarkingArray() {
        // The refresh is started with the main activity's static appContext rather than with this
        // activity.
        ShopUtil.requestWishList(MainActivity.appContext);
    }

    @Override
    public void IRequestGA(final String eventType, final String actionType, final String extra1, final String extra2, final String extra3) {
        // All five strings pass through unchanged to WebManager.addGAMediaRequest.
        WebManager.sharedManager().addGAMediaRequest(eventType, actionType, extra1, extra2, extra3);
    }

    @Override
    public void IRequestPermissionGallery() {
        // Same pattern as the camera request, but it uses its own code and the storage-write
        // permission and reports through IOnPermissionGallery.
        PermissionsControl.PermissionCallBack callBack = new PermissionsControl.PermissionCallBack() {
            @Override
            public void onResult(int resultCode, int requestCode) {
                if (requestCode == 0 || requestCode == 100) {
                    IOnPermissionGallery(true);
                } else {
                    IOnPermissionGallery(false);
                }
            }

            @Override
            public void exceptionOccured(Exception e) {
                IOnPermissionGallery(false);
            }

            @Override
            public void cancelled() {
                IOnPermissionGallery(false);
            }
        };
        PermissionManager.getInstance().setListener(2000404, callBack)
                .requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 2000404);
    }

    @Override
    public void IRequestWiseLog(String str) {
        // Any exception from WiseLog.sendQlog is swallowed, so a logging failure never reaches the
        // AR screen.
        try{
            WiseLog.sendQlog(str);
        }catch(Exception e){
            return;
        }
    }

    @Override
    public void ISetOnSnsShare(final SnsShareView snsShareView){
        // Routes a share tap by its media key. An unknown key matches no case and nothing is sent.
        // A null key throws, because a switch on a String calls hashCode.
        snsShareView.setOnSnsShare(new SnsShareView.OnSnsShare() {
            @Override
            public void onSnsShare(String mediaTitle) {
                switch (mediaTitle) {
                    case "kakao":
                        // With a template id, the long overload also gets the image map, the
                        // subtitle, the image count and getLinkUrl passed twice. Without one, only
                        // text, image and URL are sent.
                        if(!TextUtils.isEmpty(snsShareView.getTemplateId())) {
                            GoodsUtil.Companion.shareKakao(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsImage(), snsShareView.getSnsUrl(),snsShareView.getImageMap(),snsShareView.getSubTitle(),snsShareView.getImgCount(),snsShareView.getLinkUrl(),snsShareView.getLinkUrl(),snsShareView.getTemplateId());
                        } else {
                            GoodsUtil.Companion.shareKakao(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsImage(), snsShareView.getSnsUrl());
                        }
                        break;
                    case "kakaostory":
                        GoodsUtil.Companion.shareKakaoStory(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl(), snsShareView.getSnsImage());
                        break;
                    case "sms":
                        GoodsUtil.Companion.shareSMS(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;
                    case "facebook":
                        // This case alone passes the view's activity.get() instead of
                        // getContext().
                        GoodsUtil.Companion.shareFaceBook(snsShareView.activity.get(), snsShareView.getSnsText(), snsShareView.getSnsUrl(), snsShareView.getSnsImage());
                        break;
                    case "twitter":
                        GoodsUtil.Companion.shareTwitter(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;
                    case "line":
                        GoodsUtil.Companion.shareLine(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;
                    case "band":
                        GoodsUtil.Companion.shareBand(snsShareView.getContext(), snsShareView.getSnsText(), snsShareView.getSnsUrl());
                        break;
                    case "copy":
                        // Copy needs only the URL; the share text is not passed.
                        GoodsUtil.Companion.shareCopy(snsShareView.getContext(), snsShareView.getSnsUrl());
                        break;
                }
            }
        });
    }

    /**
     * - 터치 후 100ms 뒤 이벤트 스레드에서 터치 액션을 읽음
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        eventService.schedule(new Runnable() {
            @Override
            public void run() {
                event.getAction();
            }
        }, 100, TimeUnit.MILLISECONDS);

        return super.onTouchEvent(event);
    }

    /**
     * - ar 권한 설정
     * @param requestCode : 권한 설정
     * @param permissions : 요청된 권한들의 이름
     * @param grantResults : requset 계산된 결과 (각각의 결과값)
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the reply first, and then the same arrays go to PermissionManager
        // so the callbacks registered by the permission hooks above can be served.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    /**
     * - 요청 실패 메시지 처리
     */
    @Override
    public void responseFailErrorMessage() {
        WebUrlHelper.getWebServerUrl();
        super.responseFailErrorMessage();
    }

    /**
     * - 설문조사 호출 request method 부분
     */
    @Override
    public Call<CallCheckSurvey> ICheckSurvey(String requestUrl) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        return DataManager.sharedManager().requestCheckSurvey(requestUrl);
    }

    /**
     * - 설문조사 호출 request method 부분
     */
    @Override
    public Call<CallFinishSurvey> ISendSurveyRequest(String requestUrl, String questionVersion, String questionList, String userId,String uuId,String browser) {
        // After the same URL normalisation, the five survey fields go to DataManager unchanged.
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        return DataManager.sharedManager().requestFinishSurvey(requestUrl, questionVersion, questionList, userId, uuId, browser);
    }

    /**
     * - 설문조사 문항리스트 request method 부분
     */
    @Override
    public Call<CallGetSurveyQuestions> IGetSurveyQuestions(String requestUrl, String questionVersion){
        // The question list is requested for questionVersion, which is the same version string
        // ISendSurveyRequest later sends back.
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
     * - 찜등록 RequestCall
     */
    @Override
    public Call<ARWishBean> IReuestMarkingGoods(String goodsNo) {
        // This URL never goes through path normalisation. It comes from the NET_WISH endpoint for
        // the server index held in ServerConfig, and goodsNo is appended as a query parameter:
        // "123" gives the endpoint followed by "?goods_no=123".
        int server = ServerConfig.getInstance(this).get_control_Server();
        String wishUrl = WebUrlHelper.ApiEndpoint.NET_WISH.getUrl(server);
        wishUrl += "?goods_no="+goodsNo;
        return DataManager.sharedManager().requestARWish(wishUrl);
    }

    /**
     * - 상품상세정보 RequestCall
     */
    @Override
    public Call<JsonObject> IGoodsDetailApp(String requestUrl, String goodsCode) {
        // goodsCode travels as a separate argument and is not added to the URL here.
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        return DataManager.sharedManager().requestGoodsDetail(requestUrl, goodsCode);
    }

    @Override
    public Call ICreateRequestCall(String requestUrl, String pr_seq, String goodsNo) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // pr_seq and goodsNo are forwarded as given; the Call is raw, so its body type is set by
        // DataManager.
        return DataManager.sharedManager().requestTotalList(requestUrl, pr_seq, goodsNo);
    }

    @Override
    public Call ICreateRequestCallForDetail(String requestUrl, String pr_seq, String goodsNo,String filter,String page,String siteNo) {
        if(!requestUrl.toLowerCase().startsWith("http")) {
            String webServerUrl = WebUrlHelper.getWebServerUrl();
            if(!requestUrl.startsWith("/")) {
                requestUrl = "/" + requestUrl;
            }
            requestUrl = webServerUrl + requestUrl;
        }

        // The detail variant adds filter, page and siteNo and goes through requestTotalListBody
        // rather than requestTotalList.
        return DataManager.sharedManager().requestTotalListBody(requestUrl, pr_seq, goodsNo,filter,page,siteNo);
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

        // The coupon hooks share the URL normalisation; couponId is handed to DataManager
        // separately and is not put into the path.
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

        // gubun is forwarded unchanged together with couponId and goodsNo.
        return DataManager.sharedManager().requestDownloadCouponForAR(requestUrl, couponId,goodsNo,gubun);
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
    public Call<ResponseBody> IDownloadGoods(String downUrl) {
        // downUrl gets no server prefix here, unlike the other request hooks, and is passed to the
        // dynamic-URL download as given.
        return DataManager.sharedManager().downloadFileWithDynamicUrl(downUrl);
    }
}
