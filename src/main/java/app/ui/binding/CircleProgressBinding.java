/*
 * Holds the views of the circle_progress layout, which shows progress both as a percent text and
 * as two progress widgets, with optional avatar, frame, icon and label views. Creation goes
 * through the static inflate methods. The shorter one supplies the default binding component and
 * delegates to the longer one, which inflates the layout and casts the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CircleProgressView;

public abstract class CircleProgressBinding extends ViewDataBinding {

  // fields
  @Nullable
  public final SimpleDraweeView avatarView;
  @Nullable
  public final SimpleDraweeView frameView;
  @Nullable
  public final FrameLayout container;
  @Nullable
  public final ImageView iconView;
  @Nullable
  public final LinearLayout progressLayout;
  /**
   * One of the three views that are always present. The others are progressView and progressBar.
   */
  @NonNull
  public final TextView percentText;
  @NonNull
  public final CircleProgressView progressView;
  @NonNull
  public final ProgressBar progressBar;
  @Nullable
  public final TextView labelText;

  /**
   * The order of the nullable and non-null parameters matches the field order. Only the first five
   * arguments and labelText may be null.
   */
  public CircleProgressBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @Nullable SimpleDraweeView avatarView
    , @Nullable SimpleDraweeView frameView
    , @Nullable FrameLayout container
    , @Nullable ImageView iconView
    , @Nullable LinearLayout progressLayout
    , @NonNull TextView percentText
    , @NonNull CircleProgressView progressView
    , @NonNull ProgressBar progressBar
    , @Nullable TextView labelText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
    this.frameView = frameView;
    this.container = container;
    this.iconView = iconView;
    this.progressLayout = progressLayout;
    this.percentText = percentText;
    this.progressView = progressView;
    this.progressBar = progressBar;
    this.labelText = labelText;
  }
  //Methods

  @NonNull
  public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so most callers need only the inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root. When root is null, nothing
    // is attached and the caller must add the returned root view itself.
    return (CircleProgressBinding)ViewDataBinding.inflateInternal(inflater, app.main.ui.R.layout.circle_progress, root, attachToRoot, bindingComponent);
  }
}
