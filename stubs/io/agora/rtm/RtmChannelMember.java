// Stand-in for Agora RTM SDK's io.agora.rtm.RtmChannelMember: a member (user id) of an RTM channel.
package io.agora.rtm;

public interface RtmChannelMember {
    String getUserId();

    String getChannelId();
}
