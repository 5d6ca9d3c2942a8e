/*
 * Shows a membership summary card inside a sectioned list. onBind compares the global login flag
 * with whether the bound bean has a member name. When the two disagree and the bean has an apiUrl,
 * it asks the fragment listener to reload this unit instead of drawing the bean. Otherwise it
 * fills in grade, point, saving and coupon fields for a logged-in user, or dashes via setLogout
 * for a logged-out one. Taps log a tracking string from the bean and open a link, while the
 * benefit and point taps go through DataManager and update a dialog or the view.
 */
package com.fenretec.common.unit_new.view.etc;

import res.AppResources;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import callback.TaskExecutor;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.ConfirmListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.ResponseMbrCouDown;
import com.fenretec.common.unit.bean.etc.ResponseMbrLpoint;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_mbsh_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_n_etc_mbsh extends ItemBaseView implements View.OnClickListener, ResponseCallback, TaskExecutor {

	/**
	 * Set by onBind and read by the click handlers, setLogout and the network callbacks;
	 * requestLpoint also writes lpointAmt back into it.
	 */
	f_n_etc_mbsh_bean bean;
	/**
	 * Recomputed on every bind, and cleared again just before a reload is requested, so it never
	 * stays true once reloadUnit has been called.
	 */
	boolean isApiUrlCall = true;

	private ImageView mbrGradeImgUrl;
	private MyTextView loginBtnTxt;
	private MyTextView noLoginTxt1;
	private MyTextView benefitApiUrl;
	private MyTextView benefitApiUrlFinish;
	private MyTextView lpointAmt;
	private MyTextView lpointAmtUnit;
	private MyTextView saveAmt;
	private MyTextView cpnCnt;
	private MyTextView lpointApiUrl;
	private MyTextView myEvtBtnTxt;
	private MyTextView saunEvtBtnTxt;

	public f_n_etc_mbsh(Context context) {
		super(context);
	}

	public f_n_etc_mbsh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		// Inflates into this view itself, so the lookups below find children of the layout just
		// added; mbrGradeImgUrl, noLoginTxt1, benefitApiUrlFinish and lpointAmtUnit get no click
		// listener.
		View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_mbsh, this);

		this.mbrGradeImgUrl = (ImageView) findViewById(AppResources.ViewIds.mbrGradeImgUrl);
		this.loginBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.loginBtnTxt);
		this.loginBtnTxt.setOnClickListener(this);
		this.noLoginTxt1 = (MyTextView) findViewById(AppResources.ViewIds.noLoginTxt1);
		this.benefitApiUrl = (MyTextView) findViewById(AppResources.ViewIds.benefitApiUrl);
		this.benefitApiUrl.setOnClickListener(this);
		this.benefitApiUrlFinish = (MyTextView) findViewById(AppResources.ViewIds.benefitApiUrlFinish);
		this.lpointAmt = (MyTextView) findViewById(AppResources.ViewIds.lpointAmt);
		this.lpointAmt.setOnClickListener(this);
		this.lpointAmtUnit = (MyTextView) findViewById(AppResources.ViewIds.lpointAmtUnit);
		this.saveAmt = (MyTextView) findViewById(AppResources.ViewIds.saveAmt);
		this.saveAmt.setOnClickListener(this);
		this.cpnCnt = (MyTextView) findViewById(AppResources.ViewIds.cpnCnt);
		this.cpnCnt.setOnClickListener(this);
		this.lpointApiUrl = (MyTextView) findViewById(AppResources.ViewIds.lpointApiUrl);
		this.lpointApiUrl.setOnClickListener(this);
		this.myEvtBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.myEvtBtnTxt);
		this.myEvtBtnTxt.setOnClickListener(this);
		this.saunEvtBtnTxt = (MyTextView) findViewById(AppResources.ViewIds.saunEvtBtnTxt);
		this.saunEvtBtnTxt.setOnClickListener(this);

	}

	@Override
	protected void onBind(Object data) {
		// Null data leaves whatever the view showed before.
		if (data == null) return;

		try {

			// Data of another type throws here and is caught at the end, so nothing is drawn.
			bean = (f_n_etc_mbsh_bean) data;
			// 로그인 상태와 회원 정보가 맞지 않으면 유닛을 다시 요청
			if (CommonApplication.getGlobalApplicationContext().gLogin && TextUtils.isEmpty(bean.mbrNm)) {
				// Logged in with an empty member name, or logged out with one, means the bean's
				// member data does not match the session.
				isApiUrlCall = true;
			} else if (!CommonApplication.getGlobalApplicationContext().gLogin && !TextUtils.isEmpty(bean.mbrNm)) {
				isApiUrlCall = true;
			} else {
				isApiUrlCall = false;
			}

			// A mismatch with no apiUrl falls through and draws the bean as it is.
			if (isApiUrlCall && !TextUtils.isEmpty(bean.apiUrl)) {
				isApiUrlCall = false;
				IndexPath new_path = new IndexPath(mIndexPath.section, mIndexPath.item);
				mFragmentListener.reloadUnit(new_path, getMeta(), bean.apiUrl, null, null, false, 2, false);
			} else {

				// The branch follows the global login flag, not the bean's fields.
				if (CommonApplication.getGlobalApplicationContext().gLogin) {   // 로그인

					this.mbrGradeImgUrl.setVisibility(View.VISIBLE);
					this.loginBtnTxt.setText(bean.mbrNm + " " + bean.mbrTxt);
					this.noLoginTxt1.setText(bean.mbrGradeNm);

					ImageLoader2.Load(getContext(),bean.mbrGradeImgUrl, mbrGradeImgUrl, AppResources.DrawableIds.img_no_sq_m);

					// A grade code of "ing" in any letter case only replaces the grade line; the
					// point, coupon and benefit views keep what the layout or an earlier bind left
					// in them.
					if (!TextUtils.isEmpty(bean.mbrGradeCd) && bean.mbrGradeCd.toLowerCase().equals("ing")) {
						// 등급 산정 중인 경우
						this.noLoginTxt1.setText("등급 산정 중");
					} else {
						// A missing amount or "-" shows the lpointApiUrl fetch button instead of
						// the amount and unit; for example "-" hides lpointAmt and shows
						// lpointApiUrl.
						if (!TextUtils.isEmpty(bean.lpointAmt) && !bean.lpointAmt.equals("-")) {
							this.lpointApiUrl.setVisibility(View.GONE);
							this.lpointAmt.setVisibility(View.VISIBLE);
							this.lpointAmtUnit.setVisibility(View.VISIBLE);
						} else {
							this.lpointApiUrl.setVisibility(View.VISIBLE);
							this.lpointAmt.setVisibility(View.GONE);
							this.lpointAmtUnit.setVisibility(View.GONE);
						}

						this.lpointAmt.setText(!TextUtils.isEmpty(bean.lpointAmt) ? bean.lpointAmt : "");
						this.saveAmt.setText(bean.saveAmt);
						this.cpnCnt.setText(bean.cpnCnt);

						// receiveYn of "y" or "Y" swaps the benefit button for its finished label;
						// any other value, null included, shows the button.
						if("y".equalsIgnoreCase(bean.receiveYn)){
							this.benefitApiUrl.setVisibility(View.GONE);
							this.benefitApiUrlFinish.setVisibility(View.VISIBLE);
						}else{
							this.benefitApiUrl.setVisibility(View.VISIBLE);
							this.benefitApiUrlFinish.setVisibility(View.GONE);
						}


					}

					// Labels are set even in the grading branch, with fixed defaults when the bean
					// gives none.
					this.benefitApiUrl.setText(!TextUtils.isEmpty(bean.benefitBtnTxt) ? bean.benefitBtnTxt : "혜택받기");
					this.benefitApiUrlFinish.setText(!TextUtils.isEmpty(bean.benefitBtnTxt2) ? bean.benefitBtnTxt2 : "받기완료");

					// The check icon on the finished label is removed only when cpnFlag is present
					// and not Y; a null or empty flag keeps it.
					if(!TextUtils.isEmpty(bean.cpnFlag)&&!"Y".equalsIgnoreCase(bean.cpnFlag)){
						this.benefitApiUrlFinish.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}else{
						this.benefitApiUrlFinish.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResources.DrawableIds.mbsh_cpn_btn_check, 0);
					}

				
				} else {  // 로그아웃

					setLogout();
				
				}

				// The two event button labels are set for both logged-in and logged-out states.
				this.myEvtBtnTxt.setText(bean.myEvtBtnTxt);
				this.saunEvtBtnTxt.setText(bean.saunEvtBtnTxt);


			}


		} catch (Exception e) {
		
		}



	}

	
	/**
	 * Passed to the benefit result dialog. On positive it reloads this unit from apiUrl with a
	 * curTime parameter holding the current milliseconds, so each reload URL differs; cancel does
	 * nothing.
	 */
	ConfirmListener alertCallback =  new ConfirmListener() {
		
		@Override
		public void positive() {
			try {
				if (!TextUtils.isEmpty(bean.apiUrl)) {
					String api_url = Uri.parse(bean.apiUrl).buildUpon()
            		 		 .appendQueryParameter("curTime", String.valueOf(System.currentTimeMillis()))
            		 		 .toString();
					mFragmentListener.reloadUnit(mIndexPath, getMeta(), api_url, null, null, false, 2, false);   				
				}
            } catch (Exception e) {
                AppLog.e(TAG, e.getMessage());
            }
		}

		@Override
		public void cancel() {
			
		}

		
	};
	
	/**
	 * Hides the grade image, both benefit labels and the point fetch button, and shows "-" in the
	 * point, saving and coupon fields.
	 */
	private void setLogout() {
		this.mbrGradeImgUrl.setVisibility(View.GONE);
		this.benefitApiUrl.setVisibility(View.GONE);
    	this.benefitApiUrlFinish.setVisibility(View.GONE);
    	this.lpointApiUrl.setVisibility(View.GONE);
    	
    	// Empty login texts are replaced with "" in the bean itself before being shown.
    	if(TextUtils.isEmpty(bean.loginBtnTxt)){
    		bean.loginBtnTxt="";
    	}
    	
    	if(TextUtils.isEmpty(bean.noLoginTxt1)){
    		bean.noLoginTxt1="";
    	}
    	
    	this.loginBtnTxt.setText(bean.loginBtnTxt);
    	this.noLoginTxt1.setText(bean.noLoginTxt1);
		
		this.lpointAmt.setText("-");
    	this.saveAmt.setText("-");
    	this.cpnCnt.setText("-");
	}
	
	/**
	 * These callbacks are empty; network results arrive through the retrofit callbacks in onClick
	 * and requestLpoint.
	 */
	@Override
	public void onResponse(Object response) {
		
	}

	@Override
	public void onError() {
		
	}
	
	@Override
	public void onClick(View v) {
		// Each branch logs a different gaStr field from the bean first, and most open the bean's
		// URL or a fixed endpoint when that URL is empty.
		if (v.getId() == AppResources.ViewIds.loginBtnTxt) {
			// The same label opens the grade page when logged in and the login page when not.
			if (CommonApplication.getGlobalApplicationContext().gLogin) {    // 등급/...보기
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
				String url = TextUtils.isEmpty(bean.mbrLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_GRADE.getUrl() : bean.mbrLinkUrl;
				EventUtil.openUrl(getContext(), url);
			} else {														// 로그인버튼
				WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
				String url = TextUtils.isEmpty(bean.loginBtnLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_LOGIN.getUrl() : bean.loginBtnLinkUrl;
				EventUtil.openUrl(getContext(), url);
			}
		} else if (v.getId() == AppResources.ViewIds.benefitApiUrl) {
			// The bean path is appended straight to the HTTPS host chosen by the stored control
			// server setting, so any separator has to come from the bean value.
			String url = WebUrlHelper.HttpsServerEnv.getValue(AppPreferences.getInstance(getContext()).get_control_Server())+bean.benefitApiUrl;
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr2);
			DataManager.sharedManager().requestMbrCouDown(url, new Callback() {
				@Override
				public void onFailure(Call call, Throwable t) {
					EventUtil.alertDialog(getContext(), getResources().getString(AppResources.StringIds.error_page_msg),null);
				}

				@Override
				public void onResponse(Call call, Response response) {
					ResponseMbrCouDown object = (ResponseMbrCouDown) response.body();
					// The server's resultMsg is shown, and confirming it runs alertCallback to
					// reload the unit.
					EventUtil.alertDialog(getContext(), object.body.resultMsg, alertCallback);
				}
			});



		} else if (v.getId() == AppResources.ViewIds.lpointApiUrl) {
			requestLpoint();
		} else if (v.getId() == AppResources.ViewIds.lpointAmt) {
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr4);
			String url = TextUtils.isEmpty(bean.lpointLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_LPOINTAMT.getUrl() : bean.lpointLinkUrl;
			EventUtil.openUrl(getContext(), url);
		} else if (v.getId() == AppResources.ViewIds.saveAmt) {
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr5);
			String url = TextUtils.isEmpty(bean.saveLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_SAVEAMT.getUrl() : bean.saveLinkUrl;
			EventUtil.openUrl(getContext(), url);
		} else if (v.getId() == AppResources.ViewIds.cpnCnt) {
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr6);
			String url = TextUtils.isEmpty(bean.cpnLinkUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_CPNCNT.getUrl() : bean.cpnLinkUrl;
			EventUtil.openUrl(getContext(), url);
		} else if (v.getId() == AppResources.ViewIds.myEvtBtnTxt) {
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr7);
			String url = TextUtils.isEmpty(bean.myEvtBtnUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_EVENTLIST.getUrl() : bean.myEvtBtnUrl;
			EventUtil.openUrl(getContext(), url);
		} else if (v.getId() == AppResources.ViewIds.saunEvtBtnTxt) {
			WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr9);
			String url = TextUtils.isEmpty(bean.saunEvtBtnUrl) ? WebUrlHelper.ApiEndpoint.ETC_MBSH_VIEWSAUN.getUrl() : bean.saunEvtBtnUrl;
			EventUtil.openUrl(getContext(), url);
		}
	}

	/**
	 * Fetches the point amount on demand when the card showed the fetch button instead of a
	 * figure.
	 */
	private void requestLpoint() {
		String url = WebUrlHelper.HttpsServerEnv.getValue(AppPreferences.getInstance(getContext()).get_control_Server())+bean.lpointApiUrl;
		WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr3);
		AppLog.d(TAG,"requestLpoint ");
		DataManager.sharedManager().requestMbrLpoint(url, new Callback() {
			@Override
			public void onFailure(Call call, Throwable t) {
				EventUtil.alertDialog(getContext(), getResources().getString(AppResources.StringIds.error_page_msg),null);
			}

			@Override
			public void onResponse(Call call, Response response) {
				ResponseMbrLpoint object = (ResponseMbrLpoint) response.body();
				try {
					// An empty or "-" realAmt means there is no amount, so only the server message
					// is shown and the fetch button stays.
					if (TextUtils.isEmpty(object.body.realAmt) || "-".equals(object.body.realAmt)) {
						EventUtil.alertDialog(getContext(), object.body.resultMsg, null);
					} else {
						// Written back to the bean so that rebinding the same bean shows the
						// amount rather than the fetch button.
						bean.lpointAmt = object.body.realAmt;
						lpointAmt.setText(object.body.realAmt);
						lpointAmt.setVisibility(View.VISIBLE);
						lpointAmtUnit.setVisibility(View.VISIBLE);
						lpointApiUrl.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// Any exception while updating falls back to showing the server's resultMsg.
					EventUtil.alertDialog(getContext(), object.body.resultMsg,null);
				}

			}
		});
	}
}
