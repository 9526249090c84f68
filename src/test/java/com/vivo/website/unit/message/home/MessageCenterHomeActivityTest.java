/*
 * Opens the message centre home activity under the real application, after clearing every table
 * and inserting two type-1 rows on a background executor. The test polls the main looper until the
 * list's adapter has rows, forces a measure and layout so a view holder exists for position 0, and
 * checks its summary and unread number. It then clicks the row's entry and inspects the intent
 * that was started, without launching it.
 */
package com.vivo.website.unit.message.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.db.WebSiteDataBase;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.message.MessageCenterDetailPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.home.MessageCenterManager;
import app.message.MessageInfo;

/**
 * The message centre home as the app opens it (the real application) lists its categories from the
 * local message DB with the unread count, and a category opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessageCenterHomeActivityTest {

    /**
     * Database work runs on this thread. Each onWorker call waits up to 10 seconds for its task.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Test
    public void theHomeListsCategoriesFromTheDbAndOpensOne() throws Exception {
        onWorker(() -> {
            WebSiteDataBase.getInstance().clearAllTables();
            MessageCenterManager.getInstance().insertMessage(message("sys-1", "Welcome", 1000));
            MessageCenterManager.getInstance().insertMessage(message("sys-2", "Your device was checked", 2000));
            return null;
        });
        MessageCenterHomeActivity home = Robolectric.buildActivity(MessageCenterHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.message_home_list);
        RecyclerView.ViewHolder first = null;
        // A RecyclerView binds no view holders until it is laid out, so measure and layout run
        // whenever the adapter has items. The loop ends once position 0 has a holder or after 500
        // rounds of about 10 ms.
        for (int i = 0; i < 500 && first == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 2000);
                first = list.findViewHolderForAdapterPosition(0);
            }
            Thread.sleep(10);
        }
        assertNotNull(first);
        // The summary shows the newer row (recTime 2000), and the unread number counts both rows.
        assertEquals("Your device was checked",
                ((TextView) first.itemView.findViewById(R.id.msg_home_item_summary)).getText().toString());
        assertEquals("2", ((TextView) first.itemView.findViewById(R.id.msg_home_unread_num)).getText().toString());

        first.itemView.findViewById(R.id.msg_home_item_enter).performClick();
        // getNextStartedActivity returns the captured intent. The category's type travels in the
        // MSG_TYPE extra, here 1.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageCenterDetailPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("MSG_TYPE", 0));
    }

    /**
     * Every row built here is type 1, so both inserted rows fall into the same category.
     */
    private static MessageInfo message(String id, String title, long time) {
        MessageInfo info = new MessageInfo();
        info.msgType = 1;
        info.msgId = id;
        info.msgTitle = title;
        info.msgContent = title + " details";
        info.msgJump = "website://com.vivo.website/app/mainpage";
        info.recTime = time;
        info.recOpenId = "";
        return info;
    }

    private <T> T onWorker(Callable<T> task) throws Exception {
        return worker.submit(task).get(10, TimeUnit.SECONDS);
    }
}
