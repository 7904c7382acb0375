/*
 * Gives typed, final access to 110 views of one layout. A protected constructor copies each
 * argument into the field of the same name and passes its first three arguments to
 * ViewDataBinding, which owns the rebinding machinery. The class runs no logic of its own: it sets
 * no text, listeners, adapters or visibility, so reading a field is a plain field read that never
 * searches the hierarchy. The subclass's argument order is therefore the only thing tying each
 * field to a view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

/**
 * Holds final references to 110 views of one screen layout. Because the class is abstract, it is
 * built through a subclass, which supplies all of them in one call; afterwards the references
 * never change. A field can hold null if its view was not found when the hierarchy was mapped,
 * because casting null does not throw.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * This is one of 27 Guideline fields. A Guideline is an invisible anchor line inside a
     * ConstraintLayout that other views position against, and it draws nothing.
     */
    public final Guideline topGuide;
    /**
     * ConstraintLayout fields are view groups. This class sets no listeners or content on any of
     * them.
     */
    public final ConstraintLayout headerLayout;
    public final Guideline headerGuide;
    public final TextView headerTitle;
    public final Guideline sideGuide;
    public final Guideline centerGuide;
    /**
     * One of five ProgressBar fields, along with footerProgress, plansProgress, refreshProgress
     * and webProgress. Only the constructor order decides which view each one holds.
     */
    public final ProgressBar loadingBar;
    public final Guideline loadingGuide;
    /**
     * emptyLayout, emptyGuide and emptyIcon are adjacent both as fields and as parameters, and the
     * two lists keep the same order throughout.
     */
    public final ConstraintLayout emptyLayout;
    public final Guideline emptyGuide;
    /**
     * ImageView fields use the plain platform type, unlike the AppCompatImageView fields of the
     * other bindings in this package.
     */
    public final ImageView emptyIcon;
    public final ConstraintLayout balanceTransferLayout;
    public final TextView cardTitle;
    public final TextView balanceText;
    public final ImageView cardIcon;
    public final ConstraintLayout bundleOffersLayout;
    public final TextView rowText;
    public final Guideline rowStartGuide;
    public final Guideline rowEndGuide;
    public final ConstraintLayout listLayout;
    /**
     * One of three RecyclerView fields, along with historyList and resultList. This class sets no
     * adapter or layout manager on any of them.
     */
    public final RecyclerView listView;
    /**
     * Barrier fields sit at the far edge of the views they reference, so their position moves with
     * those views' sizes. There are four: listBarrier, listEndBarrier, detailBarrier and
     * detailEndBarrier.
     */
    public final Barrier listBarrier;
    public final Barrier listEndBarrier;
    public final ConstraintLayout sectionLayout;
    public final Guideline sectionStartGuide;
    public final Guideline sectionEndGuide;
    public final Guideline sectionTopGuide;
    public final Guideline sectionBottomGuide;
    public final TextView sectionTitle;
    public final TextView sectionSubtitle;
    public final ImageView sectionIcon;
    public final ConstraintLayout newsLayout;
    public final TextView footerText;
    public final ProgressBar footerProgress;
    public final ViewPager pager;
    public final ConstraintLayout internetLayout;
    public final ImageView pagerPrevIcon;
    public final ConstraintLayout internetOffersLayout;
    public final TextView pagerTitle;
    public final TextView internetText;
    public final ImageView gamesIcon;
    public final ConstraintLayout moviesLayout;
    public final TextView tabText;
    public final Guideline tabStartGuide;
    public final ConstraintLayout jobsLayout;
    public final Guideline tabBarTopGuide;
    public final Guideline tabBarBottomGuide;
    public final ConstraintLayout menuLayout;
    public final TextView minutesText;
    public final ImageView menuIcon;
    public final ConstraintLayout mobileTvLayout;
    public final TextView menuItemText;
    public final ImageView menuItemIcon;
    public final ConstraintLayout toolLayout;
    public final TextView toolText;
    public final ImageView toolIcon;
    public final ConstraintLayout videosLayout;
    public final TextView actionText;
    public final ImageView actionIcon;
    public final ConstraintLayout dramaLayout;
    public final TextView badgeText;
    public final ImageView badgeIcon;
    /**
     * badgeIcon and badgeSecondIcon are consecutive ImageView parameters, so exchanging them at a
     * call site compiles without complaint.
     */
    public final ImageView badgeSecondIcon;
    public final ConstraintLayout minutesLayout;
    public final TextView profileName;
    public final ImageView profileAvatar;
    public final Group profileGroup;
    public final ImageView profileBadge;
    public final TextView profileStatus;
    public final Guideline profileGuide;
    public final ImageView profileCover;
    public final ProgressBar plansProgress;
    public final RecyclerView historyList;
    public final ConstraintLayout historyLayout;
    public final Guideline historyGuide;
    public final TextView historyTitle;
    public final TextView historySubtitle;
    public final Guideline historyStartGuide;
    public final Guideline historyEndGuide;
    public final MaterialButton rechargeButton;
    public final ImageView quickRechargeIcon;
    public final ConstraintLayout quickRechargeLayout;
    public final TextView quickRechargeText;
    /**
     * errorText is a TextView like its neighbours. Nothing here shows or hides it, so its
     * visibility follows the layout until a caller changes it.
     */
    public final TextView errorText;
    public final LinearLayout pagerDotsLayout;
    public final ConstraintLayout smsLayout;
    public final TextView smsText;
    /**
     * SwipeRefreshLayout reports a pull through its own listener and keeps its spinner showing
     * until setRefreshing(false) is called. This class wires neither.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final Guideline refreshGuide;
    public final ImageView refreshIcon;
    public final ProgressBar refreshProgress;
    public final RecyclerView resultList;
    public final ConstraintLayout resultLayout;
    public final Guideline resultGuide;
    public final TextView resultTitle;
    public final ImageView resultIcon;
    public final ConstraintLayout teleplanLayout;
    /**
     * detailText is followed by detailBarrier and detailEndBarrier, two consecutive Barrier
     * parameters, like listBarrier and listEndBarrier earlier.
     */
    public final TextView detailText;
    public final Barrier detailBarrier;
    public final Barrier detailEndBarrier;
    public final ConstraintLayout webLayout;
    /**
     * Four Guideline parameters in a row. Counting webGuide and webFooterGuide, six guidelines
     * carry the web prefix.
     */
    public final Guideline webTopGuide;
    public final Guideline webBottomGuide;
    public final Guideline webStartGuide;
    public final Guideline webEndGuide;
    /**
     * This is the only WebView field. It shows nothing until content is loaded into it, and this
     * class loads none.
     */
    public final WebView webView;
    public final Guideline webGuide;
    public final ProgressBar webProgress;
    public final ConstraintLayout webContainer;
    public final Guideline webFooterGuide;

    /**
     * Takes the 110 views in the same order as the fields are declared, each parameter named after
     * its field. Runs of one type, such as the four section guidelines or the web guidelines, can
     * be reordered at a call site without a compile error. The caller's order must therefore match
     * this signature exactly.
     */
    protected FragmentHomeBinding(Object component, View view, int localFieldCount, Guideline topGuide, ConstraintLayout headerLayout, Guideline headerGuide, TextView headerTitle, Guideline sideGuide, Guideline centerGuide, ProgressBar loadingBar, Guideline loadingGuide, ConstraintLayout emptyLayout, Guideline emptyGuide, ImageView emptyIcon, ConstraintLayout balanceTransferLayout, TextView cardTitle, TextView balanceText, ImageView cardIcon, ConstraintLayout bundleOffersLayout, TextView rowText, Guideline rowStartGuide, Guideline rowEndGuide, ConstraintLayout listLayout, RecyclerView listView, Barrier listBarrier, Barrier listEndBarrier, ConstraintLayout sectionLayout, Guideline sectionStartGuide, Guideline sectionEndGuide, Guideline sectionTopGuide, Guideline sectionBottomGuide, TextView sectionTitle, TextView sectionSubtitle, ImageView sectionIcon, ConstraintLayout newsLayout, TextView footerText, ProgressBar footerProgress, ViewPager pager, ConstraintLayout internetLayout, ImageView pagerPrevIcon, ConstraintLayout internetOffersLayout, TextView pagerTitle, TextView internetText, ImageView gamesIcon, ConstraintLayout moviesLayout, TextView tabText, Guideline tabStartGuide, ConstraintLayout jobsLayout, Guideline tabBarTopGuide, Guideline tabBarBottomGuide, ConstraintLayout menuLayout, TextView minutesText, ImageView menuIcon, ConstraintLayout mobileTvLayout, TextView menuItemText, ImageView menuItemIcon, ConstraintLayout toolLayout, TextView toolText, ImageView toolIcon, ConstraintLayout videosLayout, TextView actionText, ImageView actionIcon, ConstraintLayout dramaLayout, TextView badgeText, ImageView badgeIcon, ImageView badgeSecondIcon, ConstraintLayout minutesLayout, TextView profileName, ImageView profileAvatar, Group profileGroup, ImageView profileBadge, TextView profileStatus, Guideline profileGuide, ImageView profileCover, ProgressBar plansProgress, RecyclerView historyList, ConstraintLayout historyLayout, Guideline historyGuide, TextView historyTitle, TextView historySubtitle, Guideline historyStartGuide, Guideline historyEndGuide, MaterialButton rechargeButton, ImageView quickRechargeIcon, ConstraintLayout quickRechargeLayout, TextView quickRechargeText, TextView errorText, LinearLayout pagerDotsLayout, ConstraintLayout smsLayout, TextView smsText, SwipeRefreshLayout refreshLayout, Guideline refreshGuide, ImageView refreshIcon, ProgressBar refreshProgress, RecyclerView resultList, ConstraintLayout resultLayout, Guideline resultGuide, TextView resultTitle, ImageView resultIcon, ConstraintLayout teleplanLayout, TextView detailText, Barrier detailBarrier, Barrier detailEndBarrier, ConstraintLayout webLayout, Guideline webTopGuide, Guideline webBottomGuide, Guideline webStartGuide, Guideline webEndGuide, WebView webView, Guideline webGuide, ProgressBar webProgress, ConstraintLayout webContainer, Guideline webFooterGuide) {
        // localFieldCount is forwarded unchanged to ViewDataBinding; this class keeps no copy of
        // it.
        super(component, view, localFieldCount);
        // Every field is final and shares its parameter's name. A dropped "this." would assign the
        // parameter to itself and leave the field unassigned, which the compiler rejects.
        this.topGuide = topGuide;
        // Assignments run in declaration order, one per field, so this block can be checked
        // against the field list line by line.
        this.headerLayout = headerLayout;
        this.headerGuide = headerGuide;
        this.headerTitle = headerTitle;
        this.sideGuide = sideGuide;
        this.centerGuide = centerGuide;
        this.loadingBar = loadingBar;
        this.loadingGuide = loadingGuide;
        this.emptyLayout = emptyLayout;
        this.emptyGuide = emptyGuide;
        this.emptyIcon = emptyIcon;
        this.balanceTransferLayout = balanceTransferLayout;
        this.cardTitle = cardTitle;
        this.balanceText = balanceText;
        this.cardIcon = cardIcon;
        this.bundleOffersLayout = bundleOffersLayout;
        this.rowText = rowText;
        this.rowStartGuide = rowStartGuide;
        this.rowEndGuide = rowEndGuide;
        this.listLayout = listLayout;
        this.listView = listView;
        this.listBarrier = listBarrier;
        this.listEndBarrier = listEndBarrier;
        this.sectionLayout = sectionLayout;
        this.sectionStartGuide = sectionStartGuide;
        this.sectionEndGuide = sectionEndGuide;
        this.sectionTopGuide = sectionTopGuide;
        this.sectionBottomGuide = sectionBottomGuide;
        this.sectionTitle = sectionTitle;
        this.sectionSubtitle = sectionSubtitle;
        this.sectionIcon = sectionIcon;
        this.newsLayout = newsLayout;
        this.footerText = footerText;
        this.footerProgress = footerProgress;
        // pager is stored as given. A ViewPager shows no pages until a PagerAdapter is set on it,
        // and none is set here.
        this.pager = pager;
        this.internetLayout = internetLayout;
        this.pagerPrevIcon = pagerPrevIcon;
        this.internetOffersLayout = internetOffersLayout;
        this.pagerTitle = pagerTitle;
        this.internetText = internetText;
        this.gamesIcon = gamesIcon;
        this.moviesLayout = moviesLayout;
        this.tabText = tabText;
        this.tabStartGuide = tabStartGuide;
        this.jobsLayout = jobsLayout;
        this.tabBarTopGuide = tabBarTopGuide;
        this.tabBarBottomGuide = tabBarBottomGuide;
        this.menuLayout = menuLayout;
        this.minutesText = minutesText;
        this.menuIcon = menuIcon;
        this.mobileTvLayout = mobileTvLayout;
        this.menuItemText = menuItemText;
        this.menuItemIcon = menuItemIcon;
        this.toolLayout = toolLayout;
        this.toolText = toolText;
        this.toolIcon = toolIcon;
        this.videosLayout = videosLayout;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.dramaLayout = dramaLayout;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.badgeSecondIcon = badgeSecondIcon;
        this.minutesLayout = minutesLayout;
        this.profileName = profileName;
        this.profileAvatar = profileAvatar;
        // A constraint Group controls the visibility of the views it references by id. It is not
        // their parent.
        this.profileGroup = profileGroup;
        this.profileBadge = profileBadge;
        this.profileStatus = profileStatus;
        this.profileGuide = profileGuide;
        this.profileCover = profileCover;
        this.plansProgress = plansProgress;
        this.historyList = historyList;
        this.historyLayout = historyLayout;
        this.historyGuide = historyGuide;
        this.historyTitle = historyTitle;
        this.historySubtitle = historySubtitle;
        this.historyStartGuide = historyStartGuide;
        this.historyEndGuide = historyEndGuide;
        // rechargeButton is stored as given. Any click handling has to be attached by a caller.
        this.rechargeButton = rechargeButton;
        this.quickRechargeIcon = quickRechargeIcon;
        this.quickRechargeLayout = quickRechargeLayout;
        this.quickRechargeText = quickRechargeText;
        this.errorText = errorText;
        // The LinearLayout is kept as its concrete type, so callers can use its orientation and
        // child methods without casting.
        this.pagerDotsLayout = pagerDotsLayout;
        this.smsLayout = smsLayout;
        this.smsText = smsText;
        this.refreshLayout = refreshLayout;
        this.refreshGuide = refreshGuide;
        this.refreshIcon = refreshIcon;
        this.refreshProgress = refreshProgress;
        this.resultList = resultList;
        this.resultLayout = resultLayout;
        this.resultGuide = resultGuide;
        this.resultTitle = resultTitle;
        this.resultIcon = resultIcon;
        this.teleplanLayout = teleplanLayout;
        this.detailText = detailText;
        this.detailBarrier = detailBarrier;
        this.detailEndBarrier = detailEndBarrier;
        this.webLayout = webLayout;
        this.webTopGuide = webTopGuide;
        this.webBottomGuide = webBottomGuide;
        this.webStartGuide = webStartGuide;
        this.webEndGuide = webEndGuide;
        // The WebView is stored without any change to its WebSettings, so JavaScript stays
        // disabled, the platform default, until some caller enables it.
        this.webView = webView;
        this.webGuide = webGuide;
        this.webProgress = webProgress;
        this.webContainer = webContainer;
        // This is the last assignment. Once it runs, all 110 fields are set, and none can change
        // because all are final.
        this.webFooterGuide = webFooterGuide;
    }
}
