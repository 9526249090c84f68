/*
 * Tests the home window controller with real layouts inflated into a bare activity. Before each
 * test, the device is made overseas and a system account package is installed in the package
 * manager's shadow. The account manager singleton is also cleared by reflection and the account
 * removed, so each test starts logged out. Afterwards, any controller is unregistered and the
 * account state is cleared again. Each test sets the user model strategy first and builds a
 * controller with only the windows it needs. It then moves the main looper's clock with idleFor to
 * pass the delays before windows show or hide.
 */
package com.vivo.website.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evmerel.account.base.BBKAccountManager;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.selectregions.SelectRegionsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.time.Duration;

import account.AccountManager;
import app.abe.AppPrefs;
import app.userlevel.UserModelManager;

/**
 * Home pop-ups as the home tab and the main screen join them: the controller shows the logged-out
 * window, the country tips and the visitor banner in turn, each closes on its buttons and a closed
 * window stays closed; outside full mode a guarded tap asks to turn all features on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class HomeWindowsTest {

    /**
     * Built fresh in the setup method for each test; the window tests inflate their layouts into
     * it.
     */
    private Activity activity;
    /**
     * Set by each window test; the guarded tap test leaves it null, which the cleanup check allows
     * for.
     */
    private HomeWindowController controller;

    /** The home fragment's forwarding, as HomeFragment and MainActivity do it. */
    private final WindowChangeListener listener = new WindowChangeListener() {
        @Override
        public void onWindowShow(@NonNull HomeWindowController.WindowType type) {
            controller.onWindowClosed(type);
        }

        @Override
        public void onWindowHide(@NonNull HomeWindowController.WindowType type) {
            controller.onWindowShown(type);
        }
    };

    @Before
    public void overseasDeviceWithTheAccountApp() throws Exception {
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        resetField(DeviceTypeInfoManager.getInstance(), "overseasFlag");
        // A package marked FLAG_SYSTEM under the account package name makes the account app appear
        // installed as a system app to package manager queries.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.evmerel.account";
        info.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        // Clears the cached account manager so no state from an earlier test is reused.
        resetAccountManager();
        BBKAccountManager.getInstance().removeAccount();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
    }

    @After
    public void forget() throws Exception {
        // Null when the test built no controller.
        if (controller != null) {
            controller.unregister();
        }
        BBKAccountManager.getInstance().removeAccount();
        idle();
        resetAccountManager();
    }

    private View homeTab() {
        // Inflated with no parent, then set as the content view so it is attached to the window
        // and can receive clicks.
        View tab = activity.getLayoutInflater().inflate(R.layout.main_fragment_home_tab, null);
        activity.setContentView(tab);
        idle();
        return tab;
    }

    /**
     * Runs only tasks that are already due; the clock does not move, so delayed work needs
     * later().
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due, so
     * delayed shows and hides happen at once.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loggedOutWindowShowsAfterASecondAndStaysClosedOnceClosed() {
        // The strategy is set, and its work idled, before the controller exists, so the controller
        // starts from full mode.
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        idle();
        View tab = homeTab();
        CountryTipsWindow tips = tab.findViewById(R.id.main_model_country_choose_window);
        HomeUnLoginWindow window = tab.findViewById(R.id.home_tab_un_login_window);
        // Null for the bottom banner, which is not part of the home tab layout.
        controller = new HomeWindowController(null, tips, window, listener);
        controller.onResume();
        idle();
        // Right after onResume the window is still hidden; it only appears once the clock has
        // moved 1500 ms.
        assertEquals(View.GONE, window.getVisibility());
        later(1500);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(HomeWindowController.WindowType.UN_LOGIN_WINDOW, controller.getWindowType());

        window.findViewById(R.id.main_login_tips_cancel).performClick();
        // Another second on the clock lets any delayed hide after the cancel click run.
        later(1000);
        assertEquals(View.GONE, window.getVisibility());
        assertTrue(controller.getHasCloseUnLoginWindow());
        // The home tab asks again after a region change: a closed window stays closed.
        controller.handleUnLoginWindowShow(false, true);
        later(1500);
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void loginFromTheWindowStartsTheAccountLoginAndHidesIt() {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        idle();
        View tab = homeTab();
        HomeUnLoginWindow window = tab.findViewById(R.id.home_tab_un_login_window);
        controller = new HomeWindowController(null, tab.findViewById(R.id.main_model_country_choose_window), window, listener);
        controller.onResume();
        later(1500);
        // Taken as a baseline, since login requests from earlier work may already be counted.
        int before = BBKAccountManager.getInstance().getLoginRequests();
        window.findViewById(R.id.main_login_tips_confirm).performClick();
        later(1000);
        assertEquals(before + 1, BBKAccountManager.getInstance().getLoginRequests());
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void countryTipsNameTheRegionAndOpenTheRegionPage() {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        idle();
        // Set before the tab is inflated and the controller built.
        AppPrefs.setCountryTips(true);
        View tab = homeTab();
        CountryTipsWindow tips = tab.findViewById(R.id.main_model_country_choose_window);
        HomeUnLoginWindow window = tab.findViewById(R.id.home_tab_un_login_window);
        controller = new HomeWindowController(null, tips, window, listener);
        // Only the current region's display name is filled in; the other fields stay unset.
        SelectRegionsBean bean = new SelectRegionsBean();
        bean.setMData(new SelectRegionsBean.DataBean());
        SelectRegionsBean.CurrentRegion region = new SelectRegionsBean.CurrentRegion();
        region.setMDisplayName("Germany");
        bean.getMData().setMCurrentRegion(region);

        // The region reaches the tips window through the controller, and the tips text is expected
        // to include its display name.
        controller.onRegionSelected(bean);
        later(1000);
        assertEquals(View.VISIBLE, tips.getVisibility());
        TextView text = tips.findViewById(R.id.main_model_country_tips);
        assertTrue(text.getText().toString().contains("Germany"));
        // Shown once: the flag is cleared when the tips are up.
        assertFalse(AppPrefs.isCountryTipsShown());

        tips.findViewById(R.id.main_model_country_tips_confirm).performClick();
        later(1000);
        assertEquals(View.GONE, tips.getVisibility());
        // The confirm button starts the region page, which is named here by class name as a
        // string.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vivo.website.unit.selectregions.SelectRegionsActivity", next.getComponent().getClassName());
        // Closing the tips hands over to the logged-out window.
        later(1500);
        assertEquals(View.VISIBLE, window.getVisibility());
    }

    @Test
    public void visitorBannerTurnsOnAllFeaturesOnAgree() {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.VISITOR, false, null);
        idle();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View main = activity.getLayoutInflater().inflate(R.layout.main_activity_main_content, null);
        activity.setContentView(main);
        ModelBottomBannerWindow banner = main.findViewById(R.id.main_model_bottom_banner_window);
        // Only the banner is passed; the tips and the logged-out window are null because this test
        // inflates the main content layout.
        controller = new HomeWindowController(banner, null, null, listener);
        controller.onResume();
        later(1500);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(HomeWindowController.WindowType.MODEL_BOTTOM_WINDOW, controller.getWindowType());

        // The banner's button turns on full mode; the banner then hides and the controller records
        // it as closed.
        banner.findViewById(R.id.main_model_bottom_banner_btn).performClick();
        later(1000);
        assertTrue(UserModelManager.INSTANCE.isFull());
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(controller.getHasCloseBottomWindow());
    }

    @Test
    public void aGuardedTapInVisitorModeAsksToTurnOnAllFeaturesThenRuns() {
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.VISITOR, false, null);
        idle();
        // Records each hook call in order, so the list shows both which hooks ran and the order
        // they ran in.
        java.util.List<String> taps = new java.util.ArrayList<>();
        UserModelClickListener guard = new UserModelClickListener() {
            @Override
            public void onPreClick(@NonNull View v) {
                taps.add("pre");
            }

            @Override
            public void onGuardedClick(@NonNull View v) {
                taps.add("guarded");
            }
        };
        View button = new View(activity);
        // In visitor mode onClick calls onPreClick at once, then shows a dialog and holds back
        // onGuardedClick.
        guard.onClick(button);
        idle();
        assertEquals(java.util.List.of("pre"), taps);
        // The latest dialog is the confirmation that the guarded tap showed.
        com.torviria.widget.dialog.VDialog dialog = (com.torviria.widget.dialog.VDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The positive button turns on full mode and then runs the held-back tap.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(UserModelManager.INSTANCE.isFull());
        assertEquals(java.util.List.of("pre", "guarded"), taps);

        // With all features on, the tap runs at once.
        guard.onClick(button);
        // No idle here: in full mode both hooks run inside onClick itself.
        assertEquals(java.util.List.of("pre", "guarded", "pre", "guarded"), taps);
    }

    /**
     * AccountManager keeps its instance in a static holder; clearing the holder's value field
     * makes the next use build a fresh instance.
     */
    private static void resetAccountManager() throws Exception {
        Field holder = AccountManager.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        resetField(holder.get(null), "value");
    }

    /**
     * Walks up from the object's class to find the field by name, since it may be declared in a
     * superclass, and sets the first match to null. If no class declares the field, it returns
     * without changing anything.
     */
    private static void resetField(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, null);
                return;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }
}
