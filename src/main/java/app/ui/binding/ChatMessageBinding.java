/*
 * Abstract binding for a chat message row, holding its avatar, SVGA animation view, text views,
 * icon, progress bar and bubble layout. Callers use inflate, which forwards to inflateWithOwner
 * with the default binding component. inflateWithOwner inflates one fixed layout resource and
 * casts the result, so that resource's generated binding must be a ChatMessageBinding. The
 * constructor only stores the views a concrete subclass passes in; no variables or binding logic
 * live here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.widget.RoomMessageBubbleMessageChildLinearLayout;
import com.dallenia.star.R;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ChatMessageBinding extends ViewDataBinding {

    public final SimpleDraweeView mAvatarView;
    public final RoomMessageBubbleMessageChildLinearLayout mBubbleLayout;
    public final TextView mContentText;
    public final ImageView mIconView;
    public final ProgressBar mProgressBar;
    public final SVGAImageView mSvgView;
    public final TextView mTimeText;
    public final TextView mNameText;

    /**
     * viewGroup and attachToRoot pass unchanged to inflateWithOwner.
     */
    public static ChatMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
        // which is null when none was set.
        return inflateWithOwner(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatMessageBinding inflateWithOwner(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // inflateInternal inflates the resource into viewGroup, attaching it only when
        // attachToRoot is true; the cast throws ClassCastException if that layout's binding is not
        // a ChatMessageBinding.
        return (ChatMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_chat_other_luddy_coins, viewGroup, attachToRoot, component);
    }

    /**
     * Parameter order differs from field order: the first TextView becomes the name, the second
     * the time and the third the content, so subclasses must pass views in that sequence.
     */
    public ChatMessageBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, SVGAImageView sVGAImageView, TextView textView, ImageView imageView, TextView textView2, ProgressBar progressBar, TextView textView3, RoomMessageBubbleMessageChildLinearLayout roomMessageBubbleMessageChildLinearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.mAvatarView = simpleDraweeView;
        this.mSvgView = sVGAImageView;
        this.mNameText = textView;
        this.mIconView = imageView;
        this.mTimeText = textView2;
        this.mProgressBar = progressBar;
        this.mContentText = textView3;
        this.mBubbleLayout = roomMessageBubbleMessageChildLinearLayout;
    }
}
