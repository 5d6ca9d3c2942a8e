/*
 * An event banner record of strings read from same-named JSON keys, which exposes ctgNo through
 * CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.CategoryValueProvider;

/**
 * 이벤트 진행중 - 이벤트 정보 / 카테고리 아이디가 파라미터로 들어간다
 */
public class f_bnr_evnt_prg_2_bean implements CategoryValueProvider {
	
	/**
	 * Has no annotation and is false by default.
	 */
	public boolean isEmpty; // 데이터 없음

	@SerializedName("bannerImgUrl")
	public String bannerImgUrl;

	@SerializedName("bannerTxt")
	public String bannerTxt;

	@SerializedName("linkUrl")
	public String linkUrl;

	@SerializedName("gaStr")
	public String gaStr;

	/**
	 * evtDtime is kept as raw text, not parsed into a time.
	 */
	@SerializedName("evtDtime")
	public String evtDtime;

	@SerializedName("ctgNo")
	public String ctgNo;

	@SerializedName("ctgTxt")
	public String ctgTxt;


	/**
	 * Returns ctgNo unchanged.
	 */
	@Override
	public String getCategoryValue() {
		return ctgNo;
	}
}
