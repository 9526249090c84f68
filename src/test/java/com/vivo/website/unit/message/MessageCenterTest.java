/*
 * Drives the message centre under Robolectric against the real local message database. Each test
 * inserts MessageInfo rows on a background executor, then reads the results back through
 * MessageCenterManager, RedCountManager, the home and detail view models, or the detail activity.
 * All database work goes through onWorker on one shared single-thread executor. waitFor runs the
 * main looper so LiveData values posted from other threads arrive, then polls until the expected
 * state appears. The @Before step empties every table because the database instance survives from
 * one test to the next in the same process.
 */
package com.vivo.website.unit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.module.main.R;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.db.WebSiteDataBase;
import com.vivo.website.unit.community.mvp.CommunityRedDataLoader;
import com.vivo.website.unit.message.home.MessageCenterHomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.features.AppSettings;
import app.home.MessageCenterManager;
import app.home.RedCountManager;
import app.message.MessageInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The message centre's categories come from the local message DB (Room) with their newest message
 * and unread count; clear all marks every category read; a category's messages come 20 a page,
 * newest first, the next page below the last id held; unread community messages make the community
 * red dot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class MessageCenterTest {

    /**
     * One thread for all database calls in a test, so inserts and later reads run in the order
     * they were submitted and stay off the main thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** The message DB outlives a test (one Room instance per process): each test starts empty. */
    @Before
    public void emptyMessageDb() throws Exception {
        // Blocks for up to 10 seconds, so every table is empty before the test body starts.
        onWorker(() -> {
            WebSiteDataBase.getInstance().clearAllTables();
            return null;
        });
    }

    /**
     * Four rows go in, but type 9 is not a message-centre category. The red count therefore
     * expects 3: two rows of type 1 and one of type 4.
     */
    @Test
    public void categoriesCountTheUnreadAndClearAllReadsThem() throws Exception {
        onWorker(() -> {
            MessageCenterManager manager = MessageCenterManager.getInstance();
            manager.insertMessage(message(1, "sys-1", "Welcome", 1000));
            manager.insertMessage(message(1, "sys-2", "Your device was checked", 2000));
            manager.insertMessage(message(4, "mall-1", "Weekend sale", 1500));
            manager.insertMessage(message(9, "bad-1", "Not a message centre type", 1700));
            return null;
        });
        assertEquals(3, (int) onWorker(() -> RedCountManager.getInstance().getMessageRedCount()));

        MessageCenterHomeViewModel home = new MessageCenterHomeViewModel();
        // requestMessages publishes its result through LiveData. loaded runs the main looper until
        // a Loaded state with a list appears.
        home.requestMessages();
        List<MessageCenterHomeViewModel.HomeItem> items = loaded(home);
        // logged out and no store: no order assistant; no community where it is unavailable
        assertEquals(List.of(1, 4, 5), types(items));
        // Category 1 holds two unread rows. Its latest message is the one with recTime 2000, not
        // 1000, so the newest row by receive time is chosen.
        assertEquals(2, items.get(0).getUnreadCount());
        assertEquals("Your device was checked", items.get(0).getLatest().msgTitle);
        assertEquals(1, items.get(1).getUnreadCount());
        // Category 5 has no rows but is still listed, with zero unread and a null latest message.
        assertEquals(0, items.get(2).getUnreadCount());
        assertEquals(null, items.get(2).getLatest());

        // markAllRead is a suspend function, so Java calls it through runBlocking on the worker,
        // passing the continuation by hand.
        onWorker(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> home.markAllRead(continuation)));
        // loadedAfter waits for a list object different from the previous one, so the assertions
        // cannot read the stale Loaded state left by the first request.
        home.requestMessages();
        items = loadedAfter(home, items);
        assertEquals(0, items.get(0).getUnreadCount());
        assertEquals(0, items.get(1).getUnreadCount());
        assertEquals(0, (int) onWorker(() -> {
            // updateMessageRedCount runs first so the value read reflects the rows just marked
            // read, not the 3 counted after the inserts.
            RedCountManager.getInstance().messageCenter.updateMessageRedCount();
            return RedCountManager.getInstance().getMessageRedCount();
        }));
    }

    /**
     * Opening the detail page with MSG_TYPE 5 should list the two type-5 rows and mark them read,
     * while the type-4 row stays unread.
     */
    @Test
    public void openingACategoryListsItsMessagesAndReadsThem() throws Exception {
        onWorker(() -> {
            MessageCenterManager.getInstance().insertMessage(message(5, "care-1", "Your repair is ready", 1000));
            MessageCenterManager.getInstance().insertMessage(message(5, "care-2", "Rate our service", 2000));
            MessageCenterManager.getInstance().insertMessage(message(4, "mall-9", "Weekend sale", 1500));
            return null;
        });
        Intent open = new Intent().putExtra("MSG_TYPE", 5);
        MessageCenterDetailPageActivity page = Robolectric.buildActivity(MessageCenterDetailPageActivity.class, open)
                .setup().get();
        RecyclerView list = page.findViewById(R.id.message_recycle_list);
        // waitFor stops at the first non-null value, so the check turns false into null and keeps
        // polling until the adapter holds exactly 2 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? true : null);
        // The second argument matches the recOpenId that message() stores, so the count covers the
        // inserted rows.
        assertEquals(0, (int) onWorker(() -> MessageCenterManager.getInstance().getUnReadMsgCount(5, "")));
        // another category stays unread
        assertTrue(onWorker(() -> MessageCenterManager.getInstance().getUnReadMsgCount(4, "")) > 0);
    }

    /**
     * 25 rows of type 2 are inserted with recTime 1 to 25. The first page should hold the 20
     * newest, from Order update 25 down to Order update 6.
     */
    @Test
    public void aCategoryPagesTwentyNewestFirstBelowTheLastId() throws Exception {
        onWorker(() -> {
            for (int i = 1; i <= 25; i++) {
                MessageCenterManager.getInstance().insertMessage(message(2, "order-" + i, "Order update " + i, i));
            }
            return null;
        });
        MessageCenterDetailPageViewModel detail = new MessageCenterDetailPageViewModel();
        // Integer.MAX_VALUE as the last id excludes no row, which yields the first page.
        detail.requestMessageData(1, 2, Integer.MAX_VALUE);
        MessageCenterDetailPageViewModel.UiState.Success first = success(detail, null);
        assertEquals(20, first.getList().size());
        assertEquals("Order update 25", first.getList().get(0).msgTitle);

        // The 20th item (Order update 6) sets the bound for the next page. The rows below its
        // rowId are 5 down to 1, so page 2 holds 5 rows and ends with Order update 1.
        int lastId = first.getList().get(19).rowId;
        detail.requestMessageData(2, 2, lastId);
        // success waits for a Success state other than first, so the old page is not mistaken for
        // the new one.
        MessageCenterDetailPageViewModel.UiState.Success next = success(detail, first);
        // The second request reports refresh type 2, the same value passed as its first argument.
        assertEquals(2, next.getRefreshType());
        assertEquals(5, next.getList().size());
        assertEquals("Order update 1", next.getList().get(4).msgTitle);
    }

    /**
     * Type-3 rows drive the community red dot. CommunityRedDataLoader.run stores the 2 unread rows
     * in AppSettings, yet the numbered message count stays 0 and only showRedPoint is set.
     */
    @Test
    public void unreadCommunityMessagesShowAPlainRedPointUntilRead() throws Exception {
        onWorker(() -> {
            MessageCenterManager.getInstance().insertMessage(message(3, "forum-1", "Someone liked your post", 10));
            MessageCenterManager.getInstance().insertMessage(message(3, "forum-2", "Someone replied", 20));
            new CommunityRedDataLoader().run();
            return null;
        });
        assertEquals(2, AppSettings.getCommunityRedIconPointerNumber());
        // community messages are not numbered: only a point while nothing numbered is unread
        assertEquals(0, RedCountManager.getInstance().getMessageRedCount());
        assertTrue(RedCountManager.getInstance().messageCenter.showRedPoint.get());

        // Marking type 3 read and reloading with loadRedData clears both the stored number and the
        // point.
        onWorker(() -> {
            MessageCenterManager.getInstance().updateAllUnReadMsgToRead(3, "");
            new CommunityRedDataLoader().loadRedData();
            return null;
        });
        assertEquals(0, AppSettings.getCommunityRedIconPointerNumber());
        assertFalse(RedCountManager.getInstance().messageCenter.showRedPoint.get());
    }

    /**
     * Builds a row that is not yet saved. Its content is derived from the title, and its recOpenId
     * matches the second argument the unread queries in these tests pass.
     */
    private static MessageInfo message(int type, String id, String title, long time) {
        MessageInfo info = new MessageInfo();
        info.msgType = type;
        info.msgId = id;
        info.msgTitle = title;
        info.msgContent = title + " details";
        info.msgJump = "website://com.vivo.website/app/mainpage";
        info.recTime = time;
        info.recOpenId = "";
        return info;
    }

    /**
     * Waits at most 10 seconds. A timeout throws TimeoutException, and an exception inside the
     * task surfaces wrapped in ExecutionException, so either one fails the test.
     */
    private <T> T onWorker(java.util.concurrent.Callable<T> task) throws Exception {
        return worker.submit(task).get(10, TimeUnit.SECONDS);
    }

    /**
     * Maps items to their type codes in list order, so the assertion checks both which categories
     * appear and in what order.
     */
    private static List<Integer> types(List<MessageCenterHomeViewModel.HomeItem> items) {
        List<Integer> types = new ArrayList<>();
        for (MessageCenterHomeViewModel.HomeItem item : items) {
            types.add(item.getMsgType());
        }
        return types;
    }

    private static List<MessageCenterHomeViewModel.HomeItem> loaded(MessageCenterHomeViewModel home) {
        return loadedAfter(home, null);
    }

    /**
     * Polls the home LiveData until it holds a Loaded state whose list is a different object from
     * previous; with a null previous, any Loaded list qualifies. The comparison is by identity,
     * not equality.
     */
    private static List<MessageCenterHomeViewModel.HomeItem> loadedAfter(MessageCenterHomeViewModel home,
            List<MessageCenterHomeViewModel.HomeItem> previous) {
        return waitFor(() -> {
            Object state = home.getUiState().getValue();
            if (state instanceof MessageCenterHomeViewModel.UiState.Loaded) {
                List<MessageCenterHomeViewModel.HomeItem> list = ((MessageCenterHomeViewModel.UiState.Loaded) state).getList();
                return list != previous ? list : null;
            }
            return null;
        });
    }

    /**
     * Same polling for the detail view model: returns a Success state only when it is not the very
     * object passed as previous.
     */
    private static MessageCenterDetailPageViewModel.UiState.Success success(MessageCenterDetailPageViewModel detail,
            Object previous) {
        return waitFor(() -> {
            Object state = detail.getState().getValue();
            return state instanceof MessageCenterDetailPageViewModel.UiState.Success && state != previous
                    ? (MessageCenterDetailPageViewModel.UiState.Success) state : null;
        });
    }

    /**
     * Runs up to 500 rounds. Each round runs every due main-looper task, checks, then sleeps 10
     * ms, so the wait lasts about 5 seconds before failing with "no result". An interrupted sleep
     * becomes an AssertionError.
     */
    private static <T> T waitFor(Supplier<T> check) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no result");
    }
}
