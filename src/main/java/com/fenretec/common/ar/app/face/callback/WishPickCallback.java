package com.fenretec.common.ar.app.face.callback;

import com.fenretec.common.ar.app.face.AllWishPickListener;
import com.fenretec.common.ar.utils.ARWishBean;

import retrofit2.Callback;

/**
 * Answer of a wish ("pick") request; the listener learns when the pick succeeded.
 */
public abstract class WishPickCallback implements Callback<ARWishBean> {
    public AllWishPickListener listener;

    public WishPickCallback setListener(AllWishPickListener listener) {
        this.listener = listener;
        return this;
    }
}
