/*
 * Runs the home tab of the main screen. It shows a loading image until HomePresenter delivers
 * floor data, then draws the floors in a RecyclerView through HomeAdapter, and it also receives
 * new-comer gift data and regions from the presenter. Scrolling controls the title bar's
 * background alpha and sends to-top show and hide events on LocalBroadcastEventBus; when scrolling
 * stops, the visible floors are reported, dispatched by bean type in onItemExposed. resumeExposure
 * and pauseExposure start and stop flash-sale timers and the search-word animation, and resume
 * also runs the privacy check, the notification recall prompt and the in-app update check.
 * Listeners registered in onCreateView are removed in onDestroy.
 */
package com.vivo.website.unit.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.DeviceUtils;
import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.utils.DimenUtils;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.MultiWindowUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.core.utils.manager.LocalBroadcastEventBus;
import com.vivo.website.core.utils.manager.PrivacyRequestManager;
import com.vivo.website.core.widget.DefaultImageLayout;
import com.vivo.website.core.widget.LoadStateController;
import com.vivo.website.core.widget.ToastHelper;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorBean;
import com.vivo.website.unit.home.banner.BannerListBean;
import com.vivo.website.unit.home.banner.HomeBannerFloorViewBinder;
import com.vivo.website.unit.home.banner.HomeInterweaveBannerFloorViewBinder;
import com.vivo.website.unit.home.banner.InterweaveBannerBean;
import com.vivo.website.unit.home.flashsale.FlashSaleFloorBean;
import com.vivo.website.unit.home.flashsale.HomeFlashSaleFloorViewBinder;
import com.vivo.website.unit.home.flashsale.HomeFlashSaleItemViewBinder;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalReporter;
import com.vivo.website.unit.home.newcomer.NewComerBean;
import com.vivo.website.unit.home.newcomer.NewGiftFloatWindow;
import com.vivo.website.unit.home.press.HomePressFloorBean;
import com.vivo.website.unit.home.press.HomePressFloorViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1ViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2ViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneBean;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneViewBinder;
import com.vivo.website.unit.home.promotion.HomePromotionFloorBean;
import com.vivo.website.unit.home.promotion.HomePromotionFloorViewBinder;
import com.vivo.website.unit.home.tips.HomeTipsFloorViewBinder;
import com.vivo.website.unit.home.tips.TipsListBean;
import com.vivo.website.unit.home.vajra.HomeVajraFloorViewBinder;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;
import com.vivo.website.unit.main.MainActivity;
import com.vivo.website.unit.maintab.TabExposureFragment;
import com.vivo.website.unit.message.home.MessageCenterHomeActivity;
import com.vivo.website.unit.privacy.PrivacyUpdateActivity;
import com.vivo.website.unit.search.searchenter.SearchEnterView;
import com.vivo.website.unit.selectregions.SelectRegionsBean;
import com.vivo.website.update.FlexibleUpdateManager;
import com.vivo.website.widget.CountryTipsWindow;
import com.vivo.website.widget.CustomLinearLayoutManager;
import com.vivo.website.widget.HomeUnLoginWindow;
import com.vivo.website.widget.HomeWindowController;
import com.vivo.website.widget.ResolveConflictRecyclerView;
import com.vivo.website.widget.TitleViewTabWithCartWidget;
import com.vivo.website.widget.WindowChangeListener;

import app.userlevel.ModelStrategyCallback;
import app.userlevel.UserModelManager;

import newcomer.gift.NewGiftDialog;

import app.helper.DateUtils;
import app.helper.NotifyUtilsKt;
import app.helper.TalkbackTextUtil;

import app.home.MessageCenterManager;
import app.home.RedCountManager;
import app.home.TabManager;

import app.features.AppSettings;

import account.AccountManager;

import app.ui.color.ColorUtils2;

import analytics.ReportFacade;

import app.abe.AppPrefs;

import dialog.CommonDialogBuilder;

import home.HomePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the tab exposure hooks from TabExposureFragment, this class receives callbacks from the
 * new-comer gift dialog, the home window controller and FlexibleUpdateManager. Each of those
 * callbacks reaches back into the fields set up in onCreateView.
 */
public class HomeFragment extends TabExposureFragment<HomePresenter> implements NewGiftDialog.GiftDialogListener, WindowChangeListener, FlexibleUpdateManager.FlexibleUpdateListener {

    private static final String TAG = "HomeFragment";
    /**
     * Bundle key under which statusBarWhite is saved in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String STATUS_BAR_WHITE = "isStatusBarWhite";

    /**
     * Bundle key for whether the un-login window was already closed; the value is passed back to
     * windowController.restoreCloseState after the fragment is recreated.
     */
    private static final String UN_LOGIN_HAS_SHOW = "unLoginHasShowKey";
    
    private final String mStatusBarWhiteKey = "isStatusBarWhite";

    /**
     * Bound in onCreateView to loadView, contentView and retryClickListener. updateStatusView
     * passes every state except 1 to it.
     */
    private LoadStateController loadStatusView = new LoadStateController();
    private DefaultImageLayout loadView;
    private View contentView;
    private ImageView loadingImage;
    private FragmentActivity activity;
    /**
     * 首页的列表数据
     */
    private ResolveConflictRecyclerView recyclerView;
    /**
     * Created in initRecyclerView as a CustomLinearLayoutManager. It is also handed to the base
     * class through getLayoutManager, and every position lookup in this class goes through it.
     */
    private LinearLayoutManager layoutManager;
    private HomeAdapter adapter;
    private TitleViewTabWithCartWidget titleBar;
    private CoordinatorLayout coordinatorLayout;
    private SearchEnterView searchEnterView;
    /**
     * 标题栏渐变的滚动距离阈值
     */
    private int scrollThreshold;
    /**
     * Stays true while the first item's offset is below scrollThreshold. It lets the at-threshold
     * branch in onScrolled run once per arrival, rather than on every scroll event at the top
     * offset.
     */
    private boolean titleAnimating = false;
    /**
     * Only saved and restored here. Its default of true is also the fallback when the saved bundle
     * lacks the key.
     */
    private boolean statusBarWhite = true;
    /**
     * fragment是否处于显示状态
     */
    public boolean pageShown;
    /**
     * 新人礼包弹窗是否已展示
     */
    private boolean giftDialogShown = false;

    private NewGiftDialog giftDialog;

    /**
     * 悬浮窗
     */
    private NewGiftFloatWindow giftFloatWindow;

    private CountryTipsWindow countryTipsWindow;

    private HomeUnLoginWindow unLoginWindow;

    private HomeWindowController windowController;

    /**
     * Records whether the last to-top event sent was a show. This keeps show and hide events from
     * repeating while the list keeps scrolling in one direction.
     */
    private boolean toTopShown = false;

    /**
     * Last region passed to setSelectRegions. It is replayed to windowController when the user
     * model switches to FULL.
     */
    private SelectRegionsBean selectRegions = null;
    /**
     * Screen width seen at onCreateView or at the last width change. onConfigurationChanged
     * compares against it to decide whether to rebuild the floors.
     */
    private int lastScreenWidth;

    /**
     * The floor list last given to the adapter, kept so it can be re-set on a width change. Index
     * 0 may be an EmptyBean spacer whose height refreshFirstItemHeight keeps equal to the status
     * bar plus title bar.
     */
    private ArrayList<HomeBean.HomeBaseItemBean> homeItems = new ArrayList<>();
    /**
     * Source flag from the last full showData. It is passed again to adapter.setFloorItems when
     * floors are rebuilt on a width change.
     */
    private int dataFrom = 1;

    /**
     * True until the first resumeExposure finishes. It gates the privacy-update screen and the
     * automatic update check.
     */
    private boolean firstResume = true;

    // 状态栏和标题栏高度
    int statusBarHeight = 0;
    /**
     * Set in initTitleBar, and statusBarHeight is set from the bus event. Their sum plus 1 is the
     * height given to the leading EmptyBean.
     */
    int titleHeight = 0;
    /**
     * Set when onCreateView gets a saved state. The next resumeExposure then jumps to position 0
     * and skips the automatic update check.
     */
    private boolean needScrollToTop = false;

