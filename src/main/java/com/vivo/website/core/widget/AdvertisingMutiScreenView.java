/*
 * Shows a row of full-width screens that the user can drag or fling sideways, with wrap-around
 * from the last screen to the first when there is more than one. onInterceptTouchEvent decides
 * when a horizontal drag starts. onTouchEvent then moves a target offset (scrollOffset) that
 * computeScroll pulls the real scroll position toward, and on release it picks a screen and starts
 * a Scroller animation through scrollToScreen. When that animation ends, computeScroll turns the
 * target into a real screen index and notifies the ScrollListeners; the target may be a virtual
 * slot one past either end while looping. dispatchDraw paints the wrapped neighbour by shifting
 * the canvas. touchState, targetScreen, scrollOffset and currentScreen are shared by the touch,
 * scroll and draw paths.
 */
package com.vivo.website.core.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Screen i is laid out at x = i * width, so a settled view has scrollX = currentScreen *
 * getWidth().
 */
public class AdvertisingMutiScreenView extends ViewGroup {

  /**
   * computeScroll uses exp(elapsed / DECAY_FACTOR), which equals 0.75^(elapsed / 0.016); at
   * elapsed = 0.016 s the factor is exactly 0.75.
   */
  private static final float DECAY_FACTOR = (float) (0.016 / Math.log(0.75));
  private static final int TOUCH_STATE_REST = 0;
  private static final int TOUCH_STATE_SCROLLING = 1;
  /**
   * When true, every animated snap lasts 200 ms whatever its distance or velocity; settle still
   * overrides it with 1 ms.
   */
  private boolean durationShort = false;
  /**
   * Lets onMeasure place the view at its starting screen only once.
   */
  private boolean firstLayout = true;
  private int screenCount = 0;
  private int defaultScreen = 0;
  /**
   * -1 means unset: the first measure then falls back to defaultScreen.
   */
  private int initScreen = -1;
  /**
   * Stays -1 until the first measure sets it.
   */
  private int currentScreen = -1;
  /**
   * -2 means no snap is pending. While looping, -1 and getChildCount() are virtual slots left of
   * the first and right of the last screen, which computeScroll maps back to the last and first
   * screen.
   */
  private int targetScreen = -2;
  private boolean dragStarted = false;
  /**
   * When set, dispatchTouchEvent rewrites every event as ACTION_CANCEL before passing it on.
   */
  private boolean rejectEventEnable = false;
  /**
   * Recomputed in each onLayout as childCount != 1, so a single screen never wraps.
   */
  private boolean looping = true;
  private Scroller scroller;
  private SpringInterpolator interpolator;
  private VelocityTracker velocityTracker;
  /**
   * -1 means no pointer is being tracked.
   */
  private int activePointerId = -1;
  private float lastTouchX;
  private float lastTouchY;
  /**
   * Fixed at 6 raw pixels in init, not taken from ViewConfiguration.
   */
  private int touchSlop;
  private int maxFlingVelocity;
  /**
   * Compared both with the TOUCH_STATE_* constants and with the literals 0 and 1 elsewhere in the
   * class.
   */
  private int touchState = 0;
  private ArrayList<ScrollListener> scrollListeners = new ArrayList();


  /**
   * 屏幕的背景
   */
  private Drawable screenBackground = null;
  /**
   * Scroll position the drag asks for. During a drag computeScroll moves scrollX toward it, and
   * scrollTo resets it to each new position.
   */
  private float scrollOffset;
  /**
   * Time in seconds of the last sync between scrollOffset and scrollX, used by the decay step in
   * computeScroll.
   */
  private float lastFrameTime;

  /**
   * Control to disable touch events
   */
  private boolean touchDisabled;
  /**
   * 上一个屏幕回调出去的 scrollX
   */
  private int lastScrollPosition = 0;
  /**
   * 滑动到当前屏幕的拖动位移
   */
  private float dragDistance = 0f;
  /**
   * 之前 drag 偏移是否超过 screen 的一半(screen index, dragDistance)
   */
  private boolean wasOverThreshold = false;

  /**
   * Scroller curve. With the tension at 1.3 it rises above 1 before the end, and with tension 0 it
   * is a plain cubic ease-out.
   */
  private static class SpringInterpolator implements Interpolator {

    /**
     * Used for the first interpolation only until scrollToScreen calls resetTension, which it does
     * before every scroll it starts.
     */
    private float tension = 1.3f;

    public SpringInterpolator() {
    }

    public void resetTension() {
      tension = 0f;
    }

