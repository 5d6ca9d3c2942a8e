package com.prinotix.app.search.model;

/** One popular keyword of the older search screen: its rank id, text and rise/fall mark. */
public class PopularWord {
    private final String id;
    private final String content;
    private final String updown;

    public PopularWord(String id, String content, String updown) {
        this.id = id;
        this.content = content;
        this.updown = updown;
    }

    public String getContent() {
        return content;
    }
}
