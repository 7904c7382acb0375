/*
 * Exposes the two views of a simple item, a container layout and a text label, as final fields.
 * The protected constructor sets them once, from a subclass that has already found them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSimpleBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView label;

  protected ItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }
}
