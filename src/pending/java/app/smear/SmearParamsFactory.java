/*
 * Builds SmearParams by reflection: createParams picks a settings class from the smear type and
 * two flags, and readParams copies a fixed set of public static fields from that class into a new
 * params object by name. Only CIRCLE_SEARCH has its own branch; every other type takes the default
 * branch. A missing, mistyped or inaccessible field makes readParams throw a RuntimeException
 * naming the class, so createParams either returns an object with every field set or returns
 * nothing.
 */
package app.smear;

import com.vivo.systemlighteffect.smear.SmearView;

public class SmearParamsFactory {

    /**
     * Field names are matched by exact spelling, which differs from the SmearParams names (e.g.
     * FeatherReduceWidthRadio feeds featherReduceWidthRatio), so renaming either side breaks the
     * mapping. getInt and getFloat take null because the fields are static; getFloat also accepts
     * an int field by widening, but getInt rejects a float field.
     */
    private static void readParams(SmearParams p, Class<?> cls) {
        try {
            p.featherTime               = cls.getField("FeatherTime").getInt(null);
            p.featherBlurValue          = cls.getField("FeatherBlurValue").getFloat(null);
            p.featherReduceWidthRatio   = cls.getField("FeatherReduceWidthRadio").getFloat(null);
            p.tailReduceTime            = cls.getField("TailReduceTime").getInt(null);
            p.emittedCountPerSec        = cls.getField("EmittedCountPerSec").getInt(null);
            p.particleSpeed             = cls.getField("ParticleSpeed").getFloat(null);
            p.emitterRadius             = cls.getField("EmitterRadius").getFloat(null);
            p.emitterStartAngle         = cls.getField("EmitterStartAngle").getFloat(null);
            p.emitterSweepAngle         = cls.getField("EmitterSweepAngle").getFloat(null);
            p.bgParticleStartColor      = cls.getField("BgParticleStartColor").getInt(null);
            p.bgParticleEndColor        = cls.getField("BgParticleEndColor").getInt(null);
            p.particleStartSize         = cls.getField("ParticleStartSize").getFloat(null);
            p.particleRandomSize        = cls.getField("ParticleRandomSize").getFloat(null);
            p.particleLifeTime          = cls.getField("ParticleLifeTime").getFloat(null);
            p.colorfulHdrValue          = cls.getField("ColorFulHDRValue").getFloat(null);
            p.glowHdrValue              = cls.getField("GlowHDRValue").getFloat(null);
            p.circleHdrValue            = cls.getField("CircleHDRValue").getFloat(null);
            p.particleHdrValue          = cls.getField("ParticleHDRValue").getFloat(null);
            p.brushWidth                = cls.getField("BrushWidth").getFloat(null);
            p.colorBrushWidthDp       = cls.getField("ColorBrushWidthDp").getFloat(null);
            p.glowWhiteBrushWidthDp   = cls.getField("GlowWhiteBrushWidthDp").getFloat(null);
            p.backgroundBlurWidth       = cls.getField("BackGroundBlurWidth").getFloat(null);
            p.colorBlurWidth            = cls.getField("ColorBlurWidth").getFloat(null);
            p.glowBlurWidth             = cls.getField("GlowBlurWidth").getFloat(null);
            p.circleBlurWidth           = cls.getField("CircleBlurWidth").getFloat(null);
            p.recycleColorWidth         = cls.getField("RecycleColorWidth").getFloat(null);
            p.glowWhiteWidthDp        = cls.getField("GlowWhiteWidthDp").getFloat(null);
            p.tailAlphaRatio            = cls.getField("TailAlphaRadio").getFloat(null);
            p.tailWidthRatio            = cls.getField("TailWidthRadio").getFloat(null);
            p.bgPathColor               = cls.getField("BgPathColor").getInt(null);
            p.colorPathColor1           = cls.getField("ColorPathColor1").getInt(null);
            p.colorPathColor2           = cls.getField("ColorPathColor2").getInt(null);
            p.colorPathColor3           = cls.getField("ColorPathColor3").getInt(null);
            p.colorPathColor4           = cls.getField("ColorPathColor4").getInt(null);
            p.colorPathColor5           = cls.getField("ColorPathColor5").getInt(null);
            p.maxColorLength            = cls.getField("MaxColorLength").getFloat(null);
        }catch (Exception e) {
            throw new RuntimeException("Failed to create SmearParams from " + cls.getSimpleName(), e);
        }
    }

    /**
     * With useConfig false the type alone decides the class. With useConfig true, useAlt false
     * selects CircleSearchAltSmearConfig or SmearTiming, while useAlt true selects the same class
     * as useConfig false. E.g. (CIRCLE_SEARCH, false, true) reads CircleSearchAltSmearConfig; (any
     * other type, true, true) reads DefaultSmearConfig.
     */
    public static SmearParams createParams(SmearView.SmearType type, boolean useAlt, boolean useConfig) {
        // A fresh object is built on each call, so callers own what they receive.
        SmearParams p = new SmearParams();

        switch (type) {
            case CIRCLE_SEARCH:
                if (useConfig) {
                    readParams(p, !useAlt
                            ? CircleSearchAltSmearConfig.class
                            : CircleSearchSmearConfig.class);
                } else {
                    readParams(p, CircleSearchSmearConfig.class);
                }
                break;

            default:
                if (useConfig) {
                    readParams(p, !useAlt
                            ? SmearTiming.class
                            : DefaultSmearConfig.class);
                } else {
                    readParams(p, DefaultSmearConfig.class);
                }
                break;
        }

        return p;
    }
}
