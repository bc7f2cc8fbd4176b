package common.chat.message.base.model;

import android.os.Parcelable;

/**
 * Base of the app's parcelable models (chat beans, room and game messages); each subclass writes its
 * own fields.
 */
public abstract class BaseParcelableModel implements Parcelable {
    // RTM wire type set by RtmMessageCodec (types 8 and 13 share a class); not parcelled or sent.
    private transient int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
