/*
 * Runs a hand-tracking try-on screen. A CameraX back-camera preview feeds an
 * ExternalTextureConverter, which passes frames into a MediaPipe FrameProcessor running the hand
 * tracking graph. The graph's landmark packets are copied into
 * mObjRendererHandler.mHandLandMarkHashMap and into mLandmark. onFboRender draws the camera
 * texture and, while a hand is detected, the chosen 3D products into an offscreen framebuffer.
 * onCustomRender then applies the selected screen filter to that framebuffer's texture, checks the
 * hand against the on-screen guide points, takes pending screenshots and updates the guide text.
 * setupPalmDetector must build eglManager and processor before onInitAR creates the converter and
 * starts the camera. The rest builds filter menus and sends analytics events with fixed code
 * strings.
 */
package com.fenretec.common.ar.app.hand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaActionSound;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.camera2.Camera2AppConfig;
import androidx.camera.core.CameraX;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.mediapipe.components.CameraHelper;
import com.google.mediapipe.components.CameraXPreviewHelper;
import com.google.mediapipe.components.ExternalTextureConverter;
import com.google.mediapipe.components.FrameProcessor;
import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.glutil.EglManager;
import com.google.mediapipe.glutil.ExternalTextureRenderer;
import com.google.protobuf.InvalidProtocolBufferException;
import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.helpers.DisplayRotationHelper;
import com.fenretec.common.ar.app.common.rendering.ScreenEffect;
import com.fenretec.common.ar.app.face.ArFaceRenderActivity;
import com.fenretec.common.ar.app.face.BaseArActivity;
import com.fenretec.common.ar.app.face.customlayout.TextWithSeekBar;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomFilterListAdapater;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomNameItemDecoration;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomNameListAdapater;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.HorizonItemDecoration;
import com.fenretec.common.ar.app.face.internet.DownloadHandler2;
import com.fenretec.common.ar.app.face.renderer.ObjectRendererHandler;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.VerticalSeekBar;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.util.Logger;
import com.fenretec.common.ar.utils.Vec2F;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Extends the face try-on activity and reuses its handlers (goods, touch, download, object
 * renderer) for hand products. It replaces the ARCore-style flow with a MediaPipe graph fed by
 * CameraX.
 */
public class HandBaseArActivity extends ArFaceRenderActivity {

    private static final String TAG = "testtest";
    /**
     * Graph asset that FrameProcessor loads through the native asset manager; the three stream
     * names below must match streams declared inside that graph.
     */
    private static final String BINARY_GRAPH_NAME = "hand_tracking_mobile_gpu.binarypb";
    private static final String INPUT_VIDEO_STREAM_NAME = "input_video";
    private static final String OUTPUT_VIDEO_STREAM_NAME = "output_video";
    private static final String OUTPUT_LANDMARKS_STREAM_NAME = "hand_landmarks";
    /**
     * Only the back camera is used; startCamera passes this facing to CameraXPreviewHelper.
     */
    private static final CameraHelper.CameraFacing CAMERA_FACING = CameraHelper.CameraFacing.BACK;

    // Flips the camera-preview frames vertically before sending them into FrameProcessor to be
    // processed in a MediaPipe graph, and flips the processed frames back when they are displayed.
    // This is needed because OpenGL represents images assuming the image origin is at the bottom-left
    // corner, whereas MediaPipe usually assumes the image origin is at the top-left corner.
    private static final boolean FLIP_FRAMES_VERTICALLY = true;

    // Sends camera-preview frames into a MediaPipe graph for processing, and displays the processed
    // frames onto a {@link Surface}.
    private FrameProcessor processor;
    protected ImageView mHandGuideImage;
    protected ImageView mHandGuidePos0;
    protected ImageView mHandGuidePos5;
    protected ImageView mHandGuidePos17;
    // Handles camera access via the {@link CameraX} Jetpack support library.
    private CameraXPreviewHelper cameraHelper;
    /**
     * Created once in setupPalmDetector. Its context is shared: the processor is built on its
     * native context, and onInitAR builds the converter on its context.
     */
    private EglManager eglManager;

    private ExternalTextureConverter converter;
    /**
     * Written from the landmark packet callback (landmark selectIndex). onFboRender draws products
     * only once this is non-null, that is, after the first landmark packet has arrived.
     */
    private LandmarkProto.NormalizedLandmark mLandmark;

    /**
     * GL names filled in by the first onFboRender call. srcTextureId is the color attachment of
     * frameBufferId and is the texture mOutPutTextureRenderer filters in onCustomRender.
     * destTextureId is the second generated texture name.
     */
    protected int frameBufferId;
    protected int destTextureId;
    protected int renderBufferId;
    protected int srcTextureId;

    protected int mOesTexture;
    protected Surface mOesSurface;
    protected SurfaceTexture mSurfaceOesTexture;

    /**
     * Receive the names from glGen* in onFboRender. texturebufferIds has room for three names, but
     * two are generated into it.
     */
    protected IntBuffer framebufferIds;
    protected IntBuffer texturebufferIds;
    protected IntBuffer renderBufferIds;

    /**
     * mFboRenderer draws the camera frame into the framebuffer. mOutPutTextureRenderer draws
     * srcTextureId to the screen with the selected filter. mTestBackgroundRenderer only receives
     * viewport sizes here.
     */
    protected HandTextureRenderer mTestBackgroundRenderer = new HandTextureRenderer();
    protected HandTextureRenderer mFboRenderer = new HandTextureRenderer();
    protected HandTextureRenderer mOutPutTextureRenderer = new HandTextureRenderer();
    protected SeekBar mSeekBar;

    /**
     * isOnceInitGLES makes the first onFboRender call create the framebuffer, texture and
     * renderbuffer. Later calls reuse them, so they keep the first viewport size.
     */
    protected boolean isOnceInitWithEffect = true;
    protected boolean isOnceInitGLES = true;
    protected boolean isAftectEffect = false;
    private LandmarkProto.NormalizedLandmark mTargetLandmark;
    /**
     * Updated on every onFboRender call. captureFromGL reads this many pixels, and the follow-view
     * mapping in onCustomRender scales by it.
     */
    public int mViewportWidth = 0;
    public int mViewportHeight = 0;
    private SurfaceTexture previewFrameTexture;
    private int testTextureID;
    /**
     * Landmark indices read in the packet callback: index 0 fills mLandmark and index 9 fills
     * mTargetLandmark.
     */
    private int selectIndex = 0;
    private int targetIndex = 9;
    protected VerticalSeekBar mVerticalSeekBar;

    /**
     * false selects the normal drawing branch in onFboRender, where the framebuffer is cleared
     * before the camera texture is drawn.
     */
    private static boolean TEST_SHOW_TOUCH_AREA = false;

    protected Timer touchTimer;

    protected int mSelectFilterIndex = 0;

    /**
     * Set in onSurfaceChanged to one tenth of the surface width, for example 108 for a
     * 1080-pixel-wide surface. onFboRender multiplies the touch handler's per-axis move values by
     * it to get product offsets.
     */
    protected float mHandTouchMoveValue = 0.0f;

