/*
 * Robolectric tests of AccountManager covering login, user info, logout, gating by the user model,
 * and the password-check result. Setup marks the device as overseas, installs the account package
 * as a system app, and clears cached singleton state by reflection so each test starts fresh. It
 * then removes any account and sets the FULL user model. The tests idle the main looper after
 * every account or model change, so that posted work runs before the assertions.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.evmerel.account.base.BBKAccountManager;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.manager.DeviceTypeInfoManager;
import com.vivo.website.core.utils.userlevel.UserModelImp.ModelStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.userlevel.UserModelManager;

/**
 * Login, user info and logout through AccountManager on a device whose account app (a system app)
 * is stood in by BBKAccountManager; the user model gates the login state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class AccountManagerTest {

    @Before
    public void overseasDeviceWithTheAccountApp() throws Exception {
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        // The cached overseas flag is nulled so the property override above is not masked by a
        // value cached earlier.
        resetField(DeviceTypeInfoManager.getInstance(), "overseasFlag");
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.evmerel.account";
        info.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        // AccountManager is reset after the package is installed, so the instance built next sees
        // the account app.
        resetAccountManager();
        BBKAccountManager.getInstance().removeAccount();
        idle();
        // FULL is the model under which a signed-in account counts as logged in, as the gating
        // test shows.
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.FULL, false, null);
        idle();
    }

    @After
    public void forgetTheInstance() throws Exception {
        // Teardown removes the account before dropping the instance, so no signed-in state carries
        // into the next test.
        BBKAccountManager.getInstance().removeAccount();
        idle();
        resetAccountManager();
    }

    @Test
    public void loginThroughTheAccountAppThenUserInfoThenLogout() {
        AccountManager accounts = AccountManager.getInstance();
        assertTrue(accounts.isSupportAccount());
        assertFalse(accounts.isLoggedIn());
        assertEquals("", accounts.getUserName(false));

        List<String> heard = new ArrayList<>();
        // The listener records the login state it sees on each call, so the list checks both the
        // number and the order of notifications.
        accounts.addUserInfoListener(() -> heard.add(accounts.isLoggedIn() ? "in" : "out"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Login is checked by counting requests to the account app, and one call must add exactly
        // one request.
        int before = BBKAccountManager.getInstance().getLoginRequests();
        accounts.login(activity.getPackageName(), "website_support_login", "1", activity);
        assertEquals(before + 1, BBKAccountManager.getInstance().getLoginRequests());

        // the user signs in in the account app
        BBKAccountManager.getInstance().signIn("asha", "Asha", "uuid-1", "open-id-1", "token-1", "");
        idle();
        // After idling, the sign-in has produced exactly one notification, and it already sees the
        // user as logged in.
        assertEquals(List.of("in"), heard);
        assertTrue(accounts.isLoggedIn());
        // getUserName(true) returns the display name and getUserName(false) the account name,
        // matching the values signed in above.
        assertEquals("Asha", accounts.getUserName(true));
        assertEquals("asha", accounts.getUserName(false));
        assertEquals("open-id-1", accounts.getOpenId());
        assertEquals("token-1", accounts.getVivoToken());

        accounts.removeAccount();
        idle();
        assertEquals(List.of("in", "out"), heard);
        assertFalse(accounts.isLoggedIn());
        // After logout the open id reads as the empty string, not null.
        assertEquals("", accounts.getOpenId());
    }

    @Test
    public void onlyTheFullUserModelCountsAsLoggedIn() {
        AccountManager accounts = AccountManager.getInstance();
        BBKAccountManager.getInstance().signIn("asha", "Asha", "uuid-1", "open-id-1", "token-1", "");
        idle();
        assertTrue(accounts.isLoggedIn());

        // Switching to VISITOR while the account stays signed in makes isLoggedIn false and blanks
        // both the open id and the user name.
        UserModelManager.INSTANCE.setStrategy(ModelStrategy.VISITOR, false, null);
        idle();
        assertFalse(accounts.isLoggedIn());
        assertEquals("", accounts.getOpenId());
        assertEquals("", accounts.getUserName(false));
    }

    @Test
    public void aPasswordCheckSucceedsOnlyOnItsStatCode() {
        AccountManager accounts = AccountManager.getInstance();
        // A stat of -1 counts as success and 0 as failure; text that is not JSON counts as failure
        // rather than throwing.
        assertTrue(accounts.isVerifyPasswordSuccess("{\"stat\":-1}"));
        assertFalse(accounts.isVerifyPasswordSuccess("{\"stat\":0}"));
        assertFalse(accounts.isVerifyPasswordSuccess("not json"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void resetAccountManager() throws Exception {
        // The singleton is held in the static instanceHolder; nulling its value field makes the
        // next getInstance build a new instance.
        Field holder = AccountManager.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        resetField(holder.get(null), "value");
    }

    /**
     * Walks up the class chain because the field may be declared in a superclass, and throws
     * NoSuchFieldException when no class declares it.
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
        throw new NoSuchFieldException(name);
    }
}
