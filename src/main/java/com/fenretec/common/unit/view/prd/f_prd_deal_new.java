/*
 * A deal unit that shows one large product panel above a horizontal strip of deal items, and swaps
 * the panel whenever an item in the strip is chosen. onBind resets the selection to the first
 * item, fills the optional title area, creates or refreshes the strip's adapter, and shows the
 * "more" link only when both its text and URL exist. Item views report taps back through ctg,
 * which moves the isSelect flag between items, repaints both rows, redraws the panel through
 * updateGoodUi and scrolls the strip so the chosen item sits at its start. The bean's selectPos
 * and each item's isSelect are shared state and must agree.
 */
package com.fenretec.common.unit.view.prd;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_new_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

public class f_prd_deal_new extends common_prd_wide_view implements CategoryListener,View.OnClickListener {
    private ConstraintLayout container;
    private ConstraintLayout titleContainer, titleTextContainer;
    private MyTextView txtBnrTit, txtBnrSub;
    private ImageView txtBnrImgUrl;
    private ConstraintLayout goodsBenefitArea;
    private ConstraintLayout goodsSaleInfoArea;
    private LinearLayout goodsPrcArea;
    private MyTextView saleStrtTime;
    private ImageView wideImgUrl;
    private GPNLinearRecyclerView itemList;
    /**
     * Holds selectPos and goodsList, which ctg, onClick and updateGoodUi all read, so those
     * handlers rely on onBind having run with a non-empty list.
     */
    private f_prd_deal_new_bean bean;
    /**
     * Created once on the first bind and reused afterwards through setData, so rows keep reporting
     * taps to this view.
     */
    private UnitAdapter adapter;
    private LinearLayout moreTxtUrl;//더보기 링크버튼
    private MyTextView moreTxt;//더보기 텍스트
    @Override
    public void subCtg(int index,String txt){

    }

    /**
     * Called from an item view with its adapter position; for example moving from 0 to 2 clears
     * row 0, marks row 2, redraws the panel for item 2 and only then stores 2 in selectPos.
     */
    @Override
    public void ctg(int selectPos) {
        //현재 선택한 상품
        bean.goodsList.get(bean.selectPos).isSelect = false;
        // Row bean.selectPos is repainted here with its flag cleared, which is why selectPos may
        // only be overwritten after this.
        adapter.notifyItemChanged(bean.selectPos);
        //변경 선택 상품으로 교체
        bean.goodsList.get(selectPos).isSelect = true;
        adapter.notifyItemChanged(selectPos);

        //선택한 넘버로 변경
        updateGoodUi(selectPos);
        bean.selectPos = selectPos;
        // The layout manager can be absent before the list is laid out, so the scroll is skipped
        // rather than failing.
        if(itemList != null  && itemList.getLayoutManager() != null ){
            smoothScroller.setTargetPosition(selectPos);
            itemList.getLayoutManager().startSmoothScroll(smoothScroller);
        }

    }

    public f_prd_deal_new(Context context) {
        super(context);
    }

