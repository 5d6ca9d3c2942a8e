package com.fenretec.common.main;

/**
 * Marks the list controller (MainListController); it declares nothing the tree calls.
 */
public interface SimPermissionChecker {
}
