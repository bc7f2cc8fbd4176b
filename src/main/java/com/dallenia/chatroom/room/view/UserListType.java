/*
 * Two kinds of user list: invite candidates and online users.
 */
package com.dallenia.chatroom.room.view;

public enum UserListType {
    INVITE,     //邀请
    ONLINE      //在线用户
}
