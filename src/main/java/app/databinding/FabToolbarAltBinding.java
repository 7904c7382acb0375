/*
 * Keeps final references to five views of one layout: a ConstraintLayout root, a Toolbar, a
 * FloatingActionButton, a MaterialButton and a FrameLayout. A subclass finds the views in the
 * inflated tree and hands them to the constructor once, and the fields cannot be reassigned
 * afterwards.
 */
package app.databinding;

public abstract class FabToolbarAltBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @androidx.annotation.NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * The parameter order differs from the field order, but the five views all have different
     * types, so a swapped argument fails to compile.
     */
    protected FabToolbarAltBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.FrameLayout contentFrame, com.google.android.material.button.MaterialButton actionButton, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
}
