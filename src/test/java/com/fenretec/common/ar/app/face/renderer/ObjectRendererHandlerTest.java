/*
 * Checks how the renderer handler places face goods on a hand-built face mesh, and when it decides
 * that a hand rests on its guide. Goods are worn through a shared GoodsHandler with one
 * ObjectRendererForTarga each, which is how the handler reaches them. The hand test fills the
 * handler's landmark map directly and calls detectHand frame by frame.
 */
package com.fenretec.common.ar.app.face.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenretec.common.ar.app.face.datastruct.GoodsHandler;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.protobuf.CodedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;

/** Where the face goods sit on the face mesh, and when a hand is taken as placed on its guide. */
@RunWith(RobolectricTestRunner.class)
public class ObjectRendererHandlerTest {

    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /**
     * Attaches the renderer to the last entry of the list, which is the new goods only when add
     * did not replace an earlier entry of the same mesh.
     */
    private static ObjectRendererForTarga wear(GoodsHandler handler, String goodsNo, String category) {
        ArFaceDataInfo info = new ArFaceDataInfo();
        info.mGoodsNo = goodsNo;
        info.mCategoryId = category;
        handler.add(info);
        ObjectRendererForTarga renderer = new ObjectRendererForTarga(0, 0);
        renderer.data = info;
        handler.get(handler.size() - 1).setSubRenderers(new ArrayList<>(Collections.singletonList(renderer)));
        return renderer;
    }

    /** ARCore's face mesh: ears at vertices 116 and 345, the glasses point (nose top) at 6. */
    private static FloatBuffer faceMesh() {
        FloatBuffer mesh = FloatBuffer.allocate(468 * 3);
        // Index 348 is vertex 116's x and index 1035 is vertex 345's x, so the ears sit 0.14
        // apart; every value not set stays 0.
        mesh.put(348, -0.07f).put(1035, 0.07f);
        // Indices 18 to 20 are vertex 6, the nose top, at (0, 0.02, 0.05).
        mesh.put(18, 0f).put(19, 0.02f).put(20, 0.05f);
        return mesh;
    }

    @Test
    public void glassesFollowTheNoseAndTheSelectedGoodsTakesTheDrag() {
        GoodsHandler goods = new GoodsHandler();
        ObjectRendererHandler handler = new ObjectRendererHandler(goods);
        ObjectRendererForTarga glasses = wear(goods, "g", "RP001");
        ObjectRendererForTarga necklace = wear(goods, "n", "RP004");

        goods.selectedDataInfo = goods.get(0);
        handler.preMovingPerX = 0.01f;
        handler.updateAllModelMatrix(faceMesh(), new float[] {0f, 0.02f, 0.15f}, IDENTITY, 1f);

        float[] g = glasses.getModelMatrix();
        assertEquals(-1f, g[0], 1e-6f);
        // x is the nose's 0 plus the 0.01 drag; g[0] of -1 flips the model's x axis.
        assertEquals(0.01f, g[12], 1e-6f);
        assertEquals(0.025f, g[13], 1e-6f);
        assertEquals(0.045f, g[14], 1e-6f);
        assertEquals(0.01f, goods.get(0).moveX, 0f);

        // The necklace is not selected, so the drag leaves it; it hangs 1.3 face widths down.
        float[] n = necklace.getModelMatrix();
        assertEquals(0f, n[12], 1e-6f);
        // With the ears 0.14 apart, the necklace's y is -1.3 × 0.14 = -0.182.
        assertEquals(-1.3f * 0.14f, n[13], 1e-5f);
        assertEquals(-0.13f * 0.1f, n[14], 1e-5f);
    }

    /**
     * Builds the landmark by parsing protobuf bytes that carry x as field 1 and y as field 2.
     */
    private static LandmarkProto.NormalizedLandmark point(float x, float y) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeFloat(1, x);
        out.writeFloat(2, y);
        out.flush();
        return LandmarkProto.NormalizedLandmark.parseFrom(bytes.toByteArray());
    }

    /**
     * Sets the wrist (0), the finger roots (5, 9, 13, 17), landmark 6 and the fingertips (8, 12,
     * 16, 20) in MediaPipe's hand numbering; putIfAbsent fills only 9 and 13, because 5 and 17 are
     * already set.
     */
    private static void hand(ObjectRendererHandler handler, float fingerTipY) throws IOException {
        handler.mHandLandMarkHashMap.put(0, point(0.5f, 0.8f));
        handler.mHandLandMarkHashMap.put(5, point(0.4f, 0.6f));
        handler.mHandLandMarkHashMap.put(17, point(0.6f, 0.6f));
        for (int root : new int[] {5, 9, 13, 17}) {
            handler.mHandLandMarkHashMap.putIfAbsent(root, point(0.5f, 0.6f));
        }
        handler.mHandLandMarkHashMap.put(6, point(0.4f, 0.5f));
        for (int tip : new int[] {8, 12, 16, 20}) {
            handler.mHandLandMarkHashMap.put(tip, point(0.5f, fingerTipY));
        }
    }

    @Test
    public void anOpenHandOnTheGuideIsDetectedAfterTwoFramesAndAFistIsNot() throws IOException {
        ObjectRendererHandler handler = new ObjectRendererHandler(new GoodsHandler());
        // The six arguments equal the positions that hand gives landmarks 0, 5 and 17; with an
        // empty landmark map, no hand is found.
        assertFalse(handler.detectHand(0.5f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));

        hand(handler, 0.3f);
        // Tips at y 0.3 lie 0.3 above the roots at 0.6, an open hand, yet the first frame alone is
        // not enough.
        assertFalse(handler.detectHand(0.5f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));
        assertTrue(handler.detectHand(0.5f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));
        // Off the guide by more than its margin: kept for one frame, then lost.
        assertTrue(handler.detectHand(0.9f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));
        assertFalse(handler.detectHand(0.9f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));

        hand(handler, 0.58f);
        // Tips at 0.58 lie only 0.02 from the roots, a fist, which stays undetected across two
        // frames.
        assertFalse(handler.detectHand(0.5f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));
        assertFalse(handler.detectHand(0.5f, 0.8f, 0.4f, 0.6f, 0.6f, 0.6f));
    }
}
