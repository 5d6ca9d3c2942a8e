package com.fenretec.common.unit.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Page transformer that moves chosen views of each page at their own speed while the page slides,
 * so they lag behind the page (c_bnr_main_rol_effect moves the banner image this way).
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    /**
     * A view of the page by id, with the divisors of the page width that give its extra shift while
     * the page comes in (enter) and goes out (exit).
     */
    public static class ParallaxItem {
        final int viewId;
        final float enterFactor;
        final float exitFactor;

        public ParallaxItem(int viewId, float enterFactor, float exitFactor) {
            this.viewId = viewId;
            this.enterFactor = enterFactor;
            this.exitFactor = exitFactor;
        }
    }

    private final List<ParallaxItem> items = new ArrayList<>();

    public ParallaxPageTransformer addViewToParallax(ParallaxItem item) {
        items.add(item);
        return this;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        for (ParallaxItem item : items) {
            View view = page.findViewById(item.viewId);
            if (view == null) continue;
            if (position <= -1 || position >= 1) {
                view.setTranslationX(0);
            } else {
                float factor = position > 0 ? item.enterFactor : item.exitFactor;
                view.setTranslationX(factor == 0 ? 0 : -position * width / factor);
            }
        }
    }
}
