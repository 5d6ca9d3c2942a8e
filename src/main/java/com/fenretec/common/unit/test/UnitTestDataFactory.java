package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit.bean.etc.f_etc_blank_gray_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helper of the unit test data: builds the sections that the list shows in unit test mode,
 * where no server response goes through MainListFragment.processResponse.
 */
public class UnitTestDataFactory {
    private static int titleCount = 0;

    /**
     * One section of a unit with an empty data list. sidInt is set here as processResponse sets it,
     * since SectionItemAdapter picks the view by it.
     */
    public static ItemBaseBean makeMeta(String sid, String colCnt, String unitNm, String type) {
        ItemBaseBean item = new ItemBaseBean();
        item.meta = new MetaBean();
        item.meta.sid = sid;
        item.meta.sidInt = sid.hashCode();
        item.meta.colCnt = colCnt;
        item.meta.unitNm = unitNm;
        item.meta.type = type;
        item.data = new ArrayList<>();
        return item;
    }

    /**
     * Appends a gray blank unit that separates one unit's sample from the next.
     */
    public static void addDivider(List<ItemBaseBean> list) {
        ItemBaseBean item = makeMeta("f_etc_blank_gray", "1", "f_etc_blank_gray", MetaBean.Obj);
        item.data.add(new f_etc_blank_gray_bean());
        list.add(item);
    }

    public static String getLinkUrl() {
        return "/main/index.do";
    }

    public static String makeTitle() {
        return "Title " + (++titleCount);
    }

    public static String makeImageUrl(String sid) {
        return "https://image.shop.example/unit/" + sid + ".png";
    }
}
