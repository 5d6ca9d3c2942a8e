package com.fenretec.common.ar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;

import java.util.ArrayList;

/**
 * 카테고리 메인 리사이클러 어뎁터
 */
public class AdtRecyclerCategoryMainView extends RecyclerView.Adapter<AdtRecyclerCategoryMainView.MyViewHolder> {

    private Context mContext;
    private ArrayList<Category> items;

    /**
     * 카테고리 메인 리사이클러 뷰 어뎁터
     * @param context 컨텍스트
     * @param items 아이템 데이터
     */
    public AdtRecyclerCategoryMainView(Context context, ArrayList<Category> items){
        // items must not be null; only setData swaps null for an empty list, and getItemCount
        // reads its size directly.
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
    public void setData(ArrayList<Category> items){
        // Null becomes an empty list so the view shows no rows instead of failing on count; every
        // row is then rebound.
        this.items=items;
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
        Category category = items.get(position);
        // Uses the category's main-screen image resource id; the sub adapter shows the list image
        // of the same Category.
        holder.mImage.setImageResource(category.mCategoryMainImgId);
        holder.mName.setText(category.mCategoryNm);
    }

    /**
     * 뷰홀더 생성
     * @param parent 부모 뷰그룹
     * @param viewType 뷰타입
     * @return 뷰홀더
     */
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext) .inflate(R.layout.row_category_main_item_image, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mName;


        /**
         * Both child views are looked up once per inflated row, so binding does no view search.
         */
        public MyViewHolder( View view) {
            super(view);
            mImage = (ImageView)view.findViewById(R.id.category_main_img);
            mName = (TextView)view.findViewById(R.id.category_main_name);
        }
    }
}
