/*
 * Checks how UserModelManager switches between the visitor, full and disabled modes and which
 * AppPrefs values each mode leaves behind. It also checks how long a recorded visitor time stays
 * valid. The first test registers a listener on the singleton, applies each mode in turn, and
 * idles the main looper to run the posted work before it checks the prefs and the order of the
 * notifications. The second test writes visitor times directly and reads their validity back.
 */
package app.userlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.abe.AppPrefs;
import kotlin.Unit;

/** The user model: full, visitor and disabled, what each writes, and the 72 h visitor window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class UserModelManagerTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void eachModeIsAppliedAfterwardsThenListenersAndTheCallerHear() {
        List<String> heard = new ArrayList<>();
        // Records the name of each strategy the manager reports.
        ModelStrategyCallback listener = strategy -> heard.add(strategy.name());
        UserModelManager.INSTANCE.addListener(listener);
        try {
            // The callback returns Unit.INSTANCE because the manager takes a Kotlin function type.
            // It is heard after the listeners, as the order "VISITOR", "done" shows.
            UserModelManager.INSTANCE.setStrategy(ModelStrategy.VISITOR, true, () -> {
                heard.add("done");
                return Unit.INSTANCE;
            });
            // the mode changes at once, the prefs only when the posted work runs
            assertTrue(UserModelManager.INSTANCE.isVisitor());
            // Visitor mode reports code "2"; the disabled mode below reports "3".
            assertEquals("2", UserModelManager.INSTANCE.getStrategyCode());
            assertTrue(heard.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("VISITOR", "done"), heard);
            assertTrue(AppPrefs.isVisitorModelValid());
            assertFalse(AppPrefs.isStatementMainPrivacyAgreed());

            UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, true, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(UserModelManager.INSTANCE.isFull());
            assertTrue(AppPrefs.isStatementMainPrivacyAgreed());
            assertFalse(AppPrefs.isVisitorModelValid());

            UserModelManager.INSTANCE.setStrategy(ModelStrategy.DISABLED, true, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("3", UserModelManager.INSTANCE.getStrategyCode());
            assertFalse(AppPrefs.isStatementMainPrivacyAgreed());
            assertFalse(AppPrefs.isVisitorModelValid());
            // The FULL and DISABLED calls pass no callback, so no further "done" entries appear.
            assertEquals(List.of("VISITOR", "done", "FULL", "DISABLED"), heard);
        } finally {
            // The manager is a singleton that outlives this test, so the listener is removed even
            // if an assertion fails.
            UserModelManager.INSTANCE.removeListener(listener);
        }
    }

    @Test
    public void visitorModeLastsSeventyTwoHours() {
        long now = System.currentTimeMillis();
        // A time 71 h ago is inside the window and 73 h ago is outside it. A time of 0 lies far in
        // the past, so it is also outside.
        AppPrefs.setVisitorModelTime(now - 71 * HOUR);
        assertTrue(AppPrefs.isVisitorModelValid());
        AppPrefs.setVisitorModelTime(now - 73 * HOUR);
        assertFalse(AppPrefs.isVisitorModelValid());
        AppPrefs.setVisitorModelTime(0L);
        assertFalse(AppPrefs.isVisitorModelValid());
    }
}
