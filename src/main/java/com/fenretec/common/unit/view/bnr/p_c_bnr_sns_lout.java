/*
 * Renders one banner unit: a paging banner of items, a row of indicator dots, a caption, a wrap of
 * hashtag chips and an inline video area. onBind casts the data to p_c_bnr_sns_lout_bean and gives
 * bean.list to the pager adapter, which is created once and reused afterwards. It then refreshes
 * the dot selection, the chips and the dots. Each page change folds the pager position into a dot
 * index and stops any video. vodStart builds or reuses the player and sizes videoWrap by
 * orientation; stopVod and onStop drop the player. onBind relies on the views that init looks up.
 */
package com.fenretec.common.unit.view.bnr;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.callback.VodPlaybackListener;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sns_lout_bean;
import com.fenretec.common.unit.view.common.commonViewPagerAdapter;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnbanner.GPNBannerViewPager;

import res.R;

import java.util.ArrayList;

public class p_c_bnr_sns_lout extends ItemBaseView implements VodPlaybackListener, VideoPlayable, VodStoppable {
    /**
     * Built in code by ViewUtil.addDynamicViewPager inside bannerContainer, not looked up from the
     * layout.
     */
    protected GPNBannerViewPager mViewPager;
    private ViewGroup bannerContainer;
    private ViewGroup video_bg;
    private RelativeLayout videoWrap;
    private commonViewPagerAdapter mAdapter;
    /**
     * Index of the dot now drawn as selected. setCurrentItem unselects it on the next change,
     * setIndicator reads it when rebuilding, and it survives rebinding.
     */
    private int mPrevPos = 0;
    private ViewGroup indicatorContainer;
    private MyTextView bannerTxt;
    private FlexboxLayout flexBoxLayout;
    /**
     * Created on the first vodStart and reused; stopVod and onStop set it to null, so the next
     * vodStart builds a fresh player.
     */
    private ParentVideoPlayer mPlayer;
    private boolean mIsPlaying = false;
    private p_c_bnr_sns_lout_bean bean;
    /**
     * Same list as bean.list; the page listener reads it to fold pager positions into dot indices.
     */
    private ArrayList items;

    public p_c_bnr_sns_lout(Context context) {
        super(context);

    }

    public p_c_bnr_sns_lout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPlay() {

    }


