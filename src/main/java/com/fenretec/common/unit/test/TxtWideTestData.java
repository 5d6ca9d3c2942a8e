/*
 * Produces test data for the c_dvpr_txt_wide layout: a twelve-entry text category unit followed by
 * twelve product groups, with no title unit. Indexes 0 to 11 give both the tab entry's ctgNo and
 * the argument to buildTxtWideItems. So the tab "ctgNo11" pairs with the group whose items are
 * named "[ctgNo11]...". addDivider receives the 13-unit list before it is returned.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_wide_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_wide_2_bean;
import com.fenretec.common.unit.bean.dvpr.common_dvpr_txt_bean;

import java.util.ArrayList;
import java.util.List;

/** 테스트 데이터 - c_dvpr_txt_wide */
public class TxtWideTestData {

    /**
     * Creates one ARRAY unit of ten identical products, more than the six used in the two-row
     * builders. ctgNo and the name prefix come from the argument.
     */
    private static ItemBaseBean buildTxtWideItems(String ctgNo) {
        ItemBaseBean meta = UnitTestDataFactory.makeMeta("c_dvpr_txt_wide_2", "1", "c_dvpr_txt_wide_2", "ARRAY");
        for(int i =0 ; i < 10; i++) {
            product_info_bean itemBean = new c_dvpr_txt_wide_2_bean();
            itemBean.goodsImgUrl = "aaa";
            itemBean.ctgNo = "ctgNo" + ctgNo;
            itemBean.goodsNm =  "[" + itemBean.ctgNo + "][부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
            itemBean.benefitTxt = "5%";
            itemBean.benefitPrc = "1,097,250";
            itemBean.prcSwungDash = "~";
            itemBean.normalPrc = "1,320,555";
            itemBean.flag = "TV쇼핑";
            // A fresh list and fresh benefit objects for each item keep the ten items independent.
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

        // 2. 텍스트
        ItemBaseBean txtMeta = UnitTestDataFactory.makeMeta("c_dvpr_txt_wide_1", "1", "c_dvpr_txt_wide_1", "OBJECT");
        // Declared as the shared base type, in the same way the two-row text builder holds its tab
        // bean.
        common_dvpr_txt_bean txtBean = new c_dvpr_txt_wide_1_bean();
        txtBean.list = new ArrayList<>();

        for(int i=0; i < 12; i++) {
            common_dvpr_txt_bean.list txtItem = new common_dvpr_txt_bean.list();
            txtItem.ctgNo = "ctgNo" + i;
            // There is one case per index from 0 to 11; an index outside that range would leave
            // ctgTxt unassigned.
            switch (i) {
                case 0 : txtItem.ctgTxt = "MD 추천"; break;
                case 1 : txtItem.ctgTxt = "새로 만나는 신상품"; break;
                case 2 : txtItem.ctgTxt = "명품화장품"; break;
                case 3 : txtItem.ctgTxt = "여성의류"; break;
                case 4 : txtItem.ctgTxt = "스포츠/아웃도어"; break;
                case 5 : txtItem.ctgTxt = "잡화/제화"; break;
                case 6 : txtItem.ctgTxt = "남성패션"; break;
                case 7 : txtItem.ctgTxt = "진유니섹스"; break;
                case 8 : txtItem.ctgTxt = "유아동"; break;
                case 9 : txtItem.ctgTxt = "생활/식품"; break;
                case 10 : txtItem.ctgTxt = "공기청정기"; break;
                case 11 : txtItem.ctgTxt = "비밀할인"; break;
            }
            txtBean.list.add(txtItem);
        }
        txtMeta.data.add(txtBean);
        data.add(txtMeta);

        // 3. 아이템
        for(int i=0; i<12; i++) {
            ItemBaseBean productMeta = buildTxtWideItems(i + "");
            data.add(productMeta);
        }

        UnitTestDataFactory.addDivider(data);

        return data;
    }
}
