/*
 * Produces sample entries for three text units: c_txt_sns, c_txt_news and p_c_txt_hashtag. Each is
 * preceded by a c_tit_txt heading entry whose txtBnrTit is the unit's name, and followed by a
 * divider from UnitTestDataFactory.addDivider. Item titles come from index-suffixed strings or
 * UnitTestDataFactory.makeTitle, and links from UnitTestDataFactory.getLinkUrl.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;
import com.fenretec.common.unit.bean.txt.c_txt_news_bean;
import com.fenretec.common.unit.bean.txt.c_txt_sns_bean;
import com.fenretec.common.unit.bean.txt.common_txt_bean;
import com.fenretec.common.unit.bean.txt.p_c_txt_hashtag_bean;

import java.util.ArrayList;
import java.util.List;

public class TextUnitTestData {

    /**
     * The returned list repeats heading, unit entry and divider three times, in that order.
     */
    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> list = new ArrayList<ItemBaseBean>();

        ItemBaseBean meta;
        
        // c_txt_sns
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        c_tit_txt_bean param_tittxt = new c_tit_txt_bean();
        param_tittxt.txtBnrTit = "c_txt_sns";
        meta.data.add(param_tittxt);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_txt_sns", "1", "c_txt_sns", "OBJECT");
        c_txt_sns_bean param_txt = new c_txt_sns_bean();
        param_txt.list = new ArrayList<>();
        // Adds five items whose titles differ only by the suffix 0 to 4. Only txtBnrTit and
        // linkUrl are set, with no subtitle.
        for (int i = 0; i < 5; i++) {
            common_txt_bean bean = new common_txt_bean();
            bean.txtBnrTit = "텍스트 테스트" + i;
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            param_txt.list.add(bean);
        }
        meta.data.add(param_txt);
        list.add(meta);
        
        // 각 유닛 구분을 위한 디바이더
        UnitTestDataFactory.addDivider(list);

        // c_txt_news
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        // A fresh bean is created so this heading does not share the instance already added to the
        // c_txt_sns heading. Changing its title therefore leaves that entry untouched.
        param_tittxt = new c_tit_txt_bean();
        param_tittxt.txtBnrTit = "c_txt_news";
        meta.data.add(param_tittxt);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("c_txt_news", "1", "c_txt_news", "OBJECT");
        c_txt_news_bean param_news = new c_txt_news_bean();
        param_news.list = new ArrayList<>();
        // Follows the same five-item pattern as c_txt_sns, plus a txtBnrSub suffixed with the same
        // index.
        for (int i = 0; i < 5; i++) {
            common_txt_bean bean = new common_txt_bean();
            bean.txtBnrTit = "텍스트 테스트" + i;
            bean.txtBnrSub = "텍스트 서브" + i;
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            param_news.list.add(bean);
        }
        meta.data.add(param_news);
        list.add(meta);
        
        // 각 유닛 구분을 위한 디바이더
        UnitTestDataFactory.addDivider(list);

        // p_c_txt_hashtag
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        param_tittxt = new c_tit_txt_bean();
        param_tittxt.txtBnrTit = "p_c_txt_hashtag";
        meta.data.add(param_tittxt);
        list.add(meta);

        meta = UnitTestDataFactory.makeMeta("p_c_txt_hashtag", "1", "p_c_txt_hashtag", "OBJECT");
        p_c_txt_hashtag_bean param_hashtag = new p_c_txt_hashtag_bean();
        param_hashtag.list = new ArrayList<>();
        // Adds twenty hashtag items, each with a text from makeTitle and a link from getLinkUrl.
        for (int i = 0; i < 20; i++) {
            p_c_txt_hashtag_bean.list bean = new p_c_txt_hashtag_bean.list();
            bean.txt = UnitTestDataFactory.makeTitle();
            bean.linkUrl = UnitTestDataFactory.getLinkUrl();
            param_hashtag.list.add(bean);
        }
        meta.data.add(param_hashtag);
        list.add(meta);
        
        // 각 유닛 구분을 위한 디바이더
        UnitTestDataFactory.addDivider(list);
        
        return list;
    }
}
