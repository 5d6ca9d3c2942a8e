/*
 * Wraps a toolbar of image buttons (show more, pick all, capture, help, close) in OrientedUIView
 * holders, each built from a portrait and a landscape layout id, so a caller handles one object
 * per button. onCreate must run first: it builds the root and then each child under its parent
 * layout. Every other method except onOrientationChanged and updatePickAllButtonImage uses those
 * fields without a null check. The caller passes one click listener for all five buttons and
 * forwards orientation changes to the root. It calls updatePickAllButtonImage whenever placed
 * objects change, which keeps pickAllEnable and the pick-all icon in step.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.utils.OrientedUIView;

public class GroupToolbar {
    private OrientedUIView<RelativeLayout> root;
    /**
     * Parent layouts of the pick-all, capture and help buttons; visibility and animation are
     * applied to these rather than to the buttons themselves.
     */
    private OrientedUIView<LinearLayout> pickAllLayout, captureLayout, helpLayout;
    private OrientedUIView<ImageButton> showMore;
    private OrientedUIView<ImageButton> pickAll;
    private OrientedUIView<ImageButton> help;
    private OrientedUIView<ImageButton> capture;
    private OrientedUIView<ImageButton> close;

    /* Float drawable id */
    private static final int pickAllOnDrawableId = R.drawable.menu_pick;
    private static final int pickAllOffDrawableId = R.drawable.menu_pick_disable;
    /* Float flag value */
    private boolean pickAllEnable = false;
    public boolean isPickAllEnable() {
        return pickAllEnable;
    }

    public void onCreate(Context context, View container){
        root = new OrientedUIView<RelativeLayout>(context, container, R.id.inc_group_btn_toolbar_portrait, R.id.inc_group_btn_toolbar_landscape, true);
        pickAllLayout = new OrientedUIView<LinearLayout>(context, root, R.id.btn_pick_all_layout, false);
        captureLayout = new OrientedUIView<LinearLayout>(context, root, R.id.btn_capture_layout, false);
        helpLayout = new OrientedUIView<LinearLayout>(context, root, R.id.btn_help_layout, false);

        // Only needed as the parent for showMore, so it is kept local instead of as a field.
        OrientedUIView showMoreLayout = new OrientedUIView(context, root, R.id.btn_show_more_layout, false);

        showMore = new OrientedUIView<ImageButton>(context, showMoreLayout, R.id.btn_show_more, false);
        pickAll = new OrientedUIView<ImageButton>(context, pickAllLayout, R.id.btn_pick_all, false);
        capture = new OrientedUIView<ImageButton>(context, captureLayout, R.id.btn_capture, false);
        help = new OrientedUIView<ImageButton>(context, helpLayout, R.id.btn_help, false);
        close = new OrientedUIView<ImageButton>(context, root, R.id.btn_close, false);
        // The cast requires the close button's parent in the portrait view to be a LinearLayout.
        // END gravity pushes the button to the trailing edge, and only the portrait view is
        // changed.
        LinearLayout.LayoutParams closeImgLayoutParam = (LinearLayout.LayoutParams)close.getPortView().getLayoutParams();
        closeImgLayoutParam.gravity = Gravity.END;
        close.getPortView().setLayoutParams(closeImgLayoutParam);
    }

    public void onOrientationChanged(int orientation){
        if (root != null) {
            root.refreshOrientation(orientation);
        }
    }

    /**
     * showMore and close are not touched, so they keep their visibility whatever value is passed.
     */
    public void setHelpVisibility(int visibility){
        pickAllLayout.setVisibility(visibility);
        captureLayout.setVisibility(visibility);
        helpLayout.setVisibility(visibility);
    }

    public void setOnClickListener(View.OnClickListener listener){
        showMore.setOnClickListener(listener);
        pickAll.setOnClickListener(listener);
        capture.setOnClickListener(listener);
        help.setOnClickListener(listener);
        close.setOnClickListener(listener);
    }

    /**
     * The same duration and listener are handed to each of the three layouts.
     */
    public void startHelpAnimation(int helpShowAndHideAnimationDuration, Animation.AnimationListener showAnimListener){
        pickAllLayout.startAnimation(helpShowAndHideAnimationDuration, showAnimListener);
        captureLayout.startAnimation(helpShowAndHideAnimationDuration, showAnimListener);
        helpLayout.startAnimation(helpShowAndHideAnimationDuration, showAnimListener);
    }

    public void updatePickAllButtonImage(RenderObjItemList renderObjItemList) {
        if (pickAll == null) {
            pickAllEnable = false;
            return;
        }
        // A null or empty list means nothing can be picked, so the off icon is shown.
        if (renderObjItemList == null || renderObjItemList.size() == 0) {
            pickAllEnable = false;
            pickAll.setImageResource(pickAllOffDrawableId);
            return;
        }
        /** 배치된 일반 객체(자 제외) 수를 센다 */
        int openCount = 0;
        // Example: a placed ruler, a placed normal object and an unplaced normal object give
        // openCount 1, so the on icon is set and pickAllEnable becomes true.
        for (int i=0; i<renderObjItemList.size(); i++){
            if (!renderObjItemList.get(i).isRulerObj() && renderObjItemList.get(i).isPlaced()){
                openCount++;
            }
        }
        pickAllEnable = openCount>0;
        pickAll.setImageResource(pickAllEnable? pickAllOnDrawableId:pickAllOffDrawableId);
    }
}
