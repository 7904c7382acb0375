package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Builds a VideoPlayerBinding from an inflated root by mapping the root to slot 0 and one
 * VideoView by id to slot 1. It then tags the root with this binding and marks it dirty.
 * invalidateAll sets dirtyFlags and requests a rebind, executeBindings clears the flag, and
 * hasPendingBindings reports whether it is set, all under a lock on this binding.
 */
public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    private static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(2131362842, 1);
    }

    private long dirtyFlags = -1L;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the VideoView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndices));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (VideoView) bindings[1]);

        // rootLayout is slot 0, the root; setRootTag stores this binding on that view so it can be
        // found from it.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only resets the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
