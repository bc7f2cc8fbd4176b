/*
 * Abstract binding that holds a RelativeLayout root and two text views for a price and a duration,
 * plus the Syvinex.ItemDurationPrice value they show. The concrete subclass must supply
 * setItemDurationPrice; this class only stores the views and the public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.Syvinex;

public abstract class DurationPriceBinding extends ViewDataBinding {
  public final RelativeLayout root;

  public final TextView priceText;

  public final TextView durationText;

  public Syvinex.ItemDurationPrice itemDurationPrice;

  public DurationPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, TextView priceText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.priceText = priceText;
    this.durationText = durationText;
  }

  public abstract void setItemDurationPrice(Syvinex.ItemDurationPrice itemDurationPrice);
}
