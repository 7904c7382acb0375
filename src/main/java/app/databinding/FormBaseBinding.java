/*
 * Holds typed references to the views of one form layout: three text inputs, each paired with its
 * TextInputLayout, plus an icon, a title, a submit button, a progress bar, a scroll container and
 * two guidelines. Callers read them as public fields instead of searching the view tree by id.
 * FormBinding builds it, passing each view from the array that ViewDataBinding.mapBindings returns
 * in this constructor's parameter order. Every field is final and assigned once, so the set of
 * views never changes for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so it is only built through a subclass such as FormBinding, which knows the layout's
 * index map; it adds no binding logic of its own.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
  /**
   * FormBinding fills this from bindings[11] and confirmPasswordLayout from bindings[10], so the
   * input and its layout come from separate slots that must stay paired.
   */
  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final TextInputLayout otpLayout;

  @NonNull
  public final TextInputEditText otpInput;

  /**
   * The only field FormBinding takes from bindings[0], the root of the mapped tree, and the one
   * whose tag it clears after construction.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Arguments are matched by position only, so swapping two of the same type, such as the three
   * TextInputEditText or the two Guideline parameters, still compiles but binds the wrong view.
   */
  protected FormBaseBinding(Object bindingComponent, View view, int localFieldCount,
      TextInputEditText confirmPasswordInput, TextInputLayout confirmPasswordLayout,
      Guideline topGuideline, AppCompatImageView iconView, TextInputEditText newPasswordInput,
      TextInputLayout newPasswordLayout, TextInputLayout otpLayout, TextInputEditText otpInput,
      ScrollView scrollView,
      ProgressBar progressBar, Guideline bottomGuideline, MaterialButton submitButton,
      AppCompatTextView titleView) {
    super(bindingComponent, view, localFieldCount);
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.topGuideline = topGuideline;
    this.iconView = iconView;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLayout = newPasswordLayout;
    this.otpLayout = otpLayout;
    this.otpInput = otpInput;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.bottomGuideline = bottomGuideline;
    this.submitButton = submitButton;
    this.titleView = titleView;
  }
}
