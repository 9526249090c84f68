/*
 * Applies, configures and removes a view's vibrancy material by calling hidden View methods
 * through reflection, mostly keyed by a material position type. applyVibrancyEffect enables the
 * effect, then picks a material parameter preset from a debug setting, the light type and, for
 * system UI packages, the material type, and finally sets the optimisation level. clearVibrancy
 * undoes both the effect and the material. Every reflective call sits in a try block that only
 * logs failures.
 */
package graphics.effect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import t5.FreLogger;
import util.ReflectUtils;

public class VibrancyUtils {
    /**
     * lightType is only logged here; nothing happens when VibrancyFeature reports the feature as
     * unavailable.
     */
    public static void clearVibrancy(View view, int materialPositionType, int lightType) {
        if (!VibrancyFeature.isSupported()) {
            return;
        }
        try {
            // The effect is cleared before the material; if the first call throws, clearMaterial
            // is skipped.
            ReflectUtils.invoke(view, "clearVibrancyEffect", materialPositionType);
            ReflectUtils.invoke(view, "clearMaterial", materialPositionType);
            FreLogger.logDebug("VibrancyUtils", "clearVibrancyEffect success materialPositionType = " + materialPositionType + "; lightType = " + lightType + "; view info " + view);
        } catch (Exception e) {
            FreLogger.logError("VibrancyUtils", "clearVibrancyEffect error = " + e);
        }
    }

    /**
     * Maps 0 to 2, 1 to 3, 2 to 1, 3 to 4, and any other value to 0.
     */
    public static int convertMaterialType(int materialType) {
        if (materialType != 0) {
            if (materialType != 1) {
                if (materialType != 2) {
                    return materialType != 3 ? 0 : 4;
                }
                return 1;
            }
            return 3;
        }
        return 2;
    }

    public static void setVibrancyEffect(View view, int contentType, int materialPositionType, int lightType) {
        // Passes -1 as the material type, which matches none of the system UI presets (11, 12,
        // 21), so lightType 1 in those packages gets the default preset.
        applyVibrancyEffect(view, contentType, materialPositionType, lightType, -1);
    }

