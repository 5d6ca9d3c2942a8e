/*
 * Shows a search-satisfaction prompt inside the search result list and swaps it for a result
 * container once an answer is recorded. onBind fills the keyword and the two answer buttons from
 * the bean: list entry 0 drives the negative button and entry 1 the positive one. A positive tap
 * posts that entry's URL through sendMessage and may open the Play in-app review flow, while a
 * negative tap opens a web view activity. The answered state lives in the filter manager flag
 * isSendSatisfiedCode, which setSatisfiedUpdate sets and onBind reads, so a rebound row keeps
 * showing the result container.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.search.bean.SearchResultInAppReviewBean;
import com.fenretec.common.subnative.SearchResultSatisfiedWebviewActivity;
import com.fenretec.common.subnative.searchresult.bean.search_result_satisfied_info_bean;
import com.fenretec.common.util.AppLog;

import retrofit2.Call;
import retrofit2.Response;

public class search_result_satisfied_info extends ItemBaseView implements View.OnClickListener, ResponseCallback
        , SearchResultSatisfiedWebviewActivity.OnWebViewCallbackListener {
    /**
     * Static, so every instance of this view shares it and it holds whichever item was bound most
     * recently; onClick and goSearchResultSatisfiedWebview both read it.
     */
    private static search_result_satisfied_info_bean bean;
    private LinearLayout parent;
    private RelativeLayout mContainer;
    private RelativeLayout mResultContainer;
    private TextView mSearchKeyword;
    private SearchResultSatisfiedWebviewActivity mSearchResultSatisfiedWebviewActivity;
    private TextView mBtnPositive;
    private TextView mBtnNegative;
    // Keeps the in-app review popup from being requested more than once
    private boolean isReviewPopupCall = false;

    search_result_satisfied_info(Context context) {
        super(context);
    }

    search_result_satisfied_info(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.search_result_satisfied_info, this);
        parent = findViewById(AppResources.id.parent);
        mContainer = findViewById(AppResources.id.satisfied_container);
        mResultContainer = findViewById(AppResources.id.satisfied_result_container);
        mSearchKeyword = findViewById(AppResources.id.search_text);
        mBtnPositive = findViewById(AppResources.id.btn_positive);
        mBtnNegative = findViewById(AppResources.id.btn_negative);

        // The listener set here routes the web view callback into setSatisfiedUpdate, the same end
        // state the positive answer reaches through onResponse.
        mSearchResultSatisfiedWebviewActivity = new SearchResultSatisfiedWebviewActivity();
        mSearchResultSatisfiedWebviewActivity.setOnWebViewCallbackListener(new SearchResultSatisfiedWebviewActivity.OnWebViewCallbackListener() {
            @Override
            public void onCallbackListener() {
                setSatisfiedUpdate();
            }
        });
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        // When there are no results the whole row is hidden and nothing else is bound; the VISIBLE
        // branch restores the row if an instance hidden earlier is bound again.
        if (mFragmentListener.getSearchResultFragment().mFilterManager.isNoResult) {
            parent.setVisibility(GONE);
            return;
        } else {
            parent.setVisibility(VISIBLE);
        }

        bean = (search_result_satisfied_info_bean) object;
        // Style results show a fixed label instead of the query; otherwise the query is wrapped in
        // curly single quotes, and an empty query leaves the previous text in place.
        if (mFragmentListener.getSearchResultFragment().mFilterManager.isStyleResult) {
            mSearchKeyword.setText("\u2018" + "스타일 추천" + "\u2019");
        } else {
            if (!TextUtils.isEmpty(bean.headerQuery))
                mSearchKeyword.setText("\u2018" + bean.headerQuery + "\u2019");
        }

        if (bean.satisfiedList != null) {
            // Indexes 0 and 1 are both read, so at least two entries are needed; with fewer, the
            // buttons keep their current text and no click listeners are attached here.
            if (bean.satisfiedList.size() > 1) {
                if (!TextUtils.isEmpty(bean.satisfiedList.get(0).satisfied_txt)) {
                    mBtnNegative.setText(bean.satisfiedList.get(0).satisfied_txt);
                }

                if (!TextUtils.isEmpty(bean.satisfiedList.get(1).satisfied_txt)) {
                    mBtnPositive.setText(bean.satisfiedList.get(1).satisfied_txt);
                }

                mBtnPositive.setOnClickListener(this);
                mBtnNegative.setOnClickListener(this);
            }
        }

        // The flag is shared through the filter manager, so once an answer has been sent the
        // question container stays hidden on later binds.
        if (mFragmentListener.getSearchResultFragment().mFilterManager.isSendSatisfiedCode) {
            mContainer.setVisibility(GONE);
            mResultContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The review-eligibility request and the answer request both run asynchronously; the row
        // changes state only when the answer request reaches onResponse.
        if (v.getId() == AppResources.id.btn_positive) {
            callCustAdtnInfoValue(); 
            if (!TextUtils.isEmpty(bean.satisfiedList.get(1).gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.satisfiedList.get(1).gaStr);
            }
            sendMessage(bean.satisfiedList.get(1).satisfied_url, this);
        } else if (v.getId() == AppResources.id.btn_negative) {
            if (!TextUtils.isEmpty(bean.satisfiedList.get(0).gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.satisfiedList.get(0).gaStr);
            }
            // The negative path does not mark the answer as sent itself; it only opens the web
            // view with the popup URL and entry 0's URL.
            goSearchResultSatisfiedWebview();
        }
    }

    @Override
    public void onResponse(Object o) {
        setSatisfiedUpdate();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCallbackListener() {
        setSatisfiedUpdate();
    }

    /**
     * Asks the server whether the in-app review may be shown; only a body whose result is Y opens
     * the review flow, and only on the first such reply for this instance.
     */
    private void callCustAdtnInfoValue() {
        DataManager.sharedManager().requestCustAdtnInfoValue(WebUrlHelper.ApiEndpoint.CUST_ADTN_INFO_VALUE.getUrl(), new retrofit2.Callback<SearchResultInAppReviewBean>() {

            @Override
            public void onResponse(Call<SearchResultInAppReviewBean> call, Response<SearchResultInAppReviewBean> response) {
                if (response != null && response.body() != null) {
                    if (!TextUtils.isEmpty(response.body().result) && "Y".equals(response.body().result)) {
                        if (!isReviewPopupCall) {
                            // Set before launching, so a second positive tap on this instance
                            // cannot request the review flow again; failed requests leave the flag
                            // unset.
                            isReviewPopupCall = true;
                            if(response.body().gaStr != null) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(response.body().gaStr);
                            }
                            showInAppReviewDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResultInAppReviewBean> call, Throwable t) {

            }
        });

    }

    /**
     * A url that does not start with http gets the base address for the server chosen in
     * preferences, so /a/b becomes that base followed by /a/b, while an https value passes through
     * unchanged. The result goes to callback, which may be null.
     */
    public void sendMessage(String url, ResponseCallback callback) {
        try {
            int server = AppPreferences.getInstance(getContext()).get_control_Server();

            StringBuilder sb = new StringBuilder();
            if (!url.startsWith("http")) {
                sb.append(WebUrlHelper.HttpServerEnv.getValue(server));
            }

            sb.append(url);
            String requestUrl = sb.toString();

            DataManager.sharedManager().requestSearchSatisfied(requestUrl, new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (callback != null) {
                        callback.onResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });

        } catch (Exception e) {
            // Any exception while building or sending, such as a null url, is only logged, and the
            // callback is not told.
            AppLog.error(TAG, e.getMessage());
        }
    }

    /**
     * Writes the shared flag first so later binds of any row see the answered state, then swaps
     * the question container for the result container.
     */
    public void setSatisfiedUpdate() {
        mFragmentListener.getSearchResultFragment().mFilterManager.isSendSatisfiedCode = true;

        mContainer.setVisibility(GONE);
        mResultContainer.setVisibility(VISIBLE);
    }

    private void goSearchResultSatisfiedWebview() {
        Intent intent = new Intent(getContext(), SearchResultSatisfiedWebviewActivity.class);
        intent.putExtra("satisfiedPopupUrl", bean.satisfied_popup_url);
        intent.putExtra("satisfiedUrl", bean.satisfiedList.get(0).satisfied_url);
        getContext().startActivity(intent);
    }

    /**
     * The review info must be obtained before the flow can launch, and launching needs an
     * Activity, so the view's context must be one or the cast throws. A failed request only skips
     * the flow.
     */
    private void showInAppReviewDialog() {
        ReviewManager manager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow((Activity) getContext(), reviewInfo);
            }
        });
        request.addOnFailureListener(e -> {
        });
    }
}
