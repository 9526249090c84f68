/*
 * Attaches optional light effects to one Android View and configures them through a chainable API.
 * create() records the view weakly, builds a per-instance id and fps; the add methods bind effect
 * instances to the view through LightEffectBinder and keep only weak references to them. Every
 * later setter reaches its effect through a runOn helper, which does nothing unless system effects
 * are enabled and both reference and referent exist. One Animator, taken from the first effect
 * given a controller, is shared by later ones and follows setFps. Draw-order fields are read when
 * an effect is bound and, for ambient light, when vibrancy is applied, so setEffectDrawOrder must
 * precede the matching add call.
 */
package lighteffect;

import android.content.Context;
import android.graphics.MaskFilter;
import android.graphics.RenderNode;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;
import com.vivo.systemlighteffect.ambientlight.DiffuseLightEffect;
import com.vivo.systemlighteffect.base.BaseEdgeLightEffect;
import com.vivo.systemlighteffect.base.BaseInnerLightEffect;
import com.vivo.systemlighteffect.base.BaseOuterGrowEffect;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.meshgradient.BorderHighLightEffect;
import com.vivo.systemlighteffect.meshgradient.v2.TrailInnerStrokeEffect;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import animation.Animator;

import util.ChannelUtils;
import util.LightEnvironmentUtils;
import graphics.effect.VibrancyUtils;

import app.effect.BaseCanvasEffect;
import app.effect.LightEffectBinder;

import common.ConfigUtils;
import t5.DeviceFeatureInfo;
import t5.FreLogger;

public class ViewEffect {
    /**
     * Shared counter appended to every id built in create() and incremented once per call, so two
     * wrapped TextViews get ids ending in 0 and 1.
     */
    private static int sId = 0;
    /**
     * Held weakly so this wrapper does not keep the view alive; once the view is collected, every
     * runOnView call and everything routed through it does nothing.
     */
    private WeakReference<View> mViewRef;
    /**
     * Null until attachFpsController first runs; from then on it holds the animator given to each
     * later attached effect, and setFps writes into it.
     */
    private WeakReference<Animator> mControllerRef = null;
    /**
     * Last value passed to setFps, which is 60 right after create(); attachFpsController applies
     * it to each effect it handles.
     */
    private int mFps = 0;

    /**
     * For ambient, border and trail, the create methods bind only while the reference is null, so
     * repeated add calls do not bind a second effect of that kind.
     */
    private WeakReference<BaseSurfaceLightEffect> mSurfaceRef;
    private WeakReference<BaseInnerLightEffect> mInnerRef;
    private WeakReference<BaseOuterGrowEffect> mOutRef;
    private WeakReference<BorderHighLightEffect> mBorderHRef;
    private WeakReference<TrailInnerStrokeEffect> mTrailHRef;
    private WeakReference<BaseEdgeLightEffect> mEdgeRef;
    private WeakReference<AmbientLightEffect> mAmbientRef;
    private WeakReference<DiffuseLightEffect> mDiffuseRef;

    /**
     * Defaults per effect kind; setEffectDrawOrder selects them by type 0 surface, 1 inner, 2
     * outer, 3 border, 4 ambient, 5 diffuse, 6 edge. The border and trail effects both use
     * mBorderDrawOrder.
     */
    private int mSurfaceLightDrawOrder = 0;
    private int mInnerLightDrawOrder = 3;
    private int mOutLightDrawOrder = 2;
    private int mBorderDrawOrder = 2;
    private int mAmbientLightDrawOrder = 1;
    private int mEdgeEffectDrawOrder = 1;
    private int mDiffuseLightOrder = 1;

    private WeakReference<RenderNode.PositionUpdateListener> mPositionUpdateListener = null;
    private final int[] mLocation = new int[2];
    private String mId = null;

    /**
     * Chooses the border variant in addBorderLight: after resolution, 1 binds
     * BorderHighLightEffect and 2 binds TrailInnerStrokeEffect.
     */
    private int mBorderHLVersion = 1;
    /**
     * Instances come only from create(), which fills the view reference, id and fps before
     * returning.
     */
    private ViewEffect() {
    }

    /**
     * Static adapters for the lambdas in setFps; each forwards the fps value unchanged to its
     * effect's q method.
     */
    private static void applySurfaceFps(int fps, BaseSurfaceLightEffect e) {
        e.q(fps);
    }

