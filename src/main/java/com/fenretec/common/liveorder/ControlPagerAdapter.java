/*
 * Supplies one timeline fragment per entry to the pager under the broadcast pages and reports its
 * selections to the same LivePassListener. The constructor seeds currentPosition from the pager.
 * It then adds a change listener that keeps currentPosition and the latest scroll state up to date
 * and passes both on each selection. Each ControlPageFragment reads its index and entry from its
 * arguments and sends a tap back as clickItem(index). getData lets the screen read an entry by
 * position.
 */
package com.fenretec.common.liveorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.layoutmanager.CustomViewPager;

import app.base.core.R;

import java.util.ArrayList;

/**
 * The timeline under the broadcast pages: one page a broadcast (time and title); a tap moves the timeline
 * there, and the page it settles on is reported to the screen, which moves the broadcast pages with it.
 */
public class ControlPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<LiveOrderResponse.TimelineItem> items;
    private final int count;
    private final LivePassListener listener;
    /**
     * Starts at the pager's item when the adapter is built and then follows each selection, so it
     * can be read without the pager.
     */
    private int currentPosition;
    /**
     * Sent with each selection as from, letting the screen tell a user drag, which ends while
     * settling, from a jump made in code.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public ControlPagerAdapter(FragmentManager fm, ArrayList<LiveOrderResponse.TimelineItem> items, int count,
                               LivePassListener listener, CustomViewPager pager) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        this.count = count;
        this.listener = listener;
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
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
        ControlPageFragment page = new ControlPageFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putSerializable("item", items.get(position));
        page.setArguments(args);
        page.listener = listener;
        return page;
    }

    @Override
    public int getCount() {
        return count;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns null for any position outside items, such as -1 or items.size(), instead of
     * throwing.
     */
    public LiveOrderResponse.TimelineItem getData(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public static class ControlPageFragment extends Fragment {
        LivePassListener listener;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.livepass_control_page, container, false);
            final int index = requireArguments().getInt("index");
            LiveOrderResponse.TimelineItem item = (LiveOrderResponse.TimelineItem) requireArguments().getSerializable("item");
            // A fragment recreated by the system loses the listener set by getItem; the activity
            // takes over if it implements LivePassListener.
            if (listener == null && getActivity() instanceof LivePassListener) listener = (LivePassListener) getActivity();
            ((TextView) view.findViewById(R.id.control_time)).setText(item.bdTime);
            ((TextView) view.findViewById(R.id.control_title)).setText(item.title);
            // The whole page is the tap target; the screen decides how to move the timeline and
            // the broadcast pages.
            view.setOnClickListener(v -> {
                if (listener != null) listener.clickItem(index);
            });
            return view;
        }
    }
}
