/*
 * Binds the main screen layout by locating its views into a 39-slot array and passing each one,
 * cast to its type, to MainContentBaseBinding's constructor. A static map from resource ids to
 * slot numbers drives the lookup in mapBindings. The private constructor then clears the tag of
 * the slot-0 view, tags root and calls invalidateAll. The binding has no variables:
 * executeBindings only clears the dirty flags, so a rebind changes no views and the flags only
 * report whether a pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import galrerel.teletalkcustomerapp.R;

public class MainScreenBinding extends MainContentBaseBinding {

  /**
   * Maps each resource id to a slot from 1 to 38. Slot 0 has no entry here. Every value must stay
   * below 39, the array size passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_guideline, 1);
    sViewsWithIds.put(R.id.left_guideline, 2);
    sViewsWithIds.put(R.id.icon_view, 3);
    sViewsWithIds.put(R.id.guide_right, 4);
    sViewsWithIds.put(R.id.guide_left, 5);
    sViewsWithIds.put(R.id.right_guideline, 6);
    sViewsWithIds.put(R.id.refresh_layout, 7);
    sViewsWithIds.put(R.id.map_layout, 8);
    sViewsWithIds.put(R.id.caption_alt, 9);
    sViewsWithIds.put(R.id.map_alt, 10);
    sViewsWithIds.put(R.id.map_title, 11);
    sViewsWithIds.put(R.id.map_subtitle, 12);
    sViewsWithIds.put(R.id.map_text, 13);
    sViewsWithIds.put(R.id.content_layout, 14);
    sViewsWithIds.put(R.id.title_text, 15);
    sViewsWithIds.put(R.id.subtitle_text, 16);
    sViewsWithIds.put(R.id.subtitle_text2, 17);
    sViewsWithIds.put(R.id.progress_bar, 18);
    sViewsWithIds.put(R.id.status_text, 19);
    sViewsWithIds.put(R.id.summary_layout, 20);
    sViewsWithIds.put(R.id.summary_text, 21);
    sViewsWithIds.put(R.id.detail_layout, 22);
    sViewsWithIds.put(R.id.detail_text, 23);
    sViewsWithIds.put(R.id.start_guideline, 24);
    sViewsWithIds.put(R.id.mid_guideline, 25);
    sViewsWithIds.put(R.id.footer_layout, 26);
    sViewsWithIds.put(R.id.footer_title, 27);
    sViewsWithIds.put(R.id.footer_subtitle, 28);
    sViewsWithIds.put(R.id.footer_icon, 29);
    sViewsWithIds.put(R.id.image_end_barrier, 30);
    sViewsWithIds.put(R.id.map_separator, 31);
    sViewsWithIds.put(R.id.map_text2, 32);
    sViewsWithIds.put(R.id.map_text3, 33);
    sViewsWithIds.put(R.id.map_text4, 34);
    sViewsWithIds.put(R.id.texts_end_barrier, 35);
    sViewsWithIds.put(R.id.map_status, 36);
    sViewsWithIds.put(R.id.map_number, 37);
    sViewsWithIds.put(R.id.map_text6, 38);
  }

  @SuppressWarnings("unchecked")
  public MainScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 39 is one more than the largest slot in sViewsWithIds, so indices 0 to 38 all exist. The
    // null argument means no included layouts are mapped.
    this(bindingComponent, root, mapBindings(
            bindingComponent, root, 39, null, sViewsWithIds));
  }
  private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each of the 39 slots is cast and passed exactly once. A slot's cast must match the view
    // found in that slot, or building the binding fails with ClassCastException. localFieldCount
    // is 0 because no fields are observed.
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[38]
            , (TextView) bindings[14]
            , (Guideline) bindings[5]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[18]
            , (Guideline) bindings[16]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[17]
            , (Guideline) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[13]
            , (Guideline) bindings[35]
            , (Guideline) bindings[34]
            , (ConstraintLayout) bindings[32]
            , (AppCompatTextView) bindings[37]
            , (Guideline) bindings[33]
            , (AppCompatTextView) bindings[36]
            , (AppCompatImageView) bindings[8]
            , (MaterialButton) bindings[19]
            , (Guideline) bindings[4]
            , (Guideline) bindings[6]
            , (TextView) bindings[23]
            , (Barrier) bindings[22]
            , (AppCompatImageView) bindings[20]
            , (TextView) bindings[21]
            , (Barrier) bindings[26]
            , (View) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (SwipeRefreshLayout) bindings[3]
            , (Barrier) bindings[30]
            , (View) bindings[31]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (Toolbar) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[10]
    );
    // contentLayout holds the slot-0 view, and its tag is cleared before setRootTag tags root for
    // this binding.
    this.contentLayout.setTag(null);
    setRootTag(root);
      // Must stay last so that the views and the root tag are in place before the first rebind is
      // requested.
      invalidateAll();
  }

  /**
   * -1 sets every bit. invalidateAll narrows it to 1, executeBindings clears it, and
   * hasPendingBindings is true while any bit is set.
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

  /**
   * The flag is set under the same lock that hasPendingBindings reads, and requestRebind is called
   * only after that lock is released.
   */
  public void invalidateAll() {
      synchronized (this) {
            dirtyFlags = 0x1L;
      }
      requestRebind();
  }
}
