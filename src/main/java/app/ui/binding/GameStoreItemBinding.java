/*
 * Abstract binding for a store item card. It holds a cover image, a ConstraintLayout container and
 * five text views for title, price, discount, tag and description. It also carries the itemName
 * and storeItem values a subclass binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.game.data.GameStoreItem;

public abstract class GameStoreItemBinding extends ViewDataBinding {
  public final SimpleDraweeView coverView;

  public final ConstraintLayout container;

  public final TextView titleView;

  public final TextView priceView;

  public final TextView discountView;

  public final TextView tagView;

  public final TextView descView;

  /**
   * These are plain public fields with no setter or dirty flag here, so assigning them does not by
   * itself schedule any view update.
   */
  public String itemName;

  public GameStoreItem storeItem;

  public GameStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView coverView, ConstraintLayout container, TextView titleView,
      TextView priceView, TextView discountView, TextView tagView, TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.container = container;
    this.titleView = titleView;
    this.priceView = priceView;
    this.discountView = discountView;
    this.tagView = tagView;
    this.descView = descView;
  }
}
