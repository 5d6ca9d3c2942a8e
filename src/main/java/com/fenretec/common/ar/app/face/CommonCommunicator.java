/*
 * Declares the host operations the AR face screens depend on: server selection, URL opening,
 * directory deletion, camera and gallery permission requests with their results, the wish marking
 * list, image loading, SNS sharing, login state and a set of network requests. The network methods
 * hand back a retrofit Call for the caller to execute or enqueue and handle.
 */
package com.fenretec.common.ar.app.face;

import android.content.Context;
import android.widget.ImageView;

import com.fenretec.common.ar.app.face.customlayout.SnsShareView;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.utils.ARWishBean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface CommonCommunicator {

	int IGetServer();
	
	void IOpenUrl(String url);

	void IOpenUrl(String url, String protocol);

	void IDeleteDirectory(String path);

	void IRequestPermissionCamera();

	void IRequestPermissionGallery();

	/**
	 * Receive the outcome of the matching permission request.
	 */
	void IOnPermissionCamera(boolean isGranted);

	void IOnPermissionGallery(boolean isGranted);

	/**
	 * Raw list of marked goods; callers in this package test it with contains on a goods number
	 * after calling IRefreshMarkingArray.
	 */
	ArrayList IGetMarkingArray();

	void IRefreshMarkingArray();

	void IRequestWiseLog(String Data);

	boolean ICheckMainActivity();

	Call<ARWishBean> IReuestMarkingGoods(String goodsno);

	void ILoadImage(Context context, String url, ImageView view, int type);
	Call<ResponseBody> IDownloadGoods(String item);

	void ISetOnSnsShare(SnsShareView view);

	Call<JsonObject> ICheckCoupon(String goodsNo, String itemNo);

	Call<JsonObject> IDownloadCoupon(String goodsNo, String itemNo, String couponNo, String couponProd);

	Call<JsonObject> ICouponLinkOpen(String couponNo);

	boolean IIsLogin();

	/***
	 * 전화상담 신청
	 * @param memberNo 회원번호
	 * @param memberId  회원ID
	 * @return call
     */
	Call ICreateRequestCall(String memberNo, String memberId);
	Call ICreateRequestCallMap(String contentType, HashMap<String, String> params);
	Call ICreateRequestCallExp(String memberNo, String memberId, String goodsImg);
	Call<JsonObject> IGoodsDetailApp(String goodsno, String itemno);

	/***
	 * Survey 체크
	 * @param memberNo 회원번호
	 * @return call
	 */
	Call<CallCheckSurvey> ICheckSurvey(String memberNo);
	Call<CallGetSurveyQuestions> IGetSurveyQuestions(String surveyNo, String memberNo);
	Call<CallFinishSurvey> ISendSurveyRequest(
			String memberNo
			, String surveyNo
			, String qstnNo
			, String answerNo
			, String answerDesc
			, String answerDt
	);
}
