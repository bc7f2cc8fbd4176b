/*
 * Declares the calls that MainProcessHelper answers: storing a config value, reading the user ID
 * and user info, and deleting user data. Its ClassId and MethodId names match those on that class.
 */
package com.common.data.process;

import com.common.data.user.data.UserInfo;

import xiaofei.library.hermes.annotation.ClassId;
import xiaofei.library.hermes.annotation.MethodId;

@ClassId("MainProcessHelper")
public interface IMainProcessHelper {

    /**
     * 修改本地配置
     */
    @MethodId("putSP")
    void putSP(String key, String json);

    /**
     * 获取用户ID
     */
    @MethodId("getUserId")
    String getUserId();

    @MethodId("getUserInfo")
    UserInfo getUserInfo();

    /**
     * 删除用户资料
     */
    @MethodId("deleteUserInfo")
    void deleteUserInfo();
}
