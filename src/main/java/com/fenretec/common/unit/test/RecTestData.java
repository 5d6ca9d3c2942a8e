/*
 * Builds a fixed, ordered list of recommendation-area test units, with one unit per layout code.
 * Each block calls UnitTestDataFactory.makeMeta with a unit code, a type name and an "OBJECT" or
 * "ARRAY" mode. It then fills data beans with literal text and factory-made image URLs, titles or
 * links, adds them to the unit's data list and appends the unit to the result. The blocks share
 * only the result list, so their order in this method is the order returned: three f_rec_brand
 * units, one f_rec_vod unit, then six f_rec_recom units.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.rec.f_rec_brand_1_bean;
import com.fenretec.common.unit.bean.rec.f_rec_brand_2_bean;
import com.fenretec.common.unit.bean.rec.f_rec_brand_3_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_1_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_2_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_3_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_4_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_5_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_6_bean;
import com.fenretec.common.unit.bean.rec.f_rec_vod_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 추천(f_rec_brand, f_rec_vod, f_rec_recom) 유닛 테스트 데이터
 */
public class RecTestData {
    /**
     * 추천 영역 테스트 데이터 리스트
     *
     * @return 테스트용 유닛 목록
     */
    public static List<ItemBaseBean> getTestData() {
        // Each of the ten blocks below appends exactly one unit to this list, as its last step.
        List<ItemBaseBean> unitBeanList = new ArrayList<>();

        //f_rec_brand
        {
            // The suffix selects the layout variant, while the third makeMeta argument stays the
            // shared family name, so the three brand units differ only by their code.
            String unitCode = "f_rec_brand" + "_1";
            // In OBJECT mode the unit carries a single bean; this bean sets only the banner title.
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_brand",
                    "OBJECT"
            );

            f_rec_brand_1_bean dataBean = new f_rec_brand_1_bean();
            dataBean.txtBnrTit = "관심 있어할 만한 브랜드 추천";
            // data is used without being created in this method, so makeMeta has to return a unit
            // whose data list already exists.
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_brand" + "_2";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_brand",
                    "OBJECT"
            );

