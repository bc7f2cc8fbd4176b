/*
 * Receives a user list on success, or an Exception on failure.
 */
package app.room.chat.callback;

import com.zalrivo.model.pb.User;

import java.util.List;

public interface UserListCallback {

    void onSucceed(List<User.UserInfo> response);

    void onFailed(Exception e);
}
