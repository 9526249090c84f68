package com.vivo.upgradelibrary.upmode.notifymode;

/**
 * Stand-in for the maker's upgrade SDK: shapes the download notification.
 */
public interface NotifyDealer {
    int getNotifyProgressGap();
}
