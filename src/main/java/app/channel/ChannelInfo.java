package app.channel;

import java.util.Map;

/**
 * The channel an APK was built for and its extra values (for example "name").
 */
public final class ChannelInfo {
    private final String channel;
    private final Map<String, String> extras;

    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
