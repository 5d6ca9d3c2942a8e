/*
 * Assembles one long list of ItemBaseBean entries that stands in for a server-provided product
 * page when rendering units in tests. getTestData is the only method: it creates one local list,
 * then appends sections to it in display order. For each section it gets an entry from
 * UnitTestDataFactory.makeMeta, fills that entry's data list with beans, and then lets
 * UnitTestDataFactory.addDivider append to the same list. The page order therefore follows the
 * order of the add and addDivider calls. No static state is kept, so every call builds a new,
 * independent set of beans.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.prd.c_prd_1row_bean;
import com.fenretec.common.unit.bean.prd.c_prd_img_txt_bean;
import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.unit.bean.prd.f_prd_bdct_bean;
import com.fenretec.common.unit.bean.prd.f_prd_best_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_click_best_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_2_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_3_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_bean;
import com.fenretec.common.unit.bean.prd.f_prd_lclub_bean;
import com.fenretec.common.unit.bean.prd.f_prd_sim_recom_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_sim_recom_2_bean;
import com.fenretec.common.unit.bean.sim.common_sim_prd_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a fixed, in-memory page of product units for rendering tests. Every unit section has the
 * same shape: a c_tit_txt title item naming the unit, then the unit's own item, then a divider
 * from UnitTestDataFactory.addDivider. The cust, sim_recom and wide_tv sections differ, as noted where
 * they are built.
 */
