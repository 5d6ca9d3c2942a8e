/*
 * Describes the meta header of one list unit as parsed by Gson, with helpers to copy its
 * identifying fields, check that uid and sid are present, and format it for logs.
 */
package com.fenretec.common.main.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.util.Logger;

public class MetaBean {
    public final static String Obj = "OBJECT";
    public final static String Arr = "ARRAY";

    @SerializedName("unitNm")
    public String unitNm;
    /**
     * Not annotated, so Gson maps the key sidUniqueCount itself; the -1 start value stays when
     * that key is absent.
     */
    public int sidUniqueCount = -1; // 동일한 SID 의 갯수

    @SerializedName("uid")
    public String uid;

    @SerializedName("sid")
    public String sid;

    @SerializedName("seq")
    public String seq;

    @SerializedName("type")
    public String type;         // Object  | Array

    @SerializedName("colCnt")
    public String colCnt;

    @SerializedName("loopCnt")
    public String loopCnt;

    @SerializedName("btmlineYn")
    public String btmlineYn;

    @SerializedName("refVer")
    public String[] refVer;

    @SerializedName("asyncUrl")
    public String asyncUrl;

    public int sidInt;


    /********************* Static public method *********************/
    public static MetaBean copy(MetaBean oldMeta) {
        // Copies only unitNm, uid, sid, type and colCnt, so seq, loopCnt, btmlineYn, refVer and
        // asyncUrl stay null, sidInt stays 0 and sidUniqueCount stays -1; a null input still
        // yields a new empty bean, never null.
        MetaBean meta = new MetaBean();
        if(oldMeta != null) {
            meta.unitNm = oldMeta.unitNm;
            meta.uid = oldMeta.uid;
            meta.sid = oldMeta.sid;
            meta.type = oldMeta.type;
            meta.colCnt = oldMeta.colCnt;
        } else {
            Logger.e("MetaBean", "create() oldMeta is null");
        }
        return meta;
    }

    public static boolean isValid(MetaBean meta) {
        if(meta != null) {
            // Both must be non-empty: uid "1" with sid "" fails and logs the sid, while a null
            // meta fails without any log.
            if(!TextUtils.isEmpty(meta.uid) && !TextUtils.isEmpty(meta.sid)) {
                return true;
            }
            Logger.e("MetaBean", "meta's uid or sid is null. " + meta.sid);
        }
        return false;
    }


    /********************* override public method *********************/
    @Override
    public String toString() {
        // A null unitNm drops both unitNm and sidUniqueCount, so sid A and uid B give "Meta : sid
        // = A, uid = B".
        return "Meta : sid = " + sid
                + ", uid = " + uid
                + ((unitNm == null)? "" : ", unitNm = " + unitNm + ", sidUniqueCount = " + sidUniqueCount);
    }
}
