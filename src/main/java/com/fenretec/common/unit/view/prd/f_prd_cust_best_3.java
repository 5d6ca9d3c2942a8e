/*
 * Renders a ranked list as an accordion inside a RecyclerView, where only one entry can be open at
 * a time. onBind flattens bean.list into pairs of rows, so entry i sits at row 2i and its
 * drop-down row at 2i+1, and it restores any open entry from bean.selectPos. Item rows report taps
 * through expand and collapsed, which mark the entry in bean.list, fill or empty its drop-down
 * row's data and refresh the adapter. bean.selectPos holds the open item row's position, or -1
 * when none is open, and is kept on the bound bean, so a rebind reopens the same entry.
 */
package com.fenretec.common.unit.view.prd;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.ExpandCollapseListener;
import com.fenretec.common.main.ItemListAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_3_bean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

import resources.AppResources;

@SuppressWarnings({"unchecked", "null"})
public class f_prd_cust_best_3 extends ItemBaseView implements ExpandCollapseListener{
	
	private RecyclerView recyclerView;
	private ItemListAdapter mAdapter;
	// Bound data; expand, collapsed and onBind all read and write its selectPos and its list
	// entries.
	private f_prd_cust_best_3_bean bean;

	public f_prd_cust_best_3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public f_prd_cust_best_3(Context context) {
		super(context);
	}
	
	@Override
	public void collapsed(int pos) {
		// pos is an item row position, so pos+1 is its drop-down row; clearing that row's data
		// leaves it nothing to show.
		ItemBaseBean f_prd_cust_best_3_item_base = mAdapter.getItems().get(pos+1); //펼쳐지는 view의 위치
		f_prd_cust_best_3_item_base.data.clear();
		bean.selectPos = -1;
		recyclerView.getAdapter().notifyDataSetChanged();
	}
	
	@Override
	public void expand(int pos) {

		// Closes the previously open entry first so only one stays open; with selectPos 4, entry 2
		// is unmarked and row 5 is emptied.
		if(bean.selectPos!=-1) {
			bean.list.get(bean.selectPos/2).isSelect = false;
			ItemBaseBean f_prd_cust_best_3_item_base_before = mAdapter.getItems().get(bean.selectPos+1); //펼쳐지는 view의 위치
			f_prd_cust_best_3_item_base_before.data.clear();
		}
		
		// pos/2 turns the row position into the entry index; for example, row 6 is entry 3.
		bean.list.get(pos/2).isSelect = true;
		
		ItemBaseBean f_prd_cust_best_3_item_base_expand = mAdapter.getItems().get(pos+1); //펼쳐지는 view의 위치
		f_prd_cust_best_3_item_base_expand.data.add(bean.list.get(pos/2).goodsList);
		recyclerView.getAdapter().notifyDataSetChanged();
		// Stored as the row position, not the entry index, to match the pos+1 and /2 arithmetic
		// above.
		bean.selectPos = pos;
	}
	
	@Override
	protected void init() {
		inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_3, this);
		recyclerView = findViewById(AppResources.ViewIds.recyclerview);
	}

	@Override
	protected void onBind(Object data) {
		if (data == null) return;

		try {
			// The adapter is created once and reused by later binds, which only replace its items.
			if (mAdapter == null) {
				mAdapter = new ItemListAdapter(getContext(), mFragmentListener, this);
				recyclerView.setAdapter(mAdapter);
			}

			bean = (f_prd_cust_best_3_bean) data;
			
			List<ItemBaseBean> arrItems = new ArrayList<>();
			
			for(int i = 0; i < bean.list.size(); i++) {
				
				ItemBaseBean f_prd_cust_best_3 = new ItemBaseBean();
				f_prd_cust_best_3.meta = new MetaBean();
				f_prd_cust_best_3.data = new ArrayList();
				f_prd_cust_best_3.meta.type = "ARRAY";
				// Every item row gets the same sid and thus the same sidInt, which differ from
				// those of the drop-down rows.
				f_prd_cust_best_3.meta.sid = getSid() + "_item";
				f_prd_cust_best_3.meta.colCnt = "1";
				f_prd_cust_best_3.meta.sidInt = f_prd_cust_best_3.meta.sid.hashCode();
				f_prd_cust_best_3.data.add(bean.list.get(i));
				arrItems.add(f_prd_cust_best_3);
				
				ItemBaseBean f_prd_cust_best_3_expand = new ItemBaseBean();
				f_prd_cust_best_3_expand.meta = new MetaBean();
				f_prd_cust_best_3_expand.data = new ArrayList();
				f_prd_cust_best_3_expand.meta.type = "OBJECT";
				f_prd_cust_best_3_expand.meta.sid = getSid() + "_expand";
				f_prd_cust_best_3_expand.meta.colCnt = "1";
				f_prd_cust_best_3_expand.meta.sidInt = f_prd_cust_best_3_expand.meta.sid.hashCode();
				
				// Clears flags left from earlier binds before the selection is reapplied from
				// selectPos.
				bean.list.get(i).isSelect = false;
				Logger.debug(TAG, "select pos = " + bean.selectPos/2);
				
				// Only the entry whose index equals selectPos/2 opens; every other entry gets an
				// empty list.
				if(bean.selectPos != -1 && bean.selectPos/2 == i) {
					bean.list.get(i).isSelect = true;
					f_prd_cust_best_3_expand.data.add(bean.list.get(i).goodsList);
				}else {
					f_prd_cust_best_3_expand.data.add(new ArrayList());
				}
				
				arrItems.add(f_prd_cust_best_3_expand);
			}
			
			for(int i = 0; i < arrItems.size(); i++) {
				Logger.debug(TAG, "[" + i +"] >> " + arrItems.get(i).meta.sid);
			}
			
			mAdapter.setItems(arrItems);
			recyclerView.getAdapter().notifyDataSetChanged();
		}
		catch (Exception e) {
		}
	}
}
