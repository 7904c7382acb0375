/*
 * Keeps eleven login screen views in public final fields that a subclass fills through one
 * constructor call. They run from the logo, progress bar and code input to the error text and
 * buttons. The fields are never reassigned after that, so any code reading them sees the same
 * views for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds 11 login form views. A subclass must pass them in parameter order. cancelButton and
 * submitButton are both MaterialButton, and topGuideline and bottomGuideline are both Guideline,
 * so swapping either pair compiles without error.
 */
public abstract class LoginFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final Guideline topGuideline;
  @NonNull
  public final AppCompatImageView logoView;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final TextInputEditText referCodeInput;
  @NonNull
  public final TextInputLayout referCodeLayout;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final ScrollView scrollContainer;
  @NonNull
  public final MaterialButton cancelButton;
  @NonNull
  public final Guideline bottomGuideline;
  @NonNull
  public final MaterialButton submitButton;
  @NonNull
  public final AppCompatTextView forgotText;

    protected LoginFormBaseBinding(
    Object bindingComponent,
    View root,
    int localFieldCount,
    Guideline topGuideline,
    AppCompatImageView logoView,
    ProgressBar loadingBar,
    TextInputEditText referCodeInput,
    TextInputLayout referCodeLayout,
    TextView errorText,
    ScrollView scrollContainer,
    MaterialButton cancelButton,
    Guideline bottomGuideline,
    MaterialButton submitButton,
    AppCompatTextView forgotText) {
        // The base constructor must run first, as Java requires, and receives root and
        // localFieldCount unchanged. The field assignments below happen only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.topGuideline = topGuideline;
        this.logoView = logoView;
        this.loadingBar = loadingBar;
        this.referCodeInput = referCodeInput;
        this.referCodeLayout = referCodeLayout;
        this.errorText = errorText;
        this.scrollContainer = scrollContainer;
        this.cancelButton = cancelButton;
        this.bottomGuideline = bottomGuideline;
        this.submitButton = submitButton;
        this.forgotText = forgotText;
    }
}
