/*
 * Holds the pager's data in a fixed order: position 0 is the live TV item, 1 is the one-TV item,
 * and 2 onward is the mobile TV list. getDataAvailability counts these positions and getItem maps
 * a position back to its item. nextMobileItem, prevMobileItem and setiMPindex move a wrapping
 * cursor through the mobile list. Setting the live item also sets the application-wide
 * CommonApplication.isOmbuseTime flag.
 */
package com.fenretec.common.mediacommerce;

import android.text.TextUtils;

import com.fenretec.common.lottewebview.CommonApplication;

import java.util.ArrayList;
import java.util.List;

public class MediaViewpagerBean {

    private MediaPanBean liveTvInfoObj;
    private MediaPanBean oneTvInfoObj;
    private ArrayList<MediaPanBean> mobileTvInfoObj;
    private int iMPindex = 0;
    public boolean bSendMobileTr = false;

    /**
     * Live and one-TV count as two positions together once the live item is set. For example, a
     * live item plus three mobile items gives 5.
     */
    public int getDataAvailability() {
        int count = 0;
        if (liveTvInfoObj != null)
            count = 2;  //OneTv + LiveTv

        if(mobileTvInfoObj != null){
            count += mobileTvInfoObj.size();
        }
        return count;
    }

    public MediaPanBean getItem(int pos) {
        if (pos == 0) {
            return liveTvInfoObj;
        } else if (pos == 1) {
            return oneTvInfoObj;
        } else if (mobileTvInfoObj != null && mobileTvInfoObj.size() > 0 && mobileTvInfoObj.size() > pos-2 ) {
            return  mobileTvInfoObj.get(pos - 2);
        } else {
            return null;
        }
    }

    public MediaPanBean getLiveTvInfoObj() {
        return liveTvInfoObj;
    }

    public List<MediaPanBean> getMobileTvInfoObj() { return mobileTvInfoObj; }

    public MediaPanBean getOneTvInfoObj() {
        return oneTvInfoObj;
    }

    public int getVodSize() { return mobileTvInfoObj.size(); }

    public int getiMPindex() {
        return iMPindex;
    }

    public MediaPanBean nextMobileItem() {
                if (mobileTvInfoObj != null && mobileTvInfoObj.size() > 0) {
                    // The cursor steps forward and wraps, so with three items index 2 goes to 0.
                    if (iMPindex < mobileTvInfoObj.size() - 1) {
                        iMPindex++;
                    } else {
                        iMPindex = 0;
                    }
                } else {
                    iMPindex = 0;
                }
                return mobileTvInfoObj.get(iMPindex);
    }

    public MediaPanBean prevMobileItem() {
            if (mobileTvInfoObj != null && mobileTvInfoObj.size() > 0) {
                // The cursor steps back and wraps, so index 0, or an index no longer inside the
                // list, goes to the last item.
                if (iMPindex > 0 &&  iMPindex < mobileTvInfoObj.size() ) {
                    iMPindex --;
                } else {
                    iMPindex = mobileTvInfoObj.size() - 1;
                }
            } else {
                iMPindex = 0;
            }
            return mobileTvInfoObj.get(iMPindex);
    }

    public void setLiveTvInfoObj(MediaPanBean liveTvInfoObj) {
        this.liveTvInfoObj = liveTvInfoObj;
        // The argument must be non-null, and the flag is true only when infoPrgmYn is y or Y.
        if (!TextUtils.isEmpty(liveTvInfoObj.infoPrgmYn) && liveTvInfoObj.infoPrgmYn.equalsIgnoreCase("y")){
            CommonApplication.isOmbuseTime =true;
        }else{
            CommonApplication.isOmbuseTime =false;
        }
    }

    public void setMobileTvInfoObj(List<MediaPanBean> mobileTvInfoObj) {
        if (this.mobileTvInfoObj == null) {
            this.mobileTvInfoObj = new ArrayList<>();
        } else {
            // The existing list object is emptied and refilled, not replaced, so a list returned
            // earlier by getMobileTvInfoObj sees new items.
            this.mobileTvInfoObj.removeAll(this.mobileTvInfoObj);
        }
        if (mobileTvInfoObj != null && mobileTvInfoObj.size() > 0) {
            for (int i = 0; i < mobileTvInfoObj.size(); i++) {
                MediaPanBean mpB = mobileTvInfoObj.get(i);
                this.mobileTvInfoObj.add(mpB);
            }
        } else {
            // A null or empty input leaves the field null, which removes the mobile items from
            // getDataAvailability and getItem.
            this.mobileTvInfoObj = null;
        }
    }

    public void setMobileTvInfoObjFail() {
        // Unlike an empty input to setMobileTvInfoObj, a failure leaves an empty list that is not
        // null.
        if (this.mobileTvInfoObj == null) {
            this.mobileTvInfoObj = new ArrayList<>();
        } else {
            this.mobileTvInfoObj.removeAll(this.mobileTvInfoObj);
        }
    }

    public void setOneTvInfoObj(MediaPanBean oneTvInfoObj) {
        this.oneTvInfoObj = oneTvInfoObj;
    }

    public void setiMPindex(int indexMpAt) {
        // An out-of-range value, or a missing or empty list, leaves the cursor unchanged.
        if (mobileTvInfoObj != null && mobileTvInfoObj.size() > 0 ) {
            if(indexMpAt >= 0 && indexMpAt < mobileTvInfoObj.size()){
                iMPindex = indexMpAt;
            }
        }
    }
}