    private static void applyInnerFps(int fps, BaseInnerLightEffect e) {
        e.q(fps);
    }

    private static void applyBorderFps(int fps, BorderHighLightEffect e) {
        e.q(fps);
    }

    private static void applyOuterFps(int fps, BaseOuterGrowEffect e) {
        e.q(fps);
    }

    private static void applyDiffuseFps(int fps, DiffuseLightEffect e) {
        e.q(fps);
    }

    private static void applyEdgeFps(int fps, BaseEdgeLightEffect e) {
        e.q(fps);
    }

    /**
     * Reads mAmbientLightDrawOrder at call time to pick the material type, so the vibrancy cleared
     * is the one for the current ambient order.
     */
    private void applyAmbientRender(View view) {
        VibrancyUtils.clearVibrancy(view, VibrancyUtils.convertMaterialType(mAmbientLightDrawOrder), 1);
    }

    /**
     * Clears only when A() is true on the effect and, through runOnView, only while the view is
     * alive and effects are enabled.
     */
    private void refreshAmbientLight(AmbientLightEffect effect) {
        if (effect.A()) {
            runOnView(ViewEffect.this::applyAmbientRender);
        }
    }

    /**
     * Hands X the function id and a callback; whenever the effect invokes it, refreshAmbientLight
     * re-checks A() before clearing anything.
     */
    private void applyAmbientRefresh(int func, AmbientLightEffect e) {
        e.X(func, () -> {
            refreshAmbientLight(e);
        });
    }

    /**
     * This and the next two are static forwarders to Z, c0 and g0, passing their arguments through
     * in order.
     */
    private static void applyAmbientRange(int top, int bottom, AmbientLightEffect e) {
        e.Z(top, bottom);
    }

    private static void applyAmbientColors(int func, int[] colors, float[] positions,
                                           float[] alphas, AmbientLightEffect e) {
        e.c0(func, colors, positions, alphas);
    }

    private static void applyAmbientParams(int index, float thickness, float variance, float radius,
                                           float angle, float offsetY, AmbientLightEffect e) {
        e.g0(index, thickness, variance, radius, angle, offsetY);
    }

    /**
     * On the first call the effect's own animator becomes the shared controller and gets mFps;
     * later calls reuse it. If setFps(30) ran before the first add, the first border effect's
     * animator starts at 30.
     */
    private void attachFpsController(BaseCanvasEffect e, View view) {
        Animator controller = null;
        // The null check on the reference, not its content, decides capture, so once set it is
        // never replaced even after its animator is collected.
        if (mControllerRef == null) {
            controller = e.getAnimator();
            controller.setFps(mFps);
            mControllerRef = new WeakReference<>(controller);
        } else {
            controller = mControllerRef.get();
        }
        // A collected animator yields null here; the effect then keeps the animator it already has
        // instead of receiving null.
        if (controller != null) {
            e.setAnimator(controller);
        }
        // Runs for every attached effect, so each one also gets the current fps through q, whether
        // or not a shared animator exists.
        e.q(mFps);
    }

    /**
     * Border forwarders pass only the value; the trail variants below pass an extra constant 1
     * alongside it.
     */
    private static void applyBorderAlpha(int alpha, BorderHighLightEffect e) {
        e.o0(alpha);
    }

    private static void applyTrailAlpha(int alpha, TrailInnerStrokeEffect e) {
        e.X0(alpha, 1);
    }

    private static void applyBorderMaskFilter(MaskFilter f, BorderHighLightEffect e) {
        e.p0(f);
    }

    private static void applyBorderColor(int color, BorderHighLightEffect e) {
        e.q0(color);
    }

    private static void applyTrailColor(int color, TrailInnerStrokeEffect e) {
        e.Z0(color, 1);
    }

    private static void applyBorderClipPath(boolean isClip, BorderHighLightEffect e) {
        e.r0(isClip);
    }

    private static void applyBorderShapeType(int shape, int syncEdge,int influence,int type, BorderHighLightEffect e) {
        e.t0(shape, syncEdge, influence, type);
    }

    private static void applyTrailShapeType(int shape, int syncEdge,int influence,int type, TrailInnerStrokeEffect e) {
        e.a1(shape, syncEdge, influence, type);
    }

    /**
     * Show and hide reduce to u(true) and u(false) on whichever border variant exists.
     */
    private static void enableBorderLight(BorderHighLightEffect e) {
        e.u(true);
    }

