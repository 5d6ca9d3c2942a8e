/*
 * Binds a horizontal strip of product items, with an optional two-text title group and an optional
 * trailing "more" card. The bean's list goes to a UnitAdapter that is created on the first bind
 * and only given new data after that, so later binds reuse the same adapter. After the data is
 * set, the strip scrolls once to the first item whose onair value is "0" and stores that index in
 * the bean. Any exception stops the bind silently and leaves the views as far as the bind got.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.bean.prd.f_prd_bdct_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_prd_bdct extends ItemBaseView implements CategoryListener {
   private f_prd_bdct_bean bean;
   private GPNLinearRecyclerView horizontalList;

   MyTextView strong1Txt;
   MyTextView strong2Txt;
   private ViewGroup txtGroup;

   private UnitAdapter mAdapter;
   private ArrayList items;

   public f_prd_bdct(Context context) {
      super(context);
   }

   public f_prd_bdct(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void init() {
      inflate(getContext(), AppResources.LayoutIds.f_prd_bdct, (ViewGroup) this);
      horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);
      txtGroup = (ViewGroup) findViewById(AppResources.ViewIds.txtGroup);
      strong1Txt = (MyTextView) findViewById(AppResources.ViewIds.strong1Txt);
      strong2Txt = (MyTextView) findViewById(AppResources.ViewIds.strong2Txt);
   }

   /**
    * The CategoryListener callbacks do nothing in this view.
    */
   @Override
   public void subCtg(int _mode, String _ctgNo) {
   }

   @Override
   public void ctg(int no) {
   }

   @Override
   protected void onBind(Object data) {
      if (data == null)
         return;

      try {
         bean = (f_prd_bdct_bean) data;
         // items is the bean's own list and is not rebuilt, so the more card added below is
         // appended to bean.list itself.
         items = bean.list;

         if (mAdapter == null) {
            MetaBean meta = MetaBean.copy(getMeta());
            // The meta handed to the adapter carries this view's sid with "_item" appended; a sid
            // of abc becomes abc_item.
            meta.sid = getSid() + "_item";
            mAdapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, this);
            horizontalList.setAdapter(mAdapter);
         } else {
            mAdapter.setData(items);
         }

         if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
            // Checking only the last element stops a rebind of the same bean from adding a second
            // more card. On an empty list, get(-1) throws, and the catch ends the bind.
            if (!(items.get(items.size() - 1) instanceof common_horizontal_more_link_bean)) {
               common_horizontal_more_link_bean mMoreBean = new common_horizontal_more_link_bean();
               mMoreBean.moreTxt = "편성표\n더보기";
               mMoreBean.moreLinkUrl = bean.linkUrl;
               // The card's minimum height is 292 dp, converted to pixels.
               mMoreBean.minHeight = ScreenUtil.getDipToPixel(292);
               items.add(mMoreBean);
               mAdapter.setData(items);
            }
         }

         if (txtGroup != null) {
            if (TextUtils.isEmpty(bean.strong1Txt) && TextUtils.isEmpty(bean.strong2Txt)) {
               txtGroup.setVisibility(GONE);
            } else {

               txtGroup.setVisibility(VISIBLE);

               strong1Txt.setText(TextUtils.isEmpty(bean.strong1Txt) ? "" : bean.strong1Txt);
               strong2Txt.setText(TextUtils.isEmpty(bean.strong2Txt) ? "" : bean.strong2Txt);
            }
         }

         // A value of -1 means no scroll target has been found for this bean yet. Once an index is
         // stored, later binds of the same bean skip the search and do not scroll again.
         if (bean.onAirPosition == -1) {

            // The loop stops before the last element, which is the more card when linkUrl is set,
            // so that card is never cast. Every other non-null element is cast to
            // product_info_bean. With five products and a more card, indices 0 to 4 are checked.
            for (int i = 0; i < items.size() - 1; i++) {
               if (items.get(i) != null) {
                  product_info_bean product_info_bean = (product_info_bean) items.get(i);
                  if (TextUtils.isEmpty(product_info_bean.onair))
                     continue;
                  if ("0".equals(product_info_bean.onair)) {
                     bean.onAirPosition = i;
                     // The found item is scrolled into view with a 4 dp offset.
                     horizontalList.scrollToPositionOffset(i, ScreenUtil.getDipToPixel(4));
                     break;
                  }
               }
            }

         }

         horizontalList.getAdapter().notifyDataSetChanged();
      } catch (Exception e) {

      }

   }

   @Override
   public void onClick(View v) {

   }

}
