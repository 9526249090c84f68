/*
 * Extends UnitedPlayer so that playback holds audio focus: start requests focus before playing,
 * and pause and release abandon it before the superclass acts.
 */
package app.cache2;

import android.content.Context;
import android.media.AudioManager;

import com.vivo.playersdk.player.UnitedPlayer;

public class AudioFocusPlayer extends UnitedPlayer {

    private final AudioFocusHelper focusController;

    public AudioFocusPlayer(Context context) {
        super(context);
        this.focusController = new AudioFocusHelper();
    }

    public void setAudioFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.focusController.setListener(listener);
    }

    @Override
    public void pause() {
        this.focusController.abandonFocus();
        super.pause();
    }

    @Override
    public void release() {
        this.focusController.abandonFocus();
        super.release();
    }

    @Override
    public void setVolume(float volume) {
        // Only full volume requests focus and only zero abandons it. A value such as 0.5 leaves
        // focus as it was before the volume is applied.
        if (volume == 1.0d) {
            this.focusController.requestFocus();
        } else if (volume == 0.0f) {
            this.focusController.abandonFocus();
        }
        super.setVolume(volume);
    }

    @Override
    public void start() {
        this.focusController.requestFocus();
        super.start();
    }
}