    @Override
    public float getInterpolation(float t) {
      // Shifts t from [0,1] to [-1,0], so the curve evaluates to 0 at the start and 1 at the end
      // for any tension.
      t -= 1.0f;

      // Example with tension 0 and t = 0.5: t becomes -0.5, so the result is 0.25 * (-0.5) + 1 =
      // 0.875. With tension 1.3 the same t gives 0.25 * 0.15 + 1 = 1.0375, an overshoot.
      return (t * t * ((tension + 1.0f) * t + tension)) + 1.0f;
    }
  }

  /**
   * onScrollThreshold fires from the scroller path in computeScroll and from the drag path in
   * onTouchEvent. onScreenSettled fires once per completed snap.
   */
  public interface ScrollListener {
    /**
     * 监听 view 的 screen 变化
     *
     * @param view         MultiScreenView
     * @param screenCount  MultiScreenView 中 screen 的总数
     * @param currentScreen MultiScreenView 当前 screen 的索引
     */
    void onScreenSettled(AdvertisingMutiScreenView view, int screenCount, int currentScreen);

    /**
     * 滚动或拖动越过 screen 的一半时回调
     *
     * @param view         MultiScreenView
     * @param screenCount  MultiScreenView 中 screen 的总数
     * @param currentScreen 将要显示的 screen 的索引
     */
    void onScrollThreshold(AdvertisingMutiScreenView view, int screenCount, int currentScreen);
  }

  /**
   * Resolves the resource and delegates, so existing screens and later addScreen calls use the
   * same drawable.
   */
  public void setScreenBackgroud(int resId) {
    screenBackground = getResources().getDrawable(resId);
    setScreenBackgroud(screenBackground);
  }

  /**
   * 监听 screen 的滚动
   */
  public void addScrollListener(ScrollListener l) {
    // Listeners are called in the order they were added; adding the same one twice makes it be
    // called twice.
    scrollListeners.add(l);
  }

  /**
   * 监听 MultiScreenView 的 touch 事件.
   */
  public interface TouchListener {

    void onDown();

    void onCancel();

    void onUp();

  }

  /**
   * Optional; when null, dispatchTouchEvent skips the callbacks.
   */
  private TouchListener touchListener = null;

