/*
 * Abstract binding for a list item with an avatar, an icon, a spacer and three text views. inflate
 * passes the default component to inflateWithOwner, which inflates one fixed layout into the given
 * parent, attaching only when attachToRoot is true, and casts the result. The constructor stores
 * the views in argument order and declares no variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.R;

public abstract class ProfileCardBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;
    public final TextView mCountText;
    public final ImageView mIconView;
    public final Space mSpacer;
    public final TextView mSubtitleText;
    public final TextView mTitleText;

    public static ProfileCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithOwner(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileCardBinding inflateWithOwner(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast requires the layout's generated binding to be a ProfileCardBinding.
        return (ProfileCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_server_info, viewGroup, attachToRoot, component);
    }

    /**
     * The three TextViews become title, subtitle and count in that order; passing them otherwise
     * swaps what each field refers to.
     */
    public ProfileCardBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, ImageView imageView, Space space, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarView = simpleDraweeView;
        this.mIconView = imageView;
        this.mSpacer = space;
        this.mTitleText = textView;
        this.mSubtitleText = textView2;
        this.mCountText = textView3;
    }
}
