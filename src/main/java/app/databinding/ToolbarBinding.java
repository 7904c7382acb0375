/*
 * Abstract data binding for a toolbar layout that exposes its constraint layout root, toolbar,
 * icon and two text views as public final fields. The protected constructor gets the views already
 * located and cast, hands the rest on to ViewDataBinding, and stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final ConstraintLayout root;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The view order is root, title, icon, subtitle,
     * toolbar, which differs from the field order.
     */
    protected ToolbarBinding(Object component, View view, int localFieldCount, ConstraintLayout root, AppCompatTextView titleText, AppCompatImageView icon, AppCompatTextView subtitleText, Toolbar toolbar) {
        // Called first, as Java requires, so the fields are assigned only after the base binding
        // is set up.
        super(component, view, localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
