/*
 * Holds plain mutable flags with no behaviour of their own: the three first-entry flags start true
 * and the six pressed flags start false.
 */
package com.fenretec.common.ar.app.face;

public class WebLogChecker {
    public boolean isFirstEntryViaProductFlip = true;
    public boolean isFirstEntryViaThumbSelect = true;
    public boolean isFirstEntryViaCategoryNameSelect = true;
    public boolean isPressedResetBtn = false;
    public boolean isPressedFilterBtn = false;
    public boolean isPressedObjectSelectComplete = false;
    public boolean isPressedGoodsItem = false;
    public boolean isPressedResetBtnWithExtendLayout = false;
    public boolean isPressedFilterBtnWithExtendLayout = false;
}
