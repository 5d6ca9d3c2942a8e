/*
 * Drives SearchActivity against the test server, with fresh native-screen state before each test.
 * Auto-complete rows are read by asking the list's adapter for each row view, so no layout pass is
 * needed. Searching opens a SubNativeActivity whose "url" extra carries the encoded keyword, and
 * the tests check which keywords end up in AppPreferences' recent list. Voice search is driven
 * through a granted microphone permission, VoiceSearchDialog and Robolectric's shadow
 * SpeechRecognizer fed with made-up results.
 */
package com.fenretec.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.search.voice.VoiceSearchDialog;
import com.fenretec.common.subnative.NativeScreens;
import com.fenretec.common.subnative.SubNativeActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import start.StartApp;

/** The search screen: auto-complete while typing, search and its recent keywords, voice search, keywords added from elsewhere. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        NativeScreens.startServer();
    }

    @Before
    public void fresh() throws Exception {
        NativeScreens.fresh();
    }

    private static SearchActivity searchScreen() {
        // An empty intent opens the screen with no keyword filled in.
        return Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
    }

    private static List<String> autoComplete(SearchActivity search) {
        ListView list = search.findViewById(R.id.autoCompList);
        List<String> rows = new ArrayList<>();
        // getView builds each row with no convertView, so rows exist even when the ListView itself
        // has not laid them out.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.search_auto_keyword_text)).getText().toString());
        return rows;
    }

    /** the result screen opened next: its search address */
    private static String resultUrl(SubNativeActivity result) {
        return result.getIntent().getStringExtra("url");
    }

    @Test
    public void headerOpensSearchWhoseKeywordCompletesAndSearchingOpensTheResultAndIsKept() {
        // The keyword comes percent-encoded in headerQuery, and the search bar of the result page
        // opens search already filled with it.
        SubNativeActivity result = NativeScreens.open("/search/searchMain.lotte?headerQuery=%EA%B0%80%EB%B0%A9");
        NativeScreens.until(() -> result.findViewById(R.id.sub_header).getVisibility() == View.VISIBLE);
        SearchActivity search = NativeScreens.started(result, () -> result.findViewById(R.id.sub_header).findViewById(R.id.search_bar).performClick());
        assertEquals("가방", ((EditText) search.findViewById(R.id.editText)).getText().toString());
        // The suggestions are polled until the server's reply fills the list, and then compared in
        // the server's order.
        assertEquals(List.of("가방 브랜드관", "가방", "가방 여성", "가방 백팩"), NativeScreens.until(() -> autoComplete(search).isEmpty() ? null : autoComplete(search)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.autocomplete_container).getVisibility());

        ((EditText) search.findViewById(R.id.editText)).setText(" 린넨  셔츠 ");
        // The typed text has spaces at both ends and a double space inside. The result url carries
        // it trimmed, with the spaces collapsed and encoded as +, and it is kept as its first
        // recent keyword in that same trimmed form.
        SubNativeActivity next = NativeScreens.started(search, () -> search.onClickSearchMenu(search.findViewById(R.id.search_search_btn)));
        assertTrue(resultUrl(next), resultUrl(next).endsWith("/search/searchMain.lotte?headerQuery=%EB%A6%B0%EB%84%A8+%EC%85%94%EC%B8%A0"));
        assertTrue(NativeScreens.requests("/search/searchKeyDirectResult.lotte").size() > 0);
        // Searching opens the result screen and closes the search screen behind it.
        assertTrue(search.isFinishing());
        assertEquals("린넨 셔츠", SearchKeywordUtil.convertStringToArray(AppPreferences.getInstance(search).getSearchKeyword()).get(0).keyword);
    }

    @Test
    public void voiceButtonAsksForTheMicrophoneThenSearchesWhatWasSaid() {
        SearchActivity search = searchScreen();
        search.onClickSearchMenu(search.findViewById(R.id.search_voice_btn));
        // The voice button only asks for RECORD_AUDIO and does not open the dialog yet.
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(shadowOf(search).getLastRequestedPermission().requestedPermissions));
        // Taken off the started-activity queue, so the next activity read from it afterwards is
        // the result screen.
        shadowOf(search).getNextStartedActivity();   // the system's permission request
        // The request code has to equal the one the screen asked with; granting it is what opens
        // VoiceSearchDialog.
        search.onRequestPermissionsResult(2000409, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        VoiceSearchDialog dialog = NativeScreens.until(() -> (VoiceSearchDialog) search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceSearchDialog).findFirst().orElse(null));

        dialog.getView().findViewById(R.id.iv_voice_img).performClick();
        // Tapping the mic image starts recognition with ko-KR set as the language extra.
        assertEquals("ko-KR", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        Bundle said = new Bundle();
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("캠핑 의자", "캠핑의자")));
        // Of the two candidates, the url shows that the first one, with its space as +, is the one
        // searched.
        SubNativeActivity next = NativeScreens.started(search, () -> shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said));
        assertTrue(resultUrl(next), resultUrl(next).endsWith("headerQuery=%EC%BA%A0%ED%95%91+%EC%9D%98%EC%9E%90"));
        // A voice search opens results but adds nothing to the recent keywords.
        assertTrue(SearchKeywordUtil.convertStringToArray(AppPreferences.getInstance(search).getSearchKeyword()).isEmpty());   // not kept
    }

    @Test
    public void keywordSavedElsewhereReachesTheOpenSearchAndMatchesTypedInitialConsonants() {
        SearchActivity search = searchScreen();
        // The keyword is saved from outside while the screen is open, and it still shows up in
        // that screen's suggestions.
        SearchKeywordUtil.addSearchKeywordOutside(search, "가방끈");
        // The server answers the typed initial consonants with one suggestion, which is listed
        // after the matching recent keyword.
        NativeScreens.server.answer("/search/arkTrans.lotte", "{\"header\": {\"resultCode\": \"0000\"}, \"body\": {\"inputkeyword\": \"ㄱㅂ\","
                + " \"result\": [{\"totalcount\": \"1\", \"items\": [{\"keyword\": \"공부\", \"type\": \"1\"}]}]}}");
        ((EditText) search.findViewById(R.id.editText)).setText("ㄱㅂ");
        // the recent keyword (with its date and delete mark) above the server's suggestion
        assertEquals(List.of("가방끈", "공부"), NativeScreens.until(() -> autoComplete(search).isEmpty() ? null : autoComplete(search)));
        ListView list = search.findViewById(R.id.autoCompList);
        View recent = list.getAdapter().getView(0, null, list);
        // The recent row shows today's date as formatted by SearchKeywordUtil, along with a
        // visible delete mark.
        assertEquals(SearchKeywordUtil.getToday(), ((TextView) recent.findViewById(R.id.search_auto_date)).getText().toString());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.search_auto_btn_img_close).getVisibility());
    }
}
