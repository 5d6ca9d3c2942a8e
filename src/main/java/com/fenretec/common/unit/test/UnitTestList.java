/*
 * Maps a tab's menu url to a ready-made list of sections by the value of its unit query parameter,
 * and each value names one test-data class. The switch is exact and case-sensitive, so a misspelt,
 * empty or differently cased value falls to the default.
 */
package com.fenretec.common.unit.test;

import android.net.Uri;
import android.text.TextUtils;

import com.fenretec.common.main.bean.ItemBaseBean;

import java.util.List;

/**
 * Unit test mode (AppConfig.isUnitTestMode): a tab whose menu url carries "unit=<family>" shows that
 * family's sample sections instead of the server's list. Any other url gives null, and the tab
 * loads from the server as usual.
 */
public class UnitTestList {

    public static List<ItemBaseBean> getUnitList(String url) {
        if (TextUtils.isEmpty(url)) return null;
        // Uri also parses relative urls: "/main/index.do?unit=prd" gives "prd", and a url without
        // a unit parameter gives null.
        String unit = Uri.parse(url).getQueryParameter("unit");
        if (unit == null) return null;
        // Some keys, such as "etc" and "detail", point to classes not named after them
        // (TestDataProvider, GoodsDetailData), so find a family by its key when adding or changing
        // one.
        switch (unit) {
            case "bnr": return BnrTestData.getTestData();
            case "bnpr": return BnprUnitTestData.getTestData();
            case "prd": return PrdTestData.getTestData();
            case "deal": return DealTestData.getTestData();
            case "rec": return RecTestData.getTestData();
            case "rt": return RtTestData.getTestData();
            case "sim": return SimUnitTestData.getTestData();
            case "tit": return TitleTextTestData.getTestData();
            case "txt": return TextUnitTestData.getTestData();
            case "vod": return VodTestData.getTestData();
            case "etc": return TestDataProvider.getTestData();
            case "detail": return GoodsDetailData.getTestData();
            case "dvpr_best_recom": return BestRecomUnitTestData.getTestData();
            case "dvpr_rank_gift": return RankGiftTestData.getTestData();
            case "dvpr_img_2row": return ImgTwoRowTestData.getTestData();
            case "dvpr_img_wide": return ImgWideTestData.getTestData();
            case "dvpr_txt_2row": return TxtTwoRowTestData.getTestData();
            case "dvpr_txt_wide": return TxtWideTestData.getTestData();
            case "empty": return EmptyUnitTestData.getTestData();
            default: return null;
        }
    }
}
