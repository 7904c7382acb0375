/*
 * Builds a RefreshBaseBinding from an inflated screen. ViewDataBinding.mapBindings walks the view
 * tree and returns a 25-slot array, placing the root at slot 0 and each view whose id is in
 * viewIndexMap at its mapped slot. The private constructor then casts the slots into the base
 * class fields in that class's parameter order. The layout binds no expressions, so dirtyFlags is
 * the only changing state, guarded by the instance lock, and a rebind just resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RefreshScreenBinding extends RefreshBaseBinding {
  // Maps view ids to their index in the bindings array.
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from creation until the first
   * executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    // Each binding class keeps its own map, so an id key can sit at different slots in different
    // layouts; this one maps to 1, and toolbar is read from bindings[1].
    viewIndexMap.put(2131362782, 1);
    viewIndexMap.put(2131362697, 2);
    viewIndexMap.put(2131362651, 3);
    viewIndexMap.put(2131362269, 4);
    viewIndexMap.put(2131362087, 5);
    viewIndexMap.put(2131362216, 6);
    viewIndexMap.put(2131361893, 7);
    viewIndexMap.put(2131362735, 8);
    viewIndexMap.put(2131362722, 9);
    viewIndexMap.put(2131362724, 10);
    viewIndexMap.put(2131362463, 11);
    viewIndexMap.put(2131362461, 12);
    viewIndexMap.put(2131362460, 13);
    viewIndexMap.put(2131362740, 14);
    viewIndexMap.put(2131362741, 15);
    viewIndexMap.put(2131362736, 16);
    viewIndexMap.put(2131362737, 17);
    viewIndexMap.put(2131362738, 18);
    viewIndexMap.put(2131362739, 19);
    viewIndexMap.put(2131362761, 20);
    viewIndexMap.put(2131362178, 21);
    viewIndexMap.put(2131362489, 22);
    viewIndexMap.put(2131362508, 23);
    viewIndexMap.put(2131362475, 24);
  }

  public RefreshScreenBinding(DataBindingComponent bindingComponent, View view) {
    // 25 covers slot 0 for the root plus the 24 entries mapped to 1 through 24.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25,
        null, viewIndexMap));
  }

  private RefreshScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Worked trace: headerText, the first view argument, takes bindings[7], which the map fills
    // with the view whose id maps to 7; a cast that does not match that view's real class throws
    // ClassCastException when the binding is built.
    super(bindingComponent, view, 0, (android.widget.TextView) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[5], (android.widget.TextView) bindings[21], (androidx.constraintlayout.widget.Guideline) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[4], (androidx.constraintlayout.widget.Barrier) bindings[13], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[11], (android.widget.ProgressBar) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[22], (com.google.android.material.button.MaterialButton) bindings[23], (androidx.constraintlayout.widget.Guideline) bindings[3], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (android.widget.TextView) bindings[9], (androidx.constraintlayout.widget.Barrier) bindings[10], (android.widget.ProgressBar) bindings[8], (android.widget.TextView) bindings[16], (androidx.constraintlayout.widget.Barrier) bindings[17], (android.view.View) bindings[18], (androidx.constraintlayout.widget.Group) bindings[19], (android.view.View) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[20], (androidx.appcompat.widget.Toolbar) bindings[1]);
    // contentLayout is the root from bindings[0]; its layout tag is cleared before setRootTag
    // stores this binding on the root view.
    contentLayout.setTag(null);
    setRootTag(view);
    // Runs last, after every field is set, so the first scheduled pass sees a complete binding.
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
    // Outside the lock; the scheduled pass then calls executeBindings, which returns the flags to
    // 0.
    requestRebind();
  }
}
