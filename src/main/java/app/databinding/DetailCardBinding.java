/*
 * Holds a detail card's thirteen views as public final fields, each set once by the constructor
 * from whatever a subclass passes in. Subclasses look up the views and call the constructor, and
 * callers read the fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DetailCardBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final Guideline startGuideline;

  public final AppCompatTextView subtitleText;

  public final MaterialButton actionButton;

  public final AppCompatImageView thumbnailImage;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView valueText;

  public final View separatorView;

  public final AppCompatImageView arrowIcon;

  public final ConstraintLayout footerLayout;

  public final AppCompatTextView captionText;

  public final Guideline endGuideline;

  public final AppCompatTextView badgeText;

  /**
   * Parameters are positional. There are five AppCompatTextViews, two Guidelines, two
   * AppCompatImageViews and two ConstraintLayouts. Swapping two arguments of the same type, such
   * as titleText with badgeText, still compiles but binds each field to the other's view. The
   * parameter order also differs from the order of the field declarations.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, Guideline startGuideline, AppCompatTextView subtitleText,
      MaterialButton actionButton, AppCompatImageView thumbnailImage, ConstraintLayout contentLayout,
      AppCompatTextView valueText, View separatorView, AppCompatImageView arrowIcon,
      ConstraintLayout footerLayout, AppCompatTextView captionText, Guideline endGuideline,
      AppCompatTextView badgeText) {
    // The superclass is built first with the count of observed fields. The final fields are then
    // each assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.thumbnailImage = thumbnailImage;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.separatorView = separatorView;
    this.arrowIcon = arrowIcon;
    this.footerLayout = footerLayout;
    this.captionText = captionText;
    this.endGuideline = endGuideline;
    this.badgeText = badgeText;
  }
}
