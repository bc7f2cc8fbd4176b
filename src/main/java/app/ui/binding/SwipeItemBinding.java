/*
 * Abstract data-binding holder for a swipeable list row with a SwipeRevealLayout, avatar, divider,
 * tag layout and several text views. The static inflate methods inflate the
 * layout_game_contacts_item layout and cast the resulting binding to this type.
 */
package app.ui.binding;

import android.view.View;
import com.dallenia.star.R;

public abstract class SwipeItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final android.view.View dividerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView deleteView;
    public final android.widget.TextView levelView;
    public final android.widget.TextView moreView;
    public final android.widget.TextView nameView;
    public final com.dallenia.chatroom.widget.FamilyTagLayout tagLayout;
    public final com.dallenia.star.baselib.ui.view.SwipeRevealLayout swipeLayout;

    /**
     * Parameter order is avatar, root, name, divider, tag, level, swipe, delete, more. The four
     * TextViews must be passed in exactly this order, because their shared type lets a swap
     * compile.
     */
    public SwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameView
        , android.view.View dividerView
        , com.dallenia.chatroom.widget.FamilyTagLayout tagLayout
        , android.widget.TextView levelView
        , com.dallenia.star.baselib.ui.view.SwipeRevealLayout swipeLayout
        , android.widget.TextView deleteView
        , android.widget.TextView moreView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
        this.deleteView = deleteView;
        this.levelView = levelView;
        this.moreView = moreView;
        this.nameView = nameView;
        this.tagLayout = tagLayout;
        this.swipeLayout = swipeLayout;
    }
    /**
     * Uses the default DataBindingComponent, which may be null when none is registered.
     */
    public static SwipeItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SwipeItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, java.lang.Object component) {
        // inflateInternal builds the binding registered for layout_game_contacts_item. The cast
        // fails if that binding is not a SwipeItemBinding.
        return (SwipeItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_game_contacts_item, root, attachToRoot, component);
    }
}
