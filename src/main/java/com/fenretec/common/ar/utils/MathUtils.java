/*
 * Converts between density-independent pixels and pixels using the display density, and reports
 * the screen size in pixels.
 */
package com.fenretec.common.ar.utils;

import android.content.Context;

public class MathUtils {

    public static int dpToPx(int input, Context context) {
        float dpScale = context.getResources().getDisplayMetrics().density;
        // Adds half a pixel before rounding: density 2 and 10 dp give 20.5, which rounds to 21.
        return Math.round(0.5F + (float) input * dpScale);
    }

    public static int pxToDp(int inputPixel, Context context) {
        float dpScale = context.getResources().getDisplayMetrics().density;
        // Inverse of dpToPx: 21 px at density 2 gives 10.25, which rounds to 10.
        float result = ((float) inputPixel - 0.5F) / dpScale;
        return Math.round(result);
    }

    public static int calculateScreenWidthPx(Context context) {
        return dpToPx(context.getResources().getConfiguration().screenWidthDp, context);
    }

    public static int calculateScreenHeightPx(Context context) {
        return dpToPx(context.getResources().getConfiguration().screenHeightDp, context);
    }
}
