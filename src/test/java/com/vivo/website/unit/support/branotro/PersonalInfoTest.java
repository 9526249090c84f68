/*
 * Completes the e-warranty personal-info form against an ApiServer shared by the class and follows
 * the page the form opens. Each test first activates the phone through the detail page in @Before
 * and waits until it counts as registered, since the form is used on an activated phone. The test
 * submits a refused name first and then a valid one, checks the fields of the submit request, and
 * then builds the next page from the intent the form started. Asynchronous steps go through await,
 * which idles the main looper between polls.
 */
package com.vivo.website.unit.support.branotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vivo.website.core.utils.userlevel.UserModelImp;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.support.branotro.completepersonalinfo.EwCompletePersonalInfoActivity;
import com.vivo.website.unit.support.branotro.detail.BranotroDetailActivity;
import com.vivo.website.unit.support.branotro.personalinfo.BranotroPersonalInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.function.Supplier;

import apiserver.ApiRequest;
import apiserver.ApiServer;
import app.branotro.BranotroManager;
import app.userlevel.UserModelManager;

/**
 * The e-warranty's personal information: completed on its form (name and phone checked before
 * anything is sent), kept by the API stand-in, and shown on the personal-info page that the form
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PersonalInfoTest {
    /**
     * Static and started once, so recorded submit requests build up over the class; the empty
     * check below relies on no earlier submit in this class.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
        ShadowSystemProperties.override("ro.vivo.product.overseas", "yes");
        ShadowSystemProperties.override("ro.product.customize.bbk", "IN");
    }

    @Before
    public void activatedPhone() throws Exception {
        // Same FULL strategy as in the activation tests, set before each activation.
        UserModelManager.INSTANCE.setStrategy(UserModelImp.ModelStrategy.FULL, false, null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000000000033");
        // Granted so that the activation in this setup reaches registration instead of stopping to
        // ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        BranotroDetailActivity page = Robolectric.buildActivity(BranotroDetailActivity.class).setup().get();
        page.findViewById(R.id.branotro_detail_remind_activate_btn).performClick();
        // Blocks until registration, so every test starts on an activated phone.
        await(() -> BranotroManager.isRegistered() ? Boolean.TRUE : null);
    }

    /**
     * Polls up to 15 seconds, idling the main looper before each read and sleeping 50 ms between
     * reads; returns the first non-null value or throws AssertionError.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing in time");
    }

    @Test
    public void theFormChecksTheNameSendsTheInfoAndThePageShowsIt() throws Exception {
        // Kept as a controller; setup runs create, start and resume before the form is used.
        ActivityController<EwCompletePersonalInfoActivity> formPage = Robolectric.buildActivity(EwCompletePersonalInfoActivity.class);
        EwCompletePersonalInfoActivity form = formPage.setup().get();
        ((CompoundButton) form.findViewById(R.id.ew_complete_person_info_checkbox)
                .findViewById(R.id.common_dialog_checkbox)).setChecked(true);
        // Name and phone are typed into these fields directly, with no key events.
        TextView name = form.findViewById(R.id.ew_complete_person_info_name_edittext);
        TextView phone = form.findViewById(R.id.ew_complete_person_info_phone_edittext);

        // a name of two letters is refused on the form
        name.setText("Al");
        // A valid phone goes in with the short name, so only the name can cause the refusal.
        phone.setText("9876543210");
        form.findViewById(R.id.ew_complete_personal_info_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives any request time to be sent before the absence of one is asserted.
        Thread.sleep(300);
        assertTrue(server.requests("/warranty/v3/userinfo/submit").isEmpty());

        // Only the name changes; the phone typed earlier stays in its field.
        name.setText("Asha Rao");
        form.findViewById(R.id.ew_complete_personal_info_submit).performClick();
        // The first submit request is the one from this click, since the refused attempt sent
        // none.
        ApiRequest sent = await(() -> server.requests("/warranty/v3/userinfo/submit").isEmpty()
                ? null : server.requests("/warranty/v3/userinfo/submit").get(0));
        assertEquals("Asha Rao", sent.param("username", ""));
        assertEquals("9876543210", sent.param("phone", ""));

        // Polls the form's shadow until it has started an activity; getNextStartedActivity removes
        // the intent it returns.
        Intent next = await(() -> shadowOf(form).getNextStartedActivity());
        assertEquals(BranotroPersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        // Built with the started intent, so whatever the form put into it reaches the page.
        ActivityController<BranotroPersonalInfoActivity> infoPage = Robolectric.buildActivity(BranotroPersonalInfoActivity.class, next);
        BranotroPersonalInfoActivity info = infoPage.setup().get();
        TextView shownName = info.findViewById(R.id.ew_personal_info_name);
        // Polled, since the name may be shown only after setup returns.
        await(() -> "Asha Rao".contentEquals(shownName.getText()) ? Boolean.TRUE : null);
    }
}
