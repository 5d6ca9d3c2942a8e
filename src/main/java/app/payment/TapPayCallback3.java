/*
 * Handles CellfieEntryCallback events for one TapPayActivity and its ReturnData. execute, fail and
 * success move to the UI thread before acting, while auth and OCR events go straight to
 * CallbackRouter.INSTANCE. execute posts the response code to ResponseCodeHandler. fail cancels
 * the vibrator, then posts TapPayPageLoader and ErrorReportTask, and success runs CardBufferTask.
 */
package app.payment;

import com.anbkorea.cellfie.entry.callback.CellfieEntryCallback;
import com.anbkorea.cellfie.entry.data.ResponseCode;
import com.anbkorea.cellfie.entry.data.ReturnData;
import com.anbkorea.cellfiegw.proxy.PayData;
import com.pririra.launcher.paycoq.tappay.TapPayActivity;

public class TapPayCallback3 implements CellfieEntryCallback {

  public final TapPayActivity activity;
  public final ReturnData data;


  public TapPayCallback3(TapPayActivity activity, ReturnData data) {
    this.activity = activity;
    this.data = data;
  }

  private void showFailure(ReturnData data) {

    if (TapPayActivity.getVibrator(this.activity) != null) {
      TapPayActivity.getVibrator(this.activity).cancel();
    }

    // With no WebView nothing is posted, though the vibrator has already been cancelled above.
    if (TapPayActivity.getWebView(activity) == null) {
      return;
    }
    // Posted before the error report, so the WebView's message queue runs them in that order.
    TapPayActivity.getWebView(activity).post(new TapPayPageLoader(TapPayCallback3.this));
    ResponseCode code = ResponseCode.valueOfCode(data.getOutResponseCode());
    TapPayActivity.getWebView(activity).post(new ErrorReportTask(TapPayCallback3.this, code, data));
  }

  @Override
  public void auth(byte[] bytes, PayData payData) {
    CallbackRouter.INSTANCE.handleAuth(this, bytes, payData);
  }


  @Override
  public void execute() {
    activity.runOnUiThread(() -> postResult(data));
  }

  @Override
  public void executeOCR(int i) {
    CallbackRouter.INSTANCE.handleOcr(this, i);
  }

  @Override
  public void fail() {
    activity.runOnUiThread(() -> showFailure(data));
  }

  @Override
  public void success() {
    activity.runOnUiThread(new CardBufferTask(TapPayCallback3.this));
  }

  private void postResult(ReturnData data) {

    ResponseCode code = ResponseCode.valueOfCode(data.getOutResponseCode());
    try {

      if (TapPayActivity.getWebView(activity) != null) {
        TapPayActivity.getWebView(activity).post(new ResponseCodeHandler(TapPayCallback3.this, code));
      }

    } catch (Exception e) {
      Logging.Logger.printStackTrace(e);
      TapPayActivity.getVibrator(this.activity).cancel();
    }
  }

}
