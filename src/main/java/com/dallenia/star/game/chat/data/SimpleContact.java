/*
 * Builds a Serializable snapshot of a recent-contact entry, copying its identifiers, the last
 * message's type, status and content, and the unread count into public fields. The avatar,
 * contactName and contactGender fields are not filled by copyFrom and stay null or 0 until
 * something else sets them.
 */
package com.dallenia.star.game.chat.data;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class SimpleContact implements Serializable {
    public String contactId;
    public String fromAccount;
    public String fromNick;
    public String recentMessageId;
    public SessionTypeEnum sessionTypeEnum;
    public MsgTypeEnum msgTypeEnum;
    public MsgStatusEnum msgStatusEnum;
    public String avatar;
    public String contactName;
    public int contactGender;
    public String content;
    public int unreadCount;

    /**
     * A null contact still yields an object rather than null, but every field is left at its
     * default: null strings and enums, and an unread count of 0.
     */
    public static SimpleContact copyFrom(RecentContact contact) {
        SimpleContact simpleContact = new SimpleContact();
        if (contact != null) {
            simpleContact.contactId = contact.getContactId();
            simpleContact.fromAccount = contact.getFromAccount();
            simpleContact.fromNick = contact.getFromNick();
            simpleContact.sessionTypeEnum = contact.getSessionType();
            simpleContact.recentMessageId = contact.getRecentMessageId();
            simpleContact.msgTypeEnum = contact.getMsgType();
            simpleContact.msgStatusEnum = contact.getMsgStatus();
            simpleContact.unreadCount = contact.getUnreadCount();
            simpleContact.content = contact.getContent();

        }
        return simpleContact;

    }

}
