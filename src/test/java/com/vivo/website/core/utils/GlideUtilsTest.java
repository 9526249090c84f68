/*
 * Checks that options set as defaults on the manager from GlideUtils.with carry into a request
 * built afterwards with asDrawable, alongside the placeholder and error resources set on that
 * request itself.
 */
package com.vivo.website.core.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.general.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The image loader: the app's request types, and its default options reaching each request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class GlideUtilsTest {

    @Test
    public void requestsCarryTheDefaultOptionsAndTheirOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageRequestManager manager = GlideUtils.with(activity);
        // Set before asDrawable builds the request, so the 120 by 80 override can only reach the
        // request through the manager's defaults.
        manager.setDefaultRequestOptions(new RequestOptions().override(120, 80));

        ImageRequestBuilder<Drawable> request = manager.asDrawable()
                .placeholder(R.drawable.main_home_image_loading_corner3)
                .error(R.drawable.main_video_net_error);

        // Width and height come only from the defaults; the placeholder and error ids come only
        // from the request's own calls.
        assertEquals(120, request.getOverrideWidth());
        assertEquals(80, request.getOverrideHeight());
        assertEquals(R.drawable.main_home_image_loading_corner3, request.getPlaceholderId());
        assertEquals(R.drawable.main_video_net_error, request.getErrorId());
    }
}
