/*
 * Holds four final text views (dollar, gold, symbol and time) for a layout whose concrete subclass
 * locates them and passes them in through the constructor in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GoldDisplayBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvDollar;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final TextView tvTime;

    public GoldDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvDollar, TextView tvGold,
            TextView tvSymbol, TextView tvTime) {
        // _localFieldCount sizes the observable slots kept by ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDollar = tvDollar;
        this.tvGold = tvGold;
        this.tvSymbol = tvSymbol;
        this.tvTime = tvTime;
    }
}
