/*
 * Static helpers that put a remote image URL, a drawable resource or an APNG into an ImageView,
 * mostly through Glide requests and, for rounding only some corners, through Picasso. Nearly every
 * entry point follows the same path. It returns silently when EventUtil.isActive rejects the
 * context, which is cast to Activity. It reports false to the optional ImageLoadListener when the
 * URL is empty or the view is null. Otherwise it builds a request whose callbacks report true when
 * the image is ready and false when loading fails. The variants differ in disk cache strategy,
 * priority, placeholder, corner or circle transformation, cross-fade and a fixed 600 by 320
 * request size, and the short overloads fill in defaults and delegate to the full ones, so a
 * change to a full overload reaches all of its callers.
 */
package com.fenretec.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation.CornerType;
import talvorix.apng.decoder.ApngDecoder;

/**
 * 이미지 로딩 유틸
 *
 */

public class ImageLoader2
{
    /**
     * Log tag that the failure branches below pass to Logger.e.
     */
    private static final String TAG = "ImageLoader";

    /**
     * aniType value for LoadRound that shows the image with no transition; LoadRound compares
     * aniType only against this constant.
     */
    public static final int ANY_NONE        = 0;
    /**
     * Any aniType other than ANY_NONE, this one included, sends LoadRound into its cross-fade
     * branch, which fades for FADEIN_TIME milliseconds.
     */
    public static final int ANY_FADEIN      = 1;

    /** CrossFade 목적 */
    public static final int FADEIN_TIME     = 500;
    /**
     * Size in pixels handed to Glide's override() in the cross-fade LoadRound, in LoadCircle and
     * in GDsLoadRound, so those requests are sized to 600 by 320 instead of the view's measured
     * bounds.
     */
    public static final int WIDTH           = 600;
    public static final int HEIGHT          = 320;

    /**
     * Receives true when the image is ready and false when loading failed or the arguments were
     * rejected; rejections call it before the load method returns, while request callbacks may
     * arrive later.
     */
    public interface ImageLoadListener {
        void onImageLoadResult(boolean result);
    }


