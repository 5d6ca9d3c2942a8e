/*
 * Makes the main contents answer carry tutorialImgYn Y, catches the TutorialGuideActivity the main
 * screen starts, and walks through the tutorial. It checks four pages with a dot each, a back
 * press that is ignored, skip hidden on the last page, and a tap on the last page's image
 * finishing the activity. After the activity is destroyed, the tutorial preference must read
 * false.
 */
package com.fenretec.common.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.MainActivity;
import com.tordenix.android.lottewebview.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.Run;
import start.StartApp;

/** The main contents ask for the tutorial once: four pages, skip until the last, the last page's tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class TutorialGuideTest {
    @BeforeClass
    public static void server() throws Exception {
        Run.startServer();
    }

    @Before
    public void fresh() throws Exception {
        Run.freshProcess();
        // Answered before launch, so the main screen's first contents request gets it.
        Run.server.answer("/main/ston_getMainContsInfo.lotte", "{\"header\":{\"resultCode\":\"0000\"},\"body\":{"
                + "\"stateCodeConts\":{\"openNetFunnelYN\":\"N\",\"mediapanFlag\":\"N\"},\"tutorialImgYn\":\"Y\"}}");
    }

    /**
     * Drains the intents the main screen started until it reaches the tutorial's, skipping the
     * others; null lets until() try again.
     */
    private static Intent tutorialStartedBy(MainActivity main) {
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (TutorialGuideActivity.class.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void theMainScreenOpensTheTutorialWhoseLastPageClosesItForGood() {
        MainActivity main = Run.launch();
        Intent intent = Run.until(() -> tutorialStartedBy(main));
        // Built from the caught intent so the tutorial receives whatever the main screen put in
        // it.
        ActivityController<TutorialGuideActivity> controller = Robolectric.buildActivity(TutorialGuideActivity.class, intent).setup();
        TutorialGuideActivity tutorial = controller.get();

        ViewPager pager = tutorial.findViewById(R.id.viewPagerTutorial);
        ViewGroup dots = tutorial.findViewById(R.id.viewTutorialPaging);
        View skip = tutorial.findViewById(R.id.viewSkipTutorial);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // The enabled dot marks the page shown, page 0 at the start.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertEquals(View.VISIBLE, skip.getVisibility());

        // A back press must not finish the tutorial.
        tutorial.onBackPressed();
        assertFalse(tutorial.isFinishing());

        // Jumps without animation to index 3, the last of 0 to 3, which must move the enabled dot
        // and hide skip.
        pager.setCurrentItem(3, false);
        assertEquals(View.GONE, skip.getVisibility());
        assertTrue(dots.getChildAt(3).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        View lastPage = null;
        // The ViewPager keeps only pages near the current one as children; among them, the image
        // with a click listener is taken as the last page's.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.imgTutorialView);
            if (image.hasOnClickListeners()) lastPage = image;
        }
        lastPage.performClick();
        assertTrue(tutorial.isFinishing());
        // The lifecycle is run to the end before the preference is read, so whatever the activity
        // saves on leaving is in place.
        controller.pause().stop().destroy();
        assertFalse(AppPreferences.getInstance(tutorial).getTutorialGuideOpen());   // the main screen asks for it no more
    }
}
