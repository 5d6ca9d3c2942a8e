/*
 * Holds one submenu entry: id, name, sequence, link and selection value.
 */
package com.tordenix.android.lottewebview.http;

public class SubMenuVO {
    public String MenuId;
    public String MenuName;
    public String MenuSeq;
    public String LinkUrl;
    public String Selected;
}
