/*
 * Final class that declares no fields or methods and cannot be subclassed.
 */
package com.fenretec.common.goodsdetail;

public final class GoodDetailConstants {
}
