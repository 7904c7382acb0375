/*
 * Declares seventeen final view references for one layout and fills them all from a single
 * protected constructor; ViewDataBinding supplies the rebinding machinery. This class adds only
 * the fields, so reading one is a plain field read and never searches the hierarchy. Because the
 * class is abstract, instances come only from a subclass such as
 * ActivityReferralHistoryBindingImpl, and that subclass's argument order decides which located
 * view each field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of the main screen layout. Each field is set once, in the constructor, and never
 * changes.
 */
public abstract class ActivityReferralHistoryBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier positions itself at the far edge of the views it references and
   * draws nothing itself.
   */
  public final Barrier barrier;

  /**
   * A constraint Group toggles the visibility of the views it lists without being their parent.
   * contentGroup works the same way.
   */
  public final Group headerGroup;

  public final AppCompatTextView titleText;

  /**
   * Typed only as View, so any widget at its slot passes the cast. The Impl fills it from slot 10.
   */
  public final View dividerView;

  /**
   * Guidelines here and below are invisible anchor lines that other views constrain to.
   */
  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final AppCompatImageView iconImage;

  public final Group contentGroup;

  public final AppCompatImageView closeIcon;

  public final AppCompatTextView subtitleText;

  public final ProgressBar loadingIndicator;

  public final RecyclerView itemList;

  /**
   * The Impl fills this from slot 0, which is the root view passed to its constructor, not a child
   * of it.
   */
  public final ConstraintLayout rootLayout;

  public final Guideline bottomGuideline;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatTextView footerText;

  public final Toolbar toolbar;

  /**
   * Views are assigned by parameter position. Several parameters share a type: three Guidelines,
   * three AppCompatTextViews, two Groups and two AppCompatImageViews. Swapping two of the same
   * type still compiles but wires the wrong field.
   */
  protected ActivityReferralHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Group headerGroup, AppCompatTextView titleText, View dividerView,
      Guideline startGuideline, Guideline endGuideline, AppCompatImageView iconImage, Group contentGroup,
      AppCompatImageView closeIcon, AppCompatTextView subtitleText, ProgressBar loadingIndicator,
      RecyclerView itemList, ConstraintLayout rootLayout, Guideline bottomGuideline,
      SwipeRefreshLayout refreshLayout, AppCompatTextView footerText, Toolbar toolbar) {
    // _localFieldCount is how many observable fields the subclass tracks. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.headerGroup = headerGroup;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.contentGroup = contentGroup;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.loadingIndicator = loadingIndicator;
    this.itemList = itemList;
    this.rootLayout = rootLayout;
    this.bottomGuideline = bottomGuideline;
    this.refreshLayout = refreshLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }
}
