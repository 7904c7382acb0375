/*
 * Holds final references to the views of a list screen layout. These include a toolbar, a
 * swipe-to-refresh container, text rows split by plain View dividers, two progress bars, two
 * buttons and ConstraintLayout helpers. Every reference enters through the protected constructor,
 * so a subclass must locate all 44 views first and pass them in the declared order.
 * ViewDataBinding, which this class extends, owns the root and the rebinding cycle; this class
 * only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract: instances come only from a subclass, and nothing here reads or changes the views.
 */
public abstract class ListLayoutBinding extends ViewDataBinding {
  public final Barrier bottomBarrier;

  /**
   * A Group applies its visibility to each view it references, so contentGroup and detailGroup can
   * each show or hide a set of views in one call.
   */
  public final Group contentGroup;

  public final TextView countText;

  public final TextView detailTextView;

  public final TextView badgeText;

  public final Guideline bottomGuideline;

  public final Group detailGroup;

  public final TextView footerText;

  /**
   * Typed as plain View, like the other divider fields, so only View methods are available without
   * a cast.
   */
  public final View dividerExtra;

  public final TextView extraLabel;

  /**
   * Barriers draw nothing; each takes its edge from the views it references, so resizing those
   * views moves it.
   */
  public final Barrier extraBarrier;

  public final TextView extraText;

  public final TextView labelText;

  public final Barrier middleBarrier;

  public final ProgressBar loadingProgress;

  public final TextView statusText;

  /**
   * A Guideline is an invisible anchor that other views are constrained to. Each guideline field
   * lets code read or move that anchor.
   */
  public final Guideline endGuideline;

  public final View dividerFooter;

  public final TextView hintText;

  public final Barrier hintBarrier;

  public final TextView hintValueText;

  public final View dividerLower;

  public final ProgressBar secondProgress;

  public final MaterialButton primaryButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final View dividerMiddle;

  public final MaterialButton secondaryButton;

  public final View dividerTail;

  public final TextView captionText;

  public final Barrier lowerBarrier;

  public final TextView subtitleText;

  public final Guideline startGuideline;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final Barrier tailBarrier;

  public final TextView tailText;

  public final TextView tailSubText;

  public final View dividerTop;

  public final Guideline centerGuideline;

  public final Guideline topGuideline;

  public final TextView valueText;

  public final Barrier topBarrier;

  public final TextView subValueText;

  /**
   * The 44 parameters must be passed in exactly this order. Arguments of the same type, such as
   * the many TextViews or the five Guidelines, compile in any order, so a swapped argument
   * silently lands in the wrong field.
   */
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bottomBarrier, Group contentGroup, TextView countText, TextView detailTextView,
      TextView badgeText, Guideline bottomGuideline, Group detailGroup, TextView footerText,
      View dividerExtra, TextView extraLabel, Barrier extraBarrier, TextView extraText,
      TextView labelText, Barrier middleBarrier, ProgressBar loadingProgress, TextView statusText,
      Guideline endGuideline, View dividerFooter, TextView hintText, Barrier hintBarrier,
      TextView hintValueText, View dividerLower, ProgressBar secondProgress,
      MaterialButton primaryButton, ConstraintLayout rootLayout, TextView titleText,
      View dividerMiddle, MaterialButton secondaryButton, View dividerTail, TextView captionText,
      Barrier lowerBarrier, TextView subtitleText, Guideline startGuideline,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar, Barrier tailBarrier, TextView tailText,
      TextView tailSubText, View dividerTop, Guideline centerGuideline, Guideline topGuideline,
      TextView valueText, Barrier topBarrier, TextView subValueText) {
    // The local field count goes straight to ViewDataBinding. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment copies each argument with no check, so a null argument is stored as a null field.
    this.bottomBarrier = bottomBarrier;
    this.contentGroup = contentGroup;
    this.countText = countText;
    this.detailTextView = detailTextView;
    this.badgeText = badgeText;
    this.bottomGuideline = bottomGuideline;
    this.detailGroup = detailGroup;
    this.footerText = footerText;
    this.dividerExtra = dividerExtra;
    this.extraLabel = extraLabel;
    this.extraBarrier = extraBarrier;
    this.extraText = extraText;
    this.labelText = labelText;
    this.middleBarrier = middleBarrier;
    this.loadingProgress = loadingProgress;
    this.statusText = statusText;
    this.endGuideline = endGuideline;
    this.dividerFooter = dividerFooter;
    this.hintText = hintText;
    this.hintBarrier = hintBarrier;
    this.hintValueText = hintValueText;
    this.dividerLower = dividerLower;
    this.secondProgress = secondProgress;
    this.primaryButton = primaryButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.dividerMiddle = dividerMiddle;
    this.secondaryButton = secondaryButton;
    this.dividerTail = dividerTail;
    this.captionText = captionText;
    this.lowerBarrier = lowerBarrier;
    this.subtitleText = subtitleText;
    this.startGuideline = startGuideline;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tailBarrier = tailBarrier;
    this.tailText = tailText;
    this.tailSubText = tailSubText;
    this.dividerTop = dividerTop;
    this.centerGuideline = centerGuideline;
    this.topGuideline = topGuideline;
    this.valueText = valueText;
    this.topBarrier = topBarrier;
    this.subValueText = subValueText;
  }
}
