/*
 * Runs the ARCore screen that puts goods on the floor. onResume walks the permission hooks, loads
 * the goods lists once through call objects the host builds, then starts the AR session. A chosen
 * goods is downloaded on one background thread, left in pendingGoods, and the mode becomes
 * PRODUCT_INIT. Taps are queued on the UI thread and handled on the GL thread inside onDrawFrame:
 * they anchor goods or ruler points on a hit plane, or select objects. onDrawFrame then draws
 * every tracked object and a line for each placed ruler pair. Work from the GL, download and
 * network threads returns to the UI through runOnUiThread, and arMode decides what a tap does.
 */
package com.fenretec.common.ar.app.GroundPlane;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.common.helpers.DisplayRotationHelper;
import com.fenretec.common.ar.app.common.objrender.ObjectRenderer;
import com.fenretec.common.ar.app.common.objrender.RulerLineRenderer;
import com.fenretec.common.ar.app.common.objrender.SizeTextRenderer;
import com.fenretec.common.ar.app.common.rendering.BackgroundRenderer;
import com.fenretec.common.ar.app.common.rendering.GLToolbox;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.ui.ArDataInfo;
import com.fenretec.common.ar.ui.ArSubDataInfo;
import com.fenretec.common.ar.ui.Category;
import com.fenretec.common.ar.ui.DialogTypeB;
import com.fenretec.common.ar.ui.DialogTypeD;
import com.fenretec.common.ar.ui.GroupButton;
import com.fenretec.common.ar.ui.GroupCategory;
import com.fenretec.common.ar.ui.GroupHelp;
import com.fenretec.common.ar.ui.GroupInfo;
import com.fenretec.common.ar.ui.GroupToolbar;
import com.fenretec.common.ar.ui.NetworkLoadingDialogHandler;
import com.fenretec.common.ar.ui.RenderObjItemData;
import com.fenretec.common.ar.ui.RenderObjItemList;
import com.fenretec.common.ar.ui.SnsShareFragment;
import com.fenretec.common.ar.ui.TotalListBodyData;
import com.fenretec.common.ar.ui.TotalListData;
import com.fenretec.common.ar.utils.ARWishBean;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.OrientedUIView;
import com.google.ar.core.Anchor;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Camera;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Places goods on the floor with ARCore: the goods list (recommended, new, by category) is loaded
 * from the server; a chosen goods is downloaded and put on a detected plane where the user taps;
 * placed goods can be selected, moved, coloured, shared, picked and removed, and a measure mode
 * draws rulers between tapped points. The host app's services come through the I* hooks, which
 * GroundPlaneActivity supplies.
 */
public class GroundPlane extends Activity implements GLSurfaceView.Renderer, View.OnClickListener {

    /**
     * arMode is changed only through refreshArMode. In PRODUCT_INIT, a plane tap places the
     * waiting goods; in MEASURE_ADD, a plane tap adds a ruler point; any other tap selects the
     * object under it.
     */
    public enum ArMode {
        DEFAULT, PRODUCT_INIT, PRODUCT, MEASURE_ADD, MEASURE_CONTROL
    }

    /**
     * An anchor of a placed object with the colour it is drawn in.
     */
    public static class ColoredAnchor {
        public final Anchor anchor;
        /**
         * addObject hands every anchor the same DEFAULT_COLOR array, so the array is shared, not
         * copied.
         */
        public final float[] color;

        public ColoredAnchor(Anchor anchor, float[] color) {
            this.anchor = anchor;
            this.color = color;
        }
    }

    /**
     * Request paths passed to the host's call factories; the host builds the actual request from
     * them.
     */
    protected static final String PATH_TOTAL_LIST = "/ar/getARTotalList.lotte";
    protected static final String PATH_CATEGORY_LIST = "/ar/getARCategoryList.lotte";
    /**
     * Subfolder of the app's external files directory; each goods downloads into its own
     * "<goodsNo>_<arNo>" folder under it.
     */
    private static final String DOWNLOAD_FOLDER = "ArGroundDownload";
    /**
     * RGBA components, each from 0 to 1.
     */
    private static final float[] DEFAULT_COLOR = {0.26f, 0.54f, 0.96f, 1f};

    /**
     * Shader pair used by renderPlaneTexturedWithProjectionMatrix. Positions are multiplied by
     * u_Mvp and the colour comes straight from u_Texture, so the texture's alpha sets transparency
     * under the blending that method turns on.
     */
    private static final String PLANE_VERTEX_SHADER =
            "uniform mat4 u_Mvp;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "  gl_Position = u_Mvp * a_Position;\n"
                    + "}\n";
    private static final String PLANE_FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n"
                    + "}\n";

    /** The ARCore frame being drawn; the renderers read its camera. */
    public Frame frame;
    /** Set once a permission answer has arrived through the host. */
    public boolean isReceivePermissionResult;

    protected GLSurfaceView surfaceView;
    protected Session session;
    /**
     * Passes the surface size and display rotation to the session; see onSurfaceChanged and
     * onDrawFrame.
     */
    protected DisplayRotationHelper displayRotationHelper;
    protected final BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    protected RulerLineRenderer rulerLineRenderer;
    protected SizeTextRenderer sizeTextRenderer;
    /**
     * Set once an ARCore install has been requested, so the next requestInstall passes false and
     * does not prompt the user again.
     */
    protected boolean installRequested;

    protected final GroupButton groupButton = new GroupButton();
    protected final GroupCategory groupCategory = new GroupCategory();
    protected final GroupInfo groupInfo = new GroupInfo();
    protected final GroupToolbar groupToolbar = new GroupToolbar();
    protected final GroupHelp groupHelp = new GroupHelp();
    protected DialogTypeB mPopupNotice;
    protected DialogTypeD mPopupLogin;
    protected NetworkLoadingDialogHandler networkLoadingHandler;
    protected SnsShareFragment snsShareFragment;
    protected TextView guideText;

