/*
 * Stores three text views as public final fields set once by a subclass constructor. All three
 * parameters are TextView, so position alone decides which field each view fills.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView titleText;

  protected ThreeTextBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      TextView actionText,
      TextView messageText,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionText = actionText;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
