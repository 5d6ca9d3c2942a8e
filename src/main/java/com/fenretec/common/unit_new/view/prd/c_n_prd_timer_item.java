/*
 * A single goods row in the timer section, extending common_new_prd_view for the shared product
 * fields. onBind takes the sale state from AppConfig.SALE_STAT_FLAG rather than from the item
 * data. It then toggles the dim overlay, the sold-out image, the sale and sub texts and the
 * benefit block for four cases: before sale, sold out, ended, or on sale. A tap first requests
 * buyCheckUrl. Only a "Y" answer logs the item's tracking string and opens goodsUrl; any other
 * answer shows an alert with the server message, and its tracking string is logged when the alert
 * is confirmed.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_buy_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class c_n_prd_timer_item extends common_new_prd_view implements View.OnClickListener {

    private ImageView timer_soldout;
    private View dim;
    private MyTextView saleTxt;
    private MyTextView subTxt;
    private MyTextView tvGoodsBenefit;
    private ConstraintLayout parent;
    private MyTextView percentTxt;
    private LinearLayout percentLinear;
    private LinearLayout goods_benefit_prc_container;


    public c_n_prd_timer_item(Context context) {
        super(context);
    }

    public c_n_prd_timer_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_prd_timer_item, this);

        subTxt = (MyTextView) findViewById(AppResources.ViewIds.subTxt);
        saleTxt = (MyTextView) findViewById(AppResources.ViewIds.saleTxt);
        timer_soldout = (ImageView)findViewById(AppResources.ViewIds.timer_soldout);
        dim = (View)findViewById(AppResources.ViewIds.dim);
        percentLinear = (LinearLayout)findViewById(AppResources.ViewIds.percentLinear);
        goods_benefit_prc_container = (LinearLayout) findViewById(AppResources.ViewIds.goods_benefit_prc_container);
        tvGoodsBenefit = (MyTextView) findViewById(AppResources.ViewIds.mBenefitTxt);
        percentTxt = (MyTextView) findViewById(AppResources.ViewIds.percentTxt);

        parent = (ConstraintLayout)findViewById(AppResources.ViewIds.parent);
        // onBind replaces this listener with the purchase-check listener on every bind.
        parent.setOnClickListener(this);
        setIsNoSpace(true);
        super.init();
    }

    private c_n_prd_timer_item_bean bean;

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (c_n_prd_timer_item_bean) data;
            setIsNoSpace(true);
            // This overwrites the item's own flag with the header's last value, so every row
            // follows the header state.
            bean.saleFlag = AppConfig.SALE_STAT_FLAG;
            if("0".equals(bean.saleFlag)){//판매시작 전
                percentLinear.setVisibility(GONE);
                timer_soldout.setVisibility(GONE);
                dim.setVisibility(View.VISIBLE);
                goods_benefit_prc_container.setVisibility(GONE);
                saleTxt.setVisibility(View.VISIBLE);
                saleTxt.setText(bean.saleTxt);
                subTxt.setVisibility(View.VISIBLE);
                subTxt.setText(bean.subTxt);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 17dp; the ended state uses
                // 15dp.
                subTxt.setTextSize(1,17);
                subTxt.setTypeface(null,Typeface.NORMAL);
            }else{// 판매중, 판매종료
                percentView();
                goods_benefit_prc_container.setVisibility(VISIBLE);
                saleTxt.setVisibility(GONE);
                // Sold out is checked before the ended flag, so an item that is both sold out and
                // ended shows the sold-out image and hides subTxt.
                if("Y".equalsIgnoreCase(bean.isSoldout)){ // 품절 Y
                    subTxt.setVisibility(GONE);
                    timer_soldout.setVisibility(VISIBLE);
                    dim.setVisibility(View.VISIBLE);
                }else if("2".equals(bean.saleFlag)){ //판매종료
                    timer_soldout.setVisibility(GONE);
                    dim.setVisibility(View.VISIBLE);
                    subTxt.setVisibility(View.VISIBLE);
                    subTxt.setText(bean.subTxt);
                    subTxt.setTypeface(null,Typeface.NORMAL);
                    subTxt.setTextSize(1,15);
                }else{ // 나머지
                    // On sale and in stock: no overlay and no sub text.
                    subTxt.setVisibility(View.GONE);
                    timer_soldout.setVisibility(GONE);
                    dim.setVisibility(View.GONE);
                }
            }

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host comes from the server environment stored in preferences and is
                    // prefixed to buyCheckUrl, so buyCheckUrl is used as a path.
                    String url = WebUrlHelper.HttpsServerEnv.getValue(AppPreferences.getInstance(getContext()).get_control_Server()) + bean.buyCheckUrl;
                    DataManager dm = DataManager.sharedManager();

                    dm.requestTimeBuyYn(url, new Callback<c_n_prd_timer_buy_bean>() {
                        @Override
                        public void onResponse(Call<c_n_prd_timer_buy_bean> call, Response<c_n_prd_timer_buy_bean> response) {
                            // On an unsuccessful or empty response, the bean keeps its earlier
                            // buyYn and alertMsg, and the decision below uses those values.
                            if(response.isSuccessful() && response.body()!=null){
                                bean.buyYn = response.body().body.isBuyYn;
                                bean.alertMsg = response.body().body.alertMsg;
                                bean.alertGa = response.body().body.alertGa;
                            }


                            // Any value other than "Y" (case-insensitive), including null, shows
                            // the alert instead of opening the product.
                            if (!"Y".equalsIgnoreCase(bean.buyYn)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setMessage(bean.alertMsg)
                                        .setPositiveButton("확인",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.alertGa);
                                                    }
                                                });
                                // 다이얼로그 생성
                                AlertDialog alertDialog = builder.create();
                                // 다이얼로그 보여주기
                                alertDialog.show();
                            } else {
                                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                                // The bean object itself is passed here, unlike the review card,
                                // which passes a string.
                                EventUtil.openUrl(getContext(), bean.goodsUrl,bean);

                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) { }
                    });


                }
            });

            // The parent binds the shared product fields with the placeholder drawable after the
            // state views above are set.
            super.onBind(data, AppResources.DrawableIds.img_no_sq_m);

        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * With a non-empty benefitTxt, the percent block is shown and the text is set in a normal
     * typeface; with an empty one, the block is hidden. If the benefit view is missing from the
     * layout, nothing changes.
     */
    public void percentView() {
        if(tvGoodsBenefit!=null) {
            if(!TextUtils.isEmpty(bean.benefitTxt)) {
                percentLinear.setVisibility(View.VISIBLE);
                percentTxt.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(bean.benefitTxt)) {

                    tvGoodsBenefit.setText(bean.benefitTxt);
                    tvGoodsBenefit.setTypeface(null,Typeface.NORMAL);
                }
            } else {
                percentLinear.setVisibility(View.GONE);
            }
        }
    }
}
