/*
 * Shows one product card with broadcast extras through common_new_prd_view. It adds a live flag
 * and a tappable program image when bdctInfo is present, and a benefit-text visibility rule.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_theme_pgm_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class f_n_prd_theme_pgm_item extends common_new_prd_view implements View.OnClickListener {
    private f_n_prd_theme_pgm_item_bean bean;

    private ImageView bdctPrgmImgUrl;
    private View bdctStatFlag;

    public f_n_prd_theme_pgm_item(Context context) {
        super(context);
    }

    public f_n_prd_theme_pgm_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_prd_theme_pgm_item, this);
        // The base init runs after inflation and before this view's own lookups.
        super.init();

        // findViewById returns null when the layout lacks these ids, which is why onBind checks
        // both views before using them.
        bdctPrgmImgUrl = findViewById(AppResources.ViewIds.bdctPrgmImgUrl);
        bdctStatFlag = findViewById(AppResources.ViewIds.bdctStatFlag);
    }

    @Override
    protected void onBind(Object o) {
        try {
            // A null item throws at bean.isEmpty; the catch logs it and leaves the views
            // unchanged.
            bean = (f_n_prd_theme_pgm_item_bean)o;

            if(bean.isEmpty) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);

            super.onBind(bean.goodsInfo,bean.bdctInfo,bean.playerInfo, AppResources.DrawableIds.img_no_sq_m);

            //상품 이미지 위에 컨텐츠여부 딱지 및 프로그램 이미지 표시
            // 프로그램여부
            if (bean.bdctInfo != null) {
                // 현재 방송 중 여부
                if(bdctStatFlag != null) {
                    // The live flag shows only for bdctStatFlag exactly "1".
                    if ("1".equals(bean.bdctInfo.bdctStatFlag)) {
                        bdctStatFlag.setVisibility(View.VISIBLE);
                    } else {
                        bdctStatFlag.setVisibility(View.GONE);
                    }
                }

                // 프로그램 이미지
                if(bdctPrgmImgUrl != null) {
                    if (!TextUtils.isEmpty(bean.bdctInfo.bdctPrgmImgUrl)) {
                        ImageLoader2.Load(getContext(),bean.bdctInfo.bdctPrgmImgUrl, bdctPrgmImgUrl, AppResources.DrawableIds.img_no_sq_m);
                    } else {
                        ImageLoader2.loadLocal(getContext(),bdctPrgmImgUrl, AppResources.DrawableIds.img_no_sq_m);
                    }
                    bdctPrgmImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bdctInfo.bdctPrgmNm) ? bean.bdctInfo.bdctPrgmNm : "");
                    // The lambda reads the bean field when tapped, so it uses the bean bound last.
                    // Tracking is sent before the URL is opened.
                    bdctPrgmImgUrl.setOnClickListener(v -> {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.bdctInfo.gaStr);
                        EventUtil.openUrl(getContext(), bean.bdctInfo.poplBdctLinkUrl);
                    });
                }
            }

            // INVISIBLE keeps the benefit text's space when it is empty, so the card layout does
            // not shift.
            int nVisible = TextUtils.isEmpty(bean.goodsInfo.benefitTxt) ? View.INVISIBLE : View.VISIBLE;
            setViewVisibility(findViewById(AppResources.ViewIds.benefitTxt), nVisible);

        } catch(Exception ex) {
            Logger.error(TAG, ex.getMessage());
        }
    }

}
