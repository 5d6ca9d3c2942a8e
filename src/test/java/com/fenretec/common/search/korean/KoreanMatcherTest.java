package com.fenretec.common.search.korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The search box's Korean matching (recent keywords in the auto-complete list): initial consonants stand for their syllables. */
public class KoreanMatcherTest {
    private static List<String> found(String pattern, String text) {
        List<String> all = new ArrayList<>();
        for (PatternMatch m : new KoreanMatcher(pattern).matches(text)) all.add(m.index() + ":" + m.value());
        return all;
    }

    @Test
    public void initialConsonantsMatchTheirSyllablesAndOtherCharactersThemselves() {
        assertEquals(List.of("1:소리"), found("ㅅㄹ", "큰소리"));            // compatibility jamo, as typed
        assertEquals(List.of("1:소리"), found("\u1109\u1105", "큰소리"));    // conjoining jamo
        assertEquals(List.of("0:가방끈"), found("ㄱ방ㄲ", "가방끈"));         // mixed with whole syllables
        assertEquals(List.of("0:bag"), found("bag", "bag"));
        assertFalse(new KoreanMatcher("ㄴㄹ").match("소리").success());       // another initial consonant
        assertFalse(new KoreanMatcher("소").match("ㅅ").success());          // a syllable does not match a bare consonant
    }

    @Test
    public void matchesFindsEveryOccurrenceWithoutOverlapAndNextMatchGoesOn() {
        assertEquals(List.of("0:가가", "2:가가"), found("ㄱㄱ", "가가가가가"));
        PatternMatch first = new KoreanMatcher("ㅂ").match("가방 백팩");
        assertEquals(1, first.index());
        assertEquals(3, first.nextMatch().index());
        assertFalse(new KoreanMatcher("").match("가방").success());
        assertFalse(new KoreanMatcher("ㄱ").match(null).success());
        assertFalse(PatternMatch.EMPTY.nextMatch().success());
    }
}
