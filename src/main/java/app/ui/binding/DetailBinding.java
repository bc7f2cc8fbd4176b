/*
 * Abstract binding holding an avatar, a container and a label view, plus plain title, subtitle and
 * item-model fields. Those three fields have no setters here and the constructor leaves them null,
 * so they stay unset until other code writes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import e.q.i.homegame.BannerViewHolder;

public abstract class DetailBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;
    public final LinearLayout mContainer;
    public BannerViewHolder mItemModel;
    public final TextView mLabelText;
    public String mSubtitle;
    public String mTitle;

    public DetailBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, LinearLayout linearLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarView = simpleDraweeView;
        this.mContainer = linearLayout;
        this.mLabelText = textView;
    }
}
