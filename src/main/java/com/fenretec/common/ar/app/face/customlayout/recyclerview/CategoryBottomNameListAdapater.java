/*
 * Shows category names as text tabs and highlights one of them with bold text, the checked color
 * and a colored bar. A tap moves the highlight, rebinds the old and new rows, clicks the name text
 * and then reports the position to the listener. setData swaps the list and rebinds everything;
 * with selectedIndex at -1 no tab is highlighted.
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
import com.fenretec.common.ar.app.face.BaseArActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CategoryBottomNameListAdapater extends RecyclerView.Adapter<CategoryBottomNameListAdapater.CategoryBottomNameListHolder> {

    public BaseArActivity.onScreenFilterClickListener listener;
    public WeakReference<Activity> activity;
    public int selectedIndex = -1;
    public int preSelectedIndex = -1;
    public List<String> categoryNames;
    public int defaultColor;
    public int checkedColor;
    public int transparentColor;


    public CategoryBottomNameListAdapater(Activity activity, List<String> categoryNames) {
        this.activity = new WeakReference<>(activity);
        this.categoryNames = categoryNames;
        // Colors are resolved once from resources here so binding only applies stored values.
        this.defaultColor = activity.getResources().getColor(R.color.bottom_category_default);
        this.checkedColor = activity.getResources().getColor(R.color.bottom_category_checked);
        // Fully transparent, used to hide the bar on tabs that are not selected.
        this.transparentColor = Color.parseColor("#00000000");
    }

    /**
     * The click handler reads this field on each tap, so it can be set any time before the first
     * tap.
     */
    public void addListener(BaseArActivity.onScreenFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryBottomNameListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.arface_item_bottom_category_name, parent, false);
        CategoryBottomNameListHolder vh = new CategoryBottomNameListHolder(itemView);

        return vh;
    }

    /**
     * Keeps selectedIndex as it is, so the same position stays highlighted in the new list.
     */
    public void setData(List<String> categoryNames){
        this.categoryNames = categoryNames;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryBottomNameListHolder holder, final int position) {


        // Both text views receive the same name.
        holder.textView.setText(categoryNames.get(position));
        holder.guidelineText.setText(categoryNames.get(position));


        // Every branch sets typeface, color and bar, since a recycled holder keeps the styling of
        // the row it showed before.
        if (position == selectedIndex) {

            holder.textView.setTypeface(null, Typeface.BOLD);
            holder.textView.setTextColor(checkedColor);
            holder.barImage.setBackgroundColor(checkedColor);
        } else {

            holder.textView.setTypeface(null, Typeface.NORMAL);
            holder.textView.setTextColor(defaultColor);
            holder.barImage.setBackgroundColor(transparentColor);

        }
    }

    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    public class CategoryBottomNameListHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView guidelineText;
        public ImageView barImage;

        public CategoryBottomNameListHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.arface_text_name_category);
            guidelineText = itemView.findViewById(R.id.arface_text_guildeline);
            barImage = itemView.findViewById(R.id.arface_image_name_bar_category);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int index = getAdapterPosition();
                    // The previous index is saved before the update so its row can be rebound
                    // unhighlighted.
                    preSelectedIndex = selectedIndex;
                    selectedIndex = index;
                    notifyItemChanged(preSelectedIndex);
                    notifyItemChanged(selectedIndex);
                    // Runs any click handler on the name text before the adapter listener is told.
                    textView.performClick();
                    listener.onClick(index);
                }
            });
        }
    }
}
