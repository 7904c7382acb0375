/*
 * Builds a SpinnerBaseBinding from an inflated screen. The public constructor calls
 * ViewDataBinding.mapBindings with 47 slots and the static id-to-slot map; the root lands at slot
 * 0 and each mapped view at its slot. The private constructor casts every slot into the base class
 * field at the matching parameter position, then tags the root and schedules a first pass. With no
 * bound expressions, executeBindings only clears dirtyFlags, which all three flag methods guard
 * with the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpinnerScreenBinding extends SpinnerBaseBinding {
  // Maps view ids to their index in the bindings array.
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  /**
   * -1 has every bit set, so the binding counts as pending from creation until the first
   * executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    // Keys are view ids and values are slots; the entries cover slots 1 through 46 with no gaps,
    // leaving 0 for the root.
    viewIndexMap.put(2131362782, 1);
    viewIndexMap.put(2131362243, 2);
    viewIndexMap.put(2131362246, 3);
    viewIndexMap.put(2131362244, 4);
    viewIndexMap.put(2131362240, 5);
    viewIndexMap.put(2131362310, 6);
    viewIndexMap.put(2131362450, 7);
    viewIndexMap.put(2131362241, 8);
    viewIndexMap.put(2131362245, 9);
    viewIndexMap.put(2131362238, 10);
    viewIndexMap.put(2131362718, 11);
    viewIndexMap.put(2131362677, 12);
    viewIndexMap.put(2131362679, 13);
    viewIndexMap.put(2131362678, 14);
    viewIndexMap.put(2131362675, 15);
    viewIndexMap.put(2131362142, 16);
    // The same id key appears in GuidelineBinding's map at slot 4; the maps are separate, so here
    // it fills slot 17 and becomes nameText.
    viewIndexMap.put(2131362029, 17);
    viewIndexMap.put(2131362676, 18);
    viewIndexMap.put(2131362680, 19);
    viewIndexMap.put(2131362681, 20);
    viewIndexMap.put(2131362442, 21);
    viewIndexMap.put(2131362448, 22);
    viewIndexMap.put(2131362444, 23);
    viewIndexMap.put(2131362446, 24);
    viewIndexMap.put(2131362445, 25);
    viewIndexMap.put(2131362440, 26);
    viewIndexMap.put(2131362443, 27);
    viewIndexMap.put(2131362104, 28);
    viewIndexMap.put(2131362105, 29);
    viewIndexMap.put(2131362042, 30);
    viewIndexMap.put(2131362043, 31);
    viewIndexMap.put(2131361887, 32);
    viewIndexMap.put(2131362439, 33);
    viewIndexMap.put(2131362251, 34);
    viewIndexMap.put(2131362252, 35);
    viewIndexMap.put(2131362205, 36);
    viewIndexMap.put(2131362575, 37);
    viewIndexMap.put(2131362578, 38);
    viewIndexMap.put(2131362577, 39);
    viewIndexMap.put(2131362574, 40);
    viewIndexMap.put(2131362576, 41);
    viewIndexMap.put(2131362580, 42);
    viewIndexMap.put(2131362579, 43);
    viewIndexMap.put(2131362162, 44);
    viewIndexMap.put(2131361958, 45);
    viewIndexMap.put(2131362475, 46);
  }

  public SpinnerScreenBinding(DataBindingComponent bindingComponent, View view) {
    // 47 is slot 0 for the root plus the 46 mapped slots.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 47,
        null, viewIndexMap));
  }

  private SpinnerScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Worked trace: headerText, the first view argument, takes bindings[32], the view whose id
    // maps to 32, and toolbar, the last, takes bindings[1]. Adding a view means extending the map,
    // the slot count, this argument list and the base constructor together.
    super(bindingComponent, view, 0, (android.widget.TextView) bindings[32], (androidx.constraintlayout.widget.ConstraintLayout) bindings[45], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[30], (android.view.View) bindings[31], (android.widget.TextView) bindings[28], (android.view.View) bindings[29], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[44], (android.widget.TextView) bindings[36], (androidx.constraintlayout.widget.Barrier) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[5], (android.widget.ImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.constraintlayout.widget.Guideline) bindings[4], (galrerel.teletalkcustomerapp.searchablespinnerlibrary.SearchableSpinner) bindings[9], (androidx.constraintlayout.widget.Guideline) bindings[3], (android.widget.TextView) bindings[34], (android.view.View) bindings[35], (android.widget.ImageView) bindings[6], (androidx.constraintlayout.widget.Barrier) bindings[33], (androidx.constraintlayout.widget.Guideline) bindings[26], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (android.widget.TextView) bindings[27], (androidx.constraintlayout.widget.Guideline) bindings[23], (androidx.constraintlayout.widget.Guideline) bindings[25], (androidx.constraintlayout.widget.Guideline) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.constraintlayout.widget.Guideline) bindings[22], (android.widget.TextView) bindings[7], (android.widget.ProgressBar) bindings[46], (androidx.constraintlayout.widget.Guideline) bindings[40], (androidx.constraintlayout.widget.ConstraintLayout) bindings[37], (android.widget.TextView) bindings[41], (androidx.constraintlayout.widget.Guideline) bindings[39], (androidx.constraintlayout.widget.Guideline) bindings[38], (android.view.View) bindings[43], (android.widget.TextView) bindings[42], (androidx.constraintlayout.widget.Guideline) bindings[15], (androidx.constraintlayout.widget.Guideline) bindings[18], (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (androidx.constraintlayout.widget.Guideline) bindings[14], (androidx.constraintlayout.widget.Guideline) bindings[13], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[11], (androidx.appcompat.widget.Toolbar) bindings[1]);
    // bottomLayout is the root from bindings[0]; its layout tag is cleared before setRootTag
    // stores this binding on the root view.
    bottomLayout.setTag(null);
    setRootTag(view);
    // Runs after every field is set, so the first scheduled pass sees a complete binding.
    invalidateAll();
  }

  /**
   * Nothing to bind; only clears the dirty flags.
   */
  @Override
  protected void executeBindings() {
    // The same instance lock guards all three flag methods, so a long value written on one thread
    // is read whole and up to date on another.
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
    // Called outside the lock; the scheduled pass later runs executeBindings, which sets the flags
    // back to 0.
    requestRebind();
  }
}
