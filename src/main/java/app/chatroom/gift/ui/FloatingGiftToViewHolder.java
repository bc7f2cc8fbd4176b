/*
 * Holds one receiver avatar row. It looks up the AvatarView once when the row is created, then
 * loads each bound URL into it through setImageURI.
 */
package app.chatroom.gift.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;

/**
 * 悬浮送礼中展示单个接收者头像的 ViewHolder
 */
public final class FloatingGiftToViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final AvatarView avatarView;

    public FloatingGiftToViewHolder(View root) {
        super(root);
        this.rootView = root;
        View findViewById = root.findViewById(R.id.item_floating_gift_to_avatar);
        // The cast requires the view under this id in the layout to be an AvatarView.
        this.avatarView = (AvatarView) findViewById;
    }

    public final void bindAvatar(String url) {
        avatarView.setImageURI(url);
    }
}
