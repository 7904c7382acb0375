/*
 * Binds a layout with three text views, which are mapped by resource id into slots 1 to 3 of a
 * four-slot array and handed to ThreeTextBinding. Slot 0 is kept as a private ConstraintLayout
 * whose tag is cleared. With no variables, the dirty flags record only whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import galrerel.teletalkcustomerapp.R;

@SuppressWarnings("FieldCanBeLocal")
public class TextFieldsBinding extends ThreeTextBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers decide which base field each view fills. text_title at slot 3 becomes
    // actionText and text_layout at slot 1 becomes titleText. Renumbering an entry moves its view
    // to another field.
    sViewsWithIds.put(R.id.text_layout, 1);
    sViewsWithIds.put(R.id.text_field_1, 2);
    sViewsWithIds.put(R.id.text_title, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @SuppressWarnings("unchecked")
  public TextFieldsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(
            bindingComponent, root, 4, null, sViewsWithIds));
  }
  private TextFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in reverse: 3 to actionText, 2 to messageText and 1 to titleText.
    super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
      // Requested last, after the casts and tags, so the first rebind finds the binding fully
      // built.
      invalidateAll();
  }

  /**
   * Starts with all bits set. executeBindings clears it, hasPendingBindings reports any set bit,
   * and invalidateAll sets bit 1.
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
