/*
 * Turns an inflated card view into a CardItemBindingBase. View ids are looked up through
 * viewIndexMap into a 23-slot array, and the private constructor casts each slot into the base
 * class's fields, then tags the root and requests a first rebind. After construction, the whole
 * state is dirtyFlags under this object's lock. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a card layout whose root is a CardView. It holds 23 view references and has no variables,
 * so a binding pass only clears the flags.
 */
public class ModelOffersBindingImpl extends CardItemBindingBase {
  // Maps view ids to their index in the bindings array.
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;

  static {
    // Index 0 is reserved for the root and these ids fill 1 to 22. Each id must appear only once,
    // because put on a repeated key overwrites the earlier index.
    viewIndexMap.put(2131362381, 1);
    viewIndexMap.put(2131362185, 2);
    viewIndexMap.put(2131362272, 3);
    viewIndexMap.put(2131362195, 4);
    viewIndexMap.put(2131362188, 5);
    viewIndexMap.put(2131362198, 6);
    viewIndexMap.put(2131362274, 7);
    viewIndexMap.put(2131362273, 8);
    viewIndexMap.put(2131362276, 9);
    viewIndexMap.put(2131362621, 10);
    viewIndexMap.put(2131362617, 11);
    viewIndexMap.put(2131362623, 12);
    viewIndexMap.put(2131362196, 13);
    viewIndexMap.put(2131362827, 14);
    viewIndexMap.put(2131362824, 15);
    viewIndexMap.put(2131362831, 16);
    viewIndexMap.put(2131362720, 17);
    viewIndexMap.put(2131362719, 18);
    viewIndexMap.put(2131362721, 19);
    viewIndexMap.put(2131362451, 20);
    viewIndexMap.put(2131362452, 21);
    viewIndexMap.put(2131362828, 22);
  }

  /**
   * The includes table passed below is null, so mapBindings resolves only slot 0 and the ids
   * listed in viewIndexMap.
   */
  public ModelOffersBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The size must be one more than the highest index in the map: 22 mapped views plus the root
    // gives 23. An id not found under view leaves its slot null.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23,
        null, viewIndexMap));
  }

  /**
   * Several arguments share a type, such as the ConstraintLayouts at slots 4, 7, 1, 20, 10, 17 and
   * 14. Moving a slot number among them still compiles but hands the wrong view to that base
   * field.
   */
  private ModelOffersBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Arguments follow the base constructor's order, not index order. Each cast must match the
    // view type at that index, or construction throws ClassCastException. The 0 means no
    // observable fields are tracked.
    super(bindingComponent, view, 0, (androidx.constraintlayout.widget.Guideline) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.Barrier) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.cardview.widget.CardView) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[20], (androidx.appcompat.widget.AppCompatTextView) bindings[21], (androidx.appcompat.widget.AppCompatImageView) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatImageView) bindings[18], (androidx.constraintlayout.widget.ConstraintLayout) bindings[17], (androidx.appcompat.widget.AppCompatTextView) bindings[19], (androidx.appcompat.widget.AppCompatImageView) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (androidx.constraintlayout.widget.Barrier) bindings[22], (androidx.appcompat.widget.AppCompatTextView) bindings[16]);
    // Clears the tag on the root CardView; setRootTag then records this binding on the root view.
    cardView.setTag(null);
    // setRootTag runs only after super() has filled every field and the CardView's own tag is
    // cleared. After this call, the root view carries this binding.
    setRootTag(view);
    // Replaces the all-bits starting value with 1 and schedules the first pass, which only clears
    // the flag again.
    invalidateAll();
  }

  /**
   * Nothing to bind; only clears the dirty flags.
   */
  @Override
  protected void executeBindings() {
    // Uses the same monitor as hasPendingBindings and invalidateAll, so reads and writes of
    // dirtyFlags never interleave.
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
      // The read happens inside the lock and returns from it, pairing with the locked writes in
      // the other two methods.
      return dirtyFlags != 0;
    }
  }

  /**
   * Marks the binding as dirty and requests a rebind.
   */
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 1 rather than OR-ing it in. Only one flag bit exists, so any earlier bits are
      // simply dropped.
      dirtyFlags = 0x1L;
    }
    // Runs outside the lock, so the rebind request never executes while this binding's monitor is
    // held.
    requestRebind();
  }
}
