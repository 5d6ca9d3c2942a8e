/*
 * Shows a list of ArDataInfo items, each as a row inflated from row_item_image with the item's
 * main image and name. setData swaps in a new list and redraws every row; each holder looks up its
 * two views once, so binding only fills them.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.GroundPlane.GroundPlane;

import java.util.ArrayList;

/**
 * 리사이클러 어뎁터
 */
public class AdtRecyclerView extends RecyclerView.Adapter<AdtRecyclerView.MyViewHolder> {

    private Context mContext;
    /**
     * Read by getItemCount and onBindViewHolder; after any setData call it is never null.
     */
    private ArrayList<ArDataInfo> items;

    /**
     * 리사이클러 뷰 어뎁터
     * @param context 컨텍스트
     * @param items 아이템 데이터
     */
    public AdtRecyclerView(Context context, ArrayList<ArDataInfo> items){
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 아이템 갱신
     * @param items 아이템 데이터
     */
    public void setData(ArrayList<ArDataInfo> items){
        this.items=items;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if(this.items==null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 뷰홀더 바인드
     * @param holder 뷰홀더
     * @param position 해당 리스트 포지션
     */
    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        // The image is loaded through the context cast to GroundPlane, passing list_graybg, so
        // this adapter must be built with a GroundPlane context or binding throws
        // ClassCastException.
        ArDataInfo ArData = items.get(position);
        ((GroundPlane) mContext).ILoadImage(mContext, ArData.mMastImg, holder.mImage, R.drawable.list_graybg);
        holder.mName.setText(ArData.mArNm);
    }

    /**
     * 뷰홀더 생성
     * @param parent 부모 뷰그룹
     * @param viewType 뷰타입
     * @return 뷰홀더
     */
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // layout params.
        View itemView = LayoutInflater.from(mContext) .inflate(R.layout.row_item_image, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mName;


        public MyViewHolder( View view) {
            super(view);
            mImage = (ImageView)view.findViewById(R.id.iv_row_item_image_icon);
            mName = (TextView)view.findViewById(R.id.tv_row_item_image_name);
        }
    }
}
