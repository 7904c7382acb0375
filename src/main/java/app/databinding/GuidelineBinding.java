/*
 * Builds a GuidelineBaseBinding from an inflated view tree. The public constructor asks
 * ViewDataBinding.mapBindings for an eight-slot array, using the static id-to-slot map, and the
 * private constructor casts each slot into its field. Slot 0 holds the root ConstraintLayout,
 * which stays private here. The layout binds no expressions, so dirtyFlags is the only changing
 * state, guarded by the instance lock, and a rebind only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GuidelineBinding extends GuidelineBaseBinding {
  // Maps view ids to their index in the bindings array.
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with every bit set, so it reads as pending until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1L;

  static {
    viewIndexMap.put(2131362650, 1);
    viewIndexMap.put(2131362268, 2);
    viewIndexMap.put(2131362086, 3);
    viewIndexMap.put(2131362029, 4);
    viewIndexMap.put(2131362721, 5);
    viewIndexMap.put(2131362025, 6);
    viewIndexMap.put(2131362030, 7);
  }

  public GuidelineBinding(DataBindingComponent bindingComponent, View view) {
    // Eight slots: the root at 0 plus the seven ids mapped to 1 through 7.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
        null, viewIndexMap));
  }

  private GuidelineBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // For example endGuideline comes from bindings[1] and startBarrier from bindings[6], matching
    // the map entries with those slot numbers.
    super(bindingComponent, view, 0, (androidx.constraintlayout.widget.Barrier) bindings[6], (android.widget.TextView) bindings[4], (android.view.View) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[3], (androidx.constraintlayout.widget.Guideline) bindings[2], (androidx.constraintlayout.widget.Guideline) bindings[1], (android.widget.TextView) bindings[5]);
    rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root's layout tag, which mapBindings has already read, before setRootTag attaches
    // this binding to the same view.
    rootLayout.setTag(null);
    setRootTag(view);
    // Sets the flags to 1 and schedules the first pass, so the views count as pending until
    // executeBindings runs.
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
    // Called after the lock is released; the scheduled pass later runs executeBindings, which sets
    // the flags back to 0.
    requestRebind();
  }
}
