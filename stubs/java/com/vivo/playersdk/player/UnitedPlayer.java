/*
 * Unlike a real playback engine, this one decodes and renders nothing. Surface, wake-mode,
 * screen-on and track-limit calls are ignored, and the video width, height and duration stay 0.
 */
package com.vivo.playersdk.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.model.VideoTrackInfo;
import com.vivo.playersdk.player.base.BasePlayerImpl;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the maker's player SDK engine. It decodes nothing (the video engine is not
 * rebuilt): it keeps the source, the state machine (open, prepared, started, paused, stopped,
 * released), a position clock while started, volume and looping, and reports every change through
 * BasePlayerImpl's listeners as the real engine would. Once prepared it plays when ready (the
 * default) or else waits paused.
 */
public class UnitedPlayer extends BasePlayerImpl {
    private Constants.PlayerState state = Constants.PlayerState.IDLE;
    private String source;
    private boolean looping;
    private float volume = 1.0f;
    private boolean playWhenReady = true;
    private long positionMs;
    private long startedAtMs;

    public UnitedPlayer(Context context) {
        this(context, Constants.PlayerType.EXO_PLAYER);
    }

    public UnitedPlayer(Context context, Constants.PlayerType type) {
        super(context);
    }

    @Override
    protected void openSource(PlayerParams playerParams) {
        source = playerParams.getPlayUrl();
        positionMs = 0;
        prepareAsync();
    }

    private void setState(Constants.PlayerState newState) {
        state = newState;
        dispatchStateChanged(newState);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        source = String.valueOf(uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        source = String.valueOf(uri);
    }

    @Override
    public void setDataSource(String path) {
        source = path;
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) {
        source = String.valueOf(fd);
    }

    @Override
    public void setDataSource(FileDescriptor fd) {
        source = String.valueOf(fd);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setSilence(boolean s) {
        volume = s ? 0f : 1f;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surface) {
    }

    @Override
    public void setVideoTextureView(TextureView surface) {
    }

    /**
     * A real asynchronous prepare reports later, but this one finishes before returning. It fires
     * PREPARING, then PREPARED, then STARTED or PAUSED, all inside this call.
     */
    @Override
    public void prepareAsync() {
        if (source == null || source.isEmpty()) {
            state = Constants.PlayerState.ERROR;
            notifyError(1, -1004);
            return;
        }
        setState(Constants.PlayerState.PREPARING);
        setState(Constants.PlayerState.PREPARED);
        notifyPrepared();
        if (playWhenReady) {
            start();
        } else {
            setState(Constants.PlayerState.PAUSED);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == Constants.PlayerState.STARTED;
    }

    @Override
    public void start() {
        if (state == Constants.PlayerState.PREPARED || state == Constants.PlayerState.PAUSED
                || state == Constants.PlayerState.PLAYBACK_COMPLETED) {
            startedAtMs = System.currentTimeMillis();
            setState(Constants.PlayerState.STARTED);
        }
    }

    @Override
    public void stop() {
        positionMs = getCurrentPosition();
        setState(Constants.PlayerState.END);
    }

    @Override
    public void pause() {
        if (state == Constants.PlayerState.STARTED) {
            positionMs = getCurrentPosition();
            setState(Constants.PlayerState.PAUSED);
        }
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void release() {
        positionMs = 0;
        source = null;
        setState(Constants.PlayerState.END);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void seekTo(long msec) {
        positionMs = Math.max(0, msec);
        startedAtMs = System.currentTimeMillis();
        notifySeekComplete();
    }

    @Override
    public void reset() {
        positionMs = 0;
        source = null;
        state = Constants.PlayerState.IDLE;
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    /**
     * The position is the saved offset plus wall-clock time since start, not media time. Since the
     * duration is 0 and playback never completes, it keeps growing without end.
     */
    @Override
    public long getCurrentPosition() {
        if (state == Constants.PlayerState.STARTED) {
            return positionMs + System.currentTimeMillis() - startedAtMs;
        }
        return positionMs;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady) {
            start();
        } else {
            pause();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public Constants.PlayerState getCurrentPlayState() {
        return state;
    }

    @Override
    public VideoTrackInfo getSelectedVideoTrack() {
        return null;
    }

    /**
     * Nothing is loaded, so the buffered position simply equals the current position.
     */
    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public ArrayList<VideoTrackInfo> getVideoTrackList() {
        return new ArrayList<>();
    }

    @Override
    public void selectVideoTrack(VideoTrackInfo tracks) {
    }

    @Override
    public void selectAutoVideoTrack() {
    }

    @Override
    public void limitVideoMaxBitrate(float bitrateMbps) {
    }

    @Override
    public void limitVideoMaxSize(int width, int height) {
    }

    @Override
    public void clearAllVideoLimit() {
    }
}
