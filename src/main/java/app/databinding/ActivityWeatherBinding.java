/*
 * Declares forty final view references for one layout and fills them from a single protected
 * constructor; ViewDataBinding supplies the rebinding machinery. The class exists to give callers
 * typed access to views that a subclass has already located. The constructor assigns each
 * parameter to the field of the same name and does nothing else, so the subclass's call decides
 * which view every field ends up holding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Holds 40 views. Every field is final and non-null, so each is set once in the constructor and
 * never reassigned. The class declares views only and no binding variables.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {
  /**
   * Barrier fields sit at the far edge of the views they reference and move as those views resize.
   * They draw nothing.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final TextView titleText;

  /**
   * Guideline fields are invisible anchor lines that other views constrain to.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final Barrier barrierMiddle;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final TextView valueText;

  /**
   * The Impl fills this from slot 39, the last id in its table.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Barrier barrierInner;

  /**
   * Plain View fields, here and in dividerBottom and dividerChip, accept any widget at their slot,
   * because a cast to View never fails.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final Barrier barrierEnd;

  /**
   * The name is misleading: the Impl fills this from slot 17, which is a child view. The root view
   * itself arrives as chipLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final Barrier barrierLower;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  /**
   * The Impl fills this from slot 1, the first id in its table.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier barrierFooter;

  /**
   * Filled from slot 9. It is one of three ConstraintLayout fields, so swapping it with rootLayout
   * or chipLayout at the call site would still compile.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final Guideline guidelineFooter;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView tagText;

  /**
   * Filled from slot 0, so this field holds the root view the binding was created with.
   */
  @NonNull
  public final ConstraintLayout chipLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Barrier barrierChip;

  @NonNull
  public final View dividerChip;

  @NonNull
  public final AppCompatImageView chipIcon;

  @NonNull
  public final TextView chipLabelText;

  /**
   * This is the last parameter, and the Impl passes slot 31 here.
   */
  @NonNull
  public final TextView chipDetailText;

  /**
   * Parameters follow the field declaration order exactly. Types repeat heavily: 14 TextView, 8
   * Barrier, 6 AppCompatImageView, 4 Guideline, 3 ConstraintLayout and 3 View. A subclass that
   * passes two views of the same type in swapped positions still compiles but binds the wrong
   * views, so its call must stay in step with this list.
   */
  protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Barrier barrierTop, @NonNull TextView titleText, @NonNull Guideline guidelineStart,
      @NonNull Barrier barrierBottom, @NonNull AppCompatImageView leadingIcon,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull Barrier barrierMiddle,
      @NonNull AppCompatImageView trailingIcon, @NonNull TextView valueText,
      @NonNull ProgressBar progressBar, @NonNull Guideline guidelineMiddle,
      @NonNull Barrier barrierInner, @NonNull View dividerTop,
      @NonNull AppCompatImageView thumbnailImage, @NonNull Barrier barrierEnd,
      @NonNull ConstraintLayout rootLayout, @NonNull Guideline guidelineEnd,
      @NonNull TextView labelText, @NonNull TextView detailText, @NonNull Barrier barrierLower,
      @NonNull View dividerBottom, @NonNull AppCompatImageView badgeIcon,
      @NonNull TextView footerText, @NonNull TextView hintText, @NonNull Toolbar toolbar,
      @NonNull Barrier barrierFooter, @NonNull ConstraintLayout actionLayout,
      @NonNull Guideline guidelineFooter, @NonNull TextView statusText, @NonNull TextView infoText,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextView tagText,
      @NonNull ConstraintLayout chipLayout, @NonNull TextView countText,
      @NonNull Barrier barrierChip, @NonNull View dividerChip,
      @NonNull AppCompatImageView chipIcon, @NonNull TextView chipLabelText,
      @NonNull TextView chipDetailText) {
    // _localFieldCount goes to ViewDataBinding unchanged. The Impl classes in this package pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow declaration order. Adding a view means adding a field, a parameter and a
    // line here together, and then updating every subclass call.
    this.barrierTop = barrierTop;
    this.titleText = titleText;
    this.guidelineStart = guidelineStart;
    this.barrierBottom = barrierBottom;
    this.leadingIcon = leadingIcon;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.barrierMiddle = barrierMiddle;
    this.trailingIcon = trailingIcon;
    this.valueText = valueText;
    this.progressBar = progressBar;
    this.guidelineMiddle = guidelineMiddle;
    this.barrierInner = barrierInner;
    this.dividerTop = dividerTop;
    this.thumbnailImage = thumbnailImage;
    this.barrierEnd = barrierEnd;
    this.rootLayout = rootLayout;
    this.guidelineEnd = guidelineEnd;
    this.labelText = labelText;
    this.detailText = detailText;
    this.barrierLower = barrierLower;
    this.dividerBottom = dividerBottom;
    this.badgeIcon = badgeIcon;
    this.footerText = footerText;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.barrierFooter = barrierFooter;
    this.actionLayout = actionLayout;
    this.guidelineFooter = guidelineFooter;
    this.statusText = statusText;
    this.infoText = infoText;
    this.arrowIcon = arrowIcon;
    this.tagText = tagText;
    this.chipLayout = chipLayout;
    this.countText = countText;
    this.barrierChip = barrierChip;
    this.dividerChip = dividerChip;
    this.chipIcon = chipIcon;
    this.chipLabelText = chipLabelText;
    this.chipDetailText = chipDetailText;
  }
}
