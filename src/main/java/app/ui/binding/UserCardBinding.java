/*
 * Exposes two drawee views and four text views of the item_chat_me_gift_pack layout. The binding
 * has no variables, so callers fill the public fields themselves. inflate builds the view tree and
 * the binding together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserCardBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final SimpleDraweeView background;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView countText;

    public UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           SimpleDraweeView avatar, SimpleDraweeView background,
                           TextView nameText, TextView titleText, TextView descText,
                           TextView countText) {
        // Each final field keeps the view the subclass mapped from the inflated tree, and it is
        // assigned only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.background = background;
        this.nameText = nameText;
        this.titleText = titleText;
        this.descText = descText;
        this.countText = countText;
    }

    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent,
                                          @Nullable Object component) {
        // The layout id is item_chat_me_gift_pack, and the binding returned is for that layout
        // only.
        return inflateInternal(inflater, R.layout.item_chat_me_gift_pack, parent, attachToParent, component);
    }
}
