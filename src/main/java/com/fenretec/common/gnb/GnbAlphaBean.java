package com.fenretec.common.gnb;

/**
 * GNB 투명도 데이터
 */
public class GnbAlphaBean {

    /**
     * GNB 투명도
     */
    public float layoutAlpha;

    /**
     * GNB 시간 영역 투명도
     */
    public float timeAlpha;

    /**
     * 투명도 변동체크 기준값
     */
    public float top;

}
