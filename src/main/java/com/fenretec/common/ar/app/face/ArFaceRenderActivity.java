/*
 * Drives an ARCore face-tracking screen that draws worn product objects on each detected face and
 * lets the user pick, move, zoom, reset and capture them. Each GL frame builds an offscreen
 * framebuffer once, then draws the camera image, the face mesh and the product objects into it,
 * and finally draws its texture to the screen at the current zoom. The UI-thread touch listener
 * fills mTouchMoveHandler, which the GL thread reads for hit testing and dragging. Selection is
 * shared through mArFaceActivityState, the visibility of objectSelectedView and
 * mGoodsHandler.selectedDataInfo. New objects arrive through a queue and are built one per frame,
 * and screenshots are requested by flag and taken at the end of a frame.
 */
package com.fenretec.common.ar.app.face;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaActionSound;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.ar.core.AugmentedFace;
import com.google.ar.core.Camera;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.rendering.BackgroundRenderer;
import com.fenretec.common.ar.app.common.rendering.ScreenEffect;
import com.fenretec.common.ar.app.face.internet.DownloadHandler2;
import com.fenretec.common.ar.app.face.renderer.ObjectRendererForFace;
import com.fenretec.common.ar.app.face.renderer.ObjectRendererHandler;
import com.fenretec.common.ar.app.face.touchevent.TouchMoveHandler;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.util.Logger;
import com.fenretec.common.ar.utils.Vec2F;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame run on the GL thread, while touch, click and
 * selection callbacks run on the UI thread, and both sides read and write the fields below.
 */
public class ArFaceRenderActivity extends BaseArActivity {
    protected final static String TAG = ArFaceRenderActivity.class.getSimpleName() + "_LOG";

    /**
     * NONE until a touch hits an object in onDrawFrame, which sets SELECTED;
     * onObjectSelectFinished sets it back to NONE. Only SELECTED lets drag offsets move the
     * objects.
     */
    public enum ArFaceState {
        NONE, SELECTED
    }

    protected final BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    /**
     * Face mesh drawn for every tracked face before the product objects, so they are depth-tested
     * against it.
     */
    protected final ObjectRendererForFace faceObject = new ObjectRendererForFace();
    protected ObjectRendererHandler mObjRendererHandler;

    /**
     * Overwritten from each face's center pose in both face loops of onDrawFrame, so it always
     * holds the face currently being processed.
     */
    protected final float[] centerPoseMatrix = new float[16];
    protected final float[] glassesTransMatrix = new float[16];
    protected final float[] glassesPoseMatrix = new float[16];
    protected final float[] resultSelectedMatrix = new float[16];

    protected float[] lightPosition = new float[3];

    /**
     * Set on the UI thread by onCaptureScreen and cleared on the GL thread after takeScreenshot
     * runs, so one request gives at most one capture.
     */
    protected boolean takeScreenshotFlag = false;
    protected boolean isTouchedObject = false;
    /**
     * Keeps the framebuffer and texture setup in onDrawFrame to a single run; it is cleared only
     * once rendering has started and permissions have finished loading.
     */
    protected boolean isOnceInitGLES = true;
    protected View mSizeControlView;

    /**
     * Drag offsets are scaled by both values and then clamped to the range product; with 0.15
     * below 0.45, a drag of 0.2 gives 0.09 and is clamped to 0.03, and -0.2 gives -0.03.
     */
    protected float mMoveRange = .15f;
    protected float mMoveSpeed = .45f;
    protected float tempTouchMoveX, tempTouchMoveY;
    protected float tempTouchRangeX, tempTouchRangeY;

    protected ArFaceState mArFaceActivityState = ArFaceState.NONE;

    public TouchMoveHandler mTouchMoveHandler = new TouchMoveHandler();
    public Handler mHandler = new Handler();
    /**
     * Filled by onAddRenderObject and drained by onDrawFrame, which builds at most one renderer
     * per frame from it.
     */
    public Queue<ArFaceDataInfo> mRenderObjQueue = new ArrayDeque<>();
    protected Timer touchTimer;
    protected boolean isTouchPlug = false;

