/*
 * Holds one Face AR goods item from JSON or a Parcel, with its obj and mtl URLs and a list of sub
 * entries with texture URLs. setFilePath turns those URLs into local file names prefixed with
 * goods and AR numbers. It runs when the item is unparceled, once through getData, or when a
 * caller invokes it directly. The local names are not written to the Parcel; they are rebuilt
 * after each read.
 */
package com.fenretec.common.ar.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Face AR Data Model
 */
public class ArFaceDataInfo implements Parcelable, Cloneable {

    public static final Parcelable.Creator<ArFaceDataInfo> CREATOR = new Parcelable.Creator<ArFaceDataInfo>() {
        @Override
        public ArFaceDataInfo createFromParcel(Parcel in) {
            return new ArFaceDataInfo(in);
        }
        @Override
        public ArFaceDataInfo[] newArray(int size) {
            return new ArFaceDataInfo[size];
        }
    };

    // 미디어 파일 타입 - 미디어 이미지 경로 타입
    private static final String MDA_TYPE_NOT_MEDIA ="base"; // mda 미디어 없는 경우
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
     * AR 추천 여부
     */
    @SerializedName("ar_recomm_yn")
    public String mArRecoomYn;

    /**
     *
     * 가격. 사용자 화면 등에 노출시킬 때 고려할 문자열
     */
    @SerializedName("price")
    public String mPrice;

    /**
     *
     * mda 관련 파일 타입이
     * 이미지, 사운드, 동영상 여부를 판단할 수 있는 필드
     */
    @SerializedName("mda_tp")
    public String mMdaTp;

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
     * Built by setFilePath from mGoodsNo, mArNo and the last path segment of mObjURL. It is not
     * parceled.
     */
    public String mObjFile; // no 적용 파일명

    /**
     *
     * 3D 모델의 material(속성값)이 가진 mtl 파일의 URL
     */
    @SerializedName("mtl_file")
    public String mMtlURL;

    public String mMtlFile; // no 적용 파일명

    public String mMdaFile; // no 적용 파일명


    /**
     *
     * 카테고리
     */
    @SerializedName("ar_cat_sct_cd")
    public String mCategoryId;

    /**
     *
     * 서브 데이터 목록
     */
    @SerializedName("sub_list")
    public ArrayList<ArFaceSubDataInfo> mArrArSubDataInfo = new ArrayList<>();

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
     * Set by getData so that its first call runs setFilePath and later calls skip it.
     */
    boolean isInit = false;

    /**
     * Gson can create instances through this constructor and then fill the annotated fields.
     */
    public ArFaceDataInfo(){}

    /**
     * Returns this same object, not a copy. If setFilePath has already been called directly, the
     * names are built a second time, with the same result.
     */
    public ArFaceDataInfo getData(){
        if(!isInit){
            isInit=true;
            setFilePath();
        }
        return this;
    }

    public void setFilePath(){

        int idx = mObjURL.lastIndexOf("/");
        mObjFile = mGoodsNo+"_"+mArNo+"_"+mObjURL.substring(idx+1);

        idx = mMtlURL.lastIndexOf("/");
        mMtlFile = mGoodsNo+"_"+mArNo+"_"+mMtlURL.substring(idx+1);

        // The loop stops at the first entry with no diffuse texture, so later entries keep their
        // old names. Adding the index i keeps files with the same name in different entries apart;
        // entry 1 with diffuse.png gives G1_A2_1_diffuse.png.
        for(int i=0; i<mArrArSubDataInfo.size();i++){
            if(mArrArSubDataInfo.get(i).mDefuseTexture==null) break;
            idx = mArrArSubDataInfo.get(i).mDefuseTexture.lastIndexOf("/");
            mArrArSubDataInfo.get(i).mDefuseTxtFileName = mGoodsNo+"_"+mArNo+"_"+i+"_"+mArrArSubDataInfo.get(i).mDefuseTexture.substring(idx+1);

            // In any entry that has a diffuse texture, the metal, roughness and normal URLs are
            // read without checks, so they must be non-null.
            idx = mArrArSubDataInfo.get(i).mMetalTexture.lastIndexOf("/");
            mArrArSubDataInfo.get(i).mMetalTxtFileName = mGoodsNo+"_"+mArNo+"_"+i+"_"+mArrArSubDataInfo.get(i).mMetalTexture.substring(idx+1);

            idx = mArrArSubDataInfo.get(i).mRoughnessTexture.lastIndexOf("/");
            mArrArSubDataInfo.get(i).mRoughnessTxtFileName = mGoodsNo+"_"+mArNo+"_"+i+"_"+mArrArSubDataInfo.get(i).mRoughnessTexture.substring(idx+1);

            idx = mArrArSubDataInfo.get(i).mNormalTexture.lastIndexOf("/");
            mArrArSubDataInfo.get(i).mNormalTxtFileName = mGoodsNo+"_"+mArNo+"_"+i+"_"+mArrArSubDataInfo.get(i).mNormalTexture.substring(idx+1);
        }

    }

    /**
     *
     * 미디어 타입 미지원 (항상 false)
     */
    private boolean usableMediaType(String type){
        // The type is ignored, so usableAnimation, usableAudio and usableVideo all return false.
        return false;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads must follow the exact order of writeToParcel. The local file names are not in the
     * Parcel, so setFilePath rebuilds them at the end; that needs both URLs to be non-null.
     */
    public ArFaceDataInfo(Parcel parcel){
        mGoodsNo = parcel.readString();
        mArNo = parcel.readString();
        mArNm = parcel.readString();
        mArRecoomYn = parcel.readString();
        mPrice = parcel.readString();
        mMdaTp = parcel.readString();
        mMastImg = parcel.readString();
        mObjURL = parcel.readString();
        mMtlURL = parcel.readString();
        mCategoryId = parcel.readString();
        mShareName = parcel.readString();
        mShareUrl = parcel.readString();
        mShareImg = parcel.readString();
        mArrArSubDataInfo = parcel.readArrayList(ArSubDataInfo.class.getClassLoader());

        setFilePath();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mGoodsNo);
        parcel.writeString(mArNo);
        parcel.writeString(mArNm);
        parcel.writeString(mArRecoomYn);
        parcel.writeString(mPrice);
        parcel.writeString(mMdaTp);
        parcel.writeString(mMastImg);
        parcel.writeString(mObjURL);
        parcel.writeString(mMtlURL);
        parcel.writeString(mCategoryId);
        parcel.writeString(mShareName);
        parcel.writeString(mShareUrl);
        parcel.writeString(mShareImg);
        parcel.writeList(mArrArSubDataInfo);
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares mArrArSubDataInfo and its entries
     * with the original.
     */
    public ArFaceDataInfo clone() throws CloneNotSupportedException{
        return (ArFaceDataInfo)super.clone();
    }

}
