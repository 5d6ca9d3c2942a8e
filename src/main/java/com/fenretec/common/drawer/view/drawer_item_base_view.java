/*
 * Abstract LinearLayout base for drawer rows: the constructor calls the subclass's init, and bind
 * stores the position, sid, sid hash and drawer callback before passing the object to onBind.
 * requireDividerSet and setDivider default to no divider handling, for subclasses to override.
 */
package com.fenretec.common.drawer.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenretec.common.drawer.DrawerCallback;
import com.fenretec.common.util.Logger;

public abstract class drawer_item_base_view extends LinearLayout {

    protected Rect mRect = new Rect();

    protected int mInterMargin = 0;
    public final int getInterMargin() {
        return mInterMargin;
    }
    public final Rect getRect() {
        return mRect;
    }
    protected DrawerCallback mDrawerListener;

    protected String TAG = getClass().getSimpleName();

    protected int mCurrentPosition = -1;

    protected String mSid;

    public final String getSid() {
        return mSid;
    }

    public final void setSid(String mSid) {
        this.mSid = mSid;
    }

    protected int mSidInt;


    public drawer_item_base_view(Context context) {
        this(context, null);
    }

    public drawer_item_base_view(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs inside this constructor, before any subclass field initialisers, so a value
        // set by such an initialiser replaces whatever init assigned to that field.
        init();
    }

    protected abstract void init();

    public final void bind(int position, Object object, String sid, DrawerCallback listener) {
        // A null object or listener logs and returns, leaving earlier bound state unchanged and
        // onBind uncalled. sid must be non-null because its hashCode is taken.
        if(object == null || listener == null) {
            Logger.e(TAG, "bean is null : " + object);
            return;
        }

       mCurrentPosition = position;
       mSid = sid;
       mSidInt = sid.hashCode();
       mDrawerListener = listener;
        onBind(object);
    }

    protected abstract void onBind(Object object);


    public boolean requireDividerSet() {
        return false;
    }

    public void setDivider(boolean showTop, boolean showBottom) {

    }
}