    private static void disableBorderLight(BorderHighLightEffect e) {
        e.u(false);
    }

    private static void enableTrailLight(TrailInnerStrokeEffect e) {
        e.u(true);
    }

    private static void disableTrailLight(TrailInnerStrokeEffect e) {
        e.u(false);
    }

    private static void applyAmbientIntensity(int func, float intensity, AmbientLightEffect e) {
        e.b0(func, intensity);
    }

    private static void applyAmbientGeometry(int index, float thickness, float variance, float radius,
                                             float angle, float offsetY, AmbientLightEffect e) {
        e.P(index, thickness, variance, radius, angle, offsetY);
    }

    /**
     * Nothing happens unless A() is true. Offsets are applied in priority: a nonzero symmetric S()
     * wins; otherwise any nonzero side among U, W, V, T sends all four. With S()=0 and U()=4,
     * others 0, the call is setVibrancyOffset(view, 4, 0, 0, 0, type); with all zero no offset
     * call is made.
     */
    private void applyAmbientLight(AmbientLightEffect effect, View view) {
        if (effect.A()) {
            VibrancyUtils.applyVibrancyEffect(view, effect.z(),
                    VibrancyUtils.convertMaterialType(mAmbientLightDrawOrder),
                    1, effect.R());
            if (effect.S() != 0) {
                VibrancyUtils.setVibrancyOffsetSymmetric(view, effect.S(),
                        VibrancyUtils.convertMaterialType(mAmbientLightDrawOrder));
            } else if (effect.U() != 0 || effect.W() != 0 || effect.V() != 0 || effect.T() != 0) {
                VibrancyUtils.setVibrancyOffset(view, effect.U(), effect.W(), effect.V(), effect.T(),
                        VibrancyUtils.convertMaterialType(mAmbientLightDrawOrder));
            }
        }
    }

    /**
     * Vibrancy is applied first with the material type from mAmbientLightDrawOrder, which this
     * method leaves unchanged; the order argument only reaches d0 afterwards.
     */
    private void applyAmbientDrawOrder(int order, AmbientLightEffect effect) {
        runOnView((view) -> {
            applyAmbientLight(effect, view);
        });
        effect.d0(order);
    }

    private static void applyBorderVibrancy(View view, boolean enable, int elementId,
                                            int backgroundId, BorderHighLightEffect e) {
        e.v0(view, enable, elementId, backgroundId);
    }

    /**
     * Wraps the static call so it runs only when the border effect exists and effects are enabled.
     */
    private void dispatchBorderVibrancy(boolean enable, int elementId,
                                        int backgroundId, View view) {
        runOnBorderLight((e) -> {
            applyBorderVibrancy(view, enable, elementId, backgroundId, e);
        });
    }

    private static void applyTrailVibrancy(boolean enable, int elementId,
                                           View view, int strength, int backgroundId,
                                           TrailInnerStrokeEffect e) {
        // 0 when disabled, otherwise 1 for element 0 and 2 for any other element
        int materialFlag;
        // With enable true and elementId 5 the flag is 2; strength and backgroundId reach b1
        // unchanged.
        if (enable) {
            if (elementId == 0) {
                materialFlag = 1;
            } else {
                materialFlag = 2;
            }
        } else {
            materialFlag = 0;
        }
        e.b1(view, strength, materialFlag, backgroundId);
    }

    /**
     * Same routing as the border case, but the trail effect also receives strength.
     */
    private void dispatchTrailVibrancy(boolean enable, int elementId, int strength,
                                       int backgroundId, View view) {
        runOnTrailLight((e) -> {
            applyTrailVibrancy(enable, elementId, view, strength, backgroundId, e);
        });
    }

    private static void applyTrailStrength(int strength, TrailInnerStrokeEffect e) {
        e.c1(strength);
    }

    /**
     * Reaches the trail effect only; the view argument is used just to fit the runOnView callback
     * shape.
     */
    private void applyTrailStrength(int strength, View view) {
        runOnTrailLight((e) -> {
            applyTrailStrength(strength, e);
        });
    }

