/*
 * Builds OpenGL renderers for try-on products from OBJ files, places them each frame on a face
 * mesh, two feet or a tracked hand, draws them with image-based PBR lighting, and turns touches
 * into a selected product. createRenderer or createRendererForFoot attaches a list of
 * ObjectRendererForTarga parts to the ArGoodsData entries held by goodsHandler. An update method
 * then writes model matrices, and draw or drawForHand renders. Hand updates unproject through
 * mProjectionMatrix, so setViewPortSize and initHandMatrix must run first, and detectHand's
 * debounced state decides whether they snap or smooth. The selected entry in goodsHandler and the
 * drag offset preMovingPerX/Y link the update and touch methods.
 */
package com.fenretec.common.ar.app.face.renderer;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLU;
import android.opengl.Matrix;

import com.google.mediapipe.formats.proto.LandmarkProto;
import com.fenretec.common.ar.app.face.datastruct.GoodsHandler;
import com.fenretec.common.ar.app.face.touchevent.TouchMoveHandler;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.util.Logger;
import com.fenretec.common.ar.utils.Vec3F;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Object Renderer핸들러
 */
public class ObjectRendererHandler implements TouchMoveHandler.onResetSelectObject {
    private static final String TAG = "ObjectRendererHandler";

    // getCode 조회용 캐시
    ProductCode[] productCodes;

    // 손목시계 / 반지 보간 결과값
    float resultColorRingPosX;
    /**
     * Smoothing state kept between frames for the watch (the …2 fields) and the ring (the Ring and
     * ColorRing fields). Each frame moves a value mApproachValue of the way toward the new
     * measurement; for example, with 0.2, an old value of 10 and a measured 20 give 12. When
     * mSetFirstWatch or mSetFirstRing is set and a hand is detected, the measurement is copied in
     * directly instead.
     */
    float resultColorRingPosY;
    float resultPosX2;
    float resultPosY2;
    float resultRingPosX;
    float resultRingPosY;
    float targetAngle2;
    float targetColorRingAngle;
    float targetRingAngle;
    float tempColorRingScale;
    float tempRingScale;
    float tempScale2;

    /**
     * Float offsets into the flat face buffer given to updateAllModelMatrix. Each points at an x
     * value, and the next two floats are read as y and z. GLASS_STANDARD and NOSE_TOP are both 18,
     * so they read the same point.
     */
    private final int        GLASS_STANDARD    = 18;  // 안경 기준 Idx
    private final int        EARRING_STANDARD_L = 681;  // 좌 귀걸이 기준 Idx
    private final int        EARRING_STANDARD_R = 1341; // 우 귀걸이 기준 Idx
    private final int        HAT_STANDARD = 30;  // 모자 기준 Idx
    private final int        NECKLACE_STANDARD = 456; // 목걸이 기준 Idx
    private final double     MIN_FINGER_DISTANCE = 220;        // 최소 길이 기준
    /**
     * The 3D distance between the FACE_LEFT and FACE_RIGHT points becomes mFaceWidth, which sizes
     * the earring and necklace placement.
     */
    private final int FACE_LEFT = 348;                  // 귀 좌측 기준 Idx
    private final int FACE_RIGHT = 1035;                // 귀 우측 기준 Idx
    private final int NOSE_TOP = 18;                     // 코 Top


    // 귀걸이 부분에 대해 조정 메뉴얼
    public float mEarOffsetX = 0.0066f;
    /**
     * Earring tuning, in face-mesh units. X is added on the left and subtracted on the right, so
     * both sides move symmetrically. Y is subtracted from both heights, and Z is added to both
     * depths.
     */
    public float mEarOffsetY = 0.013f;
    public float mEarOffsetZ = 0.034f;

    // 손목시계
    public float mWatchRotateOffset = -19.8f;
    /**
     * Watch tuning. X and Y are added to the smoothed position in the watch's unprojected model
     * space. mWatchRotateOffset is added, in degrees, to the smoothed hand angle before rotateZ.
     */
    public float mWatchOffsetX = -10.0f;
    public float mWatchOffsetY = 4.0f;

    /**
     * Created once, by the first create call that gets past its goods lookup without an exception,
     * and not replaced afterwards. draw and drawForHand read its irradiance, prefilter and BRDF
     * LUT texture ids, so it must exist before either is called.
     */
    private CubeMapGenerator cubeMapGenerator;

    /**
     * Read as a collection of ArGoodsData by every update, draw and touch method. Its
     * selectedDataInfo holds the selected product: the create and touch methods write it, and the
     * update methods compare it by mesh id.
     */
    private GoodsHandler goodsHandler; // 현재 아이템 리스트에 대한 업데이트 및 선택 Goods데이터 관리하는 핸들러

    // 손 랜드마크 데이터
    public HashMap<Integer, LandmarkProto.NormalizedLandmark> mHandLandMarkHashMap = new HashMap<>();
    private final double     GLASS_MAX_MOVERANGE = 0.15; // 안경 범위 초과 제한 범위


    /**
     * Set by setViewPortSize. initHandMatrix sizes the GL viewport and the ortho projection from
     * it, and isTouchObject passes it to each renderer before picking.
     */
    public int mViewportWidth = 0;
    public int mViewportHeight = 0;

    /**
     * Set by setWindowSize; isHandTouchObject uses these to turn a touch point into picking
     * coordinates.
     */
    public int mWindowWidth = 0;
    public int mWindowHeight = 0;

    /**
     * Height divided by width, set in setWindowSize. With a width of 0, Java float division gives
     * Infinity or NaN rather than throwing.
     */
    public float mWindowRatio = 0.0f;

    /**
     * Drag offset of the selected product. createRenderer loads it from the new item's
     * moveX/moveY, each update method copies it back into the item whose mesh id matches
     * selectedDataInfo, and onReset zeroes it.
     */
    public float preMovingPerX = 0.f;
    public float preMovingPerY = 0.f;

    public boolean isTestMode = false;

    /**
     * Passed to every ObjectRendererForTarga constructor. The -1 defaults stay unless the caller
     * assigns them before creating renderers.
     */
    public int radianceIdx = -1;
    public int irradianceIdx = -1;

    // Object 별 ID 별로 각각의 모델매트릭스를 가져야한다.

    // 안경
    public float[] glassesTransFormMatrix = new float[16];
    // 모자
    public float[] hatTransFormMatrix = new float[16];
    // 귀걸이 (데이터 좌우가 두개로 나뉨)
    public float[] earringTransFormMatrix_L = new float[16];
    /**
     * Translation-only local matrices, reset to identity for each goods entry. In
     * android.opengl.Matrix's column-major layout, elements 12, 13 and 14 hold the x, y and z
     * translation, and those are the only elements the face update writes.
     */
    public float[] earringTransFormMatrix_R = new float[16];
    // 목걸이
    public float[] necklaceTransFormMatrix = new float[16];
    // 운동화
    public float[] footTransformMatrix_L = new float[16];
    /**
     * Shoe placement matrices. updateFootModelMatrix writes element 12 (x) and then premultiplies
     * each by the mapping matrix.
     */
    public float[] footTransformMatrix_R = new float[16];

    // Final Result
    public float[] glassesResultMatrix = new float[16];
    /**
     * Each result is mappingMatrix × the matching transform, so the offsets above are applied in
     * the face's local space before they are mapped into the scene.
     */
    public float[] hatResultMatrix = new float[16];
    public float[] earringResultMatrix_L = new float[16];
    public float[] earringResultMatrix_R = new float[16];
    public float[] necklaceResultMatrix = new float[16];


    /**
     * Both are reset to identity for each hand item. mWitchResultMatrix is the base for the watch
     * model and colour matrices and for the ring model matrix; mRingResultMatrix is the base only
     * for the ring colour matrix.
     */
    public float[] mRingResultMatrix = new float[16];
    public float[] mWitchResultMatrix = new float[16];

    /**
     * Filled by initHandMatrix. updateAllHandModelMatrix unprojects through mProjectionMatrix and
     * drawForHand draws with both, so initHandMatrix must run before them.
     */
    public final float[] mProjectionMatrix = new float[16];
    public final float[] mViewMatrix = new float[16];
    /**
     * Window-space position of hand landmark 0 from the latest watch update, with x mirrored and y
     * flipped.
     */
    public float[] screenPos0 = new float[2];

    public  float mHandDetectPosX = 0.0f;           // 처음 손이 탐지된곳의 시작지점 X
    public  float mHandDetectPosY = 0.0f;           // 처음 손이 탐지된곳의 시작지점 Y




    /**
     * isDetectHand is the debounced hand state that detectHand returns. isPositive records whether
     * the previous frame's three checks passed. mDetectCount counts the consecutive frames since
     * that raw result last changed.
     */
    protected boolean   isDetectHand     = false;
    protected boolean   isPositive       = false;
    protected int mDetectCount = 0;
    /**
     * With mMaxCount at 0, the state flips on the second consecutive agreeing frame: the first
     * frame leaves the count at 1, and the next one sees 0 < 1.
     */
    protected int mMaxCount = 0;
    /**
     * Largest allowed per-axis gap, in normalized 0..1 image units, between each of landmarks 0, 5
     * and 17 and its guide point in detectHand.
     */
    protected double mGuideStandardDistance = 0.3;   // 손가락 가이드 시작 값
    protected double mGuideStandardDistance0 = 0.08;   // 손가락 가이드 시작 값

    private CubeMapCreator gen = new CubeMapCreator();
    /**
     * Half the spacing between the two shoes: the left matrices get x = -0.08 and the right ones x
     * = +0.08 before mapping.
     */
    public float mDistanceViaFoots = 0.08f;
    /**
     * Applied as z only to the two foot colour matrices, not to the shoe model matrices.
     */
    public float mFootOffsetZ = -0.16f;



    // 운동화 좌우 컬러 매트릭스
    public float[] footColorL = new float[16];
    /**
     * Colour-picker matrices for the shoes, rebuilt from identity for each item in
     * updateFootModelMatrix.
     */
    public float[] footColorR = new float[16];


    /**
     * createRenderer copies this into each renderer it builds, and it chooses the skybox image
     * when the cube map is first built. createRendererForFoot does not copy it into its renderers.
     */
    public boolean isHand = false;


    float preX = 0.0f;
    float preY = 0.0f;
    /**
     * When true and a hand is detected, the next hand update copies the measurements instead of
     * smoothing them. setHandPosReset and detectHand's loss of the hand set both flags. The watch
     * flag clears after its position snap, and the ring flag clears after its colour snap.
     */
    public boolean mSetFirstRing = false;
    public boolean mSetFirstWatch = false;

