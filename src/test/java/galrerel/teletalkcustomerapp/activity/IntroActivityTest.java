/*
 * Drives the intro screen under Robolectric and checks, page by page, what the pager shows and
 * which controls are visible. Each test builds its own activity. The page helper finds an attached
 * pager child by its title text. assertLastPageUi checks the four controls that swap visibility on
 * the last page. One test steps through all five pages with Next; the other jumps by selecting
 * tabs.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.R;

/** Intro page moves: next page by page, a picked tab, and the last page's way out (the onboarding test covers leaving). */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Titles in page order: index i is the page the pager must show after i taps of Next, and the
     * length of five makes index 4 the last page.
     */
    private static final String[] TITLES = {"Fresh Food", "Fast Delivery", "Easy Payment", "Other Item", "Another Item"};

    /** The pager's page showing this title. */
    private static View page(ViewPager pager, String title) {
        // Searches only the children the pager has attached, not its adapter, so a page is found
        // only while the pager keeps it laid out. Returns null when no attached child carries the
        // title, and the caller's assertNotNull then reports that title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.titleTextView)).getText().toString())) return child;
        }
        return null;
    }

    private static void assertLastPageUi(IntroActivity intro, boolean last) {
        // On the last page, Next, Get Started and the tab indicator become INVISIBLE, so they keep
        // their space, while btnterminal becomes visible; on every other page the reverse holds.
        int shown = last ? View.INVISIBLE : View.VISIBLE;
        assertEquals(shown, intro.findViewById(R.id.btnNext).getVisibility());
        assertEquals(shown, intro.findViewById(R.id.btnGetStarted).getVisibility());
        assertEquals(shown, intro.findViewById(R.id.tab_indicator).getVisibility());
        assertEquals(last ? View.VISIBLE : View.INVISIBLE, intro.findViewById(R.id.btnterminal).getVisibility());
    }

    @Test
    public void nextWalksThroughThePagesWithTheirTextsAndImages() {
        // setup() runs create, start, resume and the first layout, so the pager has its pages
        // attached before the loop looks for them.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);

        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(i, pager.getCurrentItem());
            View page = page(pager, TITLES[i]);
            assertNotNull(TITLES[i], page);
            ImageView image = page.findViewById(R.id.imagePage);
            // Images alternate by page index: the even pages 0, 2 and 4 use the first drawable and
            // the odd pages 1 and 3 the second; the shadow reports which resource the drawable was
            // created from.
            assertEquals(i % 2 == 0 ? R.drawable.ic_v_hn_firsttime_01 : R.drawable.ic_v_hn_firsttime_02,
                    shadowOf(image.getDrawable()).getCreatedFromResId());
            assertTrue(((TextView) page.findViewById(R.id.descriptionTextView)).getText().toString().startsWith("Lorem Ipsum"));
            // Only i == 4 counts as last, so the first four passes expect the normal controls.
            assertLastPageUi(intro, i == TITLES.length - 1);
            intro.findViewById(R.id.btnNext).performClick();
        }
    }

    @Test
    public void pickingTheLastTabShowsTheWayOut() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        TabLayout tabs = intro.findViewById(R.id.tab_indicator);

        // Index 2 is a middle page, so the controls stay normal; selecting the tab moves the pager
        // without any Next tap.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) intro.findViewById(R.id.viewPager)).getCurrentItem());
        assertLastPageUi(intro, false);

        // Index 4 is the fifth and last page, so jumping straight there must switch to the
        // last-page controls just as stepping does.
        tabs.getTabAt(4).select();
        assertEquals(4, ((ViewPager) intro.findViewById(R.id.viewPager)).getCurrentItem());
        assertLastPageUi(intro, true);
    }
}
