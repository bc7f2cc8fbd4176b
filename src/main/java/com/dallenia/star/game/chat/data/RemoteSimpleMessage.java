/*
 * Turns chat list items into Serializable SimpleMsgItem copies, holding either one item in msgItem
 * or many in list. Each copy pairs a SimpleMsg built from the item's IMMessage with its show-time,
 * new-message, progress, unsupported and position values.
 */
package com.dallenia.star.game.chat.data;

import com.dallenia.imlib.chat.message.IMsgItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemoteSimpleMessage implements Serializable {
    public SimpleMsgItem msgItem;

    public ArrayList<SimpleMsgItem> list;

    public static SimpleMsgItem copyFrom(IMsgItem item) {
        SimpleMsg msg = SimpleMsg.copyFrom(item.getImMessage());
        return new SimpleMsgItem(msg, item.getShowTime(), item.isNewMessage(),item.getProgress(),item.getUnSupport(),item.getPosition());
    }

    public void setList(List<IMsgItem> messages) {
        // Each call builds a new list and replaces the old one rather than appending, and a null
        // argument throws in the loop.
        list = new ArrayList<>();
        for (IMsgItem item : messages) {
            SimpleMsgItem simpleMsgItem = copyFrom(item);
            list.add(simpleMsgItem);
        }
    }

    public void setMsgItem(IMsgItem item) {
        msgItem = copyFrom(item);
    }
}