    /**
     * Maps a view position into the centered region shown at the current zoom. With width 1080 and
     * zoomScale 2 the region is 540 wide and starts at (1080 - 540) / 2 = 270, so x 0 becomes 270
     * and x 1080 becomes 810; at zoom 1 the position is returned unchanged.
     */
    public Vec2F calculateTouchPosZoom(Vec2F pos) {
        if (zoomScale == 1) {
            return pos;
        } else {
            Vec2F zoomSize = new Vec2F(surfaceView.getWidth(), surfaceView.getHeight());
            zoomSize = zoomSize.scale((float) (1.0 / zoomScale));

            Vec2F markerPos = pos;
            float posFX = new BigDecimal(((double) markerPos.x() / surfaceView.getWidth() * zoomSize.x()) + (((double) surfaceView.getWidth() - zoomSize.x()) / 2.0)).floatValue();
            float posFY = new BigDecimal(((double) markerPos.y() / surfaceView.getHeight() * zoomSize.y()) + (((double) surfaceView.getHeight() - zoomSize.y()) / 2.0)).floatValue();
            Vec2F newMarkerPos = new Vec2F(posFX, posFY);

            return newMarkerPos;
        }
    }

    /**
     * Enables and builds the view's drawing cache and returns its bitmap; the cache is left
     * enabled afterwards.
     */
    public Bitmap captureFromCanvas() {
        surfaceView.setDrawingCacheEnabled(true);
        surfaceView.buildDrawingCache();

        return surfaceView.getDrawingCache();
    }

