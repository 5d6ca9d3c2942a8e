/*
 * Holds one product's AR state: the drawn position, the chosen option index and the wish flag,
 * plus its data record, product code and per-part renderers. The getters pass straight through to
 * the data record or the product code.
 */
package com.fenretec.common.ar.app.face.renderer;

import com.fenretec.common.ar.ui.ArFaceDataInfo;

import java.util.ArrayList;

public class ArGoodsData {

public float moveX = 0.0f;                             // 그려진 지점 x 값
public float moveY = 0.0f;                             // 그려진 지점 y 값
public int selectColorIdx = 0;                         // 선택된 옵션값
public boolean isWishPick = false;                     // 찜 여부

public ArFaceDataInfo arFaceDataInfo;                  // 각 goods별 데이터
public ObjectRendererHandler.ProductCode productCode;
public ArrayList<ObjectRendererForTarga> subRenderers;

public ArGoodsData(ObjectRendererHandler.ProductCode productCode, ArFaceDataInfo arFaceDataInfo, ArrayList<ObjectRendererForTarga> subRenderers) {
    this.productCode = productCode;
    this.arFaceDataInfo = arFaceDataInfo;
    this.subRenderers = subRenderers;
}

public ArGoodsData(ObjectRendererHandler.ProductCode productCode, ArFaceDataInfo arFaceDataInfo) {
    this.productCode = productCode;
    this.arFaceDataInfo = arFaceDataInfo;
}

/**
 * The two-argument constructor leaves subRenderers null, so the item is not ready to draw until
 * setSubRenderers supplies a non-empty list.
 */
public boolean isReadyRendering() {
    return ( subRenderers != null && subRenderers.size() != 0 );
}

public int getMeshId() {
    return productCode.getMeshId();
}

public String getCategoryNo() {
    return arFaceDataInfo.mCategoryId;
}

public String getSharedURL() {
    return arFaceDataInfo.mShareUrl;
}

public String getGoodsNo() {
    return arFaceDataInfo.mGoodsNo;
}

public String getGoodsName() {
    return arFaceDataInfo.mArNm;
}

/**
 * Toggles the wish flag; two calls restore it.
 */
public void invertWishPick() {
    this.isWishPick = !this.isWishPick;
}

public void setSubRenderers(ArrayList<ObjectRendererForTarga> subRenderers) {
    this.subRenderers = subRenderers;
}
}
