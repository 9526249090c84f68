package app.lighting;

import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.base.ColorPlateBasedOuterGrowLightEffect;

/**
 * Listener for outer grow light effects.
 * Lightweight object that holds a reference to the associated light effect object.
 */
public final class OuterGrowListener implements BaseLightEffect.EffectListener {
    /**
     * Fixed at construction. Callers read the effect directly through this field.
     */
    public final ColorPlateBasedOuterGrowLightEffect effect;

    public OuterGrowListener(ColorPlateBasedOuterGrowLightEffect effect) {
        this.effect = effect;
    }
}
