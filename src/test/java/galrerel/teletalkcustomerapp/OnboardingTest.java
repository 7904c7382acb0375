/*
 * Walks the first-run path across three activities in one test: the five-page intro pager and its
 * buttons, the hand-off to SplashActivity, and from there to MainActivity. Each step builds the
 * next activity from the intent the previous one started, so the order of clicks matters. A second
 * IntroActivity built later in the same test must go straight to the splash. That means whatever
 * the first pass stored carries over between the two builds.
 */
package galrerel.teletalkcustomerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.activity.IntroActivity;
import galrerel.teletalkcustomerapp.activity.MainActivity;
import galrerel.teletalkcustomerapp.activity.SplashActivity;

/** First launch: intro pages, get started, splash, start screen; a later launch skips the intro. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void firstLaunchShowsTheIntroThenTheStartScreenAndLaterLaunchesSkipIt() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());

        // Next moves one page (0 to 1), while get started jumps to the last page, index 4 of 5,
        // where the leave button shows and Next becomes INVISIBLE rather than GONE.
        intro.findViewById(R.id.btnNext).performClick();
        assertEquals(1, pager.getCurrentItem());
        intro.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(4, pager.getCurrentItem());
        View leave = intro.findViewById(R.id.btnterminal);
        assertEquals(View.VISIBLE, leave.getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.btnNext).getVisibility());

        // Leaving starts the splash and also finishes the intro, so both the started intent and
        // isFinishing are checked.
        leave.performClick();
        Intent toSplash = shadowOf(intro).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Built in the same test, this second intro sees the state the first run left and forwards
        // to the splash at once, finishing itself.
        IntroActivity later = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
