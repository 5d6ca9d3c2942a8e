/*
 * Looks up, once and at construction time, which installed activities handle image capture, video
 * capture and picking from the external image store, and stores the package name and icon of the
 * first handler whose package name contains a marker substring. The results are left in public
 * fields for callers to read after the constructor returns; any kind with no match keeps null
 * fields. For camera and gallery, if no name matched, the icon of the first listed handler is
 * loaded instead, while the package field stays null.
 */
package com.fenretec.common.upload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.fenretec.common.util.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * 카메라, 비디오 카메라, 갤러리 intent를 처리할 수 있는 외부 앱의 패키지명 및 아이콘을 제공하는 클래스
 */
public class CaptureAppResolver {

    private final String logTag = this.getClass().getSimpleName();
    public Drawable mCameraIcon;
    public String mCameraPackage;

    public Drawable mVideoCameraIcon;
    public String mVideoCameraPackage;

    public Drawable mGalleryIcon;
    public String mGalleryPackage;

    private Context context;

    public CaptureAppResolver(Context context) {
        this.context = context;
        // Resolution runs inside the constructor, so the public fields are already filled when the
        // object is handed to a caller.
        resolveApps();
    }

    /**
     * 패키지명을 이용하여 아이콘을 로딩함
     */
    private Drawable loadAppIcon(String packageName) {

        Drawable drawable = null;
        try {
            // An unknown package makes getApplicationIcon throw; the exception is logged and null
            // is returned, so callers see the same null as for no match.
            drawable = context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }

        return drawable;
    }

    /**
     * 기본 내장 카메라 앱과 갤러리 앱을 찾아 아이콘과 패키지명을 저장함
     */
    private void resolveApps() {

        // 내장 카메라앱 분석
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The list may be empty, and its order is the one the package manager returns; the match
        // and fallback below both depend on that order.
        List<ResolveInfo> cameraApps = context.getPackageManager().queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : cameraApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Case-sensitive substring test: a package named like com.android.camera2 matches, and
            // the break keeps the first match and ignores any later ones.
            if (packageName.contains("camera")) {
                mCameraIcon = loadAppIcon(packageName);
                mCameraPackage = packageName;

                break;
            }
        }

        // 내장 비디오 카메라앱 분석
        Intent intent2 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        List<ResolveInfo> videoCameraApps = context.getPackageManager().queryIntentActivities(intent2, 0);

        for (ResolveInfo resolveInfo : videoCameraApps) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.contains("camera")) {
                mVideoCameraIcon = loadAppIcon(packageName);
                mVideoCameraPackage = packageName;

                break;
            }
        }

        // 내장 갤러리 분석
        Intent intent3 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<ResolveInfo> galleryApps = context.getPackageManager().queryIntentActivities(intent3, 00);

        for (ResolveInfo resolveInfo : galleryApps) {
            String packageName = resolveInfo.activityInfo.packageName;

            // Here the marker is gallery3d rather than camera, so a camera-named picker would not
            // be chosen here.
            if (packageName.contains("gallery3d")) {
                mGalleryIcon = loadAppIcon(packageName);
                mGalleryPackage = packageName;

                break;
            }
        }

        // 'camera' not found
        if (mCameraIcon == null) {
            // Only the icon is set by this fallback, so mCameraIcon can be non-null while
            // mCameraPackage is null.
            Iterator<ResolveInfo> iterator = cameraApps.iterator();
            if (iterator.hasNext()) {
                mCameraIcon = loadAppIcon(iterator.next().activityInfo.packageName);
            }
        }

        // 'gallery3d' not found
        if (mGalleryIcon == null) {
            // Same icon-only fallback for the gallery, using the first entry of the pick query.
            Iterator<ResolveInfo> iterator = galleryApps.iterator();
            if (iterator.hasNext()) {
                mGalleryIcon = loadAppIcon(iterator.next().activityInfo.packageName);
            }
        }
    }

}
