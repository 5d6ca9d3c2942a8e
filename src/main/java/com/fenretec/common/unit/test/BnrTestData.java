/*
 * Builds, in one static call, an ordered list of ItemBaseBean entries that covers each banner
 * layout key used here, from c_bnr_main through f_bnr_lnk_pgm. Most sections follow the same
 * pattern: a title entry keyed c_tit_txt, then one or more entries returned by
 * UnitTestDataFactory.makeMeta and filled through their data list, then a divider from
 * UnitTestDataFactory.addDivider. In the code below, each entry made with "OBJECT" receives
 * exactly one bean in data, often a container whose own list holds the banners. Each entry made
 * with "ARRAY" receives several banners directly. Image URLs and links always come from the
 * factory, and most titles and texts do too, with fixed strings only where a section sets specific
 * text.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.unit.bean.bnr.c_bnr_2row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_3row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_4row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_brnd_ctg_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_content_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpn_per_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpn_val_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_gift_1_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_gift_2_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lbook_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_shop_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_main_rol_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_rol_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_card_prom_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_evnt_prg_1_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_evnt_prg_2_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_1_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_2_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_lnk_pgm_bean;
import com.fenretec.common.unit.bean.common.common_more_link_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; all of its work happens inside getTestData, so calls never share state with one
 * another.
 */
public class BnrTestData {
    /**
     * Returns a new ArrayList on every call. Entries appear in the order their add calls run, so
     * moving a block of code moves that section within the result. Nothing is cached, so each call
     * asks the factory again for every URL, title and link.
     */
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> list = new ArrayList<>();

        // The same variable is reused for every section. Each value is added to list before the
        // variable is reassigned, so earlier entries stay referenced by list and are not changed
        // by later sections.
        ItemBaseBean meta;

        // Title entry for the first section. The same "c_tit_txt" / "OBJECT" call precedes most
        // sections below, with tit_bean reassigned each time.
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        c_tit_txt_bean tit_bean = new c_tit_txt_bean();
        // txtBnrTit carries the section's layout key as its text, so each title in the list names
        // the block that follows it.
        tit_bean.txtBnrTit = "c_bnr_main";
        meta.data.add(tit_bean);
        list.add(meta);