    protected TotalListData totalListData;
    protected ArrayList<Category> categories = new ArrayList<>();
    protected Category currentCategory;
    /**
     * Goods loaded so far for currentCategory, page after page; its size sets the next page
     * number.
     */
    protected final ArrayList<ArDataInfo> sub2Data = new ArrayList<>();
    /**
     * Allows one category page request at a time; it is cleared in both the success and the
     * failure callbacks.
     */
    protected boolean isLoadingMore;

    protected final RenderObjItemList renderObjItemList = new RenderObjItemList();
    protected final ArrayList<ColoredAnchor> anchors = new ArrayList<>();
    protected ArMode arMode = ArMode.DEFAULT;
    protected RenderObjItemData.RULER_CALC_CONVERT measureUnit = RenderObjItemData.RULER_CALC_CONVERT.CM;
    /**
     * Pair number the next ruler point gets. It rises by one each time a pair receives its second
     * point, so points 0 and 1 share pair 0, points 2 and 3 share pair 1, and so on.
     */
    protected int rulerPairCount = 0;
    /** Goods downloaded and waiting to be put on a plane. */
    protected volatile ArDataInfo pendingGoods;
    /**
     * Filled on the UI thread by the gesture detector and drained one tap per frame on the GL
     * thread; offer drops a tap when 16 are already waiting.
     */
    protected final ArrayBlockingQueue<MotionEvent> queuedTaps = new ArrayBlockingQueue<>(16);
    /**
     * A single thread, so goods downloads run one after another; shutdownNow in onDestroy stops
     * it.
     */
    protected final ExecutorService downloader = Executors.newSingleThreadExecutor();

    /**
     * Written on the GL thread for each tracked frame; the drawing code and the ruler labels read
     * them for that same frame.
     */
    protected final float[] viewMatrix = new float[16];
    protected final float[] projectionMatrix = new float[16];
    protected final float[] cameraPosition = new float[3];
    /**
     * GL handles of the textured-quad program, set in onSurfaceCreated, which runs before any
     * drawing.
     */
    private int planeProgram;
    private int planePositionAttr;
    private int planeTexCoordAttr;
    private int planeMvpUniform;
    private int planeTextureUniform;

    /**
     * Set once the permission chain has ended; until then, onResume goes no further than
     * checkPermission.
     */
    protected boolean isPermissionLoadingFinish;
    /**
     * True while a host permission request is out, so checkPermission does not ask again before
     * the answer arrives.
     */
    protected boolean isRequestingPermission;
    /**
     * Makes the goods list load, and the network check, run only on the first onResume that gets
     * past permissions.
     */
    protected boolean isFirstRun = true;
    protected final Gson gson = new Gson();

    // ---------------------------------------------------------------------------------------------
    // lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ground_plane);
        displayRotationHelper = new DisplayRotationHelper(this);

