package com.vivo.playersdk.model;

/**
 * Stand-in for the maker's player SDK: one video track (size and bitrate).
 */
public class VideoTrackInfo {
    public int width;
    public int height;
    public int bitrate;
}
