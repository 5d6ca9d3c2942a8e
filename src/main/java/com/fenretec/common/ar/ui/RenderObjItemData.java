/*
 * Holds the per-item state of one placed AR object or ruler: its anchor, its pose and model-view
 * matrices, its touch translation coordinates, its placement, rotation and scale values, and its
 * ruler settings. The constructor sets defaults and then calls initRenderObjItemData, which resets
 * the placement state. If a renderer is attached, that reset also sets the renderer's transparency
 * to 0.5 and rebuilds the shadow renderer. isCollisionPoint and getObjectDist compare this item's
 * renderer bounding box with another item's on the XZ floor plane. Both read objectRenderer and
 * its bounding box on both items, and isUnableCheckCrash reports the cases where that cannot be
 * done.
 */
package com.fenretec.common.ar.ui;

import com.google.ar.core.Anchor;
import com.fenretec.common.ar.app.common.objrender.BoundingBox;
import com.fenretec.common.ar.app.common.objrender.ObjectRenderer;
import com.fenretec.common.ar.app.common.objrender.ShadowRenderer;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.Polygon;
import com.fenretec.common.ar.utils.Segment2D;
import com.fenretec.common.ar.utils.Vec2F;
import com.fenretec.common.ar.utils.Vec3F;

public class RenderObjItemData {
    /**
     * Two-value flag stored per item, either TRANSLATING or IDLE. Both the constructor and
     * initRenderObjItemData reset it to IDLE.
     */
    public enum PRODUCT_PLACEMENT_STATE {
        TRANSLATING,
        IDLE
    }

    /**
     * Each constant carries a float factor returned by get(): CM is 1.0 and MM is 0.1.
     */
    public enum RULER_CALC_CONVERT {
        CM(1.0f),
        MM(0.1f);

        RULER_CALC_CONVERT(float val) {
            this.val = val;
        }

        float val;

        public float get() {
            return val;
        }

        @Override
        public String toString() {
            // toString matches on the stored factor rather than on the constant itself, so a
            // factor of 1.0 gives "cm" and 0.1 gives "mm".
            if (val == CM.get()) {
                return "cm";
            } else if (val == MM.get()) {
                return "mm";
            }
            return "";
        }
    }

    private static final String TAG = RenderObjItemData.class.getSimpleName();

    private int texturePos = 0;
    private ObjectRenderer objectRenderer;
    private ShadowRenderer shadowRenderer;
    private Anchor anchor;
    private Matrix44F poseMatrix;
    private Matrix44F modelViewMatrix;
    private Vec2F translateCoords;
    private Vec2F lastTranslationCoords;
    private boolean isModelTranslating;
    private boolean isModelRotating;
    private boolean placeAnchorContent;
    private boolean isPlaced;
    private boolean reposition;
    private boolean isRender;
    private boolean anchorExists;
    private PRODUCT_PLACEMENT_STATE productPlacementState;
    private float productScale;
    private float productRotation;
    private float newProductRotation;
    private boolean modelsAreLoaded;
    private boolean isDeleteItem;

    private boolean isRulerObj;
    /**
     * rulerPos and rulerPair hold -1 until a caller assigns them, and every initRenderObjItemData
     * call puts them back to -1.
     */
    private int rulerPos;
    private int rulerPair;
    private RenderObjItemList.ClosestRulerInfo closestRulerInfo;
    private RULER_CALC_CONVERT rulerCalcConvert;
    private FloorAreaDataInfo floorAreaDataInfo;
    private boolean isRulerAddComplete;
    private boolean sizeModeOn;
    private ArDataInfo mArDataInfo;

