package galrerel.teletalkcustomerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galrerel.teletalkcustomerapp.activity.*;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensSmokeTmp {
    ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("authToken", 0).edit().putString("token", server.issueToken("8801512345678")).commit();
        c.getSharedPreferences("userInfo", 0).edit().putString("phoneNumber", "8801512345678").commit();
        c.getSharedPreferences("keepMeLoggedIn", 0).edit().putBoolean("keepMeLoggedIn", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void dump(String name, View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) sb.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(name, ((ViewGroup) v).getChildAt(i), sb);
    }

    void run(Class<? extends Activity> cls, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) i.putExtras(extras);
        Activity a = Robolectric.buildActivity(cls, i).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) { TestSupport.waitUntil(() -> true); try { Thread.sleep(100); } catch (Exception e) {} }
        StringBuilder sb = new StringBuilder();
        dump(cls.getSimpleName(), a.getWindow().getDecorView(), sb);
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("SMOKE " + cls.getSimpleName() + (next != null ? " -> " + next + " " + next.getExtras() : "") + sb);
    }

    @Test public void splash() { run(SplashActivity.class, null); }
    @Test public void about() { run(AboutAppActivity.class, null); }
    @Test public void dashboard() { run(UserDashboardActivity.class, null); }
    @Test public void dashboardRecharge() { run(UserDashboardActivity.class, new Intent().putExtra("rechargeIntent", true)); }
    @Test public void dashboardProfile() { run(UserDashboardActivity.class, new Intent().putExtra("profileIntent", true)); }
    @Test public void tabs() { run(TabActivity.class, new Intent().putExtra("isOffer", true).putExtra("isFreeOffer", true)); }
    @Test public void tabsAll() { run(TabActivity.class, new Intent().putExtra("isOffer", true).putExtra("isAll", true)); }
    @Test public void purchase() { run(PurchaseProductActivity.class, new Intent().putExtra("productId", "1").putExtra("productCode", "INT1GB7").putExtra("productTitle", "Internet 1GB").putExtra("productPrice", "49").putExtra("telePoints", "5")); }
    @Test public void success() { run(PurchaseProductSuccessfulActivity.class, new Intent().putExtra("productTitle", "X").putExtra("purchaseProduct", true)); }
    @Test public void teleplan() { run(TeleplanActivity.class, null); }
    @Test public void web() { run(WebViewActivity.class, new Intent().putExtra("browserUrl", "http://wap.operator.example/news")); }
    @Test public void history() { run(UsagesHistoryActivity.class, new Intent().putExtra("isInternetHistory", true)); }
    @Test public void weather() { run(WeatherActivity.class, null); }
    @Test public void store() { run(StoreLocatorActivity.class, null); }
    @Test public void details() { run(MinutesSmsInternetDetailsActivity.class, new Intent().putExtra("minutes", true)); }
    @Test public void points() { run(MinutesSmsInternetDetailsActivity.class, new Intent().putExtra("telePoints", true)); }
}
