// Stand-in for the NetEase NIM SDK (NimUserInfo): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.io.Serializable;

public interface NimUserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();

    String getExtension();

    GenderEnum getGenderEnum();
}
