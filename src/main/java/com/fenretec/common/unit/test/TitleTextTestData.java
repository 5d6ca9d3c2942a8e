/*
 * Builds sample entries for the c_tit_txt and c_tit_img units. First come three c_tit_txt variants
 * (a fixed title, a generated title, and a generated title with subtitle), then a divider. After
 * that come a c_tit_txt heading naming c_tit_img and the c_tit_img entry itself, whose
 * bannerImgUrl comes from UnitTestDataFactory.makeImageUrl.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.unit.bean.tit.c_tit_img_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

import java.util.ArrayList;
import java.util.List;

public class TitleTextTestData {

    public static List<ItemBaseBean> getTestData() {
        List<ItemBaseBean> list = new ArrayList<ItemBaseBean>();

        ItemBaseBean meta;
        
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        c_tit_txt_bean param_txt = new c_tit_txt_bean();
        param_txt.txtBnrTit = "c_tit_txt";
        meta.data.add(param_txt);
        list.add(meta);
        
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        // A new bean is made for each entry. Reusing the earlier instance would make both entries
        // share, and show, the same fields.
        param_txt = new c_tit_txt_bean();
        param_txt.txtBnrTit = UnitTestDataFactory.makeTitle();
        meta.data.add(param_txt);
        list.add(meta);
        
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        param_txt = new c_tit_txt_bean();
        param_txt.txtBnrTit = UnitTestDataFactory.makeTitle();
        param_txt.txtBnrSub = UnitTestDataFactory.makeTitle();
        meta.data.add(param_txt);
        list.add(meta);

        // 각 유닛 구분을 위한 디바이더
        UnitTestDataFactory.addDivider(list);
        
        meta = UnitTestDataFactory.makeMeta("c_tit_txt", "1", "c_tit_txt", "OBJECT");
        param_txt = new c_tit_txt_bean();
        param_txt.txtBnrTit = "c_tit_img";
        meta.data.add(param_txt);
        list.add(meta);
        
        meta = UnitTestDataFactory.makeMeta("c_tit_img", "1", "c_tit_img", "OBJECT");
        c_tit_img_bean param = new c_tit_img_bean();
        // The unit name is passed to makeImageUrl to produce the banner image address.
        param.bannerImgUrl = UnitTestDataFactory.makeImageUrl("c_tit_img");
        meta.data.add(param);
        list.add(meta);
        
        // The list ends with the c_tit_img entry, and no divider is appended after it.
        return list;
    }
}
