/*
 * Holds final public references to a layout's title and subtitle texts, a divider, one barrier and
 * three guidelines; GuidelineBinding fills them from its mapped view array, and each is assigned
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBaseBinding extends ViewDataBinding {
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView subtitleText;

  /**
   * The layout root is not among these parameters; GuidelineBinding keeps it in its own private
   * rootLayout field instead.
   */
  protected GuidelineBaseBinding(Object bindingComponent, View view, int localFieldCount,
      Barrier startBarrier, TextView titleText, View divider, Guideline startGuideline,
      Guideline centerGuideline, Guideline endGuideline, TextView subtitleText) {
    super(bindingComponent, view, localFieldCount);
    this.startBarrier = startBarrier;
    this.titleText = titleText;
    this.divider = divider;
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.subtitleText = subtitleText;
  }
}
