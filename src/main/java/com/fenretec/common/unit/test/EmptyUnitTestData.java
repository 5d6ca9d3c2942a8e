/*
 * Supplies no unit test data; getTestData returns null, not an empty list.
 */
package com.fenretec.common.unit.test;

import com.fenretec.common.main.bean.ItemBaseBean;

import java.util.List;

public class EmptyUnitTestData {
    public static List<ItemBaseBean> getTestData() {
        return null;
    }
}
