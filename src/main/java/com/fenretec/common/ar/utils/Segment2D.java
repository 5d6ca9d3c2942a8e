package com.fenretec.common.ar.utils;

/**
 * A line segment between two points: the part of {@link Line2D} from p1 to p2.
 */
public class Segment2D extends Line2D {

    public Segment2D(Vec2F p1, Vec2F p2) {
        super(p1, p2);
    }

    public Vec2F p1() {
        return p1;
    }

    public Vec2F p2() {
        return p2;
    }

    /**
     * @return the point where the two segments cross (ends included), or null when they don't
     */
    public Vec2F lineIntersection(Segment2D other) {
        Vec2F cross = Line2D.getCrossPoint(this, other);
        if (cross == null) {
            return null;
        }
        if (pointIsBetweenP1AndP2(cross, true) && other.pointIsBetweenP1AndP2(cross, true)) {
            return cross;
        }
        return null;
    }
}
