/*
 * A horizontal product list unit that ends with a "more" tile. On the first bind it appends a
 * common_horizontal_more_link_bean carrying the link URL, its label and gaStr to the bean's list,
 * then creates an adapter whose item meta sid is the unit's sid plus "_item". Later binds hand the
 * list to setData without appending. The category callbacks and onClick do nothing.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.bean.prd.f_prd_lclub_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_prd_lclub extends ItemBaseView implements CategoryListener {

    private f_prd_lclub_bean bean; 
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private ArrayList items;
    @Override
    public void subCtg(int index,String txt){

    }

    @Override
    public void ctg(int selectPos) {

    }

    public f_prd_lclub(Context context) {
        super(context);
    }

    public f_prd_lclub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(){
        inflate(getContext(), AppResources.LayoutIds.f_prd_lclub,this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }
    @Override
    public void onClick(View v) {

    }

    protected void onBind(Object obj) {
        try{
            bean = (f_prd_lclub_bean)obj;
            // items is the bean's own list, so the more tile appended below becomes part of
            // bean.list.
            items = bean.list;
            // The more tile is added only when the adapter is first created; a list given on a
            // later bind gets no tile.
            if(mAdapter == null){
                common_horizontal_more_link_bean moreBean = new common_horizontal_more_link_bean();//더보기 어댑터 아이템.
                moreBean.moreTxt = "엘클럽\n상품 더보기";
                moreBean.moreLinkUrl = bean.linkUrl;
                moreBean.gaStr = bean.gaStr;
                items.add(moreBean);
                MetaBean itemMetaBean = MetaBean.copy(getMeta());
                itemMetaBean.sid = getSid() + "_item";
                mAdapter =  new UnitAdapter(itemMetaBean,mIndexPath,items,mFragmentListener,this);
                horizontalList.setAdapter(mAdapter);
            }else{
                mAdapter.setData(items);
            }
            // A null bean or list throws in this block and is only logged.
            horizontalList.getAdapter().notifyDataSetChanged();
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }
}
