package audioplay;

import android.content.Context;
import android.media.AudioManager;

import app.context.AppContext;

/**
 * The audio mode of a voice-room visit: voice communication while the room is joined, the previous
 * mode back on release.
 */
public class AudioSession {
    private final AudioManager audioManager;
    private final int previousMode;

    public AudioSession() {
        audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        previousMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void release() {
        audioManager.setMode(previousMode);
    }
}
