/*
 * Supplies pages for a ViewPager of help images. Each page is one inflated layout with five image
 * slots (top, left, center, right, bottom), filled from the int array given for that page in the
 * constructor. instantiateItem records the page's five ImageViews in ivs and then calls
 * refreshImageResources. That method walks every page created so far and shows or hides each slot
 * from its drawable id and the current configuration orientation. Callers can run it again after a
 * rotation, and a click on a page reports its position through OnImageClickListener.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.fenretec.common.ar.R;

public class HelpPagerAdapter extends PagerAdapter {
    private static final String TAG = "HelpPagerAdapter";

    private Context context;
    private ImageView[][] ivs;
    private LayoutInflater layoutInflater;
    private int[][] drawableIds;
    private OnImageClickListener onImageClickListener;

    private static final int TOP_IDX = 0;
    private static final int LEFT_IDX = 1;
    private static final int CENTER_IDX = 2;
    private static final int RIGHT_IDX = 3;
    private static final int BOTTOM_IDX = 4;
    private static final int IMG_CNT = 5;

    /**
     * Bitmask per slot index, matched with AND against Configuration.orientation. Portrait is 1
     * and landscape is 2, so the center slot (3) shows in both, top and bottom show only in
     * portrait, and left and right only in landscape.
     */
    private static final int[] VISIBLE_ON_ORIENTATION = {
            Configuration.ORIENTATION_PORTRAIT,
            Configuration.ORIENTATION_LANDSCAPE,
            Configuration.ORIENTATION_PORTRAIT | Configuration.ORIENTATION_LANDSCAPE,
            Configuration.ORIENTATION_LANDSCAPE,
            Configuration.ORIENTATION_PORTRAIT
    };

    /**
     * One vararg array per page, which also sets the page count; each needs at least IMG_CNT
     * entries in slot order, with -1 for an empty slot.
     */
    public HelpPagerAdapter(Context context, int[]... drawableResources) {
        this.context = context;
        this.drawableIds = drawableResources;
        this.ivs = new ImageView[drawableResources.length][IMG_CNT];
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.drawableIds.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final RelativeLayout layout = (RelativeLayout) this.layoutInflater.inflate(R.layout.group_help_pager_item, null);
        ivs[position][TOP_IDX] = layout.findViewById(R.id.iv_group_help_pager_item_img_top);
        ivs[position][LEFT_IDX] = layout.findViewById(R.id.iv_group_help_pager_item_img_left);
        ivs[position][CENTER_IDX] = layout.findViewById(R.id.iv_group_help_pager_item_img_center);
        ivs[position][RIGHT_IDX] = layout.findViewById(R.id.iv_group_help_pager_item_img_right);
        ivs[position][BOTTOM_IDX] = layout.findViewById(R.id.iv_group_help_pager_item_img_bot);

        // Refreshes all pages, not just this one; slots of pages not yet created are still null
        // and are skipped.
        refreshImageResources();

        container.addView(layout);

        // position is captured per page and the listener field is read at click time, so
        // setOnImageClickListener may be called after pages already exist.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v, position);
                }
            }
        });

        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the layout itself as the key object, so plain equality
        // identifies the page view.
        return view.equals(object);
    }

    public void refreshImageResources() {
        final Configuration config = context.getResources().getConfiguration();
        final int orientation = config.orientation;
        for (int row = 0; row < getCount(); ++row) {
            for (int col = 0; col < IMG_CNT; ++col) {
                if (ivs[row][col] != null) {
                    // Example: in landscape (2) the top slot's mask 1 gives 1 & 2 = 0, so the slot
                    // is hidden even though it has a valid drawable id.
                    if (drawableIds[row][col] == -1 || (VISIBLE_ON_ORIENTATION[col] & orientation) == 0) {
                        ivs[row][col].setVisibility(View.GONE);
                    } else {
                        ivs[row][col].setVisibility(View.VISIBLE);
                        ivs[row][col].setImageResource(drawableIds[row][col]);
                    }
                }
            }
        }
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }
}
