/*
 * Supplies banner pages to the BannerAdapter base and chooses layout, binding and click handling
 * from key, whose hash is compared with the hashes of three view class simple names. The top and
 * trend roll banner keys share one binding and click path over roll_banner_list_inner items. The
 * search planshop key uses search_result_planshop_info_inner items. Any other key gets the common
 * layout, with no content binding and no click action. getAddView builds a page view, and
 * onCreateAddView fills it for a position.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_roll_banner_list_bean;
import com.fenretec.common.subnative.category.lcategory.view.l_category_top_roll_banner_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_trend_roll_banner_list;
import com.fenretec.common.subnative.searchresult.bean.search_result_planshop_info_bean;
import com.fenretec.common.subnative.searchresult.view.search_result_planshop_info;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.gpnbanner.BannerAdapter;

import java.util.ArrayList;

import resources.R;

public class RollBannerAdapter extends BannerAdapter {

    private final String simpleName = this.getClass().getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Items are cast to the bean type implied by key when bound or clicked, so a list of another
     * type throws ClassCastException.
     */
    private ArrayList<Object> items;
    private String key;
    private int typeHash;

    /**
     * Leaves context, items and inflater unset; items stays null, so getItemCount returns 0.
     */
    public RollBannerAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * key must be non-null because its hash is taken once here; the inflater comes from the
     * context's layout inflater service.
     */
    public RollBannerAdapter(Context context, FragmentManager fm, ArrayList<Object> items, String key) {
        super(fm);
        this.context = context;
        this.key = key;
        this.typeHash = key.hashCode();
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empty body; this adapter builds its pages through getAddView and onCreateAddView.
     */
    @Override
    public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int position) {

    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onClickItem(int adapterPosition) {
        // Top and trend banners send a "click" GA request with the item's five ga_pr fields and
        // linkUrl, then open linkUrl.
        if (typeHash == l_category_top_roll_banner_list.class.getSimpleName().hashCode() ||
                typeHash == l_category_trend_roll_banner_list.class.getSimpleName().hashCode()) {
            l_category_roll_banner_list_bean.roll_banner_list_inner info = (l_category_roll_banner_list_bean.roll_banner_list_inner) items.get(adapterPosition);

            // GA 태깅용
            WebManager.sharedManager().addGARequest("click", info.ga_prList, info.ga_prName, info.ga_prId, info.ga_prPr, info.ga_prPs, info.linkUrl);
            EventUtil.openUrl(context, info.linkUrl);
        } else if (typeHash == search_result_planshop_info.class.getSimpleName().hashCode()) {
            search_result_planshop_info_bean.search_result_planshop_info_inner info = (search_result_planshop_info_bean.search_result_planshop_info_inner) items.get(adapterPosition);
            // The GA event is sent only when ga_tabName, ga_prList and ga_prName all have text;
            // gaStr tracking runs after the URL is opened, and only when gaStr has text.
            if (!TextUtils.isEmpty(info.ga_tabName) && !TextUtils.isEmpty(info.ga_prList) && !TextUtils.isEmpty(info.ga_prName))
                WebManager.sharedManager().addGARequest("event", info.ga_tabName, info.ga_prList, info.ga_prName);
            EventUtil.openUrl(context, info.linkUrl);

            if (!TextUtils.isEmpty(info.gaStr))
                WebManager.sharedManager().addUnitGaWebLogTracking(info.gaStr);
        }
    }

    @Override
    public void onCreateAddView(ViewGroup v, int adapterPosition) {
        // iv_image is looked up for every key, but an image is loaded only for the three known
        // keys; top and trend banners also fill their title and description texts.
        ImageView bannerImage = v.findViewById(R.id.iv_image);
        if (typeHash == l_category_top_roll_banner_list.class.getSimpleName().hashCode() ||
                typeHash == l_category_trend_roll_banner_list.class.getSimpleName().hashCode()) {
            TextView tv_title = v.findViewById(R.id.tv_title);
            TextView tv_desc = v.findViewById(R.id.tv_desc);
            l_category_roll_banner_list_bean.roll_banner_list_inner info = (l_category_roll_banner_list_bean.roll_banner_list_inner) items.get(adapterPosition);
            ImageLoader2.Load(context, info.bannerImgUrl, bannerImage, R.drawable.img_no_sq_l);
            tv_title.setText(info.bannerTitle);
            tv_desc.setText(info.bannerDesc);
        } else if (typeHash == search_result_planshop_info.class.getSimpleName().hashCode()) {
            search_result_planshop_info_bean.search_result_planshop_info_inner info = (search_result_planshop_info_bean.search_result_planshop_info_inner) items.get(adapterPosition);
            ImageLoader2.Load(context, info.imgUrl, bannerImage, R.drawable.img_no_r);
        }
    }

    /**
     * getImageView, notifyPageChanged and setVodStatus have empty bodies, so their arguments have
     * no effect on these banners.
     */
    @Override
    public void getImageView(ImageView imageView, int id) {

    }

    @Override
    public void notifyPageChanged(ViewGroup v, boolean isActive) {

    }

    @Override
    public void setVodStatus(ViewGroup v, int vodState) {

    }

    @Override
    public ViewGroup getAddView() {
        // Top and trend banners share binding but use separate layouts, and unknown keys fall back
        // to common_roll_banner. Each page is inflated without a parent, and its root is cast to
        // ViewGroup.
        if (typeHash == l_category_top_roll_banner_list.class.getSimpleName().hashCode()) {
            return (ViewGroup) inflater.inflate(R.layout.l_category_top_roll_banner, null);
        } else if (typeHash == l_category_trend_roll_banner_list.class.getSimpleName().hashCode()) {
            return (ViewGroup) inflater.inflate(R.layout.l_category_trend_roll_banner, null);
        } else if (typeHash == search_result_planshop_info.class.getSimpleName().hashCode()) {
            return (ViewGroup) inflater.inflate(R.layout.search_result_planshop_roll_banner, null);
        } else {
            return (ViewGroup) inflater.inflate(R.layout.common_roll_banner, null);
        }
    }

    /**
     * Unchecked cast: anything other than an ArrayList throws ClassCastException, and the adapter
     * is not notified.
     */
    public void setItems(Object items) {
        this.items = (ArrayList<Object>) items;
    }
}
