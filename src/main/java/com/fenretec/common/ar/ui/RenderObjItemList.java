/*
 * Keeps the AR scene's placed items in order, along with a selected index, and offers scene-wide
 * operations on them: collision flagging, snapping the selected object against its neighbours,
 * snapping ruler end points to other rulers, picking an item at a screen point by colour-coded
 * offscreen rendering, and media control. Adding an item selects it. Removing an item clamps the
 * selection and releases that item's media. Changing the selection turns size mode off on the
 * newly selected item. Most operations skip ruler items or items without an object renderer,
 * because only non-ruler items are drawn as solid objects or carry media.
 */
package com.fenretec.common.ar.ui;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.utils.Color;
import com.fenretec.common.ar.utils.Vec3F;

import java.util.ArrayList;
import java.util.Locale;


public final class RenderObjItemList extends ArrayList<RenderObjItemData> {
    /**
     * Result of ruler snapping: the point to snap to, the ruler pair id it belongs to, and the
     * index of the item at that point. objIdx stays -1 when the point is the midpoint of a pair or
     * when nothing was found; reset() returns all three fields to that empty state.
     */
    public final static class ClosestRulerInfo {
        private Vec3F position;
        private int rulerPair;
        private int objIdx;

        ClosestRulerInfo() {
            reset();
        }

        public int objIdx() {
            return objIdx;
        }
        public Vec3F position() {
            return position;
        }

