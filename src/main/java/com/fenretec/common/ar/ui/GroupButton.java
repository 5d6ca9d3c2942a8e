/*
 * Holds an AR screen's root button layout and four orientation-aware button groups, and shows one
 * group at a time according to the mode given to onRefreshArMode. onCreate must run first, since
 * every other method works on the wrappers it builds. onOrientationChanged passes the new
 * orientation to the groups and the root, and setOnClickListener sends all thirteen buttons to one
 * listener. The magnet distance step is static, so every instance and both static getters share
 * it.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.utils.OrientedUIView;

public class GroupButton
{

    /**
     * Image put on the play button whenever the item's data offers video, audio or animation.
     */
    private static final int playOnDrawableId = R.drawable.menu_play;
    private static final int playOffDrawableId = R.drawable.menu_play_disable;

    private OrientedUIView<RelativeLayout> root;

    private OrientedUIView<RelativeLayout> group1;
    private OrientedUIView<ImageButton> g1ListObj;
    private OrientedUIView<ImageButton> g1MeasureMode;
    private OrientedUIView<TextView> g1MeasureModeTxt;
    private OrientedUIView<ImageButton> g1Init;

    private OrientedUIView<RelativeLayout> group2;
    private OrientedUIView<ImageButton> g2ConfirmObj;
    private OrientedUIView<ImageButton> g2DeleteObj;
    private OrientedUIView<TextView> g2DeleteObjText;
    private OrientedUIView<ImageButton> g2SetTerm;
    private OrientedUIView<ImageButton> g2PlayMedia;
    private OrientedUIView<TextView> g2PlayMediaText;

    private OrientedUIView<RelativeLayout> group3;
    private OrientedUIView<ImageButton> g3ConfirmRuler;
    private OrientedUIView<ImageButton> g3MeasureUnit;
    private OrientedUIView<ImageButton> g3DeleteRuler;

    private OrientedUIView<RelativeLayout> group4;
    private OrientedUIView<ImageButton> g4ConfirmRuler;
    private OrientedUIView<ImageButton> g4MeasureCancel;
    private OrientedUIView<ImageButton> g4DeleteRuler;

    /**
     * Parallel to distanceDrawableId: entry i of one matches entry i of the other, so both must
     * keep the same length and order. The last entry, -1, pairs with the off image.
     */
    private static final int[] distanceArr = {1, 5, 10, 15, -1};
    private static final int[] distanceDrawableId = {R.drawable.menu_1cm, R.drawable.menu_5cm, R.drawable.menu_10cm, R.drawable.menu_15cm, R.drawable.menu_off};
    /**
     * Starts at index 1, so the first reading is 5. Being static, it is shared by every instance.
     */
    private static int currentMagnetModeObjDistanceIdx = 1;

    public static int getCurrentMagnetModeObjDistance()
    {
        return distanceArr[currentMagnetModeObjDistanceIdx];
    }

    public static float getCurrentMagnetModeObjDistanceConverted()
    {
        // Multiplies by 10 and then divides by 1000.0f, so 5 gives 0.05 and 15 gives 0.15. The off
        // entry -1 gives -0.01, so callers get a negative value in that case.
        return (distanceArr[currentMagnetModeObjDistanceIdx] * 10) / 1000.0f;
    }

    public void changeMagnetModeObjDistance()
    {
        // Steps through 1, 5, 10, 15, off and back to 1, wrapping at the array length. It then
        // shows the matching image on the term button, which needs onCreate to have run.
        currentMagnetModeObjDistanceIdx++;
        if(currentMagnetModeObjDistanceIdx >= distanceArr.length)
            currentMagnetModeObjDistanceIdx = 0;

        g2SetTerm.setImageResource(distanceDrawableId[currentMagnetModeObjDistanceIdx]);
    }

    public boolean isMeasureModeSelected()
    {
        return g1MeasureMode.isSelected();
    }

    public boolean isMeasureUnitSelected()
    {
        // Group3 is checked before group4, and false is returned when neither is visible. Both
        // toggles are set by onRefreshArMode to mean "unit is not CM".
        if(group3.getVisibility() == View.VISIBLE)
            return g3MeasureUnit.isSelected();
        else if(group4.getVisibility() == View.VISIBLE)
            return g4MeasureCancel.isSelected();

        return false;
    }

    /**
     * Each group wrapper takes a portrait and a landscape id from v. Each button is then found
     * through its group wrapper, so each group is built before its buttons.
     */
    public void onCreate(Context c, View v)
    {
        root = new OrientedUIView<>(c, v, R.id.rl_group_btn_layout_portrait, R.id.rl_group_btn_layout_landscape, true);

        group1 = new OrientedUIView<>(c, v, R.id.inc_group_btn_1_portrait, R.id.inc_group_btn_1_landscape, true);
        g1ListObj = new OrientedUIView<>(c, group1, R.id.btn_list_object, false);
        g1MeasureMode = new OrientedUIView<>(c, group1, R.id.btn_measure_mode, false);
        g1MeasureModeTxt = new OrientedUIView<>(c, group1, R.id.tv_measure_mode_txt, false);
        g1Init = new OrientedUIView<>(c, group1, R.id.btn_init, false);

        group2 = new OrientedUIView<>(c, v, R.id.inc_group_btn_2_portrait, R.id.inc_group_btn_2_landscape, true);
        g2ConfirmObj = new OrientedUIView<>(c, group2, R.id.btn_confirm_object, false);
        g2DeleteObj = new OrientedUIView<>(c, group2, R.id.btn_delete_object, false);
        g2DeleteObjText = new OrientedUIView<>(c, group2, R.id.btn_delete_object_text, false);
        g2SetTerm = new OrientedUIView<>(c, group2, R.id.btn_set_term, false);
        g2PlayMedia = new OrientedUIView<>(c, group2, R.id.btn_play_media, false);
        g2PlayMediaText = new OrientedUIView<>(c, group2, R.id.btn_play_media_text, false);

        group3 = new OrientedUIView<>(c, v, R.id.inc_group_btn_3_portrait, R.id.inc_group_btn_3_landscape, true);
        g3ConfirmRuler = new OrientedUIView<>(c, group3, R.id.btn_confirm_measure, false);
        g3MeasureUnit = new OrientedUIView<>(c, group3, R.id.btn_measure_unit_change, false);
        g3DeleteRuler = new OrientedUIView<>(c, group3, R.id.btn_delete_measure, false);

        group4 = new OrientedUIView<>(c, v, R.id.inc_group_btn_4_portrait, R.id.inc_group_btn_4_landscape, true);
        // Group3 and group4 reuse the ids btn_confirm_measure and btn_delete_measure. They stay
        // separate views because each is looked up inside its own group.
        g4ConfirmRuler = new OrientedUIView<>(c, group4, R.id.btn_confirm_measure, false);
        g4MeasureCancel = new OrientedUIView<>(c, group4, R.id.btn_measure_cancel, false);
        g4DeleteRuler = new OrientedUIView<>(c, group4, R.id.btn_delete_measure, false);
    }

    /**
     * The null checks let this run before onCreate without failing. The root is refreshed after
     * the four groups.
     */
    public void onOrientationChanged(int orientation)
    {
        if (group1 != null)
            group1.refreshOrientation(orientation);
        if (group2 != null)
            group2.refreshOrientation(orientation);
        if (group3 != null)
            group3.refreshOrientation(orientation);
        if (group4 != null)
            group4.refreshOrientation(orientation);
        if (root != null)
            root.refreshOrientation(orientation);
    }

    /**
     * In debug mode all groups are hidden, clicks are disabled, and the method returns before the
     * mode switch and the network check.
     */
    public void onRefreshArMode(GroundPlane.ArMode refreshMode, boolean isDebugMode, boolean isStoreProduct, int rulerCount, boolean showListBtn, RenderObjItemData data, RenderObjItemData.RULER_CALC_CONVERT measureUnit, boolean isNetworkOk)
    {
        if (isDebugMode)
        {
            group1.setVisibility(View.GONE);
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.GONE);
            group4.setVisibility(View.GONE);

            setBtnClickable(false);
            return;
        }

        switch (refreshMode)
        {
            case DEFAULT: // 처음상태
                group1.setVisibility(View.VISIBLE);
                g1MeasureMode.setSelected(false);
                // The measure button is activated only when the item is not a store product.
                g1MeasureMode.setActivated(!isStoreProduct);
                // A rulerCount of 2 or more picks the first label; 0 or 1 picks the second.
                g1MeasureModeTxt.setText(rulerCount >= 2 ? "줄자추가" : "측정하기");
                g1ListObj.setSelected(showListBtn);
                group2.setVisibility(View.GONE);
                group3.setVisibility(View.GONE);
                group4.setVisibility(View.GONE);
                break;
            case PRODUCT_INIT: // 상품 찾기 처음시작할때
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.VISIBLE);
                group3.setVisibility(View.GONE);
                group4.setVisibility(View.GONE);
                g2DeleteObj.setVisibility(View.VISIBLE);
                g2DeleteObjText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the play button's space in the layout, while
                // updatePlayMediaButtonImage uses GONE.
                g2PlayMedia.setVisibility(View.INVISIBLE);
                g2PlayMediaText.setVisibility(View.INVISIBLE);
                break;
            case PRODUCT:
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.VISIBLE);
                group3.setVisibility(View.GONE);
                group4.setVisibility(View.GONE);
                g2DeleteObj.setVisibility(View.INVISIBLE);
                g2DeleteObjText.setVisibility(View.INVISIBLE);
                // When data or its info is null, the play button keeps whatever visibility it had
                // before.
                updatePlayMediaButtonImage(data);
                break;
            case MEASURE_ADD:
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.GONE);
                group3.setVisibility(View.GONE);
                group4.setVisibility(View.VISIBLE);

                // The toggle is selected for any unit other than CM.
                g4MeasureCancel.setSelected(measureUnit != RenderObjItemData.RULER_CALC_CONVERT.CM);
                break;
            case MEASURE_CONTROL:
                group1.setVisibility(View.GONE);
                group2.setVisibility(View.GONE);
                // With null data, group3 and group4 keep their visibility from the previous call.
                if(data != null)
                {
                    if (data.isRender())
                    {
                        group3.setVisibility(View.VISIBLE);
                        group4.setVisibility(View.GONE);
                        g3MeasureUnit.setSelected(measureUnit != RenderObjItemData.RULER_CALC_CONVERT.CM);
                    }
                    else
                    {
                        group3.setVisibility(View.GONE);
                        group4.setVisibility(View.VISIBLE);
                        g4MeasureCancel.setSelected(measureUnit != RenderObjItemData.RULER_CALC_CONVERT.CM);
                    }
                }
                break;
            default:
                break;
        }

        // Clicks are only ever enabled here. A false network flag leaves the earlier clickable
        // state unchanged.
        if(isNetworkOk == true)
        {
            setBtnClickable(true);
        }
    }

    public void setBtnClickable(boolean b)
    {
        // Any exception thrown while setting, such as from fields still null before onCreate, is
        // caught and ignored. Buttons set before the failing one keep the new value.
        try
        {
            g1ListObj.setClickable(b);
            g1MeasureMode.setClickable(b);
            g1Init.setClickable(b);

            g2ConfirmObj.setClickable(b);
            g2DeleteObj.setClickable(b);
            g2SetTerm.setClickable(b);
            g2PlayMedia.setClickable(b);

            g3ConfirmRuler.setClickable(b);
            g3MeasureUnit.setClickable(b);
            g3DeleteRuler.setClickable(b);

            g4ConfirmRuler.setClickable(b);
            g4MeasureCancel.setClickable(b);
            g4DeleteRuler.setClickable(b);
        }
        catch (Exception e)
        {
        }
    }

    public void setGroup1Visibility(int visibility)
    {
        group1.setVisibility(visibility);
    }

    /**
     * The text views get no listener. The shared listener must tell the buttons apart by view id,
     * and group3 and group4 share two ids.
     */
    public void setOnClickListener(View.OnClickListener listener)
    {
        g1ListObj.setOnClickListener(listener);
        g1MeasureMode.setOnClickListener(listener);
        g1Init.setOnClickListener(listener);
        g2ConfirmObj.setOnClickListener(listener);
        g2DeleteObj.setOnClickListener(listener);
        g2SetTerm.setOnClickListener(listener);
        g2PlayMedia.setOnClickListener(listener);
        g3ConfirmRuler.setOnClickListener(listener);
        g3MeasureUnit.setOnClickListener(listener);
        g3DeleteRuler.setOnClickListener(listener);
        g4ConfirmRuler.setOnClickListener(listener);
        g4MeasureCancel.setOnClickListener(listener);
        g4DeleteRuler.setOnClickListener(listener);
    }

    /**
     * Only the root is changed; each group keeps its own visibility underneath it.
     */
    public void setVisibility(int visibility)
    {
        root.setVisibility(visibility);
    }

    /**
     * Returns without any change if the data, its info or either play view is null.
     */
    public void updatePlayMediaButtonImage(RenderObjItemData renderObjItemData)
    {
        if (renderObjItemData == null)
            return;

        if (renderObjItemData.getArDataInfo() == null)
            return;

        if (g2PlayMedia == null)
            return;

        if (g2PlayMediaText == null)
            return;

        // Video is checked first, then audio, then animation. All three set the same visible state
        // and image, so the order only decides which check ends the method.
        if (renderObjItemData.getArDataInfo().usableVideo())
        {
            g2PlayMedia.setVisibility(View.VISIBLE);
            g2PlayMediaText.setVisibility(View.VISIBLE);
            g2PlayMedia.setImageResource(playOnDrawableId);
            return;
        }

        if (renderObjItemData.getArDataInfo().usableAudio())
        {
            g2PlayMedia.setVisibility(View.VISIBLE);
            g2PlayMediaText.setVisibility(View.VISIBLE);
            g2PlayMedia.setImageResource(playOnDrawableId);
            return;
        }

        if (renderObjItemData.getArDataInfo().usableAnimation())
        {
            g2PlayMedia.setVisibility(View.VISIBLE);
            g2PlayMediaText.setVisibility(View.VISIBLE);
            g2PlayMedia.setImageResource(playOnDrawableId);
            return;
        }

        // The button and its text are hidden only when none of the three media kinds is usable.
        g2PlayMedia.setVisibility(View.GONE);
        g2PlayMediaText.setVisibility(View.GONE);
    }
}
