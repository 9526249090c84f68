/*
 * Checks how the app's Glide module sets up Glide when it is created: the default decode format in
 * a request's options follows the performance tier stored in DataPrefs, and the registry can turn
 * a File into a PictureDrawable by way of SVG. Glide keeps one instance per process, so each tier
 * case tears it down before storing a new tier, and the teardown after each test leaves no
 * instance for the next.
 */
package com.vivo.website.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.caverock.androidsvg.SVG;
import com.vivo.website.core.CoreTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.abe.DataPrefs;

/**
 * The app's Glide module as Glide starts it: images decode in full colour only on high and mid
 * performance devices, and SVG files decode to drawables.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class WebsiteGlideModuleTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private DecodeFormat defaultFormatForTier(int tier) {
        // Without this, the instance already built would keep the format chosen for the earlier
        // tier, because the module's options are applied when Glide is created.
        Glide.tearDown();
        DataPrefs.getInstance().putInt("PERFORMANCE", tier);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return GlideUtils.with(activity).asDrawable().getOptions().get(Downsampler.DECODE_FORMAT);
    }

    @Test
    public void decodeFormatFollowsThePerformanceTier() {
        // Tier 1 gives the 16-bit RGB_565 format; tiers 2 and 3 give 32-bit ARGB_8888.
        assertEquals(DecodeFormat.PREFER_RGB_565, defaultFormatForTier(1));
        assertEquals(DecodeFormat.PREFER_ARGB_8888, defaultFormatForTier(2));
        assertEquals(DecodeFormat.PREFER_ARGB_8888, defaultFormatForTier(3));
    }

    @Test
    public void svgFilesDecodeToPictureDrawables() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Glide.get(activity).getRegistry()
                .getRegisteredResourceClasses(File.class, Object.class, PictureDrawable.class)
                .contains(SVG.class));
    }
}
