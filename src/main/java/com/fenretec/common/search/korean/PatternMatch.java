/*
 * Describes one match that a KoreanMatcher found in an input string: its start offset, the matched
 * text and whether it succeeded. nextMatch passes the same input back to the matcher, starting
 * from the end of this match, so a caller can step through successive matches.
 */
package com.fenretec.common.search.korean;

public final class PatternMatch {
    /**
     * Shared failed result: its null input makes nextMatch return EMPTY again, and its matched
     * text is empty.
     */
    public static final PatternMatch EMPTY = new PatternMatch();

    private final KoreanMatcher matcher;

    private final String input;

    private final String matched;

    private final int start;

    private final boolean found;

    public int index() {
        return this.start;
    }

    public int length() {
        return this.matched.length();
    }

    public PatternMatch nextMatch() {
        if (this.input == null) {
            return PatternMatch.EMPTY;
        }
        // Example: a match at start 2 with value "ab" resumes the search at offset 4.
        return this.matcher.match(this.input, this.start + this.matched.length());
    }

    public boolean success() {
        return this.found;
    }

    public String value() {
        return this.matched;
    }

    private PatternMatch() {
        this.matcher = null;
        this.input = null;
        this.matched = "";
        this.start = 0;
        this.found = false;
    }

    PatternMatch(KoreanMatcher matcher, String input, int start, int length) {
        this.matcher = matcher;
        this.input = input;
        // start and start + length must lie within input, or substring throws.
        this.matched = input.substring(start, start + length);
        this.start = start;
        this.found = true;
    }
}
