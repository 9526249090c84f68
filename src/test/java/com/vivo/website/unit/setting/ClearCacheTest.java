/*
 * Writes a 3000-byte file into the app's external cache, then drives the settings view model
 * through a measure and a clear, checking the reported sizes and the files on disk. Storage is
 * marked mounted before the cache directory is initialised. Both phases wait through await, which
 * picks a CacheState by its cleared flag. That is how the measured state and the cleared state are
 * told apart even though both arrive through the same LiveData.
 */
package com.vivo.website.unit.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.FileIoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings page's "clear cache" row: the page measures the app's external cache and clearing
 * empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class ClearCacheTest {

    @Test
    public void theCacheIsMeasuredThenClearedToNothing() throws Exception {
        // Set first so that Robolectric reports mounted storage when the cache directory is set up
        // on the next line.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileIoUtil.initExternalCacheDir();
        File dir = new File(FileIoUtil.externalCacheDirPath, "web");
        // mkdirs returns false when the directory already exists, so isDirectory covers a
        // directory left over from before.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "page.bin"))) {
            out.write(new byte[3000]);
        }

        SettingViewModel viewModel = new SettingViewModel(new SettingRepository());
        viewModel.refreshCacheEvent();
        SettingState.CacheState measured = await(viewModel, false);
        // The size must be at least 3000 rather than exactly 3000, since the cache may hold other
        // files besides page.bin.
        assertTrue(measured.getMCacheSize() >= 3000);
        assertEquals(measured.getMCacheSize(), viewModel.getCacheSize());

        viewModel.clearCacheEvent();
        SettingState.CacheState cleared = await(viewModel, true);
        assertEquals(0, cleared.getMCacheSize());
        assertFalse(new File(dir, "page.bin").exists());
        // Clearing empties the cache, but the cache directory itself must remain.
        assertTrue(new File(FileIoUtil.externalCacheDirPath).isDirectory());
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round. Returns
     * the first CacheState whose cleared flag equals the wanted one; any other state keeps it
     * waiting, and a timeout throws AssertionError.
     */
    private static SettingState.CacheState await(SettingViewModel viewModel, boolean cleared) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object state = viewModel.getState().getValue();
            if (state instanceof SettingState.CacheState && ((SettingState.CacheState) state).getMCacheCleared() == cleared) {
                return (SettingState.CacheState) state;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no cache state");
    }
}
