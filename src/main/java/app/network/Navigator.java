/*
 * Starts app screens from a given Context, with one static method per destination. Every method
 * except shareText does nothing when the context is null; otherwise it builds an explicit Intent
 * for the target activity, adds boolean or string extras that select what that screen shows, and
 * starts it. Several destinations share one activity and differ only in the extra key; for
 * example, the details screen receives one of balance, minutes, internet, sms or telePoints.
 * shareText instead opens a system share chooser.
 */
package app.network;

import android.content.Context;
import android.content.Intent;

import galrerel.teletalkcustomerapp.activity.AboutAppActivity;
import galrerel.teletalkcustomerapp.activity.TransferBalanceActivity;
import galrerel.teletalkcustomerapp.activity.CustomerCarePointActivity;
import galrerel.teletalkcustomerapp.activity.EmergencyLocationActivity;
import galrerel.teletalkcustomerapp.activity.EmergencyPublicServiceActivity;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import galrerel.teletalkcustomerapp.activity.PrayerTimeActivity;
import galrerel.teletalkcustomerapp.activity.ReferAndWinActivity;
import galrerel.teletalkcustomerapp.activity.StoreLocatorActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.activity.TeleplanActivity;
import galrerel.teletalkcustomerapp.activity.UsagesHistoryActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import galrerel.teletalkcustomerapp.activity.WeatherActivity;
import galrerel.teletalkcustomerapp.activity.WebViewActivity;

/**
 * Declared abstract and holding only static methods, so it is used without instances.
 */
public abstract class Navigator {

    /**
     * Opens the details screen with the extra balance set to true; the minutes, internet, sms and
     * telePoints methods open the same activity with their own key.
     */
    public static void openBalanceDetails(Context context) {
        if (context != null) {
            // No NEW_TASK flag is added here; Android requires that flag when an activity is
            // started from a context that is not an Activity.
            Intent intent = new Intent(context, MinutesSmsInternetDetailsActivity.class)
                    .putExtra("balance", true);
            context.startActivity(intent);
        }
    }

