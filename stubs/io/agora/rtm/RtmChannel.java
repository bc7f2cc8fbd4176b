// Stand-in for Agora RTM SDK's io.agora.rtm.RtmChannel: a channel joined in this process. Joined channels of one id
// are its members; a message goes to every other member, as the SDK delivers it.
package io.agora.rtm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtmChannel {
    /** Joined channels by channel id (the members of each channel). */
    public static final Map<String, List<RtmChannel>> joined = new ConcurrentHashMap<>();

    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    private RtmChannelMember member() {
        final String uid = client.userId;
        return new RtmChannelMember() {
            public String getUserId() { return uid; }
            public String getChannelId() { return id; }
        };
    }

    /**
     * Callbacks and listeners run at once on the calling thread in this stub, while the RTM SDK
     * calls them later on its own thread.
     */
    public void join(ResultCallback<Void> callback) {
        if (client.userId == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(102, "JOIN_CHANNEL_ERR_NOT_LOGGED_IN"));
            return;
        }
        List<RtmChannel> members = joined.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        if (!members.contains(this)) {
            for (RtmChannel other : members) if (other.listener != null) other.listener.onMemberJoined(member());
            members.add(this);
        }
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel c : members) if (c.listener != null) c.listener.onMemberCountUpdated(members.size());
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> members = joined.get(id);
        if (members == null || !members.contains(this)) {
            if (callback != null) callback.onFailure(new ErrorInfo(5, "CHANNEL_MESSAGE_ERR_NOT_IN_CHANNEL"));
            return;
        }
        for (RtmChannel other : members) if (other != this && other.listener != null) other.listener.onMessageReceived(message, member());
        if (callback != null) callback.onSuccess(null);
    }

    /** A message the server sends to every member of a channel (the backend stand-in's room messages). */
    public static void fromServer(String channelId, RtmMessage message) {
        final RtmChannelMember server = new RtmChannelMember() {
            public String getUserId() { return "0"; }
            public String getChannelId() { return channelId; }
        };
        for (RtmChannel c : joined.getOrDefault(channelId, List.of())) if (c.listener != null) c.listener.onMessageReceived(message, server);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> members = joined.get(id);
        if (members != null && members.remove(this)) {
            for (RtmChannel other : members) if (other.listener != null) other.listener.onMemberLeft(member());
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void release() {
        leave(null);
    }
}
