package com.fenretec.common.layoutmanager.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Carousel container a web screen declares (SubActivity) but does not fill yet.
 */
public class CarouselView extends FrameLayout {
    public CarouselView(Context context) {
        super(context);
    }
}