    /**
     * User scale multipliers for the hand items, applied to the measured landmark distance.
     */
    public float mRingScale = 1.0f;
    public float mWatchScale = 1.0f;
    /**
     * Extra 1.1 factor on the watch size only; the ring size does not include it.
     */
    float mWitchOffsetScale = 1.1f; // Matrix 변환하다보면 약간의 오차가 있어서 보정



    // 얼굴의 너비 및 길이 정보 보관하는 멤버
    protected float mFaceWidth = 0.0f;
    /**
     * mFaceWidth is the 3D distance between the FACE_LEFT and FACE_RIGHT points. mLength is the
     * distance from the face translation to the nose point. mLeftEarringPosX is 0.68 × mFaceWidth,
     * the sideways offset of the earrings.
     */
    protected float mLength = 0.0f;
    protected float mLeftEarringPosX = 0.0f;

    float[] tempColor = {0.0f, 0.0f, 0.0f, 0.0f};

    // all Finger Legnth
    float fingerLength1 = 0, fingerLength2 = 0, fingerLength3 = 0, fingerLength4 = 0;
    /**
     * Half the palm height (landmark 0 y minus landmark 5 y), set by detectHand together with the
     * four finger lengths.
     */
    float palmHalfLength = 0.0f; // 손바닥 길이의 절반


    public float colorScaleX = 0.0f;
    public float colorScaleY = 0.0f;
    // 손 발렛에 대한 컬러 포지션 보정 스케일
    public float witchColorScale = 5f;

    // 손목 발렛 보정값
    public float witchOffsetPosX = -0.04f;
    public float witchOffsetPosY = -0.04f;

    // 반지 보정값
    public float ringOffsetPosX = 0.015f;
    /**
     * ringOffsetPosX/Y are added to the ring colour position in updateAllHandModelMatrix, after
     * the scaled drag offset.
     */
    public float ringOffsetPosY = 0.0f;

    // 보간 접근 값 (속도 조절)
    public float mApproachValue = 0.2f;



    public ObjectRendererHandler(GoodsHandler goodsHandler) {
        this.goodsHandler = goodsHandler;
    }

    /**
     * Empties the goods handler. With no goods, every update and touch method returns at once and
     * isReadyRender reports false.
     */
    public void clear() {
        if (this.goodsHandler.size() != 0)
            this.goodsHandler.clear(); // &todo 굿즈데이터 핸들러 정리할때는 이부분에 대해  따로 constants값으로 선언해서 적용 해야함
    }


