/*
 * Declares the recharge form's view handles as public final fields, so screen code reads the views
 * straight from the binding. The constructor is the only writer. FragmentRechargeBindingImpl
 * resolves the views into an array, casts each slot and passes them here in parameter order. The
 * three leading arguments go unchanged to ViewDataBinding. No field is reassigned later, so each
 * view reference stays the same for the life of the binding.
 */
package app.databinding;

/**
 * Holds the views of the recharge form inside a refresh layout. Subclasses locate the thirteen views
 * and pass them in.
 */
public abstract class FragmentRechargeBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText amountInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout amountLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText numberInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout numberLayout;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progress;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once, so
     * one call can show or hide several parts of the form.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group group;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * Parameter order differs from field order. Several pairs share a type, such as amountInput and
     * numberInput, or icon and closeIcon, so a swapped argument compiles and runs but binds the
     * wrong view.
     */
    protected FragmentRechargeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText amountInput, com.google.android.material.textfield.TextInputLayout amountLayout, androidx.recyclerview.widget.RecyclerView list
        , androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.button.MaterialButton submitButton, com.google.android.material.textfield.TextInputEditText numberInput, com.google.android.material.textfield.TextInputLayout numberLayout
        , android.widget.ProgressBar progress, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Group group, androidx.appcompat.widget.AppCompatTextView title
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.appcompat.widget.AppCompatImageView closeIcon) {
        // _localFieldCount is the number of observed fields the base class tracks. The Impl passes
        // 0 because it observes none.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once in this constructor or the class will not
        // compile. Adding a view therefore needs a new field, a new parameter and a new assignment
        // here.
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.list = list;
        this.icon = icon;
        this.submitButton = submitButton;
        this.numberInput = numberInput;
        this.numberLayout = numberLayout;
        this.progress = progress;
        this.rootLayout = rootLayout;
        this.group = group;
        this.title = title;
        this.refreshLayout = refreshLayout;
        this.closeIcon = closeIcon;
    }
}
