package com.vivo.website.unit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.vivo.vroutermap.vrouterprocessor.VRouterMapImpl$$app;
import com.vivo.website.core.CoreTestApp;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.faq.unit.question.hot.HotQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules deep links rest on: the route tables through the router, the old FAQ path, extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class DeepLinkRoutingTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up host activity.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void routedLinkOpensItsScreenWithTheQueryAsExtras() {
        // The host here is com.iqoo.website, not com.vivo.website, and the link still resolves.
        // The empty= parameter has no value and is expected to be left out of the extras.
        Intent intent = DeeplinkUtils.getDeepLinkIntent(from,
                "website://com.iqoo.website/module_faq/faq?from_module=settings&jump_origin=3&empty=");
        assertEquals(HotQuestionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("settings", intent.getStringExtra("from_module"));
        assertEquals("3", intent.getStringExtra("jump_origin"));
        assertFalse(intent.hasExtra("empty"));
    }

    @Test
    public void oldFeedbackFaqPathGoesToTheFaqHub() {
        // The module_feedback group's faq path resolves to the same HotQuestionActivity as
        // module_faq/faq.
        Intent intent = DeeplinkUtils.getDeepLinkIntent(from, "website://com.vivo.website/module_feedback/faq");
        assertEquals(HotQuestionActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unroutedPathsAndOtherHostsOpenNothing() {
        // Three different ways to get null: an unknown path in a known group, an unknown group,
        // and a host the router does not accept.
        assertNull(DeeplinkUtils.getDeepLinkIntent(from, "website://com.vivo.website/app/no_such_page"));
        assertNull(DeeplinkUtils.getDeepLinkIntent(from, "website://com.vivo.website/nogroup/faq"));
        assertNull(DeeplinkUtils.getDeepLinkIntent(from, "website://other.host/module_faq/faq"));
    }

    @Test
    public void homeMoreLinkOfThePromotionsHasItsRoute() {
        // The lookup method is called by its own spelling, getClsRotuerByUri, and returns a fully
        // qualified class name as a string.
        assertEquals("com.vivo.website.unit.promotion.PromotionListActivity",
                new VRouterMapImpl$$app().getClsRotuerByUri("/app/promotion_list"));
    }
}
