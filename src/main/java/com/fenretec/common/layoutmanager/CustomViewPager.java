/*
 * A ViewPager whose height follows its tallest child and whose paging speed can be tuned. The
 * constructors put a RollingScroller into ViewPager's private scroller field by reflection with a
 * 300 duration, and setSpeedScroll reuses that scroller to change the duration. onMeasure measures
 * each child at its natural height, subtracts the side padding, optionally scales the height, and
 * fixes the pager to the tallest result. initHeight holds the last measured height between passes.
 */
package com.fenretec.common.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.view.gpnbanner.RollingScroller;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private RollingScroller scroller = null;
    private int sidePadding = 0;
    public int initHeight = 0;
    private float heightScale = 1;
    private int baseHeight = 0;

    public CustomViewPager(Context context) {
        super(context);
        initScroller();
    }

    // Replaces ViewPager's private scroller so the paging duration can be controlled.
    private void initScroller() {
        try {
            // Looks up private ViewPager fields by reflection. If a lookup fails, the exception is
            // swallowed and the stock scroller stays in place.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            if (scroller == null) {
                scroller = new RollingScroller(getContext(), (Interpolator) interpolatorField.get(null));
            }

            scroller.setRollingSpeedDuration(300);
            scrollerField.set(CustomViewPager.this, scroller);

        } catch (Exception e) {
        }
    }


    public int getInitHeight() {
        return initHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        try {
            int maxheight = 0;
            int h = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each child report its full content height.
                child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = child.getMeasuredHeight();
                // 사이드 뷰 가 보이게 하다보니 측정한 높이에서 Padding 만큼 빼준다.
                h = h - sidePadding;

                // Only the part above baseHeight is scaled: h 500, base 300 and scale 0.5 give 300
                // + 100 = 400.
                if (baseHeight != 0)
                    h = ((int) ((h - baseHeight) * heightScale)) + baseHeight;

                // 한번더 모여진 값에서 제일 큰 값만 가져온다.
                if (h > maxheight)
                    maxheight = h;

            }

            // 현재 구현에서는 처음 뷰페이저 로드된 후, 높이가 작아지면 그 작아진 높이로 계속 가고 있다.
            if (maxheight >= initHeight) {
                initHeight = maxheight;
            } else if (maxheight == 0) {
                // A zero result, as before any child is added, reuses the last height so the pager
                // keeps its size.
                maxheight = initHeight;
            } else {
                initHeight = maxheight;
            }

            // An exact spec pins the pager to the tallest child's adjusted height.
            heightSpec = MeasureSpec.makeMeasureSpec(maxheight, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);

        } catch (Exception e) {
        }
    }

    public void setSidePadding(int padding, float mParentHeightScale) {
        // Divides the padding by a positive scale, for example 60 / 1.5 = 40. A zero or negative
        // scale keeps the padding as given, avoiding division by zero.
        if (!(mParentHeightScale <= 0)) {
            sidePadding = (int) (padding / mParentHeightScale);
        } else {
            sidePadding = padding;
        }
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public void setSpeedScroll(int Duration) {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // The scroller made at construction is reused, so only its duration changes.
            if (scroller == null) {
                scroller = new RollingScroller(getContext(), (Interpolator) interpolatorField.get(null));
            }
            scroller.setRollingSpeedDuration(Duration);

            scrollerField.set(CustomViewPager.this, scroller);
        } catch (Exception e) {
        }
    }
}
