// Stand-in for the NetEase NIM SDK (UserInfoFieldEnum): in-process IM, called members only; see com.netease.nimlib.NimCore.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR, SIGNATURE, GENDER, EMAIL, BIRTHDAY, MOBILE, EXTEND
}
