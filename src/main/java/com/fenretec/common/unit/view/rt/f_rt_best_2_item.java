/*
 * Renders one selectable category label in a horizontal list. init inflates the layout and wires
 * the label's click. onBind takes the bound subCategoryList entry, shows its name and styles the
 * label from its isSelect flag. onClick logs the entry's gaStr and passes this item's index to the
 * horizontal CategoryListener, using the entry that onBind stored in a field.
 */
package com.fenretec.common.unit.view.rt;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rt.f_rt_best_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_rt_best_2_item extends ItemBaseView implements View.OnClickListener {
    private ViewGroup parent;
    private MyTextView disGrpNm;

    private f_rt_best_2_bean.subCategoryList bean;

    public f_rt_best_2_item(Context context) {
        super(context);
    }

    public f_rt_best_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.layout.f_rt_best_2_item, this);
        disGrpNm = (MyTextView) findViewById(AppResources.id.disGrpNm);
        disGrpNm.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            this.bean = (f_rt_best_2_bean.subCategoryList) obj;
            // A null or empty dispGrpNm shows as an empty label rather than keeping whatever text
            // the label held before.
            disGrpNm.setText(!TextUtils.isEmpty(bean.dispGrpNm) ? bean.dispGrpNm : "");

            // Both branches set text color, background and typeface, so rebinding from a selected
            // entry to an unselected one fully restyles the label.
            if(bean.isSelect == true) {
                disGrpNm.setTextColor(Color.parseColor("#ffffff"));
                disGrpNm.setBackgroundResource(AppResources.drawable.f_etc_letit_conts_1_select);
                disGrpNm.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                disGrpNm.setTextColor(Color.parseColor("#111111"));
                disGrpNm.setBackgroundResource(AppResources.drawable.c_txt_sns_border);
                disGrpNm.setTypeface(Typeface.DEFAULT);
            }

        } catch (Exception e) {
            // A failed cast or a null bean stops the update at that point and is only logged.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try{
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            // The listener is read once into a local so the null check and the call use the same
            // reference; with no listener set, only the tracking call runs.
            CategoryListener horizontalListener = mHorizontalListener;
            if (horizontalListener != null) {
                horizontalListener.ctg(mIndexPath.item);
            }
        }catch(Exception e){

        }
    }
}