    // Reads the GL frame, crops it to the zoomed area and flips it vertically.
    protected Bitmap captureFromGL() {
        // An exception while reading leaves these values empty or partly set, so createBitmap
        // below throws and the method returns null.
        int[] bitmapData = {};
        int h = 0;
        int w = 0;

        try {
            // top holds the surface width and left its height; together they size the full-frame
            // read and the row stride.
            int top = surfaceView.getWidth();

            int left = surfaceView.getHeight();

            Vec2F moveVec = new Vec2F(0, 0);

            // Mapping (0, 0) gives the top-left corner of the zoomed region; at zoom 1 this stays
            // (0, 0), which turns off the crop tests below.
            Vec2F zoomPos = calculateTouchPosZoom(moveVec);
            Vec2F zoomSize = new Vec2F(surfaceView.getWidth(), surfaceView.getHeight());
            zoomSize = zoomSize.scale((float) (1.0 / zoomScale));

            // Position and size are forced to even values, e.g. 270.4 becomes 270 and a width of
            // 539.6 becomes 540.
            int x = nearestEvenNumber(zoomPos.x());
            int y = nearestEvenNumber(zoomPos.y());
            w = nearestEvenNumber(zoomSize.x());
            h = nearestEvenNumber(zoomSize.y());

            ByteBuffer buffer = BufferUtils.createDirectByteBuffer(top * left * 4);
            buffer.position(0);
            // Reads the framebuffer bound at this point in the frame as RGBA bytes, bottom row
            // first, which is why the rows are flipped afterwards.
            GLES20.glReadPixels(0, 0, top, left, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            byte[] bytesSource = BufferUtils.byteBufferToByteArray(buffer);
            int[] pixelsSource = new int[w * h];

            int source_offset = 0;
            for (int mm = 0; mm < bytesSource.length; mm += 4) {

                // Each pixel takes four bytes, so pixel index mm / 4 gives the row (divided by the
                // width) and the column (modulo the width); pixels outside the cropped rows or
                // columns are skipped only when that offset is above zero.
                double yPos = ((double) mm / 4 / (double) top);
                if (y > 0 && (Math.floor(yPos) <= y || (y + h) < Math.floor(yPos))) {
                    continue;
                }

                int xPos = (mm / 4) % top;
                if (x > 0 && (xPos <= x || (x + w) < xPos)) {
                    continue;
                }

                // Repacks as ARGB with alpha forced to 255, taking red, green and blue from the
                // first three bytes and dropping the read alpha.
                pixelsSource[source_offset] = ((255 & 0xFF) << 24) |
                        ((bytesSource[mm] & 0xFF) << 16) |
                        ((bytesSource[mm + 1] & 0xFF) << 8) |
                        ((bytesSource[mm + 2] & 0xFF) << 0);
                source_offset++;
            }

            /**
             * Swapping top and bottom
             */
            bitmapData = new int[w * h];
            // Copies row i of the crop into row h - i - 1, turning GL's bottom-up order into the
            // top-down order Bitmap expects.
            int lineSize = w;
            for (int i = 0; i < h; i++) {
                System.arraycopy(pixelsSource, (i * lineSize) + 0,
                        bitmapData, (h - i - 1) * lineSize, lineSize);
            }

        } catch (Exception e) {
        }

        try {
            // Throws when w or h is zero or the pixel array is too short; the exception is
            // swallowed and null is returned.
            Bitmap result = Bitmap.createBitmap(bitmapData, w, h, Bitmap.Config.ARGB_8888);

            return result;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Tries the rounded value, then the floor, then the ceiling, taking the first even one: 3.6
     * gives 4, 2.6 gives 2, 3.4 gives 4. An exact odd value such as 3.0 fails all three and gives
     * 3 + 3 % 2 = 4, and -3.0 gives -3 + (-1) = -4.
     */
    protected int nearestEvenNumber(float num) {
        int num1 = Math.round(num);
        if (num1 % 2 == 0) {
            return num1;
        } else {
            int num2 = (int) Math.floor(num);
            if (num2 % 2 == 0) {
                return num2;
            } else {
                int num3 = (int) Math.ceil(num);
                if (num3 % 2 == 0) {
                    return num3;
                } else {
                    return num3 + num3 % 2;
                }
            }
        }
    }

    @Override
    public void onAddRenderObject(ArFaceDataInfo faceInfo) {

        // Only queues the data; the renderer is created later on the GL thread in onDrawFrame.
        mRenderObjQueue.add(faceInfo.getData());
    }

    @Override
    public void onCaptureScreen(View v) {
        // The capture needs the GL context, so it is deferred to the next onDrawFrame.
        takeScreenshotFlag = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Nothing is drawn until rendering has been started.
        if (isStartRendering == false)
            return;

        if (isOnceInitGLES) {
            // Needs _width and _height, which onSurfaceChanged stores before frames are drawn.
            if (isStartRendering && isPermissionLoadingFinish) {
                isOnceInitGLES = false;
                mScreenEffect.initEffect();
                framebufferIds = IntBuffer.allocate(2);
                texturebufferIds = IntBuffer.allocate(3);

                GLES20.glGenFramebuffers(2, framebufferIds);
                GLES20.glGenTextures(2, texturebufferIds);
                frameBufferId = framebufferIds.get(0);
                renderBufferId = framebufferIds.get(1);
                srcTextureId = texturebufferIds.get(0);
                destTextureId = texturebufferIds.get(1);

                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, srcTextureId);
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderBufferId);
                // A 16-bit depth attachment of the surface size lets the offscreen pass depth-test
                // the face mesh against the objects.
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, _width, _height);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderBufferId);

                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // Allocates RGBA storage of the surface size with no data; this texture is the
                // color target of the offscreen framebuffer.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, _width, _height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, srcTextureId, 0);

                int frameStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                if (frameStatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    frameStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                }

                //unbind
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

                // Both texture renderers are sized to the surface here, so a later size change is
                // not applied to them because this block does not run again.
                mTexRenderer.updateTextureSize(_width, _height);
                mTexRenderer.updateViewSize(_width, _height);
                mTexRenderer.init(this);

                mOesTexRenderer.updateTextureSize(_width, _height);
                mOesTexRenderer.updateViewSize(_width, _height);
                mOesTexRenderer.initForOES();
                initOesTexture();

                // Allows the final texture pass at the end of each frame to run only after this
                // setup.
                isGenerateFrameBuffer = true;

                mParticleRenderHandler.onRenderStart();
            }

        }

