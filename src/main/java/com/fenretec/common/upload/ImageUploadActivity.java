/*
 * Shows one image from the Intent data, lets the user rotate it, then writes the rotated bitmap to
 * a cache file and returns that file's Uri. onCreate prepares the output folder, wires the
 * buttons, checks the intent with UploadValidator and starts an async load. mLoadCallback's
 * success flag gates both rotate and OK. mRotation starts at the EXIF orientation, and OK bakes
 * that angle into a new bitmap that saveAsync writes to createSaveUri(). mSaveCallback hides the
 * progress image, frees the bitmap and finishes with RESULT_OK and the file Uri.
 */
package com.fenretec.common.upload;

import resources.AppResources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.ProgressImage;

import callback.CropCallback;
import callback.LoadCallback;
import callback.SaveCallback;
import exif.ExifUtil;

import java.io.File;

public class ImageUploadActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private CropImageView mCropImageView;

    private ProgressImage mProgressImage;

    private LinearLayout mOkButton;
    private LinearLayout mRotateLeftButton;
    private ImageButton mBackButton;
    private LinearLayout mCropImageWrap;

    private Uri mInputUri;

    private Bitmap mResultBitmap;

    private String mInputType = null;

    private boolean    mImageCropped = false;
    private boolean    mImageLoaded = false;

    private float mRotation;
    private float mExifOrientation;

    private int mIndex;

    private File mOutputDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_upload);

        changeStatusColor(false);

        mContext = this;

        String outputPath = getExternalCacheDir().getAbsolutePath();
        // All output files go into this one subfolder of the external cache, named by the
        // foldername string resource and created only if absent.
        mOutputDir = new File(outputPath, mContext.getString(AppResources.StringIds.foldername));
        if (!mOutputDir.exists()) {
            mOutputDir.mkdirs();
        }

        mProgressImage  = findViewById(AppResources.ViewIds.progressImg);
        mRotateLeftButton  = findViewById(AppResources.ViewIds.rotate_left);
        mOkButton  = findViewById(AppResources.ViewIds.btn_ok);
        mBackButton = findViewById(AppResources.ViewIds.btn_back);
        mCropImageView = findViewById(AppResources.ViewIds.iv_result);
        mCropImageWrap = findViewById(AppResources.ViewIds.crop_image_wrap);

        initCropView();

        mRotateLeftButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mOkButton.setOnClickListener(this);

        if(getIntent() != null) {
            try {
                mInputType = getIntent().getStringExtra("input_type");
                // The index defaults to 0 and only affects the output file name built in
                // createSaveUri.
                mIndex = getIntent().getIntExtra("index", 0);
                mInputUri = getIntent().getData();
                // Loading starts only if the validator accepts the intent. Otherwise the activity
                // closes at once with result code 10012 and no data.
                if(UploadValidator.sharedManager().checkUpload(mContext, getIntent(), mInputType)) {
                    mCropImageView.startLoad(mInputUri, mLoadCallback);
                    // Seeding mRotation with the EXIF angle makes the saved bitmap turn by the
                    // EXIF angle plus the user's rotations. For example, EXIF 90 and one left turn
                    // saves at 0.
                    mRotation = mExifOrientation = ExifUtil.getExifOrientation(mContext, mInputUri);
                }else{
                    setResult(10012);
                    finish();
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if(mResultBitmap != null) {
                mResultBitmap.recycle();
                mResultBitmap = null;
            }
            System.gc();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void initCropView() {
        mCropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        // Cropping is disabled, so the view serves only for display and rotation; saveAsync
        // compresses with the PNG format set here.
        mCropImageView.setCropEnabled(false);
        mCropImageView.setOutputMaxSize(mCropImageView.getWidth(), mCropImageView.getHeight());
        mCropImageView.setCompressFormat(Bitmap.CompressFormat.PNG);
    }

    /**
     * On error, mImageLoaded stays false, so both rotate and OK ignore clicks for the rest of the
     * activity's life.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onError(Throwable e) {
            Logger.error(TAG, "mLoadCallBack error");
        }

        @Override
        public void onSuccess() {
            mImageLoaded = true;
        }
    };

    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onError(Throwable e) {
            if(mProgressImage != null) {
                mProgressImage.setVisibility(View.GONE);
            }
            Logger.error(TAG, "mCropCallback error");
        }
        @Override
        public void onSuccess(Bitmap cropped) {
            mImageCropped = true;
            Logger.debug(TAG, "mCropCallback() success");
        }
    };

    /**
     * A failed save hides the progress image but keeps the activity open; mResultBitmap stays held
     * until onDestroy recycles it.
     */
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onError(Throwable e) {
            Logger.error(TAG, "mSaveCallback error");
            if(mProgressImage != null) {
                mProgressImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(Uri outputUri) {
            Logger.debug(TAG, "mSaveCallback onSuccess() outputUri = " + outputUri);
            if(mProgressImage != null) {
                mProgressImage.setVisibility(View.GONE);
            }
            try {
                // The save has finished with this bitmap by the time onSuccess runs, so it is
                // recycled before the activity finishes.
                if (mResultBitmap != null) {
                    mResultBitmap.recycle();
                    mResultBitmap = null;
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
            Intent intent = new Intent();
            intent.setData(outputUri);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    public  Uri createSaveUri () {
        // Index 3 gives cache3.jpg in mOutputDir. Calls with the same index reuse and overwrite
        // the same file.
        return Uri.fromFile(new File(mOutputDir, "cache" + mIndex +".jpg"));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.ViewIds.btn_back) {
            finish();
        }else if(view.getId() == AppResources.ViewIds.rotate_left) {
            if(mImageLoaded) {
                mCropImageView.rotateImage(CropImageView.RotateDirection.ROTATE_M90D);
                // Java's % keeps the dividend's sign, so the angle goes negative. From EXIF 90,
                // successive left turns give 0, -90, -180, -270, then (-270-90)%360 = 0.
                mRotation = (mRotation - 90) % 360;
            }
        }else if(view.getId() == AppResources.ViewIds.btn_ok) {
            // OK does nothing until loading has succeeded.
            if(mImageLoaded && !mImageCropped) {
                try {
                    if(mProgressImage != null) {
                        mProgressImage.setVisibility(View.VISIBLE);
                    }
                    mCropImageWrap.setDrawingCacheEnabled(true);
                    // Rotation is applied to the bitmap the view currently displays, using the
                    // angle tracked in mRotation.
                    mResultBitmap = ((BitmapDrawable) mCropImageView.getDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    matrix.setRotate(mRotation, mResultBitmap.getWidth() / 2, mResultBitmap.getHeight() / 2);
                    // With a rotation matrix, createBitmap sizes the result to the rotated bounds,
                    // so a 90° turn of a 400x300 bitmap yields 300x400. The filter flag smooths
                    // non-right angles.
                    mResultBitmap = Bitmap.createBitmap(mResultBitmap, 0, 0, mResultBitmap.getWidth(), mResultBitmap.getHeight(), matrix, true);
                    mCropImageView.saveAsync(
                            createSaveUri(),
                            mResultBitmap,
                            mSaveCallback
                    );
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        }
    }
 }