        /*******************************************************/
        /**                   c_bnr_main                      **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_bnr_main", "1", "c_bnr_main", "ARRAY");
        // ARRAY layout: three common_banner_bean objects go straight into meta.data rather than
        // into a container. Each one gets an image, a title, a text and a link.
        for(int i=0; i<3; i++){
            common_banner_bean bean = new common_banner_bean();
            // The layout key is passed to makeImageUrl, so every section asks for images under its
            // own key.
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_main");
            bean.bannerTit = UnitTestDataFactory.makeTitle();
            // bannerTxt reuses makeTitle, the same call that fills bannerTit.
            bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            meta.data.add(bean);
        }
        // The entry is appended after its data is filled. Because list holds the same reference,
        // appending earlier would give the same result, but meta must not be reassigned before
        // this line runs.
        list.add(meta);

        // A divider after each section. Without it, the next title entry would follow this section
        // directly in the list.
        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   c_bnr_main_rol                  **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_main_rol";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_main_rol", "1", "c_bnr_main_rol", "OBJECT");
        // OBJECT layout: one c_bnr_main_rol_bean goes into meta.data, and its ten banners sit in
        // that bean's list. add is called on list without assigning it here, so this code relies
        // on the bean supplying an initialized list.
        c_bnr_main_rol_bean main_rol = new c_bnr_main_rol_bean();
        for(int i=0; i<10; i++){
            common_banner_bean bean = new common_banner_bean();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_main_rol");
            bean.bannerTit = UnitTestDataFactory.makeTitle();
            bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            main_rol.list.add(bean);
        }
        meta.data.add(main_rol);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_main_rol_effect                **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_main_rol_effect";
        meta.data.add(tit_bean);
        list.add(meta);

        // Same bean class and banner count as c_bnr_main_rol. Only the key and the makeImageUrl
        // argument differ, so the two entries carry the same structure under different keys.
        meta = UnitTestDataFactory.makeMeta("c_bnr_main_rol_effect", "1", "c_bnr_main_rol_effect", "OBJECT");
        // A new bean is needed here. Reusing the previous main_rol would push ten more banners
        // into the entry already in list, because that entry holds the same reference.
        main_rol = new c_bnr_main_rol_bean();
        for(int i=0; i<10; i++){
            common_banner_bean bean = new common_banner_bean();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_main_rol_effect");
            bean.bannerTit = UnitTestDataFactory.makeTitle();
            bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            main_rol.list.add(bean);
        }
        meta.data.add(main_rol);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   c_bnr_sub                       **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_sub";
        meta.data.add(tit_bean);
        list.add(meta);

        // Same shape as c_bnr_main: three fully filled banners placed directly in meta.data.
        meta = UnitTestDataFactory.makeMeta("c_bnr_sub", "1", "c_bnr_sub", "ARRAY");
        for(int i=0; i<3; i++){
            common_banner_bean bean = new common_banner_bean();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_sub");
            bean.bannerTit = UnitTestDataFactory.makeTitle();
            bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            meta.data.add(bean);
        }
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   c_bnr_sub_rol                  **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_sub_rol";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_sub_rol", "1", "c_bnr_sub_rol", "OBJECT");
        // A container of ten banners, built like c_bnr_main_rol but typed as c_bnr_sub_rol_bean
        // and stored as that entry's single data item.
        c_bnr_sub_rol_bean sub_rol = new c_bnr_sub_rol_bean();
        for(int i=0; i<10; i++){
            common_banner_bean bean = new common_banner_bean();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_sub_rol");
            bean.bannerTit = UnitTestDataFactory.makeTitle();
            bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            // As with main_rol, the list is used without being assigned first, so the bean must
            // provide it.
            sub_rol.list.add(bean);
        }
        meta.data.add(sub_rol);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);
        /*******************************************************/
        /**                   c_bnr_2row                      **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_2row";
        meta.data.add(tit_bean);
        list.add(meta);

        // The second argument here is "2", with two beans added. The 3row and lnk_4row sections
        // pass "3" and "4", while most other sections pass "1".
        meta = UnitTestDataFactory.makeMeta("c_bnr_2row", "2", "c_bnr_2row", "ARRAY");
        for(int i=0; i<2; i++){
            // Declared as common_banner_bean but built as c_bnr_2row_bean, so that class must
            // extend common_banner_bean. data stores the subclass instance. Only the image and
            // link are set; title and text are left unset.
            common_banner_bean bean = new c_bnr_2row_bean();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_2row");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            meta.data.add(bean);
        }
        list.add(meta);

        UnitTestDataFactory.addDivider(list);
        /*******************************************************/
        /**                   c_bnr_3row                      **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_3row";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_3row", "3", "c_bnr_3row", "ARRAY");
        for(int i=0; i<3; i++){
            // As in c_bnr_2row, a subtype is held through the base type, with only the image and
            // link set.
            common_banner_bean bean = new c_bnr_3row_bean();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_3row");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            meta.data.add(bean);
        }
        list.add(meta);

        UnitTestDataFactory.addDivider(list);


        /*******************************************************/
        /**                   c_bnr_4row                      **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_4row";
        meta.data.add(tit_bean);
        list.add(meta);

        // 4 row
        meta = UnitTestDataFactory.makeMeta("c_bnr_4row", "1", "c_bnr_4row", "OBJECT");
        // c_bnr_4row is shaped differently from 2row and 3row. It is an OBJECT entry that holds
        // one container, and its four banners also get a title and a text.
        c_bnr_4row_bean bnr_4row = new c_bnr_4row_bean();
        // The list is assigned here before the loop appends to it.
        bnr_4row.list = new ArrayList<>();
        for(int i=0; i<4; i++){
            common_banner_bean bean = new common_banner_bean();
            bean.bannerTit = UnitTestDataFactory.makeTitle();
            bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_4row");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            bnr_4row.list.add(bean);
        }
        meta.data.add(bnr_4row);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);


        /*******************************************************/
        /**                   c_bnr_band                      **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_band";
        meta.data.add(tit_bean);
        list.add(meta);

        // Two separate band entries use the same key. band1 carries bannerTxt and band2 does not,
        // so the list holds both the with-text and the without-text forms.
        ItemBaseBean band1 = UnitTestDataFactory.makeMeta("c_bnr_band", "1", "c_bnr_band", "OBJECT");
        common_banner_bean bnrBean = new c_bnr_band_bean();
        bnrBean.bannerTxt = UnitTestDataFactory.makeTitle();
        bnrBean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_band");
        bnrBean.linkUrl = UnitTestDataFactory.getLinkUrl();
        band1.data.add(bnrBean);
        list.add(band1);

        // Second variant: no bannerTxt is assigned, so that field keeps whatever default
        // c_bnr_band_bean gives it. Only the image and link are filled.
        ItemBaseBean band2 = UnitTestDataFactory.makeMeta("c_bnr_band", "1", "c_bnr_band", "OBJECT");
        bnrBean = new c_bnr_band_bean();
        bnrBean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_band");
        bnrBean.linkUrl = UnitTestDataFactory.getLinkUrl();
        band2.data.add(bnrBean);
        list.add(band2);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_brnd_ctg                       **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_brnd_ctg";
        meta.data.add(tit_bean);
        list.add(meta);

        // An ARRAY of five category beans. Each holds ten brand banners in brandList, for 5 × 10 =
        // 50 banners in all.
        ItemBaseBean brand_ctg = UnitTestDataFactory.makeMeta("c_bnr_brnd_ctg", "1", "c_bnr_brnd_ctg", "ARRAY");
        for(int idx = 0; idx < 5; idx++) {
            c_bnr_brnd_ctg_bean bean = new c_bnr_brnd_ctg_bean();
            // A fixed Korean category name, the same for every index, so the five categories
            // differ only in their generated banners.
            bean.ctgNm = "부담없이 입기 편한 데일리룩";
            for(int i=0; i < 10; i++){
                common_banner_bean bnr_bean = new common_banner_bean();
                bnr_bean.bannerTit = UnitTestDataFactory.makeTitle();
                bnr_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_brnd_ctg");
                bnr_bean.linkUrl = UnitTestDataFactory.getLinkUrl();

                // brandList is appended to without being assigned, so the bean must supply it.
                // Banners here have a title, image and link, but no text.
                bean.brandList.add(bnr_bean);
            }

            brand_ctg.data.add(bean);
        }

        // The whole ARRAY entry is appended once, after all five categories are filled.
        list.add(brand_ctg);
        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_content                        **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_content";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_content", "1", "c_bnr_content", "OBJECT");
        // A content banner whose title and text are fixed strings rather than factory output.
        c_bnr_content_bean c_bnr_content = new c_bnr_content_bean();
        // bannerTxt contains an embedded \n, so this text spans two lines.
        c_bnr_content.bannerTxt = "1906년, 작은 만년필 제조공장으로 시작한 몽블랑\n" +
                "몽블랑이 추구하는 가치는 ‘시대를 초월해 평생 옆에 둘 수 있는 제품을 만드는 것’";

        c_bnr_content.bannerTit = "MONTBLANC";
        c_bnr_content.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_content");
        c_bnr_content.linkUrl = UnitTestDataFactory.getLinkUrl();
        // viewCnt is a preformatted string with a thousands separator, not a number.
        c_bnr_content.viewCnt = "12,337";
        meta.data.add(c_bnr_content);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_cpn                            **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_cpn";
        meta.data.add(tit_bean);
        list.add(meta);

        // The key is "c_bnr_cpn" + "_per", that is "c_bnr_cpn_per", while the third argument stays
        // "c_bnr_cpn". The value variant below shares that third argument under the key
        // "c_bnr_cpn_val".
        meta = UnitTestDataFactory.makeMeta("c_bnr_cpn"+ "_per", "1", "c_bnr_cpn", "OBJECT");
        c_bnr_cpn_per_bean cpn_per_bean = new c_bnr_cpn_per_bean();
        // cpnPer is the string "99", stored without a percent sign.
        cpn_per_bean.cpnPer = "99";
        cpn_per_bean.cpnNm = UnitTestDataFactory.makeTitle();
        // The coupon's link goes into cpnDnUrl, not linkUrl.
        cpn_per_bean.cpnDnUrl = UnitTestDataFactory.getLinkUrl();
        meta.data.add(cpn_per_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_cpn"+ "_val", "1", "c_bnr_cpn", "OBJECT");
        c_bnr_cpn_val_bean cpn_val_bean = new c_bnr_cpn_val_bean();
        // cpnVal is a comma-formatted string, "10,000", rather than a numeric type.
        cpn_val_bean.cpnVal = "10,000";
        cpn_val_bean.cpnNm = UnitTestDataFactory.makeTitle();
        cpn_val_bean.cpnDnUrl = UnitTestDataFactory.getLinkUrl();
        meta.data.add(cpn_val_bean);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_gift                           **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_gift";
        meta.data.add(tit_bean);
        list.add(meta);

        // First gift entry: a fixed title plus a container of five text-only banners.
        meta = UnitTestDataFactory.makeMeta("c_bnr_gift"+ "_1", "1", "c_bnr_gift", "OBJECT");
        c_bnr_gift_1_bean gift_1_bean = new c_bnr_gift_1_bean();
        gift_1_bean.title = "구매 상품별 사은품 증정";
        for(int i = 0; i < 5; i++) {
            common_banner_bean bnr_bean = new common_banner_bean();
            // The suffix i makes the texts end in 0 through 4. No image or link is set on these
            // banners.
            bnr_bean.bannerTxt = "구매 상품별 사은품 증정 " + i;
            gift_1_bean.list.add(bnr_bean);
        }
        meta.data.add(gift_1_bean);
        list.add(meta);


        // key is held in a variable because it is used twice, as the makeMeta key and as the
        // makeImageUrl argument. It is reassigned later for f_bnr_evnt_prg_2 and
        // f_bnr_letit_recom.
        String key = "c_bnr_gift" + "_2";
        meta = UnitTestDataFactory.makeMeta(key, "1", "c_bnr_gift", "ARRAY");
        for(int i = 0; i < 3; i++) {
            // Three image-only gift beans, typed through common_banner_bean and placed directly in
            // the ARRAY entry.
            common_banner_bean gift_2_bean = new c_bnr_gift_2_bean();
            gift_2_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            meta.data.add(gift_2_bean);
        }
        list.add(meta);


        /*******************************************************/
        /**              c_bnr_lbook                          **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_lbook";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_lbook", "1", "c_bnr_lbook", "OBJECT");
        // One container with ten banners, each carrying text, title, image and link.
        c_bnr_lbook_bean lbook_bean = new c_bnr_lbook_bean();
        for(int i = 0; i < 10; i++) {
            common_banner_bean bnr_bean = new common_banner_bean();
            bnr_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerTit = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_lbook");
            bnr_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // lbook_bean.list is used without assignment, so the bean must provide it.
            lbook_bean.list.add(bnr_bean);
        }
        meta.data.add(lbook_bean);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_lnk_4row                       **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_lnk_4row";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_lnk_4row", "4", "c_bnr_lnk_4row", "ARRAY");
        // Beans are collected in a local list and then moved in with addAll. The effect on
        // meta.data is the same as adding each bean inside the loop.
        List<common_banner_bean> bnr_list = new ArrayList<>();
        // Eight beans, twice the "4" passed to makeMeta.
        for(int i = 0; i < 8; i++) {
            common_banner_bean bnr_bean = new c_bnr_lnk_4row_bean();
            bnr_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerTit = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_lnk_4row");
            bnr_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            bnr_list.add(bnr_bean);
        }
        meta.data.addAll(bnr_list);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**              c_bnr_lnk_shop                       **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_lnk_shop";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_lnk_shop", "1", "c_bnr_lnk_shop", "OBJECT");
        // Built like c_bnr_4row, with its list assigned before it is filled. Its ten banners get a
        // text, image and link, but no title.
        c_bnr_lnk_shop_bean lnk_bean = new c_bnr_lnk_shop_bean();
        lnk_bean.list = new ArrayList<>();
        for(int i = 0; i < 10; i++) {
            common_banner_bean bnr_bean = new common_banner_bean();
            bnr_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_lnk_shop");
            bnr_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            lnk_bean.list.add(bnr_bean);
        }

        meta.data.add(lnk_bean);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   c_bnr_spdp                      **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_spdp";
        meta.data.add(tit_bean);
        list.add(meta);

        // Three c_bnr_spdp_bean instances, all fields filled, placed directly in data.
        meta = UnitTestDataFactory.makeMeta("c_bnr_spdp", "1", "c_bnr_spdp", "ARRAY");
        for(int i = 0; i < 3; i++) {
            common_banner_bean bnr_bean = new c_bnr_spdp_bean();
            bnr_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerTit = UnitTestDataFactory.makeTitle();
            bnr_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_spdp");
            bnr_bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            meta.data.add(bnr_bean);
        }
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   c_bnr_spdp_rol                  **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "c_bnr_spdp_rol";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_bnr_spdp_rol", "1", "c_bnr_spdp_rol", "OBJECT");
        // The parent bean carries its own image, link, title and text. It also holds a list of
        // three nested spdp_rol_item_bean entries, which have their own title, image and link
        // fields.
        c_bnr_spdp_rol_bean spdp_rol = new c_bnr_spdp_rol_bean();
        spdp_rol.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_spdp_rol");
        spdp_rol.linkUrl = UnitTestDataFactory.getLinkUrl();
        spdp_rol.bannerTit = "이른 봄을 준비할 때";
        spdp_rol.bannerTxt = "Tradition & Innovation 전통적인 방식으로 가죽을 염색하고 손작업으로 핸들을 하나씩 만들어내는 고집스러운";

        for(int i=0; i<3; i++){
            c_bnr_spdp_rol_bean.spdp_rol_item_bean item_bean = new c_bnr_spdp_rol_bean.spdp_rol_item_bean();
            // Item titles are a fixed phrase followed by the index 0, 1 or 2.
            item_bean.spdpTit = "올 봄엔 이 컬러를 주목하세요 " + i;
            item_bean.spdpImgUrl = UnitTestDataFactory.makeImageUrl("c_bnr_spdp_rol");
            item_bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            // spdp_rol.list is appended to without assignment, so the bean must supply it.
            spdp_rol.list.add(item_bean);
        }
        meta.data.add(spdp_rol);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   f_bnr_card_prom                 **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "f_bnr_card_prom";
        meta.data.add(tit_bean);
        list.add(meta);

        // Six f_bnr_card_prom entries follow. Their list and tmrList sizes are 1/0, 1/1, 1/2, 2/0,
        // 2/1 and 2/2, so each pairing of one or two list cards with zero to two tmrList cards
        // appears exactly once.
        meta = UnitTestDataFactory.makeMeta("f_bnr_card_prom", "1", "f_bnr_card_prom", "OBJECT");
        f_bnr_card_prom_bean card_p = new f_bnr_card_prom_bean();
        // Both lists are assigned even when tmrList stays empty. That way an empty tmrList is an
        // empty ArrayList rather than the bean's default value.
        card_p.list = new ArrayList<>();
        card_p.tmrList = new ArrayList<>();
        // bean is reused for every card in all six entries. Each instance is added to a list
        // before the next new, so no card already stored is overwritten.
        f_bnr_card_prom_bean.card_prom_bean bean = new f_bnr_card_prom_bean.card_prom_bean();
        bean.cardNm = "국민카드";
        // cardFvr is the string "5". Every card field holds the same values across all six
        // entries, so only the list sizes vary.
        bean.cardFvr = "5";
        bean.cardPromCond = "일부상품 제외";
        bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
        bean.linkUrl = UnitTestDataFactory.getLinkUrl();
        card_p.list.add(bean);
        meta.data.add(card_p);
        list.add(meta);

        // Second case: one card in list and one in tmrList.
        meta = UnitTestDataFactory.makeMeta("f_bnr_card_prom", "1", "f_bnr_card_prom", "OBJECT");
        card_p = new f_bnr_card_prom_bean();
        card_p.list = new ArrayList<>();
        card_p.tmrList = new ArrayList<>();
        bean = new f_bnr_card_prom_bean.card_prom_bean();
        bean.cardNm = "국민카드";
        bean.cardFvr = "5";
        bean.cardPromCond = "일부상품 제외";
        bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
        bean.linkUrl = UnitTestDataFactory.getLinkUrl();
        card_p.list.add(bean);

        bean = new f_bnr_card_prom_bean.card_prom_bean();
        bean.cardNm = "국민카드";
        bean.cardFvr = "5";
        bean.cardPromCond = "일부상품 제외";
        bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
        bean.linkUrl = UnitTestDataFactory.getLinkUrl();
        card_p.tmrList.add(bean);
        meta.data.add(card_p);
        list.add(meta);

        // Third case: one card in list and two in tmrList.
        meta = UnitTestDataFactory.makeMeta("f_bnr_card_prom", "1", "f_bnr_card_prom", "OBJECT");
        card_p = new f_bnr_card_prom_bean();
        card_p.list = new ArrayList<>();
        card_p.tmrList = new ArrayList<>();
        bean = new f_bnr_card_prom_bean.card_prom_bean();
        bean.cardNm = "국민카드";
        bean.cardFvr = "5";
        bean.cardPromCond = "일부상품 제외";
        bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
        bean.linkUrl = UnitTestDataFactory.getLinkUrl();
        // List 에 추가
        card_p.list.add(bean);
        for(int i = 0; i < 2; i++) {
            bean = new f_bnr_card_prom_bean.card_prom_bean();
            bean.cardNm = "국민카드";
            bean.cardFvr = "5";
            bean.cardPromCond = "일부상품 제외";
            bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // tmrlist 에 추가
            card_p.tmrList.add(bean);
        }
        meta.data.add(card_p);
        list.add(meta);

        // Fourth case: two cards in list and tmrList left empty.
        meta = UnitTestDataFactory.makeMeta("f_bnr_card_prom", "1", "f_bnr_card_prom", "OBJECT");
        card_p = new f_bnr_card_prom_bean();
        card_p.list = new ArrayList<>();
        card_p.tmrList = new ArrayList<>();
        for(int i = 0; i < 2; i++) {
            bean = new f_bnr_card_prom_bean.card_prom_bean();
            bean.cardNm = "국민카드";
            bean.cardFvr = "5";
            bean.cardPromCond = "일부상품 제외";
            bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // list 에 추가
            card_p.list.add(bean);
        }
        meta.data.add(card_p);
        list.add(meta);

        // Fifth case: two cards in list and one in tmrList.
        meta = UnitTestDataFactory.makeMeta("f_bnr_card_prom", "1", "f_bnr_card_prom", "OBJECT");
        card_p = new f_bnr_card_prom_bean();
        card_p.list = new ArrayList<>();
        card_p.tmrList = new ArrayList<>();
        for(int i = 0; i < 2; i++) {
            bean = new f_bnr_card_prom_bean.card_prom_bean();
            bean.cardNm = "국민카드";
            bean.cardFvr = "5";
            bean.cardPromCond = "일부상품 제외";
            bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // list 에 추가
            card_p.list.add(bean);
        }
        bean = new f_bnr_card_prom_bean.card_prom_bean();
        bean.cardNm = "국민카드";
        bean.cardFvr = "5";
        bean.cardPromCond = "일부상품 제외";
        bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
        bean.linkUrl = UnitTestDataFactory.getLinkUrl();
        card_p.tmrList.add(bean);
        meta.data.add(card_p);
        list.add(meta);

        // Sixth case: two cards in list and two in tmrList.
        meta = UnitTestDataFactory.makeMeta("f_bnr_card_prom", "1", "f_bnr_card_prom", "OBJECT");
        card_p = new f_bnr_card_prom_bean();
        card_p.list = new ArrayList<>();
        card_p.tmrList = new ArrayList<>();
        for(int i = 0; i < 2; i++) {
            bean = new f_bnr_card_prom_bean.card_prom_bean();
            bean.cardNm = "국민카드";
            bean.cardFvr = "5";
            bean.cardPromCond = "일부상품 제외";
            bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // list 에 추가
            card_p.list.add(bean);
        }
        for(int i = 0; i < 2; i++) {
            bean = new f_bnr_card_prom_bean.card_prom_bean();
            bean.cardNm = "국민카드";
            bean.cardFvr = "5";
            bean.cardPromCond = "일부상품 제외";
            bean.cardImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_card_prom");
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            card_p.tmrList.add(bean);
        }
        meta.data.add(card_p);
        list.add(meta);

        // One divider closes all six card entries, so they sit together as one section.
        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   f_bnr_evnt_prg                   **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "f_bnr_evnt_prg_2";
        meta.data.add(tit_bean);
        list.add(meta);

        // Category entry with five items. ctgNo is "ctgNo" + i, giving ctgNo0 through ctgNo4.
        meta = UnitTestDataFactory.makeMeta("f_bnr_evnt_prg"+ "_1", "1", "f_bnr_evnt_prg", "OBJECT");
        f_bnr_evnt_prg_1_bean evn_bean1 = new f_bnr_evnt_prg_1_bean();
        for(int i = 0; i < 5; i++) {
            f_bnr_evnt_prg_1_bean.f_bnr_evnt_prg_1_list list1 = new f_bnr_evnt_prg_1_bean.f_bnr_evnt_prg_1_list();
            list1.ctgNo = "ctgNo" + i;
            // The switch covers every value the loop produces, 0 through 4, so each item gets a
            // ctgTxt. Raising the loop bound would leave the extra items with no ctgTxt assigned.
            switch (i) {
                case 0 :
                    list1.ctgTxt = "혜택";
                    break;
                case 1 :
                    list1.ctgTxt = "TV쇼핑";
                    break;
                case 2 :
                    list1.ctgTxt = "카드할인";
                    break;
                case 3 :
                    list1.ctgTxt = "멤버십";
                    break;
                case 4 :
                    list1.ctgTxt = "FUN";
                    break;
            }
            // evn_bean1.list is used without assignment, so the bean must supply it.
            evn_bean1.list.add(list1);
        }
        meta.data.add(evn_bean1);
        list.add(meta);

        // All five entries below share this key and pass "2" and "ARRAY". Each entry holds the
        // banners for one category.
        key = "f_bnr_evnt_prg" + "_2";
        meta = UnitTestDataFactory.makeMeta(key, "2", "f_bnr_evnt_prg", "ARRAY");
        List<f_bnr_evnt_prg_2_bean> evnt_list = new ArrayList<>();
        for(int i = 0; i < 6; i++) {
            f_bnr_evnt_prg_2_bean evnt_bean = new f_bnr_evnt_prg_2_bean();
            // "ctgNo0" matches the first ctgNo built in the f_bnr_evnt_prg_1 list, which ties
            // these six banners to that category. ctgTxt is set to the same string.
            evnt_bean.ctgNo = "ctgNo0";
            evnt_bean.ctgTxt = "ctgNo0";
            evnt_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            evnt_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            evnt_bean.linkUrl = UnitTestDataFactory.getLinkUrl();

            evnt_list.add(evnt_bean);
        }
        meta.data.addAll(evnt_list);
        list.add(meta);


        // Second category, ctgNo1, with six banners.
        meta = UnitTestDataFactory.makeMeta(key, "2", "f_bnr_evnt_prg", "ARRAY");
        // A new evnt_list is needed here. Reusing the old one would make addAll copy the previous
        // category's beans into this entry as well.
        evnt_list = new ArrayList<>();
        for(int i = 0; i < 6; i++) {
            f_bnr_evnt_prg_2_bean evnt_bean = new f_bnr_evnt_prg_2_bean();
            evnt_bean.ctgNo = "ctgNo1";
            evnt_bean.ctgTxt = "ctgNo1";
            evnt_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            evnt_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            evnt_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            evnt_list.add(evnt_bean);
        }
        meta.data.addAll(evnt_list);
        list.add(meta);

        // Third category, ctgNo2, with six banners, again built in a fresh list.
        meta = UnitTestDataFactory.makeMeta(key, "2", "f_bnr_evnt_prg", "ARRAY");
        evnt_list = new ArrayList<>();
        for(int i = 0; i < 6; i++) {
            f_bnr_evnt_prg_2_bean evnt_bean = new f_bnr_evnt_prg_2_bean();
            evnt_bean.ctgNo = "ctgNo2";
            evnt_bean.ctgTxt = "ctgNo2";
            evnt_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            evnt_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            evnt_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            evnt_list.add(evnt_bean);
        }
        meta.data.addAll(evnt_list);
        list.add(meta);


        // Fourth category, ctgNo3, with six banners.
        meta = UnitTestDataFactory.makeMeta(key, "2", "f_bnr_evnt_prg", "ARRAY");
        evnt_list = new ArrayList<>();
        for(int i = 0; i < 6; i++) {
            f_bnr_evnt_prg_2_bean evnt_bean = new f_bnr_evnt_prg_2_bean();
            evnt_bean.ctgNo = "ctgNo3";
            evnt_bean.ctgTxt = "ctgNo3";
            evnt_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            evnt_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            evnt_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            evnt_list.add(evnt_bean);
        }
        meta.data.addAll(evnt_list);
        list.add(meta);


        meta = UnitTestDataFactory.makeMeta(key, "2", "f_bnr_evnt_prg", "ARRAY");
        evnt_list = new ArrayList<>();
        // Category ctgNo4 gets five banners instead of six, so the five entries hold 6 + 6 + 6 + 6
        // + 5 = 29 banners in total.
        for(int i = 0; i < 5; i++) {
            f_bnr_evnt_prg_2_bean evnt_bean = new f_bnr_evnt_prg_2_bean();
            evnt_bean.ctgNo = "ctgNo4";
            evnt_bean.ctgTxt = "ctgNo4";
            evnt_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            evnt_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            evnt_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            evnt_list.add(evnt_bean);
        }
        meta.data.addAll(evnt_list);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);


        /*******************************************************/
        /**                   f_bnr_letit_recom               **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        // This title also sets txtBnrSub, and it is the only title in the method that does. Its
        // txtBnrTit is a display label rather than a layout key.
        tit_bean.txtBnrTit = "LETiT";
        tit_bean.txtBnrSub = "1인 라이프 스타일 편집숍";
        meta.data.add(tit_bean);
        list.add(meta);

        key = "f_bnr_letit_recom"+ "_1";
        // The key "f_bnr_letit_recom_1" is used for both makeMeta and makeImageUrl. The third
        // argument, "f_bnr_letit_recom", is shared with the _2 entry.
        meta = UnitTestDataFactory.makeMeta(key, "1", "f_bnr_letit_recom", "OBJECT");
        f_bnr_letit_recom_1_bean letit_bean1 = new f_bnr_letit_recom_1_bean();
        // The list is assigned before the four items are appended.
        letit_bean1.list = new ArrayList<>();
        for(int i = 0; i < 4; i++) {
            // Four recommendation items, each with two text lines, a description, an image and a
            // link.
            f_bnr_letit_recom_1_bean.letit_recom_bean recom_bean = new f_bnr_letit_recom_1_bean.letit_recom_bean();
            recom_bean.bannerTxt1 = UnitTestDataFactory.makeTitle();
            recom_bean.bannerTxt2 = UnitTestDataFactory.makeTitle();
            recom_bean.bannerDesc = UnitTestDataFactory.makeTitle();
            recom_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl(key);
            recom_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            letit_bean1.list.add(recom_bean);
        }
        meta.data.add(letit_bean1);
        list.add(meta);

        key = "f_bnr_letit_recom"+ "_2";
        meta = UnitTestDataFactory.makeMeta(key, "1", "f_bnr_letit_recom", "OBJECT");
        // Declared as common_more_link_bean but built as f_bnr_letit_recom_2_bean, so the latter
        // extends the former. Only txt and linkUrl are set.
        common_more_link_bean letit_bean2 = new f_bnr_letit_recom_2_bean();
        letit_bean2.txt = "LETiT 편집숍 바로가기";
        letit_bean2.linkUrl = UnitTestDataFactory.getLinkUrl();
        meta.data.add(letit_bean2);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        /*******************************************************/
        /**                   f_bnr_lnk_pgm                   **/
        /*******************************************************/
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        tit_bean = new c_tit_txt_bean();
        tit_bean.txtBnrTit = "f_bnr_lnk_pgm";
        meta.data.add(tit_bean);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("f_bnr_lnk_pgm", "1", "f_bnr_lnk_pgm", "OBJECT");
        // One program container whose list receives six items. The list is used without
        // assignment, so the bean must provide it.
        f_bnr_lnk_pgm_bean pgm = new f_bnr_lnk_pgm_bean();
        for(int i = 0; i < 6; i++) {
            f_bnr_lnk_pgm_bean.lnk_pgm_bean pgm_bean = new f_bnr_lnk_pgm_bean.lnk_pgm_bean();
            pgm_bean.bannerTxt = UnitTestDataFactory.makeTitle();
            // The alarm flag alternates by parity. Indexes 0, 2 and 4 get "Y", and 1, 3 and 5 get
            // "N", so each state appears three times.
            if(i % 2 == 0) {
                pgm_bean.bdAlarmSetYn = "Y";
            } else {
                pgm_bean.bdAlarmSetYn = "N";
            }
            pgm_bean.bannerImgUrl = UnitTestDataFactory.makeImageUrl("f_bnr_lnk_pgm");
            // noteCont and ttlId are fixed strings, the same for all six items.
            pgm_bean.noteCont = "목 20:40 • 토 08:20";
            pgm_bean.ttlId = "최유라쇼";
            pgm_bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            // bdAlarmPopUrl gets its own getLinkUrl call, separate from linkUrl.
            pgm_bean.bdAlarmPopUrl = UnitTestDataFactory.getLinkUrl();

            pgm.list.add(pgm_bean);
        }
        meta.data.add(pgm);
        list.add(meta);

        UnitTestDataFactory.addDivider(list);

        // Returns the ArrayList that was built. The caller receives that mutable list itself, not
        // a copy.
        return list;
    }
}
