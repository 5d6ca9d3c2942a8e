/*
 * Passes the result of one tab's broadcast-list request to LivePassNewActivity.onLiveOrderLoaded
 * with the tab path, so the activity knows which tab answered. A failure arrives as null. The
 * activity is held weakly, so a pending call does not keep a closed screen alive, and such an
 * answer is dropped.
 */
package com.fenretec.common.liveorder;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the broadcast list of a tab (its path) to LivePassNewActivity; a failed request gives it null.
 */
class LiveOrderCallback implements Callback<LiveOrderResponse> {
    private final WeakReference<LivePassNewActivity> activityRef;
    private final String path;

    LiveOrderCallback(LivePassNewActivity activity, String path) {
        this.activityRef = new WeakReference<>(activity);
        this.path = path;
    }

    @Override
    public void onResponse(Call<LiveOrderResponse> call, Response<LiveOrderResponse> response) {
        LivePassNewActivity activity = activityRef.get();
        // Retrofit gives a null body for a non-success HTTP status, so that case also reaches the
        // activity as null.
        if (activity != null) activity.onLiveOrderLoaded(response.body(), path);
    }

    @Override
    public void onFailure(Call<LiveOrderResponse> call, Throwable t) {
        LivePassNewActivity activity = activityRef.get();
        if (activity != null) activity.onLiveOrderLoaded(null, path);
    }
}
