/*
 * Abstract data-binding holder for a profile-style row with a root ConstraintLayout, an ImageView
 * avatar, a SimpleDraweeView banner and three texts. The static inflate methods inflate the
 * item_family_message layout and cast the resulting binding to this type.
 */
package app.ui.binding;

import android.view.View;
import com.dallenia.star.R;

public abstract class ItemProfileBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView avatarView;
    public final com.facebook.drawee.view.SimpleDraweeView bannerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView idView;
    public final android.widget.TextView nameView;
    public final android.widget.TextView signView;

    /**
     * Parameter order is root, avatar, banner, name, id, sign. The three TextViews share a type,
     * so their order must follow the layout's slot mapping.
     */
    public ItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView avatarView
        , com.facebook.drawee.view.SimpleDraweeView bannerView
        , android.widget.TextView nameView
        , android.widget.TextView idView
        , android.widget.TextView signView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.rootLayout = rootLayout;
        this.idView = idView;
        this.nameView = nameView;
        this.signView = signView;
    }
    /**
     * Uses the default DataBindingComponent, which may be null when none is registered.
     */
    public static ItemProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        // inflateInternal inflates the layout and builds its registered binding. The cast fails if
        // that binding is not this type.
        return (ItemProfileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_family_message, root, attachToRoot, component);
    }
}
