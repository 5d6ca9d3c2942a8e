/*
 * Binds one product cell with a rank badge on top of the shared fields from common_prd_view. The
 * whole view is hidden for null data, for a bean flagged isEmpty, or when the bind throws.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.prd.f_prd_click_best_2row_bean;
import com.fenretec.common.util.Logger;

public class f_prd_click_best_2row extends common_prd_view{
   private f_prd_click_best_2row_bean bean;

   private TextView rank;

   public f_prd_click_best_2row(Context context) {
      super(context);
   }

   public f_prd_click_best_2row(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void init() {
      inflate(getContext(), AppResources.LayoutIds.f_prd_click_best_2row, (ViewGroup) this);

      // The 16 dp side insets and the 6 dp inner margin are written to base-class fields before
      // super.init runs.
      mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
      mInterMargin = ScreenUtil.getDipToPixel(6);

      rank = (TextView) findViewById(AppResources.ViewIds.rank);

      super.init();

      setHideState(false);
   }

   @Override
   protected void onBind(Object data) {
      if (data == null) {
         setVisibility(GONE);
         return;
      }

      try {
         bean = (f_prd_click_best_2row_bean) data;

         // setHideState(false) runs on every bind as well as in init.
         setHideState(false);

         // An isEmpty bean hides the view and skips all binding. The VISIBLE branch undoes a hide
         // left over from an earlier bind of a reused view.
         if(bean.isEmpty){
            setVisibility(GONE);
            return;
         }else {
            setVisibility(VISIBLE);
         }
         super.onBind(data, AppResources.DrawableIds.img_no_sq_m);

         if(!TextUtils.isEmpty(bean.rank)) {
            rank.setText(bean.rank);
            // Only rank "1" gets #6A46D3; every other non-empty rank gets #111111.
            if("1".equals(bean.rank)){
               rank.setBackgroundColor(Color.parseColor("#6A46D3"));
            }else {
               rank.setBackgroundColor(Color.parseColor("#111111"));
            }
            rank.setVisibility(VISIBLE);
         } else {
            rank.setVisibility(GONE);
         }
      } catch (Exception e){
         // A failed bind is logged, and the view is hidden instead of staying partly bound.
         Logger.e(TAG, e.getMessage());
         setVisibility(GONE);
      }
   }
}
