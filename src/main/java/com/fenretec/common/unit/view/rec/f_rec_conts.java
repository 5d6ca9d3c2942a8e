/*
 * Shows a pager of content pages, one page per list entry, moved by left and right buttons that
 * wrap around at the ends. Binding fills the title and the refresh text, records the page count
 * and draws the current page through setPageRefresh. setPageRefresh fills the page title, rewires
 * the link button and fills a fixed set of goods image slots from that page's goods list.
 * currentPage is kept between binds, so a re-bind redraws the page the user was on.
 */
package com.fenretec.common.unit.view.rec;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_conts_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_rec_conts extends ItemBaseView implements View.OnClickListener {
    private f_rec_conts_bean bean;
    private LinearLayout btn_left;
    private LinearLayout btn_right;
    private TextView tvTitle;
    private TextView refreshTxt;
    private TextView currentTxt;
    private TextView totalTxt;
    private MyTextView spdpTit;
    private LinearLayout btnLinkUrl;
    private ViewGroup goodsImgUrlParent;
    private LinearLayout ll_page;

    /**
     * A 1-based page number; setPageRefresh reads list index pageNumber - 1.
     */
    private int currentPage = 1;
    private int totalPageCount = 0;

    public f_rec_conts(Context context) {
        super(context);
    }

    public f_rec_conts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_conts, this);

        tvTitle = (TextView) findViewById(AppResources.ViewIds.tvTitle);
        refreshTxt = (TextView) findViewById(AppResources.ViewIds.refreshTxt);
        currentTxt = (TextView) findViewById(AppResources.ViewIds.currentTxt);
        totalTxt = (TextView) findViewById(AppResources.ViewIds.totalTxt);
        btn_left = (LinearLayout) findViewById(AppResources.ViewIds.btn_left);
        btn_right = (LinearLayout) findViewById(AppResources.ViewIds.btn_right);
        spdpTit = (MyTextView) findViewById(AppResources.ViewIds.spdpTit);
        btnLinkUrl = (LinearLayout) findViewById(AppResources.ViewIds.btnLinkUrl);
        goodsImgUrlParent = (ViewGroup) findViewById(AppResources.ViewIds.goodsImgUrlParent);
        ll_page = (LinearLayout) findViewById(AppResources.ViewIds.ll_page);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        // A null bind returns early and leaves the previous content in place.
        if (data == null) return;

        try {
            bean = (f_rec_conts_bean) data;

            refreshTxt.setText(!TextUtils.isEmpty(bean.moreTxt) ? bean.moreTxt : "");
            tvTitle.setText(bean.title);

            // With an empty list, totalPageCount and the page content from the last bind are kept.
            if(bean.list.size() > 0){
                totalPageCount = bean.list.size();
                totalTxt.setText(totalPageCount+"");
                setPageRefresh(currentPage);
            }

            // Paging controls appear only for two or more pages; INVISIBLE keeps their space in
            // the layout.
            if(bean.list != null && bean.list.size() >= 2)
                ll_page.setVisibility(View.VISIBLE);
            else
                ll_page.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation wraps: with 3 pages, left from page 1 goes to page 3 and right from page 3
        // goes to page 1.
        if (v.getId() == AppResources.ViewIds.btn_left){
            if (currentPage > 1) {
                currentPage--;
            } else {
                currentPage = totalPageCount;
            }
            setPageRefresh(currentPage);

        } else if (v.getId() == AppResources.ViewIds.btn_right){
            if (currentPage < totalPageCount) {
                currentPage++;
            } else {
                currentPage = 1;
            }
            setPageRefresh(currentPage);
        }
    }

    public void setPageRefresh(int pageNumber) {

        f_rec_conts_bean.list item = bean.list.get(pageNumber - 1);
        currentTxt.setText(" " + pageNumber);

        // An empty title leaves the previous page's title showing.
        if (!TextUtils.isEmpty(item.spdpTit)) {
            spdpTit.setText(item.spdpTit);
        }
        // The listener is replaced on every page change, so the button always opens the current
        // page's url.
        btnLinkUrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);

                EventUtil.openUrl(getContext(), item.btnLinkUrl);
            }
        });

        // Slots are the existing children of goodsImgUrlParent; when goodsList is null, they keep
        // whatever the previous page set.
        if(item.goodsList != null){
            for(int i = 0; i < goodsImgUrlParent.getChildCount(); i++){
                // A slot is shown only when a goods entry exists at its index and has an image
                // URL; with 4 slots and 2 goods, slots 0 and 1 are shown and slots 2 and 3 become
                // INVISIBLE.
                if(item.goodsList.size() > i && !TextUtils.isEmpty(item.goodsList.get(i).goodsImgUrl)) {
                    goodsImgUrlParent.getChildAt(i).setVisibility(View.VISIBLE);

                    ImageView iv = goodsImgUrlParent.getChildAt(i).findViewById(AppResources.ViewIds.goodsImgUrl);
                    ImageLoader2.Load(getContext(), item.goodsList.get(i).goodsImgUrl, iv, AppResources.DrawableIds.img_no_sq_m);

                    // The loop index is copied into a final local so that the click listener can
                    // capture it.
                    final int index = i;
                    goodsImgUrlParent.getChildAt(i).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebManager.sharedManager().addUnitGaWebLogTracking(item.goodsList.get(index).gaStr);

                            EventUtil.openUrl(getContext(), item.goodsList.get(index).goodsUrl);
                        }
                    });

                } else {
                    goodsImgUrlParent.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
