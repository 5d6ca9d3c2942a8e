/*
 * A full-screen tutorial of four image pages in a ViewPager, with one dot indicator per page and a
 * skip button. currentPage is shared state: the page-change listener sets it, and
 * updateIndicators() enables the matching dot and hides skip on the last page. Tapping the last
 * page or skip finishes the activity. The back button is ignored, and onDestroy clears the
 * tutorial-open preference.
 */
package com.fenretec.common.tutorial;

import resources.AppResources;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.ScreenUtil;

import java.util.ArrayList;

public class TutorialGuideActivity extends BaseActivity {
    /**
     * Stays -1 until onCreate sets it to 0, before the indicators are built.
     */
    private int currentPage = -1;
    private ArrayList<ImageView> pageIndicators;
    private ViewPager viewPager;
    private View skipView;


    private void onFinishClick(View v) {
        finish();
    }

    private void onSkipClick(View v) {
        finish();
    }


    /**
     * Enables only the dot at currentPage. Skip hides once currentPage reaches the last index:
     * with 4 dots, page 3 gives 3 >= 3 and hides it, while page 2 shows it. With no indicator list
     * the size is 0, so any page of -1 or more hides skip.
     */
    private void updateIndicators() {
        int indicatorSize = 0;

        if (pageIndicators != null) {
            indicatorSize = pageIndicators.size();
            for (int i = 0; i < indicatorSize; i++) {
                pageIndicators.get(i).setEnabled((i == currentPage));
            }
        }
        if (skipView != null) {
            skipView.setVisibility( currentPage >= indicatorSize - 1 ? View.GONE : View.VISIBLE);
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.activity_tutorial_guide);

        // Clears translucent status, lets the window draw the system bar background and resets the
        // system UI flags, which the setStatusBarColor call below needs in order to take effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(0);

        int statusBarColor = ContextCompat.getColor(this, AppResources.Color2.top_bar_color_dark);
        window.setStatusBarColor(statusBarColor);

        currentPage = 0;

        ArrayList<Integer> pageImageIdList = new ArrayList<>();
        pageImageIdList.add(AppResources.DrawableIds.tutorial_page_1);
        pageImageIdList.add(AppResources.DrawableIds.tutorial_page_2);
        pageImageIdList.add(AppResources.DrawableIds.tutorial_page_3);
        pageImageIdList.add(AppResources.DrawableIds.tutorial_page_4);

        int pageImageCount = pageImageIdList.size();

        pageIndicators = new ArrayList<>();

        LinearLayout viewTutorialPaging = (LinearLayout)findViewById(AppResources.ViewIds.viewTutorialPaging);
        // Clears any children from the layout before one dot per page is added.
        viewTutorialPaging.removeAllViews();

        for (int ii = 0; ii < pageImageCount; ii++) {
            ImageView img = new ImageView(TutorialGuideActivity.this);
            img.setImageResource(AppResources.DrawableIds.tutorial_page_icon);
            img.setEnabled(ii == currentPage);
            // The first dot keeps its default layout params; each later dot gets a 5dp left margin
            // as spacing.
            if (ii > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = ScreenUtil.getDipToPixel(5.0f);
                img.setLayoutParams(lp);
            }

            pageIndicators.add(img);
            viewTutorialPaging.addView(img);
        }

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(TutorialGuideActivity.this, pageImageIdList);
        // The adapter attaches this only to the last page's image, so tapping that image ends the
        // tutorial.
        adapter.setListener(view -> onFinishClick(view));

        viewPager = findViewById(AppResources.ViewIds.viewPagerTutorial);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        skipView = findViewById(AppResources.ViewIds.viewSkipTutorial);
        skipView.setOnClickListener(view -> onSkipClick(view));

        // A single page needs no dots.
        viewTutorialPaging.setVisibility(pageImageCount <= 1 ? View.GONE : View.VISIBLE);

        // Applies the state for page 0, since onPageSelected does not fire for the initial page.
        updateIndicators();
    }


    @Override
    protected void onDestroy() {
        // Runs however the activity ends, whether by tap, by skip or otherwise.
        AppPreferences.getInstance(this).setTutorialGuideOpen(false);
        super.onDestroy();
    }


    /**
     * An empty override that does not call super, so back does not close the tutorial; the user
     * has to skip or tap the last page.
     */
    @Override
    public void onBackPressed(){

    }
}