    /**
     * 상품 렌더러 생성
     * @param context
     * @param path
     * @param data
     * @param isSelectProduct
     */
    public void createRenderer(Context context, String path, ArFaceDataInfo data, boolean isSelectProduct) {

        // An exception from reading, parsing or GL setup ends the call without being rethrown, and
        // the cube map is then not built on this call.
        try {
            // The OBJ path is path and data.mObjFile joined as they are, so path must end with a
            // separator. A missing or unreadable file skips the renderer build but still reaches
            // the cube map step.
            File objFile = new File(path + data.mObjFile);
            if (objFile.exists() && objFile.canRead()) {
                FileInputStream fis = new FileInputStream(objFile);
                Obj obj = ObjReader.read(fis);
                // convertToRenderable triangulates the faces and gives each vertex a single index
                // shared by position, texture coordinate and normal, which is the layout GL vertex
                // buffers need.
                obj = ObjUtils.convertToRenderable(obj);

                // &todo 이부분 noneTexture 같은 경우 아이템이 아닌 문제이기때문에 데이터를 생성하지 않도록 변경 해야함.
                ArGoodsData dat = goodsHandler.getObjectRenderData(data.mGoodsNo);
                if (dat == null) {
                    return;
                }
                // The new item's stored drag offset becomes the shared one even when
                // isSelectProduct is false, replacing whatever preMovingPerX/Y held before.
                preMovingPerX = dat.moveX;
                preMovingPerY = dat.moveY;

                ArrayList<ObjectRendererForTarga> objectRendererForTargaList = new ArrayList<>();

                // Earrings need OBJ groups named "left" and "right", and each becomes its own
                // renderer. Left goes to index 0 and right to index 1, the order that draw and
                // isTouchObject rely on.
                if (dat.productCode.getCode().equals(ProductCode.RP003.getCode())) { // 귀걸이는 두개의 좌우 데이터를 먼저 추출
                    Obj paramObj_l = ObjUtils.groupToObj(obj, obj.getGroup("left"), null);
                    Obj paramObj_r = ObjUtils.groupToObj(obj, obj.getGroup("right"), null);

                    ObjectRendererForTarga ORFTearringObj_l = new ObjectRendererForTarga(radianceIdx, irradianceIdx);
                    ORFTearringObj_l.isHand = this.isHand;
                    ORFTearringObj_l.createOnGlThread(context, path, paramObj_l, data);
                    objectRendererForTargaList.add(ORFTearringObj_l);

                    ObjectRendererForTarga ORFTearringObj_r = new ObjectRendererForTarga(radianceIdx, irradianceIdx);
                    ORFTearringObj_r.isHand = this.isHand;
                    ORFTearringObj_r.createOnGlThread(context, path, paramObj_r, data);
                    objectRendererForTargaList.add(ORFTearringObj_r);
                } else {
                    // Every other product becomes a single renderer holding the whole OBJ.
                    ObjectRendererForTarga ORFTObj = new ObjectRendererForTarga(radianceIdx, irradianceIdx);
                    ORFTObj.isHand = this.isHand;
                    ORFTObj.createOnGlThread(context, path, obj, data);
                    objectRendererForTargaList.add(ORFTObj);
                }

                // The update, draw and touch passes read this list back as dat.subRenderers.
                dat.setSubRenderers(objectRendererForTargaList);

                // 실제 렌더링 오브젝트로서 선택된 상품에 대한 Ojbect No와 같다면 해당 Object를 Holding한다.
                if (isSelectProduct) {
                    // Before switching, the parts of the previous selection are cleared so they no
                    // longer show as selected.
                    if (goodsHandler.selectedDataInfo != null) {
                        if (goodsHandler.selectedDataInfo.subRenderers != null) {
                            if (goodsHandler.selectedDataInfo.subRenderers.size() > 0) {
                                // 선택 해제
                                for (ObjectRendererForTarga objectRendererForTarga : goodsHandler.selectedDataInfo.subRenderers) {
                                    objectRendererForTarga.isSelected = false;
                                }
                            }
                        }
                    }

                    // 새로운 선택
                    goodsHandler.selectedDataInfo = dat;
                    // The new product becomes selectedDataInfo, and all of its parts are flagged.
                    for (ObjectRendererForTarga objectRendererForTarga : goodsHandler.selectedDataInfo.subRenderers) {
                        objectRendererForTarga.isSelected = true;
                    }
                }

            }

            // The skybox image is fixed by isHand at the first build, so isHand must be set before
            // the first create call; later calls reuse the same maps.
            if(cubeMapGenerator == null) {
                // 한번만 생성하면됨
                cubeMapGenerator = new CubeMapGenerator();

                // PBR 라이팅 처리를 위한 기본 조명 (함수)
                if(isHand) {
                    cubeMapGenerator.create(context, "SkyboxTexture/wooden_lounge_2k_h.jpg");
                } else {
                    cubeMapGenerator.create(context, "SkyboxTexture/wooden_lounge_2k_2.jpg");
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * 신발의 경우 정해진 메쉬 그룹 이름대로 생성하기위한 특화 함수
     * @param context
     * @param path
     * @param data
     * @param isSelectProduct
     */
    public void createRendererForFoot(Context context, String path, ArFaceDataInfo data, boolean isSelectProduct) {

        // Follows the same loading steps as createRenderer, but the OBJ must hold "right" and
        // "left" groups, and both become renderers. The "right" group goes to index 0 and the
        // "left" group to index 1. updateFootModelMatrix gives index 0 the -mDistanceViaFoots
        // matrix and index 1 the +mDistanceViaFoots one.
        try {
            File objFile = new File(path + data.mObjFile);
            if (objFile.exists() && objFile.canRead()) {
                FileInputStream fis = new FileInputStream(objFile);
                Obj obj = ObjReader.read(fis);
                obj = ObjUtils.convertToRenderable(obj);

                // &todo 이부분 noneTexture 같은 경우 아이템이 아닌 문제이기때문에 데이터를 생성하지 않도록 변경 해야함.
                ArGoodsData dat = goodsHandler.getObjectRenderData(data.mGoodsNo);
                if (dat == null) {
                    return;
                }

                ArrayList<ObjectRendererForTarga> objectRendererForTargaList = new ArrayList<>();

                // 그룹 별로 나누기
                Obj paramObj_r = ObjUtils.groupToObj(obj, obj.getGroup("right"), null);
                Obj paramObj_l = ObjUtils.groupToObj(obj, obj.getGroup("left"), null);

                ObjectRendererForTarga ORFTObj_r = new ObjectRendererForTarga(radianceIdx, irradianceIdx);
                ORFTObj_r.createOnGlThread(context, path, paramObj_r, data);
                objectRendererForTargaList.add(ORFTObj_r);

                ObjectRendererForTarga ORFTObj_l = new ObjectRendererForTarga(radianceIdx, irradianceIdx);
                ORFTObj_l.createOnGlThread(context, path, paramObj_l, data);
                objectRendererForTargaList.add(ORFTObj_l);

                dat.setSubRenderers(objectRendererForTargaList);

                // 실제 렌더링 오브젝트로서 선택된 상품에 대한 Ojbect No와 같다면 해당 Object를 Holding한다.
                if (isSelectProduct) {
                    // Only selectedDataInfo is set here; the parts' isSelected flags and
                    // preMovingPerX/Y are left as they are.
                    goodsHandler.selectedDataInfo = dat;
                }

            }

            // Built once with the shoe skybox image, unless an earlier create call already built
            // the cube map.
            if(cubeMapGenerator == null) {
                // 한번만 생성하면됨
                cubeMapGenerator = new CubeMapGenerator();

                // PBR 라이팅 처리를 위한 기본 조명 (함수)
                cubeMapGenerator.create(context, "SkyboxTexture/wooden_lounge_2k_3.png");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Decides whether an open hand is held at the guide by combining three per-frame checks. The
     * result is debounced with isPositive, mDetectCount and mMaxCount, so the reported state
     * changes only after consecutive agreeing frames. After the hand is lost, it keeps returning
     * true until the debounce passes, then sets mSetFirstRing and mSetFirstWatch so the next
     * detection snaps the items into place. Guide arguments are in the same normalized 0..1 space
     * as the landmarks.
     */
    public boolean detectHand(float guideToPosX,  float guideToPosY,  float guideToPosIdx5_X, float guideToPosIdx5_Y, float guideToPosIdx17_X,  float guideToPosIdx17_Y ) {
        // Landmarks come from mHandLandMarkHashMap, keyed by MediaPipe hand landmark index, with x
        // and y normalized to 0..1 of the image.
        LandmarkProto.NormalizedLandmark lm_0  = mHandLandMarkHashMap.get(0);  // palm root
        LandmarkProto.NormalizedLandmark lm_5  = mHandLandMarkHashMap.get(5);  // palm side1
        LandmarkProto.NormalizedLandmark lm_17 = mHandLandMarkHashMap.get(17); // palm side2
        LandmarkProto.NormalizedLandmark lm_6 = mHandLandMarkHashMap.get(6);   // 검지 마디
        LandmarkProto.NormalizedLandmark lm_8  = mHandLandMarkHashMap.get(8);  // 검지 끝
        LandmarkProto.NormalizedLandmark lm_9  = mHandLandMarkHashMap.get(9);  // 중지 뿌리
        LandmarkProto.NormalizedLandmark lm_12 = mHandLandMarkHashMap.get(12); // 중지 끝
        LandmarkProto.NormalizedLandmark lm_13 = mHandLandMarkHashMap.get(13); // 약지 뿌리
        LandmarkProto.NormalizedLandmark lm_16 = mHandLandMarkHashMap.get(16); // 약지 끝
        LandmarkProto.NormalizedLandmark lm_20 = mHandLandMarkHashMap.get(20); // 소지 끝

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Check 1 : 초기 손 세팅 체크
        // 손 루트(0), 5번, 17번 위치가 각각 guide 위치 기준 거리 안에 들어와있는지 조사
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        if(null == lm_0) {
            return false;
        }
        float fingerPosX_0  = lm_0.getX();
        float fingerPosY_0  = lm_0.getY();

        float fingerPosX_5  = lm_5.getX();
        float fingerPosY_5  = lm_5.getY();

        float fingerPosX_17 = lm_17.getX();
        float fingerPosY_17 = lm_17.getY();

        Logger.d("testtest", "============================");
        Logger.d("testtest", "FingerX   = " + String.format("%.2f", fingerPosX_0) );
        Logger.d("testtest", "FingerY   = " + String.format("%.2f", fingerPosY_0) );
        Logger.d("testtest", "GuidePosX = " + String.format("%.2f", guideToPosX));
        Logger.d("testtest", "GuidePosY = " + String.format("%.2f", guideToPosY));

        // Signed gaps between each tracked landmark and its guide point.
        float guideResultX_0 = fingerPosX_0 - guideToPosX;
        float guideResultY_0 = fingerPosY_0 - guideToPosY;

        float guideResultX_5 = fingerPosX_5 - guideToPosIdx5_X;
        float guideResultY_5 = fingerPosY_5 - guideToPosIdx5_Y;

        float guideResultX_17 = fingerPosX_17 - guideToPosIdx17_X;
        float guideResultY_17 = fingerPosY_17 - guideToPosIdx17_Y;

        Logger.w("testtest", "ResultX   = " + String.format("%.2f", guideResultX_0) );
        Logger.w("testtest", "ResultY   = " + String.format("%.2f", guideResultY_0) );
        Logger.d("testtest", "============================");

        // Taking absolute values makes the test below a square box, of half-width
        // mGuideStandardDistance, around each guide point.
        if(guideResultX_0 < 0) guideResultX_0 = guideResultX_0 * -1.0f;
        if(guideResultY_0 < 0) guideResultY_0 = guideResultY_0 * -1.0f;
        if(guideResultX_5 < 0) guideResultX_5 = guideResultX_5 * -1.0f;
        if(guideResultY_5 < 0) guideResultY_5 = guideResultY_5 * -1.0f;
        if(guideResultX_17 < 0) guideResultX_17 = guideResultX_17 * -1.0f;
        if(guideResultY_17 < 0) guideResultY_17 = guideResultY_17 * -1.0f;

        boolean isCorrectPos = false;

        // All six gaps must be within 0.3. For example, a root at (0.55, 0.70) with guide (0.40,
        // 0.50) gives gaps of 0.15 and 0.20 and passes.
        if(guideResultX_0 <= this.mGuideStandardDistance && guideResultY_0 <= this.mGuideStandardDistance &&
                guideResultX_5 <= this.mGuideStandardDistance && guideResultY_5 <= this.mGuideStandardDistance &&
                guideResultX_17 <= this.mGuideStandardDistance && guideResultY_17 <= this.mGuideStandardDistance   ) {
            isCorrectPos = true;
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Check 2 : 손 말린 상태 체크
        // 손바닥 절반 길이보다 네 손가락 길이가 모두 길면 손을 편 것으로 판단한다.
        // &todo 엄지의 처리에 대해서는 추가적으로 확인해봐야함. (일단은 나머지 4개의 손가락 마디만으로 대체)
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////

        fingerLength1 = lm_5.getY()  - lm_8.getY();         // 검지 길이
        fingerLength2 = lm_9.getY()  - lm_12.getY();        // 중지 길이
        fingerLength3 = lm_13.getY() - lm_16.getY();        // 약지 길이
        fingerLength4 = lm_17.getY() - lm_20.getY();        // 소지 길이

        // Palm Max Length 에 대한 각 손가락 체크 수행
        palmHalfLength = lm_0.getY() - lm_5.getY();         // 0번 손 루트 기준
        // Example: y0 = 0.80 and y5 = 0.60 give a half-palm of 0.10. An index finger with y5 =
        // 0.60 and y8 = 0.45 measures 0.15 and passes.
        palmHalfLength = palmHalfLength * 0.5f;             // 손길이 절반으로 길이 체크


        Logger.d("testtest1", "============================");
        Logger.d("testtest1", "1. 검지 길이  = " + String.format("%.2f", fingerLength1));
        Logger.d("testtest1", "2. 중지 길이  = " + String.format("%.2f", fingerLength2));
        Logger.d("testtest1", "3. 약지 길이  = " + String.format("%.2f", fingerLength3));
        Logger.d("testtest1", "4. 소지 길이  = " + String.format("%.2f", fingerLength4));
        Logger.d("testtest1", "----------------------------------");
        Logger.w("testtest1", "손바닥 길이  = " + String.format("%.2f", palmHalfLength));

        // 손바닥 절반길이가 모든 손가락 길이보다 작아야함.
        boolean isNeedFinger = false;
        // All four fingers must be longer than half the palm; the thumb is not checked.
        if( palmHalfLength<fingerLength1 && palmHalfLength<fingerLength2 &&
                palmHalfLength<fingerLength3 && palmHalfLength<fingerLength4) {
            isNeedFinger = true;
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Check 3 : 주먹을 피하기 위한 body 안쪽부분으로 손루트 0 위치가 넘어가는 부분 체크
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////
        boolean isNeedLeftAreaCheck = false;
        // The wrist root must sit at x ≥ 0.25 of the image width.
        if( lm_0.getX() >= 0.25f ) {
            isNeedLeftAreaCheck = true;
        }

        // Diagnostic logging, written only when the x check fails.
        if(!isNeedLeftAreaCheck) {
            Logger.d("testtest2", "======================");
            Logger.d("testtest2", "isNear         = " + isCorrectPos);
            Logger.d("testtest2", "isNotFist      = " + isNeedFinger);
            Logger.d("testtest2", "isNotLeftClose = " + isNeedLeftAreaCheck);
        }

        // Passing frame; a switch from failing resets the count. Trace with mMaxCount 0: the first
        // passing frame leaves the count at 1 and returns false. The second sees 0 < 1, sets
        // isDetectHand and returns true, and later frames return true at once.
        if(isCorrectPos && isNeedFinger && isNeedLeftAreaCheck) {
            // 처음 손이 잡힌것 순간에 대한 체크
            if(true != isPositive) {
                isPositive = true;
                mDetectCount = 0;
            }

            if(isDetectHand) {
                return true;
            } else {
                if(mMaxCount < mDetectCount) {
                    isDetectHand = true;
                    mDetectCount = 0;
                    return true;
                } else {
                    mDetectCount++;
                }
            }

        } else {
            // Failing frame. A held hand is kept, returning true, until the debounce passes, and
            // with mMaxCount 0 it is dropped on the second failing frame. Without a held hand, the
            // method returns false straight away.
            if(true == isPositive) {
                isPositive = false;
                mDetectCount = 0;
            }

            if(isDetectHand) {
                if(mMaxCount < mDetectCount) {
                    isDetectHand = false;
                    mDetectCount = 0;
                    mSetFirstRing = true;
                    mSetFirstWatch = true;
                    return false;
                } else {
                    mDetectCount++;
                    return true;
                }
            } else {
                return false;
            }
        }
        // Reached only by a passing frame that is still counting toward the debounce.
        return false;
    }





    /**
     * 실제 각각의 메쉬에 대한 렌더링
     */
    public void draw(float[] cameraView, float[] cameraPerspective, float[] lightViewMatrix, float[] lightOrthoMatrix) {
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        for (ArGoodsData dat : goodsHandler) {
            if (!dat.isReadyRendering()) {
                return;
            }

            ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;
            int cLookupValue = dat.selectColorIdx;

            for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {
                objectRendererForTarga.mProductMeshId = dat.productCode.getMeshId();
            }

            if (dat.productCode.getCode().equals(ProductCode.RP003.getCode())) {
                // 좌우 귀걸이는 각기 드로우콜이 발생해야함.
                subRenderers.get(1).drawPBRForEarring(cameraView, cameraPerspective, lightViewMatrix, lightOrthoMatrix, cLookupValue, true, cubeMapGenerator.getIrradianceMapId(), cubeMapGenerator.getPrefilterMapId(), cubeMapGenerator.getBrdfLUTTextureId());
                subRenderers.get(0).drawPBRForEarring(cameraView, cameraPerspective, lightViewMatrix, lightOrthoMatrix, cLookupValue, false, cubeMapGenerator.getIrradianceMapId(), cubeMapGenerator.getPrefilterMapId(), cubeMapGenerator.getBrdfLUTTextureId());
            } else if(dat.productCode.getCode().equals(ProductCode.RP004.getCode())) {
                for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {
                    objectRendererForTarga.drawPBRForNecklace(cameraView, cameraPerspective, cLookupValue, cubeMapGenerator.getIrradianceMapId(), cubeMapGenerator.getPrefilterMapId(), cubeMapGenerator.getBrdfLUTTextureId());
                }
            }
            else {
                for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {
                    objectRendererForTarga.drawPBR(cameraView, cameraPerspective, cLookupValue, cubeMapGenerator.getIrradianceMapId(), cubeMapGenerator.getPrefilterMapId(), cubeMapGenerator.getBrdfLUTTextureId());
                }
            }

        }

    }



    /**
     * 실제 각각의 메쉬에 대한 렌더링
     */
    public void drawForHand() {

        // Hand-mode drawing: parts are drawn with this handler's ortho mViewMatrix and
        // mProjectionMatrix from initHandMatrix, not with camera matrices, and depth testing is
        // not switched on here.
        for (ArGoodsData dat : goodsHandler) {

            if (!dat.isReadyRendering()) {
                return;
            }

            ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;
            int cLookupValue = dat.selectColorIdx;
            for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {
                objectRendererForTarga.drawPBR(mViewMatrix, mProjectionMatrix, cLookupValue, cubeMapGenerator.getIrradianceMapId(), cubeMapGenerator.getPrefilterMapId(), cubeMapGenerator.getBrdfLUTTextureId());
            }

        }

    }


    // 얼굴 회전값 보정 X (반지 및 시계 회전도 다 축 보정 해야해서 특화 함수 제작)
    public void updateAllHandModelMatrix(float arCameraScale, int w, int h) {
        // 처리해야하는 리스트가 없으면 Pass
        if (goodsHandler.size() == 0) {
            return;
        }

        // For each ready hand item, rebuilds the watch or ring placement from the hand landmarks;
        // other categories pass through unchanged.
        for (ArGoodsData dat : goodsHandler) {
            if (!dat.isReadyRendering()) { // 없는 리소스의 경우 처리 생략해야함. Matrix array out bounds 발생함.
                return;
            }

            ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;

            // matrix idenrity
            Matrix.setIdentityM(mRingResultMatrix, 0);
            // The base matrices restart at identity for each item, so every item starts from a
            // fresh base.
            Matrix.setIdentityM(mWitchResultMatrix, 0);

            // 이동 per Pos 적용 (리스트별로 복원해야함.)
            if(goodsHandler.selectedDataInfo != null) {
                // The selected item takes the shared drag offset; other items keep the moveX/moveY
                // they already store.
                if(goodsHandler.selectedDataInfo.getMeshId() == dat.getMeshId()) {
                    dat.moveX = preMovingPerX;
                    dat.moveY = preMovingPerY;
                }
            }

            double tempMoveX = dat.moveX;
            double tempMoveY = dat.moveY;

            // Center 구하기 Moved Center Position
            int[] viewport = new int[4];
            // The viewport for gluUnProject matches the w × h window size that the landmark points
            // are scaled to.
            viewport[0] = 0; //X
            viewport[1] = 0; //Y
            viewport[2] = w; //W
            viewport[3] = h; //H

            float modelPosX0;
            float modelPosY0;

            float modelPosX1;
            float modelPosY1;

            // Without landmarks there is nothing to place; the method returns for this item and
            // every remaining one.
            if(mHandLandMarkHashMap.isEmpty()) return;

            // Landmarks 0 and 9 drive the watch, and landmarks 5 and 6 drive the ring.
            LandmarkProto.NormalizedLandmark lm_0  = mHandLandMarkHashMap.get(0);  // palm root
            LandmarkProto.NormalizedLandmark lm_5  = mHandLandMarkHashMap.get(5);  // palm side1
            LandmarkProto.NormalizedLandmark lm_6  = mHandLandMarkHashMap.get(6);  // 검지 두번째 마디
            LandmarkProto.NormalizedLandmark lm_9  = mHandLandMarkHashMap.get(9);  // 중지 뿌리
            LandmarkProto.NormalizedLandmark lm_13 = mHandLandMarkHashMap.get(13); // 약지 뿌리

            // 손목시계 (기준점 : 손 루트 0번 인덱스)
            if(dat.getCategoryNo().equals(ProductCode.RP006.getCode())) {
                // Unproject의 월드 좌표계 변환하기 위해 추출 진행
                this.screenPos0[0] = (1.0f - lm_0.getX()) * w;
                // Converts a landmark to window coordinates as (1 − x) × w and (1 − y) × h,
                // mirroring x and flipping y. For example, x 0.3 on a 1000-pixel width gives 700.
                this.screenPos0[1] = (1.0f - lm_0.getY()) * h;

                float[] screenPos1 =  new float[4];
                screenPos1[0] = (1.0f - lm_9.getX()) * w;             // 중지 뿌리 부분
                screenPos1[1] = (1.0f - lm_9.getY()) * h;

                // 손목시계 스케일 결정
                float screenDist = 0.75f * arCameraScale;
                // Watch size is the smoothed pixel distance from landmark 0 to landmark 9, times
                // 0.75 × arCameraScale × 1.1 × mWatchScale. For example, 200 px with all scales at
                // 1 gives 165.
                float objHandDist;
                if(mSetFirstWatch && isDetectHand) {
                    // On the first frame of a detected hand, the measured distance is used
                    // directly.
                    this.tempScale2 = (float) getDistance(this.screenPos0[0], this.screenPos0[1], screenPos1[0], screenPos1[1]);
                } else {
                    float distX = (float) getDistance(this.screenPos0[0], this.screenPos0[1], screenPos1[0], screenPos1[1]);
                    // Exponential smoothing: with mApproachValue 0.2, an old value of 200 and a
                    // measured 250 give 210.
                    this.tempScale2 = (distX - this.tempScale2) *mApproachValue + this.tempScale2;
                }
                objHandDist = screenDist * this.tempScale2 * mWitchOffsetScale;
                objHandDist *= mWatchScale;

                ObjectRendererForTarga objectRendererForTarga = subRenderers.get(0);
                // The model matrix is set before it is read for unprojection, so the points below
                // land in this frame's watch model space.
                objectRendererForTarga.updateHandModelMatrix(mWitchResultMatrix, objHandDist);

                float[] objectModelMat =  objectRendererForTarga.getModelMatrix();

                // *** 손목시계
                // SCREEN -> WINDOW로 전환해야한다. (위치 얻기 편하게)
                float[] objPos =  new float[4];
                // Passing the object's model matrix as the modelview makes gluUnProject invert
                // projection × model, so landmark 0 comes back in the watch's local coordinates.
                // Window depth 0 maps to the near plane.
                GLU.gluUnProject(
                       //여기서 screenPos0는 Window좌표임 (Offscreen 예외처리 해야 할 것 같음)
                        this.screenPos0[0], this.screenPos0[1],  0,
                        objectModelMat, 0,    //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        objPos, 0
                );
                modelPosX0 = objPos[0];
                modelPosY0 = objPos[1];

                float[] refPos =  new float[4];
                GLU.gluUnProject(
                        //여기서 screenPos0는 Window좌표임 (Offscreen 예외처리 해야 할 것 같음)
                        screenPos1[0], screenPos1[1],  0,
                        objectModelMat, 0,  //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        refPos, 0
                );
                modelPosX1 = refPos[0];
                modelPosY1 = refPos[1];

                // 손목시계 위치 Delta 값 결과 구하기
                float deltaX = modelPosX0 - modelPosX1;
                float deltaY = modelPosY0 - modelPosY1;
                // When landmarks 0 and 9 coincide in model space, the update returns here, before
                // the division below would produce NaN.
                float distance2 = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                if (distance2 == 0) {
                    Logger.e("ERROR_TEST", "NaN Error");
                    return;
                }

                float watchRatio = 0.4f;

                // The watch position is P0 + 0.4 × (P0 − P9), that is, 40% of the
                // root-to-middle-base distance past the root, on the side away from the fingers.
                // For example, P0 (0, 0) and P9 (0, 10) give (0, −4). The unit vector times the
                // distance reduces to that plain multiple.
                float resultPosX2 = modelPosX0 + (deltaX / distance2) * (distance2 * watchRatio);
                float resultPosY2 = modelPosY0 + (deltaY / distance2) * (distance2 * watchRatio);

                // 손방향에 대한 시계 회전 각도 (손방향에 따른)
                PointF from = new PointF(modelPosX1, modelPosY1);
                PointF to = new PointF(modelPosX0, modelPosY0);
                float rotDegree = (float)getAngle(from, to);

                // getAngle gives the direction from landmark 9 to landmark 0, and 90° is added.
                // For example, (0, 10) to (0, 0) is −90°, so the result is 0 before
                // mWatchRotateOffset is added.
                rotDegree += 90.f;

                // 손이 처음 잡혔을때는 Default값으로 미리 초기 설정 해두어야함.
                if (mSetFirstWatch && isDetectHand) {
                    // The first detected frame copies the position and angle and clears
                    // mSetFirstWatch; later frames move mApproachValue of the way toward the new
                    // values.
                    mSetFirstWatch = false;
                    this.resultPosX2 = resultPosX2;
                    this.resultPosY2 = resultPosY2;
                    this.targetAngle2 = rotDegree;
                } else {
                    this.resultPosX2 += (resultPosX2 - this.resultPosX2) * mApproachValue;
                    this.resultPosY2 += (resultPosY2 - this.resultPosY2) * mApproachValue;
                    this.targetAngle2 +=(rotDegree - this.targetAngle2 ) * mApproachValue;
                }

                // The translation adds the watch offsets and the drag offset in the same model
                // units as the unprojected position.
                objectRendererForTarga.updateTransitionMatrix(this.resultPosX2+mWatchOffsetX + (float)tempMoveX, this.resultPosY2+mWatchOffsetY + (float)tempMoveY);
                objectRendererForTarga.rotateZ(this.targetAngle2 + mWatchRotateOffset);
                // rotateZ applies the smoothed angle plus mWatchRotateOffset, and rotateX then
                // turns the watch 90°.
                objectRendererForTarga.rotateX(90.f, 1.0f);

                // 손목시계 컬러 위치값 (손목시계 모델 매트릭스로부터...)
                float[] objectColorModelMat =  objectRendererForTarga.getColorModelMatrix();

                // 손목시계 Clock Color Rendering (inverse Scale 값 생각해서 넣어줘야함.)
                float colorHandDist = witchColorScale * mWatchScale;
                // The colour matrix is built from the same base with scale witchColorScale ×
                // mWatchScale (5 by default), so its units differ from the watch's by the factor
                // objHandDist / colorHandDist.
                objectRendererForTarga.updateWitchColorModelMatrix(mWitchResultMatrix, colorHandDist, colorHandDist);


                // The same two landmarks are unprojected again, this time through the colour
                // matrix, reusing objPos and refPos.
                GLU.gluUnProject(
                        //여기서 screenPos0는 Window좌표임 (Offscreen 예외처리 해야 할 것 같음)
                        this.screenPos0[0], this.screenPos0[1],  0,
                        objectColorModelMat, 0,    //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        objPos, 0
                );
                modelPosX0 = objPos[0];
                modelPosY0 = objPos[1];

                GLU.gluUnProject(
                        //여기서 screenPos0는 Window좌표임 (Offscreen 예외처리 해야 할 것 같음)
                        screenPos1[0], screenPos1[1],  0,
                        objectColorModelMat, 0,  //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        refPos, 0
                );
                modelPosX1 = refPos[0];
                modelPosY1 = refPos[1];


                float resultColorPosX = modelPosX0;
                float resultColorPosY = modelPosY0;

                // 손목시계 위치 Delta 값 결과 구하기
                float deltaX2 = modelPosX0 - modelPosX1;
                float deltaY2 = modelPosY0 - modelPosY1;
                // Same zero-distance guard as for the watch body.
                float distance3 = (float) Math.sqrt(deltaX2 * deltaX2 + deltaY2 * deltaY2);
                if (distance3 == 0) {
                    Logger.e("ERROR_TEST", "NaN Error");
                    return;
                }

                float colorRatio = 0.7f;
                // 가까워 질수록 Offset값을 줄여야한다....;;
                float ratioZ = 0.5f;

                // The colour marker sits at P0 + 0.35 × (P0 − P9), where 0.35 = 0.7 × 0.5. Unlike
                // the watch body, it is not smoothed.
                resultColorPosX = modelPosX0 + (deltaX2 / distance3)* (distance3 * colorRatio * ratioZ);
                resultColorPosY = modelPosY0 + (deltaY2 / distance3)* (distance3 * colorRatio * ratioZ);

                // 이동값 보정 (reverse zoom)
                resultColorPosX = resultColorPosX + (float)tempMoveX/(colorHandDist/objHandDist) ;
                // The drag offset is divided by colorHandDist / objHandDist to express it in
                // colour-matrix units. For example, 5 / 165 turns a move of 0.01 into about 0.33.
                resultColorPosY = resultColorPosY + (float)tempMoveY/(colorHandDist/objHandDist) ;

                objectRendererForTarga.updateColorTransitionMatrix(resultColorPosX, resultColorPosY);

                // The colour marker turns by the watch's smoothed angle, without
                // mWatchRotateOffset.
                objectRendererForTarga.rotateColorZ(this.targetAngle2);
            }


            // 반지 (기준점 : 검지 뿌리 5번 인덱스)
            else if(dat.getCategoryNo().equals(ProductCode.RP007.getCode())) {
                // Unproject의 월드 좌표계 변환하기 위해 추출 진행
                float[] screenPosDot =  new float[4];
                // Ring anchors are landmark 5, the index finger base, and landmark 6, its next
                // joint, both mirrored and flipped into window coordinates.
                screenPosDot[0] = (1.0f - lm_5.getX()) * w;             // 검지 뿌리 부분
                screenPosDot[1] = (1.0f - lm_5.getY()) * h;

                float[] screenPosDot6 =  new float[4];
                screenPosDot6[0] = (1.0f - lm_6.getX()) * w;           // 두번째 마디 부분
                screenPosDot6[1] = (1.0f - lm_6.getY()) * h;

                // 반지 스케일 결정 (로컬만 세팅 방향은 Matrix업데이트 하면서 결정하는게 부드러움)
                float ringDist;
                // 처음 손이 인식됬을때는 Interpolation을 하지않는다.
                if(mSetFirstRing && isDetectHand) {
                    // On the first detected frame, this is the raw pixel distance from landmark 5
                    // to landmark 6; later frames smooth it as for the watch.
                    this.tempRingScale = (float) getDistance(screenPosDot[0], screenPosDot[1], screenPosDot6[0], screenPosDot6[1]);
                } else {
                    float distX = (float) getDistance(screenPosDot[0], screenPosDot[1], screenPosDot6[0], screenPosDot6[1]);
                    this.tempRingScale = (distX - this.tempRingScale) *mApproachValue + this.tempRingScale;
                }
                ringDist = this.tempRingScale;
                ringDist *= mRingScale;
                // Ring size is that distance × mRingScale × arCameraScale, with no 0.75 or 1.1
                // factor. For example, 60 px at scale 1 gives 60.
                ringDist *= arCameraScale;

                ObjectRendererForTarga objectRendererForTarga = subRenderers.get(0);
                // As with the watch, the model matrix is set first so that the unprojected points
                // are in this frame's ring space.
                objectRendererForTarga.updateHandModelMatrix(mWitchResultMatrix, ringDist);
                float[] objectModelMat =  objectRendererForTarga.getModelMatrix();

                float[] objPos =  new float[4];
                GLU.gluUnProject(
                        screenPosDot[0], screenPosDot[1],  0,
                        objectModelMat, 0,    //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        objPos, 0
                );
                modelPosX0 = objPos[0];
                modelPosY0 = objPos[1];

                float[] refDot6Pos =  new float[4];
                GLU.gluUnProject(
                        screenPosDot6[0], screenPosDot6[1],  0,
                        objectModelMat, 0,    //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        refDot6Pos, 0
                );
                modelPosX1 = refDot6Pos[0];
                modelPosY1 = refDot6Pos[1];

                // 반지 위치 Delta 값 결과 구하기
                float deltaX = modelPosX0 - modelPosX1;
                float deltaY = modelPosY0 - modelPosY1;
                // Guards against the two joints coinciding, which would divide by zero.
                float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                if (distance == 0) {
                    Logger.e("ERROR_TEST", "NaN Error");
                    return;
                }
                float ringDistRelative = 0.5f;

                // The ring position is P6 + 0.5 × (P5 − P6), the midpoint of the two joints. For
                // example, P5 (2, 0) and P6 (2, 4) give (2, 2).
                float resultPosX = modelPosX1 + (deltaX / distance)* (distance * ringDistRelative);
                float resultPosY = modelPosY1 + (deltaY / distance)* (distance * ringDistRelative);

                PointF from = new PointF(modelPosX1, modelPosY1);
                PointF to = new PointF(modelPosX0, modelPosY0);

                float rotDegree = (float)getAngle(from, to);
                // Angle from joint 6 toward joint 5, plus 90°, as for the watch.
                rotDegree += 90.f;

                if (mSetFirstRing && isDetectHand) {
                    // 손이 처음 잡혔을때는 Default값으로 미리 초기 설정 해두어야함.
                    this.resultRingPosX = resultPosX;
                    // The first detected frame snaps the position and angle. mSetFirstRing stays
                    // set until the colour step below, so that step snaps too.
                    this.resultRingPosY = resultPosY;
                    this.targetRingAngle = rotDegree;
                } else {
                    this.resultRingPosX += (resultPosX - this.resultRingPosX) * mApproachValue;
                    this.resultRingPosY += (resultPosY - this.resultRingPosY) * mApproachValue;
                    this.targetRingAngle +=(rotDegree - this.targetRingAngle ) * mApproachValue;
                }

                Logger.w("test1125", "resultX : " + this.resultRingPosX + " resultY : " + this.resultRingPosY);
                // The drag offset is added in ring model units, followed by rotateZ and then a 90°
                // rotateX, matching the watch.
                objectRendererForTarga.updateTransitionMatrix((float)(this.resultRingPosX + tempMoveX), (float)(this.resultRingPosY + tempMoveY));
                objectRendererForTarga.rotateZ(this.targetRingAngle);
                objectRendererForTarga.rotateX(90.0f, 1.0f);

                // 반지 컬러 위치값 (반지 모델 매트릭스로부터...)
                // 컬러 원은 약간 Inverse Scale을 곱해서 상대 좌표를 넣어줘야함 (실제 Hand의 모델매트릭스가 scale값을 많이 쓰일 것으로 예상하기 때문에 맞춘다.
                float[] objectColorModelMat =  objectRendererForTarga.getColorModelMatrix();

                // 반지 Clock Color Rendering (inverse Scale 값 생각해서 넣어줘야함.)
                float ringColorDist = mRingScale * 3.0f;    // 기존 로컬 모델요서로부터 점점 멀어지는 느낌 (해당 모델메트릭스 기준)
                // The colour matrix uses mRingResultMatrix scaled by mRingScale × 3, independent
                // of the measured finger size.
                objectRendererForTarga.updateHandColorModelMatrix(mRingResultMatrix, ringColorDist);

                // 반지 위치 Delta 값 결과 구하기 (Color matrix 기준)
                GLU.gluUnProject(
                        //여기서 screenPos0는 Window좌표임 (Offscreen 예외처리 해야 할 것 같음)
                        screenPosDot[0], screenPosDot[1],  0,
                        objectColorModelMat, 0,    //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        objPos, 0
                );
                modelPosX0 = objPos[0];
                modelPosY0 = objPos[1];

                GLU.gluUnProject(
                        //여기서 screenPos0는 Window좌표임 (Offscreen 예외처리 해야 할 것 같음)
                        screenPosDot6[0], screenPosDot6[1],  0,
                        objectColorModelMat, 0,    //  WHY? ModelMatrix가 4x4여야하네
                        mProjectionMatrix, 0,
                        viewport, 0,
                        refDot6Pos, 0
                );
                modelPosX1 = refDot6Pos[0];
                modelPosY1 = refDot6Pos[1];


                float colorDeltaX = modelPosX0 - modelPosX1;
                float colorDeltaY = modelPosY0 - modelPosY1;
                // Same zero-distance guard, now in colour-matrix space.
                float colorDistance = (float) Math.sqrt(colorDeltaX * colorDeltaX + colorDeltaY * colorDeltaY);
                if (colorDistance == 0) {
                    Logger.e("ERROR_TEST", "NaN Error");
                    return;
                }

                float colorDistRelative = ringDistRelative;

                // The colour marker follows the same midpoint rule, in colour-matrix space.
                float resultColorPosX = modelPosX1 + (colorDeltaX / colorDistance)* (colorDistance * colorDistRelative);
                float resultColorPosY = modelPosY1 + (colorDeltaY / colorDistance)* (colorDistance * colorDistRelative);

                from = new PointF(modelPosX1, modelPosY1);
                to = new PointF(modelPosX0, modelPosY0);

                // This frame's raw angle, with no 90° added.
                rotDegree = (float)getAngle(from, to);

                // This snap checks only mSetFirstRing, not isDetectHand, and clearing the flag
                // here ends snapping for both ring steps.
                if (mSetFirstRing) {
                    mSetFirstRing = false;
                    this.resultColorRingPosX = resultColorPosX;
                    this.resultColorRingPosY = resultColorPosY;
                    this.targetColorRingAngle = rotDegree;
                } else {
                    this.resultColorRingPosX += (resultColorPosX - this.resultColorRingPosX) * mApproachValue;
                    this.resultColorRingPosY += (resultColorPosY - this.resultColorRingPosY) * mApproachValue;
                    this.targetColorRingAngle +=(rotDegree - this.targetColorRingAngle ) * mApproachValue;
                }

                // 이동값 보정 (reverse zoom)
                float colorRatio = ringColorDist / ringDist;
                // colorRatio = ringColorDist / ringDist converts the drag offset. For example, 3 /
                // 60 = 0.05 turns 0.01 into 0.2, and ringOffsetPosX/Y are then added.
                float finalColorPosX = this.resultColorRingPosX + (float)tempMoveX/colorRatio + ringOffsetPosX;
                float finalColorPosY = this.resultColorRingPosY + (float)tempMoveY/colorRatio + ringOffsetPosY;

                objectRendererForTarga.updateColorTransitionMatrix(finalColorPosX, finalColorPosY);
                objectRendererForTarga.rotateColorZ(rotDegree);

            }


        }
    }



    /**
     * 각각의 모든 렌더링 오브젝트에 대한 모델 매트릭스를 업데이트한다.
     * AR FRONT CAMERA시에 각 메쉬에 대한 Transition, Rotate 업데이트
     */
    public void updateAllModelMatrix(FloatBuffer multyFaceBuffer, float[] xyzTranslate, float[] mappingMatrix, float scale) {

        // 처리해야하는 리스트가 없으면 Pass
        if (goodsHandler.size() == 0) {
            return;
        }

        // The buffer is read with absolute-index gets, so its position does not move. Indices up
        // to EARRING_STANDARD_R + 2 = 1343 are read, so its limit must exceed that. Face width and
        // length are measured once per call and shared by all items.
        Vec3F leftEarPos = new Vec3F (multyFaceBuffer.get(FACE_LEFT),  multyFaceBuffer.get(FACE_LEFT+1),  multyFaceBuffer.get(FACE_LEFT+2));
        Vec3F rightEarPos = new Vec3F (multyFaceBuffer.get(FACE_RIGHT),  multyFaceBuffer.get(FACE_RIGHT+1),  multyFaceBuffer.get(FACE_RIGHT+2));
        Vec3F tempPos = new Vec3F (xyzTranslate[0],  xyzTranslate[1],  xyzTranslate[2]);
        Vec3F topNosePos = new Vec3F (multyFaceBuffer.get(NOSE_TOP),  multyFaceBuffer.get(NOSE_TOP+1),  multyFaceBuffer.get(NOSE_TOP+2));

        // mFaceWidth is the ear-to-ear distance. For example, points 0.14 apart put the earrings
        // at ±0.0952 (0.68 × 0.14) before the offsets are applied.
        mFaceWidth  = rightEarPos.sub(leftEarPos).length();
        mFaceWidth  = mFaceWidth < 0 ? mFaceWidth *-1: mFaceWidth;

        // mLength scales the necklace depth below.
        mLength     = tempPos.sub(topNosePos).length();
        mLength     = mLength < 0 ? mLength *-1: mLength;

        // 귀걸이 폭
        mLeftEarringPosX = mFaceWidth *0.68f;

        // 각각 정해진 타입의 goodsData에 대한 matrix 적용 업데이트
        for (ArGoodsData dat : goodsHandler) {
            // 상품이 아직 준비가 되지않은 경우 렌더링 생략
            if (!dat.isReadyRendering()) { // 없는 리소스의 경우 처리 생략해야함. Matrix array out bounds 발생함.
                return;
            }
            ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;

            // matrix idenrity
            Matrix.setIdentityM(glassesTransFormMatrix, 0);
            // All face transform and result matrices restart at identity for each item.
            Matrix.setIdentityM(hatTransFormMatrix, 0);
            Matrix.setIdentityM(earringTransFormMatrix_L, 0);
            Matrix.setIdentityM(earringTransFormMatrix_R, 0);
            Matrix.setIdentityM(necklaceTransFormMatrix, 0);


            Matrix.setIdentityM(glassesResultMatrix, 0);
            Matrix.setIdentityM(hatResultMatrix, 0);
            Matrix.setIdentityM(earringResultMatrix_L, 0);
            Matrix.setIdentityM(earringResultMatrix_R, 0);
            Matrix.setIdentityM(necklaceResultMatrix, 0);


            // 이동 per Pos 적용 (리스트별로 복원해야함.)
            if(goodsHandler.selectedDataInfo != null) {
                // The selected item takes the shared drag offset, as in the hand update.
                if(goodsHandler.selectedDataInfo.getMeshId() == dat.getMeshId()) {
                    dat.moveX = preMovingPerX;
                    dat.moveY = preMovingPerY;
                }
            }

            double tempMoveX = dat.moveX;
            double tempMoveY = dat.moveY;

            // Glass Model Matrix 전체 얼굴 기준으로 Transform 처리
            BigDecimal tempGlassesX = new BigDecimal(multyFaceBuffer.get(GLASS_STANDARD) + tempMoveX);
            // The glasses translate to the GLASS_STANDARD point plus the drag offset, with +0.005
            // on y and −0.005 on z; the drag is not applied to z.
            glassesTransFormMatrix[12] = tempGlassesX.floatValue();

            BigDecimal tempGlassesY = new BigDecimal(multyFaceBuffer.get(GLASS_STANDARD + 1)+ tempMoveY + 0.005);  // Y축 보정값
            glassesTransFormMatrix[13] = tempGlassesY.floatValue();

            BigDecimal tempGlassesZ = new BigDecimal(multyFaceBuffer.get(GLASS_STANDARD + 2)- 0.005);  // Z축 보정값
            glassesTransFormMatrix[14] = tempGlassesZ.floatValue();

            // Matrix Resource에 대한 트랜스폼 매트릭스 연산 수행
            Matrix.multiplyMM(glassesResultMatrix, 0, mappingMatrix , 0, glassesTransFormMatrix, 0);

            // Earring Model Matrix left
            earringTransFormMatrix_L[12] = -mLeftEarringPosX + (float)tempMoveX + mEarOffsetX;

            BigDecimal tempEarringY_L = new BigDecimal(multyFaceBuffer.get(GLASS_STANDARD + 1) + tempMoveY);
            // Both earrings hang a quarter of the face width below the GLASS_STANDARD y plus drag,
            // minus mEarOffsetY. For example, y 0.02 and width 0.14 give 0.02 − 0.035 − 0.013 =
            // −0.028.
            earringTransFormMatrix_L[13] = tempEarringY_L.floatValue() - mFaceWidth *0.25f - mEarOffsetY;

            BigDecimal tempEarringZ_L = new BigDecimal(multyFaceBuffer.get(EARRING_STANDARD_L + 2));
            // Depth comes from the face width rather than the buffer: −0.56 × width + mEarOffsetZ.
            // For example, width 0.14 gives −0.0784 + 0.034 = −0.0444.
            earringTransFormMatrix_L[14] = (-mFaceWidth *0.56f + mEarOffsetZ);

            // Matrix Resource에 대한 트랜스폼 매트릭스 연산 수행
            Matrix.multiplyMM(earringResultMatrix_L, 0, mappingMatrix, 0, earringTransFormMatrix_L, 0);


            // Earring Model Matrix right
            BigDecimal tempEarringX_R = new BigDecimal(multyFaceBuffer.get(EARRING_STANDARD_R)  - tempMoveX);
            // The right earring mirrors the left in x, with the drag and mEarOffsetX subtracted,
            // so a positive drag moves the two earrings toward each other.
            earringTransFormMatrix_R[12] = mLeftEarringPosX - (float)tempMoveX - mEarOffsetX;

            BigDecimal tempEarringY_R = new BigDecimal(multyFaceBuffer.get(GLASS_STANDARD + 1) + tempMoveY);
            earringTransFormMatrix_R[13] = tempEarringY_R.floatValue() - mFaceWidth *0.25f - mEarOffsetY;

            BigDecimal tempEarringZ_R = new BigDecimal(multyFaceBuffer.get(EARRING_STANDARD_R+2));
            earringTransFormMatrix_R[14] = -mFaceWidth *0.56f + mEarOffsetZ;

            // Matrix Resource에 대한 트랜스폼 매트릭스 연산 수행
            Matrix.multiplyMM(earringResultMatrix_R, 0, mappingMatrix, 0, earringTransFormMatrix_R, 0);

            // 모자
            BigDecimal tempHatX = new BigDecimal(multyFaceBuffer.get(HAT_STANDARD)+ tempMoveX);
            // The hat sits on the HAT_STANDARD point, with the drag applied to x and y.
            hatTransFormMatrix[12] = tempHatX.floatValue();

            BigDecimal tempHatY = new BigDecimal(multyFaceBuffer.get(HAT_STANDARD + 1) + tempMoveY);
            hatTransFormMatrix[13] = tempHatY.floatValue();

            BigDecimal tempHatZ = new BigDecimal(multyFaceBuffer.get(HAT_STANDARD + 2) );
            hatTransFormMatrix[14] = tempHatZ.floatValue();

            // Matrix Resource에 대한 트랜스폼 매트릭스 연산 수행
            Matrix.multiplyMM(hatResultMatrix, 0, mappingMatrix, 0, hatTransFormMatrix, 0);

            // 목걸이
            necklaceTransFormMatrix[12] = (float) (0 + tempMoveX);
            // The necklace is centred at x 0, 1.3 face widths down and 0.13 × mLength back. For
            // example, width 0.14 gives y −0.182 before the drag.
            necklaceTransFormMatrix[13] = (float) (-1.3f * mFaceWidth + tempMoveY);

            BigDecimal tempNecklaceZ = new BigDecimal((double) multyFaceBuffer.get(GLASS_STANDARD + 2) + (-0.216f * mLength));
            necklaceTransFormMatrix[14] = (-0.13f * mLength);

            // Matrix Resource에 대한 트랜스폼 매트릭스 연산 수행
            Matrix.multiplyMM(necklaceResultMatrix, 0, mappingMatrix, 0, necklaceTransFormMatrix, 0);

            // Each part picks its matrix by its own category id. Glasses categories RP001 and
            // RP002 share the glasses matrix, and earring parts receive both sides. Colour pickers
            // use scale 1, except 1.5 for earrings. Categories RP006 to RP008 get no placement
            // here.
            for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {
                if (objectRendererForTarga.data.mCategoryId.equals(ProductCode.RP001.getCode())) {
                    objectRendererForTarga.updateModelMatrix(glassesResultMatrix, scale);
                    objectRendererForTarga.updateColorPickerMatrix(glassesResultMatrix, 1.0f);
                } else if (objectRendererForTarga.data.mCategoryId.equals(ProductCode.RP002.getCode())) {
                    objectRendererForTarga.updateModelMatrix(glassesResultMatrix, scale);
                    objectRendererForTarga.updateColorPickerMatrix(glassesResultMatrix, 1.0f);
                } else if (objectRendererForTarga.data.mCategoryId.equals(ProductCode.RP003.getCode())) {
                    objectRendererForTarga.updateModelMatrixForEarring(earringResultMatrix_L, earringResultMatrix_R, scale);
                    objectRendererForTarga.updateColorPickerForEarring(earringResultMatrix_L, earringResultMatrix_R, 1.5f);
                } else if (objectRendererForTarga.data.mCategoryId.equals(ProductCode.RP004.getCode())) {
                    objectRendererForTarga.updateModelMatrix(necklaceResultMatrix, scale);
                    objectRendererForTarga.updateColorPickerMatrixForNecklace(necklaceResultMatrix, 1.0f);
                } else if (objectRendererForTarga.data.mCategoryId.equals(ProductCode.RP005.getCode())) {
                    objectRendererForTarga.updateModelMatrix(hatResultMatrix, scale);
                    objectRendererForTarga.updateColorPickerMatrix(hatResultMatrix, 1.0f);
                }
            }

        }
    }



    /**
     * 운동화 좌우 렌더링 오브젝트에 대한 모델 매트릭스를 업데이트한다.
     * @param mappingMatrix
     * @param scale
     */
    public void updateFootModelMatrix(float[] mappingMatrix, float scale) {

        // 처리해야하는 리스트가 없으면 Pass
        if (goodsHandler.size() == 0) {
            return;
        }

        // 각각 정해진 타입의 goodsData에 대한 matrix 적용 업데이트
        for (ArGoodsData dat : goodsHandler) {
            // 상품이 아직 준비가 되지않은 경우 렌더링 생략
            if (!dat.isReadyRendering()) { // 없는 리소스의 경우 처리 생략해야함. Matrix array out bounds 발생함.
                return;
            }

            // matrix idenrity
            Matrix.setIdentityM(this.footColorL, 0); // 좌측운동화 방향 조절
            // The colour matrices restart at identity for each item and then get z = mFootOffsetZ
            // and x = ±mDistanceViaFoots.
            Matrix.setIdentityM(this.footColorR, 0); // 우측운동화 방향 조절

            ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;

            Matrix.setIdentityM(footTransformMatrix_L, 0); // 좌측운동화 방향 조절
            Matrix.setIdentityM(footTransformMatrix_R, 0); // 우측운동화 방향 조절

            // 이동 per Pos 적용 (리스트별로 복원해야함.)
            if(goodsHandler.selectedDataInfo != null) {
                if(goodsHandler.selectedDataInfo.getMeshId() == dat.getMeshId()) {
                    dat.moveX = preMovingPerX;
                    dat.moveY = preMovingPerY;
                }
            }
            float tempMoveX = (float)dat.moveX;
            float tempMoveY = (float)dat.moveY;

            // 모델 Z조절 다리구분해서 Z값 셋팅 적용 (Foot 두데이터 가운데 정렬한다고 고려)
            footColorL[14] = mFootOffsetZ;
            footColorR[14] = mFootOffsetZ;
            footColorL[12] = -mDistanceViaFoots;
            footColorR[12] = mDistanceViaFoots;

            // Premultiplying by mappingMatrix applies the local offsets within the mapped foot
            // frame.
            Matrix.multiplyMM(footColorL, 0, mappingMatrix, 0, footColorL, 0); // 좌측 운동화 컬러 위치
            Matrix.multiplyMM(footColorR, 0, mappingMatrix, 0, footColorR, 0); // 우측 운동화 컬러 위치

            // Model Set Pos Pos XYZ
            footTransformMatrix_L[12] = -this.mDistanceViaFoots;
            Matrix.multiplyMM(footTransformMatrix_L, 0, mappingMatrix, 0, footTransformMatrix_L, 0);
            footTransformMatrix_R[12] = this.mDistanceViaFoots;
            Matrix.multiplyMM(footTransformMatrix_R, 0, mappingMatrix, 0, footTransformMatrix_R, 0);

            // Index 0, the OBJ's "right" group, takes the negative-x left matrix, and index 1
            // takes the positive-x right matrix.
            ObjectRendererForTarga objectRendererForTarga_L = subRenderers.get(0);
            ObjectRendererForTarga objectRendererForTarga_R = subRenderers.get(1);

            objectRendererForTarga_L.updateModelMatrix(footTransformMatrix_L, scale);
            objectRendererForTarga_L.updateFootColorPickerMatrix(footColorL, 1.0f);

            objectRendererForTarga_R.updateModelMatrix(footTransformMatrix_R, scale);
            objectRendererForTarga_R.updateFootColorPickerMatrix(footColorR, 1.0f);
        }

    }



    /**
     * 렌더 파트별 정보
     */
    public class InfoByRenderPart {
        public ProductCode  code;
        public int id = 0;
        public float moveLocationX = 0;
        public float moveLocationY = 0;
    }




    /**
     * 두점에 대한 각도 계산 (도 단위)
     * @param pA
     * @param pB
     * @return
     */
    public double getAngle(PointF pA, PointF pB) {
        // Returns degrees in (−180, 180], measured from +x toward +y. For example, (0, 0) to (1,
        // 1) gives 45.
        double lDeltaX = pB.x - pA.x;
        double lDeltaY = pB.y - pA.y;
        return Math.atan2(lDeltaY, lDeltaX) * (180 / 3.1415926535897932);
    }


    /**
     * 두점에 대한 거리 계산
     * @param start_x
     * @param start_y
     * @param end_x
     * @param end_y
     * @return
     */
    public double getDistance(float start_x, float start_y, float end_x, float end_y) {
        // Euclidean distance; for example, (0, 0) to (3, 4) gives 5.
        return Math.sqrt(Math.pow(Math.abs(end_x - start_x), 2) + Math.pow(Math.abs(end_y - start_y), 2));
    }


    /**
     * 코드 문자열에 해당하는 ProductCode 반환 (없으면 RP001)
     * @param code
     * @return
     */
    public ProductCode getCode(String code) {
        // Defaults to RP001 when nothing matches, and a null code throws NullPointerException. The
        // enum's values array is fetched once and cached in productCodes; the codes are distinct,
        // so at most one matches.
        ProductCode result = ProductCode.RP001;
        if (productCodes == null) {
            productCodes = ProductCode.values();
        }
        for (ProductCode productCode : productCodes) {
            if (code.equals(productCode.code)) {
                result = productCode;
            }
        }
        return result;
    }


    /**
     * 손터치에 대한 메쉬를 판별   ---> &todo 현재 아직 완벽하지않음
     * @param viewMatrix
     * @param projectionMatrix
     * @param x
     * @param y
     * @return
     */
    public boolean isHandTouchObject(float[] viewMatrix, float[] projectionMatrix, float x, float y, float arCameraScale, float screenScaleFactor ) {

        // 처리해야하는 리스트가 없으면 Pass
        if (goodsHandler.size() == 0) {
            return false;
        }

        try {
            // Hand-mode picking: each ready part renders its solid colour at the touch point
            // converted to the zoomed hand frame, and the first part flagged isSelectedMoment
            // makes its product the selection.
            for (ArGoodsData dat : goodsHandler) {
                // 상품이 아직 준비가 되지않은 경우 생략
                if(!dat.isReadyRendering()) {
                    continue;
                }

                ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;
                int meshId = dat.productCode.getMeshId();
                for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {

                    // scaleFactorX = windowHeight / screenScaleFactor × arCameraScale. The touch x
                    // is shifted by half the difference from the window width and then divided by
                    // it. Example with height 2000, width 1000 and both scales 1: x 500 becomes
                    // (500 + 500) / 2000 = 0.5, and y 1000 becomes 0.5.
                    float scaleFactorX = (float)mWindowHeight/screenScaleFactor * arCameraScale;

                    float _y = y / mWindowHeight * screenScaleFactor;

                    float _realX = x + (scaleFactorX-mWindowWidth)*0.5f;
                    _realX = _realX  / scaleFactorX * arCameraScale;



                    float finalY = _y;
                    float finalX = _realX;  // Zoom이 있어서 압축된 영상에 대한 포지션 처리해야함.
                    // The hit result is read from the renderer's isSelectedMoment right after
                    // drawSolidColor.
                    objectRendererForTarga.drawSolidColor(viewMatrix, projectionMatrix, finalX, finalY, meshId, true);

                    // The first hit wins: its product becomes selected, all its parts are flagged,
                    // and the search stops.
                    if (objectRendererForTarga.isSelectedMoment) {
                        goodsHandler.selectedDataInfo = dat;
                        // 해당 상품의 모든 파트를 선택 처리
                        for(ObjectRendererForTarga objectRendererForTarga_select: subRenderers) {
                            objectRendererForTarga_select.isSelected = true;
                        }
                        return true;
                    } else {
                        // On a miss, the part flags are brought in line with the current
                        // selection: on for the selected goods number, off otherwise.
                        if (goodsHandler.selectedDataInfo == null) {
                            for(ObjectRendererForTarga objectRendererForTarga_deselect: subRenderers) {
                                objectRendererForTarga_deselect.isSelected = false;
                            }
                        } else {
                            // 기존거 일치하면 해당 list part 는 on
                            if (goodsHandler.selectedDataInfo.getGoodsNo().equals(dat.getGoodsNo())) {
                                for(ObjectRendererForTarga objectRendererForTarga_deselect: subRenderers) {
                                    objectRendererForTarga_deselect.isSelected = true;
                                }
                            } else {
                                // 선택 해제
                                for(ObjectRendererForTarga objectRendererForTarga_deselect: subRenderers) {
                                    objectRendererForTarga_deselect.isSelected = false;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // If the pass throws, the same picking runs again over the ready entries with the same
            // coordinates.
            for (ArGoodsData dat : goodsHandler) {
                // 상품이 아직 준비가 되지않은 경우 생략
                if(!dat.isReadyRendering()) {
                    continue;
                }

                ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;
                int meshId = dat.productCode.getMeshId();
                for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {

                    float scaleFactorX = (float)mWindowHeight/screenScaleFactor * arCameraScale;
                    float _y = y / mWindowHeight * screenScaleFactor;


                    float finalY = _y;
                    float finalX = (x + (scaleFactorX-mWindowWidth)*0.5f);  // Zoom이 있어서 압축된 영상에 대한 포지션 처리해야함.
                    finalX = finalX  / scaleFactorX * arCameraScale;

                    objectRendererForTarga.drawSolidColor(viewMatrix, projectionMatrix, finalX, finalY, meshId, true);

                    if (objectRendererForTarga.isSelectedMoment) {
                        for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                            objectRendererForTargas.isSelected = true;
                        }
                        goodsHandler.selectedDataInfo = dat;
                        return true;
                    } else {
                        if (goodsHandler.selectedDataInfo == null) {
                            for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                                objectRendererForTargas.isSelected = false;
                            }
                        } else {
                            // 기존거 일치하면 해당 list part 는 on
                            if (goodsHandler.selectedDataInfo.getGoodsNo().equals(dat.getGoodsNo())) {
                                for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                                    objectRendererForTargas.isSelected = true;
                                }
                            } else {
                                for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                                    objectRendererForTargas.isSelected = false;
                                }
                            }
                        }
                    }

                }
            }

        }
        // No part was hit.
        return false;
    }



    /**
     * 터치에 대한 메쉬를 판별
     * @param viewMatrix
     * @param projectionMatrix
     * @param x
     * @param y
     * @return
     */
    public boolean isTouchObject(float[] viewMatrix, float[] projectionMatrix, float x, float y) {


        // 처리해야하는 리스트가 없으면 Pass
        if (goodsHandler.size() == 0) {
            return false;
        }


        // Face and foot picking with the raw touch coordinates; each renderer is given the
        // viewport size before it draws.
        for (ArGoodsData dat : goodsHandler) {
            // 상품이 아직 준비가 되지않은 경우 생략
            if(!dat.isReadyRendering()) {
                continue;
            }

            ArrayList<ObjectRendererForTarga> subRenderers = dat.subRenderers;
            ProductCode pdCode = dat.productCode;
            int meshId = pdCode.getMeshId();

            // 귀걸이의 경우 좌우 각각에 대해 체크
            if (pdCode.getCode().equals(ProductCode.RP003.getCode())) {
                // Both earring renderers need the viewport size before their solid-colour draw.
                subRenderers.get(1).setWindowSize(mViewportWidth, mViewportHeight);
                subRenderers.get(0).setWindowSize(mViewportWidth, mViewportHeight);

                // Earrings are tested right (index 1, flag true) and then left, and a hit on
                // either one selects the whole pair.
                subRenderers.get(1).drawSolidColorForEarring(viewMatrix, projectionMatrix, x, y, meshId, true);
                subRenderers.get(0).drawSolidColorForEarring(viewMatrix, projectionMatrix, x, y, meshId, false);


                if(subRenderers.get(1).isSelectedMoment) {
                    goodsHandler.selectedDataInfo = dat;
                    // 해당 상품의 모든 파트를 선택 처리
                    for(ObjectRendererForTarga objectRendererForTarga: subRenderers) {
                        objectRendererForTarga.isSelected = true;
                    }
                    return true;
                } else if(subRenderers.get(0).isSelectedMoment) {
                    goodsHandler.selectedDataInfo = dat;
                    // 해당 상품의 모든 파트를 선택 처리
                    for(ObjectRendererForTarga objectRendererForTarga: subRenderers) {
                        objectRendererForTarga.isSelected = true;
                    }
                    return true;
                }
                else if(subRenderers.get(0).isSelectedMoment && subRenderers.get(1).isSelectedMoment ) {
                    // 왼쪽 귀걸이나 오른쪽 귀걸이누른것은 상관 없음. (해제)
                } else {
                    // On a miss, the flags are synced to the current selection, as in
                    // isHandTouchObject.
                    if (goodsHandler.selectedDataInfo == null) {
                        for(ObjectRendererForTarga objectRendererForTarga: subRenderers) {
                            objectRendererForTarga.isSelected = false;
                        }
                    } else {
                        // 기존거 일치하면 해당 list part 는 on
                        if (goodsHandler.selectedDataInfo.getGoodsNo().equals(dat.getGoodsNo())) {
                            for(ObjectRendererForTarga objectRendererForTarga: subRenderers) {
                                objectRendererForTarga.isSelected = true;
                            }
                        } else {
                            // 선택 해제
                            for(ObjectRendererForTarga objectRendererForTarga: subRenderers) {
                                objectRendererForTarga.isSelected = false;
                            }
                        }
                    }
                }
            } else {
                for (ObjectRendererForTarga objectRendererForTarga : subRenderers) {
                    objectRendererForTarga.setWindowSize(mViewportWidth, mViewportHeight);

                    // Shoes use the foot solid-colour draw; other products use drawSolidColor with
                    // the flag false.
                    if(dat.productCode.getCode().equals(ProductCode.RP008.getCode())) {
                        Logger.w("SHOES", "drawFootSolidColor");
                        objectRendererForTarga.drawFootSolidColor(viewMatrix, projectionMatrix, x, y, meshId);
                    } else {
                        objectRendererForTarga.drawSolidColor(viewMatrix, projectionMatrix, x, y, meshId, false);
                    }
                    if (objectRendererForTarga.isSelectedMoment) {
                        goodsHandler.selectedDataInfo = dat;
                        // 해당 상품의 모든 파트를 선택 처리
                        for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                            objectRendererForTargas.isSelected = true;
                        }
                        return true;
                    } else {
                        if (goodsHandler.selectedDataInfo == null) {
                            for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                                objectRendererForTargas.isSelected = false;
                            }
                        } else {
                            // 기존거 일치하면 해당 list part 는 on
                            if (goodsHandler.selectedDataInfo.getGoodsNo().equals(dat.getGoodsNo())) {
                                for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                                    objectRendererForTargas.isSelected = true;
                                }
                            } else {
                                // 선택 해제
                                for(ObjectRendererForTarga objectRendererForTargas : subRenderers) {
                                    objectRendererForTargas.isSelected = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isReadyRender() {
        // True as soon as any goods entry exists, whether or not its renderers have been built.
        return goodsHandler.size() != 0;
    }

    @Override
    public void onReset() {
        // Callback from TouchMoveHandler: zeroes the shared drag offset, which the next update
        // copies into the selected item.
        preMovingPerX = 0.0f;
        preMovingPerY = 0.0f;
    }

    public void setWindowSize(int w, int h) {
        this.mWindowWidth = w;
        this.mWindowHeight = h;
        // The window size feeds the touch conversion in isHandTouchObject.
        this.mWindowRatio = (float) mWindowHeight / (float) mWindowWidth;
    }


    public void setViewPortSize(int w, int h) {
        this.mViewportWidth = w;
        this.mViewportHeight = h;
    }

    public void setTestMode() {
        this.isTestMode = true;
    }

    public void setHandPosReset() {
        // Makes the next hand update snap the ring and the watch to the measured landmarks instead
        // of easing toward them.
        mSetFirstRing = true;
        mSetFirstWatch = true;
    }

    /**
     * Sets up the hand-mode matrices. It calls glViewport, so it needs the GL thread and a prior
     * setViewPortSize.
     */
    public void initHandMatrix() {
        // AR 카메라 디스플레이 정보 얻기위해 초기화
        Matrix.setIdentityM(mProjectionMatrix, 0);
        Matrix.setIdentityM(mViewMatrix, 0);

        // OpenGL뷰 사이즈 리사이징
        GLES20.glViewport(0, 0, mViewportWidth, mViewportHeight);

        aspectRatio = (float)mViewportWidth/(float)mViewportHeight;
        // The ortho bounds run x from 1 to −1, mirroring x, and y over ±height/width with depth
        // −5..5; for example, 1080 × 1920 gives ±1.778. The view looks from z = 1 toward the
        // origin with up (0, −1, 0).
        Matrix.orthoM(mProjectionMatrix, 0, 1.0f, -1.0f, -1.0f * mViewportHeight / (float)mViewportWidth , 1.0f * mViewportHeight / (float) mViewportWidth, -5, 5);

        // view 매트릭스에 대한 세팅
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, 1f, 0f, 0f, 0f, 0f, -1f, 0f);
    }


    // 뷰포트 가로/세로 비율
    float aspectRatio;


    /**
     * Product categories: code is the string matched against item data, name is a display label,
     * and meshId is the id handed to renderers for drawing and picking.
     */
    public enum ProductCode {
        /**
         * RP001 and RP002 share mesh id 0, and both are placed with the glasses matrix.
         */
        RP001("RP001", "\uc120\uae00\ub77c\uc2a4", 0),
        RP002("RP002", "\uc548\uacbd", 0),
        RP003("RP003", "\uadc0\uac78\uc774", 1),
        RP004("RP004", "\ubaa9\uac78\uc774", 2),
        RP005("RP005", "\ubaa8\uc790", 3),
        RP006("RP006", "\uc2dc\uacc4", 4),
        RP007("RP007", "\ubc18\uc9c0", 5),
        RP008("RP008", "\uc2e0\ubc1c", 6);

        public String code;
        public String name;
        public int meshId;

        ProductCode(String code, String name, int meshId) {
            this.code = code;
            this.name = name;
            this.meshId = meshId;
        }

        public String getCode() {
            return code;
        }

        public int getMeshId() {
            return meshId;
        }

        public String getName() {
            return name;
        }
    }
}