        if (!mRenderObjQueue.isEmpty()) {

            boolean isStateSelected = false;
            // A visible selection view means the new object is created in the selected state and
            // the goods panel is refreshed for it.
            if (objectSelectedView.getVisibility() == View.VISIBLE) {
                isStateSelected = true;
            }

            mObjRendererHandler.createRenderer(this, mDownloadHandler.getPathFolderAr(), mRenderObjQueue.poll(), isStateSelected);

            if (isStateSelected) {
                resetGoodsInfoView();
            }
        }

        mScreenEffect.apply();

        // Copied to a local so a concurrent reset of the field cannot change it halfway through
        // the frame.
        Session session = this.session;
        if (session == null) {
            return;
        }
        // Notify ARCore session that the view size changed so that the delayed
        // projection matrix can be adjusted properly.
        displayRotationHelper.updateSessionIfNeeded(session);

        // Obtain the current frame from ARSession.

        try {
            // The camera texture name must be set before update so ARCore writes the camera image
            // into the background renderer's texture.
            session.setCameraTextureName(backgroundRenderer.getTextureId());
            testframe = session.update();
            com.google.ar.core.Camera camera = testframe.getCamera();

            // Once testcnt passes maxcnt the buffers are cleared and the count starts again.
            if (++testcnt > maxcnt) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                testcnt = 0;
            }

            // While download data is queued, all object renderers are cleared on every frame.
            if (DownloadHandler2.downloadDataQueue.size() != 0) {
                mObjRendererHandler.clear();
            }

            // Compute projection matrices.
            float[] projmtx = new float[16];
            // Near plane 0.1 and far plane 100 in meters, applied to every object drawn this
            // frame.
            camera.getProjectionMatrix(projmtx, 0, 0.1f, 100.0f);
            float[] viewmtx = new float[16];
            camera.getViewMatrix(viewmtx, 0);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

            boolean containFace = false;
            // Get updated tracked faces.
            Collection<AugmentedFace> updatedFaces = session.getAllTrackables(AugmentedFace.class);
            // First pass, without drawing: places the objects at scale 1.0 on each face so the
            // touch point can be hit-tested against them.
            for (AugmentedFace face : updatedFaces) {
                face.getCenterPose().toMatrix(centerPoseMatrix, 0);

                FloatBuffer faceMesh = face.getMeshVertices();
                Pose facePose = face.getCenterPose();
                float[] faceRot = facePose.getTranslation();
                mObjRendererHandler.updateAllModelMatrix(faceMesh, faceRot, centerPoseMatrix, 1.0f);

                // Hit testing runs only when goods are ready and nothing is selected, so a touch
                // cannot switch the selection while one is open.
                if (true == mGoodsHandler.isReadyRendering() && objectSelectedView.getVisibility() != View.VISIBLE) {
                    isTouchedObject = mObjRendererHandler.isTouchObject(viewmtx, projmtx, mTouchMoveHandler.getPointX(), mTouchMoveHandler.getPointY());
                    if (true == isTouchedObject) {
                        mArFaceActivityState = ArFaceState.SELECTED;

                        // View changes must happen on the UI thread; the state change and the
                        // reset of movement happen on the GL thread at once.
                        runOnUiThread(() -> {
                            setObjectSelectedView(View.VISIBLE);
                            if (mBottomDragHandler.isExtended()) {
                                bottomCategoryInExtendTog.setChecked(false);
                            }
                            resetGoodsInfoView();
                        });
                        // Clearing the drag so the selecting touch does not also move the object.
                        mTouchMoveHandler.moveTouchPerX = 0.0f;
                        mTouchMoveHandler.moveTouchPerY = 0.0f;
                    }
                } else {
                    // While selected, the handler's raw deltas are zeroed here on every frame.
                    if (objectSelectedView.getVisibility() == View.VISIBLE) {
                        mTouchMoveHandler.dX = 0;
                        mTouchMoveHandler.dY = 0;
                    }
                }

                // found face
                containFace = true;
            }

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // Everything from here until framebuffer 0 is rebound is drawn into the offscreen
            // texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);

            // ARCore camera
            backgroundRenderer.draw(testframe);

