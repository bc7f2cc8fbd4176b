/*
 * Holds one loaded batch of chat items and a flag saying whether more remain, with value-based
 * equality, hashing and text form.
 */
package app.chat.remote;

import com.dallenia.imlib.chat.message.IMsgItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageRemoteData {
    public final List<IMsgItem> messages;
    public final boolean noMoreData;

    public MessageRemoteData(List<IMsgItem> messages, boolean noMoreData) {
        this.messages = messages;
        this.noMoreData = noMoreData;
    }

    public final List<IMsgItem> getMessages() {
        return this.messages;
    }

    public final boolean getNoMoreData() {
        return this.noMoreData;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MessageRemoteData)) {
            return false;
        } else {
            MessageRemoteData data = (MessageRemoteData)other;
            // Null-safe list comparison, so two instances whose lists are both null compare equal.
            if (!Intrinsics.areEqual(this.messages, data.messages)) {
                return false;
            } else {
                return this.noMoreData == data.noMoreData;
            }
        }
    }

    public int hashCode() {
        int messagesHash = this.messages.hashCode();
        boolean flag = this.noMoreData;
        int flagHash = flag ? 1 : 0;
        if (flag) {
            flagHash = 1;
        }

        // Combines the list hash with the flag as 0 or 1; a list hash of 10 with noMoreData true
        // gives 10 * 31 + 1 = 311.
        return messagesHash * 31 + flagHash;
    }

    public String toString() {
        return "IMMessageRemoteData(messages=" + this.messages + ", noMoreData=" + this.noMoreData + ')';
    }
}
