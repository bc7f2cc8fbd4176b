/*
 * Binds the billing item row layout_billing_item_new. It exposes the icon, container and five text
 * views, plus two bindable inputs: a title string and a PaymentData record. Callers create the
 * binding with inflate, then supply data through setTitle and setPayment. A concrete subclass
 * implements both setters, which keep their values in mTitle and mPayment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.PaymentData;
import com.dallenia.star.R;

public abstract class LayoutBillingItemNewBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView goldText;

    @NonNull
    public final TextView bonusText;

    @NonNull
    public final TextView tagText;

    /**
     * The bindable title string, null until setTitle is called.
     */
    @Bindable
    public String mTitle;

    /**
     * The payment record that layout expressions read, null until setPayment is called.
     */
    @Bindable
    public PaymentData mPayment;

    public LayoutBillingItemNewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView icon, LinearLayout container, TextView titleText,
                               TextView priceText, TextView goldText, TextView bonusText,
                               TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.priceText = priceText;
        this.goldText = goldText;
        this.bonusText = bonusText;
        this.tagText = tagText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setPayment(@Nullable PaymentData payment);

    @NonNull
    public static LayoutBillingItemNewBaseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBillingItemNewBaseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent,
                                              @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil with the given component and returns
        // the binding cast to this layout's type.
        return inflateInternal(inflater, R.layout.layout_billing_item_new, parent, attachToParent, component);
    }
}
