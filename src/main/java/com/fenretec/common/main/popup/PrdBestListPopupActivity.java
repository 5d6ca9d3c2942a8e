/*
 * Shows a best-ranking product popup whose contents are fetched from the server. onCreate builds
 * the list and progress overlay, then passes the "url" extra and the hash of the "sid" extra to
 * requestPopupData. The response body is reparsed with Gson into one of two bean types, chosen by
 * comparing that hash with the simple-class-name hashes of f_prd_cust_best_2 and
 * f_prd_live_tv_pre_ord_2. The result is wrapped in ItemBaseBean sections for PopupSectionAdapter.
 * The parsed response also fills closeGaStr, which is logged when the close button is tapped, and
 * a TYPE_BANNER_LIST_FINISH event received between onStart and onStop closes the popup.
 */
package com.fenretec.common.main.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;

import com.google.gson.Gson;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.PopupSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.bean.prd.PrdBestListPopup_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_2_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_popup_bean;
import com.fenretec.common.unit.bean.prd.f_prd_live_tv_pre_ord_2_bean;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_2;
import com.fenretec.common.unit.view.prd.f_prd_live_tv_pre_ord_2;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 베스트 순위 popup.
 */
public class PrdBestListPopupActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = PrdBestListPopupActivity.class.getSimpleName();

    private SectionRecyclerView recyclerView;
    private PopupSectionAdapter adapter;

    private MyTextView titleText;
    private ImageView closeButton;
    private RelativeLayout progressBar;
    private ProgressImage progressImage;
    private ConstraintLayout topTitleRegion;
    private CustomToastView toastView;

    /**
     * Filled from the parsed response, so it stays empty until a response has been handled, and a
     * close tap then logs nothing.
     */
    private String closeGaStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prdbestlist_popup);
        // Zero resources for both transitions make the popup appear in place, without an opening
        // animation.
        overridePendingTransition(0, 0);
        changeStatusColor(false);

        titleText = findViewById(R.id.txtBnrTit);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        progressBar = findViewById(R.id.progress_bar);
        progressImage = findViewById(R.id.progressImg);
        topTitleRegion = findViewById(R.id.top_title_region);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(PrdBestListPopupActivity.this));

        adapter = new PopupSectionAdapter(PrdBestListPopupActivity.this);
        recyclerView.setAdapter(adapter);

        // The overlay stays visible until the request callback hides it, whether the response is
        // parsed, parsing throws, or the request fails.
        showProgressBar(true);

        try {
            Intent intent = getIntent();
            if (null != intent) {
                // Both extras are required. The sid goes on as its String hashCode so the callback
                // can match it against class-name hashes: an sid of "f_prd_cust_best_2" gives the
                // same int as f_prd_cust_best_2.class.getSimpleName().hashCode().
                if (intent.hasExtra("url") && intent.hasExtra("sid")) {
                    String url = intent.getStringExtra("url");
                    String sid = intent.getStringExtra("sid");
                    requestPopupData(url, sid.hashCode());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * EventBus delivers here only while the activity is registered, from onStart to onStop. Only
     * TYPE_BANNER_LIST_FINISH closes the popup; every event still reaches BaseActivity first.
     */
    @Override
    public void onEvent(DataEvent event) {
        super.onEvent(event);
        if (event.type == DataEvent.Type.TYPE_BANNER_LIST_FINISH) {
            closeWithoutAnimation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this); // EventBus 등록
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); //EventBus 해제
    }

    /**
     * overridePendingTransition(0, 0) right after finish makes closing skip the exit animation,
     * matching the opening.
     */
    private void closeWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Relative URLs are resolved against WebUrlHelper.getWebServerUrl(). "best/list" becomes base
     * + "/best/list", "/best/list" only gets the base prefixed, and anything starting with "http",
     * https included, is used unchanged.
     */
    private void requestPopupData(String url, int sid) {
        if (!url.startsWith("http")) {
            String webUrl = WebUrlHelper.getWebServerUrl();
            if (!url.startsWith("/")) {
                url = "/" + url;
            }

            url = webUrl + url;
        }

        DataManager.sharedManager().requestCustomerBest(url, new Callback<PrdBestListPopup_bean>() {
            @Override
            public void onResponse(Call<PrdBestListPopup_bean> call, Response<PrdBestListPopup_bean> response) {
                try {
                    Gson gson = new Gson();

                    ArrayList<ItemBaseBean> items = new ArrayList<ItemBaseBean>();

                    // popupItem is the two-column goods section. If the sid matches neither
                    // branch, items stays empty and the adapter receives an empty list.
                    ItemBaseBean popupItem = new ItemBaseBean();
                    popupItem.meta = new MetaBean();
                    popupItem.data = new ArrayList<>();

                    if(sid == f_prd_cust_best_2.class.getSimpleName().hashCode()) {
                        // The inner body field is turned into a string with String.valueOf and
                        // parsed again as the target bean. A null response.body() throws here and
                        // ends in the catch, which only hides the overlay.
                        f_prd_cust_best_2_bean prdBestList_bean = gson.fromJson(String.valueOf(response.body().body), f_prd_cust_best_2_bean.class);
                        f_prd_cust_best_popup_bean popup_bean = new f_prd_cust_best_popup_bean();

                        // Null or empty server fields become "", so the header bean never holds
                        // null strings.
                        popup_bean.updateTime = !TextUtils.isEmpty(prdBestList_bean.updateTime) ? prdBestList_bean.updateTime : "";
                        popup_bean.gaStr = !TextUtils.isEmpty(prdBestList_bean.gaStr) ? prdBestList_bean.gaStr : "";
                        popup_bean.standard = !TextUtils.isEmpty(prdBestList_bean.updateTimeTxt) ? prdBestList_bean.updateTimeTxt : "";
                        // The height is read when the response arrives. It is 0 if the title
                        // region has not been laid out yet.
                        popup_bean.titieRegionHeight = String.valueOf(topTitleRegion.getHeight());

                        //제목
                        titleText.setText(!TextUtils.isEmpty(prdBestList_bean.titTxt) ? prdBestList_bean.titTxt : "");

                        // A one-column header section is added to items before the goods section,
                        // so the header row comes first in the list.
                        ItemBaseBean popupItem2 = new ItemBaseBean();
                        popupItem2.meta = new MetaBean();
                        popupItem2.data = new ArrayList<>();

                        popupItem2.meta.sid = "f_prd_cust_best_popup";
                        popupItem2.meta.colCnt = "1";
                        // sidInt always mirrors sid as that string's hashCode.
                        popupItem2.meta.sidInt = "f_prd_cust_best_popup".hashCode();

                        popupItem2.data.add(popup_bean);
                        items.add(popupItem2);

                        closeGaStr = prdBestList_bean.closeGaStr;

                        popupItem.meta.sid = "f_prd_cust_best_2_item";
                        popupItem.meta.colCnt = "2";
                        popupItem.meta.sidInt = "f_prd_cust_best_2_item".hashCode();
                        ArrayList<f_prd_cust_best_2_bean.goodsList> arrayList = prdBestList_bean.goodsList;
                        // Goods are added only for a non-null, non-empty list. The section itself
                        // is still added, with no data.
                        if (null != arrayList && arrayList.size() > 0) {
                            popupItem.data.addAll(prdBestList_bean.goodsList);
                        }

                        items.add(popupItem);
                    }
                    else if(sid == f_prd_live_tv_pre_ord_2.class.getSimpleName().hashCode()) {
                        f_prd_live_tv_pre_ord_2_bean prdLiveTvPreOrd_bean = gson.fromJson(String.valueOf(response.body().body), f_prd_live_tv_pre_ord_2_bean.class);

                        //상단 여백 20dp
                        recyclerView.setPadding(0, ScreenUtil.getDipToPixel(20.0F), 0, 0);

                        //제목
                        titleText.setText(!TextUtils.isEmpty(prdLiveTvPreOrd_bean.txtBnrTit) ? prdLiveTvPreOrd_bean.txtBnrTit : "");

                        closeGaStr = prdLiveTvPreOrd_bean.closeGaStr;

                        popupItem.meta.sid = "f_prd_live_tv_pre_ord_2_item";
                        popupItem.meta.colCnt = "2";
                        popupItem.meta.sidInt = "f_prd_live_tv_pre_ord_2_item".hashCode();

                        ArrayList<product_info_bean> arrayList = prdLiveTvPreOrd_bean.goodsList;
                        if (null != arrayList && arrayList.size() > 0) {
                            popupItem.data.addAll(prdLiveTvPreOrd_bean.goodsList);
                        }

                        items.add(popupItem);
                    }

                    // recyclerView.getAdapter() is the same adapter set in onCreate, so the new
                    // items are rendered by the notify call.
                    adapter.setItems(items);
                    recyclerView.getAdapter().notifyDataSetChanged();

                    showProgressBar(false);
                } catch (Exception e) {
                    // Any exception while parsing or updating views ends here. The overlay is
                    // hidden and the list stays as it was, empty on a first load.
                    showProgressBar(false);
                }
            }

            @Override
            public void onFailure(Call<PrdBestListPopup_bean> call, Throwable t) {
                showProgressBar(false);
            }
        });
    }

    private void showProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            progressImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The close GA string is logged only when a response supplied a non-empty value, and
        // before the popup closes.
        if (R.id.close_btn == view.getId()) {
            if(!TextUtils.isEmpty(closeGaStr))
                WebManager.sharedManager().addUnitGaWebLogTracking(closeGaStr);
            closeWithoutAnimation();
        }
    }
}
