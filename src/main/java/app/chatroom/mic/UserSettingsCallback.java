/*
 * Listener for user command settings, which MicRoomManager.onUserCommandSetting forwards to it
 * when registered.
 */
package app.chatroom.mic;

import com.zalrivo.model.pb.PushMsg;

public interface UserSettingsCallback {

    /**
     * 更新用户设置
     * @param userCommandSetting 更新用户某个属性的命令
     *
     */
    void updateUserSettings(PushMsg.UserCommandSetting userCommandSetting);
}
