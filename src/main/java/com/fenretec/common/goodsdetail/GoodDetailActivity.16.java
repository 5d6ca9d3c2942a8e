package com.fenretec.common.goodsdetail;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CommonDialog2;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;
import java.net.URLDecoder;
import java.util.Locale;

import res.R;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener,
                                                                      WebEventListener, OnWebScrollListener,
                                                                      WebScrollListener, BiometricPopupListener,
                                                                      OrientationManager.OrientationChangedListener {
    private final String logTag;

    private Context context;

    private CustomToastView toastView;
    boolean hasPendingRefresh;
    BundleViewHolder viewHolder;
    BaroOrderFragment baroOrderFragment;

    private boolean isDetailLoaded;
    private boolean isBannerLocked;
    private boolean isBroadcastGoods;
    private String gaScreenName;
    private RelativeLayout headerLayout;
    private RelativeLayout headerDetailLayout;
    private RelativeLayout headerLayout2;
    private RelativeLayout footerLayout;
    private LinearLayout bottomLayout;
    private int scrollPosition;
    private int headerHeight;

    private ParentVideoPlayer videoPlayer;
    private RelativeLayout videoContainer;
    private RelativeLayout floatingErrorView;
    private RelativeLayout bottomContainer;

    private final boolean isLoggedIn;
    private String goodsUrl;

    private boolean alarmRegistered;
    private LinearLayout alarmButtonLayout;
    private ImageView alarmIconOn;
    private ImageView alarmIconOff;
    private TextView alarmLabel;
    private BdAlarmBean alarmBean;
    public ImageView relation_ivBtn2_white;
    public TextView relation_tvBtn2_white;

    public boolean bdRelation;
    public BdAlarmBean relation_alarmBean;
    private String pendingScheme;

    private VideoInfo mainPlayer;

    private FrameLayout contentFrame;
    class BundleViewHolder {
        GoodsDetailData goodsResponse;
        String alarmKey = "";
        LottieAnimationView likeAnimation;
        LottieAnimationView likeAnimationBundle;
        ImageView likeIcon;
        ImageView heartIcon;
        LinearLayout detailLayout;
        LinearLayout infoLayout;
        LinearLayout reviewLayout;
        BannerPagerAdapter pagerAdapter;
        RatingBar ratingBar;
        TextView ratingText;
        DetailPagerAdapter detailPagerAdapter;
        ItemListAdapter itemListAdapter;
        private GoodDetailRecyclerView goodsRecyclerView;
        ViewGroup messageParent;
        private ImageView alarmIconOn;
        private ImageView alarmIconOff;
        private Handler mainHandler;
        private Handler delayHandler;
        private int currentIndex = 0;

        public void onEvent(DataEvent event) {
            if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
                hasPendingRefresh = false;
                try {
                    BdAlarmBean bdAlarmBean = event.bdAlarmBean;
                    if (bdAlarmBean == null || TextUtils.isEmpty(bdAlarmBean.resultCd)) {
                        return;
                    }

                    if (bdAlarmBean.resultCd.equals("00") || bdAlarmBean.resultCd.equals("10")) {
                        showToast(event.bdAlarmBean);
                        if (bdAlarmBean.relation) {
                            relation_ivBtn2_white.setBackgroundResource(R.drawable.detail_alarm_icon_on_sub);
                            relation_tvBtn2_white.setTextColor(Color.parseColor("#ff383b"));
                            bdRelation = true;
                            relation_alarmBean = bdAlarmBean;
                        } else {
                            alarmButtonLayout.setBackgroundResource(R.drawable.detail_round_rw_bg);
                            GoodDetailActivity.this.alarmIconOff.setVisibility(View.GONE);
                            GoodDetailActivity.this.alarmIconOn.setVisibility(View.VISIBLE);
                            alarmLabel.setTextColor(Color.parseColor("#ff383b"));
                            alarmRegistered = true;
                            alarmBean = bdAlarmBean;
                        }
                    } else if (bdAlarmBean.resultCd.equals("90")) {
                        openUrlOnce(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    } else if (bdAlarmBean.resultCd.equals("99")) {
                        CommonDialog2.OnDialogClickListener dialogClickListener = new CommonDialog2.OnDialogClickListener() {
                            @Override
                            public void onClickPositive() {
                            }

                            @Override
                            public void onClickNegative() {
                            }
                        };
                        CommonDialog2 dialog = new CommonDialog2(GoodDetailActivity.this.context);
                        dialog.setCustomTitle(bdAlarmBean.resultMsg);
                        dialog.setConfirmButton("확인", dialogClickListener);
                        dialog.show();
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (event.type == DataEvent.Type.TYPE_PIP_OPEN_URL) {
                if (!TextUtils.isEmpty(event.linkUrl)) {
                    EventUtil.openUrl(GoodDetailActivity.this.context, event.linkUrl);
                }
            }
        }

        public boolean onWebOverrideUrl(WebView view, String url, Uri uri) {
            if (uri.getScheme().contains("http") && isHostOf(uri, "fenretec.com") && !url.equalsIgnoreCase(goodsUrl)) {
                GoodDetailActivity.this.viewHolder.openUrlOnce(context, GoodsDetailUtil.buildWebUrl(GoodDetailActivity.this.context, url));
                return true;
            } else if (url.contains("openLayerWebView")) {
                try {
                    String popUpLinkUrl = uri.getQueryParameter("popUpLinkUrl");
                    String popUpParam = uri.getQueryParameter("popUpParam");
                    String reqType = uri.getQueryParameter("reqType");
                    popUpLinkUrl = popUpLinkUrl.replaceAll("\"", "");
                    JsonObject popUpObject = new JsonParser().parse(popUpParam).getAsJsonObject();

                    if ("post".equalsIgnoreCase(reqType)) {
                        GoodDetailActivity.this.viewHolder.openPopupIfIdle(popUpLinkUrl, popUpObject);
                    } else {
                        popUpLinkUrl = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, popUpLinkUrl);

                        WebviewDialog dialog = new WebviewDialog(GoodDetailActivity.this.context, popUpLinkUrl,
                                goodsResponse.body.goodsNameObj.goodsNm, GoodsDetailUtil.toStringMap(popUpObject), new WebviewDialog.WebviewDialogListener() {
                            @Override
                            public void finish(String script) {
                                hasPendingRefresh = false;
                                if (!TextUtils.isEmpty(script)) {
                                    evaluateScript(script);
                                }
                            }

                            @Override
                            public void onPageFinished() {
                            }
                        });

                        dialog.show();
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (url.contains("forward.MemberAdultRegist.lotte")) {
                try {
                    GoodDetailActivity.this.viewHolder.openUrlOnce(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (url.contains("clickBuyBtn")) {
                try {
                    String decodedUrl = URLDecoder.decode(url, "utf-8");
                    String key = "btnLinkUrl=";
                    int startPos = decodedUrl.lastIndexOf(key) + key.length();
                    String btnLinkUrl = decodedUrl.substring(startPos);

                    String serverUrl = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, btnLinkUrl);
                    baroOrderFragment.loadUrl(serverUrl);
                    showArBanner();
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
            } else if (url.contains("eventTabNm")) {
                return true;
            } else if (isHostOf(uri, "unisize.io")) {
                try {
                    GoodDetailActivity.this.viewHolder.openUrlOnce(context, url);
                } catch (Exception e) {
                    Logger.error(logTag, e.getMessage());
                }
                return true;
            } else {
                return false;
            }
            return true;
        }

        private boolean isHostOf(Uri uri, String domain) {
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals(domain) || host.endsWith("." + domain);
        }

        /** 찜 */
        public void setLike() {
            final String goods_no = Uri.parse(goodsUrl).getQueryParameter("goods_no");
            EventUtil.requestWish(GoodDetailActivity.this.context, goods_no, WiseLog.GoodDetail_RequestWish, new ResponseCallback() {
                @Override
                public void onResponse(Object object) {
                    wish_bean wishBean = (wish_bean) object;
                    if (!TextUtils.isEmpty(wishBean.body.result_cd)) {
                        try {
                            wish_list_bean wishListBean = ViewObserverHub.getInstance().getData();
                            if (wishBean.body.result_cd.equals("00")) {
                                likeIcon.setSelected(true);
                                likeIcon.setVisibility(View.INVISIBLE);
                                likeAnimation.setVisibility(View.VISIBLE);
                                likeAnimation.playAnimation();
                                likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        likeIcon.setVisibility(View.VISIBLE);
                                        likeAnimation.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {

                                    }
                                });

                                showToast(object);
                                if (!TextUtils.isEmpty(pendingScheme)) {
                                    String script = "common.visearch_send(" + pendingScheme + "," + goods_no + "," + "'add_to_wishlist'" + ")";
                                    evaluateScript(script);
                                }
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.add(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("10")) {
                                likeAnimation.setVisibility(View.GONE);
                                likeIcon.setVisibility(View.VISIBLE);
                                likeIcon.setSelected(false);
                                showToast(object);
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.remove(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("90")) {
                                openUrlOnce(outer().context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                            }
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });
        }

        /** 번들 상세 찜 */
        public void setLikeBundle() {
            final String goods_no = Uri.parse(goodsUrl).getQueryParameter("goods_no");
            EventUtil.requestWish(GoodDetailActivity.this.context, goods_no, WiseLog.GoodDetail_RequestWish, new ResponseCallback() {
                @Override
                public void onResponse(Object object) {
                    wish_bean wishBean = (wish_bean) object;
                    if (!TextUtils.isEmpty(wishBean.body.result_cd)) {
                        try {
                            wish_list_bean wishListBean = ViewObserverHub.getInstance().getData();
                            if (wishBean.body.result_cd.equals("00")) {
                                heartIcon.setSelected(true);
                                heartIcon.setVisibility(View.INVISIBLE);
                                likeAnimationBundle.setVisibility(View.VISIBLE);
                                likeAnimationBundle.playAnimation();
                                likeAnimationBundle.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        heartIcon.setVisibility(View.VISIBLE);
                                        likeAnimationBundle.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {

                                    }
                                });
                                showToast(object);
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.add(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("10")) {
                                heartIcon.setSelected(false);
                                heartIcon.setVisibility(View.VISIBLE);
                                likeAnimationBundle.setVisibility(View.GONE);
                                showToast(object);
                                if (wishListBean != null && wishListBean.body != null && wishListBean.body.wish_goods != null) {
                                    wishListBean.body.wish_goods.remove(goods_no);
                                }
                            } else if (wishBean.body.result_cd.equals("90")) {
                                openUrlOnce(outer().context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                            }
                        } catch (Exception e) {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError() {
                }
            });
        }

        public void setSnsShare(GoodsDetailData.SnsSharerInfo bean) {
            if (bean == null || TextUtils.isEmpty(bean.snsSharerImgUrl)) {
                return;
            }

            if (videoPlayer != null) {
                videoPlayer.stopVod();
                videoPlayer = null;
                videoContainer.removeAllViews();
            }

            WiseLog.send(WiseLog.GoodDetail_Share);
            String goodsDetailUrl = bean.goodsDetailUrl;
            String snsSharerImgUrl = bean.snsSharerImgUrl;
            String title = bean.title;
            EventUtil.shareText(GoodDetailActivity.this, title, goodsDetailUrl, snsSharerImgUrl);
        }

        public void showEventUtilRequestBdAlarm(String alarmKey) {
            if (hasPendingRefresh && this.alarmKey.equalsIgnoreCase(alarmKey)) {
                return;
            }

            hasPendingRefresh = true;
            if (videoPlayer != null) {
                videoPlayer.stopVod();
                videoPlayer = null;
                videoContainer.removeAllViews();
            }

            this.alarmKey = alarmKey;
            if (TextUtils.isEmpty(alarmKey)) {
                return;
            }

            alarmKey = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, alarmKey);
            EventUtil.requestBdAlarm(GoodDetailActivity.this.context, alarmKey, null);
        }

        public void showEventUtilRequestBdAlarm(String alarmKey, boolean bdRelationBool) {
            if (hasPendingRefresh && this.alarmKey.equalsIgnoreCase(alarmKey)) {
                return;
            }

            hasPendingRefresh = true;
            if (videoPlayer != null) {
                videoPlayer.stopVod();
                videoPlayer = null;
                videoContainer.removeAllViews();
            }

            this.alarmKey = alarmKey;
            if (TextUtils.isEmpty(alarmKey)) {
                return;
            }

            alarmKey = GoodsDetailUtil.buildServerUrl(GoodDetailActivity.this.context, alarmKey);
            EventUtil.requestBdAlarm(GoodDetailActivity.this.context, alarmKey, null, bdRelationBool);
        }

        public void showNetworkInfoPopup(final RelativeLayout headerLayout) {
            try {
                AppConfig.showInfoPopup = true;
                messageParent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.nework_info_popup, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                messageParent.setLayoutParams(layoutParams);
                headerLayout.addView(messageParent);

                if (mainPlayer != null && mainPlayer.isPortraitVod()) {
                    TextView infoText = messageParent.findViewById(R.id.info_popup_text);
                    infoText.setText(R.string.popup_msg_network_always_3row);
                }

                new Handler().postDelayed(() -> showInfoPopup(headerLayout), 300);
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }

        public void showToast(Object object) {
            if (toastView == null) {
                toastView = findViewById(R.id.toast);
            }

            toastView.showToast(object, new CustomToastView.ToastEventListener() {
                @Override
                public void onMsgContainerClick(int type) {
                    if (type == 0) {
                        if (isBroadcastGoods) {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(기획전형)_공통", "찜버튼목록더보기_클릭", "", gaScreenName, "", "");
                        } else {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "찜버튼목록더보기_클릭", "", gaScreenName, "", "");
                        }
                    }
                }

                @Override
                public void onCloseBtnClick(int type) {
                    if (type == 0) {
                        if (isBroadcastGoods) {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(기획전형)_공통", "찜버튼_닫기", "", gaScreenName, "", "");
                        } else {
                            WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "찜버튼_닫기", "", gaScreenName, "", "");
                        }
                    }
                }
            });
        }
    }

}
