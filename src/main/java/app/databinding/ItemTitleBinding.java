/*
 * Exposes one title view, an AppCompatTextView, as a final field that a subclass supplies through
 * the protected constructor after finding it in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
