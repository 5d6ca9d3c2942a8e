package com.fenretec.common.unit.bean.bnr;

/**
 * 4-1) Y1D23 - BNR155 : 참웹투어
 * - cocoa 배너 1*1 2개
 */
public class c_bnr_lnk_4row_16_bean extends common_banner_bean {
    /**
     * This flag has no SerializedName and starts false.
     */
    public boolean isEmpty;
}
