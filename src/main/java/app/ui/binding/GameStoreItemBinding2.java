/*
 * Abstract binding for a game store item row. The constructor stores the icon, the content
 * container and the price, stock and tag text views in final fields. item and itemName are public
 * mutable fields that stay null until assigned, and no factory or setter is declared here, so
 * instances come only through a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.game.data.GameStoreItem;

public abstract class GameStoreItemBinding2 extends ViewDataBinding {
   public final ConstraintLayout contentLayout;
   public final SimpleDraweeView iconView;
   public GameStoreItem item;
   public String itemName;
   public final TextView priceText;
   public final TextView stockText;
   public final TextView tagText;

   public GameStoreItemBinding2(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView iconView, ConstraintLayout contentLayout, TextView priceText, TextView stockText, TextView tagText) {
      super(bindingComponent, view, localFieldCount);
      this.iconView = iconView;
      this.contentLayout = contentLayout;
      this.priceText = priceText;
      this.stockText = stockText;
      this.tagText = tagText;
   }
}