    /**
     * Guards setupPalmDetector so the EGL manager, processor and packet callback are created once,
     * even though applyView runs on every resume.
     */
    boolean isOnceTest = true;
    private static boolean DEBUG_LOG = true;
    protected boolean isDetectHand = false;
    /**
     * Guide point positions normalized to the surface size, the same 0..1 space as the landmark
     * coordinates. They are computed once in onCustomRender while mOnceGuideInit is true.
     */
    protected float guidePos0_X ;
    protected float guidePos0_Y ;
    protected float guidePos5_X ;
    protected float guidePos5_Y ;
    protected float guidePos17_X;
    protected float guidePos17_Y;
    protected boolean mOnceGuideInit = true;

    /**
     * Window-pixel locations filled by getLocationInWindow; index 0 is x and index 1 is y.
     */
    protected int[] guidePos0 = new int[2];
    protected int[] guidePos5 = new int[2];
    protected int[] guidePos17 = new int[2];

    public View mFollowOrigianlImage;
    public View mFollowCalcImage;
    public View mFollow10Image;

    static {
        // Load all native libraries needed by the app.
        System.loadLibrary("mediapipe_jni");
        System.loadLibrary("opencv_java3");

    }

    /**
     * Prefixes for the analytics event codes; each weblog method appends a fixed or computed
     * numeric suffix to one of these.
     */
    protected String weblogCode1 = "2011_rf_";
    protected String weblogCode2 = "2011_rf_ctgy_";
    protected String weblogCode3 = "2011_rf_pt_";
    protected String weblogCode4 = "2011_rf_slt_";
    protected String weblogCode5 = "2011_rf_ft_";

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the shared renderer handler to hand mode before any view or GL setup runs.
        mObjRendererHandler.isHand = true;