    /**
     * The minutes key selects this variant of the details screen.
     */
    public static void openMinutesDetails(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MinutesSmsInternetDetailsActivity.class)
                    .putExtra("minutes", true);
            context.startActivity(intent);
        }
    }

    /**
     * Offer tabs are picked by two extras: isOffer set to true plus one category key, here
     * isMinute.
     */
    public static void openMinuteOffers(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isMinute", true);
            context.startActivity(intent);
        }
    }

    /**
     * The internet key selects this variant of the details screen.
     */
    public static void openInternetDetails(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MinutesSmsInternetDetailsActivity.class)
                    .putExtra("internet", true);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the same tab screen as openMinuteOffers, with isInternet as the category key.
     */
    public static void openInternetOffers(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isInternet", true);
            context.startActivity(intent);
        }
    }

    /**
     * The isInternetHistory key picks this history variant; call and SMS history use isCallHistory
     * and isSmsHistory.
     */
    public static void openInternetHistory(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UsagesHistoryActivity.class)
                    .putExtra("isInternetHistory", true);
            context.startActivity(intent);
        }
    }

    /**
     * Goes to the dashboard with profileIntent set; NEW_TASK with CLEAR_TASK discards every
     * activity in the current task, so back does not return to the caller.
     */
    public static void openProfile(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UserDashboardActivity.class)
                    .putExtra("profileIntent", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same flags as openProfile, so the dashboard again becomes the only screen in the
     * task; rechargeIntent replaces profileIntent as the marker extra.
     */
    public static void openRecharge(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UserDashboardActivity.class)
                    .putExtra("rechargeIntent", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the screen with no extras.
     */
    public static void openTeleplan(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TeleplanActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * isFreeOffer is the category key for the offers tab screen.
     */
    public static void openFreeOffers(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isFreeOffer", true);
            context.startActivity(intent);
        }
    }

    /**
     * Shares the details activity with the balance methods, keyed by telePoints.
     */
    public static void openTelePoints(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MinutesSmsInternetDetailsActivity.class)
                    .putExtra("telePoints", true);
            context.startActivity(intent);
        }
    }

    /**
     * isCallHistory set to true opens the call variant of the history screen.
     */
    public static void openCallHistory(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UsagesHistoryActivity.class)
                    .putExtra("isCallHistory", true);
            context.startActivity(intent);
        }
    }
    /**
     * Builds the same intent as openCallHistory, with isCallHistory set to true, so both methods
     * reach the same screen in the same mode.
     */
    public static void openCallHistoryUsages(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UsagesHistoryActivity.class)
                    .putExtra("isCallHistory", true);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the transfer screen with no extras.
     */
    public static void openBalanceTransfer(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TransferBalanceActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * isSms selects the SMS category on the offers tab screen.
     */
    public static void openSmsOffers(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isSms", true);
            context.startActivity(intent);
        }
    }

    /**
     * The sms extra selects this mode of the shared details screen.
     */
    public static void openSmsDetails(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MinutesSmsInternetDetailsActivity.class)
                    .putExtra("sms", true);
            context.startActivity(intent);
        }
    }

    /**
     * isSmsHistory selects the SMS view of the history screen.
     */
    public static void openSmsHistory(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, UsagesHistoryActivity.class)
                    .putExtra("isSmsHistory", true);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the in-app web view with browserUrl taken from AppUtils.getMobileTvUrl when the method
     * runs; the other media, news and jobs methods differ only in which getter supplies the URL.
     */
    public static void openMobileTv(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getMobileTvUrl());
            context.startActivity(intent);
        }
    }


    public static void openGames(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getGameCategoryUrl());
            context.startActivity(intent);
        }
    }

    /**
     * The address comes from getMovieCategoryUrl.
     */
    public static void openMovies(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getMovieCategoryUrl());
            context.startActivity(intent);
        }
    }
    public static void openVideos(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getVideoCategoryUrl());
            context.startActivity(intent);
        }
    }

    public static void openMusic(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getMusicCategoryUrl());
            context.startActivity(intent);
        }
    }

    public static void openNatok(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getNatokCategoryUrl());
            context.startActivity(intent);
        }
    }

    public static void openNews(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getNewsUrl());
            context.startActivity(intent);
        }
    }

    /**
     * The jobs listing opens in the same web view screen through getAllJobsUrl.
     */
    public static void openAllJobs(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class)
                    .putExtra("browserUrl", AppUtils.getAllJobsUrl());
            context.startActivity(intent);
        }
    }

    /**
     * isBundle picks the bundle category on the offers tab screen.
     */
    public static void openBundleOffers(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isBundle", true);
            context.startActivity(intent);
        }
    }

    /**
     * isAll is the category key sent along with isOffer.
     */
    public static void openAllOffers(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TabActivity.class)
                    .putExtra("isOffer", true)
                    .putExtra("isAll", true);
            context.startActivity(intent);
        }
    }

    /**
     * A plain launch with no extras or flags, like the emergency service, about and locator
     * methods below.
     */
    public static void openWeather(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WeatherActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openEmergencyPublicService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, EmergencyPublicServiceActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openAbout(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AboutAppActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Launches the store locator screen with no extras.
     */
    public static void openStoreLocator(Context context){
        if (context != null) {
            Intent intent = new Intent(context, StoreLocatorActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same pattern, written inline; the intent carries no extras.
     */
    public static void openReferAndWin(Context context){
        if (context != null) {
            context.startActivity(new Intent(context, ReferAndWinActivity.class));
        }
    }

    public static void openPrayerTime(Context context){
        if (context != null) {
            context.startActivity(new Intent(context, PrayerTimeActivity.class));
        }
    }

    public static void openEmergencyLocation(Context context){
        if (context != null) {
            context.startActivity(new Intent(context, EmergencyLocationActivity.class));
        }
    }

    public static void openCustomerCarePoint(Context context){
        if (context != null) {
            context.startActivity(new Intent(context, CustomerCarePointActivity.class));
        }
    }

    /**
     * Unlike the open methods, this does not check the context, so a null context throws
     * NullPointerException at startActivity.
     */
    public static void shareText(Context context, String title, String text) {
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
        // subject and body.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser shows the app picker, titled Share via, every time
        // instead of using a remembered default.
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
