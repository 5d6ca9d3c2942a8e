/*
 * Assembles a fixed, in-memory list of sample unit entries for the f_sim units. Each block asks
 * UnitTestDataFactory.makeMeta for an ItemBaseBean, fills one or more beans with hard-coded
 * strings, adds them to that entry's data and appends the entry to the list. The order of the
 * blocks is therefore the order of entries in the returned list. A single divider is added by
 * UnitTestDataFactory.addDivider after all entries.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.unit.bean.sim.f_sim_list_1_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_2_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_3_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_bean;
import com.fenretec.common.unit.bean.sim.f_sim_recom_shop_1_bean;
import com.fenretec.common.unit.bean.sim.f_sim_recom_shop_2_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

public class SimUnitTestData {

	/**
	 * Builds a new ArrayList and new beans on every call. The result is seven unit entries
	 * followed by whatever addDivider appends.
	 */
	public static List<ItemBaseBean> getTestData() {
		List<ItemBaseBean> list = new ArrayList<ItemBaseBean>();
		
        // Reused for every block. Each makeMeta call replaces it, so a block's entry must be
        // passed to list.add before the next makeMeta call or that entry is dropped.
        ItemBaseBean meta;
        // The f_sim_recom_shop_1 entry carries a c_tit_txt_bean title and subtitle pair, not an
        // f_sim_recom_shop_1_bean.
        meta = UnitTestDataFactory.makeMeta("f_sim_recom_shop_1", "1", "f_sim_recom_shop_1", "OBJECT");
        c_tit_txt_bean param_txt = new c_tit_txt_bean();
        param_txt.txtBnrTit = "크라우드펀딩";
        param_txt.txtBnrSub = "ㅇㅇㅇ";
        meta.data.add(param_txt);
        list.add(meta);
        
        // The f_sim_recom_shop_2 entry holds an f_sim_recom_shop_1_bean, and the
        // f_sim_recom_shop_3 entry below holds f_sim_recom_shop_2_bean items. In both, the bean
        // class number is one lower than the entry name.
        meta = UnitTestDataFactory.makeMeta("f_sim_recom_shop_2","1","f_sim_recom_shop_2","ARRAY");
        f_sim_recom_shop_1_bean item_1 = new f_sim_recom_shop_1_bean();
        item_1.goodsImgUrl = "aaa";
        item_1.goodsNm = "한일카페트 데일리 러그 원형 90cm, 어느 공";
        item_1.goodsCopyNm = "심플하면서도 포인트가 되는 모던한 공간 연출!";
        item_1.benefitPrc = "999,999";
        item_1.normalPrc = "555,555";
        item_1.prcSwungDash = "~";
        // fundPrgsRt holds the bare number and fundMsg the displayed text, e.g. "60" and "60%".
        item_1.fundPrgsRt = "60";
        item_1.fundMsg = "60%";
        item_1.fundTerm = "178일 남음";
        meta.data.add(item_1);
        list.add(meta);
        
        meta = UnitTestDataFactory.makeMeta("f_sim_recom_shop_3","1","f_sim_recom_shop_3","ARRAY");
        // Builds three items. At i=0 it is the first-funding case, with fundFrstYn "Y" and rate
        // "0". At i=1 and i=2 the rate is "55", and the fundTerm set above is overwritten with "5일
        // 남음".
        for(int i=0;i<3;i++) {
            f_sim_recom_shop_2_bean item_2 = new f_sim_recom_shop_2_bean();
            item_2.goodsImgUrl = "aaa";
            item_2.goodsNm = "한일카페트 데일리 러그 원형 90cm, 어느 공";
            item_2.goodsCopyNm = "심플하면서도 포인트가 되는 모던한 공간 연출!";
            item_2.benefitPrc = "999,999";
            item_2.normalPrc = "555,555";
            item_2.prcSwungDash = "~";
            item_2.fundTerm = "178일 남음";
            
            if(i==0){
                item_2.fundMsg = "첫 펀딩 기회";
                item_2.fundFrstYn = "Y";
                item_2.fundPrgsRt = "0";
            }else{
                item_2.fundPrgsRt = "55";
                item_2.fundMsg = "55%";
                item_2.fundTerm = "5일 남음";
            }
            
            meta.data.add(item_2);
        }
        list.add(meta);
        
        // f_sim_list 탭 리스트
        meta = UnitTestDataFactory.makeMeta("f_sim_list", "1", "f_sim_list", "OBJECT");
        f_sim_list_bean tab = new f_sim_list_bean();
        tab.list = new ArrayList<f_sim_list_bean.tab_list>();
        
        // Builds three tabs in fixed order. The tabNo query value is i+1, so the tabs map to 1, 2
        // and 3, the same strings used as tabNo on the f_sim_list_2 items below.
        for(int i=0;i<3;i++) {
            f_sim_list_bean.tab_list item_tab = new f_sim_list_bean.tab_list();
            if(i==0) {
                item_tab.tabNm = "진행";
            }else if(i==1) {
                item_tab.tabNm = "예정";
            }else if(i==2) {
                item_tab.tabNm = "종료";
            }
            
            item_tab.linkUrl = "https://m.shop.example/main/getCrdFundGoodsListByTab.do?tabNo=" + (i+1);
            
            tab.list.add(item_tab);
        }
        
        meta.data.add(tab);
        list.add(meta);
        
        // f_sim_list_1 정렬,건수
        meta = UnitTestDataFactory.makeMeta("f_sim_list_1", "1", "f_sim_list", "OBJECT");
        // f_sim_list_1, f_sim_list_2 and f_sim_list_3 all pass "f_sim_list" as the third makeMeta
        // argument rather than their own name.
        f_sim_list_1_bean item_1_1 = new f_sim_list_1_bean();
        item_1_1.sortList = new ArrayList<f_sim_list_1_bean.sortList>();
        item_1_1.totalMsg = "999개 상품";
        // Repeats the sortTitle that the loop below gives to index 0.
        item_1_1.title = "추천순";
        for(int i=0;i<3;i++) {
            f_sim_list_1_bean.sortList item_sort = new f_sim_list_1_bean.sortList();
            if(i==0) {
                item_sort.sortTitle = "추천순";
            }else if(i==1) {
                item_sort.sortTitle = "종료임박순";
            }else {
                item_sort.sortTitle = "달성률높은순";
            }
            
            item_1_1.sortList.add(item_sort);
        }
        meta.data.add(item_1_1);
        list.add(meta);
        
        meta = UnitTestDataFactory.makeMeta("f_sim_list_2", "1", "f_sim_list", "OBJECT");
        // Spreads five items across the tabs: i=0 to 2 have tabNo "1", i=3 has "2" and i=4 has
        // "3". Only i=0 keeps prcSwungDash "~"; the rest set it to an empty string.
        for(int i=0;i<5;i++){
            f_sim_list_2_bean item_2 = new f_sim_list_2_bean();
            
            if(i==0){
                item_2.tabNo = "1";
                item_2.goodsImgUrl="aaa";
                item_2.goodsNm="한일카페트 데일리 러그 원형 90cm, 어느 공";
                item_2.benefitPrc="999,999";
                item_2.normalPrc="555,555";
                item_2.prcSwungDash="~";
                item_2.fundPrgsRt="0";
                item_2.fundFrstYn="Y";
                item_2.fundMsg="첫 펀딩 기회";
                item_2.fundTerm="60일 남음";
            }else if(i==1){
                item_2.tabNo = "1";
                item_2.goodsImgUrl="aaa";
                item_2.goodsNm="한일카페트 데일리 러그 원형 90cm, 어느 공";
                item_2.benefitPrc="999,999";
                item_2.normalPrc="555,555";
                item_2.prcSwungDash="";
                item_2.fundPrgsRt="60";
                item_2.fundMsg="60%";
                item_2.fundTerm="1일 남음";
            }else if(i==2){
                item_2.tabNo = "1";
                item_2.goodsImgUrl="aaa";
                item_2.goodsNm="한일카페트 데일리 러그 원형 90cm, 어느 공";
                item_2.benefitPrc="999,999";
                item_2.normalPrc="555,555";
                item_2.prcSwungDash="";
                item_2.fundPrgsRt="120";
                item_2.fundMsg="120%";
                // Only this item sets flagMsg. fundTerm is left unset here and in the two items
                // after it.
                item_2.flagMsg="122";
            }else if(i==3){
                item_2.tabNo = "2";
                item_2.goodsImgUrl="aaa";
                item_2.goodsNm="한일카페트 데일리 러그 원형 90cm, 어느 공";
                item_2.benefitPrc="999,999";
                item_2.normalPrc="555,555";
                item_2.prcSwungDash="";
                item_2.fundPrgsRt="120";
                // For the tabNo "2" item, fundMsg carries an opening-date text instead of a
                // percentage, while fundPrgsRt is still "120".
                item_2.fundMsg="05/22(금)오픈 예정";
            }else if(i==4){
                item_2.tabNo = "3";
                item_2.goodsImgUrl="aaa";
                item_2.goodsNm="한일카페트 데일리 러그 원형 90cm, 어느 공";
                item_2.benefitPrc="999,999";
                item_2.normalPrc="555,555";
                item_2.fundMsg="150%";
                item_2.prcSwungDash="";
                item_2.fundPrgsRt="120";
                item_2.fundRsltMsg="";
            }
            
            
            // All five beans go into the data of the single f_sim_list_2 entry rather than one
            // entry each.
            meta.data.add(item_2);
        }
        list.add(meta);
        
        meta = UnitTestDataFactory.makeMeta("f_sim_list_3", "1", "f_sim_list", "OBJECT");
        f_sim_list_3_bean item_3 = new f_sim_list_3_bean();
        // A single text and subtitle pair fills the f_sim_list_3 entry.
        item_3.txt = "진행 중인 상품이 없습니다.";
        item_3.subTxt = "조금만 기다려주세요.";
        meta.data.add(item_3);
        list.add(meta);
        
		// 각 유닛 구분을 위한 디바이더
		UnitTestDataFactory.addDivider(list);
		
		return list;
	}
}
