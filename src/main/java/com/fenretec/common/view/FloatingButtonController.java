/*
 * Keeps a chat banner, an optional bottom bar view and a top button positioned above the main
 * screen's app bar by animating their bottom margins. The container's visibility stands for
 * whether the bottom app bar is showing; onAppBarChange receives that state directly, and the
 * other repositioning callbacks read it from the container. Lifecycle and tab callbacks decide
 * whether the chat banner is shown, from whether saved return info exists and whether the incoming
 * tab equals the stored selected tab. Only visible views are moved, so visibility must be set
 * before positions are updated.
 */
package com.fenretec.common.view;

import resources.AppResources;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.ReturnInfoUtil;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.Logger;

// 메인 화면의 플로팅 버튼 및 주변 뷰의 표시와 위치 관리

public class FloatingButtonController {
    private final String tag = getClass().getSimpleName();
    /**
     * Visible means the bottom app bar is showing.
     */
    public FrameLayout container;
    private RelativeLayout floatingView;

    private ViewGroup chatBannerView;
    private ViewGroup bottomBarView;

    private ViewGroup topButtonView;
    private ImageButton topButton;

    /**
     * -1 until setSelectedTab is called; onMainResume and onMainTabChange compare the incoming tab
     * index with it.
     */
    private int selectedTab = -1;

    /**
     * These dp values are converted to pixels once, when the controller is created.
     */
    final int largeMarginPx = ScreenUtil.getDipToPixel(72);
    final int smallMarginPx = ScreenUtil.getDipToPixel(12);

    final int fabMarginPx = ScreenUtil.getDipToPixel(72);
    final int tabMarginPx = ScreenUtil.getDipToPixel(8);


    public FloatingButtonController(FrameLayout container, RelativeLayout floatingView, ViewGroup chatBotView, ViewGroup bottomBarView, ViewGroup topButtonView) {
        this.container = container;

        this.floatingView = floatingView;

        this.chatBannerView = chatBotView;

        this.bottomBarView = bottomBarView;

        this.topButtonView = topButtonView;
    }

    /**
     * This form leaves bottomBarView null; margin updates on it are then skipped because
     * animateBottomMargin returns on null.
     */
    public FloatingButtonController(FrameLayout container, RelativeLayout floatingView, ViewGroup chatBotView, ViewGroup topButtonView) {
        this.container = container;
        this.floatingView = floatingView;

        this.chatBannerView = chatBotView;

        this.topButtonView = topButtonView;
    }