            float[] cameraColorCorrection = new float[4];
            LightEstimate lightEstimate = testframe.getLightEstimate();
            // The camera light estimate tints the objects; the face mesh gets a separate all-white
            // correction below.
            lightEstimate.getColorCorrection(cameraColorCorrection, 0);

            // Get updated tracked faces.
            Collection<AugmentedFace> updatedAgumentedFaces = session.getAllTrackables(AugmentedFace.class);
            // Second pass: draws the mesh and objects for each face in turn.
            for (AugmentedFace face : updatedAgumentedFaces) {
                faceObject.setToAugmentedFace(face);

                float[] colorCorrectionRgba = new float[4];
                colorCorrectionRgba[0] = 1.f;
                colorCorrectionRgba[1] = 1.f;
                colorCorrectionRgba[2] = 1.f;
                colorCorrectionRgba[3] = 1.f;

                face.getCenterPose().toMatrix(centerPoseMatrix, 0);
                Matrix.setIdentityM(glassesTransMatrix, 0);
                Matrix.setIdentityM(resultSelectedMatrix, 0);

                FloatBuffer faceMesh = face.getMeshVertices();
                Pose facePose = face.getCenterPose();
                float[] faceRot = facePose.getTranslation();

                // Drag offsets are applied only while a touch is active and an object is selected.
                if (mTouchMoveHandler.isTouched && ArFaceState.SELECTED == mArFaceActivityState) {

                    tempTouchMoveX = mMoveSpeed * mTouchMoveHandler.moveTouchPerX;
                    tempTouchMoveY = mMoveSpeed * mTouchMoveHandler.moveTouchPerY;
                    tempTouchRangeX = mMoveRange * mTouchMoveHandler.moveTouchPerX;
                    tempTouchRangeY = mMoveRange * mTouchMoveHandler.moveTouchPerY;

                    // X is clamped from both sides by sign; Y is clamped by the first test
                    // whatever its sign and by the second only when negative. See mMoveRange for
                    // worked values.
                    if (tempTouchMoveX >= 0) {
                        if (tempTouchMoveX > tempTouchRangeX) {
                            tempTouchMoveX = tempTouchRangeX;
                        }
                    }
                    if (tempTouchMoveX < 0) {
                        if (tempTouchMoveX < tempTouchRangeX) {
                            tempTouchMoveX = tempTouchRangeX;
                        }
                    }

                    if (tempTouchMoveY > tempTouchRangeY) {
                        tempTouchMoveY = tempTouchRangeY;
                    }
                    if (tempTouchMoveY < 0) {
                        if (tempTouchMoveY < tempTouchRangeY) {
                            tempTouchMoveY = tempTouchRangeY;
                        }
                    }

                    mObjRendererHandler.preMovingPerX = tempTouchMoveX;
                    mObjRendererHandler.preMovingPerY = tempTouchMoveY;
                }

                // Depth is cleared per face so one face's mesh does not hide the next face's
                // objects.
                GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                faceObject.updateModelMatrix(centerPoseMatrix, 1.0f);
                faceObject.draw(viewmtx, projmtx, cameraColorCorrection, colorCorrectionRgba, face);

                // Objects are placed again at scale 0.00097 for drawing, unlike the 1.0 used for
                // hit testing, and are lit using the camera position.
                mObjRendererHandler.updateAllModelMatrix(faceMesh, faceRot, centerPoseMatrix, 0.00097f);
                mObjRendererHandler.draw(viewmtx, projmtx, cameraColorCorrection, camera.getPose().getTranslation());

                GLES20.glDisable(GLES20.GL_BLEND);
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

                // found face
                containFace = true;
            }

            // Without a face only depth is cleared, so the camera image drawn above remains.
            if (containFace == false) {
                GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            }

