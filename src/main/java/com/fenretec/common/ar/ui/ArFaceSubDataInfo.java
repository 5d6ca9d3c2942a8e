/*
 * Holds one surface entry of an AR item: a color string plus diffuse, metal, roughness and normal
 * texture references. It is filled from JSON through the SerializedName keys or rebuilt from a
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order. Both paths turn
 * mClor into the packed int mDefuseColor through Color.parseColor.
 */
package com.fenretec.common.ar.ui;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ArFaceSubDataInfo implements Parcelable, Cloneable {
    @SerializedName("ar_no")
    public String mArNo;
    @SerializedName("clor")
    public String mClor;
    @SerializedName("dfus_file")
    public String mDefuseTexture;
    @SerializedName("mtal_file")
    public String mMetalTexture;
    @SerializedName("rnss_file")
    public String mRoughnessTexture;
    @SerializedName("nmal_file")
    public String mNormalTexture;
    @SerializedName("mast_clor_yn")
    public String mMastClorYn;

    public String mDefuseTxtFileName;
    public String mMetalTxtFileName;
    public String mRoughnessTxtFileName;
    public String mNormalTxtFileName;

    // mClor 에서 변환한 색상 값
    public int mDefuseColor;

    /**
     * Reads the seven strings in the order writeToParcel writes them, then derives mDefuseColor. A
     * color string that Color.parseColor cannot parse throws here, so the whole Parcel read fails.
     */
    public ArFaceSubDataInfo(Parcel in) {
        mArNo = in.readString();
        mClor = in.readString();
        mDefuseTexture = in.readString();
        mMetalTexture = in.readString();
        mRoughnessTexture = in.readString();
        mNormalTexture = in.readString();
        mMastClorYn = in.readString();
        mDefuseColor = Color.parseColor(mClor);
    }

    /**
     * Instances filled from JSON need this call to set mDefuseColor from mClor. It returns this so
     * it can be chained right after deserialization.
     */
    public ArFaceSubDataInfo setData() {
        mDefuseColor = Color.parseColor(mClor);
        return this;
    }

    @Override
    public String toString() {
        // Uses the ArSubDataInfo labels: mDefuseTexture is shown as mTxtURL and mNormalTexture as
        // mTxtFile, while the metal and roughness textures are not printed.
        return String.format(Locale.getDefault(), "ArSubDataInfo {mArNo : '%s', mClor : '%s', mTxtURL : '%s', mMastClorYn : '%s', mTxtFile : '%s'}",
                mArNo, mClor, mDefuseTexture, mMastClorYn, mNormalTexture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mDefuseColor and the four TxtFileName fields are not written. A copy read back recomputes
     * the color but has those file names null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mArNo);
        dest.writeString(mClor);
        dest.writeString(mDefuseTexture);
        dest.writeString(mMetalTexture);
        dest.writeString(mRoughnessTexture);
        dest.writeString(mNormalTexture);
        dest.writeString(mMastClorYn);
    }

    public static final Creator<ArFaceSubDataInfo> CREATOR = new Creator<ArFaceSubDataInfo>() {
        @Override
        public ArFaceSubDataInfo createFromParcel(Parcel in) {
            return new ArFaceSubDataInfo(in);
        }

        @Override
        public ArFaceSubDataInfo[] newArray(int size) {
            return new ArFaceSubDataInfo[size];
        }
    };

    @Override
    public ArFaceSubDataInfo clone() throws CloneNotSupportedException {
        return (ArFaceSubDataInfo)super.clone();
    }
}
