/*
 * Shows one list unit built from an f_n_bnpr_pgm_prd_bean: a program image, name and prom text, an
 * alarm toggle, a selected-category header, a vertical category list and a row of product cards.
 * onBind casts the item, flags the category at selectPosition, creates or refreshes the
 * CategoryAdapter, then calls updateUI to fill the text, images, alarm state and cards. Tapping a
 * category fetches that category's data through DataManager, and on success the bean's goods, spdp
 * and bdct info are replaced and the header and cards are redrawn. The alarm button either
 * registers this view on the default EventBus and requests an alarm, with the result arriving in
 * onEvent, or deletes the alarm held in alarmBean.
 */
package com.fenretec.common.unit_new.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.RecyclerClickHelper;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_pgm_prd_bean;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.util.AppLog;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles clicks on the program image, name and alarm button through onClick, and
 * touches on the category list through onTouch.
 */
public class f_n_bnpr_pgm_prd extends ItemBaseView implements View.OnTouchListener , View.OnClickListener {

    /**
     * Bound data. requestPgmInfo changes this object in place, so a later onBind of the same
     * object restores the chosen category and its content.
     */
    private f_n_bnpr_pgm_prd_bean bean;
    private ImageView bdctAlarmPopUrl;
    private ImageView bdctPrgmImgUrl;

    private ImageView ctgImgUrl;
    private MyTextView ctgTxt;
    private MyTextView ctgTxtSelect;
    private LinearLayout ctgTxtSelectContainer;


    private LinearLayout goodsContainer;
    private MyTextView bdctPrgmNm;
    private MyTextView promText;
    private RecyclerView categoryRecyclerView;
    private LinearLayoutManager layoutManager;
    private CategoryAdapter mAdapter;
    /**
     * Taken from EventUtil.getMyWishGoodsList() on each updateUI call. It is only used to set each
     * card's initial like state by goodsNo.
     */
    private ArrayList wishList;
    /**
     * Non-null means the shown bdctInfo has an alarm. setAlarm sets it on a classNm match and
     * onEvent sets it after a request. A delete or a category switch clears it. onClick uses it to
     * choose between requesting and deleting.
     */
    private BdAlarmBean alarmBean;

    public f_n_bnpr_pgm_prd(Context context) {
        super(context);
    }

