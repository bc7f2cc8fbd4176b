/*
 * Plays chat message audio through one AudioEngine and reports start, progress and end to a
 * PlayCallback. play stores the message, callback and start position, then marks the player as
 * playing. The engine calls back into the inner PlayListener, which seeks to the stored position
 * once prepared and forwards progress. It also maps completion, interruption and error to end
 * causes 1, 2 and 3 and then resets the state. getInstance lazily creates a shared instance, and
 * each play overwrites its message, callback and position.
 */
package app.chat.playback;

import android.media.AudioManager;
import android.text.TextUtils;

import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import app.context.AppContext;

public final class AudioPlayer {
    public final int statePlaying = 1;
    public final int statePreparing = 2;

    /**
     * Value written to state on stop and on every end callback; nothing in this class assigns it,
     * so it holds the int default 0.
     */
    public int idleState;
    public int state;
    public PlayCallback callback;
    public IMMessage message;
    /**
     * Start offset that onPrepared passes to seekTo; a value of 0 or less means playback starts
     * from the beginning.
     */
    public long position;

    public final PlayListener playListener;
    public final AudioEngine player = new AudioEngine(AppContext.getContext());

    public AudioPlayer() {
        playListener = new PlayListener();
        player.setOnPlayListener(playListener);
    }

    /**
     * 获取播放状态
     * @return 播放状态值
     */
    public final int getState() {
        return state;
    }

    /**
     * 判断播放器是否处于忙碌状态
     * 忙碌状态包括播放和准备状态
     * @return true 忙碌
     *         false 闲置
     */
    public final boolean isBusy() {
        return state == statePreparing || state == statePlaying;
    }

    /**
     * 使用指定音频流播放音频
     * 封装了当播放状态已经处于播放或准备状态时可直接停止当前播放
     * @param path 要播放的音频文件路径
     * @param callback 播放状态监听接口。负责接收播放结束状态码
     */
    public final void play(IMMessage message, String path, PlayCallback callback, long position) {
        if (!TextUtils.isEmpty(path)) {
            if (isBusy()) {
                stop();
                // Calling play again for the message already playing, with a position above 0,
                // works as a toggle: the stop above ends playback and nothing restarts. The uuid
                // check needs both messages to be non-null.
                if (this.message != null && message != null && TextUtils.equals(((NIMMessage)this.message).getUuid(), message.getUuid()) && position > 0) {
                    // 同一条消息且带起始位置时，仅停止播放。
                    return;
                }
            }
            player.setDataSource(path);
            player.setStreamType(AudioManager.STREAM_MUSIC);
            this.position = position;
            this.callback = callback;
            this.message = message;
            // The state becomes playing before the engine reports prepared; onPrepared later sets
            // it to preparing, and isBusy counts both.
            this.state = statePlaying;
            if (this.callback != null) {
                this.callback.onStart(message);
            }
        }
    }

    /**
     * 停止当前播放
     */
    public final void stop() {
        state = idleState;
        player.release();
    }

    public final class PlayListener implements OnPlayListener {

        @Override
        public void onPrepared() {
            state = statePreparing;
            if (position > 0) {
                player.seekTo((int)position);
            }
        }

        @Override
        public void onCompletion() {
            if (callback != null) {
                // The callback runs before the state is reset, so isBusy() still returns true
                // inside onFinish.
                callback.onFinish(message, 1);
            }
            state = idleState;
        }

        @Override
        public void onInterrupt() {
            if (callback != null) {
                callback.onFinish(message, 2);
            }
            state = idleState;
        }

        @Override
        public void onError(String error) {
            if (callback != null) {
                callback.onFinish(message, 3);
            }
            state = idleState;
        }

        @Override
        public void onPlaying(long currPosition) {
            if (callback != null) {
                callback.onProgress(message, currPosition, player.getDuration());
            }
        }
    }

    // 播放器单例管理器
    public static final class Companion {
        public final AudioPlayer getInstance() {
            // Double-checked locking: the volatile field is read once without the lock and again
            // while holding it, so concurrent first calls create a single instance.
            AudioPlayer instance = AudioPlayer.instance;
            if (instance == null) {
                synchronized (AudioPlayer.class) {
                    instance = AudioPlayer.instance;
                    if (instance == null) {
                        instance = new AudioPlayer();
                        AudioPlayer.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    public static final Companion companion = new Companion();

    public static AudioPlayer getInstance() {
        return companion.getInstance();
    }

    public static volatile AudioPlayer instance;
}