        surfaceView = findViewById(R.id.gp_surface_view);
        // Keeps the GL context, with its textures and programs, across pause and resume.
        surfaceView.setPreserveEGLContextOnPause(true);
        // Asks for an ES 3 context; the GLES20 calls used here work in it.
        surfaceView.setEGLContextClientVersion(3);
        // 8 bits per RGBA channel, a 16-bit depth buffer and no stencil.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.setRenderer(this);
        // Draws continuously, so session.update and tap handling run every frame.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Queues a copy, because the detector's event is reused once this call returns and
                // the GL thread reads the tap later.
                queuedTaps.offer(MotionEvent.obtain(e));
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Without true here, the detector reports no later gesture, so onSingleTapUp would
                // never fire.
                return true;
            }
        });
        surfaceView.setOnTouchListener((v, event) -> gestures.onTouchEvent(event));

        View root = findViewById(R.id.gp_root);
        guideText = findViewById(R.id.gp_text_guide);
        groupButton.onCreate(this, root);
        groupButton.setOnClickListener(this);
        groupInfo.onCreate(this, root, (view, position) -> onSelectSkin(position));
        groupInfo.setOnClickListener(this);
        groupToolbar.onCreate(this, root);
        groupToolbar.setOnClickListener(this);
        groupHelp.onCreate(this, root, (view, position) -> groupHelp.setVisibility(View.GONE));
        groupHelp.setVisibility(View.GONE);
        // The four item listeners, in order, cover recommended goods, new goods, the current
        // category's goods page and the category list.
        groupCategory.onCreate(this, root, null, null, null, null,
                (view, position) -> onSelectGoods(totalListData.mRecommendList, position),
                (view, position) -> onSelectGoods(totalListData.mNewerList, position),
                (view, position) -> onSelectGoods(sub2Data, position),
                (view, position) -> onSelectCategory(position));
        groupCategory.setOnClickListener(this);
        // Reaching the end of the list asks for the category's next page.
        groupCategory.setOnScrollListener(this::loadMoreCategoryGoods);
        groupCategory.setVisibility(View.GONE);

        mPopupNotice = new DialogTypeB(this);
        mPopupLogin = new DialogTypeD(this);
        networkLoadingHandler = new NetworkLoadingDialogHandler(this);
        networkLoadingHandler.mLoadingDialogContainer = findViewById(R.id.gp_layout_loading_network);
        // Puts every button group into the DEFAULT layout before anything is loaded.
        refreshArMode(ArMode.DEFAULT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the host says this screen can't run, it closes at once.
        if (!ICheckMainActivity()) {
            finish();
            return;
        }
        // Stops here until the permission chain has ended; a later onResume carries on from this
        // point.
        checkPermission();
        if (!isPermissionLoadingFinish) {
            return;
        }
        if (isFirstRun) {
            // Cleared before the network check, so a later onResume never reloads the list, even
            // after an offline first run.
            isFirstRun = false;
            if (!isNetworkConnected()) {
                // Offline on first run: the notice closes the screen on OK, and AR is not started.
                showNotice(getString(R.string.arface_popup_network_fail), true);
                return;
            }
            loadTotalList();
        }
        // Creates the session only when none exists.
        initAR();
        if (session != null) {
            try {
                // On a resume failure, the session is dropped; onDrawFrame then draws nothing but
                // the clear colour.
                session.resume();
                surfaceView.onResume();
            } catch (Exception e) {
                session = null;
                showArUnavailable();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (session != null) {
            // The surface pauses first, so the GL thread stops calling session.update before the
            // session it uses is paused.
            surfaceView.onPause();
            session.pause();
        }
        renderObjItemList.stopAllMedia();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running download before the session is closed.
        downloader.shutdownNow();
        OrientedUIView.removeAll();
        if (session != null) {
            session.close();
            session = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        groupButton.onOrientationChanged(newConfig.orientation);
        // The category group gets sub2Data so it can lay out the loaded goods again for the new
        // orientation.
        groupCategory.onOrientationChanged(newConfig.orientation, sub2Data);
        groupInfo.onOrientationChanged(newConfig.orientation);
        groupToolbar.onOrientationChanged(newConfig.orientation);
    }

    @Override
    public void onBackPressed() {
        // Back closes the top layer first: help, then share, then the goods list, then a
        // non-default mode. Only when none of these applies does it leave the screen.
        if (groupHelp.getVisibility() == View.VISIBLE) {
            groupHelp.setVisibility(View.GONE);
        } else if (snsShareFragment != null) {
            closeShareLayout();
        } else if (groupCategory.getVisibility() == View.VISIBLE) {
            groupCategory.setVisibility(View.GONE);
        } else if (arMode != ArMode.DEFAULT) {
            refreshArMode(ArMode.DEFAULT);
        } else {
            super.onBackPressed();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // permissions

    protected void checkPermission() {
        // Does nothing once the chain has ended or while an answer is pending.
        if (isPermissionLoadingFinish || isRequestingPermission) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Already granted: the chain goes on at once, without asking.
            IOnPermissionCamera(true);
        } else {
            isRequestingPermission = true;
            IRequestPermissionCamera();
        }
    }

    /**
     * Without the camera the screen closes; with it, the storage permission is asked next.
     */
    protected void IOnPermissionCamera(boolean isGranted) {
        // Called from checkPermission directly, or by the host once the user has answered.
        isRequestingPermission = false;
        if (!isGranted) {
            finish();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            IOnPermissionGallery(true);
        } else {
            isRequestingPermission = true;
            IRequestPermissionGallery();
        }
    }

    protected void IOnPermissionGallery(boolean isGranted) {
        isRequestingPermission = false;
        // isGranted is not read here, so a storage answer of either kind ends the chain and lets
        // onResume go on.
        isPermissionLoadingFinish = true;
    }

    // ---------------------------------------------------------------------------------------------
    // goods lists

    protected boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    protected void showLoadingNetwork(boolean show) {
        // Shows or hides the loading view by posting a message to the handler, which does the view
        // work.
        networkLoadingHandler.sendEmptyMessage(show ? NetworkLoadingDialogHandler.SHOW_LOADING_DIALOG
                : NetworkLoadingDialogHandler.HIDE_LOADING_DIALOG);
    }

    /**
     * Recommended and new goods and the categories the server has.
     */
    protected void loadTotalList() {
        // The host builds the call; the default hook returns null, and then nothing loads and no
        // spinner is shown.
        Call<JsonObject> call = ICreateRequestCall(PATH_TOTAL_LIST, "recommend");
        if (call == null) {
            return;
        }
        showLoadingNetwork(true);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                runOnUiThread(() -> {
                    showLoadingNetwork(false);
                    TotalListData data = response.body() == null ? null : gson.fromJson(response.body(), TotalListData.class);
                    // A missing body, a false success flag or no category list all count as a
                    // server failure, and the notice closes the screen.
                    if (data == null || !data.mSucceed || data.mCategoryList == null) {
                        showNotice(getString(R.string.arface_popup_server_fail), true);
                        return;
                    }
                    totalListData = data;
                    // The category list comes from Category.SetCategoryVisible, not straight from
                    // the response.
                    categories = Category.SetCategoryVisible(data.mCategoryList);
                    // A missing recommended or new list is shown as empty.
                    groupCategory.setRecommendData(data.mRecommendList != null ? data.mRecommendList : new ArrayList<>());
                    groupCategory.setNewerData(data.mNewerList != null ? data.mNewerList : new ArrayList<>());
                    groupCategory.setCategoryData(categories);
                    groupCategory.setCategoryMainVisible();
                    groupCategory.setVisibility(View.VISIBLE);
                    // When the answer already names a goods, it is downloaded straight away, ready
                    // to be placed.
                    if (data.mGoodsInfo != null) {
                        downloadGoods(data.mGoodsInfo);
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                runOnUiThread(() -> {
                    showLoadingNetwork(false);
                    showNotice(getString(R.string.arface_popup_server_fail), true);
                });
            }
        });
    }

    protected void onSelectCategory(int position) {
        // A position outside the list is ignored.
        if (position < 0 || position >= categories.size()) {
            return;
        }
        currentCategory = categories.get(position);
        // New body data and an emptied sub2Data reset paging, so the category starts again from
        // page 1.
        currentCategory.mTotalListBodyData = new TotalListBodyData();
        sub2Data.clear();
        groupCategory.setCategorySub2Visible(currentCategory, sub2Data);
        loadCategoryGoods(currentCategory, 1);
    }

    protected void loadMoreCategoryGoods() {
        // A page is asked for only when all of these hold: a category is open, no request is
        // running, noMoreLoad says more exist, and the category's goods page is the one showing.
        if (currentCategory == null || isLoadingMore || currentCategory.mTotalListBodyData.noMoreLoad()
                || groupCategory.checkCategoryVisible() != GroupCategory.CATEGORY_SUB2_VISIBLE) {
            return;
        }
        // The next page number comes from what is loaded: with 40 goods, 40 / 20 + 1 = 3.
        loadCategoryGoods(currentCategory, sub2Data.size() / 20 + 1);
    }

    /**
     * One page (20 goods) of the category; pages are appended as the list scrolls.
     */
    protected void loadCategoryGoods(Category category, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_no", category.mCategoryNo);
        params.put("page", String.valueOf(page));
        params.put("page_size", "20");
        Call<JsonObject> call = ICreateRequestCallMap(PATH_CATEGORY_LIST, params);
        if (call == null) {
            return;
        }
        // Set only once a call exists, so a null call leaves paging free.
        isLoadingMore = true;
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                runOnUiThread(() -> {
                    isLoadingMore = false;
                    TotalListBodyData body = response.body() == null ? null : gson.fromJson(response.body(), TotalListBodyData.class);
                    // A category other than currentCategory means the user has moved on since the
                    // request, so the answer is dropped.
                    if (body == null || !body.mSucceed || body.mArrArDataInfo == null || category != currentCategory) {
                        return;
                    }
                    sub2Data.addAll(body.mArrArDataInfo);
                    category.mTotalListBodyData.mSucceed = true;
                    category.mTotalListBodyData.mTotalCount = body.mTotalCount;
                    // The category keeps its own copy of everything loaded so far, along with the
                    // server's total count.
                    category.mTotalListBodyData.mArrArDataInfo = new ArrayList<>(sub2Data);
                    groupCategory.setSub2Data(sub2Data);
                });
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                runOnUiThread(() -> {
                    // A failure only clears the flag, so the next scroll asks for the same page
                    // again.
                    isLoadingMore = false;
                });
            }
        });
    }

    protected void onSelectGoods(ArrayList<ArDataInfo> list, int position) {
        // A null list or a position outside it is ignored.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        groupCategory.setVisibility(View.GONE);
        downloadGoods(list.get(position));
    }

    /**
     * Fetches the goods' model, material, textures and media into the app's files; the goods is
     * then put on the next plane the user taps.
     */
    protected void downloadGoods(ArDataInfo info) {
        showLoadingNetwork(true);
        downloader.execute(() -> {
            boolean ok;
            try {
                // Each goods has its own folder, keyed by goods and AR numbers, so two goods never
                // share file names.
                File folder = new File(getExternalFilesDir(null), DOWNLOAD_FOLDER + "/" + info.mGoodsNo + "_" + info.mArNo);
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IOException("no folder " + folder);
                }
                // The model URL is required. A missing material becomes "", and missing media or
                // texture URLs become null.
                info.mObjFile = download(info.mObjURL, folder);
                info.mMtlFile = info.mMtlURL != null ? download(info.mMtlURL, folder) : "";
                info.mMdaFile = info.mMdaURL != null ? download(info.mMdaURL, folder) : null;
                for (ArSubDataInfo sub : info.mArrArSubDataInfo) {
                    sub.mTxtFile = sub.mTxtURL != null ? download(sub.mTxtURL, folder) : null;
                }
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            // An effectively final copy that the UI lambda can capture.
            boolean downloaded = ok;
            runOnUiThread(() -> {
                showLoadingNetwork(false);
                if (!downloaded) {
                    // The failure notice leaves the screen open, unlike the list-load failure.
                    showNotice(getString(R.string.arface_popup_server_fail), false);
                    return;
                }
                // Set on the UI thread and read by handleTap on the GL thread; the field is
                // volatile for that hand-off.
                pendingGoods = info;
                refreshArMode(ArMode.PRODUCT_INIT);
                showGuide(getString(R.string.ground_guide_tap_floor));
            });
        });
    }

    private static String download(String url, File folder) throws IOException {
        // The file name is the last path segment with any query removed, so ".../b.obj?v=2" is
        // saved as "b.obj", overwriting an earlier file of that name in the folder.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        File file = new File(folder, name);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // try-with-resources closes both streams before the finally block disconnects.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        // The absolute path is what downloadGoods stores in the goods info for loading from local
        // files.
        return file.getAbsolutePath();
    }

    // ---------------------------------------------------------------------------------------------
    // modes and buttons

    protected void refreshArMode(ArMode mode) {
        // Sets the mode first, then pushes the new state to each button group. rulers counts ruler
        // points, not pairs, so 2 pairs give 4.
        arMode = mode;
        RenderObjItemData current = renderObjItemList.getCurrent();
        int rulers = 0;
        for (RenderObjItemData data : renderObjItemList) {
            if (data.isRulerObj()) {
                rulers++;
            }
        }
        groupButton.onRefreshArMode(mode, false, false, rulers, !renderObjItemList.isEmpty(), current, measureUnit, isNetworkConnected());
        // Picked when the current goods' number is in the host's marking list; the default hook
        // returns an empty list, so nothing is picked.
        boolean picked = current != null && current.getArDataInfo() != null && IGetMarkingArray() != null
                && IGetMarkingArray().contains(current.getArDataInfo().mGoodsNo);
        groupInfo.onRefreshArMode(mode, false, renderObjItemList.isSizeModeOn(), picked, getResources().getConfiguration().orientation);
        // In PRODUCT mode, the info group shows the current goods' skins, with its chosen texture
        // marked.
        if (mode == ArMode.PRODUCT && current != null && current.getArDataInfo() != null) {
            ArDataInfo info = current.getArDataInfo();
            groupInfo.changeSubItem(info.mGoodsNo, info.mArNm, current.getTexturePos(), info.mArrArSubDataInfo);
        }
        groupToolbar.updatePickAllButtonImage(renderObjItemList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        RenderObjItemData current = renderObjItemList.getCurrent();
        // Both list buttons open the list on its sub1 page.
        if (id == R.id.btn_list_object || id == R.id.toolbar_cate_list) {
            groupCategory.setCategorySub1Visible();
            groupCategory.setVisibility(View.VISIBLE);
        } else if (id == R.id.toolbar_arrow_back) {
            // Back from the main page closes the list; from any other page it returns to the main
            // page.
            if (groupCategory.checkCategoryVisible() == GroupCategory.CATEGORY_MAIN_VISIBLE) {
                groupCategory.setVisibility(View.GONE);
            } else {
                groupCategory.setCategoryMainVisible();
            }
        } else if (id == R.id.btn_measure_mode) {
            refreshArMode(ArMode.MEASURE_ADD);
            showGuide(getString(R.string.ground_guide_measure));
        } else if (id == R.id.btn_init) {
            clearObjects();
        } else if (id == R.id.btn_confirm_object || id == R.id.btn_confirm_measure) {
            // Confirming deselects the object (index -1) and returns to DEFAULT.
            renderObjItemList.setCurrentIdx(-1);
            refreshArMode(ArMode.DEFAULT);
        } else if (id == R.id.btn_delete_object || id == R.id.info_del_btn || id == R.id.btn_delete_measure) {
            deleteCurrentObject();
        } else if (id == R.id.btn_set_term) {
            groupButton.changeMagnetModeObjDistance();
        } else if (id == R.id.btn_play_media) {
            if (current != null && current.getObjectRenderer() != null) {
                current.getObjectRenderer().playMedia();
            }
        } else if (id == R.id.btn_measure_unit_change || id == R.id.btn_measure_cancel) {
            // The unit button and the measure-cancel button both switch CM and MM, and every ruler
            // point takes the new unit.
            measureUnit = measureUnit == RenderObjItemData.RULER_CALC_CONVERT.CM
                    ? RenderObjItemData.RULER_CALC_CONVERT.MM : RenderObjItemData.RULER_CALC_CONVERT.CM;
            for (RenderObjItemData data : renderObjItemList) {
                if (data.isRulerObj()) {
                    data.setRulerCalcConvert(measureUnit);
                }
            }
            refreshArMode(arMode);
        } else if (id == R.id.info_share_btn) {
            showShareLayout(current);
        } else if (id == R.id.info_pick_btn) {
            pickGoods(current);
        } else if (id == R.id.info_objsize_btn) {
            renderObjItemList.toggleSizeMode();
            groupInfo.updateInfoButtonImage(renderObjItemList.isSizeModeOn());
        } else if (id == R.id.rl_info_group_name) {
            if (current != null && current.getArDataInfo() != null) {
                IOpenUrl(current.getArDataInfo().mGoodsNo);
            }
        } else if (id == R.id.btn_pick_all) {
            // Each placed goods is picked with its own request, skipping ruler points.
            for (RenderObjItemData data : renderObjItemList) {
                if (!data.isRulerObj() && data.isPlaced()) {
                    pickGoods(data);
                }
            }
        } else if (id == R.id.btn_help) {
            groupHelp.setPage(0);
            groupHelp.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_show_more) {
            // The help row hides while pick-all is enabled or when the button was already
            // selected; the button's selected state then flips.
            groupToolbar.setHelpVisibility(groupToolbar.isPickAllEnable() || v.isSelected() ? View.GONE : View.VISIBLE);
            v.setSelected(!v.isSelected());
        } else if (id == R.id.btn_close) {
            finish();
        }
    }

    protected void onSelectSkin(int position) {
        RenderObjItemData current = renderObjItemList.getCurrent();
        // Ignored with no goods selected or a skin index outside its list.
        if (current == null || current.getArDataInfo() == null || position < 0
                || position >= current.getArDataInfo().mArrArSubDataInfo.size()) {
            return;
        }
        // onDrawFrame reads the texture position on the next frame.
        current.setTexturePos(position);
        groupInfo.setSelectePos(position);
    }

    protected void deleteCurrentObject() {
        RenderObjItemData current = renderObjItemList.getCurrent();
        if (current == null) {
            return;
        }
        // Deleting a ruler point deletes every point of its pair, so no half ruler is left.
        if (current.isRulerObj()) {
            for (RenderObjItemData data : renderObjItemList) {
                if (data.isRulerObj() && data.getRulerPair() == current.getRulerPair()) {
                    data.setDeleteItem(true);
                }
            }
        } else {
            current.setDeleteItem(true);
        }
        // The marked items are passed to update together with the anchors list.
        renderObjItemList.update(anchors);
        renderObjItemList.setCurrentIdx(-1);
        refreshArMode(ArMode.DEFAULT);
    }

    protected void clearObjects() {
        // Media stops before the objects are marked deleted and both lists are emptied.
        // pendingGoods is also dropped, so a later tap places nothing.
        renderObjItemList.stopAllMedia();
        for (RenderObjItemData data : renderObjItemList) {
            data.setDeleteItem(true);
        }
        renderObjItemList.update(anchors);
        renderObjItemList.clear();
        anchors.clear();
        pendingGoods = null;
        refreshArMode(ArMode.DEFAULT);
    }

    protected void pickGoods(RenderObjItemData data) {
        if (data == null || data.getArDataInfo() == null) {
            return;
        }
        // A logged-out user gets the login popup, and no request is sent.
        if (!IIsLogin()) {
            showLoginPopUp();
            return;
        }
        Call<ARWishBean> call = IReuestMarkingGoods(data.getArDataInfo().mGoodsNo);
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<ARWishBean>() {
            @Override
            public void onResponse(Call<ARWishBean> c, Response<ARWishBean> response) {
                runOnUiThread(() -> {
                    ARWishBean body = response.body();
                    // A successful answer with result code "90" shows the login popup, just as for
                    // a logged-out user. Any other answer, including a missing body, refreshes the
                    // host's marking list and toggles the pick button.
                    if (body != null && body.isSuccess() && "90".equals(body.body.result_cd)) {
                        showLoginPopUp();
                        return;
                    }
                    IRefreshMarkingArray();
                    groupInfo.togglePickButtonImage();
                });
            }

            // A failed request changes nothing on screen.
            @Override
            public void onFailure(Call<ARWishBean> c, Throwable t) {
            }
        });
    }

    protected void showShareLayout(RenderObjItemData data) {
        // Only one share layout at a time; a second tap while it is open is ignored.
        if (data == null || data.getArDataInfo() == null || snsShareFragment != null) {
            return;
        }
        ArDataInfo info = data.getArDataInfo();
        snsShareFragment = new SnsShareFragment();
        // Without a share name, the goods' AR name is shared.
        snsShareFragment.init(info.mShareName != null ? info.mShareName : info.mArNm, info.mShareUrl, info.mShareImg);
        ISetOnSnsShare(snsShareFragment);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.gp_layout_share, snsShareFragment);
        // Allows the commit even after the activity's state has been saved.
        transaction.commitAllowingStateLoss();
        findViewById(R.id.gp_layout_share).setVisibility(View.VISIBLE);
    }

    public void closeShareLayout() {
        if (snsShareFragment != null) {
            getFragmentManager().beginTransaction().remove(snsShareFragment).commitAllowingStateLoss();
            snsShareFragment = null;
        }
        findViewById(R.id.gp_layout_share).setVisibility(View.GONE);
    }

    /**
     * A media object finished playing: the play button shows its current state again.
     */
    public void UpdatePlayMediaButton() {
        // Can be called from any thread; the button update runs on the UI thread.
        runOnUiThread(() -> groupButton.updatePlayMediaButtonImage(renderObjItemList.getCurrent()));
    }

    protected void showGuide(String text) {
        guideText.setText(text);
        guideText.setVisibility(View.VISIBLE);
    }

    protected void showArUnavailable() {
        runOnUiThread(() -> showGuide(getString(R.string.arface_info_ar_unavailable)));
    }

    protected void showNotice(String message, boolean finishOnOk) {
        runOnUiThread(() -> {
            // No dialog is shown for a screen that is closing.
            if (isFinishing()) {
                return;
            }
            mPopupNotice.setTitle(message);
            // The listener is replaced on each call, so the OK button follows the latest notice's
            // finishOnOk.
            mPopupNotice.setCustomDialogListener(id -> {
                mPopupNotice.dismiss();
                if (finishOnOk) {
                    finish();
                }
            });
            mPopupNotice.show();
        });
    }

    protected void showLoginPopUp() {
        runOnUiThread(() -> {
            mPopupLogin.setTitle(getString(R.string.info_need_login_msg));
            mPopupLogin.setCustomDialogListener(id -> {
                mPopupLogin.dismiss();
                // Only OK opens the login page and closes this screen; any other button just
                // dismisses the popup.
                if (id == R.id.btn_dialog_type_d_ok) {
                    IOpenUrl("/member/login/forward.LCLoginMem.lotte", "HTTPS");
                    finish();
                }
            });
            mPopupLogin.show();
        });
    }

    // ---------------------------------------------------------------------------------------------
    // AR

    /**
     * World tracking with horizontal planes. Where ARCore or the camera is not available the
     * screen stays up with its lists and says so.
     */
    protected void initAR() {
        // Only one session is made; later resumes reuse it.
        if (session != null) {
            return;
        }
        try {
            // INSTALL_REQUESTED means ARCore has started its install flow. This resume ends
            // without a session and tries again on a later resume.
            if (ArCoreApk.getInstance().requestInstall(this, !installRequested) == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
                installRequested = true;
                return;
            }
            session = new Session(this);
            Config config = new Config(session);
            config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL);
            // LATEST_CAMERA_IMAGE makes update return at once with the newest image instead of
            // waiting for a new frame.
            config.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
            session.configure(config);
        } catch (Exception | LinkageError e) {
            session = null;
            showArUnavailable();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // Runs on the GL thread. The camera texture exists before onDrawFrame passes its name to
        // the session.
        backgroundRenderer.createOnGlThread(this);
        rulerLineRenderer = new RulerLineRenderer(this);
        sizeTextRenderer = new SizeTextRenderer();
        planeProgram = GLToolbox.createProgram(PLANE_VERTEX_SHADER, PLANE_FRAGMENT_SHADER);
        planePositionAttr = GLES20.glGetAttribLocation(planeProgram, "a_Position");
        planeTexCoordAttr = GLES20.glGetAttribLocation(planeProgram, "a_TexCoord");
        planeMvpUniform = GLES20.glGetUniformLocation(planeProgram, "u_Mvp");
        planeTextureUniform = GLES20.glGetUniformLocation(planeProgram, "u_Texture");
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The new size reaches the session through updateSessionIfNeeded on the next frame.
        displayRotationHelper.onSurfaceChanged(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clears even without a session, so the surface shows black instead of a stale image.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (session == null) {
            return;
        }
        displayRotationHelper.updateSessionIfNeeded(session);
        try {
            // The camera texture is bound before update, which writes the camera image into it.
            session.setCameraTextureName(backgroundRenderer.getTextureId());
            frame = session.update();
            Camera camera = frame.getCamera();
            // Taps are handled here, on the GL thread, because hit tests need this frame and
            // object picking needs GL.
            handleTap(frame, camera);
            backgroundRenderer.draw(frame);
            // While not tracking, only the camera image is drawn.
            if (camera.getTrackingState() != TrackingState.TRACKING) {
                return;
            }
            // Near and far clip planes at 0.1 and 100 (metres in ARCore's world units).
            camera.getProjectionMatrix(projectionMatrix, 0, 0.1f, 100f);
            camera.getViewMatrix(viewMatrix, 0);
            float[] translation = camera.getPose().getTranslation();
            System.arraycopy(translation, 0, cameraPosition, 0, 3);
            float[] colorCorrection = new float[4];
            frame.getLightEstimate().getColorCorrection(colorCorrection, 0);
            // The fourth colour-correction value is the pixel intensity, used as the light level
            // for every object.
            float lightIntensity = colorCorrection[3];

            renderObjItemList.checkCrash();
            for (int i = 0; i < renderObjItemList.size(); i++) {
                RenderObjItemData data = renderObjItemList.get(i);
                // Objects whose anchor is missing or not tracking, or that have no renderer, are
                // skipped for this frame.
                if (data.getAnchor() == null || data.getAnchor().getTrackingState() != TrackingState.TRACKING
                        || data.getObjectRenderer() == null) {
                    continue;
                }
                float[] anchorMatrix = new float[16];
                data.getAnchor().getPose().toMatrix(anchorMatrix, 0);
                data.setPoseMatrix(new Matrix44F(anchorMatrix));
                // Ruler points are drawn at a fixed scale of 0.02; goods use their own scale and
                // rotation.
                data.getObjectRenderer().updateModelMatrix(anchorMatrix, data.isRulerObj() ? 0.02f : data.getProductScale(), 0f, data.getProductRotation());
                if (data.isRulerObj()) {
                    data.getObjectRenderer().draw(viewMatrix, projectionMatrix, lightIntensity);
                } else {
                    if (data.getShadowRenderer() != null) {
                        // The shadow texture is made and drawn before the object itself.
                        data.getObjectRenderer().genShadowTexture(data.getShadowRenderer(), surfaceView);
                        data.getShadowRenderer().draw(viewMatrix, projectionMatrix);
                    }
                    data.getObjectRenderer().draw(viewMatrix, projectionMatrix, lightIntensity, data.getTexturePos(), false);
                    if (data.isSizeModeOn() && data.getObjectRenderer().getBoundingBox() != null) {
                        data.getObjectRenderer().getBoundingBox().draw(this, viewMatrix, projectionMatrix);
                    }
                }
            }
            // Each pair of items is checked once (i before j), so with points in pairs 0, 0, 1 and
            // 1, exactly 2 lines are drawn.
            for (int i = 0; i < renderObjItemList.size(); i++) {
                for (int j = i + 1; j < renderObjItemList.size(); j++) {
                    RenderObjItemData a = renderObjItemList.get(i);
                    RenderObjItemData b = renderObjItemList.get(j);
                    if (a.isRulerObj() && b.isRulerObj() && a.getRulerPair() == b.getRulerPair() && a.isPlaced() && b.isPlaced()) {
                        rulerLineRenderer.draw(a, b, viewMatrix, projectionMatrix, cameraPosition, this);
                    }
                }
            }
        } catch (Exception e) {
            // A lost camera or GL error ends this frame only.
        }
    }

    /**
     * A tap on a plane puts the waiting goods there (or a ruler point in measure mode); a tap
     * elsewhere selects the placed object under the finger.
     */
    protected void handleTap(Frame frame, Camera camera) throws IOException {
        // At most one tap per frame; any others wait for the following frames.
        MotionEvent tap = queuedTaps.poll();
        // A tap that arrives while the camera isn't tracking is dropped.
        if (tap == null || camera.getTrackingState() != TrackingState.TRACKING) {
            return;
        }
        HitResult planeHit = null;
        // Takes the first hit that lies inside a plane's detected polygon; ARCore returns hits
        // nearest first.
        for (HitResult hit : frame.hitTest(tap)) {
            Trackable trackable = hit.getTrackable();
            if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                planeHit = hit;
                break;
            }
        }
        ArDataInfo goods = pendingGoods;
        if (arMode == ArMode.PRODUCT_INIT && goods != null && planeHit != null) {
            // Cleared at once, so a waiting goods is placed only once.
            pendingGoods = null;
            ObjectRenderer renderer = new ObjectRenderer(this);
            // Builds the model from the downloaded local files; this is done on the GL thread,
            // which holds the context.
            renderer.createOnLocal(this, goods);
            addObject(planeHit.createAnchor(), renderer, goods, false);
            runOnUiThread(() -> {
                guideText.setVisibility(View.GONE);
                refreshArMode(ArMode.PRODUCT);
            });
        } else if (arMode == ArMode.MEASURE_ADD && planeHit != null) {
            ObjectRenderer renderer = new ObjectRenderer(this);
            renderer.createOnGlThread("models/ruler_point.obj", "models/ruler_point.png");
            RenderObjItemData point = addObject(planeHit.createAnchor(), renderer, null, true);
            // Counts the points of the current pair, the new one included.
            int sameCount = 0;
            for (RenderObjItemData data : renderObjItemList) {
                if (data.isRulerObj() && data.getRulerPair() == rulerPairCount) {
                    sameCount++;
                }
            }
            // Worked through with rulerPairCount 0: the first tap gives 1 and setRulerPos(0); the
            // second gives 2, completes pair 0, moves the count to 1 and calls setRulerPos(1).
            if (sameCount == 2) {
                renderObjItemList.setRulerAddComplete(rulerPairCount);
                rulerPairCount++;
                runOnUiThread(() -> refreshArMode(ArMode.MEASURE_CONTROL));
            }
            point.setRulerPos(sameCount - 1);
        } else {
            // Looks for the object at the tap's pixel using the current view and projection; a
            // negative index means nothing was hit.
            int selected = renderObjItemList.getSelectedObjectIdx((int) tap.getX(), (int) tap.getY(), surfaceView, viewMatrix, projectionMatrix);
            // Binds the default framebuffer again, so the rest of the frame draws to the screen.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            if (selected >= 0) {
                renderObjItemList.setCurrentIdx(selected);
                // Selecting a ruler point opens MEASURE_CONTROL; selecting goods opens PRODUCT.
                boolean ruler = renderObjItemList.getCurrent().isRulerObj();
                runOnUiThread(() -> refreshArMode(ruler ? ArMode.MEASURE_CONTROL : ArMode.PRODUCT));
            }
        }
        tap.recycle();
    }

    private RenderObjItemData addObject(Anchor anchor, ObjectRenderer renderer, ArDataInfo goods, boolean ruler) {
        RenderObjItemData data = new RenderObjItemData();
        // A ruler point takes the current pair number and unit; goods keep their info and start
        // fully opaque.
        if (ruler) {
            data.setObjectRendererForRuler(renderer);
            data.setRulerObj(true);
            data.setRulerPair(rulerPairCount);
            data.setRulerCalcConvert(measureUnit);
        } else {
            data.setObjectRenderer(renderer);
            data.setArDataInfo(goods);
            renderer.setTransparency(1.0f);
        }
        data.setAnchor(anchor);
        data.setAnchorExists(true);
        data.setPlaced(true);
        data.setRender(true);
        renderObjItemList.add(data);
        // Every object also gets an entry in anchors, which update and clearObjects work on.
        anchors.add(new ColoredAnchor(anchor, DEFAULT_COLOR));
        return data;
    }

    /**
     * Draws a textured quad (labels of rulers and sizes) with the given model matrix in world
     * space; the current camera view is applied unless inViewSpace.
     */
    public void renderPlaneTexturedWithProjectionMatrix(Matrix44F projection, Matrix44F model, int textureId,
                                                        boolean inViewSpace, boolean depthTest,
                                                        FloatBuffer vertices, FloatBuffer texCoords, ShortBuffer indices) {
        float[] modelView = new float[16];
        float[] mvp = new float[16];
        // A model already in view space skips the camera's view matrix.
        if (inViewSpace) {
            System.arraycopy(model.getData(), 0, modelView, 0, 16);
        } else {
            Matrix.multiplyMM(modelView, 0, viewMatrix, 0, model.getData(), 0);
        }
        // The final matrix is projection × view × model, or projection × model in view space.
        Matrix.multiplyMM(mvp, 0, projection.getData(), 0, modelView, 0);

        // Depth testing is turned on only when asked for.
        if (depthTest) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        }
        // Alpha blending lets the label texture's transparent pixels show the scene behind.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(planeProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(planeTextureUniform, 0);
        GLES20.glUniformMatrix4fv(planeMvpUniform, 1, false, mvp, 0);
        // Buffers are rewound, because GL reads from each buffer's current position.
        vertices.position(0);
        texCoords.position(0);
        indices.position(0);
        // Three floats per vertex position and two per texture coordinate, tightly packed.
        GLES20.glVertexAttribPointer(planePositionAttr, 3, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glVertexAttribPointer(planeTexCoordAttr, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(planePositionAttr);
        GLES20.glEnableVertexAttribArray(planeTexCoordAttr);
        // Draws indices.limit() indices as triangles, so 6 indices give one quad.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.limit(), GLES20.GL_UNSIGNED_SHORT, indices);
        GLES20.glDisableVertexAttribArray(planePositionAttr);
        GLES20.glDisableVertexAttribArray(planeTexCoordAttr);
        // Unbinds the texture and turns blending off, leaving that state for the next draw.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    // ---------------------------------------------------------------------------------------------
    // host hooks: GroundPlaneActivity supplies the app's services

    protected void IDeleteDirectory(String path) {
    }

    /**
     * Default does nothing; the host opens the goods' page.
     */
    protected void IOpenUrl(String goodsNo) {
    }

    protected void IOpenUrl(String url, String scheme) {
    }

    /**
     * Default only shows the error image; the host loads the URL.
     */
    public void ILoadImage(Context context, String url, ImageView view, int errorImg) {
        view.setImageResource(errorImg);
    }

    /**
     * Default reports a logged-out user, so picking always shows the login popup.
     */
    protected boolean IIsLogin() {
        return false;
    }

    /**
     * Default answers "denied", so without a host the screen closes unless the camera is already
     * granted.
     */
    protected void IRequestPermissionCamera() {
        IOnPermissionCamera(false);
    }

    protected void IRequestPermissionGallery() {
        IOnPermissionGallery(false);
    }

    /**
     * Default is an empty list, so no goods count as picked.
     */
    public ArrayList IGetMarkingArray() {
        return new ArrayList();
    }

    protected void IRefreshMarkingArray() {
    }

    protected int IGetServer() {
        return 0;
    }

    public void IRequestGA(String eventType, String actionType, String extra1, String extra2, String extra3) {
    }

    public void IRequestWiseLog(String code) {
    }

    protected void ISetOnSnsShare(SnsShareFragment fragment) {
    }

    /**
     * Default lets the screen run.
     */
    protected boolean ICheckMainActivity() {
        return true;
    }

    /**
     * These call hooks default to null; the callers in this class do nothing on a null call.
     */
    protected Call<CallCheckSurvey> ICheckSurvey(String url) {
        return null;
    }

    protected Call<CallFinishSurvey> ISendSurveyRequest(String url, String surveyNum, String questionNum, String questionDesc, String score, String arVersion) {
        return null;
    }

    protected Call<CallGetSurveyQuestions> IGetSurveyQuestions(String url, String surveyNum) {
        return null;
    }

    protected Call<ARWishBean> IReuestMarkingGoods(String goodsNo) {
        return null;
    }

    public Call<JsonObject> IGoodsDetailApp(String url, String goodsNo) {
        return null;
    }

    /**
     * Default null means loadTotalList loads nothing.
     */
    protected Call ICreateRequestCall(String url, String recommendType) {
        return null;
    }

    protected Call ICreateRequestCallExp(String url, String goodsNo, String dispNo) {
        return null;
    }

    /**
     * Default null means loadCategoryGoods sends nothing and leaves isLoadingMore false.
     */
    protected Call ICreateRequestCallMap(String url, HashMap<String, String> params) {
        return null;
    }

    public Call<JsonObject> ICouponLinkOpen(String url) {
        return null;
    }

    public Call<JsonObject> ICheckCoupon(String url, String goodsNo) {
        return null;
    }

    public Call<JsonObject> IDownloadCoupon(String url, String couponNo, String goodsNo, String issueChannel) {
        return null;
    }
}
