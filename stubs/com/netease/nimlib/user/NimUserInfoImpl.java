// Stand-in for the NetEase NIM SDK (NimUserInfoImpl): an IM account's profile as the IM server stand-in
// keeps it (backend.ImChat.users); see com.netease.nimlib.MsgCore.
package com.netease.nimlib.user;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoImpl implements NimUserInfo {
    public String account;
    public String name;
    public String avatar;
    public String extension;
    public int gender;

    public NimUserInfoImpl(String account, String name) {
        this.account = account;
        this.name = name;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return GenderEnum.genderOfValue(gender);
    }
}
