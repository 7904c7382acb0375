/*
 * Pairs each menu title with a fixed integer id and builds a list where every title sits at the
 * index equal to its id. The ids run from 0 to 34 with no gaps. buildMenuItems inserts them in
 * that ascending order, so each insertion lands at the current end of the list. The context is
 * only checked for null and is not otherwise read.
 */
package app.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public, static and not final, so any code can reassign a title or an id, and the
 * change shows up in the next buildMenuItems call.
 */
public abstract class MenuItems {


    /**
     * Display titles are plain English literals, not string resources; the title at list index n
     * is the one whose id field equals n.
     */
    public static String INTERNET_PACKAGES_TITLE = "Internet Packages";
    public static String MINUTE_PACKAGES_TITLE = "Minute Packages";
    public static String SMS_PACKAGES_TITLE = "SMS Packages";
    public static String REFER_AND_WIN_TITLE = "Refer And Win";
    public static String OFFERS_TITLE = "Offers";
    public static String BUNDLE_OFFERS_TITLE = "Bundle Offers";
    public static String COMBO_OFFERS_TITLE = "Combo Offers";
    public static String FREE_OFFERS_TITLE = "Free Offers";
    public static String TELEPLAN_TITLE = "Teleplan";
    public static String MAIN_ACCOUNT_BALANCE_TITLE = "Main Account Balance";
    public static String INTERNET_BALANCE_TITLE = "Internet Balance";
    public static String MINUTE_BALANCE_TITLE = "Minute Balance";
    public static String SMS_BALANCE_TITLE = "SMS Balance";
    public static String RECHARGE_TITLE = "Recharge";
    public static String BALANCE_TRANSFER_TITLE = "Balance Transfer";
    public static String USAGES_HISTORY_TITLE = "Usages History";
    public static String CALL_HISTORY_TITLE = "Call History";
    public static String SMS_HISTORY_TITLE = "SMS History";
    public static String INTERNET_HISTORY_TITLE = "Internet History";
    public static String TELEPOINTS_TITLE = "TelePoints";
    public static String JOB_CIRCULAR_TITLE = "Job Circular";
    public static String NEWS_TITLE = "News";
    public static String MUSIC_TITLE = "Music";
    public static String MOVIE_TITLE = "Movie";
    public static String NATOK_TITLE = "Natok";
    public static String MOBILE_TV_TITLE = "Mobile TV";
    public static String GAMES_TITLE = "Games";
    public static String PROFILE_TITLE = "Profile";
    public static String PRAYER_TIME_TITLE = "Prayer Time";
    public static String RETAIL_POINT_LOCATION_TITLE = "Retail Point Location";
    public static String EMERGENCY_LOCATION_TITLE = "Emergency Location";
    public static String CUSTOMER_CARE_POINT_TITLE = "Customer Care Point";
    public static String WEATHER_TITLE = "Weather";
    public static String EMERGENCY_PUBLIC_SERVICE_TITLE = "Emergency Public Service";
    public static String ABOUT_TITLE = "About";
    /**
     * Ids double as list positions, so they must stay unique and cover 0 up to the count minus
     * one, because ArrayList.add(index, element) throws IndexOutOfBoundsException when the index
     * is larger than the current size.
     */
    public static int INTERNET_PACKAGES_ID = 0;
    public static int MINUTE_PACKAGES_ID = 1;
    public static int SMS_PACKAGES_ID = 2;
    public static int REFER_AND_WIN_ID = 3;
    public static int OFFERS_ID = 4;
    public static int BUNDLE_OFFERS_ID = 5;
    public static int COMBO_OFFERS_ID = 6;
    public static int FREE_OFFERS_ID = 7;
    public static int TELEPLAN_ID = 8;
    public static int MAIN_ACCOUNT_BALANCE_ID = 9;
    public static int INTERNET_BALANCE_ID = 10;
    public static int MINUTE_BALANCE_ID = 11;
    public static int SMS_BALANCE_ID = 12;
    public static int RECHARGE_ID = 13;
    public static int BALANCE_TRANSFER_ID = 14;
    public static int USAGES_HISTORY_ID = 15;
    public static int CALL_HISTORY_ID = 16;
    public static int SMS_HISTORY_ID = 17;
    public static int INTERNET_HISTORY_ID = 18;
    public static int TELEPOINTS_ID = 19;
    public static int JOB_CIRCULAR_ID = 20;
    public static int NEWS_ID = 21;
    public static int MUSIC_ID = 22;
    public static int MOVIE_ID = 23;
    public static int NATOK_ID = 24;
    public static int MOBILE_TV_ID = 25;
    public static int GAMES_ID = 26;
    public static int PROFILE_ID = 27;
    public static int PRAYER_TIME_ID = 28;
    public static int RETAIL_POINT_LOCATION_ID = 29;
    public static int EMERGENCY_LOCATION_ID = 30;
    public static int CUSTOMER_CARE_POINT_ID = 31;
    public static int WEATHER_ID = 32;
    public static int EMERGENCY_PUBLIC_SERVICE_ID = 33;
    public static int ABOUT_ID = 34;

