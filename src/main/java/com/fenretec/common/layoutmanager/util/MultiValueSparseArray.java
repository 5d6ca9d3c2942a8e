/*
 * Maps int keys to FIFO lists of values. put appends to a key's list, get peeks at its first
 * value, and pop or remove take that first value off. count tracks the total number of values
 * across all keys, while size, keyAt and valuesAt index keys in the SparseArray's ascending key
 * order.
 */
package com.fenretec.common.layoutmanager.util;

import android.util.SparseArray;

import java.util.ArrayList;

public class MultiValueSparseArray<E> {
    int count = 0;
    SparseArray<ArrayList<E>> items;

    public MultiValueSparseArray() {
        items = new SparseArray<>();
    }

    public MultiValueSparseArray(int capacity) {
        items = new SparseArray<>(capacity);
    }

    public E get(final int key) {
        ArrayList<E> t = items.get(key);

        if(t != null){
            if(t.size() > 0){
                return t.get(0);
            }
        }

        return null;
    }

    public int keyAt(final int index) {
        return items.keyAt(index);
    }

    public E pop(final int key) {
        ArrayList<E> t = items.get(key);

        if(t != null){
            if(t.size() > 0){
                E first = t.get(0);
                t.remove(0);
                count--;
                return first;
            }
        }

        return null;
    }

    public void put(final int key,final E item) {
        ArrayList<E> t = items.get(key);


        if(t == null){
            t = new ArrayList<>();
        }

        t.add(item);
        count++;

        items.put(key,t);
    }

    public void remove(final int key) {
        ArrayList<E> t = items.get(key);

        if(t != null){
            if(t.size() > 0){
                t.remove(0);
                count--;
            }
        }

    }

    /**
     * Counts keys, not values. A key stays counted after pop or remove empties its list, because
     * lists are never deleted, so valuesAt can also return an empty list.
     */
    public int size() {
        return items.size();
    }

    public ArrayList<E> valuesAt(final int index) {
        return items.valueAt(index);
    }
}
