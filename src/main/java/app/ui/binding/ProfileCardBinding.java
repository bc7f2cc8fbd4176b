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

/**
 * Profile card from R.layout.profile_card_wrap, made of an avatar, an icon, a spacer and three
 * text views.
 */
public abstract class ProfileCardBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;
    public final TextView mCountText;
    public final ImageView mIconView;
    public final Space mSpacer;
    public final TextView mSubtitleText;
    public final TextView mTitleText;

    public static ProfileCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithOwner(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileCardBinding inflateWithOwner(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast throws ClassCastException if the layout maps to another binding type.
        return (ProfileCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_server_info, viewGroup, z, obj);
    }

    /**
     * Text views arrive as title, subtitle, count.
     */
    public ProfileCardBinding(Object obj, View view, int i, SimpleDraweeView simpleDraweeView, ImageView imageView, Space space, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.mAvatarView = simpleDraweeView;
        this.mIconView = imageView;
        this.mSpacer = space;
        this.mTitleText = textView;
        this.mSubtitleText = textView2;
        this.mCountText = textView3;
    }
}
