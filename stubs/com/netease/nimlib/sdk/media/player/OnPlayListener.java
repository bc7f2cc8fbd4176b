// Stand-in for the NetEase NIM SDK (OnPlayListener): in-process IM, called members only; see com.netease.nimlib.MsgCore.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long currPosition);
}
