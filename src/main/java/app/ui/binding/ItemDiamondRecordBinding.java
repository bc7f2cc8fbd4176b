/*
 * Holds the three TextViews of a diamond record list item. The binding has no variables, so
 * callers set text on the public fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDiamondRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Subclasses pass in the views mapped from the inflated item root, in field order.
     */
    public ItemDiamondRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         TextView titleText, TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
