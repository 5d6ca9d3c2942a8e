/*
 * Shows at most ten products in a single-section recycler list under an optional title banner. A
 * tappable container opens the full product list in PrdListPopupActivity. init builds the vertical
 * RecyclerView and its ListenerSectionAdapter once. Each bind wraps the products in one new
 * section bean and replaces the adapter's items with it.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.popup.PrdListPopupActivity;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_best_2row_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_prd_best_2row extends ItemBaseView implements View.OnClickListener {

   private f_prd_best_2row_bean bean;

   private SectionRecyclerView mRecyclerView;
   private ListenerSectionAdapter mAdapter;

   private MyTextView moreTxt;
   private ViewGroup itemContainer;

   private ArrayList<c_prd_2row_bean> tempArray;

   private MyTextView txtBnrTit;
   private MyTextView txtBnrSub;

   private ViewGroup txtBnrContainer;


   public f_prd_best_2row(Context context) {
      super(context);
   }

   public f_prd_best_2row(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void init() {
      inflate(getContext(), AppResources.LayoutIds.f_prd_best_2row, (ViewGroup) this);
      txtBnrTit = (MyTextView) findViewById(AppResources.ViewIds.txtBnrTit);
      txtBnrSub = (MyTextView) findViewById(AppResources.ViewIds.txtBnrSub);
      itemContainer = (ViewGroup) findViewById(AppResources.ViewIds.itemContainer);
      txtBnrContainer = (ViewGroup) findViewById(AppResources.ViewIds.txtBnrContainer);

      mRecyclerView = (SectionRecyclerView) findViewById(AppResources.ViewIds.recycler_view);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      moreTxt = (MyTextView) findViewById(AppResources.ViewIds.moreTxt);

      itemContainer.setOnClickListener(this);

      mAdapter = new ListenerSectionAdapter(getContext());

      mRecyclerView.setAdapter(mAdapter);
   }

   @Override
   protected void onBind(Object data) {
      if (data == null) {
         return;
      }
      try {
         bean = (f_prd_best_2row_bean) data;

         if (!TextUtils.isEmpty(bean.txtBnrTit)) {
            txtBnrContainer.setVisibility(VISIBLE);
            txtBnrTit.setText(bean.txtBnrTit);
            txtBnrSub.setText(TextUtils.isEmpty(bean.txtBnrSub) ? "" : bean.txtBnrSub);
         } else {
            txtBnrContainer.setVisibility(GONE);
         }

         // A missing moreTxt sets an empty string, so a reused view does not keep text from an
         // earlier bind.
         moreTxt.setText(TextUtils.isEmpty(bean.moreTxt) ? "" : bean.moreTxt);

         if (tempArray == null) {
            tempArray = new ArrayList<>();
         } else {
            tempArray.clear();
         }

         ArrayList<ItemBaseBean> items = new ArrayList<>();

         // The one section's meta carries sid "f_prd_best_2row_item", colCnt "2" and a sidInt
         // taken from the sid's hashCode. The same sid therefore always yields the same sidInt.
         ItemBaseBean itemBaseBean = new ItemBaseBean();
         itemBaseBean.meta = new MetaBean();
         itemBaseBean.data = new ArrayList();
         itemBaseBean.meta.sid = "f_prd_best_2row_item";
         itemBaseBean.meta.colCnt = "2";
         itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();

         // The break comes after the add and fires at j = 9, so at most ten products go in. With
         // 15 products, indices 0 to 9 are added. A null or empty list leaves a section with no
         // data.
         if (bean.list != null && bean.list.size() > 0) {
            for (int j = 0; j < bean.list.size(); j++) {
               itemBaseBean.data.add(bean.list.get(j));

               // 최대 10개 상품까지만 추가
               if (j > 8) {
                  break;
               }
            }
         }

         items.add(itemBaseBean);

         // On every bind, this one-section list replaces the adapter's items.
         mAdapter.setItems(items);

         mRecyclerView.getAdapter().notifyDataSetChanged();

      } catch (Exception e) {
      }
   }

   @Override
   public void onClick(View v) {
      // Only itemContainer uses this view as its click listener. The whole bean is passed as the
      // prdData extra, including products beyond the ten shown.
      if (v.getId() == AppResources.ViewIds.itemContainer) {
         // ga 추가
         WebManager.sharedManager().addUnitGaWebLogTracking(bean.moreGaStr);
         Intent intent = new Intent(getContext(), PrdListPopupActivity.class);
         intent.putExtra("prdData", bean);
         getContext().startActivity(intent);
      }
   }

}
