/*
 * Shows one brand's row: the brand name, a wish toggle for the brand and a horizontal list of its
 * goods. onBind hides the whole row when the goods list is empty. Otherwise it sets the like state
 * from the cached wish-brand list in CommonUtil and hands the goods to a UnitAdapter that is built
 * once per view. A tap on the brand name sends a tracking string and opens the brand shop URL. A
 * tap on the like wrapper sends a wish request, and the result code then updates the button, the
 * cached wish list and tracking. brandLikeBtnUiUpdate is the one place that sets the button's
 * selection and the title colour.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_brnd_prd_bean;
import com.fenretec.common.util.CommonUtil;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

public class f_n_rnk_brnd_prd_item extends ItemBaseView implements View.OnClickListener {
    private MyTextView brandNm;
    private ConstraintLayout parent;
    /**
     * Holds the goods from the last bind, handed to the horizontal adapter.
     */
    private ArrayList<f_n_rnk_brnd_prd_bean.goodsList> goodsList;
    private GPNLinearRecyclerView horizontalList;
    private UnitAdapter mAdapter;
    private f_n_rnk_brnd_prd_bean.dataList prdBean;
    private ImageView btnLikeBrand;
    /**
     * Holds the wish-brand list read on each bind and used only to set the initial like state.
     */
    private ArrayList brandList;
    private LinearLayout wrapper_brand_like_btn;
    private MyTextView brndShopTit;

    public f_n_rnk_brnd_prd_item(Context context) {
        super(context);
    }

    public f_n_rnk_brnd_prd_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.f_n_rnk_brnd_prd_item, this);
        brandNm = findViewById(R.id.brandNm);
        brandNm.setOnClickListener(this);
        parent = findViewById(R.id.parent);
        horizontalList = findViewById(R.id.horizontalList);
        // 브랜드 좋아요
        btnLikeBrand = findViewById(R.id.btnLikeBrand);
        wrapper_brand_like_btn = findViewById(R.id.wrapper_brand_like_btn);
        wrapper_brand_like_btn.setOnClickListener(this);
        brndShopTit = findViewById(R.id.brndShopTit);
    }

    @Override
    protected void onBind(Object obj) {
        try {

            prdBean = (f_n_rnk_brnd_prd_bean.dataList) obj;
            goodsList = prdBean.goodsList;

            brandNm.setText(prdBean.brandNm);

            // If goodsList is null, size() throws and the catch below ends the bind, leaving the
            // row's visibility as it was.
            if (goodsList.size() == 0) {
                parent.setVisibility(GONE);
                return;
            } else {
                parent.setVisibility(VISIBLE);
            }

            // 브랜드 좋아요 세팅
            brandList = CommonUtil.getMyWishBrandList();
            // contains compares with equals, so brandNo must match both the type and the value of
            // the stored entries.
            if (brandList != null && brandList.size() > 0 && brandList.contains(prdBean.brandNo)) {
                brandLikeBtnUiUpdate(true);
            } else {
                brandLikeBtnUiUpdate(false);
            }


            // The child adapter gets a copy of this unit's meta with its sid suffixed "_item". It
            // is built once per view; later binds only swap its data.
            if (mAdapter == null) {
                MetaBean mMetaBean = MetaBean.copy(getMeta());
                mMetaBean.sid    = getSid() + "_item";
                mAdapter = new UnitAdapter(mMetaBean, mIndexPath, goodsList, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(goodsList);
            }
            // Scrolling back to the start keeps a reused row from showing the previous brand's
            // scroll offset.
            horizontalList.scrollToPosition(0);
            horizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.brandNm) {
            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr);
            CommonUtil.openUrl(getContext(), prdBean.brandShopUrl);
        } else if (v.getId() == R.id.wrapper_brand_like_btn) {
            // The wrapper is cast to a LinearLayout whose second child is taken as the like image.
            // That image's selected state, set by brandLikeBtnUiUpdate, is passed to
            // requestWishBrand.
            LinearLayout layout = (LinearLayout) v;
            ImageView img = (ImageView) layout.getChildAt(1);
            CommonUtil.requestWishBrand(this.getContext(), prdBean.brandNo, img.isSelected(), null, new ResponseCallback() {
                @Override
                public void onResponse(Object result) {
                    wish_bean resultBean = (wish_bean) result;
                    // An empty result code is ignored, and onError does nothing, so the button
                    // keeps its state in those cases.
                    if (!TextUtils.isEmpty(resultBean.body.result_cd)) {
                        try {
                            if (resultBean.body.result_cd.equals("00")) { // 찜 성공
                                brandLikeBtnUiUpdate(true);
                                // The raw result is forwarded to the fragment listener only when
                                // one is set. The cached wish list is then changed, which is what
                                // onBind checks on later binds of this brand.
                                if (mFragmentListener != null) mFragmentListener.response(result);

                                //추가한 브랜드 넘버 저장
                                CommonUtil.getMyWishBrandList().add(prdBean.brandNo);

                                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOn);
                            } else if (resultBean.body.result_cd.equals("10")) { // 찜 해제
                                brandLikeBtnUiUpdate(false);
                                if (mFragmentListener != null) mFragmentListener.response(result);

                                //삭제한 브랜드 넘버 제거
                                CommonUtil.getMyWishBrandList().remove(prdBean.brandNo);

                                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOff);
                            } else if (resultBean.body.result_cd.equals("90")) { // 로그인 필요
                                // This code opens the web login page and does not change the
                                // button or the cached list.
                                CommonUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                            }
                        } catch (Exception e) {
                            // Exceptions raised while handling the result are logged and not
                            // passed on.
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Sets the like button's selected state and switches the shop title between the highlight
     * colour and the dark default.
     */
    private void brandLikeBtnUiUpdate(boolean wished) {
        if (wished) {
            btnLikeBrand.setSelected(true);
            brndShopTit.setTextColor(Color.parseColor("#FF383B"));
        } else {
            btnLikeBrand.setSelected(false);
            brndShopTit.setTextColor(Color.parseColor("#111111"));
        }
    }

}