    /**
     * Both the flash-sale item listener and the view-more listener ask the presenter for a
     * flash-sale-only reload (loadHomeData(false, true)) instead of a full page load.
     */
    private final HomeFlashSaleItemViewBinder.OnItemClickListener flashSaleMoreListener = this::requestFlashSaleData;

    private final HomeItemViewMoreViewBinder.ViewMoreListener moreItemListener = this::requestFlashSaleData;

    /**
     * Drives three things from scroll events: exposure checks when scrolling stops, the title bar
     * fade, and the to-top show and hide events.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Exposure is checked only when the list comes to rest, not on every frame of a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止时检查曝光
                reportVisibleExposure();
            }
        }

        /**
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx The amount of horizontal scroll.
         * @param dy The amount of vertical scroll.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 根据滚动距离调整标题栏透明度
            int topOffset = computeTopOffset();
            // Below the threshold the bar stays non-clickable and fades. For example, with a
            // threshold of 100 and an offset of 50, alpha is 0.5 and the background alpha is
            // (int)(255 * 0.5) = 127.
            if (topOffset < scrollThreshold) {
                titleAnimating = true;
                // Disabling clicks during the fade keeps a tap on the half-transparent bar from
                // triggering scroll-to-top.
                titleBar.setClickable(false);
                float alpha = computeScrollAlpha(topOffset, scrollThreshold);
                titleBar.getBackground().mutate().setAlpha((int) (255 * alpha));
                titleBar.setLineAlpha(alpha);
            } else if (topOffset == scrollThreshold && titleAnimating) {
                titleAnimating = false;
                // On Android, setOnClickListener also makes the view clickable again, which undoes
                // the setClickable(false) set during the fade.
                titleBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppSettings.isSearchEnterOpen()) {
                            // 搜索入口功能打开时，禁止一键回到顶部
                            scrollToTop();
                        }
                    }
                });
                // Here offsetY equals maxOffsetY, so for any threshold above 10 the alpha is 1.0
                // and the background is set fully opaque (255).
                float alpha = computeScrollAlpha(topOffset, scrollThreshold);
                titleBar.getBackground().mutate().setAlpha((int) (255 * alpha));
                titleBar.setLineAlpha(alpha);
            }
            // 判断一键回到顶部图标是否显示
            if (HomeFragment.this.recyclerView != null && layoutManager != null && layoutManager.getItemCount() > 2) {
                // The show event fires while scrolling down once the last adapter item is visible,
                // and only if it is not already shown.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() != -1 && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && !toTopShown) {
                    LocalBroadcastEventBus.getInstance().sendString("TO_TOP_LOTTIE_START", "TO_TOP_SHOW");
                    toTopShown = true;
                }
                // The hide event fires when scrolling up leaves the last item out of view, or when
                // the list is back at the top (topOffset 0). It only fires if the button is
                // currently shown.
                if ((dy < 0 && layoutManager.findLastVisibleItemPosition() != -1 && layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 1 || topOffset == 0) && toTopShown) {
                    LocalBroadcastEventBus.getInstance().sendString("TO_TOP_LOTTIE_HIDE", "TO_TOP_HIDE");
                    toTopShown = false;
                }
            }
        }
    };

    /**
     * 计算列表第一项的top与recyclerView的top在屏幕上的y坐标差，不超过滚动阈值
     * @return top距离
     */
    private int computeTopOffset() {
        // Without a list or layout manager, the offset is 0, which counts as being at the top.
        if (recyclerView == null || layoutManager == null) {
            return 0;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Once any item other than the first is at the top, the first item has scrolled away, so
        // the clamped maximum is returned.
        if (firstVisibleItemPosition > 0) {
            return scrollThreshold;
        }
        // Child 0 is the first laid-out view. When the list has no children, the offset falls back
        // to 0.
        View firstVisibleItemView = recyclerView.getChildAt(0);
        if (firstVisibleItemView == null) {
            return 0;
        }
        int[] recyclerViewLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewLocation);

        int[] firstVisibleItemLocation = new int[2];
        firstVisibleItemView.getLocationOnScreen(firstVisibleItemLocation);

        // The gap is taken between screen y positions and clamped to scrollThreshold. For example,
        // with the list top at 200 and the first item at 150, the result is 50; with the item at
        // -400 and a threshold of 300, the gap of 600 is clamped to 300.
        return Math.min(Math.abs(firstVisibleItemLocation[1] - recyclerViewLocation[1]), scrollThreshold);
    }

    /**
     * 计算滚动过程中的透明度
     */
    public static float computeScrollAlpha(int offsetY, int maxOffsetY) {
        // Offsets of up to 10 px give alpha 0, so small jitters near the top keep the bar
        // transparent. Above that, the alpha is offsetY / maxOffsetY; callers keep offsetY at or
        // below maxOffsetY, so the result stays at most 1.
        if (offsetY <= 10) {
            // 偏移量较小时保持透明
            return 0;
        }

        // Guards the division below. A zero threshold would otherwise give infinity or NaN.
        if (maxOffsetY == 0) {
            return 0;
        }
        return (float) offsetY / maxOffsetY;
    }

    /**
     * Retry from the load-state view: it reloads the full page without the flash-sale-only flag,
     * passes false to the search entry's recommendation loader and asks for the privacy status
     * again.
     */
    private View.OnClickListener retryClickListener = view -> {
        presenter.loadHomeData(false, false);
        setSearchEnterVisible(false);
        requestPrivacyStatus();
    };

