/*
 * Declares what a playback controller exposes: position, duration, state, buffering and playing
 * queries, volume and mute control, and prepare, pause, resume, replay and stop.
 */
package app.cache2;

import com.vivo.playersdk.common.Constants;

public interface PlayerController {

    long getCurrentPosition();

    Constants.PlayerState getCurrentState();

    int getCurrentVolume();

    long getDuration();

    boolean isBuffering();

    boolean isPlaying();

    void mute();

    void pause();

    void prepareAsync();

    void replay();

    void resume();

    void setCurrentVolume(int volume);

    void stop();

    void unmute();
}
