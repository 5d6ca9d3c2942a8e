/*
 * Image view that, on construction, has Glide load the bundled loading GIF into itself and play it
 * only once instead of looping. All three constructors go through init, so each instance starts
 * the load immediately.
 */
package com.fenretec.common.mediacommerce;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class McProgressImage extends AppCompatImageView {

    public McProgressImage(Context context) {
        super(context);
        init();
    }

    public McProgressImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public McProgressImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        RequestBuilder<GifDrawable> load = Glide.with(getContext())
                .asGif()
                .load(AppResources.drawable.loading)
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loop count is set on the decoded drawable before Glide shows it.
                        // Returning false lets Glide go on to place the resource in this view.
                        resource.setLoopCount(1);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling.
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        load.into(this);
    }
}
