/*
 * Gives typed access to an avatar list item: two drawee images, the row LinearLayout and two text
 * views. Its static helpers inflate the item_chat_other_invite_family layout and return the
 * binding for it.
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

public abstract class AvatarItemBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarImage;

    public final SimpleDraweeView badgeImage;

    public final LinearLayout itemLayout;

    public final TextView nameText;

    public final TextView subtitleText;

    /**
     * Argument order differs from field order: avatar, layout, name, badge, then subtitle. Callers
     * must pass views in this sequence.
     */
    public AvatarItemBinding(Object component, View root, int fieldCount, SimpleDraweeView avatarImage, LinearLayout itemLayout, TextView nameText, SimpleDraweeView badgeImage, TextView subtitleText) {
        super(component, root, fieldCount);
        this.avatarImage = avatarImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses the default binding component from DataBindingUtil. With attachToParent true the new
     * root is added to root; with false, root only supplies layout params.
     */
    public static AvatarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_chat_other_invite_family with the given component and returns the binding that
     * inflateInternal creates for it.
     */
    @Deprecated
    public static AvatarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_invite_family, root, attachToParent, component);
    }
}
