/*
 * Shows the info panel for the current product in AR mode: product number and name, share, pick,
 * size and delete buttons, and a four-column grid of skin choices. Views come in
 * portrait/landscape pairs. onCreate builds them and resets the size and pick images to off.
 * onRefreshArMode decides visibility from the AR mode and flags, and syncs both button images.
 * isInWishList mirrors the pick image, so togglePickButtonImage can flip it.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.utils.OrientedUIView;

import java.util.ArrayList;

public class GroupInfo {
	private OrientedUIView<ScrollView> root;
	private OrientedUIView<RelativeLayout> goodsInfo;
		private OrientedUIView<TextView> goodsNo;
		private OrientedUIView<TextView> arName;
		
	private OrientedUIView<ImageButton> share;
	private OrientedUIView<ImageButton> pick;
	private OrientedUIView<ImageButton> objSize;
	private OrientedUIView<ImageButton> del;
	
	private AdtRecyclerSkinView skinViewAdtLandscape;
	private AdtRecyclerSkinView skinViewAdtPortrait;
	
	/**
	 * Changed only by updatePickButtonImage, and only when pick exists. It therefore stays false
	 * before onCreate.
	 */
	private boolean isInWishList = false;
	
	private final static int objSizeOnDrawableId = R.drawable.info_objsize_select;
	private final static int objSizeOffDrawableId = R.drawable.info_objsize;
	
	private final static int pickOnDrawableId = R.drawable.info_pick_select;
	private final static int pickOffDrawableId = R.drawable.info_pick;
	
	/**
	 * Both orientations get the same selection and list. The selected row is set before the data
	 * in each adapter.
	 */
	public void changeSubItem(String goodsNoInfo, String goodsNameInfo, int selectedRow, ArrayList<ArSubDataInfo> skins) {
		goodsNo.setText(goodsNoInfo);
		arName.setText(goodsNameInfo);
		
		skinViewAdtPortrait.setSelectePos(selectedRow);
		skinViewAdtPortrait.setData(skins);
		
		skinViewAdtLandscape.setSelectePos(selectedRow);
		skinViewAdtLandscape.setData(skins);
	}

	/**
	 * There is no null guard, so this needs onCreate to have run.
	 */
	public int getVisibility() {
		return root.getVisibility();
	}

	public void onCreate(Context context, View parent, RecyclerItemClickListener.OnItemClickListener skinListener) {
		root = new OrientedUIView<ScrollView>(context, parent, R.id.inc_info_group_portrait, R.id.inc_info_group_landscape, true);
		
			goodsInfo = new OrientedUIView<RelativeLayout>(context, root, R.id.rl_info_group_name, false);
			goodsNo = new OrientedUIView<TextView>(context, goodsInfo, R.id.tv_info_group_goodsno, false);
			arName = new OrientedUIView<TextView>(context, goodsInfo, R.id.tv_info_group_name, false);
			
			OrientedUIView<LinearLayout> layoutButton = new OrientedUIView<LinearLayout>(context, root, R.id.func_btn_group, false);
			share = new OrientedUIView<ImageButton>(context, layoutButton, R.id.info_share_btn, false);
			pick = new OrientedUIView<ImageButton>(context, layoutButton, R.id.info_pick_btn, false);
			objSize = new OrientedUIView<ImageButton>(context, layoutButton, R.id.info_objsize_btn, false);
			del = new OrientedUIView<ImageButton>(context, layoutButton, R.id.info_del_btn, false);

			// Four columns in both orientations, each with its own GridLayoutManager instance.
			OrientedUIView<RecyclerView> skinListView = new OrientedUIView<RecyclerView>(context, root, R.id.rv_skin_listview, false);
			skinListView.setLayoutManager(new GridLayoutManager(context, 4), new GridLayoutManager(context, 4));
			skinViewAdtPortrait = new AdtRecyclerSkinView(context, new ArrayList<ArSubDataInfo>());
			skinViewAdtLandscape = new AdtRecyclerSkinView(context, new ArrayList<ArSubDataInfo>());
			skinListView.setAdapter(skinViewAdtPortrait, skinViewAdtLandscape);
			skinListView.addOnItemTouchListener(context, skinListener);

		// Both toggles start off, which also resets isInWishList to false.
		updateInfoButtonImage(false);
		updatePickButtonImage(false);
	}

	public void onOrientationChanged(int or) {
		if(root != null) {
			root.refreshOrientation(or);
		}
	}

	/**
	 * A skin flag hides the panel whatever the mode. Otherwise only PRODUCT mode shows it, syncs
	 * the size and pick images and refreshes orientation. Every other mode hides it, and no
	 * orientation refresh happens while hidden.
	 */
	public void onRefreshArMode(GroundPlane.ArMode selectedArMode, boolean isSkin, boolean isShowObjSize, boolean isWishList, int orientation) {
		if(isSkin) {
			setVisibility(View.INVISIBLE);
		} else {
			if(selectedArMode == GroundPlane.ArMode.PRODUCT) {
				setVisibility(View.VISIBLE);
				updateInfoButtonImage(isShowObjSize);
				updatePickButtonImage(isWishList);
				onOrientationChanged(orientation);
			} else {
				setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * One listener serves the name area and all four buttons.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		goodsInfo.setOnClickListener(listener);
		share.setOnClickListener(listener);
		pick.setOnClickListener(listener);
		objSize.setOnClickListener(listener);
		del.setOnClickListener(listener);
	}

	/**
	 * Unlike changeSubItem, this guards each adapter, so it is a no-op before onCreate.
	 */
	public void setSelectePos(int position) {
		if(skinViewAdtPortrait != null) {
			skinViewAdtPortrait.setSelectePos(position);
		}
		if(skinViewAdtLandscape != null) {
			skinViewAdtLandscape.setSelectePos(position);
		}
	}

	public void setVisibility(int v) {
		root.setVisibility(v);
	}

	/**
	 * Flips the stored state and returns the new value, for example false becomes true. Before
	 * onCreate pick is null, so nothing changes and false is returned.
	 */
	public boolean togglePickButtonImage() {
		updatePickButtonImage(!isInWishList);
		return isInWishList;
	}

	/**
	 * There is no null guard, unlike updatePickButtonImage.
	 */
	public void updateInfoButtonImage(boolean isOn) {
		int id = isOn ? objSizeOnDrawableId : objSizeOffDrawableId;
		objSize.setImageResource(id);
	}
	
	/**
	 * The flag is stored only when the button exists, which keeps the flag and the image in step.
	 */
	public void updatePickButtonImage(boolean isOn) {
		if(pick != null) {
			isInWishList = isOn;
			
			int id = isOn ? pickOnDrawableId : pickOffDrawableId;
			pick.setImageResource(id);
		}
	}
}
