/*
 * Each test sets up an overseas device with a system-flagged account package installed and resets
 * the AccountManager singleton by reflection. It then runs CityLevelTask against an ApiServer
 * started once for the whole class. runTask idles the main looper until the task's continuation
 * fires. The tests then read AppPrefs for the stored level and whether it counts as fresh. Both
 * setUp and the @After method clear the AccountManager holder, so each test starts without the
 * previous test's account state.
 */
package device.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evmerel.account.base.BBKAccountManager;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import account.AccountManager;
import apiserver.ApiRequest;
import apiserver.ApiServer;
import app.abe.AppPrefs;
import app.userlevel.UserModelManager;
import kotlin.Unit;

/**
 * The member's city level for on-device ordering, asked of the API stand-in: stored with its time
 * when the answer comes, the caller carried on either way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CityLevelTaskTest {

    /**
     * The path under which the shared server records the city-level requests read back in the
     * first test.
     */
    private static final String PATH = "/api/deviceIntelligence/queryMemberCityLevel";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Before
    public void deviceWithTheAccountApp() throws Exception {
        // The overseas property is overridden, and the manager's overseasFlag field is set to null
        // so that a value held from an earlier read does not decide the test.
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        clear(DeviceTypeInfoManager.getInstance(), "overseasFlag");
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.evmerel.account";
        info.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        resetAccountManager();
        // The FULL strategy is set before AccountManager.getInstance runs again, and the main
        // looper is idled so work posted there finishes before the test body starts.
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        AccountManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() throws Exception {
        // The account is removed and posted work is drained before the holder is cleared.
        BBKAccountManager.getInstance().removeAccount();
        shadowOf(Looper.getMainLooper()).idle();
        resetAccountManager();
    }

    private static void runTask() throws InterruptedException {
        // An AtomicBoolean is used because the continuation may run on a thread other than the one
        // polling it.
        AtomicBoolean carriedOn = new AtomicBoolean();
        CityLevelTask.INSTANCE.run(() -> {
            carriedOn.set(true);
            return Unit.INSTANCE;
        });
        // Polls for up to 15 seconds, idling the main looper every 50 ms so results posted there
        // get delivered; the assertion fails the test if the continuation never ran.
        long end = System.currentTimeMillis() + 15_000;
        while (!carriedOn.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(carriedOn.get());
    }

    @Test
    public void aMembersLevelIsStoredAndFresh() throws Exception {
        // Signing in as open-id-1 and zeroing the stored level and save time means a passing check
        // can only come from the new answer.
        BBKAccountManager.getInstance().signIn("asha", "Asha", "uuid-1", "open-id-1", "token-1", "");
        shadowOf(Looper.getMainLooper()).idle();
        AppPrefs.setCityLevel(0);
        AppPrefs.setCityLevelSaveTime(0L);

        runTask();

        List<ApiRequest> asked = server.requests(PATH);
        // The last recorded request is checked, not the first, because the server is shared across
        // the class and keeps requests from earlier tests.
        assertEquals("open-id-1", asked.get(asked.size() - 1).param("openId", ""));
        int level = AppPrefs.getCityLevel();
        // The exact level is the server's choice, so only the range 1 to 4 is checked.
        assertTrue(level >= 1 && level <= 4);
        assertTrue(AppPrefs.isCityLevelFresh());
    }

    @Test
    public void aRefusedAskKeepsTheStoredLevelAndStillCarriesOn() throws Exception {
        // No account is signed in during this test. Level 2 saved two days ago (2 × 86,400,000 ms
        // before now) must survive the ask unchanged and still read as not fresh.
        AppPrefs.setCityLevel(2);
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L;
        AppPrefs.setCityLevelSaveTime(twoDaysAgo);

        runTask();

        assertEquals(2, AppPrefs.getCityLevel());
        assertFalse(AppPrefs.isCityLevelFresh());
    }

    /**
     * Nulls the value inside AccountManager's static instanceHolder field; setUp follows this with
     * a getInstance call.
     */
    private static void resetAccountManager() throws Exception {
        Field holder = AccountManager.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        clear(holder.get(null), "value");
    }

    /**
     * Walks from the runtime class up through its superclasses and nulls the first field with the
     * given name; if no class declares it, the call does nothing.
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
    }
}
