/*
 * Builds an instance of the class a subclass maps to a view type, by reflection through its
 * no-argument constructor, even one that is not public. Any reflection failure is logged and
 * yields null instead of an exception.
 */
package com.fenretec.common.main.factory;

import com.fenretec.common.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class BeanFactory<T> {

    private static final String TAG = "BeanFactory";

    public T create(int viewType) {
        T bean = null;

        // A null class means the subclass has no mapping for this view type; the caller gets null.
        Class<?> clazz = getItemClass(viewType);
        if (clazz == null) {
            Logger.e(TAG, "clazz is "+getItemClass(viewType)+" / " + viewType);
            return null;
        }

        try {
            Constructor<?> con = clazz.getDeclaredConstructor();
            con.setAccessible(true);
            // The cast is unchecked, so a class that is not a T fails only where the caller
            // assigns or uses the result.
            bean = (T) con.newInstance();
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.e(TAG, e.getMessage());
        }

        return bean;
    }

    protected abstract Class<?> getItemClass(int position);
}
