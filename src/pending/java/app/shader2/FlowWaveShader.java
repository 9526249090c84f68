/*
 * Runs a one-wave-at-a-time animation on a raw-resource shader. Each frame calls update with the
 * elapsed time, which drives a small state machine over a single WaveState. While idle it counts
 * down a random delay. resetWave then randomizes three wavelengths and amplitudes, derives a
 * duration and pushes the per-wave uniforms. advanceWave moves the wave position from startPos to
 * beyond endPos and, once the duration is spent, marks the wave idle and draws the next delay. The
 * public tuning fields are read at each reset, so changes take effect from the next wave.
 */
package app.shader2;

import android.content.Context;
import android.graphics.RuntimeShader;

import com.vivo.systemlighteffect.R;

import t5.FileUtils;

public class FlowWaveShader extends RuntimeShader {
    /**
     * startPos and endPos are sent to the shader at every reset and set the travel range in
     * advanceWave.
     */
    public float startPos = .3f;

    public float endPos = .8f;

    /**
     * The idle delay range uses the same time unit as update's deltaTime. With min equal to max,
     * the delay is always 600.
     */
    public float idleMinDelay = 600f;

    public float idleMaxDelay = 600f;

    /**
     * The base duration range is multiplied by the summed wavelengths rather than used as is.
     */
    public float durationMin = 5000f;

    public float durationMax = 5000f;

    /**
     * The index-0 amplitude and wavelength ranges are used for both the first and the third wave
     * component.
     */
    public float amplitudeMin0 = 12f;

    public float amplitudeMax0 = 30f;

    public float wavelengthMin0 = 0.3f;

    public float wavelengthMax0 = 0.4f;

    /**
     * The index-1 ranges are used only for the middle wave component.
     */
    public float amplitudeMin1 = 12f;

    public float amplitudeMax1 = 30f;

    public float wavelengthMin1 = 0.3f;

    public float wavelengthMax1 = 0.4f;

    /**
     * Starting at 0 makes the first update launch a wave at once.
     */
    private float currentIdleDelay = 0f;

    private final WaveState currentWave = new WaveState();

    private int clockWiseVal = 1;

    public FlowWaveShader(Context context) {
        super(FileUtils.readRawResource(context, R.raw.flow_full_random));
    }

    private void setActive(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uActive", val);
    }

    private void resetWave(WaveState wave) {
        wave.isActive = true;
        wave.elapsed = 0f;
        wave.wavelength0 = randomInRange(wavelengthMin0, wavelengthMax0);
        wave.wavelength1 = randomInRange(wavelengthMin1, wavelengthMax1);
        wave.wavelength2 = randomInRange(wavelengthMin0, wavelengthMax0);
        // For example, base 5000 with wavelengths 0.3, 0.35 and 0.4 gives a duration of 5000 ×
        // 1.05 = 5250.
        wave.duration = randomInRange(durationMin, durationMax) * (wave.wavelength0 + wave.wavelength1 + wave.wavelength2);
        wave.amplitude0 = randomInRange(amplitudeMin0, amplitudeMax0);
        wave.amplitude1 = randomInRange(amplitudeMin1, amplitudeMax1);
        wave.amplitude2 = randomInRange(amplitudeMin0, amplitudeMax0);
        // Start and end are sent again on each reset, so field changes made between waves reach
        // the shader here.
        setStartPos(startPos);
        setEndPos(endPos);
        setActive(1f);
        // 2 picks a random direction for each wave
        if (this.clockWiseVal == 2) {
            // Math.random() > 0.5 yields 1.0 or 0.0 with roughly equal chance.
            setClockWise((float) (Math.random() > 0.5 ? 1.0 : 0.0));
        } else {
            setClockWise(clockWiseVal);
        }
        setWaveLength(0, wave.wavelength0);
        setWaveLength(1, wave.wavelength1);
        setWaveLength(2, wave.wavelength2);
    }

    private float randomInRange(float min, float max) {
        // Math.random() is in [0, 1), so the result lies in [min, max). Equal bounds give exactly
        // min.
        return (float) (min + (max - min) * Math.random());
    }

    private void setAmplitude(int index, float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uAmplitude" + index, val);
    }

    private void setClockWise(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uClockWise", val);
    }

    private void setEndPos(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uEndPos", val);
    }

    private void setWaveLength(int index, float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uWaveLength" + index, val);
    }

    private void setWavePos(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uWavePos", val);
    }

    private void setStartPos(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uStartPos", val);
    }

    private static class WaveState {
        public float wavePos;
        public float wavelength0;
        public float wavelength1;
        public float wavelength2;
        public float amplitude0;
        public float amplitude1;
        public float amplitude2;
        public float duration;
        public float elapsed;
        public boolean isActive;
    }

    public void setDiffusionEnable(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uDiffusionEnable", val);
    }

    public void setAlpha(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uAlpha", val);
    }

    public void setDiffusionControlPoints(float[] controlPoints) {
        FlowWaveVec2Setter.setVec2Uniform(this, "uDifCP1", controlPoints[0], controlPoints[1]);
        FlowWaveVec2Setter.setVec2Uniform(this, "uDifCP2", controlPoints[2], controlPoints[3]);
    }

    public void setDiffusionHeight(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uDiffusionHeight", val);
    }

    public void setFlowWidth(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uFlowWidth", val);
    }

    public void setHighlightWaveAmplitude(float val) {
        FlowWaveFloatSetter.setFloatUniform(this, "uHighlightWaveAmplitude", val);
    }

    public void setHighlightControlPoints(float[] controlPoints) {
        FlowWaveVec2Setter.setVec2Uniform(this, "uHlCP1", controlPoints[0], controlPoints[1]);
        FlowWaveVec2Setter.setVec2Uniform(this, "uHlCP2", controlPoints[2], controlPoints[3]);
    }

    public void update(float deltaTime) {
        if (!currentWave.isActive) {
            // Once the delay reaches zero or below, the reset happens, and the same call goes on
            // to advance the new wave.
            if (currentIdleDelay <= 0f) {
                resetWave(currentWave);
            } else {
                currentIdleDelay -= deltaTime;
            }
        }
        // advanceWave runs on every call but does nothing while the wave is idle.
        advanceWave(currentWave, deltaTime);
    }

    private void advanceWave(WaveState wave, float timeDelta) {
        if (wave.isActive) {
            // elapsed is checked before it is added to. The frame that crosses the duration still
            // draws at progress 1, and the wave goes idle on the next call. A zero duration goes
            // idle at once.
            if (wave.elapsed < wave.duration) {
                wave.elapsed += timeDelta;
                // The clamp keeps the last step from overshooting when elapsed passes duration.
                float progress = Math.min(1f, wave.elapsed / wave.duration);
                // Travel runs past endPos by the summed wavelengths so the whole wave can leave
                // the range. With start 0.3, end 0.8, total wavelength 1.05 and progress 0.5, the
                // position is 0.3 + 0.5 × 1.55 = 1.075.
                wave.wavePos = startPos + (progress * (endPos + wave.wavelength0 + wave.wavelength1 + wave.wavelength2 - startPos));
                setWavePos(wave.wavePos);
                // Amplitudes are fixed per wave but are written again every frame along with the
                // position.
                setAmplitude(0, wave.amplitude0);
                setAmplitude(1, wave.amplitude1);
                setAmplitude(2, wave.amplitude2);
            } else {
                wave.isActive = false;
                // The next idle delay is drawn here and counted down in update.
                currentIdleDelay = randomInRange(idleMinDelay, this.idleMaxDelay);
                setActive(0f);
            }
        }
    }
}
