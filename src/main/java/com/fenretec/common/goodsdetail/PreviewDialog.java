/*
 * Shows the given image items in a full-screen dialog, with a swipeable pager and a horizontal
 * thumbnail strip. The pager adapter runs in infinite mode: with more than one item it reports
 * 3000 pages and maps each position to an item by modulo. The page-change listener re-centres the
 * pager whenever either end is reached. Selection lives in two places, each item's isSelected flag
 * (set through ThumbnailAdapter.setSelindex) and the pager position, and the two stay in step:
 * page changes mark the matching thumbnail, and thumbnail taps move the pager by the index
 * difference. onCreate sets the status bar colours, then the content view, then builds the views.
 */
package com.fenretec.common.goodsdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class PreviewDialog extends Dialog {
    private Context context;
    private ArrayList<GoodsDetailResponse.GoodsContsItem> images;

    private GoodDetailViewPager previewPager;
    private RecyclerView thumbnailRecycler;
    /**
     * The page count reported in infinite mode, which also serves as getMaxCount for detecting the
     * last position.
     */
    private final int infiniteCount = 1000 * 3;
    ThumbnailAdapter thumbnailAdapter;
    PreviewPagerAdapter pagerAdapter;
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Stays 0 with the first constructor; it is only applied when it is less than images.size().
     */
    private int startIndex;
    public PreviewDialog(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> images) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        this.images = images;
        setCancelable(true);
    }

    public PreviewDialog(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> images, int startIndex) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        this.context = context;
        this.images = images;
        setCancelable(true);
        this.startIndex = startIndex;
    }

    /**
     * Needs setContentView to have run and images to be non-null. The left and right buttons move
     * one page, bounded by 0 and getCount() − 1; in infinite mode the page listener re-centres the
     * pager before those bounds are reached.
     */
    private void initViews() {
        LinearLayout llOkBtn = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.llOkBtn);
        llOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ImageView closeBtn = (ImageView) findViewById(ResourceIds.IdGroup.DetailIds.ivClose_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        previewPager = (GoodDetailViewPager) findViewById(ResourceIds.IdGroup.DetailIds.preViewPager);

        thumbnailRecycler = (RecyclerView) findViewById(ResourceIds.IdGroup.DetailIds.thumbnailRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecycler.setLayoutManager(mLayoutManager);

        ImageView ivLeftBtn = (ImageView) findViewById(ResourceIds.IdGroup.DetailIds.ivLeftBtn);
        ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int _curItemNum = previewPager.getCurrentItem();
                if (_curItemNum > 0) {
                    previewPager.setCurrentItem(_curItemNum - 1);
                }
            }
        });

        ImageView ivRightBtn = (ImageView) findViewById(ResourceIds.IdGroup.DetailIds.ivRightBtn);
        ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int _curItemNum = previewPager.getCurrentItem();
                if (_curItemNum < pagerAdapter.getCount() - 1) {
                    previewPager.setCurrentItem(_curItemNum + 1);
                }
            }
        });

        // With an empty list no adapters are created, and for a non-negative startIndex the check
        // below also fails, so thumbnailAdapter is not used while null.
        initTopImage(images);

        if (startIndex < images.size()) {
            previewPager.setCenterCrurrentItem(startIndex, images.size());

            // Only index 0 is marked selected directly here; for any other start index the
            // thumbnail mark is left to onPageSelected.
            if (startIndex == 0) {
                thumbnailAdapter.setSelindex(startIndex);
            }
        }
    }

    /**
     * 타이틀바 색깔 변경
     */
    public void changeStatusColor(boolean istransparent) {
        // Clearing the translucent flag and enabling system-bar backgrounds lets setStatusBarColor
        // take effect. With true, the status bar is transparent over a drawable window background.
        // With false, M and later get dark status icons on top_bar_color, while older versions,
        // which lack that flag, get the red colour. Failures are logged.
        try {
            Window window = getWindow();

            synchronized (window) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (istransparent) {
                    window.setStatusBarColor(ContextCompat.getColor(context, android.R.color.transparent));
                    window.setBackgroundDrawableResource(ResourceIds.IdGroup.DrawableIds.status_bg);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        window.setStatusBarColor(ContextCompat.getColor(context, ResourceIds.IdGroup.Color2.top_bar_color));
                    } else {
                        window.setStatusBarColor(ContextCompat.getColor(context, ResourceIds.IdGroup.Color2.top_bar_color_red));
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * init topImage component
     *
     * @param topImages image url
     */
    public void initTopImage(final ArrayList<GoodsDetailResponse.GoodsContsItem> topImages) {
        // Null or empty input does nothing. The first call creates both adapters and the page
        // listener. Later calls only swap the list into the existing adapters and notify, and the
        // listener keeps using the list from the first call for its modulo.
        if (topImages != null && topImages.size() > 0) {
            try {
                if (pagerAdapter == null) {
                    pagerAdapter = new PreviewPagerAdapter(context, topImages);
                    pagerAdapter.setInfinity(true);
                    previewPager.setAdapter(pagerAdapter);
                    previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Maps a pager position to an item index; for example, with 4 images
                            // position 1502 gives 1502 % 4 = 2.
                            int index = position % topImages.size();

                            thumbnailAdapter.notifyItemChanged(index);
                            thumbnailAdapter.setSelindex(index);

                            final int targetPos = index;
                            // The strip scroll is deferred 200 ms, and each page change posts its
                            // own runnable.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    thumbnailRecycler.scrollToPosition(targetPos);
                                }
                            }, 200);


                            // Jump back to the centre when reaching either end of the infinite pager
                            if (pagerAdapter.getInfinity()) {
                                // The ends are positions 0 and 2999, and there the pager is moved
                                // to the centre for the same item index.
                                if (position == 0 || position == pagerAdapter.getMaxCount() - 1) {
                                    previewPager.setCenterCrurrentItem(index, topImages.size());
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                } else {
                    pagerAdapter.setItems(topImages);
                }

                (previewPager.getAdapter()).notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }

            try {
                if (thumbnailAdapter == null) {
                    thumbnailAdapter = new ThumbnailAdapter(context, topImages, previewPager);
                    thumbnailRecycler.setAdapter(thumbnailAdapter);
                } else {
                    thumbnailAdapter.setItems(topImages);
                }
                thumbnailRecycler.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusColor(false);
        setContentView(ResourceIds.IdGroup.LayoutIds.layout_detailview_preimgdialog);
        initViews();
    }

    class PreviewPagerAdapter extends PagerAdapter {
        private ArrayList<GoodsDetailResponse.GoodsContsItem> items;
        private Context context;
        private boolean infinite = false;

        public PreviewPagerAdapter(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions wrap onto the list, so with 3 items position 7 shows item 1.
            position = position % items.size();
            View view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_preimg_item, container, false);

            ZoomableImageView imageView = (ZoomableImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imageView);
            String url = items.get(position).playInfo.imgUrl;
            imageView.setImageLoad(url);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object item) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a
            // swapped list shows at once.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public int getMaxCount() {
            return infiniteCount;
        }

        @Override
        public int getCount() {
            // Infinite mode needs at least two items; a single item gives a count of 1, so that
            // page cannot be swiped.
            if (infinite && items.size() > 1) {
                return infiniteCount;
            } else {
                return items.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        public GoodsDetailResponse.GoodsContsItem getItem(int position) {
            position = position % items.size();
            return items.get(position);
        }

        public void setInfinity(boolean infinite) {
            this.infinite = infinite;
        }

        public boolean getInfinity() {
            return infinite;
        }

        public void setItems(ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
            this.items = items;
        }
    }


    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        private ArrayList<GoodsDetailResponse.GoodsContsItem> items;
        private Context context;
        private ViewPager pager;
        /**
         * The index last marked by setSelindex, which thumbnail taps use to work out how far to
         * move the pager.
         */
        private int selectedIndex = 0;

        public ThumbnailAdapter(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> items, ViewPager pager) {
            this.items = items;
            this.context = context;
            this.pager = pager;
        }

        public void setItems(ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setSelindex(int item) {
            // Rewrites the flag on every item so that at most one is true, then refreshes both the
            // previously marked row and the new one.
            for (int i = 0; i < getItemCount(); i++) {
                GoodsDetailResponse.GoodsContsItem itemData = items.get(i);
                if (i == item) {
                    itemData.isSelected = true;
                } else {
                    itemData.isSelected = false;
                }
            }

            notifyItemChanged(selectedIndex);
            notifyItemChanged(item);
            selectedIndex = item;
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            if (items.get(position).isSelected) {
                holder.selectBox.setVisibility(View.VISIBLE);
            } else {
                holder.selectBox.setVisibility(View.GONE);
            }

            ImageLoader2.Load(context, items.get(position).playInfo.imgUrl, holder.ivNormal, ResourceIds.IdGroup.DrawableIds.img_no_m);

            // The row position is stored as the tag, so the click handler reads the index the row
            // had when it was bound.
            holder.llNorParent.setTag(position);
            holder.llNorParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int index = (int) v.getTag();

                    // Moves the pager by the thumbnail distance instead of to an absolute index,
                    // keeping it in its current region of the 3000 pages. Example with 4 images:
                    // the pager is at 1502 showing index 2, and a tap on index 0 gives 1502 + (0 −
                    // 2) = 1500, which maps to 1500 % 4 = 0.
                    pager.setCurrentItem(pager.getCurrentItem() + (index - selectedIndex));

                    setSelindex(index);
                }
            });
        }

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_preimg_item_thumbnail, parent, false);
            return new ThumbnailHolder(view);
        }

        public class ThumbnailHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rlParent;
            public RelativeLayout llNorParent;
            public ImageView ivNormal;
            public View selectBox;

            public ThumbnailHolder(View convertView) {
                super(convertView);

                this.rlParent = (RelativeLayout) convertView.findViewById(ResourceIds.IdGroup.DetailIds.rlParent);
                this.llNorParent = (RelativeLayout) convertView.findViewById(ResourceIds.IdGroup.DetailIds.llNorParent);
                this.ivNormal = (ImageView) convertView.findViewById(ResourceIds.IdGroup.DetailIds.ivNormal);
                this.selectBox = (View) convertView.findViewById(ResourceIds.IdGroup.DetailIds.selectBox);
            }
        }
    }
}
