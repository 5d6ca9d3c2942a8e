/*
 * Builds a box from three whole vertices plus two loose floats, then checks its extent, the sizes
 * derived from it, containment, and that the input buffer is left at position 0.
 */
package com.fenretec.common.ar.app.common.objrender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenretec.common.ar.utils.BufferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.FloatBuffer;

/** The box around a placed object's vertices, used for collisions, sizes and floor area. */
@RunWith(RobolectricTestRunner.class)
public class BoundingBoxTest {

    @Test
    public void boxSpansTheVerticesAndIgnoresATrailingPartialVertex() {
        FloatBuffer vertices = BufferUtils.floatArrToBuffer(new float[] {
                -1, 0, 2,
                3, 1, -2,
                0, 4, 0,
                99, 99});
        // The identity model matrix keeps the box in the vertices' own coordinates: x spans -1..3,
        // y spans 0..4 and z spans -2..2.
        BoundingBox box = BoundingBox.create("chair", vertices, new float[] {
                1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});

        assertEquals(-1f, box.getMin().x(), 0f);
        assertEquals(4f, box.getMax().y(), 0f);
        // Center x is (-1 + 3) / 2 = 1, size z is 2 - (-2) = 4, and floor area is x size 4 times z
        // size 4 = 16.
        assertEquals(1f, box.getCenter().x(), 0f);
        assertEquals(4f, box.getSize().z(), 0f);
        assertEquals(16f, box.getFloorArea(), 0f);
        assertEquals(0, vertices.position());
        // A point on the max x face counts as inside; y 4.5 lies above max y 4.
        assertTrue(box.insideBounds(3, 0, 0));
        assertFalse(box.insideBounds(0, 4.5f, 0));
        assertEquals(8, box.getVertex(0).length);
    }
}
