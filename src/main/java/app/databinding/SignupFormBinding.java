/*
 * Holds a form screen's thirteen views as public final fields, assigned once by the constructor
 * from the views a subclass passes in. The screen combines input fields and their layouts, a list,
 * a refreshable container, a progress group, a message, a banner and a toolbar. Callers read the
 * fields directly, so each must be set before the binding is used.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupFormBinding extends ViewDataBinding {
  public final TextInputEditText amountInput;

  public final TextInputLayout amountLayout;

  public final RecyclerView optionsList;

  public final AppCompatImageView contactsIcon;

  public final MaterialButton submitButton;

  public final TextInputEditText numberInput;

  public final TextInputLayout numberLayout;

  public final ConstraintLayout formLayout;

  public final Group progressGroup;

  public final AppCompatTextView messageText;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatImageView bannerImage;

  public final Toolbar toolbar;

  /**
   * Parameters are positional. The TextInputEditTexts, the TextInputLayouts and the
   * AppCompatImageViews each come in pairs of the same type. Swapping a pair, such as
   * amountInput with numberInput, compiles but binds each field to the other's view.
   */
  protected SignupFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText amountInput, TextInputLayout amountLayout, RecyclerView optionsList,
      AppCompatImageView contactsIcon, MaterialButton submitButton, TextInputEditText numberInput,
      TextInputLayout numberLayout, ConstraintLayout formLayout, Group progressGroup,
      AppCompatTextView messageText, SwipeRefreshLayout refreshLayout, AppCompatImageView bannerImage,
      Toolbar toolbar) {
    // The superclass receives the observed field count first, and the final fields are then each
    // written exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.optionsList = optionsList;
    this.contactsIcon = contactsIcon;
    this.submitButton = submitButton;
    this.numberInput = numberInput;
    this.numberLayout = numberLayout;
    this.formLayout = formLayout;
    this.progressGroup = progressGroup;
    this.messageText = messageText;
    this.refreshLayout = refreshLayout;
    this.bannerImage = bannerImage;
    this.toolbar = toolbar;
  }
}
