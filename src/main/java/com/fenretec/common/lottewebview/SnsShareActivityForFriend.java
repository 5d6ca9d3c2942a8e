/*
 * Same share screen as SnsShareActivity but with its own layout and only three share types, all in
 * the first row. onCreate tags the buttons and reads the same intent extras. A click either closes
 * the screen or goes through shareToSns to a GoodsUtil helper plus a log event. The template
 * overload is used when templateId is non-empty.
 */
package com.fenretec.common.lottewebview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import res.AppResources;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.WiseLog;

import java.util.HashMap;

public class SnsShareActivityForFriend extends BaseActivity implements View.OnClickListener{
	private final String tag = getClass().getSimpleName();
	private LinearLayout snsContainer;

	private TextView btnClose;
	private Intent intent;
	private Context context;
	private String snsText;
	private String snsUrl;
	private String snsImage;

	private String templateId = null;
	private String subTitle = null;
	private String imgCount = null;
	private String linkUrl = null;
	private String ApplinkUrl = null;
	private String image1 = null;
	private String image2 = null;
	private String image3 = null;

	private HashMap<String, String> templateParams = new HashMap<String, String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_sns_share_friend);
		changeStatusColor(false);
		context = this;

		snsContainer = (LinearLayout) findViewById(AppResources.id.sns_container);

		btnClose =(TextView) findViewById(AppResources.id.share_close);
		btnClose.setOnClickListener(this);

		// 줄/위치에 따라 각 버튼에 공유 타입을 태그로 지정
		for(int i = 0 ; i < snsContainer.getChildCount() ; i++) {
			// Each direct child of the container must be a ViewGroup row, because of this cast.
			ViewGroup line = (ViewGroup) snsContainer.getChildAt(i);
			for(int j = 0 ; j < line.getChildCount() ; j++){
				// Only row 0 gets tags; every button in later rows, and any beyond the third
				// column, gets "" and does nothing when clicked.
				String snsType = "";
				if(i == 0){
					if(j==0){
						snsType = "kakao";
					}else if(j==1){
						snsType = "sms";
					}

					else if(j==2){
						snsType = "copy";
					}
				}

				line.getChildAt(j).setTag(snsType);
				line.getChildAt(j).setOnClickListener(this);
			}


		}

		intent = getIntent();
		if(intent != null) {
			snsText = intent.getStringExtra("snsText");
			snsUrl = intent.getStringExtra("snsUrl");
			snsImage = intent.getStringExtra("snsImage");

			templateParams = new HashMap<String,String>();

			templateId = intent.getStringExtra("templateId");

			// Template fields are read only for a non-empty templateId; otherwise they stay null
			// and the map stays empty.
			if (!TextUtils.isEmpty(templateId)) {
				subTitle = intent.getStringExtra("subTitle");
				imgCount = intent.getStringExtra("imgCount");
				linkUrl = intent.getStringExtra("linkUrl");
				ApplinkUrl = intent.getStringExtra("ApplinkUrl");
				image1 = intent.getStringExtra("img1");
				image2 = intent.getStringExtra("img2");
				image3 = intent.getStringExtra("img3");

				templateParams.put("img1", image1);
				templateParams.put("img2", image2);
				templateParams.put("img3", image3);
			}

			Logger.debug(tag, "snsText : " + snsText + "\n" + snsUrl + "\n" + snsImage);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == AppResources.id.share_close) {
			finish();
		} else {
			// Every button registered in onCreate had a tag set, so toString has a non-null tag to
			// call.
			shareToSns(v.getTag().toString());
		}
	}
	/**
	 * Recognizes three tags; any other value, including "", falls through without sharing or
	 * logging.
	 */
	private void shareToSns(String snsType) {
		Logger.debug(tag, "onSnsShare snsType = " + snsType+", snsUrl = "+snsUrl+", snsText = "+snsText+", snsImage = "+snsImage);

		if(snsType.equals("kakao")){
			// The template overload also receives the img1 to img3 map along with the other
			// template fields.
			if (!TextUtils.isEmpty(templateId)) {
				GoodsUtil.Companion.shareKakao(context, snsText, snsImage, snsUrl, templateParams, subTitle, imgCount, linkUrl, ApplinkUrl, templateId);
			} else {
				GoodsUtil.Companion.shareKakao(context, snsText, snsImage, snsUrl);

			}
			WiseLog.send(WiseLog.share_kakaotalk);
		}
		else if(snsType.equals("sms")){
			GoodsUtil.Companion.shareSMS(context, snsText, snsUrl);
			WiseLog.send(WiseLog.share_sms);
		}
		else if (snsType.equals("copy")){
			GoodsUtil.Companion.shareCopy(context, snsUrl);
			WiseLog.send(WiseLog.share_urlcopy);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void finish() {
		super.finish();
		// Zero animation resources close the screen without a transition.
		overridePendingTransition (0, 0);
	}
}