    /**
     * Skipped if an ambient effect already exists. When the environment is unsupported the
     * reference stays null, so a later call can try again. The bound effect is named from the id,
     * for example "[LightEffect]Button0#AmbientLightEffect".
     */
    private void createAmbientLight(boolean calculate, View view) {
        if (mAmbientRef == null) {
            if (LightEnvironmentUtils.isSupported(view.getContext())) {
                AmbientLightEffect t = LightEffectBinder.bindEffectWithClip(
                        view, new AmbientLightEffect(view.getContext()),
                        mAmbientLightDrawOrder, calculate);
                t.n(mId + "#" + t.getClass().getSimpleName());
                mAmbientRef = new WeakReference<>(t);
            } else {
                FreLogger.logDebug("ViewEffect", "addAmbientLight: " + "当前环境不支持环境光 id:" + mId);
            }
        }
    }

    /**
     * Needs both no existing border effect and channel support. Unlike the trail path it binds
     * without a clip, then joins the shared controller and finally passes calculate to m0.
     */
    private void createBorderLight(Context ctx, boolean calculate, View view) {
        if (mBorderHRef == null && ChannelUtils.isSupported()) {
            BorderHighLightEffect t = LightEffectBinder.bindEffect(
                    view, new BorderHighLightEffect(ctx), mBorderDrawOrder);
            t.n(mId + "#" + t.getClass().getSimpleName());
            mBorderHRef = new WeakReference<>(t);
            attachController(t);
            t.m0(calculate);
        }
    }

    /**
     * Binds with a clip, passing false where the ambient path passes its flag, and uses the border
     * draw order; addBorderLight has already done the channel check.
     */
    private void createTrailLight(Context ctx, View view) {
        if (mTrailHRef == null) {
            TrailInnerStrokeEffect t = LightEffectBinder.bindEffectWithClip(
                    view, new TrailInnerStrokeEffect(ctx),
                    mBorderDrawOrder, false);
            t.n(mId + "#" + t.getClass().getSimpleName());
            mTrailHRef = new WeakReference<>(t);
            attachController(t);
        }
    }

    /**
     * Adapter so addBorderLight() can pass a method reference to runOnView and use the view's own
     * context.
     */
    private void setupBorderLight(View view) {
        addBorderLight(view.getContext());
    }

