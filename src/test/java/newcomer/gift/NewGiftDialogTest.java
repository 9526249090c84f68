/*
 * askGift sends the gift request through CommonDataLoader with NewComerParser and waits on the
 * main looper until the callback stores a status code. The parsed bean then feeds NewGiftDialog.
 * The dialog reports through its listener whether the gift picture loaded, and the test waits for
 * that report before checking isShowing and clicking the close button. The server starts once for
 * the class.
 */
package newcomer.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.net.HostConfig;
import com.vivo.website.core.net.okwapper.RequestParams;
import com.vivo.website.core.net.vivo.CommonDataLoader;
import com.vivo.website.core.net.vivo.NetRequest;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.newcomer.NewComerBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/**
 * The newcomer gift pop-up: the gift asked of the API stand-in as the home presenter asks it, the
 * dialog shown once its picture has loaded, and closed by its close button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewGiftDialogTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.startForApp();
    }

    /**
     * Returns the parsed bean, or null if none came back. The status code, not the bean, ends the
     * wait, so a callback with a null bean still stops the polling.
     */
    private static NewComerBean askGift(String openId) throws InterruptedException {
        AtomicReference<NewComerBean> result = new AtomicReference<>();
        AtomicReference<Integer> status = new AtomicReference<>();
        CommonDataLoader.load(() -> {
            RequestParams params = new RequestParams();
            params.put("openId", openId);
            // HostConfig builds the URL from the configured host plus the giftBag path, and the
            // openId goes into the request params.
            return new NetRequest.Builder<NewComerBean>(HostConfig.buildUrlFromHost("/new/people/giftBag"))
                    .setClient(params)
                    .setParser(new NewComerParser())
                    .setCallback((code, reason, content, bean, from, request) -> {
                        result.set(bean);
                        status.set(code);
                    })
                    .build();
        });
        await(() -> status.get() != null);
        return result.get();
    }

    /**
     * Idles the main looper every 50 ms until done holds or 15 seconds pass. It returns either
     * way, so callers assert the outcome themselves.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theGiftShowsOnceItsPictureLoadsAndClosesOnItsButton() throws InterruptedException {
        // The open id member-new-7 must come back as a newcomer with the switch open for the
        // dialog part of the test to run.
        NewComerBean gift = askGift("member-new-7");
        assertNotNull(gift);
        assertTrue(gift.isNewComerSwitchOpen());
        assertTrue(gift.isNewComer());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        NewGiftDialog dialog = new NewGiftDialog(activity, new NewGiftDialog.GiftDialogListener() {
            @Override
            public void onGiftLoadFailed() {
                heard.add("failed");
            }

            @Override
            public void onGiftShown() {
                heard.add("shown");
            }
        });
        // The bean is set before showGiftDialog, whose picture load ends in either onGiftShown or
        // onGiftLoadFailed.
        dialog.setNewComerBean(gift);
        dialog.showGiftDialog();
        await(() -> !heard.isEmpty());

        // Exactly one report, shown, is expected; a failed load would have recorded failed
        // instead.
        assertEquals("[shown]", heard.toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.main_gift_dialog_close).performClick();
        // The looper is idled after the click so the dismissal completes before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
