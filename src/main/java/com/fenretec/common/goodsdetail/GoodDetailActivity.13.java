package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.ServerConfig;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.MainUtil;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.ActivityUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.TouchInterface;
import com.fenretec.common.web.WebEventListener;
import java.util.ArrayList;
import java.util.Map;

import com.fenretec.common.goodsdetail.IdGroup;
import retrofit2.Call;
import retrofit2.Response;

public class GoodDetailActivity
        extends BaseActivity
        implements View.OnTouchListener,
        View.OnClickListener,
        WebEventListener,
        OnWebScrollListener,
        TouchInterface,
        BiometricPopupListener,
        OrientationTracker.OrientationChangedListener
{
    /**
     * 동영상 플레이어
     */
    private ParentVideoPlayer videoPlayer;

    private final boolean isLoggedIn;

    private double priceValue;

    LinearLayout detailTopView;

    private VideoInfo mainPlayer;

    VideoInfo currentPlayer;

    private String goodsUrl;
    private Context context;
    private boolean isLoading;
    private String currentVideoUrl;
    private RelativeLayout headerLayout, subHeaderLayout, loadingLayout, videoContainer;
    private int selectedPosition;

    private LinearLayout arBannerLayout;
    private ImageView arrowView, badgeIconView, statusIconView;

    private Animation arAnimation, fadeAnimation;
    private FrameLayout animContainer;
    private boolean isBannerLocked;
    private boolean isAnimating;
    private Animation enterAnimation, exitAnimation;

    BaroOrderFragment baroOrderFragment;

    /**
     * 로그 태그
     */
    private final String logTag;
    private FrameLayout contentFrame;

    RelativeLayout floatingContainer;
    private TextView floatingStartButton,floatingCloseTextButton;
    private boolean floatingVodActive;

    private final View.OnLayoutChangeListener layoutChangeListener;

    boolean hasPendingRefresh;
    private boolean isFirstLoad;

    /**
     * Holds the last detail response, the bound views and the popup dialog for one detail screen.
     */
    class BundleViewHolder
    {
        GoodsDetailResponse goodsResponse;
        private Handler mainHandler;

        ImageView heartIcon;

        TextView ratingText;

        RatingBar ratingBar;

        LinearLayout reviewLayout, infoLayout, detailLayout;

        private int currentIndex = 0;

        private LinearLayout altDotLayout;
        private Handler delayHandler;
        WebDialogSupport.WebviewDialogListener dialogListener;
        WebViewDialog couponPopup;

        /**
         * 상품 상세 정보 요청
         */
        private synchronized void requestGoodsDetail()
        {
            try {
                Logger.e(logTag, "openTrRequest() ----------");

                // Progress is shown only while the header is hidden. With no header it is not
                // shown.
                if (headerLayout != null){
                    if (headerLayout.getVisibility() == View.GONE) {
                        setProgressVisible(true);
                    }
                }

                // A null goodsUrl makes Uri.parse throw; the outer catch logs it and no request is
                // sent. A URL without goods_no passes a null goods number.
                Uri url = Uri.parse(goodsUrl);
                String goodsNo = url.getQueryParameter("goods_no");
                // The stored server type selects which host the detail endpoint points at.
                int serverType = AppPreferences.getInstance(context).get_control_Server();
                String requestUrl = ServerConfig.ApiEndpoint.NET_GOODSDETAIL.getUrl(serverType);
                Logger.d(logTag, "openTrRequest() url = " + requestUrl);

                DataManager.sharedManager().requestGoodsDetail(requestUrl, goodsNo, new retrofit2.Callback<GoodsDetailResponse>() {
                    @Override
                    public void onFailure(Call<GoodsDetailResponse> call, Throwable t) {
                        try {
                            // The container is looked up again here because the field may still be
                            // unassigned when the callback arrives.
                            if (floatingContainer == null){
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }
                            floatingContainer.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            setProgressVisible(false);
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call<GoodsDetailResponse> call, Response<GoodsDetailResponse> response) {
                        try {
                            if (floatingContainer == null){
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }
                            floatingContainer.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            // Clears the flag that openPopupIfIdle checks, so a finished detail
                            // load also unblocks the next popup request.
                            outerActivity().hasPendingRefresh = false;

                            goodsResponse = response.body();

                            boolean isError = false;
                            // A missing body or head throws here and is only logged, which leaves
                            // isError false.
                            try {
                                if (!TextUtils.isEmpty(response.body().head.resultCode)
                                        && !response.body().head.resultCode.equals("0000")) {
                                    isError = true;
                                }
                            } catch (Exception e) {
                                Logger.e(logTag, e.toString());
                            }

                            // Binding also runs when the header carries a non-"0000" result code,
                            // so server error payloads still reach the binder. An empty or missing
                            // result code counts as no error.
                            if (response.body().isValidate() || isError){
                                BundleViewHolder.this.bindGoodsDetailSafely(response.body());
                            }
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                });

            }
            catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * 팝업 정보 URL 요청
         */
        private synchronized void requestPopup(String infoUrl, JsonObject param) {
            try {
                if (headerLayout != null) {
                    if (headerLayout.getVisibility() == View.GONE) {
                        setProgressVisible(true);
                    }
                }

                String url = GoodsDetailUtil.buildServerUrl(context, infoUrl);
                Map queryMap = GoodsDetailUtil.toStringMap(param);
                // A non-String value for backBtnFnc throws ClassCastException, which the outer
                // catch handles.
                String backBtnFnc = (String) queryMap.get("backBtnFnc");

                Logger.d(logTag, "popup url : " + url);

                DataManager.sharedManager().requestGoodsDetailPopup(url, queryMap, new retrofit2.Callback<String>() {

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        try {

                            if (floatingContainer == null){
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }

                            floatingContainer.setVisibility(View.GONE);

                            if (loadingLayout != null){
                                loadingLayout.setVisibility(View.VISIBLE);
                            }

                            setProgressVisible(false);
                            Logger.e(logTag, "openTrRequest_PopUp url = " + goodsUrl);
                            hasPendingRefresh = false;

                            t.toString().contains("JsonSyntaxException");
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if(floatingContainer == null) {
                                floatingContainer = findViewById(IdGroup.DetailIds.floating_container);
                            }

                            if (floatingContainer != null) {
                                floatingContainer.setVisibility(View.VISIBLE);
                            }

                            if (loadingLayout != null) {
                                loadingLayout.setVisibility(View.GONE);
                            }


                            // The final request URL and the back-button function name go to the
                            // dialog together with the raw response body.
                            BundleViewHolder.this.showOptionDialog(url, backBtnFnc, response.body());
                            hasPendingRefresh = false;
                        }
                        catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                });
            }
            catch (Exception e) {
                Logger.e(logTag, e.getMessage());
                // Clears the flag if building or enqueueing the request throws, so later popup
                // calls are not blocked.
                hasPendingRefresh = false;
                setProgressVisible(false);
            }
        }

        /**
         * 팝업화면 호출/갱신 요청.
         */
        private synchronized void openPopupIfIdle(String infoUrl, JsonObject param) {
            // Only one popup request may be in flight. The flag is cleared in requestPopup's
            // callbacks and its catch block, and in requestGoodsDetail's onResponse. While it
            // stays set, later calls are ignored.
            if (!hasPendingRefresh) {
                hasPendingRefresh = true;
                isFirstLoad = false;
                // Stops the video and empties its container before the popup request is sent.
                restoreVideoLayout();
                if (videoPlayer != null) {
                    videoPlayer.stopVod();
                    if (videoContainer != null) {
                        videoContainer.removeAllViews();
                    }
                }
                requestPopup(infoUrl, param);
            }
        }

        /**
         * 쿠폰 팝업과 추천상품 요청을 처리한다.
         *
         * @param dataObj             {@link com.fenretec.common.goodsdetail.GoodsDetailResponse.AlignBenefitInfo} 객체
         * @param customInsightArrayList GoodsDetailResponse.CustomInsight 목록
         */
        private void showCouponPopup(final GoodsDetailResponse.AlignBenefitInfo dataObj,
                                     ArrayList<GoodsDetailResponse.CustomInsight> customInsightArrayList) {
            // Without benefit info only the custom insights are shown.
            if (dataObj == null) {
                showCustomInsights(customInsightArrayList);
                return;
            }

            Uri uri = Uri.parse(dataObj.couponPopUpLinkUrl);
            // A coupon already recorded for today gets its popup URL blanked, so the popup is
            // skipped. If parsing or the lookup throws, the URL is left as it was.
            boolean isCouponEventToday;
            try {
                String couponNumber = uri.getQueryParameter(AppConfig.COUPONNO);
                isCouponEventToday = AppPreferences.getInstance(context).isToday(couponNumber, MainUtil.getCurrentDate());
                // Blanking the URL also turns off the coupon branch below.
                if (isCouponEventToday) dataObj.couponPopUpLinkUrl = "";
            } catch (Exception e) {
            }

            boolean isCouponLayout = !TextUtils.isEmpty(dataObj.goodsRecomLinkUrl);
            // With both URLs empty, only the insights are shown. The else branch below still runs,
            // but requestRecommendGoods returns at once on an empty URL.
            boolean isToastCase = TextUtils.isEmpty(dataObj.goodsRecomLinkUrl) && TextUtils.isEmpty(dataObj.couponPopUpLinkUrl);
            if (isToastCase) showCustomInsights(customInsightArrayList);

            // 쿠폰 팝업 URL 이 있는 경우
            if (!TextUtils.isEmpty(dataObj.couponPopUpLinkUrl)) {
                setProgressVisible(true);

                // Stops before building the URL or touching the dialog when the activity is no
                // longer active.
                if(!ActivityUtil.isActive(GoodDetailActivity.this)) return;

                dataObj.couponPopUpLinkUrl = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this, dataObj.couponPopUpLinkUrl);
                DelayedFinishCallback onDone = new DelayedFinishCallback(this, isCouponLayout, customInsightArrayList, dataObj);
                // One dialog instance is kept and reloaded with the new URL and callback rather
                // than created again.
                if (couponPopup == null) {
                    // goodsResponse must already be set by requestGoodsDetail, because the goods
                    // name is read from it.
                    couponPopup = new WebViewDialog(context, dataObj.couponPopUpLinkUrl, goodsResponse.body.goodsNameObj.goodsNm, "", "", onDone, 1);
                    couponPopup.show();
                } else {
                    couponPopup.reload(context, dataObj.couponPopUpLinkUrl, goodsResponse.body.goodsNameObj.goodsNm, "", "", onDone, 1);
                    couponPopup.show();
                }
            } else {
                // 추천상품 URL
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BundleViewHolder.this.requestRecommendGoods(dataObj.goodsRecomLinkUrl);
                    }
                }, 300);
            }
        }

        /**
         * 추천상품 API 호출.
         */
        final void requestRecommendGoods(String goodsRecomLinkUrl) {
            // A null or empty URL sends no request.
            if (TextUtils.isEmpty(goodsRecomLinkUrl)) {
                return;
            }

            String url = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this, goodsRecomLinkUrl);
            DataManager.sharedManager().requestRecomGoodsInfo(url, new retrofit2.Callback<RecomGoodsResponse>() {
                @Override
                public void onResponse(Call<RecomGoodsResponse> call, Response<RecomGoodsResponse> response) {
                    // A missing response, body or recommendation object is ignored silently, as is
                    // a network failure.
                    if (response == null || response.body() == null
                            || response.body().body == null ||response.body().body.recomGoodsObj == null) {
                        return;
                    }
                    RecomGoodsResponse.RecomGoodsItem item = response.body().body.recomGoodsObj;
                    BundleViewHolder.this.bindEtvInfo(item);
                }

                @Override
                public void onFailure(Call<RecomGoodsResponse> call, Throwable t) {

                }
            });
        }

        private void restoreVideoPlayback() {
            View sub= detailTopView.findViewById(IdGroup.DetailIds.detailTopviewsub);
            Logger.e(logTag,"1: "+sub.getHeight()+", 2:"+detailTopView.getHeight());
            detailTopView.requestLayout();

            // Removing before adding keeps the listener registered once, however often this method
            // runs.
            detailTopView.removeOnLayoutChangeListener(layoutChangeListener);
            detailTopView.addOnLayoutChangeListener(layoutChangeListener);

            // PIP 가 떠 있지 않을 때에만 상세 화면 플레이어를 이어서 재생한다.
            if (!CommonApplication.getGlobalApplicationContext().isShowPip && !CommonApplication.getGlobalApplicationContext().isShowMobileTVPip) {

                // Resuming needs a playing current player, a main player and a non-empty current
                // video URL.
                if (currentPlayer != null && currentPlayer.isPlaying
                        && mainPlayer != null && !TextUtils.isEmpty(currentVideoUrl)) {

                    Logger.d(logTag, "requestLayoutDetailView()  " + currentPlayer.isPlaying + " \n " + currentPlayer.playUrl + " \n " + currentVideoUrl);

                    // For the same video URL the playback state is carried over: seek position,
                    // volume and playing flag. Otherwise only an "STR" main player is shown again,
                    // with its own state.
                    if (!TextUtils.isEmpty(currentPlayer.playUrl) && currentVideoUrl.equals(currentPlayer.playUrl)) {
                        mainPlayer.seekTime = currentPlayer.seekTime;
                        mainPlayer.isVolume = currentPlayer.isVolume;
                        mainPlayer.isPlaying = currentPlayer.isPlaying;
                        showPlayer(mainPlayer);
                    } else {
                        if ("STR".equals(mainPlayer.playType)) {
                            showPlayer(mainPlayer);
                        }
                    }
                } else {
                    if (mainPlayer != null && "STR".equals(mainPlayer.playType)) {
                        showPlayer(mainPlayer);
                    }
                }
            }
        }

        /**
         * AR 바인딩 처리
         */
        private void bindArSection(GoodsArResponse data) {

            RelativeLayout arRotateLayout = detailTopView.findViewById(IdGroup.DetailIds.rlArRotateLayout);
            RelativeLayout arRecTextLayout = detailTopView.findViewById(IdGroup.DetailIds.rlArRecText);
            ImageView imArIcon = detailTopView.findViewById(IdGroup.DetailIds.imArIcon);
            TextView tvArRecText = detailTopView.findViewById(IdGroup.DetailIds.tvArRecText);
            // The rotate layout starts hidden. The whole AR sub section is hidden only when none
            // of the three AR objects has a goods number.
            arRotateLayout.setVisibility(View.GONE);

            if (data.body.arObj != null && !TextUtils.isEmpty(data.body.arObj.arGoodsNo)) {
            } else if (data.body.arFittingObj != null && !TextUtils.isEmpty(data.body.arFittingObj.arGoodsNo)) {
            } else if (data.body.arBodyFittingObj != null && !TextUtils.isEmpty(data.body.arBodyFittingObj.arGoodsNo)) {
            } else {
                detailTopView.findViewById(IdGroup.DetailIds.detailArRotateSub).setVisibility(View.GONE);
                arRotateLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The slide-up animation holds isBannerLocked for its duration and then asks the order
         * fragment to resize its web view. The slide-down animation holds isAnimating, then hides
         * animContainer and refreshes the fragment.
         */
        private void initAnimations() {
            arAnimation = AnimationUtils.loadAnimation(getApplicationContext(), IdGroup.Anim.slide_up);
            arAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Starting the slide-up ends any slide-down state, so isAnimating is cleared
                    // here.
                    isBannerLocked = true;
                    isAnimating = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isBannerLocked = false;

                    if (baroOrderFragment != null) {
                        baroOrderFragment.modifyWebviewHeight();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), IdGroup.Anim.slide_down);
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                    isBannerLocked = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    // animContainer must be assigned before the slide-down ends, or this throws.
                    animContainer.setVisibility(View.INVISIBLE);

                    if (baroOrderFragment != null) {
                        baroOrderFragment.refresh();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // The banner starts hidden: slide-down runs once, and the layout is set INVISIBLE
            // right away.
            arBannerLayout.startAnimation(fadeAnimation);
            arBannerLayout.setVisibility(View.INVISIBLE);
        }
    }


}
