/*
 * Static helpers for a main screen: format the current time, read the EC_RECENT_GOODS cookie to
 * decide on and draw a recent-goods icon, and pick a random search-ad title as a search hint.
 * showRecentIcon turns the first goods number in the cookie into a thumbnail URL on the goods
 * image server and either loads it into the product view or falls back to the plain latest icon.
 * When checking is requested, it first asks the server through DataManager whether the goods can
 * still be shown, and it keeps a refused goods number in a static field so later unchecked calls
 * hide it too.
 */
package com.fenretec.common.lottewebview.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.data.chkGoodsPossibleBean;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

import res.R;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainUtil {

    private static final String TAG = "MainUtil";
    /**
     * Goods number most recently refused by the availability check. It is shared by all calls for
     * the life of the process, written only in the response callback, and read by unchecked calls
     * of showRecentIcon.
     */
    private static String finishedProduct = null;

    /**
     * Any formatting exception is logged and the initial empty result is returned instead of
     * throwing.
     */
    static public String getCurrentDate(){
        String formatDate = "";
        try {
            long format_time = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("");
            formatDate = format.format(format_time);
        } catch (Exception e) { Logger.error(TAG, e.getMessage()); }
        return formatDate;
    }

    //최근 본 상품 아이콘 확인 용도.
    static public boolean getRecentIcon(Context c){

        // Returns false without reading the cookie when EventUtil reports the context is not
        // active.
        if( !EventUtil.isActive(c) ){
            return false;
        }

        String cookies = CookieUtil.getCookie("EC_RECENT_GOODS");

        try {
            // The cookie is stored URL-encoded with quotes, so it is decoded and the quotes
            // stripped; on failure the error is logged and the raw value is split instead.
            cookies = URLDecoder.decode(cookies, "UTF-8");
            cookies = cookies.replace("\"", "");
        } catch (Exception e) { Logger.error(TAG, e.getMessage()); }

        Logger.error(TAG, "cookies check : " + cookies);

        boolean is_recent = false;

        // String.split never returns null and drops trailing empty parts: an empty cookie gives
        // one empty element (true), while a value of only commas gives none (false).
        String[] recentGoods = cookies.split(",");

        if( recentGoods != null && recentGoods.length > 0 ) {
            is_recent = true;
        }

        return is_recent;

    }

    /**
     * Convenience overload that never asks the server, so only the stored finishedProduct can hide
     * the thumbnail.
     */
    static public void showRecentIcon(Context c, ImageView recent_latest, ImageView recent_product1, TextView recent_outline, ImageView recent_bound){
        showRecentIcon(c, recent_latest, recent_product1, recent_outline, recent_bound, false);
    }

    /**
     * Returns the index of the banner whose title became the hint, or -1 when the context is
     * inactive, the view or list is missing or empty, or the chosen title is empty; in those cases
     * the view is left untouched.
     */
    static public int showSearchAD(Context c, TextView searchView, ArrayList<MainContsInfoBean.schAdvtBnrListBean> schAdvtBnrList){

        if( !EventUtil.isActive(c) || searchView == null || schAdvtBnrList == null || schAdvtBnrList.size() <= 0 ){
            Logger.debug(TAG, "showSearchAD() schAdvtBnrList is null. " + schAdvtBnrList);
            return -1;
        }

        String hint_txt = null;

        //list가 2개 이상일 경우 랜덤
        int size = schAdvtBnrList.size();
        // Starts out of range on purpose. If creating SecureRandom throws, the clamp below turns
        // it into the last index, e.g. size 3 gives 3, then 2.
        int randomIdx = size;

        try {
            SecureRandom sr = SecureRandom.getInstance("");
            if( size > 0 ) {
                // nextInt(size) yields 0 to size-1, so the sign flip is only a guard.
                randomIdx = sr.nextInt(size);
                if( randomIdx < 0 ){
                    randomIdx *= -1;
                }
            }
        } catch (Exception e) { Logger.error(TAG, e.getMessage()); }

        if( randomIdx >= schAdvtBnrList.size() ){
            randomIdx = schAdvtBnrList.size() - 1;
        }

        if( randomIdx >= 0 && randomIdx < schAdvtBnrList.size() ){
            hint_txt = schAdvtBnrList.get(randomIdx).title;
        }

        Logger.debug(TAG, "showSearchAD() hint = " + hint_txt);

        if( TextUtils.isEmpty(hint_txt) ){
            return -1;
        }

        searchView.setText(hint_txt);
        return randomIdx;
    }

    /**
     * Chooses between the latest icon and the first recent product's rounded thumbnail with its
     * outline and bound views. With checkStoppdProduct true the choice waits for an asynchronous
     * server check, so the views change after this method has returned.
     */
    static public void showRecentIcon(Context c, ImageView recent_latest, ImageView recent_product1, TextView recent_outline, ImageView recent_bound, boolean checkStoppdProduct){

        Logger.debug(TAG, "showRecentIcon() checkStoppdProduct = " + checkStoppdProduct);

        if( !EventUtil.isActive(c) ){
            return;
        }

        // Without a product or outline view only the latest icon can be shown. This is the only
        // path that tolerates a null recent_bound; every path past the active check uses
        // recent_latest without a null check.
        if( recent_product1 == null || recent_outline == null ){
            Logger.error(TAG, "recent_product1 is null : " + recent_product1);
            recent_latest.setVisibility(View.VISIBLE);
            if( recent_outline != null ) {
                recent_outline.setVisibility(View.GONE);
            }
            if( recent_bound != null ) {
                recent_bound.setVisibility(View.GONE);
            }
            return ;
        }

        // The outline is shown and the latest icon hidden up front, INVISIBLE keeping its layout
        // space, and each fallback path below makes the latest icon visible again.
        recent_outline.setVisibility(View.VISIBLE);
        recent_latest.setVisibility(View.INVISIBLE);

        String cookies = CookieUtil.getCookie("EC_RECENT_GOODS");

        try {
            cookies = URLDecoder.decode(cookies, "UTF-8");
            cookies = cookies.replace("\"", "");
        } catch (Exception e) { Logger.error(TAG, e.getMessage()); }

        Logger.error(TAG, "cookies check : " + cookies);

        String[] recentGoods = cookies.split(",");

        if( recentGoods != null && recentGoods.length > 0 ) {

            Logger.error(TAG, "recentGoods check : " + recentGoods.length + " / " + recentGoods[0]);

            // Holds at most two URLs because the loop stops after two entries; only slot 0 is used
            // afterwards.
            String[] recentGoodUrls = new String[2];
            String recent_server_url = null;
            if (CommonApplication.getGlobalApplicationContext().gServerUrlBean != null) {
                recent_server_url = CommonApplication.getGlobalApplicationContext().gServerUrlBean.goodsImgUrl;
            }

            for( int i = 0 ; i < recentGoods.length ; i++ ){

                if( i >= 2 ) {
                    break;
                }

                // Checked inside the loop, so it is only reached when there is at least one entry;
                // with no image server the latest icon is shown at once.
                if( recent_server_url == null ){
                    Logger.debug(TAG, "showRecentIcon() recent server url is null. Please check!!");
                    recent_latest.setVisibility(View.VISIBLE);
                    recent_product1.setVisibility(View.GONE);
                    recent_bound.setVisibility(View.GONE);
                    return ;
                }

                if( recentGoods[i] != null ) {

                    int recent_size = recentGoods[i].length();

                    // Entries shorter than six characters leave their slot null, which leads to
                    // the fallback below.
                    if( recent_size >= 6 ){

                        // The last six characters are split into three two-character directories
                        // from the end. For goods 12345678 this gives /78, /56 and /34, so the URL
                        // is base + /goods/78/56/34/12345678_1.jpg.
                        String first_dir = "/"+ recentGoods[i].substring(recent_size-2,recent_size);
                        String sec_dir = "/"+ recentGoods[i].substring(recent_size-4,recent_size-2);
                        String third_dir = "/"+ recentGoods[i].substring(recent_size-6,recent_size-4);

                        String recent_url = recent_server_url + "/goods" + first_dir + sec_dir + third_dir + "/" + recentGoods[i] + "_1.jpg";

                        // The resize suffix with the pixel size of 20dp is appended only when both
                        // converted sizes are positive.
                        int rcImageWidth = ScreenUtil.getDipToPixel( 20 );
                        int rcImageHeight = ScreenUtil.getDipToPixel( 20 );
                        if( rcImageWidth > 0 && rcImageHeight > 0 ) {
                            recent_url += "/dims/resizemc/"+rcImageWidth+""+rcImageHeight+"/optimize";
                        }

                        Logger.debug(TAG, "recentUrl[" + i + "] = "+ recent_url);

                        recentGoodUrls[i] = recent_url;
                    }
                }

            }

            // Only the first recent goods number decides what is shown.
            String recentUrl = recentGoodUrls[0];
            String recentProdId = recentGoods[0];

            if( TextUtils.isEmpty(recentUrl) == false ) {

                // Unchecked path: a goods number refused by an earlier checked call keeps the
                // latest icon; anything else is loaded straight away.
                if( checkStoppdProduct == false ) {

                    //검증을 통해 방송 종료 된 상품이면 다시 노출 시키지 않는다. 다른 조건에는 영향이 없어야 한다.
                    if( TextUtils.isEmpty(finishedProduct) == false && finishedProduct.equals(recentProdId) ){
                        recent_latest.setVisibility(View.VISIBLE);
                        recent_product1.setVisibility(View.GONE);
                        recent_bound.setVisibility(View.GONE);
                    } else {
                        // On success or failure the product view is made visible; a failed load
                        // puts the placeholder drawable in it, and the outline and bound are shown
                        // either way.
                        ImageLoader2.LoadRound(c, recentUrl, recent_product1, new ImageLoader2.ImageLoadListener() {
                            @Override
                            public void onImageLoadResult(boolean isSuccess1) {
                                Logger.debug(TAG, "onImageLoadResult() isSuccess1 = " + isSuccess1);

                                recent_product1.setVisibility(View.VISIBLE);

                                if (isSuccess1 == false) {
                                    ImageLoader2.Load(c, R.drawable.im_no_80, recent_product1);
                                }

                                recent_outline.setVisibility(View.VISIBLE);
                                recent_bound.setVisibility(View.VISIBLE);
                            }
                        }, 0, 2);
                    }
                } else {
                    // Final copies let the anonymous callback use the goods number and URL after
                    // this method has returned.
                    final String fRecentGoods = recentGoods[0];

                    // The endpoint URL depends on the control server stored in AppPreferences.
                    int currentUrl = AppPreferences.getInstance(c).get_control_Server();
                    WebUrlHelper.ApiEndpoint url_enum = WebUrlHelper.ApiEndpoint.NET_CHK_GOODS_POSSIBLE;
                    String url = url_enum.getUrl(currentUrl);
                    Logger.debug(TAG, "request url = " + url + ", goods_no = " + recentGoods[0]);

                    final String productUrl = recentUrl;
                    // Until this request answers, the outline stays visible and the latest icon
                    // invisible, as set above.
                    DataManager.sharedManager().requestChkGoodsPossible(url, recentGoods[0], new Callback<chkGoodsPossibleBean>() {
                        @Override
                        public void onResponse(Call<chkGoodsPossibleBean> call, Response<chkGoodsPossibleBean> response) {
                            // A missing body, a failed result or a missing flag shows the latest
                            // icon but does not record the goods as refused.
                            if( response.body() == null || response.body().isSuccess() == false || response.body().body == null || response.body().body.chkGoodsPossibleYn == null ){
                                Logger.debug(TAG, "onResponse() NET_CHK_GOODS_POSSIBLE response is wrong = " + response.body());
                                recent_latest.setVisibility(View.VISIBLE);
                                recent_product1.setVisibility(View.GONE);
                                recent_bound.setVisibility(View.GONE);
                            } else {
                                // The flag is upper-cased in the response object before the
                                // comparison, so its case does not matter. A match loads the
                                // thumbnail as the unchecked path does; any other value shows the
                                // latest icon and stores the goods number in finishedProduct.
                                response.body().body.chkGoodsPossibleYn = response.body().body.chkGoodsPossibleYn.toUpperCase();
                                Logger.debug(TAG, "response.body().body.chkGoodsPossibleYn = " + response.body().body.chkGoodsPossibleYn);
                                if( response.body().body.chkGoodsPossibleYn.equals("") == true ){
                                    ImageLoader2.LoadRound(c, productUrl, recent_product1, new ImageLoader2.ImageLoadListener() {
                                        @Override
                                        public void onImageLoadResult(boolean isSuccess1) {
                                            Logger.debug(TAG, "onImageLoadResult() isSuccess1 = " + isSuccess1);

                                            recent_product1.setVisibility(View.VISIBLE);

                                            if (isSuccess1 == false) {
                                                ImageLoader2.Load(c, R.drawable.im_no_80, recent_product1);
                                            }

                                            recent_outline.setVisibility(View.VISIBLE);
                                            recent_bound.setVisibility(View.VISIBLE);
                                        }
                                    }, 0, 2);
                                } else {
                                    recent_latest.setVisibility(View.VISIBLE);
                                    recent_product1.setVisibility(View.GONE);
                                    recent_bound.setVisibility(View.GONE);

                                    //검증을 통해 방송 종료 된 상품이면 다시 노출 시키지 않는다.
                                    finishedProduct = fRecentGoods;
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<chkGoodsPossibleBean> call, Throwable t) {
                            // A network failure falls back to the latest icon without recording
                            // the goods, so the next checked call asks again.
                            Logger.debug(TAG, "onResponse() NET_CHK_GOODS_POSSIBLE request is error = " + t);
                            recent_latest.setVisibility(View.VISIBLE);
                            recent_product1.setVisibility(View.GONE);
                            recent_bound.setVisibility(View.GONE);
                        }
                    });
                }

            } else {
                // No usable URL for the first entry, because it was too short or missing.
                recent_latest.setVisibility(View.VISIBLE);
                recent_product1.setVisibility(View.GONE);
                recent_bound.setVisibility(View.GONE);
            }

            // Falling through past this block only happens when split produced no elements.
            return ;
        }

        // Reached when the cookie holds no goods entries; recent_bound must be non-null here as
        // well.
        Logger.error(TAG, "recentGoods is null : " + recent_product1);
        recent_latest.setVisibility(View.VISIBLE);
        recent_product1.setVisibility(View.GONE);
        recent_bound.setVisibility(View.GONE);
    }

}
