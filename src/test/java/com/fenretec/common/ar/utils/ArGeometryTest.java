/*
 * Checks the 2D helpers and the 4×4 and 3×4 matrix types against hand-computed cases and Android's
 * Matrix. Polygons are squares built around a centre. Segments and lines are checked for crossing
 * points and distances. The matrix tests compare composed products, read back position and angles,
 * and check how Matrix34F handles sizes.
 */
package com.fenretec.common.ar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 2D and matrix maths the ground-plane collision, snap and label placement rest on. */
@RunWith(RobolectricTestRunner.class)
public class ArGeometryTest {

    private static Polygon square(float x, float z, float half) {
        return new Polygon(new Vec2F[] {
                new Vec2F(x - half, z - half), new Vec2F(x + half, z - half),
                new Vec2F(x + half, z + half), new Vec2F(x - half, z + half)});
    }

    @Test
    public void polygonsIntersectOnlyWhenNoAxisSeparatesThem() {
        // Squares of half-width 1 at x 0 and x 1.5 overlap on x (-1..1 and 0.5..2.5); at 2.5 a gap
        // opens between 1 and 1.5.
        assertTrue(square(0, 0, 1).convexPolygon(square(1.5f, 0, 1)));
        assertFalse(square(0, 0, 1).convexPolygon(square(2.5f, 0, 1)));
        // A diamond beside the square's corner: only the diamond's own edge axis separates them.
        Polygon diamond = new Polygon(new Vec2F[] {
                new Vec2F(1.9f, 0.9f), new Vec2F(2.9f, 1.9f), new Vec2F(1.9f, 2.9f), new Vec2F(0.9f, 1.9f)});
        // On the square's own x and y axes the two shapes overlap (0.9..1), so a test of only
        // those axes would report a hit; on the diamond's edge axis the square reaches x + y = 2
        // and the diamond starts at 2.8.
        assertFalse(square(0, 0, 1).convexPolygon(diamond));
    }

    @Test
    public void segmentsCrossOnlyWithinBothEnds() {
        Segment2D a = new Segment2D(new Vec2F(0, 0), new Vec2F(4, 4));
        // Lines y = x and y = 4 - x meet at (2, 2), inside both segments.
        Vec2F cross = a.lineIntersection(new Segment2D(new Vec2F(0, 4), new Vec2F(4, 0)));
        assertNotNull(cross);
        assertEquals(2f, cross.x(), 1e-5f);
        assertEquals(2f, cross.y(), 1e-5f);
        // The lines cross at (2, 2), beyond this segment's end.
        assertNull(a.lineIntersection(new Segment2D(new Vec2F(0, 4), new Vec2F(1, 3))));
        // This segment runs parallel to a, both with slope 1, so there is no crossing point.
        assertNull(a.lineIntersection(new Segment2D(new Vec2F(1, 0), new Vec2F(5, 4))));
        // The vertical line x = 1 meets y = x at (1, 1).
        Vec2F vertical = a.lineIntersection(new Segment2D(new Vec2F(1, -5), new Vec2F(1, 5)));
        assertEquals(1f, vertical.y(), 1e-5f);
    }

    @Test
    public void closestDistanceIsPerpendicular() {
        Line2D line = new Line2D(new Vec2F(0, 0), new Vec2F(2, 2));
        // The distance from (2, 0) to y = x is |2 - 0| / √2 = √2; from (4, 5) to x = 1 it is 3.
        assertEquals(Math.sqrt(2), line.closestDistance(new Vec2F(2, 0)), 1e-5);
        assertEquals(3f, new Line2D(new Vec2F(1, 0), new Vec2F(1, 9)).closestDistance(new Vec2F(4, 5)), 1e-6f);
    }

    @Test
    public void translateRotateScaleComposesLikeSeparateProducts() {
        Matrix44F t = Matrix44F.getTranslateMatrix(new Vec3F(1, 2, 3));
        float[] r = new float[16];
        Matrix.setRotateM(r, 0, 90, 0, 1, 0);
        Matrix44F s = Matrix44F.getScaleMatrix(2f);

        float[] tr = new float[16];
        float[] expected = new float[16];
        Matrix.multiplyMM(tr, 0, t.getData(), 0, r, 0);
        // The expected matrix is T × R × S in multiplyMM's order, so scale acts first and
        // translation last.
        Matrix.multiplyMM(expected, 0, tr, 0, s.getData(), 0);

        Matrix44F trs = Matrix44F.getTranslateRotateScaleMatrix(t, new Matrix44F(r), s);
        assertArrayEquals(expected, trs.getData(), 1e-5f);
        // Because translation is applied last, the position reads back as (1, 2, 3), unchanged by
        // rotation and scale.
        assertEquals(1f, trs.position().x(), 1e-6f);
        assertEquals(3f, trs.position().z(), 1e-6f);
    }

    @Test
    public void eulerYFollowsAYRotation() {
        float[] r = new float[16];
        Matrix.setRotateM(r, 0, 30, 0, 1, 0);
        // Only the magnitude is compared, so the check holds whichever sign the angle comes back
        // with.
        assertEquals(Math.toRadians(30), Math.abs(new Matrix44F(r).getEulerAngleYRadian()), 1e-4);
        assertEquals(0f, new Matrix44F(r).getEulerAngleXRadian(), 1e-5f);
    }

    @Test
    public void matrix34KeepsRowsAndRejectsWrongSizes() {
        float[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        Matrix34F m = new Matrix34F(data);
        assertArrayEquals(data, m.getData(), 0f);
        assertEquals(12f, m.position().z(), 0f);
        // Position z is entry 12 and up y is entry 6 of the twelve values given.
        assertEquals(6f, m.up().y(), 0f);

        Matrix34F identity = new Matrix34F();
        // Eleven values are the wrong size, and the matrix keeps its identity data.
        identity.setData(new float[11]);
        assertArrayEquals(MathImpl.IMat34F.IDENTITY_DATA, identity.getData(), 0f);
        identity.add(data);
        // The expected 2 is identity's first entry 1 plus data's first value 1.
        assertEquals(2f, identity.getData()[0], 0f);
    }
}