    /**
     * Pattern shared by every runOn helper: a null reference, disabled system effects or a
     * collected referent all make the call a silent no-op.
     */
    private void runOnView(Consumer<View> f) {
        if (mViewRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            View o = mViewRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    private void runOnSurfaceLight(Consumer<BaseSurfaceLightEffect> f) {
        if (mSurfaceRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            BaseSurfaceLightEffect o = mSurfaceRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    /**
     * Unknown types fall to default and change nothing. New values only affect effects bound
     * afterwards, since the bind calls read these fields.
     */
    private void applyDrawOrder(int effectType, int order, View view) {
        switch (effectType) {
            case 0:
                mSurfaceLightDrawOrder = order;
                break;
            case 1:
                mInnerLightDrawOrder = order;
                break;
            case 2:
                mOutLightDrawOrder = order;
                break;
            case 3:
                mBorderDrawOrder = order;
                break;
            case 4:
                mAmbientLightDrawOrder = order;
                break;
            case 5:
                mDiffuseLightOrder = order;
                break;
            case 6:
                mEdgeEffectDrawOrder = order;
                break;
            default: break;
        }
    }

    private void runOnInnerLight(Consumer<BaseInnerLightEffect> f) {
        if (mInnerRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            BaseInnerLightEffect o = mInnerRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    private void runOnOuterLight(Consumer<BaseOuterGrowEffect> f) {
        if (mOutRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            BaseOuterGrowEffect o = mOutRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    private void runOnTrailLight(Consumer<TrailInnerStrokeEffect> f) {
        if (mTrailHRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            TrailInnerStrokeEffect o = mTrailHRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    private void runOnBorderLight(Consumer<BorderHighLightEffect> f) {
        if (mBorderHRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            BorderHighLightEffect o = mBorderHRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    private void runOnEdgeLight(Consumer<BaseEdgeLightEffect> f) {
        if (mEdgeRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            BaseEdgeLightEffect o = mEdgeRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }

    /**
     * Unlike the other helpers, this one logs both failure cases, so every ambient setter leaves a
     * trace when it has no effect.
     */
    private void runOnAmbientLight(Consumer<AmbientLightEffect> f) {
        if (mAmbientRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            AmbientLightEffect o = mAmbientRef.get();
            if (o != null) {
                f.accept(o);
            } else {
                FreLogger.logError("ViewEffect", "ifAmbientLightEffectNotNUll: ambient light effect is null");
            }
        } else {
            FreLogger.logDebug("ViewEffect", "ifAmbientLightEffectNotNUll: is not support system effect");
        }
    }

    private void runOnDiffuseLight(Consumer<DiffuseLightEffect> f) {
        if (mDiffuseRef != null && DeviceFeatureInfo.getInstance().isSystemEffectEnabled()) {
            DiffuseLightEffect o = mDiffuseRef.get();
            if (o != null) {
                f.accept(o);
            }
        }
    }
    /**
     * ConfigUtils is initialised before anything else. setFps(60) runs while no controller or
     * effect exists, so it only records mFps for later attachments. A third Button wrapped gets an
     * id like "[LightEffect]Button2".
     */
    public static ViewEffect create(@NonNull View view) {
        ConfigUtils.init(view.getContext());
        ViewEffect v = new ViewEffect();
        v.mViewRef = new WeakReference<>(view);
        v.mId = "[LightEffect]" + view.getClass().getSimpleName() + (sId++);
        FreLogger.logDebug("ViewEffect", "builder id:" + v.mId + ", support=" + DeviceFeatureInfo
                .getInstance().isSystemEffectEnabled());
        v.setFps(60);
        return v;
    }

    /**
     * Goes through runOnView, so an effect created after the view is gone or with effects disabled
     * is not given the shared controller.
     */
    private ViewEffect attachController(@NonNull BaseCanvasEffect e) {
        runOnView((view) -> {
            attachFpsController(e, view);
        });
        return this;
    }

    /**
     * 给当前 view 添加边框亮边效果
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect addBorderLight() {
        // Uses the view's context, and does nothing if the view is gone or effects are disabled.
        runOnView(this::setupBorderLight);
        return this;
    }

    public ViewEffect addBorderLight(Context ctx) {
        // Checks run in order: channel support, then the device's border-light switch, then the
        // downgrade rule; the first two return without creating anything.
        if (!ChannelUtils.isSupported()) {
            FreLogger.logDebug("ViewEffect" ,"addBorderHL set debug not support so return !");
            return this;
        }
        int systemSpaceVersion = DeviceFeatureInfo.getInstance().getSpaceVersion();
        boolean forceBorderHLV1 = false;
        if (DeviceFeatureInfo.getInstance().isBorderLightDisabled()) {
            FreLogger.logInfo("ViewEffect","addBorderHL not support");
            return this;
        } else if ((mBorderHLVersion == 2)
                && ((DeviceFeatureInfo.getInstance().getBorderLightVersion() == 1) || (systemSpaceVersion < 3))) {
            // Version 2 falls back to 1 when the device reports border-light version 1 or a space
            // version below 3; for example space version 2 forces version 1 and later sets
            // calculate true.
            forceBorderHLV1 = true;
            FreLogger.logInfo("ViewEffect", "force set border light version to 1 !");
            mBorderHLVersion = 1;
        }

        // The resolved value picks the branch below; a value other than 1 or 2 creates nothing.
        mBorderHLVersion = ChannelUtils.resolveVersion(mBorderHLVersion);

        FreLogger.logDebug("ViewEffect", "addBorderHL id:" + mId + ", Version:" + mBorderHLVersion
                + "; systemSpaceVersion = " + systemSpaceVersion);
        if (1 == mBorderHLVersion) {
            // Copied into a local so the lambda can capture it; true only when a requested version
            // 2 was downgraded above.
            boolean calculate = forceBorderHLV1;
            runOnView((view) -> {
                createBorderLight(ctx, calculate, view);
            });
        } else if (2 == mBorderHLVersion) {
            runOnView((view) -> {
                createTrailLight(ctx, view);
            });
        }
        return this;
    }

    /**
     * 给当前 view 设置亮边效果中的内边亮边的alpha值
     *
     * @param alpha 亮边效果中的内边亮边的alpha值， 实现 [IntRange] [0，255]
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect setBorderInnerAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Applies to both variants; the trail effect additionally receives the constant 1 through
        // applyTrailAlpha.
        FreLogger.logDebug("ViewEffect", "setBorderHLInnerAlpha id:" + mId + ", alpha:" + alpha);

        runOnBorderLight((e) -> {
            applyBorderAlpha(alpha, e);
        });
        runOnTrailLight((e) -> {
            applyTrailAlpha(alpha, e);
        });
        return this;
    }

    /**
     * 设置边框内边高光的模糊效果。
     * @param e 要应用于边框内边高光的MaskFilter。
     * @return 当前ViewEffect实例，支持链式调用
     */
    public ViewEffect setBorderInnerMaskFilter(MaskFilter e) {
        // Only the non-trail border effect takes a mask filter; a trail effect ignores this call.
        FreLogger.logDebug("ViewEffect", "setBorderHLInnerBlurMaskFilter id:" + mId);
        runOnBorderLight((boo) -> {
            applyBorderMaskFilter(e, boo);
        });
        return this;
    }

    /**
     * 设置边框高亮内部颜色。
     * @param color 要设置的颜色值。
     * @return 返回当前ViewEffect实例以支持链式调用。
     */
    public ViewEffect setBorderInnerColor(int color) {
        // Reaches whichever border variant exists, with the trail variant also passing the
        // constant 1.
        FreLogger.logDebug("ViewEffect", "setBorderHLInnerColor id:" + mId);
        runOnBorderLight((boo) -> {
            applyBorderColor(color, boo);
        });
        runOnTrailLight((boo) -> {
            applyTrailColor(color, boo);
        });
        return this;
    }

    /**
     * Affects only the non-trail border effect.
     */
    public ViewEffect setBorderOpenClipPath(boolean isClipPath) {
        FreLogger.logDebug("ViewEffect", "setBorderHLOpenClipPath id:" + mId);
        runOnBorderLight((boo) -> {
            applyBorderClipPath(isClipPath, boo);
        });
        return this;
    }

    /**
     * Same four values go to both variants, via t0 and a1 respectively.
     */
    public ViewEffect setBorderShapeType(int shapeType, int syncEdge, int influence, int gradient) {
        FreLogger.logDebug("ViewEffect",
                "setBorderHLShapeType id:" + mId + " shapeType: " + shapeType + " edgeConfig:" + syncEdge + " innerConfig:" + influence + " gradientConfig:" + gradient);
        runOnBorderLight((e) -> {
            applyBorderShapeType(shapeType, syncEdge,influence,gradient, e);
        });
        runOnTrailLight((e) -> {
            applyTrailShapeType(shapeType, syncEdge, influence,gradient,e);
        });
        return this;
    }

    /**
     * enable Vibrancy effect,
     */
    public ViewEffect enableVibrancy(boolean enable, int elementId) {
        // Equivalent to enableVibrancyWithMode with mode 0.
        enableVibrancyWithMode(enable, elementId, 0);
        return this;
    }

    /**
     * enable border light Vibrancy effect
     */
    public ViewEffect enableVibrancyWithMode(boolean enable, int elementId, int mode) {
        // Mode is forwarded in the backgroundId position and strength as -1.
        enableBorderLightVibrancy(enable, elementId, mode, -1);
        return this;
    }
    public ViewEffect enableBorderLightVibrancy(boolean enable, int elementId,
                                                int backgroundId, int strength) {
        // At space level 0 only the trail strength is applied, then the method returns; vibrancy
        // is never dispatched on that path.
        if (DeviceFeatureInfo.getInstance().getSpaceLevel() == 0) {
            // not surpport
            runOnView((view) -> {
                applyTrailStrength(strength, view);
            });
            FreLogger.logWarning("ViewEffect", "enableBorderLightVibrancy not surpport vibrancy");
            return this;
        }
        // Both dispatches run on any level above 0; each one still needs its effect to exist, so
        // at most the bound variants respond.
        runOnView((view) -> {
            dispatchBorderVibrancy(enable, elementId, backgroundId, view);
        });
        runOnView((view) -> {
            dispatchTrailVibrancy(enable, elementId, strength, backgroundId, view);
        });
        return this;
    }

    public ViewEffect setEffectDrawOrder(int effectType, int order) {
        FreLogger.logDebug("ViewEffect", "setEffectDrawOrder effectType:" + effectType + " drawOrder:" + order + " id:" + mId);
        // Wrapped in runOnView, so the order is stored only while the view is alive and effects
        // are enabled.
        runOnView((view) -> {
            applyDrawOrder(effectType, order, view);
        });
        return this;
    }

    /**
     * 给当前 view 设置 frame per second (每秒绘制次数)
     *
     * @param fps 每秒绘制次数
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect setFps(int fps) {
        // The shared animator is updated first; mFps is then recorded for effects attached later.
        // Surface, inner, border, outer, diffuse and edge effects also get the value through q;
        // trail and ambient are not in this list.
        FreLogger.logDebug("ViewEffect", "setFPS fps:" + fps + " id:" + mId);
        if (mControllerRef != null) {
            Animator c = mControllerRef.get();
            if (c != null) {
                c.setFps(fps);
            }
        }
        mFps = fps;
        runOnSurfaceLight((e) -> {
            applySurfaceFps(fps, e);
        });
        runOnInnerLight((e) -> {
            applyInnerFps(fps, e);
        });
        runOnBorderLight((e) -> {
            applyBorderFps(fps, e);
        });
        runOnOuterLight((e) -> {
            applyOuterFps(fps, e);
        });
        runOnDiffuseLight(e -> applyDiffuseFps(fps, e));
        runOnEdgeLight(e -> applyEdgeFps(fps, e));
        return this;
    }

    /**
     * 展示亮边效果
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect showBorderHighLight() {
        // Turns on whichever border variant was created; with neither bound nothing happens.
        FreLogger.logDebug("ViewEffect", "showBorderHL id:" + mId);
        runOnBorderLight((e) -> {
            enableBorderLight(e);
        });
        runOnTrailLight((e) -> {
            enableTrailLight(e);
        });
        return this;
    }

    /**
     * 隐藏亮边效果
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect hideBorderHighLight() {
        // Mirror of showBorderHighLight, passing false to u.
        FreLogger.logDebug("ViewEffect", "hideBorderHL id:" + mId);
        runOnBorderLight((e) -> {
            disableBorderLight(e);
        });
        runOnTrailLight((e) -> {
            disableTrailLight(e);
        });
        return this;
    }

    /**
     * 添加环境光
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect addAmbientLight() {
        // Same as addAmbientLightWithFlag(false).
        return addAmbientLightWithFlag(false);
    }

    /**
     * 添加环境光
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect addAmbientLightWithFlag(boolean showAmbientLightEdge) {
        // The flag reaches the binder as its calculate argument; a second call after a successful
        // bind does nothing.
        FreLogger.logDebug("ViewEffect", "addAmbientLight id:" + mId);
        runOnView((view) -> {
            createAmbientLight(showAmbientLightEdge, view);
        });
        return this;
    }

    /**
     * 设置环境光的覆盖区域
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect setAmbientRange(int start, int end) {
        // Like every ambient setter, this only logs when no ambient effect was bound.
        runOnAmbientLight((e) -> {
            applyAmbientRange(start, end, e);
        });
        return this;
    }

    /**
     * 设置环境光的颜色与位置
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect setAmbientColors(int index, int[] colors, float[] Holder, float[] alphas) {
        // The three arrays pass to c0 untouched, so their lengths and contents are whatever the
        // caller supplies.
        runOnAmbientLight((e) -> {
            applyAmbientColors(index, colors, Holder, alphas, e);
        });
        return this;
    }

    /**
     * 设置环境光的强度
     *
     * @return 当前 ViewEffect 对象
     */
    public ViewEffect setAmbientIntensity(int index, float intensity) {
        // Index and intensity go straight to b0.
        runOnAmbientLight((e) -> {
            applyAmbientIntensity(index, intensity, e);
        });
        return this;
    }

    /**
     * Routes its six values to P through applyAmbientGeometry in the order received.
     */
    public ViewEffect setAmbientGeometry(int func, float depth,
                                         float concentration, float length, float shape, float power) {
        runOnAmbientLight((e) -> {
            applyAmbientGeometry(func, depth, concentration, length, shape, power, e);
        });
        return this;
    }

    /**
     * Same argument shape as setAmbientGeometry, but ends at g0 instead of P.
     */
    public ViewEffect setAmbientParams(int func, float alpha,
                                       float density, float power, float height, float length) {
        runOnAmbientLight((t) -> {
            applyAmbientParams(func, alpha, density, power, height, length, t);
        });
        return this;
    }

    /**
     * Registers the refresh callback on the live ambient effect for this function id.
     */
    public ViewEffect scheduleAmbientRefresh(int func) {
        runOnAmbientLight((e) -> {
            applyAmbientRefresh(func, e);
        });
        return this;
    }

    /**
     * Applies current ambient vibrancy to the view before passing the value to d0.
     */
    public ViewEffect setAmbientDrawOrder(int func) {
        runOnAmbientLight((e) -> {
            applyAmbientDrawOrder(func, e);
        });
        return this;
    }
}
