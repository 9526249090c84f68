/*
 * Drives the log tool's download dialog with a real activity and the local API server, and moves
 * the activity to the background before the download can finish. The test first clears the
 * preference key that will receive the package path. It then confirms the dialog, stops the
 * activity and polls the main looper until a path appears. Finally it checks the kept file's name
 * and size against the announced values and checks that no activity was started.
 */
package app.download.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.torviria.widget.dialog.VDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.FileIoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.abe.DataPrefs;
import app.features.AppSettings;
import apiserver.ApiServer;

/**
 * The log tool's download dialog: a download that ends while the app is in the background installs
 * nothing and keeps the package's path (under the key the caller names) for the support page to
 * install later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogInfoDownloadDialogTest {

    /**
     * Preference key handed to the dialog as the place to store the package path; the test also
     * clears this key before it starts.
     */
    private static final String PATH_KEY = "com.vivo.website.LOG_APK_FILE_PATH";

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    private static JsonObject packageInfo() throws Exception {
        URL url = new URL(server.baseUrl() + "/api/common/configs");
        try (InputStream in = url.openStream()) {
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return root.getAsJsonObject("data").getAsJsonObject("config").getAsJsonObject("fileManagementCli");
        }
    }

    @Test
    public void downloadEndingInTheBackgroundKeepsThePathAndInstallsNothing() throws Exception {
        FileIoUtil.initExternalCacheDir();
        // Empties the key so that the wait below ends only on a path written by this download, not
        // on one left by an earlier run.
        DataPrefs.getInstance().putString(PATH_KEY, "");
        JsonObject info = packageInfo();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();

        // The builder receives, in order, the announced URL, its SHA-256, the size in bytes, the
        // file name to save under and the key for the path. The assertions below compare against
        // these same values.
        PopupController dialog = new PopupBuilder()
                .setTitle(info.get("zipPath").getAsString())
                .setSubtitle(info.get("sha256").getAsString())
                .setStyle(info.get("fileSize").getAsInt())
                .setConfirmText("bbkLog.apk")
                .setCancelText(PATH_KEY)
                .create(activity, new View(activity));
        dialog.show();
        ((VDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The user leaves the app while the package downloads.
        controller.pause().stop();
        // The download must end while the app is in the background; otherwise the check that
        // nothing is installed would prove nothing.
        assertFalse(BaseApplication.getInstance().isForeground());

        // Waits up to 10 s, idling the main looper on each 50 ms round so that work the download
        // posts there can run. On timeout the path stays empty and the file checks below fail.
        long end = System.currentTimeMillis() + 10000;
        while (AppSettings.getLogApkFilePath().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        File kept = new File(AppSettings.getLogApkFilePath());
        assertEquals("bbkLog.apk", kept.getName());
        // The kept file's length equals the announced fileSize, so the whole package was written.
        assertEquals(info.get("fileSize").getAsLong(), kept.length());
        // One more idle runs anything still queued, so that a late install intent would show up
        // before the final check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