    public f_prd_deal_new(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is inflated into this view first, since the lookups below find their views inside
     * it.
     */
    protected void init(){
        inflate(getContext(), AppResources.LayoutIds.f_prd_deal_new,this);

            super.init();

            container= findViewById(AppResources.ViewIds.container);
            titleContainer= findViewById(AppResources.ViewIds.titleContainer);
            titleTextContainer= findViewById(AppResources.ViewIds.titleTextContainer);
            txtBnrTit=findViewById(AppResources.ViewIds.txtBnrTit);
            txtBnrSub=findViewById(AppResources.ViewIds.txtBnrSub);
            txtBnrImgUrl=findViewById(AppResources.ViewIds.txtBnrImgUrl);
            wideImgUrl= findViewById(AppResources.ViewIds.wideImgUrl);
            goodsPrcArea= findViewById(AppResources.ViewIds.goodsPrcArea);
            goodsBenefitArea= findViewById(AppResources.ViewIds.goodsBenefitArea);
            goodsSaleInfoArea= findViewById(AppResources.ViewIds.goodsSaleInfoArea);
            saleStrtTime= findViewById(AppResources.ViewIds.saleStrtTime);
            itemList = findViewById(AppResources.ViewIds.itemList);


            moreTxtUrl= findViewById(AppResources.ViewIds.moreTxtUrl);
            // Taps on the more link come back to onClick in this class.
            moreTxtUrl.setOnClickListener(this);
            moreTxt = findViewById(AppResources.ViewIds.moreTxt);

    }

    /**
     * A null bean or empty goodsList hides the whole unit and returns early, leaving the adapter
     * and any earlier data untouched.
     */
    protected void onBind(Object obj) {

        bean = (f_prd_deal_new_bean)obj;
        if(bean == null || bean.goodsList == null || bean.goodsList.size() == 0) {
            container.setVisibility(GONE);
            return;
        }
        // Any exception from here on is only logged, and the remaining steps are skipped.
        try {
            container.setVisibility(VISIBLE);

            //처음에는 0번 고정
            bean.selectPos = 0;
            
            // Flags may still be set from an earlier bind or ctg call, so all are cleared before
            // marking item 0; otherwise two items could look selected.
            for(int i = 0; i < bean.goodsList.size(); i++) {
                bean.goodsList.get(i).isSelect = false;
            }

            //선택한 넘버로 변경
            bean.goodsList.get(bean.selectPos).isSelect = true;
            updateGoodUi(bean.selectPos);

            // No titleObj hides the title; with both texts empty it shows the banner image alone,
            // or hides the title if there is no image; with any text present the texts are shown
            // (a missing one as "") and the image is hidden.
            if(bean.titleObj == null){
                titleContainer .setVisibility(GONE);
            }else{
                titleContainer .setVisibility(VISIBLE);
                if(TextUtils.isEmpty(bean.titleObj.txtBnrTit) && TextUtils.isEmpty(bean.titleObj.txtBnrSub)){

                    if(TextUtils.isEmpty(bean.titleObj.txtBnrImgUrl)){
                        titleContainer .setVisibility(GONE);
                    }else{
                        titleTextContainer.setVisibility(GONE);
                        txtBnrImgUrl.setVisibility((VISIBLE));
                        Load(getContext(), bean.titleObj.txtBnrImgUrl, txtBnrImgUrl, AppResources.DrawableIds.img_no_sq_banner);
                    }
                }else{
                    txtBnrTit.setText(!TextUtils.isEmpty(bean.titleObj.txtBnrTit)?bean.titleObj.txtBnrTit:"");
                    txtBnrSub.setText(!TextUtils.isEmpty(bean.titleObj.txtBnrSub)?bean.titleObj.txtBnrSub:"");
                    titleTextContainer.setVisibility(VISIBLE);
                    txtBnrImgUrl.setVisibility(GONE);
                }
            }

            bean.goodsList.get(bean.selectPos).isSelect = true;
            // The item meta gets the fixed sid "f_prd_deal_new_item" and this view as listener, so
            // item taps reach ctg.
            if(adapter == null){
                MetaBean itemMetaBean = MetaBean.copy(getMeta());
                itemMetaBean.sid = "f_prd_deal_new_item";
                adapter =  new UnitAdapter(itemMetaBean,mIndexPath,bean.goodsList,mFragmentListener,this);
                itemList.setAdapter(adapter);
            }else{
                adapter.setData(bean.goodsList);
            }
            // On a rebind the strip may be scrolled away, so it is brought back to the reset
            // position 0.
            if(itemList != null  && itemList.getLayoutManager() != null ){
                smoothScroller.setTargetPosition(bean.selectPos);
                itemList.getLayoutManager().startSmoothScroll(smoothScroller);
            }
            // Every row is repainted, so rows from a previous bind pick up the cleared isSelect
            // flags.
            itemList.getAdapter().notifyDataSetChanged();



            // The link appears only when both text and URL are present; the label is the text
            // followed by " 더보기".
            if(TextUtils.isEmpty(bean.moreTxt) || TextUtils.isEmpty(bean.moreTxtUrl)){
                moreTxtUrl.setVisibility(GONE);
            }else{
                moreTxtUrl.setVisibility(VISIBLE);
                moreTxt.setText(bean.moreTxt + " 더보기");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The more link opens bean.moreTxtUrl and sends gaStr for tracking; a parent tap while the
     * selected item has saleTimeCd "20" shows a one-button dialog with its saleStrtTime; every
     * other click goes to the base class.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.moreTxtUrl) {

            EventUtil.openUrl(getContext(), bean.moreTxtUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        }else if(v.getId() == AppResources.ViewIds.parent && "20".equals(bean.goodsList.get(bean.selectPos).saleTimeCd)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(bean.goodsList.get(bean.selectPos).saleStrtTime + "됩니다.");
                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }else{
            super.onClick(v);
        }
    }

    /**
     * One scroller instance is reused for every scroll with a new target; SNAP_TO_START aligns the
     * target item to the list's start edge, and multiplying the milliseconds per pixel by 4 makes
     * the scroll four times slower than the default.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return (super.calculateSpeedPerPixel(displayMetrics) * 4);
        }
    };

    /**
     * super.onBind fills the inherited product fields from the chosen item, and the wide image and
     * the sale-time areas are set here on top of that.
     */
    public void updateGoodUi(int selectPos){
        try {
            //파라미터
            super.onBind(bean.goodsList.get(selectPos));

            //이미지
            if (!TextUtils.isEmpty(bean.goodsList.get(selectPos).wideImgUrl)){
                // An empty URL loads the local placeholder instead, so the panel never keeps the
                // previous item's image.
                ImageLoader2.Load(getContext(), bean.goodsList.get(selectPos).wideImgUrl, wideImgUrl, AppResources.DrawableIds.img_no_sq_l);
            }else{
                ImageLoader2.loadLocal(getContext(), wideImgUrl, AppResources.DrawableIds.img_no_sq_l);
            }
            this.wideImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsList.get(selectPos).goodsNm) ? bean.goodsList.get(selectPos).goodsNm : "");

            // Code "20" hides price and benefit as INVISIBLE, keeping their space, and shows the
            // sale-start area with its time and no end-date timer; any other code shows price and
            // benefit and removes the sale-start area.
            if ("20".equals(bean.goodsList.get(selectPos).saleTimeCd)){
                goodsPrcArea.setVisibility(View.INVISIBLE);
                goodsBenefitArea.setVisibility(View.INVISIBLE);
                goodsSaleInfoArea.setVisibility(View.VISIBLE);
                saleStrtTime.setText(bean.goodsList.get(selectPos).saleStrtTime);
                tvBdEndDt.setVisibility(View.GONE);
            }else{
                goodsPrcArea.setVisibility(View.VISIBLE);
                goodsBenefitArea.setVisibility(View.VISIBLE);
                goodsSaleInfoArea.setVisibility(View.GONE);
            }


            //품절상태이면 Timer 종료
            if ("Y".equalsIgnoreCase(bean.goodsList.get(selectPos).isSoldout)) {
                tvBdEndDt.setVisibility(View.GONE);
                stopBdEndTimer();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
