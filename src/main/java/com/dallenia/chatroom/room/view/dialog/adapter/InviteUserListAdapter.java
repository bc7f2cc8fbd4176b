/*
 * Lists users with avatar, name, level and an action button whose label depends on the list type,
 * and marks users who have already been invited. addInvitationId records a user ID and redraws the
 * whole list, so that user's button changes to the disabled "invited" state. Taps on the button
 * and on the avatar are reported through the base adapter's child-click listener.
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

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class InviteUserListAdapter extends CommonAdapter<User.UserInfo, BaseViewHolder> {
    /**
     * Only grows: IDs are never removed, and a repeated ID is simply stored twice, since contains
     * is the only read.
     */
    private final ArrayList<Long> invited;
    private final UserListType userListType;

    public InviteUserListAdapter(UserListType userListType) {
        super(R.layout.invite_list_item);
        Intrinsics.checkNotNullParameter(userListType, "userListType");
        this.userListType = userListType;
        this.invited = new ArrayList<>();
        // Registers these child views so that taps on them go to the adapter's child-click
        // listener instead of the row click.
        addChildClickViewIds(R.id.invite_btn);
        addChildClickViewIds(R.id.invite_head_view);
    }

    public final void addInvitationId(long userId) {
        this.invited.add(Long.valueOf(userId));
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, User.UserInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AvatarView head = (AvatarView) holder.getView(R.id.invite_head_view);
        TextView inviteStatus = (TextView) holder.getView(R.id.invite_btn);
        NameTextView name = (NameTextView) holder.getView(R.id.view_name);
        LevelTextView level = (LevelTextView) holder.getView(R.id.tv_level);
        // Invited users get a greyed, non-clickable button that is always shown.
        if (this.invited.contains(item.getUid())) {
            inviteStatus.setVisibility(View.VISIBLE);
            inviteStatus.setText(R.string.invited);
            inviteStatus.setClickable(false);
            inviteStatus.setBackgroundResource(R.drawable.shape_corner_42_solid_ffd55b_stroke_black_6);
            inviteStatus.setTextColor(inviteStatus.getContext().getResources().getColor(R.color.color_white_p40, null));
        } else {
            // The label is "invite" for INVITE lists and "reward" for every other list type.
            inviteStatus.setText(this.userListType == UserListType.INVITE ? R.string.invite : R.string.reward);
            inviteStatus.setClickable(true);
            inviteStatus.setBackgroundResource(R.drawable.room_yellow_button_bg);
            inviteStatus.setTextColor(inviteStatus.getContext().getResources().getColor(R.color.white, null));
            // Only ONLINE lists hide the button on the current user's own row. Other list types
            // leave the visibility as the recycled view had it.
            if (this.userListType == UserListType.ONLINE) {
                if (item.getUid() == UserManager.getInstance().getUserId()) {
                    inviteStatus.setVisibility(View.GONE);
                } else {
                    inviteStatus.setVisibility(View.VISIBLE);
                }
            }
        }
        String avatar = item.getAvatar();
        Intrinsics.checkNotNullExpressionValue(avatar, "item.avatar");
        head.setImageURI(avatar);
        name.setNamePb(item);
        // The rank comes from the level object nested in the user info; the VIP rank is set
        // separately from its own field.
        level.setRank(item.getLevel().getLevel());
        level.setVipRank(item.getVipLevel());
    }
}
