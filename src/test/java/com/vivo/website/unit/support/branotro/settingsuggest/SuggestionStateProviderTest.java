package com.vivo.website.unit.support.branotro.settingsuggest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vivo.website.core.utils.RomVersionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.branotro.BranotroManager;
import app.features.AppSettings;

/**
 * The system Settings' suggestion: the app tells Settings whether its "activate your e-warranty"
 * suggestion is still pending. It is, on the system's own OS from version 4 on, while the
 * e-warranty is not registered and the last check is less than 330 days old.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionStateProviderTest {
    private static final String AUTHORITY = "com.vivo.website.branotro.suggestion";
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void install() throws Exception {
        // the phone runs the system's own OS at version 4 (what RomVersionUtil reads from the
        // system build, which the SDK does not have)
        Field name = RomVersionUtil.class.getDeclaredField("osName");
        name.setAccessible(true);
        name.set(null, "vos");
        Field version = RomVersionUtil.class.getDeclaredField("romVersion");
        version.setAccessible(true);
        version.set(null, 4.0f);
        Robolectric.setupContentProvider(SuggestionStateProvider.class, AUTHORITY);
    }

    private static boolean complete(Class<?> suggestion) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("candidate_id", "ew");
        extras.putParcelable(Intent.EXTRA_COMPONENT_NAME, new ComponentName(context, suggestion));
        Bundle answer = context.getContentResolver()
                .call(Uri.parse("content://" + AUTHORITY), "getSuggestionState", null, extras);
        return answer.getBoolean("candidate_is_complete");
    }

    @Test
    public void pendingUntilRegisteredAndOnlyInsideTheWindow() {
        AppSettings.setEwLastCheckTime(System.currentTimeMillis() - 329 * DAY);
        assertFalse(complete(EwSettingSuggestionActivity.class));
        // another suggestion of the app is never pending
        assertTrue(complete(SuggestionStateProvider.class));

        AppSettings.setEwLastCheckTime(System.currentTimeMillis() - 331 * DAY);
        assertTrue(complete(EwSettingSuggestionActivity.class));

        AppSettings.setEwLastCheckTime(System.currentTimeMillis() - DAY);
        BranotroManager.setEwActivated(true, false);
        assertTrue(complete(EwSettingSuggestionActivity.class));
    }
}
