/*
 * Builds one ordered list of display units for unit tests. The list has three groups: a search
 * block, a pair of broadcast-alarm top-10 units, and a membership panel shown in eight member
 * states. Each group opens with a c_tit_txt title unit and ends with a call to
 * UnitTestDataFactory.addDivider. Each unit is an ItemBaseBean from UnitTestDataFactory.makeMeta,
 * and one filled bean is added to its data list. The four metadata locals are reused from section
 * to section, so each section sets them again before it calls makeMeta.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.etc.f_etc_bdct_ntc_top10_1_bean;
import com.fenretec.common.unit.bean.etc.f_etc_bdct_ntc_top10_2_bean;
import com.fenretec.common.unit.bean.etc.f_etc_mbsh_bean;
import com.fenretec.common.unit.bean.etc.f_etc_srch_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a static factory method and keeps no state between calls.
 */
public class TestDataProvider {

	/**
	 * Builds a new list on each call, in insertion order. It adds 14 units itself: 2 in the search
	 * group, 3 in the top-10 group and 9 in the membership group. addDivider is passed the list
	 * three times, once after each group.
	 */
	public static List<ItemBaseBean> getTestData() { 

		// 테스트할 유닛 리스트를 넣은 리스트
		List<ItemBaseBean> totalList = new ArrayList<ItemBaseBean>();				
		
		// The title's banner text is the code of the unit that follows it.
		ItemBaseBean item_1 = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
		c_tit_txt_bean bean_c_tit_txt = new c_tit_txt_bean();
		bean_c_tit_txt.txtBnrTit = "c_dept_srch";	
		item_1.data.add(bean_c_tit_txt);
		totalList.add(item_1);
		
		// These four values feed makeMeta. The same variables are reassigned for every later unit.
		String unitCode = "c_dept_srch";
		String bizCode = "1";
		String unitFlag = "c_dept_srch";
		String unitType = "OBJECT";
			
		ItemBaseBean item = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		
		f_etc_srch_bean bean = new f_etc_srch_bean();
		// Only searchUrl and the row titles are set on the search bean.
		bean.searchUrl = UnitTestDataFactory.getLinkUrl();

		bean.list = new ArrayList<f_etc_srch_bean.srch_list>();
		// Builds exactly five search rows, and each row gets its own makeTitle result.
		for (int i = 0; i < 5; i++) {
			f_etc_srch_bean.srch_list srch = new f_etc_srch_bean.srch_list();
			srch.txtBnrTit = UnitTestDataFactory.makeTitle();
			bean.list.add(srch);
		}
		
		item.data.add(bean);
		totalList.add(item);
		
		// Closes the search group; the list passed in already holds its title and search units.
		UnitTestDataFactory.addDivider(totalList);

		// 여기부터 방송알림 TOP10 단위테스트 루틴 시작
		unitCode = "c_tit_txt";
		bizCode = "1";
		unitFlag = "c_tit_txt";
		unitType = "OBJECT";

		// Reassigning item_1 leaves the earlier title object in totalList unchanged. The list
		// keeps its own reference, so a fresh ItemBaseBean is needed here.
		item_1 = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);

		bean_c_tit_txt = new c_tit_txt_bean();

		bean_c_tit_txt.txtBnrTit = "방송알림 TOP10";
		
		item_1.data.add(bean_c_tit_txt);
		totalList.add(item_1);
		
		String flag = "f_etc_bdct_ntc_top10";
		
		// unitCode gets a suffix, giving "f_etc_bdct_ntc_top10_1", while unitFlag stays
		// "f_etc_bdct_ntc_top10". The two top-10 units therefore share a flag but differ in code.
		unitCode = flag + "_" + 1;
		bizCode = "1";
		unitFlag = flag;
		unitType = "OBJECT";

