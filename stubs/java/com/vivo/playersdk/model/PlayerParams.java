package com.vivo.playersdk.model;

/**
 * Stand-in for the maker's player SDK: what to play.
 */
public class PlayerParams {
    private String playUrl;
    private String title = "";
    private boolean openTrafficStat;
    private boolean supportUrlRedirect;
    private boolean cacheMedia;

    public PlayerParams(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpenTrafficStat() {
        return openTrafficStat;
    }

    public boolean isSupportUrlRedirect() {
        return supportUrlRedirect;
    }

    /** Whether the player keeps the media it loads in its cache. */
    public void setCacheMedia(boolean cacheMedia) {
        this.cacheMedia = cacheMedia;
    }
}
