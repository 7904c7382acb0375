package app.usage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.adapter.ClickableAdapter;
import app.adapter.OfferAdPagerAdapter;
import app.adapter.ProductAdapter;
import app.adapter.WebLinkAdapter;
import app.databinding.FragmentHomeBinding;
import app.databinding.PhotoItemBinding;
import app.network.AppUtils;
import app.network.CachingRequest;
import app.network.ErrorHandler;
import app.notification.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.LinkItem;
import model.OfferItem;
import model.ProductItem;
import model.ClickableItem;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.TransferBalanceActivity;
import galrerel.teletalkcustomerapp.activity.DynamicOfferDetailsActivity;
import galrerel.teletalkcustomerapp.activity.LoginActivity;
import galrerel.teletalkcustomerapp.activity.MinutesSmsInternetDetailsActivity;
import galrerel.teletalkcustomerapp.activity.SSLRechargeRequestActivity;
import galrerel.teletalkcustomerapp.activity.TabActivity;
import galrerel.teletalkcustomerapp.activity.TeleplanActivity;
import galrerel.teletalkcustomerapp.activity.UserDashboardActivity;
import galrerel.teletalkcustomerapp.activity.WebViewActivity;
import galrerel.teletalkcustomerapp.other.AppController;

public class HomeFragment extends Fragment {

    /**
     * Set by inflateBinding before anything else in onCreateView, because every loader, reply
     * callback and click listener reads its views from here.
     */
    private FragmentHomeBinding binding;

    /**
     * Built in initLists when a context exists; every Volley error callback in this class hands
     * its error to it.
     */
    private ErrorHandler errorHandler;

    /**
     * Product plans from the products endpoint, handed to ProductAdapter; refreshProducts clears
     * it before each fetch so a refresh does not append the same plans again.
     */
    private List products;
    /**
     * Banner link items for the horizontal list; handleBannerResponse clears it before refilling.
     */
    private List banners;
    /**
     * Offer ads, added one at a time as their point replies arrive, so they end up in reply order;
     * resetOffers clears it together with loadedCount.
     */
    private List offerCards;

    /**
     * phoneNumber and token come from loadPreferences, while email and userName are only set when
     * the profile reply is parsed, so a recharge tap before that reply passes null extras for
     * them.
     */
    private String phoneNumber, token, email, userName;
    /**
     * Point text of the offer whose point reply was handled last, empty when that reply had a null
     * point; it is copied into each OfferItem as it is built.
     */
    private String point = "";

    /**
     * One indicator image per pager page, rebuilt by setupOfferPager; dotCount holds their number
     * for the page-change listener.
     */
    private ImageView[] dots;
    /**
     * Character set used to decode the raw bytes of the profile reply.
     */
    private Charset charset;

    private int dotCount;
    /**
     * Index of the page the next auto-slide tick will show; autoSlideTick wraps it to 0 when it
     * reaches itemCount.
     */
    private int currentPage = 0;
    /**
     * Number of point replies handled since the last resetOffers; handleProductPoint compares it
     * with the ad count to decide when the pager is complete.
     */
    private int loadedCount = 0;

    /**
     * Static, so it is shared by every instance of this fragment; holds the page count of the most
     * recently built offer pager and bounds currentPage.
     */
    private static int itemCount = 0;

    /**
     * True once the user has closed the recommend-upgrade dialog, as stored in appUpdateStatus;
     * while true that dialog is not offered again.
     */
    private boolean recommendUpgrade = false;
    /**
     * Read from the happyBirthday preferences in showProfile and cleared when the stored day no
     * longer matches today; while true the birthday check is skipped.
     */
    private boolean showBirthday = false;

    /**
     * Auto-slide timer for the offer pager; startAutoSlide replaces it and onDestroyView cancels
     * it.
     */
    private Timer timer;

    /**
     * Each tile disables itself when tapped so a quick second tap cannot open the same screen
     * twice; returning here enables all of them again. Reloading preferences also restores
     * phoneNumber in full, undoing the prefix removal done by a recharge tap, and picks up a token
     * or update flag changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.internetLayout.setEnabled(true);
        binding.minutesLayout.setEnabled(true);
        binding.smsLayout.setEnabled(true);
        binding.balanceText.setEnabled(true);
        binding.quickRechargeLayout.setEnabled(true);
        binding.internetOffersLayout.setEnabled(true);
        binding.bundleOffersLayout.setEnabled(true);
        binding.teleplanLayout.setEnabled(true);
        binding.moviesLayout.setEnabled(true);
        binding.balanceTransferLayout.setEnabled(true);
        binding.historySubtitle.setEnabled(true);
        binding.newsLayout.setEnabled(true);
        binding.videosLayout.setEnabled(true);
        binding.mobileTvLayout.setEnabled(true);
        binding.dramaLayout.setEnabled(true);
        binding.jobsLayout.setEnabled(true);
        binding.gamesIcon.setEnabled(true);
        binding.rechargeButton.setEnabled(true);

        loadPreferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The auto-slide ends with the pager's view; a new view builds its pager and starts it again.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Order matters here: the binding must exist before any view is touched, initLists must create
     * the lists and errorHandler before the loaders clear them or report errors, and
     * loadPreferences must run before loadDashboard because the phone number it reads is passed on
     * and the token goes into every request header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateBinding(inflater, container);
        View root = binding.getRoot();

        // Runs on every view creation; on API 26 and up, creating a channel whose id already
        // exists only updates its name and description.
        createNotificationChannel();
        initLists();

        setupRefreshColors();
        styleProgress();
        elevateProgressViews();

        // Runs before loadPreferences so that, after a fresh login, the cleared update status is
        // what recommendUpgrade reads.
        clearUpdateStatus();
        loadPreferences();
        loadDashboard(container, phoneNumber);
        setupListeners(container);

        return root;
    }

    /**
     * Wires every tile to its handler; container is only used by the quick-recharge handler, which
     * needs a view to anchor its offline snackbar.
     */
    public void setupListeners(ViewGroup container) {
        setupBalanceTransferClick();
        setupWebLinks();
        setupRechargeClick(container);
        setupInternetOffersClick();
        setupBundleClick();
        setupTeleplanClick();
        setupMoviesClick();
        setupOfferAllClick();
        setupMinutesClick();
        setupSmsClick();
        setupInternetClick();
        setupBalanceClick();
        setupRechargeButtonClick();
    }

    /**
     * A second way into the recharge screen; unlike the quick-recharge tile it skips the network
     * check and does not wait for the balance load to finish.
     */
    private void setupRechargeButtonClick() {
        binding.rechargeButton.setOnClickListener(v -> openRechargeRequest(v));
    }

