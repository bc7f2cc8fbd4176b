/*
 * Abstract binding holding an avatar and two text views passed in by a subclass constructor; the
 * first TextView argument becomes the name and the second the description. It has no variables or
 * inflation helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemFamilyShareFriendBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;
    public final TextView mDescText;
    public final TextView mNameText;

    public ItemFamilyShareFriendBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarView = simpleDraweeView;
        this.mNameText = textView;
        this.mDescText = textView2;
    }
}
