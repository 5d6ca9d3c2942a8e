/*
 * Callbacks for refreshing, and for moving to a tab by link and parameter.
 */
package com.fenretec.common.main.popup;

public interface PopupTabListener {
    public void refresh() ;
    public void moveTabPositionFrom(String link, String param) ;
}
