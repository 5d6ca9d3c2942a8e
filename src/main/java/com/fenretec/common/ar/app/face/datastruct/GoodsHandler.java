/*
 * Keeps the goods currently applied to the face renderer, one entry per mesh: add replaces any
 * entry that shares the new item's mesh id, carrying over its move offsets, and skips goods
 * numbers already present. Lookups and removals match by goods number or by category id through
 * each entry's arFaceDataInfo. Two fields pass state between calls. selectedDataInfo is set by
 * select and read by remove and getObjectRenderData. returnDataInfo is set by isContainCategory
 * and read by getCategoryToData, so those two must be called in that order.
 */
package com.fenretec.common.ar.app.face.datastruct;

import com.fenretec.common.ar.app.face.renderer.ArGoodsData;
import com.fenretec.common.ar.app.face.renderer.ObjectRendererHandler;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.ArFaceDetailData;

import java.util.ArrayList;

public class GoodsHandler extends ArrayList<ArGoodsData> {

    public interface GoodsHandlerListener {
        void onAdd();
    }

    public GoodsHandlerListener mListener;

    public ArGoodsData selectedDataInfo;
    public ArGoodsData returnDataInfo;


    /**
     * Example: if an entry on the same mesh sits at moveX 3, moveY 5, it is dropped and the new
     * entry starts at 3, 5; with no such entry both offsets start at 0. The listener fires only
     * when an entry was actually appended.
     */
    public void add(ArFaceDataInfo dataInfo) {
        synchronized (this) {
            ObjectRendererHandler.ProductCode code = getCode(dataInfo.mCategoryId);
            float lastMoveX = 0f;
            float lastMoveY = 0f;
            // 같은 메쉬의 기존 상품 삭제, 위치값은 유지
            for (ArGoodsData data : this) {
                // Only the first entry with the same mesh id is replaced, and breaking right after
                // remove keeps the for-each from touching the changed list.
                if (code.getMeshId() == data.productCode.getMeshId()) {
                    lastMoveX = data.moveX;
                    lastMoveY = data.moveY;
                    remove(data);
                    break;
                }
            }

            // 중복 체크
            if (!isContainGoods(dataInfo.mGoodsNo)) {
                ArGoodsData goodsData = new ArGoodsData((getCode(dataInfo.mCategoryId)), dataInfo);
                goodsData.moveX = lastMoveX;
                goodsData.moveY = lastMoveY;
                add(goodsData);
                if (mListener != null) {
                    mListener.onAdd();
                }
            }
        }
    }

    /**
     * 상품제거
     *
     * @param goodsNo 상품번호
     */
    public void deleteByGoodsNo(String goodsNo) {
        // Removes only the first entry with this goods number; a null goodsNo never matches,
        // because equals is called on the stored number.
        for (int i = 0 ; i < this.size() ; i++) {
            if (get(i).arFaceDataInfo.mGoodsNo.equals(goodsNo)) {
                remove(i);
                break;
            }
        }
    }

    /**
     * 카테고리별 상품 제거
     *
     * @param code 카테고리 코드
     */
    public void deleteByCategory(String code) {
        // Removes only the first entry of this category, even if several share it.
        for (int i = 0; i < this.size(); i++) {
            if (get(i).arFaceDataInfo.mCategoryId.equals(code)) {
                remove(i);
                break;
            }
        }
    }

    public boolean isContainGoods(String goodsNo) {
        for(int i = 0; i < this.size(); i++) {
            if (get(i).arFaceDataInfo.mGoodsNo.equals(goodsNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 상품이 있는지 체크
     *
     * @return 상품이 없으면 true, 있으면 false
     */
    @Override
    public boolean isEmpty() {
        boolean isEmpty = this.size() == 0;
        return isEmpty;
    }

    /**
     * With no break, the last entry whose goods number matches wins; when nothing matches, the
     * previous selection is kept.
     */
    public void select(ArFaceDataInfo dataInfo) {
        for (ArGoodsData data : this) {
            if (data.getGoodsNo().equals(dataInfo.mGoodsNo)) {
                selectedDataInfo = data;
            }
        }
    }

    public boolean isSelectedGoods() {
        if (selectedDataInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the goods number that was removed, or an empty string when nothing is selected or
     * the selected goods is no longer in the list; selectedDataInfo itself is left unchanged.
     */
    public String remove() {
        String deleteGoodsNo = "";
        if (selectedDataInfo != null) {
            for (ArGoodsData data : this) {
                if (data.getGoodsNo().equals(selectedDataInfo.getGoodsNo())) {
                    deleteGoodsNo = data.getGoodsNo();
                    this.remove(data);
                    break;
                }
            }
        }
        return deleteGoodsNo;
    }

    /**
     * 전체 삭제
     */
    public void removeAll() {
        clear();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, since size() - 1 is -1.
     */
    public ArGoodsData getLastElement() {
        return get(size() - 1);
    }

    /**
     * Falls back to selectedDataInfo, which may be null, when no entry has this goods number.
     */
    public ArGoodsData getObjectRenderData(String goodsNo) {
        for (ArGoodsData ars : this) {
            if (ars.getGoodsNo().equals(goodsNo)) {
                return ars;
            }
        }
        return selectedDataInfo;
    }

    /**
     * 카테고리코드별 기착용상품 데이터 리턴
     *
     * @param categoryCode categoryCode
     * @return 기착용상품 데이터
     */
    public ArGoodsData getCategoryToData(String categoryCode) {
        // The data last found by isContainCategory, when it is of this category; else null.
        if (returnDataInfo != null && returnDataInfo.arFaceDataInfo.mCategoryId.equals(categoryCode)) {
            return returnDataInfo;
        }
        return null;
    }

    /**
     * 같은 카테고리의 상품이 이미 있는지 비교
     */
    public boolean isContainCategory(String _categoryCode) {
        // Records the first matching entry in returnDataInfo for getCategoryToData; a false result
        // leaves the previous value in place.
        for (ArGoodsData ar : this) {
            if (ar.arFaceDataInfo.mCategoryId.equals(_categoryCode)) {
                returnDataInfo = ar;
                return true;
            }
        }
        return false;
    }

    /**
     * 기착용된 상품이 있는지 상세정보리스트와 비교
     */
    public boolean isContainDetailList(ArFaceDetailData _detailData) {
        // True as soon as any goods number in the detail list matches any entry here; an empty
        // detail list gives false.
        for (ArFaceDataInfo modelInfo : _detailData.mArFaceDataList) {
            for (ArGoodsData ar : this) {
                if (modelInfo.mGoodsNo.equals(ar.arFaceDataInfo.mGoodsNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Codes that match no constant map to RP001; with no break, the last constant whose code
     * matches is returned. A null _code throws NullPointerException.
     */
    public ObjectRendererHandler.ProductCode getCode(final String _code) {
        ObjectRendererHandler.ProductCode searchCode = ObjectRendererHandler.ProductCode.RP001;
        for(ObjectRendererHandler.ProductCode code : ObjectRendererHandler.ProductCode.values()) {
            if (_code.equals(code.getCode())) {
                searchCode = code;
            }
        }
        return searchCode;
    }

    /**
     * 모든 GoodsData가 렌더링 데이터 준비되었는지 체크
     * @return 하나라도 데이터가 없을 경우 false
     */
    public boolean isReadyRendering() {
        // An empty list counts as ready; once one entry reports false, the && stops calling
        // isReadyRendering on the rest.
        boolean isReady = true;
        for (ArGoodsData data : this) {
            isReady = isReady && data.isReadyRendering();
        }
        return isReady;
    }
}
