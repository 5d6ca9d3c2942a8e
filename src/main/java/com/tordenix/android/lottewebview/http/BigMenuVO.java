/*
 * Holds one top-level menu entry: id, name, sequence and its submenu entries.
 */
package com.tordenix.android.lottewebview.http;

public class BigMenuVO {
    public String MenuId;
    public String MenuName;
    public String MenuSeq;

    public SubMenuVO[] SubMenuList;
}
