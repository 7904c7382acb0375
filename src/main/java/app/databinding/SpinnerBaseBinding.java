/*
 * Holds final public references to the views of a screen built around a SearchableSpinner: a
 * toolbar, header and footer texts, leading and trailing icons, six ConstraintLayouts, a
 * ProgressBar, and the guidelines, barriers and dividers that place them. SpinnerScreenBinding
 * creates it, passing 47 views in this constructor's parameter order. Each field is assigned once
 * and never replaced, so callers read the views directly instead of searching the tree by id. The
 * class holds no other state and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import galrerel.teletalkcustomerapp.searchablespinnerlibrary.SearchableSpinner;

public abstract class SpinnerBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * Taken from bindings[45] although it is the second view parameter; parameter order and slot
   * order are unrelated, so each must be checked against SpinnerScreenBinding's argument list.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ConstraintLayout leadingLayout;

  @NonNull
  public final Guideline leadingGuideline;

  /**
   * The only field of type SearchableSpinner, a class from a separate spinner library package;
   * SpinnerScreenBinding reads it from bindings[9].
   */
  @NonNull
  public final SearchableSpinner citySpinner;

  @NonNull
  public final Guideline spinnerGuideline;

  @NonNull
  public final TextView spinnerLabel;

  @NonNull
  public final View spinnerDivider;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final TextView endText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * The only field SpinnerScreenBinding fills from bindings[0], the root of the mapped tree, so
   * this ConstraintLayout encloses every other view here; its tag is cleared right after
   * construction.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Guideline bottomEndGuideline;

  @NonNull
  public final TextView bottomText;

  /**
   * Read from bindings[46], the highest slot in the 47-slot array that SpinnerScreenBinding maps.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Guideline loadingStartGuideline;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Guideline loadingTopGuideline;

  @NonNull
  public final Guideline loadingBottomGuideline;

  @NonNull
  public final View loadingDivider;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final Guideline loadingStartLine;

  @NonNull
  public final Guideline loadingEndLine;

  /**
   * Read from bindings[12], while loadingLayout comes from bindings[37]; the two are separate
   * ConstraintLayouts and should not be swapped.
   */
  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final Guideline loadingTopLine;

  @NonNull
  public final Guideline loadingBottomLine;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Forty-seven positional parameters with many repeated types (fifteen Guidelines, fifteen
   * TextViews, six ConstraintLayouts, four plain Views), so an order mismatch with
   * SpinnerScreenBinding compiles but binds the wrong view.
   */
  protected SpinnerBaseBinding(Object bindingComponent, View view, int localFieldCount,
      TextView headerText, ConstraintLayout headerLayout, TextView nameText, TextView codeText,
      View firstDivider, TextView labelText, View secondDivider, TextView valueText,
      TextView hintText, TextView counterText, Barrier startBarrier, Guideline startGuideline,
      ImageView leadingIcon, ConstraintLayout leadingLayout, Guideline leadingGuideline,
      SearchableSpinner citySpinner, Guideline spinnerGuideline, TextView spinnerLabel,
      View spinnerDivider, ImageView trailingIcon, Barrier endBarrier, Guideline endGuideline,
      ConstraintLayout endLayout, TextView endText, Guideline topGuideline,
      Guideline middleGuideline, Guideline bottomGuideline, ConstraintLayout bottomLayout,
      Guideline bottomEndGuideline, TextView bottomText, ProgressBar loadingBar,
      Guideline loadingStartGuideline, ConstraintLayout loadingLayout, TextView loadingText,
      Guideline loadingTopGuideline, Guideline loadingBottomGuideline, View loadingDivider,
      TextView loadingTitle, Guideline loadingStartLine, Guideline loadingEndLine,
      ConstraintLayout loadingContainer, Guideline loadingTopLine, Guideline loadingBottomLine,
      TextView footerText, TextView footerLabel, TextView footerValue, Toolbar toolbar) {
    // localFieldCount goes to ViewDataBinding unchanged; SpinnerScreenBinding passes 0, so no
    // observable fields are registered.
    super(bindingComponent, view, localFieldCount);
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.codeText = codeText;
    this.firstDivider = firstDivider;
    this.labelText = labelText;
    this.secondDivider = secondDivider;
    this.valueText = valueText;
    this.hintText = hintText;
    this.counterText = counterText;
    this.startBarrier = startBarrier;
    this.startGuideline = startGuideline;
    this.leadingIcon = leadingIcon;
    this.leadingLayout = leadingLayout;
    this.leadingGuideline = leadingGuideline;
    this.citySpinner = citySpinner;
    this.spinnerGuideline = spinnerGuideline;
    this.spinnerLabel = spinnerLabel;
    this.spinnerDivider = spinnerDivider;
    this.trailingIcon = trailingIcon;
    this.endBarrier = endBarrier;
    this.endGuideline = endGuideline;
    this.endLayout = endLayout;
    this.endText = endText;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.bottomLayout = bottomLayout;
    this.bottomEndGuideline = bottomEndGuideline;
    this.bottomText = bottomText;
    this.loadingBar = loadingBar;
    this.loadingStartGuideline = loadingStartGuideline;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.loadingTopGuideline = loadingTopGuideline;
    this.loadingBottomGuideline = loadingBottomGuideline;
    this.loadingDivider = loadingDivider;
    this.loadingTitle = loadingTitle;
    this.loadingStartLine = loadingStartLine;
    this.loadingEndLine = loadingEndLine;
    this.loadingContainer = loadingContainer;
    this.loadingTopLine = loadingTopLine;
    this.loadingBottomLine = loadingBottomLine;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
    this.footerValue = footerValue;
    // Last parameter and last assignment; SpinnerScreenBinding fills it from bindings[1].
    this.toolbar = toolbar;
  }
}
