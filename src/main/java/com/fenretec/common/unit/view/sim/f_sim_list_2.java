/*
 * Renders one funding goods row and switches its lower area by tab number: tab "1" shows progress,
 * a percentage or first-fund message and flagMsg, tab "2" shows only fundMsg, and tab "3" shows
 * progress with an encore on/off toggle. onBind fills every view from the bean and, for tab "3",
 * asks setEncoreIcon whether goodsNo is in the shared wish list from ViewObserverHub. Tapping
 * encore_off calls EventUtil.requestEncore with this view as callback. onResponse then records
 * goodsNo in that shared list and flips the toggle, and update re-applies a list pushed by the
 * hub. Tapping the row logs gaStr and opens goodsUrl.
 */
package com.fenretec.common.unit.view.sim;

import res.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.crdfund.crdfund_encore_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserver;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit.bean.sim.f_sim_list_2_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CrowdProgressView;
import com.fenretec.common.view.MyTextView;

public class f_sim_list_2 extends ItemBaseView implements View.OnClickListener, ResponseCallback, ViewObserver {
    /**
     * Bean from the last onBind. onClick, onResponse, update and setEncoreIcon all read it, so it
     * is null until the first bind.
     */
    private f_sim_list_2_bean prdBean;

    private ConstraintLayout clParent;
    private ImageView ivGoodsImgUrl;
    private MyTextView soldOutText;
    private MyTextView tvGoodsNm;
    private MyTextView tvGoodsBenefitPrc;
    private MyTextView tvGoodsBenefitPrcUnit;
    private MyTextView tvGoodsNormalPrc;
    private MyTextView tvGoodsNormalPrcUnit;
    private MyTextView tvFundTerm;
    private CrowdProgressView crowdProgressView;
    private MyTextView tvFundMsg;
    private View soldOutDim;
    /**
     * Two exclusive encore states: every path that shows one hides the other, and tabs 1 and 2
     * hide both.
     */
    private LinearLayout llEncoreOn, llEncoreOff;

    public f_sim_list_2(Context context) {
        super(context);
    }
    public f_sim_list_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflates into this view itself, so the lookups below search its new children. parent,
        // encore_on and encore_off are used without a null check and must exist in the layout; the
        // normal price views may be absent.
        inflate(getContext(), AppResources.LayoutIds.f_sim_list_2, this);
        clParent = findViewById(AppResources.ViewIds.parent);
        ivGoodsImgUrl = findViewById(AppResources.ViewIds.goodsImgUrl);
        soldOutText = findViewById(AppResources.ViewIds.soldOutText);
        soldOutDim = findViewById(AppResources.ViewIds.soldOutDim);
        tvGoodsNm = findViewById(AppResources.ViewIds.goodsNm);
        tvGoodsBenefitPrc = findViewById(AppResources.ViewIds.benefitPrc);
        tvGoodsBenefitPrcUnit = findViewById(AppResources.ViewIds.benefitPrcUnit);
        tvGoodsNormalPrc = findViewById(AppResources.ViewIds.normalPrc);
        tvGoodsNormalPrcUnit = findViewById(AppResources.ViewIds.normalPrcUnit);
        tvFundMsg = findViewById(AppResources.ViewIds.fundMsg);
        tvFundTerm = findViewById(AppResources.ViewIds.fundTerm);
        crowdProgressView = findViewById(AppResources.ViewIds.fundRtProgress);
        llEncoreOn = findViewById(AppResources.ViewIds.encore_on);
        llEncoreOff = findViewById(AppResources.ViewIds.encore_off);

