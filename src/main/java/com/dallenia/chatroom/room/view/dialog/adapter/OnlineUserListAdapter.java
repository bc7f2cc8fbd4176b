/*
 * Binds users into invite_list_item rows for a list whose mode is fixed when the adapter is built.
 * The mode chooses the button label, and in ONLINE mode it also hides the button on the current
 * user's own row. Taps on the button and on the avatar are registered as child clicks, so they go
 * to whatever child-click listener is set on the base adapter.
 */
package com.dallenia.chatroom.room.view.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalrivo.model.pb.User;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.UserListType;
import com.dallenia.chatroomsignal.base.CommonAdapter;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

import app.user.info.UserManager;

public final class OnlineUserListAdapter extends CommonAdapter<User.UserInfo, BaseViewHolder> {
    /**
     * Mode of the list; it is compared only against INVITE and ONLINE.
     */
    private final UserListType userListType;

    public OnlineUserListAdapter(UserListType userListType) {
        super(R.layout.invite_list_item);
        this.userListType = userListType;
        // Registers both ids so the base adapter dispatches child-click events for the button and
        // the avatar.
        addChildClickViewIds(R.id.invite_btn);
        addChildClickViewIds(R.id.invite_head_view);
    }

    @Override
    public void convert(BaseViewHolder holder, User.UserInfo item) {
        AvatarView avatarView = (AvatarView) holder.getView(R.id.invite_head_view);
        TextView inviteBtn = (TextView) holder.getView(R.id.invite_btn);
        NameTextView nameTextView = (NameTextView) holder.getView(R.id.view_name);
        LevelTextView levelTextView = (LevelTextView) holder.getView(R.id.tv_level);
        // Any mode other than INVITE gets the reward label.
        inviteBtn.setText(this.userListType == UserListType.INVITE ? R.string.invite : R.string.reward);
        // Clickability and background are set again on every bind because row views are recycled
        // between users.
        inviteBtn.setClickable(true);
        inviteBtn.setBackgroundResource(R.drawable.room_yellow_button_bg);
        // Button visibility is changed only in ONLINE mode; other modes leave it as the layout or
        // the previous bind set it.
        if (this.userListType == UserListType.ONLINE) {
            // The current user gets no button on their own entry
            if (item.getUid() == UserManager.getInstance().getUserId()) {
                inviteBtn.setVisibility(View.GONE);
            } else {
                inviteBtn.setVisibility(View.VISIBLE);
            }
        }
        String avatar = item.getAvatar();
        avatarView.setImageURI(avatar);
        nameTextView.setNamePb(item);
        // Level and VIP level are shown together by the same LevelTextView.
        levelTextView.setRank(item.getLevel().getLevel());
        levelTextView.setVipRank(item.getVipLevel());
    }
}
