/*
 * Interpolator with three modes chosen by the mode field. Mode 0 samples a SpringModel, mode 1
 * follows a fixed normalized ease curve, and any other value returns the input unchanged.
 * configure stores tension and friction, sets up the spring from 0 over a distance with a start
 * velocity, and sets duration to the spring's range plus 20. An optional listener is told when an
 * interpolation reaches its end.
 */
package view.interpolator;

import android.view.animation.Interpolator;

import spring.SpringConfig;
import sybenix.SybeNixLog;
import physics.SpringModel;

public class SpringInterpolator implements Interpolator {
   
    /**
     * easeCurve(1) is about 0.99942, so normalizer, about 1.00058, scales the curve to end at 1.
     * offset is 1 minus the normalized end value and only absorbs float rounding.
     */
    private static final float normalizer = (1.0f / easeCurve(1.0f));
    private static final float offset = (1.0f - (normalizer * easeCurve(1.0f)));
    private static float defaultLimit = 10.0f;
    private static float defaultScale = 1.0f;
    protected float duration;
    private float lastValue;
    private OnEndScrollListener listener;
    private float progress = 0.0f;
    private final SpringConfig springConfig = new SpringConfig(90.0d, 20.0d);
    private final SpringModel spring;
    private int mode = 0;

    public interface OnEndScrollListener {
        void endScroll();
    }

    public SpringInterpolator() {
        this(1000.0f);
    }

    public SpringInterpolator(float duration) {
        this(duration, 0, 20.0d, 90.0d);
    }

    /**
     * The third argument is the friction and the fourth the tension. The defaults 20 and 90
     * therefore give friction 20 and tension 90.
     */
    public SpringInterpolator(float duration, int mode, double friction, double tension) {
        this(duration, mode, tension, friction, defaultScale, defaultLimit);
    }

    public SpringInterpolator(float duration, int mode, double tension, double friction, float scale, float limit) {
        this.spring = new SpringModel(null);
        // The constructor's duration and mode arrive in configure as the spring's distance and
        // start velocity. duration is then recomputed there, and the mode field stays 0 until
        // setMode is called.
        configure(duration, mode, tension, friction, scale, limit);
    }

    private static float easeCurve(float curve) {
        // Below scaled 1 the curve is scaled - (1 - e^-scaled); above it, it rises from about
        // 0.36788 toward 1. Both branches give about 0.36788 at scaled 1, so the curve is
        // continuous. For example, input 0.1 gives 0.8 - 0.5507 = 0.2493.
        float scaled = curve * 8.0f;
        return scaled < 1.0f ? scaled - (1.0f - ((float) Math.exp((double) (-scaled)))) : 0.36787945f + (0.63212055f * (1.0f - ((float) Math.exp((double) (1.0f - scaled)))));
    }

    public float getDuration() {
        return duration;
    }

    public float getVelocity() {
        if (mode == 0) {
            return spring.getCurrentVelocity();
        }
        return 0.0f;
    }

    public float interpolateSpring(float input) {
        // An input of exactly 1 ends the animation: the listener is notified and 1 is returned
        // without sampling the spring.
        if (Float.compare(input, 1.0f) == 0) {
            OnEndScrollListener onEndScrollListener = listener;
            if (onEndScrollListener != null) {
                onEndScrollListener.endScroll();
            }
            return 1.0f;
        }
        // duration is treated as milliseconds of spring time; for example, duration 500 and input
        // 0.5 sample the spring at 0.25 s.
        float time = (duration * input) / 1000.0f;
        float value = spring.computePosition(time);
        // endScroll runs on every call for which isSettled is true, and again when the input
        // reaches 1.
        if (spring.isSettled(time)) {
            SybeNixLog.verbose("VPInterpolator2", "equilibrium at" + time);
            OnEndScrollListener onEndScrollListener2 = listener;
            if (onEndScrollListener2 != null) {
                onEndScrollListener2.endScroll();
            }
        }
        float origin = Math.abs(spring.getCurrentValue());
        float dis = spring.getTarget() - spring.getStart();
        float dis2 = origin + dis;
        // When start and target nearly coincide, dividing by dis is avoided and the value is
        // normalized by the current magnitude plus dis instead.
        if (Math.abs(dis) < 1.0E-5f) {
            return (value + dis2) / dis2;
        }
        // In the normal case the fraction is the position divided by the total distance, so
        // reaching the target gives 1.
        lastValue = value / dis;
        SybeNixLog.verbose("VPInterpolator2", "getInterpolation mValue=" + lastValue);
        return lastValue;
    }

    public float interpolateEase(float input) {
        if (Float.compare(input, 1.0f) == 0) {
            OnEndScrollListener onEndScrollListener = listener;
            if (onEndScrollListener != null) {
                onEndScrollListener.endScroll();
            }
        }
        // easeCurve(0) is 0, so an input of 0 returns 0; only positive values get offset added.
        float easeCurveValue = normalizer * easeCurve(input);
        if (easeCurveValue > 0.0f) {
            return easeCurveValue + offset;
        }
        return easeCurveValue;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEndListener(OnEndScrollListener onEndScrollListener) {
        this.listener = onEndScrollListener;
    }

    /**
     * Copies only tension and friction into the held config; they take effect at the next
     * setDistance.
     */
    public void setSpringConfig(SpringConfig springConfig2) {
        SpringConfig springConfig3 = this.springConfig;
        springConfig3.tension = springConfig2.tension;
        springConfig3.friction = springConfig2.friction;
    }

    @Override
    public float getInterpolation(float fraction) {
        int i = this.mode;
        if (i == 0) {
            return interpolateSpring(fraction);
        }
        if (i == 1) {
            return interpolateEase(fraction);
        }
        return fraction;
    }

    public void setDistance(float distance, int velocity) {
        SybeNixLog.verbose("VPInterpolator2", "setValue distance=" + distance + " , tension=" + this.springConfig.tension + ", friction=" + this.springConfig.friction);
        SpringConfig springConfig2 = this.springConfig;
        startSpring(distance, velocity, springConfig2.tension, springConfig2.friction);
    }

    public void startSpring(float distance, int velocity, double tension, double friction) {
        configure(distance, velocity, tension, friction, defaultScale, defaultLimit);
    }

    public void configure(float distance, int velocity, double tension, double friction, float scale, float limit) {
        SpringConfig springConfig2 = this.springConfig;
        springConfig2.tension = tension;
        springConfig2.friction = friction;
        SybeNixLog.verbose("VPInterpolator2", "tension=" + tension + " , friction=" + friction);
        this.spring.setup(0.0f, distance, velocity, this.springConfig, scale, limit);
        this.duration = this.spring.getRange() + 20.0f;
    }
}