        public void reset() {
            position = null;
            rulerPair = -1;
            objIdx = -1;
        }
        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "objIdx : %d, rulerPair : %d, position : %s", objIdx, rulerPair, (position == null) ? "null" : position.toString());
        }
    }

    private static final String TAG = RenderObjItemList.class.getSimpleName();

    /**
     * -1 means nothing is selected. remove() and clear() keep this below size(), but setCurrentIdx
     * does no range check, so readers go through checkAvailableIdx or getCurrent.
     */
    private int currentIdx = -1;

    public RenderObjItemList() {
        // On a new list size() - 1 is -1, which equals the initial value, so this call changes
        // nothing.
        setCurrentIdx(size() - 1);
    }
    public boolean checkAvailableCurrentIdx() {
        return checkAvailableIdx(currentIdx);
    }
    /**
     * A slot holding null counts as unavailable, just like an out-of-range index.
     */
    public boolean checkAvailableIdx(int idx) {
        return (idx >= 0) && (idx < size()) && (get(idx) != null);
    }
    /**
     * The first pass clears the crash flag on every item that takes part, so flags from the
     * previous call do not linger. The second pass tests each ordered pair, both (a, b) and (b,
     * a), and flags both items when they collide.
     */
    public void checkCrash() {
        for (int idx = 0; idx < size(); idx++) {
            if (get(idx).isUnableCheckCrash())
                continue;

            get(idx).getObjectRenderer().setCrash(false);
        }

        for (int idx = 0; idx < size(); idx++) {
            if (get(idx).isUnableCheckCrash())
                continue;

            for (int j = 0; j < size(); j++) {
                if (idx == j)
                    continue;
                if (get(j).isUnableCheckCrash())
                    continue;
                // When both items are already flagged, a hit would change nothing, so the
                // collision test is skipped.
                if (get(idx).getObjectRenderer().isCrashing() && get(j).getObjectRenderer().isCrashing())
                    continue;
                if (get(idx).isCollisionPoint(get(j))) {
                    get(idx).getObjectRenderer().setCrash(true);
                    get(j).getObjectRenderer().setCrash(true);
                }
            }
        }
    }
    /**
     * Returns the snapped position for the selected non-ruler object, or null. Colliding
     * neighbours win: the first one found is taken, and a later colliding one replaces it only
     * with a smaller dist(). Before any colliding neighbour is found, a non-colliding neighbour is
     * a candidate only when its dist() is negative, and the smallest wins. For example, A
     * non-colliding at -0.2 and then B colliding at 0.5 gives B, because a collision overrides the
     * earlier pick.
     */
    public Vec3F checkObjectSnap() {
        if (!checkAvailableIdx(currentIdx))
            return null;
        if (getCurrent() == null)
            return null;
        if (getCurrent().isRulerObj())
            return null;
        if (getCurrent().getObjectRenderer() == null)
            return null;

        // Sentinel built from Float.MAX_VALUE; it is replaced by the first Dist that is accepted.
        Vec3F.Dist closestDist = new Vec3F().toDist(Float.MAX_VALUE);
        int closestIdx = -1;
        boolean isClosest = false;
        for (int idx = 0; idx < size(); idx++) {
            if (idx == currentIdx)
                continue;
            if (get(idx) == null)
                continue;
            if (get(idx).isRulerObj())
                continue;
            if (get(idx).getObjectRenderer() == null)
                continue;

            if (getCurrent().isCollisionPoint(get(idx))) {
                Vec3F.Dist tmp = getCurrent().getObjectDist(get(idx));
                if (tmp != null) {
                    if (!isClosest) {
                        closestIdx = idx;
                        closestDist = tmp;
                        isClosest = true;
                    } else if (tmp.dist() < closestDist.dist()) {
                        closestIdx = idx;
                        closestDist = tmp;
                    }
                } else if (!isClosest) {
                    closestIdx = idx;
                    isClosest = true;
                }
            } else {
                // Once a colliding neighbour is chosen, non-colliding ones are no longer
                // considered.
                if (!isClosest) {
                    Vec3F.Dist tmpDist = getCurrent().getObjectDist(get(idx));
                    if (tmpDist != null) {
                        if (tmpDist.dist() < 0) {
                            if (tmpDist.dist() < closestDist.dist()) {
                                closestIdx = idx;
                                closestDist = tmpDist;
                            }
                        }
                    }
                }
            }
        }

        if (closestIdx == -1) {
            return null;
        }
        // The snap target is the object's own model position shifted by the chosen neighbour's
        // offset.
        return getCurrent().getObjectRenderer().getModelMatrix44F().position().add(closestDist);
    }

    /**
     * Only lowers the index; on an empty list it becomes -1.
     */
    public void clampCurrentIdx() {
        if (currentIdx >= size())
            currentIdx = size() - 1;
    }
    @Override
    public void clear() {
        super.clear();
        // After super.clear() size() is 0, so the selection becomes -1 and getCurrent() is null,
        // which skips the size-mode reset.
        setCurrentIdx(size() - 1);
    }
    public int countNotRuler() {
        int count = 0;
        for (RenderObjItemData data : this) {
            if (data.isRulerObj())
                continue;
            count++;
        }
        return count;
    }
    /**
     * For a ruler end point, looks for the nearest snap point among the end points of other rulers
     * and the midpoints of their pairs. It skips its own pair and the pair that its partner end
     * already snapped to. A stored result on the item is returned as is when it has both an index
     * and a position. A computed result is kept only if its distance is in (0, 0.1].
     */
    public ClosestRulerInfo findClosestRuler(int idx) {
        ClosestRulerInfo closestRulerInfo = new ClosestRulerInfo();
        if (!checkAvailableIdx(idx))
            return closestRulerInfo;
        RenderObjItemData dataIdx = get(idx);
        if (dataIdx == null)
            return closestRulerInfo;
        if (!dataIdx.isRulerObj())
            return closestRulerInfo;
        if (size() == 0)
            return closestRulerInfo;

        if (dataIdx.getClosestRulerInfo().objIdx != -1 && dataIdx.getClosestRulerInfo().position != null) {
            return dataIdx.getClosestRulerInfo();
        }

        Vec3F pointLf = dataIdx.getPoseMatrix().position();
        float minLength = Float.MAX_VALUE;

        // The partner end is the last other item that shares this ruler pair id.
        RenderObjItemData pairData = null;
        for (int i = 0; i < size(); i++) {
            if (i == idx)
                continue;
            if (get(i).getRulerPair() == dataIdx.getRulerPair())
                pairData = get(i);
        }

        for (int i = 0; i < size(); i++) {
            if (i == idx)
                continue;
            RenderObjItemData dataI = get(i);
            if (dataI == null)
                continue;
            if (!dataI.isRulerObj())
                continue;
            if (dataI.getRulerPair() == dataIdx.getRulerPair())
                continue;
            // Uses the partner's stored result, so the two ends of one ruler cannot both attach to
            // the same other ruler pair.
            if ((pairData != null) && (dataI.getRulerPair() == pairData.getClosestRulerInfo().rulerPair))
                continue;

            Vec3F pointI = dataI.getPoseMatrix().position();
            float length = Vec3F.distance(pointLf, pointI);

            if (minLength > length) {
                closestRulerInfo.position = pointI;
                closestRulerInfo.rulerPair = dataI.getRulerPair();
                closestRulerInfo.objIdx = i;
                minLength = length;
            }

            // For each candidate end point i, also tests its partner j and the midpoint between i
            // and j. Each pair is therefore visited from both ends, which gives the same result.
            for (int j = 0; j < size(); j++) {
                if (j == idx)
                    continue;
                RenderObjItemData dataJ = get(j);
                if (dataJ == null)
                    continue;
                if (!dataJ.isRulerObj())
                    continue;
                if (i == j)
                    continue;
                if (dataI.getRulerPair() != dataJ.getRulerPair())
                    continue;

                Vec3F pointJ = dataJ.getPoseMatrix().position();
                length = Vec3F.distance(pointLf, pointJ);

                if (minLength > length) {
                    closestRulerInfo.position = pointJ;
                    closestRulerInfo.rulerPair = dataJ.getRulerPair();
                    closestRulerInfo.objIdx = j;
                    minLength = length;
                }

                Vec3F pointAV = Vec3F.center(pointI, pointJ);
                length = Vec3F.distance(pointLf, pointAV);

                if (minLength > length) {
                    closestRulerInfo.position = pointAV;
                    closestRulerInfo.rulerPair = dataI.getRulerPair();
                    // The midpoint belongs to no single item, so no index is reported.
                    closestRulerInfo.objIdx = -1;
                    minLength = length;
                }
            }
        }

        // Example: a nearest distance of 0.05 is kept, while 0.2 or exactly 0 (a coincident point)
        // resets the result to empty.
        if (minLength <= 0 || minLength > 0.1f)
            closestRulerInfo.reset();

        return closestRulerInfo;
    }

    /**
     * Describes item idx itself as a snap target. There is no bounds check, so an invalid index
     * throws from ArrayList.get.
     */
    public ClosestRulerInfo getClosestRulerInfo(int idx) {
        ClosestRulerInfo closestRulerInfo = new ClosestRulerInfo();
        closestRulerInfo.position = get(idx).getPoseMatrix().position();
        closestRulerInfo.rulerPair = get(idx).getRulerPair();
        closestRulerInfo.objIdx = idx;

        return closestRulerInfo;
    }
    public RenderObjItemData getCurrent() {
        return (checkAvailableCurrentIdx()) ? get(currentIdx) : null;
    }
    public int getCurrentIdx() {
        return currentIdx;
    }
    // Draws every object in a color encoding (index + 1) offscreen and reads the pixel at (x, y).
    public int getSelectedObjectIdx( int x, int y, GLSurfaceView surfaceView, float[] viewmtx, float[] projmtx ) {
        // Builds a framebuffer the size of the surface, with an RGBA texture for colour and a
        // 16-bit depth renderbuffer, and throws a RuntimeException if it is incomplete. Non-ruler
        // items are drawn twice, first with GL_GREATER and then with GL_LESS. Rulers are drawn
        // last with the depth test off, so at the same pixel they cover objects. The three GL
        // objects are deleted after the read.
        int[] namedBuffers = new int[3];

        int width = surfaceView.getWidth();
        int height = surfaceView.getHeight();

        GLES20.glGenFramebuffers(1, namedBuffers, 0);

        GLES20.glGenRenderbuffers(1, namedBuffers, 1);

        GLES20.glGenTextures(1, namedBuffers, 2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, namedBuffers[2]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, namedBuffers[1] );
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height );

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, namedBuffers[0] );

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, namedBuffers[2], 0 );

        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, namedBuffers[1] );

        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("status:" + status + ", hex:" + Integer.toHexString(status));
        }

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(true);
        GLES20.glDepthFunc(GLES20.GL_GREATER);
        for (int i = 0; i < this.size(); i++) {
            if (get(i).isRulerObj()) {
                continue;
            }
            if (get(i).getObjectRenderer() == null)
                continue;
            get(i).getObjectRenderer().drawSolidColor(viewmtx, projmtx, i + 1, false);
        }
        GLES20.glDepthFunc(GLES20.GL_LESS);
        for (int i = 0; i < this.size(); i++) {
            if (get(i).isRulerObj()) {
                continue;
            }
            if (get(i).getObjectRenderer() == null)
                continue;
            get(i).getObjectRenderer().drawSolidColor(viewmtx, projmtx, i + 1, false);
        }

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        for (int i = 0; i < this.size(); i++) {
            if (!get(i).isRulerObj())
                continue;
            if (get(i).getObjectRenderer() == null)
                continue;
            get(i).getObjectRenderer().drawSolidColor(viewmtx, projmtx, i + 1, true);
        }

        // View coordinates start at the top, while GL window coordinates start at the bottom, so y
        // is flipped.
        Color cl = Color.ReadGLPixel(x, height - y);

        GLES20.glDeleteRenderbuffers(1, namedBuffers, 1);
        GLES20.glDeleteFramebuffers(1, namedBuffers, 0);
        GLES20.glDeleteTextures(1, namedBuffers, 2);

        int id = cl.getRGBIntValue();
        // A background pixel of 0, or any value above size(), maps to -1 (no hit). A value of 3,
        // for example, gives index 2.
        if (id < 0 || id > this.size()) {
            id = 0;
        }

        return id - 1;
    }
    /**
     * Any exception thrown while querying the selected item is reported as size mode off.
     */
    public boolean isSizeModeOn() {
        try {
            if (!checkAvailableCurrentIdx())
                return false;
            if (getCurrent() == null)
                return false;
            if (getCurrent().isRulerObj())
                return false;

            return getCurrent().isSizeModeOn();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * The selection must be valid; with currentIdx at -1, ArrayList.remove throws.
     */
    public void removeCurrent() {
        remove(currentIdx);
    }
    /**
     * Setting the same index again has no effect. A new, available selection always starts with
     * size mode off.
     */
    public void setCurrentIdx(int idx) {
        if (this.currentIdx != idx) {
            this.currentIdx = idx;

            if (getCurrent() != null)
                getCurrent().setSizeModeOn(false);
        }
    }

    /**
     * Marks every ruler item that has this pair id, which means both end points.
     */
    public void setRulerAddComplete(int rulerPair) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).isRulerObj() && get(i).getRulerPair() == rulerPair)
                get(i).setRulerAddComplete(true);
        }
    }
    public void stopAllMedia() {
        for (int idx = 0; idx < size(); idx++) {
            if (get(idx).isRulerObj())
                continue;
            if (get(idx).getObjectRenderer() == null)
                continue;
            get(idx).getObjectRenderer().stopMedia();
        }
    }
    /**
     * Leaves only the selected item's media running.
     */
    public void stopAllMediaExceptCurrent() {
        for (int idx = 0; idx < size(); idx++) {
            if (idx == currentIdx)
                continue;
            if (get(idx).isRulerObj())
                continue;
            if (get(idx).getObjectRenderer() == null)
                continue;
            get(idx).getObjectRenderer().stopMedia();
        }
    }
    public void stopAndSeekFirstAllMedia() {
        for (int idx = 0; idx < size(); idx++) {
            if (get(idx).isRulerObj())
                continue;
            if (get(idx).getObjectRenderer() == null)
                continue;
            get(idx).getObjectRenderer().stopAndSeekFirstMedia();
        }
    }
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "RenderObjItemList(ArrayList<RenderObjItemData>) {size : %d, currentIdx : %d}", size(), currentIdx);
    }

    public void toggleSizeMode() {
        if (!checkAvailableCurrentIdx())
            return;
        if (getCurrent() == null)
            return;
        if (getCurrent().isRulerObj())
            return;

        getCurrent().setSizeModeOn(!getCurrent().isSizeModeOn());
    }
    /**
     * Walks backwards so that removing index i does not shift entries not yet visited.
     * coloredAnchors is treated as aligned by index with this list, so the same slot is dropped
     * there when it exists.
     */
    public void update(ArrayList<GroundPlane.ColoredAnchor> coloredAnchors) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).isDeleteItem()) {
                if (i < coloredAnchors.size())
                    coloredAnchors.remove(i);
                remove(i);
            }
        }
    }

    /**
     * Selecting the new last item also turns off its size mode through setCurrentIdx.
     */
    @Override
    public boolean add(RenderObjItemData data) {
        boolean success = super.add(data);
        setCurrentIdx(size() - 1);
        return success;
    }
    /**
     * The selection is only clamped, not shifted. With size 5 and current 3, remove(1) leaves
     * current at 3, which is now the item that was at 4.
     */
    @Override
    public RenderObjItemData remove(int index) {
        RenderObjItemData data = super.remove(index);
        clampCurrentIdx();
        if (data.getObjectRenderer() != null)
            data.getObjectRenderer().releaseMedias();
        return data;
    }
}
