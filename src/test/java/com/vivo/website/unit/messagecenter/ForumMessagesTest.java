/*
 * Exercises the forum message centre against an in-process API server, started once for the class,
 * whose host is stored as the community host so the app's requests reach it. Before each test the
 * device is marked overseas and the account package is installed as a system app. Cached state in
 * the device-type manager and the account manager is cleared by reflection, the user model is set
 * to full, and a user signs in. After each test the account is removed and the account manager
 * cleared again, so sign-in state does not carry over. Tests drive the forum centre route, the
 * likes and notices fragments, and the likes view model, polling the main looper and checking the
 * query parameters the server recorded.
 */
package com.vivo.website.unit.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evmerel.account.base.BBKAccountManager;
import com.torviria.widget.tabs.VTabLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.messagecenter.like.ForumLikeBean;
import com.vivo.website.unit.messagecenter.like.ForumLikeViewModel;
import com.vivo.website.unit.messagecenter.like.LikeFragment;
import com.vivo.website.unit.messagecenter.notify.NotifyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import apiserver.ApiRequest;
import apiserver.ApiServer;
import app.abe.WebsitePrefs;
import app.home.MessageCenterManager;
import app.message.MessageInfo;
import app.userlevel.UserModelManager;
import router.ComponentRouter;

/**
 * The forum message centre: the signed-in user's likes and notices come from the community API with
 * the account's tokens, a page at a time after the last id held, with the page's paging token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForumMessagesTest {

    /**
     * Shared by every test in the class. requests(path) returns what arrived in order, so tests
     * read the last entry to get the newest request.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Before
    public void signedInOnADeviceWithTheAccountApp() throws Exception {
        // The property is set before overseasFlag is nulled, so the manager no longer holds a
        // value read before this override.
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        clear(DeviceTypeInfoManager.getInstance(), "overseasFlag");
        // Registers the account package as an installed system application with the shadow package
        // manager.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.evmerel.account";
        info.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        // the community host, as ConfigTask stores it from the config answer
        WebsitePrefs.setCommunityHost(server.host());
        // Order matters. The account manager singleton is cleared and rebuilt only after the
        // device and package setup above, then the user signs in. Idling the main looper runs
        // whatever the sign-in posted before the test body starts.
        resetAccountManager();
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        AccountManager.getInstance();
        BBKAccountManager.getInstance().signIn("asha", "Asha", "uuid-1", "open-id-1", "token-1", "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() throws Exception {
        // Removing the account and then clearing the singleton keeps one test's sign-in from
        // reaching the next.
        BBKAccountManager.getInstance().removeAccount();
        shadowOf(Looper.getMainLooper()).idle();
        resetAccountManager();
    }

    /**
     * A type-3 row addressed to the signed-in open id goes in unread, and the count confirms it.
     * Opening the /app/forum_center screen should mark it read, which the final loop waits for.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void theForumCentreRouteOpensFourTabsAndReadsTheCommunityMessages() throws Exception {
        MessageInfo pushed = new MessageInfo();
        pushed.msgType = 3;
        pushed.msgId = "forum-centre-1";
        pushed.msgTitle = "Someone replied to your post";
        pushed.msgContent = "Tap to read the reply";
        pushed.msgJump = "website://com.vivo.website/app/forum_center";
        pushed.recTime = 42;
        pushed.recOpenId = "open-id-1";
        onWorker(() -> {
            MessageCenterManager.getInstance().insertMessage(pushed);
            return null;
        });
        assertEquals(1, (int) onWorker(() -> MessageCenterManager.getInstance().getUnReadMsgCount(3, "open-id-1")));

        // The route resolves to an activity class, which is started with an empty intent and must
        // show four tabs.
        Class<?> screen = ComponentRouter.getComponentClass("/app/forum_center");
        Activity centre = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent())
                .setup().get();
        VTabLayout tabs = centre.findViewById(R.id.tabLayout_subtitle);
        assertEquals(4, tabs.getTabCount());
        // the labels at the kit's tab sizes (at most 21sp), not a density too large
        float largest = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 21,
                centre.getResources().getDisplayMetrics());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            android.widget.TextView label = (android.widget.TextView) tabs.getTabAt(i).getCustomView();
            float size = label.getTextSize();
            assertTrue("tab " + i + " text " + size + "px", size > 0 && size <= largest);
            // the label, scaled up when selected, stays within its view (whole, not clipped)
            float drawn = label.getPaint().measureText(label.getText().toString()) * label.getScaleX();
            assertTrue("tab " + i + " drawn " + drawn + " in " + label.getWidth(), drawn <= label.getWidth() + 1);
        }
        // Polls the database for up to 15 seconds, idling the looper every 50 ms, until the screen
        // has marked the row read. The assertion after the loop fails if it never did.
        long end = System.currentTimeMillis() + 15_000;
        while (onWorker(() -> MessageCenterManager.getInstance().getUnReadMsgCount(3, "open-id-1")) > 0
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(0, (int) onWorker(() -> MessageCenterManager.getInstance().getUnReadMsgCount(3, "open-id-1")));
    }

    /**
     * A plain FragmentActivity hosts LikeFragment, and commitNow attaches it synchronously so its
     * view exists for the lookup. The wait ends at 2 rows or after 15 seconds, and the last likes
     * request must carry the signed-in open id.
     */
    @Test
    public void theLikesTabListsTheSignedInUsersLikes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LikeFragment tab = new LikeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.recycle_view);
        long end = System.currentTimeMillis() + 15_000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        List<ApiRequest> asked = server.requests("/api/community/client/message/generateLikes");
        assertEquals("open-id-1", asked.get(asked.size() - 1).param("baseInfo.openId", ""));
    }

    /**
     * Runs in a 360dp by 160dp window. The first notices request carries an empty lastId. Pulling
     * past the end then asks for the next page with lastId n10 and the paging token from the first
     * answer, and the list grows from 10 to 12 rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h160dp")
    public void noticesLoadMoreBelowTheLastIdWithThePagesToken() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotifyFragment tab = new NotifyFragment();
        Bundle args = new Bundle();
        args.putString("FROM_TYPE", "NOTIFY_TYPE");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.recycle_view);
        awaitRows(list, 10);
        List<ApiRequest> asked = server.requests("/api/community/client/message/queryReminds");
        assertEquals("", asked.get(asked.size() - 1).param("lastId", ""));

        // the user pulls past the end of the list
        NestedScrollRefreshLoadMoreLayout layout = tab.requireView().findViewById(R.id.nes_layout);
        // Feeds an unconsumed 120px downward scroll from the list to the refresh layout as a
        // nested scroll, which starts the load-more request.
        layout.onNestedScroll(list, 0, 0, 0, 120);
        awaitRows(list, 12);
        asked = server.requests("/api/community/client/message/queryReminds");
        ApiRequest more = asked.get(asked.size() - 1);
        assertEquals("n10", more.param("lastId", ""));
        assertEquals("queryReminds-open-id-1", more.param("directTrans", ""));
    }

    /**
     * Waits up to 15 seconds for at least the given number of rows, then asserts exactly that
     * number, so too many rows also fails.
     */
    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (list.getAdapter().getItemCount() < rows && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /**
     * fetchData(null, null) asks for the first page, which should hold two likes, no next page and
     * last id l2. The request must carry both the open id and the token given at sign-in. The
     * second call passes that page's directTrans and last id l1, and gets one like.
     */
    @Test
    public void likesComeFromTheCommunityApiAPageAfterTheLastId() throws Exception {
        assertTrue(AccountManager.getInstance().isLoggedIn());
        ForumLikeViewModel viewModel = new ForumLikeViewModel();
        viewModel.fetchData(null, null);
        ForumLikeBean first = await(viewModel, null);
        List<ForumLikeBean.LikeBean> likes = first.getMData().getMList();
        assertEquals(2, likes.size());
        assertEquals("Battery tips for long trips", likes.get(0).getMContent());
        assertEquals("Asha", likes.get(0).getMUser().getMBbsName());
        assertFalse(first.getMData().getMHasNext());
        assertEquals("l2", first.getMData().getMLastId());

        List<ApiRequest> asked = server.requests("/api/community/client/message/generateLikes");
        assertEquals("open-id-1", asked.get(asked.size() - 1).param("baseInfo.openId", ""));
        assertEquals("token-1", asked.get(asked.size() - 1).param("baseInfo.vivoToken", ""));

        viewModel.fetchData(first.getMData().getMDirectTrans(), "l1");
        ForumLikeBean next = await(viewModel, first);
        assertEquals(1, next.getMData().getMList().size());
        assertEquals("Try night mode at dusk", next.getMData().getMList().get(0).getMContent());
    }

    /**
     * Returns the first Success result that is a new object and has data. A Success whose data is
     * null keeps the loop polling, and the method fails after 15 seconds.
     */
    private static ForumLikeBean await(ForumLikeViewModel viewModel, ForumLikeBean previous) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object state = viewModel.getState().getValue();
            if (state instanceof ForumLikeViewModel.UiState.Success) {
                ForumLikeBean bean = ((ForumLikeViewModel.UiState.Success) state).getResult();
                if (bean != previous && bean.getMData() != null) {
                    return bean;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no likes arrived");
    }

    /** The message DB refuses the main thread. */
    private static <T> T onWorker(Callable<T> task) throws Exception {
        // A fresh executor for each call, shut down once the result or failure is in, so these
        // static calls leave no idle thread behind.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(task).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    /**
     * Nulls the value field of AccountManager's static instanceHolder, dropping the instance held
     * there.
     */
    private static void resetAccountManager() throws Exception {
        Field holder = AccountManager.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        clear(holder.get(null), "value");
    }

    /**
     * Walks from the object's class up through its superclasses and nulls the first field with
     * this name, so a field declared in a parent class is found too. Throws NoSuchFieldException
     * if no class in the chain declares it.
     */
    private static void clear(Object target, String name) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, null);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
