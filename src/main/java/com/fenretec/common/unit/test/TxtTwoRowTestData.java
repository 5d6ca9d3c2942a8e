/*
 * Produces test data for the c_dvpr_txt_2row layout: a text title, a text category tab unit, then
 * one product group per tab. getTestData fills the tab unit with seven entries, ctgNo0 to ctgNo6.
 * It then calls buildTxtTwoRowItems for the same seven indexes, so each tab has exactly one group
 * carrying its ctgNo. The finished list, nine units in total, is passed to addDivider before it is
 * returned.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_txt_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/** 테스트 데이터 - c_dvpr_txt_2row */
public class TxtTwoRowTestData {

    /**
     * Returns an ARRAY unit with six identical products whose ctgNo is "ctgNo" plus the argument;
     * for example, "6" gives "ctgNo6" and names prefixed with "[ctgNo6]".
     */
    private static ItemBaseBean buildTxtTwoRowItems(String ctgNo) {
        ItemBaseBean meta = UnitTestDataFactory.makeMeta("c_dvpr_txt_2row_2", "2", "c_dvpr_txt_2row_2" , "ARRAY");
        for(int i =0 ; i < 6; i++) {
            product_info_bean itemBean = new c_dvpr_txt_2row_2_bean();
            itemBean.goodsImgUrl = "aaa";
            itemBean.ctgNo = "ctgNo" + ctgNo;
            itemBean.goodsNm =  "[" + itemBean.ctgNo + "][부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
            itemBean.benefitTxt = "5%";
            itemBean.benefitPrc = "1,097,250";
            itemBean.prcSwungDash = "~";
            itemBean.normalPrc = "1,320,555";
            itemBean.flag = "TV쇼핑";
            itemBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();
            product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
            benefit1.benefitTxt = "무이자";
            product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
            benefit2.benefitTxt = "무료배송";
            itemBean.benefitList.add(benefit1);
            itemBean.benefitList.add(benefit2);
            itemBean.ordCnt = "10 구매";
            meta.data.add(itemBean);

        }

        return meta;
    }

    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> data = new ArrayList<>();

        // 1. 타이틀
        ItemBaseBean titleMeta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        c_tit_txt_bean titleBean = new c_tit_txt_bean();
        titleBean.txtBnrTit = "c_dvpr_txt_2row_1";
        titleMeta.data.add(titleBean);
        data.add(titleMeta);

        // 2. 텍스트
        ItemBaseBean txtMeta = UnitTestDataFactory.makeMeta("c_dvpr_txt_2row_1", "1", "c_dvpr_txt_2row_1", "OBJECT");
        // The bean is held as common_dvpr_txt_bean so that its list and entries use the shared
        // nested list type.
        common_dvpr_txt_bean txtBean = new c_dvpr_txt_2row_1_bean();
        txtBean.list = new ArrayList<>();

        for(int i=0; i<7; i++) {
            common_dvpr_txt_bean.list txtItem = new common_dvpr_txt_bean.list();
            txtItem.ctgNo = "ctgNo" + i;
            // The cases cover 0 to 6, matching the loop bound. Raising the bound without adding a
            // case would leave the extra entry's ctgTxt unassigned.
            switch (i) {
                case 0 : txtItem.ctgTxt = "MD 추천"; break;
                case 1 : txtItem.ctgTxt = "새로 만나는 신상품"; break;
                case 2 : txtItem.ctgTxt = "명품화장품"; break;
                case 3 : txtItem.ctgTxt = "여성의류"; break;
                case 4 : txtItem.ctgTxt = "스포츠/아웃도어"; break;
                case 5 : txtItem.ctgTxt = "잡화/제화"; break;
                case 6: txtItem.ctgTxt = "남성패션"; break;
            }
            txtBean.list.add(txtItem);
        }
        txtMeta.data.add(txtBean);
        data.add(txtMeta);

        // 3. 아이템
        for(int i=0; i<7; i++) {
            ItemBaseBean productMeta = buildTxtTwoRowItems(i + "");
            data.add(productMeta);
        }

        UnitTestDataFactory.addDivider(data);

        return data;
    }
}
