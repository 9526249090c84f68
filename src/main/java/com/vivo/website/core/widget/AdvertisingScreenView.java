package com.vivo.website.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One screen of an AdvertisingMutiScreenView: a frame that holds the screen's content view and
 * draws the screen background behind it.
 */
public class AdvertisingScreenView extends FrameLayout {

    public AdvertisingScreenView(Context context) {
        super(context);
    }
}
