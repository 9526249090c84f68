package com.vivo.playersdk.common;

/**
 * Stand-in for the maker's player SDK: player states, commands and engine types.
 */
public class Constants {
    public enum PlayerState {
        IDLE, PREPARING, PREPARED, STARTED, BEGIN_PLAY, PAUSED, BUFFERING_START, BUFFERING_END,
        PLAYBACK_COMPLETED, ERROR, END
    }

    public enum PlayCMD {
        OPEN, START, PAUSE, STOP, RELEASE
    }

    public enum PlayerType {
        EXO_PLAYER, MEDIA_PLAYER
    }
}
