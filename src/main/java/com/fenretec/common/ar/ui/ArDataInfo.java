package com.fenretec.common.ar.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * AR Data Model
 */
public class ArDataInfo implements Parcelable, Cloneable {

    /**
     * Rebuilds instances through the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<ArDataInfo> CREATOR = new Parcelable.Creator<ArDataInfo>() {
        @Override
        public ArDataInfo createFromParcel(Parcel in) {
            return new ArDataInfo(in);
        }
        @Override
        public ArDataInfo[] newArray(int size) {
                return new ArDataInfo[size];
            }
    };

    // 미디어 파일 타입 - 미디어 이미지 경로 타입
    private static final String MDA_TYPE_NOT_MEDIA ="base"; // mda 미디어 없는 경우
    /**
     * Compared with mMdaTp after lowercasing, so "VIDEO" and "video" both match these values.
     */
    private static final String MDA_TYPE_ANIMATION ="animation"; // * mda_file 필드가 애니메이션 ( * mda_tp 이 값이 ANIMATION)
    private static final String MDA_TYPE_AUDIO ="sound"; // * mda_file 필드가 사운드( * mda_tp 이 값이 SOUND)
    private static final String MDA_TYPE_VIDEO ="video"; // * mda_file 필드가 동영상( * mda_tp 이 값이 VIDEO)

    /**
     *
     * 상품번호.
     */
    @SerializedName("goods_no")
    public String mGoodsNo;

    /**
     *
     * AR 번호
     */
    @SerializedName("ar_no")
    public String mArNo;

    /**
     *
     * AR 명
     */
    @SerializedName("ar_nm")
    public String mArNm;

    /**
     *
     * 가격. 사용자 화면 등에 노출시킬 때 고려할 문자열
     */
    @SerializedName("price")
    public String mPrice;

    /**
     *
     * 대표 이미지
     */
    @SerializedName("mast_img")
    public String mMastImg;

    /**
     *
     * 3D 모델의 geometric data가 가진 obj 파일의 URL
     */
    @SerializedName("obj_file")
    public String mObjURL;

    /**
     * Not filled from JSON; carried across parcels together with the other local file names.
     */
    public String mObjFile; // no 적용 파일명

    /**
     *
     * 3D 모델의 material(속성값)이 가진 mtl 파일의 URL
     */
    @SerializedName("mtl_file")
    public String mMtlURL;

    public String mMtlFile; // no 적용 파일명

    /**
     *
     * MDA 파일이 가진 URL
     */
    @SerializedName("mda_file")
    public String mMdaURL;

    public String mMdaFile; // no 적용 파일명

    /**
     *
     * mda_file 필드가 가진 미디어 유형이
     * 이미지, 사운드, 동영상 여부를 판단할 수 있는 필드
     */
    @SerializedName("mda_tp")
    public String mMdaTp;

    /**
     *
     * 파일 애니메이션 파일명.
     */
    @SerializedName("andr_file")
    public String mAnimationFile;

    /**
     *
     * 서브 데이터 목록
     */
    @SerializedName("sub_list")
    public ArrayList<ArSubDataInfo> mArrArSubDataInfo = new ArrayList<>();

    /**
     * 공유 이름
     */
    @SerializedName("share_nm")
    public String mShareName;

    /**
     * 공유 url
     */
    @SerializedName("share_url")
    public String mShareUrl;

    /**
     * 공유 이미지
     */
    @SerializedName("share_img")
    public String mShareImg;

    /**
     *
     * Supported Media 여부 확인(미디어 타입 판단)
     */
    private boolean usableMediaType(String type){
        // True only when a media URL exists and the type matches the given lowercase value; a
        // missing URL or type gives false.
        return mMdaURL!=null && mMdaTp!=null && mMdaTp.toLowerCase().equals(type);
    }
    public boolean usableAnimation(){
        return usableMediaType(MDA_TYPE_ANIMATION);
    }
    public boolean usableAudio(){
        return usableMediaType(MDA_TYPE_AUDIO);
    }
    public boolean usableVideo(){
        return usableMediaType(MDA_TYPE_VIDEO);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a new field must go at the
     * same place in both.
     */
    public ArDataInfo(Parcel parcel){
        mGoodsNo = parcel.readString();
        mArNo = parcel.readString();
        mArNm = parcel.readString();
        mPrice = parcel.readString();
        mMastImg = parcel.readString();
        mObjURL = parcel.readString();
        mMtlURL = parcel.readString();
        mMdaURL = parcel.readString();
        mMdaTp = parcel.readString();
        mAnimationFile = parcel.readString();
        mShareName = parcel.readString();
        mShareUrl = parcel.readString();
        mShareImg = parcel.readString();
        mObjFile = parcel.readString();
        mMtlFile = parcel.readString();
        mMdaFile = parcel.readString();
        mArrArSubDataInfo = parcel.readArrayList(ArSubDataInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mGoodsNo);
        parcel.writeString(mArNo);
        parcel.writeString(mArNm);
        parcel.writeString(mPrice);
        parcel.writeString(mMastImg);
        parcel.writeString(mObjURL);
        parcel.writeString(mMtlURL);
        parcel.writeString(mMdaURL);
        parcel.writeString(mMdaTp);
        parcel.writeString(mAnimationFile);
        parcel.writeString(mShareName);
        parcel.writeString(mShareUrl);
        parcel.writeString(mShareImg);
        parcel.writeString(mObjFile);
        parcel.writeString(mMtlFile);
        parcel.writeString(mMdaFile);
        // The sub list goes last; a null list is written and read back as null.
        parcel.writeList(mArrArSubDataInfo);
    }

    /**
     * Shallow copy: the clone shares mArrArSubDataInfo and its entries with the original.
     */
    public ArDataInfo clone() throws CloneNotSupportedException{
        return (ArDataInfo)super.clone();
    }
}
