package app.link;

import com.google.protobuf.GeneratedMessage;

/**
 * Declares no methods; R names a protobuf message type for subclasses.
 */
public abstract class ProtoSendCallback<R  extends GeneratedMessage> implements SendCallback {
}
