/*
 * Keeps a fragment's page data alive while its view is torn down, by moving the data out of a
 * per-fragment Delegate into an LruCache supplied by the activity. onCreateView builds a fresh
 * Delegate and fills its data from the cache entry keyed by toString(), or from createData() when
 * there is no entry. onDestroyView posts a 100 ms task that writes the data back and unhooks the
 * delegate, and onDetach cancels that task and drops the entry. Each lifecycle callback is passed
 * to the matching Delegate method only while a delegate is held.
 */
package com.vivo.website.faq.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.website.core.ui.base.BaseFragment;
import com.vivo.website.core.utils.manager.LruObjectCache;
import com.vivo.website.module.faq.R;

/**
 * 代理模式实现Fragment的状态管理
 *
 * 本实现的缓存与恢复：
 * 1、依赖FragmentActivity实现CacheProvider接口，实现缓存管理；
 * 2、缓存到LruCache中（key：toString()，value：Delegate的data）的内容，在onCreateView()中通过restoreFromCache()取出作为Delegate的data，没有缓存时使用createData()创建；
 * 3、onDestroyView()之后延时写入缓存，onDetach()时删除缓存并释放Delegate。
 */
public abstract class BaseNavFragment<D, F extends Fragment> extends BaseFragment {

    /**
     * Holds the page's view logic and its data; the owner nulls the fragment link on release,
     * after which isActive is false and getFragment and getActivity2 return null.
     */
    public static abstract class Delegate<D, F extends Fragment> {

        @Nullable
        private F fragment;

        @NonNull
        public D data = null;

        public Delegate(F fragment) {
            this.fragment = fragment;
        }

        /**
         * Static so the owning fragment can reset the private link; clearDelegate passes null
         * here.
         */
        static void setFragment(Delegate delegate, Fragment fragment) {
            delegate.fragment = fragment;
        }

        public void onAttach2(Context context) {
        }

        public void onConfigurationChanged2(Configuration newConfig) {

        }

        public void onCreate2(@Nullable Bundle savedInstanceState) {

        }

        public abstract View createView(
                @NonNull LayoutInflater inflater,
                @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState
        );

        public void onDestroy2() {

        }

        public abstract void onDestroyView2();

        public void onDetach2() {

        }

        public void onPause2() {

        }

        public void onResume2() {

        }

        public void onStart2() {

        }

        public void onStop2() {

        }

        /**
         * False after release, when the link is null, and also while the fragment is not added.
         */
        public boolean isActive() {
            if (fragment == null) {
                return false;
            }
            return fragment.isAdded();
        }

        @Nullable
        public Activity getActivity2() {
            if (fragment == null) {
                return null;
            }
            return fragment.getActivity();
        }

        /**
         * The same activity as {@link #getActivity2()}, under the name the page delegates call.
         */
        @Nullable
        public Activity getActivity() {
            return getActivity2();
        }

        @Nullable
        public F getFragment() {
            return fragment;
        }
    }

    public interface CacheProvider {

        LruObjectCache getCacheManager();
    }

    @Nullable
    protected Delegate<D, F> delegate = null;

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the fragment, and cacheTask runs there.
     */
    private Handler handler = new Handler();

    /**
     * Save must come before release, because saveToCache reads delegate.data and releasing sets
     * delegate to null.
     */
    private Runnable cacheTask = new Runnable() {
        @Override
        public void run() {
            saveToCache();
            releaseDelegate(BaseNavFragment.this);
        }
    };

    static void releaseDelegate(BaseNavFragment fragment) {
        fragment.clearDelegate();
    }

    protected abstract D createData();

    @NonNull
    protected abstract Delegate<D, F> createDelegate();

    private String cacheKey() {
        return toString();
    }

    /**
     * Null unless the host activity implements CacheProvider; the cache steps below then do
     * nothing, and onCreateView falls back to createData() on every call.
     */
    @Nullable
    private LruObjectCache getCacheManager() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof CacheProvider) {
            return ((CacheProvider) activity).getCacheManager();
        }
        return null;
    }

    @Nullable
    private LruCache<String, Object> getCache() {
        LruObjectCache cacheManager = getCacheManager();
        if (cacheManager != null) {
            return cacheManager.getCache();
        } else {
            return null;
        }
    }

    /**
     * Unlinks the fragment first, so code still holding the old delegate sees isActive false.
     */
    private void clearDelegate() {
        if (delegate != null) {
            Delegate.setFragment(delegate, null);
        }
        delegate = null;
    }

    protected Object restoreFromCache() {
        LruCache<String, Object> cache = getCache();
        if (cache != null) {
            return cache.get(toString());
        } else {
            return null;
        }
    }

    protected void removeFromCache() {
        LruCache<String, Object> cache = getCache();
        if (cache != null) {
            cache.remove(cacheKey());
        }
    }

    protected void saveToCache() {
        // Null data is skipped because android.util.LruCache throws on a null value.
        if (delegate != null && delegate.data != null) {
            LruCache<String, Object> cache = getCache();
            if (cache != null) {
                cache.put(cacheKey(), delegate.data);
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // delegate is first assigned in onCreateView, so on a new instance this call and onCreate2
        // are reached only if a subclass has already set one.
        if (delegate != null) {
            delegate.onAttach2(context);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged2(newConfig);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (delegate != null) {
            delegate.onCreate2(savedInstanceState);
        }
    }

    /**
     * Open transactions use faq_fragment_enter for the incoming page and faq_fragment_pop_exit for
     * the outgoing one; close transactions use faq_fragment_pop_enter and faq_fragment_exit. Any
     * other transit returns null and leaves the choice to the fragment manager.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.faq_fragment_enter);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.faq_fragment_pop_exit);
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.faq_fragment_pop_enter);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.faq_fragment_exit);
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // If the view comes back within 100 ms, the old delegate and its pending task still exist;
        // the task is cancelled and run at once, so the old data is cached before the delegate is
        // replaced.
        handler.removeCallbacks(cacheTask);
        if (delegate != null) {
            cacheTask.run();
        }
        delegate = createDelegate();
        // The entry is removed right after it is read, so the cache holds data only while no view
        // exists. On a back-stack return, cacheTask saves the data, this line reads it, the entry
        // is removed and the data is reused.
        Object data = restoreFromCache();
        removeFromCache();
        if (data == null) {
            data = createData();
        }
        // Unchecked cast; within this class only saveToCache writes this key, and it stores
        // delegate.data.
        delegate.data = (D) data;
        return delegate.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView; a delegate is still held here only if the 100 ms task has not
        // run yet.
        if (delegate != null) {
            delegate.onDestroy2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (delegate != null) {
            delegate.onDestroyView2();
        }
        // The save is deferred because an onDetach that arrives within 100 ms cancels it, so a
        // fragment that is fully removed never writes its data.
        handler.postDelayed(cacheTask, 100);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (delegate != null) {
            delegate.onDetach2();
        }
        // Drops both the pending save and any saved entry, so the data ends with the fragment.
        handler.removeCallbacks(cacheTask);
        removeFromCache();
        clearDelegate();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume2();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop2();
        }
    }

}