            // The particle surface texture is latched and drawn only while particles are on and
            // the surface exists.
            if (mParticleRenderHandler.isRenderParticle() && mSurfaceOesTexture != null) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                mSurfaceOesTexture.updateTexImage();
                if (mOesTexture > 0) {
                    mOesTexRenderer.renderTextureOES(mOesTexture);
                }
            }

            // Shows the effect output when effect mapping succeeds, otherwise the plain offscreen
            // texture, scaled by zoomScale.
            if (isGenerateFrameBuffer) {
                if (effectTextureMapping()) {
                    mTexRenderer.renderTexture(destTextureId, zoomScale);
                } else {
                    mTexRenderer.renderTexture(srcTextureId, zoomScale);
                }

                // Taken after the final texture pass and before framebuffer 0 is rebound, so the
                // capture includes this frame's objects and effects.
                if (takeScreenshotFlag) {
                    takeScreenshot();
                    takeScreenshotFlag = false;
                }

            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // The guide text is posted to the main-thread handler; the detect message is used only
            // when a face is found and goods are loaded.
            if (containFace && !mGoodsHandler.isEmpty()) {
                mHandler.post(() -> {
                    if (getDisableAllPopUp()) {
                        mMainGuideTxt.setVisibility(View.VISIBLE);
                        mMainGuideTxt.setText(R.string.arface_info_detect_product);
                    }
                });

            } else {
                mHandler.post(() -> {
                    if (getDisableAllPopUp()) {
                        mMainGuideTxt.setVisibility(View.VISIBLE);
                        mMainGuideTxt.setText(R.string.arface_info_not_detect_product);
                    }
                });
            }

            // Posted after the show messages on the same handler, so in these cases the hide runs
            // last and wins.
            if (!getDisableAllPopUp() || objectSelectedView.getVisibility() == View.VISIBLE || (containFace && mGoodsHandler.isEmpty())) {
                mHandler.post(() -> mMainGuideTxt.setVisibility(View.INVISIBLE));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onObjectSelectFinished(View v) {
        // A completed selection clears its flag without logging; any other close is logged first,
        // while selectedDataInfo still holds the goods name.
        if (mWebLogChecker.isPressedObjectSelectComplete) {
            mWebLogChecker.isPressedObjectSelectComplete = false;
        } else {
            weblogProductCloseBtn();
        }
        mArFaceActivityState = ArFaceState.NONE;
        // Must follow the logging, because hiding the view sets selectedDataInfo to null.
        setObjectSelectedView(View.INVISIBLE);
    }

    /**
     * Clears all objects, screen effect and particles, closes the extended layout, resets filter
     * and effect choices, then reselects the first name and wearing tabs.
     */
    View.OnClickListener onResetButtonPressed = v -> {
        mWebLogChecker.isPressedResetBtn = true;

        if (bottomCategoryExtendBtn.getVisibility() == View.VISIBLE) {
            onPressedResetBtnWhenSpread = true;
        }

        weblogMainResetBtn();

        deleteAllObject();
        mScreenEffect.setType(ScreenEffect.Type.none);
        mScreenEffect.resetProgress();

        if (mParticleRenderHandler != null) {
            mParticleRenderHandler.clear();
        }

        if (mBottomDragHandler.isExtended()) {
            mWebLogChecker.isPressedResetBtnWithExtendLayout = true;
            bottomCategoryInExtendTog.setChecked(false);
        }

        filterBottomAdapter.resetCheck();
        effectBottomAdapter.resetCheck();

        // Runs on the executor until the extended goods list has entries, then selects the first
        // name on the main thread.
        excutor.execute(() -> {
            while (goodsThumbExtendAdapter.goodsDataList.size() == 0) {
            }
            mHandler.post(() -> goodsNameBottomLayoutManager.select(0));
        });

        // Clicks the first effect-category item to restore its default.
        nameEffectCategoryBottomRecyclerView.getLayoutManager().findViewByPosition(0).performClick();
        bottomCategoryProductWearingBtn.setChecked(true);
    };

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        displayRotationHelper.onSurfaceChanged(width, height);
        // Stored for the one-time framebuffer setup and for the renderer viewport.
        _width = width;
        _height = height;
        GLES20.glViewport(0, 0, width, height);

        if (mObjRendererHandler != null) {
            mObjRendererHandler.setViewPortSize(_width, _height);
        }

        // Places the size control just above the bottom category area and the bottom menu, e.g.
        // height 1920 minus 300 and 200 gives y 1420.
        mSizeControlView.post(() -> runOnUiThread(() -> {
            mSizeControlView.setVisibility(View.VISIBLE);
            int v2 = _height - mBottomDragHandler.mBottomCategoryAreaHeight - mBottomDragHandler.mBottomMenuArea.getHeight();
            Logger.d("verticalSeekBar2", " | " + v2);
            mSizeControlView.setY((float) v2);
        }));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);


        try {
            // GL objects can only be created on the GL thread with a live context, which is why
            // they are built here; a load failure is swallowed.
            backgroundRenderer.createOnGlThread(this);
            faceObject.createOnGlThread(this);
            faceObject.setMaterialProperties(0.0f, 2.0f, 0.5f, 6.0f);
        } catch (IOException e) {
        }
    }

    @Override
    public void resetGoodsInfoView() {

        // Refreshes the marking array before the panel is rebuilt.
        IRefreshMarkingArray();

        // The goods data is read on the calling thread when the Runnable is built and held weakly;
        // if it has been collected before the UI thread runs, the panel is left unchanged.
        runOnUiThread(new Runnable() {

            WeakReference<ArFaceDataInfo> pointer;

            @Override
            public void run() {

                boolean isLogin = IIsLogin();

                ArFaceDataInfo arFaceDataInfo = pointer.get();

                if (arFaceDataInfo == null) {
                    return;
                }

                mGoodsInfoColorAdapter.setData(arFaceDataInfo, mGoodsHandler.selectedDataInfo.selectColorIdx);

                mGoodsInfoNameTxt.setText(arFaceDataInfo.mArNm);

                // Logged-out users get the wish button cleared; logged-in users have the pick list
                // reloaded.
                if (isLogin == false) {
                    showLoadingNetwork(false);
                    setWishButtonState(false);
                } else {
                    refreshGoodsPickList();
                }

                if (objectSelectedView.getVisibility() != View.VISIBLE) {
                    objectSelectedView.setVisibility(View.VISIBLE);
                }
            }

            public Runnable setData(ArFaceDataInfo arObjectDataInfo) {
                this.pointer = new WeakReference<>(arObjectDataInfo);
                return this;
            }

        }.setData(mGoodsHandler.selectedDataInfo.arFaceDataInfo));

        // Unlike the panel update, this lambda reads the selected goods number only when it runs
        // on the UI thread.
        runOnUiThread(() -> mCouponHandler.onCheckHasCoupon(mGoodsHandler.selectedDataInfo.arFaceDataInfo.mGoodsNo));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the renderer handler is built from the mGoodsHandler set at
        // that point.
        setupMainRenderHandler();
    }

    @Override
    public void selectColorIndex(int index) {
        mGoodsHandler.selectedDataInfo.selectColorIdx = index;
    }

    public void getObjectSelectedView(int visible) {

    }

    /**
     * INVISIBLE also drops the selection and shows the bottom menu; VISIBLE hides the menu; other
     * values only change the two views.
     */
    public void setObjectSelectedView(int visible) {

        if (visible == View.INVISIBLE) {
            mGoodsHandler.selectedDataInfo = null;
            mBottomDragHandler.mBottomMenuArea.setVisibility(View.VISIBLE);

        } else if (visible == View.VISIBLE) {
            mBottomDragHandler.mBottomMenuArea.setVisibility(View.INVISIBLE);
        }

        objectSelectedView.setVisibility(visible);
        objectInfoBottomView.setVisibility(visible);
    }

    @Override
    protected void setView() {
        super.setView();

        // Two pointers show the zoom seek bar and cancel a pending touch timer.
        surfaceView.setOnTouchListener((v, event) -> {

            if (event.getPointerCount() == 2) {
                if (touchTimer != null) {
                    touchTimer.cancel();
                    touchTimer = null;
                }
                verticalSeekBar.setVisibility(View.VISIBLE);
            }

            // isTouchPlug is chosen on a single-finger down or a two-finger event and then
            // persists, so later moves keep going to the same handler.
            if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouchPlug = true;
            } else if (event.getPointerCount() == 2) {
                isTouchPlug = false;
            }

            if (isTouchPlug) {
                mTouchMoveHandler.onTouch(v, event);
            } else {
                zoomListener.onTouch(v, event);
            }

            // On release, the seek bar is hidden after 2000 ms unless it is being dragged, checked
            // both now and when the delay ends.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (verticalSeekBar.getVisibility() == View.VISIBLE && !verticalSeekBar.isStartTrackingTouch) {
                    eventService.schedule(() -> runOnUiThread(() -> {
                        if (!verticalSeekBar.isStartTrackingTouch) {
                            verticalSeekBar.setVisibility(View.INVISIBLE);
                        }
                    }), 2000, TimeUnit.MILLISECONDS);
                }
            }

            return true;
        });

        mSizeControlView = findMainViewById(R.id.arface_layout_zoom);
    }

    @Override
    protected void setupGoodsInfoView() {
        super.setupGoodsInfoView();
        mGoodsInfoDeleteBtn = findMainViewById(R.id.button_popup_product4);
        mGoodsInfoDeleteBtn.setOnClickListener((v) -> {
            weblogProductDeleteBtn();
            deleteObject();
        });

    }

    public void setupMainRenderHandler() {
        mObjRendererHandler = new ObjectRendererHandler(mGoodsHandler);
    }

    @Override
    protected void setupMainView() {
        super.setupMainView();
        mMainGoodsResetBtn.setOnClickListener(onResetButtonPressed);
    }

    protected void takeScreenshot() {
        // Runs on the GL thread inside onDrawFrame; without the write permission the request is
        // dropped.
        boolean perissionCheck = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (perissionCheck) {
            try {
                Bitmap captureBitmap = captureFromGL();
                if (captureBitmap != null) {
                    // Only one capture can wait at a time: a new one is ignored while
                    // capturedBitmap is still set.
                    if (capturedBitmap == null) {
                        Bitmap.Config config = captureBitmap.getConfig();
                        capturedBitmap = captureBitmap.copy(config, captureBitmap.isMutable());
                        captureGalleryImage.post(new Runnable() {
                            @Override
                            public void run() {
                                captureGalleryImage.setImageBitmap(capturedBitmap);
                                galleryMgr.showCaptureGalleryView();
                            }
                        });
                        // The GL bitmap is recycled after copying; the copy is what the gallery
                        // view shows.
                        captureBitmap.recycle();

                        MediaActionSound sound = new MediaActionSound();
                        sound.play(MediaActionSound.SHUTTER_CLICK);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    protected void weblogMainResetBtn() {
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, PRLIST_MAIN, "2007_rf012", "초기화");
        IRequestWiseLog("2007_rf012");
        Log.d("testtesttest", "2007_rf012-초기화");
    }


    protected void weblogProductCloseBtn() {
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_종료", "2007_rf073", mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog("2007_rf073");
        Log.d("testtesttest", "2007_rf073-상품선택_종료");

    }

    protected void weblogProductDeleteBtn() {
        IRequestGA(DATA_ACTION_EVENT, TAB_NAME, "상품선택_삭제", "2007_rf032", mGoodsHandler.selectedDataInfo.getGoodsName());
        IRequestWiseLog("2007_rf032");
    }

    @Override
    public void IRequestGA(String category, String action, String label, String type, String pageNo) {

    }

    /**
     * Removes every object and unchecks all thumbnails; deleteObject below removes only the
     * current one by its returned id.
     */
    public void deleteAllObject() {
        mGoodsHandler.removeAll();
        goodsThumbBottomAdapter.allUncheck();
        goodsThumbExtendAdapter.allUncheck();
        setObjectSelectedView(View.INVISIBLE);
    }

    public void deleteObject() {
        String deleteId = mGoodsHandler.remove();
        goodsThumbBottomAdapter.notifyUnSelect(deleteId);
        goodsThumbExtendAdapter.notifyUnSelect(deleteId);
        setObjectSelectedView(View.INVISIBLE);
    }

    public boolean getDisableAllPopUp() {
        // True only when none of the four popups is showing; guide text is shown only then.
        boolean cond = !mPopupA.isShowing() && !mPopupB.isShowing() && !mPopupC.isShowing() && !mPopupD.isShowing();
        return cond;
    }
}