public class PrdTestData {
    /**
     * Returns a new list on every call, and its order is the rendered order. In every section
     * here, an "ARRAY" entry holds one product bean per item directly in its data list. An
     * "OBJECT" entry holds exactly one bean, which carries any items in its own list field. The
     * braces around each section only scope the reused local names (titBean, meta1, temp), so a
     * section can be moved or removed without renaming anything.
     */
    public static List<ItemBaseBean> getTestData() {
        // The only list this method touches. addDivider receives it too, so a divider always lands
        // right after whatever was added last.
        List<ItemBaseBean> beans = new ArrayList<>();

        {
            // A title entry is an "OBJECT" meta with one c_tit_txt_bean. Its txtBnrTit is set to
            // the unit key of the section that follows, so the rendered page labels each unit with
            // the name it is registered under.
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "f_prd_best_2row";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        //f_prd_best_2row
        {
            // Unlike the other sections, this block repeats the whole unit ten times under a
            // single title, and each copy gets its own divider. The list therefore gains 1 title
            // entry plus 10 × (meta + divider) = 21 entries before the next title.
            for (int i = 0; i < 10; i++) {
                ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_best_2row", "1", "f_prd_best_2row", "OBJECT");
                f_prd_best_2row_bean bean1 = new f_prd_best_2row_bean();
                // The list is assigned here, before the inner loop, because every item is appended
                // to it. The moreTxt and txtBnrTit strings are the same on all ten copies.
                bean1.list = new ArrayList<>();
                bean1.moreTxt = "상품 더보기";
                bean1.txtBnrTit = "베스트 ";
                // Each copy carries 100 ranked items, enough to exercise long scrolling lists. The
                // items are identical apart from the index-derived fields set below.
                for (int k = 0; k < 100; k++) {
                    f_prd_click_best_2row_bean temp = new f_prd_click_best_2row_bean();
                    temp.goodsImgUrl = "aaa";
                    // The index is prefixed to the name so that items can be told apart. For
                    // example, k = 0 gives a name starting with "0" and k = 99 one starting with
                    // "99".
                    temp.goodsNm = "" + k + "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                    temp.benefitTxt = "5%";
                    temp.benefitPrc = "1,097,250";
                    temp.prcSwungDash = "~";
                    temp.normalPrc = "1,320,555";
                    temp.goodsType = "00";
                    temp.flag = "t";
                    // Every best-2row item gets the same two-entry benefitList, built from two
                    // separate common_benefit_list instances.
                    temp.benefitList = new ArrayList<>();
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "15,000";
                    // The rank is one-based. k = 0 becomes "1" and k = 99 becomes "100", so the
                    // ranks run from 1 to 100 in list order.
                    temp.rank = String.valueOf(k + 1);
                    bean1.list.add(temp);
                }
                // The bean goes into the meta only after its list is complete, and the meta joins
                // the page only after that. The divider is added last, so it follows this copy.
                meta1.data.add(bean1);
                beans.add(meta1);
                UnitTestDataFactory.addDivider(beans);
            }
        }

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "c_prd_1row";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        //c_prd_1row
        {
            // "ARRAY" meta: each of the five product beans below is appended straight to
            // meta1.data, with no wrapper bean.
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("c_prd_1row", "1", "c_prd_1row", "ARRAY");
            for (int i = 0; i < 5; i++) {
                // Every item starts from the same base values: image, name, benefit rate, benefit
                // price, tilde, normal price and flag. The index branch below then overrides or
                // adds fields, so each of the five items shows a different combination.
                product_info_bean temp = new c_prd_1row_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                // Index 0 is the only branch that appends to benefitList (two entries) and it also
                // sets ordCnt. The later branches leave benefitList as the empty list assigned
                // just above.
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                } else if (i == 4) {
                    temp.flag = "";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                }
                meta1.data.add(temp);
            }
            beans.add(meta1);
        }
        // This divider sits outside the section braces but still runs after beans.add(meta1), so
        // it follows the whole five-item unit.
        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "c_prd_2row";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        //c_prd_2row
        {
            // Same five variants as c_prd_1row, and the items are also c_prd_1row_bean instances.
            // The meta differs in its key and in its second makeMeta argument, "2", where every
            // other makeMeta call in this method passes "1".
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("c_prd_2row", "2", "c_prd_2row", "ARRAY");
            for (int i = 0; i < 5; i++) {
                product_info_bean temp = new c_prd_1row_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                } else if (i == 4) {
                    temp.flag = "";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                }
                meta1.data.add(temp);
            }
            beans.add(meta1);
        }
        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "c_prd_img_txt";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        //c_prd_img_txt
        {
            // "OBJECT" meta: one c_prd_img_txt_bean whose list holds ten image-and-price entries.
            // Only goodsImgUrl, benefitPrc and isSoldout are set on them.
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("c_prd_img_txt", "1", "c_prd_img_txt", "OBJECT");
            c_prd_img_txt_bean bean1_2 = new c_prd_img_txt_bean();
            bean1_2.list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                c_prd_img_txt_bean.list temp = new c_prd_img_txt_bean.list();
                temp.goodsImgUrl = "https://image2.shop.example/goods/73/99/73/1412739973_2.jpg/dims/resizemc/570x570/optimize";
                // The price text comes from the loop index: i = 0 gives "0,000", i = 4 gives
                // "4,000" and i = 9 gives "9,000".
                temp.benefitPrc = i + ",000";
                // Indices 0, 3 and 7 are marked sold out with "Y". The other seven leave isSoldout
                // unassigned, so sold and unsold tiles are mixed, including the first tile.
                if (i == 0 || i == 3 || i == 7) {
                    temp.isSoldout = "Y";
                }

                bean1_2.list.add(temp);
            }
            meta1.data.add(bean1_2);
            beans.add(meta1);
        }
        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "c_prd_wide";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        //c_prd_wide
        {
            // c_prd_wide_bean items with the same base values and the same branches for indices 0
            // to 3. There is no index 4 branch, so the fifth item keeps the base flag and an empty
            // benefitList.
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("c_prd_wide", "1", "c_prd_wide", "ARRAY");
            for (int i = 0; i < 5; i++) {
                product_info_bean temp = new c_prd_wide_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                }
                meta1.data.add(temp);
            }
            beans.add(meta1);
        }
        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "f_prd_bdct";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        //f_prd_bdct
        {
            // "OBJECT" meta: a single f_prd_bdct_bean whose list receives five plain
            // product_info_bean items.
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_bdct", "1", "f_prd_bdct", "OBJECT");
            f_prd_bdct_bean bean1_2 = new f_prd_bdct_bean();
            for (int i = 0; i < 5; i++) {
                product_info_bean temp = new product_info_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                // Every item first gets an alarm popup link from getLinkUrl and the alarm flag
                // "n". These are set before the branch so that index 0 can overwrite them.
                temp.bdAlarmPopUrl = UnitTestDataFactory.getLinkUrl();
                temp.bdAlarmSetYn = "n";
                // Index 0 switches the alarm flag to "y" and sets onair to "0". It also fills
                // pgmNm and bdTime with display strings, so exactly one item shows the alarm-on
                // and program fields.
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                    temp.onair = "0";
                    temp.bdAlarmSetYn = "y";
                    temp.pgmNm = "랜선뷰티";
                    temp.bdTime = "4.7 화 11:00";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                }
                bean1_2.list.add(temp);
            }
            meta1.data.add(bean1_2);
            beans.add(meta1);
        }
        UnitTestDataFactory.addDivider(beans);

        //f_prd_cust_1, 2, 3
        {
            // The cust unit has no title entry. It is built from three consecutive "OBJECT" metas
            // keyed f_prd_cust_1, _2 and _3, which share the third makeMeta argument "f_prd_cust".
            // This first one holds a name and a heading text.
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_cust" + "_1", "1", "f_prd_cust", "OBJECT");
            f_prd_cust_1_bean bean1 = new f_prd_cust_1_bean();
            bean1.mbrNm = "홍길동";
            bean1.title = "님을 위한 맞춤 상품";
            meta1.data.add(bean1);
            beans.add(meta1);
        }

        {
            // The middle cust meta holds one f_prd_cust_2_bean. Its list field is assigned a new
            // ArrayList before the loop that follows.
            ItemBaseBean meta2 = UnitTestDataFactory.makeMeta("f_prd_cust" + "_2", "1", "f_prd_cust", "OBJECT");
            f_prd_cust_2_bean bean2 = new f_prd_cust_2_bean();
            bean2.list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                product_info_bean temp = new product_info_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                } else if (i == 4) {
                    temp.flag = "";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                }
            }

            meta2.data.add(bean2);
            beans.add(meta2);
        }

        {
            // The last cust meta holds a "more" text and a link from getLinkUrl.
            ItemBaseBean meta3 = UnitTestDataFactory.makeMeta("f_prd_cust" + "_3", "1", "f_prd_cust", "OBJECT");
            f_prd_cust_3_bean bean3 = new f_prd_cust_3_bean();
            bean3.txt = "맞춤상품 더보기";
            bean3.linkUrl = UnitTestDataFactory.getLinkUrl();
            meta3.data.add(bean3);
            beans.add(meta3);
        }

        // A single divider closes all three cust metas, because none was added between them.
        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "f_prd_deal_1";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        {
            // f_prd_deal_1
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_deal_1", "1", "f_prd_deal_1", "ARRAY");
            // "ARRAY" meta of five f_prd_deal_bean items, each added directly to meta1.data. Each
            // item carries the base product fields plus a stap image URL and the review fields,
            // and its flag ends up as "".
            for (int i = 0; i < 5; i++) {
                f_prd_deal_bean temp = new f_prd_deal_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();

                temp.flag = "";
                temp.stapImgUrl = "https://image.shop.example/upload/stap_conts_img/STAP_0001.png?d=5297860";
                temp.gdasCnt = "(35)";
                temp.gdasVal = "4.8점";

                // Only indices 0 and 1 get a bdEndDt value, and the two strings differ. Items 2 to
                // 4 leave bdEndDt unassigned, so the page mixes deals with and without an end
                // value.
                if (i == 0) {
                    temp.bdEndDt = "1590134400000";
                } else if (i == 1) {
                    temp.bdEndDt = "1590254400000";
                }

                // Each deal item carries its own nested list of five identical
                // c_prd_wide_bean.goods_list entries. Each has a price, an image and a name, and a
                // new list is created per item.
                temp.list = new ArrayList<>();
                for (int k = 0; k < 5; k++) {
                    c_prd_wide_bean.goods_list temp_g = new c_prd_wide_bean.goods_list();
                    temp_g.benefitPrc = "58,900";
                    temp_g.goodsImgUrl = "aaa";
                    temp_g.goodsNm = "[벨로핏]멀티팩 영양제 원이즈올";
                    temp.list.add(temp_g);
                }

                // Every deal_1 item gets the same fixed linkUrl string.
                temp.linkUrl = "aaadfdfafdsaf";

                meta1.data.add(temp);
            }
            beans.add(meta1);
        }

        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "f_prd_deal_best";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        {
            // f_prd_deal_best
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_deal_best", "1", "f_prd_deal_best", "ARRAY");
            // Built the same way as f_prd_deal_1 but without bdEndDt, the nested goods list or
            // linkUrl, so these five items are identical.
            for (int i = 0; i < 5; i++) {
                f_prd_deal_bean temp = new f_prd_deal_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();

                temp.flag = "";
                temp.stapImgUrl = "https://image.shop.example/upload/stap_conts_img/STAP_0001.png?d=5297860";
                temp.gdasCnt = "(35)";
                temp.gdasVal = "4.8점";

                meta1.data.add(temp);
            }
            beans.add(meta1);
        }

        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            tBean1.txtBnrTit = "f_prd_lclub";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        {
            //f_prd_lclub_bean
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_lclub", "1", "f_prd_lclub", "OBJECT");
            // "OBJECT" meta: one f_prd_lclub_bean whose list is assigned here and then filled with
            // five product_info_bean items. They use the same five index variants as c_prd_1row.
            f_prd_lclub_bean bean1_2 = new f_prd_lclub_bean();
            bean1_2.list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                product_info_bean temp = new product_info_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";

                    // svcFlag is set only here ("P") and at index 1 ("L"). Items 2 to 4 leave it
                    // unassigned.
                    temp.svcFlag = "P";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.svcFlag = "L";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                } else if (i == 4) {
                    temp.flag = "";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                }
                bean1_2.list.add(temp);
            }
            meta1.data.add(bean1_2);
            beans.add(meta1);
        }

        UnitTestDataFactory.addDivider(beans);

        {
            ItemBaseBean titBean = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            c_tit_txt_bean tBean1 = new c_tit_txt_bean();
            // The only title entry here that also sets txtBnrSub, so a title with a subtitle is
            // rendered once. Its txtBnrTit is a display text rather than a unit key.
            tBean1.txtBnrTit = "심마니";
            tBean1.txtBnrSub = "모이면 싸지는 크라우드 펀딩";
            titBean.data.add(tBean1);
            beans.add(titBean);
        }

        {
            // First of the two f_prd_sim_recom metas, which share the third makeMeta argument
            // "f_prd_sim_recom" like the cust metas do. It holds one f_prd_sim_recom_1_bean, and
            // five identical common_sim_prd_bean items are appended to its list.
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_sim_recom" + "_1", "1", "f_prd_sim_recom", "OBJECT");
            f_prd_sim_recom_1_bean bean1 = new f_prd_sim_recom_1_bean();

            for (int i = 0; i < 5; i++) {
                common_sim_prd_bean temp = new common_sim_prd_bean();
                temp.goodsImgUrl = "aaa";
                temp.flagMsg = "오늘마감";
                temp.fundGoodsNm = "사진으로 남기기 좋은 계절, 봄맞이 카메라";
                temp.goodsCopyNm = "꺼내 볼 수 있는 사진으로 남겨보세요.";
                temp.benefitPrc = "999,999";
                // The tilde is blanked, and the funding fields are fixed: fundPrgsRt "0",
                // fundFrstYn "Y" and flagType "D", with message texts. As a result, all five cards
                // render the same state.
                temp.prcSwungDash = "";
                temp.fundPrgsRt = "0";
                temp.fundFrstYn = "Y";
                temp.flagType = "D";
                temp.fundMsg = "첫 펀딩 기회";
                temp.fundRsltMsg = "60일 남음";

                bean1.list.add(temp);
            }
            meta1.data.add(bean1);
            beans.add(meta1);
        }

        {
            // Second sim_recom meta: a "more" text and a link from getLinkUrl. One divider after
            // it closes both sim_recom metas.
            ItemBaseBean meta2 = UnitTestDataFactory.makeMeta("f_prd_sim_recom" + "_2", "1", "f_prd_sim_recom", "OBJECT");
            f_prd_sim_recom_2_bean bean2 = new f_prd_sim_recom_2_bean();
            bean2.txt = "심마니상품 더보기";
            bean2.linkUrl = UnitTestDataFactory.getLinkUrl();

            meta2.data.add(bean2);
            beans.add(meta2);
        }

        UnitTestDataFactory.addDivider(beans);

        {
            //f_prd_wide_tv
            ItemBaseBean meta1 = UnitTestDataFactory.makeMeta("f_prd_wide_tv", "1", "f_prd_wide_tv", "ARRAY");
            // f_prd_wide_tv has no title entry. Its "ARRAY" meta takes five c_prd_wide_bean items
            // directly, built from the same base values and index variants as c_prd_1row.
            for (int i = 0; i < 5; i++) {
                c_prd_wide_bean temp = new c_prd_wide_bean();
                temp.goodsImgUrl = "aaa";
                temp.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                temp.benefitTxt = "5%";
                temp.benefitPrc = "1,097,250";
                temp.prcSwungDash = "~";
                temp.normalPrc = "1,320,555";
                temp.flag = "TV쇼핑";
                temp.benefitList = new ArrayList<>();
                if (i == 0) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list temp_b2 = new product_info_bean.common_benefit_list();
                    temp_b2.benefitTxt = "무료배송";
                    temp.benefitList.add(temp_b);
                    temp.benefitList.add(temp_b2);
                    temp.ordCnt = "10 구매";
                } else if (i == 1) {
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                } else if (i == 2) {
                    temp.flag = "";
                    product_info_bean.common_benefit_list temp_b = new product_info_bean.common_benefit_list();
                    temp_b.benefitTxt = "무이자";
                    temp.ordCnt = "10 구매";
                } else if (i == 3) {
                    temp.normalPrc = "";
                    temp.prcSwungDash = "";
                } else if (i == 4) {
                    temp.flag = "";
                    temp.gdasCnt = "(35)";
                    temp.gdasVal = "4.8점";
                    temp.list = new ArrayList<>();
                    for (int k = 0; k < 5; k++) {
                        c_prd_wide_bean.goods_list temp_g = new c_prd_wide_bean.goods_list();
                        temp_g.benefitPrc = "58,900";
                        temp_g.goodsImgUrl = "aaa";
                        temp_g.goodsNm = "[벨로핏]멀티팩 영양제 원이즈올";
                        temp.list.add(temp_g);
                    }
                }
                // vodUrl is assigned after the branch, so all five wide_tv items carry the same
                // HLS playlist URL.
                temp.vodUrl = "http://movodhls.shop.example/shop/_definst_/UXVOD/202004/469.mp4.m3u8";
                meta1.data.add(temp);
            }
            beans.add(meta1);
        }

        // The final divider means the page always ends with a divider entry.
        UnitTestDataFactory.addDivider(beans);

        return beans;

    }
}
