/*
 * Abstract binding with no view fields, for a layout whose binding needs only its root. inflate
 * passes the default component to inflateWithOwner, which inflates one fixed layout resource and
 * casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

public abstract class EmptyStateBinding extends ViewDataBinding {

    public static EmptyStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithOwner(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyStateBinding inflateWithOwner(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (EmptyStateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_chat_common, viewGroup, attachToRoot, component);
    }

    /**
     * Stores nothing beyond what ViewDataBinding keeps; a subclass such as TitleBinding holds its
     * own views.
     */
    public EmptyStateBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