            f_rec_brand_2_bean dataBean = new f_rec_brand_2_bean();
            // brandList must be assigned before the loop, because every pass appends to it.
            dataBean.brandList = new ArrayList<>();
            // Ten identical brand entries, each with its own makeImageUrl call built from this
            // unit code.
            for (int i = 0; i < 10; i++) {
                f_rec_brand_2_bean.brandList brandList = new f_rec_brand_2_bean.brandList();
                brandList.brandImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
                brandList.brandNm = "nike";
                dataBean.brandList.add(brandList);
            }
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_brand" + "_3";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_brand",
                    "OBJECT"
            );

            f_rec_brand_3_bean dataBean = new f_rec_brand_3_bean();
            dataBean.productList = new ArrayList<>();
            // Six product entries; only goodsImgUrl is set, so every other product_info_bean field
            // keeps its default.
            for (int i = 0; i < 6; i++) {
                product_info_bean productList = new product_info_bean();
                productList.goodsImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
                dataBean.productList.add(productList);
            }
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        //f_rec_vod
        {
            // This code has no suffix, so it is the same string as the type name passed to
            // makeMeta.
            String unitCode = "f_rec_vod";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_vod",
                    "OBJECT"
            );

            f_rec_vod_bean dataBean = new f_rec_vod_bean();
            dataBean.txtBnrTit = "추천 동영상";
            dataBean.list = new ArrayList<>();
            // Ten video entries, each named by a separate makeTitle call.
            for (int i = 0; i < 10; i++) {
                f_rec_vod_bean.list list = new f_rec_vod_bean.list();
                list.goodsImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
                list.goodsNm = UnitTestDataFactory.makeTitle();
                dataBean.list.add(list);
            }
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_recom" + "_1";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_recom",
                    "OBJECT"
            );

            f_rec_recom_1_bean dataBean = new f_rec_recom_1_bean();
            // The not-logged-in message is held as three separate fields, and the login label and
            // link are set on their own fields below.
            dataBean.noLoginTxt1 = "로그인";
            dataBean.noLoginTxt2 = "하시고";
            dataBean.noLoginTxt3 = "더 알맞은 추천을 받아보세요!";

            dataBean.loginTxt = "로그인";
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_recom" + "_2";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_recom",
                    "OBJECT"
            );

            f_rec_recom_2_bean dataBean = new f_rec_recom_2_bean();
            dataBean.list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                f_rec_recom_2_bean.list list = new f_rec_recom_2_bean.list();
                list.imgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
                // The label is chosen by index: indexes 0 to 3 each get their own text, and
                // indexes 4 to 9 all fall into the else branch, so six of the ten tabs share the
                // last label.
                if (i == 0) {
                    list.tabTxt = "추천";
                } else if (i == 1) {
                    list.tabTxt = "최근관심";
                } else if (i == 2) {
                    list.tabTxt = "원피스";
                } else if (i == 3) {
                    list.tabTxt = "리스테린";
                } else {
                    list.tabTxt = "30대여성";
                }
                dataBean.list.add(list);
            }
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_recom" + "_3";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_recom",
                    "OBJECT"
            );

            f_rec_recom_3_bean dataBean = new f_rec_recom_3_bean();
            dataBean.emphasisTxt = "맞춤형 혜택받기";
            dataBean.txt1 = "에 동의해 주시면";
            dataBean.txt2 = "비슷한 연령대 상품을 추천해 드립니다.";
            // Unlike the f_rec_recom_4 unit below, this one pairs its emphasized text with a link
            // from getLinkUrl.
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_recom" + "_4";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_recom",
                    "OBJECT"
            );

            f_rec_recom_4_bean dataBean = new f_rec_recom_4_bean();
            // The empty emphasisTxt gives this unit two plain lines with nothing emphasized, and
            // no link is set.
            dataBean.emphasisTxt = "";
            dataBean.txt1 = "최근 본 상품과";
            dataBean.txt2 = "꼭 맞는 상품을 추천해 드려요.";
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        {
            String unitCode = "f_rec_recom" + "_5";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "1",
                    "f_rec_recom",
                    "OBJECT"
            );

            f_rec_recom_5_bean dataBean = new f_rec_recom_5_bean();
            // Five product rows with the same name and prices that differ only in image URL;
            // prcSwungDash is left empty.
            for (int i = 0; i < 5; i++) {
                f_rec_recom_5_bean.f_rec_recom_5_list list = new f_rec_recom_5_bean.f_rec_recom_5_list();
                list.goodsImgUrl = UnitTestDataFactory.makeImageUrl(unitCode);
                list.goodsNm = "[12주] 콜라겐 구미 12주분 (35구미 x 12봉) + 추가 3일";
                list.benefitPrc = "69,800";
                list.prcSwungDash = "";
                list.goodsPrc = "118,000";

                dataBean.list.add(list);
            }
            unitItemBean.data.add(dataBean);
            unitBeanList.add(unitItemBean);
        }

        //상품 5개 (Array형태)
        {
            // ARRAY mode with "2" in place of "1": instead of one bean, data receives five
            // separate f_rec_recom_6_bean objects, one per loop pass.
            String unitCode = "f_rec_recom" + "_6";
            ItemBaseBean unitItemBean = UnitTestDataFactory.makeMeta(
                    unitCode,
                    "2",
                    "f_rec_recom",
                    "ARRAY"
            );

            for (int i = 0; i < 5; i++) {
                // Each pass starts a new bean from the same shared values, and the index branch
                // below then overrides some of them so the five cards differ.
                f_rec_recom_6_bean dataBean = new f_rec_recom_6_bean();
                dataBean.goodsImgUrl = "aaa";
                dataBean.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                dataBean.benefitTxt = "5%";
                dataBean.benefitPrc = "1,097,250";
                dataBean.prcSwungDash = "~";
                dataBean.normalPrc = "1,320,555";
                dataBean.flag = "TV쇼핑";
                // Every bean gets its own empty benefitList; only the index 0 branch adds entries
                // to it, which gives that card two benefits.
                dataBean.benefitList = new ArrayList<>();
                //혜택 목록
                if (i == 0) {
                    //상품 혜택 -> 무이자, 무료배송
                    product_info_bean.common_benefit_list benefitList = new product_info_bean.common_benefit_list();
                    benefitList.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list benefitList2 = new product_info_bean.common_benefit_list();
                    benefitList2.benefitTxt = "무료배송";
                    dataBean.benefitList.add(benefitList);
                    dataBean.benefitList.add(benefitList2);
                    // Index 0 keeps the flag and all prices and adds an order count.
                    dataBean.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list benefitList = new product_info_bean.common_benefit_list();
                    benefitList.benefitTxt = "무이자";
                    // Index 1 shows a review count and score instead of an order count.
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                } else if (i == 2) {
                    // Index 2 clears the flag and shows an order count.
                    dataBean.flag = "";
                    product_info_bean.common_benefit_list benefitList = new product_info_bean.common_benefit_list();
                    benefitList.benefitTxt = "무이자";
                    dataBean.ordCnt = "10 구매";
                } else if (i == 3) {
                    // Index 3 clears the normal price and the range sign, leaving only the rate
                    // and the discounted price.
                    dataBean.normalPrc = "";
                    dataBean.prcSwungDash = "";
                } else if (i == 4) {
                    // Index 4 clears the flag and shows a review count and score.
                    dataBean.flag = "";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                // Beans are added in index order, so the unit ends with five entries, from 0 to 4.
                unitItemBean.data.add(dataBean);
            }
            unitBeanList.add(unitItemBean);
        }

        // No divider step runs before returning, unlike RtTestData.
        return unitBeanList;
    }
}
