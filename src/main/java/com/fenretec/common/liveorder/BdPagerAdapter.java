/*
 * Builds one fragment page per broadcast for a ViewPager and passes the pager's page changes to a
 * LivePassListener. The constructor adds a pager listener that records the latest scroll state.
 * When a page is selected, that listener stops the videos first, then reports the position
 * together with the scroll state. getItem creates each BdPageFragment from its position and item,
 * gives it the listener and keeps it in pages so stopVod and clear can reach it. Each fragment
 * reads its index and item from its arguments and binds the goods fields and tap handlers in
 * onCreateView.
 */
package com.fenretec.common.liveorder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenretec.common.layoutmanager.CustomViewPager;
import com.fenretec.common.main.bean.common.product_info_bean;

import app.base.core.R;

import java.util.ArrayList;

/**
 * The broadcast pages of the live-order screen: one page a broadcast with its goods (tap: the goods page),
 * its video (tap on the picture plays it), the direct-order button (the order page over the screen) and
 * the broadcast alarm. Reports the page its pager settles on to the screen.
 */
public class BdPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Indexed by pager position in getItem; it must hold at least count entries, or items.get
     * throws for the higher positions.
     */
    private final ArrayList<LiveOrderResponse.LiveOrderItem> items;
    /**
     * Page count reported to the pager, taken as given rather than from items.size().
     */
    private final int count;
    private final LivePassListener listener;
    /**
     * Every fragment getItem has made, so stopVod can reach the videos of pages still alive;
     * entries are dropped only by clear.
     */
    private final ArrayList<BdPageFragment> pages = new ArrayList<>();
    /**
     * Last scroll state from the pager, sent with each selection. A selection after a drag arrives
     * while the state is settling, while setCurrentItem without a drag usually leaves it idle.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public BdPagerAdapter(FragmentManager fm, ArrayList<LiveOrderResponse.LiveOrderItem> items, int count,
                          LivePassListener listener, CustomViewPager pager, String path) {
        // With this behaviour only the primary page is resumed, so the page being left gets
        // onPause, which stops its video.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        this.count = count;
        this.listener = listener;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stopping before reporting means no video keeps playing on the page just left,
                // whatever the screen does with the selection.
                stopVod();
                listener.onPageSelected(position, scrollState);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only index and item go into the arguments. The listener set next is lost if the system
        // recreates the fragment, which is why onCreateView falls back to the activity.
        BdPageFragment page = BdPageFragment.newInstance(position, items.get(position));
        page.listener = listener;
        pages.add(page);
        return page;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        listener.setVPAdapterPrimaryItem();
    }

    /** Stops the video of every page. */
    public void stopVod() {
        // Pages whose view was never created have a null videoView and are skipped inside
        // BdPageFragment.stopVod.
        for (BdPageFragment page : pages) page.stopVod();
    }

    /** Drops the pages before the pager is bound to another list. */
    public void clear() {
        // Stopping must come first: once pages is emptied the adapter can no longer reach those
        // videos.
        stopVod();
        pages.clear();
    }

    public static class BdPageFragment extends Fragment {
        LivePassListener listener;
        private VideoView videoView;

        static BdPageFragment newInstance(int index, LiveOrderResponse.LiveOrderItem item) {
            BdPageFragment page = new BdPageFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            args.putSerializable("item", item);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.livepass_bd_page, container, false);
            final int index = requireArguments().getInt("index");
            final LiveOrderResponse.LiveOrderItem item = (LiveOrderResponse.LiveOrderItem) requireArguments().getSerializable("item");
            // Only an activity that implements LivePassListener can take over; otherwise listener
            // stays null and the tap handlers below do nothing.
            if (listener == null && getActivity() instanceof LivePassListener) listener = (LivePassListener) getActivity();
            // An empty product_info_bean lets the bindings below run without null checks when the
            // item carries no goods.
            final product_info_bean goods = item.productInfo != null ? item.productInfo : new product_info_bean();

            ((TextView) view.findViewById(R.id.bd_state)).setText(item.bdctInfo != null ? item.bdctInfo.bdctStatTxt : "");
            ((TextView) view.findViewById(R.id.bd_pgm_name)).setText(goods.pgmNm);
            ((TextView) view.findViewById(R.id.bd_goods_name)).setText(goods.goodsNm);
            ((TextView) view.findViewById(R.id.bd_goods_price)).setText(goods.goodsPrc);
            ImageView image = view.findViewById(R.id.bd_goods_image);
            // With no image URL nothing is loaded and the view keeps what the layout gives it.
            if (!TextUtils.isEmpty(goods.goodsImgUrl)) Glide.with(this).load(goods.goodsImgUrl).into(image);
            videoView = view.findViewById(R.id.bd_video);

            // Tapping the picture shows the VideoView and starts the goods video; with no vodUrl
            // the tap is ignored.
            image.setOnClickListener(v -> {
                if (TextUtils.isEmpty(goods.vodUrl)) return;
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(goods.vodUrl));
                videoView.start();
            });
            view.findViewById(R.id.bd_goods_info).setOnClickListener(v -> {
                if (listener != null && !TextUtils.isEmpty(goods.goodsUrl)) listener.clickItem(index, goods.goodsUrl, goods);
            });
            View order = view.findViewById(R.id.bd_btn_order);
            // The button keeps the layout's label unless the server sends its own text.
            if (item.baroOrderInfo != null && !TextUtils.isEmpty(item.baroOrderInfo.baroBtnTxt)) {
                ((TextView) order).setText(item.baroOrderInfo.baroBtnTxt);
            }
            order.setOnClickListener(v -> {
                if (listener == null) return;
                // The direct-order URL comes first. Without it, the button falls back to the goods
                // page through the two-argument clickItem, and with neither URL it does nothing.
                if (item.baroOrderInfo != null && !TextUtils.isEmpty(item.baroOrderInfo.baroOrderUrl)) {
                    listener.openBaroOderPage(item.baroOrderInfo.baroOrderUrl);
                } else if (!TextUtils.isEmpty(goods.goodsUrl)) {
                    listener.clickItem(index, goods.goodsUrl);
                }
            });
            View alarm = view.findViewById(R.id.bd_btn_alarm);
            // The alarm button shows only when the goods carry an alarm popup URL, so its handler
            // has one to pass.
            alarm.setVisibility(TextUtils.isEmpty(goods.bdAlarmPopUrl) ? View.GONE : View.VISIBLE);
            alarm.setOnClickListener(v -> {
                if (listener != null) listener.openBdAlimPopup(goods.bdAlarmPopUrl);
            });
            return view;
        }

        void stopVod() {
            // Hiding as well as stopping puts the picture back in front, so a later tap starts
            // from the same state.
            if (videoView != null && videoView.isPlaying()) videoView.stopPlayback();
            if (videoView != null) videoView.setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            // Runs when this page stops being the resumed one under the adapter's resume
            // behaviour, or when the screen pauses.
            stopVod();
            super.onPause();
        }
    }
}
