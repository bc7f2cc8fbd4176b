package app.chat.playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one audio file with the platform MediaPlayer: setDataSource picks the file, setStreamType
 * starts it on that stream, release stops it. The listener hears prepared, progress (every 500 ms),
 * completion, interruption (a release while playing) and errors.
 */
public final class AudioEngine {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private MediaPlayer mediaPlayer;
    private String path;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && listener != null) {
                listener.onPlaying(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public AudioEngine(Context context) {
        this.context = context;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setStreamType(int streamType) {
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                if (listener != null) listener.onPrepared();
                mp.start();
                handler.post(progress);
            });
            player.setOnCompletionListener(mp -> {
                stopPlayer();
                if (listener != null) listener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                stopPlayer();
                if (listener != null) listener.onError("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            stopPlayer();
            // Told on the main looper once the caller has taken its playing state (as NIM's player
            // reports a failed start), so a file that cannot be played ends that state instead of
            // leaving the shared player busy, where the next tap would only stop it.
            handler.post(() -> {
                if (mediaPlayer == null && listener != null) listener.onError(String.valueOf(e));
            });
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) mediaPlayer.seekTo(position);
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /** Stops what is playing; the listener hears onInterrupt when something was. */
    public void release() {
        if (mediaPlayer != null) {
            stopPlayer();
            if (listener != null) listener.onInterrupt();
        }
    }

    private void stopPlayer() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