        // CameraX is initialized with the Camera2 configuration here, before startCamera later
        // creates a CameraXPreviewHelper; the RestrictedApi suppression on this method covers this
        // call.
        CameraX.init(getApplication(), Camera2AppConfig.create(getApplication()));
    }

    /**
     * Scales a bitmap to fit inside maxWidth by maxHeight while keeping its aspect ratio. For
     * example, 2000x1000 into 500x500 gives ratioBitmap 2 and ratioMax 1, so the width stays 500
     * and the height becomes 500/2 = 250. A zero or negative bound returns the input bitmap
     * unchanged.
     */
    public static Bitmap resize(Bitmap bm, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            Bitmap image = Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
            return image;
        } else {
            return bm;
        }
    }

    @Override
    protected void applyView() {
        super.applyView();
        // Runs after the parent builds the views; isOnceTest makes repeated calls from later
        // resumes do nothing.
        setupPalmDetector();
    }

    @Override
    protected Bitmap captureFromGL() {

        int arrResult[] = null;
        Bitmap bitmap = null;

        try {
            int srcWidth = mViewportWidth;
            int srcHeight = mViewportHeight;
            Vec2F vCrop = calculateTouchPosZoom(new Vec2F(0, 0));
            Vec2F vCaptureSize = new Vec2F(srcWidth, srcHeight);
            // 줌 비율을 곱해준다
            vCaptureSize = vCaptureSize.scale((float) (1.0 / zoomScale));

            int nCropX = nearestEvenNumber(vCrop.x());
            int nCropY = nearestEvenNumber(vCrop.y());
            int nCaptureWidth = nearestEvenNumber(vCaptureSize.x());
            int nCaptureHeight = nearestEvenNumber(vCaptureSize.y());

            int[] result = null;

            // Four bytes per pixel because the read format is RGBA with unsigned bytes.
            ByteBuffer bb = BufferUtils.createDirectByteBuffer(srcWidth * srcHeight * 4);
            bb.position(0);
            GLES20.glReadPixels(0, 0, srcWidth, srcHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bb);
            byte[] bytearray = BufferUtils.byteBufferToByteArray(bb);

            int checkCount = 0;
            int screenCount = 0;
            result = new int[nCaptureWidth * nCaptureHeight];

            // Walks every pixel of the full read. A pixel is kept when its row is in (nCropY,
            // nCropY + nCaptureHeight] and its column is in (nCropX, nCropX + nCaptureWidth]; a
            // crop coordinate of zero or below accepts every row or column. Kept pixels are packed
            // in scan order as opaque ARGB from the R, G and B bytes.
            for (int i = 0; i < bytearray.length; i += 4) {
                int rowY = (int) Math.floor(((i / 4.0 / srcWidth)));

                if (nCropY <= 0 || (rowY > nCropY && nCropY + nCaptureHeight >= rowY)) {
                    int widthX = (int) (i / 4) % (srcWidth);

                    if (nCropX <= 0 || (widthX > nCropX && nCropX + nCaptureWidth >= widthX)) {
                        result[checkCount++] = (0xFF << 24) |
                                (((int) bytearray[i] & 0xFF) << 16) +
                                (((int) bytearray[i + 1] & 0xFF) << 8) +
                                (((int) bytearray[i + 2] & 0xFF));
                    }
                }
            }

            arrResult = new int[nCaptureWidth * nCaptureHeight];
            // glReadPixels returns rows bottom-up, so row y is copied to row nCaptureHeight - 1 -
            // y; with 960 rows, row 0 lands at row 959.
            for (int y = 0; y < nCaptureHeight; ++y) { //global 로 획득한 값을 뒤집는 코드
                int x = y * nCaptureWidth;
                int reverseY = nCaptureHeight - y - 1;
                int reverseX = reverseY * nCaptureWidth;
                System.arraycopy(result, x, arrResult, reverseX, nCaptureWidth);
            }
            bitmap = Bitmap.createBitmap(arrResult, nCaptureWidth, nCaptureHeight, Bitmap.Config.ARGB_8888);

            Matrix matrix = new Matrix();
            // Mirrors the bitmap vertically about its center once more before fitting it to the
            // screen size.
            matrix.postScale(1F, -1F, bitmap.getWidth() / 2F, bitmap.getHeight() / 2F);
            Bitmap filp_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            Bitmap newBitmap = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);

            float originalWidth = filp_bitmap.getWidth();
            float originalHeight = filp_bitmap.getHeight();
            Canvas canvas = new Canvas(newBitmap);

            //centerCrop
            float scale = _height / originalHeight;
            float xTranslation = (_width - originalWidth * scale) / 2.0f;
            float yTranslation = (_height - originalHeight * scale) / 2.0f;
            Matrix transformation = new Matrix();
            transformation.postTranslate(xTranslation, yTranslation);
            transformation.preScale(scale, scale);

            Paint paint = new Paint();
            paint.setFilterBitmap(true);

            canvas.drawBitmap(filp_bitmap, transformation, paint);

            return newBitmap;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void initRealFitting() {
        startLoadingAnimation();

        if (isFirstRun) {
            entryGoodsNo = getIntent().getExtras().getString("goods_no");
            mCouponHandler.onCheckHasCoupon(entryGoodsNo);
            // An empty goods number closes the activity.
            if (entryGoodsNo.isEmpty()) {
                finish();
            }
        }

        onInitAR();

        if (isFirstRun) {
            if (!BaseArActivity.DEBUG_TEST_FLAG) {
                showLoadingNetwork(true);
            }
            // The ConnectivityManager is fetched once and cached in cm.
            if (null == cm) { //처음호출시에만init함;
                cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            boolean isConnect = false;
            if (null != networkInfo) {
                isConnect = networkInfo.isConnectedOrConnecting();
            }
            // With no active or connecting network, the error message is shown and the first-run
            // list download never starts.
            if (!isConnect) {
                downloadFailedErrorMessage();
                return;
            }
            // Cancels any earlier polling timer so only one timer can trigger the first list load.
            if (null != firstAPICallTimer) { //기존타이머객체가잇을경우삭제함;
                firstAPICallTimer.cancel();
                firstAPICallTimer.purge();
            }

            if (isPermissionLoadingFinish) {
                firstAPICallTimer = new Timer();
                // Checks every second, starting after 100 ms, until permission loading has
                // finished and isAgreeLTE is set. It then shows the first-run help, clears the AR
                // folder, requests the goods list on the UI thread, and cancels itself so this
                // runs once.
                firstAPITimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (isPermissionLoadingFinish && isAgreeLTE) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showHelpGuideFirstRun();
                                    mDownloadHandler.deleteFolderAr();
                                    loadGoodsAll("/ar/getARList.lotte", entryGoodsNo);
                                }
                            });
                            firstAPICallTimer.cancel();
                            firstAPICallTimer.purge();
                        }
                    }
                };
                firstAPICallTimer.schedule(firstAPITimerTask, 100, 1000);
            }
        }

        if (null != surfaceView) {

            resumeAR();
            // Rendering is enabled one second after resuming, through the scheduled executor.
            uiEventService.schedule(() -> {
                isStartRendering = true;
            }, 1000L, TimeUnit.MILLISECONDS);

            IRefreshMarkingArray();
        }
    }

    @Override
    protected void onClickFilterItem() {
        // Runs on the UI thread through post. It shows the strength slider and restores it to the
        // stored progress of the currently selected effect.
        filterSeekBar.post(() -> {
            filterSeekBar.setVisibility(View.VISIBLE);
            filterSeekBar.setProgress(mOutPutTextureRenderer.mSelectEffectTexture.getProgressBar());
        });
    }

    @Override
    protected void onClickFilterNoProgressItem() {
        // Used for filters without strength: the slider is hidden and the effect runs at full
        // strength 1.0.
        filterSeekBar.post(() -> {
            filterSeekBar.setVisibility(View.INVISIBLE);
            mOutPutTextureRenderer.mSelectEffectTexture.progress = 1.0f;
        });
    }

    /**
     * Draws the filtered framebuffer texture to the screen, then updates the follow views from
     * landmark 0 on the UI thread. It computes the guide points once, stores the hand-detection
     * result used by onFboRender, takes a pending screenshot, and queues guide-text updates on
     * mHandler.
     */
    public void onCustomRender(int textureIndex) {

        // Reads srcTextureId, which onFboRender filled, so this must run after the framebuffer
        // pass of the same frame.
        mOutPutTextureRenderer.onRenderEffectTexture(srcTextureId, zoomScale);
        runOnUiThread(() -> {
            if (mFollowOrigianlImage == null) {
                mFollowOrigianlImage = findMainViewById(R.id.image_follow_original);
            }
            if (mFollowCalcImage == null) {
                mFollowCalcImage = findMainViewById(R.id.image_follow_calc);
            }
            if (mFollow10Image == null) {
                mFollow10Image = findMainViewById(R.id.image_follow_10);
            }
            // Landmark 0 is written by the packet callback; until the first packet there is no
            // entry and the follow views stay in place.
            if(mObjRendererHandler.mHandLandMarkHashMap.get(0) != null) {
                float x = mObjRendererHandler.mHandLandMarkHashMap.get(0).getX();
                float y = mObjRendererHandler.mHandLandMarkHashMap.get(0).getY();

                float a1 = (float)_width;
                float a2 = (float)_height / (float)(mViewportHeight);

                // Maps normalized x from the viewport into surface pixels, with the viewport
                // scaled to the surface height. For example, surface 1080x1920 and viewport
                // 1080x1440 give a2 = 1.333 and b1 = 1440, so x = 0.5 moves to (540 + 180) / 1440
                // * 1080 = 540.
                float b1 = (float)this.mViewportWidth * a2;
                mFollowOrigianlImage.animate().x(x * _width).y(y * _height).setDuration(0).start();
                mFollowCalcImage.animate().x(((a1 * x) + ((b1 - a1) * 0.5f)) / b1 * this.mViewportWidth).y(y * _height).setDuration(0).start();
            }
        });

        // Runs once, on the first frame after the guide images are laid out. It divides their
        // window positions by the surface size so they are comparable with normalized landmarks.
        if (mOnceGuideInit) {
            mOnceGuideInit = false;
            mHandGuidePos0.getLocationInWindow(guidePos0);
            mHandGuidePos5.getLocationInWindow(guidePos5);
            mHandGuidePos17.getLocationInWindow(guidePos17);
            guidePos0_X = (float) guidePos0[0] / (float) _width;
            guidePos0_Y = (float) guidePos0[1] / (float) _height;
            guidePos5_X = (float) guidePos5[0] / (float) _width;
            guidePos5_Y = (float) guidePos5[1] / (float) _height;
            guidePos17_X = (float) guidePos17[0] / (float) _width;
            guidePos17_Y = (float) guidePos17[1] / (float) _height;
        }
        // The guide points correspond to landmarks 0, 5 and 17, which the packet callback stores
        // in the same map.
        isDetectHand = mObjRendererHandler.detectHand(guidePos0_X, guidePos0_Y, guidePos5_X, guidePos5_Y, guidePos17_X, guidePos17_Y);

        GLES20.glFlush();
        // The screenshot is taken here, on the rendering thread after glFlush, so captureFromGL
        // reads the frame just drawn; the flag is then cleared so one request gives one capture.
        if (takeScreenshotFlag) {
            takeScreenshot();

            takeScreenshotFlag = false;
        }

        // With a detected hand and goods present, the text asks to pick a product and the hand
        // guide is hidden; otherwise the not-detected text and the guide image are shown. Both
        // apply only while getDisableAllPopUp is true.
        if (isDetectHand && !mGoodsHandler.isEmpty()) {
            mHandler.post(() -> {
                if(getDisableAllPopUp()) {
                    mMainGuideTxt.setVisibility(View.VISIBLE);
                    mMainGuideTxt.setText(R.string.arface_info_detect_product);
                    mHandGuideImage.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            mHandler.post(() -> {
                if(getDisableAllPopUp()) {
                    mMainGuideTxt.setVisibility(View.VISIBLE);
                    mMainGuideTxt.setText(R.string.arface_info_not_detect_product_for_hand);
                    mHandGuideImage.setVisibility(View.VISIBLE);
                }
            });
        }

        // Posted after the text updates above, so on the same Handler it runs later and the hide
        // wins. The text is hidden when popups are allowed, when the selection view is shown, or
        // when a hand is found but no goods are loaded.
        if (!getDisableAllPopUp() || objectSelectedView.getVisibility() == View.VISIBLE || (isDetectHand && mGoodsHandler.isEmpty())) {
            mHandler.post(() -> {
                mMainGuideTxt.setVisibility(View.INVISIBLE);
            });
        }

    }

    /**
     * Records the viewport and, on the first call, builds an offscreen framebuffer with an RGBA
     * texture (srcTextureId) and a 16-bit depth renderbuffer. Each call then binds that
     * framebuffer and, once landmarks exist, creates queued products, updates hand-attached models
     * and touch selection, and draws the camera texture plus products. The default framebuffer is
     * bound again on return.
     */
    public void onFboRender(int textureIndex, int width, int height) {
        mViewportWidth = width;
        mViewportHeight = height;
        mOutPutTextureRenderer.setViewPortSize(width, height);
        mFboRenderer.setViewPortSize(mViewportWidth, mViewportHeight);
        mTestBackgroundRenderer.setViewPortSize(mViewportWidth, mViewportHeight);

        if (isOnceInitGLES) {
            isOnceInitGLES = false;

            // The renderer handler gets the viewport size before initHandMatrix, which builds its
            // matrices for the first frame.
            mObjRendererHandler.setViewPortSize(mViewportWidth, mViewportHeight);
            mObjRendererHandler.initHandMatrix();
            framebufferIds = IntBuffer.allocate(1);
            texturebufferIds = IntBuffer.allocate(3);
            renderBufferIds = IntBuffer.allocate(1);

            //framebuffer 0
            //texture 0,1
            GLES20.glGenFramebuffers(1, this.framebufferIds);
            GLES20.glGenTextures(2, texturebufferIds);//여기서 버퍼의 개수를 넣어줌.
            GLES20.glGenRenderbuffers(1, renderBufferIds);//여기서 버퍼의 개수를 넣어줌.

            frameBufferId = framebufferIds.get(0);
            renderBufferId = renderBufferIds.get(0);

            srcTextureId = texturebufferIds.get(0);
            destTextureId = texturebufferIds.get(1);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTextureId);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // A null data pointer allocates empty storage at the viewport size for the framebuffer
            // to render into.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, mViewportWidth, mViewportHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.srcTextureId, 0);

            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderBufferId);  //renderbuffer to the desired width and height.
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, mViewportWidth, mViewportHeight);
            // Depth lets products hide each other correctly when drawn with GL_DEPTH_TEST enabled
            // below.
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderBufferId);

            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                //something went wrong
                status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            }
        }

        //프레임버퍼 바인드해줌.2d 화면그리기 전에까지만 그려짐.
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
        // Binding happens after the depth clear, so that clear touches whatever framebuffer was
        // bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);

        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderBufferId);  //renderbuffer to the desired width and height.
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderBufferId);

        // Until the first landmark packet arrives, nothing is drawn into the framebuffer for this
        // frame.
        if (null != mLandmark) {
            // At most one queued product renderer is created per frame; poll removes it from the
            // queue. If the selection view was open, the goods info view is reset for the new
            // object.
            if (!mRenderObjQueue.isEmpty()) {
                boolean mSelectState = (objectSelectedView.getVisibility() == View.VISIBLE);
                mObjRendererHandler.setHandPosReset();
                mObjRendererHandler.createRenderer(this, mDownloadHandler.getPathFolderAr(), mRenderObjQueue.poll(), mSelectState);
                if (mSelectState) {
                    resetGoodsInfoView();
                }
            }

            // While any download is still queued, existing renderers are cleared every frame.
            if (0 != DownloadHandler2.downloadDataQueue.size()) {
                mObjRendererHandler.clear();
            }

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The clear color is set after the clear, so it takes effect at the next clear, in the
            // drawing branch below.
            GLES20.glClearColor(0.91372F, 0.8705F, 0.8F, 1.0F);
            GLES20.glViewport(0, 0, mViewportWidth, mViewportHeight);

            if (isDetectHand) {
                // Only while touching in SELECTED state: drag values are scaled by
                // mHandTouchMoveValue, with X negated, and handed to the renderer as the offset
                // used by updateAllHandModelMatrix.
                if (mTouchMoveHandler.isTouched && ArFaceRenderActivity.ArFaceState.SELECTED == mArFaceActivityState) {
                    this.tempTouchMoveX = (-mTouchMoveHandler.moveTouchPerX) * mHandTouchMoveValue;
                    this.tempTouchMoveY = (mTouchMoveHandler.moveTouchPerY) * mHandTouchMoveValue;

                    mObjRendererHandler.preMovingPerX = tempTouchMoveX;
                    mObjRendererHandler.preMovingPerY = tempTouchMoveY;
                }


                mObjRendererHandler.updateAllHandModelMatrix(3.5e-05F, mViewportWidth, mViewportHeight);
            }

            if (TEST_SHOW_TOUCH_AREA) {
                mFboRenderer.customRenderTexture(textureIndex, 1.0);
            }

            // Hit-tests the touch point only when goods are ready, a hand is detected and no
            // object is selected. A hit switches to SELECTED, opens the selection view on the UI
            // thread (collapsing the expanded bottom menu), and zeroes the accumulated move so the
            // object does not jump.
            if (true == mGoodsHandler.isReadyRendering() && isDetectHand && objectSelectedView.getVisibility() != View.VISIBLE) {
                if (true == (isTouchedObject = mObjRendererHandler.isHandTouchObject(mObjRendererHandler.mViewMatrix, mObjRendererHandler.mProjectionMatrix, mTouchMoveHandler.getPointX(), mTouchMoveHandler.getPointY(), mViewportWidth, mViewportHeight))) {
                    mArFaceActivityState = ArFaceRenderActivity.ArFaceState.SELECTED;
                    runOnUiThread(() -> {
                        setObjectSelectedView(View.VISIBLE);
                        if (mBottomDragHandler.isExtended()) {
                            bottomCategoryInExtendTog.setChecked(false);
                        }
                        resetGoodsInfoView();

                    });
                    mTouchMoveHandler.moveTouchPerX = 0.0f;
                    mTouchMoveHandler.moveTouchPerY = 0.0f;
                }
            } else if (objectSelectedView.getVisibility() == View.VISIBLE) {
                mTouchMoveHandler.dX = 0.0f;
                mTouchMoveHandler.dY = 0.0f;
            }

            // The camera texture is drawn without depth testing so it forms the background.
            // Products are then drawn with depth testing and alpha blending, and both states are
            // turned off again for the next pass.
            if (!TEST_SHOW_TOUCH_AREA) { //실제로동작
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                mFboRenderer.customRenderTexture(textureIndex, 1.0);
                if (isDetectHand) {
                    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    mObjRendererHandler.drawForHand();
                    GLES20.glDisable(GLES20.GL_BLEND);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                }
            } else {
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                if (isDetectHand) {
                    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    mObjRendererHandler.drawForHand();
                    GLES20.glDisable(GLES20.GL_BLEND);
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                }
            }
        }

        //프레임버퍼 무효화.바인드 후 호출해야만 적용됨.화면에 그려질 수 없게됨.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Unbinding lets later drawing, such as the filter pass in onCustomRender, target the
        // default framebuffer.
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
    }

    @Override
    public void onInitAR() {
        converter = new ExternalTextureConverter(eglManager.getContext(), new ExternalTextureRenderer.OnExternalTextureRendererListener() {
            @Override
            public void onPreRender() {
            }

            @Override
            public void onPostRender() {
            }
        });

        converter.setFlipY(FLIP_FRAMES_VERTICALLY);
        converter.setConsumer(processor);
        startCamera();

    }


    @Override
    public void onPause() {
        // Releasing the preview texture and closing the converter stops frames reaching the graph
        // while paused.
        super.onPause();
        pausePreview();
    }

    @Override
    public void onPauseAR() {
        if(isPermissionLoadingFinish) {


            if (null != converter) {
                converter.close();
                cameraHelper.onPause();
                surfaceView.onPause();
                surfaceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResumeAR() {
        if (!ICheckMainActivity()) { //예외상황발생시 종료처리;
            finish();
            return;
        }

        checkPermissionViaOnResume();
        if (!isPermissionLoadingFinish) {
            return;
        }
        displayRotationHelper = new DisplayRotationHelper(this);
        installRequested = false;

        if (isFirstRun) {
            setView();

        }

        applyView();
        initRealFitting();
    }

    @Override
    protected void onSelectFilter(int index) {
        mSelectFilterIndex = index;
        mOutPutTextureRenderer.setEffectTexture(index);

        final String weblogWebCode5 = weblogCode5 + "00" + String.valueOf(index + 1);

        switch (index) {
            case 0:
                mScreenEffect.setType(ScreenEffect.Type.none);
                filterSeekBar.setVisibility(View.INVISIBLE);
                uiEventProcessing(UIState.NONE);
                break;
            case 1:
                mScreenEffect.setType(ScreenEffect.Type.brightness);

                IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_FILTER + "필터효과", weblogWebCode5, "밝기");
                IRequestWiseLog(weblogWebCode5);
                Logger.d("WebLog_hand", weblogWebCode5 + "-" + "밝기");
                onClickFilterItem();
                break;
            case 2:
                IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_FILTER + "필터효과", weblogWebCode5, "명암");
                IRequestWiseLog(weblogWebCode5);
                Logger.d("WebLog_hand", weblogWebCode5 + "-" + "명암");
                mScreenEffect.setType(ScreenEffect.Type.contrast);
                onClickFilterItem();
                break;
            case 3:

                IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_FILTER + "필터효과", weblogWebCode5, "흑백");
                IRequestWiseLog(weblogWebCode5);
                Logger.d("WebLog_hand", weblogWebCode5 + "-" + "흑백");
                mScreenEffect.setType(ScreenEffect.Type.grayscale);
                onClickFilterNoProgressItem();

                break;
        }
    }


    /**
     * Stores the surface size and scales touch movement from it. It attaches the preview texture
     * to the converter's GL context at the display size computed against a 1440x1080 frame,
     * swapping width and height when the camera is rotated. The size slider is then placed on the
     * UI thread.
     */
    protected void onSurfaceChanged(int width, int height) {

        _width = width;
        _height = height;

        mHandTouchMoveValue = (float) width / 10.0f;
        Logger.d("test1125", " mHandTouchMoveValue : " + mHandTouchMoveValue);
        Size viewSize = new Size(width, height);
        // The surface view stays GONE until the camera-started listener stores previewFrameTexture
        // and makes it visible, so this texture is set by the time the surface reports a size.
        Size displaySize = cameraHelper.computeDisplaySizeFromViewSize(viewSize, new Size(1440, 1080));

        mObjRendererHandler.setWindowSize(_width, _height);
        if (cameraHelper.isCameraRotated()) {
            converter.setSurfaceTextureAndAttachToGLContext(previewFrameTexture, displaySize.getHeight(), displaySize.getWidth());
        } else {
            converter.setSurfaceTextureAndAttachToGLContext(previewFrameTexture, displaySize.getWidth(), displaySize.getHeight());
        }

        mSizeControlView.post(() -> {
            runOnUiThread(() -> {
                mSizeControlView.setVisibility(View.VISIBLE);
                // Places the slider just above the bottom menus; for example, a 1920 surface with
                // a 300 menu area and 200 category area gives y = 1420.
                int mVerticalBarMaxHeight = _height - mBottomDragHandler.mBottomMenuArea.getHeight() - mBottomDragHandler.mBottomCategoryAreaHeight;
                Logger.d("verticalSeekBar1", " | " + mVerticalBarMaxHeight);
                mSizeControlView.setY(mVerticalBarMaxHeight);
            });
        });
    }

    /**
     * Prepares the camera-texture and filter renderers at the current surface size and re-applies
     * the stored filter. It then points the processor's video output at the new surface so graph
     * output frames are drawn there.
     */
    protected void onSurfaceCreated(SurfaceHolder holder) {
        mFboRenderer.updateTextureSize(_width, _height);
        mFboRenderer.updateViewSize(_width, _height);
        mFboRenderer.init(getApplicationContext());


        mOutPutTextureRenderer.updateTextureSize(_width, _height);
        mOutPutTextureRenderer.updateViewSize(_width, _height);
        mOutPutTextureRenderer.genEffectTextureProgram(getApplicationContext());
        mOutPutTextureRenderer.setEffectTexture(mSelectFilterIndex);

        onSelectFilter(mSelectFilterIndex);

        processor.getVideoSurfaceOutput().setSurface(holder.getSurface());
    }

    /**
     * Detaches the processor's output from the surface that is going away.
     */
    protected void onSurfaceDestroyed() {
        if (processor.getVideoSurfaceOutput() != null) {
            processor.getVideoSurfaceOutput().setSurface(null);
        }
    }

    /**
     * Exceptions are swallowed, including one from a preview texture that is still null before the
     * camera has started.
     */
    public void pausePreview() {
        try {
            previewFrameTexture.release();
            if (null != converter) {
                converter.close();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void setView() {
        uiLayout = (ConstraintLayout) View.inflate(this, R.layout.activity_ar_face, null);
        surfaceView = (GLSurfaceView) uiLayout.findViewById(R.id.glsurface_main_view); //카메라 스트리밍과 2d, 3d를 그리기 def. Main surface Id

        mHandGuideImage = (ImageView) uiLayout.findViewById(R.id.arface_image_hand_guide);
        mHandGuidePos0 = (ImageView) uiLayout.findViewById(R.id.arface_image_position_hand_0);
        mHandGuidePos5 = (ImageView) uiLayout.findViewById(R.id.arface_image_position_hand_5);
        mHandGuidePos17 = (ImageView) uiLayout.findViewById(R.id.arface_image_position_hand_17);

        surfaceView.setOnTouchListener((view, motionEvent) -> {
            mTouchMoveHandler.onTouch(view, motionEvent);
            return true;
        });

        setupHandlers();
        setupZoomView();
        setupBottomGoodsView();
        setupFilterWithEffectView();
        setupCaptureView();
        setupMainBottomView();
        setupMainBottomObjSelectView();
        setupDownloadManager();
        setupGoodsInfoView();
        setupMainView();

        // Must follow the setups above, since it hides the surface view until the camera reports
        // its preview texture.
        setupPreviewDisplayView();

        setupBottomLayoutDragEvent();

        mMainGuideTxt.setTextSize(15.0f);
        mMainGuideTxt.setTypeface(null, Typeface.BOLD);
        mSizeControlView =  findMainViewById(R.id.layout_size_control);
        mVerticalSeekBar = (VerticalSeekBar) mSizeControlView.findViewById(R.id.arface_seekbar_vertical);
        mVerticalSeekBar.setVisibility(View.VISIBLE);

        mVerticalSeekBar.setAlpha(0.3f);

        mVerticalSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Progress scales products linearly: progress 10 gives ring scale 1.3 and watch
                // scale 1.1.
                mObjRendererHandler.mRingScale = 1.0f + (0.03f * (float) progress);
                mObjRendererHandler.mWatchScale = 1.0f + (0.01f * (float) progress);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                mVerticalSeekBar.setAlpha(1.0f);
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                // The slider returns to 0.3 alpha two seconds after a drag ends, on the UI thread.
                eventService.schedule(() -> {
                    runOnUiThread(() -> mVerticalSeekBar.setAlpha(0.3f));
                }, 2000L, TimeUnit.MILLISECONDS);
            }
        });

        // Bounds the touch handler's per-axis move values to plus or minus 0.1.
        mTouchMoveHandler.maxTouch = 0.1f;
        mTouchMoveHandler.minTouch = -0.1f;


        android.widget.SeekBar shadowSeekBar5 = (android.widget.SeekBar)findMainViewById(R.id.seekbar_shadow5);
        android.widget.SeekBar shadowSeekBar6 = (android.widget.SeekBar)findMainViewById(R.id.seekbar_shadow6);

        shadowSeekBar5.setVisibility(View.VISIBLE);
        shadowSeekBar6.setVisibility(View.VISIBLE);
        // Raw progress values are copied straight into the renderer's colorScaleX and colorScaleY.
        shadowSeekBar5.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                mObjRendererHandler.colorScaleX = (float)progress;
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });

        shadowSeekBar6.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                mObjRendererHandler.colorScaleY = (float)progress;
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });


        Button plusX = (Button)findMainViewById(R.id.btn_plus_x);
        Button minusX = (Button)findMainViewById(R.id.btn_minus_x);
        Button plusY = (Button)findMainViewById(R.id.btn_plus_y);
        Button minusY = (Button)findMainViewById(R.id.btn_minus_y);

        TextView tvX = (TextView)findMainViewById(R.id.text_transition_x);
        TextView tyY = (TextView)findMainViewById(R.id.text_transition_y);

        // Each press moves the ring offset by 0.005 on one axis and prints the changed offset on
        // the plusX button's label.
        plusX.setOnClickListener( v -> {
            mObjRendererHandler.ringOffsetPosX +=0.005f;
            plusX.setText("" + mObjRendererHandler.ringOffsetPosX);
        });

        minusX.setOnClickListener( v -> {
            mObjRendererHandler.ringOffsetPosX -=0.005f;
            plusX.setText("" + mObjRendererHandler.ringOffsetPosX);
        });

        plusY.setOnClickListener( v -> {
            mObjRendererHandler.ringOffsetPosY +=0.005f;
            plusX.setText("" + mObjRendererHandler.ringOffsetPosY);
        });

        minusY.setOnClickListener( v -> {
            mObjRendererHandler.ringOffsetPosY -=0.005f;
            plusX.setText("" + mObjRendererHandler.ringOffsetPosY);
        });

        TextView tvSeekValue = (TextView)findMainViewById(R.id.text_seekbar);


    }

    @Override
    protected void setupFilterWithEffectView() {
        // 하단 이름 RecyclerView
        nameEffectCategoryBottomRecyclerView = (RecyclerView) findMainViewById(R.id.recycler_bottom_category_effect_name);
        nameEffectCategoryBottomRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList item = new ArrayList<String>() {
            {
                add("필터효과");
            }
        };
        nameEffectCategoryBottomAdapter = new CategoryBottomNameListAdapater(this, item);
        nameEffectCategoryBottomRecyclerView.addItemDecoration(new CategoryBottomNameItemDecoration(this));
        nameEffectCategoryBottomRecyclerView.setAdapter(nameEffectCategoryBottomAdapter);
        ((SimpleItemAnimator) nameEffectCategoryBottomRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 하단 필터 RecyclerView
        filterEffectBottomRecyclerView = (RecyclerView) findMainViewById(R.id.arface_recycler_filter_effect_bottom_category);
        filterEffectBottomLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // RecyclerView 아이템 빈공간 설정
        HorizonItemDecoration hid = new HorizonItemDecoration(this);
        filterEffectBottomRecyclerView.addItemDecoration(hid);
        filterEffectBottomRecyclerView.setLayoutManager(filterEffectBottomLayoutManager);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int deviceWidth = display.getWidth();
        int totalPadding = hid.spancing * (hid.spanCount + 1);
        // Item width divides the width left after spacing: 1080 pixels with spancing 20 and
        // spanCount 4 gives (1080 - 100) / 4 = 245.
        int itemWidth = (deviceWidth - totalPadding) / hid.spanCount; // left,right 스페이션 처리
        // LinkedHashMap keeps insertion order, so item positions 0 to 3 match the cases in
        // onSelectFilter.
        LinkedHashMap imageItem = new LinkedHashMap<String, Integer>() {
            {
                put("없음", R.drawable.arface_arface_filter_0);
                put("밝기", R.drawable.arface_arface_filter_2);
                put("명암", R.drawable.arface_arface_filter_3);
                put("흑백", R.drawable.arface_arface_filter_4);
            }
        };

        LinkedHashMap imageItems2 = new LinkedHashMap<String, Integer>() {
            {
                put("없음", R.drawable.arface_effect_0);
                put("꽃가루", R.drawable.arface_effect_1);
            }
        };
        filterBottomAdapter = new CategoryBottomFilterListAdapater(this, imageItem, itemWidth);
        effectBottomAdapter = new CategoryBottomFilterListAdapater(this, imageItems2, itemWidth);
        filterEffectBottomRecyclerView.setAdapter(filterBottomAdapter);
        final onScreenFilterClickListener filterClickListner = index -> onSelectFilter(index);

        // Position 1 starts the particle effect and logs it; position 0 clears the particles.
        final onScreenFilterClickListener effectClickListner = filterIndex -> {
            switch (filterIndex) {
                case 1: //꽃가루
                    IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_FILTER + "배경효과", "2007_rf044", "꽃가루");
                    IRequestWiseLog("2007_rf044");
                    mParticleRenderHandler.start();
                    break;
                case 0:
                    mParticleRenderHandler.clear();
                    break;
            }
        };

        filterBottomAdapter.addListener(filterClickListner);
        effectBottomAdapter.addListener(effectClickListner);

        final onScreenFilterClickListener listner = new onScreenFilterClickListener() {
            @Override
            public void onClick(int nameIndex) {
                boolean onclickNeed = false;
                switch (nameIndex) {
                    case 0: //  필터효과
                        // isPressedFilterBtn skips the tab log once; otherwise the tab is logged
                        // unless a reset is in progress.
                        if (mWebLogChecker.isPressedFilterBtn) {
                            mWebLogChecker.isPressedFilterBtn = false; //두번호출되는현상체크
                        } else if (!mWebLogChecker.isPressedResetBtn) {
                            weblogFilterTab();
                        }
                        filterEffectBottomRecyclerView.setAdapter(filterBottomAdapter);
                        if (filterBottomAdapter.selectedIndex != 0) {
                            filterSeekBar.setVisibility(View.VISIBLE);
                        } else {
                            onclickNeed = true;
                        }
                        break;

                    case 1: // 배경효과
                        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_FILTER + "배경효과", "2007_rf043", "배경효과");
                        IRequestWiseLog("2007_rf043");
                        Logger.d("WebLog_hand", "2007_rf043");
                        filterEffectBottomRecyclerView.setAdapter(effectBottomAdapter);
                        filterSeekBar.setVisibility(View.INVISIBLE);
                        // 첫번째 칸 선택해주기
                        if (effectBottomAdapter.selectedIndex == 0) {
                            onclickNeed = true;
                        }
                        break;
                }

                // When the tab shows its first item, that item is clicked after the next layout so
                // its selection is applied. The layout listener is removed only once the list has
                // a size, so a zero-size pass leaves it in place and clicks again later.
                if (onclickNeed) {
                    filterEffectBottomRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int width = filterEffectBottomRecyclerView.getWidth();
                            int height = filterEffectBottomRecyclerView.getHeight();

                            // Ensure we call this only once
                            if (width > 0 && height > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    filterEffectBottomRecyclerView.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    filterEffectBottomRecyclerView.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                            }
                            filterEffectBottomRecyclerView.getLayoutManager().findViewByPosition(0).performClick();
                        }
                    });
                }
            }
        };

        nameEffectCategoryBottomAdapter.addListener(listner);
        filterEffectBottomRecyclerView.setAdapter(filterBottomAdapter);
        ((SimpleItemAnimator) filterEffectBottomRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        this.filterSeekBar = (TextWithSeekBar) findMainViewById(R.id.arface_seekbar_filter);
        // Starts at 50; progress maps to effect strength as progress / 100, so 50 gives 0.5.
        filterSeekBar.setProgress(50);
        filterSeekBar.addListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                mOutPutTextureRenderer.mSelectEffectTexture.progress = (float) progress / 100.0f;
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });
    }

    /**
     * The asset manager is initialized before FrameProcessor loads the graph file from assets. The
     * processor shares eglManager's native context, and its output is flipped back for display.
     * The landmark callback stores ten hand points into the shared map and the two tracked indices
     * into fields read by the render methods.
     */
    protected void setupPalmDetector() {
        if (isOnceTest) {
            isOnceTest = false;

            AndroidAssetUtil.initializeNativeAssetManager(this);

            // A null parent context means the EglManager creates its own EGL context, which the
            // converter later shares.
            eglManager = new EglManager(null);

            processor =
                    new FrameProcessor(
                            this,
                            eglManager.getNativeContext(),
                            BINARY_GRAPH_NAME,
                            INPUT_VIDEO_STREAM_NAME,
                            OUTPUT_VIDEO_STREAM_NAME);
            processor.getVideoSurfaceOutput().setFlipY(FLIP_FRAMES_VERTICALLY);

            processor.addPacketCallback(
                    OUTPUT_LANDMARKS_STREAM_NAME,
                    (packet) -> {
                        // The callback runs on the graph's callback thread, not the UI or GL
                        // thread. Fields written here are read by onFboRender and onCustomRender.
                        byte[] landmarksRaw = PacketGetter.getProtoBytes(packet);
                        try {
                            LandmarkProto.NormalizedLandmarkList landmarks = LandmarkProto.NormalizedLandmarkList.parseFrom(landmarksRaw);
                            if (landmarks == null) {
                                if (DEBUG_LOG)
                                    Log.d(TAG, "[TS:" + packet.getTimestamp() + "] No hand landmarks.");
                                return;
                            }
                            if (DEBUG_LOG)
                                Log.d(TAG,
                                        "[TS:"
                                                + packet.getTimestamp()
                                                + "] #Landmarks for hand: "
                                                + landmarks.getLandmarkCount());

                            // Only these landmark indices are copied, keyed by their landmark
                            // number; the renderer handler and the guide check read them from this
                            // map.
                            mObjRendererHandler.mHandLandMarkHashMap.put(0, landmarks.getLandmark(0));
                            mObjRendererHandler.mHandLandMarkHashMap.put(6, landmarks.getLandmark(6));
                            mObjRendererHandler.mHandLandMarkHashMap.put(5, landmarks.getLandmark(5));
                            mObjRendererHandler.mHandLandMarkHashMap.put(8, landmarks.getLandmark(8));
                            mObjRendererHandler.mHandLandMarkHashMap.put(9, landmarks.getLandmark(9));
                            mObjRendererHandler.mHandLandMarkHashMap.put(12, landmarks.getLandmark(12));
                            mObjRendererHandler.mHandLandMarkHashMap.put(13, landmarks.getLandmark(13));
                            mObjRendererHandler.mHandLandMarkHashMap.put(16, landmarks.getLandmark(16));
                            mObjRendererHandler.mHandLandMarkHashMap.put(17, landmarks.getLandmark(17));
                            mObjRendererHandler.mHandLandMarkHashMap.put(20, landmarks.getLandmark(20));

                            mLandmark = landmarks.getLandmark(selectIndex);
                            mTargetLandmark = landmarks.getLandmark(targetIndex);
                        } catch (InvalidProtocolBufferException e) {
                            // A packet that fails to parse is logged, and the previous landmark
                            // values stay in place.
                            if (DEBUG_LOG) Log.e(TAG, "Couldn't Exception received - " + e);
                        }
                        return;
                    });
        }
    }

    protected void setupPreviewDisplayView() {
        // Set up the camera's SurfaceTexture and display it.
        surfaceView.setVisibility(View.GONE);
        surfaceView.getHolder().addCallback(
                new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        onSurfaceCreated(holder);
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                        onSurfaceChanged(width, height);
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        onSurfaceDestroyed();

                    }
                });

        surfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
    }

    /**
     * Inflates the layout and finds only the surface view, without the other view setups.
     */
    protected void setupTestView() {
        uiLayout = (ConstraintLayout) View.inflate(this, R.layout.activity_ar_face, null);
        surfaceView = (GLSurfaceView) uiLayout.findViewById(R.id.glsurface_main_view); //카메라 스트리밍과 2d, 3d를 그리기 def. Main surface Id
    }

    protected void startCamera() {
        // Asks CameraX for 1280x720 preview frames. When the camera starts, its texture is stored
        // for onSurfaceChanged and the surface is made visible, which starts the surface
        // callbacks.
        cameraHelper = new CameraXPreviewHelper(new Size(1280, 720));
        cameraHelper.setOnCameraStartedListener(
                surfaceTexture -> {
                    previewFrameTexture = surfaceTexture;
                    surfaceView.setVisibility(View.VISIBLE);
                });

        cameraHelper.startCamera(this, CAMERA_FACING, null);
    }

    @Override
    protected void takeScreenshot() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            try {
                Bitmap capturedBitmapFromGL = captureFromGL();
                if (null != capturedBitmapFromGL && null == capturedBitmap) {
                    capturedBitmap = capturedBitmapFromGL.copy(capturedBitmapFromGL.getConfig(), capturedBitmapFromGL.isMutable());

                    captureGalleryImage.post(new Runnable() {
                        @Override
                        public void run() {
                            captureGalleryImage.setImageBitmap(capturedBitmap);
                            galleryMgr.showCaptureGalleryView();
                        }
                    });

                    capturedBitmapFromGL.recycle();

                    new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void weblogCaptureBtn() {
        String weblogWebCode1 = weblogCode1 + "main_003";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "촬영");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogCaptureInReturnBtn() {
        String weblogWebCode3 = weblogCode3 + "001";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "촬영", weblogWebCode3, "돌아가기");
        IRequestWiseLog(weblogWebCode3);
        Logger.d("testtesttest", weblogWebCode3);
    }

    @Override
    protected void weblogCaptureInSaveBtn() {
        String weblogWebCode3 = weblogCode3 + "002";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "촬영", weblogWebCode3, "저장");
        IRequestWiseLog(weblogWebCode3);
        Logger.d("testtesttest", weblogWebCode3);
    }

    @Override
    protected void weblogCaptureInShowGallery() {
        String weblogWebCode3 = weblogCode3 + "003";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "촬영", weblogWebCode3, "갤러리");
        IRequestWiseLog(weblogWebCode3);
        Logger.d("testtesttest", weblogWebCode3);
    }

    @Override
    protected void weblogFilterBtn() {
        String weblogWebCode1 = weblogCode1 + "main_004";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "필터");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogFilterTab() {
        String weblogWebCode5 = weblogCode5 + "001";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_FILTER + "필터효과", weblogWebCode5, "필터효과");
        IRequestWiseLog(weblogWebCode5);
        Logger.d("testtesttest", weblogWebCode5);
    }

    @Override
    protected void weblogFoldBtn() {
        String weblogWebCode1 = weblogCode1 + "main_005";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "접기");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogGalleryInCloseBtn() {
        String weblogWebCode3 = weblogCode3 + "006";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "갤러리", weblogWebCode3, "종료");
        IRequestWiseLog(weblogWebCode3);
    }

    @Override
    protected void weblogGalleryInDeleteBtn() {
        String weblogWebCode3 = weblogCode3 + "005";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "갤러리", weblogWebCode3, "삭제");
        IRequestWiseLog(weblogWebCode3);
        Logger.d("testtesttest", weblogWebCode3);
    }

    @Override
    protected void weblogGalleryInReturnBtn() {
        String weblogWebCode3 = weblogCode3 + "004";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "갤러리", weblogWebCode3, "돌아가기");
        IRequestWiseLog(weblogWebCode3);
        Logger.d("testtesttest", weblogWebCode3);
    }

    @Override
    protected void weblogHelpBtn() {
        String weblogWebCode1 = weblogCode1 + "main_006";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "도움말");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogMainCloseBtn() {
        String weblogWebCode1 = weblogCode1 + "main_007";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "종료");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogMainResetBtn() {
        String weblogWebCode1 = weblogCode1 + "main_009";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "초기화");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogMainWishBtn() {
        String weblogWebCode1 = weblogCode1 + "main_008";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "찜하기");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogProductApply() {
        String weblogWebCode4 = weblogCode4 + "009";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_적용", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4 + "-" + "상품선택_적용");
    }

    @Override
    protected void weblogProductCloseBtn() {
        String weblogWebCode4 = weblogCode4 + "010";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_종료", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4 + "-" + "상품선택_종료");

    }

    @Override
    protected void weblogProductColorSelect(int pos) {
        // Color positions start at suffix 005: pos 0 gives "2011_rf_slt_005".
        String weblogWebCode4 = weblogCode4 + "00" + String.valueOf(pos + 5);
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_색상변경", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4);
    }

    @Override
    protected void weblogProductDeleteBtn() {
        String weblogWebCode4 = weblogCode4 + "004";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_삭제", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4);
    }

    @Override
    protected void weblogProductDetail() {
        String weblogWebCode4 = weblogCode4 + "001";
        IRequestGA(DATA_ACTION_CLICK, TAB_NAME, "상품선택_상품상세", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4);
    }

    @Override
    protected void weblogProductShareBtn() {
        String weblogWebCode4 = weblogCode4 + "002";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_공유", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4);
    }

    @Override
    protected void weblogProductWishBtn() {
        String weblogWebCode4 = weblogCode4 + "003";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_찜하기", weblogWebCode4, mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog(weblogWebCode4);
        Logger.d("testtesttest", weblogWebCode4);
    }

    @Override
    protected void weblogRecommendTab(String tab) {
        String weblogWebCode2 = weblogCode2 + "001";
        String tabName = PRLIST_CATEGORY + tab;
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, tabName, weblogWebCode2, tab);
        IRequestWiseLog(weblogWebCode2);
        Logger.d("testtesttest", tabName + " | " + weblogWebCode2);
    }

    @Override
    protected void weblogRingTab(String tab) {
        String weblogWebCode2 = weblogCode2 + "043";
        String tabName = PRLIST_CATEGORY + tab;
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, tabName, weblogWebCode2, tab);
        IRequestWiseLog(weblogWebCode2);
        Logger.d("testtesttest", tabName + " | " + weblogWebCode2);
    }

    @Override
    protected void weblogSelectRecommendProduct(int pos, ArFaceDataInfo goodsInfo) {
        pos += 2;
        String weblogWebCode2 = weblogCode2;
        String categoryName = PRLIST_CATEGORY + "추천";
        if (pos >= 10) {
            weblogWebCode2 += "0" + pos;
        } else {
            weblogWebCode2 += "00" + pos;
        }
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, categoryName, weblogWebCode2, goodsInfo.mArNm);
        IRequestWiseLog(weblogWebCode2);
        Logger.d("testtesttest", categoryName + " | " + goodsInfo.mArNm + " | " + weblogWebCode2);

    }

    @Override
    protected void weblogSelectRingProduct(int pos, ArFaceDataInfo goodsInfo) {
        String weblogWebCode2 = weblogCode2;
        pos += 44;
        String categoryName = PRLIST_CATEGORY + ObjectRendererHandler.ProductCode.RP007.getName();

        weblogWebCode2 += "0" + pos;
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, categoryName, weblogWebCode2, goodsInfo.mArNm);
        IRequestWiseLog(weblogWebCode2);
        Logger.d("testtesttest", categoryName + " | " + goodsInfo.mArNm + " | " + weblogWebCode2);

    }

    @Override
    protected void weblogSelectWitchProduct(int pos, ArFaceDataInfo goodsInfo) {
        pos += 13;
        String weblogWebCode2 = weblogCode2;
        String categoryName = PRLIST_CATEGORY + ObjectRendererHandler.ProductCode.RP006.getName();

        weblogWebCode2 += "0" + pos;
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, categoryName, weblogWebCode2, goodsInfo.mArNm);
        IRequestWiseLog(weblogWebCode2);
        Logger.d("testtesttest", categoryName + " | " + goodsInfo.mArNm + " | " + weblogWebCode2);

    }

    @Override
    protected void weblogShowGallery() {
        String weblogWebCode1 = weblogCode1 + "main_002";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "갤러리");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);

    }

    @Override
    protected void weblogShowProductBtn() {
        // After a reset, pressing the show-product button sends no event.
        if (!mWebLogChecker.isPressedResetBtn) {
            //상품보기누를시에는초기화이후에웹로그전송안되게함.
            String weblogWebCode1 = weblogCode1 + "main_001";
            IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "상품보기");
            IRequestWiseLog(weblogWebCode1);
            Logger.d("testtesttest", weblogWebCode1);
        }
    }

    @Override
    protected void weblogUnfoldProductBtn() {
        String weblogWebCode1 = weblogCode1 + "main_010";
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, weblogWebCode1, "확장");
        IRequestWiseLog(weblogWebCode1);
        Logger.d("testtesttest", weblogWebCode1);
    }

    @Override
    protected void weblogWatchTab(String tab) {
        String weblogWebCode2 = weblogCode2 + "012";
        String tabName = PRLIST_CATEGORY + tab;
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, tabName, weblogWebCode2, tab);
        IRequestWiseLog(weblogWebCode2);
        Logger.d("testtesttest", tabName + " | " + weblogWebCode2);
    }

    @Override
    protected String getArVersion() {
        return "40";
    }

}