    /**
     * The phone number is trimmed in place, so the field stays shortened until onResume reloads
     * it. Example: "8812345" is sent as "12345", while "12345" is sent unchanged and a second tap
     * finds nothing to strip.
     */
    private void openRechargeRequest(View v) {
        // Navigate to Recharge Request
        if (getContext() == null) return;

        binding.rechargeButton.setEnabled(false);

        // strip the leading country code only
        if (phoneNumber.startsWith("88")) {
            phoneNumber = phoneNumber.substring(2);
        }

        startActivity(
                new Intent(getContext(), SSLRechargeRequestActivity.class)
                        .putExtra("userName", userName)
                        .putExtra("phoneNumber", phoneNumber)
                        .putExtra("email", email)
        );
    }

    private void setupBalanceClick() {
        // Navigate to Balance Details
        binding.balanceText.setOnClickListener(v->onBalanceClick(v));
    }

    /**
     * Unlike the sibling handlers, this disables the balance text before checking the context, so
     * with no context it stays disabled until onResume.
     */
    private void onBalanceClick(View view) {
        // Navigate to Balance Details
        binding.balanceText.setEnabled(false);
        if (getContext() == null) return;

        // The details screen picks its section from whichever boolean extra is present: balance
        // here, and internet, sms or minutes in the sibling handlers.
        startActivity(
                new Intent(getContext(), MinutesSmsInternetDetailsActivity.class)
                        .putExtra("balance", true));
    }

    private void setupInternetClick() {
        // Navigate to Internet Details
        binding.internetLayout.setOnClickListener(v->openInternetDetails(v));
    }

    private void openInternetDetails(View v) {
        // Navigate to Internet Details
        if (getContext() == null) return;

        binding.internetLayout.setEnabled(false);

        startActivity(
                new Intent(getContext(), MinutesSmsInternetDetailsActivity.class)
                        .putExtra("internet", true));
    }

    private void setupSmsClick() {
        // Navigate to SMS Details
        binding.smsLayout.setOnClickListener(v->openSmsDetails(v));
    }

    private void openSmsDetails(View v) {
        // Navigate to SMS Details
        if (getContext() == null) return;

        binding.smsLayout.setEnabled(false);

        startActivity(
                new Intent(getContext(), MinutesSmsInternetDetailsActivity.class)
                        .putExtra("sms", true));
    }

    private void setupMinutesClick() {
        // View Minutes Details
        binding.minutesLayout.setOnClickListener(v->openMinutesDetails(v));
    }

    private void openMinutesDetails(View v) {
        // Open Minutes
        if (getContext() == null) return;

        binding.minutesLayout.setEnabled(false);

        startActivity(
                new Intent(getContext(), MinutesSmsInternetDetailsActivity.class)
                        .putExtra("minutes", true));
    }

    private void setupOfferAllClick() {
        // View All Offers
        binding.historySubtitle.setOnClickListener(v->openOfferAll(v));
    }

    /**
     * Opens the offer tabs with isAll; the internet and bundle tiles open the same activity with
     * isInternet or isBundle in its place.
     */
    private void openOfferAll(View v) {
        if (getContext() == null) return;

        binding.historySubtitle.setEnabled(false);

        startActivity(
                new Intent(getContext(), TabActivity.class)
                        .putExtra("isOffer", true)
                        .putExtra("isAll", true));
    }

    private void setupMoviesClick() {
        binding.moviesLayout.setOnClickListener(v->openMovies(v));
    }

