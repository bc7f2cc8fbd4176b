/*
 * Holds the one ImageView of the pk_count_down_view layout and inflates that layout into a
 * binding, while a concrete subclass supplies the view. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which returns the binding registered for the layout id, so the
 * cast holds only while that id maps to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import androidx.databinding.DataBindingUtil;

public abstract class CountDownViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView countImage;

    public CountDownViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView countImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countImage = countImage;
    }

    @NonNull
    public static CountDownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CountDownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CountDownViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pk_count_down_view, root, attachToRoot, component);
    }
}
