/*
 * Receives requests that JavaScriptBridge passes on from the page; each flag is true only when the
 * page sent "0".
 */
package com.fenretec.common.web;

public interface WebJsListener {
   public void controlSwipe(boolean isControl);
   public void isLeftTimer(boolean isControl);
}