    /**
     * Moves the bottom margin from its current value to after over 100 ms; null or non-visible
     * views are left alone, and the view's params must be margin params. Example: before 24 and
     * after 216 at interpolated time 0.5 gives 24 + 96 = 120.
     */
    private void animateBottomMargin(View v, final int after) {
        if(v == null)            return;
        if(v.getVisibility() != View.VISIBLE) return;

        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        final int before = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                layoutParams.bottomMargin = before + (int) ((after - before) * interpolatedTime);
                v.setLayoutParams(layoutParams);
            }
        };
        anim.setDuration(100);
        v.startAnimation(anim);
    }

    private Animation createSlideUpAnimation(Context c, boolean isShow) {
        return AnimationUtils.loadAnimation(c, AppResources.Anim.chatbot_slide_up);
    }

    private void updateBannerPosition(boolean isBottomBar) {
        // With the bottom bar showing, a visible banner goes to the large margin and the bottom
        // bar view to the tab margin, otherwise the bottom bar view takes the fab margin; without
        // it, a visible banner drops to the small margin and the bottom bar view to the tab
        // margin.
        if(isBottomBar) {
            if (chatBannerView.getVisibility() == View.VISIBLE){
                animateBottomMargin(chatBannerView, largeMarginPx);
                animateBottomMargin(bottomBarView,tabMarginPx);
            }
            else {
                animateBottomMargin(bottomBarView,fabMarginPx);
            }
        }
        else {
            if (chatBannerView.getVisibility() == View.VISIBLE) {
                animateBottomMargin(chatBannerView, smallMarginPx);
            }
            animateBottomMargin(bottomBarView, tabMarginPx);
        }
    }

    /**
     * The top button uses the same large or small margin as the banner, and moves only when
     * visible.
     */
    private void updateTopButtonPosition(boolean isBottomBar) {
        if(isBottomBar) {
            if (topButtonView.getVisibility() == View.VISIBLE) {
                animateBottomMargin(topButtonView, largeMarginPx);
            }
        }
        else {
            if (topButtonView.getVisibility() == View.VISIBLE) animateBottomMargin(topButtonView, smallMarginPx);
        }
    }

    public void onAppBarChange(boolean isBottomBar) {
        updateBannerPosition(isBottomBar);
        updateTopButtonPosition(isBottomBar);
    }

    public void onMainCreate(Context context) {
        // The bottom bar is made visible first because the margin animation skips views that are
        // not visible.
        if(this.bottomBarView != null) this.bottomBarView.setVisibility(View.VISIBLE);
        updateBannerPosition(container.getVisibility() == View.VISIBLE);
        ReturnInfoUtil.saveReturnInfo(context,null, null);
    }

    public void onMainResume(Context context,int fromTabIdx) {
        boolean isBottomBar = container.getVisibility() == View.VISIBLE;

        // Different tab: show the banner in front and reposition it when return info exists, else
        // hide it. Same tab: hide it, then show it again if return info exists, without bringing
        // it to front or repositioning.
        if(fromTabIdx != selectedTab) {
            if(ReturnInfoUtil.isReturnInfoExist(context)) {
                chatBannerView.setVisibility(View.VISIBLE);
                chatBannerView.bringToFront();
                updateBannerPosition(isBottomBar);
            }
            else {
                chatBannerView.setVisibility(View.GONE);
            }
        }
        else {
            chatBannerView.setVisibility(View.GONE);
            if(ReturnInfoUtil.isReturnInfoExist(context)) {
                chatBannerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onTopBtnChange(boolean visible) {
        // Returns early when the button is already in the requested state, so repeated calls do
        // not restart the margin animation; an INVISIBLE view counts as hidden.
        if (visible == (topButtonView.getVisibility() == View.VISIBLE)) return;
        topButtonView.setVisibility(visible ? View.VISIBLE : View.GONE);
        boolean isBottomBar = container.getVisibility() == View.VISIBLE;
        updateTopButtonPosition(isBottomBar);
    }

    public void onMainTabChange(Context context, int fromTabIdx) {
        Logger.d(tag, "onMainTabChange() newPosition = " + fromTabIdx +", mMenuFirstIdx = " + selectedTab);
        boolean isBottomBar = container.getVisibility() == View.VISIBLE;
        updateTopButtonPosition(isBottomBar);

        // Same tab: the banner is reset to hidden, shown again if return info exists and
        // repositioned either way, and the first-install flag is cleared. Another tab: the banner
        // is only shown here, never hidden.
        if(fromTabIdx == selectedTab) {
            chatBannerView.setVisibility(View.GONE);

            if(ReturnInfoUtil.isReturnInfoExist(context)) {
                chatBannerView.setVisibility(View.VISIBLE);
                chatBannerView.bringToFront();
            }
            updateBannerPosition(isBottomBar);

            if(AppPreferences.getInstance(context).getFirstInstall())
                AppPreferences.getInstance(context).setFirstInstall(false);
        }
        else {
            if(ReturnInfoUtil.isReturnInfoExist(context)) {
                chatBannerView.setVisibility(View.VISIBLE);
                chatBannerView.bringToFront();
                updateBannerPosition(isBottomBar);
            }
        } // End of if
    }

    public void setFloatingVisible(boolean isShow) {
        int INT_VISIBLE = isShow ? View.VISIBLE : View.GONE;
        Logger.d(tag, "setFloating isShow "+isShow);
        this.floatingView.setVisibility(INT_VISIBLE);
    }

    /**
     * Set this before the resume and tab callbacks so their comparisons use the current tab.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void startAnimationFloatingBtn(Context c, View chatbotFloatingBtn,String botNm) {
        Animation slideUp = createSlideUpAnimation(c, true);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.i(tag, "startChatBotBannerAnimation Start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });




    }
}