    /**
     * status bar height changed
     */
    private LocalBroadcastEventBus.EventListener statusBarEventListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event eventState) {
            if ("EVENT_STATUS_BAR_HEIGHT_CHANGE".equals(action)) {
                // The new height comes in longArgs and is narrowed to int. The spacer item is then
                // resized to match.
                statusBarHeight = (int) eventState.longArgs;
                LogUtils.info(TAG, "onEvent,addOrUpdateFirstItem  mStatusBarHeight=" + statusBarHeight);
                refreshFirstItemHeight();
            }
        }
    };

    /**
     * Refreshes both the cart badge and the message badge when red counts change.
     */
    private LocalBroadcastEventBus.EventListener redCountListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event eventState) {
            if ("EVENT_RED_COUNT_CHANGE".equals(action)) {
                refreshRedDots();
            }
        }
    };

    /**
     * Ignores the action string. It is registered only for the store-support key, so any event on
     * that key refreshes both badges.
     */
    private LocalBroadcastEventBus.EventListener storeListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event eventState) {
            refreshRedDots();
        }
    };

    /**
     * Registered only for the message-center-open key. It re-evaluates whether the message button
     * shows a dot, a number, or is hidden.
     */
    private LocalBroadcastEventBus.EventListener messageCenterListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event eventState) {
            refreshMsgRedCount();
        }
    };

    /**
     * Once PrivacyUpdateActivity reports that its dialog was dismissed, the notification recall
     * prompt that checkPrivacyUpdate held back is run.
     */
    private LocalBroadcastEventBus.EventListener privacyDismissListener = new LocalBroadcastEventBus.EventListener() {
        @Override
        public void onEvent(String action, @NonNull LocalBroadcastEventBus.Event eventState) {
            if (action.equals("EVENT_PRIVACY_UPDATE_DIALOG_DISMISS")) {
                notifyRecall();
            }
        }
    };

    /**
     * On resume, either opens the privacy-update screen or goes straight to the notification
     * recall prompt. The two never run together in the same call; when the screen opens, the
     * recall waits for privacyDismissListener.
     */
    private void checkPrivacyUpdate() {
        final boolean visitorModel = UserModelManager.INSTANCE.isVisitor();
        final boolean isUserAgreementStatusUpdate = AppPrefs.isUserAgreementStatusUpdate();
        final boolean isMainPrivacyStatusUpdate = AppPrefs.isMainPrivacyStatusUpdate();
        LogUtils.info(TAG, "visitorModel:" + visitorModel + ", mIsFirstResume:" + firstResume +
                ", isUserAgreementStatusUpdate:" + isUserAgreementStatusUpdate + ", isMainPrivacyStatusUpdate:" + isMainPrivacyStatusUpdate);
        // The update screen opens only for non-visitors, only on the first resume, and only when
        // the user agreement or the main privacy statement has a pending update.
        if (!visitorModel && firstResume && (isUserAgreementStatusUpdate || isMainPrivacyStatusUpdate)) {
            PrivacyUpdateActivity.start(activity);
        } else {
            notifyRecall();
        }
    }

    /**
     * Reacts to user-model strategy changes. Only a switch to FULL triggers a full reload and
     * re-runs region and un-login window handling.
     */
    private ModelStrategyCallback userModelCallback = new ModelStrategyCallback() {
        @Override
        public void onModelStrategy(@NonNull UserModelImp.ModelStrategy modelStrategy) {
            if (modelStrategy == UserModelImp.ModelStrategy.FULL) {
                if (presenter != null) {
                    // A full load (first argument true, flash-sale-only false), the same call
                    // onCreateView makes.
                    presenter.loadHomeData(true, false);
                }

                if (windowController != null) {
                    windowController.onRegionSelected(selectRegions);
                    // The stored selectRegions is replayed first, so the window controller has the
                    // region before it decides on the un-login window.
                    windowController.handleUnLoginWindowShow(false, true);
                }
            }
        }
    };

    /**
     * Finds the float window and builds the gift dialog. The dialog exists only if activity was
     * already set, which onCreateView ensures before calling this.
     */
    private void initGiftWindow(View rootView) {
        giftFloatWindow = rootView.findViewById(R.id.main_new_user_gift);
        if (null != activity) {
            giftDialog = new NewGiftDialog(activity, this);
            // When the dialog closes while the host is still alive and attached, the float window
            // appears in its place.
            giftDialog.setOnDismissListener(dialog -> {
                if (activity == null) {
                    return;
                }
                if (!activity.isFinishing() && isActive()) {
                    LogUtils.info(TAG, "mGiftWrapperDialog dismiss, mGiftFloatWindow show");
                    giftFloatWindow.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Sets up the title bar, which must happen after activity is assigned. titleHeight is picked
     * from one of two dimension sizes depending on DeviceUtils.i(activity), and it later sizes the
     * spacer item.
     */
    private void initTitleBar(View rootView) {
        if (DeviceUtils.i(activity)) {
            titleHeight = DimenUtils.getDp61Size(activity);
        } else {
            titleHeight = DimenUtils.getPx64Size(activity);
        }

        titleBar = rootView.findViewById(R.id.home_title);
        titleBar.register("homepage", 3);
        titleBar.setThirdButtonVisible(View.GONE);

        // The same switch also decides, in onScrolled, whether tapping the bar scrolls to top. The
        // bar shows either the search entry or a plain title, never both.
        if (AppSettings.isSearchEnterOpen()) {
            LogUtils.info(TAG, "initTitle, show searchEnter");
            initSearchEnter();
        } else {
            LogUtils.info(TAG, "initTitle, show titleText");
            titleBar.setTitleText(R.string.home_title);
        }

        // The second button is the cart and the first is the message center. Both use the same
        // adaptive tint and scale 1f, and the badge ids come from integer resources.
        titleBar.setSecondButtonBadge(getResources().getInteger(R.integer.SHOP_CART), R.drawable.main_title_ic_shopcart_svg, 1f, ColorUtils2.getAdaptiveColor(activity, 85, 85));
        titleBar.setSecondButtonOnClickListener(titleBar.cartClickListener);
        titleBar.setFirstButtonBadge(getResources().getInteger(R.integer.MESSAGE), R.drawable.main_title_ic_message_svg, 1f, ColorUtils2.getAdaptiveColor(activity, 85, 85));
        titleBar.setFirstButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click before starting MessageCenterHomeActivity.
                Intent intent = new Intent(view.getContext(), MessageCenterHomeActivity.class);
                ReportFacade.reportWithCount("005|016|01|009", ReportFacade.sdkBuild, null);
                startActivity(intent);
            }
        });
        titleBar.setFirstButtonContentDescription(getString(R.string.main_msg_home_title));
        titleBar.setStatusBarVisible(StatusBarUtils.isImmersiveSupported());
        titleBar.setLineVisibility(View.VISIBLE);
    }
    
    /**
     * searchEnterView stays null when the title bar has no search view. Every later search-entry
     * call checks for null, so they all do nothing in that case.
     */
    private void initSearchEnter() {
        searchEnterView = titleBar.getSearchEnterView();

        if (null == searchEnterView) {
            return;
        }

        titleBar.showTitleView();
        LogUtils.info(TAG, "initSearchEnter show");
        searchEnterView.setSearchEnterClickListener(new SearchEnterView.OnSearchEnterClickListener() {
            @Override
            public void onClick() {
                LogUtils.info(TAG, "initSearchEnter onSearchEnterClick");
                searchEnterView.jumpToSearch();
                HashMap<String, String> eventMap = new HashMap<>();
                ReportFacade.reportWithCount("005|023|01|009", ReportFacade.sdkBuild, eventMap);
            }
        });
    }

    /**
     * scrollThreshold is read here, before the scroll listener is attached, so onScrolled never
     * sees an unset threshold.
     */
    private void initRecyclerView(View rootView) {
        scrollThreshold = activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_100);
        recyclerView = rootView.findViewById(R.id.common_listview);
        layoutManager = new CustomLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // A blank footer, one qb_px_20 dimension tall, is added below the last floor.
        View footView = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
        footView.setLayoutParams(layoutParams);
        recyclerView.addFooterView(footView);

        // The adapter gets the lifecycle and the two flash-sale listeners, so item clicks inside
        // flash-sale floors lead back to requestFlashSaleData.
        adapter = new HomeAdapter(recyclerView, getLifecycle(), flashSaleMoreListener, moreItemListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, updateItem and updateFlashSaleFloor redraw rows in place without
        // change animations.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Static because it needs no fragment state. It dismisses the dialog and reports button index
     * 0.
     */
    private static void onRecallDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        NotifyUtilsKt.reportDialogButtonClick("056|002|01|009", 0);
    }

    /**
     * Opens the system notification settings for the app and reports button index 1.
     */
    private void onRecallDialogSet(DialogInterface dialog, int which) {
        NotifyUtilsKt.openNotificationSettings(activity);
        NotifyUtilsKt.reportDialogButtonClick("056|002|01|009", 1);
    }

    /**
     * Built on first use and then reused for every later recall prompt, so the builder runs at
     * most once per fragment instance.
     */
    private Dialog recallDialog;
    private void showWebsiteRecallDialog() {
        LogUtils.info(TAG, "showWebsiteNotifyRecallDialog");
        if (recallDialog == null) {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity);
            recallDialog = dialogBuilder.
                    setMessage(R.string.main_notify_recall_dialog_msg).
                    setPositiveButton(R.string.main_notify_recall_dialog_set, this::onRecallDialogSet).
                    setNegativeButton(R.string.main_notify_recall_dialog_cancel, HomeFragment::onRecallDialogCancel).
                    setCancelable(false)
                    .create();
        }

        // Any Throwable from show is logged and swallowed, so a failed show does not break the
        // resume path that called it.
        try {
            recallDialog.show();
        } catch (Throwable throwable) {
            LogUtils.warnWithThrowable("CommonMaterialDialogBuilder", throwable);
        }
    }

    /**
     * Resizes the spacer at index 0 to sit under the status bar and title. For example, a status
     * bar of 24 and a title of 64 give 89. Nothing happens when the list is empty, the adapter is
     * missing, the first item is not an EmptyBean, or the height already matches.
     */
    private void refreshFirstItemHeight() {
        if (homeItems.isEmpty() || adapter == null) {
            return;
        }
        // 首项为占位空白项时，按状态栏和标题栏高度更新其高度
        int totalTopHeight = statusBarHeight + titleHeight + 1;
        HomeBean.HomeBaseItemBean firstItem = homeItems.get(0);
        LogUtils.info(TAG, "addOrUpdateFirstItem,mStatusBarHeight:" + statusBarHeight + ",mTitleHeight:" + titleHeight + ",firstItem:" + firstItem.toString());
        if (firstItem instanceof EmptyBean) {
            EmptyBean emptyBean = (EmptyBean) firstItem;
            if (emptyBean.mHeight != totalTopHeight) {
                emptyBean.mHeight = totalTopHeight;
                emptyBean.mFloorPosition = 0;

                // Both homeItems and the adapter row are updated, so a later rebuild from
                // homeItems keeps the new height.
                homeItems.set(0, emptyBean);
                adapter.updateItem(emptyBean, 0, 0);
            }
        }
    }

    @Override
    public void onWindowShow(@NonNull HomeWindowController.WindowType windowType) {
        if (null != windowController) {
            windowController.onWindowClosed(windowType);
        }
    }

    @Override
    public void onWindowHide(@NonNull HomeWindowController.WindowType windowType) {
        if (null != windowController) {
            windowController.onWindowShown(windowType);
        }
    }

    /**
     * Returns true when neither the gift dialog nor the float window should appear: no data, the
     * master switch off, either image URL empty, or a logged-in user who is not a new comer. A
     * logged-out user passes the last check whatever isNewComer says.
     */
    private boolean shouldInterruptGift(NewComerBean resultBean) {
        LogUtils.info(TAG, "interruptCheck start");
        // 满足以下任一条件时，不在首页展示弹窗或者悬浮窗
        if (null == resultBean) {
            LogUtils.info(TAG, "interruptCheck, resultBean == null");
            return true;
        }

        boolean isOpen = resultBean.isNewComerSwitchOpen();
        boolean isNewComer = resultBean.isNewComer();
        LogUtils.info(TAG, "interruptCheck, isOpen=" + isOpen + "; isNewComer=" + isNewComer);

        // 1. 新人礼总开关为关闭
        if (!isOpen) {
            LogUtils.info(TAG, "interruptCheck, close");
            return true;
        }
        // 2. 礼包配置信息为空
        if (TextUtils.isEmpty(resultBean.mGitBagImgUrl) || TextUtils.isEmpty(resultBean.mGitBagSmallImgUrl)) {
            LogUtils.info(TAG, "interruptCheck, img url is empty");
            return true;
        }

        // 3. 已登录的老用户
        if (AccountManager.getInstance().isLoggedIn() && !isNewComer) {
            LogUtils.info(TAG, "interruptCheck, login && old user");
            return true;
        }

        LogUtils.info(TAG, "interruptCheck, no interrupt");
        return false;
    }

    /**
     * True only when the host is a MainActivity that is not finishing and whose current tab holds
     * a HomeFragment. Any other host, or a missing tab controller or current tab, gives false.
     */
    private boolean isHomeTabSelected() {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.isFinishing()) {
                return false;
            }

            TabManager tabController = mainActivity.tabController;
            if (tabController != null) {
                TabManager.TabInfo currentTab = tabController.getCurrentTab();
                if (currentTab != null) {
                    return currentTab.fragment instanceof HomeFragment;
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Two flash-sale floors count as the same when their more-links match and isSameItemList
     * accepts their item lists.
     */
    private boolean isSameFlashSaleData(FlashSaleFloorBean newFlashSaleBean, FlashSaleFloorBean oldFlashSaleBean) {
        LogUtils.info(TAG, "isSameFlashSaleData");
        String newMoreFlashSaleLink = newFlashSaleBean.mMoreFlashSaleLink;
        String oldMoreFlashSaleLink = oldFlashSaleBean.mMoreFlashSaleLink;
        ArrayList<BaseItemBean> newFlashSaleItems = newFlashSaleBean.mFlashSaleItemBeans;
        ArrayList<BaseItemBean> oldFlashSaleItems = oldFlashSaleBean.mFlashSaleItemBeans;

        return newMoreFlashSaleLink.equals(oldMoreFlashSaleLink) && isSameItemList(newFlashSaleItems, oldFlashSaleItems);
    }

    /**
     * Null lists or different sizes count as different. Pairs are compared with equals only where
     * both entries are FlashSaleItemBeans; entries of other types are not compared.
     */
    private boolean isSameItemList(ArrayList<BaseItemBean> newFlashSaleItems, ArrayList<BaseItemBean> oldFlashSaleItems) {
        if (newFlashSaleItems == null || oldFlashSaleItems == null) {
            LogUtils.info(TAG, "isSameList, newFlashSaleItems == null || oldFlashSaleItems == null");
            return false;
        }

        int newSize = newFlashSaleItems.size();
        int oldSize = oldFlashSaleItems.size();
        if (newSize != oldSize) {
            LogUtils.info(TAG, "isSameList, newSize != oldSize");
            return false;
        }

        // Position by position. A pair is rejected only when both entries are FlashSaleItemBeans
        // and equals fails.
        for (int i = 0; i < newSize; i++) {
            if (newFlashSaleItems.get(i) instanceof FlashSaleFloorBean.FlashSaleItemBean && oldFlashSaleItems.get(i) instanceof FlashSaleFloorBean.FlashSaleItemBean) {
                FlashSaleFloorBean.FlashSaleItemBean newFlashSaleItem = (FlashSaleFloorBean.FlashSaleItemBean) newFlashSaleItems.get(i);
                FlashSaleFloorBean.FlashSaleItemBean oldFlashSaleItem = (FlashSaleFloorBean.FlashSaleItemBean) oldFlashSaleItems.get(i);
                if (!newFlashSaleItem.equals(oldFlashSaleItem)) {
                    LogUtils.info(TAG, "isSameList, newFlashSaleItem is different from oldFlashSaleItem");
                    return false;
                }
            }
        }
        LogUtils.info(TAG, "isSameList, newFlashSaleItem is same to oldFlashSaleItem");
        return true;
    }

    /**
     * Returns early while a request is already in flight, so repeated calls do not stack requests.
     */
    private void requestPrivacyStatus() {
        if (PrivacyRequestManager.getInstance().isRequesting()) {
            return;
        }

        // Only a user who agreed to the privacy statement is asked again when its version changes.
        if (AppPrefs.isStatementMainPrivacyAgreed()) {
            PrivacyRequestManager.getInstance().request();
        }
    }

    private void setSearchEnterVisible(boolean isVisible) {
        if (null != searchEnterView) {
            // The flag goes straight to loadRecommendData. onCreateView passes true, the retry
            // path false.
            searchEnterView.loadRecommendData(isVisible);
        }
    }

    /**
     * 系统通知Recall弹窗
     */
    private void notifyRecall() {
        LogUtils.info(TAG, "notifyRecall");
        // The interval argument is passed to isNeedShowRecallDialog, which decides whether a
        // prompt is due.
        if (NotifyUtilsKt.isNeedShowRecallDialog(1296000000L)) {
            // The system permission request is used only outside multi-window, only when the
            // website-dialog flag is not set, and only on Android 13 or above. Otherwise the
            // in-app recall dialog is shown.
            if (!MultiWindowUtils.INSTANCE.canUseMultiWindow(activity) && !AppPrefs.isNeedShowWebsiteNotifyDialog() && NotifyUtilsKt.isAndroid13OrAbove()) {
                LogUtils.info(TAG, "notifyRecall show system notify recall dialog");
                // Request code 666 is matched in onPermissionResult.
                permissionManager.requestFragmentPermission("android.permission.POST_NOTIFICATIONS", this, 666);
                NotifyUtilsKt.reportDialogShow("054|001|02|009");
            } else {
                LogUtils.info(TAG, "notifyRecall show website notify recall dialog");
                showWebsiteRecallDialog();
                NotifyUtilsKt.reportDialogShow("056|001|02|009");
            }
            // The show time is recorded for both branches, so the next isNeedShowRecallDialog
            // check counts from this prompt.
            AppPrefs.setNotifyDialogShowTime(System.currentTimeMillis());
        }
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 局部刷新限时秒杀楼层
     */
    private void refreshFlashSaleFloor(HomeBean resultBean, int dataFrom) {
        LogUtils.info(TAG, "refreshFlashSaleFloor");
        if (adapter == null || resultBean.mList == null) {
            return;
        }

        //获取新数据中的秒杀楼层
        FlashSaleFloorBean newFlashSaleBean = null;
        List<HomeBean.HomeBaseItemBean> newItems = resultBean.mList;
        for (int i = 0; i < newItems.size(); i++) {
            HomeBean.HomeBaseItemBean homeBaseItemBean = newItems.get(i);
            if (homeBaseItemBean instanceof FlashSaleFloorBean) {
                newFlashSaleBean = (FlashSaleFloorBean) homeBaseItemBean;
                break;
            }
        }

        if (newFlashSaleBean == null) {
            LogUtils.info(TAG, "refreshFlashSaleFloor，" + " newFlashSaleBean == null");
            return;
        }

        //获取列表中当前的秒杀楼层
        int refreshFlashSaleFloorIndex = -1;
        FlashSaleFloorBean oldFlashSaleBean = null;
        // The old floor is taken from the adapter's current items, not from homeItems, so the
        // index matches what the adapter holds.
        List<HomeBean.HomeBaseItemBean> oldItems = adapter.getItems();
        if (oldItems == null) {
            return;
        }
        for (int i = 0; i < oldItems.size(); i++) {
            HomeBean.HomeBaseItemBean homeBaseItemBean = oldItems.get(i);
            if (homeBaseItemBean instanceof FlashSaleFloorBean) {
                refreshFlashSaleFloorIndex = i;
                oldFlashSaleBean = (FlashSaleFloorBean) homeBaseItemBean;
                break;
            }
        }

        if (oldFlashSaleBean == null || refreshFlashSaleFloorIndex == -1) {
            LogUtils.info(TAG, "refreshFlashSaleFloor，" + " oldFlashSaleBean == null || oldFlashSaleDataIndex == -1");
            return;
        }

        //刷新页面
        HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder homeFlashSaleViewHolder = null;
        int refreshFlashSaleIndex = -1;
        // findViewHolderForAdapterPosition returns null for positions without a bound view, so
        // only an attached flash-sale holder is found.
        if (recyclerView != null && layoutManager != null) {
            for (int i = 0; i <= layoutManager.getItemCount(); i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder) {
                    homeFlashSaleViewHolder = (HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder) viewHolder;
                    refreshFlashSaleIndex = i;
                    break;
                }
            }
        }

        if (refreshFlashSaleIndex == -1 || homeFlashSaleViewHolder == null) {
            LogUtils.info(TAG, "refreshFlashSaleFloor，" + " flashSaleFloorIndex == -1 || homeFlashSaleViewHolder == null");
            return;
        }

        // When the data is unchanged, the adapter is updated with false and the holder's timer is
        // refreshed directly. When it changed, the adapter is updated with true and no direct
        // timer call is made.
        if (isSameFlashSaleData(newFlashSaleBean, oldFlashSaleBean)) {
            //如果数据一样，则仅刷新时间
            LogUtils.info(TAG, "isSameFlashSaleData");
            adapter.updateFlashSaleFloor(newFlashSaleBean, refreshFlashSaleFloorIndex, refreshFlashSaleIndex, dataFrom, false);
            homeFlashSaleViewHolder.updateTimer(newFlashSaleBean);
        } else {
            //如果数据不一样，则刷新数据
            LogUtils.info(TAG, "is not SameFlashSaleData");
            adapter.updateFlashSaleFloor(newFlashSaleBean, refreshFlashSaleFloorIndex, refreshFlashSaleIndex, dataFrom, true);
        }
    }

    /**
     * 停止或者开始秒杀时钟
     */
    private void refreshFlashSaleTimer(boolean isNeedStop) {
        LogUtils.info(TAG, "refreshFlashSaleTimer, " + "isStop=" + isNeedStop);
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder) {
                HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder homeFlashSaleViewHolder = (HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder) viewHolder;
                homeFlashSaleViewHolder.refreshTimer(isNeedStop);
            }
        }

    }

    private void requestFlashSaleData() {
        if (presenter != null) {
            LogUtils.info(TAG, "requestFlashSaleData");
            // Flash-sale-only reload: first argument false, second true, the reverse of the full
            // load in onCreateView.
            presenter.loadHomeData(false, true);
        }
    }

    /**
     * 上报关于vivo楼层曝光
     */
    private void reportAboutVivoExposure() {
        // Sends a fixed event with an empty parameter map. No view holder is involved.
        LogUtils.debug(TAG, "reportAboutVivoExposure");
        HashMap<String, String> eventMap = new HashMap<>();
        ReportFacade.reportWithCount("005|010|02|009", ReportFacade.sdkVersion, eventMap);
    }

    /**
     * 上报banner楼层曝光
     */
    private void reportBannerExposure(int position) {
        LogUtils.debug(TAG, "reportBannerExposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeBannerFloorViewBinder.HomeBannerViewHolder) {
            HomeBannerFloorViewBinder.HomeBannerViewHolder bannerViewHolder = (HomeBannerFloorViewBinder.HomeBannerViewHolder) viewHolder;
            bannerViewHolder.stopBanner();
        }
    }

    /**
     * 上报限时秒杀楼层曝光
     */
    private void reportFlashSaleExposure(int position) {
        LogUtils.debug(TAG, "reportFlashSaleExposure");
        // Positions at or beyond the item count are ignored. For a position with no bound view,
        // findViewHolderForAdapterPosition returns null and the instanceof check skips it. The
        // other per-floor report methods below repeat this guard.
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder) {
            HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder homeFlashSaleViewHolder = (HomeFlashSaleFloorViewBinder.HomeFlashSaleViewHolder) viewHolder;
            homeFlashSaleViewHolder.refreshExposure(false);
        }
    }

    /**
     * 首页显示时上报来源source事件
     */
    private void reportHomeTabSource(int source) {
        // For example, source 2 gives the map {source=2}. Source -1 sends the event with an empty
        // map.
        HashMap<String, String> eventMap = new HashMap<>();
        // 来源为-1时不携带来源
        if (source != -1) {
            eventMap.put("source", String.valueOf(source));
        }

        ReportFacade.reportWithCount("005|001|28", ReportFacade.sdkBuild, eventMap);
    }

    /**
     * 上报交错banner楼层曝光
     */
    private void reportInterweaveBannerExposure(BaseItemBean bean, int position) {
        LogUtils.debug(TAG, "reportInterweaveBannerExposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeInterweaveBannerFloorViewBinder.InterweaveBannerViewHolder) {
            HomeInterweaveBannerFloorViewBinder.InterweaveBannerViewHolder interweaveBannerViewHolder = (HomeInterweaveBannerFloorViewBinder.InterweaveBannerViewHolder) viewHolder;
            // The cast is safe because onItemExposed calls this only for InterweaveBannerBean
            // items.
            interweaveBannerViewHolder.reportExposure((InterweaveBannerBean) bean);
        }
    }

    /**
     * 上报新品首发曝光
     */
    private void reportNewArrivalExposure(HomeNewArrivalFloorBean.NewArrivalFloorBean newArrivalFloorBean) {
        LogUtils.info(TAG, "reportNewArrivalExposure");
        HomeNewArrivalReporter.INSTANCE.trackItemClick(newArrivalFloorBean);
        HomeNewArrivalReporter.INSTANCE.trackProductsExpose(newArrivalFloorBean);
    }

    /**
     * The press event is sent from the bean before the position guard, so it goes out even when
     * the holder is not bound. Only the holder's own report depends on the guard.
     */
    private void reportPressExposure(BaseItemBean bean, int position) {
        LogUtils.info(TAG, "reportPressExposure");
        HashMap<String, String> eventMap = new HashMap<>();
        // Both casts rely on onItemExposed passing only HomePressFloorBean items here.
        eventMap.put("title", ((HomePressFloorBean) bean).mPressTitle);
        eventMap.put("position", String.valueOf(((HomePressFloorBean) bean).mPos));
        ReportFacade.reportWithCount("005|008|02|009", ReportFacade.sdkVersion, eventMap);

        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomePressFloorViewBinder.PressViewHolder) {
            HomePressFloorViewBinder.PressViewHolder pressViewHolder = (HomePressFloorViewBinder.PressViewHolder) viewHolder;
            pressViewHolder.reportExposure();
        }
    }

    /**
     * Asks the bound grid-2 holder, if any, to report its own exposure.
     */
    private void reportProductsGrid2Exposure(int position) {
        LogUtils.info(TAG, "reportProductsGrid2Exposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeProductsFloorGrid2ViewBinder.Grid2ViewHolder) {
            HomeProductsFloorGrid2ViewBinder.Grid2ViewHolder grid2ViewHolder = (HomeProductsFloorGrid2ViewBinder.Grid2ViewHolder) viewHolder;
            grid2ViewHolder.reportExposure();
        }
    }

    /**
     * Same pattern as the grid-2 method, for grid-1 floor holders.
     */
    private void reportProductsGrid1Exposure(int position) {
        LogUtils.info(TAG, "reportProductsGrid1Exposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeProductsFloorGrid1ViewBinder.Grid1ViewHolder) {
            HomeProductsFloorGrid1ViewBinder.Grid1ViewHolder Grid1ViewHolder = (HomeProductsFloorGrid1ViewBinder.Grid1ViewHolder) viewHolder;
            Grid1ViewHolder.reportExposure();
        }
    }

    /**
     * Passes false to checkExposure on the bound lane holder, if one is at this position.
     */
    private void reportProductsLaneExposure(int position) {
        LogUtils.debug(TAG, "reportProductsLaneExposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeProductsFloorLaneViewBinder.ProductsLaneViewHolder) {
            HomeProductsFloorLaneViewBinder.ProductsLaneViewHolder productsLaneViewHolder = (HomeProductsFloorLaneViewBinder.ProductsLaneViewHolder) viewHolder;
            productsLaneViewHolder.checkExposure(false);
        }
    }

    /**
     * Passes false to reportVisibleItems on the bound promotion holder, if one is at this
     * position.
     */
    private void reportPromotionExposure(int position) {
        LogUtils.debug(TAG, "reportPromotionExposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomePromotionFloorViewBinder.PromotionViewHolder) {
            HomePromotionFloorViewBinder.PromotionViewHolder promotionViewHolder = (HomePromotionFloorViewBinder.PromotionViewHolder) viewHolder;
            promotionViewHolder.reportVisibleItems(false);
        }
    }

    /**
     * 上报tips楼层曝光
     */
    private void reportTipsExposure(int position) {
        LogUtils.debug(TAG, "reportTipsExposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeTipsFloorViewBinder.TipsViewHolder) {
            HomeTipsFloorViewBinder.TipsViewHolder tipsViewHolder = (HomeTipsFloorViewBinder.TipsViewHolder) viewHolder;
            tipsViewHolder.refreshExposure(false);
        }

    }

    /**
     * 上报金刚位楼层曝光
     */
    private void reportVajraExposure(BaseItemBean baseItemBean, int position) {
        LogUtils.debug(TAG, "reportVajraExposure");
        if (recyclerView == null || layoutManager == null || position >= layoutManager.getItemCount()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof HomeVajraFloorViewBinder.VajraViewHolder) {
            HomeVajraFloorViewBinder.VajraViewHolder vajraViewHolder = (HomeVajraFloorViewBinder.VajraViewHolder) viewHolder;
            // The cast relies on onItemExposed routing only VajraPositionFloorBean items here.
            vajraViewHolder.reportItemExposure((VajraPositionFloorBean) baseItemBean);
        }
    }

    @Override
    protected void prepareExposure() {
        // do nothing
    }

    @Override
    protected void onItemExposed(int position) {
        // Called by the base class for each position it finds exposed. Positions past the
        // adapter's list size or with no item are skipped, and the rest are dispatched by bean
        // type, so a bean type not listed here is never reported.
        LogUtils.info(TAG, "onExposureInListView, index=" + position);
        if (position >= adapter.getListSize()) {
            return;
        }

        HomeBean.HomeBaseItemBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (item instanceof BannerListBean) {
            reportBannerExposure(position);
        } else if (item instanceof HomeNewArrivalFloorBean.NewArrivalFloorBean) {
            // New-arrival reporting uses only the bean; it needs no view holder or position.
            reportNewArrivalExposure((HomeNewArrivalFloorBean.NewArrivalFloorBean) item);
        } else if (item instanceof HomePromotionFloorBean) {
            reportPromotionExposure(position);
        } else if (item instanceof TipsListBean) {
            reportTipsExposure(position);
        } else if (item instanceof HomePressFloorBean) {
            reportPressExposure(item, position);
        } else if (item instanceof HomeAboutVivoFloorBean) {
            reportAboutVivoExposure();
        } else if (item instanceof VajraPositionFloorBean) {
            reportVajraExposure(item, position);
        } else if (item instanceof FlashSaleFloorBean) {
            reportFlashSaleExposure(position);
        } else if (item instanceof HomeProductsFloorGrid1Bean) {
            reportProductsGrid1Exposure(position);
        } else if (item instanceof HomeProductsFloorGrid2Bean) {
            reportProductsGrid2Exposure(position);
        } else if (item instanceof HomeProductsFloorLaneBean) {
            reportProductsLaneExposure(position);
        } else if (item instanceof InterweaveBannerBean) {
            reportInterweaveBannerExposure(item, position);
        }
    }

    public void updateStatusView(int loadState) {
        LogUtils.info(TAG, "updateStatusView, state=" + loadState);
        // State 1 is the loading state: only the loading image is visible, the load view and
        // content are hidden, and the title bar is removed from layout. Every other state restores
        // the bar and lets loadStatusView decide.
        if (loadState == 1) {
            loadingImage.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            titleBar.setVisibility(View.GONE);
        } else {
            loadingImage.setVisibility(View.INVISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            loadStatusView.updateLoadState(loadState);
        }
    }

    public void refreshMsgRedCount() {
        // With the message center open, the first button shows either a plain dot (count 0 with
        // the dot flag) or a numeric badge, with a matching accessibility description. With it
        // closed, the button is hidden.
        if (MessageCenterManager.getInstance().isMessageCenterOpen()) {
            LogUtils.info(TAG, "refreshMsgRedCount, messageCenter open");
            if (RedCountManager.getInstance().messageCenter.showRedPoint.get()) {
                LogUtils.info(TAG, "refreshMsgRedCount, messageCenter show red point");
                titleBar.setFirstButtonContentDescription(TalkbackTextUtil.INSTANCE.formatHomeTitleWithNewMessages(getResources()));
                titleBar.setFirstBadgeCount(0, true);
            } else {
                LogUtils.info(TAG, "refreshMsgRedCount, messageCenter show number red point");
                int messageRedCount = RedCountManager.getInstance().getMessageRedCount();
                titleBar.setFirstButtonContentDescription(
                    TalkbackTextUtil.INSTANCE.formatHomeTitleWithMessages(getResources(), messageRedCount));
                titleBar.setFirstBadgeCount(messageRedCount, false);
            }
        } else {
            LogUtils.info(TAG, "refreshMsgRedCount, messageCenter close");
            titleBar.setFirstButtonVisible(View.GONE);
        }
    }

    public boolean canListScrollUp() {
        // canScrollVertically(-1) is true when the list is not at its top.
        return recyclerView != null && recyclerView.canScrollVertically(-1);
    }

    public void refreshTitleView() {
        if (titleBar != null) {
            // Safe to call before initTitleBar; it does nothing until titleBar exists.
            titleBar.updateCartBadge();
        }
    }

    @NonNull
    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    /**
     * 页面隐藏时停止秒杀时钟等
     */
    @Override
    public void pauseExposure() {
        super.pauseExposure();
        LogUtils.info(TAG, "onPauseOrFragmentHide");
        pageShown = false;
        refreshFlashSaleTimer(true);
        LocalBroadcastEventBus.getInstance().sendString("VIDEO_EVENT", "FROM_FRAGMENT_HIDE");
        // Tells a pause while home is still the selected tab apart from a switch to another tab.
        // Only a tab switch sets hiddenByFragment, and resumeExposure reads it to decide whether
        // to re-show the to-top button.
        if (isHomeTabSelected()) {
            hiddenByFragment = false;
        } else {
            hiddenByFragment = true;
            // On a tab switch, a hide event for the to-top button is sent when the list has more
            // than two items. toTopShown is left as is, so it can be restored on return.
            if (recyclerView != null && layoutManager != null && layoutManager.getItemCount() > 2) {
                LocalBroadcastEventBus.getInstance().sendString("ON_HOME_FRAGMENT_HIDE", "TO_TOP_HIDE");
            }
        }

        pauseSearchEnterAnim();
    }

    private void pauseSearchEnterAnim() {
        if (null != searchEnterView) {
            searchEnterView.stopRecommendWordChange();
        }
    }

    public void refreshRedDots() {
        refreshTitleView();
        refreshMsgRedCount();
    }

     /**
      * Set by pauseExposure and read by resumeExposure. It is true when the last pause came from
      * switching to another tab.
      */
     private boolean hiddenByFragment = false;

    /**
     * 页面显示时开始秒杀时钟、上报来源等
     *
     * @param selectedIndex 上报的来源
     */
    @Override
    public void resumeExposure(int selectedIndex, int currentSelectTab) {
        super.resumeExposure(selectedIndex, currentSelectTab);
        LogUtils.info(TAG, "onResumeOrFragmentShow");
        pageShown = true;
        refreshFlashSaleTimer(false);
        reportHomeTabSource(selectedIndex);
        if (recyclerView != null && layoutManager != null) {
            // 页面重建后滚动到顶部
            if (needScrollToTop) {
                recyclerView.scrollToPosition(0);
            }
            // The to-top button is re-shown only when returning from another tab with the list
            // still at its last item and the button marked as shown.
            if (layoutManager.getItemCount() > 2 && layoutManager.findLastVisibleItemPosition() != -1 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1 && toTopShown && hiddenByFragment) {
                LocalBroadcastEventBus.getInstance().sendString("TO_TOP_LOTTIE_START", "TO_TOP_SHOW");
            }
        }
        LocalBroadcastEventBus.getInstance().sendString("VIDEO_EVENT", "FROM_FRAGMENT_SHOW");
        startSearchEnterAnim();
        if (null != windowController) {
            // Passes windowController its own current window type on each resume.
            windowController.onWindowShown(windowController.getWindowType());
        }

        updateInvalidPrivacy();
        checkPrivacyUpdate();

        // The automatic update check runs only on the first resume of a fragment that was not
        // restored from saved state.
        if (firstResume && !needScrollToTop) {
            updateManager.autoCheckForUpdate();
        }
        firstResume = false;
        needScrollToTop = false;
        // A download that finished while the page was hidden is announced here.
        if (pendingUpdate && updateManager != null) {
            // 下载完成时页面未显示，显示时再提示
            updateManager.notifyUpdateDownloaded();
        }
    }

    private void startSearchEnterAnim() {
        if (null != searchEnterView) {
            searchEnterView.restartRecommendWordChange();
        }
    }

    /**
     * Only in the FULL user model are the current and new privacy and agreement versions passed to
     * updatePrivacyInvalidVersions.
     */
    private void updateInvalidPrivacy() {
        LogUtils.info(TAG, "updatePrivacyInvalidOldVersion");
        if (UserModelManager.INSTANCE.isFull()) {
            AppPrefs.updatePrivacyInvalidVersions(AppPrefs.getStatementMainPrivacyVer(), AppPrefs.getStatementMainPrivacyNewVer(), AppPrefs.getUserAgreementVersion(), AppPrefs.getUserAgreementNewVersion());
        }
    }

    /**
     * Smooth-scrolls to position 0 and, if the to-top button was shown, sends the hide event and
     * clears the flag.
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            if (toTopShown) {
                LocalBroadcastEventBus.getInstance().sendString("TO_TOP_LOTTIE_HIDE", "TO_TOP_HIDE");
                toTopShown = false;
            }
        }
    }

    public void setSelectRegions(SelectRegionsBean selectRegions) {
        // The region is stored only once windowController exists, so calls made before
        // onCreateView are dropped rather than kept for the FULL-model replay.
        if (null != windowController) {
            this.selectRegions = selectRegions;
            windowController.onRegionSelected(selectRegions);
        }
    }

    /**
     * 首页展示标题/金刚/banner/开班直播/新品首发等数据
     * @param resultBean 标题/金刚/banner/开班直播/新品首发等数据
     * @param isOnlyRefreshFlashSale 是否只局部刷新限时秒杀的数据
     */
    public void showData(HomeBean resultBean, int dataFrom, boolean isOnlyRefreshFlashSale) {
        if (resultBean == null) return;
        LogUtils.info(TAG, "showData, dataFrom=" + dataFrom + "; isOnlyRefreshFlashSale=" + isOnlyRefreshFlashSale);
        // A flash-sale-only result patches that one floor in place. A full result replaces
        // homeItems and dataFrom, re-sets every floor, resizes the spacer and schedules an
        // exposure check one second later.
        if (isOnlyRefreshFlashSale) {
            refreshFlashSaleFloor(resultBean, dataFrom);
        } else {
            // homeItems now refers to the presenter's list itself. The spacer resize that follows
            // writes into that same list.
            homeItems = resultBean.mList;
            this.dataFrom = dataFrom;
            adapter.setFloorItems(homeItems, dataFrom);
            refreshFirstItemHeight();
            // 延迟检查曝光
            scheduleExposure(1000L);
        }
    }

    @Override
    public void onGiftLoadFailed() {
        LogUtils.info(TAG, "onGiftDialogLoadFail, mGiftFloatWindow show");
        // A failed dialog load falls back to the float window.
        giftFloatWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Decides between the gift dialog and the float window. Data is pushed into both before the
     * tab check, so a non-home tab still gets the data but shows nothing now.
     */
    public void showNewComerGift(NewComerBean resultBean) {
        LogUtils.info(TAG, "showNewComerGift");
        if (null == activity) {
            return;
        }
        if (activity.isFinishing() || !isActive()) {
            return;
        }

        // When the data is rejected, the float window is hidden and neither view is updated.
        if (shouldInterruptGift(resultBean)) {
            LogUtils.info(TAG, "showNewComerGift, interruptCheck fail");
            giftFloatWindow.setVisibility(View.GONE);
            return;
        }

        if (null != giftDialog) {
            LogUtils.info(TAG, "showNewComerGift, mGiftWrapperDialog setGiftData");
            giftDialog.setNewComerBean(resultBean);
        }

        if (null != giftFloatWindow) {
            LogUtils.info(TAG, "showNewComerGift, mGiftFloatWindow setGiftData");
            giftFloatWindow.setGiftData(resultBean);
        }

        // For a MainActivity host, nothing is shown unless tab id 0 is current. The current tab's
        // id is checked first, then the controller's current tab id when no tab object exists.
        if (getContext() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getContext();
            TabManager tabController = mainActivity.tabController;
            if (tabController == null) {
                return;
            }
            TabManager.TabInfo currentTab = tabController.getCurrentTab();
            if (currentTab != null) {
                if (currentTab.tabId != 0) {
                    LogUtils.info(TAG, "showNewComerGift, not HOME_TAB 1");
                    return;
                }
            } else {
                if (tabController.getCurrentTabId() != 0) {
                    LogUtils.info(TAG, "showNewComerGift, not HOME_TAB 2");
                    return;
                }
            }
        }

        // 显示弹窗或者悬浮窗
        boolean canShow = DateUtils.isSameWeek(AppSettings.getNewComerGiftTime()); //最后展示的弹窗和当前在同一周，则不显示弹窗
        LogUtils.info(TAG, "showNewComerGift, canShow=" + canShow + "; NoReminding=" + AppSettings.isNeedRemindingNewcomer() + "; mHasShowedDialog=" + giftDialogShown);

        // The dialog appears only when no reminding is needed, the last show was in an earlier
        // week and it has not been shown by this fragment. In every other case the float window is
        // shown.
        if (!AppSettings.isNeedRemindingNewcomer() && !canShow && !giftDialogShown) {
            if (!giftDialogShown && giftDialog != null) {
                LogUtils.info(TAG, "showNewComerGift, mGiftWrapperDialog show");
                giftDialog.showGiftDialog();
            }
        } else {
            LogUtils.info(TAG, "showNewComerGift, mGiftFloatWindow show");
            giftFloatWindow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isActive(){
        // Needs a host activity, the captured activity from getContext, and attachment to the
        // fragment manager; any missing one gives false.
        if (getActivity() == null) {
            return false;
        }
        if (getContext() == null) {
            return false;
        }
        return isAdded();
    }

    @Override
    public void onGiftShown() {
        LogUtils.info(TAG, "onGiftDialogLoadSuccess");
        // Storing the show time makes the same-week check in showNewComerGift hold the dialog back
        // for the rest of the week.
        AppSettings.setNewComerGiftTime(System.currentTimeMillis());
        giftDialogShown = true;
    }

    /**
     * lastScreenWidth holds the last screen width. Floors are rebuilt only when the width changes, not
     * on other configuration changes.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter == null) {
            return;
        }
        // For example, rotating from 1080 to 2340 wide rebuilds the floors and resizes the spacer.
        // A change that keeps the width, such as a theme change, leaves the list untouched.
        int screenWidth = ScreenUtil.getScreenWidth();
        LogUtils.info(TAG, "onConfigurationChanged, " + lastScreenWidth + ";" + screenWidth);
        // 窗口宽度发生变化时，刷新数据
        if (lastScreenWidth != screenWidth) {
            lastScreenWidth = screenWidth;
            adapter.setFloorItems(homeItems, dataFrom);
            refreshFirstItemHeight();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.info(TAG, "onCreateView");
        // activity is assigned before anything else, since getContext, the init helpers and the
        // window controller all read it.
        activity = getActivity();

        lastScreenWidth = ScreenUtil.getScreenWidth();
        StatusBarUtils.setTransparentStatusBar(activity, false);

        LogUtils.info(TAG, "layout cache not hint");
        View view = inflater.inflate(R.layout.main_fragment_home_tab, container, false);
        loadView = view.findViewById(R.id.common_loadview);
        contentView = view.findViewById(R.id.rl_content);
        loadStatusView.bind(loadView, contentView, retryClickListener);
        loadingImage = view.findViewById(R.id.home_loading_img);
        countryTipsWindow = view.findViewById(R.id.main_model_country_choose_window);
        unLoginWindow = view.findViewById(R.id.home_tab_un_login_window);
        // A null listener still makes the window clickable, so taps on it are consumed instead of
        // reaching the list below.
        unLoginWindow.setOnClickListener(null);

        // The list is set up first so scrollThreshold and the adapter exist before any data
        // arrives. The gift and title setup need activity, which is already set.
        initRecyclerView(view);
        initGiftWindow(view);
        initTitleBar(view);

        // The controller must exist before loadRegions, the saved-state restore and onResume
        // below, since all of them go through it.
        windowController = new HomeWindowController(null, countryTipsWindow, unLoginWindow, this);
        // Regions are loaded only when the country tips have been shown.
        if (AppPrefs.isCountryTipsShown()) {
            presenter.loadRegions();
        }
        presenter.loadHomeData(true, false);

        presenter.loadNewComerData();

        setSearchEnterVisible(true);

        refreshRedDots();
        requestPrivacyStatus();

        // Each registration here has a matching unregister in onDestroy with the same key and
        // listener.
        LocalBroadcastEventBus.getInstance().register("EVENT_STATUS_BAR_HEIGHT_CHANGE", statusBarEventListener);
        LocalBroadcastEventBus.getInstance().register("EVENT_RED_COUNT_CHANGE", redCountListener);
        LocalBroadcastEventBus.getInstance().register("com.vivo.website.KEY_IS_SUPPORT_STORE", storeListener);
        LocalBroadcastEventBus.getInstance().register("com.vivo.website.KEY_MESSAGE_CENTER_OPEN", messageCenterListener);
        LocalBroadcastEventBus.getInstance().register("EVENT_PRIVACY_UPDATE_DIALOG_DISMISS", privacyDismissListener);
        // 注册visitor监听器
        UserModelManager.INSTANCE.addListener(userModelCallback);

        // A recreated fragment restores the un-login close state and the status-bar flag, and
        // marks the list to jump to the top on its next resume.
        if (savedInstanceState != null) {
            boolean unLoginHasShow = savedInstanceState.getBoolean(UN_LOGIN_HAS_SHOW, false);
            windowController.restoreCloseState(false, unLoginHasShow);
            statusBarWhite = savedInstanceState.getBoolean(STATUS_BAR_WHITE, true);
            
            // 页面重建后，显示时滚动到顶部
            needScrollToTop = true;
        }
        windowController.onResume();


        coordinatorLayout = view.findViewById(R.id.home_coordinatorLayout);

        // 接入更新组件
        updateManager = new FlexibleUpdateManager();
        updateManager.attach(activity, this, intentSenderLauncher);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "onDestroy");
        if (null != titleBar) {
            titleBar.unregister();
        }
        LocalBroadcastEventBus.getInstance().unregister("EVENT_STATUS_BAR_HEIGHT_CHANGE", statusBarEventListener);
        LocalBroadcastEventBus.getInstance().unregister("EVENT_RED_COUNT_CHANGE", redCountListener);
        LocalBroadcastEventBus.getInstance().unregister("com.vivo.website.KEY_IS_SUPPORT_STORE", storeListener);
        LocalBroadcastEventBus.getInstance().unregister("com.vivo.website.KEY_MESSAGE_CENTER_OPEN", messageCenterListener);
        LocalBroadcastEventBus.getInstance().unregister("EVENT_PRIVACY_UPDATE_DIALOG_DISMISS", privacyDismissListener);
        UserModelManager.INSTANCE.removeListener(userModelCallback);
        if (windowController != null) {
            windowController.unregister();
        }
        updateManager.detach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the un-login close state, when the controller exists, and the status-bar flag for
        // onCreateView to read back.
        super.onSaveInstanceState(outState);
        if (windowController != null) {
            outState.putBoolean(UN_LOGIN_HAS_SHOW, windowController.getHasCloseUnLoginWindow());
        }
        outState.putBoolean(STATUS_BAR_WHITE, statusBarWhite);
    }

    @Override
    public void onDestroyView() {
        // Cancels a still-showing gift dialog when the view goes away.
        super.onDestroyView();
        //关闭可能存在的dialog
        if (null != giftDialog && giftDialog.isShowing()) {
            giftDialog.cancel();
        }
    }

    /**
     * 通知权限被拒绝的回调
     *
     * @param perms 被拒绝的权限
     */
    @Override
    public void onPermissionDenied(ArrayList<String> perms) {
        LogUtils.info(TAG, "onDenySomePermission notify");
        if (NotifyUtilsKt.isAndroid13OrAbove()) {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS");
            LogUtils.info(TAG, "onDenySomePermission, shouldShowRequestPermissionRationale= " + shouldShowRequestPermissionRationale);
            AppPrefs.setNeedShowWebsiteNotifyDialog(!shouldShowRequestPermissionRationale);
            NotifyUtilsKt.reportDialogButtonClick("054|002|01|009", 0);
        }
    }

    @Override
    public void onPermissionResult(int requestCode) {
        // Only request code 666, the code used in notifyRecall, is reported as a grant.
        if (requestCode == 666) {
            LogUtils.info(TAG, "onGrantSinglePermission notify");
            NotifyUtilsKt.reportDialogButtonClick("054|002|01|009", 1);
        }
    }

    // 新版本检查更新
    private final ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            updateManager.onActivityResult(result.getResultCode());
        }
    });
    private FlexibleUpdateManager updateManager;

    // 更新已下载但页面未显示时为true
    private boolean pendingUpdate = false;

    @Override
    public void onUpdateAvailable() {
        // This guard and its copies in the update callbacks below skip work once the host activity
        // is gone, finishing or destroyed.
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "onUpdateAvailable");
        // An available update turns on the version-update red count; onNoUpdate turns it off.
        RedCountManager.getInstance().setVersionUpdateRedCount(true);
    }

    @Override
    public void onNoUpdate() {
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "onUpdateNotAvailable");
        RedCountManager.getInstance().setVersionUpdateRedCount(false);
    }

    @Override
    public void onDownloading(boolean active) {
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "onUpdateDownloading");
    }

    @Override
    public void onDownloaded(Runnable restartCallback) {
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "onUpdateDownloaded");
        // The restart snackbar is shown right away only while the page is visible. Otherwise
        // pendingUpdate defers it to resumeExposure.
        if (pageShown) {
            updateManager.showDownloadedSnackbar(activity, coordinatorLayout, restartCallback);
            pendingUpdate = false;
        } else {
            pendingUpdate = true;
        }
    }

    @Override
    public void onUpdateConfirmed() {
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "onAgreeUpdate");
    }

    @Override
    public void onUpdateCanceled() {
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        LogUtils.info(TAG, "onRejectUpdate");
    }

    @Override
    public void onFailure(Exception e) {
        Activity hostActivity = this.activity;
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        // Logs the error with its throwable and shows a toast with the update error message.
        LogUtils.infoWithThrowable(TAG, "onUpdateError", e);
        ToastHelper.INSTANCE.showResToast(activity, R.string.main_new_version_update_error1);
    }

    @Override
    public void onAlreadyShowFragmentChecked(int currentSelectViewPager) {
        // Reselecting the home tab while it is already showing scrolls the list back to the top.
        LogUtils.info(TAG, "onAlreadyShowFragmentChecked");
        scrollToTop();
    }

}