		item = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		
		// goodsList is never assigned in this method, so the bean must create it before the loop
		// adds to it. Otherwise the first add throws NullPointerException.
		f_etc_bdct_ntc_top10_1_bean bean_f_etc_bdct_ntc_top10_1 = new f_etc_bdct_ntc_top10_1_bean();
				
		
		// Ten products start from the same default fields. Indices 0 to 3 then override some
		// fields, and indices 4 to 9 keep the defaults.
		for (int i = 0; i < 10; i++) {
			product_info_bean goodsInfo = new product_info_bean();
			goodsInfo.goodsImgUrl = "aaa";
			goodsInfo.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
			goodsInfo.benefitTxt = "5%";
			goodsInfo.benefitPrc = "1,097,250";
			goodsInfo.prcSwungDash = "~";
			goodsInfo.normalPrc = "1,320,555";
			goodsInfo.flag = "TV쇼핑";
			// Each product gets its own empty benefitList. Only index 0 puts entries into it, so
			// the other nine stay empty.
			goodsInfo.benefitList = new ArrayList<product_info_bean.common_benefit_list>();
			goodsInfo.bdAlarmPopUrl = UnitTestDataFactory.getLinkUrl();
			//상품의 방송알림 설정 여부(y/n) - 미설정상태일 경우 n으로 반환
			goodsInfo.bdAlarmSetYn = "n";
			
			// Index 0 is the richest case. It has two benefits, an order count, onair "0", the
			// alarm set, a program name and a broadcast time.
			if (i == 0) {
				product_info_bean.common_benefit_list baene_bean_1 = new product_info_bean.common_benefit_list();
				baene_bean_1.benefitTxt = "무이자";

				product_info_bean.common_benefit_list baene_bean_2 = new product_info_bean.common_benefit_list();
				baene_bean_2.benefitTxt = "무료배송";

				goodsInfo.benefitList.add(baene_bean_1);
				goodsInfo.benefitList.add(baene_bean_2);
				goodsInfo.ordCnt = "10 구매";
				goodsInfo.onair = "0";
				goodsInfo.bdAlarmSetYn = "y";
				goodsInfo.pgmNm = "랜선뷰티";
				goodsInfo.bdTime = "4.7 화 11:00";
				
			} else if (i == 1) {
				product_info_bean.common_benefit_list baene_bean_1 = new product_info_bean.common_benefit_list();
				baene_bean_1.benefitTxt = "무이자";
				
				// Index 1 adds a review count and score, both preformatted as display text.
				goodsInfo.gdasCnt = "(35)";
				goodsInfo.gdasVal = "4.8점";
			} else if(i==2){
				// Index 2 clears the flag to an empty string rather than null and adds an order
				// count.
				goodsInfo.flag = "";
				product_info_bean.common_benefit_list baene_bean_1 = new product_info_bean.common_benefit_list();
				baene_bean_1.benefitTxt = "무이자";
				goodsInfo.ordCnt = "10 구매";
			}else if(i==3){
				// Index 3 blanks normalPrc and prcSwungDash, which leaves only benefitPrc as a
				// price.
				goodsInfo.normalPrc = "";
				goodsInfo.prcSwungDash = "";
			}

			// Products are appended in loop order, so index 0 is first in goodsList.
			bean_f_etc_bdct_ntc_top10_1.goodsList.add(goodsInfo);
		}

		item.data.add(bean_f_etc_bdct_ntc_top10_1);
		totalList.add(item);
		
		flag = "f_etc_bdct_ntc_top10";
		
		unitCode = flag + "_" + 2;
		bizCode = "1";
		unitFlag = flag;
		unitType = "OBJECT";

		item = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		
		f_etc_bdct_ntc_top10_2_bean bean_f_etc_bdct_ntc_top10_2 = new f_etc_bdct_ntc_top10_2_bean();

		// The second top-10 unit carries only an alarm count, a member name and a link. The count
		// is a preformatted string, not a number.
		bean_f_etc_bdct_ntc_top10_2.bdAlarmCnt = "9,999";
		bean_f_etc_bdct_ntc_top10_2.mbrNm = "홍길동";
		bean_f_etc_bdct_ntc_top10_2.linkUrl = UnitTestDataFactory.getLinkUrl();
		
		item.data.add(bean_f_etc_bdct_ntc_top10_2);
		totalList.add(item);
		
		// Closes the top-10 group after both of its units.
		UnitTestDataFactory.addDivider(totalList);
		
		// 여기서부터 회원 아이콘 단위테스트 루틴 시작
		unitCode = "c_tit_txt";
		bizCode = "1";
		unitFlag = "c_tit_txt";
		unitType = "OBJECT";

