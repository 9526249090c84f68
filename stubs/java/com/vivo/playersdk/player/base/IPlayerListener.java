package com.vivo.playersdk.player.base;

import com.vivo.playersdk.common.Constants;

/**
 * Stand-in for the maker's player SDK: the events BasePlayerImpl dispatches on the main thread.
 */
public interface IPlayerListener {
    void onStateChanged(Constants.PlayerState newState);

    void onCmd(Constants.PlayCMD cmd);

    void onTrackChanged(int track);

    void onError(int what, String errorInfo);

    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int width, int height);

    void onBufferingSpeedUpdate(long avgSpeed);

    void onReleased();
}
