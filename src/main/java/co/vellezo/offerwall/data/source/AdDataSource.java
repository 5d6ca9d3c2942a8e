/*
 * Declares how ad data is fetched. No method returns a value: each reports through a callback,
 * either to a success method carrying the ads (plus tabs, tags or a single ad) or to
 * onDataNotAvailable with the failure.
 */
package co.vellezo.offerwall.data.source;

import co.vellezo.offerwall.data.Ad;
import co.vellezo.offerwall.data.Tab;
import co.vellezo.offerwall.data.Tag;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdDataSource {
    interface LoadAdListCallback {
        void onAdListLoaded(@NotNull List<? extends Ad> adList, @NotNull List<Tab> tabs);
        void onDataNotAvailable(@NotNull Throwable throwable);
    }
    interface LoadAdListCallback2 {
        void onAdListLoaded(@NotNull List<? extends Ad> adList, @NotNull List<Tag> tags);
        void onDataNotAvailable(@NotNull Throwable throwable);
    }
    interface GetAdCallback {
        /**
         * The ad passed here may be null, so a success call does not guarantee an ad was found.
         */
        void onAdLoaded(@Nullable Ad ad);
        void onDataNotAvailable(@NotNull Throwable throwable);
    }

    /**
     * The cached lookup reports tags through LoadAdListCallback2, while getAdList reports tabs, so
     * the two callback types cannot be swapped.
     */
    void getCachedAdList(@NotNull String tabSlug, @NotNull LoadAdListCallback2 callback);
    void getAdList(@NotNull String from, @NotNull LoadAdListCallback callback);
    void getAd(int adId, @NotNull String from, @NotNull GetAdCallback callback);
}
