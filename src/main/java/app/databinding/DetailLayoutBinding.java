/*
 * Holds typed, final references to the views of one detail screen layout, so callers reach each
 * view without looking it up by id. Every reference comes in through the protected constructor and
 * is stored once. A subclass must therefore find the views first and pass them in the parameter
 * order declared here. ViewDataBinding, which this class extends, keeps the root view and runs the
 * rebinding cycle; this class only adds the view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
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
 * Abstract, so an instance comes only from a subclass that supplies the views; nothing here binds
 * data or changes a view.
 */
public abstract class DetailLayoutBinding extends ViewDataBinding {
  /**
   * A Barrier draws nothing; it takes its position from the views it references.
   */
  public final Barrier bottomBarrier;

  /**
   * A ConstraintLayout Group applies a visibility change to each view it references, so the
   * content views can be shown or hidden in one call.
   */
  public final Group contentGroup;

  public final TextView countText;

  public final TextView detailTextView;

  public final Guideline bottomGuideline;

  public final Group detailGroup;

  public final TextView footerText;

  public final Guideline centerGuideline;

  public final ImageView iconImage;

  public final TextView labelText;

  public final Barrier middleBarrier;

  public final ProgressBar loadingProgress;

  public final TextView statusText;

  public final Guideline endGuideline;

  public final Barrier topBarrier;

  public final TextView messageText;

  public final TextView subtitleText;

  public final ProgressBar secondProgress;

  public final MaterialButton primaryButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final MaterialButton secondaryButton;

  public final Guideline startGuideline;

  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout contentLayout;

  public final TextView valueText;

  public final Toolbar toolbar;

  /**
   * The subclass must match these parameters argument by argument. Two views of the same type
   * passed in swapped positions, such as two TextViews, still compile but end up in each other's
   * fields.
   */
  protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bottomBarrier, Group contentGroup, TextView countText, TextView detailTextView,
      Guideline bottomGuideline, Group detailGroup, TextView footerText, Guideline centerGuideline,
      ImageView iconImage, TextView labelText, Barrier middleBarrier, ProgressBar loadingProgress,
      TextView statusText, Guideline endGuideline, Barrier topBarrier, TextView messageText,
      TextView subtitleText, ProgressBar secondProgress, MaterialButton primaryButton,
      ConstraintLayout rootLayout, TextView titleText, MaterialButton secondaryButton,
      Guideline startGuideline, SwipeRefreshLayout refreshLayout, ConstraintLayout contentLayout,
      TextView valueText, Toolbar toolbar) {
    // The local field count goes straight to ViewDataBinding. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.contentGroup = contentGroup;
    this.countText = countText;
    this.detailTextView = detailTextView;
    this.bottomGuideline = bottomGuideline;
    this.detailGroup = detailGroup;
    this.footerText = footerText;
    this.centerGuideline = centerGuideline;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.middleBarrier = middleBarrier;
    this.loadingProgress = loadingProgress;
    this.statusText = statusText;
    this.endGuideline = endGuideline;
    this.topBarrier = topBarrier;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.secondProgress = secondProgress;
    this.primaryButton = primaryButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.startGuideline = startGuideline;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.toolbar = toolbar;
  }
}
