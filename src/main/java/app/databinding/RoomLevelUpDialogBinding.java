/*
 * Holds an icon ImageView and a SimpleDraweeView avatar for the dialog_room_level_up layout and
 * inflates that layout into a binding. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which returns the binding registered for the layout id, so the
 * cast relies on that id mapping to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

import androidx.databinding.DataBindingUtil;

public abstract class RoomLevelUpDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final SimpleDraweeView ivAvatar;

    public RoomLevelUpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, SimpleDraweeView ivAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivAvatar = ivAvatar;
    }

    @NonNull
    public static RoomLevelUpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the deprecated overload below takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomLevelUpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RoomLevelUpDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_room_level_up, root, attachToRoot, component);
    }
}
