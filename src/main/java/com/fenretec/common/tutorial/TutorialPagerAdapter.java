/*
 * A PagerAdapter that builds one page per drawable id, inflating tutorial_guide_item and showing
 * that id's image. The page view itself serves as the key object, which isViewFromObject compares
 * by identity. Only the last page gets the click listener set through setListener.
 */
package com.fenretec.common.tutorial;

import resources.AppResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class TutorialPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<Integer> pageImageIds;

    private View.OnClickListener listener;

    /**
     * The listener is read when a page is instantiated, so it has to be set before the last page
     * is created. A later call does not reach a page that already exists.
     */
    public void setListener(View.OnClickListener listentr) {
        this.listener = listentr;
    }

    public TutorialPagerAdapter(Context context, @NonNull ArrayList<Integer> ids) {
        this.context = context;
        pageImageIds = ids;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageImageIds == null ? 0 : pageImageIds.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the container once, below.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.tutorial_guide_item, container, false);
        ImageView imgTutorialView = view.findViewById(AppResources.ViewIds.imgTutorialView);
        // An out-of-range position still gets an inflated page, just with no image.
        if (pageImageIds != null && position >= 0 && position < getCount()) {
            int resId = pageImageIds.get(position);
            imgTutorialView.setImageDrawable(context.getResources().getDrawable(resId));
            // only the last page closes the tutorial when tapped
            if (position == getCount() - 1)
                imgTutorialView.setOnClickListener(listener);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
