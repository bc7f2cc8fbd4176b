/*
 * Fills a Serializable page of remote history from a MessageRemoteData result, converting each
 * item with RemoteSimpleMessage.copyFrom. The errMsg field is not set here.
 */
package com.dallenia.star.game.chat.data;

import com.dallenia.imlib.chat.message.IMsgItem;

import app.chat.remote.MessageRemoteData;

import java.io.Serializable;
import java.util.ArrayList;

public class RemoteSimpleMessageLoad implements Serializable {
    public ArrayList<SimpleMsgItem> messages = new ArrayList<>();
    public boolean noMoreData;
    public String errMsg;

    public void setData(MessageRemoteData data) {
        noMoreData = data.getNoMoreData();
        // The list is cleared first so a repeated call replaces the page. noMoreData is still
        // taken when the result has a null or empty message list, and the list then stays empty.
        messages.clear();
        if (data.getMessages() != null && data.getMessages().size() > 0) {
            for (IMsgItem item : data.getMessages()) {
                SimpleMsgItem msgItem = RemoteSimpleMessage.copyFrom(item);
                messages.add(msgItem);
            }
        }
    }

}
