/*
 * Holds four view references for one card item layout in public final fields. They are set once by
 * the constructor, so a subclass must supply every view in the same call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final ConstraintLayout cardLayout;
  @NonNull
  public final TextView cardText;

    /**
     * Each of the four parameter types is different. A MaterialButton is itself a TextView,
     * though, so the button could still be passed as cardText without a compile error.
     */
    protected CardItemBinding(
    Object bindingComponent,
    View root,
    int localFieldCount,
    AppCompatImageView iconView,
    MaterialButton actionButton,
    ConstraintLayout cardLayout,
    TextView cardText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.cardLayout = cardLayout;
        this.cardText = cardText;
    }
}
