/*
 * Checks that each web shortcut on the home screen, and the first banner in its result list,
 * starts the in-app browser. The address must arrive in the browserUrl extra, and the browser must
 * then load exactly that address. The home binding comes from HomeFragmentTest.openHome with an
 * account logged in against this test's server.
 */
package galrerel.teletalkcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.FragmentHomeBinding;
import app.usage.HomeFragmentTest;
import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.TestSupport;
import server.ReplacementServer;

/** Each web shortcut and Teleflix banner of Home opens the in-app browser on its page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final ReplacementServer server = TestSupport.startServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachWebShortcutAndBannerLoadsItsPage() {
        FragmentHomeBinding home = HomeFragmentTest.openHome(server, "8801512345678");
        assertLoads(home.moviesLayout, "http://wap.operator.example/content/category/movie");
        assertLoads(home.videosLayout, "http://wap.operator.example/content/category/video");
        assertLoads(home.dramaLayout, "http://wap.operator.example/content/category/natok");
        assertLoads(home.mobileTvLayout, "http://wap.operator.example/mobiletv");
        assertLoads(home.gamesIcon, "http://wap.operator.example/content/category/game");
        assertLoads(home.jobsLayout, "https://careers.operator.example/en/");
        assertLoads(home.newsLayout, "http://wap.operator.example/news");
        // the seed's first Teleflix banner
        assertLoads(home.resultList.getChildAt(0).findViewById(R.id.icon), "http://wap.operator.example/content/category/movie");
    }

    private static void assertLoads(View shortcut, String url) {
        shortcut.performClick();
        // Read from the application's shadow, since no activity reference is kept here. Taking the
        // intent off the queue leaves the next shortcut to see only its own.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra("browserUrl"));
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = browser.findViewById(R.id.web_view);
        // The shadow records what loadUrl was given, so this shows the extra reached the page
        // unchanged.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
