/*
 * Holds an icon ImageView and a title TextView as final fields, set once by the constructor, for a
 * subclass that binds a layout to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  // views
  public final ImageView iconView;
  public final TextView titleText;

  public ImageTextBinding(Object component, View root, int localFieldCount, ImageView mIcon,
      TextView mTitle) {
    super(component, root, localFieldCount);
    this.iconView = mIcon;
    this.titleText = mTitle;
  }
}