    public RenderObjItemData() {
        isModelTranslating = false;
        isModelRotating = false;
        placeAnchorContent = false;
        isPlaced = false;
        reposition = false;
        isRender = false;
        anchorExists = false;
        productPlacementState = PRODUCT_PLACEMENT_STATE.IDLE;
        productScale = 1.0f;
        productRotation = 0f;
        newProductRotation = 0f;
        modelsAreLoaded = false;
        isDeleteItem = false;

        // Ruler, floor-area, size-mode and delete fields set here are only partly touched by
        // initRenderObjItemData. closestRulerInfo, floorAreaDataInfo, sizeModeOn,
        // isRulerAddComplete and isDeleteItem keep their values across later resets.
        this.isRulerObj = false;
        this.rulerPos = -1;
        this.rulerPair = -1;
        this.closestRulerInfo = new RenderObjItemList.ClosestRulerInfo();
        // initRenderObjItemData runs after this line and assigns CM, so a newly constructed item
        // reports CM, not MM.
        this.rulerCalcConvert = RULER_CALC_CONVERT.MM;

        this.floorAreaDataInfo = null;
        this.sizeModeOn = false;

        this.isRulerAddComplete = false;
        initRenderObjItemData();
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public ArDataInfo getArDataInfo() {
        return mArDataInfo;
    }

    public RenderObjItemList.ClosestRulerInfo getClosestRulerInfo() {
        return closestRulerInfo;
    }

    public FloorAreaDataInfo getFloorAreaDataInfo() {
        return floorAreaDataInfo;
    }

    public Vec2F getLastTranslationCoords() {
        return lastTranslationCoords;
    }

    public Matrix44F getModelViewMatrix() {
        return modelViewMatrix;
    }

    public float getNewProductRotation() {
        return newProductRotation;
    }

    /**
     * Returns null when the two items' heights do not overlap, or when no corner path crosses an
     * edge of the other item's footprint. Otherwise it returns an XZ vector (y = 0) together with
     * a signed length built through toDist.
     */
    Vec3F.Dist getObjectDist(RenderObjItemData targetItem) {
        Matrix44F ModelView = this.objectRenderer.getModelMatrix44F();
        Matrix44F ModelViewTarget = targetItem.objectRenderer.getModelMatrix44F();

        Vec3F v3CameraPosition = ModelView.position();
        Vec3F v3CameraPositionTarget = ModelViewTarget.position();

        // The offset from the target to this item is rescaled to length 100. For example, this
        // item at (2,0) and the target at (1,0) give (100,0). This item's footprint is then built
        // around that point at this item's own height, while the target's footprint stays at its
        // real position.
        Vec2F v2ShiftBasePosition = Vec2F.sub(v3CameraPosition.toVec2F_XZ(), v3CameraPositionTarget.toVec2F_XZ()).length(100.0f);
        Vec3F v3ShiftedCenter = new Vec3F(v2ShiftBasePosition.x(), v3CameraPosition.y(), v2ShiftBasePosition.y());

        BoundingBox boxBefore = this.objectRenderer.getBoundingBox();
        BoundingBox boxBeforeTarget = targetItem.objectRenderer.getBoundingBox();

        Vec3F min = boxBefore.getMin();
        Vec3F minTarget = boxBeforeTarget.getMin();

        Vec3F max = boxBefore.getMax();
        Vec3F maxTarget = boxBeforeTarget.getMax();

        // Local bounding-box heights are shifted by each item's world y, so the comparison below
        // works on world-space spans.
        float yMin = min.y() + v3CameraPosition.y();
        float yMinTarget = minTarget.y() + v3CameraPositionTarget.y();
        float yMax = max.y() + v3CameraPosition.y();
        float yMaxTarget = maxTarget.y() + v3CameraPositionTarget.y();

        // Continues only when the vertical spans meet. Case one is this top inside [target bottom,
        // target top). Case two is the target top inside [this bottom, this top). Case three is
        // equal tops. For example, spans 0..1 and 0.5..2 pass through case one, but 0..1 and
        // 1.5..2 fail and the method returns null.
        if (yMax < yMaxTarget && yMax >= yMinTarget ||
                yMax > yMaxTarget && yMaxTarget >= yMin ||
                yMax == yMaxTarget) { // 높이가 같거나 겹쳐야만 충돌 검사.

            float aroundY = ModelView.getEulerAngleYRadian();
            float aroundYTarget = ModelViewTarget.getEulerAngleYRadian();

            // Corners are local min/max x and z, rotated by the item's Y Euler angle and then
            // moved into place. The order 0..3 goes around the rectangle, so consecutive corners
            // form the edges built below.
            Vec2F[] clip = new Vec2F[4];
            clip[0] = new Vec2F(min.x(), min.z()).rotateRadian(aroundY).add(v3ShiftedCenter.toVec2F_XZ());
            clip[1] = new Vec2F(max.x(), min.z()).rotateRadian(aroundY).add(v3ShiftedCenter.toVec2F_XZ());
            clip[2] = new Vec2F(max.x(), max.z()).rotateRadian(aroundY).add(v3ShiftedCenter.toVec2F_XZ());
            clip[3] = new Vec2F(min.x(), max.z()).rotateRadian(aroundY).add(v3ShiftedCenter.toVec2F_XZ());

            Vec2F[] clipTarget = new Vec2F[4];
            clipTarget[0] = new Vec2F(minTarget.x(), minTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());
            clipTarget[1] = new Vec2F(maxTarget.x(), minTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());
            clipTarget[2] = new Vec2F(maxTarget.x(), maxTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());
            clipTarget[3] = new Vec2F(minTarget.x(), maxTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());

            // targetShift and shift are equal and opposite, so this item's corners are swept
            // toward the target and the target's corners are swept back toward this item.
            Vec2F targetShift = Vec2F.sub(v3CameraPositionTarget.toVec2F_XZ(), v3ShiftedCenter.toVec2F_XZ());
            Vec2F shift = Vec2F.sub(v3ShiftedCenter.toVec2F_XZ(), v3CameraPositionTarget.toVec2F_XZ());

            // Each swept segment runs from a corner to where that corner would end up after the
            // full shift. It is tested against the other footprint's edges to find the first
            // contact.
            Segment2D[] translateSegment = new Segment2D[4];
            translateSegment[0] = new Segment2D(clip[0], Vec2F.add(clip[0], targetShift));
            translateSegment[1] = new Segment2D(clip[1], Vec2F.add(clip[1], targetShift));
            translateSegment[2] = new Segment2D(clip[2], Vec2F.add(clip[2], targetShift));
            translateSegment[3] = new Segment2D(clip[3], Vec2F.add(clip[3], targetShift));

            Segment2D[] translateSegmentTarget = new Segment2D[4];
            translateSegmentTarget[0] = new Segment2D(clipTarget[0], Vec2F.add(clipTarget[0], shift));
            translateSegmentTarget[1] = new Segment2D(clipTarget[1], Vec2F.add(clipTarget[1], shift));
            translateSegmentTarget[2] = new Segment2D(clipTarget[2], Vec2F.add(clipTarget[2], shift));
            translateSegmentTarget[3] = new Segment2D(clipTarget[3], Vec2F.add(clipTarget[3], shift));

            Segment2D[] segment = new Segment2D[4];
            segment[0] = new Segment2D(clip[0], clip[1]);
            segment[1] = new Segment2D(clip[1], clip[2]);
            segment[2] = new Segment2D(clip[2], clip[3]);
            segment[3] = new Segment2D(clip[3], clip[0]);

            Segment2D[] segmentTarget = new Segment2D[4];
            segmentTarget[0] = new Segment2D(clipTarget[0], clipTarget[1]);
            segmentTarget[1] = new Segment2D(clipTarget[1], clipTarget[2]);
            segmentTarget[2] = new Segment2D(clipTarget[2], clipTarget[3]);
            segmentTarget[3] = new Segment2D(clipTarget[3], clipTarget[0]);

            // res and last are only read after shortest drops below Float.MAX_VALUE, which happens
            // only once an intersection has replaced them.
            Vec2F res = Vec2F.MAX, last = null;

            float shortest = Float.MAX_VALUE;
            int objectNumber = 0;

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {

                    Vec2F intersection = translateSegment[i].lineIntersection(segmentTarget[j]);
                    if (intersection != null) {
                        // Distance is measured from the start of the swept corner, so the smallest
                        // value is the contact reached first along the sweep.
                        float length = Vec2F.distance(intersection, translateSegment[i].p1());

                        if (shortest > length) {
                            shortest = length;
                            res = intersection;
                            last = translateSegment[i].p1();
                            // objectNumber records which sweep produced the current best hit: 0
                            // when this item's corner hit the target, 1 when the target's corner
                            // hit this item.
                            objectNumber = 0;
                        }
                    }


                    intersection = translateSegmentTarget[i].lineIntersection(segment[j]);
                    if (intersection != null) {
                        float length = Vec2F.distance(intersection, translateSegmentTarget[i].p1());

                        if (shortest > length) {
                            shortest = length;
                            res = intersection;
                            last = translateSegmentTarget[i].p1();
                            objectNumber = 1;
                        }
                    }
                }
            }

            if (shortest < Float.MAX_VALUE) {

                // The required clearance between objects comes from the current magnet mode in
                // GroupButton.
                float minDistance = GroupButton.getCurrentMagnetModeObjDistanceConverted();

                Vec2F distance = Vec2F.sub(res, last);
                // Shortens the gap vector by the clearance. For example, a 0.3 gap with a 0.1
                // clearance leaves 0.2.
                distance.length(distance.length() - minDistance);
                // A hit from the target's sweep points the other way, so it is negated to express
                // movement of this item.
                if (objectNumber != 0)
                    distance.scale(-1.0f);

                // The gap is moved back from the shifted frame into a displacement relative to
                // this item's real XZ position.
                distance.add(v2ShiftBasePosition);
                distance.sub(v3CameraPosition.toVec2F_XZ());

                float resDist = distance.length();

                // 객체간의 거리가 최소 거리보다 커야하는데 작아짐.
                float minObjDistNow = Vec2F.distance(res, last);
                float objDistNow = Vec2F.distance(v3CameraPosition.toVec2F_XZ(), v2ShiftBasePosition);
                // resDist is made negative when the contact gap minus the distance between the
                // real and shifted positions is below the clearance.
                if (minObjDistNow - objDistNow < minDistance) {
                    resDist *= (-1);
                }

                Vec3F vec = distance.toVec3F_XZ(0.0f);

                return vec.toDist(resDist);
            }
        }
        return null;
    }

