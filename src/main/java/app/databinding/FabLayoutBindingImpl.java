/*
 * Fills FabLayoutBinding's eleven fields from an eleven-slot view array and keeps a dirty mask
 * with no expressions behind it. mapBindings puts each view whose id is in sViewsWithIds into
 * slots 1 to 10, with the root at 0. The private constructor casts the slots into the superclass
 * constructor, clears the root's tag, stores the binding on root and calls invalidateAll(), which
 * sets the mask to 1 and requests a rebind.
 */
package app.databinding;

import galrerel.teletalkcustomerapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FabLayoutBindingImpl extends FabLayoutBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viaje_info, 1);
        sViewsWithIds.put(R.id.derecho_linea, 2);
        sViewsWithIds.put(R.id.izquierda_linea, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.material_card_view, 5);
        sViewsWithIds.put(R.id.titulo_viaje_info, 6);
        sViewsWithIds.put(R.id.subtitulo_viaje_info, 7);
        sViewsWithIds.put(R.id.fabviaje_info, 8);
        sViewsWithIds.put(R.id.footer_layout, 9);
        sViewsWithIds.put(R.id.seguidores_viaje_info, 10);
    }
    /**
     * Starts with all bits set so that hasPendingBindings() reports pending work. The constructor's call to invalidateAll()
     * replaces it with 1.
     */
    private long dirtyFlags = -1;
    public FabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and the ten id entries at 1 to 10. An id missing from the
        // inflated layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot has another type. The 0
        // means no local fields are observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // footerLayout holds slot 0, the root, which is passed as the last argument.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // No expressions exist, so a rebind only clears the mask and hasPendingBindings() turns
        // false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
