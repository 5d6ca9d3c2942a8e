/*
 * Single-method callback whose dismissCallback receives one boolean, addAgeSort, when it is
 * invoked.
 */
package com.fenretec.common.subnative.searchresult;

public interface SearchResultSortCallback {

    void dismissCallback(boolean addAgeSort);
}
