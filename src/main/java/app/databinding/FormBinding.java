package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormBinding extends FormBaseBinding {
  // Maps view ids to their index in the bindings array.
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 1.
   */
  private long dirtyFlags = -1L;

  static {
    // Indices 1 to 12 hold the mapped views. Index 0 is reserved for the root, which becomes
    // scrollView.
    viewIndexMap.put(2131362651, 1);
    viewIndexMap.put(2131362087, 2);
    viewIndexMap.put(2131362475, 3);
    viewIndexMap.put(2131362770, 4);
    viewIndexMap.put(2131362170, 5);
    viewIndexMap.put(2131362412, 6);
    viewIndexMap.put(2131362413, 7);
    viewIndexMap.put(2131362340, 8);
    viewIndexMap.put(2131362339, 9);
    viewIndexMap.put(2131362000, 10);
    viewIndexMap.put(2131361999, 11);
    viewIndexMap.put(2131362667, 12);
  }

  public FormBinding(DataBindingComponent bindingComponent, View view) {
    // 13 is the 12 mapped ids plus the root slot. Any index added above 12 needs this count raised
    // too.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13,
        null, viewIndexMap));
  }

  private FormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The order follows FormBaseBinding's parameters: confirmPasswordInput comes from index 11
    // and its layout from 10. Each cast must match the layout's view at that index.
    super(bindingComponent, view, 0, (com.google.android.material.textfield.TextInputEditText) bindings[11], (com.google.android.material.textfield.TextInputLayout) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (com.google.android.material.textfield.TextInputEditText) bindings[9], (com.google.android.material.textfield.TextInputLayout) bindings[8], (com.google.android.material.textfield.TextInputLayout) bindings[6], (com.google.android.material.textfield.TextInputEditText) bindings[7], (android.widget.ScrollView) bindings[0], (android.widget.ProgressBar) bindings[3], (androidx.constraintlayout.widget.Guideline) bindings[1], (com.google.android.material.button.MaterialButton) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
    // Clears the root ScrollView's tag before setRootTag records this binding on the root.
    scrollView.setTag(null);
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
