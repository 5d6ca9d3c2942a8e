/*
 * Binds a one-row product card: the shared product fields come from common_prd_view, and a rank
 * badge is laid over them.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretec.common.unit.bean.prd.f_prd_click_best_1row_bean;

public class f_prd_click_best_1row extends common_prd_view{
   private f_prd_click_best_1row_bean bean;

   private TextView rank;

   public f_prd_click_best_1row(Context context) {
      super(context);
   }

   public f_prd_click_best_1row(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void init() {
      inflate(getContext(), AppResources.LayoutIds.f_prd_click_best_1row, (ViewGroup) this);
      rank = (TextView) findViewById(AppResources.ViewIds.rank);

      super.init();
   }

   @Override
   protected void onBind(Object data) {
      if (data == null)
         return;

      // The base class binds the product fields first, with img_no_sq_m as the fallback image; the
      // rank is applied after that.
      super.onBind(data, AppResources.DrawableIds.img_no_sq_m);

      bean = (f_prd_click_best_1row_bean) data;

      // An empty rank hides the badge. Ranks "1", "2" and "3" get the #b3ff383b background and any
      // other rank gets #b3111111; both use the same b3 alpha.
      if(!TextUtils.isEmpty(bean.rank)) {
         rank.setText(bean.rank);
         if("1".equals(bean.rank) || "2".equals(bean.rank) || "3".equals(bean.rank)){
            rank.setBackgroundColor(Color.parseColor("#b3ff383b"));
         }else {
            rank.setBackgroundColor(Color.parseColor("#b3111111"));
         }
         rank.setVisibility(VISIBLE);
      } else {
         rank.setVisibility(GONE);
      }


   }
}
