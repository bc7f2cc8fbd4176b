/*
 * Binds the views of the dialog_pk_level_up layout, which are a close image, top and bottom
 * images, and a level text, and offers static inflate helpers. Both helpers end in
 * ViewDataBinding.inflateInternal with that layout id. The three-argument helper supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

public abstract class PkLevelUpDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final ImageView ivBottom;
    @NonNull
    public final TextView tvLevel;

    public PkLevelUpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose, ImageView ivTop, ImageView ivBottom, TextView tvLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
        this.tvLevel = tvLevel;
    }

    @NonNull
    public static PkLevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload, passing the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PkLevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class registered for this
        // layout. attachToRoot decides whether the inflated view is added to root.
        return (PkLevelUpDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pk_level_up, root, attachToRoot, component);
    }
}