    public static void applyVibrancyEffect(View view, int contentType, int materialPositionType, int lightType, int materialType) {
        Object object;
        if (!VibrancyFeature.isSupported()) {
            return;
        }
        try {
            // Enables the effect with fixed parameters before the material is customised; an
            // exception here stops everything after it, including the opt level.
            ReflectUtils.invoke(view, "setVibrancyEffect", 301, 1, Integer.valueOf(contentType), Integer.valueOf(materialPositionType));
            Context context = view.getContext();
            Object debugObj = Integer.valueOf(Color.rgb(255, 255, 255));
            // A debug setting equal to 1 overrides every preset: all fourteen material arguments
            // are read from settings keys, each with a default value passed alongside.
            if (SettingsUtils.getInt(context, "ambient_debug_key", 0) == 1) {
                FreLogger.logDebug("VibrancyUtils", "setVibrancyEffect debug mode");
                // Argument order, as the keys name it: blur radius, saturation, three groups of
                // mask color, opacity and fusion, then final opacity, final fusion and the
                // position type.
                ReflectUtils.invoke(view, "setMaterialCustomized", Float.valueOf(SettingsUtils.getFloat(context, "ambient_debug_vibrance_blur_radius_key", 0.5f)),
                        Float.valueOf(SettingsUtils.getFloat(context, "ambient_debug_vibrance_saturation_key", 100.0f)),
                        Integer.valueOf(Color.rgb(SettingsUtils.getInt(context, "ambient_debug_vibrance_mask1_r_key", 255), SettingsUtils.getInt(context, "ambient_debug_vibrance_mask1_g_key", 255), SettingsUtils.getInt(context, "ambient_debug_vibrance_mask1_b_key", 255))),
                        Float.valueOf(SettingsUtils.getFloat(context, "ambient_debug_vibrance_opacity1_key", 0.0f)), Integer.valueOf(SettingsUtils.getInt(context, "ambient_debug_vibrance_fusion1_key", 10)),
                        Integer.valueOf(Color.rgb(SettingsUtils.getInt(context, "ambient_debug_vibrance_mask2_r_key", 200), SettingsUtils.getInt(context, "ambient_debug_vibrance_mask2_g_key", 200), SettingsUtils.getInt(context, "ambient_debug_vibrance_mask2_b_key", 200))),
                        Float.valueOf(SettingsUtils.getFloat(context, "ambient_debug_vibrance_opacity2_key", 1.0f)), Integer.valueOf(SettingsUtils.getInt(context, "ambient_debug_vibrance_fusion2_key", 6)),
                        Integer.valueOf(Color.rgb(SettingsUtils.getInt(context, "ambient_debug_vibrance_mask3_r_key", 0), SettingsUtils.getInt(context, "ambient_debug_vibrance_mask3_g_key", 0), SettingsUtils.getInt(context, "ambient_debug_vibrance_mask3_b_key", 0))),
                        Float.valueOf(SettingsUtils.getFloat(context, "ambient_debug_vibrance_opacity3_key", 0.0f)), Integer.valueOf(SettingsUtils.getInt(context, "ambient_debug_vibrance_fusion3_key", 0)),
                        Float.valueOf(SettingsUtils.getFloat(context, "ambient_debug_vibrance_opacity_final_key", 1.0f)), Integer.valueOf(SettingsUtils.getInt(context, "ambient_debug_vibrance_fusion_final_key", 0)), Integer.valueOf(materialPositionType));
            } else if (lightType == 1) {
                // A null context or any other package skips the system UI presets and uses the one
                // whose first mask color is debugObj, plain white.
                if (context != null && ("com.android.systemui".equals(context.getApplicationInfo().packageName) || "com.vivo.systemuiplugin".equals(context.getApplicationInfo().packageName))) {
                    // Among system UI packages, material type 11 uses saturation 55, types 21 and
                    // 12 use dark masks, and anything else gets saturation 50.
                    if (materialType == 11) {
                        ReflectUtils.invoke(view, "setMaterialCustomized", Float.valueOf(0.5f), Float.valueOf(55.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(120, 120, 120)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                    } else if (materialType == 21 || materialType == 12) {
                        ReflectUtils.invoke(view, "setMaterialCustomized", Float.valueOf(0.2f), Float.valueOf(40.0f), Integer.valueOf(Color.rgb(10, 10, 10)), Float.valueOf(0.1f), 6, Integer.valueOf(Color.rgb(10, 10, 10)), Float.valueOf(0.1f), 11, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                    } else {
                        ReflectUtils.invoke(view, "setMaterialCustomized", Float.valueOf(0.5f), Float.valueOf(50.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(120, 120, 120)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                    }
                } else {
                    object = Float.valueOf(0.5f);
                    ReflectUtils.invoke(view, "setMaterialCustomized", object, Float.valueOf(60.0f), debugObj, Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(200, 200, 200)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                }
            } else if (lightType == 2) {
                ReflectUtils.invoke(view, "setMaterialCustomized", Float.valueOf(0.2f), Float.valueOf(55.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.1f), 10, Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
            } else if (lightType == 3) {
                ReflectUtils.invoke(view, "setMaterialCustomized", Float.valueOf(0.2f), Float.valueOf(90.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(150, 150, 150)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
            }
            // Runs for every light type, including ones with no matching preset, as long as no
            // earlier call threw.
            ReflectUtils.invoke(view, "setVibrancyEffectOptLevel", 4, Integer.valueOf(materialPositionType));
            FreLogger.logDebug("VibrancyUtils", "setVibrancyEffect and setVibrancyEffectOptLevel success contentType = " + contentType + "; materialPositionType = " + materialPositionType + "; lightType = " + lightType + "; view = " + view);
        } catch (Exception e2) {
            FreLogger.logError("VibrancyUtils", "setVibrancyEffectOptLevel error = " + e2);
        }
    }

    public static void setVibrancyOffsetSymmetric(View view, int radius, int materialPositionType) {
        // Example: radius 8 gives offsets (-8, -8, 8, 8).
        setVibrancyOffset(view, -radius, -radius, radius, radius, materialPositionType);
    }

    public static void setVibrancyOffset(View view, int offsetLeft, int offsetTop, int offsetRight, int offsetBottom, int materialPositionType) {
        // Unlike the other setters it does not check VibrancyFeature; any exception from the
        // reflective call is logged and swallowed.
        try {
            FreLogger.logDebug("VibrancyUtils", "setVibrancyEffectOffset; offsetLeft = " + offsetLeft + "; offsetTop = " + offsetTop + "; offsetRight = " + offsetRight + "; offsetBottom = " + offsetBottom + "; materialPositionType = " + materialPositionType + "; view info " + view);
            ReflectUtils.invoke(view, "setVibrancyEffectOffset", Integer.valueOf(offsetLeft), Integer.valueOf(offsetTop), Integer.valueOf(offsetRight), Integer.valueOf(offsetBottom), Integer.valueOf(materialPositionType));
        } catch (Exception e) {
            FreLogger.logError("VibrancyUtils", "setVibrancyOffset error = " + e);
        }
    }
}
