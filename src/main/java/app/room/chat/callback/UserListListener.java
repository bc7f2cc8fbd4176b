/*
 * Receives user-list UI events: avatar taps, option picks with a long flag, reports by user id,
 * and room follow toggles.
 */
package app.room.chat.callback;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.room.view.UserListType;

public interface UserListListener {
    void onUserAvatarClick(UserListType type, User.UserInfo userInfo);

    void onUserOptionItemClick(UserListType type, User.UserInfo userInfo, long flag);

    void onReport(long reportUserId);

    void onRoomFollow(boolean follow);
}
