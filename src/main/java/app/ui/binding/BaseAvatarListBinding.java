/*
 * Holds the avatar image, list and name text views of a layout for a generated subclass, plus a
 * public mViewModel field typed as a RecyclerView ListAdapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseAvatarListBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarImage;

  public final RecyclerView listView;

  public final TextView nameText;

  /**
   * No setter is declared here, so the field stays null until something assigns it directly.
   */
  public androidx.recyclerview.widget.ListAdapter mViewModel;

  public BaseAvatarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarImage, RecyclerView listView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.listView = listView;
    this.nameText = nameText;
  }
}
