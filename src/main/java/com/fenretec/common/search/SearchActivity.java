/*
 * Runs a search screen with a text field whose every non-blank edit triggers an autocomplete
 * request, plus sections for recent keywords, recommended queries and advertised products; the
 * latter two are filled by their own requests during setup. Every way of submitting a keyword
 * (Enter, the search button, a chip or a suggestion row) goes through requestDirectSearch2. That
 * method asks a direct-search endpoint for a redirect. If the call fails, or no answer comes
 * within one second, it falls back to the result page built by onGoToSearchResult, and navigating
 * away finishes the activity. The recent-keyword list is shared state: it is held in
 * recentKeywords, persisted as one preference string and mirrored by a row of chips. A SafeHandler
 * routes numbered messages to handleMessage, and a broadcast receiver lets other code add recent
 * keywords while the screen is open.
 */
package com.fenretec.common.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.PermissionsControl;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.search.bean.AutoBean;
import com.fenretec.common.search.bean.FeelingBean;
import com.fenretec.common.search.bean.RecommendedBean;
import com.fenretec.common.search.bean.SearchAdvertiseBean;
import com.fenretec.common.search.bean.SearchDirectBean;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.SafeHandler;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.UrlSchemeHandler;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;
import com.fenretec.common.search.voice.VoiceResultListener;
import com.fenretec.common.search.voice.VoiceSearchDialog;
import res.AppResources;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the Handler.Callback of the SafeHandler built in init, so every message sent
 * through handler, immediate or delayed, arrives in handleMessage; handler stays null until init
 * runs, so no message path may fire before then.
 */
