/*
 * Abstract data binding for a photo item layout, holding final references to its image views, text
 * views, guidelines and barrier. The protected constructor forwards component, root view and local
 * field count to ViewDataBinding and then stores each view. Subclasses locate the views and pass
 * them in already cast.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoItemBinding extends ViewDataBinding {
    public final AppCompatImageView badgeIcon;
    public final Barrier bottomBarrier;
    public final AppCompatImageView closeIcon;
    public final Guideline endGuide;
    public final AppCompatImageView playIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatImageView thumbnail;
    public final Guideline startGuide;
    public final Guideline topGuide;

    /**
     * The parameter order differs from the field order, with closeIcon second and bottomBarrier
     * fourth, so callers must follow this signature and not the field list.
     */
    protected PhotoItemBinding(Object component, View view, int localFieldCount, AppCompatImageView badgeIcon, AppCompatImageView closeIcon, AppCompatImageView playIcon, Barrier bottomBarrier, AppCompatTextView titleText, Guideline startGuide, Guideline endGuide, AppCompatImageView thumbnail, Guideline topGuide, AppCompatTextView subtitleText) {
        super(component, view, localFieldCount);
        this.badgeIcon = badgeIcon;
        this.bottomBarrier = bottomBarrier;
        this.closeIcon = closeIcon;
        this.endGuide = endGuide;
        this.playIcon = playIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.startGuide = startGuide;
        this.topGuide = topGuide;
    }
}
