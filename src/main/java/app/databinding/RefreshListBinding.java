/*
 * Keeps final references to eleven views of a refreshable list layout: a SwipeRefreshLayout, a
 * RecyclerView, a ProgressBar, three TextViews, two ImageViews, two ConstraintLayout Group helpers
 * and the ConstraintLayout root. A subclass resolves every view and passes it to the constructor
 * in one call. The fields are final, so the same view objects serve the binding for its whole
 * life.
 */
package app.databinding;

public abstract class RefreshListBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group emptyGroup;
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView errorIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.annotation.NonNull
    public final android.widget.TextView message;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progress;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView title;
    /**
     * The argument order differs from the field order. The two ImageViews, the two Groups and the
     * three TextViews share types, so swapping any two of them still compiles but wires the wrong
     * view to the field.
     */
    protected RefreshListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView icon, androidx.constraintlayout.widget.Group contentGroup
        , android.widget.ImageView errorIcon, android.widget.TextView message, android.widget.ProgressBar progress, androidx.recyclerview.widget.RecyclerView list
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView title, androidx.constraintlayout.widget.Group emptyGroup
        , android.widget.TextView emptyText) {
        // The subclass shown passes 0 here, so the superclass tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.contentGroup = contentGroup;
        this.errorIcon = errorIcon;
        this.message = message;
        this.progress = progress;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.emptyGroup = emptyGroup;
        this.emptyText = emptyText;
    }
}
