/*
 * Checks the QR scan page under Robolectric. One local API server is started for the class. Before
 * each test, the camera permission is granted and the server's common config is read, so that its
 * scanCodeLink strings become the app's scan white list. Each test then opens the page by its
 * route and hands decoded text straight to the barcode view's capture callback, so no camera
 * frames are needed. A white-listed link must start the matching page and finish the scanner; any
 * other link must start nothing, show a dialog and leave the page open.
 */
package com.vivo.website.unit.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import apiserver.ApiServer;
import app.features.AppSettings;
import router.ComponentRouter;

/**
 * The scan page opened by its route; a decoded QR code (fed as the decoder hands it to the capture
 * callback, the camera being a device) whose scheme and host are on the white list of the
 * stand-in's common config is opened, any other is refused with the "not supported" dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScanQrCodeActivityTest {

    /**
     * Started once in startServer; setUp reads its base URL on every test.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    @Before
    public void setUp() throws Exception {
        // Granted before the page is built, so the scanner can start without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The white list must be set before open(), because decoded text is checked against it.
        // The answer's data.config.scanCodeLink array is copied into a set, so duplicate entries
        // collapse to one.
        URL url = new URL(server.baseUrl() + "/api/common/configs");
        try (InputStream in = url.openStream()) {
            JsonObject config = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("config");
            HashSet<String> whiteList = new HashSet<>();
            for (JsonElement e : config.getAsJsonArray("scanCodeLink")) {
                whiteList.add(e.getAsString());
            }
            AppSettings.setScanQrWhiteList(whiteList);
        }
    }

    /**
     * Resolves the page through the router instead of naming the class, so the test also fails if
     * the route stops mapping to this activity. setup() drives the activity through create, start
     * and resume before it is returned.
     */
    private static ScanQrCodeActivity open() {
        Class<?> page = ComponentRouter.getComponentClass("/app/scan_qr_code");
        assertEquals(ScanQrCodeActivity.class, page);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        return Robolectric.buildActivity(ScanQrCodeActivity.class, intent).setup().get();
    }

    /**
     * BarcodeView keeps its callback in a private field, so it is read by reflection. A null value
     * means decoding was never started, which the assertion reports. The fed Result carries only
     * the text and the QR format, with no raw bytes or points.
     */
    private static void scan(ScanQrCodeActivity activity, String text) throws Exception {
        DecoratedBarcodeView scanner = activity.findViewById(R.id.zxing_barcode_scanner);
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        BarcodeCallback callback = (BarcodeCallback) field.get(scanner.getBarcodeView());
        assertNotNull("the page decodes QR codes", callback);
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void whiteListedLinkIsOpened() throws Exception {
        ScanQrCodeActivity activity = open();
        // The query parameter from=qr must come through as an extra on the started intent, and the
        // scanner must finish after handing over.
        scan(activity, "website://com.vivo.website/app/scan_qr_code?from=qr");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScanQrCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("qr", started.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherLinkIsRefused() throws Exception {
        ScanQrCodeActivity activity = open();
        // This link is outside the white list, so nothing is started, the latest dialog must be
        // showing and the scanner must stay open.
        scan(activity, "https://example.org/offer");
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
