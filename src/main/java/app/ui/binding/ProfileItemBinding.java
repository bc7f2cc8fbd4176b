/*
 * Holds the views of the layout_sign_item layout (a left and right icon, a divider and a value
 * text view) plus one bindable string, itemText. inflate builds the tree through the default
 * component, optionally under a parent. setItemText is abstract, so a concrete subclass decides
 * how the string reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

public abstract class ProfileItemBinding extends ViewDataBinding {
    /**
     * All four view fields are non-null, so callers may use them without checks.
     */
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView valueText;
    @Bindable
    public String itemText;

    public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftIcon, ImageView rightIcon, View divider, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.valueText = valueText;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToParent) {
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToParent, Object component) {
        // When attachToParent is true, LayoutInflater adds the new tree to root as it inflates.
        return ViewDataBinding.<ProfileItemBinding>inflateInternal(inflater, R.layout.layout_sign_item, root,
                attachToParent, component);
    }

    public abstract void setItemText(@Nullable String itemText);
}
