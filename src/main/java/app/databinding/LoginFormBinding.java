/*
 * Holds a login form's ten views as public final fields, set once from whatever a subclass passes
 * to the constructor.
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

public abstract class LoginFormBinding extends ViewDataBinding {
  public final Guideline topGuideline;

  public final AppCompatImageView logoImage;

  public final ProgressBar progressIndicator;

  public final MaterialButton registerButton;

  public final ScrollView scrollContainer;

  public final Guideline bottomGuideline;

  public final AppCompatTextView helpText;

  public final MaterialButton loginButton;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  /**
   * Parameters are positional and follow a different order from the field declarations:
   * loginButton is third and registerButton seventh. Both are MaterialButton, and topGuideline and
   * bottomGuideline are both Guideline. Swapping either pair compiles but binds each field to the
   * other's view.
   */
  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, AppCompatImageView logoImage, MaterialButton loginButton,
      TextInputEditText phoneInput, TextInputLayout phoneLayout, ProgressBar progressIndicator,
      MaterialButton registerButton, ScrollView scrollContainer, Guideline bottomGuideline,
      AppCompatTextView helpText) {
    // Base state is set up first, then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.logoImage = logoImage;
    this.loginButton = loginButton;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.progressIndicator = progressIndicator;
    this.registerButton = registerButton;
    this.scrollContainer = scrollContainer;
    this.bottomGuideline = bottomGuideline;
    this.helpText = helpText;
  }
}