    /**
     * Builds the list of menu item titles, each placed at its id's position.
     *
     * @param context Context of the calling activity.
     * @return List of menu item titles; empty if the context is null.
     */
    public static List buildMenuItems(Context context) {
        //initialize an empty list
        List list = new ArrayList<>();
        //if the context is not null
        if (context != null) {
            //insert each title at its id's position
            list.add(INTERNET_PACKAGES_ID, INTERNET_PACKAGES_TITLE);
            // One title is already in the list, so the size is 1 and inserting at
            // MINUTE_PACKAGES_ID 1 appends without shifting anything.
            list.add(MINUTE_PACKAGES_ID, MINUTE_PACKAGES_TITLE);
            list.add(SMS_PACKAGES_ID, SMS_PACKAGES_TITLE);
            // If two ids were equal, the later add would insert before the earlier title and push
            // it, and everything after it, one place right, so titles would no longer match their
            // ids.
            list.add(REFER_AND_WIN_ID, REFER_AND_WIN_TITLE);
            list.add(OFFERS_ID, OFFERS_TITLE);
            list.add(BUNDLE_OFFERS_ID, BUNDLE_OFFERS_TITLE);
            list.add(COMBO_OFFERS_ID, COMBO_OFFERS_TITLE);
            list.add(FREE_OFFERS_ID, FREE_OFFERS_TITLE);
            list.add(TELEPLAN_ID, TELEPLAN_TITLE);
            // Example: nine titles come before this one, so the size is 9 and index 9 is a valid
            // append position; if this id were 10, the call would throw.
            list.add(MAIN_ACCOUNT_BALANCE_ID, MAIN_ACCOUNT_BALANCE_TITLE);
            list.add(INTERNET_BALANCE_ID, INTERNET_BALANCE_TITLE);
            list.add(MINUTE_BALANCE_ID, MINUTE_BALANCE_TITLE);
            list.add(SMS_BALANCE_ID, SMS_BALANCE_TITLE);
            list.add(RECHARGE_ID, RECHARGE_TITLE);
            list.add(BALANCE_TRANSFER_ID, BALANCE_TRANSFER_TITLE);
            list.add(USAGES_HISTORY_ID, USAGES_HISTORY_TITLE);
            list.add(CALL_HISTORY_ID, CALL_HISTORY_TITLE);
            list.add(SMS_HISTORY_ID, SMS_HISTORY_TITLE);
            list.add(INTERNET_HISTORY_ID, INTERNET_HISTORY_TITLE);
            list.add(TELEPOINTS_ID, TELEPOINTS_TITLE);
            list.add(JOB_CIRCULAR_ID, JOB_CIRCULAR_TITLE);
            list.add(NEWS_ID, NEWS_TITLE);
            list.add(MUSIC_ID, MUSIC_TITLE);
            list.add(MOVIE_ID, MOVIE_TITLE);
            list.add(NATOK_ID, NATOK_TITLE);
            list.add(MOBILE_TV_ID, MOBILE_TV_TITLE);
            list.add(GAMES_ID, GAMES_TITLE);
            list.add(PROFILE_ID, PROFILE_TITLE);
            list.add(PRAYER_TIME_ID, PRAYER_TIME_TITLE);
            list.add(RETAIL_POINT_LOCATION_ID, RETAIL_POINT_LOCATION_TITLE);
            // The list holds only titles, so an entry's id can be recovered from its index only
            // while every id is inserted after all smaller ids.
            list.add(EMERGENCY_LOCATION_ID, EMERGENCY_LOCATION_TITLE);
            list.add(CUSTOMER_CARE_POINT_ID, CUSTOMER_CARE_POINT_TITLE);
            list.add(WEATHER_ID, WEATHER_TITLE);
            list.add(EMERGENCY_PUBLIC_SERVICE_ID, EMERGENCY_PUBLIC_SERVICE_TITLE);
            // ABOUT_ID 34 is the last insert, so the finished list holds 35 titles at indices 0
            // through 34.
            list.add(ABOUT_ID, ABOUT_TITLE);
        }
        // return the list
        return list;
    }


}
