/*
 * Computes a horizontal indent for one view from its responsive state, then applies it as left and
 * right padding or as left and right margins, and restores the recorded originals when indent is
 * turned off or unsupported. Construction reads styled attributes and a manifest meta-data flag,
 * records the view's padding and margins when it attaches, and for some states installs a
 * window-insets listener that detects a side display cutout. Most setters and callbacks lead into
 * refreshGridIndent, which checks its gates and then calls applyIndent or resetIndent. applyIndent
 * takes its value from getGridIndent, which picks a compute method by responsiveState.b and
 * subtracts the offset. responsiveState stays null until bindResponsiveState or onResponsiveLayout
 * runs, so state-based indents only exist after one of them; rules passed to setGridRule are
 * rebuilt with cutout spacing before gridHelper gets them.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.torviria.core.utils.a0_2;
import com.torviria.core.utils.d_2;
import com.torviria.core.utils.g0_2;
import com.torviria.core.utils.i_2;
import com.torviria.core.utils.k_2;
import com.torviria.core.utils.p_2;
import com.torviria.core.utils.t_2;
import com.torviria.core.utils.u_2;
import com.torviria.core.utils.v_2;
import com.torviria.core.utils.w_2;
import com.torviria.core.utils.z_2;
import com.torviria.widget.responsive.R;
import gridrule.GridHelper;
import gridrule.GridRule;
import gridcolumn.GridColumn;
import gridcolumn.GridSpacing;

import java.lang.reflect.Method;

/**
 * Serves as both the grid delegate and the responsive host for a single view, whose view and
 * context are fixed at construction.
 */
public class GridDelegate implements ResponsiveGridDelegate, ResponsiveHost {
    private View view;
    private Context context;
    private boolean isCardStyle;//是否是卡片样式
    private int screenWidthLevel;//记录当前宽度级别
    private boolean isWidthFixed;//当前宽度是否固定
    private boolean isFormattingEnabled = true;//是否开启格式化刷新
    private boolean gridIndentEnabled = false;//是否开启缩进特性
    /**
     * Takes grid rules and responsive dispatches; this class only forwards to it and does not
     * measure columns itself.
     */
    private GridHelper gridHelper;
    /**
     * Assigned only in bindResponsiveState and onResponsiveLayout; while it is null, getGridIndent
     * falls back to the custom default indent minus offset.
     */
    private ResponsiveState responsiveState;
    /**
     * When non-null, it replaces whatever state those two callbacks receive; setting it does not
     * refresh anything by itself.
     */
    private ResponsiveState customResponsiveState;
    private int defaultIndent;//默认缩进值
    private int customDefaultIndent;//自定义默认缩进值
    private int indentType = 0;//缩进方式，0:padding缩进，1：margin缩进
    private int indentStyle = 0;//缩进样式，0：栅格指定缩进，圆角贴边；1：系统控制缩进，4/8列平和缩进；
    private boolean isDisplayCutout;//是否挖孔屏
    private boolean useDisplayCutout=true;//是否使用系统挖孔高度
    private int navigationBarWidth;//导航栏右侧宽度
    private boolean isSplitScreen;//是否pad或分屏
    private long splitScreenId=-1;//记录分屏标识，-1表示未设置
    private boolean isDeviceSupported;//是否是支持缩进的设备
    private boolean isLeftSplitScreen;//是否是左分屏
    //需要访问自身Delegate的时候，字类对应方法用selfDelegate
    private ResponsiveGridDelegate selfDelegate;
    /**
     * Rule from the last setGridRule call, kept so the insets listener can reapply it when the
     * cutout goes away.
     */
    private GridRule defaultGridRule;
    private boolean useFullColumn;//是否用横屏满列缩进
    /**
     * Static, so the manifest result and its read state are shared by every instance in the
     * process.
     */
    protected static boolean manifestUseIndentDefault;//上次的默认值
    protected static int manifestIndentState = -1;//主工程配置读取状态，-1:未读取；1:已读取
    /**
     * Subtracted from computed indents, with different clamping in subtractOffset and
     * getDefaultIndentOffset.
     */
    private int offset;
    private int foldPageMargin;
    /**
     * Cutout safe insets from the previous insets pass, compared against the next pass to detect a
     * cutout that disappeared.
     */
    private int lastInsetLeft;
    private int lastInsetRight;
    /**
     * Captured on attach and written back by resetIndent; they stay 0 if the view never attached.
     */
    private int defaultPaddingLeft;
    private int defaultPaddingRight;
    private int defaultMarginLeft;
    private int defaultMarginRight;
    private View.OnAttachStateChangeListener attachStateListener;
    /**
     * Support result at the last acting refresh; a change in it makes refreshGridIndent act even
     * when grid indent is off.
     */
    private boolean lastSystemIndentSupported;
    private BaseStateManager baseStateManager = new BaseStateManager();
    /**
     * Static caches for the system property lookup in isSystemIndentSupport, so the reflection
     * runs at most once per process.
     */
    private static String indentVersion;
    private static Method propsGetMethod;
    private static Class<?> propsClass;

    public GridDelegate(View view) {
        // Starts as the negation of k_2.o(); readAttributes then uses this value as the attribute
        // default, so a styled value overrides it.
        gridIndentEnabled = !k_2.o();
        initDelegate(view, view.getContext(), null, 0, 0);
    }

