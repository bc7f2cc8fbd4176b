/*
 * Declares callbacks for channel events: member joins and leaves, messages with their sender,
 * member-count changes and mute changes.
 */
package app.rtc.events;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

public interface RtmChannelEventListener {
    void onMemberJoined(RtmChannelMember member);
    void onMemberLeft(RtmChannelMember member);
    void onMessageReceived(RtmMessage message, RtmChannelMember member);
    void onMemberCountChanged(int count);

    void onMuteChanged(boolean mute);
}
