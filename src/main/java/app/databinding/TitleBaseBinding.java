/*
 * Holds the root ConstraintLayout and the single title TextView of a title layout as final public
 * fields, which TitleBinding supplies from bindings[0] and bindings[1].
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  protected TitleBaseBinding(Object bindingComponent, View view, int localFieldCount,
      ConstraintLayout rootLayout, TextView titleText) {
    super(bindingComponent, view, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
