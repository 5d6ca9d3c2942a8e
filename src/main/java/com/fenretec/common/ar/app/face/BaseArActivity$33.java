/*
 * Handles the server reply to a wish pick request. A successful body with code "00" reports
 * completion through the inherited listener, "90" asks the activity for a login popup, and any
 * other code, the overlap code "10" included, turns the wish button off. Each path through
 * onResponse ends with the loading indicator hidden, including a missing body, a non-success body,
 * or an exception such as a null result code reaching the switch.
 */
package com.fenretec.common.ar.app.face;

import com.fenretec.common.ar.app.face.callback.WishPickCallback;
import com.fenretec.common.ar.utils.ARWishBean;

import retrofit2.Call;
import retrofit2.Response;

class BaseArActivity$33 extends WishPickCallback {
  final BaseArActivity activity;

  BaseArActivity$33(BaseArActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<ARWishBean> call, Response<ARWishBean> response) {
    try {
      if (response.body() == null) {
        activity.showLoadingNetwork(false);
        return;
      }

      if (response.body().isSuccess()) {
        String result_cd = response.body().body.result_cd;

        switch (result_cd) {
        case ArFaceCode.CODE_WISH_SUCCESS:
          listener.onFinish();

          break;
        case ArFaceCode.CODE_WISH_LOGIN_FAILD:
          activity.onShowLoginPopUp();

          break;
        default:
          activity.setWishButtonState(false);

          break;
        }

        activity.showLoadingNetwork(false);
      } else {
        if (response.body().header != null) {
          if (!"0000".equals(response.body().header.resultCode)) {
            // 결과 코드는 확인만 하고 별도로 처리하지 않는다.
          }
        }

        activity.showLoadingNetwork(false);
      }
    } catch (Exception ex) {
      activity.showLoadingNetwork(false);
    }
  }

  @Override
  public void onFailure(Call<ARWishBean> call, Throwable t) {
  }
}
