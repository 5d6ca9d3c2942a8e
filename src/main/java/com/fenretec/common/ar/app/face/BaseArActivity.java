/*
 * Runs an AR try-on screen. On each resume it checks the host and the camera and storage
 * permissions, builds the view tree once, asks for consent on mobile data, and opens an ARCore
 * front-camera face session. A timer then waits for permissions and consent before it requests the
 * goods list. Tapping a thumbnail downloads that goods' files, and onFinishDownload records it in
 * mGoodsHandler and hands it to the onAddRenderObject hook. Server calls come from the I* hook
 * methods as Retrofit calls, and a null call means the host offers no such service. Replies are
 * handled on the UI thread, while download delays and the rendering start run on two single-thread
 * schedulers. GL drawing, capture, colour choice and analytics are empty hooks here for subclasses
 * to fill.
 */
package com.fenretec.common.ar.app.face;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.helpers.DisplayRotationHelper;
import com.fenretec.common.ar.app.common.rendering.ParticleRenderView;
import com.fenretec.common.ar.app.common.rendering.ScreenEffect;
import com.fenretec.common.ar.app.face.customlayout.SnsShareView;
import com.fenretec.common.ar.app.face.customlayout.TextWithSeekBar;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.ArFaceGridLayoutManager;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.ArFaceLinearLayoutManager;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomFilterListAdapater;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomNameItemDecoration;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomNameListAdapater;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.CategoryBottomThumbListAdapater;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.GalleryItemDecoration;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.GoodsColorAdapater;
import com.fenretec.common.ar.app.face.customlayout.recyclerview.HorizonItemDecoration;
import com.fenretec.common.ar.app.face.datastruct.GoodsHandler;
import com.fenretec.common.ar.app.face.gallery.ArfaceGalleryMgr;
import com.fenretec.common.ar.app.face.internet.DownloadHandler2;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeA;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeB;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeC;
import com.fenretec.common.ar.app.face.ui.ArFaceDialogTypeD;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.app.hand.HandTextureRenderer;
import com.fenretec.common.ar.ui.ArFaceAllData;
import com.fenretec.common.ar.ui.ArFaceCategoryNameData;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.ArFaceDetailData;
import com.fenretec.common.ar.ui.VerticalSeekBar;
import com.fenretec.common.ar.utils.ARWishBean;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedFace;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the face and hand try-on screens: builds the screen (camera surface, goods categories and
 * thumbnails, colours, filters and effects, capture and gallery, share, wish, coupon, survey, help),
 * asks for the camera and storage permissions, loads the goods list from the server, downloads the
 * model files of the goods put on and starts the AR session. The host app's services come through
 * the I* hooks, which the host screens (lottear) supply.
 */
