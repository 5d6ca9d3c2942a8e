/*
 * Extends commonViewPagerAdapter so that each pager callback is sent to the item helper of one
 * unit type. The inherited sidInt is compared with the String hashCode of a unit class's simple
 * name, and the first branch that matches decides which static helper creates, binds, clicks or
 * controls a page. getAddView builds an empty page container, onCreateAddView fills it from items
 * at the same position, and onClickItem logs GA and navigates. Only some of the video unit types
 * answer the video, attach, detach and playback hooks.
 */
package com.fenretec.common.unit_new.view.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.callback.VodPlaybackListener;

import com.fenretec.common.drawer.bean.drawer_bottom_banner_item_bean;
import com.fenretec.common.drawer.view.drawer_bottom_banner;
import com.fenretec.common.drawer.view.drawer_bottom_banner_item;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_band_item_bean;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_imgs_rol_item_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_wish_cnt_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_1row_bean;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_band;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_band_item;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_imgs_rol_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_list;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_list_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_photo;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_photo_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_bdct_prime;
import com.fenretec.common.unit_new.view.prd.f_n_prd_bdct_prime_item_container;
import com.fenretec.common.unit_new.view.prd.f_n_prd_mtv_bdct_oa;
import com.fenretec.common.unit_new.view.prd.f_n_prd_mtv_bdct_oa_item_container;
import com.fenretec.common.unit_new.view.prd.f_n_prd_wish_cnt;
import com.fenretec.common.unit_new.view.prd.f_n_prd_wish_cnt_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_1row;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_1row_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mtv_replay;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mtv_replay_item_container;
import com.fenretec.common.unit_new.view.vd.f_n_vd_shrt_time;
import com.fenretec.common.unit_new.view.vd.f_n_vd_shrt_time_item_container;
import com.fenretec.common.unit_new.view.vd.f_n_vd_un_bdct;
import com.fenretec.common.unit_new.view.vd.f_n_vd_un_bdct_item_container;

import java.util.ArrayList;

