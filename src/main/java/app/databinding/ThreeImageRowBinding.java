/*
 * Abstract binding holding three ImageViews and a RecyclerView, set once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThreeImageRowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RecyclerView imageList;

  /**
   * The views are passed in the same order as the field declarations: left, center, right, then
   * the list.
   */
  public ThreeImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageCenter, ImageView imageRight, RecyclerView imageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
    this.imageList = imageList;
  }
}
