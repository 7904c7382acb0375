/*
 * Binds a layout with one title view by mapping it into slot 1 and passing it to ItemTitleBinding.
 * Slot 0 is kept as a private ConstraintLayout. There are no variables, so the dirty flags only
 * track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import galrerel.teletalkcustomerapp.R;

@SuppressWarnings("FieldCanBeLocal")
public class SingleTextBinding extends ItemTitleBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.single_title, 1);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @SuppressWarnings("unchecked")
  public SingleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 1 comes from the single_title entry. 0 has no map entry and is cast to
    // ConstraintLayout below.
    this(bindingComponent, root, mapBindings(
            bindingComponent, root, 2, null, sViewsWithIds));
  }
  private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The tag is cleared before setRootTag marks root for this binding, the same order the other
    // bindings use.
    this.rootLayout.setTag(null);
    setRootTag(root);
      invalidateAll();
  }

  /**
   * Starts at -1, so every bit is set. invalidateAll then narrows it to bit 1. executeBindings
   * clears it, and hasPendingBindings reports true while any bit remains.
   */
  private long dirtyFlags = -1;
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void invalidateAll() {
      synchronized (this) {
            dirtyFlags = 0x1L;
      }
      requestRebind();
  }
}