  public AdvertisingMutiScreenView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdvertisingMutiScreenView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Sets up the scroller and touch settings before any layout or touch can reach them.
    init();
  }

  /**
   * 设置 子 screen 的背景
   */
  public void setScreenBackgroud(Drawable background) {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      // Only children present now are updated; later screens get the drawable from the field below
      // through addScreen.
      child.setBackgroundDrawable(background);
    }
    // Kept so addScreen can give new screens the same background.
    screenBackground = background;
  }

  public void setRejectEventEnable(boolean enable) {
    rejectEventEnable = enable;
  }

  /**
   * 追踪 touch velocity
   */
  private void trackVelocity(MotionEvent event) {
    // Obtained lazily and released by releaseVelocityTracker, so every gesture starts with a fresh
    // history.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
  }

  /**
   * 检查是否跨过一个 screen
   */
  private void checkScreenChange(int scrollX, int viewWidth, int nextScreen) {
    // The boundary is the midpoint between currentScreen and the next screen. Example: width 1080
    // and currentScreen 2 give 2 * 1080 + 540 = 2700.
    final int indexDiff = viewWidth / 2;
    final int prevBoundary = currentScreen * viewWidth + indexDiff;
    // Fires once each time scrollX crosses the boundary in either direction since the previous
    // call; staying on one side fires nothing.
    if ((scrollX > prevBoundary && lastScrollPosition <= prevBoundary) ||
        (scrollX < prevBoundary && lastScrollPosition >= prevBoundary)) {
      for (ScrollListener l : scrollListeners) {
        l.onScrollThreshold(this, screenCount, nextScreen);
      }
    }
    // Remembered so the next frame can detect a crossing.
    lastScrollPosition = scrollX;
  }

  /**
   * 检查是否从一个 screen 到下一个 screen
   *
   * @param overscroll accumulated drag distance
   * @param viewWidth  view width
   * @param nextScreen the next visible screen position
   */
  private void checkDirectionChange(float overscroll, int viewWidth, int nextScreen) {
    // The integer division happens before the conversion to float, so an odd width such as 1081
    // gives 540, not 540.5.
    final float threshold = viewWidth / 2;
    // Compares the absolute drag; with width 1080 a drag of 600 or -600 counts as over.
    final boolean overThreshold = overscroll > threshold || -overscroll > threshold;
    // Crossing outward reports the screen being dragged toward. Pulling back under half a screen
    // reports currentScreen again, so listeners can undo a preview.
    if (!wasOverThreshold && overThreshold) {
      for (ScrollListener l : scrollListeners) {
        l.onScrollThreshold(this, screenCount, nextScreen);
      }
    } else if (wasOverThreshold && !overThreshold) {
      for (ScrollListener l : scrollListeners) {
        l.onScrollThreshold(this, screenCount, currentScreen);
      }
    }
    wasOverThreshold = overThreshold;
  }

  /**
   * 根据拖动方向，返回下一个 screen index.
   *
   * @param xVelocity horizontal drag delta
   * @return the neighbouring screen position in the drag direction
   */
  private int findNextScreen(float xVelocity) {
    // A positive value means the finger moved left, toward higher indices. Example with 3 screens
    // and currentScreen 2: looping returns 0, and non-looping stays at 2.
    final int childCount = getChildCount();
    if (looping) {
      if (xVelocity > 0) {
        return (currentScreen + 1) >= childCount ? 0 : currentScreen + 1;
      } else {
        return (currentScreen - 1) < 0 ? childCount - 1 : currentScreen - 1;
      }
    } else {
      if (xVelocity > 0) {
        return (currentScreen + 1) >= childCount ? currentScreen : currentScreen + 1;
      } else {
        return (currentScreen - 1) < 0 ? 0 : currentScreen - 1;
      }
    }
  }

  /**
   * Screen index the scroller is heading to.
   *
   * @return The target screen, wrapped when looping or clamped otherwise.
   */
  private int getScrollNextIndex() {
    // Maps the virtual slots -1 and childCount to the real last and first screen, so listeners
    // never see an out-of-range index during a scroll.
    final int childCount = getChildCount();
    int scrollPosition;
    if (looping) {
      if (targetScreen <= -1) {
        scrollPosition = childCount - 1;
      } else if (targetScreen >= childCount) {
        scrollPosition = 0;
      } else {
        scrollPosition = targetScreen;
      }
    } else {
      // Without looping, targetScreen is already clamped by scrollToScreen; this clamps again to
      // the same range.
      scrollPosition = Math.max(0, Math.min(targetScreen, getChildCount() - 1));
    }
    return scrollPosition;
  }

  private void notifyScreenSettled(int currentScreen) {
    // The parameter shadows the field of the same name; the value passed in is the one reported.
    for (int i = 0, size = scrollListeners.size(); i < size; i++) {
      scrollListeners.get(i).onScreenSettled(this, screenCount, currentScreen);
    }
  }

  /**
   * 如果抬起的是 active pointer，改用另一个 pointer
   */
  private void handlePointerUp(MotionEvent ev) {
    // Pulls the index of the pointer that went up out of the action's high bits.
    final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    final int pointerId = ev.getPointerId(pointerIndex);
    if (pointerId == activePointerId) {
      // This was our active pointer going up. Choose a new
      // active pointer and adjust accordingly.
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      // If the event has no pointer at that index, the previous lastTouchX and lastTouchY are
      // kept.
      try {
        lastTouchX = ev.getX(newPointerIndex);
        lastTouchY = ev.getY(newPointerIndex);
      } catch (ArrayIndexOutOfBoundsException e) {
      } catch (IllegalArgumentException e) {
      }
      activePointerId = ev.getPointerId(newPointerIndex);
      if (velocityTracker != null) {
        // Drops the old pointer's movement so the fling velocity on release reflects only the new
        // pointer.
        velocityTracker.clear();
      }
    }
  }

  private void releaseVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  private void init() {
    final Context context = getContext();
    // The scroller holds this same interpolator, so resetTension changes the curve of the next
    // startScroll.
    interpolator = new SpringInterpolator();
    scroller = new Scroller(context, interpolator);
    final ViewConfiguration configuration = ViewConfiguration.get(getContext());
    touchSlop = 6;
    // The only value taken from ViewConfiguration; it caps the velocity read on ACTION_UP.
    maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
  }

  private void snapToScreenWithVelocity(int whichScreen, int velocity) {
    // Always animated (settle false); velocity 0 selects the long default duration in
    // scrollToScreen.
    scrollToScreen(whichScreen, velocity, false);
  }

  /**
   * 往 MultiScreenView 添加 一个 screen
   *
   * @param screenView screen 的内容
   */
  public void addScreen(View screenView) {
    // Each screen is wrapped in an AdvertisingScreenView whose first child is the content, which
    // is what getScreenContent reads back.
    AdvertisingScreenView item = new AdvertisingScreenView(getContext());
    item.setClickable(true);
    item.setBackgroundDrawable(screenBackground);
    item.addView(screenView);
    addView(item);
    // screenCount changes only here and in onViewRemoved; getTotalScreen reports it instead of
    // getChildCount.
    screenCount++;
    invalidate();
  }

  @Override
  public void onViewRemoved(View child) {
    super.onViewRemoved(child);
    // A removed screen leaves the count; a current screen past the new end goes back to the first.
    screenCount--;
    if (currentScreen >= screenCount) {
      currentScreen = 0;
      // scrollTo also resets scrollOffset, so the drag easing does not pull back toward the
      // removed position.
      scrollTo(0, 0);
    }
  }

  @Override
  public void computeScroll() {
    // Branch 1: the snap animation is still running. Branch 2: it has just ended with a target
    // pending. Branch 3: a drag is in progress and scrollX is eased toward scrollOffset.
    if (scroller.computeScrollOffset()) {
      setScrollX(scroller.getCurrX());
      // Keeps scrollOffset matching the animated position, so a drag that starts mid-animation
      // continues from here.
      scrollOffset = getScrollX();
      lastFrameTime = System.nanoTime() / 1000000000f;
      setScrollY(scroller.getCurrY());
      postInvalidate();
      // Reports half-screen crossings with the real index the animation is heading to.
      checkScreenChange(getScrollX(), getWidth(), getScrollNextIndex());
    } else if (targetScreen != -2) {
      final int childCount = getChildCount();
      if (looping) {
        // The animation ended on the virtual slot left of screen 0. Example: 3 screens, width
        // 1080, scrollX -1080 becomes currentScreen 2 with scrollX 2160, which shows the same
        // child.
        if (targetScreen <= -1) {
          currentScreen = childCount - 1;
          setScrollX(currentScreen * getWidth());
          scrollOffset = getScrollX();
        } else if (targetScreen >= childCount) {
          currentScreen = 0;
          setScrollX(currentScreen * getWidth());
          scrollOffset = getScrollX();
        } else {
          // The scroller already left scrollX at targetScreen * width, so no jump is needed.
          currentScreen = targetScreen;
        }
      } else {
        currentScreen = Math.max(0, Math.min(targetScreen, getChildCount() - 1));
      }
      // Clears the drag flag that onInterceptTouchEvent set, so it does not outlast the snap.
      dragStarted = false;
      notifyScreenSettled(currentScreen);
      targetScreen = -2;
    } else if (touchState == 1) {
      final float now = System.nanoTime() / 1000000000f;
      final float elapsed = now - lastFrameTime;
      // Fraction of the remaining gap closed this frame: 0.75 after 16 ms. Example: a 100 px gap
      // then moves scrollX by 75 px.
      final float decay = (float) Math.exp(elapsed / DECAY_FACTOR);
      final float previousOffset = scrollOffset - getScrollX();
      setScrollX(getScrollX() + (int) (decay * previousOffset));
      lastFrameTime = now;
      // Asks for another frame only while the gap is more than one pixel, so the loop stops once
      // the position has caught up.
      if (previousOffset > 1.0f || previousOffset < -1.0f) {
        postInvalidate();
      }
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // With no children the default drawing is used, and getChildAt below is never reached.
    final int childCount = getChildCount();
    if (childCount == 0) {
      super.dispatchDraw(canvas);
    } else if (touchState == 1 || targetScreen != -2) {
      // draw the current screen, partial previous and next
      final long drawingTime = getDrawingTime();
      float offset = (float) getScrollX() / getWidth();
      // The int cast truncates toward zero, so any negative offset is mapped to -1 explicitly to
      // mean the virtual slot left of screen 0.
      int leftScreen = (int) (offset < 0 ? -1 : offset);
      final int rightScreen = leftScreen + 1;
      if (leftScreen >= 0) {
        final View leftChild = getChildAt(leftScreen);
        if (leftChild != null) {
          drawChild(canvas, leftChild, drawingTime);
        }
      } else {
        if (looping) {
          final View leftChild = getChildAt(childCount - 1);
          if (leftChild != null) {
            // The last child is laid out at (childCount - 1) * width. Shifting left by childCount
            // * width draws it at -width, just left of screen 0, and the next line undoes the
            // shift. Example: 3 screens of 1080 draw child 2 at -1080..0.
            canvas.translate(-childCount * getWidth(), 0);
            drawChild(canvas, leftChild, drawingTime);
            canvas.translate(getWidth() * childCount, 0);
          }
        }
      }
      // On an exact screen boundary the right neighbour is off screen and skipped, unless
      // rightScreen is past the last child.
      if (offset - leftScreen != 0 || rightScreen >= childCount) {
        if (rightScreen < getChildCount()) {
          final View rightChild = getChildAt(rightScreen);
          if (rightChild != null) {
            drawChild(canvas, rightChild, drawingTime);
          }
        } else {
          if (looping) {
            final View rightChild = getChildAt(0);
            if (rightChild != null) {
              // Draws child 0 one full row to the right, at childCount * width, so it appears
              // after the last screen. Example: 3 screens of 1080 draw it at 3240.
              canvas.translate(getWidth() * childCount, 0);
              drawChild(canvas, rightChild, drawingTime);
              canvas.translate(-childCount * getWidth(), 0);
            }
          }
        }
      }
    } else {
      // draw only the current screen.
      final View currentChild = getChildAt(currentScreen);
      if (currentChild != null) {
        drawChild(canvas, currentChild, getDrawingTime());
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // With touch disabled, the listener is not called and events pass through unchanged.
    if (touchDisabled) return super.dispatchTouchEvent(ev);

    final int action = ev.getAction();

    // Uses the raw action, so only plain down, cancel and up reach the listener; pointer-down and
    // pointer-up do not.
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        if (touchListener != null) {
          touchListener.onDown();
        }
      }
      break;
      case MotionEvent.ACTION_CANCEL: {
        if (touchListener != null) {
          touchListener.onCancel();
        }
      }
      break;
      case MotionEvent.ACTION_UP: {
        if (touchListener != null) {
          touchListener.onUp();
        }
      }
      break;
    }

    if (rejectEventEnable) {
      // The listener has already seen the real action. Children and this view then receive a
      // cancel, and false is returned to the parent.
      ev.setAction(MotionEvent.ACTION_CANCEL);
      super.dispatchTouchEvent(ev);
      return false;
    }

    return super.dispatchTouchEvent(ev);
  }

  /**
   * 获取指定位置的子 view
   */
  public View getScreenContent(int screenPosition) {
    // Assumes every child was added by addScreen. An index outside the children makes getChildAt
    // return null, and this returns null too.
    AdvertisingScreenView screenItem = (AdvertisingScreenView) getChildAt(screenPosition);
    if (screenItem == null) {
      return null;
    }
    // The content passed to addScreen, first child of its wrapper.
    return screenItem.getChildAt(0);
  }

  public int getCurrentSreen() {
    // -1 until the first measure; otherwise the index last settled by computeScroll.
    return currentScreen;
  }

  public int getDefaultScreen() {
    return defaultScreen;
  }

  public int getTotalScreen() {
    // Counts addScreen calls minus removals, not getChildCount.
    return screenCount;
  }

  /**
   * 滚动到指定位置
   *
   * @param whichScreen the screen position
   */
  public void snapToScreen(int whichScreen) {
    // Velocity 0 adds 1000 ms to the duration, so a programmatic snap to the next screen takes
    // 1400 ms unless durationShort or settle applies.
    snapToScreenWithVelocity(whichScreen, 0);
  }

  /**
   * 从当前 Screen 滚动到指定 Screen
   *
   * @param whichScreen the screen position
   * @param velocity    velocity for scrolling, 0 means default duration
   * @param settle      set to true to scroll almost instantly
   */
  public void scrollToScreen(int whichScreen, int velocity, boolean settle) {
    int scrollPosition;
    if (looping) {
      // Looping allows -1 and getChildCount() as virtual targets so the animation can run past
      // either end. Example: whichScreen 5 with 3 children becomes 3.
      scrollPosition = Math.max(-1, Math.min(whichScreen, getChildCount()));
    } else {
      scrollPosition = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
    }
    targetScreen = scrollPosition;

    // clear focus on views, especially in scrolling away from them
    View focusedChild = getFocusedChild();
    if (focusedChild != null) {
      // getFocusedChild returns the direct child holding focus, so focus is cleared only when it
      // sits in the screen being left.
      if (scrollPosition != currentScreen && focusedChild == getChildAt(currentScreen)) {
        focusedChild.clearFocus();
      }
    }

    // At least 1, so a snap back to the same screen still gets the 100 ms base.
    final int numScreens = Math.max(1, Math.abs(scrollPosition - currentScreen));
    // Distance from where the view is now, which may be mid-drag, to the target's left edge.
    final int dx = (scrollPosition * getWidth()) - getScrollX();
    final int duration = (numScreens * 100); // 100ms per screen

    if (!scroller.isFinished()) {
      scroller.abortAnimation();
    }

    final int absVelocity = Math.abs(velocity);
    int scrollDuration;
    if (absVelocity > 0) {
      // Higher speed shortens the extra time. Example for one screen: velocity 2500 gives 100 +
      // (100 / 1 * 0.4 + 300) = 440 ms, and velocity 5000 gives 100 + 320 = 420 ms.
      scrollDuration = duration + (int) (duration / (absVelocity / 2500f) * .4f + 300);
    } else {
      scrollDuration = duration + 300;
    }

    if (velocity == 0) {
      scrollDuration += 1000;
    }

    // Zero tension gives the Scroller a cubic ease-out with no overshoot.
    interpolator.resetTension();

    // Overrides the computed duration; settle below overrides both.
    if (durationShort) {
      scrollDuration = 200;
    }

    if (settle) {
      scrollDuration = 1;
    }

    awakenScrollBars(scrollDuration);
    // computeScroll drives each frame of this animation and settles targetScreen when it ends.
    scroller.startScroll(getScrollX(), 0, dx, 0, scrollDuration);
    invalidate();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs one scroll step at once, so a snap pending at attach time is applied or settled without
    // waiting for a draw.
    computeScroll();
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Posted so the scroll runs after the view has laid out with its new width. A 1 ms snap to the
    // current screen then moves scrollX to currentScreen * newWidth.
    post(new Runnable() {
      @Override
      public void run() {
        if (getTotalScreen() > 1) {
          scrollToScreen(getCurrentSreen(), 0, true);
        }
      }
    });

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (touchDisabled) return false;

    ViewParent parent = getParent();
    if (parent != null) {
      // Claims the gesture from the parent on every event. It is handed back below when vertical
      // movement wins.
      parent.requestDisallowInterceptTouchEvent(true);
    }

    final int action = ev.getAction();
    // Once a drag or caught animation is active, moves are taken without further checks.
    if ((action == MotionEvent.ACTION_MOVE) &&
        (touchState != 0)) {
      return true;
    }

    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);

    switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_MOVE: {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        float x, y;
        try {
          x = ev.getX(pointerIndex);
          y = ev.getY(pointerIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
          // If the active pointer is not in this event, the current state decides interception.
          return touchState != TOUCH_STATE_REST;
        } catch (IllegalArgumentException e) {
          return touchState != TOUCH_STATE_REST;
        }
        final int xDiff = (int) Math.abs(x - lastTouchX);
        final int yDiff = (int) Math.abs(y - lastTouchY);

        final int touchSlop = this.touchSlop;
        boolean xMoved = xDiff > touchSlop;
        boolean yMoved = yDiff > touchSlop;

        // A drag starts only when horizontal movement passes the slop and is at least as large as
        // the vertical movement.
        if (xMoved) {
          if (xDiff >= yDiff) {
            if (parent != null) {
              parent.requestDisallowInterceptTouchEvent(true);
            }
            dragStarted = true;
            touchState = TOUCH_STATE_SCROLLING;
            // Rebases the touch point, so onTouchEvent counts the drag from where it was
            // recognised rather than from the down point.
            lastTouchX = x;
            lastTouchY = y;
            // Syncs the drag target with the current position, so computeScroll has no gap to
            // close yet.
            scrollOffset = getScrollX();
            lastFrameTime = System.nanoTime() / 1000000000f;
          }
        }

        if (yMoved) {
          // Mostly vertical movement lets the parent intercept, for example to scroll vertically.
          if (yDiff > xDiff) {
            if (parent != null) {
              parent.requestDisallowInterceptTouchEvent(false);
            }
          }
        }

      }
      break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Ends the gesture and frees the tracker; onTouchEvent obtains a new one through
        // trackVelocity if it needs one.
        touchState = TOUCH_STATE_REST;
        activePointerId = -1;
        velocityTracker.recycle();
        velocityTracker = null;
        break;
      case MotionEvent.ACTION_DOWN: {
        final float x = ev.getX();
        final float y = ev.getY();
        lastTouchX = x;
        lastTouchY = y;
        activePointerId = ev.getPointerId(0);
        // A touch while a snap is still animating is taken at once as a drag, so the user can
        // catch the moving screens.
        touchState = scroller.isFinished() ? TOUCH_STATE_REST
            : TOUCH_STATE_SCROLLING;
      }
      break;
    }

    // True means this view takes the events from its children.
    return touchState != TOUCH_STATE_REST;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Every visible child gets this view's full width and height.
    final int childWidth = r - l;
    final int childHeight = b - t;
    int childLeft = 0;
    final int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      final View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        final int childWidth2 = child.getMeasuredWidth();
        child.layout(childLeft, 0, childLeft + childWidth, childHeight);
        // The next child starts where this one's measured width ends; GONE children take no space.
        childLeft += childWidth2;
      }
    }
    // With zero children this stays true.
    looping = childCount != 1;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    final int childCount = getChildCount();

    int maxHeight = 0;
    for (int i = 0; i < childCount; i++) {
      // Children are measured with this view's own specs, and the tallest measured height is kept.
      getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
      if (maxHeight < getChildAt(i).getMeasuredHeight()) {
        maxHeight = getChildAt(i).getMeasuredHeight();
      }
    }

    // Scrolls to the starting screen once the width is known. Example: initScreen unset and
    // defaultScreen 0 give screen 0 at scrollX 0.
    if (firstLayout) {
      if (initScreen < 0) {
        initScreen = defaultScreen;
      }
      currentScreen = initScreen;
      // Disables the scroll bar around the jump so it is not flashed.
      setHorizontalScrollBarEnabled(false);
      scrollTo(currentScreen * widthSize, 0);
      setHorizontalScrollBarEnabled(true);
      firstLayout = false;
    }

    // The view's height comes from the tallest child, passed as an AT_MOST limit.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    trackVelocity(ev);

    final int action = ev.getAction();

    switch (action & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN: {
        // Asks the ancestors not to intercept for the rest of this gesture.
        requestDisallowInterceptTouchEvent(true);
        if (!scroller.isFinished()) {
          // The stopped scroller leaves any pending targetScreen set, so the next computeScroll
          // settles currentScreen on it.
          scroller.abortAnimation();
        }
        dragDistance = 0f;
        lastTouchX = ev.getX();
        activePointerId = ev.getPointerId(0);
        break;
      }
      case MotionEvent.ACTION_MOVE:
        // Moves are acted on only after onInterceptTouchEvent has started a drag.
        if (touchState == TOUCH_STATE_SCROLLING) {
          // Scroll to follow the motion event
          final int pointerIndex = ev.findPointerIndex(activePointerId);
          final float x;
          try {
            x = ev.getX(pointerIndex);
          } catch (ArrayIndexOutOfBoundsException e) {
            return true;
          } catch (IllegalArgumentException e) {
            return true;
          }
          // Positive when the finger moves left, which moves the content toward higher screen
          // indices.
          final float deltaX = lastTouchX - x;
          dragDistance += deltaX;
          lastTouchX = x;
          if (deltaX < 0) {
            if (looping) {
              scrollOffset += deltaX;
              // Keep scrollOffset in bounds
              final int screenWidth = getWidth() * getChildCount();
              // Once the target passes more than a full width left of 0, it wraps by the total
              // width. Example: 3 screens of 1080 and scrollOffset -1100 give 3240 + (-1100) =
              // 2140.
              if (scrollOffset < -getWidth()) {
                scrollOffset = screenWidth + (scrollOffset % screenWidth);
              }
              lastFrameTime = System.nanoTime() / 1000000000f;
              invalidate();
            } else {
              if (scrollOffset > 0) {
                // Without looping the target stops at 0. Example: scrollOffset 30 and deltaX -50
                // move by max(-30, -50) = -30, reaching exactly 0.
                scrollOffset += Math.max(-scrollOffset, deltaX);
                lastFrameTime = System.nanoTime() / 1000000000f;
                invalidate();
              }
            }
          } else if (deltaX > 0) {
            View lastScreen = getChildAt(getChildCount() - 1);
            if (looping) {
              scrollOffset += deltaX;
              // Keep scrollOffset in bounds
              if (lastScreen != null) {
                // The right edge of the last screen, which is the total width of all screens.
                int width = lastScreen.getRight();
                if (scrollOffset >= width - getWidth()) {
                  // Example: with right edge 3240, a target of 3300 wraps to 60; values below 3240
                  // pass the modulo unchanged.
                  scrollOffset = (scrollOffset % width);
                }
              }
              lastFrameTime = System.nanoTime() / 1000000000f;
              invalidate();
            } else {
              // make sure we don't scroll too far right
              float overScrollAmount = getChildAt(getChildCount() - 1).getRight() - scrollOffset - getWidth();
              if (overScrollAmount > 0) {
                scrollOffset += Math.min(overScrollAmount, deltaX);
                lastFrameTime = System.nanoTime() / 1000000000f;
                invalidate();
              }
            }
          } else {
            // A move with no horizontal change only shows the scroll bars.
            awakenScrollBars();
          }
          // The accumulated drag decides whether listeners hear of a half-screen crossing toward
          // the neighbour in the current move direction.
          checkDirectionChange(dragDistance, getWidth(), findNextScreen(deltaX));
        }
        break;
      case MotionEvent.ACTION_UP:
        dragDistance = 0f;
        requestDisallowInterceptTouchEvent(false);
        if (touchState == TOUCH_STATE_SCROLLING) {
          final VelocityTracker velocityTracker = this.velocityTracker;
          // Pixels per second, capped by maxFlingVelocity. Positive means the finger moved right,
          // toward lower indices.
          velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
          int velocityX = (int) velocityTracker.getXVelocity(activePointerId);

          final int screenWidth = getWidth();
          int whichScreen;
          if (looping) {
            if (getScrollX() < 0) {
              // Any position left of screen 0 snaps to the virtual slot -1, which settles on the
              // last screen.
              whichScreen = -1;
            } else {
              // Rounds to the nearest screen. Example: width 1080 and scrollX 1700 give (1700 +
              // 540) / 1080 = 2.
              whichScreen = (Math.abs(getScrollX()) + screenWidth / 2) / screenWidth;
            }
          } else {
            whichScreen = (getScrollX() + (screenWidth / 2)) / screenWidth;
          }
          final float scrolledPos = (float) getScrollX() / screenWidth;

          // A fling right goes back one screen even if less than half was dragged. Example:
          // currentScreen 2 and scrollX 1700 give 1.57 < 2, so target min(2, 1) = 1.
          if (velocityX > 100 && currentScreen >= 0) {
            snapToScreenWithVelocity(Math.min(whichScreen, scrolledPos < whichScreen ? currentScreen - 1 : currentScreen), velocityX);
          } else if (velocityX < -100 && currentScreen < getChildCount()) {
            // The mirror case. Example: currentScreen 1 and scrollX 1300 give 1.2 > whichScreen 1,
            // so target max(1, 2) = 2.
            snapToScreenWithVelocity(Math.max(whichScreen, scrolledPos > whichScreen ? currentScreen + 1 : currentScreen), velocityX);
          } else {
            // Slow release: snap to the nearest screen with the default duration.
            snapToScreenWithVelocity(whichScreen, 0);
          }
        }
        touchState = TOUCH_STATE_REST;
        activePointerId = -1;
        releaseVelocityTracker();
        break;
      case MotionEvent.ACTION_CANCEL:
        dragDistance = 0f;
        if (touchState == TOUCH_STATE_SCROLLING) {
          final int screenWidth = getWidth();
          // Snaps to the nearest screen without a velocity; this rounding does not use the looping
          // rules applied on ACTION_UP.
          snapToScreenWithVelocity((getScrollX() + screenWidth / 2) / screenWidth, 0);
        }
        touchState = TOUCH_STATE_REST;
        activePointerId = -1;
        releaseVelocityTracker();
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Restarts the accumulated drag, so half-screen checks count only the new pointer's
        // movement.
        dragDistance = 0f;
        // Hands tracking to the remaining pointer without ending the drag.
        handlePointerUp(ev);
        break;
    }

    // Always consumes the event, so the gesture keeps coming here.
    return true;
  }

  @Override
  public void scrollTo(int x, int y) {
    // Every programmatic scroll also becomes the drag target and restarts the frame clock, so
    // computeScroll has no old gap to close.
    super.scrollTo(x, y);
    scrollOffset = x;
    lastFrameTime = System.nanoTime() / 1000000000f;
  }

  public void setDefaultScreen(int defaultScreen) {
    // Used only on the first measure, and only if initScreen was not set.
    this.defaultScreen = defaultScreen;
  }

  public void setDurationShort(boolean durationShort) {
    // Takes effect from the next scrollToScreen call.
    this.durationShort = durationShort;
  }

  public void setInitScreen(int initScreen) {
    // Read only on the first measure; a negative value means use defaultScreen.
    this.initScreen = initScreen;
  }

  public void setTouchListener(TouchListener touchListener) {
    this.touchListener = touchListener;
  }

}
