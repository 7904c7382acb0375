package app.databinding;

/**
 * Holds the views of the recharge form inside a refresh layout. Subclasses locate the thirteen views
 * and pass them in.
 */
public abstract class FragmentRechargeBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progress;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group group;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * Parameter order differs from field order. Several pairs share a type, such as emailInput and
     * passwordInput, or icon and closeIcon, so a swapped argument compiles and runs but binds the
     * wrong view.
     */
    protected FragmentRechargeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText emailInput, com.google.android.material.textfield.TextInputLayout emailLayout, androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.button.MaterialButton submitButton, com.google.android.material.textfield.TextInputEditText passwordInput, com.google.android.material.textfield.TextInputLayout passwordLayout
        , android.widget.ProgressBar progress, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Group group, androidx.appcompat.widget.AppCompatTextView title
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.appcompat.widget.AppCompatImageView closeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.list = list;
        this.icon = icon;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.progress = progress;
        this.rootLayout = rootLayout;
        this.group = group;
        this.title = title;
        this.refreshLayout = refreshLayout;
        this.closeIcon = closeIcon;
    }
}
