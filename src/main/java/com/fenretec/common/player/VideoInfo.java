package com.fenretec.common.player;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so it can travel in a Bundle or Intent; every field is a String, primitive or enum.
 */
public class VideoInfo implements Serializable {

	/**
	 * Layout variant; a new instance starts as ETC until a caller sets it.
	 */
	public enum ControllerType {
		/** CASE-15 : (절취선 + 컨텐츠(풀동영상)) + SNS + 배너 + 로고 **/
		P_C_BNR_SNS_LOUT,
		/** CASE-3 : (절취선 + 컨텐츠(썸네일or라인급or로직) ) + 재생버튼 **/
		P_C_VD,
		/** CASE-3 : (컨텐츠 + 타이틀(설명) + (컨텐츠(썸네일or라인급or로직) ) + 재생버튼 **/
		C_VD_PRD,
		/** 기타 (기존 방식) **/
		ETC,
		/** Picture-In-Picture 방식 **/
		PIP,
		SQUARE
	}

	/** 풀동영상 URL */
	@SerializedName("fullVodUrl")
	public String fullVodUrl;
	/** 세로형(IPTV) **/
	@SerializedName("portVodColor")
	public String portVodColor;
	/** 세로형(인터넷) **/
	@SerializedName("videoShape")
	public String videoShape;

	@SerializedName("imgUrl")
	public String imgUrl; // 썸네일 URL
	@SerializedName("wideImgUrl")
	public String wideImgUrl;
	@SerializedName("subTitle")
	public String subTitle;
	@SerializedName("bdctEndTime")
	public String bdctEndTime;
	@SerializedName("playTime")
	public String playTime;
	@SerializedName("vodThumbImgUrl")
	public String vodThumbImgUrl;
	@SerializedName("partVodUrl")
	public String partVodUrl; // 컷다운 URL
	public String buyWebCallback; // 구매버튼 콜백

	@SerializedName("fullThumbTitle")
	public String fullThumbTitle; // 풀동영상 타이틀
	@SerializedName("partThumbTitle")
	public String partThumbTitle; // 컷다운 타이틀

	@SerializedName("fullThumbImgUrl")
	public String fullThumbImgUrl; // 풀동영상 썸네일 주소
	@SerializedName("partThumbImgUrl")
	public String partThumbImgUrl;// 컷다운 썸네일 주소

	@SerializedName("mtvChtUrl")
	public String mtvChtUrl; // 인포메이션 URL

	@SerializedName("refreshBtnUrl")
	public String refreshBtnUrl; // 새로고침 URL

	@SerializedName("sauceflexVodYn")
	public String sauceflexVodYn; // 소스플렉스 사용여부

	@SerializedName("recomPlayListUrl")
	public String recomPlayListUrl;

	@SerializedName("recomPlayYn")
	public String recomPlayYn; // Y: 추천 영상 목록 요청

	@SerializedName("vodPlayCnt")
	public String vodPlayCnt;

	@SerializedName("snsShareTitle")
	public String snsShareTitle; // sns공유하기 타이틀

	@SerializedName("snsShareUrl")
	public String snsShareUrl; // sns공유하기 url

	@SerializedName("snsShareImgUrl")
	public String snsShareImgUrl; // sns 공유하기 imgUrl

	@SerializedName("mtvJoinCnt")
	public String mtvJoinCnt;

	/** 시작시간 Long millisec */
	@SerializedName("playStartTime")
	public String playStartTime;

	/** 방송종료시간 Long millisec */
	@SerializedName("onairEndTime")
	public String onairEndTime;

	/** 방송시작시간 Long millisec */
	@SerializedName("bdctStrtTime")
	public  String bdctStrtTime;


	/** ga value */
	@SerializedName("gaStr")
	public String gaStr;
	
	@SerializedName("gaStr1")
	public String gaStr1;

	@SerializedName("btnTxt")
	public String btnTxt; // 버튼명칭
	@SerializedName("btnUrl")
	public String btnUrl; // 버튼 링크

	/** mtv에서 들어온 방송 여부 */
	public boolean isUnit = false;
	
	@SerializedName("cntAdditionalText")
	public String cntAdditionalText; // 인포메이션 텍스트

	@SerializedName("url")
	public String url;
	@SerializedName("playUrl")
	public String playUrl;
	@SerializedName("playType")
	public String playType;

	@SerializedName("gaStrMtvCht")
	public String gaStrMtvCht; // mtv차트 탭 ga

	public String goodsNo; // 상품정보

	public int curPos;

	/** 재생타입 */
	public ControllerType controllerType = ControllerType.ETC;

	public boolean isPlaying = false;

	/***
	 * 볼륨 상태
	 */
	public boolean isVolume = false;

	@SerializedName("thumbSubTitle")
	public String thumbSubTitle;

	public double seekTime = (double) 0;

	/**
	 * Only "P", "SP" and "Port" count as vertical; null or any other shape gives false.
	 */
	public boolean isPortraitVod()
	{
		boolean isVertical = false;

		if ("P".equals(videoShape) || "SP".equals(videoShape) || "Port".equals(videoShape)){
			isVertical = true;
		}

		return isVertical;
	}
	public void setBuyWebCallback(String buyWebCallback) {
		this.buyWebCallback = buyWebCallback;
	}

	public void setCurPos(int curPos) {
		this.curPos = curPos;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setIsUnit(boolean val) {
		isUnit = val;
	}
}
