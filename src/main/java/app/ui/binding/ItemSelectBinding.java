/*
 * Abstract binding for the recharge dialog layout. It holds a SafeRechargeDialog item variable and
 * final references to the root, an image, a container and two text views. The static inflate
 * methods build it from R.layout.dialog_bind_recharge with no parent, and a concrete subclass
 * implements setItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.SafeRechargeDialog;
import com.dallenia.star.R;

public abstract class ItemSelectBinding extends ViewDataBinding {
    public SafeRechargeDialog mItem;

    public final ImageView imageView;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final LinearLayout containerLayout;

    /**
     * Views are passed by position in this order, which differs from the field declarations.
     */
    public ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout rootLayout, ImageView imageView, LinearLayout containerLayout, TextView titleText,
                                TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(SafeRechargeDialog item);

    public static ItemSelectBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent or attachment, so the caller places the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind_recharge, null, false, bindingComponent);
    }
}
