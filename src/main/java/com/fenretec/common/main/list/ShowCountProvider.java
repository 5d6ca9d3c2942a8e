/*
 * Contract for objects that report how many entries to show.
 */
package com.fenretec.common.main.list;

public interface ShowCountProvider {
    int getShowCount();
}
