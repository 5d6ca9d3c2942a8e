package com.fenretec.common.ar.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;

import java.util.ArrayList;

/**
 * 스킨 선택 리사이클러 어뎁터
 */
public class AdtRecyclerSkinView extends RecyclerView.Adapter<AdtRecyclerSkinView.MyViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first skin shows as selected before any choice is made.
     */
    private int selectredPos = 0;
    private ArrayList<ArSubDataInfo> items;

    /**
     * 스킨 선택 리사이클러 뷰 어뎁터
     * @param context 컨텍스트
     * @param items 아이템 데이터
     */
    public AdtRecyclerSkinView(Context context, ArrayList<ArSubDataInfo> items){
        // items must not be null; setData stores its argument as given, so the same holds there.
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 선택된 position값 반환
     * @return 선택된 위치
     */
    public int getSelectePos(){
        return this.selectredPos;
    }

    /**
     * 아이템 갱신
     * @param items 아이템 데이터
     */
    public void setData(ArrayList<ArSubDataInfo> items){
        this.items=items;
        notifyDataSetChanged();
    }

    /**
     * 선택된 스킨 position값 갱신
     * @param pos 선택된 위치
     */
    public void setSelectePos(int pos){
        // Rebinds every row so the old selection loses its check mark and the new one gains it.
        // The position is not range-checked; a value outside the list leaves no row checked.
        this.selectredPos=pos;
        notifyDataSetChanged();
    }


    /**
     * 뷰홀더 바인드
     * @param holder 뷰홀더
     * @param position 해당 리스트 포지션
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        ArSubDataInfo ArSubData = items.get(position);

        boolean isSelect =false;

        if(getSelectePos()==position)
            isSelect =true;

        GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_list_skin_circle_bg);
        // mClor must parse as a color such as "#FF8800"; otherwise parseColor throws
        // IllegalArgumentException.
        drawable.setColor(Color.parseColor(ArSubData.mClor));

        holder.mPalatte.setBackground(drawable);

        // White swatches get the dark check mark and all others the light one, so it stays
        // visible. The match ignores case but needs this six-digit form. Resource 0 clears the
        // icon on unselected rows.
        if(ArSubData.mClor.equalsIgnoreCase("#FFFFFF")){
            holder.mImage.setImageResource((isSelect?R.drawable.color_check_b:0));
        }else{
            holder.mImage.setImageResource((isSelect?R.drawable.color_check_w:0));
        }
    }

    /**
     * 뷰홀더 생성
     * @param parent 부모 뷰그룹
     * @param viewType 뷰타입
     * @return 뷰홀더
     */
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext) .inflate(R.layout.row_skin_item_image, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mPalatte;
        private ImageView mImage;


        public MyViewHolder( View view) {
            super(view);
            mPalatte = (RelativeLayout)view.findViewById(R.id.rl_row_skin_item_bg);
            mImage = (ImageView)view.findViewById(R.id.iv_row_skin_item_image);
        }
    }
}
