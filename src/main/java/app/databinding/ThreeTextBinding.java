package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * All three fields are TextView, so only the constructor's argument order ties each field to its
 * view.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView actionText;

  protected ThreeTextBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView labelText,
      TextView valueText,
      TextView actionText) {
    super(bindingComponent, root, localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.actionText = actionText;
  }
}