        if(tvGoodsNormalPrc != null){
            // ORs in the strike-through flag so any paint flags already set are kept.
            tvGoodsNormalPrc.setPaintFlags(tvGoodsNormalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(tvGoodsNormalPrcUnit != null){
            tvGoodsNormalPrcUnit.setPaintFlags(tvGoodsNormalPrcUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        clParent.setOnClickListener(this);
        llEncoreOn.setOnClickListener(this);
        llEncoreOff.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object o) {
        // Any exception, including a failed cast of o, is only logged by message. Binding stops at
        // that step, and later views keep their previous content.
        try {
            prdBean = (f_sim_list_2_bean) o;

            com.fenretec.common.util.ImageLoader2.Load(getContext(),prdBean.goodsImgUrl, ivGoodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
            ivGoodsImgUrl.setContentDescription(TextUtils.isEmpty(prdBean.goodsNm) ? "" : prdBean.goodsNm);

            // Both views must exist for this block. The label text is set even while hidden:
            // strtDt shows only when strtDt is non-empty and strtDtDispYn is "y" in any case; "N",
            // empty or null falls back to the fixed temporary sold-out label.
            if (soldOutText != null && soldOutDim != null) {
                // Dim and text appear only when isSoldout equals "Y", ignoring case; empty, null
                // or any other value hides both.
                soldOutDim.setVisibility(TextUtils.isEmpty(prdBean.isSoldout)||!prdBean.isSoldout.equalsIgnoreCase("Y") ? View.GONE : View.VISIBLE);
                soldOutText.setVisibility(TextUtils.isEmpty(prdBean.isSoldout)||!prdBean.isSoldout.equalsIgnoreCase("Y") ? View.GONE : View.VISIBLE);
                //날짜표시여부 Y인경우 날짜 표시
                if(!TextUtils.isEmpty(prdBean.strtDt) && !TextUtils.isEmpty(prdBean.strtDtDispYn)){
                    if("y".equalsIgnoreCase(prdBean.strtDtDispYn)){
                        soldOutText.setText(prdBean.strtDt);
                    } else {
                        soldOutText.setText("일시품절");
                    }
                } else {
                    soldOutText.setText("일시품절");
                }
            }

            tvGoodsNm.setText(TextUtils.isEmpty(prdBean.goodsNm) ? "" : prdBean.goodsNm);
            // An empty benefit price clears the text and hides its unit rather than leaving them
            // untouched. Otherwise ViewUtil.setUnitNoSpace fills the unit using prcSwungDash.
            if (!TextUtils.isEmpty(prdBean.benefitPrc)) {
                tvGoodsBenefitPrc.setText(prdBean.benefitPrc);
                tvGoodsBenefitPrcUnit.setVisibility(View.VISIBLE);
                ViewUtil.setUnitNoSpace(tvGoodsBenefitPrcUnit,prdBean.prcSwungDash);
            } else {
                tvGoodsBenefitPrc.setText("");
                tvGoodsBenefitPrcUnit.setVisibility(View.GONE);
            }
            // Same rule for the struck-through normal price, but each view is null-checked because
            // init treats them as optional.
            if (!TextUtils.isEmpty(prdBean.normalPrc)) {
                if (tvGoodsNormalPrc != null)
                    tvGoodsNormalPrc.setText(prdBean.normalPrc);
                if (tvGoodsNormalPrcUnit != null) {
                    tvGoodsNormalPrcUnit.setVisibility(View.VISIBLE);
                    ViewUtil.setUnitNoSpace(tvGoodsNormalPrcUnit,prdBean.prcSwungDash);
                }
            } else {
                if (tvGoodsNormalPrc != null)
                    tvGoodsNormalPrc.setText("");
                if (tvGoodsNormalPrcUnit != null)
                    tvGoodsNormalPrcUnit.setVisibility(View.GONE);
            }

            // Set before the tab check, so the progress is updated even in tab 2, where the bar is
            // then hidden.
            crowdProgressView.setPercent(prdBean.fundPrgsRt,false);

            // Fallback colour. Tabs 1, 2 and 3 each overwrite it, so it reaches tvFundMsg only
            // when tabNo has some other value.
            int colorInt = Color.parseColor("#ff7a9c");
            // An empty tabNo is written back into the bean as "1", so the first tab layout is used
            // and later reads of the bean also see "1".
            if( TextUtils.isEmpty(prdBean.tabNo) )
                prdBean.tabNo = "1";

            StringBuilder sb = new StringBuilder();
            if(prdBean.tabNo.equals("1"))
            {
                llEncoreOn.setVisibility(View.GONE);
                llEncoreOff.setVisibility(View.GONE);
                tvFundTerm.setVisibility(View.VISIBLE);
                crowdProgressView.setVisibility(View.VISIBLE);
                tvFundMsg.setVisibility(View.VISIBLE);


                // First-fund goods show fundMsg in #111111. Other goods show the rate plus a
                // percent sign in the sim colour, e.g. fundPrgsRt 75 gives "75%".
                if( !TextUtils.isEmpty(prdBean.fundFrstYn) && prdBean.fundFrstYn.equalsIgnoreCase("Y"))
                {
                    colorInt = Color.parseColor("#111111");
                    sb.append(prdBean.fundMsg);
                }
                else {
                    colorInt = getResources().getColor(AppResources.ColorIds.sim);
                    sb.append(prdBean.fundPrgsRt);
                    sb.append("%");
                }

                tvFundTerm.setText(TextUtils.isEmpty(prdBean.flagMsg) ? "" : prdBean.flagMsg);
                tvFundMsg.setText(sb.toString());
            }
            else if( prdBean.tabNo.equals("2") )
            {
                // Tab 2 shows only tvFundTerm, which carries fundMsg here instead of flagMsg. The
                // colour chosen here goes to the hidden tvFundMsg.
                colorInt = Color.parseColor("#111111");

                crowdProgressView.setVisibility(View.GONE);
                llEncoreOn.setVisibility(View.GONE);
                llEncoreOff.setVisibility(View.GONE);
                tvFundMsg.setVisibility(View.GONE);
                tvFundTerm.setVisibility(View.VISIBLE);

                tvFundTerm.setText(TextUtils.isEmpty(prdBean.fundMsg) ? "" : prdBean.fundMsg);
            }
            else if( prdBean.tabNo.equals("3") )
            {
                // The toggle state comes from the shared wish list, not from the bean.
                setEncoreIcon();

                tvFundTerm.setVisibility(View.GONE);
                crowdProgressView.setVisibility(View.VISIBLE);
                tvFundMsg.setVisibility(View.VISIBLE);

                colorInt = Color.parseColor("#666666");

                sb.append(prdBean.fundPrgsRt);
                sb.append("%");
                tvFundMsg.setText(sb.toString());
            }
            // Applied once after the branches. If tabNo matches none of them, visibility and texts
            // stay as they were and only this colour changes.
            tvFundMsg.setTextColor(colorInt);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // encore_off passes this view as the ResponseCallback, so the result arrives in onResponse
        // or onError. A tap on the row logs gaStr before opening goodsUrl with the bean.
        if(v.getId() == AppResources.ViewIds.encore_off){
            EventUtil.requestEncore(getContext(), prdBean.goodsNo, this);
        } else if(v.getId() == AppResources.ViewIds.parent){
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr);
            EventUtil.openUrl(getContext(), prdBean.goodsUrl,prdBean);
        }
    }
    @Override
    public void onError() {
        Logger.error(TAG, "encore error");
    }

    @Override
    public void onResponse(Object o) {
        Logger.debug(TAG, "encore onResponse >> " + o);
        crdfund_encore_bean error_bean;
        error_bean = (crdfund_encore_bean) o;
        // An empty result_cd skips everything below, including the listener call.
        if(!TextUtils.isEmpty(error_bean.body.result_cd)) {
            try {
                // Every non-empty result is forwarded first. result_cd "90" then returns before
                // the wish list or the toggle changes, so the icon stays as it was.
                mFragmentListener.response(o);

                if (!TextUtils.isEmpty(error_bean.body.result_cd) && error_bean.body.result_cd.equals("90"))
                    return;

                wish_list_bean root = ViewObserverHub.getInstance().getData();
                // Adds goodsNo to the hub's shared list without duplicating it, so later
                // setEncoreIcon calls that read the hub see it as registered.
                if(!root.body.wish_crdFundgoods.contains(prdBean.goodsNo)){
                    root.body.wish_crdFundgoods.add(prdBean.goodsNo);
                }
                llEncoreOn.setVisibility(View.VISIBLE);
                llEncoreOff.setVisibility(View.GONE);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }


    /**
     * Receives a wish list from the hub. It only switches to the on state when goodsNo is listed
     * and never back to off; setEncoreIcon on the next tab "3" bind decides the off case.
     */
    @Override
    public void update(wish_list_bean root) {
        try{
            if(!TextUtils.isEmpty(prdBean.goodsNo) && root.body.wish_crdFundgoods.contains(prdBean.goodsNo)){
                llEncoreOn.setVisibility(View.VISIBLE);
                llEncoreOff.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }
    private void setEncoreIcon() {
        try {
            wish_list_bean root = ViewObserverHub.getInstance().getData();
            // A null root or body is treated as no registrations and shows the off button; a
            // listed goodsNo shows the on state.
            if (root == null || root.body == null || !root.body.wish_crdFundgoods.contains(prdBean.goodsNo)) {
                llEncoreOn.setVisibility(View.GONE);
                llEncoreOff.setVisibility(View.VISIBLE);
            } else {
                Logger.debug(TAG, "setEncore " + root.body.wish_crdFundgoods+ " || " + prdBean.goodsNo);
                llEncoreOn.setVisibility(View.VISIBLE);
                llEncoreOff.setVisibility(View.GONE);
            }
        } catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }
    /**
     * Video info is not used by this row.
     */
    @Override
    public void playerInfo(VideoInfo videoInfo) {

    }

}
