/*
 * Passes the result of one tab's broadcast-list request to
 * LivePassActivity.handleLiveOrderResponse with the tab path that was asked for. The activity is
 * held weakly, so a pending call does not keep a closed screen alive, and such an answer is
 * dropped.
 */
package com.fenretec.common.liveorder;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the broadcast list of a tab (its path) to LivePassActivity; a failed request gives it null.
 */
class LiveOrderRequestCallback implements Callback<LiveOrderResponse> {
    private final WeakReference<LivePassActivity> activityRef;
    private final String path;

    LiveOrderRequestCallback(LivePassActivity activity, String path) {
        this.activityRef = new WeakReference<>(activity);
        this.path = path;
    }

    @Override
    public void onResponse(Call<LiveOrderResponse> call, Response<LiveOrderResponse> response) {
        LivePassActivity activity = activityRef.get();
        // Retrofit gives a null body for a non-success HTTP status, so that case arrives as null
        // just like a failure.
        if (activity != null) activity.handleLiveOrderResponse(response.body(), path);
    }

    @Override
    public void onFailure(Call<LiveOrderResponse> call, Throwable t) {
        LivePassActivity activity = activityRef.get();
        if (activity != null) activity.handleLiveOrderResponse(null, path);
    }
}
