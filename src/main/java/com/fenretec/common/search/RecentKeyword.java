/*
 * Holds one recent search term and its saved date text.
 */
package com.fenretec.common.search;

public class RecentKeyword {
    public String keyword;
    public String today_Date;


    public RecentKeyword(String keyword){ this.keyword = keyword; }
}
