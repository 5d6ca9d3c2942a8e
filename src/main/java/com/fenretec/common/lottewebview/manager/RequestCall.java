/*
 * Wraps a Retrofit call so its owner can fetch it or cancel the request later.
 */
package com.fenretec.common.lottewebview.manager;

import retrofit2.Call;

public class RequestCall<T> {
    Call<T> call;
    public RequestCall(Call<T> call) {
        this.call = call;
    }

    public Call<T> getRequestCall() {
        return call;
    }

    public void cancelCall() {
        call.cancel();
    }
}
