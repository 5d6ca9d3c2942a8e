/*
 * Assembles an in-memory list of ItemBaseBean entries for unit tests, one per screen section, in a
 * fixed order. Each section follows the same three steps: it calls UnitTestDataFactory.makeMeta
 * with the section key, "1", the key again and an "ARRAY" or "OBJECT" marker; it fills one
 * section-specific bean; and it adds that bean to item.data before appending the item to the
 * result. Images, titles and links come from the factory helpers, and
 * UnitTestDataFactory.addDivider is called between the later sections and at the end. Nothing is
 * shared between calls, so every call returns a newly built list.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_assoc_swp_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_gdas_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sns_lout_bean;
import com.fenretec.common.unit.bean.etc.p_c_etc_bst_prd_flg2_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_bst_flg_bean;
import com.fenretec.common.unit.bean.vod.p_c_vd_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 단위 테스트용 데이터
 */
public class GoodsDetailData {

    /**
     * Builds six sections in this order: the three-by-four product grid, the video, the
     * six-product list, the banner-and-text block, the swipe banners and the image-and-user list.
     * addDivider is called four times: after the third, fourth, fifth and sixth sections.
     */
    static public List<ItemBaseBean> getTestData() {

        List<ItemBaseBean> ret_data = new ArrayList<>();
        // 1. p_c_etc_bst_prd_flg2
        {
            // The steps below rely on makeMeta returning an item whose data list already exists,
            // because item.data.add(bean) is called without creating it.
            ItemBaseBean item = UnitTestDataFactory.makeMeta("p_c_etc_bst_prd_flg2", "1",
                    "p_c_etc_bst_prd_flg2", "ARRAY");

            p_c_etc_bst_prd_flg2_bean bean = new p_c_etc_bst_prd_flg2_bean();
            bean.list = new ArrayList<>();
            // The index picks each group's title, so four groups are made; i == 3 falls to the
            // final else.
            for (int i = 0; i < 4; i++) {
                p_c_etc_bst_prd_flg2_bean.list arr_var0 = new p_c_etc_bst_prd_flg2_bean.list();
                if (i == 0)
                    arr_var0.txtBnrTit = "스포츠 레저";
                else if (i == 1)
                    arr_var0.txtBnrTit = "가디건";
                else if (i == 2)
                    arr_var0.txtBnrTit = "티셔츠";
                else
                    arr_var0.txtBnrTit = "드럼세탁기";
                arr_var0.goodsList = new ArrayList<>();
                //3개 들어가야함
                for (int j = 0; j < 3; j++) {
                    product_info_bean arr_var1 = new product_info_bean();
                    arr_var1.goodsImgUrl = UnitTestDataFactory.makeImageUrl("p_c_etc_bst_prd_flg2");
                    arr_var1.goodsNm = UnitTestDataFactory.makeTitle();
                    arr_var0.goodsList.add(arr_var1);
                }
                bean.list.add(arr_var0);

            }
            item.data.add(bean);
            ret_data.add(item);
        }
        // 2. p_c_vd
        {
            ItemBaseBean item = UnitTestDataFactory.makeMeta("p_c_vd", "1",
                    "p_c_vd", "ARRAY");
            // The variable is typed as product_info_bean, so only fields declared there are set
            // here, even though the object is a p_c_vd_bean. The vodNm text contains an embedded
            // line break.
            product_info_bean bean = new p_c_vd_bean();
            bean.vodNm = "영상으로\n확인해보세요";

            // playerInfo is created before its fields are assigned, since writing wideImgUrl or
            // playUrl on a null reference would throw.
            bean.playerInfo = new VideoInfo();
            bean.playerInfo.wideImgUrl = UnitTestDataFactory.makeImageUrl("p_c_vd");

            bean.playerInfo.playUrl = "http://v.kr.kollus.com/sr?jwt=JWT_PLACEHOLDER&custom_key=CUSTOM_KEY_PLACEHOLDER";

            item.data.add(bean);
            ret_data.add(item);
        }
        // 3. p_c_prd_bst_flg
        {
            ItemBaseBean item = UnitTestDataFactory.makeMeta("p_c_prd_bst_flg", "1",
                    "p_c_prd_bst_flg", "OBJECT");
            p_c_prd_bst_flg_bean bean = new p_c_prd_bst_flg_bean();
            bean.txtBnrTit = "추천상품";
            bean.list = new ArrayList<>();
            // Six products carry identical values except for the index prefix on the name; for
            // example, i = 2 gives a name starting "2[". The image URL is a fixed literal rather
            // than a factory URL.
            for (int i = 0; i < 6; i++) {
                p_c_prd_bst_flg_bean.list arr_var0 = new p_c_prd_bst_flg_bean.list();
                arr_var0.goodsImgUrl = "aaa";
                arr_var0.goodsNm = i + "[부가부] 비5 스팅 - 블랙 섀시(스타일세트-민트/스틸블루)";
                arr_var0.benefitTxt = "5%";
                arr_var0.benefitPrc = "1,097,250";
                arr_var0.prcSwungDash = "~";
                arr_var0.normalPrc = "1,320,555";
                arr_var0.goodsType = "00";
                arr_var0.flag = "t";
                // Every product gets a fresh two-entry benefit list, "무이자" then "무료배송", so the
                // products share no list instances.
                arr_var0.benefitList = new ArrayList<>();
                product_info_bean.common_benefit_list arr_var1 = new product_info_bean.common_benefit_list();
                arr_var1.benefitTxt = "무이자";
                product_info_bean.common_benefit_list arr_var2 = new product_info_bean.common_benefit_list();
                arr_var2.benefitTxt = "무료배송";
                arr_var0.benefitList.add(arr_var1);
                arr_var0.benefitList.add(arr_var2);
                arr_var0.ordCnt = "15,000";
                arr_var0.linkUrl = UnitTestDataFactory.getLinkUrl();
                bean.list.add(arr_var0);

            }
            item.data.add(bean);
            ret_data.add(item);
        }
        // A divider is appended right after the third section, and the same call follows each
        // later section.
        UnitTestDataFactory.addDivider(ret_data);
        // 4. p_c_bnr_sns_lout
        {
            ItemBaseBean item = UnitTestDataFactory.makeMeta("p_c_bnr_sns_lout", "1",
                    "p_c_bnr_sns_lout", "OBJECT");
            p_c_bnr_sns_lout_bean bean = new p_c_bnr_sns_lout_bean();
            bean.bannerTxt = "1906년, 작은 만년필 제조공장으로 시작한 몽블랑 몽블랑이 추구하는 가치는 ‘시대를 초월해 평생 옆에 둘 수 있는 제품을 만드는 것’";
            bean.list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                p_c_bnr_sns_lout_bean.list arr_var0 = new p_c_bnr_sns_lout_bean.list();
                arr_var0.bannerImgUrl = UnitTestDataFactory.makeImageUrl("p_c_bnr_sns_lout");
                arr_var0.bannerTxt = UnitTestDataFactory.makeTitle();
                arr_var0.playerInfo = new VideoInfo();
                // Only banners 0 and 1 get a playUrl; banner 2 keeps a VideoInfo whose playUrl is
                // left at its default.
                if (i == 0)
                    arr_var0.playerInfo.playUrl = "http://v.kr.kollus.com/sr?jwt=JWT_PLACEHOLDER&custom_key=CUSTOM_KEY_PLACEHOLDER";
                else if (i == 1) {
                    arr_var0.playerInfo.playUrl = "https://stream.example/streams/sample/playlist.m3u8?hls/live/livestream/";
                }
                bean.list.add(arr_var0);
            }
            bean.txtList = new ArrayList<>();
            // txtList is filled separately from list, with three generated text lines.
            for (int i = 0; i < 3; i++) {
                p_c_bnr_sns_lout_bean.txtList arr_var0 = new p_c_bnr_sns_lout_bean.txtList();
                arr_var0.txt = UnitTestDataFactory.makeTitle();
                bean.txtList.add(arr_var0);
            }
            item.data.add(bean);
            ret_data.add(item);
        }
        UnitTestDataFactory.addDivider(ret_data);
        // 5. p_c_bnr_assoc_swp
        {
            ItemBaseBean item = UnitTestDataFactory.makeMeta("p_c_bnr_assoc_swp", "1",
                    "p_c_bnr_assoc_swp", "OBJECT");
            p_c_bnr_assoc_swp_bean bean = new p_c_bnr_assoc_swp_bean();
            bean.txtBnrTit = "연관 기획전 스와이프";
            bean.list = new ArrayList<>();
            // Each of the three swipe banners gets two independently generated titles and its own
            // link from getLinkUrl.
            for (int i = 0; i < 3; i++) {
                p_c_bnr_assoc_swp_bean.list arr_var0 = new p_c_bnr_assoc_swp_bean.list();
                arr_var0.bannerImgUrl = UnitTestDataFactory.makeImageUrl("p_c_bnr_assoc_swp");
                arr_var0.bannerTxt = UnitTestDataFactory.makeTitle();
                arr_var0.bannerTxt1 = UnitTestDataFactory.makeTitle();
                arr_var0.linkUrl = UnitTestDataFactory.getLinkUrl();
                bean.list.add(arr_var0);
            }
            item.data.add(bean);
            ret_data.add(item);
        }
        UnitTestDataFactory.addDivider(ret_data);
        // 6. p_c_bnr_gdas
        {
            ItemBaseBean item = UnitTestDataFactory.makeMeta("p_c_bnr_gdas", "1",
                    "p_c_bnr_gdas", "OBJECT");
            p_c_bnr_gdas_bean bean = new p_c_bnr_gdas_bean();
            bean.list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                p_c_bnr_gdas_bean.list arr_var0 = new p_c_bnr_gdas_bean.list();
                arr_var0.imgUrl = UnitTestDataFactory.makeImageUrl("p_c_bnr_gdas");
                arr_var0.txt = UnitTestDataFactory.makeTitle();
                // userId is filled with another generated title, so it is sample text rather than
                // a real identifier.
                arr_var0.userId = UnitTestDataFactory.makeTitle();
                bean.list.add(arr_var0);
            }
            item.data.add(bean);
            ret_data.add(item);
        }
        // This last divider means the returned list ends with whatever addDivider appends, not
        // with a section item.
        UnitTestDataFactory.addDivider(ret_data);
        return ret_data;
    }

}
