/*
 * Holds a vertical minimum and maximum; the constructor sets both to -1.
 */
package com.fenretec.common.lottewebview;

public class ScrollBounds {
	public int minY;
	public int maxY;
	
	public ScrollBounds() {
		minY = -1;
		maxY = -1;
	}
}
