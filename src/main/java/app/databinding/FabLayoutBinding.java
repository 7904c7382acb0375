/*
 * Holds eleven final view references for one layout, set once by the protected constructor.
 * FabLayoutBindingImpl supplies them from its mapBindings array and implements the dirty-flag
 * methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Fields are assigned by parameter name, and the parameter order differs from the declaration
   * order. iconImage comes first, then titleText and subtitleText, while container and
   * endGuideline come sixth and seventh. FabLayoutBindingImpl's super(...) call must follow this
   * parameter order: slot 10 reaches floatingButton as the fifth argument, and slot 0 reaches
   * footerLayout as the last.
   */
  protected FabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Guideline startGuideline,
      @NonNull FloatingActionButton floatingButton, @NonNull FrameLayout container,
      @NonNull Guideline endGuideline, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline bottomGuideline,
      @NonNull ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startGuideline = startGuideline;
    this.floatingButton = floatingButton;
    this.container = container;
    this.endGuideline = endGuideline;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.bottomGuideline = bottomGuideline;
    this.footerLayout = footerLayout;
  }
}
