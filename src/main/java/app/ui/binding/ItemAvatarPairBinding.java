/*
 * Abstract data-binding holder for a row with two avatars and four text views. The static inflate
 * methods inflate the item_chat_other_gift_pack layout through ViewDataBinding.inflateInternal and
 * cast the result to this type.
 */
package app.ui.binding;

import android.view.View;
import com.dallenia.star.R;

public abstract class ItemAvatarPairBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.facebook.drawee.view.SimpleDraweeView leftAvatar;
    public final com.facebook.drawee.view.SimpleDraweeView rightAvatar;
    public final android.widget.TextView nameView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView timeView;
    public final android.widget.TextView titleView;

    /**
     * Parameter order is left avatar, right avatar, name, title, subtitle, time. The avatars and
     * the texts share types, so a swapped pair compiles but binds the wrong view.
     */
    public ItemAvatarPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView leftAvatar
        , com.facebook.drawee.view.SimpleDraweeView rightAvatar
        , android.widget.TextView nameView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView timeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.titleView = titleView;
    }
    /**
     * Delegates with the default DataBindingComponent, which may be null when none is registered.
     */
    public static ItemAvatarPairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAvatarPairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        // attachToRoot decides whether the new view is added to root. The cast fails if the
        // binding registered for that layout is not this type.
        return (ItemAvatarPairBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_gift_pack, root, attachToRoot, component);
    }
}
