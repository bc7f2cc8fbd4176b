// Stand-in for Agora RTM SDK's io.agora.rtm.RtmClientListener: connection state and peer messages of a client.
package io.agora.rtm;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);
}