    public GridDelegate(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        gridIndentEnabled = !k_2.o();
        initDelegate(view, context, attrs, defStyleAttr, defStyleRes);
    }

    private void initDelegate(View view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.selfDelegate = this;
        gridHelper = new GridHelper(view, context, attrs, defStyleAttr, defStyleRes);
        this.view = view;
        this.context = context;
        // When ConfigUtils.c() is false, everything inside is skipped, fields keep their declared
        // defaults, and no indent is ever applied, because refreshGridIndent and applyIndent test
        // the same call.
        if (ConfigUtils.c()) {
            // Seeds the support snapshot so the first refresh does not treat the initial support
            // value as a change.
            lastSystemIndentSupported = isSystemIndentSupport();
            // This 8 value is the indent used whenever full-column mode is active.
            defaultIndent = t_2.b(this.view.getContext(), 8.0f);
            isDeviceSupported = checkDeviceSupported();
            readAttributes(context, attrs, defStyleAttr, defStyleRes);
            //监听View添加移除，用于记录padding和margin值
            attachStateListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    recordPaddingAndMargin();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // The listener removes itself on the first detach, so later reattachments
                    // neither record padding and margin again nor repeat the state-manager
                    // registration.
                    GridDelegate.this.view.removeOnAttachStateChangeListener(attachStateListener);
                }
            };
            this.view.addOnAttachStateChangeListener(attachStateListener);
            // Looks up the state registered for the Activity that g0_2.o returns; the insets
            // listener goes in now only if k_2.j() is true or that state's b field is 4, and
            // onConfigurationChanged can add or remove it later.
            ResponsiveState it = ResponsiveStateRegistry.n(g0_2.o(this.view.getContext()));
            if (k_2.j() || (it != null && it.b == 4)) {
                //监听窗口插入，获取是否时挖孔屏的逻辑
                listenWindowInsets(this.view);
            }
        }
        // Runs whether or not the ConfigUtils.c() gate passed.
        d_2.j(this.view, true, "GridView");
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridLayout, defStyleAttr, defStyleRes);
        this.gridIndentEnabled = typedArray.getBoolean(R.styleable.GridLayout_vIsGridIndent, this.isGridIndent());
        this.isCardStyle = typedArray.getBoolean(R.styleable.GridLayout_vIsCardStyle, false);
        // With the manifest default on, w_2.c at 15 or more and no system support, the custom
        // default indent is seeded with the 20 or 24 card-dependent value; an explicit attribute
        // on the next line still wins.
        if (readManifestIndentDefault(this.context) && w_2.c(context) >= 15.0f && !isSystemIndentSupport()) {
            customDefaultIndent = t_2.b(context, isCardStyle() ? 20f : 24f);
        }
        customDefaultIndent = typedArray.getDimensionPixelSize(R.styleable.GridLayout_vCustomDefaultIndent, customDefaultIndent);
        indentType = typedArray.getInt(R.styleable.GridLayout_vIndentType, 0);
        indentStyle = typedArray.getInt(R.styleable.GridLayout_vIntentStyle, 0);
        // Defaults to ConfigUtils.e(context) when the attribute is absent.
        isSplitScreen = typedArray.getBoolean(R.styleable.GridLayout_vIsSplitScreen, ConfigUtils.e(context));
        offset = typedArray.getDimensionPixelSize(R.styleable.GridLayout_vGridIndentOffset, 0);
        isLeftSplitScreen = typedArray.getBoolean(R.styleable.GridLayout_vIsLeftSplitScreen, false);
        foldPageMargin = typedArray.getInt(R.styleable.GridLayout_vFoldPageMargin, 0);
        useFullColumn = typedArray.getBoolean(R.styleable.GridLayout_vUseFullColumn, false);
        useDisplayCutout = typedArray.getBoolean(R.styleable.GridLayout_vUseDisplayCutout, true);
        isFormattingEnabled = typedArray.getBoolean(R.styleable.GridLayout_vIsFormattingEnabled, true);
        // A view marked as left split counts as split even if the split attribute is false; a true
        // split attribute is kept as is.
        if (!isSplitScreen) {
            isSplitScreen=isLeftSplitScreen;
        }
        typedArray.recycle();
    }

    /**
     * 读取主工程Manifest中是否默认使用缩进的配置
     */
    private boolean readManifestIndentDefault(Context context) {
        // Returns the cached value once the state is 1. Otherwise it reads application meta-data
        // (128 is PackageManager.GET_META_DATA) and parses the value's text with
        // Boolean.parseBoolean, so anything other than a case-insensitive "true" gives false.
        if (manifestIndentState != -1) {
            return manifestUseIndentDefault;
        }
        try {
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                Object value = metaData.get("torviria.gridIndent.useGridIndentDefault");
                if (value != null) {
                    String text = value.toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Returns without marking the state as read, so a present value is parsed
                        // again on each call.
                        return manifestUseIndentDefault = Boolean.parseBoolean(text);
                    }
                }
            }
            // Reached only when no usable value exists; from then on the stored value is returned
            // without asking the package manager.
            manifestIndentState = 1;
        } catch (Exception e) {
            if (p_2.b) {
                p_2.f("responsive_ex_6.0.2.4_VGridDelegate", "getIsManifestUseIndentDefault error = ", e);
            }
        }
        return manifestUseIndentDefault;
    }

    /**
     * 记录padding和margin值
     */
    private void recordPaddingAndMargin() {
        // Runs from the attach listener, when the view already has its layout params.
        defaultPaddingLeft = view.getPaddingLeft();
        defaultPaddingRight = view.getPaddingRight();
        // Margins are captured only when the params support them; otherwise the margin fields keep
        // their earlier values.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
            defaultMarginLeft = params.leftMargin;
            defaultMarginRight = params.rightMargin;
        }
        if (p_2.b) {
            p_2.b("responsive_ex_6.0.2.4_VGridDelegate", this.view + " mDefaultLeftPadding=" + defaultPaddingLeft + ",mDefaultLeftMargin=" + defaultMarginLeft);
        }
        //添加默认断点监听，用于缩进消息分发
        baseStateManager.b(this);
    }

    /**
     * 刷新缩进
     */
    private void refreshGridIndent() {
        // computeStyleIndent clears this flag when the width level is fixed, so every later
        // refresh is ignored until setWidthLevel receives a different level.
        if (!isFormattingEnabled) {
            return;
        }
        if (!ConfigUtils.c()) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        //如果设备系统低于OS5.0，则不对控件进行缩进
        if (!w_2.f(this.view.getContext())) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", this.view + " is not Over OS5.0, don't response refresh");
            }
            return;
        }
        //如果读取配置为使用默认缩进，则默认开启缩进，不跟随系统
        if (this.readManifestIndentDefault(this.context) && this.isGridIndent() && !this.isSystemIndentSupport()) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", this.view + " isGridIndent: " + this.isGridIndent() + ",isSystemIndentSupport:" + this.isSystemIndentSupport() + " don't respone refresh");
            }
            applyIndent(this.view);
        } else if (isGridIndent() && isSystemIndentSupport() || lastSystemIndentSupported != isSystemIndentSupport()) {
            //这样能保证仅当系统版本改变之后，才刷新断点
            lastSystemIndentSupported = isSystemIndentSupport();
            //对主动关闭了gridIndent的情况进行处理
            if (k_2.q() && !isGridIndent()) {
                if (p_2.b) {
                    p_2.b("responsive_ex_6.0.2.4_VGridDelegate", this.view + " close gridIndent, isSupport=" + isSystemIndentSupport());
                }
                //当主动关闭缩进时，重置缩进，让控件消除缩进
                resetIndent();
            } else if (!isSystemIndentSupport()) {
                //系统不支持缩进，则清除缩进
                if (p_2.b) {
                    p_2.b("responsive_ex_6.0.2.4_VGridDelegate", this.view + " isSystemIndentSupport change reset");
                }
                resetIndent();
            } else {
                //系统支持缩进，则申请缩进
                applyIndent(this.view);
            }
        }
    }

    /**
     * 监听挖孔屏问题
     */
    private void listenWindowInsets(final View it) {
        //获取是否是启动挖孔屏判断逻辑
        it.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            // Reused across callbacks, so each pass only overwrites them.
            private Rect cutoutInsetRect = new Rect();
            private Rect statusBarInsetRect = new Rect();
            private Rect navigationBarInsetRect = new Rect();

            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // WindowInsets.Type exists only from API 30; on older releases the insets pass
                // through untouched and the cutout flag keeps its previous value.
                if (Build.VERSION.SDK_INT < 30) {
                    return insets;
                }
                StringBuffer sb = new StringBuffer().append("view = " + a0_2.i(v) + "-" + v_2.q(v) + "@" + v.hashCode() + ";");
                DisplayCutout displayCutout = insets.getDisplayCutout();
                // A missing cutout leaves an empty rect, which counts as no cutout below.
                if (displayCutout == null) {
                    cutoutInsetRect.setEmpty();
                } else {
                    cutoutInsetRect.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
                }
                sb.append("cutoutInsetRect  = " + cutoutInsetRect + ";");

                Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
                statusBarInsetRect.set(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);
                sb.append("statusBarInsetRect  = " + statusBarInsetRect + ";");

                Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                navigationBarInsetRect.set(navigationBarInsets.left, navigationBarInsets.top, navigationBarInsets.right, navigationBarInsets.bottom);
                sb.append("navigationBarInsetRect  = " + navigationBarInsetRect + ";");
                // Only the left and right safe insets set the cutout flag, so a top-only cutout
                // counts as none. With a side cutout, the right navigation bar inset is kept for
                // getCalculateBarHeight.
                if (cutoutInsetRect.left == 0 && cutoutInsetRect.right == 0) {
                    //非挖孔屏
                    isDisplayCutout = false;
                } else {
                    isDisplayCutout = true;
                    navigationBarWidth = navigationBarInsetRect.right;
                }

                //隐藏挖孔时状态不变,横竖屏时进行宽度修改
                if (cutoutInsetRect.left !=0 || cutoutInsetRect.right !=0 || lastInsetLeft!=cutoutInsetRect.left || lastInsetRight!=cutoutInsetRect.right){
                    refreshGridIndent();
                    // Once the cutout is gone, the stored rule is reapplied so that setGridRule
                    // returns it unchanged, without cutout spacing, and a dispatch of type -2
                    // follows.
                    if (defaultGridRule != null && !isDisplayCutout) {
                        //重新应用默认栅格规则
                        setGridRule(defaultGridRule);
                        dispatchResponsive(-2, context.getResources().getConfiguration(),
                                responsiveState, null, true);
                    }
                }
                // Stored after the comparison so the next pass compares against this one.
                lastInsetLeft=cutoutInsetRect.left;
                lastInsetRight=cutoutInsetRect.right;
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", " onApplyWindowInsets: sb = " + sb);
                // Setting a listener replaces the view's own inset handling, so the view's default
                // handler is called explicitly and its result returned.
                return v.onApplyWindowInsets(insets);
            }
        });
    }

    /**
     * True when responsiveState.a has any bit of 0xf0 set and is not exactly 0x10: for example
     * 0x20 gives true, while 0x10 and 0x100 give false. responsiveState must not be null.
     */
    private boolean hasIndentFlag() {
        return (responsiveState.a & 0x000000f0) != 0 && responsiveState.a != 0x00000010;
    }

    /**
     * Forwards to gridHelper.b unchanged; the insets listener calls it with needAnim true.
     */
    public boolean dispatchResponsive(int type, Configuration configuration, ResponsiveState state, Object object, boolean needAnim) {
        return gridHelper.b(type, configuration, state, object, needAnim);
    }

    public boolean isCardStyle() {
        return isCardStyle;
    }


    /**
     * Needs both the device check, which onResponsiveLayout re-reads, and the flag; when active,
     * several compute methods return the 8 value instead of their style value.
     */
    private boolean isFullColumnActive() {
        return isDeviceSupported && useFullColumn;
    }

    /**
     * 减去偏移值，得到实际的缩进值
     */
    private int subtractOffset(int gridIndent) {
        // Clamps at zero: with offset 10, an indent of 72 becomes 62, while 6 becomes 0 rather
        // than -4.
        if (gridIndent >= getOffset()) {
            p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "gridIndent=" + gridIndent + ",set customOffset=" + getOffset());
            return gridIndent - getOffset();
        }
        return 0;
    }

    private int computeStyleIndent(GridLayoutInfo layout) {
        // Handles every responsiveState.b other than 1, 4 and 8; a left-split view returns its
        // side value at once without touching the layout.
        if (isLeftSplitScreen()) {
            //列表大屏，需要计算左边栅格的内容区间距
            if (isFullColumnActive()) {
                //计算满列
                return defaultIndent;
            }
            // 卡片样式20dp，非卡片24dp
            return t_2.b(context, isCardStyle() ? 20f : 24f);
        } else if (isPadOrSplit() && !w_2.g(context)) {
            //大屏模式手机应用的缩进
            return t_2.b(context, isCardStyle() ? 20f : 30f);
        } else {
            int realIndent;
            //手机缩进规则
            int phoneIndent = w_2.g(view.getContext()) ? (isCardStyle() ? 24 : 30) : 30;
            layout.m(phoneIndent);
            if (this.indentStyle == 0) {
                //栅格指定缩进
                realIndent = t_2.b(context, phoneIndent);
                int columnWidth = layout.c(layout.j());
                int gridSpacing = t_2.b(context, layout.h());
                // A fixed level sets layout.p and layout.o in four bands split at HttpManager.b of
                // 200, 480 and 920, and measures the column with layout.c of the level itself. It
                // also turns formatting off, so later refreshes return early.
                if (isWidthFixed) {
                    if (screenWidthLevel <= HttpManager.b(200f)) {
                        layout.p(1);
                        layout.o(2);
                    } else if (screenWidthLevel <= HttpManager.b(480f)) {
                        layout.p(2);
                        layout.o(4);
                    } else if (screenWidthLevel <= HttpManager.b(920f)) {
                        layout.p(4);
                        layout.o(8);
                    } else {
                        layout.p(8);
                        layout.o(12);
                    }
                    isFormattingEnabled = false;
                    columnWidth = layout.c(screenWidthLevel);
                }
                // Only layouts whose layout.i() is 4 or 8 use the column formula. For example,
                // with base 90, column 100 and spacing 36, 4 gives 90+100+36=226 and 8 gives
                // 90+200+72=362; any other value returns the plain 20 or 24 value.
                if (layout.i() == 4) {
                    realIndent = realIndent + columnWidth;
                } else if (layout.i() == 8) {
                    realIndent = realIndent + columnWidth * 2;
                    gridSpacing = gridSpacing * 2;
                } else {
                    return t_2.b(context, isCardStyle() ? 20f : 24f);
                }
                realIndent += gridSpacing;
            } else {
                //系统控制缩进
                realIndent = isFullColumnActive() ? defaultIndent : t_2.b(context, phoneIndent);
            }
            return realIndent;
        }
    }

    /**
     * When w_2.g holds, the cutout is not considered here and computeWithoutGridRule decides;
     * otherwise a usable cutout gives the bar height and its absence gives the default dp value.
     */
    private int computeNarrowIndent(GridLayoutInfo layoutInfo) {
        //窄屏缩进
        if (isDisplayCutout && useDisplayCutout) {
            //窄屏考虑挖孔屏问题，应用即使不识别挖孔屏，此处也应该处理好
            int displayCutout = getCalculateBarHeight();
            if (w_2.g(context)) {
                return computeWithoutGridRule(layoutInfo);
            }
            return displayCutout;
        } else {
            if (w_2.g(context)) {
                return computeWithoutGridRule(layoutInfo);
            } else {
                return getDefaultIndentDp();
            }
        }
    }

    /**
     * Uses the column formula only when responsiveState.a is exactly 0x10 or layout.i() is 4; for
     * example, a default of 72, column 100 and spacing 36 gives 208. Style 1 returns the bar
     * height or the default instead, and other layouts get the 8 value or the default.
     */
    private int computeWithoutGridRule(GridLayoutInfo layout) {
        if (responsiveState.a == 0x00000010 || layout.i() == 4) {
            if (indentStyle == 1) {
                //系统控制缩进，需考虑挖孔屏的情况
                if (isDisplayCutout && useDisplayCutout) {
                    return getCalculateBarHeight();
                }
                return getDefaultIndentDp();
            }
            int realIndent;
            // layout.m gets the default indent, passed through t_2.c, before layout.c is read, in
            // the same order as the other compute methods.
            layout.m(t_2.c(getDefaultIndentDp()));
            int columnWidth = layout.c(layout.j());
            int gridSpacing = t_2.b(context, layout.h());
            realIndent = getDefaultIndentDp() + columnWidth + gridSpacing;
            return realIndent;
        } else {
            return isFullColumnActive() ? defaultIndent : getDefaultIndentDp();
        }
    }

    /**
     * Picks 22 or 26 when u_2.u() is true and 20 or 24 otherwise; the smaller one applies to a
     * card under w_2.g, or, without w_2.g, when foldPageMargin is 0. E.g. u_2.u() false, w_2.g
     * false and foldPageMargin 1 give 24.
     */
    private int getCardIndent() {
        return u_2.u() ? (w_2.g(this.view.getContext()) ? isCardStyle() : (foldPageMargin == 0)) ? 22 : 26 : (w_2.g(this.view.getContext()) ? isCardStyle() : (foldPageMargin == 0)) ? 20 : 24;
    }

    private int computeFoldIndent(GridLayoutInfo layout) {
        //折叠屏展开缩进
        if (isPadOrSplit() || (layout.i() != 4 && hasIndentFlag()) || isLeftSplitScreen() || responsiveState.a == 0x00000100) {
            //区分卡片和非卡片
            return isFullColumnActive() ? defaultIndent : getDefaultIndentDp();
        } else {
            // The layout is mutated with fixed values through p, n, o and q before the column is
            // measured.
            layout.p(4);
            layout.n(8);
            layout.o(8);
            layout.q(920);
            int realIndent;
            int cardIndent = getCardIndent();
            layout.m(cardIndent);
            if (this.indentStyle == 0) {
                //栅格指定缩进
                realIndent = t_2.b(context, cardIndent);
                int columnWidth = layout.c(layout.j());
                int gridSpacing = t_2.b(context, layout.h());
                // Spacing is added only under w_2.g: base 66, column 100 and spacing 36 give 202
                // with it and 166 without.
                realIndent = realIndent + columnWidth + (w_2.g(this.view.getContext()) ? gridSpacing : 0);
            } else {
                //系统控制缩进
                realIndent = t_2.b(context, cardIndent);
            }
            return realIndent;
        }
    }

    private int getDefaultIndentDp() {
        // Same 22/26 versus 20/24 split as getCardIndent, but it depends only on card style and is
        // already passed through t_2.b.
        return u_2.u() ? t_2.b(this.context, isCardStyle() ? 22.0f : 26.0f) : t_2.b(this.context, isCardStyle() ? 20.0f : 24.0f);
    }

    private int mapGridType(String gridType) {
        // Only the exact text "component" maps to -2; every other value, including other letter
        // case, maps to -1. A null type throws NullPointerException, as any switch on a null
        // String does.
        switch (gridType) {
            case "component":
                return -2;
            default:
                return -1;
        }
    }

    public void applyIndent(View it) {
        if (!ConfigUtils.c()) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        // Computed even when the indent type is neither 0 nor 1, in which case nothing is applied.
        int realIndent = getGridIndent();
        if (p_2.b) {
            if (responsiveState != null && responsiveState.d() != null) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate",
                        it + " refreshIndent gridLayout=" + responsiveState.d()
                                + ",windowWidth=" + responsiveState.d().j()
                                + ",isDisplayCutout=" + isDisplayCutout
                                + ",isSplitScreen=" + isPadOrSplit()
                                + ",isLeftSplitScreen=" + isLeftSplitScreen()
                                + ",density=" + Resources.getSystem().getDisplayMetrics().density
                                + ",mIsCardStyle=" + isCardStyle
                                + ",getIndentType=" + getIndentType()
                                + ",mFoldPageMargin=" + foldPageMargin
                                + ",mUseFullColumn=" + useFullColumn
                                + "," + isDeviceSupported);
            }
        }
        // Type 0 writes the same value into left and right padding and keeps top and bottom; type
        // 1 writes left and right margins instead.
        if (getIndentType() == 0) {
            it.setPadding(realIndent, it.getPaddingTop(), realIndent, it.getPaddingBottom());
        } else if (getIndentType() == 1) {
            // Params that are not MarginLayoutParams, or null params, throw here; the error is
            // logged and the margins stay as they were.
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) it.getLayoutParams();
                layoutParams.rightMargin = realIndent;
                layoutParams.leftMargin = realIndent;
                it.setLayoutParams(layoutParams);
            } catch (Exception e) {
                p_2.f("responsive_ex_6.0.2.4_VGridDelegate", "refreshViewIndent error: ", e);
            }
        }
    }

    public void resetIndent() {
        // Restores the values recorded on attach according to the current type, so callers that
        // change the type must reset first.
        if (getIndentType() == 0) {
            view.setPadding(defaultPaddingLeft, view.getPaddingTop(), defaultPaddingRight, view.getPaddingBottom());
        } else if (getIndentType() == 1) {
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = defaultMarginLeft;
                layoutParams.rightMargin = defaultMarginRight;
                view.setLayoutParams(layoutParams);
            } catch (Exception e) {
                p_2.f("responsive_ex_6.0.2.4_VGridDelegate", "resetIndent margin error:",e);
            }
        }
    }

    /**
     * 由外部根据自身宽度和高度的变化算出自身宽度对应的宽度级别
     *
     * @param isFixedWidth 源码中自身判断的widthLevel是否固定
     * @param widthLevel   宽度级别
     */
    public void setWidthLevel(boolean isFixedWidth, int widthLevel) {
        // Acts only on a new level, and re-enables formatting before refreshing, because a fixed
        // level in computeStyleIndent may have turned it off.
        if (this.screenWidthLevel != widthLevel) {
            isWidthFixed = isFixedWidth;
            isFormattingEnabled = true;
            this.screenWidthLevel = widthLevel;
            refreshGridIndent();
        }
    }

    @Override
    public boolean dispatchResponsiveState(int type, Configuration configuration, ResponsiveState state, Object object) {
        // Forwards to gridHelper.c, which, unlike dispatchResponsive, takes no animation flag.
        return gridHelper.c(type,configuration,state,object);
    }

    @Override
    public void bindResponsiveState(ResponsiveState state) {
        // A custom state set earlier takes precedence over the one passed in.
        if (customResponsiveState != null) {
            responsiveState = customResponsiveState;
        } else {
            responsiveState = state;
        }
        if (p_2.b) {
            p_2.b("responsive_ex_6.0.2.4_VGridDelegate", view + " onBindResponsive " + responsiveState + ",mCusResponsiveState=" + customResponsiveState + ",mDefaultGridRule=" + defaultGridRule);
        }
        // The indent refresh runs before the grid dispatch, whose type comes from mapGridType or
        // is -1 without a rule. Insets are re-requested only when a rule exists, so the listener
        // can recheck the cutout afterwards.
        refreshGridIndent();
        //手动刷新栅格设置
        dispatchResponsiveState((defaultGridRule == null) ? -1
                        : mapGridType(defaultGridRule.h()),
                this.context.getResources().getConfiguration(), responsiveState, null);
        if (getGridRule() != null && this.view != null) {
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    GridDelegate.this.view.requestApplyInsets();
                }
            });
        }

    }

    @Override
    public void onResponsiveLayout(Configuration configuration, ResponsiveState state, boolean changed) {
        if (customResponsiveState != null) {
            responsiveState = customResponsiveState;
        } else {
            responsiveState = state;
        }
        //未设置分屏标识时，跟随系统分屏状态
        if (splitScreenId == -1L) {
            isSplitScreen = ConfigUtils.e(view.getContext());
        }
        if (p_2.b) {
            p_2.b("responsive_ex_6.0.2.4_VGridDelegate", view + " onResponsiveLayout " + responsiveState + ",mCusResponsiveState=" + customResponsiveState);
        }
        // Re-read on every layout pass, so full-column mode follows the current device check.
        isDeviceSupported = checkDeviceSupported();
        refreshGridIndent();
        dispatchResponsiveState((defaultGridRule == null) ? -1
                        : mapGridType(defaultGridRule.h()),
                configuration, responsiveState, null);
        if (getGridRule() != null && this.view != null) {
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    GridDelegate.this.view.requestApplyInsets();
                }
            });
        }
    }

    @Override
    public BaseStateManager getBaseStateManager() {
        return baseStateManager;
    }

    @Override
    public int getCalculateBarHeight() {
        int height20 = t_2.b(context, 11f);
        int height10 = t_2.b(context, 10f);
        // Returns the larger of the right navigation bar inset from the last cutout pass and t_2.b
        // of 11 (when u_2.u() is true) or 10, plus z_2.a; e.g. bar width 0, margin 30 and z_2.a of
        // 80 give 110.
        int height = Math.max(navigationBarWidth,
                (u_2.u() ? height20 : height10)
                        + z_2.a(view.getContext()));
        return height;
    }

    @Override
    public int getCustomDefaultIndent() {
        return customDefaultIndent;
    }

    @Override
    public int getFoldPageMargin() {
        return foldPageMargin;
    }

    @Override
    public int getGridIndent() {
        // Without system support, the custom default minus offset is used whatever the responsive
        // state.
        if (!isSystemIndentSupport()) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "return default indent ,system don't support indent");
            }
            return getDefaultIndentOffset();
        }
        if (responsiveState != null && responsiveState.d() != null) {
            GridLayoutInfo layout = responsiveState.d();
            // The card flag is pushed into the layout before any compute method reads it.
            layout.k(this.isCardStyle);
            int realIndent;

            // State b of 8 uses the fold rule. For 1 and 4, the narrow rule applies when a has any
            // 0xf0 bit; otherwise a flat value (8 or t_2.b of layout.g()) is used. Other values
            // use the style rule, and each result passes through subtractOffset.
            switch (responsiveState.b) {
                case 8:
                    realIndent = computeFoldIndent(layout);
                    break;
                case 1:
                case 4:
                    if ((responsiveState.a & 0x000000f0) != 0) {
                        realIndent = computeNarrowIndent(layout);
                    } else {
                        realIndent = isFullColumnActive() ? defaultIndent : t_2.b(context, layout.g());
                    }
                    break;
                default:
                    realIndent = computeStyleIndent(layout);
                    break;
            }
            return subtractOffset(realIndent);
        } else {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "return default indent ,responsiveState error");
            }
            return getDefaultIndentOffset();
        }
    }

    /**
     * 在设置了默认缩进值的情况下，扣除了offset的默认缩进值
     */
    private int getDefaultIndentOffset() {
        int defaultIndentOffset = getCustomDefaultIndent();
        // Unlike subtractOffset, a value smaller than the offset is returned unchanged: with
        // offset 10, 72 becomes 62 but 6 stays 6.
        if (defaultIndentOffset >= getOffset()) {
            defaultIndentOffset -= getOffset();
        }
        return defaultIndentOffset;
    }

    @Override
    public GridRule getGridRule() {
        return gridHelper.getGridRule();
    }

    @Override
    public int getIndentType() {
        return indentType;
    }

    @Override
    public boolean getIsDisplayCutout() {
        return isDisplayCutout;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public Context getResponsiveContext() {
        return view.getContext();
    }

    @Override
    public ResponsiveState getResponsiveState() {
        return responsiveState;
    }

    @Override
    public Activity getResponsiveSubject() {
        return g0_2.o(view.getContext());
    }

    public boolean isFormattingEnabled() {
        return isFormattingEnabled;
    }

    public boolean checkDeviceSupported() {
        // Evaluated at construction and again on each onResponsiveLayout.
        return ConfigUtils.d(context);
    }

    @Override
    public boolean isSystemIndentSupport() {
        // Checked in order: when u_2.u() is true, w_2.c above 6.0 decides alone; then w_2.b()
        // above 15.1, k_2.o() or k_2.j() mean support; then any state whose b is not 8 means
        // support. Only a null state or b of 8 reaches the system property.
        if (u_2.u()) {
            //6.0及以上缩进开关判断
            return w_2.c(context) > 6.0f;
        } else if (w_2.b() > 15.1d || k_2.o() || k_2.j()) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "isSystemIndentSupport is over os6.0=true");
            }
            return true;
        } else {
            if (responsiveState != null &&
                    responsiveState.b != 8) {
                if (p_2.b) {
                    p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "isSystemIndentSupport is not FOLDABLE_UNFOLD=true");
                }
                return true;
            }
            // Read through reflection on android.os.SystemProperties.get(key, default); "unknown"
            // is stored first, so a failed read is never retried.
            if (indentVersion == null) {
                indentVersion = "unknown";
                try {
                    if (propsGetMethod == null) {
                        propsClass = Class.forName("android.os.SystemProperties");
                        propsGetMethod = propsClass.getDeclaredMethod("get", new Class[]{String.class, String.class});
                    }
                    indentVersion = (String) propsGetMethod.invoke(propsClass, new Object[]{"ro.vivo.os.indent_version", "unknown"});
                } catch (Exception e) {
                    p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "get(<String>), e = " + e);
                    // A failed lookup answers true for this call only; later calls find "unknown"
                    // cached and go through the version test with 1.0.
                    return true;
                }
                if (p_2.b) {
                    p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "sIsSupportIndent init=" + indentVersion);
                }
            }
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "isSystemIndentSupport sIsSupportIndent=" + indentVersion);
            }
            // A missing or unparsable version counts as 1.0 and fails the 5.1 threshold: "5.1"
            // with w_2.b() at 15.0 gives true, while "5.0", or w_2.b() at 14.9, gives false.
            float version = 1.0f;
            if (!TextUtils.equals(indentVersion, "unknown")) {
                try {
                    version = Float.valueOf(indentVersion);
                } catch (NumberFormatException e) {
                }
            }
            if (w_2.b() >= 15.0f && version >= 5.1f) {
                return true;
            }
            return false;
        }
    }

    public boolean isGridIndent() {
        return gridIndentEnabled;
    }

    public boolean isLeftSplitScreen() {
        return isLeftSplitScreen;
    }

    public boolean isPadOrSplit() {
        return isSplitScreen;
    }

    /**
     * 设置是否是卡片样式
     */
    @Override
    public void setCardStyle(boolean isCard) {
        // Like most setters here, refreshes only on an actual change.
        if (this.isCardStyle != isCard) {
            this.isCardStyle = isCard;
            refreshGridIndent();
        }
    }

    /**
     * 设置自定义默认缩进dp值
     */
    @Override
    public void setCustomDefaultIndent(int defaultIndent) {
        if (this.customDefaultIndent != defaultIndent) {
            this.customDefaultIndent = defaultIndent;
            refreshGridIndent();
        }
    }


    @Override
    public void setCustomResponsiveState(ResponsiveState responsiveState) {
        customResponsiveState = responsiveState;
        if (p_2.b) {
            p_2.b("responsive_ex_6.0.2.4_VGridDelegate", view + " setCustomResponsiveState " + customResponsiveState);
        }
    }

    @Override
    public void setFoldPageMargin(int foldPageMargin) {
        // Stored without a refresh; getCardIndent reads it at the next refresh.
        this.foldPageMargin = foldPageMargin;
    }

    /**
     * 设置横屏使用满列
     */
    @Override
    public void setFullColumn(boolean useFullColumn) {
        // The value is ignored unless w_2.g holds for the view's context.
        if (w_2.g(this.view.getContext())) {
            this.useFullColumn = useFullColumn;
            refreshGridIndent();
        }
    }

    /**
     * 设置是否启动缩进
     */
    @Override
    public void setGridIndent(boolean gridIndent) {
        if (this.gridIndentEnabled != gridIndent) {
            this.gridIndentEnabled = gridIndent;
            refreshGridIndent();
        }
    }

    @Override
    public void setGridIndentListener(GridIndentListener listener) {
        refreshGridIndent();
    }

    /**
     * 设置缩进样式，0：栅格指定缩进，圆角贴边；1：系统控制缩进，4/8列平和缩进
     */
    @Override
    public void setIndentStyle(int indentStyle) {
        if (this.indentStyle !=  indentStyle){
            // Resets while the old style is still stored, then refreshes so the new style's indent
            // is applied.
            resetIndent();
            this.indentStyle = indentStyle;
            refreshGridIndent();
        }
    }


    /**
     * 设置缩进方式，0:padding缩进，1:margin缩进
     */
    @Override
    public void setIndentType(int type) {
        if (this.indentType != type) {
            // The reset must run while the old type is set; resetting after the change would
            // restore the other property and leave the old padding or margin indent in place.
            resetIndent();
            indentType = type;
            refreshGridIndent();
        }
    }

    /**
     * 设置是否是左分屏
     */
    @Override
    public void setLeftSplitScreen(boolean isLeftSplitScreen) {
        if (this.isLeftSplitScreen != isLeftSplitScreen) {
            this.isLeftSplitScreen = isLeftSplitScreen;
            // Setting left split also sets the split flag, whether to true or false.
            isSplitScreen = isLeftSplitScreen;
            refreshGridIndent();
        }
    }

    @Override
    public void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            refreshGridIndent();
        }
    }

    /**
     * 设置是否是分屏
     */
    @Override
    public void setSplitScreen(boolean isSplitScreen) {
        if (this.isSplitScreen != isSplitScreen) {
            this.isSplitScreen = isSplitScreen;
            //用ViewId记录分屏标识
            splitScreenId = view.getId()+2;
            refreshGridIndent();
        }
        //设置分屏时，该控件不是左分屏
        if (!isSplitScreen) {
            this.isLeftSplitScreen = isSplitScreen;
        }
    }

    /**
     * 设置是否使用系统挖孔高度
     */
    @Override
    public void setUseDisplayCutout(boolean use) {
        // Refreshes even when the value is unchanged; the cutout grid rule is only rebuilt on a
        // later setGridRule.
        this.useDisplayCutout = use;
        refreshGridIndent();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (!ConfigUtils.c()) {
            if (p_2.b) {
                p_2.b("responsive_ex_6.0.2.4_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        // The state manager gets the new configuration before the insets listener is switched.
        baseStateManager.a(newConfig);
        //屏幕旋转刷新，挖孔屏监听
        ResponsiveState rspState = ResponsiveStateRegistry.n(g0_2.o(this.view.getContext()));
        if (rspState != null) {
            // State b of 4 installs the cutout listener again and 8 removes it; other values leave
            // whatever listener is in place.
            if (rspState.b == 4) {
                listenWindowInsets(view);
            } else if(rspState.b==8){
                view.setOnApplyWindowInsetsListener(null);
            }
        }

    }

    public void setGridRule(GridRule gridRule) {
        defaultGridRule = gridRule;
        //构建实际栅格规则，其实是对左右间距增加了状态栏高度值
        GridRule effectiveGridRule = buildEffectiveGridRule();
        gridHelper.a(effectiveGridRule);
        // Registration with the state manager is posted, so it runs after the current message
        // rather than inside this call.
        view.post(new Runnable() {
            @Override
            public void run() {
                //给断点栈添加指定的级别监听，用于刷新
                baseStateManager.b(selfDelegate);
            }
        });
    }

    public GridRule buildEffectiveGridRule() {
        // In the cutout case the copy is built from the rule gridHelper holds at this moment.
        if (isDisplayCutout && useDisplayCutout) {
            //当前使用了挖孔屏
            //构建实际栅格规则
            GridRule temp = getGridRule();
            GridRule gridRule = new GridRule();
            if (temp != null) {
                // Each non-null column is copied with its spacing cloned, and the clone's u and p
                // values are set from t_2.c of the bar height.
                for (int i = 0; i < i_2.k(temp.g()); i++) {
                    GridColumn c = i_2.e(temp.g(), i);
                    if (c != null) {
                        GridColumn g = new GridColumn(c.a().clone(), c.c(), c.d(), c.b());
                        GridSpacing spacing = g.a();
                        spacing.u(t_2.c(getCalculateBarHeight()));
                        spacing.p(t_2.c(getCalculateBarHeight()));
                        g.f(spacing);
                        gridRule.g().add(g);
                    }
                }
                //组装栅格规则的断点等属性
                gridRule.b(temp.f());
                gridRule.k(temp.e());
                gridRule.l(temp.h());
                gridRule.m(temp.i());
            }

            return gridRule;
        } else {
            //未使用挖孔屏直接使用自定规则
            if (defaultGridRule != null) {
                return defaultGridRule;
            } else {
                return null;
            }
        }
    }
}
