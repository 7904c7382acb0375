/*
 * Holds thirty-nine views of a main screen layout as public final fields: guidelines, barriers, a
 * toolbar, a swipe-to-refresh container and many text and image views. A subclass passes each view
 * once through the constructor. The constructor forwards root and localFieldCount to
 * ViewDataBinding and then copies each parameter into its matching field. Layout helpers such as
 * Guideline and Barrier are stored next to content views, so code using the binding reaches any of
 * them by field instead of by lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class MainContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Guideline leftGuideline;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final Guideline midGuideline;
  @NonNull
  public final ConstraintLayout detailLayout;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final Guideline detailGuideline;
  @NonNull
  public final ConstraintLayout summaryLayout;
  @NonNull
  public final TextView summaryText;
  @NonNull
  public final Guideline topGuideline;
  @NonNull
  public final Guideline bottomGuideline;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final AppCompatTextView footerTitle;
  @NonNull
  public final Guideline footerGuideline;
  @NonNull
  public final AppCompatTextView footerSubtitle;
  @NonNull
  public final AppCompatImageView footerIcon;
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final Guideline rightGuideline;
  @NonNull
  public final Guideline startGuideline;
  @NonNull
  public final TextView mapTitle;
  /**
   * The three barriers, like every other field here, are only stored: this class reads none of its
   * fields after the constructor.
   */
  @NonNull
  public final Barrier mapBarrier;
  @NonNull
  public final AppCompatImageView mapIcon;
  @NonNull
  public final TextView mapSubtitle;
  @NonNull
  public final Barrier startBarrier;
  /**
   * Typed as plain View, so mapSeparator and mapSentStatus expose only View methods, and callers
   * must cast to reach a more specific type.
   */
  @NonNull
  public final View mapSeparator;
  @NonNull
  public final TextView mapLabel;
  @NonNull
  public final TextView mapText;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final Barrier endBarrier;
  @NonNull
  public final View mapSentStatus;
  @NonNull
  public final TextView mapSentNumber;
  @NonNull
  public final TextView mapSentText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final TextView subtitleText2;

    /**
     * Only parameter order ties each argument to its field. Eight parameters are Guideline and
     * three are Barrier. topGuideline sits next to bottomGuideline and rightGuideline next to
     * startGuideline. mapSeparator and mapSentStatus accept any View. A misplaced argument
     * therefore still compiles. Many TextView parameters would also take an AppCompatTextView or
     * MaterialButton, since both extend TextView. Check any change against the subclass call site
     * position by position.
     */
    protected MainContentBaseBinding(
    Object bindingComponent,
    View root,
    int localFieldCount,
    AppCompatImageView iconView,
    TextView titleText,
    Guideline leftGuideline,
    TextView subtitleText,
    ProgressBar progressBar,
    ConstraintLayout contentLayout,
    TextView statusText,
    Guideline midGuideline,
    ConstraintLayout detailLayout,
    TextView detailText,
    Guideline detailGuideline,
    ConstraintLayout summaryLayout,
    TextView summaryText,
    Guideline topGuideline,
    Guideline bottomGuideline,
    ConstraintLayout footerLayout,
    AppCompatTextView footerTitle,
    Guideline footerGuideline,
    AppCompatTextView footerSubtitle,
    AppCompatImageView footerIcon,
    MaterialButton actionButton,
    Guideline rightGuideline,
    Guideline startGuideline,
    TextView mapTitle,
    Barrier mapBarrier,
    AppCompatImageView mapIcon,
    TextView mapSubtitle,
    Barrier startBarrier,
    View mapSeparator,
    TextView mapLabel,
    TextView mapText,
    SwipeRefreshLayout refreshLayout,
    Barrier endBarrier,
    View mapSentStatus,
    TextView mapSentNumber,
    TextView mapSentText,
    Toolbar toolbar,
    AppCompatImageView imageView,
    TextView subtitleText2) {
        // Must stay first. The assignments below follow the parameter list order one for one and
        // only store references.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.leftGuideline = leftGuideline;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.midGuideline = midGuideline;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.detailGuideline = detailGuideline;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.footerLayout = footerLayout;
        this.footerTitle = footerTitle;
        this.footerGuideline = footerGuideline;
        this.footerSubtitle = footerSubtitle;
        this.footerIcon = footerIcon;
        this.actionButton = actionButton;
        this.rightGuideline = rightGuideline;
        this.startGuideline = startGuideline;
        this.mapTitle = mapTitle;
        this.mapBarrier = mapBarrier;
        this.mapIcon = mapIcon;
        this.mapSubtitle = mapSubtitle;
        this.startBarrier = startBarrier;
        this.mapSeparator = mapSeparator;
        this.mapLabel = mapLabel;
        this.mapText = mapText;
        this.refreshLayout = refreshLayout;
        this.endBarrier = endBarrier;
        this.mapSentStatus = mapSentStatus;
        this.mapSentNumber = mapSentNumber;
        this.mapSentText = mapSentText;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.subtitleText2 = subtitleText2;
    }
}
