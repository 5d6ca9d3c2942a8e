/*
 * Assembles test data for the f_dvpr_cate_rank_gift layout as three units: a title, a six-entry
 * category list and one product list. All three are created by UnitTestDataFactory.makeMeta with
 * the same third argument, "f_dvpr_cate_rank_gift", and distinct first arguments ending in _1, _2
 * and _3. The units are appended in that order and the list is returned directly. Unlike the other
 * layouts here, it builds no per-category product groups and does not call addDivider.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_2_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_3_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/** 테스트 데이터 - f_dvpr_cate_rank_gift */
public class RankGiftTestData {

    /**
     * Returns a new list on each call, and the list order follows the add calls: title,
     * categories, products.
     */
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> data = new ArrayList<>();

        // 1. 타이틀
        ItemBaseBean titleMeta = UnitTestDataFactory.makeMeta("f_dvpr_cate_rank_gift_1", "1", "f_dvpr_cate_rank_gift", "OBJECT");
        c_tit_txt_bean titleBean = new c_tit_txt_bean();
        titleBean.txtBnrTit = "f_dvpr_cate_rank_gift_1";
        titleMeta.data.add(titleBean);
        data.add(titleMeta);

        // 2. 카테고리 목록
        ItemBaseBean categoryMeta = UnitTestDataFactory.makeMeta("f_dvpr_cate_rank_gift_2", "1", "f_dvpr_cate_rank_gift", "OBJECT");
        f_dvpr_cate_rank_gift_2_bean categoryBean = new f_dvpr_cate_rank_gift_2_bean();
        categoryBean.list = new ArrayList<>();
        // Indexes 0 to 4 each pick a title and a request path with its own query values; index 5
        // falls through to the final else. A seventh iteration would also land in that branch and
        // repeat the last entry.
        for(int i =0 ; i < 6; i++) {
            f_dvpr_cate_rank_gift_2_bean.list categoryItem = new f_dvpr_cate_rank_gift_2_bean.list();
            if(i == 0) {
                categoryItem.title = "화장품";
                categoryItem.url = "/main_rn/api/ston_gnbUnitApi.lotte?disp_no=5176098&uid=c_dvpr_txt_2row&unit_disp_no=5178391&async_ignore=Y&refreshYn=Y";
            } else if(i == 1) {
                categoryItem.title = "식품";
                categoryItem.url = "/main_rn/api/ston_gnbUnitApi.lotte?disp_no=5178148&uid=c_dvpr_txt_2row&unit_disp_no=5178419&async_ignore=Y&refreshYn=Y";
            } else if(i == 2) {
                categoryItem.title = "가전제품";
                categoryItem.url = "/main_rn/api/ston_gnbUnitApi.lotte?disp_no=5178147&uid=c_dvpr_txt_2row&unit_disp_no=5178417&async_ignore=Y&refreshYn=Y";
            } else if(i == 3) {
                categoryItem.title = "기프티콘";
                categoryItem.url = "/main_rn/api/ston_gnbUnitApi.lotte?disp_no=5178102&uid=c_dvpr_txt_2row&unit_disp_no=5178416&async_ignore=Y&refreshYn=Y";
            } else if(i == 4) {
                categoryItem.title = "유아동";
                categoryItem.url = "/main_rn/api/ston_gnbUnitApi.lotte?disp_no=5178149&uid=c_dvpr_txt_2row&unit_disp_no=5178420&async_ignore=Y&refreshYn=Y";
            } else {
                categoryItem.title = "레포츠";
                categoryItem.url = "/main_rn/api/ston_gnbUnitApi.lotte?disp_no=5178103&uid=c_dvpr_txt_2row&unit_disp_no=5178365&async_ignore=Y&refreshYn=Y";
            }

            categoryBean.list.add(categoryItem);
        }
        categoryMeta.data.add(categoryBean);
        data.add(categoryMeta);

        // 3. 아이템
        ItemBaseBean itemMeta = UnitTestDataFactory.makeMeta("f_dvpr_cate_rank_gift_3", "2", "f_dvpr_cate_rank_gift", "ARRAY");
        for(int i =0 ; i < 2; i++) {
            f_dvpr_cate_rank_gift_3_bean itemBean = new f_dvpr_cate_rank_gift_3_bean();
            itemBean.goodsImgUrl = "aaa";
            itemBean.benefitTxt = "5%";
            itemBean.benefitPrc = "1,097,250";
            itemBean.prcSwungDash = "~";
            itemBean.normalPrc = "1,320,555";
            itemBean.flag = "TV쇼핑";
            // Each bean gets its own list and benefit objects, so editing one item's benefits
            // leaves the other item unchanged.
            itemBean.benefitList = new ArrayList<product_info_bean.common_benefit_list>();
            product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
            benefit1.benefitTxt = "무이자";
            product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
            benefit2.benefitTxt = "무료배송";
            itemBean.benefitList.add(benefit1);
            itemBean.benefitList.add(benefit2);
            itemBean.ordCnt = "10 구매";
            itemBean.goodsNm =  "[" + itemBean.ctgNo + "][부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
            itemMeta.data.add(itemBean);
        }
        data.add(itemMeta);

        return data;
    }
}
