package com.fenretec.common.ar.utils;

public class Polygon {
    private Vec2F[] pt; // 다각형을 구성하는 꼭짓점 배열입니다.
    public Polygon(Vec2F[] init){pt = init;}

    /**
     * With an empty vertex array this returns min = Float.MAX_VALUE and max = -Float.MAX_VALUE, so
     * min is greater than max.
     */
    private FloatMinMaxPair projectionOfPolygon(Vec2F axis){ // 축에 대한 투영 결과를 구하는 함수입니다.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for(Vec2F p:pt){
            float proj = Vec2F.dot(p, axis); // 내적을 이용하여 투영 결과를 구합니다.
            if(proj > max) max = proj;
            if(proj < min) min = proj;
        }
        return new FloatMinMaxPair(min, max);
    }
    // Seprating Axis Theorem을 이용하여 두 다각형의 교차 여부를 판별하는 함수입니다.
    public boolean convexPolygon(Polygon target){
        // The separating axis test is exact only for convex polygons. Axes come from the edges of
        // both polygons.
        Vec2F polygon[][] = {pt, target.getArray()};
        for(int j = 0; j < 2; j++){ // 비교대상이 2개이기 때문입니다.
            Vec2F[] polygonSingle = polygon[j];
            for(int i = 0; i < polygonSingle.length; i++) {
                Vec2F p0 = polygonSingle[i];
                Vec2F p1 = polygonSingle[(i + 1) % polygonSingle.length];
                // The axis is not normalized. Both polygons are projected onto the same axis, so
                // comparing intervals still works. For example, the edge (0,0)→(2,0) gives the
                // axis (0,2).
                Vec2F possibeAxis = new Vec2F(-(p1.y() - p0.y()), p1.x() - p0.x()); // 변 벡터가 (i, j) 일때 axis = (-j, i) 입니다
                FloatMinMaxPair pMinMax = projectionOfPolygon(possibeAxis);
                FloatMinMaxPair tMinMax = target.projectionOfPolygon(possibeAxis);
                // The comparison is strict, so intervals that only touch (max == min) count as
                // overlapping, and touching polygons are reported as intersecting.
                if(pMinMax.getMax() < tMinMax.getMin() || tMinMax.getMax() < pMinMax.getMin())
                    return false; // 한 축이라도 투영 구간이 겹치지 않으면 두 다각형은 교차하지 않습니다.
            }
        } return true; // 모든 축에서 투영 구간이 겹치면 교차합니다.
    }
    //게터입니다.
    public Vec2F[] getArray(){ return pt;}
}
