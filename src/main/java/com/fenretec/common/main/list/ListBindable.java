package com.fenretec.common.main.list;

import com.fenretec.common.main.bean.ItemBaseBean;

/**
 *
 * @Description : list bindable interface
 *
 */
public interface ListBindable {

    /**
     * Takes a single ItemBaseBean, not a collection.
     */
    void setList(ItemBaseBean list);
}
