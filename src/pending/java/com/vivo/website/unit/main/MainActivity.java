package com.vivo.website.unit.main;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.torviria.widget.navigation.VBottomNavigationView;
import com.vivo.tipssdk.TipsSdk;
import com.vivo.website.core.ui.base.BaseActivity;
import com.vivo.website.core.ui.base.BaseFragment;
import com.vivo.website.core.utils.AppVariant;
import com.vivo.website.core.utils.DarkModeUtils;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.IntentExtras;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MultiWindowUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.manager.LocalActivityManager;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.manager.StatementReporter;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.module.main.R;
import com.vivo.website.task.CartConfigTask;
import com.vivo.website.unit.appicon.AppIconManager;
import com.vivo.website.unit.community.CommunityFragment;
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader;
import com.vivo.website.unit.home.HomeFragment;
import com.vivo.website.unit.maintab.TabExposureFragment;
import com.vivo.website.unit.shop.classify.ClassifyFragment;
import com.vivo.website.unit.support.SupportFragment;
import com.vivo.website.update.IndependentUpgradeManager;
import com.vivo.website.update.VersionUpgradeManager;
import com.vivo.website.widget.HomeWindowController;
import com.vivo.website.widget.ModelBottomBannerWindow;
import com.vivo.website.widget.WindowChangeListener;

import analytics.ReportFacade;
import config.ConfigurationAware;
import app.deeplink.JumpParams;
import app.executor.MainThreadUtils;
import app.executor.ThreadPoolUtils;
import app.features.AppSettings;
import app.home.MessageCenterManager;
import app.home.RedCountManager;
import app.home.TabManager;
import app.abe.AppPrefs;
import app.startreport.AppStartReporter;
import app.init.WebTurbo;
import app.userlevel.ModelStrategyCallback;
import app.userlevel.UserModelManager;
import app.cache2.VideoPlayerManager;

import java.util.HashMap;
import java.util.List;

/**
 * Hosts the bottom tabs, routes launch intents and deeplinks to a tab, and drives the home banner
 * window.
 */
public class MainActivity extends BaseActivity implements WindowChangeListener {

    private static final String TAG = "VivoWebSite.MainActivity";
    /**
     * SELECTED_TAB_ID 为bundle参数的key
     */
    private static final String SELECTED_TAB_ID = "SELECTED_TAB_ID";

    public TabManager tabController;

    private VBottomNavigationView bottomNavigation;

    /**
     * 需要跳转过去的目标的tab，默认是首页
     */
    private int jumpTargetTab = 0;

    /**
     * 跳转tab的来源
     */
    private int jumpTargetTabSource = -1;

    /**
     * 跳转tab的楼层
     */
    private int jumpTargetTabFloor = -1;

    /**
     * 是否已切换到过服务tab
     */
    private boolean fromFeedbackTab;

    private HomeWindowController homeWindowController;

    /**
     * True only when onCreate received a saved state.
     */
    boolean restoredFromState = false;

