/*
 * Shows a row of color swatches in a RecyclerView and tracks a single selected swatch. setData
 * fills goodsColorList with the mDefuseColor of each ArFaceSubDataInfo entry and refreshes the
 * whole list. onCreateViewHolder sizes each item from the parent's width, and onBindViewHolder
 * tints the swatch and shows the check mark only at selectedIndex. The click handler inside each
 * holder shares selectedIndex and preSelectedIndex with the adapter, rebinds the old and new
 * positions, then reports the tapped position to the listener.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.ui.ArFaceSubDataInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GoodsColorAdapater extends RecyclerView.Adapter<GoodsColorAdapater.GoodsColorHolder> {
    /**
     * Held weakly so the adapter does not keep the Activity alive; it is only stored here.
     */
    public WeakReference<Activity> activity;

    public onClickColorListener listener;
    public int spancing;
    /**
     * Number of spancing gaps subtracted from the parent width before that width is split among
     * four items.
     */
    public int spancingCount = 5;

    public List<Integer> goodsColorList = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected; onBindViewHolder compares each position against
     * this field.
     */
    public int selectedIndex = -1;
    public int preSelectedIndex = -1;

    public GoodsColorAdapater(Activity activity, onClickColorListener listener, int spancing) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
        this.spancing = spancing;
    }

    /**
     * Triggers a full rebind only when something was actually selected.
     */
    public void allUncheck() {
        if(selectedIndex != -1) {
            selectedIndex = -1;
            preSelectedIndex = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return goodsColorList.size();
    }

    public class GoodsColorHolder extends RecyclerView.ViewHolder {
        public TextView thumbText;
        public View layout;
        public onClickColorListener itemClicklistener;

        public ImageView goodsColorCheckImage;
        public ImageView goodsColorBackground;

        public GoodsColorHolder(View itemView, onClickColorListener listener) {
            super(itemView);

            this.layout = itemView.findViewById(R.id.arface_layout_goods_color);
            goodsColorCheckImage = layout.findViewById(R.id.arface_image_color_check);
            goodsColorBackground = layout.findViewById(R.id.arface_image_color_background);

            this.itemClicklistener = listener;

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move.
                    final int pos = getAdapterPosition();
                    preSelectedIndex = selectedIndex;
                    selectedIndex = pos;
                    // Only the previous and new positions are rebound, which moves the check mark
                    // without redrawing the whole row.
                    notifyItemChanged(preSelectedIndex);
                    notifyItemChanged(selectedIndex);
                    itemClicklistener.onClick(pos);
                }
            });
        }
    }

    @Override
    public GoodsColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arface_item_goods_color, parent, false);

        int Width = parent.getWidth();
        int height = parent.getHeight();

        // four items per row, with spacing around and between them
        int newWidth = (Width - spancing * spancingCount) / 4;
        view.getLayoutParams().width = newWidth;
        view.getLayoutParams().height = height;

        return new GoodsColorHolder(view, listener);
    }

    public void localTest() {
        goodsColorList.add(0xFF0000FF);
        goodsColorList.add(0xFFFF0000);
        goodsColorList.add(0xFF00FF00);
        goodsColorList.add(0xFF00FFFF);
    }

    public void setData(ArFaceDataInfo arFaceDataInfo) {
        goodsColorList.clear();
        for(ArFaceSubDataInfo faceSubDataInfo : arFaceDataInfo.mArrArSubDataInfo) {
            goodsColorList.add(faceSubDataInfo.mDefuseColor);
        }
        notifyDataSetChanged();
    }

    public void setData(ArFaceDataInfo arFaceDataInfo, int seletedIndex) {
        // The selection is set before the list is rebuilt, so the following notifyDataSetChanged
        // draws the check mark at this index.
        this.selectedIndex = seletedIndex;
        goodsColorList.clear();
        for (ArFaceSubDataInfo subInfo : arFaceDataInfo.mArrArSubDataInfo) {
            // Each color comes from the object returned by the entry's setData(), not from the
            // entry as it was passed in.
            subInfo = subInfo.setData();
            goodsColorList.add(subInfo.mDefuseColor);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsColorHolder holder, int position) {
        final int color = goodsColorList.get(position);
        holder.goodsColorBackground.setColorFilter(color);

        // A swatch of exactly this color gets a different check mark tint, so the mark does not
        // take the same tint as the swatch behind it.
        if(color == 0xFFFFFFFF) {
            holder.goodsColorCheckImage.setColorFilter(0xFF000000);
        } else {
            holder.goodsColorCheckImage.setColorFilter(0xFFFFFFFF);
        }

        // INVISIBLE rather than GONE keeps the check mark's space, so the item's layout is the
        // same whether it is selected or not.
        if(position == selectedIndex) {
            holder.goodsColorCheckImage.setVisibility(View.VISIBLE);
        } else {
            holder.goodsColorCheckImage.setVisibility(View.INVISIBLE);
        }
    }

    public interface onClickColorListener {
        void onClick(int position);
    }
}