    public ObjectRenderer getObjectRenderer() {
        return objectRenderer;
    }

    /**
     * Hands out a clone rather than the stored reference, unlike getModelViewMatrix, which returns
     * the field itself.
     */
    public Matrix44F getPoseMatrix() {
        return poseMatrix.clone();
    }

    public PRODUCT_PLACEMENT_STATE getProductPlacementState() {
        return productPlacementState;
    }

    public float getProductRotation() {
        return productRotation;
    }

    public float getProductScale() {
        return productScale;
    }

    public RULER_CALC_CONVERT getRulerCalcConvert() {
        return rulerCalcConvert;
    }

    public int getRulerPair() {
        return rulerPair;
    }

    public int getRulerPos() {
        return rulerPos;
    }

    /**
     * Creates the shadow renderer lazily from the current objectRenderer. It returns null while no
     * object renderer is attached.
     */
    public ShadowRenderer getShadowRenderer() {
        if (shadowRenderer == null && objectRenderer != null) {
            shadowRenderer = new ShadowRenderer(objectRenderer);
        }
        return shadowRenderer;
    }

    public int getTexturePos() {
        return texturePos;
    }

    public Vec2F getTranslateCoords() {
        return translateCoords;
    }

    /**
     * Resets the anchor, the matrices (to identity), the translation coordinates, the placement
     * and rotation state, scale 1.0, the ruler index fields and the unit (CM). It leaves
     * objectRenderer, the delete flag, size mode, the floor-area data and the closest-ruler info
     * as they are.
     */
    public void initRenderObjItemData() {
        texturePos = 0;

        anchor = null;
        poseMatrix = Matrix44F.getIdentity();
        modelViewMatrix = Matrix44F.getIdentity();
        translateCoords = new Vec2F();
        lastTranslationCoords = new Vec2F();
        isModelTranslating = false;
        isModelRotating = false;
        placeAnchorContent = false;
        isPlaced = false;
        reposition = false;
        isRender = false;
        anchorExists = false;
        productPlacementState = PRODUCT_PLACEMENT_STATE.IDLE;
        productScale = 1.0f;
        productRotation = 0f;
        newProductRotation = 0f;
        modelsAreLoaded = false;

        // An attached renderer is set to 0.5 transparency and gets a fresh shadow renderer on
        // every reset.
        if (objectRenderer != null) {
            objectRenderer.setTransparency(0.5f);
            shadowRenderer = new ShadowRenderer(objectRenderer);
        }

        this.isRulerObj = false;
        this.rulerPos = -1;
        this.rulerPair = -1;
        this.rulerCalcConvert = RULER_CALC_CONVERT.CM;
    }

