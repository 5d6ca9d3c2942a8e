/*
 * Pairs a portrait-layout view with a landscape-layout view of the same type and forwards calls to
 * both, so the two layouts keep the same listeners, adapters, text, images and selection state. A
 * single stored visibility value stands for the pair. setVisibility and refreshOrientation apply
 * it to the view for the orientation and set the other view to GONE. Getters such as get,
 * isSelected and getProgress read the current configuration orientation on every call. Each
 * constructed instance is added to a static list, and removeAll walks that list to detach every
 * view from its parent and then empties it.
 */
package com.fenretec.common.ar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.ui.RecyclerItemClickListener;
import com.fenretec.common.ar.ui.VerticalSeekBar;

import java.util.ArrayList;

// OrientedUIView는 Portrait, Landscape가 같은 기능을 하나 크기 및 onClickListener의 차이가 있는 View들이 존재하기 때문에 두 화면에 대하여 view들의 visility, onClickListener 같은 기능을 같게 맞춰주는 상위 view 역할을 하는 클래스입니다.
public final class OrientedUIView<V extends View> { // V = view type
    private static final String TAG = OrientedUIView.class.getSimpleName();
    /**
     * Holds every instance constructed through any constructor until removeAll clears it; remove()
     * on one instance detaches its views but leaves the instance in this list.
     */
    private static ArrayList<OrientedUIView> instances = new ArrayList<>();
    private Context context;
    private V portView;
    private V landView;
    /**
     * The visibility the pair should show. It starts as VISIBLE, is copied from the current view
     * when prepareRefresh is true, is overwritten by setVisibility, and is read by
     * refreshOrientation.
     */
    private int visibility = View.VISIBLE;

    public OrientedUIView(Context context, Activity activity, @IdRes int portId, @IdRes int landId, boolean prepareRefresh){
        this.context = context;
        // Both ids are expected to resolve in the activity's layout, because later methods such as
        // setSelected and setOnClickListener call both views with no null check.
        portView = activity.findViewById(portId);
        landView = activity.findViewById(landId);

        if (prepareRefresh) {
            // Runs after both lookups because it reads one view and hides the other.
            prepareRefreshOrientation();
        }
        instances.add(this);
    }

    public OrientedUIView(Context context, View view, @IdRes int portId, @IdRes int landId, boolean prepareRefresh){
        this.context = context;
        portView = view.findViewById(portId);
        landView = view.findViewById(landId);

        if (prepareRefresh) {
            prepareRefreshOrientation();
        }
        instances.add(this);
    }

    public OrientedUIView(Context context, OrientedUIView orientedUIView, @IdRes int id, boolean prepareRefresh){
        this.context = context;
        // The same child id is searched inside each view of the parent pair, so one id serves both
        // layouts; the cast to V is unchecked.
        portView = (V) orientedUIView.getPortView().findViewById(id);
        landView = (V) orientedUIView.getLandView().findViewById(id);

        if (prepareRefresh) {
            prepareRefreshOrientation();
        }
        instances.add(this);
    }