public class commonNewViewPagerAdapter extends commonViewPagerAdapter
{
    /**
     * Each constructor only passes its arguments to the matching parent constructor; the overloads
     * differ in which listener they supply.
     */
    public commonNewViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<Object> array, String targetMenuId, MainActionListener fragmentListener)
    {
        super(context, fragmentManager, array, targetMenuId, fragmentListener);
    }

    public commonNewViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<Object> array, String targetMenuId, MainActionListener fragmentListener, RefreshListener refreshListener)
    {
        super(context, fragmentManager, array, targetMenuId, fragmentListener, refreshListener);
    }

    public commonNewViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<Object> array, String targetMenuId)
    {
        super(context, fragmentManager, array, targetMenuId);
    }

    public commonNewViewPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    /**
     * Variant for video units: the VodPlaybackListener goes to the parent constructor.
     */
    public commonNewViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<Object> array, String targetMenuId, MainActionListener fragmentListener, VodPlaybackListener vodListener)
    {
        super(context, fragmentManager, array, targetMenuId, fragmentListener, vodListener);
    }

    /**
     * Builds a new empty page container for the unit type in sidInt, and returns null for any type
     * that has no branch here. Matching depends on getSimpleName(), so renaming a unit class
     * changes the hash that is compared.
     */
    @Override
    public ViewGroup getAddView() {
        if (sidInt == c_n_bnr_td_main_rol.class.getSimpleName().hashCode())
            return c_n_bnr_td_main_rol_item.init(mLayoutInflater);
        else if (sidInt == f_n_vd_mtv_replay.class.getSimpleName().hashCode())
            return f_n_vd_mtv_replay_item_container.init(mLayoutInflater);
        else if(sidInt == common_goods_img_view.class.getSimpleName().hashCode())
            return common_goods_img_view.init(mLayoutInflater);
        else if(sidInt == c_n_bnr_band.class.getSimpleName().hashCode())
            return c_n_bnr_band_item.init(mLayoutInflater);
        else if(sidInt == f_n_prd_wish_cnt.class.getSimpleName().hashCode())
            return f_n_prd_wish_cnt_item.init(mLayoutInflater);
        else if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode())
            return f_n_prd_mtv_bdct_oa_item_container.init(mLayoutInflater);
        else if (sidInt == f_n_rnk_prd_1row.class.getSimpleName().hashCode())
            return f_n_rnk_prd_1row_item.init(mLayoutInflater);
        else if (sidInt == c_n_prd_review_list.class.getSimpleName().hashCode())
            return c_n_prd_review_list_item.init(mLayoutInflater);
        else if (sidInt == drawer_bottom_banner.class.getSimpleName().hashCode())
            return drawer_bottom_banner_item.init(mLayoutInflater);
        else if (sidInt == f_n_vd_un_bdct.class.getSimpleName().hashCode())
            return f_n_vd_un_bdct_item_container.init(mLayoutInflater);
        else if (sidInt == f_n_vd_shrt_time.class.getSimpleName().hashCode())
            return f_n_vd_shrt_time_item_container.init(mLayoutInflater);
        else if (sidInt == c_n_prd_review_photo.class.getSimpleName().hashCode())
            return c_n_prd_review_photo_item.init(mLayoutInflater);
        else if (sidInt == f_n_prd_bdct_prime.class.getSimpleName().hashCode())
            return f_n_prd_bdct_prime_item_container.init(mLayoutInflater);
        else
            return null;
    }

    /**
     * Only the two broadcast video types build their own video view; every other type uses the
     * parent's version.
     */
    @Override
    public ViewGroup getVideoView(ViewGroup parent) {
        if (sidInt == f_n_vd_un_bdct.class.getSimpleName().hashCode())
            return f_n_vd_un_bdct_item_container.getVideoView(parent);
        else if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode())
            return f_n_prd_mtv_bdct_oa_item_container.getVideoView(parent);
        else
            return super.getVideoView(parent);
    }

    /**
     * Passes page visibility only to the two broadcast video containers; other types ignore it.
     */
    @Override
    public void notifyPageChanged(ViewGroup parent, boolean isVisible) {
        if (sidInt == f_n_vd_un_bdct.class.getSimpleName().hashCode())
            f_n_vd_un_bdct_item_container.notifyPageChanged(parent, isVisible);
        else if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode())
            f_n_prd_mtv_bdct_oa_item_container.notifyPageChanged(parent, isVisible);
    }

    /**
     * Only f_n_prd_mtv_bdct_oa reacts when a page view is attached.
     */
    @Override
    public void onAttachView(ViewGroup parent) {
        if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode())
            f_n_prd_mtv_bdct_oa_item_container.onAttachView(parent);
    }

    /**
     * The parent's click handling runs first, then the type-specific handling. Each branch casts
     * items.get(position) to the bean type of that unit, so items must hold exactly that type or
     * the cast throws.
     */
    @Override
    public void onClickItem(int position)
    {
        super.onClickItem(position);
        if (sidInt == c_n_bnr_td_main_rol.class.getSimpleName().hashCode())
        {
            // Banner pages log their GA string on every click.
            common_new_banner_bean item = (common_new_banner_bean) items.get(position);

            // GA 로그 전송
            WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);

            // Navigation happens only when the banner has a non-empty link URL.
            if (!TextUtils.isEmpty(item.linkUrl))
                moveTabPositionFrom("", item.linkUrl, false);
        }
        else if (sidInt == c_n_bnr_band.class.getSimpleName().hashCode())
        {
            // Band items log GA and navigate without checking the link first.
            c_n_bnr_band_item_bean item = (c_n_bnr_band_item_bean) items.get(position);

            WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
            moveTabPositionFrom("", item.linkUrl, false);
        }
        else if (sidInt == f_n_prd_wish_cnt.class.getSimpleName().hashCode())
        {
            // Wish-count and ranking items wrap a product_info_bean in goodsInfo; its gaStr is
            // logged and its goodsUrl opened.
            product_info_bean infoBean = ((f_n_prd_wish_cnt_bean.goodsInfo) items.get(position)).goodsInfo;
            WebManager.sharedManager().addUnitGaWebLogTracking(infoBean.gaStr);
            moveTabPositionFrom("", infoBean.goodsUrl, false);
        }
        else if (sidInt == f_n_rnk_prd_1row.class.getSimpleName().hashCode())
        {
            product_info_bean infoBean = ((f_n_rnk_prd_1row_bean.goodsInfo) items.get(position)).goodsInfo;
            WebManager.sharedManager().addUnitGaWebLogTracking(infoBean.gaStr);
            moveTabPositionFrom("", infoBean.goodsUrl, false);
        }
        else if (sidInt == c_n_prd_imgs_rol_item.class.getSimpleName().hashCode())
        {
            // Here the match is against the item class c_n_prd_imgs_rol_item, not a container
            // unit; the bean's goodsUrl is the target.
            c_n_prd_imgs_rol_item_bean bean = (c_n_prd_imgs_rol_item_bean) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            moveTabPositionFrom("", bean.goodsUrl, false);
        }
        else if (sidInt == common_goods_img_view.class.getSimpleName().hashCode())
        {
            // Goods image pages use goodsLinkUrl as the navigation target.
            common_new_product_bean.goodsImgItem goodsImgItem = (common_new_product_bean.goodsImgItem) items.get(position);
            WebManager.sharedManager().addUnitGaWebLogTracking(goodsImgItem.gaStr);
            moveTabPositionFrom("", goodsImgItem.goodsLinkUrl, false);
        }
        else if (sidInt == c_n_prd_review_list.class.getSimpleName().hashCode())
        {
            // nothing
        }
        else if (sidInt == drawer_bottom_banner.class.getSimpleName().hashCode())
        {
            // Drawer banners hand the whole bean and the context to drawer_bottom_banner's static
            // click handler instead of logging GA here.
            drawer_bottom_banner_item_bean bean = (drawer_bottom_banner_item_bean) items.get(position);
            drawer_bottom_banner.onBannerClick(mContext, bean);
        }
    }

    /**
     * Fills the container that getAddView built for the same sidInt with items.get(position), so
     * both methods need matching branches for a type. The video and replay containers also receive
     * refreshListener, and the other bound types get at most the fragment listener.
     */
    @Override
    public void onCreateAddView(ViewGroup item, int position) {
        if (sidInt == c_n_bnr_td_main_rol.class.getSimpleName().hashCode())
            c_n_bnr_td_main_rol_item.onBind(item, items.get(position));
        else if (sidInt == f_n_vd_mtv_replay.class.getSimpleName().hashCode())
            f_n_vd_mtv_replay_item_container.onBind(mContext, item, items.get(position), mFragmentListener,refreshListener);
        else if(sidInt == common_goods_img_view.class.getSimpleName().hashCode())
            common_goods_img_view.onBind(mContext, item, items.get(position));
        else if(sidInt == c_n_bnr_band.class.getSimpleName().hashCode())
            c_n_bnr_band_item.onBind(item, items.get(position));
        else if(sidInt == f_n_prd_wish_cnt.class.getSimpleName().hashCode())
            f_n_prd_wish_cnt_item.onBind(item, items.get(position) , mFragmentListener);
        else if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode())
            f_n_prd_mtv_bdct_oa_item_container.onBind(mContext, item, items.get(position), mFragmentListener, refreshListener);
        else if (sidInt == f_n_rnk_prd_1row.class.getSimpleName().hashCode())
            f_n_rnk_prd_1row_item.onBind(item, items.get(position), mFragmentListener);
        else if (sidInt == c_n_prd_review_list.class.getSimpleName().hashCode())
            c_n_prd_review_list_item.onBind(mContext, item, items.get(position), mFragmentListener);
        else if (sidInt == drawer_bottom_banner.class.getSimpleName().hashCode())
            drawer_bottom_banner_item.onBind(item, items.get(position));
        else if (sidInt == f_n_vd_un_bdct.class.getSimpleName().hashCode())
            f_n_vd_un_bdct_item_container.onBind(mContext, item, items.get(position), mFragmentListener, refreshListener);
        else if (sidInt == f_n_vd_shrt_time.class.getSimpleName().hashCode())
            f_n_vd_shrt_time_item_container.onBind(mContext, item, items.get(position), mFragmentListener);
        else if (sidInt == c_n_prd_review_photo.class.getSimpleName().hashCode())
            c_n_prd_review_photo_item.onBind(mContext, item, items.get(position), mFragmentListener);
        else if (sidInt == f_n_prd_bdct_prime.class.getSimpleName().hashCode())
            f_n_prd_bdct_prime_item_container.onBind(mContext, item, items.get(position), mFragmentListener);
    }

    /**
     * The two broadcast video containers are the only ones told when their page view is detached.
     */
    @Override
    public void onDetachView(ViewGroup parent) {
        if (sidInt == f_n_vd_un_bdct.class.getSimpleName().hashCode()) {
            f_n_vd_un_bdct_item_container.onDetachView(parent);
        } else if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode()) {
            f_n_prd_mtv_bdct_oa_item_container.onDetachView(parent);
        }
    }

    /**
     * Passes the playback state to the four video-capable containers; other types ignore it.
     */
    @Override
    public void setVodStatus(ViewGroup parent, int state) {
        if (sidInt == f_n_vd_mtv_replay.class.getSimpleName().hashCode()) {
            f_n_vd_mtv_replay_item_container.setVodStatus(parent, state);
        } else if (sidInt == f_n_prd_mtv_bdct_oa.class.getSimpleName().hashCode()) {
            f_n_prd_mtv_bdct_oa_item_container.setVodStatus(parent, state);
        } else if (sidInt == f_n_vd_un_bdct.class.getSimpleName().hashCode()) {
            f_n_vd_un_bdct_item_container.setVodStatus(parent, state);
        } else if (sidInt == f_n_vd_shrt_time.class.getSimpleName().hashCode()) {
            f_n_vd_shrt_time_item_container.setVodStatus(parent, state);
        }
    }
}
