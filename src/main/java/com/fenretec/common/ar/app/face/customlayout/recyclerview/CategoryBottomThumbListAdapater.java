/*
 * Shows the goods of one category as thumbnails. The host fills the list with setData and marks
 * worn goods by goods number through notifySelect, notifyUnSelect and allUncheck, each of which
 * refreshes the whole list. Binding shows the name and a placeholder, then the main image through
 * the ImageLoader, and checks the outline when the goods number is in the set. A tap on an item's
 * frame reports its position and goods back to the listener.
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
import com.fenretec.common.ar.app.face.customlayout.CheckableImageView;
import com.fenretec.common.ar.app.face.customlayout.ClickableConstraintLayout;
import com.fenretec.common.ar.ui.ArFaceDataInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods thumbnails of the selected category. Every worn goods is checked; a tap reports the goods.
 */
public class CategoryBottomThumbListAdapater extends RecyclerView.Adapter<CategoryBottomThumbListAdapater.CategoryBottomThumbListHolder> {

    public interface onGoodsClickListener {
        void onClick(int position, ArFaceDataInfo goodsInfo);
    }

    public interface ImageLoader {
        void load(String url, ImageView view);
    }

    public WeakReference<Activity> activity;
    public List<ArFaceDataInfo> goodsDataList = new ArrayList<>();
    /**
     * Goods numbers of worn goods; keyed by number, not position, so a goods stays checked after
     * setData replaces the list.
     */
    private final Set<String> checkedGoods = new HashSet<>();
    private final onGoodsClickListener listener;
    private final ImageLoader imageLoader;
    private final int frameWidth;

    public CategoryBottomThumbListAdapater(Activity activity, int frameWidth, ImageLoader imageLoader, onGoodsClickListener listener) {
        this.activity = new WeakReference<>(activity);
        this.frameWidth = frameWidth;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    public void setData(List<ArFaceDataInfo> goods) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // the next setData.
        goodsDataList = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    public void notifySelect(String goodsNo) {
        // add returns false for a number already in the set, so a repeated select causes no
        // refresh; notifyUnSelect does the same for a number not in the set.
        if (checkedGoods.add(goodsNo)) {
            notifyDataSetChanged();
        }
    }

    public void notifyUnSelect(String goodsNo) {
        if (checkedGoods.remove(goodsNo)) {
            notifyDataSetChanged();
        }
    }

    public void allUncheck() {
        if (!checkedGoods.isEmpty()) {
            checkedGoods.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public CategoryBottomThumbListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.arface_item_bottom_category_thumbnail, parent, false);
        // A width of 0 or less keeps the width given by the item layout.
        if (frameWidth > 0) {
            itemView.getLayoutParams().width = frameWidth;
        }
        return new CategoryBottomThumbListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryBottomThumbListHolder holder, int position) {
        ArFaceDataInfo info = goodsDataList.get(position);
        holder.thumbText.setText(info.mArNm);
        // Placeholder first, so a recycled view does not keep the previous goods' image when there
        // is no loader or until the new image arrives.
        holder.thumbProductImage.setImageResource(R.drawable.list_graybg);
        if (imageLoader != null) {
            imageLoader.load(info.mMastImg, holder.thumbProductImage);
        }
        holder.thumbCheckedImage.setChecked(checkedGoods.contains(info.mGoodsNo));
    }

    @Override
    public int getItemCount() {
        return goodsDataList.size();
    }

    public class CategoryBottomThumbListHolder extends RecyclerView.ViewHolder {
        public CheckableImageView thumbCheckedImage;
        public ClickableConstraintLayout layout;
        public ImageView thumbProductImage;
        public TextView thumbText;

        public CategoryBottomThumbListHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.arface_layout_thumb_bottom_category);
            thumbCheckedImage = layout.findViewById(R.id.outline_thumbnail_product);
            thumbProductImage = layout.findViewById(R.id.image_thumb_product);
            thumbText = layout.findViewById(R.id.text_name_product);
            layout.setOnClickListener(v -> {
                // The position is read at click time; it is NO_POSITION while the item is being
                // removed or before layout, and the click is then dropped.
                int index = getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && listener != null) {
                    listener.onClick(index, goodsDataList.get(index));
                }
            });
        }
    }
}