    /**
     * Loads imgUrl with Glide without setting a placeholder; the RESOURCE strategy keeps only the
     * decoded result in the disk cache, not the downloaded source bytes.
     */
    public static void LoadNoAnime(Context context, String imgUrl, ImageView iv_image, boolean isAnime, final ImageLoadListener listener, int placeHolder)
    {
        // The cast requires context to be an Activity: any other Context throws ClassCastException
        // here, outside the try block. When the check fails, the method returns without calling
        // the listener.
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            // An empty or null URL or a null view is rejected before any request is built, and it
            // is reported as false, so callers do not wait for a callback that would never come.
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    // Returning false leaves Glide's default handling in place, so
                                    // the error or placeholder drawable is still shown; returning
                                    // true would mark the failure as handled.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    // Returning false lets Glide go on to put the drawable into
                                    // iv_image after this callback; returning true would leave the
                                    // view untouched.
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(iv_image);


                } catch (Exception e) {
                    // A failure while the request is being built is only logged, and the listener
                    // gets no call in this case.
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }
    /**
     * Same flow as the Context overload below, but the request starts from the caller's
     * ImageRequests instead of GlideUtils.with. Context is still needed, and it must still be an
     * active Activity, because of the guard.
     */
    public static void LoadNoCache(ImageRequests imageRequests, Context context, String imgUrl, ImageView iv_image, boolean isAnime, final ImageLoadListener listener, int placeHolder)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    // DiskCacheStrategy.NONE keeps neither the source nor the decoded image on
                    // disk, so each call fetches imgUrl again unless Glide's memory cache, which
                    // is left enabled, already holds the result; placeHolder shows while the
                    // request runs.
                    imageRequests
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_image);


                } catch (Exception e) {
                }
            } else {
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }

    /**
     * Glide equivalent of the ImageRequests overload above: no disk caching, placeHolder shown
     * while loading, and the listener told the outcome.
     */
    public static void LoadNoCache(Context context, String imgUrl, ImageView iv_image,  boolean isAnime, final ImageLoadListener listener, int placeHolder)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_image);


                } catch (Exception e) {
                }
            } else {
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }

    }

    /**
     * Uses the caller's ImageRequests. DiskCacheStrategy.ALL stores both the downloaded data and
     * the decoded result on disk, and Priority.HIGH moves this request ahead of normal-priority
     * requests waiting in Glide's queue.
     */
    public static void Load(ImageRequests imageRequests, Context context, String imgUrl, ImageView iv_image , boolean isAnime, final ImageLoadListener listener, int placeHolder)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    imageRequests
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(iv_image);


                } catch (Exception e) {
                }
            } else {
                if ( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }

    /**
     * Main URL loader, which the shorter Load overloads reach. It caches source and result on disk
     * at high priority and, unlike most entry points here, logs the cause of a failed load.
     */
    public static void Load(Context context, String imgUrl, ImageView iv_image , boolean isAnime, final ImageLoadListener listener, int placeHolder)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // e is nullable; string concatenation then prints "null"
                                    // rather than throwing.
                                    Logger.e(TAG, "loadFailed e : " + e);
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(iv_image);


                } catch (Exception e) {
                }
            } else {
                if ( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }
    /**
     * Like the main loader, but once the image is ready it switches the view to matrix drawing and
     * shifts the image horizontally by transX pixels.
     */
    public static void Load(Context context, String imgUrl, ImageView iv_image , boolean isAnime, final ImageLoadListener listener, int placeHolder , final int transX)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Logger.e(TAG, "loadFailed e : " + e);
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    // 원본 크기로 두고 가로 방향으로 transX 만큼 이동
                                    Matrix matrix = iv_image.getImageMatrix();
                                    // The ImageView uses the image matrix only under
                                    // ScaleType.MATRIX, so without this line the translation below
                                    // would not take effect. This code runs before Glide sets the
                                    // drawable, because this callback returns false and Glide then
                                    // puts the drawable into the target.
                                    iv_image.setScaleType(ImageView.ScaleType.MATRIX);
                                    matrix.setScale(1,1,0,0);
                                    // Example: transX = -120 draws the drawable at its intrinsic
                                    // size with its left edge 120 px left of the view, so the
                                    // image is visible from x = 120 onward; a positive value
                                    // leaves a gap on the left.
                                    matrix.setTranslate(transX, 0);
                                    iv_image.setImageMatrix(matrix);
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(iv_image);


                } catch (Exception e) {
                }
            } else {
                if ( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }
    /**
     * Shortest URL overload: it passes isAnime as true and, through the next overload, a null
     * listener, ending in the main loader.
     */
    public static void Load(Context context, String imgUrl, ImageView iv_image , int placeHolder)
    {
        Load(context, imgUrl, iv_image, true, placeHolder);
    }

    public static void Load(Context context, String imgUrl, ImageView iv_image , boolean isAnime, int placeHolder)
    {
        // A null listener is allowed throughout; every callback checks for it before calling.
        Load(context, imgUrl, iv_image, isAnime, null, placeHolder);
    }


    /**
     * Shifted-image overload with no listener; it forwards to the transX variant with isAnime
     * true.
     */
    public static void Load(Context context, String imgUrl, ImageView iv_image , int placeHolder, int transX){
        Load(context, imgUrl, iv_image , true, null, placeHolder, transX);
    }

    /**
     * Sets a drawable resource directly on the view, without Glide, so the resource is decoded
     * synchronously on the calling thread. Negative ids are skipped without any log entry.
     */
    public static void Load(Context context, int res, ImageView iv_image)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (res >= 0 && iv_image != null) {
                try {
                    iv_image.setImageResource(res);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Loads a resource id through Glide with no activity guard and no null check, so context must
     * be an Activity and iv_image must be non-null. Integer.valueOf selects Glide's load(Integer)
     * overload, which treats the value as a resource id.
     */
    public static void loadLocal(Context context, ImageView iv_image, int res)
    {
        GlideUtils.with((Activity)context)
                .load(Integer.valueOf(res))
                .into(iv_image);
    }

    /**
     * Rounded-corner load without a transition; it forwards with ANY_NONE.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image, final ImageLoadListener listener, int placeHolder, int round) {
        LoadRound(context, imgUrl, iv_image, listener, placeHolder, round, ANY_NONE);
    }

    /**
     * Rounds all four corners with a radius of round dips, converted by ScreenUtil.getDipToPixel;
     * the resulting pixel value is the radius RoundedCorners uses.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image, final ImageLoadListener listener, int placeHolder, int round, int aniType) {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    // ANY_NONE 이면 바로 표시, 그 외에는 CrossFade 적용
                    if (aniType == ANY_NONE) {
                        // The no-transition branch leaves Glide's default disk cache strategy in
                        // place and sizes the result to the view; the fade branch below sets
                        // RESOURCE caching and the fixed 600 by 320 size.
                        GlideUtils.with((Activity)context)
                                .load(imgUrl)
                                .placeholder(placeHolder)
                                .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getDipToPixel(round))))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        if( listener != null ) {
                                            listener.onImageLoadResult(false);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if( listener != null ) {
                                            listener.onImageLoadResult(true);
                                        }
                                        return false;
                                    }
                                })
                                .into(iv_image);
                    } else {
                        // This branch passes context without the Activity cast; the guard above
                        // has already performed that cast.
                        GlideUtils.with(context)
                                .load(imgUrl)
                                .placeholder(placeHolder)
                                .transition(DrawableTransitionOptions.withCrossFade(FADEIN_TIME))
                                .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getDipToPixel(round))))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        if( listener != null ) {
                                            listener.onImageLoadResult(false);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if( listener != null ) {
                                            listener.onImageLoadResult(true);
                                        }
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .override(WIDTH, HEIGHT)
                                .into(iv_image);
                    }


                } catch (Exception e) {
                    // Unlike several other entry points, a failure while the request is being
                    // built is also reported to the listener as false.
                    Logger.e(TAG, e.getMessage());
                    if( listener != null ) {
                        listener.onImageLoadResult(false);
                    }
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }

    /**
     * Rounded-corner load with a fixed radius of 9.0F dips, converted through
     * ScreenUtil.getDipToPixel. It uses Glide's default caching and the view's own size.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image, final ImageLoadListener listener, int placeHolder) {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getDipToPixel(9.0F))))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .into(iv_image);


                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    if( listener != null ) {
                        listener.onImageLoadResult(false);
                    }
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }


    /**
     * The cast picks the ImageLoadListener overload. Without it, null would also match the
     * CornerType overload with the same parameter count, and the call would be ambiguous.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image, int placeHolder) {
        LoadRound(context, imgUrl, iv_image, (ImageLoadListener) null, placeHolder);
    }

    /**
     * Crops the image to a circle. Because of override(600, 320), CircleCrop takes the smaller
     * side as its diameter, so the result is a 320 by 320 circle, which the ImageView then scales
     * to its own bounds.
     */
    public static void LoadCircle(Context context, String imgUrl, ImageView iv_image , boolean isAnime, final ImageLoadListener listener, int placeHolder) {

        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .apply(RequestOptions.circleCropTransform())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(WIDTH, HEIGHT)
                            .into(iv_image);
                } catch (Exception e) {
                    // A build failure is only logged here, and the listener is not called.
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                Logger.e(TAG, "LoadCircle() imgUrl or iv_image is null : " + imgUrl);
                if ( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }

    /**
     * Circle crop with defaults: isAnime true and no listener.
     */
    public static void LoadCircle(Context context, String imgUrl, ImageView iv_image, int placeHolder) {
        LoadCircle(context, imgUrl, iv_image, true, null, placeHolder);
    }

    /**
     * Rounds each corner by its own radius in dips; each value is converted through
     * ScreenUtil.getDipToPixel before it reaches GranularRoundedCorners, and a value of 0 leaves
     * that corner square.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image, float leftTop, float rightTop, float leftBottom, float rightBottom, final ImageLoadListener listener, int placeHolder) {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .apply(new RequestOptions().transform(new GranularRoundedCorners(
                                    ScreenUtil.getDipToPixel(leftTop),
                                    ScreenUtil.getDipToPixel(rightTop),
                                    ScreenUtil.getDipToPixel(leftBottom),
                                    ScreenUtil.getDipToPixel(rightBottom))))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .into(iv_image);

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    if( listener != null ) {
                        listener.onImageLoadResult(false);
                    }
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }

    /**
     * Hands an animated PNG to ApngDecoder instead of Glide. Only the URL is checked here;
     * iv_image goes to the decoder as it is.
     */
    public static void LoadApng(Context context, String imgUrl, ImageView iv_image, final ImageLoadListener listener) {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (TextUtils.isEmpty(imgUrl)) {
                Logger.e(TAG, "LoadRound() res or iv_image is null : " + imgUrl);
                if ( listener != null ) {
                    listener.onImageLoadResult(false);
                }
                return;
            }

            // Turns the decoder's success or error into the true or false result for the optional
            // listener.
            ApngDecoder.Callback apngDecodeListener = new ApngDecoder.Callback() {
                @Override
                public void onSuccess(@NonNull Drawable apngDrawable) {
                    if ( listener != null ) {
                        listener.onImageLoadResult(true);
                    }
                }

                @Override
                public void onError(@NonNull Exception e) {
                    if ( listener != null ) {
                        listener.onImageLoadResult(false);
                    }
                }
            };

            try {
                // A synchronous exception from this call is only logged; the listener hears
                // nothing, and only the callback reports the outcome.
                ApngDecoder.decodeApngAsyncInto(context , imgUrl , iv_image , 1.0F , apngDecodeListener);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Fire-and-forget APNG load: both decoder callbacks are empty, so the caller cannot learn
     * whether decoding worked.
     */
    public static void LoadApng(Context context, String imgUrl, ImageView iv_image) {
        if (!EventUtil.isActive((Activity) context)){
            return;

        }else {
            if (TextUtils.isEmpty(imgUrl)) {
                Logger.e(TAG, "LoadRound() res or iv_image is null : " + imgUrl);
                return;
            }

            ApngDecoder.Callback apngDecodeListener = new ApngDecoder.Callback() {
                @Override
                public void onSuccess(@NonNull Drawable apngDrawable) {
                }

                @Override
                public void onError(@NonNull Exception e) {
                }
            };

            try {
                ApngDecoder.decodeApngAsyncInto(context , imgUrl , iv_image , 1.0F , apngDecodeListener);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Blurs and center-crops the image, with no placeholder and no listener.
     */
    public static void LoadBlurGlide(Context context, String imgUrl, ImageView iv_image) {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    // MultiTransformation applies its members in the listed order, so the blur
                    // runs on the full decoded bitmap before CenterCrop cuts it to the view's
                    // proportions. Swapping them would blur only the cropped area.
                    MultiTransformation multi = new MultiTransformation<>(
                            new BlurTransformation(12, 5),
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop());

                    // bitmapTransform builds fresh RequestOptions containing only this
                    // transformation.
                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(iv_image);

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                Logger.e(TAG, "LoadCircle() imgUrl or iv_image is null : " + imgUrl);
            }
        }
    }

    /**
     * Rounds a drawable resource given by id, with a radius of round dips.
     */
    public static void LoadRound(Context context, int res, int round, ImageView iv_image) {

        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (res >= 0 && iv_image != null) {
                try {
                    String drawable = "drawable://" + res;
                    GlideUtils.with((Activity)context)
                            .load(drawable)
                            .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getDipToPixel(round))))
                            .into(iv_image);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                Logger.e(TAG, "LoadRound() res or iv_image is null : " + res);
            }
        }
    }

    /**
     * Rounds the corners selected by cornerType. CornerType.ALL goes to the Glide four-argument
     * LoadRound; any other type uses Picasso's RoundedCornersTransformation with a 9.0F dip radius
     * and zero margin.
     */
    public static void LoadRoundScale(Context context, String imgUrl, ImageView iv_image , CornerType cornerType , int placeHolder ) {

        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    if(cornerType == CornerType.ALL){
                        LoadRound(context, imgUrl, iv_image, placeHolder);
                    }else {
                        // With no fit() or resize(), Picasso rounds the full decoded bitmap, so
                        // the corners on screen grow or shrink with whatever scaling the ImageView
                        // applies. The next method instead rounds at the view's size.
                        RoundedCornersTransformation roundedTransformation = new RoundedCornersTransformation(ScreenUtil.getDipToPixel(9.0F), 0 , cornerType);
                        Picasso.with(context).load(imgUrl).transform(roundedTransformation).into(iv_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same corner choice as LoadRoundScale, but the Picasso path adds centerCrop().fit(), so the
     * bitmap is first cropped to the view's measured size and the 9.0F dip radius holds in view
     * pixels.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image , CornerType cornerType , int placeHolder )
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    if(cornerType == CornerType.ALL){
                        LoadRound(context, imgUrl, iv_image, placeHolder);
                    }else {
                        RoundedCornersTransformation roundedTransformation = new RoundedCornersTransformation(ScreenUtil.getDipToPixel(9.0F), 0 , cornerType);
                        // fit() defers the request until iv_image has been measured, and
                        // centerCrop fills those bounds while trimming the excess. Both Picasso
                        // callbacks are empty, so the outcome is not reported.
                        Picasso.with(context).load(imgUrl).centerCrop().fit().transform(roundedTransformation).into(iv_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Like the previous overload, except that the Picasso path for partial corners takes its
     * radius from round instead of the fixed 9.0F.
     */
    public static void LoadRound(Context context, String imgUrl, ImageView iv_image , CornerType cornerType , int round, int placeHolder )
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    if(cornerType == CornerType.ALL){
                        LoadRound(context, imgUrl, iv_image, placeHolder);
                    }else {
                        RoundedCornersTransformation roundedTransformation = new RoundedCornersTransformation(ScreenUtil.getDipToPixel(round), 0 , cornerType);
                        Picasso.with(context).load(imgUrl).centerCrop().fit().transform(roundedTransformation).into(iv_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
            }
        }
    }

    /**
     * For CornerType.ALL it goes through GDsLoadRound, a Glide request sized to 600 by 320 with
     * RESOURCE disk caching; other corner types use Picasso with center-crop fit and a radius of
     * round dips.
     */
    public static void GDLoadRound(Context context, String imgUrl, ImageView iv_image , CornerType cornerType , int round, int placeHolder )
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    if(cornerType == CornerType.ALL){
                        GDsLoadRound(context, imgUrl, iv_image, null, placeHolder, round);


                    }else {
                        RoundedCornersTransformation roundedTransformation = new RoundedCornersTransformation(ScreenUtil.getDipToPixel(round), 0 , cornerType);
                        Picasso.with(context).load(imgUrl).centerCrop().fit().transform(roundedTransformation).into(iv_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
            }
        }
    }
    /**
     * Same routing as the overload above, with the Picasso success and error callbacks passed on
     * to listener as true and false.
     */
    public static void GDLoadRound(Context context, String imgUrl, ImageView iv_image , CornerType cornerType , int round, final ImageLoadListener listener, int placeHolder )
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {

                    if(cornerType == CornerType.ALL){
                        GDsLoadRound(context, imgUrl, iv_image, null, placeHolder, round);


                    }else {
                        RoundedCornersTransformation roundedTransformation = new RoundedCornersTransformation(ScreenUtil.getDipToPixel(round), 0 , cornerType);
                        Picasso.with(context).load(imgUrl).centerCrop().fit().transform(roundedTransformation).into(iv_image, new Callback() {
                            @Override
                            public void onSuccess() {
                                if( listener != null ) {
                                    listener.onImageLoadResult(true);
                                }
                            }

                            @Override
                            public void onError() {
                                if( listener != null ) {
                                    listener.onImageLoadResult(false);
                                }

                            }
                        });
                    }

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }

    /**
     * Rounds all corners by round dips through Glide, caching the decoded result on disk and
     * requesting a 600 by 320 image. The listener hears success, load failure, build failure and
     * rejected arguments.
     */
    public static void GDsLoadRound(Context context, String imgUrl, ImageView iv_image , final ImageLoadListener listener, int placeHolder, int round)
    {
        if (!EventUtil.isActive((Activity) context)){
            return;

        } else {
            if (!TextUtils.isEmpty(imgUrl) && iv_image != null) {
                try {
                    GlideUtils.with((Activity)context)
                            .load(imgUrl)
                            .placeholder(placeHolder)
                            .apply(new RequestOptions().transform(new RoundedCorners(ScreenUtil.getDipToPixel(round))))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(false);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if( listener != null ) {
                                        listener.onImageLoadResult(true);
                                    }
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(WIDTH, HEIGHT)
                            .into(iv_image);

                } catch (Exception e) {
                    // Reporting false here as well gives the caller an answer even when the
                    // request never starts.
                    Logger.e(TAG, e.getMessage());
                    if( listener != null ) {
                        listener.onImageLoadResult(false);
                    }
                }
            } else {
                Logger.e(TAG, "LoadRound() imgUrl or iv_image is null : " + imgUrl);
                if( listener != null ) {
                    listener.onImageLoadResult(false);
                }
            }
        }
    }
}
