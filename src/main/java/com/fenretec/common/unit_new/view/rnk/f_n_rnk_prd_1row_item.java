/*
 * Static helpers create and fill one page of the ranking pager. init inflates the item layout with
 * no parent. onBind copies a goods entry into the rank badge, image, name, benefit text, prices,
 * order count and wish button, skipping any child view the layout lacks. It expects data wrapped
 * in f_n_rnk_prd_1row_bean.goodsInfo. The wish button toggles the product through EventUtil and
 * mirrors the result in the shared wish list, which onBind also reads to set the button's starting
 * state.
 */
package com.fenretec.common.unit_new.view.rnk;

import a3.AppResources;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_1row_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_1row_item_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

//<!-- 랭킹 상품 가로형-1단 -->
public class f_n_rnk_prd_1row_item {
    public static String TAG = "f_n_rnk_prd_1row_item";

    public static ViewGroup init(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must add the returned group to a container
        // itself.
        ViewGroup group = (ViewGroup)inflater.inflate( AppResources.LayoutIds.f_n_rnk_prd_1row_item, null );
        return group;
    }

    public static void onBind(final ViewGroup viewGroup, final Object data, final MainActionListener mFragmentListener) {
        if( data == null ) return;

        try {

			// Any other data type throws ClassCastException here, which the outer catch logs.
			final f_n_rnk_prd_1row_item_bean prdBean = ((f_n_rnk_prd_1row_bean.goodsInfo)data).goodsInfo;

            MyTextView rnk = viewGroup.findViewById(AppResources.ViewIds.rnk);
            ImageView goodsImgUrl = viewGroup.findViewById(AppResources.ViewIds.goodsImgUrl);
            MyTextView goodsNm = viewGroup.findViewById(AppResources.ViewIds.goodsNm);

            MyTextView benefitTxt = viewGroup.findViewById(AppResources.ViewIds.benefitTxt);
            MyTextView benefitPrc = viewGroup.findViewById(AppResources.ViewIds.benefitPrc);
            MyTextView benefitPrcUnit = viewGroup.findViewById(AppResources.ViewIds.benefitPrcUnit);

            MyTextView normalPrc = viewGroup.findViewById(AppResources.ViewIds.normalPrc);
            MyTextView normalPrcUnit = viewGroup.findViewById(AppResources.ViewIds.normalPrcUnit);
            MyTextView ordQty = viewGroup.findViewById(AppResources.ViewIds.ordQty);
            final ImageView btn_like = viewGroup.findViewById(AppResources.ViewIds.btn_like);
            
            if(rnk != null && !TextUtils.isEmpty(prdBean.rnk)) {
                rnk.setText( prdBean.rnk );
                // Only rank "1" gets the purple badge; every other rank, including "10", gets
                // black.
                if("1".equals(prdBean.rnk)) {
                    rnk.setBackgroundColor( viewGroup.getResources().getColor(AppResources.Color2.renewal_txt_purple) );
                }else {
                    rnk.setBackgroundColor( viewGroup.getResources().getColor( AppResources.Color2.common_txt_black) );
                }
            }

            if(goodsImgUrl != null){
                // Without a URL the same placeholder drawable is loaded locally, so the image view
                // is always given an image.
                if(!TextUtils.isEmpty(prdBean.goodsImgUrl)) ImageLoader2.Load(viewGroup.getContext(), prdBean.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                else ImageLoader2.loadLocal(viewGroup.getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                goodsImgUrl.setContentDescription(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");
            }
            if(goodsNm != null) goodsNm.setText(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");

            if(benefitTxt != null ) {
                if( !TextUtils.isEmpty( prdBean.benefitTxt ) ){
                    benefitTxt.setVisibility( View.VISIBLE );
                    try{
                        // With a percent sign, only the text before the first '%' is bold: for
                        // "30% off" the span covers indexes 0 to 2, so "30" is bold and "% off"
                        // normal.
                        if(!TextUtils.isEmpty(prdBean.benefitTxt) && prdBean.benefitTxt.contains("%")){
                            benefitTxt.setTypeface(null, Typeface.NORMAL );
                            SpannableStringBuilder builder = new SpannableStringBuilder(prdBean.benefitTxt);
                            builder.setSpan(new StyleSpan(Typeface.BOLD),0,prdBean.benefitTxt.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxt.setText(builder);
                        }else{
                            benefitTxt.setTypeface(null, Typeface.BOLD);
                            benefitTxt.setText( prdBean.benefitTxt );
                        }

                    }catch(Exception e){
                        // If building the span fails, the whole text falls back to plain bold.
                        Logger.e( TAG, e.getMessage() );
                        benefitTxt.setTypeface(null, Typeface.BOLD);
                        benefitTxt.setText( prdBean.benefitTxt );
                    }
                }else{
                    benefitTxt.setVisibility( View.GONE );
                }
            }

            if(benefitPrc != null ) {
                if( !ViewUtil.isEmpty( prdBean.benefitPrc ) ) {
                    benefitPrc.setText( prdBean.benefitPrc );
                    benefitPrc.setVisibility(View.VISIBLE);

                    // The unit and the struck-out normal price are handled only when
                    // benefitPrcUnit exists in the layout.
                    if(benefitPrcUnit != null) {
                        // Units and the normal price apply only when ViewUtil.isProcuct accepts
                        // goodsType; otherwise the unit is removed and both normal price views
                        // become invisible.
                        if(ViewUtil.isProcuct(prdBean.goodsType)) {
                            ViewUtil.setUnit(benefitPrcUnit, prdBean.prcSwungDash);
                            if(normalPrc != null && normalPrcUnit != null) {
                                // The normal price shows only when it is present and differs from
                                // the benefit price, e.g. "20,000" beside "15,000"; equal prices
                                // hide it. INVISIBLE rather than GONE keeps its layout space.
                                if(!ViewUtil.isEmpty(prdBean.normalPrc) && !prdBean.benefitPrc.equals(prdBean.normalPrc)){
                                    normalPrc.setVisibility(View.VISIBLE);
                                    normalPrc.setText(prdBean.normalPrc);
                                    // OR-ing the flag adds the strike-through without dropping the
                                    // view's other paint flags.
                                    normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnit(normalPrcUnit, prdBean.prcSwungDash);
                                } else{
                                    normalPrc.setVisibility(View.INVISIBLE);
                                    normalPrcUnit.setVisibility(View.INVISIBLE);
                                }
                            }
                        }else{
                            benefitPrcUnit.setVisibility(View.GONE);
                            if(normalPrc != null && normalPrcUnit != null) {
                                normalPrc.setVisibility(View.INVISIBLE);
                                normalPrcUnit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }else{
                    benefitPrc.setVisibility( View.GONE );
                }
            }

			if(ordQty != null){
				// Display of the order count, including the ordZeroTxt text, is left to
				// ViewUtil.setOrdCnt.
				ViewUtil.setOrdCnt(prdBean.ordQty, prdBean.ordZeroTxt, ordQty);
			}

			//관심상품
			if(btn_like != null){
				btn_like.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The request carries only goodsNo; the result code in the reply says
						// whether the product was added or removed.
						EventUtil.requestWish(viewGroup.getContext(), prdBean.goodsNo, null, new ResponseCallback() {
							@Override
							public void onResponse(final Object response) {
								wish_bean wish_bean = (wish_bean)response;
								// An empty result code ends handling with no change to the button.
								if( TextUtils.isEmpty( wish_bean.body.result_cd ) ) return;
								try {
									ViewObserverHub.getInstance().getData();
									if( wish_bean.body.result_cd.equals("00") ) { //관심상품 추가
										btn_like.setSelected(true);
										if( mFragmentListener != null ) mFragmentListener.response(response);
										// The shared wish list is updated along with the button so
										// later binds of this product show the same state.
										EventUtil.getMyWishGoodsList().add(prdBean.goodsNo);
										WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOn);
									} else if( wish_bean.body.result_cd.equals("10") ) {//관심상품 삭제
										btn_like.setSelected(false);
										if( mFragmentListener != null ) mFragmentListener.response(response);
										EventUtil.getMyWishGoodsList().remove(prdBean.goodsNo);
										WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOff);
									} else if( wish_bean.body.result_cd.equals("90") ) { // 로그인이 되어있지 않을 경우
										// Result "90" opens the web login page and leaves the
										// button as it is.
										EventUtil.openUrl(viewGroup.getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
									}
								}catch (Exception e) {
									Logger.e(TAG, e.getMessage());
								}
							}

							@Override
							public void onError() {

							}
						});
					}
				});

				// Starting state comes from the shared wish list: selected only if the list
				// exists, is non-empty and contains this goodsNo.
				String selectWishGoodsNo = prdBean.goodsNo;
				ArrayList<String> myWishGoodsList = EventUtil.getMyWishGoodsList();
				if(myWishGoodsList == null || myWishGoodsList.size() <= 0 || !myWishGoodsList.contains(selectWishGoodsNo)) {
					btn_like.setSelected(false);
				} else {
					btn_like.setSelected(true);
				}
			}

        }catch (Exception e) {
            // Any failure, such as a null bean field, stops binding at that point and is only
            // logged; views already set keep their values.
            Logger.e(TAG, e.getMessage());
        }
    }
}
