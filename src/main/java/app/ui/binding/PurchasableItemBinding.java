/*
 * Abstract binding for a purchasable item row. It holds six non-null views and a
 * Syvinex.PurchasableItem field; subclasses implement setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PurchasableItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SimpleDraweeView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  /**
   * Null until something assigns it; the field is public and this class declares no getter for it.
   */
  public Syvinex.PurchasableItem mItem;

  public PurchasableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView, ConstraintLayout rootLayout, SimpleDraweeView badgeImage,
      TextView nameText, TextView priceText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descText = descText;
  }

  /**
   * Accepts null, so an implementation has to handle an absent item.
   */
  public abstract void setItem(@Nullable Syvinex.PurchasableItem item);
}
