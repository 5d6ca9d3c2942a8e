package com.fenretec.common.ar.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.RecyclerClickHelper;

/**
 * Reports a tap on an item of a ground-plane list with the item's view and adapter position: the
 * app's RecyclerClickHelper under the name the AR screens use.
 */
public class RecyclerItemClickListener extends RecyclerClickHelper {

    public interface OnItemClickListener extends RecyclerClickHelper.OnItemClickListener {
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        super(context, recyclerView, listener);
    }
}
