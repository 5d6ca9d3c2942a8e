package com.fenretec.common.unit.bean.bnr;

/**
 * 5-1) Y1D23 - BNR155 : 오전9시배송특가
 * - cocoa 배너 1*1
 */
public class c_bnr_lnk_5row_bean extends common_banner_bean {
    /**
     * This flag has no SerializedName and its default is false.
     */
    public boolean isEmpty;
}
