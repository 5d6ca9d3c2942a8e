/*
 * Builds an in-memory list of ItemBaseBean entries that walks through six video unit layouts, each
 * preceded by a c_tit_txt entry whose title text is the name of the layout after it. Each entry
 * comes from UnitTestDataFactory.makeMeta and is filled by adding beans to its data list. The
 * returned list keeps insertion order, so each title sits directly before its section. Every
 * section except c_vd_prd_hide ends with a divider added through UnitTestDataFactory.addDivider.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.common.common_more_link_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;
import com.fenretec.common.unit.bean.vod.c_vd_1row_bean;
import com.fenretec.common.unit.bean.vod.c_vd_prd_show_1_bean;
import com.fenretec.common.unit.bean.vod.c_vd_prd_show_2_bean;
import com.fenretec.common.unit.bean.vod.f_vd_1row_showroom_1_bean;
import com.fenretec.common.unit.bean.vod.f_vd_1row_showroom_2_bean;
import com.fenretec.common.unit.bean.vod.f_vd_highlight_1_bean;
import com.fenretec.common.unit.bean.vod.f_vd_highlight_2_bean;

import java.util.ArrayList;
import java.util.List;

public class VodTestData {
    /**
     * A fresh list is created on every call, so a caller can modify the result without changing
     * what later calls return.
     */
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> items = new ArrayList<>();
        // meta and txt are reassigned in every block; earlier entries are unaffected because the
        // list already holds references to the earlier objects.
        ItemBaseBean meta;
        c_tit_txt_bean txt;

        {
            // c_tit_txt + c_vd_1row
            meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            // Adding the entry before filling its data still works, because items holds the same
            // object that data.add later changes.
            items.add(meta);
            txt = new c_tit_txt_bean();
            txt.txtBnrTit = "c_vd_1row";
            meta.data.add(txt);

            // In this method every "ARRAY" entry receives several beans (4, 6, 4 or 3) and every
            // "OBJECT" entry receives exactly one.
            meta = UnitTestDataFactory.makeMeta("c_vd_1row", "1", "c_vd_1row", "ARRAY");
            items.add(meta);
            List<product_info_bean> vodItems = new ArrayList<>();
            // Four identical beans; only the count and the shared text matter for the row.
            for (int i = 0; i < 4; i++) {
                c_vd_1row_bean loop = new c_vd_1row_bean();
                loop.vodDesc = "[체리코코] 봄 여신룩 원피스/블라우스/가이건/자켓/롱 스카프…";
                loop.vodNm = "매일매일 예뻐지는 신규 아이템";
                vodItems.add(loop);
            }
            // Because vodItems is a List<product_info_bean>, c_vd_1row_bean must be a subtype of
            // product_info_bean for this to compile.
            meta.data.addAll(vodItems);
            UnitTestDataFactory.addDivider(items);
        }

        {
            // c_tit_txt + c_vd_2row
            meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            items.add(meta);
            txt = new c_tit_txt_bean();
            txt.txtBnrTit = "c_vd_2row";
            meta.data.add(txt);

            // This section reuses c_vd_1row_bean with six items, and it is the only call here that
            // passes "2" as the second argument.
            meta = UnitTestDataFactory.makeMeta("c_vd_2row", "2", "c_vd_2row", "ARRAY");
            items.add(meta);
            List<product_info_bean> vodItems = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                c_vd_1row_bean loop = new c_vd_1row_bean();
                loop.vodDesc = "[체리코코] 봄 여신룩 원피스/블라우스/가이건/자켓/롱 스카프…";
                loop.vodNm = "매일매일 예뻐지는 신규 아이템";
                vodItems.add(loop);
            }
            meta.data.addAll(vodItems);
            UnitTestDataFactory.addDivider(items);
        }

        {
            // c_tit_txt + c_vd_prd_hide
            meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            items.add(meta);
            txt = new c_tit_txt_bean();
            txt.txtBnrTit = "c_vd_prd_hide";
            meta.data.add(txt);

            meta = UnitTestDataFactory.makeMeta("c_vd_prd_hide", "1", "c_vd_prd_hide", "OBJECT");
            items.add(meta);
            // The hide layout is filled with the same bean class as the first part of the show
            // layout below.
            c_vd_prd_show_1_bean prdHide = new c_vd_prd_show_1_bean();
            prdHide.vodDesc = "[체리코코] 봄 여신룩 원피스/블라우스/가이건/자켓/롱 스카프…";
            prdHide.vodNm = "매일매일 예뻐지는 신규 아이템";
            meta.data.add(prdHide);
        }

        {
            // c_tit_txt + c_vd_prd_show
            meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            items.add(meta);
            txt = new c_tit_txt_bean();
            txt.txtBnrTit = "c_vd_prd_show";
            meta.data.add(txt);

            // The show layout is split into two entries with keys ending in _1 and _2 that share
            // "c_vd_prd_show" as the third argument.
            ItemBaseBean submeta = UnitTestDataFactory.makeMeta("c_vd_prd_show" + "_1", "1", "c_vd_prd_show", "OBJECT");
            items.add(submeta);
            // Declaring the variable as product_info_bean lets it be reassigned to a
            // c_vd_prd_show_2_bean below, so both classes must extend it.
            product_info_bean prdShow = new c_vd_prd_show_1_bean();
            prdShow.vodDesc = "[체리코코] 봄 여신룩 원피스/블라우스/가이건/자켓/롱 스카프…";
            prdShow.vodNm = "매일매일 예뻐지는 신규 아이템";
            submeta.data.add(prdShow);

            submeta = UnitTestDataFactory.makeMeta("c_vd_prd_show" + "_2", "1", "c_vd_prd_show", "OBJECT");
            items.add(submeta);
            prdShow = new c_vd_prd_show_2_bean();
            prdShow.goodsImgUrl = "aaa";
            prdShow.goodsNm = "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
            prdShow.benefitTxt = "5%";
            // Prices are preformatted display strings with thousands separators, not numbers, so
            // nothing here computes with them.
            prdShow.benefitPrc = "1,097,250";
            prdShow.prcSwungDash = "~";
            prdShow.normalPrc = "1,320,555";
            prdShow.flag = "TV쇼핑";
            // The list is created here before the two adds, so the adds do not depend on any
            // default value of benefitList.
            prdShow.benefitList = new ArrayList<>();
            product_info_bean.common_benefit_list benefitListItem;
            benefitListItem = new product_info_bean.common_benefit_list();
            benefitListItem.benefitTxt = "무이자";
            product_info_bean.common_benefit_list benefitListItem2 = new product_info_bean.common_benefit_list();
            benefitListItem2.benefitTxt = "무료배송";
            prdShow.benefitList.add(benefitListItem);
            prdShow.benefitList.add(benefitListItem2);

            // The order count is also a display string, with its unit already attached.
            prdShow.ordCnt = "10 구매";
            submeta.data.add(prdShow);

            UnitTestDataFactory.addDivider(items);
        }

        {
            // c_tit_txt + f_vd_1row_showroom
            meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            items.add(meta);
            txt = new c_tit_txt_bean();
            txt.txtBnrTit = "f_vd_1row_showroom";
            meta.data.add(txt);

            // As with the product show, the showroom uses two entries: an "ARRAY" of video beans
            // followed by an "OBJECT" holding a single more-link.
            ItemBaseBean submeta = UnitTestDataFactory.makeMeta("f_vd_1row_showroom" + "_1", "1", "f_vd_1row_showroom", "ARRAY");
            items.add(submeta);

            for (int i = 0; i < 4; i++) {
                f_vd_1row_showroom_1_bean item = new f_vd_1row_showroom_1_bean();
                item.vodDesc = "[체리코코] 봄 여신룩 원피스/블라우스/가이건/자켓/롱 스카프…";
                item.vodNm = "매일매일 예뻐지는 신규 아이템";
                submeta.data.add(item);
            }

            submeta = UnitTestDataFactory.makeMeta("f_vd_1row_showroom" + "_2", "1", "f_vd_1row_showroom", "OBJECT");
            items.add(submeta);
            // Typed as common_more_link_bean so that txt and linkUrl can be set; the link value
            // comes from UnitTestDataFactory.getLinkUrl.
            common_more_link_bean linkBean = new f_vd_1row_showroom_2_bean();
            linkBean.txt = "콘텐츠 더보기";
            linkBean.linkUrl = UnitTestDataFactory.getLinkUrl();
            submeta.data.add(linkBean);

            UnitTestDataFactory.addDivider(items);
        }

        {
            // c_tit_txt + f_vd_highlight
            meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
            items.add(meta);
            txt = new c_tit_txt_bean();
            txt.txtBnrTit = "f_vd_highlight";
            meta.data.add(txt);

            ItemBaseBean submeta = UnitTestDataFactory.makeMeta("f_vd_highlight" + "_1", "1", "f_vd_highlight", "ARRAY");
            items.add(submeta);

            // Three highlight beans, one fewer than the showroom row above.
            for (int i = 0; i < 3; i++) {
                f_vd_highlight_1_bean item = new f_vd_highlight_1_bean();
                item.vodDesc = "[체리코코] 봄 여신룩 원피스/블라우스/가이건/자켓/롱 스카프…";
                item.vodNm = "매일매일 예뻐지는 신규 아이템";
                submeta.data.add(item);
            }

            submeta = UnitTestDataFactory.makeMeta("f_vd_highlight" + "_2", "1", "f_vd_highlight", "OBJECT");
            items.add(submeta);
            // Same more-link pattern as the showroom, using the highlight's own _2 bean class.
            common_more_link_bean linkBean = new f_vd_highlight_2_bean();
            linkBean.txt = "콘텐츠 더보기";
            linkBean.linkUrl = UnitTestDataFactory.getLinkUrl();
            submeta.data.add(linkBean);

            UnitTestDataFactory.addDivider(items);
        }

        // The result holds six title entries, their sections and five dividers, in the order they
        // were added.
        return items;
    }
}
