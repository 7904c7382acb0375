/*
 * Holds direct references to the views of a card item layout in public final fields, so callers
 * reach each view without a lookup. All of the views come in through the protected constructor. It
 * passes the binding component, the root and the observed-field count to ViewDataBinding, then
 * stores each view once, and the fields cannot change after that. The class declares no variables,
 * flags or binding logic of its own. It is abstract, so a subclass must supply the views and
 * implement the binding methods that ViewDataBinding leaves open.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Every field is final and assigned only in the constructor, so a field is null only if null was
 * passed for it.
 */
public abstract class CardItemBindingBase extends ViewDataBinding {

    public final Guideline startGuideline;

    public final AppCompatImageView leadingIcon;

    public final ConstraintLayout headerLayout;

    /**
     * A ConstraintLayout Barrier is held like any other view here; its position comes from the
     * views it references in the layout, not from this class.
     */
    public final Barrier headerBarrier;

    public final AppCompatTextView headerText;

    public final Guideline middleGuideline;

    public final AppCompatImageView middleIcon;

    public final ConstraintLayout middleLayout;

    public final AppCompatTextView middleText;

    public final CardView cardView;

    public final ConstraintLayout cardLayout;

    public final ConstraintLayout cardFooterLayout;

    public final AppCompatTextView cardTitleText;

    public final AppCompatImageView cardIcon;

    public final ConstraintLayout cardBodyLayout;

    public final AppCompatTextView cardBodyText;

    public final AppCompatImageView cardEndIcon;

    public final ConstraintLayout cardEndLayout;

    public final AppCompatTextView cardEndText;

    public final AppCompatImageView footerIcon;

    public final ConstraintLayout footerLayout;

    public final Barrier footerBarrier;

    public final AppCompatTextView footerText;

    /**
     * Arguments are matched by position alone, and each one is stored in the field of the same
     * name. Swapping two arguments of the same type still compiles but binds the wrong view.
     * Examples are the two Guidelines, the two Barriers or any of the six ConstraintLayouts.
     */
    protected CardItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            Guideline startGuideline, AppCompatImageView leadingIcon,
            ConstraintLayout headerLayout, Barrier headerBarrier, AppCompatTextView headerText,
            Guideline middleGuideline, AppCompatImageView middleIcon,
            ConstraintLayout middleLayout, AppCompatTextView middleText, CardView cardView,
            ConstraintLayout cardLayout, ConstraintLayout cardFooterLayout,
            AppCompatTextView cardTitleText, AppCompatImageView cardIcon,
            ConstraintLayout cardBodyLayout, AppCompatTextView cardBodyText,
            AppCompatImageView cardEndIcon, ConstraintLayout cardEndLayout,
            AppCompatTextView cardEndText, AppCompatImageView footerIcon,
            ConstraintLayout footerLayout, Barrier footerBarrier, AppCompatTextView footerText) {
        // Java requires super() to run first. It gives ViewDataBinding the root and the number of
        // observed local fields before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.leadingIcon = leadingIcon;
        this.headerLayout = headerLayout;
        this.headerBarrier = headerBarrier;
        this.headerText = headerText;
        this.middleGuideline = middleGuideline;
        this.middleIcon = middleIcon;
        this.middleLayout = middleLayout;
        this.middleText = middleText;
        this.cardView = cardView;
        this.cardLayout = cardLayout;
        this.cardFooterLayout = cardFooterLayout;
        this.cardTitleText = cardTitleText;
        this.cardIcon = cardIcon;
        this.cardBodyLayout = cardBodyLayout;
        this.cardBodyText = cardBodyText;
        this.cardEndIcon = cardEndIcon;
        this.cardEndLayout = cardEndLayout;
        this.cardEndText = cardEndText;
        this.footerIcon = footerIcon;
        this.footerLayout = footerLayout;
        this.footerBarrier = footerBarrier;
        this.footerText = footerText;
    }
}
