/*
 * Handles the server reply to a single goods wish toggle. When goods are selected, a success
 * refreshes the host's marking list, waits one second on the event executor and then, on the UI
 * thread, checks the goods number against the list to set the wish button and show the
 * pick-complete or pick-cancel popup. Code "90" schedules the login popup instead.
 */
package com.fenretec.common.ar.app.face;

import com.fenretec.common.ar.utils.ARWishBean;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BaseArActivity$34 implements Callback<ARWishBean> {
  int idx;
  boolean isPickAll;

  final BaseArActivity activity;

  BaseArActivity$34(BaseArActivity activity) {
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
          // Example: if the refreshed list holds the selected goods number, isWishPick and the
          // button become true and the complete popup shows; otherwise the cancel popup shows.
          if (activity.mGoodsHandler.isSelectedGoods()) {
            activity.isWishCheck = true;

            activity.IRefreshMarkingArray();

            // The list is read one second after the refresh request, and the loading indicator is
            // cleared only inside this delayed task.
            activity.eventService.schedule(() -> {
              activity.runOnUiThread(() -> {
                boolean isWishpick = activity.IGetMarkingArray().contains(activity.mGoodsHandler.selectedDataInfo.getGoodsNo());

                activity.mGoodsHandler.selectedDataInfo.isWishPick = isWishpick;
                activity.setWishButtonState(isWishpick);

                if (isWishpick) {
                  activity.showGoodsPickCompletePopUp();
                } else {
                  activity.showGoodsPickCancelPopUp();
                }

                activity.showLoadingNetwork(false);
              });
            }, 1000, TimeUnit.MILLISECONDS);
          }

          break;
        case ArFaceCode.CODE_WISH_LOGIN_FAILD:
          activity.uiEventService.schedule(new BaseArActivity$34$1(this), 0, TimeUnit.MILLISECONDS);

          break;
        // Any other code, the overlap code "10" included, first clears isWishPick, then sets the
        // button from the list but, unlike "00", does not store the result back.
        default:
          if (activity.mGoodsHandler.isSelectedGoods()) {
            activity.isWishCheck = true;
            activity.mGoodsHandler.selectedDataInfo.isWishPick = false;

            activity.IRefreshMarkingArray();

            activity.eventService.schedule(() -> {
              activity.runOnUiThread(() -> {
                boolean isWishpick = activity.IGetMarkingArray().contains(activity.mGoodsHandler.selectedDataInfo.getGoodsNo());

                activity.setWishButtonState(isWishpick);

                if (isWishpick) {
                  activity.showGoodsPickCompletePopUp();
                } else {
                  activity.showGoodsPickCancelPopUp();
                }

                activity.showLoadingNetwork(false);
              });
            }, 1000, TimeUnit.MILLISECONDS);
          }

          break;
        }
      } else {
        if (response.body().header != null) {
          if (!"0000".equals(response.body().header.resultCode)) {
            // 결과 코드는 확인만 하고 별도로 처리하지 않는다.
          }
        }
      }

      // A set isWishCheck means a delayed task clears the loading indicator; otherwise it is
      // cleared here.
      if (!activity.isWishCheck) {
        activity.showLoadingNetwork(false);
      }
    } catch (Exception ex) {
      activity.showLoadingNetwork(false);
    }
  }

  @Override
  public void onFailure(Call<ARWishBean> call, Throwable t) {
  }

  /**
   * Stores the index and pick-all flag and returns this, so the callback can be configured inline
   * where it is passed.
   */
  Callback<ARWishBean> setData(int idx, boolean isPickAll) {
    this.idx = idx;
    this.isPickAll = isPickAll;

    return this;
  }
}
