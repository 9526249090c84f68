/*
 * Process-wide cache of light effect state. It holds two int-keyed maps of EffectEntry and the
 * last preset and config with their value lists. Put methods replace any entry under the same key.
 * Check methods compare stored parameters through EffectEntry.matches and return false when the
 * key is absent. The preset and config setters copy the given list, so later changes by the caller
 * do not alter stored values.
 */
package app.lighting;

import lightconfig.EffectEntry;
import lightconfig.LightConfigKey;
import lightconfig.LightPresetId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lighteffect.LightEffect;

/**
 * Singleton that caches light effects by key and remembers the last applied
 * preset and config together with their float value lists, so the system can
 * avoid re-applying an identical configuration.
 *
 * Two comparison helpers:
 * <ul>
 *   <li>{@link #isPresetActive(LightPresetId)} - checks preset match and non-empty values</li>
 *   <li>{@link #isCurrentConfig(LightConfigKey)} - checks that a config was applied and matches</li>
 * </ul>
 */
public class LightEffectManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile LightEffectManager instance;

    private final Map<Integer, EffectEntry> primaryEffects = new HashMap<>();
    private final Map<Integer, EffectEntry> secondaryEffects = new HashMap<>();
    private LightPresetId currentPreset;
    private ArrayList<Float> lightValues;

    private LightConfigKey currentConfig;
    private boolean configApplied = false;
    /**
     * Starts as an empty list and is only replaced by a new list, so getDefaultLightValues never
     * returns null. lightValues stays null until setPreset.
     */
    private ArrayList<Float> defaultLightValues = new ArrayList<>();

    private LightEffectManager() {
    }

    public static LightEffectManager getInstance() {
        if (instance == null) {
            synchronized (LightEffectManager.class) {
                if (instance == null) {
                    instance = new LightEffectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Packs the first four flags as bits 8, 4, 2 and 1. Example: {true, false, true, true} gives
     * 8|2|1 = 11. Null or fewer than four flags gives 0, and extra elements are ignored.
     */
    public int encodeFlags(boolean[] flags) {
        if (flags == null || flags.length < 4) return 0;
        return (flags[0] ? 8 : 0) | (flags[1] ? 4 : 0) | (flags[2] ? 2 : 0) | (flags[3] ? 1 : 0);
    }

    /**
     * Null when no entry exists for the key.
     */
    public LightEffect getSecondaryEffect(int key) {
        EffectEntry entry = secondaryEffects.get(key);
        return entry != null ? entry.effect : null;
    }

    /**
     * Returns the stored list itself, so changes by the caller affect what isPresetActive sees.
     */
    public ArrayList<Float> getLightValues() {
        return lightValues;
    }

    public LightEffect getPrimaryEffect(int key) {
        EffectEntry entry = primaryEffects.get(key);
        return entry != null ? entry.effect : null;
    }

    public ArrayList<Float> getDefaultLightValues() {
        return defaultLightValues;
    }

    public boolean checkSecondaryEffect(int key, float x, float y, boolean a, boolean b) {
        EffectEntry entry = secondaryEffects.get(key);
        return entry != null && entry.matches(x, y, a, b);
    }

    /**
     * Also false when the preset was set with an empty list.
     */
    public boolean isPresetActive(LightPresetId presetId) {
        return currentPreset != null && currentPreset.equals(presetId)
                && lightValues != null && !lightValues.isEmpty();
    }

    public boolean checkPrimaryEffect(int key, float x, float y, boolean a, boolean b) {
        EffectEntry entry = primaryEffects.get(key);
        return entry != null && entry.matches(x, y, a, b);
    }

    public boolean isCurrentConfig(LightConfigKey config) {
        // configApplied only becomes true in setConfig and is never reset here.
        return configApplied && currentConfig != null && currentConfig.equals(config);
    }

    public void putSecondaryEffect(int key, LightEffect effect, float x, float y, boolean a, boolean b) {
        secondaryEffects.put(key, new EffectEntry(effect, x, y, a, b));
    }

    public void setPreset(LightPresetId presetId, ArrayList<Float> values) {
        this.currentPreset = presetId;
        // Copies the list; a null list makes the ArrayList constructor throw NullPointerException.
        this.lightValues = new ArrayList<>(values);
    }

    public void putPrimaryEffect(int key, LightEffect effect, float x, float y, boolean a, boolean b) {
        primaryEffects.put(key, new EffectEntry(effect, x, y, a, b));
    }

    public void setConfig(LightConfigKey config, ArrayList<Float> values) {
        this.currentConfig = config;
        this.defaultLightValues = new ArrayList<>(values);
        this.configApplied = true;
    }
}
