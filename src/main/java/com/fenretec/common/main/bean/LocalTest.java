/*
 * Declares an empty class with no fields or methods.
 */
package com.fenretec.common.main.bean;

public class LocalTest {
}
