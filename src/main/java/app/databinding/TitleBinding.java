package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout of a ConstraintLayout root and one TextView. A binding pass does nothing beyond
 * clearing the flags.
 */
public class TitleBinding extends TitleBaseBinding {
  // Maps view ids to their index in the bindings array.
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    viewIndexMap.put(2131362498, 1);
  }

  public TitleBinding(DataBindingComponent bindingComponent, View view) {
    // Size 2: slot 0 is the root and slot 1 is the only mapped id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
        null, viewIndexMap));
  }

  private TitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[1]);
    // Clears the root's tag; setRootTag then attaches this binding to it, and invalidateAll
    // schedules the first, empty pass.
    rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Nothing to bind; only clears the dirty flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /**
   * @return true if any flag is still dirty, false otherwise.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  /**
   * Marks the binding as dirty and requests a rebind.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
