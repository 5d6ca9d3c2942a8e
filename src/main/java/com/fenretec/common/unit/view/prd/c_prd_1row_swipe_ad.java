/*
 * A static binder for a single product row, which the caller drives through two methods. init
 * inflates the row layout, and onBind fills it from a common_new_product_bean: image, name,
 * benefit text, prices, delivery flag, benefit badges and a like (wish) button. Most view lookups
 * are null-checked, so the binder tolerates layouts that lack some of these views. The like button
 * reads the shared wish list from EventUtil to set its state. After a wish request answers, the
 * button writes the change back to that same list, so other rows see it when they rebind.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class c_prd_1row_swipe_ad {

	public static String TAG = "c_prd_1row_swipe_ad";

	/**
	 * The layout is inflated with a null root, so the caller must add it to a parent before its
	 * root layout params take effect; the lint warning about that is suppressed here.
	 */
	@SuppressLint("InflateParams")
	public static ViewGroup init(LayoutInflater inflater) {
		return (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_prd_1row_swipe_ad, null);	
	}

	/**
	 * Expects data to be a common_new_product_bean. A failed cast or any other exception is logged
	 * by the outer catch, and the rest of the binding is skipped.
	 */
	public static void onBind(ViewGroup view, Object data, MainActionListener mFragmentListener) {
		if (data == null)
			return;
		try {
			final common_new_product_bean bean = (common_new_product_bean)data;

			ImageView goodsImgUrl = (ImageView)view.findViewById(AppResources.ViewIds.goodsImgUrl);
			if (goodsImgUrl != null) {
				if(!TextUtils.isEmpty(bean.goodsImgUrl))
					ImageLoader2.Load(view.getContext(), bean.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
				else
					ImageLoader2.loadLocal(view.getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
				// The goods name becomes the image's accessibility description, or an empty string
				// when there is no name.
				goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
			}

			MyTextView goodsNm = (MyTextView) view.findViewById(AppResources.ViewIds.goodsNm);
			if (goodsNm != null) {
				goodsNm.setText(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
			}

			MyTextView benefitTxt = (MyTextView) view.findViewById(AppResources.ViewIds.benefitTxt);
			if (benefitTxt != null) {
				if(!TextUtils.isEmpty(bean.benefitTxt)) {
					benefitTxt.setVisibility(View.VISIBLE);
					try {
						// When the text has a '%', only the part before the first '%' is bold and
						// the rest is normal, so "15% off" bolds "15". Text without '%' is bold as
						// a whole.
						if (!TextUtils.isEmpty(bean.benefitTxt) && bean.benefitTxt.contains("%")) {
							benefitTxt.setTypeface(null, Typeface.NORMAL);
							SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bean.benefitTxt); // 입력한 문장.
							StyleSpan normalfontstyle = new StyleSpan(Typeface.BOLD);
							// If '%' is the first character, the span has zero length, and
							// SpannableStringBuilder rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE
							// spans. The catch below then shows the whole text in bold.
							spannableStringBuilder.setSpan(normalfontstyle, 0, bean.benefitTxt.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							benefitTxt.setText(spannableStringBuilder);
						} else {
							benefitTxt.setTypeface(null, Typeface.BOLD);
							benefitTxt.setText(bean.benefitTxt);
						}
					} catch (Exception e) {
						Logger.e(TAG, e.getMessage());
						benefitTxt.setTypeface(null, Typeface.BOLD);
						benefitTxt.setText(bean.benefitTxt);
					}
				} else {
					benefitTxt.setVisibility(View.GONE);
				}
			}


			MyTextView benefitPrc = (MyTextView) view.findViewById(AppResources.ViewIds.benefitPrc);
			MyTextView benefitPrcUnit = (MyTextView) view.findViewById(AppResources.ViewIds.benefitPrcUnit);
			MyTextView normalPrc = (MyTextView) view.findViewById(AppResources.ViewIds.normalPrc);
			MyTextView normalPrcUnit = (MyTextView) view.findViewById(AppResources.ViewIds.normalPrcUnit);
			// Units and the struck-through normal price are only handled when ViewUtil.isProcuct
			// accepts goodsType. Otherwise the normal price views become INVISIBLE, which keeps
			// their space so rows stay aligned.
			if (benefitPrc != null) {
				if(!ViewUtil.isEmpty(bean.benefitPrc)) {
					benefitPrc.setText(bean.benefitPrc);
					benefitPrc.setVisibility(View.VISIBLE);

					if (benefitPrcUnit != null) {
						if(ViewUtil.isProcuct(bean.goodsType)) {
							ViewUtil.setUnit(benefitPrcUnit, bean.prcSwungDash);
							if (normalPrc != null && normalPrcUnit != null) {
								// The normal price shows only when it is non-empty and differs
								// from the benefit price. With benefit "9,900" and normal
								// "12,000", both show; if both are "9,900", the normal price is
								// hidden.
								if (!ViewUtil.isEmpty(bean.normalPrc) && !bean.benefitPrc.equals(bean.normalPrc)) {
									normalPrc.setVisibility(View.VISIBLE);
									normalPrc.setText(bean.normalPrc);
									normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
									ViewUtil.setUnit(normalPrcUnit, bean.prcSwungDash);
								} else {
									normalPrc.setVisibility(View.INVISIBLE);
									normalPrcUnit.setVisibility(View.INVISIBLE);
								}
							}
						} else {
							benefitPrcUnit.setVisibility(View.GONE);
							if (normalPrc != null && normalPrcUnit != null) {
								normalPrc.setVisibility(View.INVISIBLE);
								normalPrcUnit.setVisibility(View.INVISIBLE);
							}
						}
					}
				} else {
					benefitPrc.setVisibility(View.GONE);
				}
			}


			MyTextView flag = (MyTextView) view.findViewById(AppResources.ViewIds.flag);
			if (flag != null) {
				// The text size is forced to 13dp on every bind, whatever the layout declares.
				flag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
				if (!TextUtils.isEmpty(bean.flag)) {
					// The flag code is compared in lower case, so "D" and "d" both map to
					// prd_flag_d. Any code other than d or t clears the text.
					if(bean.flag.toLowerCase().equals("d")) {
						flag.setText(flag.getContext().getString(AppResources.StringIds.prd_flag_d));
					} else if (bean.flag.toLowerCase().equals("t")) {
						flag.setText(flag.getContext().getString(AppResources.StringIds.prd_flag_t));
					} else {
						flag.setText("");
					}
				} else {
					flag.setText("");
				}

			}

			LinearLayout benefit_layout = (LinearLayout) view.findViewById(AppResources.ViewIds.benefit_layout);
			LinearLayout benefitFlagArrayParent = (LinearLayout) view.findViewById(AppResources.ViewIds.benefitFlagArrayParent);
			View leftLine = (View) view.findViewById(AppResources.ViewIds.leftLine);
			FlexboxLayout benefitFlagArray = (FlexboxLayout) view.findViewById(AppResources.ViewIds.benefitFlagArray);
			if (benefitFlagArrayParent != null) {
				// With no benefits, the separator line and the badge row are both hidden.
				if (bean.benefitList == null || bean.benefitList.size() == 0) {
					if(leftLine != null) leftLine.setVisibility(View.GONE);
					if(benefitFlagArray != null) benefitFlagArray.setVisibility(View.GONE);
				} else {
					// The badge row height is fixed to 18dp before ViewUtil.setBenefitFlag fills
					// it from the flag and benefit list.
					ViewGroup.LayoutParams params = benefitFlagArray.getLayoutParams();
					params.height = ScreenUtil.getDipToPixel(18);
					benefitFlagArray.requestLayout();
					if (leftLine != null) leftLine.setVisibility(View.VISIBLE);

					ViewUtil.setBenefitFlag(bean.flag, bean.benefitList, benefitFlagArrayParent, leftLine, benefitFlagArray);
				}
			} else {
				if (leftLine != null) {
					leftLine.setVisibility(View.INVISIBLE);
				}
			}

			if (benefit_layout != null) {
				benefit_layout.setGravity(Gravity.CENTER_VERTICAL);
				// benefit_layout goes INVISIBLE, keeping its space, only when the flag is empty
				// and the benefit list is null or empty. Either one alone keeps it visible.
				if (TextUtils.isEmpty(bean.flag)) {
					if(bean.benefitList == null || bean.benefitList.size() == 0) {
						benefit_layout.setVisibility(View.INVISIBLE);
					} else {
						benefit_layout.setVisibility(View.VISIBLE);
					}
				} else {
					benefit_layout.setVisibility(View.VISIBLE);
				}
			}


			final ImageView likeButton = (ImageView)view.findViewById(AppResources.ViewIds.btn_like);
			if (likeButton != null) {
				// The selected state comes from the shared wish list on every bind, so a recycled
				// row shows the current wish state of its own goods.
				ArrayList<String> list = EventUtil.getMyWishGoodsList();
				if (list != null && list.size() > 0 && list.contains(bean.goodsNo))
					likeButton.setSelected(true);
				else
					likeButton.setSelected(false);

				likeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(view.getContext() == null) return;
						final Context context = view.getContext();
						// The answer is handled by result_cd. "00" selects the button, adds
						// goodsNo to the shared list and logs gaStrWishOn. "10" deselects it,
						// removes goodsNo and logs gaStrWishOff. "90" opens the web login page.
						// Other codes change nothing.
						EventUtil.requestWish(context, bean.goodsNo, null, new ResponseCallback() {
							@Override
							public void onResponse(Object result) {
								wish_bean response = (wish_bean)result;
								if (!TextUtils.isEmpty(response.body.result_cd)) {
									try {
										if(response.body.result_cd.equals("00")) {
											likeButton.setSelected(true);
											if (mFragmentListener != null)
												mFragmentListener.response(response);
											EventUtil.getMyWishGoodsList().add(bean.goodsNo);
											WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrWishOn);
										} else if(response.body.result_cd.equals("10")) {
											likeButton.setSelected(false);
											if (mFragmentListener != null)
												mFragmentListener.response(response);
											EventUtil.getMyWishGoodsList().remove(bean.goodsNo);
											WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrWishOff);
										}  else if(response.body.result_cd.equals("90")) {
                                            EventUtil.openUrl(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                                        }
									} catch (Exception e) {
										Logger.e(TAG, e.getMessage());
									}
								}
							}

							// Errors are ignored, so the button keeps its previous selected state.
							@Override
							public void onError() {
							}
						});
					}
				});
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}
}
