/*
 * Base adapter for the search lists. It keeps its own copy of the items, inflates the subclass's
 * row layout or reuses a recycled row, and has the subclass's bind fill that row for the item at
 * the position. setData replaces the whole list and tells the attached list to redraw.
 */
package com.prinotix.app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The older search screen's lists: a row layout whose clickable views carry the row's position as their tag
 * (the screen's onSearchClickMenu reads it).
 */
abstract class WordAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int rowLayout;
    private List<T> items = new ArrayList<>();

    WordAdapter(Context context, int rowLayout) {
        this.inflater = LayoutInflater.from(context);
        this.rowLayout = rowLayout;
    }

    public void setData(ArrayList<T> data) {
        // The list is copied, so later changes to the caller's list do not change the rows until
        // setData is called again. Null empties the list.
        items = data != null ? new ArrayList<>(data) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text and tags. bind must therefore set every view and tag
        // it relies on.
        View row = convertView != null ? convertView : inflater.inflate(rowLayout, parent, false);
        bind(row, position, items.get(position));
        return row;
    }

    abstract void bind(View row, int position, T item);
}
