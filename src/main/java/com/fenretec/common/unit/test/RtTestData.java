/*
 * Builds the ordered test units for the f_rt_best area: a ten-item category bar, a twenty-item
 * sub-category list, a one-line criteria notice and an ARRAY unit of ten ranked products. Each
 * block makes its unit with UnitTestDataFactory.makeMeta, fills the beans and appends the unit to
 * one shared list. Once all four units are in, UnitTestDataFactory.addDivider is called on that
 * same list before it is returned.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_1_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_2_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_3_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_4_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 지금뜨는(f_rt_best) 유닛 테스트 데이터
 */
public class RtTestData {
    /**
     * 지금뜨는 테스트 데이터 리스트
     *
     * @return 구분선이 추가된 테스트용 유닛 목록
     */
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> unitBeanList = new ArrayList<>();

        //f_rt_best
        {
            String unitCode = "f_rt_best" + "_1";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rt_best",
                    "OBJECT"
            );

            f_rt_best_1_bean dataBean = new f_rt_best_1_bean();
            dataBean.categoryList = new ArrayList<>();

            // Ten categories, with the label chosen by index; each label holds a \n between its
            // two parts.
            for (int i = 0; i < 10; i++) {
                f_rt_best_1_bean.categoryList list = new f_rt_best_1_bean.categoryList();
                if (i == 0) {
                    list.dispGrpNm = "전체\n랭킹";
                } else if (i == 1) {
                    list.dispGrpNm = "의류\n속옷";
                } else if (i == 2) {
                    list.dispGrpNm = "스포츠\n레저";
                } else if (i == 3) {
                    list.dispGrpNm = "잡화\n슈즈";
                } else if (i == 4) {
                    list.dispGrpNm = "명품\n쥬얼리";
                } else if (i == 5) {
                    list.dispGrpNm = "생수\n음료";
                } else if (i == 6) {
                    list.dispGrpNm = "과일\n채소";
                } else if (i == 7) {
                    list.dispGrpNm = "정육\n생선";
                } else if (i == 8) {
                    list.dispGrpNm = "쌀\n잡곡";
                } else if (i == 9) {
                    list.dispGrpNm = "축수산\n가공";
                }
                // The on and off images are requested separately, with two makeImageUrl calls per
                // category.
                list.ctgImgUrlOn = UnitTestDataFactory.makeImageUrl(unitCode);
                list.ctgImgUrlOff = UnitTestDataFactory.makeImageUrl(unitCode);
                dataBean.categoryList.add(list);
            }

            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rt_best" + "_2";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rt_best",
                    "OBJECT"
            );

            f_rt_best_2_bean dataBean = new f_rt_best_2_bean();
            dataBean.subCategoryList = new ArrayList<>();

            // Twenty entries, but indexes 9 to 19 all receive the same label, so the last eleven
            // entries repeat it.
            for (int i = 0; i < 20; i++) {
                f_rt_best_2_bean.subCategoryList list = new f_rt_best_2_bean.subCategoryList();
                if (i == 0) {
                    list.dispGrpNm = "전체";
                } else if (i == 1) {
                    list.dispGrpNm = "TV쇼핑";
                } else if (i == 2) {
                    list.dispGrpNm = "일반상품";
                } else if (i == 3) {
                    list.dispGrpNm = "백화점";
                } else if (i == 4) {
                    list.dispGrpNm = "아울렛";
                } else if (i == 5) {
                    list.dispGrpNm = "MD추천";
                } else if (i == 6) {
                    list.dispGrpNm = "명품화장품";
                } else if (i == 7) {
                    list.dispGrpNm = "여성의류";
                } else if (i == 8) {
                    list.dispGrpNm = "남성의류";
                } else if (i == 9) {
                    list.dispGrpNm = "김치반찬";
                } else {
                    list.dispGrpNm = "김치반찬";
                }
                dataBean.subCategoryList.add(list);
            }
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }


        {
            String unitCode = "f_rt_best" + "_3";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rt_best",
                    "OBJECT"
            );

            f_rt_best_3_bean dataBean = new f_rt_best_3_bean();
            // The notice text contains a \n, which splits it into two parts.
            dataBean.standard = "고객님들이 가장 많이 구매한 상품을 기준으로 \n집계된 실시간 인기상품입니다.";

            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        //상품
        {
            String unitCode = "f_rt_best" + "_4";
            // ARRAY mode with "2": data receives each of the ten product beans directly, rather
            // than one wrapper bean.
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "2",
                    "f_rt_best",
                    "ARRAY"
            );

            //상품 아이템 10개 추가 (Array형태)
            for (int i = 0; i < 10; i++) {
                // Declared as product_info_bean but created as f_rt_best_4_bean, which the
                // assignment requires to be a subtype; all fields here, rank included, are set
                // through the base type.
                product_info_bean dataBean = new f_rt_best_4_bean();
                dataBean.goodsImgUrl = "aaa";
                // The 0-based index is prefixed to the name so the otherwise identical products
                // can be told apart; for example, pass i = 2 gives a name starting with "2".
                dataBean.goodsNm = i + "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                //혜택율
                dataBean.benefitTxt = "5%";
                //할인가
                dataBean.benefitPrc = "1,097,250";
                dataBean.prcSwungDash = "~";
                //일반금액
                dataBean.normalPrc = "1,320,555";
                dataBean.goodsType = "00";
                dataBean.flag = "t";
                // Every product gets the same two benefits, each one a new common_benefit_list
                // object.
                dataBean.benefitList = new ArrayList<>();
                //상품 혜택 -> 무이자, 무료배송
                product_info_bean.common_benefit_list benefitList = new product_info_bean.common_benefit_list();
                benefitList.benefitTxt = "무이자";
                product_info_bean.common_benefit_list benefitList2 = new product_info_bean.common_benefit_list();
                benefitList2.benefitTxt = "무료배송";
                dataBean.benefitList.add(benefitList);
                dataBean.benefitList.add(benefitList2);
                //상품평 수
                dataBean.gdasCnt = "35";
                //상품평 평점
                dataBean.gdasVal = "4.8";
                // rank is 1-based while the name prefix is 0-based: pass i = 0 gives rank "1" and
                // name prefix "0", and pass i = 9 gives rank "10".
                dataBean.rank = String.valueOf(i + 1);
                unitItemBean.data.add(dataBean);
            }

            unitBeanList.add(unitItemBean);
        }

        // This runs once, after all four units are appended, on the same list object that is
        // returned.
        UnitTestDataFactory.addDivider(unitBeanList);

        return unitBeanList;
    }
}
