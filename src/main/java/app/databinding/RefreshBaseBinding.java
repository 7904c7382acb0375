/*
 * Holds final public references to the views of a screen built around a SwipeRefreshLayout: a
 * toolbar, header and footer texts, empty and error texts, an action button, two progress bars and
 * a content Group, plus the guidelines, barriers and dividers that place them.
 * RefreshScreenBinding builds it, passing twenty-five views in this constructor's parameter order.
 * Each field is assigned once and never replaced, so callers read the views directly instead of
 * looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class RefreshBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView subheaderText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * The only field RefreshScreenBinding takes from bindings[0], the root of the mapped tree, and
   * the one whose tag it clears after construction.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Guideline actionGuideline;

  /**
   * Comes from bindings[2], while the root sits at bindings[0], so the refresh container is a
   * separate view from the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView listTitleText;

  @NonNull
  public final Barrier listBarrier;

  @NonNull
  public final ProgressBar pointsProgress;

  @NonNull
  public final TextView neededPointsText;

  @NonNull
  public final Barrier pagingBarrier;

  @NonNull
  public final View pagingDivider;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to each view it references in the
   * layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Twenty-five views in a fixed positional order; several share a type (nine TextViews, four
   * Guidelines, three Barriers), so a mismatch between the caller's order and this one compiles
   * yet binds the wrong view.
   */
  protected RefreshBaseBinding(Object bindingComponent, View view, int localFieldCount,
      TextView headerText, Guideline topGuideline, TextView subheaderText, Guideline leftGuideline,
      Guideline rightGuideline, Barrier topBarrier, TextView emptyText, TextView errorText,
      ProgressBar loadingBar, ConstraintLayout contentLayout, TextView actionText,
      MaterialButton actionButton, Guideline actionGuideline, SwipeRefreshLayout refreshLayout,
      TextView listTitleText, Barrier listBarrier, ProgressBar pointsProgress, TextView neededPointsText,
      Barrier pagingBarrier, View pagingDivider, Group contentGroup, View footerDivider,
      TextView footerText, TextView footerLabel, Toolbar toolbar) {
    // localFieldCount goes straight to ViewDataBinding; RefreshScreenBinding passes 0, so no
    // observable fields are tracked.
    super(bindingComponent, view, localFieldCount);
    this.headerText = headerText;
    this.topGuideline = topGuideline;
    this.subheaderText = subheaderText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topBarrier = topBarrier;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
    this.actionButton = actionButton;
    this.actionGuideline = actionGuideline;
    this.refreshLayout = refreshLayout;
    this.listTitleText = listTitleText;
    this.listBarrier = listBarrier;
    this.pointsProgress = pointsProgress;
    this.neededPointsText = neededPointsText;
    this.pagingBarrier = pagingBarrier;
    this.pagingDivider = pagingDivider;
    this.contentGroup = contentGroup;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
    this.toolbar = toolbar;
  }
}