    /**
     * Rebuilds every chip from bean.txtList, one 20dp-high chip per entry that wraps inside the
     * flexbox. Null or empty text becomes an empty string, so that entry still gets a chip.
     */
    private void addHashTag() {
        int dp4 = ScreenUtil.getDipToPixel(4f);
        int dp8 = ScreenUtil.getDipToPixel(8f);
        int dp20 = ScreenUtil.getDipToPixel(20f);

        flexBoxLayout.removeAllViews();
        for (int i = 0; i < bean.txtList.size(); i++) {
            String hashtag = bean.txtList.get(i).txt;

            MyTextView itemView = new MyTextView(this.getContext());
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, dp20);
            lp.rightMargin = dp4;
            lp.bottomMargin = dp8;
            itemView.setPadding(dp8, 0, dp8, 0);
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(lp);
            itemView.setTextColor(Color.parseColor("#7851e7"));
            itemView.setBackgroundResource(R.drawable.p_c_bnr_sns_border);
            hashtag = TextUtils.isEmpty(hashtag) ? "" : hashtag;
            itemView.setText(hashtag);
            // Unit 1 is the dip unit of TypedValue, so the text is 12dp.
            itemView.setTextSize(1, 12);
            // tag holds the item's position in the list
            itemView.setTag(i);
            flexBoxLayout.addView(itemView);
        }
    }

    /**
     * Marks the dot at position as selected and the previous one as unselected. It returns early
     * while no dots exist. An index out of range throws, is logged, and leaves mPrevPos unchanged.
     */
    private void setCurrentItem(int position) {
        try {
            if (indicatorContainer == null || indicatorContainer.getChildCount() == 0) {
                return;
            }

            Logger.d(TAG, "setCurrentItem position :  " + position);

            ((ImageView) indicatorContainer.getChildAt(position)).setImageResource(R.drawable.p_c_bnr_sns_lout_selected);

            // When the same page is chosen again, this skip keeps the dot just selected from being
            // reset.
            if (mPrevPos != position) {
                ((ImageView) indicatorContainer.getChildAt(mPrevPos)).setImageResource(R.drawable.p_c_bnr_sns_lout_unselected);
            }

            mPrevPos = position;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * Makes one dot per bean.list entry with 3dp side margins and draws the dot at mPrevPos as
     * selected. All dots share one params object.
     */
    private void setIndicator() {

        if (indicatorContainer == null) return;
        indicatorContainer.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp3 = ScreenUtil.getDipToPixel(3f);
        params.setMargins(dp3, 0, dp3, 0);

        Logger.d(TAG, "setIndicator " + bean.list.size());
        for (int i = 0; i < bean.list.size(); i++) {
            ImageView iv = new ImageView(indicatorContainer.getContext());
            if (i == mPrevPos) {
                iv.setImageResource(R.drawable.p_c_bnr_sns_lout_selected);
            } else {
                iv.setImageResource(R.drawable.p_c_bnr_sns_lout_unselected);
            }
            iv.setLayoutParams(params);
            indicatorContainer.addView(iv);
        }
    }

    @Override
    public ViewGroup getVideoView() {
        return videoWrap;
    }

    @Override
    protected void init() {
        // Inflates the layout into this view before any lookup, so the findViewById calls below
        // can find their targets.
        inflate(getContext(), R.layout.p_c_bnr_sns_lout, this);
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
        video_bg = (ViewGroup) findViewById(R.id.video_bg);
        videoWrap = findViewById(R.id.videoWrap);
        indicatorContainer = (ViewGroup) findViewById(R.id.indicatorContainer);
        bannerTxt = (MyTextView) this.findViewById(R.id.bannerTxt);
        flexBoxLayout = findViewById(R.id.flexBoxLayout);
        mViewPager = ViewUtil.addDynamicViewPager(getContext(), bannerContainer);

        mViewPager.setClipToPadding(false);

        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        // Registers this view in the inherited video and stop listener fields.
        mOnVideoListener = this;
        mOnVideoStopListener = this;
    }

    @Override
    public boolean isForcedAutoPlaying() {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.isForcedPlay();
    }

    @Override
    public boolean isPlaying() {
        return mIsPlaying;
    }

    @Override
    protected void onBind(Object data) {
        try {
            bean = (p_c_bnr_sns_lout_bean) data;

            bannerTxt.setText(TextUtils.isEmpty(bean.bannerTxt) ? "" : bean.bannerTxt);
            items = bean.list;

            // On the first bind the adapter is built and the page listener is added just once, so
            // rebinding does not stack listeners.
            if (mAdapter == null) {
                mAdapter = new commonViewPagerAdapter(mViewPager.getContext(), ((FragmentActivity) mViewPager.getContext()).getSupportFragmentManager(), items, this.getClass().getSimpleName(), mFragmentListener, this);
                mViewPager.setGpViewPagerAdapter(mAdapter);

                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (items == null || items.size() == 0) return;
                        // Pager positions can exceed the list size. For example, with 4 items
                        // position 6 maps to dot 2.
                        int realPosition = position % items.size();
                        setCurrentItem(realPosition);
                        // Any video stops when the user moves to another page.
                        stopVod();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            } else {
                // Later binds reuse the adapter with the new list and attach it again if the pager
                // has none.
                mAdapter.setItems(items);
                if (mViewPager.getAdapter() == null) {
                    mViewPager.setGpViewPagerAdapter(mAdapter);
                }
            }

            mViewPager.getAdapter().notifyDataSetChanged();
            // Reapplies the saved selection. On the first bind no dots exist yet, so this returns
            // early and setIndicator draws the selection instead.
            setCurrentItem(mPrevPos);
            addHashTag();
            setIndicator();
        } catch (Exception e) {
        }

    }

    @Override
    public void onPaused() {
        try {
            Logger.d(TAG, "onPaused()");
            ((MainActivity) this.getContext()).pauseVod();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onStop() {
        // In landscape the player is left running and its state is kept.
        if (mPlayer != null && mPlayer.getScreenMode() == ParentVideoPlayer.ScreenMode.VIDEO_LANDSCAPE) {
            Logger.d(TAG, "onStop() it's Landscape mode. just return.");
            return;
        }

        try {
            // The activity is asked to stop only while this player plays; the local state is
            // cleared either way.
            if (mPlayer != null && mPlayer.isPlaying()) {
                ((MainActivity) this.getContext()).stopVod();
            }
            mPlayer = null;
            mIsPlaying = false;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void stopVod() {
        Logger.d(TAG, "stopVod()!!!!!");
        ((MainActivity) this.getContext()).stopVod();
        mPlayer = null;
        mIsPlaying = false;
    }

    @Override
    public void vodStart(VideoInfo info) {
        try {
            if (mFragmentListener != null) {
                // Stops other videos in the fragment before this one starts.
                mFragmentListener.stopVod();
            }
            if (mPlayer == null) {
                mPlayer = new ExoVideoPlayerView(getContext());
                mPlayer.setId(View.generateViewId());
                mPlayer.setGoodsBack(video_bg);
            }

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoWrap.getLayoutParams();

            if (!TextUtils.isEmpty(info.playUrl)) {
                Uri uri = Uri.parse(info.playUrl);
                // A videoShape query parameter in the URL overrides info.videoShape before the
                // orientation check.
                String shape = uri.getQueryParameter("videoShape");

                if (!TextUtils.isEmpty(shape)) {
                    info.videoShape = shape;
                }
            }

            // Portrait and landscape each set a different fixed dimension and a different ratio.
            // In landscape, height 0 with "h,360:202" makes a 360px-wide wrap 202px tall.
            if (info.isPortraitVod()) {
                lp.width = 0;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.dimensionRatio = "h,16:9";
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = 0;
                lp.dimensionRatio = "h,360:202";
            }
            videoWrap.setLayoutParams(lp);

            ((MainActivity) getContext()).setVodType("MainFragment");
            info.controllerType = VideoInfo.ControllerType.P_C_BNR_SNS_LOUT;
            mPlayer.setData(info);
            // Clears earlier views so videoWrap holds only the current player.
            videoWrap.removeAllViews();
            videoWrap.addView(mPlayer);
            RelativeLayout.LayoutParams vodLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mPlayer.setLayoutParams(vodLp);
            boolean volume = isVolume(false);
            mPlayer.setVolumeUI(volume);
            mPlayer.setAutoVolume(false, getDispNo());
            mPlayer.checkNetwork(false);
            // Shows the background once the player is in place.
            video_bg.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
