/*
 * Holds final references to eighteen views of a form, none of which can be reassigned once the
 * constructor has run. The class has no behavior of its own beyond the constructor. Binding state,
 * rebinding and the root view all come from ViewDataBinding, and the concrete binding that
 * inflates the layout must supply every view in one call.
 */
package app.databinding;

/**
 * Holds the views of a settings form: four guidelines, phone and password inputs, a check box, a
 * switch, buttons and a progress bar. Subclasses locate the views and pass them in.
 */
public abstract class SettingsFormBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The four Guidelines share one type, so which Guideline lands in which field depends only on
     * argument position.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    /**
     * phoneInput and passwordInput share a type, as do phoneLayout and passwordLayout, and
     * registerButton and loginButton. Either member of each pair fits the other's parameter
     * without a compile error.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @androidx.annotation.NonNull
    public final android.widget.TextView forgotPasswordText;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progress;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton registerButton;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton loginButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat switchButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat optionsLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    /**
     * The parameter order differs from the field order: bottomGuideline and forgotPasswordText
     * come first and title last. AppCompatTextView extends TextView, so a title view passed in the
     * forgotPasswordText position also compiles.
     */
    protected SettingsFormBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline bottomGuideline, android.widget.TextView forgotPasswordText, androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline, androidx.appcompat.widget.AppCompatImageView icon, androidx.appcompat.widget.LinearLayoutCompat optionsLayout
        , android.widget.CheckBox checkBox, com.google.android.material.button.MaterialButton loginButton, android.widget.ScrollView scrollView, com.google.android.material.textfield.TextInputEditText passwordInput
        , com.google.android.material.textfield.TextInputLayout passwordLayout, com.google.android.material.textfield.TextInputEditText phoneInput, com.google.android.material.textfield.TextInputLayout phoneLayout, android.widget.ProgressBar progress
        , com.google.android.material.button.MaterialButton registerButton, androidx.constraintlayout.widget.Guideline startGuideline, androidx.appcompat.widget.SwitchCompat switchButton, androidx.appcompat.widget.AppCompatTextView title) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable fields it
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is copied into the field of the same name. None of these assignments
        // reads another field, so their order has no effect.
        this.bottomGuideline = bottomGuideline;
        this.checkBox = checkBox;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.endGuideline = endGuideline;
        this.icon = icon;
        this.forgotPasswordText = forgotPasswordText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.progress = progress;
        this.scrollView = scrollView;
        this.registerButton = registerButton;
        this.loginButton = loginButton;
        this.startGuideline = startGuideline;
        this.switchButton = switchButton;
        this.optionsLayout = optionsLayout;
        this.title = title;
        this.topGuideline = topGuideline;
    }
}
