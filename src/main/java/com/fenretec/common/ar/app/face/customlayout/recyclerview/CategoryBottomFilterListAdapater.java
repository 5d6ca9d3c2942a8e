/*
 * Shows category thumbnails from an ordered map of label to drawable resource, each item sized to
 * a fixed width and the list's height. One item is checked at a time, starting with the first; a
 * tap moves the check, rebinds the old and new rows and reports the position to the listener.
 * addListener must run before holders are created, because each holder keeps the listener it was
 * built with.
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
import com.fenretec.common.ar.app.face.BaseArActivity;
import com.fenretec.common.ar.app.face.customlayout.CheckableImageView;
import com.fenretec.common.ar.app.face.customlayout.ClickableConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class CategoryBottomFilterListAdapater extends RecyclerView.Adapter<CategoryBottomFilterListAdapater.CategoryBottomThumbListHolder> {

    public BaseArActivity.onScreenFilterClickListener listener;
    public int frameWidth;
    public WeakReference<Activity> activity;
    /**
     * Starts at 0, so the first entry is checked before any tap.
     */
    public int selectedIndex = 0;
    public int preSelectedIndex = -1;
    /**
     * Insertion order of this map defines the adapter positions.
     */
    public LinkedHashMap<String, Integer> categoryValues;

    public CategoryBottomFilterListAdapater(Activity activity, LinkedHashMap<String, Integer> categoryValues, int frameWidth) {
        this.activity = new WeakReference<>(activity);
        this.categoryValues = categoryValues;
        this.frameWidth = frameWidth;
    }

    public void addListener(BaseArActivity.onScreenFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the selection only when one exists, then rebinds every row.
     */
    public void allUncheck() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            preSelectedIndex = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the check back on the first item, matching the initial state.
     */
    public void resetCheck(){
        selectedIndex = 0;
        preSelectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public CategoryBottomThumbListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.arface_item_bottom_category_thumbnail, parent, false);

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = this.frameWidth;
        // Read at creation time; if the list has not been laid out yet its height is 0.
        layoutParams.height = parent.getHeight();

        CategoryBottomThumbListHolder vh = new CategoryBottomThumbListHolder(itemView, listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(CategoryBottomThumbListHolder holder, final int position) {
        // Walks the map in insertion order to the entry at this position, since a map has no index
        // lookup; position 2 stops at the third entry, using its key as the label and its value as
        // the image resource.
        int index = 0;
        for (Map.Entry<String, Integer> entry : categoryValues.entrySet()) {
            if (position==index) {
                holder.thumbText.setText(entry.getKey());
                holder.thumbProductImage.setImageResource(entry.getValue());
                break;
            }
            index += 1;
        }

        // Both states are set explicitly because recycled holders keep the previous row's check.
        if (position == selectedIndex)
            holder.thumbCheckedImage.setChecked(true);
        else
            holder.thumbCheckedImage.setChecked(false);

    }

    @Override
    public int getItemCount() {
        return categoryValues.size();
    }


    public class CategoryBottomThumbListHolder extends RecyclerView.ViewHolder {
        public CheckableImageView thumbCheckedImage;
        public ClickableConstraintLayout layout;
        public ImageView thumbProductImage;
        public TextView thumbText;

        public BaseArActivity.onScreenFilterClickListener itemClicklistener;

        public CategoryBottomThumbListHolder(View itemView, BaseArActivity.onScreenFilterClickListener listener) {
            super(itemView);

            layout = itemView.findViewById(R.id.arface_layout_thumb_bottom_category);
            thumbCheckedImage = layout.findViewById(R.id.outline_thumbnail_product);
            thumbProductImage = layout.findViewById(R.id.image_thumb_product);
            thumbText = layout.findViewById(R.id.text_name_product);

            // Captured once here, so a listener set through addListener after this holder exists
            // never reaches it.
            this.itemClicklistener = listener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int index = getAdapterPosition();
                    // Saving the old index first lets both the previously checked and the newly
                    // checked row be rebound.
                    preSelectedIndex = selectedIndex;
                    selectedIndex = index;
                    notifyItemChanged(preSelectedIndex);
                    notifyItemChanged(selectedIndex);
                    itemClicklistener.onClick(index);
                }
            });
        }
    }
}
