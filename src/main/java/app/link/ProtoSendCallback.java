/*
 * Abstract SendCallback tagged with a protobuf message type R; it adds no members.
 */
package app.link;

import com.google.protobuf.Message;

public abstract class ProtoSendCallback<R  extends Message> implements SendCallback {
}