    /**
     * Movies, news, jobs, videos, natok, mobile TV and games all open WebViewActivity with the
     * address from the matching AppUtils getter under the browserUrl extra.
     */
    private void openMovies(View v) {
        if (getContext() == null) return;

        binding.moviesLayout.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getMovieCategoryUrl()));
    }

    private void setupTeleplanClick() {
        // View Teleplan
        binding.teleplanLayout.setOnClickListener(v->openTeleplan(v));
    }

    /**
     * Teleplan and balance transfer each open their own activity with no extras.
     */
    private void openTeleplan(View v) {
        // Open Teleplan
        if (getContext() == null) return;

        binding.teleplanLayout.setEnabled(false);

        startActivity(new Intent(getContext(), TeleplanActivity.class));
    }

    private void setupInternetOffersClick() {
        // View Offer Details
        binding.internetOffersLayout.setOnClickListener(v->openOfferInternet(v));
    }

    private void openOfferInternet(View v) {
        // View Offer Details
        if (getContext() == null) return;

        binding.internetOffersLayout.setEnabled(false);

        startActivity(
                new Intent(getContext(), TabActivity.class)
                        .putExtra("isOffer", true)
                        .putExtra("isInternet", true));
    }

    private void setupWebLinks() {
        binding.newsLayout.setOnClickListener(v->openNews(v));

        binding.videosLayout.setOnClickListener(v->openVideos(v));

        binding.mobileTvLayout.setOnClickListener(v->openMobileTv(v));

        binding.dramaLayout.setOnClickListener(v->openNatok(v));

        binding.jobsLayout.setOnClickListener(v->openAllJobs(v));

        binding.gamesIcon.setOnClickListener(v->openGames(v));
    }

    private void openNews(View v) {
        if (getContext() == null) return;

        binding.newsLayout.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getNewsUrl()));
    }

    private void openAllJobs(View v) {
        if (getContext() == null) return;

        binding.jobsLayout.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getAllJobsUrl()));
    }

    /**
     * Used by the force-upgrade dialog's button; it opens the store listing and leaves that dialog
     * on screen.
     */
    private void openPlayStore(View v) {
        // Play Store
        if (getContext() == null) return;

        AppUtils.openUrl(getContext(), "https://play.google.com/store/apps/details?id=galrerel.teletalkcustomerapp");
    }

    private void openVideos(View v) {
        if (getContext() == null) return;

        binding.videosLayout.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getVideoCategoryUrl()));
    }

    private void openNatok(View v) {
        if (getContext() == null) return;

        binding.dramaLayout.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getNatokCategoryUrl()));
    }

    private void openMobileTv(View v) {
        if (getContext() == null) return;

        binding.mobileTvLayout.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getMobileTvUrl()));
    }

    private void openGames(View v) {
        if (getContext() == null) return;

        binding.gamesIcon.setEnabled(false);

        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("browserUrl", AppUtils.getGameCategoryUrl()));
    }

    private void setupRechargeClick(ViewGroup container) {
        // Quick Recharge
        binding.quickRechargeLayout.setOnClickListener(v->onRechargeClick(container, v));
    }

    /**
     * Opens the recharge screen only when online and only after the balance load has settled. The
     * loadingBar check ties this tile to loadBalance, which shows the bar while its request is
     * pending and hides it in every reply, error and offline path.
     */
    private void onRechargeClick(ViewGroup container, View v) {
        // Quick Recharge
        if (getContext() == null) return;

        // An offline tap shows the snackbar on the container and leaves the tile enabled.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            AppUtils.showSnackbar(container);
            return;
        }

        // phoneNumber is null only while loadPreferences has never run with a context, since it
        // otherwise defaults to an empty string; the else branch then opens the recharge screen
        // without extras.
        if (phoneNumber != null) {
            // ignored while the balance is still loading
            if (binding.loadingBar.getVisibility() != View.GONE) {
                return;
            }

            // strip the leading country code only
            if (phoneNumber.startsWith("88")) {
                phoneNumber = phoneNumber.substring(2);
            }

            binding.quickRechargeLayout.setEnabled(false);

            if (getContext() != null)
            startActivity(
                    new Intent(getContext(), SSLRechargeRequestActivity.class)
                            .putExtra("userName", userName)
                            .putExtra("phoneNumber", phoneNumber)
                            .putExtra("email", email));
        }
        else {
            binding.quickRechargeLayout.setEnabled(false);

            if (getContext() != null)
            startActivity(
                    new Intent(getContext(), SSLRechargeRequestActivity.class));
        }
    }

    private void setupBundleClick() {
        // Offer Details
        binding.bundleOffersLayout.setOnClickListener(v->openOfferBundleTab(v));
    }

    private void openOfferBundleTab(View v) {
        // Offer Detail Tab
        if (getContext() == null) return;

        binding.bundleOffersLayout.setEnabled(false);

        startActivity(
                new Intent(getContext(), TabActivity.class)
                        .putExtra("isOffer", true)
                        .putExtra("isBundle", true));
    }

    private void setupBalanceTransferClick() {
        // Transfer View
        binding.balanceTransferLayout.setOnClickListener(v->openBalanceTransfer(v));
    }

    private void openBalanceTransfer(View v) {
        // Transfer Balance
        if (getContext() == null) return;

        binding.balanceTransferLayout.setEnabled(false);

        startActivity(new Intent(getContext(), TransferBalanceActivity.class));
    }

    /**
     * Click target for the Gen Z list: the adapter supplies the tapped position, and the details
     * screen is opened without extras.
     */
    private void openDynamicOffer(int offerIndex) {
        Intent intent = new Intent(getContext(), DynamicOfferDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * The lists are recreated with each view so a new view starts empty; errorHandler is only
     * built when a context exists, and the error callbacks call it directly.
     */
    private void initLists() {
        products = new ArrayList<>();
        banners = new ArrayList<>();
        offerCards = new ArrayList<>();

        if (getContext() != null)
        errorHandler = new ErrorHandler(getContext());
    }

    /**
     * UserDashboardActivity.loggedIn marks a fresh login; clearing appUpdateStatus then lets the
     * recommend-upgrade dialog appear again, and resetting the static flag limits this to once per
     * login.
     */
    private void clearUpdateStatus() {
        if (UserDashboardActivity.loggedIn && getContext() != null) {
            AppUtils.getPreferences(getContext(), "appUpdateStatus").edit().clear().apply();
            UserDashboardActivity.loggedIn = false;
        }
    }

    /**
     * Reads the token, the dismissed-recommendation flag and the phone number; without a context
     * every field keeps its previous value. The phone comes from userInfo and falls back to the
     * second preference file when blank, and every "+" is removed, so "+8812345" becomes
     * "8812345".
     */
    private void loadPreferences() {
        if (getContext() == null) return;

        token = AppUtils.getPreferences(getContext(), "authToken").getString("token", "");

        recommendUpgrade = AppUtils.getPreferences(getContext(), "appUpdateStatus").getBoolean("recommendUpgrade", false);

        phoneNumber = AppUtils.getPreferences(getContext(), "userInfo").getString("phoneNumber", "");

        // A value of only spaces, such as "  ", also triggers the fallback.
        if (phoneNumber.isEmpty() || phoneNumber.trim().isEmpty()){
            phoneNumber = AppUtils.getPreferences(getContext(), "taletalk_preferance").getString("phoneNumber", "");
        }

        if (phoneNumber.startsWith("+")){
            phoneNumber = phoneNumber.replace("+", "");
        }
    }

    private void setupRefreshColors() {
        if (getContext() != null)
        AppUtils.setRefreshColors(getContext(), binding.refreshLayout);
    }

    /**
     * MULTIPLY blends the loading_tint colour into the indeterminate drawable instead of replacing
     * its pixels.
     */
    private void styleProgress() {
        if (getContext() != null)
        binding.loadingBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color.loading_tint), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * An elevation of 2 px makes each spinner draw above sibling views with lower elevation.
     */
    private void elevateProgressViews() {
        ViewCompat.setElevation(binding.webProgress, 2f);
        ViewCompat.setElevation(binding.footerProgress, 2f);
        ViewCompat.setElevation(binding.plansProgress, 2f);
        ViewCompat.setElevation(binding.refreshProgress, 2f);
    }

    /**
     * NotificationChannel exists only from API 26 (O), so older versions register nothing; the id
     * given here is the one a notification must name to use this channel.
     */
    private void createNotificationChannel() {
        if (getContext() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        CharSequence channelName = NotificationHelper.CHANNEL_NAME;
        String channelDescription = "MyCarrier Notification Details";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel channel = new NotificationChannel("MyGalrerel", channelName, importance);
        channel.setDescription(channelDescription);
        NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Fires every first-load request at once, so their replies can arrive in any order. The
     * refresh listener captures phone as passed here and reruns the version check, profile,
     * balance, bundle, products and banners, but not the info page, offer ads or Gen Z check.
     */
    private void loadDashboard(ViewGroup container, String phone) {
        binding.refreshLayout.setOnRefreshListener(() -> refreshAll(container, phone));

        checkAppVersion(container);
        loadProfile(container, phone);
        loadBalance(container, phone);
        loadBundle(container, phone);
        setupInfoPage();
        resetOffers(container);
        refreshProducts(container, phone);
        loadTeleflix(container);
        checkGenZ();
    }

    /**
     * Uses CachingRequest, whose reply arrives as a raw NetworkResponse rather than a string,
     * which is why charset has to be fixed before the request is queued.
     */
    private void loadProfile(ViewGroup container, String phone) {
        // Every loader switches the shared spinner on and most of its reply paths switch it off,
        // so the spinner hides as soon as any one of the parallel requests settles.
        binding.refreshLayout.setRefreshing(true);

        // the request below is still sent without a connection
        if (getContext() != null && !AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            AppUtils.showSnackbar(container);
        }

        // Set before queueing because handleProfileResponse decodes the reply bytes with it.
        charset = StandardCharsets.UTF_8;

        // Execute GET Request
        CachingRequest request = new CachingRequest(Request.Method.GET,
                "https://mt.carrier.example/update/profile/" + phone,
                this::handleProfileResponse, this::onProfileError) {
            // Volley calls getHeaders when the request is performed, so the token field is read at
            // send time, not when the request is built.
            @Override
            public Map getHeaders() {
                Map params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Branches on the status field inside the JSON, not on the HTTP code: 200 fills the profile,
     * 403 clears the stored token and restarts at login, and any other status leaves the spinner
     * as it is.
     */
    private void handleProfileResponse(NetworkResponse networkResponse) {
        try {
            String response = new String(networkResponse.data, charset);
            JSONObject jsonObject = new JSONObject(response);

            int status = jsonObject.getInt("status");

            if (status == 200) {
                binding.refreshLayout.setRefreshing(false);

                showProfile(jsonObject);
            }
            else if (status == 403) {
                binding.refreshLayout.setRefreshing(false);

                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // back navigation cannot return to the dashboard once the token is cleared.
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();

                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    private void onProfileError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        errorHandler.handleError(error);
    }

    /**
     * Stores the phone and address under their own preference files, builds userName from first
     * and last name, then decides whether to run the birthday check. A missing key throws into the
     * catch and skips everything after it; a missing image, for example, leaves email unset and
     * skips the birthday check.
     */
    private void showProfile(JSONObject jsonObject) {
        try {
            String phone = jsonObject.getString("phone_number");
            userName = jsonObject.getString("first_name") + " " + jsonObject.getString("last_name");
            // read only to make sure the field is present
            jsonObject.getString("image");
            email = jsonObject.getString("email");
            String address = jsonObject.getString("address");
            String birthday = jsonObject.getString("birthday");

            if (getContext() != null) {
                AppUtils.getPreferences(getContext(), "userPhoneNumber").edit().putString("userPhoneNumber", phone).apply();
                AppUtils.getPreferences(getContext(), "userAddress").edit().putString("userAddress", address).apply();
            }

            int birthdayMonth;
            int birthdayDay;
            if (getContext() != null) {
                showBirthday = AppUtils.getPreferences(getContext(), "happyBirthday").getBoolean("isHappyBirthday", false);
                birthdayMonth = AppUtils.getPreferences(getContext(), "happyBirthday").getInt("birthdayMonth", 0);
                birthdayDay = AppUtils.getPreferences(getContext(), "happyBirthday").getInt("birthdayDay", 0);
            } else {
                birthdayMonth = 0;
                birthdayDay = 0;
            }

            // The flag is cleared whenever the stored day differs from today's day, in any month.
            // With a stored 5/10: on 5/11 the first clause holds and the flag clears; on 6/10
            // neither clause holds because the day matches, so the flag stays set.
            if (showBirthday && (birthdayMonth == AppUtils.getCurrentMonth() && birthdayDay != AppUtils.getCurrentDay()
                    || birthdayMonth != AppUtils.getCurrentMonth() && birthdayDay != AppUtils.getCurrentDay())) {
                showBirthday = false;
            }

            // A blank birthday or the literal text "null" is skipped; any other value goes to
            // checkBirthday to be compared with today.
            if (!showBirthday && (!birthday.trim().equals("") && !birthday.equals("null"))) {
                checkBirthday(birthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the WebView setup so an exception there is logged and the rest of loadDashboard still
     * runs.
     */
    private void setupInfoPage() {
        try {
            setupInfoWebView();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Offline, the guide view is shown and no page is loaded; online, PageWebClient decides what
     * is visible once loading finishes or fails.
     */
    private void setupInfoWebView() {
        if (getContext() == null) return;

        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.webProgress.setVisibility(View.GONE);
            binding.emptyGuide.setVisibility(View.VISIBLE);
            return;
        }

        binding.webView.loadUrl("https://mt.carrier.example/info/");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDisplayZoomControls(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.setWebViewClient(new PageWebClient());
    }

    /**
     * Shows loadingBar for as long as the request is pending, which is what makes onRechargeClick
     * ignore taps in the meantime.
     */
    private void loadBalance(ViewGroup container, String phone) {
        binding.refreshLayout.setRefreshing(true);
        if (getContext() == null) return;

        // Internet Connectivity Checking
        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            binding.loadingBar.setVisibility(View.GONE);
            AppUtils.showSnackbar(container);
            return;
        }

        binding.loadingBar.setVisibility(View.VISIBLE);

        String url = "https://mt.carrier.example/customer/balance/" + phone;

        // Execute GET Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::handleBalanceResponse, this::onBalanceError) {
            @Override
            public Map getHeaders() {
                Map params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Every branch, including the parse failure, hides both the spinner and loadingBar, so quick
     * recharge can proceed after any outcome.
     */
    private void handleBalanceResponse(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);

            int status = jsonObject.getInt("status");

            if (status == 200) {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingBar.setVisibility(View.GONE);

                showBalance(jsonObject);
            }
            else if (status == 403) {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingBar.setVisibility(View.GONE);

                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();

                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.loadingBar.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.loadingBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void onBalanceError(VolleyError error) {
        binding.refreshLayout.setRefreshing(false);
        binding.loadingBar.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    /**
     * Rounds the balance to two places with AppUtils and picks the colour from the rounded value:
     * "0.5" is below 1.0 and gets low_balance_text, "12" gets card_balance_text. A non-numeric
     * balance throws NumberFormatException into the catch, leaving the previous text and colour.
     */
    private void showBalance(JSONObject jsonObject) {
        try {
            String balance = String.valueOf(AppUtils.roundToDecimals(Double.parseDouble(jsonObject.getString("balance")), 2));

            // low balance is shown in a different colour
            if (AppUtils.roundToDecimals(Double.parseDouble(jsonObject.getString("balance")), 2) < 1.0) {
                if (getContext() != null) {
                    binding.balanceText.setTextColor(getContext().getResources().getColor(R.color.low_balance_text));
                }
            }
            else if (getContext() != null) {
                binding.balanceText.setTextColor(getContext().getResources().getColor(R.color.card_balance_text));
            }

            if (getContext() != null) {
                // The text is the taka string, a space and the rounded balance.
                binding.balanceText.setText(getContext().getText(R.string.taka) + " " + balance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same status handling as the profile reply: 200 shows the bundle, 403 logs out, and other
     * statuses leave the spinner on.
     */
    private void handleBundleResponse(String response) {
        // Handle the response here
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);

            int status = jsonObject.getInt("status");

            if (status == 200) {
                binding.refreshLayout.setRefreshing(false);

                showBundle(jsonObject);
            }
            else if (status == 403) {
                binding.refreshLayout.setRefreshing(false);

                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();

                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    private void onBundleError(VolleyError error) {
        // Handle error
        binding.refreshLayout.setRefreshing(false);

        errorHandler.handleError(error);
    }

    private void loadBundle(ViewGroup container, String phone) {
        binding.refreshLayout.setRefreshing(true);
        if (getContext() == null) return;

        // Internet Connectivity Checking
        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            AppUtils.showSnackbar(container);
            return;
        }

        String url = "https://mt.carrier.example/customer/bundle/" + phone;

        // Execute GET Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::handleBundleResponse, this::onBundleError) {
            @Override
            public Map getHeaders() {
                Map params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads MIN and SMS as strings and MB as a number from the nested bundle object. Minutes and
     * MB are rounded to two places, while SMS is shown exactly as received. A missing key or a
     * non-numeric MIN throws before the first setText, so all three texts stay unchanged.
     */
    private void showBundle(JSONObject jsonObject) {
        try {

            JSONObject bundleObject = (JSONObject) jsonObject.get("bundle");

            String minutes = bundleObject.getString("MIN");
            String sms = bundleObject.getString("SMS");
            double internet = bundleObject.getDouble("MB");

            if (getContext() == null) return;

            binding.minutesText.setText(AppUtils.roundToDecimals(Double.parseDouble(minutes), 2)
                    + " " +getContext().getString(R.string.unit_minutes));
            binding.smsText.setText(sms + " " +getContext().getString(R.string.unit_sms));
            binding.internetText.setText(AppUtils.roundToDecimals(internet, 2)
                    + " " +getContext().getString(R.string.unit_mb));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first keeps a refresh from appending the new plans to the old ones.
     */
    private void refreshProducts(ViewGroup container, String phone) {
        products.clear();
        loadProducts(container, phone);
    }

    private void refreshAll(ViewGroup container, String phone) {
        checkAppVersion(container);
        loadProfile(container, phone);
        loadBalance(container, phone);
        loadBundle(container, phone);
        refreshProducts(container, phone);
        loadTeleflix(container);
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
    }

    /**
     * Hides the empty-state group and shows the plans spinner before sending; offline it hides the
     * list and its "see all" subtitle and shows profileCover instead.
     */
    private void loadProducts(ViewGroup container, String phone) {
        binding.emptyGuide.setVisibility(View.GONE);
        binding.profileGroup.setVisibility(View.GONE);
        binding.plansProgress.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshing(true);

        if (getContext() == null) {
            return;
        }

        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            binding.plansProgress.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.GONE);
            binding.historySubtitle.setVisibility(View.GONE);
            binding.profileGroup.setVisibility(View.GONE);
            binding.profileCover.setVisibility(View.VISIBLE);
            AppUtils.showSnackbar(container);
            return;
        }

        String url = "https://mt.carrier.example/products/list/v1/"
                + "?phone_number=" + phone
                + "&product_category=all";

        // Execute GET Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::handleProductsResponse, this::onProductsError ) {
            // Unlike the plain token header used elsewhere, this endpoint takes an Authorization
            // header in the form "Token <value>".
            @Override
            public Map getHeaders() {
                // Add Authorization header
                Map params = new HashMap<>();
                params.put("Authorization", "Token " + token);
                return params;
            }
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads the data array before the status, so a reply without data goes straight to the catch,
     * which shows the empty group and a toast. With status 200 each entry becomes a ProductItem; a
     * null id, validity or point becomes 0, while any other missing field throws.
     */
    private void handleProductsResponse(String response) {
        // Handle the response here
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            int status = jsonObject.getInt("status");

            if (status == 200) {
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // These visibility calls repeat for every entry, and the end state is list
                        // and subtitle shown, cover and empty group hidden.
                        binding.profileCover.setVisibility(View.GONE);
                        binding.profileGroup.setVisibility(View.GONE);
                        binding.historyList.setVisibility(View.VISIBLE);
                        binding.historySubtitle.setVisibility(View.VISIBLE);

                        JSONObject objects = (JSONObject) jsonArray.get(i);

                        int id = objects.isNull("id") ? 0 : objects.getInt("id");
                        int validity = objects.isNull("validity") ? 0 : objects.getInt("validity");
                        // This local shadows the point field, which only the offer ads use.
                        int point = objects.isNull("point") ? 0 : objects.getInt("point");

                        ProductItem planItem = new ProductItem(id, objects.getString("title"),
                                objects.getString("product_code"), objects.getString("prepaid_promo_code"),
                                objects.getString("postpaid_promo_code"), objects.getString("voice"),
                                objects.getString("sms"), objects.getString("data"), objects.getString("data_type"),
                                validity, objects.getString("validity_type"), objects.getString("price"),
                                objects.getBoolean("is_point"), point);

                        products.add(planItem);
                    }
                    showProducts();
                }
                else {
                    // An empty data array with status 200 ends in the same empty-group state as
                    // 404, other statuses and errors.
                    binding.refreshLayout.setRefreshing(false);
                    binding.plansProgress.setVisibility(View.GONE);
                    binding.historyList.setVisibility(View.GONE);
                    binding.historySubtitle.setVisibility(View.GONE);
                    binding.profileCover.setVisibility(View.GONE);
                    binding.profileGroup.setVisibility(View.VISIBLE);
                }
            }
            else if (status == 403) {

                // For 403 the spinners are left as they are while the login screen takes over.
                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken").edit().clear().apply();

                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
            else if (status == 404) {
                binding.refreshLayout.setRefreshing(false);
                binding.plansProgress.setVisibility(View.GONE);
                binding.historyList.setVisibility(View.GONE);
                binding.historySubtitle.setVisibility(View.GONE);
                binding.profileCover.setVisibility(View.GONE);
                binding.profileGroup.setVisibility(View.VISIBLE);
            }
            else {
                binding.refreshLayout.setRefreshing(false);
                binding.plansProgress.setVisibility(View.GONE);
                binding.historyList.setVisibility(View.GONE);
                binding.historySubtitle.setVisibility(View.GONE);
                binding.profileCover.setVisibility(View.GONE);
                binding.profileGroup.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.plansProgress.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.GONE);
            binding.historySubtitle.setVisibility(View.GONE);
            binding.profileCover.setVisibility(View.GONE);
            binding.profileGroup.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                Toast.makeText(getContext(), "Message: " + e.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onProductsError(VolleyError error) {
        // Handle error
        binding.refreshLayout.setRefreshing(false);
        binding.plansProgress.setVisibility(View.GONE);
        binding.historyList.setVisibility(View.GONE);
        binding.historySubtitle.setVisibility(View.GONE);
        binding.profileCover.setVisibility(View.GONE);
        binding.profileGroup.setVisibility(View.VISIBLE);
        errorHandler.handleError(error);
    }

    /**
     * loadedCount must go back to 0 with the list; a count left over from an earlier load would
     * not equal the new ad count, and the pager would not be built.
     */
    private void resetOffers(ViewGroup container) {
        offerCards.clear();
        loadedCount = 0;
        loadOffers(container);
    }

    /**
     * A new adapter and vertical layout manager are set on each load; "all" and "shortSize" are
     * passed to ProductAdapter as they stand.
     */
    private void showProducts() {
        if (getContext() != null) {
            RecyclerView.Adapter adapter = new ProductAdapter(getContext(), products, "all", "shortSize");
            binding.historyList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding.historyList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        binding.plansProgress.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Parses the ad list as a bare JSON array and starts one point request per ad, passing the ad
     * count so the last point reply can build the pager. An empty array starts no request and
     * leaves the pager and spinners as they were.
     */
    private void handleOfferList(ViewGroup container, String response) {
        try {
            JSONArray array = new JSONArray(response);

            for (int i = 0; i < array.length(); i++) {
                binding.refreshLayout.setRefreshing(false);
                binding.footerProgress.setVisibility(View.GONE);

                JSONObject objects = (JSONObject) array.get(i);

                // An ad without a product id throws and ends the loop, so later ads get no point
                // request and the count cannot reach the ad count.
                loadProductPoint(container, objects, objects.getJSONObject("product").getInt("id"), array.length());
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.footerProgress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * offerId selects the product whose point value is fetched; the ad object and the ad count
     * travel in the lambda to handleProductPoint.
     */
    private void loadProductPoint(ViewGroup container, JSONObject objects, int offerId, int arrayLength) {
        if (getContext() != null) {
            if (!AppUtils.isNetworkAvailable(getContext())) {
                binding.refreshLayout.setRefreshing(false);
                binding.footerProgress.setVisibility(View.GONE);

                binding.profileAvatar.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(container);
                return;
            }

            String productPointUrl = "https://mt.carrier.example/product/app/product-point/" + offerId +"/";

            // Execute GET Request
            StringRequest request = new StringRequest(Request.Method.GET, productPointUrl,
                    response -> handleProductPoint(objects, arrayLength, response), this::onProductPointError ) {
                @Override
                public Map getHeaders() {
                    // Add Authorization header
                    Map params = new HashMap<>();
                    params.put("Authorization", "Token " + token);
                    return params;
                }
            };

            // Retry Policy Adding
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding to Queue
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Builds one OfferItem from the ad's image and product plus the fetched point, then counts it.
     * Example: with 3 ads, replies arriving in any order raise loadedCount to 1, 2 and 3, and only
     * the third builds the pager. A failed point request or a parse error is not counted, so the
     * pager stays unbuilt until the next resetOffers.
     */
    private void handleProductPoint(JSONObject objects, int arrayLength, String response) {
        try {
            binding.profileCover.setVisibility(View.GONE);
            binding.profileGroup.setVisibility(View.GONE);

            binding.historyList.setVisibility(View.VISIBLE);
            binding.historySubtitle.setVisibility(View.VISIBLE);

            JSONObject productPointObject = new JSONObject(response);

            JSONObject offerProduct = objects.getJSONObject("product");

            JSONObject offerPrice = offerProduct.getJSONObject("price");

            // A null point is shown as an empty string.
            if (!productPointObject.isNull("point")) {
                point = String.valueOf(productPointObject.getInt("point"));
            }
            else {
                point = "";
            }

            OfferItem offerItem = new OfferItem(objects.getString("image"),

                    new OfferItem.Product(offerProduct.getInt("id"), offerProduct.getString("title"),
                    new OfferItem.Product.Price(offerPrice.getString("currency"),
                            offerPrice.getString("incl_tax")), offerProduct.getString("upc"), point));

            offerCards.add(offerItem);

            loadedCount++;

            // the pager is built once every offer has its point
            if (arrayLength == loadedCount) {
                setupOfferPager(offerCards);
                binding.refreshLayout.setRefreshing(false);
                binding.footerProgress.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            binding.footerProgress.setVisibility(View.GONE);

            e.printStackTrace();
        }
    }

    private void onProductPointError(VolleyError error) {
        // Handle error
        binding.refreshLayout.setRefreshing(false);
        binding.footerProgress.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    private void onOfferError(VolleyError error) {
        // Handle error
        binding.refreshLayout.setRefreshing(false);
        binding.footerProgress.setVisibility(View.GONE);

        errorHandler.handleError(error);
    }

    /**
     * Offline, profileAvatar is made visible and no ad list is fetched.
     */
    private void loadOffers(ViewGroup container) {
        binding.refreshLayout.setRefreshing(true);
        if (getContext() == null) return;

        // Internet Connectivity Checking
        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            binding.footerProgress.setVisibility(View.GONE);

            binding.profileAvatar.setVisibility(View.VISIBLE);

            AppUtils.showSnackbar(container);
            return;
        }

        String url = "https://mt.carrier.example/offerads/";

        // Execute GET Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> handleOfferList(container, response), this::onOfferError ) {
            @Override
            public Map getHeaders() {
                Map params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };

        // 60000 ms timeout, one retry and the default backoff multiplier; every request in this
        // class uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Lets the tests reach the screen's views.
     */
    static FragmentHomeBinding getBinding(HomeFragment c) {
        return c.binding;
    }

    /**
     * Builds the pager, starts the auto-slide and adds one inactive dot per page, then marks the
     * first dot active. itemCount is taken from the list size so autoSlideTick wraps at the last
     * page.
     */
    private void setupOfferPager(List offerCards) {
        itemCount = offerCards.size();
        if (getContext() != null) {
            OfferAdPagerAdapter adapter = new OfferAdPagerAdapter(getActivity(), offerCards);
            binding.pager.setAdapter(adapter);
            startAutoSlide();

            dotCount = adapter.getCount();
            dots = new ImageView[dotCount];

            for (int i = 0; i < dotCount; i++) {
                if (getContext() != null) {
                    dots[i] = new ImageView(getContext());
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.dot_inactive));
                }

                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // setMargins takes pixels, so the 8 px gap on each side does not scale with screen
                // density.
                params.setMargins(8, 0, 8, 0);
                binding.pagerDotsLayout.addView(dots[i], params);
            }

            if (getContext() != null) {
                // The first dot ends on dot_active; the inactive drawable set just before is
                // replaced at once.
                dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.dot_inactive));

                dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.dot_active));
            }
        }

        // The callbacks read the dots and dotCount fields, so they act on whichever dot set was
        // built last.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Resets every dot to inactive and sets the selected page's dot active in each pass,
            // so after the loop exactly one dot shows active.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotCount; i++) {
                    if (getContext() != null) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(),
                                R.drawable.dot_inactive));

                        if (getContext() != null)
                            dots[position]
                                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dot_active));
                    }
                }
            }
        });
    }

    /**
     * Shows currentPage and then advances it. With itemCount 3, ticks show pages 0, 1 and 2; on
     * the fourth tick currentPage equals 3, resets to 0, and page 0 is shown again with a smooth
     * scroll.
     */
    private void autoSlideTick() {
        if (currentPage == itemCount) {
            currentPage = 0;
        }

        binding.pager.setCurrentItem(currentPage++, true);
    }

    /**
     * TimerTask runs on the timer's own thread, so each tick is posted to a handler bound to the
     * looper of the thread that built the pager, where touching the pager is allowed. The first
     * tick comes after 1000 ms, then one every 5000 ms.
     */
    private void startAutoSlide() {
        final Handler handler = new Handler();
        final Runnable ticker = this::autoSlideTick;

        // Timer is to auto-scroll view pagers; a pager built again replaces the previous timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(ticker);}
        }, 1000, 5000);
    }

    /**
     * POSTs the fixed app version 54 and the app type as form parameters; the reply decides
     * whether an upgrade dialog appears.
     */
    private void checkAppVersion(ViewGroup container) {
        binding.refreshLayout.setRefreshing(true);
        if (getContext() == null) return;

        // Internet Connectivity Checking
        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            AppUtils.showSnackbar(container);
            return;
        }

        // Execute POST Request
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://mt.carrier.example/version_check/", this::handleVersionResponse,
                this::onVersionError) {
            @Override
            public Map getHeaders() {
                Map params = new HashMap<>();
                params.put("token", token);
                return params;
            }

            @Override
            protected Map getParams() {
                // Adding POST Parameters
                Map<String, String> obj = new HashMap<>();
                obj.put("app_version", String.valueOf(54));
                obj.put("app_type", "myteletalk");
                return obj;
            }
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * On status 200 the message must equal the app type sent in the request, ignoring case, since
     * matches needs a full match and that pattern has no special characters. A forced upgrade
     * takes priority; the recommendation appears only if it has not been dismissed before. Status
     * 406 shows the server's message as a long toast.
     */
    private void handleVersionResponse(String response) {
        // Handle the response here
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);

            int status = jsonObject.getInt("status");

            if (status == 200) {
                binding.refreshLayout.setRefreshing(false);

                String message = jsonObject.getString("message");

                if (message.toLowerCase().matches("myteletalk")){
                    if (jsonObject.getBoolean("force_upgrade")){
                        showForceUpgradeDialog();
                    }
                    else if (jsonObject.getBoolean("recommend_upgrade") && !this.recommendUpgrade){
                        showRecommendUpgradeDialog();
                    }
                }

            }
            else if (status == 406) {
                binding.refreshLayout.setRefreshing(false);

                String message = jsonObject.getString("message");
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
            else if (status == 403) {
                binding.refreshLayout.setRefreshing(false);

                if (getContext() != null) {
                    AppUtils.getPreferences(getContext(), "authToken")
                            .edit().clear().apply();

                    startActivity(new Intent(getContext(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

        } catch (JSONException e) {
            binding.refreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }

    private void onVersionError(VolleyError error) {
        // Handle error
        binding.refreshLayout.setRefreshing(false);
        errorHandler.handleError(error);
    }

    /**
     * Back presses and outside taps cannot close this dialog and it has no close control; its
     * button opens the store listing without dismissing it.
     */
    private void showForceUpgradeDialog() {
        if (getContext() == null) return;

        // Force Upgrade Dialog
        AlertDialog forceUpgradeDialog = new AlertDialog.Builder(getContext()).create();
        View forceUpgradeView = getLayoutInflater().inflate(R.layout.force_upgrade_popup, null);

        MaterialButton upgradeButton = forceUpgradeView.findViewById(R.id.force_upgrade_button);
        upgradeButton.setOnClickListener(v -> openPlayStore(v));

        forceUpgradeDialog.setView(forceUpgradeView);
        forceUpgradeDialog.setCancelable(false);
        forceUpgradeDialog.show();
    }

    /**
     * Also not cancelable: the close text dismisses it and records the dismissal, while the
     * upgrade button opens the store listing and leaves the dialog open.
     */
    private void showRecommendUpgradeDialog() {
        if (getContext() == null) return;

        // Recommend Upgrade Dialog
        AlertDialog recommendUpgradeDialog = new AlertDialog.Builder(getContext()).create();
        View recommendUpgradeView = getLayoutInflater().inflate(R.layout.recommend_upgrade_popup, null);

        TextView closeText = recommendUpgradeView.findViewById(R.id.recommend_close_text);
        MaterialButton upgradeButton = recommendUpgradeView.findViewById(R.id.recommend_upgrade_button);
        closeText.setOnClickListener(v -> dismissUpdateDialog(recommendUpgradeDialog, v));
        upgradeButton.setOnClickListener(v -> openPlayStoreLink(v));

        recommendUpgradeDialog.setView(recommendUpgradeView);
        recommendUpgradeDialog.setCancelable(false);
        recommendUpgradeDialog.show();
    }

    /**
     * The stored true is read into recommendUpgrade by the next loadPreferences, which keeps the
     * dialog from returning; clearUpdateStatus undoes it after a fresh login.
     */
    private void dismissUpdateDialog(AlertDialog recommendUpgradeDialog, View v) {
        recommendUpgradeDialog.dismiss();

        // the recommendation is not shown again
        if (getContext() != null)
        AppUtils.getPreferences(getContext(), "appUpdateStatus")
                .edit().putBoolean("recommendUpgrade", true).apply();
    }

    private void openPlayStoreLink(View v) {
        // Play Store Link
        if (getContext() == null) return;

        AppUtils.openUrl(getContext(), "https://play.google.com/store/apps/details?id=galrerel.teletalkcustomerapp");

    }

    /**
     * Sent without headers and built from the phoneNumber field, not from a passed value; only a
     * true is_gen_z in the reply changes the screen.
     */
    private void checkGenZ() {
        String url = "https://mt.carrier.example/api/gen_z_check/" + phoneNumber;

        // Execute GET Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::handleGenZResponse, this::onGenZError ){
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * When is_gen_z is true a single promo row is listed, and tapping it calls openDynamicOffer;
     * otherwise listView is left as it was.
     */
    private void handleGenZResponse(String response) {
        // Handle the response here
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(response);

            boolean isGenZ = jsonObject.getBoolean("is_gen_z");

            if (isGenZ){
                List promoItemList = new ArrayList<>();
                promoItemList.add(new ClickableItem("The Gen Z Package", "Built for the Future, Powered by You"));

                binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.listView.setAdapter(new ClickableAdapter(promoItemList, this::openDynamicOffer));
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void onGenZError(VolleyError error) {errorHandler.handleError(error);}

    /**
     * Offline, the banner list is hidden and refreshIcon is shown.
     */
    private void loadTeleflix(ViewGroup container) {
        binding.refreshLayout.setRefreshing(true);
        if (getContext() == null) return;

        // Internet Connectivity Checking
        if (!AppUtils.isNetworkAvailable(getContext())) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshProgress.setVisibility(View.GONE);
            binding.resultList.setVisibility(View.GONE);
            binding.refreshIcon.setVisibility(View.VISIBLE);
            AppUtils.showSnackbar(container);
            return;
        }

        String url = "https://mt.carrier.example/teleflix/";

        // Execute GET Request
        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::handleBannerResponse, this::onTeleflixError ) {
            @Override
            public Map getHeaders() {
                Map params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };

        // Retry Policy Adding
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding to Queue
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Rebuilds the banner list from a bare JSON array of image and link pairs and sets a new
     * horizontal adapter. An empty array leaves the spinners on but still sets an empty adapter; a
     * malformed entry jumps to the catch before any adapter is set.
     */
    private void handleBannerResponse(String response) {
        JSONArray array = null;
        try {
            array = new JSONArray(response);

            banners.clear();

            for (int i = 0; i < array.length(); i++) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshProgress.setVisibility(View.GONE);
                binding.refreshIcon.setVisibility(View.GONE);
                binding.resultList.setVisibility(View.VISIBLE);

                JSONObject jsonObject = (JSONObject) array.get(i);

                LinkItem bannerItem = new LinkItem(jsonObject.getString("image"), jsonObject.getString("link"));

                banners.add(bannerItem);
            }

            if (getContext() != null) {
                RecyclerView.Adapter bannerAdapter = new WebLinkAdapter(getActivity(), banners);
                binding.resultList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                binding.resultList.setAdapter(bannerAdapter);
                bannerAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshProgress.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void onTeleflixError(VolleyError error) {
        // Handle error
        binding.refreshLayout.setRefreshing(false);
        binding.refreshProgress.setVisibility(View.GONE);
        errorHandler.handleError(error);
    }

    /**
     * Stores the greeting state, then shows a cancelable dialog whose badge icon also closes it.
     */
    private void showBirthdayDialog(int birthdayMonth, int birthdayDay) {
        if (getContext() == null) return;

        // The flag plus the stored month and day let showProfile suppress the greeting for the
        // rest of the matching day. Saving comes before the dialog, so a profile reload while the
        // greeting is open already finds the flag set and does not start a second check.
        SharedPreferences preferences = AppUtils.getPreferences(getContext(), "happyBirthday");
        preferences.edit().putBoolean("isHappyBirthday", true).apply();
        preferences.edit().putInt("birthdayMonth", birthdayMonth).apply();
        preferences.edit().putInt("birthdayDay", birthdayDay).apply();

        AlertDialog customDialog = new AlertDialog.Builder(getContext()).create();

        PhotoItemBinding photoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.birthday_pop_up, null, false);

        photoItemBinding.badgeIcon.setOnClickListener(v -> dismissDialog(customDialog, v));

        // Set the custom view to the dialog
        customDialog.setView(photoItemBinding.getRoot());
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private static void dismissDialog(AlertDialog customDialog, View v) {
        customDialog.dismiss();
    }

    /**
     * Expects a year-month-day string split on "-": for "1990-05-10" the month is "05" and the day
     * "10", parsed by AppUtils.parseIntSafe and compared with today, and a match shows the
     * greeting with those numbers. A string with fewer than three parts throws inside run, which
     * is called directly, so showProfile's catch receives it.
     */
    private void checkBirthday(String birthday) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable birthdayCheck = new Runnable() {
            @Override
            public void run() {
                String[] parts = AppUtils.splitString(birthday, "\\-");
                String month = parts[1];
                String day = parts[2];
                if (AppUtils.parseIntSafe(month) == AppUtils.getCurrentMonth() && AppUtils.parseIntSafe(day) == AppUtils.getCurrentDay()) {
                    showBirthdayDialog(AppUtils.parseIntSafe(month), AppUtils.parseIntSafe(day));
                }
                handler.postDelayed(this, 1000L);
            }
        };
        // runs once: the repeat posted by run() is removed right away
        birthdayCheck.run();
        handler.removeCallbacks(birthdayCheck);
    }

    /**
     * Controls the info WebView: it shows the page once loading finishes while online, swaps in
     * the guide view while offline, and sends links other than the info page to the browser
     * screen.
     */
    private class PageWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (getContext() != null) {
                if (AppUtils.isNetworkAvailable(getContext())) {
                    binding.webProgress.setVisibility(View.GONE);
                    binding.emptyGuide.setVisibility(View.GONE);

                    view.setVisibility(View.VISIBLE);
                }
                else {
                    binding.webProgress.setVisibility(View.GONE);
                    binding.emptyGuide.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Only acts while the device is offline; an error received while online leaves the view
         * and its spinner as they are.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            if (getContext() != null) {
                if (!AppUtils.isNetworkAvailable(getContext())) {
                    view.stopLoading();
                    view.loadUrl("about:blank");
                    binding.webProgress.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    binding.emptyGuide.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Uses the string form of this callback. Online, any URL other than the info page opens in
         * WebViewActivity with the coronaSection extra, and the view is reloaded in both online
         * cases.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (getContext() != null) {
                if (!AppUtils.isNetworkAvailable(getContext())) {
                    binding.webProgress.setVisibility(View.GONE);
                    binding.emptyGuide.setVisibility(View.VISIBLE);

                    // Offline, the WebView still handles the navigation itself.
                    return false;
                }
                else {
                    // An external link opens in its own screen
                    if (!url.equals("https://mt.carrier.example/info/") && getContext() != null) {
                        startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtra("browserUrl", url)
                                .putExtra("coronaSection", true));
                    }

                    view.reload();
                    // An external link stays out of the info view, which keeps the info page.
                    return !url.equals("https://mt.carrier.example/info/");
                }
            }
            return false;
        }
    }
}
