package com.fenretec.common.unit.bean.bnr;

/**
 * c_bnr_lnk_4row_bean
 * 5) Y1D23 - BNR154 : 이번주특가
 * - cocoa 배너 1*1
 */
public class c_bnr_lnk_4row_bean extends common_banner_bean {
    /**
     * This flag is not bound by SerializedName and defaults to false.
     */
    public boolean isEmpty;
}
