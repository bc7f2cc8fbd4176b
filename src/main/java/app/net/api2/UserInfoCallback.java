/*
 * Single-method listener handed the new UserInfo whenever some code reports a change to user info.
 */
package app.net.api2;

import com.common.data.user.data.UserInfo;

public interface UserInfoCallback {

    void onUserInfoUpdated(UserInfo userInfo);
}