public class BaseArActivity extends Activity implements GLSurfaceView.Renderer, ArExcutorListener,
        DownloadHandler2.DownloadHandlerListener, CouponHandler.CouponHandlerListener,
        SatisfactionHandler.SatisfactionHandlerListener, ArFaceHelpHandler.HelpHandlerListener {

    /**
     * Static, so it is shared by every instance. applyView reads it to show or hide the debug
     * layout.
     */
    public static boolean DEBUG_TEST_FLAG = false;

    public static final String DATA_ACTION_EVENT = "event";
    public static final String DATA_ACTION_CLICK = "click";
    public static final String TAB_NAME = "AR피팅";
    public static final String PRLIST_MAIN = "메인_";
    public static final String PRLIST_FILTER = "필터_";
    public static final String PRLIST_CATEGORY = "카테고리_";

    /** Server paths of the screen's requests, resolved against the web server by the host. */
    protected static final String PATH_GOODS_DETAIL_LIST = "/ar/getARDetailList.lotte";
    /**
     * The coupon paths are passed to ICheckCoupon and IDownloadCoupon. The host resolves the full
     * address.
     */
    protected static final String PATH_CHECK_COUPON = "/ar/checkARCoupon.lotte";
    protected static final String PATH_DOWNLOAD_COUPON = "/ar/downloadARCoupon.lotte";
    /**
     * onCheckSurvey adds "?ar_ver=" and getArVersion() to this path, which gives "?ar_ver=20" with
     * the default version.
     */
    protected static final String PATH_CHECK_SURVEY = "/ar/checkARSurvey.lotte";
    protected static final String PATH_SURVEY_QUESTIONS = "/ar/getARSurveyQuestions.lotte";
    protected static final String PATH_FINISH_SURVEY = "/ar/finishARSurvey.lotte";

    /**
     * Name of the private preferences file that holds the per-version "help shown" flag.
     */
    private static final String HELP_SHARED = "AR_HELP_SHARED";
    /**
     * The saved file name is this prefix, then the capture time in yyyyMMdd_HHmmss form, then
     * ".jpg".
     */
    private static final String SCREENSHOT_PREFIX = "LotteHomeShopping_Screenshot_";
    /**
     * Upper bound of zoomScale. Both the 0..100 bar and the pinch gesture map onto the range 1.0
     * to 3.0.
     */
    private static final double MAX_ZOOM = 3.0;

    /**
     * Consumed by uiEventProcessing. NONE and SHOW_FILTER swap the bottom panels.
     * SHOW_GOODS_DETAIL leaves the screen when goods are selected.
     */
    public enum UIState {
        NONE, SHOW_GOODS_DETAIL, SHOW_FILTER, SHOW_GALLERY
    }

    /**
     * Click on an item of the screen's lists, with its position.
     */
    public interface onScreenFilterClickListener {
        /**
         * The index is the adapter position of the tapped item, such as a tab or a colour.
         */
        void onClick(int index);
    }

    // views
    protected GLSurfaceView surfaceView;
    /**
     * Null until setView inflates it. onBackPressed uses the null case to fall back to the default
     * back action.
     */
    protected ConstraintLayout uiLayout;
    protected TextView mMainGuideTxt;
    /**
     * Shown while a worn object is selected. onBackPressed and onObjectSelectFinished hide it
     * together with objectInfoBottomView.
     */
    protected View objectSelectedView;
    protected View objectInfoBottomView;
    protected View captureGalleryView;
    protected View bottomCategoryExtendBtn;
    protected View mMainGoodsResetBtn;
    protected View mGoodsInfoDeleteBtn;
    protected View mGoodsInfoWishBtn;
    protected View mFilterLayout;
    protected View mGoodsLayout;
    protected View mLoadingLayout;
    protected View mNetworkLoadingLayout;
    protected TextView mGoodsInfoNameTxt;
    protected ImageView captureGalleryImage;
    /**
     * Checked state mirrors mBottomDragHandler's extended state. The drag callback in
     * setupBottomLayoutDragEvent keeps the two in step.
     */
    protected CompoundButton bottomCategoryInExtendTog;
    /**
     * Checking it returns to the goods panel. SHOW_FILTER unchecks it, and the unchecked state
     * triggers nothing.
     */
    protected CompoundButton bottomCategoryProductWearingBtn;
    protected VerticalSeekBar verticalSeekBar;
    /**
     * Strength slider for the brightness and contrast filters. It stays hidden for none, grey and
     * all effects.
     */
    protected TextWithSeekBar filterSeekBar;
    protected SnsShareView mSnsShareView;

    // lists
    protected RecyclerView nameEffectCategoryBottomRecyclerView;
    protected RecyclerView filterEffectBottomRecyclerView;
    protected RecyclerView goodsNameBottomRecyclerView;
    protected LinearLayoutManager filterEffectBottomLayoutManager;
    protected ArFaceLinearLayoutManager goodsNameBottomLayoutManager;
    /**
     * Thumbnail strip in the collapsed panel. goodsThumbExtendAdapter is its four-column twin, and
     * both always receive the same select and unselect marks.
     */
    protected CategoryBottomThumbListAdapater goodsThumbBottomAdapter;
    protected CategoryBottomThumbListAdapater goodsThumbExtendAdapter;
    protected CategoryBottomFilterListAdapater filterBottomAdapter;
    protected CategoryBottomFilterListAdapater effectBottomAdapter;
    protected CategoryBottomNameListAdapater nameEffectCategoryBottomAdapter;
    /**
     * Category tab names. Its positions line up with mCategoryList, because both are filled from
     * the same list in onLoadGoodsAll.
     */
    protected CategoryBottomNameListAdapater goodsNameBottomAdapter;
    protected GoodsColorAdapater mGoodsInfoColorAdapter;

    // helpers
    protected BottomDragHandler mBottomDragHandler;
    /**
     * Holds the worn goods in order, plus selectedDataInfo, the one whose info panel, share and
     * wish buttons are active.
     */
    protected GoodsHandler mGoodsHandler = new GoodsHandler();
    protected CouponHandler mCouponHandler;
    protected SatisfactionHandler mSatisfactionHandler;
    protected ArFaceHelpHandler mHelpHandler;
    protected ParticleRenderHandler mParticleRenderHandler;
    /**
     * Its flags stop the filter tab from being logged again after the filter button or the reset
     * button has already logged the action.
     */
    protected WebLogChecker mWebLogChecker = new WebLogChecker();
    protected ArfaceGalleryMgr galleryMgr;
    protected DownloadHandler2 mDownloadHandler;
    protected ArFaceDialogTypeA mPopupA;
    protected ArFaceDialogTypeB mPopupB;
    protected ArFaceDialogTypeC mPopupC;
    protected ArFaceDialogTypeD mPopupD;
    /**
     * Bound to the main looper so that onShowLoginPopUp can touch dialogs from any thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Passes each touch event to the pinch detector built in setupZoomView and returns whether the
     * detector used it.
     */
    protected View.OnTouchListener zoomListener;

    // threads
    protected ScheduledExecutorService eventService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Sets isStartRendering one second after initRealFitting. The flag is therefore written from
     * this worker thread, not from the UI thread.
     */
    protected ScheduledExecutorService uiEventService = Executors.newSingleThreadScheduledExecutor();
    protected Executor excutor = Executors.newSingleThreadExecutor();

    // ARCore
    protected Session session;
    protected Frame testframe;
    protected DisplayRotationHelper displayRotationHelper;
    /**
     * Passed as !installRequested to requestInstall, so the ARCore install prompt is asked for
     * only on the first attempt.
     */
    protected boolean installRequested;
    protected int testcnt = 0;
    protected int maxcnt = 100;

    // GL
    protected ScreenEffect mScreenEffect = new ScreenEffect();
    protected HandTextureRenderer mTexRenderer = new HandTextureRenderer();
    protected HandTextureRenderer mOesTexRenderer = new HandTextureRenderer();
    /**
     * Buffers and ids for offscreen rendering. effectTextureMapping filters srcTextureId into
     * destTextureId.
     */
    protected IntBuffer framebufferIds;
    protected IntBuffer texturebufferIds;
    protected int frameBufferId;
    protected int renderBufferId;
    protected int srcTextureId;
    protected int destTextureId;
    protected int mOesTexture;
    /**
     * Backs mOesSurface. initOesTexture creates both over the same external texture id.
     */
    protected SurfaceTexture mSurfaceOesTexture;
    protected Surface mOesSurface;
    /**
     * Range 1.0 to 3.0. The bar writes it directly, and the pinch gesture writes it after
     * clamping.
     */
    protected double zoomScale = 1.0;
    /**
     * Surface size stored by onSurfaceChanged. It stays 0 until the first call, and
     * effectTextureMapping and initOesTexture use it.
     */
    protected int _width;
    protected int _height;

    // state
    protected boolean isStartRendering = false;
    /**
     * Once true, checkPermissionViaOnResume returns at once, so later resumes skip the permission
     * chain.
     */
    protected boolean isPermissionLoadingFinish = false;
    protected boolean isGenerateFrameBuffer = false;
    /**
     * Stays true until the first-run timer calls showHelpGuideFirstRun. Until then, each
     * onResumeAR runs setView and the first-run part of initRealFitting.
     */
    protected boolean isFirstRun = true;
    /**
     * The first-run timer waits for it. applyView sets it at once when the active network is not
     * mobile or there is none.
     */
    protected boolean isAgreeLTE = false;
    /**
     * Cleared before a single wish request is sent.
     */
    protected boolean isWishCheck = false;
    protected boolean onPressedResetBtnWhenSpread = false;
    /**
     * Set while a system permission dialog is pending. The dialog pauses and resumes the activity,
     * and this flag stops onResume from asking again.
     */
    protected boolean isRequestingPermission = false;
    /**
     * Set by the capture flow and consumed by onSaveScreenCapture. The return and gallery buttons
     * drop it without saving.
     */
    protected Bitmap capturedBitmap;
    /**
     * Path of the last saved capture. It is null when the save failed.
     */
    protected String captureAbsolutePath;
    /**
     * The "goods_no" intent extra. initRealFitting closes the screen when it is missing or empty.
     */
    protected String entryGoodsNo;
    protected ConnectivityManager cm;
    /**
     * Polls for permissions and consent before the first goods request. It cancels itself once
     * that request is started.
     */
    protected Timer firstAPICallTimer;
    protected TimerTask firstAPITimerTask;

    protected final Gson gson = new Gson();
    /**
     * Replaced as a whole by onLoadGoodsAll. onSelectGoodsCategory checks its index against this
     * list.
     */
    protected ArrayList<ArFaceCategoryNameData> mCategoryList = new ArrayList<>();
    /**
     * Category of the latest detail request. Replies for any other category are dropped.
     */
    protected String mSelectedCategoryNo;

    // ---------------------------------------------------------------------------------------------
    // lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Empty here; subclasses may fix the orientation.
        setRequestedOrientationBySystemSetting();
        displayRotationHelper = new DisplayRotationHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AR session and surface resume before the particle view does.
        onResumeAR();
        if (mParticleRenderHandler != null) {
            mParticleRenderHandler.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mParticleRenderHandler != null) {
            // The particle view pauses first, and then onPauseAR pauses the surface and the
            // session.
            mParticleRenderHandler.onPause();
        }
        onPauseAR();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a pending poll from calling loadGoodsAll after the activity
        // is gone.
        if (firstAPICallTimer != null) {
            firstAPICallTimer.cancel();
        }
        // shutdownNow interrupts running tasks and drops queued ones, such as the delayed
        // rendering flag and download delays.
        eventService.shutdownNow();
        uiEventService.shutdownNow();
        if (session != null) {
            // Releases the camera and ARCore resources. Nulling the field keeps onPauseAR and
            // initAR from using the closed session.
            session.close();
            session = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // No layout means setView never ran, for example while permissions are still pending, so
        // the default back action closes the screen.
        if (uiLayout == null) {
            super.onBackPressed();
        } else if (mHelpHandler.helpView.getVisibility() == View.VISIBLE) {
            mHelpHandler.helpView.setVisibility(View.GONE);
        } else if (findMainViewById(R.id.arface_layout_gallery).getVisibility() == View.VISIBLE) {
            closeGalleryView();
        } else if (objectSelectedView.getVisibility() == View.VISIBLE) {
            onObjectSelectFinished(objectSelectedView);
        } else {
            closeScreen();
        }
    }

    /**
     * The order matters: the main-screen check and the permissions come first, the layout is
     * inflated on the first run only, and applyView comes before initRealFitting.
     */
    protected void onResumeAR() {
        // With the default ICheckMainActivity, which returns true, this check never closes the
        // screen.
        if (!ICheckMainActivity()) {
            finish();
            return;
        }
        // When both permissions are already granted, the chain sets isPermissionLoadingFinish in
        // this same call, so the next check passes without another resume.
        checkPermissionViaOnResume();
        if (!isPermissionLoadingFinish) {
            return;
        }
        // Inflating here rather than in onCreate means no views exist until the permissions are
        // granted.
        if (isFirstRun) {
            setView();
        }
        // applyView runs on every resume. It adds the layout only while it has no parent, and
        // shows the mobile-data dialog only on the first run.
        applyView();
        initRealFitting();
    }

    /**
     * Skipped when no session exists. The surface pauses before the session, so the renderer stops
     * drawing frames from a paused session.
     */
    public void onPauseAR() {
        if (session != null) {
            surfaceView.onPause();
            session.pause();
        }
    }

    protected void setRequestedOrientationBySystemSetting() {
    }

    /**
     * Sent with the goods, survey and survey-finish requests, and part of the help key. With "20"
     * the key is AR_HELP_SHOWN_20, so a new version shows the help again.
     */
    protected String getArVersion() {
        return "20";
    }

    // ---------------------------------------------------------------------------------------------
    // permissions

    protected void checkPermissionViaOnResume() {
        // Returns while a permission dialog is open, because the dialog's own pause and resume
        // would otherwise ask a second time.
        if (isPermissionLoadingFinish || isRequestingPermission) {
            return;
        }
        // Already granted goes straight to the storage step. Otherwise the host hook shows the
        // system dialog and must call IOnPermissionCamera with the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            IOnPermissionCamera(true);
        } else {
            isRequestingPermission = true;
            IRequestPermissionCamera();
        }
    }

    /**
     * Without the camera the screen closes; with it, the storage permission (for saving captures)
     * is asked next.
     */
    public void IOnPermissionCamera(boolean isGranted) {
        // Denial closes the screen, because the camera is needed for AR.
        isRequestingPermission = false;
        if (!isGranted) {
            finish();
            return;
        }
        // Same pattern for storage: a granted permission passes through, otherwise the host is
        // asked and must report back through IOnPermissionGallery.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            IOnPermissionGallery(true);
        } else {
            isRequestingPermission = true;
            IRequestPermissionGallery();
        }
    }

    /**
     * The screen runs without the storage permission too; captures are then not taken. An answer
     * that came through the permission dialog is followed by onResume, which goes on from here.
     */
    public void IOnPermissionGallery(boolean isGranted) {
        isRequestingPermission = false;
        // isGranted is not read, so both answers finish the permission step the same way.
        isPermissionLoadingFinish = true;
    }

    // ---------------------------------------------------------------------------------------------
    // views

    protected int dp(int value) {
        // Converts dp to pixels with rounding. At a density of 3.0, dp(72) gives 216 and dp(8)
        // gives 24.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findMainViewById(int id) {
        // The unchecked cast defers the type check to the caller's assignment, where a wrong type
        // throws ClassCastException. uiLayout must already be inflated.
        return (T) uiLayout.findViewById(id);
    }

    protected void setView() {
        // Inflated without a parent. applyView attaches it with setContentView.
        uiLayout = (ConstraintLayout) View.inflate(this, R.layout.activity_ar_face, null);
        surfaceView = uiLayout.findViewById(R.id.glsurface_main_view);
        // Asks to keep the EGL context across pauses, so GL textures and buffers can survive
        // onPause where the device allows it.
        surfaceView.setPreserveEGLContextOnPause(true);
        // Requests an OpenGL ES 3 context, with 8-bit RGBA, a 16-bit depth buffer and no stencil.
        surfaceView.setEGLContextClientVersion(3);
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // The renderer must be set before setRenderMode, which GLSurfaceView allows only after a
        // renderer exists.
        surfaceView.setRenderer(this);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        // Order matters: setupHandlers creates the dialogs, galleryMgr and the loading views that
        // later steps use. setupBottomGoodsView sets mGoodsLayout and bottomCategoryExtendBtn
        // before setupBottomLayoutDragEvent reads them.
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
        setupBottomLayoutDragEvent();
    }

    /**
     * Shows the layout and, on the first run, asks for consent before using mobile data.
     */
    protected void applyView() {
        // On later resumes the layout is already attached, and adding it again would throw.
        if (uiLayout.getParent() == null) {
            setContentView(uiLayout);
        }
        // Debug layout visibility follows the static DEBUG_TEST_FLAG.
        findMainViewById(R.id.arface_layout_debug).setVisibility(DEBUG_TEST_FLAG ? View.VISIBLE : View.GONE);
        // Only the first run asks about mobile data, and only until consent is recorded.
        if (isFirstRun && !isAgreeLTE) {
            if (cm == null) {
                cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // The isShowing check stops repeated resumes from stacking the same dialog.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && !mPopupA.isShowing()) {
                mPopupA.setTitle(getString(R.string.arface_popup_mobile_data));
                // isAgreeLTE stays false until the dialog's answer sets it, so the first-run timer
                // keeps polling in the meantime.
                mPopupA.setCustomDialogListener(new BaseArActivity$5(this));
                mPopupA.show();
            } else {
                // Wi-Fi, other network types, or no network at all count as consent. The
                // missing-network case is caught later in initRealFitting.
                isAgreeLTE = true;
            }
        }
    }

    protected void setupHandlers() {
        // Four reusable dialogs. A shows confirmations, B shows notices, D shows the login prompt,
        // and C is not used in this class.
        mPopupA = new ArFaceDialogTypeA(this);
        mPopupB = new ArFaceDialogTypeB(this);
        mPopupC = new ArFaceDialogTypeC(this);
        mPopupD = new ArFaceDialogTypeD(this);

        mCouponHandler = new CouponHandler(this, findMainViewById(R.id.arface_layout_coupon));
        mCouponHandler.addListener(this);
        // Hidden until onCheckHasCoupon finds a coupon and calls showEntryBtn.
        mCouponHandler.setInvisible();

        mSatisfactionHandler = new SatisfactionHandler(this, findMainViewById(R.id.arface_layout_survey));
        mSatisfactionHandler.addListener(this);
        // Hidden until closeScreen calls showSatisfaction.
        mSatisfactionHandler.setVisible(false);

        mHelpHandler = new ArFaceHelpHandler(uiLayout, this);
        mHelpHandler.addListener(this);

        // The layout view must be a ParticleRenderView, or the cast throws.
        mParticleRenderHandler = new ParticleRenderHandler(this, (ParticleRenderView) findMainViewById(R.id.arface_view_particle));
        galleryMgr = new ArfaceGalleryMgr(this);

        mSnsShareView = findMainViewById(R.id.arface_view_sns_share);
        mLoadingLayout = findMainViewById(R.id.arface_layout_loading);
        mNetworkLoadingLayout = findMainViewById(R.id.arface_layout_loading_network);
    }

    /**
     * Zoom by the vertical bar or by pinching the camera view: 1x to 3x.
     */
    protected void setupZoomView() {
        View zoomLayout = findMainViewById(R.id.arface_layout_zoom);
        verticalSeekBar = zoomLayout.findViewById(R.id.arface_seekbar_vertical);
        // The bar runs from 0 to 100, and onProgressChanged maps it linearly to the zoom range.
        verticalSeekBar.setMaximum(100);
        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives 1.0, progress 50 gives 1.0 + 2.0 * 0.5 = 2.0, and progress 100
                // gives 3.0.
                zoomScale = 1.0 + (MAX_ZOOM - 1.0) * progress / 100.0;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The new zoom is the old zoom times the pinch factor, clamped to 1.0..3.0. For
                // example, 2.5 * 1.4 = 3.5 becomes 3.0.
                double zoom = Math.max(1.0, Math.min(MAX_ZOOM, zoomScale * d.getScaleFactor()));
                zoomScale = zoom;
                // Moves the bar to match the pinch. 3.0 maps to progress 100, 2.0 to 50, and 1.0
                // to 0.
                verticalSeekBar.setProgressAndThumb((int) Math.round((zoom - 1.0) / (MAX_ZOOM - 1.0) * 100));
                return true;
            }
        });
        zoomListener = (v, event) -> detector.onTouchEvent(event);
    }

    /**
     * Goods categories, the goods thumbnails of the chosen category and their extended grid.
     */
    protected void setupBottomGoodsView() {
        goodsNameBottomRecyclerView = findMainViewById(R.id.arface_recycler_goods_name);
        goodsNameBottomLayoutManager = new ArFaceLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        goodsNameBottomRecyclerView.setLayoutManager(goodsNameBottomLayoutManager);
        goodsNameBottomRecyclerView.addItemDecoration(new CategoryBottomNameItemDecoration(this));
        goodsNameBottomAdapter = new CategoryBottomNameListAdapater(this, new ArrayList<>());
        // A tab tap loads that category's goods through onSelectGoodsCategory.
        goodsNameBottomAdapter.addListener(this::onSelectGoodsCategory);
        goodsNameBottomRecyclerView.setAdapter(goodsNameBottomAdapter);

        // Thumbnails in the strip are 72 dp wide. The grid adapter gets 0 instead.
        int thumbWidth = dp(72);
        // One loader serves both adapters. It delegates to the host's ILoadImage with the gray
        // list placeholder as the error image.
        CategoryBottomThumbListAdapater.ImageLoader loader = (url, view) -> ILoadImage(this, url, view, R.drawable.list_graybg);

        RecyclerView thumbs = findMainViewById(R.id.arface_recycler_goods_thumb);
        thumbs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip and the grid share onSelectGoods, so a tap in either one wears or removes
        // goods the same way.
        goodsThumbBottomAdapter = new CategoryBottomThumbListAdapater(this, thumbWidth, loader, this::onSelectGoods);
        thumbs.setAdapter(goodsThumbBottomAdapter);

        RecyclerView extendThumbs = findMainViewById(R.id.arface_recycler_goods_extend);
        // The extended panel is a four-column grid.
        extendThumbs.setLayoutManager(new ArFaceGridLayoutManager(this, 4));
        goodsThumbExtendAdapter = new CategoryBottomThumbListAdapater(this, 0, loader, this::onSelectGoods);
        extendThumbs.setAdapter(goodsThumbExtendAdapter);

        mGoodsLayout = findMainViewById(R.id.arface_layout_goods);
        bottomCategoryExtendBtn = findMainViewById(R.id.arface_btn_category_extend);
        // The button only checks the toggle. The toggle's listener does the actual extending.
        bottomCategoryExtendBtn.setOnClickListener(v -> {
            weblogUnfoldProductBtn();
            bottomCategoryInExtendTog.setChecked(true);
        });
        bottomCategoryInExtendTog = findMainViewById(R.id.arface_toggle_category_extend);
        bottomCategoryInExtendTog.setOnCheckedChangeListener((button, checked) -> {
            // Folding is logged only when the toggle is unchecked while the panel still reports
            // itself extended.
            if (!checked && mBottomDragHandler.isExtended()) {
                weblogFoldBtn();
            }
            // The toggle drives the drag handler, whose callback sets the toggle back only when
            // the two differ, so no loop forms.
            mBottomDragHandler.setExtended(checked);
        });
    }

    /**
     * Screen filters (brightness, contrast, grey) and background effects, with the filter
     * strength slider.
     */
    protected void setupFilterWithEffectView() {
        nameEffectCategoryBottomRecyclerView = findMainViewById(R.id.recycler_bottom_category_effect_name);
        nameEffectCategoryBottomRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tab 0 is filters and tab 1 is effects, matching the index test in the listener below.
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.arface_tab_filter));
        names.add(getString(R.string.arface_tab_effect));
        nameEffectCategoryBottomAdapter = new CategoryBottomNameListAdapater(this, names);
        nameEffectCategoryBottomRecyclerView.addItemDecoration(new CategoryBottomNameItemDecoration(this));
        nameEffectCategoryBottomRecyclerView.setAdapter(nameEffectCategoryBottomAdapter);

        filterEffectBottomRecyclerView = findMainViewById(R.id.arface_recycler_filter_effect_bottom_category);
        filterEffectBottomLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        HorizonItemDecoration decoration = new HorizonItemDecoration(this);
        filterEffectBottomRecyclerView.addItemDecoration(decoration);
        filterEffectBottomRecyclerView.setLayoutManager(filterEffectBottomLayoutManager);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The screen width minus the gaps, shared by spanCount items. With a width of 1080, a
        // spacing of 20 and a span count of 4, each item is (1080 - 100) / 4 = 245 px.
        int itemWidth = (width - decoration.spancing * (decoration.spanCount + 1)) / decoration.spanCount;

        // LinkedHashMap keeps insertion order, so positions 0..3 match the cases in
        // onSelectFilter. A duplicate label would merge two entries and shift the later positions.
        LinkedHashMap<String, Integer> filters = new LinkedHashMap<>();
        filters.put("없음", R.drawable.arface_arface_filter_0);
        filters.put("밝기", R.drawable.arface_arface_filter_2);
        filters.put("명암", R.drawable.arface_arface_filter_3);
        filters.put("흑백", R.drawable.arface_arface_filter_4);
        // The nine effect positions, 0..8, line up with the styles array in onSelectEffect in the
        // same order.
        LinkedHashMap<String, Integer> effects = new LinkedHashMap<>();
        effects.put("없음", R.drawable.arface_effect_0);
        effects.put("꽃가루", R.drawable.arface_effect_1);
        effects.put("봄", R.drawable.arface_effect_spring);
        effects.put("여름", R.drawable.arface_effect_summer);
        effects.put("가을", R.drawable.arface_effect_autumn);
        effects.put("겨울", R.drawable.arface_effect_winter);
        effects.put("생일", R.drawable.arface_effect_birthday);
        effects.put("별", R.drawable.arface_effect_star);
        effects.put("하트", R.drawable.arface_effect_heart);

        filterBottomAdapter = new CategoryBottomFilterListAdapater(this, filters, itemWidth);
        effectBottomAdapter = new CategoryBottomFilterListAdapater(this, effects, itemWidth);
        filterBottomAdapter.addListener(this::onSelectFilter);
        effectBottomAdapter.addListener(this::onSelectEffect);

        nameEffectCategoryBottomAdapter.addListener(index -> {
            if (index == 0) {
                // A pending filter-button flag is used up here instead of logging the tab again.
                // Otherwise the tab is logged unless the reset flag is set.
                if (mWebLogChecker.isPressedFilterBtn) {
                    mWebLogChecker.isPressedFilterBtn = false;
                } else if (!mWebLogChecker.isPressedResetBtn) {
                    weblogFilterTab();
                }
                filterEffectBottomRecyclerView.setAdapter(filterBottomAdapter);
                // The slider shows only for a real filter that has a strength: an index above 0
                // that is not grey.
                filterSeekBar.setVisibility(filterBottomAdapter.selectedIndex > 0
                        && mScreenEffect.mCurrentEffectType != ScreenEffect.Type.grayscale ? View.VISIBLE : View.INVISIBLE);
            } else {
                filterEffectBottomRecyclerView.setAdapter(effectBottomAdapter);
                // Effects have no strength, so the slider is hidden on the effects tab.
                filterSeekBar.setVisibility(View.INVISIBLE);
            }
        });
        // The filters tab is the default content.
        filterEffectBottomRecyclerView.setAdapter(filterBottomAdapter);

        // Assigned after the tab listener above. That listener reads the field only when a tab is
        // tapped, and by then it is set.
        filterSeekBar = findMainViewById(R.id.arface_seekbar_filter);
        // Starts at 50. onClickFilterItem later replaces this with the effect's stored progress.
        filterSeekBar.setProgress(50);
        filterSeekBar.addListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are applied, so setProgress calls from code do not
                // reapply a value. The change is queued onto the GL thread, where the renderer
                // uses mScreenEffect.
                if (fromUser && surfaceView != null) {
                    surfaceView.queueEvent(() -> {
                        // Ignored when no filter mapping is active.
                        if (mScreenEffect.getIsEffectMapping()) {
                            mScreenEffect.setParameter(progress);
                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Capture preview (save or return) and the gallery of saved captures.
     */
    protected void setupCaptureView() {
        captureGalleryView = findMainViewById(R.id.arface_layout_capture);
        captureGalleryImage = findMainViewById(R.id.arface_image_capture);
        View galleryLayout = findMainViewById(R.id.arface_layout_gallery);

        // Weak references keep galleryMgr from holding the views after the activity is gone.
        galleryMgr.galleryLayout = new java.lang.ref.WeakReference<>(galleryLayout);
        galleryMgr.galleryCaptureLayout = new java.lang.ref.WeakReference<>(captureGalleryView);
        galleryMgr.selectedImageView = new java.lang.ref.WeakReference<>(findMainViewById(R.id.arface_layout_gallery_selected));
        galleryMgr.selectedImage = new java.lang.ref.WeakReference<>(findMainViewById(R.id.arface_image_gallery_selected));
        galleryMgr.captureImageView = new java.lang.ref.WeakReference<>(captureGalleryImage);
        galleryMgr.emptyText = new java.lang.ref.WeakReference<>(findMainViewById(R.id.arface_text_gallery_empty));
        View trash = findMainViewById(R.id.arface_btn_gallery_delete);
        // The manager's flag sets the trash button's activated state to its opposite.
        galleryMgr.addListener(enable -> trash.setActivated(!enable));

        RecyclerView pictures = findMainViewById(R.id.arface_recycler_gallery);
        pictures.setLayoutManager(new GridLayoutManager(this, 3));
        pictures.addItemDecoration(new GalleryItemDecoration(this));
        pictures.setAdapter(galleryMgr.capturePictureAdapter);

        // Saving goes through a confirmation dialog first.
        findMainViewById(R.id.arface_btn_capture_save).setOnClickListener(v -> {
            weblogCaptureInSaveBtn();
            mPopupA.setTitle(getString(R.string.arface_popup_capture_save));
            mPopupA.setCustomDialogListener(new BaseArActivity$15(this));
            mPopupA.show();
        });
        findMainViewById(R.id.arface_btn_capture_return).setOnClickListener(v -> {
            weblogCaptureInReturnBtn();
            // Returning discards the unsaved capture.
            capturedBitmap = null;
            captureGalleryImage.setImageDrawable(null);
            captureGalleryView.setVisibility(View.INVISIBLE);
            galleryLayout.setVisibility(View.GONE);
        });
        // Opening the gallery also drops the unsaved capture.
        findMainViewById(R.id.arface_btn_capture_gallery).setOnClickListener(v -> {
            weblogCaptureInShowGallery();
            capturedBitmap = null;
            captureGalleryView.setVisibility(View.INVISIBLE);
            showGalleryView();
        });
        findMainViewById(R.id.arface_btn_gallery_return).setOnClickListener(v -> {
            weblogGalleryInReturnBtn();
            View selected = findMainViewById(R.id.arface_layout_gallery_selected);
            // An open single image goes back to the grid. Otherwise the whole gallery closes.
            if (selected.getVisibility() == View.VISIBLE) {
                galleryMgr.onReturnBtn();
            } else {
                closeGalleryView();
            }
        });
        trash.setOnClickListener(v -> {
            weblogGalleryInDeleteBtn();
            View selected = findMainViewById(R.id.arface_layout_gallery_selected);
            // A single open image is deleted. In delete mode the marked images are deleted.
            // Otherwise the first tap enters delete mode.
            if (selected.getVisibility() == View.VISIBLE) {
                galleryMgr.deleteImage();
                galleryMgr.onDisableSelectedImage();
            } else if (galleryMgr.getDeleteMode()) {
                galleryMgr.deleteImages();
            } else {
                galleryMgr.onDeleteMode();
                galleryMgr.applyPicturesAdapter();
            }
        });
        findMainViewById(R.id.arface_btn_gallery_close).setOnClickListener(v -> {
            weblogGalleryInCloseBtn();
            closeGalleryView();
        });
    }

    /**
     * The main buttons: close, help, capture, gallery, filter, products and wish.
     */
    protected void setupMainBottomView() {
        mFilterLayout = findMainViewById(R.id.arface_layout_filter);
        findMainViewById(R.id.arface_btn_close).setOnClickListener(v -> {
            weblogMainCloseBtn();
            closeScreen();
        });
        findMainViewById(R.id.arface_btn_help).setOnClickListener(v -> {
            weblogHelpBtn();
            // Opens help at page 0, telling it whether any goods are worn.
            mHelpHandler.onSelectItem(0, !mGoodsHandler.isEmpty());
        });
        findMainViewById(R.id.arface_btn_capture).setOnClickListener(v -> {
            weblogCaptureBtn();
            onCaptureScreen(v);
        });
        findMainViewById(R.id.arface_btn_gallery).setOnClickListener(v -> {
            weblogShowGallery();
            showGalleryView();
        });
        findMainViewById(R.id.arface_btn_filter).setOnClickListener(v -> {
            weblogFilterBtn();
            // Set before switching panels, so the filter-tab listener skips its own log once.
            mWebLogChecker.isPressedFilterBtn = true;
            uiEventProcessing(UIState.SHOW_FILTER);
        });
        bottomCategoryProductWearingBtn = findMainViewById(R.id.arface_toggle_product_wearing);
        bottomCategoryProductWearingBtn.setOnCheckedChangeListener((button, checked) -> {
            // Only the checked state acts. SHOW_FILTER unchecks the toggle, and that does nothing.
            if (checked) {
                weblogShowProductBtn();
                mWebLogChecker.isPressedResetBtn = false;
                uiEventProcessing(UIState.NONE);
            }
        });
        findMainViewById(R.id.arface_btn_wish_all).setOnClickListener(v -> {
            weblogMainWishBtn();
            // Wishes for all worn goods at once.
            pickAllWornGoods();
        });
    }

    protected void setupMainBottomObjSelectView() {
        objectSelectedView = findMainViewById(R.id.arface_layout_object_selected);
        objectInfoBottomView = findMainViewById(R.id.arface_layout_object_info);
        // The finish button shares the back-button path in onObjectSelectFinished.
        findMainViewById(R.id.arface_btn_select_finish).setOnClickListener(this::onObjectSelectFinished);
    }

    protected void setupDownloadManager() {
        // This activity receives the download results through onFinishDownload, deleteFolderAr,
        // onShowLoadingNetwork and postDelayed.
        mDownloadHandler = new DownloadHandler2(this);
        mDownloadHandler.addListener(this);
    }

    /**
     * The panel of the selected goods: name, colours, detail, share and wish.
     */
    protected void setupGoodsInfoView() {
        mGoodsInfoNameTxt = findMainViewById(R.id.arface_text_goods_name);
        RecyclerView colors = findMainViewById(R.id.arface_recycler_goods_color);
        colors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A colour tap logs its position and passes it to selectColorIndex, which is empty here.
        mGoodsInfoColorAdapter = new GoodsColorAdapater(this, position -> {
            weblogProductColorSelect(position);
            selectColorIndex(position);
        }, dp(8));
        colors.setAdapter(mGoodsInfoColorAdapter);

        // Opening the goods page asks for confirmation first, because SHOW_GOODS_DETAIL closes
        // this screen.
        findMainViewById(R.id.button_popup_product1).setOnClickListener(v -> {
            mPopupA.setTitle(getString(R.string.arface_popup_goods_detail));
            mPopupA.setCustomDialogListener(new BaseArActivity$11(this));
            mPopupA.show();
        });
        findMainViewById(R.id.button_popup_product2).setOnClickListener(v -> {
            weblogProductShareBtn();
            showShareView();
        });
        mGoodsInfoWishBtn = findMainViewById(R.id.button_popup_product3);
        // Wishes only for the goods currently shown in the info panel.
        mGoodsInfoWishBtn.setOnClickListener(v -> {
            weblogProductWishBtn();
            pickSelectedGoods();
        });
    }

    protected void setupMainView() {
        mMainGuideTxt = findMainViewById(R.id.arface_text_main_guide);
        mMainGoodsResetBtn = findMainViewById(R.id.arface_btn_reset);
    }

    protected void setupBottomLayoutDragEvent() {
        View menu = findMainViewById(R.id.arface_layout_bottom_menu);
        View extend = findMainViewById(R.id.arface_layout_goods_extend);
        // Keeps the extend button and the toggle in step with drags. The button hides while the
        // panel is extended.
        mBottomDragHandler = new BottomDragHandler(menu, extend, extended -> {
            bottomCategoryExtendBtn.setVisibility(extended ? View.INVISIBLE : View.VISIBLE);
            // The comparison prevents a loop, because setChecked would call setExtended again.
            if (bottomCategoryInExtendTog.isChecked() != extended) {
                bottomCategoryInExtendTog.setChecked(extended);
            }
        });
        mGoodsLayout.setOnTouchListener(mBottomDragHandler);
        // Height is known only after layout, so it is read in a posted runnable. Until then the
        // handler's area height keeps its initial value.
        mGoodsLayout.post(() -> mBottomDragHandler.mBottomCategoryAreaHeight = mGoodsLayout.getHeight());
    }

    public void uiEventProcessing(UIState state) {
        switch (state) {
            case NONE:
                mFilterLayout.setVisibility(View.GONE);
                mGoodsLayout.setVisibility(View.VISIBLE);
                break;
            case SHOW_FILTER:
                // Unchecking the goods toggle has no listener effect, so it does not bounce back
                // to NONE.
                bottomCategoryProductWearingBtn.setChecked(false);
                mBottomDragHandler.setExtended(false);
                mGoodsLayout.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.VISIBLE);
                break;
            case SHOW_GOODS_DETAIL:
                // Opens the selected goods' page through the host and closes this screen. Nothing
                // happens when no goods are selected.
                if (mGoodsHandler.isSelectedGoods()) {
                    weblogProductDetail();
                    IOpenUrl(mGoodsHandler.selectedDataInfo.getGoodsNo());
                    finish();
                }
                break;
            case SHOW_GALLERY:
                showGalleryView();
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // goods

    /**
     * Loads the goods list on the first run, once the permissions are done and mobile data use is
     * agreed; then starts AR.
     */
    protected void initRealFitting() {
        // The first run needs the entry goods number from the intent. Without it the screen closes
        // before any AR or network work.
        if (isFirstRun) {
            startLoadingAnimation();
            entryGoodsNo = getIntent().getStringExtra("goods_no");
            if (entryGoodsNo == null || entryGoodsNo.isEmpty()) {
                finish();
                return;
            }
            // The coupon check runs in parallel with the rest of the start-up.
            mCouponHandler.onCheckHasCoupon(entryGoodsNo);
        }

        // Runs on every resume. initAR skips once a session exists, and resumeAR restarts it.
        onInitAR();

        if (isFirstRun) {
            if (cm == null) {
                cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // With no connection the notice offers only closing. The timer is never started, so
            // isFirstRun stays true.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                downloadFailedErrorMessage();
                return;
            }
            // A repeated first-run resume replaces the previous timer, so only one poll runs.
            if (firstAPICallTimer != null) {
                firstAPICallTimer.cancel();
            }
            firstAPICallTimer = new Timer();
            firstAPITimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Polls every second after 100 ms on the timer thread. Once permissions and
                    // consent are in, it cancels itself and does the work on the UI thread.
                    if (isPermissionLoadingFinish && isAgreeLTE) {
                        firstAPICallTimer.cancel();
                        runOnUiThread(() -> {
                            // Clears isFirstRun, so later resumes skip the first-run steps above.
                            showHelpGuideFirstRun();
                            // Downloaded AR files are cleared before a new list is loaded.
                            // DownloadHandler2 reports the path back through deleteFolderAr.
                            mDownloadHandler.deleteFolderAr();
                            loadGoodsAll("/ar/getARList.lotte", entryGoodsNo);
                        });
                    }
                }
            };
            // First check after 100 ms, then every 1000 ms.
            firstAPICallTimer.schedule(firstAPITimerTask, 100, 1000);
        }

        // Rendering starts one second after each call, which gives the session and surface time to
        // resume first.
        uiEventService.schedule(() -> {
            isStartRendering = true;
        }, 1000L, TimeUnit.MILLISECONDS);
        // Reloads the host's wish list, which the wish buttons read later.
        IRefreshMarkingArray();
    }

    /**
     * Requests the categories and the entry goods; the goods of the entry goods' category follow.
     */
    protected void loadGoodsAll(String path, String goodsNo) {
        // With the default hook returning null, the server-failure notice appears and its OK
        // button closes the screen.
        Call<JsonObject> call = ICreateRequestCall(path, getArVersion(), goodsNo);
        if (call == null) {
            responseFailErrorMessage();
            return;
        }
        showLoadingNetwork(true);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                // Results are applied on the UI thread. runOnUiThread runs them at once when
                // Retrofit already delivers there.
                runOnUiThread(() -> {
                    showLoadingNetwork(false);
                    // A non-success reply has no body, and Gson maps a missing body to null data,
                    // which leads to the failure notice.
                    ArFaceAllData data = response.body() == null ? null : gson.fromJson(response.body(), ArFaceAllData.class);
                    // A reply counts only with success set, a category list and entry goods.
                    if (data == null || !data.mSucceed || data.mCategoryNameList == null || data.mEntryGoods == null) {
                        responseFailErrorMessage();
                        return;
                    }
                    onLoadGoodsAll(data);
                });
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                runOnUiThread(() -> {
                    showLoadingNetwork(false);
                    responseFailErrorMessage();
                });
            }
        });
    }

    protected void onLoadGoodsAll(ArFaceAllData data) {
        stopLoadingAnimation();
        // Both calls prepare the loaded data before its fields are read below.
        data.setDisPlayName();
        data.setLocalFilePath();
        mCategoryList = data.mCategoryNameList;
        List<String> names = new ArrayList<>();
        int entryIndex = 0;
        for (int i = 0; i < mCategoryList.size(); i++) {
            ArFaceCategoryNameData category = mCategoryList.get(i);
            // A tab shows the category's display name, or its number when there is none.
            names.add(category.mCategory_display != null ? category.mCategory_display : category.mCategory_no);
            // The entry goods' category picks the starting tab. For categories RP000, RP006 and
            // RP007 with an entry in RP006, entryIndex is 1. With no match it stays 0.
            if (category.mCategory_no.equals(data.mEntryGoods.mCategoryId)) {
                entryIndex = i;
            }
        }
        // Tabs are filled before onSelectGoodsCategory highlights one of them.
        goodsNameBottomAdapter.setData(names);
        onSelectGoodsCategory(entryIndex);
        // The entry goods is downloaded and worn right after its category opens.
        wearGoods(data.mEntryGoods);
    }

    /**
     * Shows the goods of the category at index: requests them page by page from the server.
     */
    protected void onSelectGoodsCategory(int index) {
        // Out-of-range indexes are ignored, including any index while mCategoryList is still
        // empty.
        if (index < 0 || index >= mCategoryList.size()) {
            return;
        }
        goodsNameBottomAdapter.selectedIndex = index;
        goodsNameBottomAdapter.notifyDataSetChanged();
        ArFaceCategoryNameData category = mCategoryList.get(index);
        mSelectedCategoryNo = category.mCategory_no;
        String tab = category.mCategory_display;
        // Only these three category numbers have log hooks. Other categories are not logged.
        if ("RP000".equals(mSelectedCategoryNo)) {
            weblogRecommendTab(tab);
        } else if ("RP006".equals(mSelectedCategoryNo)) {
            weblogWatchTab(tab);
        } else if ("RP007".equals(mSelectedCategoryNo)) {
            weblogRingTab(tab);
        }

        // Requests page 1 of the category's goods with an empty site number. A null call leaves
        // the thumbnails unchanged.
        Call<JsonObject> call = ICreateRequestCallForDetail(PATH_GOODS_DETAIL_LIST, getArVersion(), entryGoodsNo, mSelectedCategoryNo, "1", "");
        if (call == null) {
            return;
        }
        // The category is captured so a late reply can be compared with the one selected now.
        final String requested = mSelectedCategoryNo;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                runOnUiThread(() -> {
                    ArFaceDetailData detail = response.body() == null ? null : gson.fromJson(response.body(), ArFaceDetailData.class);
                    // A bad reply shows the notice even when it belongs to a category the user has
                    // since left.
                    if (detail == null || !detail.mSucceed || detail.mArFaceDataList == null) {
                        responseFailErrorMessage();
                        return;
                    }
                    // A stale reply is dropped. Tapping RP006 and then RP007 quickly means the
                    // RP006 list, if it arrives second, does not replace RP007's.
                    if (!requested.equals(mSelectedCategoryNo)) {
                        return;
                    }
                    for (ArFaceDataInfo info : detail.mArFaceDataList) {
                        // getData is called on each item for its effect. Its result is not used
                        // here.
                        info.getData();
                    }
                    goodsThumbBottomAdapter.setData(detail.mArFaceDataList);
                    goodsThumbExtendAdapter.setData(detail.mArFaceDataList);
                    // Goods that are already worn are marked in both lists, so the selection
                    // survives a category switch.
                    for (ArFaceDataInfo info : detail.mArFaceDataList) {
                        if (mGoodsHandler.isContainGoods(info.mGoodsNo)) {
                            goodsThumbBottomAdapter.notifySelect(info.mGoodsNo);
                            goodsThumbExtendAdapter.notifySelect(info.mGoodsNo);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                runOnUiThread(() -> {
                    responseFailErrorMessage();
                });
            }
        });
    }

    /**
     * A thumbnail tap puts the goods on, or takes it off when it is worn.
     */
    protected void onSelectGoods(int position, ArFaceDataInfo info) {
        // The product-tap log hook depends on the open category. Other categories are not logged.
        if ("RP000".equals(mSelectedCategoryNo)) {
            weblogSelectRecommendProduct(position, info);
        } else if ("RP006".equals(mSelectedCategoryNo)) {
            weblogSelectWitchProduct(position, info);
        } else if ("RP007".equals(mSelectedCategoryNo)) {
            weblogSelectRingProduct(position, info);
        }
        // A worn goods is taken off: it is removed from mGoodsHandler, unmarked in both lists, and
        // its info selection is cleared if it was the selected one.
        if (mGoodsHandler.isContainGoods(info.mGoodsNo)) {
            mGoodsHandler.deleteByGoodsNo(info.mGoodsNo);
            goodsThumbBottomAdapter.notifyUnSelect(info.mGoodsNo);
            goodsThumbExtendAdapter.notifyUnSelect(info.mGoodsNo);
            if (mGoodsHandler.selectedDataInfo != null && info.mGoodsNo.equals(mGoodsHandler.selectedDataInfo.getGoodsNo())) {
                mGoodsHandler.selectedDataInfo = null;
            }
        } else {
            // A goods that is not worn starts downloading, and is marked as worn only when the
            // download finishes.
            wearGoods(info);
        }
    }

    /**
     * Downloads the goods' model and textures; onFinishDownload then puts it on.
     */
    protected void wearGoods(ArFaceDataInfo info) {
        // Asynchronous. Completion arrives in onFinishDownload, and DownloadHandler2 may call this
        // class's listener methods in between.
        mDownloadHandler.downloadFiles(info.getData());
    }

    @Override
    public void onFinishDownload(ArFaceDataInfo arFaceDataInfo) {
        // A null result means nothing to wear, and it is ignored.
        if (arFaceDataInfo == null) {
            return;
        }
        runOnUiThread(() -> {
            // Goods of the same mesh (glasses and sunglasses) replace each other.
            for (int i = mGoodsHandler.size() - 1; i >= 0; i--) {
                String worn = mGoodsHandler.get(i).getGoodsNo();
                // Worn goods whose mesh id matches the new goods' category code are unmarked in
                // both lists.
                if (mGoodsHandler.getCode(arFaceDataInfo.mCategoryId).getMeshId() == mGoodsHandler.get(i).getMeshId()) {
                    goodsThumbBottomAdapter.notifyUnSelect(worn);
                    goodsThumbExtendAdapter.notifyUnSelect(worn);
                }
            }
            // The new goods is recorded, marked in both lists, and passed to the render hook, in
            // that order.
            mGoodsHandler.add(arFaceDataInfo);
            goodsThumbBottomAdapter.notifySelect(arFaceDataInfo.mGoodsNo);
            goodsThumbExtendAdapter.notifySelect(arFaceDataInfo.mGoodsNo);
            onAddRenderObject(arFaceDataInfo);
        });
    }

    @Override
    public void deleteFolderAr(String path) {
        // Deletion is left to the host's IDeleteDirectory, which is empty here.
        IDeleteDirectory(path);
    }

    @Override
    public void onShowLoadingNetwork(boolean visible) {
        showLoadingNetwork(visible);
    }

    /**
     * The download watcher waits on this thread, off the UI thread.
     */
    @Override
    public void postDelayed(Runnable runnable, int delayMillis) {
        // Runs on eventService's thread. After onDestroy has shut the service down, schedule
        // rejects new tasks with RejectedExecutionException.
        eventService.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Empty here. Subclasses put the downloaded goods into the AR scene.
     */
    public void onAddRenderObject(ArFaceDataInfo faceInfo) {
    }

    /**
     * Empty here. Subclasses take the capture.
     */
    public void onCaptureScreen(View v) {
    }

    public void onObjectSelectFinished(View v) {
        // Only hides the two selection panels. The goods stay worn.
        objectSelectedView.setVisibility(View.INVISIBLE);
        objectInfoBottomView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the selected goods' name, colours and wish state.
     */
    public void resetGoodsInfoView() {
        // Does nothing while no goods are selected.
        if (!mGoodsHandler.isSelectedGoods()) {
            return;
        }
        ArFaceDataInfo info = mGoodsHandler.selectedDataInfo.arFaceDataInfo;
        mGoodsInfoNameTxt.setText(info.mArNm);
        // Colours show with the selected goods' current colour index highlighted.
        mGoodsInfoColorAdapter.setData(info, mGoodsHandler.selectedDataInfo.selectColorIdx);
        // Also updates the wish button and hides the network spinner.
        refreshGoodsPickList();
    }

    public void selectColorIndex(int index) {
    }

    // ---------------------------------------------------------------------------------------------
    // filters and effects

    /**
     * Filter 0 is none, 1 brightness, 2 contrast and 3 grey; the effect is created on the GL
     * thread.
     */
    protected void onSelectFilter(int index) {
        // The cases match the insertion order of the filters map in setupFilterWithEffectView.
        // Index 0 and any out-of-range index fall through to none.
        switch (index) {
            case 1:
                mScreenEffect.setType(ScreenEffect.Type.brightness);
                onClickFilterItem();
                break;
            case 2:
                mScreenEffect.setType(ScreenEffect.Type.contrast);
                onClickFilterItem();
                break;
            case 3:
                mScreenEffect.setType(ScreenEffect.Type.grayscale);
                onClickFilterNoProgressItem();
                break;
            default:
                mScreenEffect.setType(ScreenEffect.Type.none);
                filterSeekBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    protected void onClickFilterItem() {
        filterSeekBar.setVisibility(View.VISIBLE);
        // The slider shows the effect's stored strength rather than its last drag position.
        filterSeekBar.setProgress(mScreenEffect.getProgress());
    }

    protected void onClickFilterNoProgressItem() {
        filterSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Effect 0 is none, 1 falling flowers, the others a seasonal picture over the camera view.
     */
    protected void onSelectEffect(int index) {
        // Order matches the effects map in setupFilterWithEffectView, so adapter position n picks
        // styles[n].
        ParticleRenderHandler.ParticleStyle[] styles = {
                ParticleRenderHandler.ParticleStyle.none, ParticleRenderHandler.ParticleStyle.flower,
                ParticleRenderHandler.ParticleStyle.spring, ParticleRenderHandler.ParticleStyle.summer,
                ParticleRenderHandler.ParticleStyle.fall, ParticleRenderHandler.ParticleStyle.winter,
                ParticleRenderHandler.ParticleStyle.birthday, ParticleRenderHandler.ParticleStyle.star,
                ParticleRenderHandler.ParticleStyle.heart};
        // Indexes outside 0..8 fall back to none.
        ParticleRenderHandler.ParticleStyle style = index >= 0 && index < styles.length ? styles[index] : styles[0];
        // Clearing before the style change removes the old particles. Only a real style is started
        // again.
        mParticleRenderHandler.clear();
        mParticleRenderHandler.setParticleStyle(style);
        if (style != ParticleRenderHandler.ParticleStyle.none) {
            mParticleRenderHandler.start();
        }
    }

    /**
     * Applies the screen filter from the scene texture to the filtered texture.
     *
     * @return true when the filtered texture holds the picture
     */
    protected boolean effectTextureMapping() {
        // Uses the surface size from onSurfaceChanged and the texture ids set up elsewhere. It
        // returns whatever ScreenEffect.apply reports.
        return mScreenEffect.apply(srcTextureId, _width, _height, destTextureId);
    }

    /**
     * External texture that the effects view draws on, composed over the scene on the GL thread.
     */
    protected void initOesTexture() {
        // Issues GL calls, so it must run on the GL thread with a current context, after
        // onSurfaceChanged has set the size.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mOesTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTexture);
        // External textures allow only linear or nearest filtering without mipmaps, so both
        // filters are set to linear.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Unbinds so later 2D texture work does not touch the external target.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        mSurfaceOesTexture = new SurfaceTexture(mOesTexture);
        // The buffer takes the surface size. Called before onSurfaceChanged, the size would be 0
        // by 0.
        mSurfaceOesTexture.setDefaultBufferSize(_width, _height);
        mOesSurface = new Surface(mSurfaceOesTexture);
        // The particle view draws into this surface, and its frames arrive on mOesTexture.
        mParticleRenderHandler.mParticleRenderView.setRenderSurface(mOesSurface);
    }

    // ---------------------------------------------------------------------------------------------
    // AR session and GL

    @Override
    public void onInitAR() {
        // Creation comes first. resumeAR does nothing when creation failed or an install is
        // pending.
        initAR();
        resumeAR();
    }

    /**
     * Creates the ARCore session with the front camera and face meshes. Where ARCore or the
     * camera is not available the screen stays up without AR and says so.
     */
    protected void initAR() {
        // An existing session is reused across resumes.
        if (session != null) {
            return;
        }
        try {
            // The first call may ask the user to install ARCore and returns INSTALL_REQUESTED. On
            // the next resume the call passes false and goes on.
            if (ArCoreApk.getInstance().requestInstall(this, !installRequested) == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
                installRequested = true;
                return;
            }
            // The front camera is needed for augmented faces.
            session = new Session(this, EnumSet.of(Session.Feature.FRONT_CAMERA));
            Config config = new Config(session);
            // MESH3D turns on face-mesh tracking for AugmentedFace.
            config.setAugmentedFaceMode(Config.AugmentedFaceMode.MESH3D);
            session.configure(config);
        } catch (Exception | LinkageError e) {
            session = null;
            showArUnavailable();
        }
    }

    protected void resumeAR() {
        if (session == null) {
            return;
        }
        try {
            // Resume can fail, for example when the camera is unavailable. The session is then
            // dropped, and the next resume builds a new one.
            session.resume();
        } catch (Exception e) {
            session = null;
            showArUnavailable();
            return;
        }
        // The surface resumes only after the session, so drawing never starts on a paused session.
        surfaceView.onResume();
    }

    protected void showArUnavailable() {
        // May be called from any thread, so the text is set on the UI thread. It is skipped before
        // setView.
        runOnUiThread(() -> {
            if (mMainGuideTxt != null) {
                mMainGuideTxt.setVisibility(View.VISIBLE);
                mMainGuideTxt.setText(R.string.arface_info_ar_unavailable);
            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Stores the size for the effect and OES textures. The GL viewport is not set here.
        _width = width;
        _height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    // ---------------------------------------------------------------------------------------------
    // capture and gallery

    protected Bitmap captureFromGL() {
        // Empty hooks here. Subclasses read the GL frame and set capturedBitmap.
        return null;
    }

    protected void takeScreenshot() {
    }

    /**
     * Saves the capture as a JPEG in Pictures/arface and keeps its path for the media scan.
     */
    protected void onSaveScreenCapture() {
        // A local copy keeps using the same bitmap even if the field changes during the write.
        Bitmap bitmap = capturedBitmap;
        if (bitmap == null) {
            return;
        }
        // Locale.US keeps the digits in the time stamp ASCII whatever the device language.
        String name = SCREENSHOT_PREFIX + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date()) + ".jpg";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "arface");
        File file = new File(dir, name);
        // Set before writing, and reset to null if the write fails.
        captureAbsolutePath = file.getAbsolutePath();
        try {
            Uri uri = null;
            // From Android 10, the image goes through MediaStore into Pictures/arface. A null
            // insert result falls back to the direct file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/arface/");
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (uri != null) {
                try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                    // JPEG at quality 95. try-with-resources closes the stream even when compress
                    // fails.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            } else {
                // Older versions write the file directly, creating the folder first. A failed
                // mkdirs goes to the catch below.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("no folder " + dir);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
        } catch (IOException | RuntimeException e) {
            captureAbsolutePath = null;
        }
        // The bitmap is released after both success and failure.
        capturedBitmap = null;
    }

    protected void showGalleryView() {
        findMainViewById(R.id.arface_layout_gallery).setVisibility(View.VISIBLE);
        captureGalleryView.setVisibility(View.INVISIBLE);
        // The manager is reset, selection cleared, folder reread and adapter set, in that order,
        // each time the gallery opens.
        galleryMgr.reset();
        galleryMgr.onDisableSelectedImage();
        galleryMgr.getAllImagesByFolder();
        galleryMgr.setAdapter();
    }

    protected void closeGalleryView() {
        galleryMgr.reset();
        // Closing resets the manager and adapter, then hides the view.
        galleryMgr.onResetAdapter();
        galleryMgr.onDisableSelectedImage();
        findMainViewById(R.id.arface_layout_gallery).setVisibility(View.GONE);
    }

    // ---------------------------------------------------------------------------------------------
    // share and wish

    protected void showShareView() {
        // Sharing needs selected goods.
        if (!mGoodsHandler.isSelectedGoods()) {
            return;
        }
        ArFaceDataInfo info = mGoodsHandler.selectedDataInfo.arFaceDataInfo;
        // The share title falls back to the goods' AR name. The host's ISetOnSnsShare connects the
        // share actions.
        mSnsShareView.init(info.mShareName != null ? info.mShareName : info.mArNm, info.mShareUrl, info.mShareImg);
        ISetOnSnsShare(mSnsShareView);
        mSnsShareView.setVisibility(View.VISIBLE);
    }

    protected void pickSelectedGoods() {
        if (!mGoodsHandler.isSelectedGoods()) {
            return;
        }
        // Not logged in shows the login prompt instead.
        if (!IIsLogin()) {
            onShowLoginPopUp();
            return;
        }
        // A null call from the host hook leaves the state unchanged.
        Call<ARWishBean> call = IReuestMarkingGoods(mGoodsHandler.selectedDataInfo.getGoodsNo());
        if (call == null) {
            return;
        }
        isWishCheck = false;
        showLoadingNetwork(true);
        // The callback gets the selected goods' position in mGoodsHandler and false.
        call.enqueue(new BaseArActivity$34(this).setData(mGoodsHandler.indexOf(mGoodsHandler.selectedDataInfo), false));
    }

    /**
     * Picks every worn goods not yet picked; the list is refreshed when the last answer arrives.
     */
    protected void pickAllWornGoods() {
        if (mGoodsHandler.isEmpty()) {
            return;
        }
        if (!IIsLogin()) {
            onShowLoginPopUp();
            return;
        }
        // Goods already in the host's wish list are skipped. With the default empty list, every
        // worn goods is requested.
        ArrayList<?> picked = IGetMarkingArray();
        List<String> toPick = new ArrayList<>();
        for (int i = 0; i < mGoodsHandler.size(); i++) {
            String goodsNo = mGoodsHandler.get(i).getGoodsNo();
            if (picked == null || !picked.contains(goodsNo)) {
                toPick.add(goodsNo);
            }
        }
        // Nothing left to wish for still shows the completion notice.
        if (toPick.isEmpty()) {
            showGoodsPickCompletePopUp();
            return;
        }
        // The count lives in an array so the lambda can decrease it. With three goods, the third
        // reply brings it from 1 to 0 and triggers the refresh and notice.
        final int[] remaining = {toPick.size()};
        AllWishPickListener whenAllDone = () -> {
            if (--remaining[0] == 0) {
                IRefreshMarkingArray();
                showGoodsPickCompletePopUp();
            }
        };
        // The spinner is shown once for all the requests.
        showLoadingNetwork(true);
        for (String goodsNo : toPick) {
            Call<ARWishBean> call = IReuestMarkingGoods(goodsNo);
            if (call != null) {
                call.enqueue(new BaseArActivity$33(this).setListener(whenAllDone));
            }
        }
    }

    public void setWishButtonState(boolean isPicked) {
        // Skipped before setGoodsInfoView has run.
        if (mGoodsInfoWishBtn != null) {
            mGoodsInfoWishBtn.setSelected(isPicked);
        }
    }

    /**
     * The wish state of the selected goods, from the host's wish list.
     */
    protected void refreshGoodsPickList() {
        if (!mGoodsHandler.isSelectedGoods()) {
            return;
        }
        ArrayList<?> picked = IGetMarkingArray();
        // Compared by goods number. A null list counts as not picked.
        boolean isPicked = picked != null && picked.contains(mGoodsHandler.selectedDataInfo.getGoodsNo());
        mGoodsHandler.selectedDataInfo.isWishPick = isPicked;
        setWishButtonState(isPicked);
        showLoadingNetwork(false);
    }

    protected void showGoodsPickCompletePopUp() {
        showNotice(getString(R.string.arface_popup_pick_complete), false);
    }

    protected void showGoodsPickCancelPopUp() {
        showNotice(getString(R.string.arface_popup_pick_cancel), false);
    }

    /**
     * Login is needed: OK opens the login page (back to the entry goods) and closes the screen.
     */
    protected void onShowLoginPopUp() {
        // Posted to the main looper so it works from network callbacks. Any open login prompt is
        // replaced.
        mHandler.post(() -> {
            showLoadingNetwork(false);
            if (mPopupD.isShowing()) {
                mPopupD.dismiss();
            }
            mPopupD.setTitle(getString(R.string.info_need_login_msg));
            mPopupD.setCustomDialogListener(id -> {
                mPopupD.dismiss();
                // Only OK acts: the host opens the login page over HTTPS with a return to the
                // entry goods, and this screen closes. Any other button just dismisses.
                if (id == R.id.btn_dialog_type_d_ok) {
                    IOpenUrl("/member/login/forward.LCLoginMem.lotte?ret=/goods/viewGoodsDetail.lotte?goods_no=" + entryGoodsNo, "HTTPS");
                    finish();
                }
            });
            mPopupD.show();
        });
    }

    // ---------------------------------------------------------------------------------------------
    // messages

    protected void showHelpGuideFirstRun() {
        // Clearing this here means the first-run steps end only once the goods request is actually
        // started.
        isFirstRun = false;
        SharedPreferences prefs = getSharedPreferences(HELP_SHARED, Context.MODE_PRIVATE);
        String key = "AR_HELP_SHOWN_" + getArVersion();
        // Shown at most once per install and AR version, because the flag is saved before the help
        // opens.
        if (!prefs.getBoolean(key, false)) {
            prefs.edit().putBoolean(key, true).apply();
            mHelpHandler.openFirstTime();
        }
    }

    @Override
    public void onHelpFinish() {
    }

    protected void startLoadingAnimation() {
        // Null checks allow calls before setView has found the view.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void stopLoadingAnimation() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    protected void showLoadingNetwork(boolean visible) {
        // Posted to the UI thread, because it is called from network callbacks and
        // DownloadHandler2.
        runOnUiThread(() -> {
            if (mNetworkLoadingLayout != null) {
                mNetworkLoadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void downloadFailedErrorMessage() {
        // OK on this notice closes the screen.
        showNotice(getString(R.string.arface_popup_network_fail), true);
    }

    /**
     * The server could not be reached or answered wrongly; OK closes the screen. May be called off
     * the UI thread.
     */
    public void responseFailErrorMessage() {
        showNotice(getString(R.string.arface_popup_server_fail), true);
    }

    /**
     * One dialog is reused, so a newer notice replaces an open one. Nothing is shown while the
     * activity is finishing.
     */
    private void showNotice(String message, boolean finishOnOk) {
        runOnUiThread(() -> {
            // Any loading overlay is hidden first, so it cannot sit over the notice.
            stopLoadingAnimation();
            if (isFinishing() || mPopupB == null) {
                return;
            }
            if (mPopupB.isShowing()) {
                mPopupB.dismiss();
            }
            mPopupB.setTitle(message);
            mPopupB.setCustomDialogListener(id -> {
                mPopupB.dismiss();
                if (finishOnOk) {
                    finish();
                }
            });
            mPopupB.show();
        });
    }

    /**
     * Closing offers the satisfaction survey first, when the server has one for this version.
     */
    protected void closeScreen() {
        // A second close while the survey is showing, or no survey handler, closes at once.
        // Otherwise the survey flow decides when to close.
        if (mSatisfactionHandler == null || mSatisfactionHandler.isVisible()) {
            finish();
            return;
        }
        mSatisfactionHandler.setArVersion(getArVersion());
        mSatisfactionHandler.showSatisfaction();
    }

    // ---------------------------------------------------------------------------------------------
    // coupon and survey listeners

    @Override
    public void onCheckHasCoupon() {
        // The no-argument form checks the entry goods.
        onCheckHasCoupon(entryGoodsNo);
    }

    /**
     * Shows the coupon button when the server has a coupon for the goods.
     */
    @Override
    public void onCheckHasCoupon(String goodsNo) {
        // A null call from the host means no coupon button.
        Call<JsonObject> call = ICheckCoupon(PATH_CHECK_COUPON, goodsNo);
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                runOnUiThread(() -> {
                    JsonObject body = response.body();
                    // A coupon needs both a promotion number and coupon_yn equal to "Y". dc_rate
                    // may be missing, which stores null.
                    if (body != null && body.has("prom_no") && "Y".equals(string(body, "coupon_yn"))) {
                        mCouponHandler.promoteNo = string(body, "prom_no");
                        mCouponHandler.promoteRate = string(body, "dc_rate");
                        mCouponHandler.showEntryBtn();
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
            }
        });
    }

    @Override
    public void onGetCoupon() {
        // Downloading a coupon needs a login, like wishing.
        if (!IIsLogin()) {
            onShowLoginPopUp();
            return;
        }
        // Uses the promotion number from the earlier check and the issue channel "AR".
        Call<JsonObject> call = IDownloadCoupon(PATH_DOWNLOAD_COUPON, mCouponHandler.promoteNo, entryGoodsNo, "AR");
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                runOnUiThread(() -> {
                    JsonObject body = response.body();
                    // Any body without result_yn equal to "Y", or no body at all, counts as
                    // failed.
                    mCouponHandler.isCouponDownload = body != null && "Y".equals(string(body, "result_yn"));
                    if (mCouponHandler.isCouponDownload) {
                        mCouponHandler.showCouponDownloadFinishPopup();
                    } else {
                        mCouponHandler.showCouponDownloadFailedPopup();
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                runOnUiThread(() -> {
                    mCouponHandler.isCouponDownload = false;
                    mCouponHandler.showCouponDownloadFailedPopup();
                });
            }
        });
    }

    private static String string(JsonObject body, String key) {
        // A missing key or a JSON null gives null. Gson's getAsString throws on an object or array
        // value.
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    /**
     * Asks the server for a survey; without one (or on failure) the screen closes.
     */
    @Override
    public void onCheckSurvey() {
        // A null call from the host closes the screen at once.
        Call<CallCheckSurvey> call = ICheckSurvey(PATH_CHECK_SURVEY + "?ar_ver=" + getArVersion());
        if (call == null) {
            finish();
            return;
        }
        call.enqueue(new Callback<CallCheckSurvey>() {
            @Override
            public void onResponse(Call<CallCheckSurvey> c, Response<CallCheckSurvey> response) {
                runOnUiThread(() -> {
                    CallCheckSurvey body = response.body();
                    // A survey needs the "Y" flag and a survey number. Without either, the screen
                    // closes.
                    boolean has = body != null && "Y".equals(body.mHasSurvey) && body.mSurveyNum != null;
                    mSatisfactionHandler.setHasSurvey(has);
                    if (!has) {
                        finish();
                        return;
                    }
                    mSatisfactionHandler.setSurveyNum(body.mSurveyNum);
                    // When the handler rejects the number, the screen closes instead of asking.
                    if (!mSatisfactionHandler.onCheckHasSurveyNum()) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<CallCheckSurvey> c, Throwable t) {
                runOnUiThread(() -> {
                    finish();
                });
            }
        });
    }

    @Override
    public void onRequestQuestion(String surveyNum) {
        Call<CallGetSurveyQuestions> call = IGetSurveyQuestions(PATH_SURVEY_QUESTIONS, surveyNum);
        if (call == null) {
            finish();
            return;
        }
        call.enqueue(new Callback<CallGetSurveyQuestions>() {
            @Override
            public void onResponse(Call<CallGetSurveyQuestions> c, Response<CallGetSurveyQuestions> response) {
                runOnUiThread(() -> {
                    CallGetSurveyQuestions body = response.body();
                    // Fewer than four questions, or none at all, closes the screen.
                    if (body == null || body.mSurveyQuestions == null || body.mSurveyQuestions.size() < 4) {
                        finish();
                        return;
                    }
                    mSatisfactionHandler.setQuestions(body.mSurveyQuestions);
                });
            }

            @Override
            public void onFailure(Call<CallGetSurveyQuestions> c, Throwable t) {
                runOnUiThread(() -> {
                    finish();
                });
            }
        });
    }

    @Override
    public void onFinishSurvey(String surveyNum, String questionNum, String questionDesc, String score) {
        // Sent without waiting. Both results are ignored, and the handler moves on by itself.
        Call<CallFinishSurvey> call = ISendSurveyRequest(PATH_FINISH_SURVEY, surveyNum, questionNum, questionDesc, score, getArVersion());
        if (call != null) {
            call.enqueue(new Callback<CallFinishSurvey>() {
                @Override
                public void onResponse(Call<CallFinishSurvey> c, Response<CallFinishSurvey> response) {
                }

                @Override
                public void onFailure(Call<CallFinishSurvey> c, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onCancelSurvey() {
        // Cancelling the survey ends the screen.
        finish();
    }

    // ---------------------------------------------------------------------------------------------
    // log hooks: the host screens send these actions to their analytics

    protected void weblogCaptureBtn() {
    }

    /**
     * Empty like every weblog* method here. Subclasses override them to record the action.
     */
    protected void weblogCaptureInReturnBtn() {
    }

    protected void weblogCaptureInSaveBtn() {
    }

    protected void weblogCaptureInShowGallery() {
    }

    protected void weblogFilterBtn() {
    }

    protected void weblogFilterTab() {
    }

    protected void weblogFoldBtn() {
    }

    protected void weblogGalleryInCloseBtn() {
    }

    protected void weblogGalleryInDeleteBtn() {
    }

    protected void weblogGalleryInReturnBtn() {
    }

    protected void weblogHelpBtn() {
    }

    protected void weblogMainCloseBtn() {
    }

    protected void weblogMainResetBtn() {
    }

    protected void weblogMainWishBtn() {
    }

    protected void weblogProductApply() {
    }

    protected void weblogProductCloseBtn() {
    }

    protected void weblogProductColorSelect(int pos) {
    }

    protected void weblogProductDeleteBtn() {
    }

    protected void weblogProductDetail() {
    }

    protected void weblogProductShareBtn() {
    }

    protected void weblogProductWishBtn() {
    }

    protected void weblogRecommendTab(String tab) {
    }

    protected void weblogRingTab(String tab) {
    }

    protected void weblogSelectRecommendProduct(int pos, ArFaceDataInfo goodsInfo) {
    }

    protected void weblogSelectRingProduct(int pos, ArFaceDataInfo goodsInfo) {
    }

    protected void weblogSelectWitchProduct(int pos, ArFaceDataInfo goodsInfo) {
    }

    protected void weblogShowGallery() {
    }

    protected void weblogShowProductBtn() {
    }

    protected void weblogUnfoldProductBtn() {
    }

    protected void weblogWatchTab(String tab) {
    }

    // ---------------------------------------------------------------------------------------------
    // host hooks: the host screens supply the app's services

    public void IOpenUrl(String goodsNo) {
    }

    /**
     * onShowLoginPopUp uses this form with "HTTPS". The one-argument form takes a goods number.
     */
    public void IOpenUrl(String url, String protocol) {
    }

    public void IDeleteDirectory(String path) {
    }

    public void IRequestPermissionCamera() {
        // The default treats the request as denied, so without an override the screen closes.
        IOnPermissionCamera(false);
    }

    public void IRequestPermissionGallery() {
        // The default treats storage as denied, and the screen still runs.
        IOnPermissionGallery(false);
    }

    public ArrayList IGetMarkingArray() {
        // The default empty list makes every goods count as not yet wished for.
        return new ArrayList();
    }

    public void IRefreshMarkingArray() {
    }

    public void IRequestWiseLog(String code) {
    }

    public void IRequestGA(String category, String action, String label, String type, String value) {
    }

    public boolean ICheckMainActivity() {
        // The default lets onResumeAR continue.
        return true;
    }

    public boolean IIsLogin() {
        // With the default, every wish and coupon download shows the login prompt.
        return false;
    }

    public void ILoadImage(Context context, String url, ImageView view, int errorImg) {
    }

    public void ISetOnSnsShare(SnsShareView view) {
    }

    public Call<ARWishBean> IReuestMarkingGoods(String goodsNo) {
        // The default null skips both wish requests.
        return null;
    }

    public Call<ResponseBody> IDownloadGoods(String url) {
        return null;
    }

    public Call<JsonObject> ICheckCoupon(String url, String goodsNo) {
        return null;
    }

    public Call<JsonObject> IDownloadCoupon(String url, String couponNo, String goodsNo, String issueChannel) {
        return null;
    }

    public Call<JsonObject> ICouponLinkOpen(String url) {
        return null;
    }

    public Call<JsonObject> IGoodsDetailApp(String url, String goodsNo) {
        return null;
    }

    public Call ICreateRequestCall(String url, String arVersion, String goodsNo) {
        // With the default null, loadGoodsAll shows the server-failure notice.
        return null;
    }

    public Call ICreateRequestCallForDetail(String url, String arVersion, String goodsNo, String categoryNo, String page, String siteNo) {
        // With the default null, the category's thumbnails stay as they were.
        return null;
    }

    public Call<CallCheckSurvey> ICheckSurvey(String url) {
        // With the default null, closeScreen's survey check closes the screen.
        return null;
    }

    public Call<CallGetSurveyQuestions> IGetSurveyQuestions(String url, String surveyNum) {
        // With the default null, asking for the questions closes the screen.
        return null;
    }

    public Call<CallFinishSurvey> ISendSurveyRequest(String url, String surveyNum, String questionNum, String questionDesc, String score, String arVersion) {
        // With the default null, finishing the survey sends nothing.
        return null;
    }
}
