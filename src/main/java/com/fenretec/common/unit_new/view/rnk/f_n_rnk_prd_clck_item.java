/*
 * One cell of the ranking grid: a product view that adds a rank number and a rank-change marker to
 * what common_new_prd_view shows. init inflates the layout, sets inset and margin values on
 * inherited fields, and finds the rank views before calling super.init. onBind hides placeholder
 * cells and fills the rank and the change marker chosen by chgRnkType. The base class then binds
 * the rest of the product with the square placeholder image.
 */
package com.fenretec.common.unit_new.view.rnk;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_clck_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

//<!-- 랭킹 상품 가로형-2단 item -->
public class f_n_rnk_prd_clck_item extends common_new_prd_view {
    private TextView rank, txtGdasRating, txtGdasCnt, chgRnk;
    private ConstraintLayout constraintGdasParent;
    private ImageView chgRnkType, chgRnkType_even;
    private f_n_rnk_prd_clck_item_bean bean;
    private LinearLayout rank_region;

    public f_n_rnk_prd_clck_item(Context context) {
        super(context);
    }
    public f_n_rnk_prd_clck_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_rnk_prd_clck_item, this);
        /** main */
        mRect.set( ScreenUtil.getDipToPixel( 16 ),0, ScreenUtil.getDipToPixel( 16 ),0 );
        // Along with the 16dp left and right insets set in mRect above, sets a 6dp gap between
        // items in an inherited field.
        mInterMargin = ScreenUtil.getDipToPixel( 6 );

        /** sub */
        rank = findViewById(AppResources.ViewIds.rank);
        txtGdasRating = findViewById(AppResources.ViewIds.gdasRatingText);
        txtGdasCnt = findViewById(AppResources.ViewIds.gdasCnt);

        constraintGdasParent = findViewById(AppResources.ViewIds.gdasParent);

        chgRnkType = findViewById(AppResources.ViewIds.chgRnkType);
        chgRnkType_even = findViewById(AppResources.ViewIds.chgRnkType_even);
        chgRnk = findViewById(AppResources.ViewIds.chgRnk);

        rank_region = findViewById(AppResources.ViewIds.rank_region);

        // Called last, after this layout is inflated and its own views are found.
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        try{
            bean = (f_n_rnk_prd_clck_item_bean)data;
            if(bean.isEmpty) {
                // Placeholder cells become INVISIBLE rather than GONE so they still fill their
                // grid slot, and they skip the base binding.
                setVisibility(View.INVISIBLE);
                return;
            }else {
                setVisibility(View.VISIBLE);
                setHideState(false);
                setPrcHideState(false);
                // Numeric ranks are padded to two characters: "3" becomes " 3" and "12" stays
                // "12"; other text is shown as is and an empty rank as blank.
                rank.setText(!TextUtils.isEmpty(bean.rank)
                        ? TextUtils.isDigitsOnly(bean.rank) ?
                        String.format("%2d",Integer.parseInt(bean.rank)) : bean.rank : "");
                chgRnk.setText(bean.chgRnk);
                chgRnkType.setVisibility(View.VISIBLE);
                chgRnkType_even.setVisibility(View.GONE);
                // The change type is matched without regard to case: "u" gives an up arrow, "d" a
                // down arrow, "c" the even marker and anything else NEW. A null chgRnkType throws
                // here, so the catch logs it and super.onBind is not reached.
                if(bean.chgRnkType.toLowerCase().equals("u")){
                    chgRnkType.setImageResource(AppResources.DrawableIds.up);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chgRnkType.getLayoutParams();
                    // Up and down arrows are sized to 12dp square.
                    params.width = ScreenUtil.getDipToPixel(12f);
                    params.height = ScreenUtil.getDipToPixel(12f);
                    chgRnkType.setLayoutParams(params);
                    chgRnk.setTextColor(Color.parseColor("#E43250"));
                    chgRnk.setText(bean.chgRnk);
                    chgRnk.setVisibility(View.VISIBLE);
                }else if(bean.chgRnkType.toLowerCase().equals("d")){
                    chgRnkType.setImageResource(AppResources.DrawableIds.down);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chgRnkType.getLayoutParams();
                    params.width = ScreenUtil.getDipToPixel(12f);
                    params.height = ScreenUtil.getDipToPixel(12f);
                    chgRnkType.setLayoutParams(params);
                    chgRnk.setTextColor(Color.parseColor("#777777"));
                    chgRnk.setText(bean.chgRnk);
                    chgRnk.setVisibility(View.VISIBLE);
                }else if(bean.chgRnkType.toLowerCase().equals("c")){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chgRnkType.getLayoutParams();
                    chgRnkType.setLayoutParams(params);
                    chgRnkType_even.setImageResource(AppResources.DrawableIds.even777);
                    chgRnk.setTextColor(Color.parseColor("#111111"));
                    chgRnk.setText(bean.chgRnk);
                    // For "c" the change number is hidden and the separate even icon replaces the
                    // arrow; rank_region then gets 5dp left and 8dp right padding.
                    chgRnk.setVisibility(View.GONE);
                    chgRnkType_even.setVisibility(View.VISIBLE);
                    chgRnkType.setVisibility(View.GONE);

                    rank_region.setPadding(ScreenUtil.getDipToPixel(5f),0,ScreenUtil.getDipToPixel(8f),0);
                }else{
                    chgRnkType.setVisibility(View.GONE);
                    chgRnk.setTextColor(Color.parseColor("#6A46D3"));
                    chgRnk.setText("NEW");
                    chgRnk.setTypeface(null, Typeface.BOLD);
                    chgRnk.setVisibility(View.VISIBLE);
                }
            }

            // The base class binds the shared product fields, given the square placeholder
            // drawable.
            super.onBind(bean,AppResources.DrawableIds.img_no_sq_m);

        }catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