    public boolean isAnchorExists() {
        return anchorExists;
    }

    /**
     * Builds both footprints at the items' real XZ positions and returns whether
     * Polygon.convexPolygon reports an intersection between them. It returns false whenever the
     * height test below fails.
     */
    boolean isCollisionPoint(RenderObjItemData item) {
        Matrix44F ModelView = this.objectRenderer.getModelMatrix44F();
        Matrix44F ModelViewTarget = item.objectRenderer.getModelMatrix44F();

        Vec3F v3CameraPosition = ModelView.position();
        Vec3F v3CameraPositionTarget = ModelViewTarget.position();

        BoundingBox boxBefore = this.objectRenderer.getBoundingBox();
        BoundingBox boxBeforeTarget = item.objectRenderer.getBoundingBox();

        Vec3F min = boxBefore.getMin();
        Vec3F minTarget = boxBeforeTarget.getMin();

        Vec3F max = boxBefore.getMax();
        Vec3F maxTarget = boxBeforeTarget.getMax();

        float yMin = min.y() + v3CameraPosition.y();
        float yMinTarget = minTarget.y() + v3CameraPositionTarget.y();
        float yMax = max.y() + v3CameraPosition.y();
        float yMaxTarget = maxTarget.y() + v3CameraPositionTarget.y();

        // This is the same vertical-overlap gate as in getObjectDist. Items whose height spans do
        // not meet are never treated as colliding.
        if (yMax < yMaxTarget && yMax >= yMinTarget ||
                yMax > yMaxTarget && yMaxTarget >= yMin ||
                yMax == yMaxTarget) { // 높이가 같거나 겹쳐야만 충돌 검사.
            float aroundY = ModelView.getEulerAngleYRadian();
            float aroundYTarget = ModelViewTarget.getEulerAngleYRadian();

            Vec2F[] clip = new Vec2F[4];
            clip[0] = new Vec2F(min.x(), min.z()).rotateRadian(aroundY).add(v3CameraPosition.toVec2F_XZ());
            clip[1] = new Vec2F(max.x(), min.z()).rotateRadian(aroundY).add(v3CameraPosition.toVec2F_XZ());
            clip[2] = new Vec2F(max.x(), max.z()).rotateRadian(aroundY).add(v3CameraPosition.toVec2F_XZ());
            clip[3] = new Vec2F(min.x(), max.z()).rotateRadian(aroundY).add(v3CameraPosition.toVec2F_XZ());

            Vec2F[] clipTarget = new Vec2F[4];
            clipTarget[0] = new Vec2F(minTarget.x(), minTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());
            clipTarget[1] = new Vec2F(maxTarget.x(), minTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());
            clipTarget[2] = new Vec2F(maxTarget.x(), maxTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());
            clipTarget[3] = new Vec2F(minTarget.x(), maxTarget.z()).rotateRadian(aroundYTarget).add(v3CameraPositionTarget.toVec2F_XZ());

            // Corner order 0..3 runs around the rectangle, so each array describes a closed
            // four-sided outline.
            Polygon polygon = new Polygon(clip);
            Polygon polygonTarget = new Polygon(clipTarget);

            return polygon.convexPolygon(polygonTarget);
        }

        return false;
    }

