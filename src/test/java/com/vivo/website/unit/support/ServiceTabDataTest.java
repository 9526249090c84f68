/*
 * Checks the Service tab's view model, its banner widget and the contact-us view model, each run
 * without the main screen. await polls a supplier that returns null until the wanted Success state
 * appears and then returns that state, so each test reads its data from the returned value. The
 * service test checks the four floors in order: self service, repair, contact and banners. It also
 * checks the entries the app appends after the server's. The banner test rebinds a rotation widget
 * with a shorter list. The contact test checks the channel titles and the third row's package
 * name.
 */
package com.vivo.website.unit.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.core.widget.AdvertisingMutiScreenView;
import com.vivo.website.module.main.R;
import com.vivo.website.module.main.databinding.MainViewSupportBannerBinding;
import com.vivo.website.unit.contact.ContactUsInfoBean;
import com.vivo.website.unit.contact.mvvm.ContactUsViewModel;
import com.vivo.website.unit.support.banner.BannerList;
import com.vivo.website.unit.support.banner.SupportBannerRotationWidget;
import com.vivo.website.unit.support.contactus.ContactUsList;
import com.vivo.website.unit.support.service.AllServiceBean;
import com.vivo.website.unit.support.service.SelfServiceList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import apiserver.ApiServer;
import maintain.util.MaintainUtil;

/**
 * The Service tab and the contact-us page as far as they run without the main screen: the Service
 * tab's floors from /api/support/allService and the contact-us page's list from
 * /api/support/contactUs, both from the API stand-in through the app's own view models.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServiceTabDataTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.startForApp();
    }

    /**
     * Returns the first non-null value, idling the main looper and sleeping 50 ms between tries
     * for up to 15 seconds. A timeout throws AssertionError.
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
        throw new AssertionError("no answer in time");
    }

    @Test
    public void serviceFloorsComeInDisplayOrderWithServerEntriesFirst() throws Exception {
        // No load call is made here; the test expects the view model to start loading when it is
        // created.
        ServiceViewModel model = new ServiceViewModel();
        ServiceViewModel.UiState.Success success = await(() ->
                model.getState().getValue() instanceof ServiceViewModel.UiState.Success
                        ? (ServiceViewModel.UiState.Success) model.getState().getValue() : null);

        List<BaseBean> floors = success.getServiceBeanList();
        assertEquals(4, floors.size());
        SelfServiceList self = (SelfServiceList) floors.get(0);
        assertEquals(R.string.main_support_self_service_title, self.getTitle());
        List<String> titles = new ArrayList<>();
        for (AllServiceBean.SelfService s : self.getList()) {
            titles.add(s.getMTitle());
        }
        // Only the first four titles are compared, since the app's own entries follow them.
        assertEquals(List.of("FAQs", "User manual", "Log tool", "Remote help"), titles.subList(0, 4));
        // the app's own entries follow the server's, each with a default title instead of a text
        for (AllServiceBean.SelfService s : self.getList().subList(4, self.getList().size())) {
            assertTrue(s.getMTitleDefaultId() != null);
        }

        SelfServiceList repair = (SelfServiceList) floors.get(1);
        assertEquals(R.string.support_repair_services, repair.getTitle());
        boolean hasRepairMode = false;
        for (AllServiceBean.SelfService s : repair.getList()) {
            // The |= keeps the flag true once any entry links to the repair-mode route.
            hasRepairMode |= "website://com.vivo.website/app/repairmode".equals(s.getMJumpLinkUrl());
        }
        // the maintenance-mode entry stays only where the device supports the mode
        assertEquals(MaintainUtil.isMaintainSupported(), hasRepairMode);
        assertFalse(repair.getList().isEmpty());

        // The contact floor and the banner floor each hold two entries in the served data.
        assertEquals(2, ((ContactUsList) floors.get(2)).getList().size());
        assertEquals(2, ((BannerList) floors.get(3)).getList().size());
        assertFalse(server.requests("/api/support/allService").isEmpty());
    }

    @Test
    public void aShorterBannerListLeavesNoOldScreens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SupportBannerRotationWidget widget = MainViewSupportBannerBinding.inflate(activity.getLayoutInflater(), null, false)
                .bannerWidget;
        widget.initRotation();
        // Two banners and then one: the widget must drop the second screen, leaving one child view
        // and a total of one screen.
        widget.setBanners(new BannerList(List.of(new AllServiceBean.Banner(), new AllServiceBean.Banner())));
        widget.setBanners(new BannerList(List.of(new AllServiceBean.Banner())));
        AdvertisingMutiScreenView screens = widget.findViewById(R.id.rotation_mutiscreenview);
        assertEquals(1, screens.getChildCount());
        assertEquals(1, screens.getTotalScreen());
    }

    @Test
    public void contactUsPageShowsTheServedChannels() throws Exception {
        ContactUsViewModel first = new ContactUsViewModel();
        // Loading is started explicitly with loadData before polling for Success.
        first.loadData();
        ContactUsViewModel.UiState.Success shown = await(() ->
                first.getState().getValue() instanceof ContactUsViewModel.UiState.Success
                        ? (ContactUsViewModel.UiState.Success) first.getState().getValue() : null);
        List<String> titles = new ArrayList<>();
        for (ContactUsInfoBean.ContactUsBean row : shown.getBean().mData.mList) {
            titles.add(row.mTitle);
        }
        assertEquals(List.of("Hotline", "E-mail", "Online chat"), titles);
        // Index 2 is the third row, Online chat, which carries a package name.
        assertEquals("com.example.chat", shown.getBean().mData.mList.get(2).mPackageName);

        assertFalse(server.requests("/api/support/contactUs").isEmpty());
    }
}
