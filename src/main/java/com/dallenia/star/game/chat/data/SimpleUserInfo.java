/*
 * Copies an SDK user profile's account, name, avatar and gender into a Serializable holder.
 */
package com.dallenia.star.game.chat.data;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;

public class SimpleUserInfo implements Serializable {
    public String yunXinAccount;
    public String name;
    public String avatar;
    public int gender;

    public static SimpleUserInfo copyFrom(NimUserInfo nimUserInfo){
        SimpleUserInfo simpleUserInfo = new SimpleUserInfo();
        simpleUserInfo.yunXinAccount = nimUserInfo.getAccount();
        simpleUserInfo.name = nimUserInfo.getName();
        simpleUserInfo.avatar = nimUserInfo.getAvatar();
        // The gender is stored as its enum's int value. A null nimUserInfo or a null gender enum
        // throws NullPointerException here.
        simpleUserInfo.gender = nimUserInfo.getGenderEnum().getValue();
        return simpleUserInfo;
    }

}