    private void prepareRefreshOrientation() {
        // For an orientation that is neither portrait nor landscape, neither branch runs:
        // visibility stays VISIBLE and both views keep their layout visibility.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            visibility = portView.getVisibility();
            landView.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            visibility = landView.getVisibility();
            portView.setVisibility(View.GONE);
        }
    }

    public V get() {
        return get(context.getResources().getConfiguration().orientation);
    }

    /**
     * Any value other than landscape, including an undefined orientation, falls through to the
     * portrait view.
     */
    public V get(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return portView;
        }
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return landView;
        }
        return portView;
    }

    /**
     * Clearing after the loop means a second removeAll call does not try to detach the same views
     * again.
     */
    public static void removeAll() {
        for (OrientedUIView oView:instances) {
            oView.remove();
        }
        instances.clear();
    }

    public void remove() {
        // If a view has no parent, getParent() returns null and the cast call throws. That
        // exception is ignored for the portrait view and only logged for the landscape view, so
        // remove never propagates it.
        try {
            ((ViewManager) portView.getParent()).removeView(portView);
        } catch (Exception ex) {}
        try {
            ((ViewManager) landView.getParent()).removeView(landView);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    public V getPortView() {
        return portView;
    }

    public V getLandView() {
        return landView;
    }

    public void setClickable(boolean value) {
        try {
            // The null checks mean a pair with a missing view still updates whichever view exists.
            if(portView != null )portView.setClickable(value);
            if(landView != null )landView.setClickable(value);
        } catch (Exception e) {
            Log.i(OrientedUIView.class.getCanonicalName(), "setClickable error " + e.getMessage());
        }
    }

    public void setActivated(boolean activated) {
        portView.setActivated(activated);
        landView.setActivated(activated);
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decor) {
        // Like the other RecyclerView helpers, this acts only when both views are RecyclerViews;
        // otherwise the call does nothing. The same decoration instance is added to both lists.
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).addItemDecoration(decor);
            ((RecyclerView) landView).addItemDecoration(decor);
        }
    }

    /**
     * Each RecyclerView gets its own RecyclerItemClickListener bound to that view, and both share
     * the one callback.
     */
    public void addOnItemTouchListener(Context c, RecyclerItemClickListener.OnItemClickListener listener) {
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).addOnItemTouchListener(new RecyclerItemClickListener(c, (RecyclerView) portView, listener));
            ((RecyclerView) landView).addOnItemTouchListener(new RecyclerItemClickListener(c, (RecyclerView) landView, listener));
        }
    }

    public void addOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).addOnScrollListener(listener);
            ((RecyclerView) landView).addOnScrollListener(listener);
        }
    }

    public boolean isSelected() {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return portView.isSelected();
        }
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return landView.isSelected();
        }

        // Returns false for an orientation that is neither portrait nor landscape.
        return false;
    }

    /**
     * Uses the orientation the caller passes in instead of reading the configuration; other values
     * leave both views unchanged.
     */
    public void refreshOrientation(int orientation){
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            portView.setVisibility(visibility);
            landView.setVisibility(View.GONE);
        }else if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            landView.setVisibility(visibility);
            portView.setVisibility(View.GONE);
        }
    }

    public void scrollToPosition(int position) {
        // Both lists scroll, so the hidden layout is already at the same position when it is
        // shown.
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).scrollToPosition(position);
            ((RecyclerView) landView).scrollToPosition(position);
        }
    }

    /**
     *  thumb seekBar서비스를 위한 특정 포지션에 thumb seekBar 위치지정하는 메소드
     * @param position
     */
    public void setProgressAndThumb(int position) {
        // Only a VerticalSeekBar pair is updated; for any other view type this method does
        // nothing.
        if (portView instanceof VerticalSeekBar && landView instanceof VerticalSeekBar) {
            ((VerticalSeekBar) portView).setProgressAndThumb(position);
            ((VerticalSeekBar) landView).setProgressAndThumb(position);
        }
    }

    /**
     * Each layout gets its own adapter, whereas the overload below attaches one adapter instance
     * to both lists.
     */
    public void setAdapter(RecyclerView.Adapter portAdapter, RecyclerView.Adapter landAdapter) {
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).setAdapter(portAdapter);
            ((RecyclerView) landView).setAdapter(landAdapter);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).setAdapter(adapter);
            ((RecyclerView) landView).setAdapter(adapter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager portLayoutManager, RecyclerView.LayoutManager landLayoutManager) {
        if (portView instanceof RecyclerView && landView instanceof RecyclerView) {
            ((RecyclerView) portView).setLayoutManager(portLayoutManager);
            ((RecyclerView) landView).setLayoutManager(landLayoutManager);
        }
    }

    /**
     * The casts are not guarded by instanceof, so calling this on a pair that is not
     * VerticalSeekBar throws ClassCastException. It returns -1 for an orientation that is neither
     * portrait nor landscape.
     */
    public int getProgress() {
        int orientation = context.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            return ((VerticalSeekBar)portView).getProgress();
        } else if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ((VerticalSeekBar)landView).getProgress();
        } else {
            return -1;
        }
    }
    public void setSelected(boolean value) {
        portView.setSelected(value);
        landView.setSelected(value);
    }

    public void setVisibility(int value){
        // The value is stored before it is applied, so a later refreshOrientation restores it. For
        // example, setVisibility(INVISIBLE) in portrait makes the portrait view INVISIBLE and the
        // landscape view GONE. After rotating, refreshOrientation(LANDSCAPE) makes the landscape
        // view INVISIBLE and the portrait view GONE.
        this.visibility = value;
        // With an undefined orientation the value is still stored, but neither view changes until
        // refreshOrientation is called.
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portView.setVisibility(value);
            landView.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landView.setVisibility(value);
            portView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored value, not either view's current visibility, which for the hidden view is
     * GONE.
     */
    public int getVisibility(){
        return visibility;
    }

    public void setImageResource(int resId) {
        if (portView instanceof ImageView && landView instanceof ImageView) {
            ((ImageView) portView).setImageResource(resId);
            ((ImageView) landView).setImageResource(resId);

        }
        // ImageButton extends ImageView, so an ImageButton pair already matched the check above
        // and gets the same resource set a second time here.
        if (portView instanceof ImageButton && landView instanceof ImageButton) {
            ((ImageButton) portView).setImageResource(resId);
            ((ImageButton) landView).setImageResource(resId);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Both views must be non-null here, unlike in setClickable.
        portView.setOnClickListener(listener);
        landView.setOnClickListener(listener);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if (portView instanceof VerticalSeekBar && landView instanceof VerticalSeekBar) {
            ((VerticalSeekBar) portView).setOnSeekBarChangeListener(listener);
            ((VerticalSeekBar) landView).setOnSeekBarChangeListener(listener);
        }
    }

    public void setText(String text) {
        if (portView instanceof TextView && landView instanceof TextView) {
            ((TextView) portView).setText(text);
            ((TextView) landView).setText(text);
        }
    }

    public void setMaximum(int value) {
        if (portView instanceof VerticalSeekBar && landView instanceof VerticalSeekBar) {
            ((VerticalSeekBar) portView).setMaximum(value);
            ((VerticalSeekBar) landView).setMaximum(value);
        }
    }

    /**
     * Uses one animation resource for both orientations and attaches no listener.
     */
    public void startAnimation(int resId) {
        startAnimation(resId, resId, null);
    }

    public void startAnimation(int portResId, int landResId) {
        startAnimation(portResId, landResId, null);
    }

    public void startAnimation(int resId, Animation.AnimationListener listener) {
        startAnimation(resId, resId, listener);
    }

    /**
     * Only the view for the current orientation is animated; the hidden view gets no animation. A
     * new Animation is loaded on each call, so the listener is attached to that fresh instance
     * only. With an undefined orientation, nothing is loaded or started.
     */
    public void startAnimation(int portResId, int landResId, Animation.AnimationListener listener) {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Animation anim = AnimationUtils.loadAnimation(this.context, portResId);
            if (listener != null) {
                anim.setAnimationListener(listener);
            }
            portView.startAnimation(anim);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Animation anim = AnimationUtils.loadAnimation(this.context, landResId);
            if (listener != null) {
                anim.setAnimationListener(listener);
            }
            landView.startAnimation(anim);
        }
    }
}
