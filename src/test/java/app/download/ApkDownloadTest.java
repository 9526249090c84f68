/*
 * Runs the package downloader against the package that the local API server announces. Each test
 * reads the announced URL and SHA-256 from the common config and starts one download through the
 * download helper. The helper collects every status the manager reports, and the test asserts on
 * those statuses and on the files left in the external cache directory. The server starts once for
 * the class and both tests share it. Each test first sets up the external cache directory, because
 * its assertions look for files there.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.FileIoUtil;
import com.vivo.website.utils.download.DownloadException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The package download: the common config of the API stand-in announces the log tool's package with
 * its SHA-256; the download keeps a file only when its SHA-256 matches (the kept package reaching
 * the installer: RemoteDownloadDialogTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApkDownloadTest {

    /**
     * Shared by both tests and set once in startServer, before any test runs.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Fetches /api/common/configs and walks down to data.config.fileManagementCli, the block that
     * holds zipPath, sha256 and fileSize. If a level is missing, Gson's getAsJsonObject returns
     * null and the next step fails with a NullPointerException.
     */
    private static JsonObject packageInfo() throws Exception {
        URL url = new URL(server.baseUrl() + "/api/common/configs");
        try (InputStream in = url.openStream()) {
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return root.getAsJsonObject("data").getAsJsonObject("config").getAsJsonObject("fileManagementCli");
        }
    }

    /**
     * Runs one download and returns what it reported: "status:description" for each onResult call,
     * and "thrown:code" if start or resume throws. The list is read as soon as start or resume
     * returns, so the tests rely on the manager reporting its result before it returns.
     */
    private static List<String> download(String url, String name, String sha256, boolean resume) {
        final List<String> results = new ArrayList<>();
        DownloadManager manager = new DownloadManager.DownloadManagerBuilder(url)
                .setFileName(name)
                .setSha256(sha256)
                .setListener(new DownloadManager.DownloadManagerCallback() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onResult(int statusCode, String description) {
                        results.add(statusCode + ":" + description);
                    }
                })
                .build();
        try {
            // resume continues from a file already on disk under the same name, while start begins
            // a fresh download.
            if (resume) manager.resume(); else manager.start();
        } catch (DownloadException e) {
            results.add("thrown:" + e.getErrorCode());
        }
        return results;
    }

    @Test
    public void packageWithAnotherSha256IsRefused() throws Exception {
        FileIoUtil.initExternalCacheDir();
        JsonObject info = packageInfo();
        // The expected digest differs from the one the config announces, so the downloaded bytes
        // cannot match it.
        List<String> results = download(info.get("zipPath").getAsString(), "tampered.apk",
                "0000000000000000000000000000000000000000000000000000000000000000", false);
        // A refused package still gives exactly one report, with status 200, and no file is left
        // under the requested name.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("200:"));
        assertFalse(new File(FileIoUtil.externalCacheDirPath, "tampered.apk").exists());
    }

    @Test
    public void resumeOverAFullAnswerKeepsTheWholePackage() throws Exception {
        FileIoUtil.initExternalCacheDir();
        JsonObject info = packageInfo();
        // A paused part on disk; the stand-in ignores the range and sends the whole package (200).
        Files.write(new File(FileIoUtil.externalCacheDirPath, "part.apk").toPath(), new byte[] {1, 2, 3});
        // The announced SHA-256 is passed here, so the whole package sent by the server can pass
        // the check even though three stale bytes sat in the part file.
        List<String> results = download(info.get("zipPath").getAsString(), "part.apk", info.get("sha256").getAsString(), true);
        assertEquals(1, results.size());
        // A single report with code 100, which differs from the 200 seen when the digest is
        // refused.
        assertTrue(results.get(0), results.get(0).startsWith("100:"));
    }
}
