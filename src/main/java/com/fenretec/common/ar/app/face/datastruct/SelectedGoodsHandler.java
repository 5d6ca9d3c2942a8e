/*
 * Holds the face data entries the user has chosen, matched by goods number or category id.
 * returnDataInfo passes the detail-list entry found by setDetailDataToData on to later callers.
 */
package com.fenretec.common.ar.app.face.datastruct;

import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.ArFaceDetailData;

import java.util.ArrayList;

public class SelectedGoodsHandler extends ArrayList<ArFaceDataInfo> {

    public ArFaceDataInfo selectDataInfo;
    public ArFaceDataInfo returnDataInfo;

    /**
     * Removes only the first entry with this goods number.
     */
    public void delete(String _goodsNo) {
        for(int i = 0 ; i < this.size() ; i++) {
            String selectgoodsNo = get(i).mGoodsNo;
            if (selectgoodsNo.equals(_goodsNo)) {
                // 상품삭제
                remove(i);
                break;
            }
        }
    }

    /**
     * Falls back to the most recently added entry when no category matches, and throws
     * IndexOutOfBoundsException if the list is empty.
     */
    public ArFaceDataInfo getCategoryToData(String _code) {
        for(ArFaceDataInfo dataInfo : this){
            if (dataInfo.mCategoryId.equals(_code)) {
                return dataInfo;
            }
        }
        return getLastElement();
    }

    public ArFaceDataInfo getLastElement() {
        return get(size() - 1);
    }

    /**
     * 같은 카테고리의 상품이 이미 있는지 비교
     */
    public boolean isContainCategory(String _categoryCode) {
        for (ArFaceDataInfo info : this) {
            if (info.mCategoryId.equals(_categoryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 기착용된 상품이 있는지 상세정보리스트와 비교
     */
    public boolean setDetailDataToData(ArFaceDetailData _detailData) {
        // Stores the entry from the detail list in returnDataInfo, not the matching one held here;
        // a false result leaves returnDataInfo unchanged.
        for (ArFaceDataInfo modelInfo : _detailData.mArFaceDataList) {
            for (ArFaceDataInfo info : this) {
                if (modelInfo.mGoodsNo.equals(info.mGoodsNo)) {
                    returnDataInfo = modelInfo;
                    return true;
                }
            }
        }
        return false;
    }
}
