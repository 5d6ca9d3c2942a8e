/*
 * Creates a View of the class a subclass maps to a view type, by calling that class's constructor
 * that takes only a Context, even if it is not public. Any reflection failure is logged and gives
 * null, so callers must check the result.
 */
package com.fenretec.common.main.factory;

import android.content.Context;
import android.view.View;

import com.fenretec.common.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class ViewFactory<T extends View> {
    private static final String TAG = "ViewFactory";

    public T create(Context context, int viewType){

        T viewItem = null;

        Class<?> clazz = getItemClass(viewType);
        if (clazz == null) {
            Logger.e(TAG, "clazz is null "+ viewType);
            return null;
        }

        try {
            // A view class with no single-Context constructor ends in the NoSuchMethodException
            // branch and returns null.
            Constructor<?> con = clazz.getDeclaredConstructor(Context.class);
            con.setAccessible(true);
            viewItem = (T)con.newInstance(context);
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, e.getMessage());
        }

        return viewItem;
    }

    protected abstract Class<?> getItemClass(int position);
}
