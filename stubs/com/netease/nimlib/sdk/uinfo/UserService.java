// Stand-in for the NetEase NIM SDK (UserService): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;

public interface UserService {
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);

    NimUserInfo getUserInfo(String account);

    List<NimUserInfo> getUserInfoList(List<String> accounts);

    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
