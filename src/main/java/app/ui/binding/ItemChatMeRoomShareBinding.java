/*
 * Abstract binding for a chat list item layout showing an avatar, a cover image, and name, price
 * and count text inside a container. Besides storing the views a subclass passes in, it offers
 * static inflate helpers. Each helper creates the layout's view hierarchy and its generated
 * binding in one step and returns it typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemChatMeRoomShareBinding extends ViewDataBinding {

    public final SimpleDraweeView avatar;

    public final LinearLayout container;

    public final TextView nameText;

    public final SimpleDraweeView cover;

    public final TextView priceText;

    public final TextView countText;

    /**
     * The six views arrive in this order from the subclass. The first three arguments go straight
     * to ViewDataBinding unchanged.
     */
    public ItemChatMeRoomShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView avatar, LinearLayout container, TextView nameText,
        SimpleDraweeView cover, TextView priceText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.nameText = nameText;
        this.cover = cover;
        this.priceText = priceText;
        this.countText = countText;
    }

    public static ItemChatMeRoomShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Delegates with the default binding component, which is null unless one has been set
        // globally through DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatMeRoomShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        // Inflates item_chat_me_room_share through the data binding library. With attachToParent
        // false, parent only supplies layout parameters and the new view is not added to it.
        return (ItemChatMeRoomShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_me_room_share, parent, attachToParent, component);
    }
}
