/*
 * Checks generated build outputs under Robolectric. A view-binding class inflates its layout and
 * binds the searchAssociationalWordList view. The app's R class holds the expected id for a
 * string, and the module's R class resolves the same string name to its text.
 */
package com.vivo.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.vivo.website.module.main.databinding.MainSearchAssociationalWordListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's resources: a first-commit binding inflates its layout, R keeps the pieces' ids. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void bindingInflatesItsLayoutAndRKeepsThePiecesIds() {
        Context context = RuntimeEnvironment.getApplication();
        MainSearchAssociationalWordListBinding binding =
                MainSearchAssociationalWordListBinding.inflate(LayoutInflater.from(context), null, false);
        // A non-null field means the layout was inflated and the view with that id was found and
        // bound.
        assertNotNull(binding.searchAssociationalWordList);
        // src/main/r-ids/com/vivo/website/R.2.java gives website_app_name this id
        assertEquals(0x7f120410, R.string.website_app_name);
        // Reads the text through the module's R class, while the assert above checks the constant
        // in the app's R class.
        assertEquals("Website", context.getString(com.vivo.website.module.main.R.string.website_app_name));
    }
}
