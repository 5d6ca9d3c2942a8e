/*
 * Shows a screen of share buttons and forwards the chosen one to a matching GoodsUtil helper,
 * along with the text, link and image passed in the launching intent. onCreate tags each button
 * with a type string from its row and column and reads the extras. onClick then either closes the
 * screen or calls shareToSns, which picks the helper by tag and sends a matching log event. When
 * the intent carries a non-empty templateId, extra template fields are read and the first tag's
 * branch uses the template-based helper overload.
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

public class SnsShareActivity extends BaseActivity implements View.OnClickListener{
	private final String tag = getClass().getSimpleName();
	/**
	 * Direct children are rows; each row must be a ViewGroup whose children are the buttons,
	 * because the loop casts them.
	 */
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

	/**
	 * Replaced in onCreate by a fresh map, which holds img1 to img3 only when a template id is
	 * present.
	 */
	private HashMap<String, String> templateParams = new HashMap<String, String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_sns_share);
		changeStatusColor(false);
		context = this;

		snsContainer = (LinearLayout) findViewById(AppResources.id.sns_container);

		btnClose =(TextView) findViewById(AppResources.id.share_close);
		btnClose.setOnClickListener(this);

		// 줄/위치에 따라 각 버튼에 공유 타입을 태그로 지정
		for(int i = 0 ; i < snsContainer.getChildCount() ; i++) {
			ViewGroup line = (ViewGroup) snsContainer.getChildAt(i);
			for(int j = 0 ; j < line.getChildCount() ; j++){
				// Buttons past the third column or third row keep an empty tag; a click then
				// reaches shareToSns with "", matches no branch, and nothing happens.
				String snsType = "";
				if(i == 0){
					if(j==0){
						snsType = "kakao";
					}else if(j==1){
						snsType = "sms";
					}else if(j==2){
						snsType = "band";
					}
				} else if(i == 1){
					if(j==0){
					snsType = "twitter";
					}
					else if(j==1){
						snsType = "line";
					}
					else if(j==2){
						snsType = "copy";
					}
				}

				line.getChildAt(j).setTag(snsType);
				// Every tagged button shares this activity as its click listener, so onClick tells
				// them apart by id and tag.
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

			if (!TextUtils.isEmpty(templateId)) {
				subTitle = intent.getStringExtra("subTitle");
				imgCount = intent.getStringExtra("imgCount");
				linkUrl = intent.getStringExtra("linkUrl");
				ApplinkUrl = intent.getStringExtra("ApplinkUrl");
				image1 = intent.getStringExtra("img1");
				image2 = intent.getStringExtra("img2");
				image3 = intent.getStringExtra("img3");

				// Values may be null when an extra is absent, since HashMap accepts null values.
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
			// Views other than the close button that reach here were tagged in onCreate, so the
			// tag is non-null.
			shareToSns(v.getTag().toString());
		}
	}
	/**
	 * Each matching branch calls one helper and then sends one log event; an unmatched type does
	 * neither.
	 */
	private void shareToSns(String snsType) {
		Logger.debug(tag, "onSnsShare snsType = " + snsType+", snsUrl = "+snsUrl+", snsText = "+snsText+", snsImage = "+snsImage);

		if(snsType.equals("kakao")){
			// An empty or null templateId selects the four-argument overload, which does not
			// receive the template fields.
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
		else if(snsType.equals("kakaostory")){
			GoodsUtil.Companion.shareKakaoStory(context, snsText, snsUrl, snsImage);
			WiseLog.send(WiseLog.share_kakaostory);
		}
		else if(snsType.equals("band")){
			GoodsUtil.Companion.shareBand(context, snsText, snsUrl);
			WiseLog.send(WiseLog.share_band);
		}
		else if (snsType.equals("facebook")) {
			GoodsUtil.Companion.shareFaceBook(this, snsText, snsUrl, snsImage);
			WiseLog.send(WiseLog.share_facebook);
		}
		else if (snsType.equals("twitter")){
			GoodsUtil.Companion.shareTwitter(context, snsText, snsUrl);
			WiseLog.send(WiseLog.share_twiter);
		}
		else if (snsType.equals("line")){
			GoodsUtil.Companion.shareLine(context, snsText, snsUrl);
			WiseLog.send(WiseLog.share_line);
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
		// Passing 0 for both animations closes the screen with no transition.
		overridePendingTransition (0, 0);
	}
}
