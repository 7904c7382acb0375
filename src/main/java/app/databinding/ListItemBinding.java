/*
 * Holds a list item's eleven views as public final fields, each set once by the constructor. A
 * subclass finds the views and passes them in positionally.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListItemBinding extends ViewDataBinding {
  public final Guideline topGuideline;

  public final Guideline sideGuideline;

  public final Group statusGroup;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final MaterialButton actionButton;

  public final ProgressBar busyIndicator;

  public final RecyclerView listView;

  public final Guideline listEndGuideline;

  public final TextView titleText;

  public final Guideline footerGuideline;

  /**
   * Parameters are positional. There are four Guidelines and two TextViews. Swapping two of the
   * same type, such as topGuideline with footerGuideline, compiles but binds each field to the
   * other's view.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, Guideline sideGuideline, Group statusGroup, ImageView avatarImage,
      TextView nameText, MaterialButton actionButton, ProgressBar busyIndicator, RecyclerView listView,
      Guideline listEndGuideline, TextView titleText, Guideline footerGuideline) {
    // The superclass is built before the fields are assigned, and each final field is written only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.sideGuideline = sideGuideline;
    this.statusGroup = statusGroup;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.busyIndicator = busyIndicator;
    this.listView = listView;
    this.listEndGuideline = listEndGuideline;
    this.titleText = titleText;
    this.footerGuideline = footerGuideline;
  }
}
