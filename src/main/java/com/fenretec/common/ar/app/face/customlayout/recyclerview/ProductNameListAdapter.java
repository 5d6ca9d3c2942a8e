/*
 * Lists category names in a RecyclerView from an ordered map of product code to display name,
 * where the map's insertion order sets each item's position. Items are looked up by walking the
 * map in order, so position, product code and display text stay in step. A tap updates
 * selectedIndex, rebinds the old and new items, and passes the position, product code and shown
 * text to the listener set by addListener. onBindViewHolder draws the selected item bold in
 * checkedColor with a colored bar, and all others in defaultColor with transparentColor behind the
 * bar.
 */
package com.fenretec.common.ar.app.face.customlayout.recyclerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductNameListAdapter extends RecyclerView.Adapter<ProductNameListAdapter.ProductNameListHolder> {
    public WeakReference<Activity> activity;
    /**
     * The map is kept by reference, not copied, so changes the caller later makes to the passed
     * map show up here, and the reverse.
     */
    public LinkedHashMap<String, String> categoryNames;

    public onProductNameClickListener listener;
    public int selectedIndex = -1;
    public int preSelectedIndex = -1;

    public int defaultColor, checkedColor, transparentColor;

    public ProductNameListAdapter(Activity activity, LinkedHashMap<String, String> corderedMap) {
        this.activity = new WeakReference<>(activity);
        this.categoryNames = corderedMap;

        defaultColor = activity.getResources().getColor(R.color.bottom_category_default);
        checkedColor = activity.getResources().getColor(R.color.bottom_category_checked);

        transparentColor = Color.parseColor("#00000000");
    }

    public ProductNameListAdapter(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.categoryNames = new LinkedHashMap<>();

        defaultColor = activity.getResources().getColor(R.color.bottom_category_default);
        checkedColor = activity.getResources().getColor(R.color.bottom_category_checked);

        transparentColor = Color.parseColor("#00000000");
    }

    /**
     * Does not notify the RecyclerView; call finish() after a batch of additions to redraw.
     * Putting an existing code replaces its display name but keeps its position.
     */
    public void addData(String productCode, String displayName) {
        this.categoryNames.put(productCode, displayName);
    }

    public void setData(LinkedHashMap<String,String> linkedHashMap) {
        this.categoryNames = linkedHashMap;
        notifyDataSetChanged();
    }

    /**
     * Copies the keys into a list to find the code's position; the result is -1 when the code is
     * absent.
     */
    public int getIndex(String productCode) {
        ArrayList<String> s = new ArrayList<String>(categoryNames.keySet());
        return s.indexOf(productCode);
    }

    public void addListener(ProductNameListAdapter.onProductNameClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        this.categoryNames.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    public class ProductNameListHolder extends RecyclerView.ViewHolder {
        public TextView textView, guidelineText;
        public ImageView barImage;

        public ProductNameListHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.arface_text_name_category);
            this.guidelineText = itemView.findViewById(R.id.arface_text_guildeline);
            this.barImage = itemView.findViewById(R.id.arface_image_name_bar_category);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();
                    preSelectedIndex = selectedIndex;
                    selectedIndex = pos;
                    // Only the previously selected and newly selected rows are rebound.
                    notifyItemChanged(preSelectedIndex);
                    notifyItemChanged(selectedIndex);
                    // Runs the text view's own click handling before the listener is told; the
                    // name passed on is whatever text the row currently shows.
                    ProductNameListHolder.this.textView.performClick();
                    // The listener has to be set through addListener before any tap, since it is
                    // called here without a null check.
                    listener.onClick(pos, getProductCode(pos), ProductNameListHolder.this.textView.getText().toString());
                }
            });
        }
    }

    @Override
    public ProductNameListAdapter.ProductNameListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arface_item_bottom_category_name, parent, false);
        return new ProductNameListAdapter.ProductNameListHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductNameListAdapter.ProductNameListHolder holder, int position) {
        holder.textView.setText(getDisplayText(position));

        if(position == selectedIndex) {
            holder.textView.setTypeface(null, Typeface.BOLD);
            holder.textView.setTextColor(checkedColor);

            holder.barImage.setBackgroundColor(checkedColor);
        } else {
            holder.textView.setTypeface(null, Typeface.NORMAL);
            holder.textView.setTextColor(defaultColor);

            holder.barImage.setBackgroundColor(transparentColor);
        }
    }

    public interface onProductNameClickListener {
        void onClick(int position, String productCode, String displayName);
    }

    public void finish() {
        notifyDataSetChanged();
    }

    /**
     * Walks the keys in insertion order to the index-th one, costing one pass per call; returns
     * null when the index is negative or past the end.
     */
    public String getProductCode(int index) {
        int i = 0;
        for(String key : categoryNames.keySet()) {
            if(i == index) {
                return key;
            }
            i++;
        }
        return null;
    }

    /**
     * Does the same walk over the entries and returns the display name at that position, or null
     * when the index is out of range.
     */
    public String getDisplayText(int index) {
        int i = 0;
        for(Map.Entry<String, String> key : categoryNames.entrySet()) {
            if(i == index) {
                return categoryNames.get(key.getKey());
            }
            i++;
        }
        return null;
    }
}