    public boolean isDeleteItem() {
        return isDeleteItem;
    }

    public boolean isModelRotating() {
        return isModelRotating;
    }

    public boolean isModelTranslating() {
        return isModelTranslating;
    }

    public boolean isModelsAreLoaded() {
        return modelsAreLoaded;
    }

    public boolean isPlaceAnchorContent() {
        return placeAnchorContent;
    }

    public boolean isPlaced() {
        return isPlaced;
    }

    public boolean isRender() {
        return isRender;
    }

    public boolean isReposition() {
        return reposition;
    }

    public boolean isRulerAddComplete() {
        return isRulerAddComplete;
    }

    public boolean isRulerObj() {
        return isRulerObj;
    }

    /**
     * Rulers always report false here, even if sizeModeOn was stored before setRulerObj(true) was
     * called.
     */
    public boolean isSizeModeOn() {
        if (isRulerObj) return false;
        return sizeModeOn;
    }

    /**
     * True for rulers and for items without a renderer or bounding box. Those are the cases where
     * isCollisionPoint and getObjectDist would dereference a missing object.
     */
    boolean isUnableCheckCrash() {
        if (isRulerObj) {
            return true;
        }
        return objectRenderer == null || objectRenderer.getBoundingBox() == null;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public void setAnchorExists(boolean anchorExists) {
        this.anchorExists = anchorExists;
    }

    public void setArDataInfo(ArDataInfo arDataInfo) {
        this.mArDataInfo = arDataInfo;
    }

    public void setClosestRulerInfo(RenderObjItemList.ClosestRulerInfo closestRulerInfo) {
        this.closestRulerInfo = closestRulerInfo;
    }

    /**
     * Calling this resets the item through initRenderObjItemData first and only then stores the
     * flag, so the flag survives the reset.
     */
    public void setDeleteItem(boolean isDeleteItem) {
        initRenderObjItemData();
        this.isDeleteItem = isDeleteItem;
    }

    public void setFloorAreaDataInfo(FloorAreaDataInfo floorAreaDataInfo) {
        this.floorAreaDataInfo = floorAreaDataInfo;
    }

    public void setLastTranslationCoords(Vec2F lastTranslationCoords) {
        this.lastTranslationCoords = lastTranslationCoords;
    }

    public void setModelRotating(boolean modelRotating) {
        isModelRotating = modelRotating;
    }

    public void setModelTranslating(boolean modelTranslating) {
        isModelTranslating = modelTranslating;
    }

    public void setModelViewMatrix(Matrix44F modelViewMatrix) {
        this.modelViewMatrix = modelViewMatrix;
    }

    public void setModelsAreLoaded(boolean modelsAreLoaded) {
        this.modelsAreLoaded = modelsAreLoaded;
    }

    public void setNewProductRotation(float newProductRotation) {
        this.newProductRotation = newProductRotation;
    }

    /**
     * Keeps shadowRenderer in step with the renderer: it is cleared for null and rebuilt for a
     * non-null renderer.
     */
    public void setObjectRenderer(ObjectRenderer product) {
        this.objectRenderer = product;
        if (this.objectRenderer == null) {
            shadowRenderer = null;
        } else {
            shadowRenderer = new ShadowRenderer(objectRenderer);
        }
    }

    /**
     * Only replaces the renderer. Any existing shadowRenderer stays as it is, because
     * getShadowRenderer builds a new one only when that field is null.
     */
    public void setObjectRendererForRuler(ObjectRenderer objectRenderer) {
        this.objectRenderer = objectRenderer;
    }

    public void setPlaceAnchorContent(boolean placeAnchorContent) {
        this.placeAnchorContent = placeAnchorContent;
    }

    public void setPlaced(boolean placed) {
        isPlaced = placed;
    }

    public void setPoseMatrix(Matrix44F poseMatrix) {
        this.poseMatrix = poseMatrix;
    }

    public void setProductPlacementState(PRODUCT_PLACEMENT_STATE placementState) {
        this.productPlacementState = placementState;
    }

    public void setProductRotation(float productRotation) {
        this.productRotation = productRotation;
    }

    public void setProductScale(float productScale) {
        this.productScale = productScale;
    }

    public void setRender(boolean render) {
        isRender = render;
    }

    public void setReposition(boolean reposition) {
        this.reposition = reposition;
    }

    public void setRulerAddComplete(boolean rulerAddComplete) {
        isRulerAddComplete = rulerAddComplete;
    }

    public void setRulerCalcConvert(RULER_CALC_CONVERT rulerCalcConvert) {
        this.rulerCalcConvert = rulerCalcConvert;
    }

    public void setRulerObj(boolean rulerObj) {
        this.isRulerObj = rulerObj;
    }

    public void setRulerPair(int pair) {
        this.rulerPair = pair;
    }

    public void setRulerPos(int pos) {
        this.rulerPos = pos;
    }

    /**
     * A ruler item always stores false, whatever value is passed in.
     */
    public void setSizeModeOn(boolean sizeModeOn) {
        this.sizeModeOn = !isRulerObj && sizeModeOn;
    }

    public void setTexturePos(int stPos) {
        this.texturePos = stPos;
    }

    public void setTranslateCoords(Vec2F translateCoords) {
        this.translateCoords = translateCoords;
    }
}