    public f_n_bnpr_pgm_prd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Category item click listener
    private RecyclerClickHelper itemClickListener = new RecyclerClickHelper(
            getContext(), categoryRecyclerView,
            new RecyclerClickHelper.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view, int i) {
                    // The size check ignores positions past the current list. For example, with 3
                    // categories a tap reported at i = 3 does nothing.
                    if(bean != null && bean.categoryList != null && bean.categoryList.size() > i){

                        /* GA Log **/
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.categoryList.get(i).gaStr);
                        // The tap is tracked with the category's gaStr before the request. The
                        // selection only moves once the response for linkUrl arrives.
                        requestPgmInfo(bean.categoryList.get(i).linkUrl,i);
                    }
                }
            }
    );

    @Override
    protected void init() {
        // Inflates the unit layout into this view and caches its children. The image and the name
        // share the onClick handler with the alarm button.
        inflate(getContext(), AppResources.LayoutIds.f_n_bnpr_pgm_prd, this);

        promText = (MyTextView) findViewById(AppResources.ViewIds.promText);
        bdctPrgmNm = (MyTextView) findViewById(AppResources.ViewIds.bdctPrgmNm);
        bdctPrgmNm.setOnClickListener(this);
        bdctAlarmPopUrl = (ImageView) findViewById(AppResources.ViewIds.bdctAlarmPopUrl);
        bdctAlarmPopUrl.setOnClickListener(this);

        categoryRecyclerView = (RecyclerView) findViewById(AppResources.ViewIds.categoryRecyclerView);
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Lets onTouch ask the list's ancestors not to intercept gestures that start on the
        // category list.
        categoryRecyclerView.setOnTouchListener(this);
        bdctPrgmImgUrl = (ImageView) findViewById(AppResources.ViewIds.bdctPrgmImgUrl);
        bdctPrgmImgUrl.setOnClickListener(this);

        goodsContainer = (LinearLayout) findViewById(AppResources.ViewIds.goodsContainer);

        ctgImgUrl = (ImageView) findViewById(AppResources.ViewIds.ctgImgUrl);
        ctgTxtSelectContainer = (LinearLayout) findViewById(AppResources.ViewIds.ctgTxtSelectContainer);
        ctgTxt = (MyTextView) findViewById(AppResources.ViewIds.ctgTxt);
        ctgTxtSelect = (MyTextView) findViewById(AppResources.ViewIds.ctgTxtSelect);
    }

    @Override
    protected void onBind(Object item) {
        if(item == null){
            return;
        }

        try {
            bean = (f_n_bnpr_pgm_prd_bean)item;
            // The category list sits inside a scrolling parent, so it does not take part in nested
            // scrolling.
            categoryRecyclerView.setNestedScrollingEnabled(false);
            // Removing the listener before adding it keeps a single registration across repeated
            // binds. Otherwise one tap would start one request per earlier bind.
            categoryRecyclerView.removeOnItemTouchListener(itemClickListener);
            categoryRecyclerView.addOnItemTouchListener(itemClickListener);

            // Every flag is cleared before the one at selectPosition is set, so only one category
            // is flagged. An out-of-range selectPosition throws here, and the catch logs it and
            // skips the rest of the bind.
            for(int i=0; i<bean.categoryList.size() ; i++ ){
                bean.categoryList.get(i).isSelect = false;
            }

            bean.categoryList.get(bean.selectPosition).isSelect = true;

            setSelectCategoryView(bean.selectPosition);

            // The adapter is created on the first bind only, with a MetaBean.copy of this unit's
            // meta whose sid selects the category item view. Later binds just hand it the new
            // list.
            if (mAdapter == null) {
                MetaBean categoryMetaBean = MetaBean.copy(getMeta());
                categoryMetaBean.sid = "f_n_bnpr_pgm_prd_cate_item";
                mAdapter = new CategoryAdapter(categoryMetaBean,mIndexPath,((f_n_bnpr_pgm_prd_bean) item).categoryList, mFragmentListener, null);
                categoryRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(((f_n_bnpr_pgm_prd_bean) item).categoryList);
            }

            // Needed on both paths because setData only swaps the list reference and the
            // constructor path does not redraw existing rows.
            categoryRecyclerView.getAdapter().notifyDataSetChanged();
            updateUI(bean);
        } catch (Exception e) {
            AppLog.error(TAG,e.getMessage());
        }
    }

    /**
     * Looks in the shared wish list data from ViewObserverHub for the first alarm whose classNm
     * equals bdctInfo.classNm. A match is stored in alarmBean and selects the button. Missing data
     * or no match deselects it.
     */
    private void setAlarm() {
        try {
            wish_list_bean wishListData = ViewObserverHub.getInstance().getData();
            if (wishListData != null && wishListData.body != null && wishListData.body.searchBdAlarmList != null && bean != null && bean.bdctInfo != null) {
                for (BdAlarmBean alarm : wishListData.body.searchBdAlarmList) {
                    if (alarm.classNm.equals(bean.bdctInfo.classNm)) {
                        alarmBean = alarm;
                        if (bdctAlarmPopUrl != null) bdctAlarmPopUrl.setSelected(true);
                        return;
                    }
                }
            }

            if(bdctAlarmPopUrl!=null) bdctAlarmPopUrl.setSelected(false);
        } catch (Exception e) {
            AppLog.error(TAG,e.getMessage());
        }
    }

    /**
     * Redraws the header for the category at position: the plain ctgTxt is hidden and the select
     * container shows its text. ctgImgUrlOn is loaded, or the placeholder drawable when it is
     * empty, and ctgNm becomes the image's content description.
     */
    private void setSelectCategoryView(int position) {
        try{
            ctgTxtSelectContainer.setVisibility(View.VISIBLE);
            ctgTxt.setVisibility(View.GONE);
            ctgTxtSelect.setText(bean.categoryList.get(position).ctgTxt);

            if(!TextUtils.isEmpty(bean.categoryList.get(position).ctgImgUrlOn)){
                ImageLoader2.Load(getContext(), bean.categoryList.get(position).ctgImgUrlOn, ctgImgUrl, AppResources.DrawableIds.img_no_sq_m);
            }else {
                ImageLoader2.loadLocal(getContext(),ctgImgUrl,AppResources.DrawableIds.img_no_sq_m);
            }
            ctgImgUrl.setContentDescription(!TextUtils.isEmpty(bean.categoryList.get(position).ctgNm) ? bean.categoryList.get(position).ctgNm : "");
        }catch (Exception e){
            AppLog.error(TAG, e.getMessage());
        }
    }

    /**
     * Uses the bean passed in rather than the field, so requestPgmInfo can hand it freshly parsed
     * data. Only bdctInfo and goodsList are read here.
     */
    private void updateUI(f_n_bnpr_pgm_prd_bean bean) {
        try {
            // Missing values become empty strings so a reused view never keeps text from an
            // earlier bind.
            promText.setText(bean.bdctInfo != null && !TextUtils.isEmpty(bean.bdctInfo.promText) ? bean.bdctInfo.promText : "");
            bdctPrgmNm.setText(bean.bdctInfo != null && !TextUtils.isEmpty(bean.bdctInfo.bdctPrgmNm) ? bean.bdctInfo.bdctPrgmNm : "");

            // Refreshes the alarm button for the bdctInfo just applied.
            setAlarm();

            if (bean.bdctInfo != null && !TextUtils.isEmpty(bean.bdctInfo.bdctPrgmImgUrl)) {
                ImageLoader2.Load(getContext(), bean.bdctInfo.bdctPrgmImgUrl, bdctPrgmImgUrl, AppResources.DrawableIds.img_no_sq_m);
            } else {
                ImageLoader2.loadLocal(getContext(),bdctPrgmImgUrl,AppResources.DrawableIds.img_no_sq_m);
            }
            bdctPrgmImgUrl.setContentDescription(bean.bdctInfo != null && !TextUtils.isEmpty(bean.bdctInfo.bdctPrgmNm) ? bean.bdctInfo.bdctPrgmNm : "");

            // A null or empty goods list hides the whole card row.
            if (bean.goodsList != null && bean.goodsList.size() > 0){
                goodsContainer.setVisibility(View.VISIBLE);
                wishList = EventUtil.getMyWishGoodsList();

                // Iterates over the layout's fixed card children, not over the goods. With 3
                // children and 5 goods only the first 3 goods show. With 3 children and 2 goods
                // the third child stays GONE.
                for(int i=0; i<goodsContainer.getChildCount(); i++){
                    goodsContainer.getChildAt(i).setVisibility(View.GONE);
                    if(bean.goodsList.size() > i){
                        // Each card child is expected to hold all of these ids. A missing one
                        // yields null, and its first use throws to the outer catch, which ends the
                        // loop.
                        ImageView goodsImgUrl = (ImageView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.goodsImgUrl);
                        MyTextView goodsNm = (MyTextView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.goodsNm);
                        MyTextView benefitTxt = (MyTextView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.benefitTxt);
                        MyTextView benefitPrc = (MyTextView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.benefitPrc);
                        MyTextView benefitPrcUnit = (MyTextView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.benefitPrcUnit);
                        MyTextView normalPrc = (MyTextView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.normalPrc);
                        MyTextView normalPrcUnit = (MyTextView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.normalPrcUnit);
                        ImageView btn_like = (ImageView) goodsContainer.getChildAt(i).findViewById(AppResources.ViewIds.btn_like);

                        goodsContainer.getChildAt(i).setVisibility(View.VISIBLE);

                        // Final so the like and card click listeners created below capture this
                        // card's product.
                        final common_new_product_bean prdBean = bean.goodsList.get(i);

                        if(!TextUtils.isEmpty(prdBean.goodsImgUrl)) {
                            ImageLoader2.Load(getContext(), prdBean.goodsImgUrl, goodsImgUrl,AppResources.DrawableIds.img_no_sq_m);
                        }else {
                            ImageLoader2.loadLocal(getContext(),goodsImgUrl,AppResources.DrawableIds.img_no_sq_m);
                        }

                        goodsImgUrl.setContentDescription(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");
                        goodsNm.setText(!TextUtils.isEmpty(prdBean.goodsNm) ? prdBean.goodsNm : "");

                        if(!TextUtils.isEmpty(prdBean.benefitTxt)) {
                            benefitTxt.setVisibility(View.VISIBLE);
                            try {
                                // Bolds the text before the first '%': "15% off" bolds "15". If
                                // '%' is the first character, the zero-length exclusive span is
                                // rejected, and the catch below falls back to fully bold text.
                                if (!TextUtils.isEmpty(prdBean.benefitTxt) && prdBean.benefitTxt.contains("%")) {
                                    // Resets a bold typeface that a reused card may carry from the
                                    // other branch, so only the span is bold.
                                    benefitTxt.setTypeface(null, Typeface.NORMAL);
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prdBean.benefitTxt);
                                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                    spannableStringBuilder.setSpan(boldSpan, 0, prdBean.benefitTxt.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    benefitTxt.setText(spannableStringBuilder);
                                } else {
                                    benefitTxt.setTypeface(null, Typeface.BOLD);
                                    benefitTxt.setText(prdBean.benefitTxt);
                                }
                            }catch (Exception e){
                                AppLog.error(TAG, e.getMessage());
                                benefitTxt.setTypeface(null, Typeface.BOLD);
                                benefitTxt.setText(prdBean.benefitTxt);
                            }
                        } else {
                            benefitTxt.setVisibility(View.GONE);
                        }

                        // The benefit price always shows when present. Units and the
                        // struck-through normal price appear only when ViewUtil.isProcuct accepts
                        // goodsType. For example, benefit "9,900" with normal "12,000" shows both,
                        // while equal strings hide the normal price.
                        if (!ViewUtil.isEmpty(prdBean.benefitPrc)) {
                            benefitPrc.setText(prdBean.benefitPrc);
                            benefitPrc.setVisibility(View.VISIBLE);
                            if (ViewUtil.isProcuct(prdBean.goodsType)) {
                                ViewUtil.setUnit(benefitPrcUnit, prdBean.prcSwungDash);
                                if (!ViewUtil.isEmpty(prdBean.normalPrc) && !prdBean.benefitPrc.equals(prdBean.normalPrc)) {
                                    normalPrc.setVisibility(View.VISIBLE);
                                    normalPrc.setText(prdBean.normalPrc);
                                    // OR-ing keeps the text's existing paint flags while adding
                                    // the strike-through.
                                    normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnit(normalPrcUnit, prdBean.prcSwungDash);
                                } else {
                                    normalPrc.setVisibility(View.GONE);
                                    normalPrcUnit.setVisibility(View.GONE);
                                }
                            } else {
                                benefitPrcUnit.setVisibility(View.GONE);
                                normalPrc.setVisibility(View.GONE);
                                normalPrcUnit.setVisibility(View.GONE);
                            }
                        } else {
                            benefitPrc.setVisibility(View.GONE);
                        }

                        // Initial like state: selected only when the snapshot list contains this
                        // goodsNo.
                        if (wishList != null && wishList.size() > 0 && wishList.contains(prdBean.goodsNo)) {
                            btn_like.setSelected(true);
                        } else {
                            btn_like.setSelected(false);
                        }

                        // Setting a new listener on each bind replaces the previous one, so a
                        // reused card acts for the product now shown.
                        btn_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventUtil.requestWish(getContext(), prdBean.goodsNo, null, new ResponseCallback() {
                                    @Override
                                    public void onResponse(Object obj) {
                                        // A null body on the response throws before the try and is
                                        // not caught here.
                                        wish_bean response = (wish_bean) obj;
                                        if (!TextUtils.isEmpty(response.body.result_cd)) {
                                            try {
                                                wish_list_bean wishListData = ViewObserverHub.getInstance().getData();
                                                if (response.body.result_cd.equals("00")) { // 좋아요 성공
                                                    btn_like.setSelected(true);

                                                    // The host listener gets the raw wish_bean before
                                                    // the shared wish list is changed.
                                                    if (mFragmentListener != null)
                                                        mFragmentListener.response(obj);
                                                    // Adding to the shared list lets later binds of any
                                                    // unit show this product as liked.
                                                    EventUtil.getMyWishGoodsList().add(prdBean.goodsNo);
                                                /* GA **/
                                                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOn);
                                                } else if (response.body.result_cd.equals("10")) { // 좋아요 취소 성공
                                                    btn_like.setSelected(false);

                                                    if (mFragmentListener != null)
                                                        mFragmentListener.response(obj);
                                                    // Removing from the shared list keeps later binds
                                                    // from showing the product as liked.
                                                    EventUtil.getMyWishGoodsList().remove(prdBean.goodsNo);
                                                /* GA **/
                                                    WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOff);
                                                } else if (response.body.result_cd.equals("90")) { // 로그인 필요
                                                    EventUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                                                }
                                            } catch (Exception e) {
                                                AppLog.error(TAG, e.getMessage());
                                            }
                                        }
                                    }

                                    // A failed wish request leaves the button state as it was.
                                    @Override
                                    public void onError() {

                                    }
                                });
                            }
                        });

                        // Tapping anywhere on a card tracks gaStr, then opens goodsUrl and passes
                        // the product bean along to EventUtil.openUrl.
                        goodsContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                /* GA Log **/
                                WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStr);
                                EventUtil.openUrl(getContext(), prdBean.goodsUrl, prdBean);
                            }
                        });
                    }
                }
            } else {
                goodsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.error(TAG,e.getMessage());
        }
    }

    /**
     * Links starting with "http" (which also covers "https") are used as they are. Others are
     * appended to WebUrlHelper.getWebServerUrl(), so "/a/b" becomes that server URL followed by
     * "/a/b".
     */
    private void requestPgmInfo(String linkUrl , int position) {
        try {
            String reqUrl;

            if (linkUrl.startsWith("http")) {
                reqUrl = linkUrl;
            } else {
                reqUrl = WebUrlHelper.getWebServerUrl() + linkUrl;
            }

            DataManager.sharedManager().requestPgmInfo(reqUrl, new Callback<MainListBean>() {
                @Override
                public void onResponse(Call<MainListBean> call, Response<MainListBean> response){

                    try{
                        // Any failed, empty or bodiless response leaves the current content and
                        // selection unchanged.
                        if(response == null || !response.isSuccessful() || response.body() == null || response.body().body == null || response.body().body.size() == 0) {
                            return;
                        }

                        try{
                            Gson gson = new Gson();
                            // Two-step parse: the first element of the response body becomes a
                            // ParseObjectDataBean, and its data is then read as a full
                            // f_n_bnpr_pgm_prd_bean.
                            MainListBean.ParseObjectDataBean parseObjectDataBean = gson.fromJson(response.body().body.get(0) , MainListBean.ParseObjectDataBean.class);
                            f_n_bnpr_pgm_prd_bean objectData = gson.fromJson(parseObjectDataBean.data , f_n_bnpr_pgm_prd_bean.class);
                            
                            //데이터만 교체
                            bean.goodsList = objectData.goodsList;
                            // categoryList and selectPosition of the bound bean are kept. Only the
                            // content for the chosen category is taken from the response.
                            bean.spdpInfo = objectData.spdpInfo;
                            bean.bdctInfo = objectData.bdctInfo;

                            // Moves the flag and selectPosition together so a later onBind, which
                            // rebuilds flags from selectPosition, shows the same category.
                            bean.categoryList.get(bean.selectPosition).isSelect = false;
                            bean.categoryList.get(position).isSelect = true;
                            bean.selectPosition = position;

                            // Cleared before updateUI so setAlarm looks up the alarm for the new
                            // bdctInfo.
                            alarmBean = null;
                            updateUI(objectData);
                            setSelectCategoryView(position);
                            // Redraws the category rows so the moved isSelect flag shows.
                            categoryRecyclerView.getAdapter().notifyDataSetChanged();
                        }catch (Exception e){
                            AppLog.error(TAG, e.getMessage());
                        }
                    }catch (Exception e){
                        AppLog.error(TAG, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MainListBean> call, Throwable t) {
                    // A network failure is only logged, so the old category stays selected.
                    AppLog.debug(TAG,t.getMessage());
                }
            });

        }catch (Exception e){
            AppLog.error(TAG,e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Both the image and the name open poplBdctLinkUrl after tracking bdctInfo.gaStr.
        if (v.getId() == AppResources.ViewIds.bdctPrgmImgUrl || v.getId() == AppResources.ViewIds.bdctPrgmNm) {
            if (bean != null && bean.bdctInfo != null) {
               /* GA Log **/
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.bdctInfo.gaStr);
                EventUtil.openUrl(getContext(), bean.bdctInfo.poplBdctLinkUrl);
            }
        } else if (v.getId() == AppResources.ViewIds.bdctAlarmPopUrl)
        {
            if (bean != null && bean.bdctInfo != null && !TextUtils.isEmpty(bean.bdctInfo.bdctAlarmPopUrl)) {
                // With no alarm, this view registers on the default EventBus before requesting, so
                // onEvent receives the result. The isRegistered check matters because EventBus
                // throws when an already registered subscriber registers again.
                if (alarmBean == null) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                    EventUtil.requestBdAlarm(getContext(), bean.bdctInfo.bdctAlarmPopUrl, null);
                } else {
                    // An existing alarm is deleted by its bdctNtcSgtSeq.
                    EventUtil.requestDeleteBdAlarm(getContext(), alarmBean.bdctNtcSgtSeq, new Callback<BdAlarmBean>() {
                        @Override
                        public void onResponse(Call<BdAlarmBean> call, Response<BdAlarmBean> response) {
                            AppLog.debug(TAG, "onResponse");
                            BdAlarmBean responseData = response.body();
                            // A null body skips the local update, so the button stays selected and
                            // alarmBean is kept.
                            if (responseData != null) {
                                if (mFragmentListener != null)
                                    mFragmentListener.response(responseData);

                                wish_list_bean wishListData = ViewObserverHub.getInstance().getData();
                                // Removing the entry from the shared list stops setAlarm from
                                // finding it on the next bind.
                                wishListData.body.searchBdAlarmList.remove(alarmBean);
                                alarmBean = null;
                                if(bdctAlarmPopUrl!=null) bdctAlarmPopUrl.setSelected(false);
                            }
                            // The off event is tracked whenever a response arrives, even when its
                            // body is null.
                            WebManager.sharedManager().addUnitGaWebLogTracking(bean.bdctInfo.gaStrBdAlarmOff);
                        }
                        @Override
                        public void onFailure(Call<BdAlarmBean> call, Throwable t) {
                            AppLog.debug(TAG, "onFailure : " + t.getMessage());
                        }
                    });
                }
            }
        }
    }

    /**
     * EventBus delivers DataEvent here by the onEvent method name while this view is registered.
     * On TYPE_ALARM_SUCCESS, a resultCd of "00" or "10" stores the bean and selects the button,
     * the host listener gets the bean, and the on event is tracked. Both the success and close
     * types unregister, so the view only listens between its own request and that request's
     * outcome.
     */
    public void onEvent(DataEvent e) {
        if (e.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            if (e.bdAlarmBean != null) {
                try {
                    if ("00".equals(e.bdAlarmBean.resultCd) || "10".equals(e.bdAlarmBean.resultCd)) {
                        alarmBean = e.bdAlarmBean;
                        if(bdctAlarmPopUrl!=null) bdctAlarmPopUrl.setSelected(true);
                    }
                } catch (Exception ex) {
                    AppLog.error(TAG, ex.getMessage());
                }

                if (mFragmentListener != null)
                    mFragmentListener.response(e.bdAlarmBean);
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (bean != null && bean.bdctInfo != null) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.bdctInfo.gaStrBdAlarmOn);
            }
        } else if (e.type == DataEvent.Type.TYPE_ALARM_CLOSE) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Asks the list's ancestors not to intercept this gesture. Returning false lets the list
        // still handle the touch itself.
        if(v.getId() == AppResources.ViewIds.categoryRecyclerView ){
            categoryRecyclerView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    // Adapter for the category list
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemBaseHolder> {
        /**
         * Shadows the outer TAG so log lines name the adapter class.
         */
        private final String TAG = this.getClass().getSimpleName();
        private MetaBean meta;
        private ArrayList items;
        private MainActionListener mFragmentListener;
        private CategoryListener mHorizontalListener;
        private IndexPath mIndexPath;

        public CategoryAdapter(MetaBean meta, IndexPath indexPath, ArrayList items, MainActionListener fragmentListener, CategoryListener horizontalListener) {
            // A null meta or sid logs and leaves every field null. getItemCount then reports 0
            // because items is null, so the list stays empty.
            if(meta == null || meta.sid == null){
                AppLog.error(TAG, "meta is null");
                return;
            }
            this.meta = meta;
            this.items = items;
            this.mFragmentListener = fragmentListener;
            mHorizontalListener = horizontalListener;
            mIndexPath = indexPath;
        }

        @Override
        public int getItemCount() {
            if(items == null)
                return 0;

            return items.size();
        }

        /**
         * Only replaces the reference. The caller must notify the adapter to redraw.
         */
        public void setData(ArrayList data){
            AppLog.debug(TAG, "setData" + data);
            items = data;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemBaseHolder holder, int position) {
            // Maps the position into the list by modulo: with 4 items, position 5 gives index 1.
            // Because getItemCount returns items.size(), positions normally stay below the size
            // and the index equals the position.
            int index = items == null || items.size() == 0 ? position : position%items.size();
            holder.onBind(index);
        }

        @Override
        @NonNull
        public ItemBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is keyed by the hash of meta.sid, which onBind set to the category
            // item sid.
            ItemBaseView itemBaseView = ItemViewFactory.getInstance().create(parent.getContext(), meta.sid.hashCode());
            if(itemBaseView == null){
                // When the factory has no view for the key, an empty ItemBaseView with no-op init
                // and onBind is used so RecyclerView still gets a holder.
                return new ItemBaseHolder(new ItemBaseView(parent.getContext()) {

                    @Override
                    protected void init() {

                    }

                    @Override
                    protected void onBind(Object item) {

                    }
                });
            }else{
                return new ItemBaseHolder(itemBaseView);
            }
        }

        /**
         * Keeps the index last bound so getItemPosition can report it.
         */
        class ItemBaseHolder extends RecyclerView.ViewHolder {
            ItemBaseView itemBaseView;
            private int mPosition;

            public ItemBaseHolder(ItemBaseView itemBaseView) {
                super(itemBaseView);
                this.itemBaseView = itemBaseView;
            }

            public int getItemPosition(){
                return mPosition;
            }

            public void onBind(int position){
                mPosition = position;
                Object item = items.get(position);
                // Rows share this unit's section, and the row number is the list index.
                // refreshListener comes from the enclosing ItemBaseView.
                IndexPath path = new IndexPath(mIndexPath.section, position);
                itemBaseView.bind(path, item, meta, mFragmentListener, mHorizontalListener, refreshListener);
            }
        }
    }
}
