/*
 * Draws a row of up to four images with optional captions from a c_bnr_4row_bean list and turns
 * taps on them into tab moves. init inflates the layout, finds the four image and text views and
 * registers this view as the click listener on the images. onBind fills slot i from list element
 * i. onClick maps the tapped image back to the same index, sends that element's gaStr to
 * WebManager and navigates to its linkUrl, through mFragmentListener when it is set and through
 * EventBus events otherwise. The inner CropBitmap trims the two middle images as they load.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.c_bnr_4row_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

import java.security.MessageDigest;

public class c_bnr_4row extends ItemBaseView implements View.OnClickListener {

    /**
     * The slot views follow bean.list: imageN and txtN show element N-1.
     */
    ImageView image1, image2, image3, image4;
    MyTextView txt1, txt2, txt3, txt4;

    /**
     * Holds the last bound data and is read by onClick, so a tap before any bind throws inside
     * onClick's try and is only logged.
     */
    c_bnr_4row_bean bean;

    public c_bnr_4row(Context context) {
        super(context);
    }

    public c_bnr_4row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a fragment listener the move is delegated directly. Without one, a TYPE_MOVE_TAB
     * DataEvent carrying the same three values is posted on the default EventBus, followed by a
     * TYPE_BANNER_LIST_FINISH event, in that order.
     */
    private void moveTabPositionFrom(String menuId , String url , boolean isHome ) {
        if(mFragmentListener != null) {
            mFragmentListener.moveTabPositionFrom(menuId , url , isHome);
        } else {
            DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
            dataEvent.moveTabMenuId = menuId;
            dataEvent.moveTabLinkUrl = url;
            dataEvent.moveTabIsHome = isHome;
            EventBus.getDefault().post(dataEvent);

            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));

        }
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_bnr_4row, this);

        image1 = findViewById(AppResources.ViewIds.image1);
        image2 = findViewById(AppResources.ViewIds.image2);
        image3 = findViewById(AppResources.ViewIds.image3);
        image4 = findViewById(AppResources.ViewIds.image4);

        txt1 = findViewById(AppResources.ViewIds.txt1);
        txt2 = findViewById(AppResources.ViewIds.txt2);
        txt3 = findViewById(AppResources.ViewIds.txt3);
        txt4 = findViewById(AppResources.ViewIds.txt4);

        // Only the four images get this listener; the captions get none.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
    }


    @Override
    protected void onBind(Object data) {
        // Null data keeps whatever the previous bind showed.
        if(data == null) return;
        try {
            // A cast failure or a null list throws into the empty catch below, leaving only the
            // slots bound so far updated.
            bean = (c_bnr_4row_bean) data;
            // The loop covers the whole list, but only indices 0 to 3 have a case. With five
            // elements the fifth is skipped; with two elements, slots 3 and 4 keep their earlier
            // contents.
            for (int i=0; i< bean.list.size(); i++) {
                common_banner_bean subBean = bean.list.get(i);
                switch (i) {
                    case 0:
                        // The outer slots (0 and 3) load uncropped, with img_no_m as the
                        // placeholder while loading and only the transformed resource cached on
                        // disk.
                        Glide.with(getContext()).load(subBean.bannerImgUrl)
                                .placeholder(AppResources.DrawableIds.img_no_m)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(image1);
                        // An empty or null caption hides the text view and clears the content
                        // description. Otherwise the caption is shown and reused as the image's
                        // accessibility text.
                        if(TextUtils.isEmpty(subBean.bannerTxt)) {
                            txt1.setVisibility(GONE);
                            image1.setContentDescription("");
                        }else {
                            txt1.setVisibility(View.VISIBLE);
                            txt1.setText(subBean.bannerTxt);
                            image1.setContentDescription(subBean.bannerTxt);
                        }
                        break;

                    case 1:
                        // The inner slots (1 and 2) go through CropBitmap, which drops the left
                        // 15% of the bitmap before display.
                        Glide.with(getContext()).load(subBean.bannerImgUrl)
                                .transform(new CropBitmap())
                                .placeholder(AppResources.DrawableIds.img_no_m)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(image2);
                        if(TextUtils.isEmpty(subBean.bannerTxt)) {
                            txt2.setVisibility(GONE);
                            image2.setContentDescription("");
                        }else {
                            txt2.setVisibility(View.VISIBLE);
                            txt2.setText(subBean.bannerTxt);
                            image2.setContentDescription(subBean.bannerTxt);
                        }
                        break;

                    case 2:
                        Glide.with(getContext()).load(subBean.bannerImgUrl)
                                .transform(new CropBitmap())
                                .placeholder(AppResources.DrawableIds.img_no_m)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(image3);
                        if(TextUtils.isEmpty(subBean.bannerTxt)) {
                            txt3.setVisibility(GONE);
                            image3.setContentDescription("");
                        }else {
                            txt3.setVisibility(View.VISIBLE);
                            txt3.setText(subBean.bannerTxt);
                            image3.setContentDescription(subBean.bannerTxt);
                        }
                        break;

                    case 3:
                        Glide.with(getContext()).load(subBean.bannerImgUrl)
                                .placeholder(AppResources.DrawableIds.img_no_m)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(image4);
                        if(TextUtils.isEmpty(subBean.bannerTxt)) {
                            txt4.setVisibility(GONE);
                            image4.setContentDescription("");
                        }else {
                            txt4.setVisibility(View.VISIBLE);
                            txt4.setText(subBean.bannerTxt);
                            image4.setContentDescription(subBean.bannerTxt);
                        }
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The image id picks the list index (image1 is 0 through image4 is 3). The element's gaStr is
     * tracked first, then its linkUrl is opened with an empty menu id and isHome false. An index
     * past the end of the list throws and is logged.
     */
    @Override
    public void onClick(View v) {
        try {
            if(v.getId() == AppResources.ViewIds.image1 && bean.list.get(0) != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(0).gaStr);
                moveTabPositionFrom("", bean.list.get(0).linkUrl, false);
            }else if(v.getId() == AppResources.ViewIds.image2 && bean.list.get(1) != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(1).gaStr);
                moveTabPositionFrom("", bean.list.get(1).linkUrl, false);
            }else if(v.getId() == AppResources.ViewIds.image3 && bean.list.get(2)!= null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(2).gaStr);
                moveTabPositionFrom("", bean.list.get(2).linkUrl, false);
            }else if(v.getId() == AppResources.ViewIds.image4 && bean.list.get(3) != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(3).gaStr);
                moveTabPositionFrom("", bean.list.get(3).linkUrl, false);
            }
        }
        catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Glide transformation that keeps the right 85% of the source bitmap at full height; outWidth
     * and outHeight are only logged, not used for sizing.
     */
    public class CropBitmap extends BitmapTransformation {
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Logger.debug(TAG, toTransform.getWidth() + ", " + toTransform.getHeight() + ", " + outWidth + ", " + outHeight);

            float crop = 0.15f;

            // Example: a 400x300 source gives startX = 60, so the result is the 340x300 region
            // starting at x = 60.
            int startX = (int) (toTransform.getWidth() * crop);
            return Bitmap.createBitmap(toTransform, startX, 0, toTransform.getWidth() - startX, toTransform.getHeight());
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }
}
