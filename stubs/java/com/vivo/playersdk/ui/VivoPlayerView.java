package com.vivo.playersdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.playersdk.player.UnitedPlayer;

/**
 * Stand-in for the maker's player SDK view: a frame holding the player and the app's control
 * layout (inflated by changeControlViewLayout).
 */
public class VivoPlayerView extends FrameLayout {
    private UnitedPlayer player;
    private View controlView;

    public VivoPlayerView(Context context) {
        super(context);
    }

    public void setPlayer(UnitedPlayer player) {
        this.player = player;
    }

    /**
     * Called before the view moves between containers; the stand-in keeps playing as it is.
     */
    public void beginSwitchScreen() {
    }

    public void changeControlViewLayout(Context context, int layoutId) {
        if (controlView != null) {
            removeView(controlView);
        }
        controlView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(controlView);
    }
}
