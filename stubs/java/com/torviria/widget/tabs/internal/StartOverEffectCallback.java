package com.torviria.widget.tabs.internal;

import com.torviria.widget.tabs.VTabItemStartOverImpl;

/** Stand-in for the maker UI kit's callback of a tab item that asks its tab layout for the start-over effect. */
public interface StartOverEffectCallback {
    void onStartOverEffect(VTabItemStartOverImpl view);
}
