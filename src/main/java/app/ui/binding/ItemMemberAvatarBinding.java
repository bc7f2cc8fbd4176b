/*
 * Abstract data-binding holder with a single avatar view, fixed at construction.
 */
package app.ui.binding;

import android.view.View;

public abstract class ItemMemberAvatarBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;

    public ItemMemberAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }
}
