/*
 * Holds the eight views of a guideline-and-action layout in public final fields: three Guidelines,
 * two MaterialButtons, an icon, a title and the container. The protected constructor passes the
 * component, root and observed-field count to ViewDataBinding, then stores each view in its field
 * of the same name. The fields are set once and never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class GuidelineActionBindingBase extends ViewDataBinding {

    public final Guideline startGuideline;

    public final Guideline topGuideline;

    public final MaterialButton actionButton;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final AppCompatTextView titleText;

    public final Guideline endGuideline;

    public final MaterialButton secondaryButton;

    /**
     * Arguments are matched by position alone. The three Guidelines and the two MaterialButtons
     * share types, so swapping any pair compiles but binds the wrong view.
     */
    protected GuidelineActionBindingBase(Object bindingComponent, View root, int localFieldCount,
            Guideline startGuideline, Guideline topGuideline, MaterialButton actionButton,
            AppCompatImageView iconImage, ConstraintLayout containerLayout,
            AppCompatTextView titleText, Guideline endGuideline,
            MaterialButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.endGuideline = endGuideline;
        this.secondaryButton = secondaryButton;
    }
}
