/*
 * Single-method contract for objects that report a category value as a string.
 */
package com.fenretec.common.main.list;

public interface CategoryValueProvider {
    String getCategoryValue();
}
