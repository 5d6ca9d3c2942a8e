/*
 * Glide app module that sets global image loading defaults when Glide initializes. It picks the
 * decode format from the stored image quality preference and turns off hardware bitmaps. It also
 * fixes the sizes of the memory cache, the bitmap pool and the internal disk cache.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.fenretec.common.lottewebview.AppPreferences;

@com.bumptech.glide.annotation.GlideModule
public class GlideConfig extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are skipped, so only this annotated module configures
        // Glide.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        // 이미지 화질 고 일때 ARGB_8888, 그 외에는 RGB_565
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        try {
            // If reading the preference throws, the RGB_565 default set above stays in effect.
            decodeFormat = (AppPreferences.getInstance(context).getPrefImgQuality()) ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
        } catch (Exception ex) {
            Logger.i("", ex.toString());
        }
        // Hardware bitmaps are disallowed, so decoded bitmaps stay in software memory.
        builder.setDefaultRequestOptions(new RequestOptions().format(decodeFormat).disallowHardwareConfig());

        //// 캐시 사이즈를 지정해서 메모리 고정값을 할당 합니다.
        int memoryCacheSizeBytes = 1024 * 1024 * 20; // 20mb
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        //// 화면 3개 크기(3 x width * height) 만큼의 bitmap pool 을 확보 합니다.
        MemorySizeCalculator gc = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3f).build();
        builder.setBitmapPool(new LruBitmapPool(gc.getBitmapPoolSize()));

        //// 디스크 캐시 크기
        int diskCacheSizeBytes = 1024 * 1024 * 200; // 200mb
        // 200 MB is 209,715,200 bytes, stored in the app's internal cache directory.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, diskCacheSizeBytes));

        //// 로그 레벨을 설정 합니다.
        builder.setLogLevel(Log.ERROR);
    }
}
