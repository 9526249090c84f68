/*
 * JSON is parsed into an EnergyLabelBean with EnergyLabelParser and bound to EnergyLabelWidget
 * with a colour resource. The test then checks the visibility of the root, the info-sheet text and
 * the energy-level image. The same bean is edited field by field and bound again, so each bindData
 * call must work out every part from the bean it is given rather than keep what an earlier bind
 * showed.
 */
package com.vivo.website.widget.energylabel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.website.core.CoreTestApp;
import com.vivo.website.module.main.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The product cards' energy label: each part shows only when its data is complete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class EnergyLabelWidgetTest {

    @Test
    public void eachPartShowsOnlyWithCompleteData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnergyLabelWidget widget = new EnergyLabelWidget(activity, null);
        View root = widget.findViewById(R.id.energyLabelRoot);
        TextView info = widget.findViewById(R.id.productInfoSheet);
        View level = widget.findViewById(R.id.energyLevel);

        // The info sheet has its text and link; the level image lacks its description.
        EnergyLabelWidget.EnergyLabelBean bean = EnergyLabelParser.parse(new JSONObject()
                .put("productInfoContent", "Product information sheet")
                .put("productInfoDownloadUrl", "https://example.com/sheet.pdf")
                .put("energyLevelImageUrl", "https://example.com/a.png")
                .put("energyDownloadUrl", "https://example.com/label.pdf"));
        // The colour resource is the same on every bind; only the bean's content changes the
        // outcome.
        widget.bindData(bean, R.color.common_color_a8a8a8);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Product information sheet", info.getText().toString());
        assertEquals(View.GONE, level.getVisibility());

        // Adding the description and blanking the info link flips both parts, so an empty link
        // string counts as missing data.
        bean.mEnergyLevelDescription = "Energy class A";
        bean.mProductInfoDownloadUrl = "";
        widget.bindData(bean, R.color.common_color_a8a8a8);
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals("Energy class A", level.getContentDescription());

        // An empty JSON object leaves every field unset; with no part complete, the whole root
        // goes GONE, not just its children.
        widget.bindData(EnergyLabelParser.parse(new JSONObject()), R.color.common_color_a8a8a8);
        assertEquals(View.GONE, root.getVisibility());
    }
}
