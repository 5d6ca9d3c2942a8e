/*
 * Banner grid with a title and two items per row; only the first two rows show until the more
 * button is tapped. onBind sets the title and the more button, then addItemView rebuilds every row
 * from the list. Each row is a newly inflated container whose child views are filled or hidden by
 * index. The expanded state lives in bean.isMoreOpen, so it survives a rebind of the same bean.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_assoc_2row_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class p_c_bnr_assoc_2row extends ItemBaseView implements View.OnClickListener{

    private MyTextView txtBnrTit;
    /**
     * colCnt is the number of items per row and showRow is the number of rows visible before
     * expanding, so up to four items show while collapsed.
     */
    private final int colCnt = 2;
    private final int showRow = 2;

    private LinearLayout listContainer;
    private LinearLayout moreOpen;
    private p_c_bnr_assoc_2row_bean bean;

    public p_c_bnr_assoc_2row(Context context) {
        super(context);
    }

    public p_c_bnr_assoc_2row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(){
        View.inflate(getContext(), LayoutIds.p_c_bnr_assoc_2row,this);
        txtBnrTit = findViewById(ViewIds.txtBnrTit);
        listContainer = findViewById(ViewIds.listContainer);
        moreOpen = findViewById(ViewIds.moreOpen);
        moreOpen.setOnClickListener(this);
    }


    @Override
    protected void onBind(Object data){
        if(null == data) return;
        try{
            bean = (p_c_bnr_assoc_2row_bean)data;

            if (!TextUtils.isEmpty(bean.txtBnrTit)) {
                txtBnrTit.setVisibility(View.VISIBLE);
                txtBnrTit.setText(bean.txtBnrTit);
            } else {
                txtBnrTit.setVisibility(View.GONE);
            }

            // More than four items means more than showRow full rows. For example, five items give
            // three rows, so the button shows until isMoreOpen is set. A null list throws here,
            // and the catch ends the bind.
            if(bean.list.size()>4 && !bean.isMoreOpen){
                moreOpen.setVisibility(View.VISIBLE);
            }else{
                moreOpen.setVisibility(View.GONE);
            }

            addItemView(bean.list);
        }catch (Exception e){}
    }


    private void addItemView(final ArrayList<p_c_bnr_assoc_2row_bean.list> list){

        if(list == null) return;
        try {

            // Clearing first keeps rows from piling up when the view is bound again.
            listContainer.removeAllViews();
            // rowCnt is the index of the last row. Five items give ceil(5/2)-1 = 2, so rows 0 to 2
            // are built; three items give 1. With two or fewer items, including an empty list, it
            // is 0, and one row is still built.
            int rowCnt = list.size() > colCnt ? (int) Math.ceil(list.size() / (float) colCnt) - 1 : 0; //배열의 시작이 0부터 이므로 1을 빼줌

            for (int r = 0; r <= rowCnt; r++) {
                View containerView = View.inflate(getContext(), LayoutIds.p_c_bnr_assoc_2row_container, null);

                LinearLayout itemContainer = containerView.findViewById(ViewIds.itemContainer);

                // 2row까지 열린다
                if(r<showRow){
                    containerView.setVisibility(View.VISIBLE);
                }else{
                    if(bean.isMoreOpen){
                        containerView.setVisibility(View.VISIBLE);
                    }else{
                        containerView.setVisibility(View.GONE);
                    }
                }

                for (int i = 0; i < colCnt; i++) {
                    // This check stops the loop when a container layout has fewer than colCnt
                    // children.
                    if (i >= itemContainer.getChildCount()) break;
                    // Items are placed row by row: row 2, column 0 maps to item 4.
                    final int index = r * colCnt + i;
                    final View itemView = itemContainer.getChildAt(i);
                    if (list.size() > index) {
                        itemView.setVisibility(View.VISIBLE);
                        ImageView bannerImgUrl = itemView.findViewById(ViewIds.bannerImgUrl);
                        MyTextView bannerTxt1 = itemView.findViewById(ViewIds.bannerTxt1);
                        MyTextView bannerTxt = itemView.findViewById(ViewIds.bannerTxt);


                        ImageLoader2.Load(getContext(), list.get(index).bannerImgUrl, bannerImgUrl, DrawableIds.img_no_sq_l);
                        bannerTxt1.setText(TextUtils.isEmpty(list.get(index).bannerTxt1) ? "" : list.get(index).bannerTxt1);
                        bannerTxt.setText(TextUtils.isEmpty(list.get(index).bannerTxt) ? "" : list.get(index).bannerTxt);

                        // The listener captures list and index, so a tap opens the linkUrl of the
                        // item bound at this position. It goes through EventUtil.openUrl, not the
                        // fragment listener.
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(list.get(index).gaStr);
                                EventUtil.openUrl(getContext(), list.get(index).linkUrl);
                            }
                        });
                    } else {
                        // INVISIBLE keeps the empty slot's space in the row.
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }
                listContainer.addView(containerView);
            }
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.moreOpen){
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // Setting the flag on the bean makes the next addItemView keep every row visible and
            // the next onBind hide the button, so the expansion lasts through a rebind.
            bean.isMoreOpen = true;
            // The existing rows are shown in place; the list is not rebuilt.
            for(int i=0;i<listContainer.getChildCount();i++){
                listContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
            moreOpen.setVisibility(View.GONE);
        }
    }
}
