/*
 * Checks that adding a keyword stores it as the newest entry, that a repeated keyword moves to the
 * front rather than appearing twice, and that the stored string read back gives ten entries, the
 * first stamped with today's date. It also checks that an empty keyword adds nothing and that an
 * unparsable string reads as an empty list.
 */
package com.fenretec.common.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fenretec.common.lottewebview.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Recent search keywords as they are stored: newest first, one entry a keyword, ten read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchKeywordUtilTest {
    /**
     * Reads the stored string back through the parser the code under test uses, keeping only the
     * keyword text so lists compare by value.
     */
    private static List<String> stored(Context c) {
        List<String> keywords = new ArrayList<>();
        for (RecentKeyword k : SearchKeywordUtil.convertStringToArray(AppPreferences.getInstance(c).getSearchKeyword())) keywords.add(k.keyword);
        return keywords;
    }

    @Test
    public void aKeywordGoesFirstOnceAndTheListReadBackKeepsTen() {
        Context c = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(c).setSearchKeyword("");   // the settings singleton outlives a test
        SearchKeywordUtil.addSearchKeywordOutside(c, "");   // nothing for an empty keyword
        assertEquals(List.of(), stored(c));
        for (int i = 1; i <= 12; i++) SearchKeywordUtil.addSearchKeywordOutside(c, "k" + i);
        SearchKeywordUtil.addSearchKeywordOutside(c, "k5");
        // Twelve adds leave k12 newest. Adding k5 again moves it to the front and removes its old
        // place, so the ten read back are k5, then k12 down to k6, then k4 and k3, with k2 and k1
        // past the limit.
        assertEquals(List.of("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), stored(c));
        assertEquals(SearchKeywordUtil.getToday(), SearchKeywordUtil.convertStringToArray(AppPreferences.getInstance(c).getSearchKeyword()).get(0).today_Date);
        assertEquals(List.of(), SearchKeywordUtil.convertStringToArray("not json"));
    }
}
