/*
 * Builds the fixed list of screen items for the bnpr units, grouped as c_bnpr_basic,
 * c_bnpr_prd_sumr, c_bnpr_thm, f_bnpr_cocoya and f_bnpr_lnk_pgm. Most groups open with a c_tit_txt
 * title whose text is the group's name. After the title come the group's numbered parts, such as a
 * header, products and a more-link. Each block reassigns srcMeta, creates an ItemBaseBean with
 * UnitTestDataFactory.makeMeta, fills its data list and appends it. addDivider is called on the
 * growing list between groups, so the list's order is the order of the blocks and the calls.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_basic_2_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_basic_3_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_prd_sumr_1_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_prd_sumr_2_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_prd_sumr_3_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_thm_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_cocoya_1_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_cocoya_2_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_lnk_pgm_2_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.bean.common.common_more_link_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

public class BnprUnitTestData {
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> itemBaseBeans = new ArrayList<>();

        // One variable is shared by every block. Each block assigns it before its first use, so
        // moving a block never carries a stale name into it.
        String srcMeta = "";
        {//타이틀
            srcMeta = "c_tit_txt";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            c_tit_txt_bean dataBean = new c_tit_txt_bean();
            // The title text is the name of the group that follows, so each title item labels the
            // next entries in the list.
            dataBean.txtBnrTit = "c_bnpr_basic";

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//배너
            srcMeta = "c_bnpr_basic";
            // The first argument is the base name plus a part suffix, here "c_bnpr_basic" + "_1" =
            // "c_bnpr_basic_1". The third argument stays the base name, so the group's parts share
            // a base and differ only by suffix.
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_1", "1", srcMeta, "OBJECT");

            common_banner_bean dataBean = new common_banner_bean();
            // Title and body text come from makeTitle. The image URL is keyed by the suffixed part
            // id, not the base name.
            dataBean.bannerTit = UnitTestDataFactory.makeTitle();
            dataBean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(srcMeta + "_1");
            dataBean.bannerTxt = UnitTestDataFactory.makeTitle();
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//배너에 의한 상품
            srcMeta = "c_bnpr_basic";
            // This part is created as ARRAY, and each product below is added as its own entry in
            // data instead of being nested inside one bean.
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_2", "1", srcMeta, "ARRAY");

            // All five products start from the same name, prices and flag. Index 0 gets two
            // benefits and an order count. Index 1 gets a review count and score. Index 2 clears
            // the flag and gets an order count. Index 3 clears the normal price and dash. Index 4
            // clears the flag and gets a review count and score.
            for(int i=0;i<5;i+=1) {
                c_bnpr_basic_2_bean dataBean = new c_bnpr_basic_2_bean();
                dataBean.goodsImgUrl = "aaa";
                dataBean.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                dataBean.benefitTxt = "5%";
                dataBean.benefitPrc = "1,097,250";
                dataBean.prcSwungDash = "~";
                dataBean.normalPrc = "1,320,555";
                dataBean.flag = "TV쇼핑";
                // Each product gets its own new list, so benefits added to one bean never show up
                // on another.
                dataBean.benefitList = new ArrayList<>();
                if(i==0) {
                    product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
                    benefit1.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
                    benefit2.benefitTxt = "무료배송";
                    dataBean.benefitList.add(benefit1);
                    dataBean.benefitList.add(benefit2);
                    dataBean.ordCnt = "10 구매";
                }
                else if(i == 1) {
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                else if(i==2) {
                    dataBean.flag = "";
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    dataBean.ordCnt = "10 구매";
                }
                else if(i == 3) {
                    // These fields become empty strings, not null, which leaves benefitPrc as the
                    // only price value on this item.
                    dataBean.normalPrc = "";
                    dataBean.prcSwungDash = "";
                }
                else if(i == 4) {
                    dataBean.flag = "";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                itemBaseBean.data.add(dataBean);
            }
            itemBaseBeans.add(itemBaseBean);
        }
        {//바로가기
            srcMeta = "c_bnpr_basic";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_3", "1", srcMeta, "OBJECT");

            // The variable is declared as common_more_link_bean but holds a c_bnpr_basic_3_bean.
            // The assignment compiles only because that class is a subtype, and txt and linkUrl
            // are fields it inherits.
            common_more_link_bean dataBean = new c_bnpr_basic_3_bean();
            dataBean.txt = UnitTestDataFactory.makeTitle();
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        // This call runs after the group's third part is appended and before the next title, so it
        // receives every c_bnpr_basic item.
        UnitTestDataFactory.addDivider(itemBaseBeans);
        {//타이틀
            srcMeta = "c_tit_txt";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            c_tit_txt_bean dataBean = new c_tit_txt_bean();
            dataBean.txtBnrTit = "c_bnpr_prod_sumr";

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//c_bnpr_prod_sumr
            srcMeta = "c_bnpr_prd_sumr";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_1", "1", srcMeta, "OBJECT");

            // No fields are set, so this part is appended with the bean's default field values.
            c_bnpr_prd_sumr_1_bean dataBean = new c_bnpr_prd_sumr_1_bean();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//c_bnpr_prod_sumr
            srcMeta = "c_bnpr_prd_sumr";
            // The second argument is "3" here, and the loop below builds exactly three products.
            // The c_bnpr_basic product part passes "1" for five products.
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_2", "3", srcMeta, "ARRAY");

            // The loop runs for i = 0, 1 and 2 only, so these products take the first three
            // variants. They are two benefits with an order count, a review count with a score,
            // and an empty flag with an order count.
            for(int i=0;i<3;i+=1) {
                c_bnpr_prd_sumr_2_bean dataBean = new c_bnpr_prd_sumr_2_bean();
                dataBean.goodsImgUrl = "aaa";
                dataBean.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                dataBean.benefitTxt = "5%";
                dataBean.benefitPrc = "1,097,250";
                dataBean.prcSwungDash = "~";
                dataBean.normalPrc = "1,320,555";
                dataBean.flag = "TV쇼핑";
                dataBean.benefitList = new ArrayList<>();
                if(i==0) {
                    product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
                    benefit1.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
                    benefit2.benefitTxt = "무료배송";
                    dataBean.benefitList.add(benefit1);
                    dataBean.benefitList.add(benefit2);
                    dataBean.ordCnt = "10 구매";
                }
                else if(i == 1) {
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                else if(i==2) {
                    dataBean.flag = "";
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    dataBean.ordCnt = "10 구매";
                }
                else if(i == 3) {
                    dataBean.normalPrc = "";
                    dataBean.prcSwungDash = "";
                }
                else if(i == 4) {
                    dataBean.flag = "";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                itemBaseBean.data.add(dataBean);
            }
            itemBaseBeans.add(itemBaseBean);
        }
        {//바로가기
            srcMeta = "c_bnpr_prd_sumr";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_3", "1", srcMeta, "OBJECT");

            // The more-link for the summary group uses c_bnpr_prd_sumr_3_bean through the same
            // common_more_link_bean type, with generated text and link.
            common_more_link_bean dataBean = new c_bnpr_prd_sumr_3_bean();
            dataBean.txt = UnitTestDataFactory.makeTitle();
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        // This call runs after the summary group's link part, separating that group from the theme
        // title.
        UnitTestDataFactory.addDivider(itemBaseBeans);

        {//타이틀
            srcMeta = "c_tit_txt";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            c_tit_txt_bean dataBean = new c_tit_txt_bean();
            dataBean.txtBnrTit = "c_bnpr_thm";

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//c_bnpr_thm
            srcMeta = "c_bnpr_thm";
            // The theme unit is a single part, so makeMeta gets the unsuffixed name as both the id
            // and the base.
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            c_bnpr_thm_bean dataBean = new c_bnpr_thm_bean();
            dataBean.bannerTit = UnitTestDataFactory.makeTitle();
            dataBean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(srcMeta);
            dataBean.bannerTxt = UnitTestDataFactory.makeTitle();
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // The theme products are nested in the single bean's goodsList, not added as separate
            // data entries. The five products follow the same per-index variants as the
            // c_bnpr_basic product part.
            dataBean.goodsList = new ArrayList<>();
            for(int i=0;i<5;i+=1) {
                product_info_bean goodsList = new product_info_bean();
                goodsList.goodsImgUrl = "aaa";
                goodsList.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                goodsList.benefitTxt = "5%";
                goodsList.benefitPrc = "1,097,250";
                goodsList.prcSwungDash = "~";
                goodsList.normalPrc = "1,320,555";
                goodsList.flag = "TV쇼핑";
                goodsList.benefitList = new ArrayList<>();
                if(i==0) {
                    product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
                    benefit1.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
                    benefit2.benefitTxt = "무료배송";
                    goodsList.benefitList.add(benefit1);
                    goodsList.benefitList.add(benefit2);
                    goodsList.ordCnt = "10 구매";
                }
                else if(i == 1) {
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    goodsList.gdasCnt = "(35)";
                    goodsList.gdasVal = "4.8점";
                }
                else if(i==2) {
                    goodsList.flag = "";
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    goodsList.ordCnt = "10 구매";
                }
                else if(i == 3) {
                    goodsList.normalPrc = "";
                    goodsList.prcSwungDash = "";
                }
                else if(i == 4) {
                    goodsList.flag = "";
                    goodsList.gdasCnt = "(35)";
                    goodsList.gdasVal = "4.8점";
                }
                dataBean.goodsList.add(goodsList);
            }
            // The theme bean is added once, after its goodsList is complete, so the item holds one
            // data entry.
            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }

        {//타이틀
            // No addDivider call comes between the theme item and this title, so the two sit next
            // to each other in the list.
            srcMeta = "c_tit_txt";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta, "1", srcMeta, "OBJECT");

            c_tit_txt_bean dataBean = new c_tit_txt_bean();
            dataBean.txtBnrTit = "f_bnpr_cocoya";

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//f_bnpr_cocoya
            srcMeta = "f_bnpr_cocoya";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_1", "1", srcMeta, "OBJECT");

            // Like the first summary part, this bean is appended with no fields set.
            f_bnpr_cocoya_1_bean dataBean = new f_bnpr_cocoya_1_bean();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//f_bnpr_cocoya
            srcMeta = "f_bnpr_cocoya";
            // The count argument is again "3", matching the three-product loop below.
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_2", "3", srcMeta, "ARRAY");

            // As in the summary part, only indexes 0 to 2 run, so the same three variants are
            // produced.
            for(int i=0;i<3;i+=1) {
                f_bnpr_cocoya_2_bean dataBean = new f_bnpr_cocoya_2_bean();
                dataBean.goodsImgUrl = "aaa";
                dataBean.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                dataBean.benefitTxt = "5%";
                dataBean.benefitPrc = "1,097,250";
                dataBean.prcSwungDash = "~";
                dataBean.normalPrc = "1,320,555";
                dataBean.flag = "TV쇼핑";
                dataBean.benefitList = new ArrayList<>();
                if(i==0) {
                    product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
                    benefit1.benefitTxt = "무이자";
                    product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
                    benefit2.benefitTxt = "무료배송";
                    dataBean.benefitList.add(benefit1);
                    dataBean.benefitList.add(benefit2);
                    dataBean.ordCnt = "10 구매";
                }
                else if(i == 1) {
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                else if(i==2) {
                    dataBean.flag = "";
                    new product_info_bean.common_benefit_list().benefitTxt = "무이자";
                    dataBean.ordCnt = "10 구매";
                }
                else if(i == 3) {
                    dataBean.normalPrc = "";
                    dataBean.prcSwungDash = "";
                }
                else if(i == 4) {
                    dataBean.flag = "";
                    dataBean.gdasCnt = "(35)";
                    dataBean.gdasVal = "4.8점";
                }
                itemBaseBean.data.add(dataBean);
            }
            itemBaseBeans.add(itemBaseBean);
        }
        {//바로가기
            srcMeta = "f_bnpr_cocoya";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_3", "1", srcMeta, "OBJECT");

            // This more-link is built from c_bnpr_prd_sumr_3_bean, while its makeMeta id is
            // "f_bnpr_cocoya_3".
            common_more_link_bean dataBean = new c_bnpr_prd_sumr_3_bean();
            dataBean.txt = UnitTestDataFactory.makeTitle();
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        // This call closes the cocoya group before the lnk_pgm items.
        UnitTestDataFactory.addDivider(itemBaseBeans);

        {//배너
            // This group has no title block before it. Its first part is a banner.
            srcMeta = "f_bnpr_lnk_pgm";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_1", "1", srcMeta, "OBJECT");

            // Only the image and link are set. Unlike the c_bnpr_basic banner, bannerTit and
            // bannerTxt are left at their defaults.
            common_banner_bean dataBean = new common_banner_bean();
            dataBean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(srcMeta + "_1");
            dataBean.linkUrl = UnitTestDataFactory.getLinkUrl();

            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        {//f_bnpr_lnk_pgm
            srcMeta = "f_bnpr_lnk_pgm";
            ItemBaseBean itemBaseBean = UnitTestDataFactory.makeMeta(srcMeta + "_2", "1", srcMeta, "OBJECT");

            // A single product is created as an OBJECT part. It gets every price field, both
            // benefits and an order count, with no per-index variants.
            f_bnpr_lnk_pgm_2_bean dataBean = new f_bnpr_lnk_pgm_2_bean();
            dataBean.goodsImgUrl = "aaa";
            dataBean.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
            dataBean.benefitTxt = "5%";
            dataBean.benefitPrc = "1,097,250";
            dataBean.prcSwungDash = "~";
            dataBean.normalPrc = "1,320,555";
            dataBean.flag = "TV쇼핑";
            dataBean.benefitList = new ArrayList<>();

            product_info_bean.common_benefit_list benefit1 = new product_info_bean.common_benefit_list();
            benefit1.benefitTxt = "무이자";
            product_info_bean.common_benefit_list benefit2 = new product_info_bean.common_benefit_list();
            benefit2.benefitTxt = "무료배송";
            dataBean.benefitList.add(benefit1);
            dataBean.benefitList.add(benefit2);
            dataBean.ordCnt = "10 구매";
            // vodUrl is set only on this bean. None of the other product beans in the list assign
            // it.
            dataBean.vodUrl = "http://vod.example/media/_definst_/UXVOD/202004/469.mp4.m3u8";
            itemBaseBean.data.add(dataBean);

            itemBaseBeans.add(itemBaseBean);
        }
        // This final call runs after the lnk_pgm group's second part, so addDivider again sees
        // every item before the list is returned.
        UnitTestDataFactory.addDivider(itemBaseBeans);

        return itemBaseBeans;
    }
}
