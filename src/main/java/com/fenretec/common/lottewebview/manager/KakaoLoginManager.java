/*
 * Empty class with no fields or methods.
 */
package com.fenretec.common.lottewebview.manager;

public class KakaoLoginManager {}
