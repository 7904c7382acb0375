/*
 * Holds the nine views of an input form layout in public final fields, including the
 * TextInputLayout, its TextInputEditText, a submit button and a progress bar. The protected
 * constructor gives ViewDataBinding the component, root and observed-field count, then stores each
 * view argument in its field of the same name. Fields are set once and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBindingBase extends ViewDataBinding {

    public final Guideline startGuideline;

    public final AppCompatImageView iconImage;

    /**
     * InputFormBinding fills this from slot 0, the root of the layout.
     */
    public final ScrollView scrollView;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final ProgressBar progressBar;

    public final MaterialButton submitButton;

    public final Guideline endGuideline;

    public final AppCompatTextView helperText;

    /**
     * Arguments are matched by position alone. Swapping the two Guidelines compiles but binds the
     * wrong view.
     */
    protected InputFormBindingBase(Object bindingComponent, View root, int localFieldCount,
            Guideline startGuideline, AppCompatImageView iconImage, ScrollView scrollView,
            TextInputEditText inputField, TextInputLayout inputLayout, ProgressBar progressBar,
            MaterialButton submitButton, Guideline endGuideline, AppCompatTextView helperText) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.endGuideline = endGuideline;
        this.helperText = helperText;
    }
}
