package app.home;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torviria.widget.navigation.VBottomNavigationView;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.unit.maintab.TabExposureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host of the main screen: one fragment per bottom-navigation item, in the order they were
 * added, shown in the container view and the others hidden (their visibility follows from
 * onHiddenChanged). Tab ids are fixed (home 0, product 1, service 2, community 3); indexes are
 * positions in the bottom navigation.
 */
public class TabManager {

    private static final String TAG = "TabManager";

    private final FragmentActivity activity;
    private final int containerId;
    private final VBottomNavigationView bottomNavigation;
    private final List<TabInfo> tabs = new ArrayList<>();
    private TabInfo currentTab;
    private OnTabIdSelectedListener tabIdSelectedListener;
    private OnTabChangedListener tabChangedListener;

    public TabManager(FragmentActivity activity, int containerId, VBottomNavigationView bottomNavigation) {
        this.activity = activity;
        this.containerId = containerId;
        this.bottomNavigation = bottomNavigation;
        // A tap on another item: show its tab, then tell both listeners.
        bottomNavigation.setItemSelectedListener(new VBottomNavigationView.ItemSelectedListener() {
            @Override
            public void onItemSelected(MenuItem menuItem) {
                int index = indexOfItemId(menuItem.getItemId());
                if (index < 0 || tabs.get(index) == currentTab) {
                    return;
                }
                TabInfo tab = tabs.get(index);
                showTab(tab);
                if (tabChangedListener != null) {
                    tabChangedListener.onTabChanged(tab);
                }
            }
        });
    }

    private int indexOfItemId(int itemId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (bottomNavigation.getItemAt(i) != null && bottomNavigation.getItemAt(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a tab after the others; its fragment is made when the tab is first shown. */
    public void addTab(Class<? extends TabExposureFragment> fragmentClass, int tabId, String title) {
        TabInfo tab = new TabInfo(fragmentClass, tabId, title);
        // After a re-creation the fragment manager has put the fragment back already.
        Fragment restored = activity.getSupportFragmentManager().findFragmentByTag(tab.tag());
        if (restored instanceof TabExposureFragment) {
            tab.fragment = (TabExposureFragment) restored;
        }
        tabs.add(tab);
    }

    public void updateTab(int index, int tabId, String title) {
        if (index >= 0 && index < tabs.size() && tabs.get(index).tabId == tabId) {
            tabs.get(index).title = title;
        }
    }

    /** The position of the tab with this id, or -1 when that tab is not there. */
    public int getTabIndexById(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tabId == tabId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the tab with this id and marks it in the bottom navigation. An id that is not there
     * keeps the current tab, or shows the first one while none is shown yet.
     */
    public void selectTabById(int tabId) {
        int index = getTabIndexById(tabId);
        if (index < 0) {
            LogUtils.info(TAG, "selectTabById, no tab " + tabId);
            if (currentTab != null || tabs.isEmpty()) {
                return;
            }
            index = 0;
        }
        bottomNavigation.updateSelectedItem(index, false, false, false);
        showTab(tabs.get(index));
    }

    private void showTab(TabInfo tab) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (TabInfo other : tabs) {
            if (other != tab && other.fragment != null && other.fragment.isAdded()) {
                transaction.hide(other.fragment);
            }
        }
        if (tab.fragment == null) {
            try {
                tab.fragment = tab.fragmentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create tab " + tab.fragmentClass, e);
            }
        }
        if (tab.fragment.isAdded()) {
            transaction.show(tab.fragment);
        } else {
            transaction.add(containerId, tab.fragment, tab.tag());
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        if (tabIdSelectedListener != null) {
            tabIdSelectedListener.onTabIdSelected(tab.tabId);
        }
    }

    public TabInfo getCurrentTab() {
        return currentTab;
    }

    /** The id of the shown tab, or -1 before any is shown. */
    public int getCurrentTabId() {
        return currentTab != null ? currentTab.tabId : -1;
    }

    public void setOnTabIdSelectedListener(OnTabIdSelectedListener listener) {
        tabIdSelectedListener = listener;
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        tabChangedListener = listener;
    }

    public void clearTabIdListener() {
        tabIdSelectedListener = null;
    }

    public void clearTabChangedListener() {
        tabChangedListener = null;
    }

    public static class TabInfo {
        public final Class<? extends TabExposureFragment> fragmentClass;
        public final int tabId;
        public String title;
        public TabExposureFragment fragment;

        TabInfo(Class<? extends TabExposureFragment> fragmentClass, int tabId, String title) {
            this.fragmentClass = fragmentClass;
            this.tabId = tabId;
            this.title = title;
        }

        String tag() {
            return "main_tab_" + tabId;
        }
    }

    /** Every tab shown, by a tap or by selectTabById. */
    public interface OnTabIdSelectedListener {
        void onTabIdSelected(int newTabId);
    }

    /** A tab the user tapped in the bottom navigation. */
    public interface OnTabChangedListener {
        void onTabChanged(TabInfo newTabInfo);
    }
}
