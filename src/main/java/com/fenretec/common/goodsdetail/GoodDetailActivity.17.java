package com.fenretec.common.goodsdetail;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;
import java.util.ArrayList;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener,BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private RelativeLayout headerDefaultLayout;

    private LinearLayout alarmButtonLayout;
    private RelativeLayout contentLayout;

    private final boolean isLoggedIn;
    boolean hasPendingRefresh;
    private boolean hasStapInfo;
    private boolean isBundleMode;

    private int currentIndex2 = 0;
    private String lastTitle;

    private String currentVideoUrl;

    private long lastClickTime2 = 0;

    /**
     * Holds the views of one detail section. Both adapters below hide previewImage or leftIcon,
     * and they toggle bundleLayout and altDotLayout according to the activity's isBundleMode.
     */
    class BundleViewHolder{
        GoodsImagePagerAdapter pagerAdapter;
        ImageView leftIcon;
        RatingBar ratingBar;
        ImageView previewImage;
        private LinearLayout bundleLayout;
        private LinearLayout altDotLayout;

        String defaultBuyType = "00";
        LinearLayout detailLayout;

        /**
         * Image pager for the bundle layout. While the first image loads, previewImage acts as the
         * placeholder. Pages offer only a tap-to-preview, with no caption or play button.
         */
        class BundleImagePagerAdapter extends PagerAdapter {
            private ArrayList<GoodsDetailResponse.GoodsContsItem> items;
            private final Context context;
            public boolean isInfinity = false;
            /**
             * This is the page count exposed in infinite mode, and it bounds the total number of
             * swipeable pages.
             */
            private final int pageLimit = 3000;


            public BundleImagePagerAdapter(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                this.context = context;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int rawPosition) {
                View view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_bundle_child1_item, container, false);
                ImageView imageView = (ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imageView);
                // The pager can ask for any raw index below 3000 in infinite mode, so the index is
                // folded back onto the list. With 3 items, raw index 1501 maps to 1501 % 3 = 1,
                // the second item. getCount returns 0 for an empty list, so the pager never
                // reaches this with no items.
                int position = rawPosition % items.size();
                // A play entry's own thumbnail takes precedence over the item image. The literal
                // "NO" in either URL counts as no image and falls through to the next branch.
                if (items.get(position).playInfo != null && !TextUtils.isEmpty(items.get(position).playInfo.imgUrl) && !"NO".equalsIgnoreCase(items.get(position).playInfo.imgUrl)) {
                    ImageLoader2.LoadNoAnime(context, items.get(position).playInfo.imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                // The placeholder is hidden 100 ms after a successful load, and
                                // only if it is still showing. A page loading after it is already
                                // gone queues no further hide.
                                if (previewImage.getVisibility() != View.GONE) {
                                    // new Handler() binds to the looper of the thread running this
                                    // callback. The load result must therefore arrive on a looper
                                    // thread, such as the main thread, for the delayed hide to
                                    // run.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (previewImage != null)
                                                previewImage.setVisibility(View.GONE);
                                            // In bundle mode the alternate dot row replaces the
                                            // bundle row. Every load outcome ends with this same
                                            // pair of calls, so the two rows are always left in
                                            // opposite states.
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                // On a failed load the placeholder is hidden at once, with no
                                // delay. The page shows the same fallback drawable that was passed
                                // to the loader.
                                if (previewImage != null)
                                    previewImage.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pages with a play URL do not open the preview here; video entries
                            // are started from the play icon instead. The dialog gets the whole
                            // list plus the index computed by imgPosition.
                            if (item != null && item.playInfo != null && TextUtils.isEmpty(item.playInfo.playUrl)) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context, GoodsDetailResponse.convertGoodsContsArrayBean(items), GoodsDetailResponse.imgPosition(position, items));
                                dialog.show();
                            }
                        }
                    });

                } else if (items.get(position) != null && !TextUtils.isEmpty(items.get(position).imgUrl) && !"NO".equalsIgnoreCase(items.get(position).imgUrl)) {

                    ImageLoader2.LoadNoAnime(context, items.get(position).imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                if (previewImage.getVisibility() != View.GONE) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (previewImage != null)
                                                previewImage.setVisibility(View.GONE);
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (previewImage != null)
                                    previewImage.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plain image pages open the preview on any tap.
                            if (item != null && item != null) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context, GoodsDetailResponse.convertGoodsContsArrayBean(items), GoodsDetailResponse.imgPosition(position, items));
                                dialog.show();
                            }
                        }
                    });
                } else {
                    // Items with no usable URL get the fallback drawable, and no click listener is
                    // set, so the page opens no preview.
                    imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                    if (previewImage != null)
                        previewImage.setVisibility(View.GONE);
                    if(isBundleMode){
                        bundleLayout.setVisibility(View.GONE);
                        altDotLayout.setVisibility(View.VISIBLE);
                    }else{
                        bundleLayout.setVisibility(View.VISIBLE);
                        altDotLayout.setVisibility(View.GONE);
                    }

                }

                // The tag holds the real item at the folded position, not the raw pager index.
                view.setTag(this.items.get(position));
                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // Infinite mode reports a fixed 3000 pages and leaves instantiateItem to wrap the
                // indices. A single item keeps a count of 1, so it never wraps and cannot be
                // swiped.
                if (isInfinity && items.size() > 1)
                    return getMaxCount();
                else
                    return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the inflated page view itself, so identity with the key
                // object is enough.
                return view.equals(object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged. That is what lets setItems replace the images on pages
                // already shown.
                return POSITION_NONE;
            }

            /**
             * Stores the given list by reference, then rebuilds all pages through POSITION_NONE.
             */
            public void setItems(ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                notifyDataSetChanged();
            }

            public ArrayList<GoodsDetailResponse.GoodsContsItem> getItems() {
                return items;
            }

            public int getMaxCount() {
                return pageLimit;
            }

            public void setInfinity(boolean infinity) {
                isInfinity = infinity;
            }

            public boolean getInfinity() {
                return isInfinity;
            }

            public GoodsDetailResponse.GoodsContsItem getItem(int position) {
                // Accepts raw pager indices and wraps them like instantiateItem. With an empty
                // list the modulo throws ArithmeticException.
                position = position % items.size();
                return items.get(position);
            }
        }

        /**
         * Image pager for the regular layout. leftIcon is the placeholder here, and each page adds
         * a subtitle caption and a play overlay for video entries.
         */
        class GoodsImagePagerAdapter extends PagerAdapter {
            private ArrayList<GoodsDetailResponse.GoodsContsItem> items;
            private final Context context;
            public boolean isInfinity = false;
            private final int pageLimit = 3000;


            public GoodsImagePagerAdapter(Context context, ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                this.context = context;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int rawPosition) {
                View view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_child1_item,container,false);
                ImageView  imageView =(ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imageView);
                TextView vodSubTitle = (TextView) view.findViewById(ResourceIds.IdGroup.DetailIds.vodSubTitle);

                // Folds the raw pager index onto the list, as in the bundle adapter. With 4 items,
                // raw index 10 shows item 2.
                int position = rawPosition % items.size();

                if (items.get(position).playInfo != null && !TextUtils.isEmpty(items.get(position).playInfo.imgUrl) && !"NO".equalsIgnoreCase(items.get(position).playInfo.imgUrl)) {
                    ImageLoader2.LoadNoAnime(context, items.get(position).playInfo.imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                if(leftIcon.getVisibility() != View.GONE){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (leftIcon != null)
                                                leftIcon.setVisibility(View.GONE);
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (leftIcon != null)
                                    leftIcon.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview is built from the holder's pagerAdapter list as it is at
                            // tap time. The position was folded against this adapter's list when
                            // the page was made, so both lists must be the same for the index to
                            // land on this item.
                            ArrayList<GoodsDetailResponse.GoodsContsItem> list = pagerAdapter.getItems();
                            if (item != null && item.playInfo != null && TextUtils.isEmpty(item.playInfo.playUrl)) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context, GoodsDetailResponse.convertGoodsContsArrayBean(list), GoodsDetailResponse.imgPosition(position, list));
                                dialog.show();
                            }
                        }
                    });

                } else if (items.get(position) != null && !TextUtils.isEmpty(items.get(position).imgUrl) && !"NO".equalsIgnoreCase(items.get(position).imgUrl)) {
                    ImageLoader2.LoadNoAnime(context, items.get(position).imgUrl, imageView, true, new ImageLoader2.ImageLoadListener() {
                        @Override
                        public void onImageLoadResult(boolean success) {
                            if (success) {
                                if(leftIcon.getVisibility() != View.GONE){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (leftIcon != null)
                                                leftIcon.setVisibility(View.GONE);
                                            if(isBundleMode){
                                                bundleLayout.setVisibility(View.GONE);
                                                altDotLayout.setVisibility(View.VISIBLE);
                                            }else{
                                                bundleLayout.setVisibility(View.VISIBLE);
                                                altDotLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            } else {
                                if (leftIcon != null)
                                    leftIcon.setVisibility(View.GONE);
                                imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                                if(isBundleMode){
                                    bundleLayout.setVisibility(View.GONE);
                                    altDotLayout.setVisibility(View.VISIBLE);
                                }else{
                                    bundleLayout.setVisibility(View.VISIBLE);
                                    altDotLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) items.get(position);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<GoodsDetailResponse.GoodsContsItem> list = pagerAdapter.getItems();
                            if (item != null && item != null) {
                                WiseLog.send(WiseLog.GoodDetail_Imageview);
                                PreviewDialog dialog = new PreviewDialog(context,  GoodsDetailResponse.convertGoodsContsArrayBean(list), GoodsDetailResponse.imgPosition(position, list));
                                dialog.show();
                            }
                        }
                    });

                } else {
                    // Items with no usable URL get the fallback drawable, and the placeholder is
                    // hidden immediately.
                    imageView.setImageResource(ResourceIds.IdGroup.DrawableIds.img_no_sq_m);
                    if (leftIcon != null)
                        leftIcon.setVisibility(View.GONE);
                    if(isBundleMode){
                        bundleLayout.setVisibility(View.GONE);
                        altDotLayout.setVisibility(View.VISIBLE);
                    }else{
                        bundleLayout.setVisibility(View.VISIBLE);
                        altDotLayout.setVisibility(View.GONE);
                    }
                }

                // The caption appears only for play entries with a non-empty subtitle, and only
                // while hasStapInfo is false.
                if (items.get(position).playInfo != null && items.get(position).playInfo.subTitle != null && !TextUtils.isEmpty(items.get(position).playInfo.subTitle) &&  !hasStapInfo) {
                    vodSubTitle.setVisibility(View.VISIBLE);
                    vodSubTitle.setText(items.get(position).playInfo.subTitle);
                } else {
                    vodSubTitle.setVisibility(View.GONE);
                }

                RelativeLayout rlTopLayout = (RelativeLayout) view.findViewById(ResourceIds.IdGroup.DetailIds.rlTopLayout);
                ImageView imIconVedioPlay = (ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.imIconVedioplay);
                imIconVedioPlay.setTag(items.get(position));
                // The play overlay shows only when a play URL exists. The icon carries its item in
                // its tag, and the click handler reads it back from there.
                if (items.get(position).playInfo != null && !TextUtils.isEmpty(items.get(position).playInfo.playUrl)) {
                    rlTopLayout.setVisibility(View.VISIBLE);
                } else {
                    rlTopLayout.setVisibility(View.GONE);
                }
                imIconVedioPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    /* 클릭로그 */
                        if (!TextUtils.isEmpty(defaultBuyType) && defaultBuyType.equalsIgnoreCase("01")) {
                            WiseLog.send(WiseLog.GoodDetail_Videoplay1);
                        } else if (!TextUtils.isEmpty(defaultBuyType) && defaultBuyType.equalsIgnoreCase("02")) {
                            WiseLog.send(WiseLog.GoodDetail_Videoplay2);
                        } else if (!TextUtils.isEmpty(defaultBuyType) && defaultBuyType.equalsIgnoreCase("05")) {
                            WiseLog.send(WiseLog.GoodDetail_Videoplay3);
                        }

                        GoodsDetailResponse.GoodsContsItem item = (GoodsDetailResponse.GoodsContsItem) v.getTag();
                        // The player starts for any item with playInfo, even one without a
                        // playUrl. Such an item's overlay is hidden, though, so its icon is not
                        // shown to tap.
                        if (item != null && item.playInfo != null) {
                            showPlayer(item.playInfo);
                        }
                    }
                });

                // The tag holds the real item at the folded position, so views can be matched to
                // items across wrapped copies.
                view.setTag(this.items.get(position));
                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // A single item keeps a count of 1 even in infinite mode. Two or more items report
                // 3000 pages and wrap by modulo.
                if (isInfinity && items.size() > 1)
                    return getMaxCount();
                else
                    return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is rebuilt on notifyDataSetChanged, so a new list from setItems
                // replaces pages already on screen.
                return POSITION_NONE;
            }

            public void setItems(ArrayList<GoodsDetailResponse.GoodsContsItem> items) {
                this.items = items;
                notifyDataSetChanged();
            }

            public ArrayList<GoodsDetailResponse.GoodsContsItem> getItems() {
                return items;
            }

            public int getMaxCount() {
                return pageLimit;
            }

            public void setInfinity(boolean infinity) {
                isInfinity = infinity;
            }

            public boolean getInfinity() {
                return isInfinity;
            }

            public GoodsDetailResponse.GoodsContsItem getItem(int position) {
                // Accepts raw pager indices and wraps them like instantiateItem. With an empty
                // list the modulo throws ArithmeticException.
                position = position % items.size();
                return items.get(position);
            }
        }
    }

}
