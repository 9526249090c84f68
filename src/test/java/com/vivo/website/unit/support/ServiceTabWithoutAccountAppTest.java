package com.vivo.website.unit.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vivo.website.module.main.R;
import com.vivo.website.unit.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The Service tab on the default phone, without the account app: no member state reaches the tab,
 * so the member card keeps its layout's state and must not show a bare "Member centre" label.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServiceTabWithoutAccountAppTest {

    @Test
    public void noMemberCardShows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("target_tab", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View memberCentre = main.findViewById(R.id.member_introduction);
        assertTrue(memberCentre != null && !memberCentre.isShown());
    }
}
