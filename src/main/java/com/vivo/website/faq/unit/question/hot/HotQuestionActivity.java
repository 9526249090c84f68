/*
 * Hosts the hot-question screen in its root container, starting with the scenes page fragment, and
 * hands child fragments a shared LruObjectCache through the CacheProvider interface. The cache's
 * size is saved into instance state and restored as placeholder entries, and back handling uses
 * that size. Back presses go first to the current fragment. Then, with an empty cache and a deep
 * back stack, all entries are popped; otherwise one entry is popped or the activity finishes.
 */
package com.vivo.website.faq.unit.question.hot;

import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.ui.base.BaseFragment;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.utils.manager.LruObjectCache;
import com.vivo.website.faq.base.BaseNavFragment;
import com.vivo.website.faq.unit.question.hot.faqscenes.FaqScenesPageFragment;
import com.vivo.website.module.faq.R;

public class HotQuestionActivity extends BaseActivity implements BaseNavFragment.CacheProvider {

    private LruObjectCache cacheManager = new LruObjectCache();

    @Override
    public void onBackPressed() {
        // The fragment in the root container gets the first chance to consume back, for example to
        // close an inner state.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.root);
        if (fragment != null) {
            if (fragment.handleBackPressed()) {
                return;
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntry = fragmentManager.getBackStackEntryCount();
        // With an empty cache and two or more entries, every entry is queued for popping;
        // popBackStack is asynchronous, so the loop queues backStackEntry pops rather than
        // checking the count each time.
        if (cacheManager.getCache().size() <= 0 && backStackEntry > 1) {
            for (int i = 0; i < backStackEntry; i++) {
                fragmentManager.popBackStack();
            }
        } else if (fragmentManager.isStateSaved() || !fragmentManager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_feedback_activity_faq_root);
        StatusBarUtils.setDefaultStatusBar(this);
        WindowInsetsUtils.applyStatusBarPaddingTop(findViewById(R.id.root));

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            restoreCacheSize(savedInstanceState);
        }
        // The tag lookup stops a recreated activity from stacking a second scenes fragment on top
        // of the restored one.
        if (savedInstanceState == null || fragmentManager.findFragmentByTag("HotQuestionActivity") == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.root, new FaqScenesPageFragment(), "HotQuestionActivity");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cacheManager.clear();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called both here and from onCreate, but restoreCacheSize fills only an empty cache, so
        // the second call adds nothing.
        restoreCacheSize(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        saveCacheSize(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public LruObjectCache getCacheManager() {
        return cacheManager;
    }

    private void saveCacheSize(Bundle outState) {
        if (cacheManager != null) {
            // Only the entry count is saved, under the same key used for the fragment tag; the
            // cached objects themselves are not saved.
            outState.putInt("HotQuestionActivity", cacheManager.getCache().size());
        }
    }

    // Refills the cache with placeholders so its size matches the saved one
    private void restoreCacheSize(Bundle savedInstanceState) {
        int cacheSize = savedInstanceState.getInt("HotQuestionActivity");
        if (cacheManager != null) {
            LruCache<String, Object> cache = cacheManager.getCache();
            // For a saved size of 3 and an empty cache, keys "0", "1" and "2" are added, each
            // mapped to a new Object.
            if (cache.size() <= 0) {
                for (int i = 0; i < cacheSize; i++) {
                    cache.put(String.valueOf(i), new Object());
                }
            }
        }
    }
}
