/*
 * Builds a fixed, in-memory list of display units for the c_dvpr_img_2row layout: a text title, an
 * image category strip, then one product group per category. getTestData creates each unit through
 * UnitTestDataFactory.makeMeta, fills that unit's data list with beans, and appends the units in
 * the order they should appear. buildImgTwoRowItems supplies the product groups. Category entries
 * and product groups are tied only by the ctgNo text, so the strip entry "ctgNo3" matches the
 * group whose items carry "ctgNo3". No state is kept between calls, and each call returns new
 * objects.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_2row_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_img_1_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/** 테스트 데이터 - c_dvpr_img_2row */
public class ImgTwoRowTestData {

    /**
     * Returns one ARRAY unit holding six identical products for the given category. The argument
     * is appended to "ctgNo", so "2" gives the ctgNo "ctgNo2" and product names that begin with
     * "[ctgNo2]".
     */
    private static ItemBaseBean buildImgTwoRowItems(String ctgNo) {
        ItemBaseBean meta = UnitTestDataFactory.makeMeta("c_dvpr_img_2row_2", "2", "c_dvpr_img_2row_2", "ARRAY");
        for(int i =0 ; i < 6; i++) {
            product_info_bean itemBean = new c_dvpr_img_2row_2_bean();
            itemBean.goodsImgUrl = "aaa";
            itemBean.benefitTxt = "5%";
            itemBean.benefitPrc = "1,097,250";
            itemBean.prcSwungDash = "~";
            itemBean.normalPrc = "1,320,555";
            itemBean.flag = "TV쇼핑";
            // A new list and new benefit objects are made for each item, so items never share
            // benefit entries.
            itemBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();
            product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
            benefit1.benefitTxt = "무이자";
            product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
            benefit2.benefitTxt = "무료배송";
            itemBean.benefitList.add(benefit1);
            itemBean.benefitList.add(benefit2);
            itemBean.ordCnt = "10 구매";
            itemBean.ctgNo = "ctgNo" + ctgNo;
            itemBean.goodsNm =  "[" + itemBean.ctgNo + "][부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
            meta.data.add(itemBean);
        }

        return meta;
    }

    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> data = new ArrayList<>();

        // 1. 타이틀
        ItemBaseBean titleMeta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        c_tit_txt_bean titleBean = new c_tit_txt_bean();
        titleBean.txtBnrTit = "c_dvpr_img_2row_1";
        titleMeta.data.add(titleBean);
        data.add(titleMeta);

        // 2. 이미지
        ItemBaseBean imgMeta = UnitTestDataFactory.makeMeta("c_dvpr_img_2row_1", "1", "c_dvpr_img_2row_1", "OBJECT");
        common_dvpr_img_1_bean imgBean = new c_dvpr_img_2row_1_bean();
        imgBean.list = new ArrayList<>();

        // Creates five category entries, ctgNo0 to ctgNo4. The product loop below uses the same 0
        // to 4 range, so each entry has exactly one matching group.
        for(int i=0; i<5; i++) {
            common_dvpr_img_1_bean.list imgItem = new common_dvpr_img_1_bean.list();
            imgItem.ctgImgUrl = "aa";
            imgItem.ctgNo = "ctgNo" + i;
            if(i == 0) {
                imgItem.ctgTxt = "빠른배송";
            } else if(i == 1) {
                imgItem.ctgTxt = "집반찬\n연구소";
            } else if(i == 2) {
                imgItem.ctgTxt = "밀키트";
            } else if(i == 3) {
                imgItem.ctgTxt = "오늘NEW";
            } else {
                imgItem.ctgTxt = "집반찬\n연구소";
            }
            imgItem.ctgImgUrl = "https://img.shopping.example/upload/corner/6500/5170720/5170720_6500_0_30_1694_20200507145013.jpg";
            imgBean.list.add(imgItem);
        }

        imgMeta.data.add(imgBean);
        data.add(imgMeta);

        // 3. 아이템
        for(int i=0; i<5; i++) {
            ItemBaseBean productMeta = buildImgTwoRowItems(i + "");
            data.add(productMeta);
        }

        // Called last, so it receives the finished list of title, strip and groups.
        UnitTestDataFactory.addDivider(data);

        return data;
    }
}
