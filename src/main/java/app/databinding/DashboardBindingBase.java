/*
 * Holds the 27 views of the dashboard layout in public final fields, each typed as the widget it
 * must be. The protected constructor passes the binding component, the root and the observed-field
 * count to ViewDataBinding, then stores each view argument in its field of the same name. The only
 * subclass shown, DashboardBinding, fills these fields from a mapped view array, with slot 0 of
 * that array becoming mainLayout. Nothing here changes a field after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public abstract class DashboardBindingBase extends ViewDataBinding {

    public final Barrier topBarrier;

    /**
     * A ConstraintLayout Group. Setting its visibility shows or hides every view it references
     * together, which is simpler than toggling each view on its own.
     */
    public final Group contentGroup;

    public final TextView headerText;

    public final TextView subheaderText;

    public final Guideline startGuideline;

    /**
     * A second Group, separate from contentGroup, so its referenced views can be toggled on their
     * own.
     */
    public final Group secondaryGroup;

    public final TextView secondaryText;

    public final Guideline middleGuideline;

    public final ImageView iconImage;

    public final TextView statusText;

    public final Barrier bottomBarrier;

    public final ProgressBar progressBar;

    public final TextView amountText;

    public final Guideline endGuideline;

    /**
     * DashboardBinding fills this from slot 0, the root layout it later clears the tag on.
     */
    public final ConstraintLayout mainLayout;

    public final Barrier footerBarrier;

    public final TextView detailText;

    public final TextView noteText;

    /**
     * A second ProgressBar, apart from progressBar; the two are fed from different slots (26 and
     * 8) and are distinct views.
     */
    public final ProgressBar secondaryProgress;

    public final MaterialButton primaryButton;

    public final TextView hintText;

    public final MaterialButton secondaryButton;

    public final Guideline topGuideline;

    /**
     * The SwipeRefreshLayout is held directly, so callers can start or stop its refresh indicator
     * through this field.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final ConstraintLayout bottomLayout;

    public final TextView footerText;

    public final Toolbar toolbar;

    /**
     * All 27 view arguments are matched by position alone. Swapping two of the same type compiles
     * but binds the wrong view, for example any of the four Guidelines, three Barriers or eleven
     * TextViews.
     */
    protected DashboardBindingBase(Object bindingComponent, View root, int localFieldCount,
            Barrier topBarrier, Group contentGroup, TextView headerText, TextView subheaderText,
            Guideline startGuideline, Group secondaryGroup, TextView secondaryText,
            Guideline middleGuideline, ImageView iconImage, TextView statusText,
            Barrier bottomBarrier, ProgressBar progressBar, TextView amountText,
            Guideline endGuideline, ConstraintLayout mainLayout, Barrier footerBarrier,
            TextView detailText, TextView noteText, ProgressBar secondaryProgress,
            MaterialButton primaryButton, TextView hintText, MaterialButton secondaryButton,
            Guideline topGuideline, SwipeRefreshLayout refreshLayout,
            ConstraintLayout bottomLayout, TextView footerText, Toolbar toolbar) {
        // Java requires super() to run first. ViewDataBinding receives the root and the
        // observed-field count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.contentGroup = contentGroup;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.startGuideline = startGuideline;
        this.secondaryGroup = secondaryGroup;
        this.secondaryText = secondaryText;
        this.middleGuideline = middleGuideline;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.bottomBarrier = bottomBarrier;
        this.progressBar = progressBar;
        this.amountText = amountText;
        this.endGuideline = endGuideline;
        this.mainLayout = mainLayout;
        this.footerBarrier = footerBarrier;
        this.detailText = detailText;
        this.noteText = noteText;
        this.secondaryProgress = secondaryProgress;
        this.primaryButton = primaryButton;
        this.hintText = hintText;
        this.secondaryButton = secondaryButton;
        this.topGuideline = topGuideline;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }
}
