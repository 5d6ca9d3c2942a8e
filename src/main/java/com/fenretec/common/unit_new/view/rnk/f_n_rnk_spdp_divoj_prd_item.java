/*
 * Draws one ranked group header with its rank, name, divider and open/close icon, all styled by
 * the bean's isSelect flag. A tap on the parent of an unselected header marks it selected and asks
 * the expand listener to open its section, then logs the group's tracking string. A tap on a
 * header that is already selected does nothing in this class.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_spdp_divoj_prd_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_n_rnk_spdp_divoj_prd_item extends ItemBaseView implements View.OnClickListener {

    private ConstraintLayout parent;
    private MyTextView rnk;
    private MyTextView dispGrpNm;
    private ImageView btnOpenClose;
    private View divider;
    private View divider_noselect;
    private UnitAdapter adapter;

    private f_n_rnk_spdp_divoj_prd_bean.dataList bean ;

    public f_n_rnk_spdp_divoj_prd_item(Context context) {
        super(context);
    }

    public f_n_rnk_spdp_divoj_prd_item(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_spdp_divoj_prd_item, this);

        rnk = (MyTextView)findViewById(AppResources.ViewIds.rnk);
        dispGrpNm = (MyTextView)findViewById(AppResources.ViewIds.dispGrpNm);
        btnOpenClose = (ImageView)findViewById(AppResources.ViewIds.btnOpenClose);
        divider = findViewById(AppResources.ViewIds.divider);
        divider_noselect = findViewById(AppResources.ViewIds.divider_noselect);
        parent = findViewById(AppResources.ViewIds.parent);
        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object dataList) {
        try {
            bean = (f_n_rnk_spdp_divoj_prd_bean.dataList) dataList;

            rnk.setText(bean.divobjRnk);
            dispGrpNm.setText(bean.divobjNm);
            // The divider color is set on every bind, before the selection state decides whether
            // that divider shows.
            divider.setBackgroundColor(Color.parseColor("#111111"));

            // A selected header shows the solid divider, the open icon and a bold name. An
            // unselected one shows the other divider, the close icon and normal weight.
            if(bean.isSelect) {
                divider.setVisibility(VISIBLE);
                divider_noselect.setVisibility(GONE);
                btnOpenClose.setImageDrawable(getResources().getDrawable(AppResources.DrawableIds.rnk_spdp_divoj_prd_open));
                dispGrpNm.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                divider.setVisibility(GONE);
                divider_noselect.setVisibility(VISIBLE);
                btnOpenClose.setImageDrawable(getResources().getDrawable(AppResources.DrawableIds.rnk_spdp_divoj_prd_close));
                dispGrpNm.setTypeface(Typeface.DEFAULT);
            }

        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIds.parent){
            if(!bean.isSelect){
                // This branch runs only when the flag was false, so the toggle always sets it true
                // and only expand is reached below.
                bean.isSelect = !bean.isSelect;

                if(mExpandListener != null){
                    Logger.debug(TAG, "onClick " + mIndexPath.section + " , " + mIndexPath.item);
                    // mIndexPath.section is passed as the header's row position; the parent fills
                    // row section+1 and uses section/2 as the group index.
                    if (bean.isSelect) mExpandListener.expand(mIndexPath.section);
                    else mExpandListener.collapsed(mIndexPath.section);

                    // The tracking string is logged only when an expand listener is attached.
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }
            }
        }
    }
}
