package com.fenretec.common.search.korean;

/**
 * Hangul jamo(자모) processing for choseong search helper functions.
 */
public final class HangulJamo {

    // special codes for Hangul
    private static final int CHOSEONG_COUNT = 19;
    private static final int JUNGSEONG_COUNT = 21;
    private static final int JONGSEONG_COUNT = 28;
    /**
     * 19 × 21 × 28 = 11172 syllables, so SYLLABLE_LIMIT is 0xD7A4, one past U+D7A3. isSyllable
     * treats it as exclusive.
     */
    private static final int SYLLABLE_COUNT = CHOSEONG_COUNT * JUNGSEONG_COUNT
            * JONGSEONG_COUNT;

    private static final int SYLLABLE_BASE = 0xac00;
    private static final int SYLLABLE_LIMIT = SYLLABLE_BASE + SYLLABLE_COUNT;

    private HangulJamo() {
    }

    /**
     * Valid only for syllables. Each initial covers 21 × 28 = 588 code points, so U+B098 gives
     * 1176 / 588 = 2. Other chars yield indexes outside 0..18.
     */
    private static int choseongIndex(char c) {
        return (c - SYLLABLE_BASE) / (JUNGSEONG_COUNT * JONGSEONG_COUNT);
    }

    /**
     * Gets the initial consonant for a syllable (U+AC00..U+D7A3).
     * 
     * @return the initial consonant, or 0 if the character is not a Hangul
     *         syllable
     */
    public static char getChoseong(char c) {
        if (!isSyllable(c)) {
            return 0;
        }

        // Index 0..18 maps to U+1100..U+1112, the range isChoseong accepts.
        return (char)(0x1100 + choseongIndex(c));
    }

    /**
     * 19 entries in choseong index order. The code points are not contiguous, so the lookup cannot
     * be replaced by a fixed offset.
     */
    private static final int[] COMPAT_CHOSEONG_TABLE = new int[] {
            0x3131,
            0x3132,
            0x3134,
            0x3137,
            0x3138,
            0x3139,
            0x3141,
            0x3142,
            0x3143,
            0x3145,
            0x3146,
            0x3147,
            0x3148,
            0x3149,
            0x314a,
            0x314b,
            0x314c,
            0x314d,
            0x314e
    };

    /**
     * Gets the compatibility Hangul Jamo initial consonant for a syllable
     * (U+AC00..U+D7A3).
     * 
     * @return the initial consonant, or 0 if the character is not a Hangul
     *         syllable.
     */
    public static char getCompatChoseong(char c) {
        // The syllable check keeps idx inside the table's 0..18 bounds.
        if (!isSyllable(c)) {
            return 0;
        }
        int idx = choseongIndex(c);
        return (char)(COMPAT_CHOSEONG_TABLE[idx]);
    }

    /**
     * Returns true if the character is a choseong (initial consonant).
     * (U+1100..U+1112).
     */
    public static boolean isChoseong(char c) {
        return 0x1100 <= c && c <= 0x1112;
    }

    /**
     * Returns true if the character is a compatibility Hangul
     * Jamo choseong (initial consonant).
     * (U+3131 to U+314E).
     */
    public static boolean isCompatChoseong(char c) {
        // Range test only; it does not consult COMPAT_CHOSEONG_TABLE.
        return 0x3131 <= c && c <= 0x314e;
    }

    /**
     * Returns true if a character is in the Hangul syllable range
     * (U+AC00..U+D7A3).
     */
    public static boolean isSyllable(char ch) {
        return SYLLABLE_BASE <= ch && ch < SYLLABLE_LIMIT;
    }

}
