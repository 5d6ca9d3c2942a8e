/*
 * Binds a list of category entries to thumbnail items that show only a checked or unchecked
 * outline. A tap on an item moves the single selection there, rebinds the old and new rows, and
 * forwards the tapped position to the listener. The item count comes from categoryNames, and
 * selectedIndex of -1 means nothing is checked.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.util.SparseBooleanArray;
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
import java.util.List;

public class CaptureGalleryListAdapater extends RecyclerView.Adapter<CaptureGalleryListAdapater.CaputureGalleryListHolder> {

    public BaseArActivity.onScreenFilterClickListener listener;

    public WeakReference<Activity> activity;
    /**
     * Adapter position of the checked item; onBindViewHolder compares each position against it.
     */
    public int selectedIndex = -1;
    /**
     * Position that was checked before the latest tap, kept so its row can be rebound unchecked.
     */
    public int preSelectedIndex = -1;
    public SparseBooleanArray tttt;
    public List<String> categoryNames;

    public CaptureGalleryListAdapater(Activity activity, BaseArActivity.onScreenFilterClickListener listener, List<String> categoryNames) {
        // Held weakly so the adapter does not keep the activity alive.
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
        this.categoryNames = categoryNames;
    }

    /**
     * Clears the selection and rebinds every row, but only if something was selected, so repeated
     * calls cost nothing.
     */
    public void allUncheck(){
        if (selectedIndex != -1){
            selectedIndex = -1;
            preSelectedIndex = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public CaputureGalleryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.arface_item_bottom_category_thumbnail, parent, false);
        CaputureGalleryListHolder vh = new CaputureGalleryListHolder(itemView, listener);
        return vh;
    }

    @Override
    public void onBindViewHolder(CaputureGalleryListHolder holder, final int position) {
        // Both branches set the state because recycled holders still carry the check state of the
        // row they showed before.
        if (position == selectedIndex)
            holder.thumbCheckedImage.setChecked(true);
        else
            holder.thumbCheckedImage.setChecked(false);

    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }


    public class CaputureGalleryListHolder extends RecyclerView.ViewHolder {
        public CheckableImageView thumbCheckedImage;
        public ClickableConstraintLayout layout;
        public ImageView thumbProductImage;
        public TextView thumbText;
        /**
         * Sent as the change payload; nothing assigns it here, so it is null and both rows are
         * fully rebound.
         */
        public Object lock;

        public CaputureGalleryListHolder(View itemView, final BaseArActivity.onScreenFilterClickListener listener) {
            super(itemView);

            layout = itemView.findViewById(R.id.arface_layout_thumb_bottom_category);
            thumbCheckedImage = layout.findViewById(R.id.outline_thumbnail_product);
            thumbProductImage = layout.findViewById(R.id.image_thumb_product);
            thumbText = layout.findViewById(R.id.text_name_product);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is saved before being overwritten so both the previous and the
                    // new row are notified; for example, tapping 4 while 1 is checked rebinds 1
                    // unchecked and 4 checked.
                    final int index = getAdapterPosition();
                    getOuterAdapter().preSelectedIndex = getOuterAdapter().selectedIndex;
                    getOuterAdapter().selectedIndex = index;
                    getOuterAdapter().notifyItemChanged(getOuterAdapter().preSelectedIndex, lock);
                    getOuterAdapter().notifyItemChanged(getOuterAdapter().selectedIndex, lock);
                    // Reads the adapter's current listener field, not the constructor argument, so
                    // a listener replaced on the adapter reaches holders already created.
                    CaptureGalleryListAdapater.this.listener.onClick(index);
                }
            });
        }

        final CaptureGalleryListAdapater getOuterAdapter() {
            return CaptureGalleryListAdapater.this;
        }
    }
}
