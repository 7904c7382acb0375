/*
 * Declares the view references of a card layout as public final fields on a ViewDataBinding. A
 * protected constructor fills them once, from views that a concrete binding has already looked up
 * and cast. Dirty tracking and rebinding are left to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so every instance is a subclass; the field types are the contract a subclass meets
 * when it casts its views.
 */
public abstract class CardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;

    /**
     * Parameters follow the field order one to one, so a subclass passing views by position must
     * keep that order; localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.Guideline startGuideline
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.FrameLayout frame
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.cardview.widget.CardView card
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.Guideline bottomGuideline
    ) {
        super(bindingComponent, root, localFieldCount);
        // @NonNull is only an annotation: nothing checks it at run time, so a null argument is
        // stored as null.
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
        this.startGuideline = startGuideline;
        this.fab = fab;
        this.frame = frame;
        this.endGuideline = endGuideline;
        this.card = card;
        this.contentLayout = contentLayout;
        this.bottomGuideline = bottomGuideline;
    }

}