    /**
     * 服务tab消息红点变化
     */
    private LocalBroadcastEventBus.EventListener mRecountEventListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String event, @NonNull LocalBroadcastEventBus.Event eventData) {
            updateMessageBadge();
        }
    };

    /**
     * 首页图标切换为回到顶部动画
     */
    private final LocalBroadcastEventBus.EventListener TO_TOP_LOTTIE_START = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String event, @NonNull LocalBroadcastEventBus.Event eventData) {
            playTopIconAnimation();
        }
    };

    /**
     * 首页图标恢复动画
     */
    private final LocalBroadcastEventBus.EventListener TO_TOP_LOTTIE_HIDE = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String event, @NonNull LocalBroadcastEventBus.Event eventData) {
            playHomeIconAnimation();
        }
    };

    /**
     * 首页不可见时重置首页图标
     */
    private final LocalBroadcastEventBus.EventListener HOME_FRAGMENT_HIDE = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String event, @NonNull LocalBroadcastEventBus.Event eventData) {
            resetHomeTabIcon();
        }
    };

    /**
     * Once tab 2 is selected, fromFeedbackTab stays true for the life of this activity. This hides
     * the badge dot from then on.
     */
    private final TabManager.OnTabIdSelectedListener tabSelectListener
            = new TabManager.OnTabIdSelectedListener() {
        @Override
        public void onTabIdSelected(final int newTabId) {
            LogUtils.debug(TAG, "onFragmentChanged");

            if (newTabId == 2) {
                fromFeedbackTab = true;
            }
            updateMessageBadge();
        }
    };
    /**
     * 点击底部tab的埋点
     */
    private final TabManager.OnTabChangedListener tabChangeListener =
            new TabManager.OnTabChangedListener() {
                // Any tab change sets the source to 1. This replaces a source that came from the
                // intent or a deeplink.
                @Override
                public void onTabChanged(TabManager.TabInfo newTabInfo) {
                    jumpTargetTabSource = 1;
                    if (newTabInfo.tabId == 0) {
                        ReportFacade.reportWithCount("003|001|01", ReportFacade.sdkBuild, new HashMap<>());
                    } else if (newTabInfo.tabId == 1) {
                        ReportFacade.reportWithCount("003|002|01", ReportFacade.sdkBuild, new HashMap<>());
                    } else if (newTabInfo.tabId == 2) {
                        ReportFacade.reportWithCount("003|003|01", ReportFacade.sdkBuild, new HashMap<>());
                    } else if (newTabInfo.tabId == 3) {
                        ReportFacade.reportWithCount("003|004|01|009", ReportFacade.sdkBuild, new HashMap<>());
                    }
                }
            };

    /**
     * 用户模式变为完整版时显示首页底部弹窗
     */
    private final ModelStrategyCallback userModelListener =
            new ModelStrategyCallback() {
                @Override
                public void onModelStrategy(@NonNull UserModelImp.ModelStrategy strategy) {
                    if (strategy == UserModelImp.ModelStrategy.FULL) {
                        if (homeWindowController != null) {
                            homeWindowController.showModelBottomWindow();
                        }
                    }
                }
            };

    /**
     * The dot shows only while the count is positive and tab 2 has never been selected in this
     * activity. The count and the talkback text are still updated after that. This needs
     * tabController and bottomNavigation, so it must not run before initTabs.
     */
    private void updateMessageBadge() {
        int redCount = RedCountManager.getInstance().getServeTabCount();
        int tabIndexById = tabController.getTabIndexById(2);
        bottomNavigation.setBadgeVisible(tabIndexById,
                !fromFeedbackTab && redCount > 0);
        bottomNavigation.setBadgeNumber(tabIndexById, redCount);
        bottomNavigation.getMenuLayout().setBadgeContentDescription(tabIndexById,
                getResources().getQuantityString(
                        R.plurals.main_talkback_have_new_messages1,
                        redCount, redCount));
    }

    /**
     * Returns whether the intent asked to exit. A null intent or a missing extra counts as no
     * exit.
     */
    private boolean handleExitIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        boolean exit = intent.getBooleanExtra("exit", false);
        if (exit) {
            finish();
            // 多窗口退出整个应用
            if (MultiWindowUtils.INSTANCE.canUseMultiWindow(this)) {
                LocalActivityManager.getInstance().exitApp();
            }
        }
        return exit;
    }

    /**
     * An upgrade-notification intent only runs check mode 1 and sends no report. Non-Jovi builds
     * report and run mode 2 on every call, including from onNewIntent. The Jovi check needs
     * isDialogAllowed, so it never runs from onNewIntent.
     */
    private void checkSelfUpdate(Intent intent,boolean isDialogAllowed) {
        final boolean fromNotification = IntentExtras.getBooleanExtra(intent, "com.vivo.website.action.INTENT_ACTION_WEBSITE_UPGRADE_NOTIFY_MAINACTIVITY", false);
        HashMap<String, String> params = new HashMap<String, String>();
        LogUtils.info(TAG, "checkSelfUpdate, fromNotify=" + fromNotification);
        if (fromNotification) {
            VersionUpgradeManager.versionUpgradeCheck(this, 1);
            return;
        }
        if (AppVariant.isJoviApp()) {
            // 重建情况下不去重新检查
            if (!restoredFromState && isDialogAllowed && jumpTargetTab == 0) {
                params.put("statecode", String.valueOf(1));
                ReportFacade.report("00115|009", params);
                IndependentUpgradeManager.INSTANCE.launchUpgradeCheck(this);
            }

        } else {
            params.put("statecode", String.valueOf(1));
            ReportFacade.report("00115|009", params);
            VersionUpgradeManager.versionUpgradeCheck(this, 2);
        }
    }

    /**
     * A null intent leaves all three jump fields as they were. Missing extras reset them to 0, -1
     * and -1.
     */
    private void initDataFromIntent(Intent intent) {
        LogUtils.info(TAG, "initDataFromIntent");
        if (intent == null) {
            LogUtils.info(TAG, "initDataFromIntent, intent is null");
            return;
        }

        jumpTargetTab =
                IntentExtras.getIntExtra(intent, "target_tab", 0);
        jumpTargetTabSource =
                IntentExtras.getIntExtra(intent, "target_tab_source", -1);
        jumpTargetTabFloor =
                IntentExtras.getIntExtra(intent, "target_tab_floor", -1);
        LogUtils.info(TAG, "initDataFromIntent， mJumpTargetTab=" + jumpTargetTab);
        LogUtils.info(TAG, "initDataFromIntent， mJumpTargetTabSource=" + jumpTargetTabSource);
        LogUtils.info(TAG, "initDataFromIntent， mJumpTargetTabFloor=" + jumpTargetTabFloor);
    }

    /**
     * 截取target_tab_* 作为跳转参数进行跳转
     */
    private void initDataFromUri(Uri uri) {
        LogUtils.info(TAG, "initDataFromUri");

        if (uri == null) {
            LogUtils.info(TAG, "initDataFromUri， uri is null");
            return;
        }

        String tabParam = uri.getQueryParameter("target_tab");
        try {
            jumpTargetTab = Integer.parseInt(!TextUtils.isEmpty(tabParam) ? tabParam : String.valueOf(0));
        } catch (Exception e) {
            jumpTargetTab = 0;
        }

        String tabSourceParam = uri.getQueryParameter("target_tab_source");
        try {
            jumpTargetTabSource = Integer.parseInt(!TextUtils.isEmpty(tabSourceParam) ? tabSourceParam : String.valueOf(-1));
        } catch (Exception e) {
            jumpTargetTabSource = -1;
        }

        String tabFloor = uri.getQueryParameter("target_tab_floor");
        try {
            jumpTargetTabFloor = Integer.parseInt(!TextUtils.isEmpty(tabFloor) ? tabFloor : String.valueOf(-1));
        } catch (Exception e) {
            jumpTargetTabFloor = -1;
        }

        LogUtils.info(TAG, "initDataFromUri， tab=" + tabParam + "; mJumpTargetTab="
                + jumpTargetTab);
        LogUtils.info(TAG, "initDataFromUri， tabsource=" + tabSourceParam + "; mJumpTargetTabSource="
                + jumpTargetTabSource);
        LogUtils.info(TAG, "initDataFromUri， tabfloor=" + tabFloor + "; mJumpTargetTabFloor="
                + jumpTargetTabFloor);
    }

    /**
     * Tab ids are fixed (home 0, product 1, service 2, community 3), but the position of each tab
     * depends on which optional tabs are enabled. With product off and community on, service id 2
     * sits at index 2. With both off, it sits at index 1. Always convert with getTabIndexById
     * before calling bottomNavigation.
     */
    private void initTabs() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setFollowSystemColor(false);
        // setForceDarkAllowed exists only from API 29 (Q). Older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bottomNavigation.setForceDarkAllowed(false);
        }
        tabController = new TabManager(this, R.id.tab_content, bottomNavigation);

        String homeTitle = getString(R.string.mainactivity_recommend_text);
        // Each menu item is added just before its tab, so both lists keep the same order. Service
        // is always added last.
        bottomNavigation.addItemWithIcon(homeTitle,
                getString(R.string.ui_check),
                R.drawable.main_widget_home_normal,
                R.drawable.main_widget_home_pressed,
                null);
        tabController.addTab(HomeFragment.class,
                0, homeTitle);
        if (AppSettings.isProductEnable()) {
            String productTitle = getString(R.string.mainactivity_product_text);
            bottomNavigation.addItemWithIcon(productTitle,
                    getString(R.string.ui_check),
                    R.drawable.main_widget_product_normal,
                    R.drawable.main_widget_product_pressed,
                    null);
            tabController.addTab(ClassifyFragment.class,
                    1, productTitle);
        }

        if (AppSettings.isCommunityAvailable()) {
            String communityTitle = getString(R.string.main_community_title);
            bottomNavigation.addItemWithIcon(communityTitle,
                    getString(R.string.ui_check),
                    R.drawable.main_widget_community_normal,
                    R.drawable.main_widget_community_pressed,
                    null);
            tabController.addTab(CommunityFragment.class,
                    3, communityTitle);
        }

        String serviceTitle = getString(R.string.mainactivity_support_text);
        bottomNavigation.addItemWithIcon(serviceTitle,
                getString(R.string.ui_check),
                R.drawable.main_widget_support_normal,
                R.drawable.main_widget_support_pressed,
                null);
        tabController.addTab(SupportFragment.class,
                2, serviceTitle);

        int tabIndexById = tabController.getTabIndexById(2);
        bottomNavigation.addMenuBadge(tabIndexById);
        bottomNavigation.setBadgeBackgroundColor(tabIndexById,
                ContextCompat.getColor(this, R.color.common_color_EB433D));

        ColorStateList csl = getResources().getColorStateList(R.color.main_home_tab_text_color);
        bottomNavigation.setItemTextColorStates(csl, true, true);

        tabController.setOnTabIdSelectedListener(tabSelectListener);
        tabController.setOnTabChangedListener(tabChangeListener);

        // A press on the current item counts as handled only when the home list can scroll up.
        // Other tabs, and a missing tab, return false.
        bottomNavigation.getMenuLayout()
                .setOnOperationListener(new VBottomNavigationView.MenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menu) {
                        LogUtils.info(TAG, "isOperate:" + menu.getTitle() + menu.getItemId());
                        TabExposureFragment baseFragment = tabController != null && tabController.getCurrentTab() != null ?
                                tabController.getCurrentTab().fragment : null;
                        LogUtils.info(TAG, "current fragment:" + baseFragment);
                        if (baseFragment instanceof HomeFragment) {
                            return ((HomeFragment) baseFragment).canListScrollUp();
                        }
                        return false;
                    }
                });

        bottomNavigation.getMenuLayout().setContentDescriptionLabel(0,
                getResources().getString(R.string.main_bottom_tab_top));
    }

    /**
     * 通过startActivity 跳转mainActivity
     *
     * @param context         上下文
     * @param jumpOrigin      jumpOrigin
     * @param deeplink        deeplink
     * @param fromPackage     fromPackage
     * @param fromModule      fromModule
     * @param reportStartFlag 是否已上报启动
     */
    public static void launchMainActivity(Context context, String jumpOrigin,
                                          String deeplink, String fromPackage, String fromModule,
                                          boolean reportStartFlag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("jump_origin", jumpOrigin);
        intent.putExtra("jump_uri", deeplink);
        intent.putExtra("from_package", fromPackage);
        intent.putExtra("from_module", fromModule);
        if (reportStartFlag) {
            AppStartReporter.markStartReported(intent);
        }
        context.startActivity(intent);
        LogUtils.debug(TAG,
                "jump MainActivity origin = " + jumpOrigin +
                        " from_package = " + fromPackage +
                        " from_module = " + fromModule +
                        " alreadyReportStart = " + reportStartFlag);
    }

    /**
     * Values read from the URI replace those from initDataFromIntent, because this runs later. A
     * URI that names only target_tab_floor still resets the tab to 0 and the source to -1.
     */
    private void jumpToDeeplink(Intent intent) {
        // 跳转首页时只读取参数，不再跳转一次deeplink
        final String deepLinkUrl = JumpParams.getJumpUri(intent);
        LogUtils.info(TAG, "jumpToTargetDeeplink " + deepLinkUrl);
        try {
            Uri uri = Uri.parse(deepLinkUrl);
            List<String> pathSegments = uri.getPathSegments();
            // Builds the target from the last two path segments. For example,
            // ".../app/mainpage?target_tab=1" gives "/app/mainpage". A path with fewer than two
            // segments throws, which the catch below logs, and the fields keep their previous
            // values.
            String deepLinkTarget = "/" + pathSegments.get(pathSegments.size() - 2) + "/" + pathSegments.get(pathSegments.size() - 1);
            if (deepLinkTarget.equals("/app/mainpage")) {
                LogUtils.info(TAG, "jumpToTargetDeeplink, DEEPLINK_TARGET_MAIN");
                initDataFromUri(uri);
            } else {
                LogUtils.info(TAG, "jumpToTargetDeeplink, no DEEPLINK_TARGET_MAIN");
                initDataFromUri(uri);
                DeeplinkUtils.jumpToDeepLink(this, deepLinkUrl);
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable(TAG, "jumpToTargetPage error", e);
        }
    }

    /**
     * Origin "2" always forces tab 2 and opens the complaint page. Origins "1", "3", "5" and "7"
     * read tab data from the deeplink. Any other origin, including null, selects the current
     * jumpTargetTab unchanged.
     */
    private void jumpToTargetPage(Intent intent) {
        final String jumpType = JumpParams.getJumpOrigin(intent);
        LogUtils.info(TAG, "jumpToTargetPage, jumpOrigin=" + jumpType);
        if ("2".equals(jumpType)) {
            LogUtils.info(TAG, "jumpToTargetPage, jump to feedback");
            jumpTargetTab = 2;
            DeeplinkUtils.jumpToDeepLink(this, "website://com.vivo.website/module_feedback/complain");
        } else if ("3".equals(jumpType) || "5".equals(jumpType) || "1".equals(jumpType) || "7".equals(jumpType)) {
            jumpToDeeplink(intent);
        }

        if (null != tabController) {
            LogUtils.info(TAG, "jumpToTargetPage " + jumpTargetTab);
            tabController.selectTabById(jumpTargetTab);
        }
    }

    private static void updateAppIcon() {
        AppIconManager.INSTANCE.refreshFromAppStart();
    }

    /**
     * 更新首页图标动画
     */
    private void playHomeIconAnimation() {
        LottieComposition lottieDrawable;
        if (DarkModeUtils.isSystemDarkMode(this)) {
            lottieDrawable = LottieCompositionFactory.fromAssetSync(this, "home_icon_show_night.json").getValue();
        } else {
            lottieDrawable = LottieCompositionFactory.fromAssetSync(this, "home_icon_show.json").getValue();
        }

        LottieDrawable lottieDrawable1 = new LottieDrawable();
        lottieDrawable1.setComposition(lottieDrawable);
        lottieDrawable1.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                resetHomeTabIcon();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                resetHomeTabIcon();

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

        int tabIndexById = tabController.getTabIndexById(0);
        String homeTabText = getString(R.string.mainactivity_recommend_text);

        bottomNavigation.updateItemInfo(tabIndexById, homeTabText,
                R.drawable.main_widget_home_ic_selector,
                R.drawable.main_widget_home_ic_selector, lottieDrawable1);
        tabController.updateTab(tabIndexById, 0, homeTabText);
    }

    /**
     * 更新回到顶部图标动画
     */
    private void playTopIconAnimation() {
        LottieComposition lottieDrawable;
        if (DarkModeUtils.isSystemDarkMode(this)) {
            lottieDrawable = LottieCompositionFactory.fromAssetSync(this, "home_icon_top_show_night.json").getValue();
        } else {
            lottieDrawable =
                    LottieCompositionFactory.fromAssetSync(this, "home_icon_top_show.json").getValue();
        }

        LottieDrawable lottieDrawable1 = new LottieDrawable();
        lottieDrawable1.setComposition(lottieDrawable);

        int tabIndexById = tabController.getTabIndexById(0);
        String topTabText = getString(R.string.main_bottom_tab_top);
        bottomNavigation.updateItemInfo(tabIndexById, topTabText,
                R.drawable.main_widget_home_ic_selector,
                R.drawable.main_widget_top_ic_selector, lottieDrawable1);
        tabController.updateTab(tabIndexById, 0, topTabText);
    }

    /**
     * 上报用户隐私协议和用户协议的版本号
     */
    private void reportAbeVersions() {
        int abeReportPrivacyTermVersion = AppPrefs.getAbeReportPrivacyTermVer();
        LogUtils.info(TAG, "reportAbe, newVer="+abeReportPrivacyTermVersion);
        if (abeReportPrivacyTermVersion > 0) {
            StatementReporter.reportAbe(true, 10800,
                    abeReportPrivacyTermVersion, 1);
            AppPrefs.setAbeReportPrivacyTermVer(-1);
        }

        int abeReportUserAgreementVersion = AppPrefs.getAbeReportUserAgreementVersion();
        LogUtils.info(TAG, "reportAbe, "
                +"abeReportUserAgreementVersion="+ abeReportUserAgreementVersion);
        if (abeReportUserAgreementVersion > 0) {
            StatementReporter.reportAbe(true, 10880,
                    abeReportUserAgreementVersion, 1);
            AppPrefs.setAbeReportUserAgreementVersion(-1);
        }
    }

    /**
     * 上报 app启动
     */
    private void reportAppStart() {
        LogUtils.info(TAG, "reportAppStart");
        String origin = JumpParams.getJumpOrigin(getIntent());
        String fromPackage = JumpParams.getFromPackage(getIntent());
        String fromModule = JumpParams.getFromModule(getIntent());
        AppStartReporter.report(origin, TAG, fromPackage, fromModule);
    }

    /**
     * 恢复首页tab图标
     */
    private void resetHomeTabIcon() {
        int tabIndexById = tabController.getTabIndexById(0);
        String homeTabText = getString(R.string.mainactivity_recommend_text);
        bottomNavigation.setItemInfo(tabIndexById, homeTabText,
                R.drawable.main_widget_home_ic_selector,
                R.drawable.main_widget_home_ic_selector, null);
        tabController.updateTab(tabIndexById, 0, homeTabText);
    }

    @Override
    public void onWindowShow(@NonNull HomeWindowController.WindowType type) {
        if (homeWindowController != null) {
            homeWindowController.onWindowClosed(type);
        }
    }

    @Override
    public void onWindowHide(@NonNull HomeWindowController.WindowType type) {
        if (homeWindowController != null) {
            homeWindowController.onWindowShown(type);
        }
    }

    /**
     * -1 is the "not set" value that both parsers use for floor and source.
     */
    public void clearJumpTargetFloor() {
        jumpTargetTabFloor = -1;
    }

    public void clearJumpTargetTabSource() {
        LogUtils.warn(TAG, "clearJumpTargetTabSource");
        jumpTargetTabSource = -1;
    }

    public int getJumpTargetTabFloor() {
        return jumpTargetTabFloor;
    }

    public int getJumpTargetTabSource() {
        return jumpTargetTabSource;
    }

    /**
     * The current fragment gets the first chance to consume back. On any tab other than home, back
     * returns to home. The activity is left only from home. With no current fragment, back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        BaseFragment baseFragment = tabController != null && tabController.getCurrentTab() != null ? tabController.getCurrentTab().fragment : null;
        if (baseFragment != null) {
            if (baseFragment.handleBackPressed()) {
                return;
            }
            if (tabController.getCurrentTabId() != 0) {
                tabController.selectTabById(0);
                return;
            }
            VersionUpgradeManager.onMainActivityDestroy();
            super.onBackPressed();
        }
    }

    /**
     * Only the current tab's fragment receives the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.info(TAG, "onConfigurationChanged");
        ConfigurationAware baseFragment = tabController != null && tabController.getCurrentTab() != null ? tabController.getCurrentTab().fragment : null;
        if (baseFragment != null) {
            baseFragment.onConfigurationUpdate(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate");
        TipsSdk.getInstance().setLogMode(false);
        TipsSdk.getInstance().init(this);

        StatusBarUtils.setTransparentStatusBar(this, false);

        setContentView(R.layout.main_activity_main_content);
        ModelBottomBannerWindow topWindow = findViewById(R.id.main_model_bottom_banner_window);
        homeWindowController = new HomeWindowController(topWindow, null, null, this);

        WebTurbo.startWithoutActivity();

        initTabs();

        init();

        if (AppStartReporter.isStartNotReported(getIntent())) {
            LogUtils.info(TAG, "onCreate, AppStartNoReport");
            reportAppStart();
        }

        // The restored tab id is read after the intent extras, so after recreation it replaces
        // target_tab. restoredFromState must be set before checkSelfUpdate below, which skips the
        // Jovi upgrade check on recreation.
        initDataFromIntent(getIntent());
        if (savedInstanceState != null) {
            boolean isClosed = savedInstanceState.getBoolean("hasShowKey", false);
            homeWindowController.restoreCloseState(isClosed, false);
            jumpTargetTab =
                    savedInstanceState.getInt(SELECTED_TAB_ID, 0);
            restoredFromState = true;
        }

        homeWindowController.onResume();


        // This runs before jumpToTargetPage, so the Jovi check sees jumpTargetTab from the intent
        // or saved state. A jump origin of "2" switches to tab 2 only afterwards.
        checkSelfUpdate(getIntent(),true);

        jumpToTargetPage(getIntent());

        reportAbeVersions();

        // Runs when the main thread is idle, so the icon refresh does not slow down the first
        // frame.
        MainThreadUtils.postWhenIdle(new Runnable() {
            @Override
            public void run() {
                updateAppIcon();
            }
        });

        // Runs on a pool thread so the message lookup stays off the main thread.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug(TAG, "deleteIfUnreadByPushId on start result:"+ MessageCenterManager.getInstance().deleteIfUnreadByPushId("1466390927326585137"));
            }
        });
    }

    /**
     * Unregisters the same four events and listeners that init registered. A missing pair would
     * keep this activity referenced after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy");
        LocalBroadcastEventBus.getInstance().unregister("EVENT_RED_COUNT_CHANGE", mRecountEventListener);
        LocalBroadcastEventBus.getInstance().unregister("TO_TOP_LOTTIE_START", TO_TOP_LOTTIE_START);
        LocalBroadcastEventBus.getInstance().unregister("TO_TOP_LOTTIE_HIDE", TO_TOP_LOTTIE_HIDE);
        LocalBroadcastEventBus.getInstance().unregister("ON_HOME_FRAGMENT_HIDE", HOME_FRAGMENT_HIDE);

        if (null != tabController) {
            tabController.clearTabIdListener();
            tabController.clearTabChangedListener();
        }
        VersionUpgradeManager.onMainActivityDestroy();
        VideoPlayerManager.getInstance().releasePlayer();

        WebTurbo.shutdown();
        UserModelManager.INSTANCE.removeListener(userModelListener);

        //注销
        if (homeWindowController != null) {
            homeWindowController.unregister();
        }
    }

    /**
     * An exit intent skips the upgrade check, but its extras are still read and a tab is still
     * selected.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.info(TAG, "onNewIntent");
        // 退出时不检查自升级
        if (!handleExitIntent(intent)) {
            checkSelfUpdate(intent, false);
        }
        initDataFromIntent(intent);
        jumpToTargetPage(intent);
    }

    /**
     * Cart config and community red data are refreshed on pool threads on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.info(TAG, "onResume");
        //获取cart配置文件
        ThreadPoolUtils.execute(new CartConfigTask());

        //刷新一下红点数
        ThreadPoolUtils.execute(new CommunityRedDataLoader());

        if (homeWindowController != null) {
            homeWindowController.onWindowShown(homeWindowController.getWindowType());
        }
    }

    /**
     * SELECTED_TAB_ID and "hasShowKey" are read back in onCreate. Renaming either key breaks
     * restoring the tab or the banner state.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.info(TAG, "onSaveInstanceState");

        if (null != tabController) {
            outState.putInt(SELECTED_TAB_ID, tabController.getCurrentTabId());
        }

        if (homeWindowController != null) {
            outState.putBoolean("hasShowKey", homeWindowController.getHasCloseBottomWindow());
        }
    }

    /**
     * Must run after initTabs, because updateMessageBadge reads tabController. Every event
     * registered here is unregistered by the same key in onDestroy.
     */
    private void init() {
        updateMessageBadge();
        LocalBroadcastEventBus.getInstance().register("EVENT_RED_COUNT_CHANGE", mRecountEventListener);
        LocalBroadcastEventBus.getInstance().register("TO_TOP_LOTTIE_START", TO_TOP_LOTTIE_START);
        LocalBroadcastEventBus.getInstance().register("TO_TOP_LOTTIE_HIDE", TO_TOP_LOTTIE_HIDE);
        LocalBroadcastEventBus.getInstance().register("ON_HOME_FRAGMENT_HIDE", HOME_FRAGMENT_HIDE);
        ReportFacade.flush();

        RedCountManager.getInstance().initForeground();

        UserModelManager.INSTANCE.addListener(userModelListener);
    }
}
