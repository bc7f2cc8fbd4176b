package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.R;

/**
 * Base for bindings of R.layout.title_wrap_view. It holds no view fields, so subclasses own every
 * view.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    public static EmptyStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithOwner(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyStateBinding inflateWithOwner(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast throws ClassCastException if the layout maps to a binding that is not an
        // EmptyStateBinding.
        return (EmptyStateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_chat_common, viewGroup, z, obj);
    }

    public EmptyStateBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
