/*
 * Declares callbacks for client events: peers going online or offline, connection state, peer
 * messages and login result.
 */
package app.rtc.events;

import io.agora.rtm.RtmMessage;

public interface RtmClientEventListener {
    void onPeerOnline(Integer peer_id);
    void onConnectionStateChanged(int state, int reason);
    void onMessageReceived(RtmMessage rtmMessage, String peerId);
    void onLoginResult(boolean isSuccess);
    void onPeerOffline(Integer peer_id);
}
