/*
 * Holds a screen's root ConstraintLayout and its VideoView as public final fields, each set once
 * by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final VideoView videoPlayer;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, VideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.videoPlayer = videoPlayer;
  }
}
