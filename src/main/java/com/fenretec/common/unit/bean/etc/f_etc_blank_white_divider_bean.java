/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.fenretec.common.unit.bean.etc;

public class f_etc_blank_white_divider_bean {
}
