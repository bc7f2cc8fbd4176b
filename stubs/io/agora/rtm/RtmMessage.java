// Stand-in for Agora RTM SDK's io.agora.rtm.RtmMessage (the real SDK is native and not on Maven Central):
// a text message of an RTM channel or peer, with the member the app calls (getText).
package io.agora.rtm;

public class RtmMessage {
    private final String text;

    public RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
