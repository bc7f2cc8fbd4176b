/*
 * Holds a cover item's image, name text and red-dot text as final fields, set once by the
 * constructor for a subclass that binds a layout to them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CoverItemBinding extends ViewDataBinding {
  // views
  public final SimpleDraweeView coverView;
  public final TextView nameText;
  public final TextView redDotText;

  public CoverItemBinding(Object component, View root, int localFieldCount,
      SimpleDraweeView ivCover, TextView tvName, TextView tvRedDot) {
    super(component, root, localFieldCount);
    this.coverView = ivCover;
    this.nameText = tvName;
    this.redDotText = tvRedDot;
  }
}
