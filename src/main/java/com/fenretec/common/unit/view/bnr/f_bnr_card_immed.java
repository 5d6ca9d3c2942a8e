/*
 * Shows one card promotion with an image, a condition line and a date line; a tap on the whole
 * card logs its gaStr and opens its linkUrl through EventUtil.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.f_bnr_card_immed_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_bnr_card_immed extends ItemBaseView implements View.OnClickListener  {
    private ConstraintLayout parent;
    private ImageView cardImgUrl;
    private MyTextView cardPromCond;
    private MyTextView cardPromDate;

    private f_bnr_card_immed_bean bean;

    public f_bnr_card_immed(Context context) {
        super(context);
    }

    public f_bnr_card_immed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated into this view first, so the lookups below find its children.
        inflate(getContext(), AppResources.LayoutIds.f_bnr_card_immed, this);

        parent = (ConstraintLayout) findViewById(AppResources.ViewIds.parent);
        parent.setOnClickListener(this);

        cardImgUrl = (ImageView) findViewById(AppResources.ViewIds.cardImgUrl);
        cardPromCond = (MyTextView) findViewById(AppResources.ViewIds.cardPromCond);
        cardPromDate = (MyTextView) findViewById(AppResources.ViewIds.cardPromDate);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null){
            return;
        }
        try {
            bean = (f_bnr_card_immed_bean) data;
            Load(getContext(), bean.cardImgUrl, cardImgUrl, 0);
            // Missing or empty texts are shown as blank instead of keeping earlier text.
            cardPromCond.setText(!TextUtils.isEmpty(bean.cardPromCond) ? bean.cardPromCond : "");
            cardPromDate.setText(!TextUtils.isEmpty(bean.cardPromDate) ? bean.cardPromDate : "");
        } catch (Exception ex) {
            // A wrong bean type or a failed view update is logged and the rest of the bind is
            // skipped.
            Logger.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.ViewIds.parent) {
        	// Uses the bean from the latest onBind.
        	WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
			EventUtil.openUrl(getContext(), bean.linkUrl);
		}
    }
}
