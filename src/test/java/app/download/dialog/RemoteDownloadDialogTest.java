/*
 * Confirms the helper-package install dialog inside an activity and watches which activity it
 * starts. confirmInstall builds and shows the dialog with the package URL, SHA-256, size and a
 * file name, then presses install; nextStarted polls the main looper for the first started intent.
 * The default build must produce an installer intent for an APK and then close the dialog. With
 * CoreTestApp.variantPackage set to the Google Play package, it must produce a browser intent for
 * the package URL instead. The variant is static state, so it is reset after every test.
 */
package app.download.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.torviria.widget.dialog.VDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.FileIoUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * The install dialog of a helper package (remote plug-in, log tool): confirming downloads the
 * package announced by the API stand-in, checks its SHA-256 and opens the installer; a build that
 * installs no package itself (Google Play) opens the download page in the browser instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RemoteDownloadDialogTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Without this reset, the Google Play variant set by one test would still apply to the tests
     * that run after it in the same JVM.
     */
    @After
    public void resetVariant() {
        CoreTestApp.variantPackage = null;
    }

    /**
     * Reads data.config.fileManagementCli from the server's common config; the tests use its
     * zipPath, sha256 and fileSize.
     */
    private static JsonObject packageInfo() throws Exception {
        URL url = new URL(server.baseUrl() + "/api/common/configs");
        try (InputStream in = url.openStream()) {
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return root.getAsJsonObject("data").getAsJsonObject("config").getAsJsonObject("fileManagementCli");
        }
    }

    /** Shows the dialog for the announced package and presses its install button. */
    private static PopupController confirmInstall(Activity activity, JsonObject info) {
        PopupController dialog = new FloatingBuilder()
                .setTitle(info.get("zipPath").getAsString())
                .setSubtitle(info.get("sha256").getAsString())
                .setConfirmText("remote.apk")
                .setStyle(info.get("fileSize").getAsInt())
                .setCancelable(true)
                .create(activity, new View(activity));
        dialog.show();
        // The latest dialog Robolectric has seen is the one that show just opened, so its positive
        // button is the install button.
        VDialog shown = (VDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 s in all. Each round idles the main looper
     * so that a start posted there can run, then takes the next recorded intent. Returns null on
     * timeout, which the callers' assertNotNull then reports.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void confirmedInstallDownloadsTheVerifiedPackageAndOpensTheInstaller() throws Exception {
        // Sets up the external cache directory before the dialog's download starts.
        FileIoUtil.initExternalCacheDir();
        JsonObject info = packageInfo();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PopupController dialog = confirmInstall(activity, info);

        Intent install = nextStarted(activity);
        assertNotNull(install);
        // The action and MIME type of a request to install an APK file.
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the download thread posts the close right after it starts the installer
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void googlePlayBuildOpensTheDownloadPageInTheBrowser() throws Exception {
        // Makes the app report the Google Play package, so the dialog opens the browser instead of
        // downloading.
        CoreTestApp.variantPackage = "com.iqoo.website.gp";
        JsonObject info = packageInfo();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PopupController dialog = confirmInstall(activity, info);

        Intent browse = nextStarted(activity);
        assertNotNull(browse);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The browser receives the announced package URL unchanged.
        assertEquals(info.get("zipPath").getAsString(), String.valueOf(browse.getData()));
        // The dialog is already closed by the time the intent is seen, with no extra wait as in
        // the install case.
        assertFalse(dialog.isShowing());
    }
}
