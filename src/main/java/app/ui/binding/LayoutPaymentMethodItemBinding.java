/*
 * Inflates layout_payment_method_item and exposes its two SimpleDraweeViews and an ImageView
 * badge. The binding declares no variables, so callers set images on the fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class LayoutPaymentMethodItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final SimpleDraweeView frame;

    @NonNull
    public final ImageView badge;

    public LayoutPaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          SimpleDraweeView avatar, SimpleDraweeView frame, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.frame = frame;
        this.badge = badge;
    }

    @NonNull
    public static LayoutPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent,
                                         @Nullable Object component) {
        // The resource id is fixed to layout_payment_method_item, so the returned binding always
        // belongs to this layout.
        return inflateInternal(inflater, R.layout.layout_payment_method_item, parent, attachToParent, component);
    }
}
