/*
 * Holds an item list screen's seven views as public final fields, set once by the constructor from
 * a subclass that finds them.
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

public abstract class ItemsScreenBinding extends ViewDataBinding {
  public final Group itemGroup;

  public final AppCompatImageView avatarImage;

  public final AppCompatTextView nameText;

  public final RecyclerView recyclerList;

  public final ConstraintLayout containerLayout;

  public final Toolbar toolbar;

  public final AppCompatTextView emptyText;

  /**
   * Parameters are positional. nameText and emptyText are both AppCompatTextView, so swapping them
   * compiles but binds each field to the other's view.
   */
  protected ItemsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group itemGroup, AppCompatImageView avatarImage, AppCompatTextView nameText,
      RecyclerView recyclerList, ConstraintLayout containerLayout, Toolbar toolbar,
      AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGroup = itemGroup;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.recyclerList = recyclerList;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }
}
