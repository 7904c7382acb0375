/*
 * Holds sixteen views of a swipe-to-refresh layout in public final fields. The protected
 * constructor passes the component, root and observed-field count to ViewDataBinding, then stores
 * each view in its field of the same name. Unlike the dashboard base, it has no field for the
 * root, so SwipeRefreshBinding keeps the root itself. Fields are set once and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class SwipeRefreshBindingBase extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final ProgressBar loadingIndicator;

    public final AppCompatImageView leadingIcon;

    public final AppCompatImageView trailingIcon;

    public final ConstraintLayout containerLayout;

    public final AppCompatTextView titleText;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView captionText;

    /**
     * Typed as plain View, so this field accepts any widget, and callers get only View methods
     * without a cast.
     */
    public final View dividerView;

    public final TextView labelText;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView footerText;

    /**
     * Arguments are matched by position alone. Same-typed neighbours such as the four
     * AppCompatImageViews, the four TextViews or the two ConstraintLayouts can be swapped without
     * a compile error, which binds the wrong view.
     */
    protected SwipeRefreshBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton actionButton, ProgressBar loadingIndicator,
            AppCompatImageView leadingIcon, AppCompatImageView trailingIcon,
            ConstraintLayout containerLayout, AppCompatTextView titleText,
            SwipeRefreshLayout swipeRefreshLayout, TextView subtitleText, TextView valueText,
            TextView captionText, View dividerView, TextView labelText,
            AppCompatImageView startImage, AppCompatImageView endImage,
            ConstraintLayout footerLayout, AppCompatTextView footerText) {
        // Java requires super() first. The base receives the root and the observed-field count
        // before any field is written.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.loadingIndicator = loadingIndicator;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.startImage = startImage;
        this.endImage = endImage;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
