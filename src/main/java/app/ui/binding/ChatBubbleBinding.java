/*
 * Abstract data-binding holder for a chat bubble row. It keeps eight view references and a
 * User.UserChatBubbleInfo variable that implementations set through setBubbleInfo. The views are
 * assigned once in the constructor and never change afterward.
 */
package app.ui.binding;

import android.view.View;

import com.zalrivo.model.pb.User;

public abstract class ChatBubbleBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final android.widget.ImageView badgeView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView contentView;
    public final android.widget.TextView levelView;
    public final android.widget.TextView nameView;
    public final android.widget.TextView statusView;
    public final android.widget.TextView timeView;
    // variables
    public User.UserChatBubbleInfo mBubbleInfo;

    /**
     * Parameter order is avatar, badge, root, name, level, content, time, status. This differs
     * from the field order, and subclasses must pass slots in this order because all but the
     * avatar and badge share a type that the compiler cannot check.
     */
    public ChatBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.ImageView badgeView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameView
        , android.widget.TextView levelView
        , android.widget.TextView contentView
        , android.widget.TextView timeView
        , android.widget.TextView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.levelView = levelView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.timeView = timeView;
    }
    /**
     * Implementations store the bubble info in mBubbleInfo and decide when the views are refreshed
     * from it.
     */
    public abstract void setBubbleInfo(User.UserChatBubbleInfo BubbleInfo);

}
