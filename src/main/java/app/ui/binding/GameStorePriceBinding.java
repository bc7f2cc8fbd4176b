/*
 * Holds the views of a store price entry (an optional root layout plus old-price and discount text
 * views) and two bindable values, a GameStorePriceItem and a price string. No setters or factory
 * methods are declared, so subclasses supply how values reach the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.star.game.data.GameStorePriceItem;

public abstract class GameStorePriceBinding extends ViewDataBinding {
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView discountText;
    @Nullable
    public final RelativeLayout rootLayout;
    @Bindable
    public GameStorePriceItem priceItem;
    @Bindable
    public String priceText;

    public GameStorePriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, TextView oldPriceText, TextView discountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
    }
}
