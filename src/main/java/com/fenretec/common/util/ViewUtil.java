/*
 * Static view helpers that span-color, bold or resize a substring in a TextView, fill unit and
 * order-count labels, lay out benefit tags inside a FlexboxLayout, and attach pager or recycler
 * views with generated ids to a parent. Further helpers run a coupon request that checks login and
 * shows the server reply in a dialog, filter certain punctuation out of an EditText, format a
 * countdown, and map a swipe angle to a direction. No mutable state is shared beyond TAG. Pixel
 * sizes go through ScreenUtil's dip-to-pixel conversion.
 */
package com.fenretec.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.layoutmanager.CoverFlowCenterViewPager;
import com.fenretec.common.layoutmanager.CoverFlowViewPager;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.bnr.ResponseBnrCoupon;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import resource.AppResources;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewUtil {
    private static String TAG = ViewUtil.class.getSimpleName();
    /**
     * Gives the anonymous Retrofit callback in clickCoupon access to TAG.
     */
    static String getTag() {
        return TAG;
    }

    /**
     *  특정 텍스트 색상을 변경
     * @param str 변경 대상 텍스트
     * @param targetStr 타겟 텍스트
     * @param colorStr 색상
     * @return
     */
    public static SpannableStringBuilder getSpanTextColor(@NonNull String str, String targetStr, String colorStr) {
        if(TextUtils.isEmpty(str)) return  new SpannableStringBuilder("");
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Colors only the first occurrence of targetStr. For "1+1 sale 1+1" with target "1+1",
        // only indices 0 to 3 are colored. colorStr must be a format Color.parseColor accepts,
        // such as "#FF0000"; otherwise its IllegalArgumentException propagates.
        if(!TextUtils.isEmpty(targetStr) && !TextUtils.isEmpty(colorStr) && str.contains(targetStr))
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), str.indexOf(targetStr), str.indexOf(targetStr) + targetStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns the view's screen x and its y relative to the main child container. A view at screen
     * y 500 with the container at y 80 gives 420. Without that container, raw screen coordinates
     * come back. context must be an Activity; a failed cast is logged, and the coordinates already
     * filled are returned.
     */
    public static int[] getItemPositionInScreen(Context context, View v) {
        int[] location = new int[2];
        try {
            v.getLocationOnScreen(location);
            RelativeLayout parentLayout = ((Activity)context).findViewById(AppResources.ViewIds.vg_main_child);
            if(parentLayout != null) {
                int[] locSource = new int[2];
                parentLayout.getLocationOnScreen(locSource);
                location[1] = location[1] - locSource[1]; //스크린기준은 status바가 있어 줄인다.
            }
        } catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }

        return location;
    }

    public static boolean isEmpty(String value) {
        // A value of "0", ignoring surrounding spaces, also counts as empty; "00" or "0.0" do not.
        return TextUtils.isEmpty(value) || value.trim().equals("0");
    }

    public static void setTitleCenter(View leftView, View rightView, View spaceView, TextView tvTitle, String str) {
        if(leftView == null || rightView == null || spaceView == null || tvTitle == null || str == null) {
            Logger.error(TAG, "setTitleCenter() param is null. str = " + str);
            return;
        }

        int conWidth = ScreenUtil.getScreenWidth();
        // The title gets whatever width the screen leaves after the three side views and a fixed
        // 40dp margin. On a 1080px screen with sides of 200, 200 and 100px and 40dp equal to
        // 120px, the title gets 460px. Views not yet laid out report width 0, so the title could
        // take nearly the full screen.
        int wing_width = leftView.getWidth() + rightView.getWidth() + spaceView.getWidth()+ ScreenUtil.getDipToPixel(40);
        int realTextSize =  conWidth - wing_width;
        // When no positive width remains, the previous max width stays, but the text is still set
        // below.
        if(realTextSize > 0)
            tvTitle.setMaxWidth(realTextSize);
        else
            Logger.error(TAG, "setTitleCenter() realTextSize is less than 0. " + realTextSize);
        tvTitle.setText(str);
    }

    // C Array 화면 아이템 스크린자동 사이즈 대응
    public static void ProcuctSetFontSize(TextView tv, String setValue, int fontsize) {
        // Skips the resize for empty text and for the one fixed label compared here. The dip size
        // is converted to pixels and applied in pixel units.
        if(!TextUtils.isEmpty(setValue) && tv != null && !setValue.equals("품절"))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getDipToPixel(fontsize));
    }

    public static void nonProcuctSetFontSize(TextView tv, String setValue, int fontsize) {
        // Same as ProcuctSetFontSize but two dip smaller, so fontsize 14 applies 12dp.
        if(!TextUtils.isEmpty(setValue) && tv != null && !setValue.equals("품절"))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getDipToPixel(fontsize-2));
    }

    // 상품 판매여부
    public static boolean isProcuct(String sellType) {
        // Only the exact code "00" counts; null or empty gives false.
        return !TextUtils.isEmpty(sellType) && sellType.equals("00");
    }

    // 원 표시
    public static void setUnit(TextView tv_unit, String unitValue) {
        if(tv_unit == null) return;
        tv_unit.setVisibility(View.VISIBLE);
        // With no suffix the label is padded by two trailing spaces, otherwise by one.
        if(TextUtils.isEmpty(unitValue))
            tv_unit.setText("원" + "  ");
        else
            tv_unit.setText("원" + unitValue + " ");
    }

    public static void setUnitNoSpace(TextView tv_unit, String unitValue) {
        if(tv_unit == null) return;
        tv_unit.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(unitValue))
            tv_unit.setText("원");
        else
            tv_unit.setText("원" + unitValue);
    }

    // change target text color
    public static void setSpanTextColor(TextView tv_target, String originStr, String targetText, String colorvalue) {
        // All four arguments must be non-null. When targetText is absent, indexOf gives -1 and the
        // text is set with no color.
        if((originStr == null || targetText == null || tv_target == null) || colorvalue == null) return;
        int start = originStr.indexOf(targetText);
        int end = start + targetText.length();
        Spannable spanText = new SpannableString("" + originStr);
        if (start >= 0)
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor(colorvalue)), start, end, 0);
        tv_target.setText(spanText);
    }

    // change target text style and color
    public static void setSpanTextBold(TextView tv_target, String originStr, String targetText, String colorvalue, int fontstyle) {
        if((originStr == null || targetText == null || tv_target == null)) return;
        int start = originStr.indexOf(targetText);
        int end = start + targetText.length();
        Spannable spanText = new SpannableString("" + originStr);
        if (start >= 0) {
            // A negative fontstyle skips the style span, so -1 applies color only; otherwise it is
            // a Typeface style constant such as Typeface.BOLD.
            if(fontstyle >= 0)
                spanText.setSpan(new StyleSpan(fontstyle), start, end, 0);

            // An empty color skips the color span, so the method can bold without recoloring.
            if(!TextUtils.isEmpty(colorvalue))
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor(colorvalue)), start, end, 0);
        }
        tv_target.setText(spanText);
    }

    public static void setSpanTextSize(TextView tv_target, String originStr, String targetText, int fontsize) {
        if((originStr == null || targetText == null || tv_target == null)) return;
        int start = originStr.indexOf(targetText);
        int end = start + targetText.length();
        Spannable spanText = new SpannableString("" + originStr);
        if (start >= 0) {
            // This AbsoluteSizeSpan constructor reads fontsize as pixels, not dip.
            spanText.setSpan(new AbsoluteSizeSpan(fontsize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_target.setText(spanText);
    }

    /**
     * 구매 개수 표시
     * @param text 구매 개수
     * @param comntStr 구매 개수가 0일 때 표시할 텍스트
     * @param tv
     */
    public static void setOrdCnt(String text, String comntStr, TextView tv) {
        // Empty text clears the view and "0" shows comntStr; any other count gets the fixed
        // suffix. tv must be non-null.
        if(!TextUtils.isEmpty(text)){
            if("0".equals(text)){
                tv.setText(comntStr);
            } else {
                tv.setText(text+"개 구매");
            }
        } else {
            tv.setText("");
        }

    }

    /**
     * 공통 혜택사은품 갯수가 달라짐에 따라 UI/UX 에서 처리
     * @param benefit_yn y/n 으로 받던 파라메타 d/t로 올수도 있음. 따라서 이부분을 체크해서 상세를 처리함
     * @param benefitList 공통 상세 api에서 파싱한 혜택사은품 list
     * @param parent 해당 상위 레이아웃 뷰
     * @param ico 해당 아이콘 뷰
     * @param c_FlexLayout 해당 혜택사은품 리스트뷰
     */
    public static void setNewBenefitFlag (String benefit_yn, ArrayList<product_info_bean.common_benefit_list> benefitList, ViewGroup parent, View ico, FlexboxLayout c_FlexLayout) {
        // An empty list hides the container as INVISIBLE, so it still takes up space;
        // setBenefitFlag uses GONE instead.
        if(benefitList == null || benefitList.size() == 0){
           parent.setVisibility(View.INVISIBLE);
           return;
        }

        if(ico != null) {
            if(!TextUtils.isEmpty(benefit_yn)){
                // "d" or "t", in either case, keeps the icon's space and zeroes its right margin;
                // any other non-empty value collapses it. Here the icon's params must be
                // LinearLayout ones or the cast throws.
                if(benefit_yn.toLowerCase().equals("d") || benefit_yn.toLowerCase().equals("t")){
                    ico.setVisibility(View.INVISIBLE);
                    LinearLayout.LayoutParams checkparam = (LinearLayout.LayoutParams)ico.getLayoutParams();
                    checkparam.rightMargin = 0;
                } else {
                    ico.setVisibility(View.GONE);
                }
            } else {//공통상세 올 데이타가 없음
                ico.setVisibility(View.GONE);
            }
        }
        parent.setVisibility(View.VISIBLE);
        c_FlexLayout.setVisibility(View.VISIBLE);
        // A fixed 21dp row, which each tag then fills through MATCH_PARENT below.
        c_FlexLayout.getLayoutParams().height = ScreenUtil.getDipToPixel(21); //변경 21dp
        // Children are pre-inflated in the flex layout. The data index follows child position, so
        // a skipped non-MyTextView child still uses up one list entry.
        for(int i=0; i<c_FlexLayout.getChildCount(); i++) {

            if(!(c_FlexLayout.getChildAt(i) instanceof MyTextView)) continue;
            MyTextView tv_c_benefit = (MyTextView)c_FlexLayout.getChildAt(i);
            // 높이에 맞춰서 최대한 높이만큼 들어가는부분 때문에 크기값 수정함.
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams)tv_c_benefit.getLayoutParams();
            layoutParams.width = FlexboxLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FlexboxLayout.LayoutParams.MATCH_PARENT;
            tv_c_benefit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Every tag after child position 0 gets a 4dp left gap.
            if(i != 0)
                layoutParams.leftMargin = ScreenUtil.getDipToPixel(4);
            tv_c_benefit.setLayoutParams(layoutParams);
            tv_c_benefit.setPadding(ScreenUtil.getDipToPixel(5), 0, ScreenUtil.getDipToPixel(5), 0);
            tv_c_benefit.setGravity(Gravity.CENTER);
            try {
                // Children past the list size are hidden; 5 children with 3 benefits show
                // positions 0 to 2. A color string that parseColor rejects throws, and the catch
                // hides that tag.
                if (benefitList.size() > i) {
                    if(!TextUtils.isEmpty(benefitList.get(i).benefitTxtColor)){
                        tv_c_benefit.setBackgroundResource(AppResources.DrawableIds.prd_benefit_bg_color);
                        tv_c_benefit.setTextColor(Color.parseColor(benefitList.get(i).benefitTxtColor));
                    } else {
                        tv_c_benefit.setBackgroundResource(AppResources.DrawableIds.prd_benefit_bg);
                        tv_c_benefit.setTextColor(Color.parseColor("#777777"));
                    }
                    tv_c_benefit.setText(benefitList.get(i).benefitTxt);
                    tv_c_benefit.setVisibility(View.VISIBLE);
                } else {
                    tv_c_benefit.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
                tv_c_benefit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 공통 혜택사은품 갯수가 달라짐에 따라 UI/UX 에서 처리
     * @param benefit_yn 값이 있으면 아이콘 영역을 유지함
     * @param benefitList 혜택사은품 list
     * @param parent 해당 상위 레이아웃 뷰
     * @param ico 해당 아이콘 뷰
     * @param c_FlexLayout 해당 혜택사은품 리스트뷰
     */
    public static void setBenefitFlag (String benefit_yn, ArrayList<product_info_bean.common_benefit_list> benefitList, ViewGroup parent, View ico, FlexboxLayout c_FlexLayout) {
        if(benefitList == null || benefitList.size() == 0){
           parent.setVisibility(View.GONE);
           return;
        }

        if(ico != null) {
            // Any non-empty benefit_yn keeps the icon's space as INVISIBLE.
            if(!TextUtils.isEmpty(benefit_yn)){
                ico.setVisibility(View.INVISIBLE);
            } else {//공통상세 올 데이타가 없음
                ico.setVisibility(View.GONE);
            }
            // Guarded because the icon's params may not be LinearLayout ones; the failure is only
            // logged.
            try {
                LinearLayout.LayoutParams checkparam = (LinearLayout.LayoutParams)ico.getLayoutParams();
                checkparam.rightMargin = 0;
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        parent.setVisibility(View.VISIBLE);
        c_FlexLayout.setVisibility(View.VISIBLE);
        for(int i=0; i<c_FlexLayout.getChildCount(); i++) {
            if(!(c_FlexLayout.getChildAt(i) instanceof MyTextView)) continue;
            MyTextView tv_c_benefit = (MyTextView)c_FlexLayout.getChildAt(i);
            tv_c_benefit.setGravity(Gravity.CENTER_VERTICAL);
            tv_c_benefit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv_c_benefit.getLayoutParams().height = FlexboxLayout.LayoutParams.MATCH_PARENT;
            try {
                // 비트맵 사이즈 고정하기 위해, got a encoded drawable with width 100 but original width is 40, bitmap changed 에러를 방지
                if (benefitList.size() > i) {
                    // Tags after position 0 begin with one space that is replaced by a 4dp dot
                    // image. The color span then starts at index 1, so the dot is not tinted. The
                    // drawable must be a BitmapDrawable for the cast.
                    if(i != 0) { //point가 붙는경우 처리.
                        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                        Drawable benefit = ContextCompat.getDrawable(parent.getContext(), AppResources.DrawableIds.benefit_dot);
                        builder.setSpan(new CenteredImageSpan(parent.getContext(), ((BitmapDrawable) benefit).getBitmap(), ScreenUtil.getDipToPixel(4), ScreenUtil.getDipToPixel(4)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(benefitList.get(i).benefitTxt);
                        String benefitColor = benefitList.get(i).benefitTxtColor;
                        if(!TextUtils.isEmpty(benefitColor)){
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(benefitColor)), 1,  builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_c_benefit.setText(builder);
                    } else {
                        SpannableStringBuilder builder = new SpannableStringBuilder(benefitList.get(i).benefitTxt);
                        String benefitColor = benefitList.get(i).benefitTxtColor;
                        if(!TextUtils.isEmpty(benefitColor)){
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(benefitColor)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_c_benefit.setText(builder);
                    }
                    tv_c_benefit.setVisibility(View.VISIBLE);
                } else {
                    tv_c_benefit.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
                tv_c_benefit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds grouping separators to an integer string, so "1234567" becomes "1,234,567". Anything
     * Integer.parseInt rejects, such as decimals, values beyond int range or null, is returned
     * unchanged.
     */
    public static String setAmountNotation(String value) {
        NumberFormat formatter;
        String ret = value;
        formatter = new DecimalFormat("###,###");
        try {
            ret = formatter.format(Integer.parseInt(value));
        } catch (Exception ex) {
            Logger.debug(TAG, ex.toString());
        }
        return ret;
    }

    /**
     * Creates the pager at full size, gives it a runtime-generated unique id, and appends it to
     * the parent. The RelativeLayout params only apply if the parent is a RelativeLayout.
     */
    public static GPNBannerViewPager addDynamicViewPager(Context ctx, ViewGroup parentLayout) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GPNBannerViewPager view = new GPNBannerViewPager(ctx);
        view.setLayoutParams(p);
        int dynamicViewId = View.generateViewId();
        view.setId(dynamicViewId);
        parentLayout.addView(view);
        return view;
    }

    /**
     * Same steps as addDynamicViewPager, for the cover-flow pager.
     */
    public static CoverFlowViewPager addDynamicCoverViewPager(Context ctx, ViewGroup parentLayout) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CoverFlowViewPager view = new CoverFlowViewPager(ctx);
        view.setLayoutParams(p);
        int dynamicViewId = View.generateViewId();
        view.setId(dynamicViewId);
        parentLayout.addView(view);
        return view;
    }

    /**
     * Same steps as addDynamicViewPager, for the centered cover-flow pager.
     */
    public static CoverFlowCenterViewPager addDynamicCoverCenterViewPager(Context ctx, ViewGroup parentLayout) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CoverFlowCenterViewPager view = new CoverFlowCenterViewPager(ctx);
        view.setLayoutParams(p);
        int dynamicViewId = View.generateViewId();
        view.setId(dynamicViewId);
        parentLayout.addView(view);
        return view;
    }

    public static GPNLinearRecyclerView addDynamicRecyclerView(Context ctx, RelativeLayout body) {
        // Same pattern, but with a fixed height of 400dp.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getDipToPixel(400));
        GPNLinearRecyclerView view = new GPNLinearRecyclerView(ctx);
        view.setLayoutParams(p);
        int dynamic_recyclerView = View.generateViewId();
        view.setId(dynamic_recyclerView);
        body.addView(view);
        return view;
    }

    public static void clickCoupon(Context context, String couponId, String downloadUrl) {
        // A relative download path gets the HTTPS base of the current server setting; URLs
        // starting with "http" are used as they are.
        if (!TextUtils.isEmpty(downloadUrl) && !downloadUrl.startsWith("http")) {
            downloadUrl = WebUrlHelper.HttpsServerEnv.getValue(MainActivity.server) + downloadUrl;
        }

        // A missing coupon id shows a notice and returns before the login check or any request.
        if (TextUtils.isEmpty(couponId)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(context.getString(AppResources.StringIds.coupon_none));
            dialog.setPositiveButton(context.getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.setCancelable(true);
            dialog.show();
            return;
        }

        final CommonApplication appState = CommonApplication.getGlobalApplicationContext();
        // Only logged-in users send the request; others are sent to the web login page instead.
        if (appState.gLogin) {
            Callback cb = new Callback<ResponseBnrCoupon>() {
                @Override
                public void onResponse(Call<ResponseBnrCoupon> call, Response<ResponseBnrCoupon> response) {
                    try {
                        // A null body throws here and is only logged, so no dialog is shown.
                        Logger.debug(getTag(), "requestclickCoupon()  >> " + response.body().toString());
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage(response.body().ret_msg);
                        dialog.setPositiveButton(context.getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.setCancelable(true);
                        dialog.show();
                    } catch (Exception ex) {
                        Logger.error(getTag(),ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBnrCoupon> call, Throwable e) {
                    try {
                        Logger.debug(getTag(), "onErrorResponse() error = " + e);
                        // The failure dialog is skipped when EventUtil.isActive reports the
                        // context inactive.
                        if (!EventUtil.isActive(context)) {
                            return;
                        }

                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage(context.getString(AppResources.StringIds.coupon_fail));
                        dialog.setPositiveButton(context.getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.setCancelable(true);
                        dialog.show();
                    } catch (Exception ex) {
                        Logger.error(getTag(), ex.getMessage());
                    }
                }
            };

            DataManager.sharedManager().requestBnrCoupon(downloadUrl, couponId, cb);
        } else {
            EventUtil.openUrl(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
        }
    }

    public static void setTextFilter(EditText editText) {
        editText.setFilters(new InputFilter[] {new InputFilter() { @Override public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source != null) {
                        // A single typed character from ; < > ( ) " ' is rejected by returning an
                        // empty string. Longer input, such as a paste, comes back with those
                        // characters removed, so pasting a(b) inserts ab. Returning null keeps the
                        // input unchanged.
                        if (source.toString().length() == 1 && ";<>()\"\'".contains("" + source)) return "";
                        try {
                            String str = source.toString().replaceAll("[<>()\"\';]", "");
                            if(str.compareTo(source.toString()) != 0) {
                                return str;
                            }
                        } catch (Exception ex) {
                            Logger.info(TAG, ex.toString());
                        }
                    }
                    return null;
                }
            }
        });
    }

    public static String getRemainTime(String endDtime) {
        String strTime = "00:00:00";
        if(TextUtils.isEmpty(endDtime)) return strTime;

        // endDtime is epoch milliseconds; a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        Date targetDate = new Date(Long.parseLong(endDtime));
        Date currentDate = new Date();

        long duration = targetDate.getTime() - currentDate.getTime(); //milliseconds
        // Splits the remaining time into whole hours, minutes and seconds. 90061000 ms gives 25 h,
        // 1 min and 1 s, which the day branch shows as day count 1 with 01:01:01.
        long hours = duration / (1000*60*60);
        long min = duration - hours*60*60*1000;
        min = min/(1000*60);
        long sec = duration - hours*60*60*1000 - min*60*1000;
        sec = sec / 1000;

        // Past targets give a negative part. Less than one second left gives all zeros. Both cases
        // return 00:00:00.
        if(hours < 0 || min < 0 || sec < 0) return strTime;
        if(hours == 0 && min == 0 && sec == 0) return strTime;

        if(hours < 24) {
            strTime = String.format("%02d:%02d:%02d", hours, min, sec);
        } else {
            long dueday = hours / 24;
            hours = hours % 24;
            strTime = String.format("%d일 %02d:%02d:%02d", dueday, hours, min, sec);
        }
        return strTime;
    }

    public static String changeNonBreakingString(String src) {
        StringBuilder sb = new StringBuilder();
        // A zero-width space goes after every character, so a TextView can wrap at any position,
        // not only at spaces. "abc" becomes a, ZWSP, b, ZWSP, c once the trailing space is
        // removed. An empty string stays empty, and null throws.
        for( int i = 0; i<src.length(); i++) {
            char code = src.charAt(i);
            sb.append(code);
            sb.append("\u200B"); //ZeroWidthSpace
        }

        if(sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static void titAdLinkViewSet(ImageView imgView , LinearLayout layoutView, String imgyn, String pageid, View.OnClickListener listener ){
        // The icon shows only for exactly "Y". The link area shows and takes the listener whenever
        // pageid is non-empty.
        if( "Y".equals(imgyn) ){
            imgView.setVisibility( View.VISIBLE);
        } else {
            imgView.setVisibility( View.GONE);
        }

        if( !TextUtils.isEmpty(pageid)){
            layoutView.setVisibility(View.VISIBLE);
            layoutView.setOnClickListener(listener);
        } else {
            layoutView.setVisibility(View.GONE);
        }
    }

    /**
     * fromAngle never returns auto.
     */
    public enum Direction {
        auto, up, down, left, right;

        /**
         * The range is half-open, with init included and end excluded, so 45 maps to up and 135 to
         * left.
         */
        private static boolean isInRange(double angle, float init, float end) {
            return angle >= init && angle < end;
        }

        /**
         * Angles are in degrees. 45 to 135 is up, 225 to 315 is down, and 0 to 45 or 315 to 360 is
         * right. Everything else is left, including 135 to 225, negative values and anything from
         * 360 up.
         */
        public static Direction fromAngle(double angle) {
            if (isInRange(angle, 45, 135)) {
                return up;
            }
            else if (isInRange(angle, 0, 45) || isInRange(angle, 315, 360)) {
                return right;
            }
            else if (isInRange(angle, 225, 315)) {
                return down;
            }
            else {
                return left;
            }
        }
    }

}
