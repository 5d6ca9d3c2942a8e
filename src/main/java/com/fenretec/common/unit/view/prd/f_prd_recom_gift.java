/*
 * Shows recommended gift products five rows per page, filtered by one price option and one
 * category option. onBind fills the filter labels from the bound bean and copies each label into
 * its view's tag. A filter click stores that tag text, highlights the choice, and once both a
 * price and a category are held, getSelectedCategoryList turns the labels into codes, logs the
 * choice and requests the product list. The response becomes item beans in items, and
 * setPageRefresh cuts out the current page, padding it to five rows. The real rows of that page
 * are what the share image sends; the left and right buttons wrap between the first and last page.
 */
package com.fenretec.common.unit.view.prd;

import appres.AppResources;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.GiftRecommendAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_item_bean;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.wiselog.LogEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_prd_recom_gift extends ItemBaseView implements View.OnClickListener{
    /**
     * Bound data for this unit: the filter lists and linkUrl are read from it, and its productList
     * is replaced by each successful response.
     */
    f_prd_recom_gift_bean bean;
    RecyclerView recyclerview_gift ;
    LinearLayout btn_left, btn_right;
    ImageView ll_kakao;
    MyTextView textTitle, moreTxt, currentTxt, totalTxt;
    MyTextView tv_category_1, tv_category_1_3, tv_category_3_5, tv_category_5;
    LinearLayout category_woman, category_man, category_parent, category_youth;
    MyTextView tv_category_woman, tv_category_man, tv_category_parent, tv_category_youth;
    LinearLayout ll_page;

    /**
     * One-based page number shown in currentTxt; onClick moves it and onResponse resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Number of five-row pages in items, rounded up; stays 0 until a response with products
     * arrives.
     */
    private int totalPageCount = 0;

    /**
     * Joined directly with parameters that start with '&', so the request URL is server base +
     * this value + "&prcNo=..." + "&stmp_cd=...".
     */
    private String mLinkUrl = "";

    private GiftRecommendAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Every product row of the last response, in response order; replaced on failure with an empty
     * list.
     */
    private ArrayList<f_prd_recom_gift_item_bean> items;
    /**
     * Rows handed to the adapter for the current page, padded with blank rows to exactly five.
     */
    private ArrayList<f_prd_recom_gift_item_bean> tempArray;
    /**
     * Only the real rows of the current page, without padding; empty when there are no products,
     * which disables the share click.
     */
    private ArrayList<f_prd_recom_gift_item_bean> sendKakaoArray;

    private String currentPrcNoText = "";   // 필터 가격 Default
    private String currentStmpCdText = "";   // 필터 카테고리 Default

    /**
     * Counter giving each created item bean, real or blank, its own sidUniqueCount; it is never
     * reset, so it keeps growing across requests and page turns.
     */
    int uniqueCount = 0;

    public f_prd_recom_gift(Context context) {
        super(context);
    }

    public f_prd_recom_gift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout manager and adapter are created once here; setPageRefresh later only swaps the
     * adapter's item list.
     */
    @Override
    protected void init() {
        inflate(getContext(), AppResources.Layouts.f_prd_recom_gift, this);

        textTitle = (MyTextView) findViewById(AppResources.Ids.textTitle);
        recyclerview_gift = (RecyclerView) findViewById(AppResources.Ids.recyclerview_gift);
        btn_left = (LinearLayout) findViewById(AppResources.Ids.btn_left);
        btn_right = (LinearLayout) findViewById(AppResources.Ids.btn_right);
        ll_kakao = (ImageView) findViewById(AppResources.Ids.ll_kakao);

        moreTxt = (MyTextView)findViewById(AppResources.Ids.moreTxt);
        currentTxt = (MyTextView)findViewById(AppResources.Ids.currentTxt);
        totalTxt = (MyTextView)findViewById(AppResources.Ids.totalTxt);
        tv_category_1 = (MyTextView)findViewById(AppResources.Ids.tv_category_1);
        tv_category_1_3 = (MyTextView)findViewById(AppResources.Ids.tv_category_1_3);
        tv_category_3_5 = (MyTextView)findViewById(AppResources.Ids.tv_category_3_5);
        tv_category_5 = (MyTextView)findViewById(AppResources.Ids.tv_category_5);
        category_woman = (LinearLayout)findViewById(AppResources.Ids.category_woman);
        category_man = (LinearLayout)findViewById(AppResources.Ids.category_man);
        category_parent = (LinearLayout)findViewById(AppResources.Ids.category_parent);
        category_youth = (LinearLayout)findViewById(AppResources.Ids.category_youth);
        tv_category_woman = (MyTextView)findViewById(AppResources.Ids.tv_category_woman);
        tv_category_man = (MyTextView)findViewById(AppResources.Ids.tv_category_man);
        tv_category_parent = (MyTextView)findViewById(AppResources.Ids.tv_category_parent);
        tv_category_youth = (MyTextView)findViewById(AppResources.Ids.tv_category_youth);
        ll_page = (LinearLayout)findViewById(AppResources.Ids.ll_page);

        ll_kakao.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_category_1.setOnClickListener(this);
        tv_category_1_3.setOnClickListener(this);
        tv_category_3_5.setOnClickListener(this);
        tv_category_5.setOnClickListener(this);
        category_woman.setOnClickListener(this);
        category_man.setOnClickListener(this);
        category_parent.setOnClickListener(this);
        category_youth.setOnClickListener(this);

        mRequest = GlideUtils.with(this);

        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerview_gift.setLayoutManager(mLayoutManager);

        mAdapter = new GiftRecommendAdapter(getContext());
        recyclerview_gift.setAdapter(mAdapter);
    }

    /**
     * Expects at least four entries in both filter_ctg and filter_prc, read by index; a shorter
     * list throws, and the empty catch below drops the rest of the binding.
     */
    @Override
    protected void onBind(Object obj) {
        if(obj == null) return;
        try {
            bean = (f_prd_recom_gift_bean) obj;
            mLinkUrl = bean.linkUrl;
            textTitle.setText(!TextUtils.isEmpty(bean.textTitle) ? bean.textTitle : "");
            moreTxt.setText(!TextUtils.isEmpty(bean.moreTxt) ? bean.moreTxt : "");
            tv_category_woman.setText(bean.filter_ctg.get(0).ctgTxt);
            tv_category_man.setText(bean.filter_ctg.get(1).ctgTxt);
            tv_category_parent.setText(bean.filter_ctg.get(2).ctgTxt);
            tv_category_youth.setText(bean.filter_ctg.get(3).ctgTxt);
            tv_category_1.setText(bean.filter_prc.get(0).prcTxt);
            tv_category_1_3.setText(bean.filter_prc.get(1).prcTxt);
            tv_category_3_5.setText(bean.filter_prc.get(2).prcTxt);
            tv_category_5.setText(bean.filter_prc.get(3).prcTxt);
            // The tags hold the displayed label text; onClick copies a tag into the current
            // selection, setFilterPrc and setFilterCtg compare against tags to highlight, and the
            // lookup methods map the label back to its codes, so two equal labels would resolve to
            // the first match.
            category_woman.setTag(tv_category_woman.getText().toString());
            category_man.setTag(tv_category_man.getText().toString());
            category_parent.setTag(tv_category_parent.getText().toString());
            category_youth.setTag(tv_category_youth.getText().toString());
            tv_category_1.setTag(tv_category_1.getText().toString());
            tv_category_1_3.setTag(tv_category_1_3.getText().toString());
            tv_category_3_5.setTag(tv_category_3_5.getText().toString());
            tv_category_5.setTag(tv_category_5.getText().toString());



            // The image is only loaded when a banner URL is present, with the drawable passed as
            // the default.
            if(!TextUtils.isEmpty(bean.bannerImg)) ImageLoader2.Load(getContext(),bean.bannerImg,ll_kakao, AppResources.DrawableIds.gift_kakao_button);

            ll_kakao.setContentDescription(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");

            // When no price label is held yet, as on the first bind, clicks are simulated: the
            // price click alone does not fetch because no category is held, and the category click
            // completes the pair and triggers the request. Later binds with a stored selection do
            // not refetch.
            if(TextUtils.isEmpty(currentPrcNoText) || TextUtils.isEmpty(currentPrcNoText)) {
                tv_category_1.performClick();
                category_woman.performClick();
            }


        } catch (Exception e) {
        }

    }




    /**
     * Builds the request from the two held labels, logs the choice, and loads the matching product
     * list asynchronously.
     */
    private void getSelectedCategoryList() {
        if (!TextUtils.isEmpty(getWebLogCode("filter_prc",currentPrcNoText)) && !TextUtils.isEmpty(getWebLogCode("filter_ctg",currentStmpCdText))) {
            // Sent only when both codes resolve. The logged code is the category code followed by
            // the price code, so a category code "C1" and a price code "P2" log as "C1P2".
            WebManager.sharedManager().sendWiseLog(
                    new LogEntry(getWebLogType("filter_ctg",currentStmpCdText), getWebLogCode("filter_ctg",currentStmpCdText)
                            +getWebLogCode("filter_prc",currentPrcNoText)));
            // These are assigned through the class name, so the type and code are shared by every
            // f_prd_recom_gift_item, not held per view.
            f_prd_recom_gift_item.categoryWiseType = getWebLogType("filter_ctg",currentStmpCdText);
            f_prd_recom_gift_item.categoryWiseCode = getWebLogCode("filter_ctg",currentStmpCdText)+getWebLogCode("filter_prc",currentPrcNoText);
        }
        // getCateCode returns null when no label matches, and string concatenation then appends
        // the text "null" as the parameter value.
        String url = WebUrlHelper.getWebServerUrl() + mLinkUrl
                +"&prcNo="+getCateCode("filter_prc",currentPrcNoText)
                +"&stmp_cd="+getCateCode("filter_ctg",currentStmpCdText);
        DataManager.sharedManager().requestRecomGiftList(url, new Callback<f_prd_recom_gift_bean>() {
            @Override
            public void onFailure(Call<f_prd_recom_gift_bean> call, Throwable t) {
                // On failure the list is cleared, the pager is hidden and page 1 is drawn, giving
                // five blank rows.
                Logger.e(TAG, t.getMessage());
                items = new ArrayList<>();
                ll_page.setVisibility(View.INVISIBLE);
                setPageRefresh(1);
            }

            @Override
            public void onResponse(Call<f_prd_recom_gift_bean> call, Response<f_prd_recom_gift_bean> response) {
                // The products come from the first entry of the response body and replace those
                // held in bean.
                bean.productList = response.body().body.get(0).data.productList;

                items = new ArrayList<>();
                if (bean.productList != null && bean.productList.size() > 0) {
                    // Each row's meta is derived from a copy of this unit's meta; a missing copy,
                    // sid or type stops the build with an exception.
                    MetaBean parentbean = MetaBean.copy(getMeta());

                    if (parentbean == null || TextUtils.isEmpty(parentbean.sid) || TextUtils.isEmpty(parentbean.type)) {
                        throw new IllegalArgumentException("meta is empty : metaBean = " + parentbean);
                    }

                    for (int i = 0; i < bean.productList.size(); i++) {
                        f_prd_recom_gift_item_bean itemBean = new f_prd_recom_gift_item_bean();

                        itemBean.meta = new MetaBean();

                        // Rows share the unit's sid with "_item" appended; uid falls back to the
                        // parent's sid when the parent has no uid.
                        itemBean.meta.sid = getSid() + "_item";
                        itemBean.meta.uid = (!TextUtils.isEmpty(parentbean.uid) ? parentbean.uid : parentbean.sid) + "_item";
                        itemBean.meta.refVer = parentbean.refVer;
                        itemBean.meta.seq = parentbean.seq;
                        itemBean.meta.loopCnt = parentbean.loopCnt;
                        // Every row gets the same sidInt, the hash of the parent's sid.
                        itemBean.meta.sidInt = parentbean.sid.hashCode();
                        itemBean.meta.type = parentbean.type;
                        itemBean.meta.colCnt = parentbean.colCnt;
                        itemBean.meta.unitNm = parentbean.unitNm;
                        itemBean.meta.asyncUrl = parentbean.asyncUrl;

                        itemBean.meta.sidUniqueCount = uniqueCount++;
                        itemBean.meta.btmlineYn = parentbean.btmlineYn;
                        // loopCnt ends as "5", matching the five rows per page.
                        itemBean.meta.loopCnt = "5";

                        itemBean.data = new f_prd_recom_gift_item_bean.f_prd_recom_gift_item();
                        // The row's data is the product object itself from bean.productList, and
                        // isEmpty false marks it as a real row as opposed to the padding in
                        // setPageRefresh.
                        itemBean.data = bean.productList.get(i);
                        itemBean.data.isEmpty = false;
                        items.add(itemBean);
                    }

                    // Ceiling division by the page size: 12 products give 12 / 5 = 2 with
                    // remainder 2, so 3 pages.
                    totalPageCount = items.size() / 5;
                    if ((items.size() % 5) > 0) totalPageCount = totalPageCount + 1;

                    totalTxt.setText("" + totalPageCount);

                    // The pager appears only from 6 products, when there is more than one page.
                    if (items.size() < 6) {
                        ll_page.setVisibility(View.INVISIBLE);
                    } else {
                        ll_page.setVisibility(VISIBLE);
                    }
                    // A new list shows from the first page whatever page was shown before.
                    currentPage = 1;
                    setPageRefresh(currentPage);
                } else {
                    ll_page.setVisibility(View.INVISIBLE);
                    setPageRefresh(1);
                }
            }
        });
    }




    /**
     * Linear search from the top, first match wins. "filter_ctg" maps a category label to its
     * stmp_cd; any other filter name searches the price list and returns prcNo. Returns null when
     * no label equals text.
     */
    private String getCateCode(String filter,String text) {
        String stmpCd = null;
        if(filter.equals("filter_ctg")) {
            for (int i = 0; i < bean.filter_ctg.size(); i++) {
                if (text.equals(bean.filter_ctg.get(i).ctgTxt)) {
                    stmpCd = bean.filter_ctg.get(i).stmp_cd;
                    break;
                }
            }
        }else{
            for (int i = 0; i < bean.filter_prc.size(); i++) {
                if (text.equals(bean.filter_prc.get(i).prcTxt)) {
                    stmpCd = bean.filter_prc.get(i).prcNo;
                    break;
                }
            }
        }
        return stmpCd;
    }

    /**
     * Only category entries carry a log type; for any other filter name, or an unmatched label,
     * this returns null.
     */
    private String getWebLogType(String filter,String text) {
        String webLogType = null;
        if(filter.equals("filter_ctg")) {
            for (int i = 0; i < bean.filter_ctg.size(); i++) {
                if (text.equals(bean.filter_ctg.get(i).ctgTxt)) {
                    webLogType = bean.filter_ctg.get(i).webLogType;
                    break;
                }
            }
        }
        return webLogType;
    }

    /**
     * Same lookup as getCateCode but returns the entry's webLogCode, from the category list for
     * "filter_ctg" and from the price list otherwise; null when nothing matches.
     */
    private String getWebLogCode(String filter,String text) {
        String webLogCode = null;
        if(filter.equals("filter_ctg")) {
            for (int i = 0; i < bean.filter_ctg.size(); i++) {
                if (text.equals(bean.filter_ctg.get(i).ctgTxt)) {
                    webLogCode = bean.filter_ctg.get(i).webLogCode;
                    break;
                }
            }
        }else{
            for (int i = 0; i < bean.filter_prc.size(); i++) {
                if (text.equals(bean.filter_prc.get(i).prcTxt)) {
                    webLogCode = bean.filter_prc.get(i).webLogCode;
                    break;
                }
            }
        }
        return webLogCode;
    }

    /**
     * Dispatches by view id: page buttons, the four price filters, the four category filters and
     * the share image.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Ids.btn_left) {
            // Wraps around: left on page 1 jumps to the last page, and right on the last page goes
            // back to 1, so with 3 pages right goes 3 to 1.
            if (currentPage > 1) setPageRefresh(--currentPage);
            else setPageRefresh(currentPage = totalPageCount);
        } else if (v.getId() == AppResources.Ids.btn_right) {
            if (currentPage < totalPageCount) setPageRefresh(++currentPage);
            else {
                setPageRefresh(currentPage = 1);
            }
        }else if(v.getId() == AppResources.Ids.tv_category_1) {
            // The stored value is the label text from the tag, not a code; the codes are looked up
            // only when the request is built.
            currentPrcNoText = v.getTag().toString();
            setFilterPrc(currentPrcNoText);

        }else if(v.getId() == AppResources.Ids.tv_category_1_3) {
            currentPrcNoText = v.getTag().toString();
            setFilterPrc(currentPrcNoText);

        }else if(v.getId() == AppResources.Ids.tv_category_3_5) {
            currentPrcNoText = v.getTag().toString();
            setFilterPrc(currentPrcNoText);

        }else if(v.getId() == AppResources.Ids.tv_category_5) {
            currentPrcNoText = v.getTag().toString();
            setFilterPrc(currentPrcNoText);

        }else if(v.getId() == AppResources.Ids.category_woman) {
            currentStmpCdText = v.getTag().toString();
            setFilterCtg(currentStmpCdText);

        }else if(v.getId() == AppResources.Ids.category_man) {
            currentStmpCdText = v.getTag().toString();
            setFilterCtg(currentStmpCdText);

        }else if(v.getId() == AppResources.Ids.category_parent) {
            currentStmpCdText = v.getTag().toString();
            setFilterCtg(currentStmpCdText);

        }else if(v.getId() == AppResources.Ids.category_youth) {
            currentStmpCdText = v.getTag().toString();
            setFilterCtg(currentStmpCdText);

        }else if(v.getId() == AppResources.Ids.ll_kakao){
            // Shares only when the current page has real rows, which keeps makeListGoodsForKakao
            // to 1 to 5 items. The log and tracking calls are each sent only when their values are
            // present.
            if(sendKakaoArray!=null && sendKakaoArray.size() >0 ){
                if(!TextUtils.isEmpty(bean.webLogType)  && !TextUtils.isEmpty(bean.webLogCode)){
                    WebManager.sharedManager().sendWiseLog(new LogEntry(bean.webLogType,bean.webLogCode));
                }
                if(!TextUtils.isEmpty(bean.gaStr)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }
                makeListGoodsForKakao(sendKakaoArray);
            }
        }
    }

    /**
     * Clears all four price options, then marks the one whose tag equals text as selected and
     * bold. Clicking the already chosen option still refetches once a category is held.
     */
    private void setFilterPrc(String text) {
        tv_category_1.setSelected(false);
        tv_category_1_3.setSelected(false);
        tv_category_3_5.setSelected(false);
        tv_category_5.setSelected(false);
        tv_category_1.setTypeface(null, Typeface.NORMAL);
        tv_category_1_3.setTypeface(null, Typeface.NORMAL);
        tv_category_3_5.setTypeface(null, Typeface.NORMAL);
        tv_category_5.setTypeface(null, Typeface.NORMAL);

        if(text.equals(tv_category_1.getTag())){
            tv_category_1.setSelected(true);
            tv_category_1.setTypeface(null, Typeface.BOLD);

        }else if(text.equals(tv_category_1_3.getTag())) {
            tv_category_1_3.setSelected(true);
            tv_category_1_3.setTypeface(null, Typeface.BOLD);

        }else if(text.equals(tv_category_3_5.getTag())) {
            tv_category_3_5.setSelected(true);
            tv_category_3_5.setTypeface(null, Typeface.BOLD);

        }else if(text.equals(tv_category_5.getTag())) {
            tv_category_5.setSelected(true);
            tv_category_5.setTypeface(null, Typeface.BOLD);

        }

        if (!TextUtils.isEmpty(currentPrcNoText) && !TextUtils.isEmpty(currentStmpCdText)) {  // 옵션이 다 선택됐을 때 리스트 재요청
            getSelectedCategoryList();
        }
    }

    /**
     * Same pattern as setFilterPrc for categories, except the selected state is set on the
     * container while the bold typeface goes on its inner text view.
     */
    private void setFilterCtg(String text) {
        category_woman.setSelected(false);
        category_man.setSelected(false);
        category_parent.setSelected(false);
        category_youth.setSelected(false);
        tv_category_woman.setTypeface(null, Typeface.NORMAL);
        tv_category_man.setTypeface(null, Typeface.NORMAL);
        tv_category_parent.setTypeface(null, Typeface.NORMAL);
        tv_category_youth.setTypeface(null, Typeface.NORMAL);

        if(text.equals(category_woman.getTag())) {
            category_woman.setSelected(true);
            tv_category_woman.setTypeface(null, Typeface.BOLD);

        }else if(text.equals(category_man.getTag())) {
            category_man.setSelected(true);
            tv_category_man.setTypeface(null, Typeface.BOLD);

        }else if(text.equals(category_parent.getTag())) {
            category_parent.setSelected(true);
            tv_category_parent.setTypeface(null, Typeface.BOLD);

        }else if(text.equals(category_youth.getTag())) {
            category_youth.setSelected(true);
            tv_category_youth.setTypeface(null, Typeface.BOLD);

        }

        if (!TextUtils.isEmpty(currentPrcNoText) && !TextUtils.isEmpty(currentStmpCdText)) {  // 옵션이 다 선택됐을 때 리스트 재요청
            getSelectedCategoryList();
        }
    }

    /**
     * Page p covers item indices (p - 1) * 5 to p * 5 - 1, so page 2 shows items 5 to 9. The
     * parameter hides the field of the same name; only the parameter is read here.
     */
    public void setPageRefresh(int currentPage) {
        currentTxt.setText(" " + currentPage);


        tempArray = new ArrayList<>();
        sendKakaoArray = new ArrayList<>();
        if(items!=null&&items.size()>0) {
            for (int i = 0; i < items.size(); i++) {
                if (i >= (currentPage - 1) * 5 && i <= ((currentPage * 5) - 1)) {
                    tempArray.add(items.get(i));
                    sendKakaoArray.add(items.get(i));
                }
            }
        }
        // pad the page with empty placeholder items up to 5
        if(5 > tempArray.size()) {
            // A page with 2 real rows gets 3 blanks. Each blank has meta built like a real row and
            // data flagged isEmpty true. The blanks go into tempArray only, never into
            // sendKakaoArray.
            for(int i=tempArray.size(); i<5; i++) {
                MetaBean parentbean = MetaBean.copy(getMeta());
                f_prd_recom_gift_item_bean itemBean = new f_prd_recom_gift_item_bean();
                itemBean.meta = new MetaBean();

                itemBean.meta.sid = getSid() + "_item";
                itemBean.meta.uid = (!TextUtils.isEmpty(parentbean.uid) ? parentbean.uid : parentbean.sid) + "_item";
                itemBean.meta.refVer = parentbean.refVer;
                itemBean.meta.seq = parentbean.seq;
                itemBean.meta.loopCnt = parentbean.loopCnt;
                itemBean.meta.sidInt = parentbean.sid.hashCode();
                itemBean.meta.type = parentbean.type;
                itemBean.meta.colCnt = parentbean.colCnt;
                itemBean.meta.unitNm = parentbean.unitNm;
                itemBean.meta.asyncUrl = parentbean.asyncUrl;

                itemBean.meta.sidUniqueCount = uniqueCount++;
                itemBean.meta.btmlineYn = parentbean.btmlineYn;
                itemBean.meta.loopCnt = "5";

                itemBean.data = new f_prd_recom_gift_item_bean.f_prd_recom_gift_item();

                f_prd_recom_gift_item_bean.f_prd_recom_gift_item blanckItem = new f_prd_recom_gift_item_bean.f_prd_recom_gift_item();
                blanckItem.isEmpty = true;

                itemBean.data = blanckItem;
                tempArray.add(itemBean);
            }
        }
        // The adapter receives a new list each time, then the whole list is redrawn.
        mAdapter.setItems(tempArray);
        recyclerview_gift.getAdapter().notifyDataSetChanged();
    }





    /**
     * Fills share-template fields from the given rows and sends them. The template id is picked by
     * row count at index size - 1, so 3 rows use templeIds[2]; an empty list would index -1, which
     * the caller's size check prevents.
     */
    private void makeListGoodsForKakao(ArrayList<f_prd_recom_gift_item_bean> list) {
        Logger.i(TAG, "makeListGoodsSampleForKakao : " + list.size());
        String templeId = "";
        // Kakao template ids, indexed by item count - 1
        String templeIds[] = {"55840","55839","55837","55836","55051"};
        Map<String, String> map = new HashMap<>();
        // A second set of template ids is used when the app's package name equals this value.
        if(getContext().getPackageName().equals("com.fenretec.onetv.android")){
            templeIds = new String[]{"55855", "55854", "55852", "55849", "55845"};
        }
        templeId = templeIds[list.size()-1];


        String title = "뭘 좋아할지 몰라서 다 준비했어\n하나만 선택해줘!";
        map.put("${title}" , title);
        // Fields are numbered from 1, so the second row fills "${goods_no2}", "${goods_price2}",
        // "${goods_name2}" and "${goods_image_url2}"; the price field takes benefitPrc.
        for(int i=0; i < list.size();i++) {
            map.put("${goods_no" + (i+1) + "}", list.get(i).data.goodsNo);
            map.put("${goods_price"+ (i+1) +"}" , list.get(i).data.benefitPrc);
            map.put("${goods_name"+ (i+1) +"}" , list.get(i).data.goodsNm);
            map.put("${goods_image_url"+(i+1)+"}" , list.get(i).data.goodsImgUrl);

        }
        Logger.i(TAG, "templeId ; " + templeId);
        sendKakaoMessage(templeId, map);
    }

    /**
     * Hands the context, field map and template id to the GoodsUtil share helper.
     */
    private void sendKakaoMessage(String templeId, Map<String, String> map){
        GoodsUtil.Companion.sendKakaoLinkCustromTemplete(getContext(),map,templeId);
    }
}
