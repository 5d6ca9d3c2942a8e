/*
 * Single-row product model with no fields of its own; it takes every mapping from
 * c_prd_row_common_bean.
 */
package com.fenretec.common.unit.bean.prd;

public class c_prd_1row_bean extends c_prd_row_common_bean {}
