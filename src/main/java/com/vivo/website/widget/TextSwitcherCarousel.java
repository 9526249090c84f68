/*
 * Rotates a list of strings through a TextSwitcher on the main thread, sliding each new line up
 * from below while the old one slides up and fades out. start shows item 0 and, when there are two
 * or more items, builds animations sized to the switcher's height and queues switchRunnable. The
 * runnable moves to the next index, wrapping to 0 after the last, and posts itself again every
 * intervalMs until stop removes it. setTexts must come before start. start and scheduleNext both
 * call stop first, so at most one switch is pending at any time.
 */
package com.vivo.website.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import java.util.List;

public class TextSwitcherCarousel {

    /**
     * 承载轮播文字的 TextSwitcher 控件
     */
    private final TextSwitcher textSwitcher;
    /**
     * 轮播切换的时间间隔，单位为毫秒
     */
    private int intervalMs = 5000;
    /**
     * 轮播内容文本列表
     */
    private List<String> texts;
    /**
     * 当前轮播展示的索引
     */
    private int currentIndex;


    /**
     * 用于调度轮播切换任务的 Handler，绑定主线程
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after every switch, which keeps the rotation going until stop removes it from
     * the handler.
     */
    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            showNextText();
            handler.postDelayed(this, intervalMs);
        }
    };


    /**
     * 轮播切换的入场动画（文字从下往上滑动+透明度渐变）
     */
    private AnimationSet inAnimation;
    /**
     * 轮播切换的出场动画（文字向上滑动+透明度渐变）
     */
    private AnimationSet outAnimation;

    /**
     * 构造函数，初始化轮播控制器
     *
     * @param textSwitcher 承载轮播文字的 TextSwitcher 控件
     */
    public TextSwitcherCarousel(TextSwitcher textSwitcher) {
        this.textSwitcher = textSwitcher;
    }

    /**
     * 初始化切换动画：组合透明度渐变和位移动画，实现文字滑动切换效果
     */
    private void initAnimations() {
        // 获取TextSwitcher高度（用于位移动画）
        int textSwitcherHeight = textSwitcher.getHeight();
        // Before the first layout the height is 0; measure(0, 0) passes UNSPECIFIED specs, which
        // yields the content height instead.
        if (textSwitcherHeight <= 0) {
            // 若未获取到高度，手动测量
            textSwitcher.measure(0, 0);
            textSwitcherHeight = textSwitcher.getMeasuredHeight();
        }

        // 定义入场动画（文字从下到上进入，透明度0→1）
        inAnimation = new AnimationSet(true);
        // 透明度动画
        AlphaAnimation alphaAnimIn = new AlphaAnimation(0f, 1f);
        // 位移动画（从下方→原位置，仅垂直位移）
        TranslateAnimation transAnimIn = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, textSwitcherHeight, // 起始位置：下方自身高度
                Animation.ABSOLUTE, 0f                  // 结束位置：原位置
        );
        // AnimationSet(true) makes both children share the set's interpolator and the 200 ms
        // duration set below. With a height of 48 px, the new text moves from y=48 to 0 while
        // fading in.
        inAnimation.addAnimation(alphaAnimIn);
        inAnimation.addAnimation(transAnimIn);
        inAnimation.setDuration(200);

        // 定义出场动画（文字从原位置滑出，透明度1→0）
        outAnimation = new AnimationSet(true);
        AlphaAnimation alphaAnimOut = new AlphaAnimation(1f, 0f);
        TranslateAnimation transAnimOut = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,                  // 起始位置：原位置
                Animation.ABSOLUTE, -textSwitcherHeight  // 结束位置：上方自身高度
        );
        // Mirrors the entry: with a height of 48 px the old text moves from 0 to -48 while fading
        // out, so the two lines appear to scroll upward together.
        outAnimation.addAnimation(alphaAnimOut);
        outAnimation.addAnimation(transAnimOut);
        outAnimation.setDuration(200);
    }

    /**
     * 展示下一条文字（核心切换逻辑）
     */
    private void showNextText() {
        // Wraps around the list: with 3 texts and index 2, (2 + 1) % 3 gives 0, so the first text
        // shows again.
        currentIndex = (currentIndex + 1) % texts.size();
        textSwitcher.setText(texts.get(currentIndex));
    }

    /**
     * 启动轮播
     */
    public void start() {
        // Cancels any pending switch first, so calling start twice does not queue two runnables.
        stop();
        // The index is reset even when the early returns below leave nothing displayed.
        currentIndex = 0;

        if (texts == null || texts.isEmpty()) {
            return;
        }
        if (textSwitcher == null) {
            return;
        }
        textSwitcher.setText(texts.get(0));
        // A single text stays static, with no animations and nothing scheduled.
        if (texts.size() > 1) {
            initAnimations();
            textSwitcher.setInAnimation(inAnimation);
            textSwitcher.setOutAnimation(outAnimation);
            // The first switch happens intervalMs after start, moving from index 0 to 1.
            scheduleNext(currentIndex);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 设置轮播显示的文本内容列表，并返回当前实例支持链式调用
     *
     * @param messages 需要轮播显示的消息列表
     * @return 当前 TextSwitcherCarousel 实例
     */
    public TextSwitcherCarousel setTexts(List<String> messages) {
        // Only the reference is stored; start and showNextText read this list when they run.
        texts = messages;
        return this;
    }

    /**
     * 按照指定间隔时间计划下一次轮播内容切换
     *
     * @param curIndex 当前展示内容的索引
     */
    public void scheduleNext(int curIndex) {
        // Replaces any pending switch and sets the index, so the next switch, intervalMs later,
        // shows curIndex + 1 (wrapped).
        stop();
        currentIndex = curIndex;
        handler.postDelayed(switchRunnable, intervalMs);
    }

    /**
     * 停止轮播（移除待执行的切换任务）
     */
    public void stop() {
        // Only the pending switch is removed; the text on screen and currentIndex stay as they
        // are.
        handler.removeCallbacks(switchRunnable);
    }
}
