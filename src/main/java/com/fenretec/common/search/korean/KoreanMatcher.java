package com.fenretec.common.search.korean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a search pattern in text the way Korean search boxes do: an initial consonant in the pattern
 * (ㄱ, ㄴ … or its conjoining form) matches any syllable that starts with it, so "ㅅㄹ" finds "소리";
 * every other character matches itself.
 */
public final class KoreanMatcher {
    private final String pattern;

    public KoreanMatcher(String pattern) {
        this.pattern = pattern == null ? "" : pattern;
    }

    public PatternMatch match(String text) {
        return match(text, 0);
    }

    /** the first match at or after startIndex, or PatternMatch.EMPTY */
    public PatternMatch match(String text, int startIndex) {
        if (text == null || pattern.isEmpty()) {
            return PatternMatch.EMPTY;
        }
        for (int i = Math.max(0, startIndex); i + pattern.length() <= text.length(); i++) {
            if (matchesAt(text, i)) {
                return new PatternMatch(this, text, i, pattern.length());
            }
        }
        return PatternMatch.EMPTY;
    }

    /** every match, left to right, none overlapping */
    public List<PatternMatch> matches(String text) {
        List<PatternMatch> all = new ArrayList<>();
        for (PatternMatch m = match(text); m.success(); m = m.nextMatch()) {
            all.add(m);
        }
        return all;
    }

    private boolean matchesAt(String text, int at) {
        for (int j = 0; j < pattern.length(); j++) {
            char p = pattern.charAt(j), c = text.charAt(at + j);
            if (p == c
                    || (HangulJamo.isCompatChoseong(p) && HangulJamo.getCompatChoseong(c) == p)
                    || (HangulJamo.isChoseong(p) && HangulJamo.getChoseong(c) == p)) {
                continue;
            }
            return false;
        }
        return true;
    }
}
