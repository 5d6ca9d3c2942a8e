/*
 * Reuses InstallPositiveListener's click and changes only the store link, by overriding storeUrl.
 */
package com.tordenix.android.lottewebview;

/** Opens KakaoTalk's store page. */
class KakaoPositiveListener extends InstallPositiveListener {
    KakaoPositiveListener(SubActivity activity) {
        super(activity);
    }

    @Override
    String storeUrl() {
        return "market://details?id=com.kakao.talk";
    }
}
