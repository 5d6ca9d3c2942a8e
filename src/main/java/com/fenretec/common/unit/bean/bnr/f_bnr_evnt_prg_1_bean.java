/*
 * Holds a list of entries, each a ctgNo with its text and a gaStr, plus a curIndex that starts at
 * -1.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 이벤트 진행중 - 카테고리 리스트 Or 다이나믹 영역
 */
public class f_bnr_evnt_prg_1_bean {

	public f_bnr_evnt_prg_1_bean()
	{
		list = new ArrayList<f_bnr_evnt_prg_1_list>();
		// Repeats the field initializer's -1; both leave curIndex outside the list's 0-based
		// indexes.
		curIndex = -1;
	}
	
	public int curIndex = -1; // 스크롤 처리를 위함

	@SerializedName("list")
	public ArrayList<f_bnr_evnt_prg_1_list> list;
	

	public static class f_bnr_evnt_prg_1_list {
	
		@SerializedName("ctgNo")
		public String ctgNo;
	
		@SerializedName("ctgTxt")
		public String ctgTxt;
	
		@SerializedName("gaStr")
		public String gaStr;
	}

}
