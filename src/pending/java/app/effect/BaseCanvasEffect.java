/*
 * Effect base that hands playback, group control and listeners to its own EffectPlayer and logs
 * each play and stop with the effect id. It also holds the fixed-size setting and the view-layer
 * position set by LightEffectBinder. Through requiresHardware it tells EffectDrawable whether it
 * may be drawn on a software canvas.
 */
package app.effect;

import android.content.Context;

import model.ModelRegistry;
import player.EffectAnimator;
import player.EffectListener;
import player.EffectPlayer;
import t5.FreLogger;

public class BaseCanvasEffect extends ModelRegistry {

    protected boolean sizeFixed;

    protected int fixedSize;

    private final EffectPlayer player;

    private int position;

    public BaseCanvasEffect(Context context) {
        super(context);
        sizeFixed = false;
        // A fixedSize of -1 together with sizeFixed false means no fixed size until setFixedSize
        // is called.
        fixedSize = -1;
        player = new EffectPlayer();
    }

    public boolean isSizeFixed() {
        return sizeFixed;
    }

    /**
     * Returning true makes EffectDrawable skip drawing on canvases that are not
     * hardware-accelerated; a subclass that returns false is drawn on any canvas.
     */
    public boolean requiresHardware() {
        return true;
    }

    public void play() {
        FreLogger.logDebug("BaseCanvasEffect", "play id:" + getId());
        player.play();
    }

    public void playGroup(int i) {
        FreLogger.logDebug("BaseCanvasEffect", "play groupId:" + i + " id:" + getId());
        player.playGroup(i);
    }

    public void playTogether(int i) {
        FreLogger.logDebug("BaseCanvasEffect", "playTogether groupId:" + i + " id:" + getId());
        player.playTogether(i);
    }

    public void setGroupListener(int i, EffectListener listener) {
        player.setGroupListener(i, listener);
    }

    public void setListener(EffectListener listener) {
        player.setListener(listener);
    }

    public void setAnimator(EffectAnimator effectAnimator) {
        player.setAnimator(effectAnimator);
    }

    public void setPosition(int i) {
        // The position uses LightEffectBinder's layer codes: 0 background, 1 after background, 2
        // foreground, 3 after foreground.
        position = i;
    }

    public void setFixedSize(boolean z, int i) {
        sizeFixed = z;
        fixedSize = i;
    }

    public void stop() {
        FreLogger.logDebug("BaseCanvasEffect", "stop id:" + getId());
        player.stop();
    }

    public void stopGroup(int i) {
        FreLogger.logDebug("BaseCanvasEffect", "stop groupId:" + i + " id:" + getId());
        player.stopGroup(i);
    }

    /**
     * Returns the same listener it was given, so a caller can bind it and keep a reference in one
     * expression.
     */
    public EffectListener bindGroupListener(int i, EffectListener listener) {
        player.bindGroupListener(i, listener);
        return listener;
    }

    public EffectListener bindListener(EffectListener listener) {
        player.bindListener(listener);
        return listener;
    }

    public void setFrameListener(EffectPlayer.FrameListener frameListener) {
        player.setFrameListener(frameListener);
    }

    public EffectAnimator getAnimator() {
        return player.getAnimator();
    }

    public int getFixedSize() {
        return fixedSize;
    }
}