public class SearchActivity
extends BaseActivity
implements Handler.Callback {
    private static final int DELAY_MS = 1000;
    public static final String IMAGE_UPLOAD_URL = "/common/uploadJson.shop";
    private ImageView recommendedInfoIcon;
    private ConstraintLayout recommendedBody;
    private HorizontalScrollView recommendedScroll;
    private LinearLayout recommendedList;
    private View recommendedBottomSpace;
    private LinearLayout infoContainer;
    private TextView infoText;
    private ImageView tooltipClose;
    private FeelingBean feelingData;
    private AutoBean autoData;
    private AutoCompleteAdapter autoAdapter;
    private ListView autoListView;
    private PopupChooser popupChooser;
    private LinearLayout clearButton;
    private EditText searchEditText;
    private View backLayout;
    /**
     * Last text size applied to the search field: 15 while it holds non-blank text and 13 while it
     * is blank. afterTextChanged compares against it so setTextSize only runs when the state
     * flips; it starts at 0, so the first edit always applies a size.
     */
    private int textSizeState;
    private RelativeLayout progressBar;
    private ProgressImage progressImage;
    private ConstraintLayout editBoxLayout;
    private RelativeLayout moveContainer;
    private RelativeLayout moveBox;
    private ImageView moveSearch;
    private String intentKeyword;
    private String intentGoTab;
    private LinearLayout firstGroup;
    private LinearLayout secondGroup;
    private ConstraintLayout advertiseHead;
    private TextView goodsNameFirst;
    private TextView goodsNameSecond;
    private TextView benefitFirst;
    /**
     * Server selector read once from AppPreferences in init and passed to each WebUrlHelper
     * endpoint's getUrl; onGoToSearchResult and onGoToSearchUrl read the preference again instead
     * of using this copy.
     */
    private int controlServer;
    private TextView benefitSecond;
    private TextView benefitPriceFirst;
    /**
     * Index into feelingData.level1 used by handleMessage case 2; setTestData2 sets it to -1,
     * which makes that case return early.
     */
    private int feelingIndex;
    private TextView benefitPriceSecond;
    private TextView benefitPriceUnitFirst;
    private TextView benefitPriceUnitSecond;
    /**
     * URL of the most recently started autocomplete or direct-search request; only processError2
     * reads it, for its log line.
     */
    private String lastRequestUrl;
    private TextView normalPriceFirst;
    private InputMethodManager inputMethodManager;
    private TextView normalPriceSecond;
    private SafeHandler handler;
    private ImageView thumbnailFirst;
    private SearchReceiver receiver;
    private ImageView thumbnailSecond;
    private TextView normalPriceUnitFirst;
    private LinearLayout searchContainer;
    private LinearLayout autocompleteContainer;
    private TextView normalPriceUnitSecond;
    private ScrollView bodyScrollView;
    private TextView benefitWaveFirst;
    /**
     * Recent keywords, newest first. They are loaded from the preference string in init, changed
     * by addRecentItem and removeRecentItem, and written back through
     * SearchKeywordUtil.convertArrayToString. The chip row in recentList is built from this list
     * in the same order, and removeRecentItem's index path depends on that order.
     */
    private ArrayList<RecentKeyword> recentKeywords;
    private TextView benefitWaveSecond;
    private boolean isRequesting;
    private TextView normalWaveFirst;
    private LinearLayout recentContainer;
    private TextView normalWaveSecond;
    private HorizontalScrollView recentScroll;
    private TextView advertiseTitle;
    private LinearLayout recentList;
    private Context appContext;
    private TextView recentDeleteAll;
    private TextView recommendedTitle;
    private final String logTag = getClass().getSimpleName();
    /**
     * The what codes named here equal the literals 0 to 5 that the senders and handleMessage write
     * out directly, so a change to one of these values has to be repeated at those literal sites.
     */
    private final int MSG_POPULAR_FEEL = 0;
    private final int MSG_AUTO_COMP = 1;
    private final int MSG_FEELING = 2;
    private final int MSG_CHECK_EDIT_TEXT = 3;
    private final int MSG_RESET_STATE = 4;
    private final int MSG_DIRECT_SEARCH = 5;
    /**
     * Keyboard state kept up to date by the global layout listener from setListnerToRootView;
     * hideKeyboard does nothing while it is false.
     */
    private boolean mIsKeyboardOpen = false;
    /**
     * When true, finish passes 0, 0 to overridePendingTransition so no exit animation plays;
     * navigation paths set it just before closing, and finish resets it.
     */
    private boolean finishWithoutAnimation = false;
    private final int animDuration = 300;
    /**
     * Set from the isBottomUpAni extra in onCreate; it picks the upward enter animation there and
     * the matching downward exit in finish.
     */
    private boolean isBottomUpAnimation = false;
    /**
     * Gate for handleMessage case 2: at 0 the first message only advances it to 1, and later
     * messages perform the style search.
     */
    private int feelingStep;
    /**
     * Click handler that AutoCompleteAdapter receives for the right-side button of its rows. When
     * that row's close icon is visible, it deletes the row's recent keyword from recentKeywords,
     * the adapter and the chip row, and sends a GA event.
     */
    private final View.OnClickListener recentItemClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            block8 : {
                Logger.d(SearchActivity.this.logTag, "onClick() v = " + v);
                if (v.getId() == AppResources.ViewIds.search_auto_right_btn) {
                    // The row position comes back from a string tag the adapter puts on the
                    // button, and the row's data is then looked up by this index.
                    int position = Integer.parseInt(v.getTag(AppResources.StringIds.search_auto_right_click_btn_tag).toString());
                    View icon = v.findViewById(AppResources.ViewIds.search_auto_btn_img_close);
                    try {
                        // Guards against a stale tag: if the adapter's data shrank since the row
                        // was bound, the position can point past its end, so the click is logged
                        // and dropped.
                        if (SearchActivity.this.autoAdapter.getCount() <= position) {
                            Logger.e(SearchActivity.this.logTag, "invalid position : " + position + ", cnt = " + SearchActivity.this.autoAdapter.getCount());
                            return;
                        }
                        AutoBean.ItemsBean origBean = (AutoBean.ItemsBean)SearchActivity.this.autoAdapter.getItem(position);
                        // Visibility 0 is View.VISIBLE; a hidden close icon means the row is not a
                        // deletable recent keyword, so nothing happens.
                        if (icon.getVisibility() != 0) break block8;
                        AutoBean.ItemsBean bean = (AutoBean.ItemsBean)SearchActivity.this.autoAdapter.getItem(position);
                        RecentKeyword key = bean.recentItem;
                        if (key == null || key.keyword == null) break block8;
                        try {
                            // Finds the keyword's position in recentKeywords by string equality,
                            // with cnt counting checked elements from -1. For [a, b, c] and
                            // keyword b, a leaves cnt at 0, then b matches and sets idx and cnt to
                            // 1. No match leaves idx at -1 and skips the removal.
                            int idx = -1;
                            int cnt = -1;
                            Iterator<RecentKeyword> iterator = SearchActivity.this.recentKeywords.iterator();
                            while (iterator.hasNext()) {
                                RecentKeyword r = iterator.next();
                                String str = r.keyword;
                                if (str != null && str.equals(bean.recentItem.keyword)) {
                                    idx = ++cnt;
                                    break;
                                }
                                ++cnt;
                            }
                            if (idx >= 0) {
                                // The last GA field numbers recent rows with even values counted
                                // after moveItemCount rows. Position 3 with moveItemCount 1 gives
                                // (3 - 1) * 2 + 2 = 6, and a tap on that same row in
                                // onAutoItemClick sends the odd value 5.
                                WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\ud0a4\uc778\ucc3d", "\ucd5c\uadfc\uac80\uc0c9\uc5b4\uc601\uc5ed", origBean.recentItem.keyword + "_\uc0ad\uc81c", "slog", "SH_3_2_" + ((position - origBean.moveItemCount) * 2 + 2));
                                // Passing idx removes by index from recentKeywords and from the
                                // chip row, so both must still share the same order; the bean
                                // removes the matching adapter row.
                                SearchActivity.this.removeRecentItem(idx, bean, null, null);
                            }
                            break block8;
                        }
                        catch (Exception e) {
                            Logger.e(SearchActivity.this.logTag, e.getMessage());
                        }
                    }
                    catch (Exception e) {
                        Logger.e(SearchActivity.this.logTag, e.getMessage());
                    }
                } else {
                    v.getId();
                }
            }
        }
    };
    /**
     * Result handler for image uploads: a non-empty returned URL is opened through EventUtil, and
     * a failure is only logged.
     */
    private final UploadResultListener uploadCallback = new UploadResultListener(){

        @Override
        public void onUploadFailed(String msg) {
            Logger.d(SearchActivity.this.logTag, "onUploadFailed() msg = " + msg);
        }

        @Override
        public void onUploadSuccess(String returnUrl) {
            Logger.d(SearchActivity.this.logTag, "onUploadSuccess() returnUrl = " + returnUrl);
            if (TextUtils.isEmpty(returnUrl)) {
                Logger.e(SearchActivity.this.logTag, "returnUrl is empty!!");
                return;
            }
            EventUtil.openUrl(SearchActivity.this, returnUrl);
        }
    };

    /**
     * Shows the advertised-products header only when the body has a title and at least one
     * product; otherwise, or if binding throws, the whole section is hidden. With one product the
     * second slot is hidden, and with two or more only the first two are bound.
     */
    private void showAdvertise(SearchAdvertiseBean.BodyBean body) {
        if (body == null || body.productList == null || body.productList.size() == 0 || TextUtils.isEmpty(body.textTitle)) {
            this.hideAdvertise();
            return;
        }
        this.advertiseHead.setVisibility(0);
        this.advertiseTitle.setText(body.textTitle);
        try {
            if (body.productList.size() == 1) {
                // Visibility 8 is GONE and 4 is INVISIBLE; in either case the first slot is made
                // visible (0).
                if (this.firstGroup != null && (this.firstGroup.getVisibility() == 8 || this.firstGroup.getVisibility() == 4)) {
                    this.firstGroup.setVisibility(0);
                }
                if (this.secondGroup != null) {
                    this.secondGroup.setVisibility(8);
                }
                this.bindFirstProduct(body.productList.get(0));
            } else {
                if (this.firstGroup != null) {
                    this.firstGroup.setVisibility(0);
                }
                if (this.secondGroup != null) {
                    this.secondGroup.setVisibility(0);
                }
                this.bindFirstProduct(body.productList.get(0));
                this.bindSecondProduct(body.productList.get(1));
            }
        }
        catch (Exception e) {
            // Binding reads fields such as prcSwungDash and benefitTxt without null checks, so a
            // missing field throws and lands here, hiding the section rather than leaving it half
            // filled.
            this.hideAdvertise();
            return;
        }
    }

    /**
     * Moves keyword to the front of recentKeywords, replacing an equal earlier entry. It changes
     * only the in-memory list: callers that need the change persisted, like onGoToSearchResult,
     * write the preference string themselves, and no chip view is added here.
     */
    private void addRecentItem(String keyword) {
        Logger.d(this.logTag, "addRecentItem() keyword = " + keyword);
        int pos2 = -1;
        int i2 = 0;
        // Linear search for an exact, case-sensitive match; pos2 stays -1 when the keyword is new.
        while (i2 < this.recentKeywords.size()) {
            if (this.recentKeywords.get(i2).keyword.equals(keyword)) {
                pos2 = i2;
                break;
            }
            ++i2;
        }
        RecentKeyword item = new RecentKeyword(keyword);
        item.today_Date = SearchKeywordUtil.getToday();
        // There are three cases. A duplicate is removed and re-added at index 0, so the size is
        // unchanged. A new keyword on a list of more than 9 first drops the oldest (last) entry,
        // so a list of 10 stays at 10. Otherwise the list grows by one. The new item always
        // carries today's date from SearchKeywordUtil.getToday.
        if (pos2 != -1) {
            this.recentKeywords.remove(pos2);
            this.recentKeywords.add(0, item);
        } else if (this.recentKeywords.size() > 9) {
            ArrayList<RecentKeyword> arrayList = this.recentKeywords;
            arrayList.remove(arrayList.size() - 1);
            this.recentKeywords.add(0, item);
        } else {
            this.recentKeywords.add(0, item);
        }
        // Reports the keyword to WebManager whether it was new or a duplicate.
        WebManager.sharedManager().sendKeyword(keyword);
    }

    /**
     * Fills the first advertised-product slot from data and wires its click to open goodsUrl and
     * finish. Most views here are only ever hidden, so their final visibility also depends on the
     * layout's initial state.
     */
    private void bindFirstProduct(final product_info_bean data) {
        this.goodsNameFirst.setText(data.goodsNm);
        this.benefitFirst.setText(data.benefitTxt);
        this.benefitPriceFirst.setText(data.benefitPrc);
        // Without a normal price, both the price and its unit are hidden; the normal-price wave
        // mark is handled further down.
        if (!TextUtils.isEmpty(data.normalPrc)) {
            this.normalPriceFirst.setText(data.normalPrc);
        } else {
            this.normalPriceFirst.setVisibility(8);
            this.normalPriceUnitFirst.setVisibility(8);
        }
        if (this.thumbnailFirst != null && !TextUtils.isEmpty(data.goodsImgUrl)) {
            ImageLoader2.Load(this.appContext, data.goodsImgUrl, this.thumbnailFirst, 0);
        }
        // Each bind installs a new listener that replaces the previous one. A tap logs the GA
        // string and, only when goodsUrl is set, opens it with the product data and closes this
        // screen.
        this.firstGroup.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                WebManager.sharedManager().addUnitGaWebLogTracking(data.gaStr);
                if (!TextUtils.isEmpty(data.goodsUrl)) {
                    EventUtil.openUrl(SearchActivity.this.appContext, data.goodsUrl, data);
                    SearchActivity.this.closeActivity();
                }
            }
        });
        // A "~" in prcSwungDash shows the wave mark after the benefit price, and the one after the
        // normal price only when a normal price exists.
        if (data.prcSwungDash.contains("~")) {
            this.benefitWaveFirst.setVisibility(0);
            if (!TextUtils.isEmpty(data.normalPrc)) {
                this.normalWaveFirst.setVisibility(0);
            }
        }
        // When ViewUtil.isProcuct rejects the goods type, all price, unit and wave views of this
        // slot are hidden, overriding the wave choices above.
        if (!ViewUtil.isProcuct(data.goodsType)) {
            this.benefitPriceUnitFirst.setVisibility(8);
            this.benefitWaveFirst.setVisibility(8);
            this.benefitPriceFirst.setVisibility(8);
            this.normalPriceUnitFirst.setVisibility(8);
            this.normalWaveFirst.setVisibility(8);
        }
        // The benefit text stays visible only when, after percent signs are removed, it is all
        // digits and at least 5. "12%" gives 12 and stays; "3%" gives 3 and is hidden; "1.5%" is
        // not all digits, counts as 0 and is hidden. Empty text is hidden too.
        String tmp = data.benefitTxt.replaceAll("%", "");
        if (TextUtils.isEmpty(tmp)) {
            this.benefitFirst.setVisibility(8);
        } else {
            int value = 0;
            if (TextUtils.isDigitsOnly(tmp)) {
                value = Integer.parseInt(tmp);
            }
            if (value < 5) {
                this.benefitFirst.setVisibility(8);
            }
        }
    }

    /**
     * Applies the same rules as bindFirstProduct to the second slot's views and click target.
     */
    private void bindSecondProduct(final product_info_bean data) {
        this.goodsNameSecond.setText(data.goodsNm);
        this.benefitSecond.setText(data.benefitTxt);
        this.benefitPriceSecond.setText(data.benefitPrc);
        if (!TextUtils.isEmpty(data.normalPrc)) {
            this.normalPriceSecond.setText(data.normalPrc);
        } else {
            this.normalPriceSecond.setVisibility(8);
            this.normalPriceUnitSecond.setVisibility(8);
        }
        if (this.thumbnailSecond != null && !TextUtils.isEmpty(data.goodsImgUrl)) {
            ImageLoader2.Load(this.appContext, data.goodsImgUrl, this.thumbnailSecond, 0);
        }
        this.secondGroup.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                WebManager.sharedManager().addUnitGaWebLogTracking(data.gaStr);
                if (!TextUtils.isEmpty(data.goodsUrl)) {
                    EventUtil.openUrl(SearchActivity.this.appContext, data.goodsUrl, data);
                    SearchActivity.this.closeActivity();
                }
            }
        });
        if (data.prcSwungDash.contains("~")) {
            this.benefitWaveSecond.setVisibility(0);
            if (!TextUtils.isEmpty(data.normalPrc)) {
                this.normalWaveSecond.setVisibility(0);
            }
        }
        if (!ViewUtil.isProcuct(data.goodsType)) {
            this.benefitPriceUnitSecond.setVisibility(8);
            this.benefitWaveSecond.setVisibility(8);
            this.benefitPriceSecond.setVisibility(8);
            this.normalPriceUnitSecond.setVisibility(8);
            this.normalWaveSecond.setVisibility(8);
        }
        String tmp = data.benefitTxt.replaceAll("%", "");
        if (TextUtils.isEmpty(tmp)) {
            this.benefitSecond.setVisibility(8);
        } else {
            int value = 0;
            if (TextUtils.isDigitsOnly(tmp)) {
                value = Integer.parseInt(tmp);
            }
            if (value < 5) {
                this.benefitSecond.setVisibility(8);
            }
        }
    }

    /**
     * Looks up the advertisement views, starts the advertised-goods request and sets
     * strike-through on both normal prices. The request callbacks call showAdvertise and
     * hideAdvertise, which use the fields assigned above, so the lookups must come first.
     */
    private void initAdvertiseViews() {
        this.advertiseHead = (ConstraintLayout)this.findViewById(AppResources.ViewIds.advertise_head);
        this.firstGroup = (LinearLayout)this.findViewById(AppResources.ViewIds.advertise_group_first);
        this.secondGroup = (LinearLayout)this.findViewById(AppResources.ViewIds.advertise_group_second);
        this.thumbnailFirst = (ImageView)this.findViewById(AppResources.ViewIds.advertise_group_first_thumbnail);
        this.thumbnailSecond = (ImageView)this.findViewById(AppResources.ViewIds.advertise_group_second_thumbnail);
        this.goodsNameFirst = (TextView)this.findViewById(AppResources.ViewIds.goodsNm_first);
        this.goodsNameSecond = (TextView)this.findViewById(AppResources.ViewIds.goodsNm_second);
        this.benefitFirst = (TextView)this.findViewById(AppResources.ViewIds.benefitTxt_first);
        this.benefitSecond = (TextView)this.findViewById(AppResources.ViewIds.benefitTxt_second);
        this.benefitPriceFirst = (TextView)this.findViewById(AppResources.ViewIds.benefitPrc_first);
        this.benefitPriceSecond = (TextView)this.findViewById(AppResources.ViewIds.benefitPrc_second);
        this.normalPriceFirst = (TextView)this.findViewById(AppResources.ViewIds.normalPrc_first);
        this.normalPriceSecond = (TextView)this.findViewById(AppResources.ViewIds.normalPrc_second);
        this.normalPriceUnitFirst = (TextView)this.findViewById(AppResources.ViewIds.normalPrcUnit_first);
        this.normalPriceUnitSecond = (TextView)this.findViewById(AppResources.ViewIds.normalPrcUnit_second);
        this.benefitWaveFirst = (TextView)this.findViewById(AppResources.ViewIds.benefitWave_first);
        this.benefitWaveSecond = (TextView)this.findViewById(AppResources.ViewIds.benefitWave_second);
        this.benefitPriceUnitFirst = (TextView)this.findViewById(AppResources.ViewIds.benefitPrcUnit_first);
        this.benefitPriceUnitSecond = (TextView)this.findViewById(AppResources.ViewIds.benefitPrcUnit_second);
        this.advertiseTitle = (TextView)this.findViewById(AppResources.ViewIds.txt_advertise_title);
        this.normalWaveFirst = (TextView)this.findViewById(AppResources.ViewIds.normalProcWave_first);
        this.normalWaveSecond = (TextView)this.findViewById(AppResources.ViewIds.normalProcWave_second);
        // The endpoint URL depends on controlServer, so init must read the preference before
        // initView runs.
        String url = WebUrlHelper.ApiEndpoint.NET_SEARCH_ADVERTISE_LIST.getUrl(this.controlServer);
        DataManager.sharedManager().requestSearchAdvertiseGoods(url, new Callback<SearchAdvertiseBean>(){

            @Override
            public void onFailure(Call<SearchAdvertiseBean> call, Throwable t) {
                Logger.e(SearchActivity.this.logTag, t.getMessage());
                SearchActivity.this.hideAdvertise();
            }

            @Override
            public void onResponse(Call<SearchAdvertiseBean> call, Response<SearchAdvertiseBean> response) {
                try {
                    // A response without a body throws here and the exception is dropped, so the
                    // section keeps the visibility the layout gave it; only onFailure hides it.
                    SearchAdvertiseBean.BodyBean body = response.body().body;
                    SearchActivity.this.showAdvertise(body);
                }
                catch (Exception e) {}
            }
        });
        // strike through the regular price and its unit/wave marks
        if (this.normalPriceFirst != null) {
            this.normalPriceFirst.setPaintFlags(this.normalPriceFirst.getPaintFlags() | 0x10);
            if (this.normalPriceUnitFirst != null) {
                this.normalPriceUnitFirst.setPaintFlags(this.normalPriceUnitFirst.getPaintFlags() | 0x10);
            }
            if (this.normalWaveFirst != null) {
                this.normalWaveFirst.setPaintFlags(this.normalWaveFirst.getPaintFlags() | 0x10);
            }
        }
        if (this.normalPriceSecond != null) {
            this.normalPriceSecond.setPaintFlags(this.normalPriceSecond.getPaintFlags() | 0x10);
            if (this.normalPriceUnitSecond != null) {
                this.normalPriceUnitSecond.setPaintFlags(this.normalPriceUnitSecond.getPaintFlags() | 0x10);
            }
            if (this.normalWaveSecond != null) {
                this.normalWaveSecond.setPaintFlags(this.normalWaveSecond.getPaintFlags() | 0x10);
            }
        }
    }

    /**
     * Hides the header and both slots; it relies on initAdvertiseViews having found them, since
     * none of them is null-checked here.
     */
    private void hideAdvertise() {
        this.advertiseHead.setVisibility(8);
        this.firstGroup.setVisibility(8);
        this.secondGroup.setVisibility(8);
    }

    /**
     * Creates the autocomplete adapter with recentItemClickListener, so row buttons can delete
     * recent keywords, and hides the keyboard when a touch starts on the list.
     */
    private void initAutoComplete() {
        this.autocompleteContainer = (LinearLayout)this.findViewById(AppResources.ViewIds.autocomplete_container);
        this.autoListView = (ListView)this.findViewById(AppResources.ViewIds.autoCompList);
        this.autoAdapter = new AutoCompleteAdapter(this, this.recentItemClickListener);
        this.autoListView.setAdapter(this.autoAdapter);
        this.autoListView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 0 is ACTION_DOWN. Returning false leaves the event unconsumed, so the
                // list still scrolls and receives item clicks.
                if (event.getAction() == 0) {
                    SearchActivity.this.hideKeyboard();
                }
                return false;
            }
        });
    }

    /**
     * Any touch on the main body scroll view hides the info tooltip, and the start of a touch also
     * hides the keyboard; the event still reaches the scroll view.
     */
    private void initScrollTouch() {
        this.bodyScrollView = (ScrollView)this.findViewById(AppResources.ViewIds.search_body_container);
        this.bodyScrollView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 0) {
                    SearchActivity.this.hideKeyboard();
                }
                SearchActivity.this.hideAutoList();
                return false;
            }
        });
    }

    /**
     * Every exit goes through finish, whose override chooses the exit animation from
     * finishWithoutAnimation and isBottomUpAnimation.
     */
    private void closeActivity() {
        this.finish();
    }

    /**
     * Wires the back button, prepares the single-line search field and lets touches on the bar
     * close the tooltip.
     */
    private void initSearchBar() {
        this.searchContainer = (LinearLayout)this.findViewById(AppResources.ViewIds.search_container);
        this.backLayout = this.findViewById(AppResources.ViewIds.search_back_layout);
        this.backLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\ud5e4\ub354", "\uacf5\ud1b5", "\ub4a4\ub85c\uac00\uae30", "slog", "SH_1_1_1");
                SearchActivity.this.closeActivity();
            }
        });
        this.searchEditText = (EditText)this.findViewById(AppResources.ViewIds.editText);
        this.searchEditText.setSingleLine();
        // Focus is requested here so that showKeyboardDelayed, called later in init, opens the
        // keyboard for this field.
        this.searchEditText.requestFocus();
        this.clearButton = (LinearLayout)this.findViewById(AppResources.ViewIds.search_clear_btn);
        ViewUtil.setTextFilter(this.searchEditText);
        this.searchContainer.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchActivity.this.hideAutoList();
                return false;
            }
        });
    }

    /**
     * Hides infoContainer, the tooltip that the recommended info icon opens; it does nothing when
     * the container is missing or already not visible.
     */
    private void hideAutoList() {
        if (this.infoContainer == null) return;
        if (this.infoContainer.getVisibility() != 0) return;
        this.infoContainer.setVisibility(8);
    }

    /**
     * Listens for the BR_SEARCH action through two channels with one receiver object: a context
     * registration and a LocalBroadcastManager registration for in-process broadcasts. onDestroy
     * undoes both.
     */
    private void registerReceivers() {
        this.receiver = new SearchReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BR_SEARCH");
        // On API 33 and above the overload with flags is used; flag 4 is
        // Context.RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(this.receiver, intentFilter, 4);
        } else {
            this.registerReceiver(this.receiver, intentFilter);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, intentFilter);
    }

    /**
     * Installs the field's text, key and touch handlers and the autocomplete item click, then
     * starts keyboard tracking. It must run after initView, which assigns searchEditText,
     * clearButton and autoListView, and after init has created the handler.
     */
    private void setupListeners() {
        this.searchEditText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText calls. Text that is non-blank after
                // trimming sends message 1 at once with the trimmed text, so each keystroke issues
                // its own autocomplete request; blank text schedules message 3 instead.
                if (SearchActivity.this.searchEditText != null && SearchActivity.this.searchEditText.getText() != null) {
                    Logger.d(SearchActivity.this.logTag, "editText.getText() = " + SearchActivity.this.searchEditText.getText().toString());
                    if (SearchActivity.this.searchEditText.getText().toString() != null && SearchActivity.this.searchEditText.getText().toString().trim().length() > 0) {
                        SearchActivity.this.clearButton.setVisibility(0);
                        // setTextSize unit 1 is TypedValue.COMPLEX_UNIT_DIP; textSizeState skips
                        // the call when the size is already 15.
                        if (SearchActivity.this.textSizeState != 15) {
                            SearchActivity.this.searchEditText.setTextSize(1, 15.0f);
                        }
                        SearchActivity.this.textSizeState = 15;
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = SearchActivity.this.searchEditText.getText().toString().trim();
                        SearchActivity.this.handler.sendMessage(msg);
                    } else {
                        Logger.d(SearchActivity.this.logTag, "editText is empty");
                        if (SearchActivity.this.textSizeState != 13) {
                            SearchActivity.this.searchEditText.setTextSize(1, 13.0f);
                        }
                        SearchActivity.this.textSizeState = 13;
                        Message msg = Message.obtain();
                        msg.what = 3;
                        // The empty-state check waits 500 ms and re-reads the field when it runs,
                        // so if the user types again within that time the autocomplete list is not
                        // hidden.
                        SearchActivity.this.handler.sendMessageDelayed(msg, 500L);
                    }
                }
            }
        });
        this.searchEditText.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger.d(SearchActivity.this.logTag, "editText onKey() v = " + v);
                // Key code 66 is KEYCODE_ENTER, and only the key-down event is handled. Blank
                // input opens EventUtil's search-input dialog instead of searching, and returning
                // true consumes the key-down in both cases.
                if (event.getAction() == 0) {
                    switch (keyCode) {
                        case 66: {
                            if (SearchActivity.this.searchEditText != null && SearchActivity.this.searchEditText.getText() != null && SearchActivity.this.searchEditText.getText().toString() != null && SearchActivity.this.searchEditText.getText().toString().trim().length() > 0) {
                                SearchActivity.this.requestDirectSearch2(SearchActivity.this.searchEditText.getText().toString(), true);
                                WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\ud5e4\ub354", "\uacf5\ud1b5", SearchActivity.this.searchEditText.getText().toString(), "slog", "SH_1_1_2");
                            } else {
                                EventUtil.searchInputDialog(SearchActivity.this);
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        this.searchEditText.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d(SearchActivity.this.logTag, "editText onTouch() v = " + v);
                event.getAction();
                SearchActivity.this.hideAutoList();
                return false;
            }
        });
        // Same stale-position guard as the row buttons: positions at or beyond the adapter's count
        // are ignored.
        this.autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (SearchActivity.this.autoAdapter.getCount() > position) {
                    Logger.d(SearchActivity.this.logTag, "autoCompList onItemClick() v = " + v);
                    AutoBean.ItemsBean bean = (AutoBean.ItemsBean)SearchActivity.this.autoAdapter.getItem(position);
                    SearchActivity.this.onAutoItemClick(bean, position);
                }
            }
        });
        // Starts the keyboard-visibility tracking that hideKeyboard depends on.
        this.setListnerToRootView();
    }

    /**
     * Dispatches an autocomplete row by itemType. Type 1 is a recent keyword, searched again
     * without re-adding it to the recent list. Type 0 is a link, tried first as an app scheme and
     * then as a URL. Type 2 is a suggested keyword, searched and added to the recent list. Other
     * types and a null bean do nothing.
     */
    private void onAutoItemClick(AutoBean.ItemsBean bean, int position) {
        Logger.d(this.logTag, "onClickAutoList()");
        if (bean == null) {
            Logger.e(this.logTag, "bean is null");
            return;
        }
        if (bean.itemType == 1) {
            // A recent row without a keyword is ignored.
            if (bean.recentItem == null || TextUtils.isEmpty(bean.recentItem.keyword)) return;
            this.requestDirectSearch2(bean.recentItem.keyword, false);
            WiseLog.send(WiseLog.search_autofill);
            // This is the odd counterpart of the delete label: position 2 with moveItemCount 0
            // sends (2 - 0) * 2 + 1 = 5.
            WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\ud0a4\uc778\ucc3d", "\ucd5c\uadfc\uac80\uc0c9\uc5b4\uc601\uc5ed", bean.recentItem.keyword, "slog", "SH_3_2_" + ((position - bean.moveItemCount) * 2 + 1));
            return;
        } else {
            if (bean.itemType == 0) {
                if (!TextUtils.isEmpty(bean.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }
                if (!TextUtils.isEmpty(bean.linkname)) {
                    try {
                        // URLDecoder.decode(String) uses the platform default charset. The decoded
                        // text replaces linkname on the bean, and a decode error leaves it
                        // unchanged.
                        bean.linkname = URLDecoder.decode(bean.linkname);
                    }
                    catch (Exception e) {
                        Logger.e(this.logTag, e.getMessage());
                    }
                    // When UrlSchemeHandler handles the link, the screen closes and a go-native
                    // log is sent; otherwise linkurl is tried the same way below.
                    if (new UrlSchemeHandler().shouldOverrideUrl(null, bean.linkname, this, null)) {
                        this.closeActivity();
                        WiseLog.send(WiseLog.search_go_native);
                        return;
                    }
                }
                // A link item with no linkurl stops here once linkname was not handled.
                if (TextUtils.isEmpty(bean.linkurl)) return;
                try {
                    bean.linkurl = URLDecoder.decode(bean.linkurl);
                }
                catch (Exception e) {
                    Logger.e(this.logTag, e.getMessage());
                }
                if (new UrlSchemeHandler().shouldOverrideUrl(null, bean.linkurl, this, null)) {
                    this.closeActivity();
                    WiseLog.send(WiseLog.search_go_native);
                    return;
                }
                // Neither value was handled as an app scheme, so linkurl is opened as a plain URL;
                // a null api means no base URL is prepended. WiseLog receives the 1-based
                // position.
                this.onGoToSearchUrl(null, bean.linkurl);
                WiseLog.send(new LogEntry(WiseLog.search_brand.getName(), WiseLog.search_brand.getType(), WiseLog.search_brand.getCode()), position + 1);
                return;
            }
            if (bean.itemType != 2) return;
            // Suggested keywords go through the direct search with addRecent true.
            this.requestDirectSearch2(bean.keyword, true);
            WiseLog.send(WiseLog.search_autofill);
            if (TextUtils.isEmpty(bean.gaStr)) return;
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            return;
        }
    }

    /**
     * Applies an autocomplete response. It hides the progress bar, then shows the list only if the
     * response is for the current autocomplete endpoint and the field still has non-blank text. A
     * failed or null response goes to processError2, and a successful one with no body is ignored.
     */
    private void processAutoResponse2(final AutoBean body, String url) {
        Logger.d(this.logTag, "processAutoResponse() " + url);
        // Skips all view work when EventUtil reports the activity as no longer active, since the
        // response can arrive after the screen closed.
        if (!EventUtil.isActive(this)) {
            return;
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
        }
        if (body != null && body.isSuccess()) {
            if (body.body == null) {
                Logger.w(this.logTag, "No data!! Do nothing");
                return;
            }
            if (!url.equals(WebUrlHelper.ApiEndpoint.NET_SEARCH_AUTO_LIST.getUrl(this.controlServer)) || this.autoAdapter == null) return;
            if (this.searchEditText == null) return;
            if (this.searchEditText.getText() == null) return;
            // Responses that arrive after the field was cleared are dropped, so a late list does
            // not overwrite the empty state restored by message 3.
            if (this.searchEditText.getText().toString() == null || this.searchEditText.getText().toString().trim().length() <= 0) return;
            this.autoData = body;
            this.autoAdapter.setItems(body, this.recentKeywords);
            this.autoAdapter.notifyDataSetChanged();
            Logger.d(this.logTag, "mAutoAdapter.getCount() = " + this.autoAdapter.getCount());
            // The body area is hidden in both branches; with zero rows, neither the list nor the
            // body is visible until the field changes again.
            if (this.autoAdapter.getCount() > 0) {
                this.bodyScrollView.setVisibility(8);
                this.autocompleteContainer.setVisibility(0);
                return;
            } else {
                this.bodyScrollView.setVisibility(8);
                this.autocompleteContainer.setVisibility(8);
            }
            return;
        } else {
            // Both a failed response and a null body land here; only the progress bar is affected.
            this.processError2(null);
            return;
        }
    }

    /**
     * Handles the direct-search response. When result_cd is set and redirectURL_App is non-empty,
     * the decoded URL is tried as an app scheme, then as an http(s) link; either path closes the
     * screen without adding the keyword to the recent list. Every other outcome opens the normal
     * result page for keyword.
     */
    private void processDirectResponse2(SearchDirectBean body, String url, String keyword, boolean addRecent) {
        Logger.d(this.logTag, "processDirectResponse() " + url);
        if (!EventUtil.isActive(this)) {
            return;
        }
        if (body != null && body.isSuccess()) {
            if (body.body != null && body.body.result_cd) {
                Logger.d(this.logTag, "redirectURL_App = " + body.body.redirectURL_App);
                Logger.d(this.logTag, "redirectURL_Web = " + body.body.redirectURL_Web);
                if (!TextUtils.isEmpty(body.body.redirectURL_App)) {
                    try {
                        body.body.redirectURL_App = URLDecoder.decode(body.body.redirectURL_App);
                    }
                    catch (Exception e) {
                        Logger.e(this.logTag, e.getMessage());
                    }
                    UrlSchemeHandler handler = new UrlSchemeHandler();
                    // Set before any navigation, so whichever path closes the screen, including
                    // the fallback result page, finishes without an exit animation.
                    this.finishWithoutAnimation = true;
                    if (!handler.shouldOverrideUrl(null, body.body.redirectURL_App, this, null)) {
                        // A redirect that is neither handled as a scheme nor starts with "http"
                        // falls through to the result page below.
                        if (body.body.redirectURL_App.startsWith("http")) {
                            Logger.d(this.logTag, "Sub web scheme!!");
                            EventUtil.openUrl(this, body.body.redirectURL_App);
                            this.closeActivity();
                            return;
                        }
                    } else {
                        Logger.d(this.logTag, "Native Scheme!!");
                        this.closeActivity();
                        WiseLog.send(WiseLog.search_go_native);
                        return;
                    }
                } else {
                    Logger.w(this.logTag, "redirectURL_App is empty");
                }
            }
        } else {
            Logger.w(this.logTag, "response failed!!");
        }
        // Reached for failed responses, a false result_cd, an empty redirect or one no path could
        // use; addRecent decides whether the keyword is recorded.
        this.onGoToSearchResult(keyword, addRecent);
        WiseLog.send(WiseLog.search_go);
    }

    /**
     * Only hides the progress bar and logs the last request URL; callers decide which sections
     * stay visible.
     */
    private void processError2(Throwable error) {
        if (!EventUtil.isActive(this)) {
            return;
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
        }
        Logger.w(this.logTag, "processError() error = " + error + ", mLastReqUrl = " + this.lastRequestUrl);
    }

    /**
     * Empties the in-memory list and the chip row and hides the scroll view; the caller clears the
     * stored preference string.
     */
    private void clearRecent() {
        if (this.recentKeywords != null) {
            this.recentKeywords.clear();
        }
        if (this.recentList != null) {
            this.recentList.removeAllViews();
        }
        this.recentScroll.setVisibility(8);
    }

    /**
     * One-time setup, run from onCreate directly or 300 ms later when the open animation plays.
     * Order matters: handler and controlServer must exist before initView starts requests, and
     * recentKeywords must be loaded before initRecent builds chips from it. setKeywordText runs
     * last because its setText fires the text watcher, which sends a message through handler.
     */
    private void init() {
        this.inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
        this.recentKeywords = new ArrayList<>();
        this.handler = new SafeHandler(this, this);
        this.controlServer = AppPreferences.getInstance(this).get_control_Server();
        // Message 0 is only logged by handleMessage.
        final Message msg = Message.obtain();
        msg.what = 0;
        this.handler.sendMessage(msg);
        // A stored string replaces the empty list with the parsed one; with no stored string the
        // list stays empty.
        String recentString = AppPreferences.getInstance(this).getSearchKeyword();
        if (recentString != null && recentString.length() > 0) {
            this.recentKeywords = SearchKeywordUtil.convertStringToArray(recentString);
        } else {
            this.recentKeywords.clear();
        }
        this.registerReceivers();
        this.initView();
        this.setupListeners();
        this.showKeyboardDelayed();
        if (!TextUtils.isEmpty(this.intentKeyword)) {
            this.setKeywordText(this.intentKeyword);
        }
    }

    /**
     * Finds views and installs listeners section by section; initRecommended and
     * initAdvertiseViews also start their network requests, whose callbacks use the fields those
     * steps assign.
     */
    private void initView() {
        this.initSearchBar();
        this.initScrollTouch();
        this.initAutoComplete();
        this.initRecommended();
        this.initRecent();
        this.initAdvertiseViews();
        this.progressBar = (RelativeLayout)this.findViewById(AppResources.ViewIds.progress_bar);
        this.progressImage = (ProgressImage)this.findViewById(AppResources.ViewIds.progressImg);
    }

    /**
     * Removes one recent keyword, either by index (from an autocomplete row button) or by object
     * and chip view (from a chip's delete icon). It then writes the list back to the preference
     * and hides the recent section once the list is empty. Errors while removing are logged, and
     * the list is saved anyway.
     */
    private void removeRecentItem(int index, AutoBean.ItemsBean bean, LinearLayout recentItem, RecentKeyword keyword) {
        try {
            // The index path expects recentKeywords, the chip row's children and the adapter to
            // line up; for example, index 1 removes the second keyword and the second chip.
            if (index >= 0) {
                this.recentKeywords.remove(index);
                this.autoAdapter.removeItem(bean);
                this.autoAdapter.notifyDataSetChanged();
                this.recentList.removeViewAt(index);
            } else if (keyword != null && recentItem != null) {
                this.recentKeywords.indexOf(keyword);
                this.recentKeywords.remove(keyword);
                this.recentList.removeView(recentItem);
            }
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.toString());
        }
        String newString = SearchKeywordUtil.convertArrayToString(this.recentKeywords);
        AppPreferences.getInstance(this).setSearchKeyword(newString);
        if (this.recentKeywords.size() == 0) {
            this.recentContainer.setVisibility(8);
        }
    }

    /**
     * Builds the recent-keyword chips from recentKeywords, or hides the section when there are
     * none, and installs touch handlers on the chip scroll view and the delete-all label.
     */
    private void initRecent() {
        Logger.d(this.logTag, "recent()");
        this.recentScroll = (HorizontalScrollView)this.findViewById(AppResources.ViewIds.recent_list_scroll);
        this.recentList = (LinearLayout)this.findViewById(AppResources.ViewIds.recent_list);
        this.recentDeleteAll = (TextView)this.findViewById(AppResources.ViewIds.search_recent_delete_all);
        this.recentContainer = (LinearLayout)this.findViewById(AppResources.ViewIds.recent_search);
        // Sets the search-save preference flag to true each time the screen is set up.
        AppPreferences.getInstance(this).set_SearchSaveFlag(true);
        if (this.recentKeywords != null && this.recentKeywords.size() > 0) {
            this.addRecentView(this.recentList, this.recentKeywords);
            this.recentDeleteAll.setVisibility(0);
            this.recentScroll.setVisibility(0);
        } else {
            this.recentContainer.setVisibility(8);
        }
        this.recentScroll.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 0) {
                    SearchActivity.this.hideKeyboard();
                }
                SearchActivity.this.hideAutoList();
                return false;
            }
        });
        // On touch-down the keyboard is hidden and the whole recent section disappears at once;
        // the list and stored string are cleared in onClickSearchMenu's delete-all branch.
        // Returning false lets the click still be delivered.
        this.recentDeleteAll.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 0) {
                    SearchActivity.this.hideKeyboard();
                    SearchActivity.this.recentContainer.setVisibility(8);
                }
                return false;
            }
        });
    }

    /**
     * Hides the recommended title, info icon, body and spacer, plus the progress bar that
     * requestRecommended shows; a missing view is caught and logged.
     */
    private void hideRecommended() {
        try {
            this.recommendedTitle.setVisibility(8);
            this.recommendedInfoIcon.setVisibility(8);
            this.recommendedBody.setVisibility(8);
            this.recommendedBottomSpace.setVisibility(8);
            if (this.progressBar != null) {
                this.progressBar.setVisibility(8);
            }
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.toString());
        }
    }

    /**
     * Finds the recommended-query views and the info tooltip, wires the icon to open the tooltip
     * and its close button to hide it, then requests the query list.
     */
    private void initRecommended() {
        this.recommendedTitle = (TextView)this.findViewById(AppResources.ViewIds.tv_recommended_title);
        this.recommendedInfoIcon = (ImageView)this.findViewById(AppResources.ViewIds.iv_recommended_info);
        this.recommendedBody = (ConstraintLayout)this.findViewById(AppResources.ViewIds.recommended_body);
        this.recommendedScroll = (HorizontalScrollView)this.findViewById(AppResources.ViewIds.recommended_list_scroll);
        this.recommendedList = (LinearLayout)this.findViewById(AppResources.ViewIds.recommended_list);
        this.recommendedBottomSpace = this.findViewById(AppResources.ViewIds.recommended_bottom_space);
        this.infoContainer = (LinearLayout)this.findViewById(AppResources.ViewIds.container);
        this.infoText = (TextView)this.findViewById(AppResources.ViewIds.tv_info_text);
        this.tooltipClose = (ImageView)this.findViewById(AppResources.ViewIds.iv_tooltip_close);
        this.recommendedScroll.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 0) {
                    SearchActivity.this.hideKeyboard();
                }
                SearchActivity.this.hideAutoList();
                return false;
            }
        });
        this.recommendedInfoIcon.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                SearchActivity.this.hideKeyboard();
                SearchActivity.this.infoContainer.setVisibility(0);
            }
        });
        this.tooltipClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                SearchActivity.this.hideAutoList();
            }
        });
        // An empty click listener makes the tooltip clickable, so taps on it are consumed instead
        // of reaching the views underneath.
        this.infoContainer.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            }
        });
        this.requestRecommended("");
    }

    /**
     * Counterpart of hideRecommended; addRecommendedView hides the progress bar before calling
     * this.
     */
    private void showRecommended() {
        try {
            this.recommendedTitle.setVisibility(0);
            this.recommendedInfoIcon.setVisibility(0);
            this.recommendedBody.setVisibility(0);
            this.recommendedBottomSpace.setVisibility(0);
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.toString());
        }
    }

    /**
     * Starts a keyword search. Input over 50 characters gets an alert and no request. Otherwise
     * the keyword is normalized, the direct-search endpoint is called, and message 5 is scheduled
     * to open the plain result page after 1000 ms; both callbacks cancel that message before
     * acting.
     */
    private void requestDirectSearch2(final String inputKeyword, boolean addRecent) {
        String url;
        Logger.d(this.logTag, "requestDirectSearch() inputKeyword = " + inputKeyword);
        final boolean addRecent0 = addRecent;
        if (TextUtils.isEmpty(inputKeyword)) {
            return;
        }
        // The length check applies to the raw input, before trimming or collapsing spaces.
        if (inputKeyword.length() > 50) {
            new AlertDialog.Builder(this).setMessage("\uac80\uc0c9\uc5b4\uac00 \uc62c\ubc14\ub978\uc9c0 \ub2e4\uc2dc \ud655\uc778 \ud6c4, \uc815\ud655\ud558\uac8c \uc785\ub825\ud574\uc8fc\uc138\uc694.").setPositiveButton(this.getResources().getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).create().show();
            return;
        }
        // Non-breaking spaces become spaces, the ends are trimmed and runs of spaces collapse. Two
        // spaces, red, a non-breaking space, a space, shoes and a space become "red shoes".
        final String fixedKeyword = inputKeyword.replaceAll("\u00a0", " ").trim().replaceAll(" +", " ");
        try {
            url = WebUrlHelper.ApiEndpoint.NET_SEARCH_KEY_DIRECT.getUrl(this.controlServer);
            this.lastRequestUrl = url;
            DataManager.sharedManager().requestSearchDirect(url, fixedKeyword, new Callback<SearchDirectBean>(){

                @Override
                public void onResponse(Call<SearchDirectBean> call, Response<SearchDirectBean> response) {
                    try {
                        // Cancels the pending fallback so the response alone decides the
                        // navigation.
                        SearchActivity.this.handler.removeMessage(5);
                        SearchActivity.this.processDirectResponse2(response.body(), url, fixedKeyword, addRecent0);
                    }
                    catch (Exception e) {
                        Logger.e(SearchActivity.this.logTag, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SearchDirectBean> call, Throwable t) {
                    try {
                        Logger.d(SearchActivity.this.logTag, "onErrorResponse() error = " + t);
                        SearchActivity.this.handler.removeMessage(5);
                        // On failure the keyword goes straight to the result page and is added to
                        // the recent list regardless of addRecent.
                        SearchActivity.this.onGoToSearchResult(fixedKeyword, true);
                        WiseLog.send(WiseLog.search_go);
                    }
                    catch (Exception e) {
                        Logger.e(SearchActivity.this.logTag, e.getMessage());
                    }
                }
            });
        }
        catch (Exception e) {
            // If the request cannot be built or started, the same fallback runs immediately and no
            // delayed message is scheduled.
            Logger.e(this.logTag, e.getMessage());
            this.handler.removeMessage(5);
            this.onGoToSearchResult(fixedKeyword, true);
            WiseLog.send(WiseLog.search_go);
            return;
        }
        // open the plain result page if the direct-search response does not arrive in time
        Message msg = Message.obtain();
        // The message carries the normalized keyword, which case 5 passes to onGoToSearchResult
        // with addRecent true.
        msg.what = 5;
        msg.obj = fixedKeyword;
        this.handler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Requests the recommended query list and shows the progress bar while it loads; a failure, a
     * missing body or an exception while building views hides the section.
     */
    private void requestRecommended(String inputKeyword) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(0);
        }
        String url = WebUrlHelper.ApiEndpoint.NET_SEARCH_REALTIME_POPULAR_LIST.getUrl(this.controlServer);
        DataManager.sharedManager().requestSearchRecommended(url, new Callback<RecommendedBean>(){

            @Override
            public void onFailure(Call<RecommendedBean> call, Throwable t) {
                SearchActivity.this.hideRecommended();
            }

            @Override
            public void onResponse(Call<RecommendedBean> call, Response<RecommendedBean> response) {
                try {
                    // response.body() or its body field may be null; the resulting exception is
                    // caught below and hides the section.
                    SearchActivity.this.infoText.setText(response.body().body.inputTxt);
                    SearchActivity.this.addRecommendedView(response.body().body);
                }
                catch (Exception e) {
                    Logger.e(SearchActivity.this.logTag, e.toString());
                    SearchActivity.this.hideRecommended();
                }
            }
        });
    }

    /**
     * Asks for RECORD_AUDIO through PermissionManager and, once it is granted, adds the voice
     * search dialog. A recognized phrase opens the result page directly, skipping the
     * direct-search redirect step and the recent list.
     */
    private void requestVoiceSearch() {
        if (!EventUtil.isActive(this)) {
            return;
        }
        PermissionsControl.PermissionCallBack tempPermissionListener = new PermissionsControl.PermissionCallBack(){

            @Override
            public void onResult(int requestCode, int grantResult) {
                Logger.d(SearchActivity.this.logTag, "onResult() resultCode = " + requestCode + ", grant = " + grantResult);
                // -1 is PackageManager.PERMISSION_DENIED; 0 is PERMISSION_GRANTED, and 100 is also
                // accepted as permission to proceed.
                if (grantResult == -1) {
                    return;
                }
                if (grantResult == 0 || grantResult == 100) {
                    VoiceSearchDialog dialog = VoiceSearchDialog.newInstance(new VoiceResultListener(){

                        @Override
                        public void onVoiceRecognized(String inputKeyword) {
                            Logger.d(SearchActivity.this.logTag, "onVoiceRecognized() " + inputKeyword);
                            SearchActivity.this.onGoToSearchResult(inputKeyword, false);
                        }
                    });
                    FragmentManager fm = SearchActivity.this.getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.add(dialog, SearchActivity.this.logTag);
                    // commitAllowingStateLoss lets the dialog be added even if the permission
                    // result arrives after the activity saved its state, at the cost of the
                    // transaction not being restored.
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void exceptionOccured(Exception e) {
            }

            @Override
            public void cancelled() {
            }
        };
        // The listener is registered under the same request code as the permission request;
        // onRequestPermissionsResult forwards results to PermissionManager so they reach this
        // listener.
        PermissionManager.getInstance().setListener(2000409, tempPermissionListener).requestPermission(this, "android.permission.RECORD_AUDIO", 2000409);
    }

    /**
     * Puts a keyword into the field with the cursor at its end and shows the keyboard. setText
     * fires the text watcher, so a non-blank keyword also starts an autocomplete request.
     * intentKeyword is cleared in every case, so an intent's keyword is applied once.
     */
    private void setKeywordText(String keyword) {
        if (!TextUtils.isEmpty(keyword) && this.searchEditText != null) {
            this.searchEditText.setText(keyword);
            try {
                // Setting the selection throws if the field ends up holding fewer characters than
                // keyword; that case is only logged.
                this.searchEditText.setSelection(keyword.length());
            }
            catch (Exception e) {
                Logger.i(this.logTag, e.getMessage());
            }
            this.showKeyboardDelayed();
        }
        this.intentKeyword = null;
    }

    /**
     * Loads placeholder styles into feelingData for code 2 and resets feelingStep to 0 and
     * feelingIndex to -1. handleMessage case 2 then treats its next message as the first step and
     * returns early until feelingIndex is set. Other codes do nothing.
     */
    private void setTestData2(int msg) {
        Logger.d(this.logTag, "setTestData() msg = " + msg);
        switch (msg) {
            case 2: {
                FeelingBean response = new FeelingBean();
                int i = 0;
                while (i < 8) {
                    response.level1 = new ArrayList<>();
                    response.level2 = new ArrayList<>();
                    FeelingBean.Style item1 = new FeelingBean.Style();
                    FeelingBean.Style item2 = new FeelingBean.Style();
                    item1.keyword = "\ubca0\uc2a4\ud2b8/\uc870\ub07c";
                    item2.keyword = "\ub2c8\ud2b8/\uac00\ub514\uac74";
                    item1.value = "\ubca0\uc2a4\ud2b8/\uc870\ub07c";
                    item2.value = "\ub2c8\ud2b8/\uac00\ub514\uac74";
                    if (i < 7) {
                        response.level1.add(item1);
                    }
                    response.level2.add(item2);
                    ++i;
                }
                this.feelingData = response;
                this.feelingStep = 0;
                this.feelingIndex = -1;
                break;
            }
        }
    }

    /**
     * Shows the soft keyboard for the search field 200 ms later, through a Handler on the calling
     * thread's looper; flag 1 is InputMethodManager.SHOW_IMPLICIT. Errors are logged, not
     * rethrown.
     */
    private void showKeyboardDelayed() {
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run() {
                try {
                    if (SearchActivity.this.inputMethodManager == null) {
                        SearchActivity.this.inputMethodManager = (InputMethodManager)SearchActivity.this.getSystemService("input_method");
                    }
                    if (SearchActivity.this.searchEditText != null) {
                        SearchActivity.this.inputMethodManager.showSoftInput(SearchActivity.this.searchEditText, 1);
                    }
                }
                catch (Exception e) {
                    Logger.e(SearchActivity.this.logTag, e.getMessage());
                }
            }
        }, 200L);
    }

    /**
     * Animates the placeholder box in moveContainer into the search bar's place, then swaps it for
     * the real edit box. Four value animators run together for 300 ms, each writing layout params
     * on every frame.
     */
    private void playOpenAnimation() {
        final AnimatorSet set = new AnimatorSet();
        // Height grows from 36 to 40 dp, and width shrinks by 50 dp from the screen width minus 24
        // dp. The container's top margin drops from 48 to 11 dp, and the search icon's right
        // margin widens from 12 to 50 dp.
        int[] heightRange = new int[]{DisplayUtil.getDipToPixel(36.0f), DisplayUtil.getDipToPixel(40.0f)};
        int width_startRange = DisplayUtil.getScreenWidth() - DisplayUtil.getDipToPixel(24.0f);
        int width_endRange = width_startRange - DisplayUtil.getDipToPixel(50.0f);
        int topRange_start = DisplayUtil.getDipToPixel(48.0f);
        int topRange_end = DisplayUtil.getDipToPixel(11.0f);
        int rightRange_start = DisplayUtil.getDipToPixel(12.0f);
        int rightRange_end = DisplayUtil.getDipToPixel(50.0f);
        int[] widthRange = new int[]{width_startRange, width_endRange};
        ValueAnimator heightAnimate = ValueAnimator.ofInt(heightRange);
        ValueAnimator widthAnimate = ValueAnimator.ofInt(widthRange);
        ValueAnimator topAnimate = ValueAnimator.ofInt(topRange_start, topRange_end);
        ValueAnimator rightAnimate = ValueAnimator.ofInt(rightRange_start, rightRange_end);
        heightAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)SearchActivity.this.moveBox.getLayoutParams();
                layoutParams.height = (Integer)animation.getAnimatedValue();
                SearchActivity.this.moveBox.setLayoutParams(layoutParams);
            }
        });
        widthAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)SearchActivity.this.moveBox.getLayoutParams();
                layoutParams.width = (Integer)animation.getAnimatedValue();
                SearchActivity.this.moveBox.setLayoutParams(layoutParams);
            }
        });
        rightAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)SearchActivity.this.moveSearch.getLayoutParams();
                layoutParams.rightMargin = (Integer)animation.getAnimatedValue();
                SearchActivity.this.moveSearch.setLayoutParams(layoutParams);
            }
        });
        topAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)SearchActivity.this.moveContainer.getLayoutParams();
                layoutParams.topMargin = (Integer)animation.getAnimatedValue();
                SearchActivity.this.moveContainer.setLayoutParams(layoutParams);
            }
        });
        topAnimate.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only topAnimate has a listener; because all four share the set's duration, its
                // end is the point where the placeholder is hidden and the real edit box shown.
                super.onAnimationEnd(animation);
                SearchActivity.this.moveContainer.setVisibility(8);
                SearchActivity.this.editBoxLayout.setVisibility(0);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        set.setDuration(300L);
        // Separate play calls with no with or after make the four animations start together.
        set.play(heightAnimate);
        set.play(widthAnimate);
        set.play(topAnimate);
        set.play(rightAnimate);
        set.start();
        // The real edit box is made invisible rather than gone, so it keeps its layout space while
        // the placeholder moves over it.
        this.editBoxLayout.setVisibility(4);
        this.moveContainer.setVisibility(0);
    }

    private void startQr2() {
        Logger.d(this.logTag, "startQr()");
    }

    /**
     * Appends one chip per keyword to layout, in list order, each with its text and a delete icon.
     * Tapping the chip searches the full keyword; tapping the icon removes that chip and keyword.
     */
    public void addRecentView(LinearLayout layout, ArrayList<RecentKeyword> recentReceived) {
        if (recentReceived == null) {
            return;
        }
        for (int i = 0; i < recentReceived.size(); ++i) {
            TextView tvKeyWord;
            ImageView childLayout;
            final RecentKeyword rk = recentReceived.get(i);
            final LinearLayout recentItem = new LinearLayout(this);
            // -2 is WRAP_CONTENT, gravity 17 is CENTER and orientation 0 is HORIZONTAL.
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(-2, DisplayUtil.getDipToPixel(31.0f));
            rlp.setMargins(0, 0, DisplayUtil.getDipToPixel(8.0f), 0);
            rlp.gravity = 17;
            recentItem.setOrientation(0);
            recentItem.setPadding(DisplayUtil.getDipToPixel(10.0f), 0, 0, 0);
            recentItem.setBackgroundResource(AppResources.DrawableIds.search_recent_box);
            recentItem.setLayoutParams(rlp);
            String keyword = rk.keyword;
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-2, -2);
            lp1.gravity = 17;
            tvKeyWord = new TextView(this);
            tvKeyWord.setTextSize(1, 13.0f);
            tvKeyWord.setTextColor(this.getResources().getColor(AppResources.Color2.contents_msg));
            tvKeyWord.setLayoutParams(lp1);
            // Long keywords are cut to their first 20 characters plus "...", so a 25-character
            // keyword shows as 23 characters; the click still searches the full keyword.
            if (keyword.length() > 20) {
                keyword = keyword.substring(0, 20) + "...";
            }
            tvKeyWord.setText(keyword);
            // position is captured per chip, so the listeners report the chip's original index
            // even after other chips are removed.
            int position = i;
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -1);
            lp2.gravity = 17;
            childLayout = new ImageView(this);
            childLayout.setImageResource(AppResources.DrawableIds.search_recent_delete);
            childLayout.setPadding(DisplayUtil.getDipToPixel(4.0f), 0, DisplayUtil.getDipToPixel(8.0f), 0);
            childLayout.setLayoutParams(lp2);
            childLayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    SearchActivity.this.removeRecentItem(-1, null, recentItem, rk);
                    // Chip GA labels pair up per position: position 0 sends SH_2_1_2 when tapped
                    // and SH_2_1_3 when deleted, position 1 sends 4 and 5, and delete all uses
                    // SH_2_1_1.
                    WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\uc804", "\ucd5c\uadfc\uac80\uc0c9\uc5b4\uc601\uc5ed", rk.keyword + "_\uc0ad\uc81c", "slog", "SH_2_1_" + ((position + 1) * 2 + 1));
                }
            });
            childLayout.setOnTouchListener(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The delete icon hides the keyboard on touch-down and returns false, so its
                    // click still fires.
                    if (event.getAction() == 0) {
                        SearchActivity.this.hideKeyboard();
                    }
                    return false;
                }
            });
            recentItem.addView(tvKeyWord);
            recentItem.addView(childLayout);
            recentItem.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    try {
                        // Re-searching from a chip passes addRecent true, which moves the keyword
                        // back to the front of the stored list when the search reaches the result
                        // page.
                        SearchActivity.this.requestDirectSearch2(rk.keyword, true);
                        WiseLog.send(new LogEntry(WiseLog.search_recent.getName(), WiseLog.search_recent.getType(), WiseLog.search_recent.getCode()), position + 1);
                        WebManager.sharedManager().addGAMediaRequest("event", "\uac80\uc0c9\uc5b4 \uc785\ub825\ucc3d", "\ucd5c\uadfc\uac80\uc0c9\uc5b4 \ud074\ub9ad", "", "\ucd5c\uadfc \uac80\uc0c9\uc5b4 \uc804\uccb4", "", "");
                        WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\uc804", "\ucd5c\uadfc\uac80\uc0c9\uc5b4\uc601\uc5ed", rk.keyword, "slog", "SH_2_1_" + (position + 1) * 2);
                    }
                    catch (Exception e) {
                        Logger.e(SearchActivity.this.logTag, e.toString());
                    }
                }
            });
            layout.addView(recentItem);
        }
    }

    /**
     * Rebuilds the recommended-query chips from body.Query, updates the title and tooltip text
     * when they are present, and shows the section. A null body or query list, or an exception
     * while building, hides the section instead.
     */
    public void addRecommendedView(RecommendedBean.BodyBean body) {
        if (body == null || body.Query == null) {
            this.hideRecommended();
            return;
        }
        // Old chips are removed first, so a repeated response replaces the row instead of adding
        // to it.
        this.recommendedList.removeAllViews();
        if (!TextUtils.isEmpty(body.title)) {
            this.recommendedTitle.setText(body.title);
        }
        if (!TextUtils.isEmpty(body.inputTxt)) {
            this.infoText.setText(body.inputTxt);
        }
        try {
            int i = 0;
            while (i < body.Query.size()) {
                String queryStr;
                final String queryText = queryStr = body.Query.get(i).content;
                int position = i;
                LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(-2, DisplayUtil.getDipToPixel(32.0f));
                rlp.setMargins(0, 0, DisplayUtil.getDipToPixel(8.0f), 0);
                rlp.gravity = 17;
                LinearLayout recentItem = new LinearLayout(this);
                recentItem.setOrientation(0);
                recentItem.setPadding(DisplayUtil.getDipToPixel(12.0f), 0, DisplayUtil.getDipToPixel(12.0f), 0);
                recentItem.setBackgroundResource(AppResources.DrawableIds.search_recent_box);
                recentItem.setLayoutParams(rlp);
                // The item's GA string is kept as a view tag and read back on click. A null tag
                // makes toString throw inside the click handler's try, after the search has
                // already started, so only the GA call is skipped.
                recentItem.setTag(AppResources.ViewIds.realtime_ga, body.Query.get(position).gastr);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-2, -2);
                lp1.gravity = 17;
                TextView tvKeyWord = new TextView(this);
                tvKeyWord.setTextSize(1, 13.0f);
                tvKeyWord.setTextColor(this.getResources().getColor(AppResources.Color2.msg_realtime_txt_purple));
                tvKeyWord.setLayoutParams(lp1);
                String keyword = queryStr;
                // Queries over 30 characters show their first 29 plus "...", so a 35-character
                // query displays as 32 characters.
                if (queryStr.length() > 30) {
                    keyword = queryStr.substring(0, 29) + "...";
                }
                tvKeyWord.setText(keyword);
                recentItem.addView(tvKeyWord);
                recentItem.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        try {
                            SearchActivity.this.requestDirectSearch2(queryText, true);
                            // WiseLog receives the 1-based chip position.
                            WiseLog.send(new LogEntry(WiseLog.search_recommended.getName(), WiseLog.search_recommended.getType(), WiseLog.search_recommended.getCode()), position + 1);
                            String ga = v.getTag(AppResources.ViewIds.realtime_ga).toString();
                            WebManager.sharedManager().addUnitGaWebLogTracking(ga);
                        }
                        catch (Exception e) {
                            Logger.e(SearchActivity.this.logTag, e.toString());
                        }
                    }
                });
                this.recommendedList.addView(recentItem);
                ++i;
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(8);
            }
            this.showRecommended();
            return;
        }
        catch (Exception e) {
            this.hideRecommended();
            Logger.e(this.logTag, e.toString());
            return;
        }
    }

    /**
     * Called by SearchReceiver for BR_SEARCH broadcasts. A non-empty BR_SEARCH_ADD_RECENT extra is
     * trimmed and moved to the front of the in-memory recent list; it reaches the preference with
     * the next save this screen makes.
     */
    protected void handleReceivedIntent(Intent intent) {
        Logger.d(this.logTag, "onReceive() intent = " + intent);
        if (intent == null) {
            return;
        }
        String keyword = intent.getExtras().getString("BR_SEARCH_ADD_RECENT");
        if (!TextUtils.isEmpty(keyword)) {
            this.addRecentItem(keyword.trim());
        }
    }

    /**
     * Chooses the exit transition after super.finish: none when finishWithoutAnimation is set, a
     * downward slide when the screen was opened bottom-up, and a slide to the right otherwise. The
     * flag is then reset, so it applies to one finish only.
     */
    @Override
    public void finish() {
        Logger.d(this.logTag, "finish() mFinishNoAmimation = " + this.finishWithoutAnimation + ", isBottomUpAni = " + this.isBottomUpAnimation);
        super.finish();
        if (this.finishWithoutAnimation) {
            this.overridePendingTransition(0, 0);
        } else if (this.isBottomUpAnimation) {
            this.overridePendingTransition(AppResources.Anim.activity_move_down_in, AppResources.Anim.activity_move_down_out);
        } else {
            this.overridePendingTransition(AppResources.Anim.end_enter, AppResources.Anim.end_exit_right);
        }
        this.finishWithoutAnimation = false;
    }

    /**
     * Message 1 requests autocomplete, 2 runs a style search, 3 restores the empty-field state, 4
     * clears isRequesting and 5 is the direct-search fallback. Code 0 and unknown codes only log,
     * and every path returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        Logger.d(this.logTag, "handleMessage() what = " + msg.what);
        switch (msg.what) {
            case 0: {
                Logger.d(this.logTag, "MSG_GET_POPULAR_FEEL");
                break;
            }
            case 1: {
                Logger.d(this.logTag, "MSG_GET_AUTOCOMP");
                String keyword = (String)msg.obj;
                if (TextUtils.isEmpty(keyword)) {
                    return false;
                }
                // lastRequestUrl is overwritten by each request, so processError2 logs whichever
                // request started last.
                final String url = WebUrlHelper.ApiEndpoint.NET_SEARCH_AUTO_LIST.getUrl(this.controlServer);
                this.lastRequestUrl = url;
                // Query parameters for the autocomplete endpoint: the trimmed keyword plus fixed
                // format, charset, target and count values.
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("query", keyword);
                param.put("convert", "fw");
                param.put("charset", "utf-8");
                param.put("datatype", "json");
                param.put("target", "event,service,program,brand,total");
                param.put("count", "3,3,3,3");
                DataManager.sharedManager().requestSearchAuto(url, param, new Callback<AutoBean>(){

                    @Override
                    public void onResponse(Call<AutoBean> call, Response<AutoBean> response) {
                        SearchActivity.this.processAutoResponse2(response.body(), url);
                    }

                    @Override
                    public void onFailure(Call<AutoBean> call, Throwable t) {
                        Logger.d(SearchActivity.this.logTag, "onErrorResponse() error = " + t);
                        // On failure with text still in the field, both the list and the body are
                        // hidden; with an empty field, the state restored by message 3 is left
                        // alone.
                        if (SearchActivity.this.searchEditText != null && SearchActivity.this.searchEditText.getText() != null && SearchActivity.this.searchEditText.getText().toString() != null && SearchActivity.this.searchEditText.getText().toString().trim().length() > 0) {
                            SearchActivity.this.autocompleteContainer.setVisibility(8);
                            SearchActivity.this.bodyScrollView.setVisibility(8);
                        }
                        SearchActivity.this.processError2(t);
                    }
                });
                break;
            }
            case 2: {
                Logger.d(this.logTag, "MSG_FEELING");
                // The first code-2 message after setTestData2 only arms the step.
                if (this.feelingStep == 0) {
                    this.feelingStep = 1;
                    break;
                }
                int searchIndex = (Integer)msg.obj;
                if (this.feelingData.level1 == null || this.feelingData.level2 == null) {
                    return false;
                }
                // msg.obj must be an Integer index into level2. A negative feelingIndex, an empty
                // level1 or an index past the end of level2 returns early.
                if (this.feelingIndex < 0 || this.feelingData.level1.size() <= 0 || this.feelingData.level2.size() <= searchIndex) {
                    return false;
                }
                FeelingBean.Style lv1Item = this.feelingData.level1.get(this.feelingIndex);
                FeelingBean.Style lv2Item = this.feelingData.level2.get(searchIndex);
                try {
                    // Each style field is URL-encoded separately and the parts are joined into a
                    // query fragment; with keyword a and value b, the fragment starts
                    // a&styleCdArr=b. Passing encoded true makes onGoToSearchResult append it
                    // unchanged and keeps it out of the recent list.
                    this.onGoToSearchResult(URLEncoder.encode(lv1Item.keyword, "UTF-8") + "&styleCdArr=" + URLEncoder.encode(lv1Item.value, "UTF-8") + "&styleDispNm=" + URLEncoder.encode(lv2Item.keyword, "UTF-8") + "&styleDispNoArr=" + URLEncoder.encode(lv2Item.value, "UTF-8") + "&isStyle=Y", false, true);
                    break;
                }
                catch (Exception e) {
                    Logger.e(this.logTag, e.getMessage());
                }
                break;
            }
            case 3: {
                Logger.d(this.logTag, "MSG_CHK_EDIT_TEXT : editText.getText = " + this.searchEditText.getText().toString());
                try {
                    // The field is re-read when the delayed message runs; only if it is still
                    // blank are the clear button and list hidden and the body shown again.
                    if (this.searchEditText != null && this.searchEditText.getText() != null && this.searchEditText.getText().toString() == null || this.searchEditText.getText().toString().trim().length() <= 0) {
                        this.clearButton.setVisibility(8);
                        this.autocompleteContainer.setVisibility(8);
                        this.bodyScrollView.setVisibility(0);
                    }
                }
                catch (Exception e) {
                    Logger.d(this.logTag, e.toString());
                }
                break;
            }
            case 4: {
                this.isRequesting = false;
                break;
            }
            case 5: {
                // Fires when the direct search has not answered within 1000 ms; the keyword is
                // added to the recent list.
                this.onGoToSearchResult((String)msg.obj, true);
                WiseLog.send(WiseLog.search_go);
                break;
            }
        }
        return false;
    }

    /**
     * Hides the soft keyboard for the currently focused view, but only while mIsKeyboardOpen is
     * true; before the layout listener has seen the keyboard, calls do nothing.
     */
    public void hideKeyboard() {
        try {
            if (this.mIsKeyboardOpen) {
                if (this.inputMethodManager == null) {
                    this.inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
                }
                if (this.inputMethodManager != null && this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                    this.inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(this.logTag, "onActivityResult() requestCode = " + requestCode);
        // popupChooser gets the result first; if it consumes it, nothing else runs. Request code
        // 10 with RESULT_OK (-1) opens the URL from the qrcode_url extra and closes the screen,
        // and super still receives the result.
        if (this.popupChooser != null && this.popupChooser.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 10 && resultCode == -1) {
            EventUtil.openUrl(this, data.getStringExtra("qrcode_url"), true);
            this.closeActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes layers in order: a visible autocomplete list is hidden and the body restored,
     * else an open popup chooser is dismissed, and only then does the screen close. Any exception,
     * such as views still null while init waits behind the open animation, closes the screen.
     */
    @Override
    public void onBackPressed() {
        Logger.d(this.logTag, "onBackPressed()");
        try {
            if (this.autocompleteContainer.getVisibility() == 0) {
                this.autocompleteContainer.setVisibility(8);
                this.bodyScrollView.setVisibility(0);
            } else if (this.popupChooser != null && this.popupChooser.isShowing()) {
                this.popupChooser.dismissPopupChooser(true);
            } else {
                this.closeActivity();
            }
        }
        catch (Exception e) {
            this.closeActivity();
            Logger.e(this.logTag, e.getMessage());
        }
        Logger.i(this.logTag, "onBackPressed()");
    }

    /**
     * Handles the clear, search, voice and delete-all buttons by view id.
     */
    public void onClickSearchMenu(View v) {
        Logger.d(this.logTag, "onClickSearchMenu() v = " + v);
        if (v.getId() == AppResources.ViewIds.search_clear_btn) {
            // Clearing the text fires the text watcher, which schedules message 3 to restore the
            // empty state.
            this.searchEditText.setText("");
            this.hideKeyboard();
            this.hideAutoList();
            this.searchEditText.clearFocus();
            WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\ud5e4\ub354", "\uacf5\ud1b5", "\uc0ad\uc81c", "slog", "SH_1_1_3");
        } else if (v.getId() == AppResources.ViewIds.search_search_btn) {
            // Non-blank input is passed as typed, because requestDirectSearch2 normalizes it;
            // blank or space-only input opens the input dialog.
            if (this.searchEditText != null && this.searchEditText.getText() != null && !TextUtils.isEmpty(this.searchEditText.getText().toString()) && !this.searchEditText.getText().toString().trim().equals("")) {
                this.requestDirectSearch2(this.searchEditText.getText().toString(), true);
                WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\ud5e4\ub354", "\uacf5\ud1b5", this.searchEditText.getText().toString(), "slog", "SH_1_1_2");
            } else {
                EventUtil.searchInputDialog(this);
            }
        } else if (v.getId() == AppResources.ViewIds.search_voice_btn) {
            this.requestVoiceSearch();
        } else if (v.getId() == AppResources.ViewIds.search_recent_delete_all) {
            // Delete all does nothing once the activity is inactive or the list is already empty;
            // otherwise it clears the list, the chips and the stored string.
            if (!EventUtil.isActive(this)) {
                return;
            }
            this.hideAutoList();
            if (this.recentKeywords == null || this.recentKeywords.size() == 0) {
                return;
            }
            this.clearRecent();
            AppPreferences.getInstance(this).setSearchKeyword("");
            WebManager.sharedManager().addGAEventTracking("\uac80\uc0c9\uc601\uc5ed_\uac80\uc0c9\uc804", "\ucd5c\uadfc\uac80\uc0c9\uc5b4\uc601\uc5ed", "\uc804\uccb4\uc0ad\uc81c", "slog", "SH_2_1_1");
            // INVISIBLE keeps the label's space in the layout.
            this.recentDeleteAll.setVisibility(4);
        }
    }

    /**
     * Reads keyword, goTab and isBottomUpAni from the intent and applies the matching enter
     * transition. Without an anim extra, init runs at once. With anim true, the placeholder views
     * are found, the open animation plays if animations are enabled, and init runs 300 ms later,
     * matching the animation's duration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AppResources.LayoutIds.searchactivity_layout);
        this.appContext = this;
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("keyword")) {
                this.intentKeyword = intent.getStringExtra("keyword");
            }
            if (intent.hasExtra("goTab")) {
                this.intentGoTab = intent.getStringExtra("goTab");
            }
            if (intent.hasExtra("isBottomUpAni")) {
                this.isBottomUpAnimation = intent.getBooleanExtra("isBottomUpAni", false);
            }
        }
        if (this.isBottomUpAnimation) {
            this.overridePendingTransition(AppResources.Anim.activity_move_up_in, AppResources.Anim.activity_move_up_out);
        } else {
            this.overridePendingTransition(AppResources.Anim.start_enter_right, AppResources.Anim.start_exit);
        }
        this.editBoxLayout = (ConstraintLayout)this.findViewById(AppResources.ViewIds.search_edittext_box_layout);
        this.changeStatusColor(false);
        Logger.i(this.logTag, "onCreate() intentKeyword = " + this.intentKeyword);
        if (intent == null || !intent.hasExtra("anim")) {
            this.init();
            return;
        }
        if (intent.getBooleanExtra("anim", false)) {
            this.moveContainer = (RelativeLayout)this.findViewById(AppResources.ViewIds.move_container);
            this.moveBox = (RelativeLayout)this.findViewById(AppResources.ViewIds.move_box);
            this.moveSearch = (ImageView)this.findViewById(AppResources.ViewIds.move_search);
            // skip the open animation when system animations are turned off
            if (Settings.Global.getFloat(this.getContentResolver(), "animator_duration_scale", 0.0f) > 0.0f) {
                this.playOpenAnimation();
            }
            // init waits the 300 ms even when the animation was skipped.
            new Handler().postDelayed(new Runnable(){

                @Override
                public void run() {
                    SearchActivity.this.init();
                }
            }, 300L);
        }
    }

    /**
     * Removes all pending handler messages, so delayed ones such as the message-5 fallback cannot
     * navigate after destruction, then unregisters the receiver from both channels it was
     * registered on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(this.logTag, "onDestroy()");
        try {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages();
            }
            try {
                if (this.receiver != null) {
                    this.unregisterReceiver(this.receiver);
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
                }
            }
            catch (Exception e) {
                Logger.e(this.logTag, e.getMessage());
            }
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.getMessage());
            return;
        }
    }

    /**
     * Opens the result page for a plain keyword, which gets URL-encoded.
     */
    public void onGoToSearchResult(String inputKeyword, boolean addRecent) {
        this.onGoToSearchResult(inputKeyword, addRecent, false);
    }

    /**
     * Opens url, prefixed with api's base URL when api is given, then closes without animation; an
     * empty url is logged and ignored, and an exception leaves the screen open.
     */
    public void onGoToSearchUrl(WebUrlHelper.ApiEndpoint api, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.w(this.logTag, "linkUrl is null");
            return;
        }
        Logger.d(this.logTag, "onGoToSearchUrl() linkUrl = " + url);
        String finalUrl = url;
        try {
            if (api != null) {
                finalUrl = api.getUrl(AppPreferences.getInstance(this).get_control_Server()) + url;
            }
            EventUtil.openUrl(this, finalUrl);
            this.finishWithoutAnimation = true;
            this.closeActivity();
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.getMessage());
        }
    }

    /**
     * Handles a new launch of the already running screen. It updates intentKeyword and intentGoTab
     * from the extras. With anim true it replays the open animation and sets the keyword 500 ms
     * later; otherwise it sets the keyword at once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("keyword")) {
            this.intentKeyword = intent.getStringExtra("keyword");
        }
        if (intent != null && intent.hasExtra("goTab")) {
            this.intentGoTab = intent.getStringExtra("goTab");
        }
        boolean isAnime = false;
        if (intent != null && intent.hasExtra("anim") && intent.getBooleanExtra("anim", false)) {
            this.moveContainer = (RelativeLayout)this.findViewById(AppResources.ViewIds.move_container);
            this.moveBox = (RelativeLayout)this.findViewById(AppResources.ViewIds.move_box);
            this.moveSearch = (ImageView)this.findViewById(AppResources.ViewIds.move_search);
            this.playOpenAnimation();
            new Handler().postDelayed(new Runnable(){

                @Override
                public void run() {
                    SearchActivity.this.setKeywordText(SearchActivity.this.intentKeyword);
                }
            }, 500L);
            isAnime = true;
        }
        // setKeywordText ignores an empty keyword, so a new intent without one leaves the field
        // unchanged.
        if (!isAnime) {
            this.setKeywordText(this.intentKeyword);
        }
        Logger.i(this.logTag, "onNewIntent() intentKeyword = " + this.intentKeyword);
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            Logger.i(this.logTag, "onPause()");
            this.hideKeyboard();
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.getMessage());
        }
    }

    /**
     * Forwards permission results to PermissionManager, which calls the listener set in
     * requestVoiceSearch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().commonSetResult(requestCode, permissions, grantResults);
    }

    /**
     * applyNavigationBar comes from BaseActivity and is reapplied on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(this.logTag, "onResume()");
        this.applyNavigationBar();
    }

    /**
     * Registers a global layout listener on search_container that recomputes mIsKeyboardOpen after
     * each layout pass; without it, hideKeyboard never hides anything.
     */
    public void setListnerToRootView() {
        final View activityRootView = this.findViewById(AppResources.ViewIds.search_container);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                // a large gap between the root view and the visible frame means the soft keyboard is shown
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // For example, a 2000 px root with a visible frame from 0 to 1200 gives a
                // difference of 800, so the keyboard counts as open; a frame from 0 to 1950 gives
                // 50 and counts as closed.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) {
                    if (!SearchActivity.this.mIsKeyboardOpen) {
                        SearchActivity.this.mIsKeyboardOpen = true;
                    }
                } else if (SearchActivity.this.mIsKeyboardOpen) {
                    SearchActivity.this.mIsKeyboardOpen = false;
                }
                Logger.d(SearchActivity.this.logTag, "mIsKeyboardOpen = " + SearchActivity.this.mIsKeyboardOpen);
            }
        });
    }

    /**
     * Trims the keyword and ignores an empty one; with addRecent, the keyword is moved to the
     * front of the recent list and saved. The URL is the WEB_SEARCH_RESULT base for the current
     * server plus the keyword, and the screen then closes without animation. An exception is only
     * logged, and the screen stays open.
     */
    public void onGoToSearchResult(String inputKeyword, boolean addRecent, boolean encoded) {
        Logger.d(this.logTag, "onGoToSearchResult() keyword = " + inputKeyword);
        if (inputKeyword != null) {
            inputKeyword = inputKeyword.trim();
        }
        if (TextUtils.isEmpty(inputKeyword)) {
            Logger.w(this.logTag, "keyword is empty");
            return;
        }
        if (addRecent) {
            this.addRecentItem(inputKeyword.trim());
            String newString = SearchKeywordUtil.convertArrayToString(this.recentKeywords);
            AppPreferences.getInstance(this).setSearchKeyword(newString);
        }
        try {
            int srvType = AppPreferences.getInstance(this).get_control_Server();
            String url = WebUrlHelper.ApiEndpoint.WEB_SEARCH_RESULT.getUrl(srvType);
            String url2;
            // URLEncoder uses form encoding, so "red shoes" is appended as red+shoes; with encoded
            // true the text is appended as given.
            if (encoded) {
                url2 = url + inputKeyword;
            } else {
                url2 = url + URLEncoder.encode(inputKeyword, "UTF-8");
            }
            EventUtil.openUrl(this, url2);
            this.finishWithoutAnimation = true;
            this.closeActivity();
        }
        catch (Exception e) {
            Logger.e(this.logTag, e.getMessage());
        }
    }

    public static interface UpdateListener {
        public void onUpdate();
    }

    /**
     * Forwards broadcasts to the activity through a WeakReference, so the registration does not
     * keep a destroyed activity reachable; once the activity is collected, broadcasts are dropped.
     */
    private static class SearchReceiver
    extends BroadcastReceiver {
        private final WeakReference<SearchActivity> activityRef;

        public SearchReceiver(SearchActivity activity) {
            this.activityRef = new WeakReference<SearchActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("SearchActivity", "onReceive() intent = " + intent);
            SearchActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.handleReceivedIntent(intent);
            }
        }
    }

}
