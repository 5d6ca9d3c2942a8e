/*
 * Supplies the pages of a paging banner for one display unit. The sid given at construction picks
 * the branch in each dispatch method by comparing its hash with the hash of a unit view class's
 * simple name. That branch decides which item layout getAddView inflates, which binder
 * onCreateAddView calls and how onClickItem reacts. items holds one bean per page, and its bean
 * class must match the sid, because each branch casts items.get(position). Clicks are logged
 * through WebManager, then either open a product URL via EventUtil or route a link through
 * moveTabPositionFrom, which prefers the MainActionListener and falls back to EventBus events.
 */
package com.fenretec.common.unit.view.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.callback.VodPlaybackListener;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_rol_bean;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_wthr_deal_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_1row_bean;
import com.fenretec.common.unit.bean.sim.common_sim_prd_bean;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row_item;
import com.fenretec.common.unit.view.bnpr.p_c_bnpr_pnt;
import com.fenretec.common.unit.view.bnpr.p_c_bnpr_pnt_item;
import com.fenretec.common.unit.view.bnr.c_bnr_lbook;
import com.fenretec.common.unit.view.bnr.c_bnr_lbook_item;
import com.fenretec.common.unit.view.bnr.c_bnr_main;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol_effect;
import com.fenretec.common.unit.view.bnr.c_bnr_spdp_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_spdp_rol_item;
import com.fenretec.common.unit.view.bnr.c_bnr_sub;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_band;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_band_ad;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol_band;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol_band_ad;
import com.fenretec.common.unit.view.bnr.f_bnr_letit_recom_1;
import com.fenretec.common.unit.view.bnr.f_bnr_letit_recom_1_item;
import com.fenretec.common.unit.view.bnr.p_c_bnr_sns_lout;
import com.fenretec.common.unit.view.bnr.p_c_bnr_sns_lout_item;
import com.fenretec.common.unit.view.prd.c_prd_1row_rol_swipe;
import com.fenretec.common.unit.view.prd.c_prd_1row_rol_swipe_ad;
import com.fenretec.common.unit.view.prd.c_prd_1row_swipe;
import com.fenretec.common.unit.view.prd.c_prd_1row_swipe_ad;
import com.fenretec.common.unit.view.prd.f_prd_sim_recom_1;
import com.fenretec.common.unit.view.prd.f_prd_sim_recom_1_item;
import com.fenretec.common.unit.view.prd.f_prd_wthr_deal;
import com.fenretec.common.unit.view.prd.f_prd_wthr_deal_item;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_1row;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_1row_item;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_2row;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_2row_row;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_so_2row;
import com.fenretec.common.unit.view.rec.f_rec_recom_5;
import com.fenretec.common.unit.view.rec.f_rec_recom_5_item;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.gpnbanner.BannerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class commonViewPagerAdapter extends BannerAdapter {
    /**
     * Hash of sid, computed once by each constructor that takes a sid and compared against
     * class-name hashes in every dispatch method; the FragmentManager-only constructor leaves it
     * 0.
     */
    protected int sidInt;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected MainActionListener mFragmentListener;
    protected RefreshListener refreshListener;
    /**
     * One bean per page; the constructors keep the caller's list by reference, so later changes to
     * that list show up in getItemCount and binding without calling setItems.
     */
    protected ArrayList<Object> items;
    private final String TAG = this.getClass().getSimpleName();
    private String sid;
    /**
     * Left shift in dp applied by onCreateAddView to every page except the first in the two
     * recommendation layouts; it stays 0 until setAddViewSetTranslationX is called.
     */
    private int addViewSetTranslationX = 0;
    private boolean firstLoad = true;
    private VodPlaybackListener vodPlayListener;

    /**
     * Leaves context, inflater and items null and sidInt 0, so getItemCount reports 0 pages.
     */
    public commonViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * sid must be non-null because its hashCode is taken at once, and mContext must be non-null to
     * obtain the LayoutInflater.
     */
    public commonViewPagerAdapter(Context mContext, FragmentManager fm, ArrayList<Object> items, String sid) {
        super(fm);
        this.mContext = mContext;
        this.sid = sid;
        this.sidInt = sid.hashCode();
        this.items = items;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Adds the listener that moveTabPositionFrom uses in preference to EventBus and that several
     * product binders receive.
     */
    public commonViewPagerAdapter(Context mContext, FragmentManager fm, ArrayList<Object> items, String sid, MainActionListener mFragmentListener) {
        super(fm);
        this.mContext = mContext;
        this.sid = sid;
        this.sidInt = sid.hashCode();
        this.items = items;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mFragmentListener = mFragmentListener;
    }

    public commonViewPagerAdapter(Context mContext, FragmentManager fm, ArrayList<Object> items, String sid, MainActionListener mFragmentListener, VodPlaybackListener vodPlaybackListener) {
        super(fm);
        this.mContext = mContext;
        this.sid = sid;
        this.sidInt = sid.hashCode();
        this.items = items;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mFragmentListener = mFragmentListener;
        this.vodPlayListener = vodPlaybackListener;
    }

    /**
     * This is the only constructor that sets refreshListener; vodPlayListener stays null with it.
     */
    public commonViewPagerAdapter(Context mContext, FragmentManager fm, ArrayList<Object> items, String sid, MainActionListener mFragmentListener, RefreshListener refreshListener) {
        super(fm);
        this.mContext = mContext;
        this.sid = sid;
        this.sidInt = sid.hashCode();
        this.items = items;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mFragmentListener = mFragmentListener;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int position) {

    }

    @Override
    public void setVodStatus(ViewGroup container, int position) {

    }

    /**
     * Inflates a fresh, unbound page view for the current sid; onCreateAddView fills it later.
     * Some sids share a layout: c_bnr_main_rol and c_bnr_main_rol_effect both use c_bnr_main, and
     * c_prd_1row_rol_swipe uses c_prd_1row_swipe. An unrecognised sid returns null.
     */
    @Override
    public ViewGroup getAddView() {
        // Each test compares sidInt with the hash of a class's simple name, so sid is expected to
        // be exactly that name; for sid "f_rec_recom_5" the third branch matches and inflates
        // f_rec_recom_5_item.
        if (sidInt == f_bnr_letit_recom_1.class.getSimpleName().hashCode()) {
            return f_bnr_letit_recom_1_item.init(mLayoutInflater);
        } else if (sidInt == f_prd_sim_recom_1.class.getSimpleName().hashCode()) {
            return f_prd_sim_recom_1_item.init(mLayoutInflater);
        } else if (sidInt == f_rec_recom_5.class.getSimpleName().hashCode()) {
            return f_rec_recom_5_item.init(mLayoutInflater);
        } else if (sidInt == c_bnr_spdp_rol.class.getSimpleName().hashCode()) {
            return c_bnr_spdp_rol_item.init(mLayoutInflater);
        } else if (sidInt == c_bnr_main_rol.class.getSimpleName().hashCode() || sidInt == c_bnr_main_rol_effect.class.getSimpleName().hashCode()) {
            return c_bnr_main.init(mLayoutInflater);
        } else if (sidInt == c_bnr_sub_rol.class.getSimpleName().hashCode()) {
            return c_bnr_sub.init(mLayoutInflater);
        } else if (sidInt == p_c_bnr_sns_lout.class.getSimpleName().hashCode()) {
            // This is the only layout that receives the playback listener, which is null unless
            // the VodPlaybackListener constructor was used.
            return p_c_bnr_sns_lout_item.init(mLayoutInflater, vodPlayListener);
        } else if (sidInt == p_c_prd_mast_1row.class.getSimpleName().hashCode()) {
            return p_c_prd_mast_1row_item.init(mLayoutInflater);
        } else if (sidInt == p_c_prd_mast_2row.class.getSimpleName().hashCode() || sidInt == p_c_prd_mast_so_2row.class.getSimpleName().hashCode()) {
            return p_c_prd_mast_2row_row.init(mLayoutInflater);
        } else if (sidInt == p_c_bnpr_pnt.class.getSimpleName().hashCode()) {
            return p_c_bnpr_pnt_item.init(mLayoutInflater);
        } else if (sidInt == c_bnr_sub_rol_band.class.getSimpleName().hashCode()) {
            return c_bnr_sub_band.init(mLayoutInflater);
        } else if (sidInt == c_bnr_sub_rol_band_ad.class.getSimpleName().hashCode()) {
            return c_bnr_sub_band_ad.init(mLayoutInflater);
        } else if (sidInt == c_prd_1row_rol_swipe.class.getSimpleName().hashCode()) {
            return c_prd_1row_swipe.init(mLayoutInflater);
        } else if (sidInt == c_prd_1row_rol_swipe_ad.class.getSimpleName().hashCode()) {
            return c_prd_1row_swipe_ad.init(mLayoutInflater);
        } else if (sidInt == f_prd_wthr_deal.class.getSimpleName().hashCode()) {
            return f_prd_wthr_deal_item.init(mLayoutInflater);
        } else if (sidInt == c_bnr_lbook.class.getSimpleName().hashCode()) {
            return c_bnr_lbook_item.init(mLayoutInflater);
        } else if (sidInt == c_bnpr_content_3row.class.getSimpleName().hashCode()) {
            return c_bnpr_content_3row_item.init(mLayoutInflater);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as left by the FragmentManager-only constructor or by setItems(null),
        // counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public void getImageView(ImageView imagerView, int position) {

    }

    /**
     * Routes a banner link; "#" and empty URLs are dropped before any listener call or event.
     * Callers in this class always pass an empty menu id and moveTabIsHome false.
     */
    protected void moveTabPositionFrom(String moveTabMenuId, String moveTabLinkUrl, boolean moveTabIsHome) {
        if ("#".equals(moveTabLinkUrl) || TextUtils.isEmpty(moveTabLinkUrl)) return;
        if (mFragmentListener != null) {
            mFragmentListener.moveTabPositionFrom(moveTabMenuId, moveTabLinkUrl, moveTabIsHome);
        } else {
            DataEvent event = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
            event.moveTabMenuId = moveTabMenuId;
            event.moveTabLinkUrl = moveTabLinkUrl;
            event.moveTabIsHome = moveTabIsHome;
            EventBus.getDefault().post(event);

            // Posted after the move-tab event, so subscribers receive the navigation request
            // first; the listener path posts neither event.
            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
        }
    }

    @Override
    public void notifyPageChanged(ViewGroup container, boolean mIsScreenOn) {
        // Only f_rec_recom_5 pages react to page changes or screen on/off; every other sid ignores
        // the call.
        if (sidInt == f_rec_recom_5.class.getSimpleName().hashCode()) {
            f_rec_recom_5_item.notifyPageChanged(container, mIsScreenOn);
        }
    }

    /**
     * Banner beans (letit, spdp, main, sub, band, lbook) log their gaStr and go through
     * moveTabPositionFrom. Product beans log gaStr and open goodsUrl with EventUtil, passing the
     * bean along. f_rec_recom_5 opens its product without logging, and sids such as
     * p_c_bnr_sns_lout, p_c_prd_mast_2row, p_c_bnpr_pnt and c_bnpr_content_3row do nothing on
     * click.
     */
    @Override
    public void onClickItem(int position) {
        // Positions at or past the end are ignored, e.g. position 4 with 4 items. items must be
        // non-null here, and a bean of the wrong class for the sid throws ClassCastException at
        // the cast.
        if (position >= items.size()) return;
        if (sidInt == f_bnr_letit_recom_1.class.getSimpleName().hashCode()) {
            f_bnr_letit_recom_1_bean.letit_recom_bean letItRecomBean = (f_bnr_letit_recom_1_bean.letit_recom_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(letItRecomBean.gaStr);
            moveTabPositionFrom("", letItRecomBean.linkUrl, false);
        } else if (sidInt == f_prd_sim_recom_1.class.getSimpleName().hashCode()) {
            common_sim_prd_bean commonSimPrdBean = (common_sim_prd_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(commonSimPrdBean.gaStr);
            EventUtil.openUrl(mContext, commonSimPrdBean.goodsUrl, commonSimPrdBean);
        } else if (sidInt == f_rec_recom_5.class.getSimpleName().hashCode()) {
            product_info_bean productInfoBean = (product_info_bean) items.get(position);
            EventUtil.openUrl(mContext, productInfoBean.goodsUrl, productInfoBean);
        } else if (sidInt == c_bnr_spdp_rol.class.getSimpleName().hashCode()) {
            c_bnr_spdp_rol_bean.spdp_rol_item_bean spdpRolItemBean = (c_bnr_spdp_rol_bean.spdp_rol_item_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(spdpRolItemBean.gaStr);
            moveTabPositionFrom("", spdpRolItemBean.linkUrl, false);
        } else if (sidInt == c_bnr_main_rol.class.getSimpleName().hashCode() || sidInt == c_bnr_main_rol_effect.class.getSimpleName().hashCode()) {
            common_banner_bean bannerBean = (common_banner_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(bannerBean.gaStr);
            moveTabPositionFrom("", bannerBean.linkUrl, false);
        } else if (sidInt == c_bnr_sub_rol.class.getSimpleName().hashCode()) {
            common_banner_bean bannerBean = (common_banner_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(bannerBean.gaStr);
            moveTabPositionFrom("", bannerBean.linkUrl, false);
        } else if (sidInt == p_c_prd_mast_1row.class.getSimpleName().hashCode()) {
            // The list entry is cast to its own type but held as a product_info_bean, so it must
            // be a subtype of it; gaStr and goodsUrl are read through that base type.
            product_info_bean productInfoBean = (p_c_prd_mast_1row_bean.p_c_prd_mast_1row_list) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(productInfoBean.gaStr);
            EventUtil.openUrl(mContext, productInfoBean.goodsUrl, productInfoBean);
        } else if (sidInt == c_bnr_sub_rol_band.class.getSimpleName().hashCode() || sidInt == c_bnr_sub_rol_band_ad.class.getSimpleName().hashCode()) {
            common_banner_bean bannerBean = (common_banner_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(bannerBean.gaStr);
            moveTabPositionFrom("", bannerBean.linkUrl, false);
        } else if (sidInt == c_prd_1row_rol_swipe.class.getSimpleName().hashCode() || sidInt == c_prd_1row_rol_swipe_ad.class.getSimpleName().hashCode()) {
            product_info_bean productInfoBean = (product_info_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(productInfoBean.gaStr);
            EventUtil.openUrl(mContext, productInfoBean.goodsUrl, productInfoBean);
        } else if (sidInt == f_prd_wthr_deal.class.getSimpleName().hashCode()) {
            f_prd_wthr_deal_bean.goodsList productBean = (f_prd_wthr_deal_bean.goodsList) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(productBean.gaStr);
            EventUtil.openUrl(mContext, productBean.goodsUrl, productBean);
        } else if (sidInt == c_bnr_lbook.class.getSimpleName().hashCode()) {
            common_banner_bean bannerBean = (common_banner_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(bannerBean.gaStr);
            moveTabPositionFrom("", bannerBean.linkUrl, false);
        }
    }

    /**
     * Binds items.get(position) into a page view made by getAddView for the same sid; the branches
     * mirror getAddView, and the product-style binders also receive mFragmentListener.
     */
    @Override
    public void onCreateAddView(ViewGroup container, int position) {
        if (sidInt == f_bnr_letit_recom_1.class.getSimpleName().hashCode()) {
            // Because items.get(position) needs position < size, position % size equals position,
            // so every page but the first is shifted left. With 5 items and addViewSetTranslationX
            // 10, pages 1 to 4 get a translationX of minus 10 dp converted to pixels. An empty
            // list makes the modulo throw ArithmeticException.
            if (position % items.size() != 0) {
                container.setTranslationX(-ScreenUtil.getDipToPixel(addViewSetTranslationX));
            }
            f_bnr_letit_recom_1_item.onBind(container, items.get(position));
        } else if (sidInt == f_prd_sim_recom_1.class.getSimpleName().hashCode()) {
            if (position % items.size() != 0) {
                container.setTranslationX(-ScreenUtil.getDipToPixel(addViewSetTranslationX));
            }
            f_prd_sim_recom_1_item.onBind(container, items.get(position));
        } else if (sidInt == f_rec_recom_5.class.getSimpleName().hashCode()) {
            f_rec_recom_5_item.onBind(container, items.get(position));
        } else if (sidInt == c_bnr_spdp_rol.class.getSimpleName().hashCode()) {
            // The page position is stored as the container's tag before binding, so it is already
            // present while c_bnr_spdp_rol_item binds.
            container.setTag(position);
            c_bnr_spdp_rol_item.onBind(container, items.get(position));
        } else if (sidInt == c_bnr_main_rol.class.getSimpleName().hashCode() || sidInt == c_bnr_main_rol_effect.class.getSimpleName().hashCode()) {
            c_bnr_main.onBind(container, items.get(position));
        } else if (sidInt == c_bnr_sub_rol.class.getSimpleName().hashCode()) {
            c_bnr_sub.onBind(container, items.get(position));
        } else if (sidInt == p_c_bnr_sns_lout.class.getSimpleName().hashCode()) {
            p_c_bnr_sns_lout_item.onBind(container, items.get(position));
        } else if (sidInt == p_c_prd_mast_1row.class.getSimpleName().hashCode()) {
            p_c_prd_mast_1row_item.onBind(container, items.get(position), mFragmentListener);
        } else if (sidInt == p_c_prd_mast_2row.class.getSimpleName().hashCode() || sidInt == p_c_prd_mast_so_2row.class.getSimpleName().hashCode()) {
            p_c_prd_mast_2row_row.onBind(container, items.get(position), mFragmentListener);
        } else if (sidInt == p_c_bnpr_pnt.class.getSimpleName().hashCode()) {
            p_c_bnpr_pnt_item.onBind(container, items.get(position));
        } else if (sidInt == c_bnr_sub_rol_band.class.getSimpleName().hashCode()) {
            c_bnr_sub_band.onBind(container, items.get(position));
        } else if (sidInt == c_bnr_sub_rol_band_ad.class.getSimpleName().hashCode()) {
            c_bnr_sub_band_ad.onBind(container, items.get(position));
        } else if (sidInt == c_prd_1row_rol_swipe.class.getSimpleName().hashCode()) {
            c_prd_1row_swipe.onBind(container, items.get(position), mFragmentListener);
        } else if (sidInt == c_prd_1row_rol_swipe_ad.class.getSimpleName().hashCode()) {
            c_prd_1row_swipe_ad.onBind(container, items.get(position), mFragmentListener);
        } else if (sidInt == f_prd_wthr_deal.class.getSimpleName().hashCode()) {
            f_prd_wthr_deal_item.onBind(container, items.get(position));
        } else if (sidInt == c_bnr_lbook.class.getSimpleName().hashCode()) {
            c_bnr_lbook_item.onBind(container, items.get(position));
        } else if (sidInt == c_bnpr_content_3row.class.getSimpleName().hashCode()) {
            // This is the only binder that also receives the adapter's Context.
            c_bnpr_content_3row_item.onBind(mContext, container, items.get(position), mFragmentListener);
        }
    }

    /**
     * Only pages bound after this call use the new offset; views already bound keep the
     * translation they were given.
     */
    public void setAddViewSetTranslationX(int addViewSetTranslationX) {
        this.addViewSetTranslationX = addViewSetTranslationX;
    }

    /**
     * Takes any Object but casts it to ArrayList: a non-list throws ClassCastException, and null
     * is stored and yields zero pages. Element classes are not checked until the casts in
     * onClickItem, and no refresh is triggered here.
     */
    public void setItems(Object items) {
        this.items = (ArrayList<Object>) items;
    }
}
