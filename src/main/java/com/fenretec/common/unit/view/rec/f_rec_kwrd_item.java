/*
 * Renders one ranked keyword chip. Ranks "1" to "3" get a highlighted badge, and other ranks show
 * in the plain rank2 text. A tap sends a GA log and opens the keyword's search url.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_kwrd_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;

public class f_rec_kwrd_item extends ItemBaseView implements View.OnClickListener {
    private f_rec_kwrd_bean.f_rec_kwrd_list bean;

    private MyTextView kwrdNm;
    private ConstraintLayout parent;

    private MyTextView rank;
    private MyTextView rank2;

    private ConstraintLayout rankParent;

    public f_rec_kwrd_item(Context context) {
        super(context);
    }

    public f_rec_kwrd_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_kwrd_item , this);

        parent = (ConstraintLayout) findViewById(AppResources.ViewIds.parent);
        kwrdNm = (MyTextView) findViewById(AppResources.ViewIds.kwrdNm);
        rank = (MyTextView) findViewById(AppResources.ViewIds.rank);
        rank2 = (MyTextView) findViewById(AppResources.ViewIds.rank2);
        rankParent = (ConstraintLayout) findViewById(AppResources.ViewIds.rankParent);

        parent.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_rec_kwrd_bean.f_rec_kwrd_list) data;

            kwrdNm.setText(!TextUtils.isEmpty(bean.kwrdNm) ? bean.kwrdNm : "");
            // Both rank views get the same text; the visibility switch below decides which one the
            // user sees.
            rank.setText(!TextUtils.isEmpty(bean.rank) ? bean.rank : "");
            rank2.setText(!TextUtils.isEmpty(bean.rank) ? bean.rank : "");

            // The rank view's layout params are read and set back without any change.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rank.getLayoutParams();

            // top three ranks use the highlighted rank badge
            if ("1".equals(bean.rank) || "2".equals(bean.rank) || "3".equals(bean.rank)) {
                rankParent.setVisibility(View.VISIBLE);
                rank2.setVisibility(View.GONE);
            } else {
                rankParent.setVisibility(View.GONE);
                rank2.setVisibility(View.VISIBLE);
            }
            rank.setLayoutParams(params);

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the parent container has this listener, so the id check always passes for clicks
        // wired in init.
        if(v.getId() == AppResources.ViewIds.parent){
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            EventUtil.openUrl(getContext(), bean.kwrdSrchUrl);
        }
    }
}
