/*
 * Exposes the single text view of a label layout as the final field labelText, assigned once from
 * the view a subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelText;

  protected LabelBaseBinding(Object bindingComponent, View view, int localFieldCount,
      AppCompatTextView labelText) {
    super(bindingComponent, view, localFieldCount);
    this.labelText = labelText;
  }
}
