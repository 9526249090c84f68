/*
 * Reports list items as exposed, each at most once while it stays on screen. A set of
 * already-reported positions is pruned and filled by reportVisibleExposure. A main-thread
 * Runnable, posted through scheduleExposure, empties that set first, so every visible item is
 * reported again. A ForegroundListener registered in onAttach resumes exposure when the tab comes
 * to the foreground, posting an immediate full report, and pauses it otherwise. The fragment also
 * keeps its own LifecycleRegistry that mirrors create, start, stop, destroy and those pause and
 * resume calls. getLifecycle returns that registry once onAttach has run. Subclasses supply
 * prepareExposure, and optionally the layout manager and the per-item callback.
 */
package com.vivo.website.unit.maintab;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.website.core.mvp.base.BasePresenterImpl;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.shop.classify.ClassifyActivity;

import java.util.HashSet;
import java.util.Iterator;

import app.lifecycle.ForegroundListener;
import config.ConfigurationAware;

public abstract class TabExposureFragment<P extends BasePresenterImpl> extends TabStaticsticsFragment<P> implements ConfigurationAware {
    /**
     * Positions already passed to onItemExposed during their current stay on screen; 30 is only
     * the initial capacity.
     */
    private final HashSet<Integer> exposedPositions = new HashSet<>(30);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleRegistry lifecycleRegistry;
    public boolean paused = false;
    /**
     * Clearing first makes this a full-screen pass: every visible position counts as new and is
     * reported again.
     */
    private final Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            clearExposedItems();
            log("整屏曝光");
            reportVisibleExposure();
        }
    };

    private void clearExposedItems() {
        this.exposedPositions.clear();
    }

    /**
     * Prunes positions that have scrolled off, then reports each visible position not yet in the
     * set. Example: with {3,4,5} stored and items 4..7 visible, 3 is removed and only 6 and 7 are
     * reported.
     */
    protected void reportVisibleExposure() {
        prepareExposure();
        LinearLayoutManager layoutManager = getLayoutManager();
        // The default getLayoutManager returns null, so without an override only prepareExposure
        // runs.
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Forget positions that are no longer on screen so they can be exposed again later
        for (Iterator<Integer> it = this.exposedPositions.iterator(); it.hasNext(); ) {
            Integer exposedPosition = it.next();
            if (exposedPosition < firstVisibleItem || exposedPosition > lastVisibleItem) {
                it.remove();
            }
        }

        // RecyclerView gives -1 when nothing is visible; the pruning above has already emptied the
        // set then, since every position is greater than -1.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }
        for (int position = firstVisibleItem; position <= lastVisibleItem; position++) {
            if (!this.exposedPositions.contains(position)) {
                this.exposedPositions.add(position);
                onItemExposed(position);
            }
        }
    }

    /**
     * Removing the pending run first collapses repeated calls into one run, and the delay restarts
     * from the latest call.
     */
    protected void scheduleExposure(long delayMillis) {
        if (handler != null) {
            handler.removeCallbacks(exposureRunnable);
            handler.postDelayed(exposureRunnable, delayMillis);
        }
    }

    protected LinearLayoutManager getLayoutManager() {
        return null;
    }

    protected void onItemExposed(int exposedPosition) {

    }

    protected abstract void prepareExposure();

    /**
     * Before onAttach there is no registry yet (ClassifyActivity resumes its fragment that early),
     * so only the flag changes.
     */
    public void pauseExposure() {
        paused = true;
        if (lifecycleRegistry != null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    /**
     * source and floor are not used here. Exposure is posted with delay 0 rather than run inline,
     * so it happens on the next main-loop pass.
     */
    public void resumeExposure(int source, int floor) {
        paused = false;
        if (lifecycleRegistry != null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        scheduleExposure(0);
    }

    /** The tab's view answers while it is attached to its activity (BaseView). */
    @Override
    public boolean isActive() {
        return getActivity() != null && isAdded();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The tab was selected again while already shown; floor is the floor to jump to, -1 for none.
     */
    public void onAlreadyShowFragmentChecked(int floor) {

    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Before onAttach creates the registry, the fragment's own lifecycle is returned.
        if (lifecycleRegistry != null) {
            return lifecycleRegistry;

        } else {
            return super.getLifecycle();
        }
    }

    @Override
    public void onUiModeChanged(int newUiMode) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh registry is created on every attach and replaces any earlier one.
        lifecycleRegistry = new LifecycleRegistry(this);
        addListener(new ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                log("FragmentVisibility变化" + isForeground);
                if (isForeground) {
                    if (getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = ((MainActivity) getActivity());
                        // The jump target is read once and then cleared, so a later foreground
                        // change resumes without it.
                        resumeExposure(mainActivity.getJumpTargetTabSource(), mainActivity.getJumpTargetTabFloor());
                        mainActivity.clearJumpTargetTabSource();
                        mainActivity.clearJumpTargetFloor();
                    } else if (getActivity() instanceof ClassifyActivity) {
                        ClassifyActivity classifyActivity = ((ClassifyActivity) getActivity());
                        resumeExposure(classifyActivity.jumpTargetSource, classifyActivity.jumpTargetFloor);
                        // -1 marks "no target", the same value passed in the fallback branch.
                        classifyActivity.jumpTargetSource = -1;
                        classifyActivity.jumpTargetFloor = -1;
                    } else {
                        resumeExposure(-1, -1);
                    }
                } else {
                    pauseExposure();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check is needed because Fragment always calls onAttach, which creates the
        // registry, before onCreate.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending full-screen pass so it cannot fire after the fragment is destroyed.
        handler.removeCallbacks(exposureRunnable);
        if (lifecycleRegistry != null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume only log; the registry gets pause and resume from the foreground
        // listener instead.
        log("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleRegistry != null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleRegistry != null) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

}
