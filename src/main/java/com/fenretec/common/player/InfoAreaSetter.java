/*
 * Single-method callback for code that fills in an info area.
 */
package com.fenretec.common.player;

public interface InfoAreaSetter {
    public void setInfoArea();
}
