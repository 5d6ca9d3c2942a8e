/*
 * Stores floor-area measurements as plain floats. The X, Y and Z getters return scaled values,
 * while the XZ and XYZ getters return exactly what was set.
 */
package com.fenretec.common.ar.ui;

public class FloorAreaDataInfo {

    // X, Y, Z getter 는 저장된 값에 이 배율을 곱해 반환한다
    final float areaScale = 2.0f;

    float mAreaX = 0.0f;
    float mAreaY = 0.0f;
    float mAreaZ = 0.0f;
    float mAreaXZ = 0.0f;
    float mAreaXYZ = 0.0F;


    public void setmAreaX(float mAreaX) {
        this.mAreaX = mAreaX;
    }

    public void setmAreaY(float mAreaY) {
        this.mAreaY = mAreaY;
    }

    public void setmAreaZ(float mAreaZ) {
        this.mAreaZ = mAreaZ;
    }

    public void setmAreaXZ(float mAreaXZ) {
        this.mAreaXZ = mAreaXZ;
    }

    public void setmAreaXYZ(float mAreaXYZ  ){
        this.mAreaXYZ = mAreaXYZ;
    }

    public float getmAreaX() {
        // Example: after setmAreaX(1.5f) this returns 3.0f, while the field itself keeps 1.5f.
        return mAreaX*areaScale;
    }

    public float getmAreaXZ() {
        return mAreaXZ;
    }
    public float getmAreaXYZ() {
        return mAreaXYZ;
    }

    public float getmAreaY() {
        return mAreaY*areaScale;
    }

    public float getmAreaZ() {
        return mAreaZ*areaScale;
    }

}
