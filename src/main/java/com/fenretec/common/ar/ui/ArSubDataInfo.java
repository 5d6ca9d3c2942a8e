/*
 * Holds one sub-entry of an AR item: a color string, a texture URL, a texture file and a
 * mast_clor_yn flag. It is filled from JSON by the SerializedName keys or passed between
 * components as a Parcelable.
 */
package com.fenretec.common.ar.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ArSubDataInfo implements Parcelable, Cloneable {
    @SerializedName("ar_no")
    public String mArNo;
    @SerializedName("clor")
    public String mClor;
    @SerializedName("txtr_file")
    public String mTxtURL;
    /**
     * Has no SerializedName, so Gson maps it only from a JSON key named mTxtFile. It is still
     * carried through the Parcel.
     */
    public String mTxtFile;
    @SerializedName("mast_clor_yn")
    public String mMastClorYn;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    public ArSubDataInfo(Parcel in) {
        mArNo = in.readString();
        mClor = in.readString();
        mTxtURL = in.readString();
        mTxtFile = in.readString();
        mMastClorYn = in.readString();
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "ArSubDataInfo {mArNo : '%s', mClor : '%s', mTxtURL : '%s', mMastClorYn : '%s', mTxtFile : '%s'}",
                mArNo, mClor, mTxtURL, mMastClorYn, mTxtFile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mArNo);
        dest.writeString(mClor);
        dest.writeString(mTxtURL);
        dest.writeString(mTxtFile);
        dest.writeString(mMastClorYn);
    }

    public static final Creator<ArSubDataInfo> CREATOR = new Creator<ArSubDataInfo>() {
        @Override
        public ArSubDataInfo createFromParcel(Parcel in) {
            return new ArSubDataInfo(in);
        }

        @Override
        public ArSubDataInfo[] newArray(int size) {
            return new ArSubDataInfo[size];
        }
    };

    /**
     * Makes a shallow copy through Object.clone. All fields are Strings, so the copy shares
     * nothing mutable.
     */
    @Override
    public ArSubDataInfo clone() throws CloneNotSupportedException {
        return (ArSubDataInfo)super.clone();
    }
}
