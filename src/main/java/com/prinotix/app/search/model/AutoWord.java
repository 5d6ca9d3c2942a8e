package com.prinotix.app.search.model;

/** One auto-complete keyword of the older search screen. */
public class AutoWord {
    private final String keyword;

    public AutoWord(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
