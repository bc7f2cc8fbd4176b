package app.chat.playback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 录音文件播放状态回调接口。
 */
public interface PlayCallback {
    /**
     * 播放开始
     */
    void onStart(IMMessage message);

    /**
     * 播放进度更新
     * @param progress 当前播放进度
     */
    void onProgress(IMMessage message, long progress, long totalDuration);

    /**
     * 播放结束
     * @param endCause 1 播放完成，2 播放中断，3 播放出错
     */
    void onFinish(IMMessage message, int endCause);

    /**
     * COMPANION always refers to the one INSTANCE created when Companion loads; the nested class
     * holds no state.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * 回调接口的伴生单例。
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