		item_1 = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);

		bean_c_tit_txt = new c_tit_txt_bean();

		bean_c_tit_txt.txtBnrTit = "f_etc_mbsh";
		
		item_1.data.add(bean_c_tit_txt);
		totalList.add(item_1);
				
		// The eight membership variants share this code and flag. Each variant calls makeMeta
		// again and creates a new bean, so no two variants share an ItemBaseBean.
		unitCode = "f_etc_mbsh";
		bizCode = "1";
		unitFlag = "f_etc_mbsh";
		unitType = "OBJECT";

		ItemBaseBean item_mbsh;
		f_etc_mbsh_bean bean_mbsh;
		
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);

		// Variant 1 sets only the three noLogin texts and the button pairs. Grade, name and amount
		// fields are left unset.
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 1. 비로그인 회원
		// 비로그인일 경우 사용할 멤버 변수들..		
		bean_mbsh.noLoginTxt1 = "로그인 후 다양한 혜택을 확인하세요.";
		bean_mbsh.noLoginTxt2 = "로그인하기";
		bean_mbsh.noLoginStrongTxt = "다양한 혜택";
		
		// The same three button text and URL pairs are set in all eight variants.
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
					
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
					
		// 2. 등급 산정 중 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		// Variant 2 is the only one with gradeOpenYn "y". It also sets no mbrGradeCd and no club
		// flags, and all its amounts are "0".
		bean_mbsh.gradeOpenYn = "y"; 
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "등급 산정 중";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		bean_mbsh.mbrTxt = "고객님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "0";
		// 적립 금액
		bean_mbsh.saveAmt = "0";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "0";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
					
		// 3. 패밀리 등급 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		// Variants 3 to 8 set gradeOpenYn to "n" and set both club flags explicitly.
		bean_mbsh.gradeOpenYn = "n"; 
		bean_mbsh.premiumLclubYn = "n";
		bean_mbsh.lclubYn = "n";
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "패밀리";
		// Each grade variant has its own code: F, S, G, P, L and PK, in list order.
		bean_mbsh.mbrGradeCd = "F";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		bean_mbsh.mbrTxt = "고객님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "";
		// 적립 금액
		bean_mbsh.saveAmt = "10,000";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "1";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);

		// 4. 실버 등급 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		bean_mbsh.gradeOpenYn = "n"; 
		bean_mbsh.premiumLclubYn = "n";
		bean_mbsh.lclubYn = "n";
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "실버";
		bean_mbsh.mbrGradeCd = "S";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		// From variant 4 onward, mbrTxt changes from "고객님" to "임직원님".
		bean_mbsh.mbrTxt = "임직원님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "100,000";
		// 적립 금액
		bean_mbsh.saveAmt = "10,000";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "1";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
		
		// 5. 골드 등급 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		bean_mbsh.gradeOpenYn = "n"; 
		bean_mbsh.premiumLclubYn = "n";
		bean_mbsh.lclubYn = "n";
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "골드";
		bean_mbsh.mbrGradeCd = "G";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		bean_mbsh.mbrTxt = "임직원님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "100,000";
		// 적립 금액
		bean_mbsh.saveAmt = "10,000";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "1";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
		
		// 6. 플래티넘 등급 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		bean_mbsh.gradeOpenYn = "n"; 
		bean_mbsh.premiumLclubYn = "n";
		bean_mbsh.lclubYn = "n";
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "플래티넘";
		bean_mbsh.mbrGradeCd = "P";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		bean_mbsh.mbrTxt = "임직원님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "100,000";
		// 적립 금액
		bean_mbsh.saveAmt = "10,000";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "1";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
		
		// 7. L.CLUB 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		bean_mbsh.gradeOpenYn = "n"; 
		bean_mbsh.premiumLclubYn = "n";
		// Variant 7 is the only one with lclubYn "y".
		bean_mbsh.lclubYn = "y";
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "L.CLUB";
		bean_mbsh.mbrGradeCd = "L";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		bean_mbsh.mbrTxt = "임직원님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "100,000";
		// 적립 금액
		bean_mbsh.saveAmt = "10,000";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "1";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
		
		// 8. 블랙 등급 회원
		item_mbsh = UnitTestDataFactory.makeMeta(unitCode, bizCode, unitFlag, unitType);
		bean_mbsh = new f_etc_mbsh_bean();
		
		// 회원 등급 이미지
		bean_mbsh.mbrGradeImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
		
		bean_mbsh.gradeOpenYn = "n"; 
		// Variant 8 is the only one with premiumLclubYn "y", and its grade code "PK" is two
		// letters long.
		bean_mbsh.premiumLclubYn = "y";
		bean_mbsh.lclubYn = "n";
		
		// 고객등급
		bean_mbsh.mbrGradeNm = "블랙";
		bean_mbsh.mbrGradeCd = "PK";
		// 고객명
		bean_mbsh.mbrNm ="홍길동";
		bean_mbsh.mbrTxt = "임직원님";
		// L포인트 금액
		bean_mbsh.lpointAmt = "100,000";
		// 적립 금액
		bean_mbsh.saveAmt = "10,000";
		// 쿠폰 수
		bean_mbsh.cpnCnt = "1";
		
		bean_mbsh.myEvtBtnTxt = "응모 이벤트";
		bean_mbsh.myEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.evtWinBtnTxt = "당첨자 발표";
		bean_mbsh.evtWinBtnUrl = UnitTestDataFactory.getLinkUrl();
		bean_mbsh.saunEvtBtnTxt = "구매사은신청";
		bean_mbsh.saunEvtBtnUrl = UnitTestDataFactory.getLinkUrl();
			
		item_mbsh.data.add(bean_mbsh);
		totalList.add(item_mbsh);
		
		// Closes the membership group after its title and eight variants.
		UnitTestDataFactory.addDivider(totalList);
		
		// The caller receives a mutable ArrayList that this class no longer refers to.
		return totalList;
	}	
}
